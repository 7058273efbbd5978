/*
 * Gives every row, the last one included, a 4-pixel gap below it and no spacing on the other three
 * sides.
 */
package loan.kmmob.com.loan2.module;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Leaves a plain gap below each row. */
public class MyItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, 4);
    }
}
