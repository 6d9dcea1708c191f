// Stand-in for SmartRefreshLayout 1.x's com.scwang.smartrefresh.layout.footer.ClassicsFooter.
// The stand-in layout draws no footer, so this view is never shown.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.widget.LinearLayout;

public class ClassicsFooter extends LinearLayout {
    public ClassicsFooter(Context context) {
        super(context);
    }
}
