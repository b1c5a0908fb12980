/*
 * Draws one tab as a title that fills the view, plus a small badge pinned top-right and hidden by
 * default. setTabItem supplies the text and colours, setChecked recolours the title and
 * background, and setTabBadge shows or hides the number. The checked state lives in its own field,
 * so a tab checked before it has an item still gets the right text colour once setTabItem runs.
 */
package com.veltetix.shoppingguide.page.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.dataoke.shoppingguide.app908444.R;

/**
 * One tab of the VerticalTabLayout: its title, coloured by whether it is checked, and a badge
 * number in the corner when the badge has one.
 */
public class TabView extends CheckableTabView {

    private final TextView title;
    private final TextView badge;
    private TabItem tabItem;
    /**
     * Kept apart from tabItem so setTabItem can reapply it.
     */
    private boolean checked;

    public TabView(Context context) {
        super(context);
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        badge = new TextView(context);
        // The single-argument setTextSize takes scaled pixels, so the badge text follows the
        // user's font scale.
        badge.setTextSize(10);
        badge.setTextColor(getResources().getColor(R.color.color_white));
        badge.setBackgroundColor(getResources().getColor(R.color.color_goods_detail_name_lab));
        badge.setVisibility(GONE);
        addView(badge, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.RIGHT));
    }

    public void setTabItem(TabItem tabItem) {
        this.tabItem = tabItem;
        title.setText(tabItem.getTitle());
        // Reapplies the current state so the new item's colours show at once; an already checked
        // tab turns selectedColor.
        setChecked(checked);
    }

    public void setTabBadge(TabBadge tabBadge) {
        // A null badge or a number of 0 or less hides the badge, and 5 shows as "5".
        if (tabBadge != null && tabBadge.getNumber() > 0) {
            badge.setText(String.valueOf(tabBadge.getNumber()));
            badge.setVisibility(VISIBLE);
        } else {
            badge.setVisibility(GONE);
        }
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        // Before any setTabItem there are no colours, so only the background changes.
        if (tabItem != null) {
            title.setTextColor(checked ? tabItem.getSelectedColor() : tabItem.getNormalColor());
        }
        // White when checked and the window colour when not, with or without an item.
        setBackgroundColor(getResources().getColor(checked ? R.color.color_white : R.color.color_window));
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        // Goes through setChecked so the colours follow the flip.
        setChecked(!checked);
    }

    /**
     * A tab's title and its text colours when checked and when not.
     */
    public static class TabItem {
        private final String title;
        private final int selectedColor;
        private final int normalColor;

        public TabItem(String title, int selectedColor, int normalColor) {
            this.title = title;
            this.selectedColor = selectedColor;
            this.normalColor = normalColor;
        }

        public String getTitle() {
            return title;
        }

        public int getSelectedColor() {
            return selectedColor;
        }

        public int getNormalColor() {
            return normalColor;
        }
    }

    /**
     * A tab's badge: the number shown in its corner (none when 0).
     */
    public static class TabBadge {
        private final int number;

        public TabBadge(int number) {
            this.number = number;
        }

        public int getNumber() {
            return number;
        }
    }
}
