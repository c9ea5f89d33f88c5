/*
 * Swipe-to-delete support for a RecyclerView. Swiping a row left or right reports its position to
 * a SwipeListener, and while the row moves, a red band with a delete icon is painted in the
 * uncovered space. The listener is set after construction and may be absent; in that case a swipe
 * is reported to nobody.
 */
package app.quran.ui4;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class SwipeDeleteCallback extends ItemTouchHelper.SimpleCallback {
    private final Drawable icon;
    private final ColorDrawable background;
    private SwipeListener swipeListener;

    public SwipeDeleteCallback(Context context) {
        // Zero drag flags turn off drag-to-reorder, so only horizontal swipes are accepted.
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        icon = ContextCompat.getDrawable(context, R.drawable.delete);
        background = new ColorDrawable(Color.RED);
    }


    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Layout position reflects the last layout pass, which can lag behind adapter changes that
        // are not yet laid out.
        int position = viewHolder.getLayoutPosition();
        if (swipeListener != null) swipeListener.onSwiped(position);
    }

    public void setSwipeListener(SwipeListener swipeListener) {
        this.swipeListener = swipeListener;
    }

    public interface SwipeListener {
        void onSwiped(int position);
    }


    @Override
    public void onChildDraw(Canvas canvas, RecyclerView recyclerView,
                RecyclerView.ViewHolder viewHolder, float dX, float dY,
                int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        View itemView = viewHolder.itemView;
        // The margin equals the vertical gap around the icon, so the icon sits as far from the
        // side as from the top: a 120 px row and a 48 px icon give 36 px.
        int iconMargin = (itemView.getHeight() - icon.getIntrinsicHeight()) / 2;
        int iconTop = itemView.getTop() + (itemView.getHeight() - icon.getIntrinsicHeight()) / 2;
        int iconBottom = iconTop + icon.getIntrinsicHeight();

        if (dX > 0) { // Swiping to the right
            int iconLeft = itemView.getLeft() + iconMargin;
            int iconRight = itemView.getLeft() + iconMargin + icon.getIntrinsicWidth();
            icon.setBounds(iconLeft, iconTop, iconRight, iconBottom);
            // The band runs 20 px past the swipe distance, e.g. dX 100 gives a band 120 px wide
            // from the row's left edge.
            background.setBounds(itemView.getLeft(), itemView.getTop(), itemView.getLeft() + ((int) dX) + 20,
                    itemView.getBottom());
        } else if (dX < 0) { // Swiping to the left
            int iconLeft = itemView.getRight() - iconMargin - icon.getIntrinsicWidth();
            int iconRight = itemView.getRight() - iconMargin;
            icon.setBounds(iconLeft, iconTop, iconRight, iconBottom);
            background.setBounds(itemView.getRight() + ((int) dX) - 20, itemView.getTop(),
                    itemView.getRight(), itemView.getBottom());
        } else { // view is unSwiped
            background.setBounds(0, 0, 0, 0);
        }

        background.draw(canvas);
        icon.draw(canvas);
    }

}
