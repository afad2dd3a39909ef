/*
 * Shows the activity_main layout, and each public handler starts one screen through an explicit
 * intent to its activity class. The View argument is unused, but layout onClick binding needs this
 * public void signature, so renaming a handler means changing the layout too.
 */
package com.wellebex.wellebex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The launcher: one button a screen, named by android:onClick in activity_main.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    public void reading(View view) {
        startActivity(new Intent(this, Reading.class));
    }

    public void listening(View view) {
        startActivity(new Intent(this, Listening.class));
    }

    public void listen_read(View view) {
        startActivity(new Intent(this, Listen_Read.class));
    }

    public void fazayel(View view) {
        startActivity(new Intent(this, Fazayel.class));
    }
}
