package tooltips;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.widget.ImageViewCompat;

import popup.ActionMenuItem;

/**
 * A one-item popup anchored to a view. A tap on the item hands its id to the listener and leaves
 * the popup open; a touch outside closes it.
 */
public class ActionTooltip {

    public interface OnItemClickListener {
        void onItemClick(int id);
    }

    private final Context context;
    private ActionMenuItem item;
    private int backgroundColor = Color.DKGRAY;
    private int textColor = Color.WHITE;
    private int iconColor = Color.WHITE;
    private OnItemClickListener listener;
    private PopupWindow popupWindow;

    public ActionTooltip(Context context) {
        this.context = context;
    }

    public void setColors(int backgroundColor, int textColor, int iconColor) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.iconColor = iconColor;
    }

    /**
     * The tooltip holds one item, so a second call replaces the first.
     */
    public void addItem(ActionMenuItem item) {
        this.item = item;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void show(View anchor) {
        dismiss();
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER_VERTICAL);
        content.setPadding(dp(12), dp(8), dp(12), dp(8));
        GradientDrawable background = new GradientDrawable();
        background.setColor(backgroundColor);
        background.setCornerRadius(dp(8));
        content.setBackground(background);

        if (item != null) {
            if (item.getIcon() != 0) {
                ImageView icon = new ImageView(context);
                icon.setImageResource(item.getIcon());
                ImageViewCompat.setImageTintList(icon, ColorStateList.valueOf(iconColor));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(20), dp(20));
                params.setMarginEnd(dp(8));
                content.addView(icon, params);
            }
            TextView title = new TextView(context);
            title.setText(item.getTitle());
            title.setTextColor(textColor);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            content.addView(title);
            final int id = item.getId();
            content.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(id);
                }
            });
        }

        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setElevation(dp(4));
        popupWindow.showAsDropDown(anchor);
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow = null;
    }

    private int dp(int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }
}
