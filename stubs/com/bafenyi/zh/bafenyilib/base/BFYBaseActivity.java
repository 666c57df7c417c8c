// Stand-in for the maker's SDK base activity: an AppCompatActivity whose swipe-back gesture can be switched.
package com.bafenyi.zh.bafenyilib.base;

import androidx.appcompat.app.AppCompatActivity;

public class BFYBaseActivity extends AppCompatActivity {
    private final SwipeBackLayout swipeBackLayout = new SwipeBackLayout();

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }

    /** Holds whether swiping from the edge may close the screen; this stand-in draws no gesture. */
    public static class SwipeBackLayout {
        private boolean enableGesture = true;

        public void setEnableGesture(boolean enable) {
            enableGesture = enable;
        }
    }
}
