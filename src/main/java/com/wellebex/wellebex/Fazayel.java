/*
 * Shows a text screen with the action bar hidden. onCreate reads the whole raw text resource into
 * a byte array sized by available(), decodes it and puts it in the TextView. On IOException the
 * view keeps whatever text its layout gave it. The back image finishes the screen through
 * onBackPressed.
 */
package com.wellebex.wellebex;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.io.InputStream;

public class Fazayel extends AppCompatActivity {
    TextView tvfazayel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fazayel);
        tvfazayel = findViewById(R.id.tvfazayel);
        getSupportActionBar().hide();
        ImageView back = findViewById(R.id.abfazayel);

        try {
            // Open the text file from raw resources
            InputStream inputStream = getResources().openRawResource(R.raw.fazayel);

            // Read the file content
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            // new String(byte[]) decodes with the platform default charset, so the resource must
            // be saved in that encoding to display correctly.
            String text = new String(buffer);

            // Close the input stream
            inputStream.close();

            // Set the text to the TextView
            tvfazayel.setText(text);
        } catch (IOException e) {
        }
        // The image acts as an on-screen back button, leaving the same way the system back key
        // does.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }
}
