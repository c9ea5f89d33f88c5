/*
 * Paints section headers and footers into gaps above RecyclerView rows, using a HeaderProvider to
 * decide, for each adapter position, which of four layouts to draw and with what text.
 * getItemOffsets reserves space above each row equal to the provider's header height, and onDraw
 * later paints the chosen view into that gap. The four views are never attached to the list. Each
 * is inflated once, measured against the parent and reused for every row, with its text reset just
 * before each draw.
 */
package app.quran.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import databinding.CategoryHeaderBinding;
import databinding.FooterBinding;
import databinding.SubHeaderBinding;
import databinding.TopHeaderBinding;

public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    private final HeaderProvider provider;
    private final Context context;
    /**
     * Each flag is cleared as soon as its view is built, so inflation and measuring happen only on
     * the first onDraw. After that the views keep the size measured then.
     */
    private boolean needsSubHeaderInit = true;
    private boolean needsCategoryInit = true;
    private boolean needsFooterInit = true;
    private boolean needsTopInit = true;

    private TopHeaderBinding topHeaderBinding;
    private SubHeaderBinding subHeaderBinding;
    private FooterBinding footerBinding;
    private CategoryHeaderBinding categoryHeaderBinding;

    StickyHeaderDecoration(Context context, HeaderProvider provider) {
        this.provider = provider;
        this.context = context;
    }

    /**
     * Moves the canvas so the header's bottom edge meets the child's top, which puts it in the gap
     * from getItemOffsets. For a child at top 300 with a 120 px header, the header covers y 180 to
     * 300. save and restore keep the translation from carrying over to later draws.
     */
    private static void drawHeader(Canvas canvas, View child, View headerView) {
        canvas.save();
        canvas.translate(0, child.getTop() - headerView.getHeight());
        headerView.draw(canvas);
        canvas.restore();
    }

    /**
     * Width is forced to the parent's width and height is left unbounded, so the header takes its
     * natural height. The view needs layout params, which inflating with the parent and
     * attachToRoot false supplies. Laying it out at 0,0 gives it a size, so it can be drawn
     * without ever joining the view tree.
     */
    private static void measureAndLayout(View view, ViewGroup parent) {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
        view.measure(
                ViewGroup.getChildMeasureSpec(widthSpec, parent.getPaddingLeft() + parent.getPaddingRight(), view.getLayoutParams().width),
                ViewGroup.getChildMeasureSpec(heightSpec, parent.getPaddingTop() + parent.getPaddingBottom(), view.getLayoutParams().height)
        );
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        // A child with no adapter position gets no extra space.
        outRect.top = (position != RecyclerView.NO_POSITION) ? provider.getHeaderHeight(position) : 0;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(canvas, parent, state);

        // Header views are inflated and measured once, on the first draw.
        if (needsSubHeaderInit) {
            subHeaderBinding = SubHeaderBinding.inflate(LayoutInflater.from(context), parent, false);
            measureAndLayout(subHeaderBinding.getRoot(), parent);
            needsSubHeaderInit = false;
        }

        if (needsFooterInit) {
            footerBinding = FooterBinding.inflate(LayoutInflater.from(context), parent, false);
            measureAndLayout(footerBinding.getRoot(), parent);
            needsFooterInit = false;
        }

        if (needsCategoryInit) {
            categoryHeaderBinding = CategoryHeaderBinding.inflate(LayoutInflater.from(context), parent, false);
            measureAndLayout(categoryHeaderBinding.getRoot(), parent);
            needsCategoryInit = false;
        }

        if (needsTopInit) {
            topHeaderBinding = TopHeaderBinding.inflate(LayoutInflater.from(context), parent, false);
            measureAndLayout(topHeaderBinding.getRoot(), parent);
            needsTopInit = false;
        }

        // Only the children currently laid out are visited, so headers exist only for visible
        // rows. getChildAdapterPosition can return NO_POSITION (-1) here, and that value goes to
        // getHeaderType unchanged.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            int headerType = provider.getHeaderType(position);

            // Types 1 to 4 select the top, category, sub and footer layouts, and 0 or any other
            // value draws nothing. Type 1 sets both title and subtitle, while the footer sets only
            // the subtitle.
            switch (headerType) {
                case 1:
                    topHeaderBinding.subtitleView.setText(provider.getSubtitle(position));
                    topHeaderBinding.titleView.setText(provider.getTitle(position));
                    drawHeader(canvas, child, topHeaderBinding.getRoot());
                    break;
                case 2:
                    categoryHeaderBinding.titleView.setText(provider.getTitle(position));
                    drawHeader(canvas, child, categoryHeaderBinding.getRoot());
                    break;
                case 3:
                    subHeaderBinding.titleView.setText(provider.getTitle(position));
                    drawHeader(canvas, child, subHeaderBinding.getRoot());
                    break;
                case 4:
                    footerBinding.subtitleView.setText(provider.getSubtitle(position));
                    drawHeader(canvas, child, footerBinding.getRoot());
                    break;
                case 0:
                default:
                    break;
            }
        }
    }

    /**
     * The gap comes from getHeaderHeight alone, while the painted view uses its own measured
     * height. If the two differ for a position, the header either spills over the row above or
     * leaves blank space.
     */
    public interface HeaderProvider {
        String getTitle(int position);

        String getSubtitle(int position);

        int getHeaderType(int position);

        int getHeaderHeight(int position);
    }
}
