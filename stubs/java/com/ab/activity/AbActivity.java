/*
 * Stand-in for the andbase library's AbActivity (andbase is served by no registry): written from
 * its callers, with only the members they use.
 */
package com.ab.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

public class AbActivity extends Activity {
    public LayoutInflater mInflater;
    public LinearLayout.LayoutParams layoutParamsWW;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mInflater = LayoutInflater.from(this);
        layoutParamsWW = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
    }
}
