// Stand-in for com.androidhuman's circle refresh layout, which is not served: it hands on to
// androidx's SwipeRefreshLayout (setColorSchemeResources, setOnRefreshListener, setRefreshing and
// OnRefreshListener come from there).
package com.androidhuman.circlerefreshlayout;

import android.content.Context;
import android.util.AttributeSet;

public class SwipeRefreshLayout extends androidx.swiperefreshlayout.widget.SwipeRefreshLayout {
    /** Gravity.TOP or Gravity.BOTTOM. androidx pulls from the top only, so it is only kept. */
    public int pullPosition;

    public SwipeRefreshLayout(Context context) {
        super(context);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPullPosition(int gravity) {
        pullPosition = gravity;
    }
}
