/*
 * Keeps a scroll handle in step with a RecyclerView in both directions. The scroll listener moves
 * the handle as the list scrolls, except while the handle is selected. A touch on the handle
 * selects it, shows the bubble and maps the finger's height to an adapter position to scroll to.
 * The view's own height, stored in onSizeChanged, is the scale for both mappings.
 */
package se.ixsavel.freetv.nova_bg.ui.custom.scroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Fast scroller beside a RecyclerView: a handle that follows the list and can be dragged, and a
 * bubble that shows the adapter's text for the position under the finger while dragging.
 */
public class RecyclerViewFastScroller extends LinearLayout {

    private TextView bubble;
    private View handle;
    private RecyclerView recyclerView;
    /**
     * This is zero until the first layout, and moveTo leaves the list alone while it is zero so
     * the finger's height is never divided by it.
     */
    private int height;
    private OnBubbleShowingAction onBubbleShowingAction;

    /**
     * Implemented by the adapter to give the bubble text for a position.
     */
    public interface BubbleTextGetter {
        String getTextToShowInBubble(int pos);
    }

    public interface OnBubbleShowingAction {
        void onBubbleShowing(boolean isBubbleShown);
    }

    private final RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            // While dragging, the handle follows the finger, not the list.
            if (handle == null || handle.isSelected()) {
                return;
            }
            int offset = recyclerView.computeVerticalScrollOffset();
            int range = recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent();
            // Example: offset 500 in a range of 3000 − 1000 = 2000 on an 800-pixel view puts the
            // handle's centre at 800 × 500 / 2000 = 200. A list that fits on screen (range 0) pins
            // the handle to the top.
            setHandlePosition(range > 0 ? height * (float) offset / range : 0f);
        }
    };

    public RecyclerViewFastScroller(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setClipChildren(false);
    }

    /**
     * Inflates the bubble and handle layout into this view; must be called before any touch.
     */
    public void setViewsToUse(@LayoutRes int layoutResId, @IdRes int bubbleResId, @IdRes int handleResId) {
        LayoutInflater.from(getContext()).inflate(layoutResId, this, true);
        bubble = findViewById(bubbleResId);
        bubble.setVisibility(INVISIBLE);
        handle = findViewById(handleResId);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        // Unhooks the previous list so only the current one moves the handle; passing the same
        // list again still leaves a single listener.
        if (this.recyclerView != null) {
            this.recyclerView.removeOnScrollListener(onScrollListener);
        }
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(onScrollListener);
    }

    public void setOnBubbleShowingAction(OnBubbleShowingAction onBubbleShowingAction) {
        this.onBubbleShowingAction = onBubbleShowingAction;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        height = h;
    }

    /**
     * A drag starts only on the handle's column; the finger's height picks the list position in
     * proportion, top for the first item and bottom for the last.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (handle == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A touch left of the handle's column is refused, so this view gets no more events
                // from that gesture.
                if (event.getX() < handle.getX()) {
                    return false;
                }
                // Selection marks a drag in progress, and the scroll listener ignores scrolls
                // until UP or CANCEL clears it.
                handle.setSelected(true);
                showBubble(true);
                moveTo(event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handle.setSelected(false);
                showBubble(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(float y) {
        setHandlePosition(y);
        if (recyclerView == null || recyclerView.getAdapter() == null || height == 0) {
            return;
        }
        int itemCount = recyclerView.getAdapter().getItemCount();
        if (itemCount == 0) {
            return;
        }
        // Example: height 1000, finger at 250 and 40 items give proportion 0.25 and position 10.
        // At 1000 the proportion is 1 and 40 is capped to 39; above the top it clamps to 0.
        float proportion = Math.max(0f, Math.min(1f, y / height));
        int position = Math.min(itemCount - 1, (int) (proportion * itemCount));
        // A linear manager puts the item at the very top; other managers only scroll until the
        // item is visible.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        } else {
            recyclerView.scrollToPosition(position);
        }
        // An adapter without BubbleTextGetter leaves the bubble's earlier text in place.
        if (recyclerView.getAdapter() instanceof BubbleTextGetter) {
            bubble.setText(((BubbleTextGetter) recyclerView.getAdapter()).getTextToShowInBubble(position));
        }
    }

    private void setHandlePosition(float y) {
        // The handle is centred on y and the bubble's bottom sits at y, both kept inside the view.
        // With height 800 and a 40-pixel handle, y 790 gives 770, which is capped to 760.
        handle.setY(clamp(y - handle.getHeight() / 2f, height - handle.getHeight()));
        bubble.setY(clamp(y - bubble.getHeight(), height - bubble.getHeight()));
    }

    private static float clamp(float value, int max) {
        // When the child is taller than this view, max is negative and the result is 0.
        return Math.max(0, Math.min(max, value));
    }

    private void showBubble(boolean shown) {
        bubble.setVisibility(shown ? VISIBLE : INVISIBLE);
        if (onBubbleShowingAction != null) {
            onBubbleShowingAction.onBubbleShowing(shown);
        }
    }
}
