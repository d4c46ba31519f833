/*
 * Wires the header after super.onCreate, so the layout with head_left_text must already be set by
 * then, or findViewById returns null and onCreate throws.
 */
package com.talnevo.bus.base;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talnevo.bus.R;

/**
 * A screen whose layout includes head_layout: head_left_text goes back, head_title shows the title.
 */
public abstract class HeadActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.head_left_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Overloads Activity.setTitle(CharSequence); a String argument picks this version, which
     * writes to head_title.
     */
    public void setTitle(String title) {
        ((TextView) findViewById(R.id.head_title)).setText(title);
    }
}
