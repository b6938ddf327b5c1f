package com.belnebex.score.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * A ListView that measures to the full height of all its rows, so it can sit inside a ScrollView.
 */
public class NonScrollableList extends ListView {

    public NonScrollableList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MAX_VALUE >> 2 is 536870911, which fits the 30-bit size field of a MeasureSpec. AT_MOST
        // with it lets every row be measured.
        int heightMeasureSpec_custom = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec_custom);
        ViewGroup.LayoutParams params = getLayoutParams();
        // Needs layout params, which an inflated view gets from its parent.
        params.height = getMeasuredHeight();
    }
}
