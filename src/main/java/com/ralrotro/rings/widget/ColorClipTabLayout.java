package com.ralrotro.rings.widget;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

/**
 * The design library's TabLayout, whose selected tab is set by position.
 */
public class ColorClipTabLayout extends TabLayout {

    private int lastSelectedTabPosition;

    public ColorClipTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The tab whose colour a change of selection starts from.
     */
    public void setLastSelectedTabPosition(int position) {
        lastSelectedTabPosition = position;
    }

    public void setCurrentItem(int position) {
        Tab tab = getTabAt(position);
        if (tab != null) {
            tab.select();
        }
    }
}
