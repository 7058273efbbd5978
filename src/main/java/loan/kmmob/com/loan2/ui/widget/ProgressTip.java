/*
 * Horizontal row that frView rebuilds from an ordered label-to-done map, one centred TextView per
 * entry.
 */
package loan.kmmob.com.loan2.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Map;

import loan.kmmob.com.loan2.R;

/** A row of step labels: done steps in red, the rest in gray. */
public class ProgressTip extends LinearLayout {

    public ProgressTip(Context context) {
        this(context, null);
    }

    public ProgressTip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void frView(Map<String, Boolean> data) {
        // Clears the earlier labels so repeated calls don't stack rows.
        removeAllViews();
        for (Map.Entry<String, Boolean> step : data.entrySet()) {
            TextView tv = new TextView(getContext());
            tv.setText(step.getKey());
            tv.setGravity(Gravity.CENTER);
            // Red for done steps, gray otherwise; Context.getColor needs API 23 or later.
            tv.setTextColor(getContext().getColor(step.getValue() ? R.color.myred : R.color.text_gray));
            // Width 0 with weight 1 shares the row equally, e.g. three steps take a third each.
            addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
