// Stand-in for the page-view factory of com.ms.banner (not served): makes the view of one banner page.
package com.ms.banner.holder;

import android.content.Context;
import android.view.View;

public interface HolderCreator<T> {
    View createView(Context context, int position, T data);
}
