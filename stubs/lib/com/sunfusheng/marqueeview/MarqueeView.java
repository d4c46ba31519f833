/* Stand-in for the unserved com.sunfusheng.marqueeview library (see README): a ViewFlipper of one-line texts. */
package com.sunfusheng.marqueeview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

public class MarqueeView extends ViewFlipper {

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startWithList(List<String> texts) {
        // Fades between texts, unlike the library, whose default animation slides each text up
        // from the bottom.
        startWithList(texts, android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public void startWithList(List<String> texts, int inAnimResId, int outAnimResId) {
        stopFlipping();
        removeAllViews();
        for (String text : texts) {
            TextView view = new TextView(getContext());
            view.setSingleLine();
            view.setEllipsize(TextUtils.TruncateAt.END);
            view.setText(text);
            addView(view);
        }
        setInAnimation(getContext(), inAnimResId);
        setOutAnimation(getContext(), outAnimResId);
        if (texts.size() > 1) {
            startFlipping();
        }
    }
}
