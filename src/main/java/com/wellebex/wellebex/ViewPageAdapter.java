/*
 * Supplies the ViewPager with one freshly built ImageView per item, filled from a fixed drawable
 * list, and removes that view when the pager lets the item go. instantiateItem returns the view
 * itself as the page key, which is why isViewFromObject compares by identity and destroyItem casts
 * the key back to a View.
 */
package com.wellebex.wellebex;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

/**
 * One image a page for the reading pager. Items run backwards: item 27 shows page 1 and item 0
 * shows page 28.
 */
public class ViewPageAdapter extends PagerAdapter {
    private final Context context;
    private final int[] pages = {R.drawable.page1, R.drawable.page2, R.drawable.page3, R.drawable.page4,
            R.drawable.page5, R.drawable.page6, R.drawable.page7, R.drawable.page8, R.drawable.page9,
            R.drawable.page10, R.drawable.page11, R.drawable.page12, R.drawable.page13, R.drawable.page14,
            R.drawable.page15, R.drawable.page16, R.drawable.page17, R.drawable.page18, R.drawable.page19,
            R.drawable.page20, R.drawable.page21, R.drawable.page22, R.drawable.page23, R.drawable.page24,
            R.drawable.page25, R.drawable.page26, R.drawable.page27, R.drawable.page28};

    public ViewPageAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return pages.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        // Positions run from 0 to pages.length - 1, so the index stays in range, but adding a page
        // to the array shifts every mapping: with 29 pages, item 27 would show page2.
        imageView.setImageResource(pages[pages.length - 1 - position]);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
