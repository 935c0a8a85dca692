/*
 * Spaces the items of a RecyclerView grid. Each item's column comes from its adapter position
 * modulo columnsCount. Outer edges get the full horizontal space and inner edges get half of it,
 * so each inner gap adds up to the full space. For example, with 3 columns and a space of 20, the
 * left and right offsets are 20/10, 10/10 and 10/20.
 */
package nova.core.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private int columnsCount;

    private int horizontalSpace;

    private int verticalSpace;

    public GridItemDecoration(int columnsCount, int horizontalSpace, int verticalSpace) {
        this.columnsCount = columnsCount;
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        final int column = position % columnsCount;

        // Only the first row gets a top offset, and every item gets a bottom offset, so rows are
        // verticalSpace apart with the same margin above and below the grid.
        if (position < columnsCount) {
            outRect.top = verticalSpace;
        }else {
            outRect.top = 0;
        }

        if (column == 0) {
            outRect.left = horizontalSpace;
        } else {
            // Integer halving drops a remainder, so an odd space such as 15 gives inner gaps of
            // 14.
            outRect.left = horizontalSpace / 2;
        }
        if (column == columnsCount - 1){
            outRect.right = horizontalSpace;
        }else {
            outRect.right = horizontalSpace / 2;
        }
        outRect.bottom = verticalSpace;
    }
}
