// Stand-in for the maker's altsdk library: bar with back and more.
package com.kmmob.altsdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.*;

public class TopBar extends LinearLayout {
    public interface TopBarLisener {
        void back();
        void more();
    }

    TopBarLisener lisener;

    public TopBar(Context context) {
        this(context, null);
    }

    public TopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        addView(item(context, "返回", true));
        addView(new View(context), new LayoutParams(0, 0, 1));
        addView(item(context, "更多", false));
    }

    TextView item(Context context, String text, boolean back) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setOnClickListener(v -> {
            if (lisener != null) {
                if (back) lisener.back(); else lisener.more();
            }
        });
        return tv;
    }

    public void setTopBarLisener(TopBarLisener lisener) {
        this.lisener = lisener;
    }
}
