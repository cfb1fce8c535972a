/*
 * Holds the board's mutable state: current theme, item themes, selected index, horizontal scroll
 * offset and expanded flag. It exposes them through unchecked getters and setters that BoardLayout
 * and GestureHandler read.
 */
package board;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import theme.Theme;
import theme.Themeable;

public class BoardModel implements Themeable {
    public final Context context;
    public boolean expanded;
    /**
     * Horizontal shift that BoardLayout adds to item positions and compares with minOffset and
     * maxOffset.
     */
    public float offset;
    public int selectedIndex;
    public Theme theme;
    public List<Theme> items;

    @Override
    public Theme getTheme() {
        return this.theme;
    }

    @Override
    public void setTheme(Theme theme) {
        this.theme = theme;
    }

    public int getSelectedIndex() {
        return this.selectedIndex;
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    public float getOffset() {
        return this.offset;
    }

    public void setOffset(float off) {
        this.offset = off;
    }

    public List<Theme> getItems() {
        return items;
    }

    public void setItems(List<Theme> list) {
        // Keeps the caller's list itself, not a copy, so later changes to that list show up here.
        this.items = list;
    }

    public boolean isExpanded() {
        return this.expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public BoardModel(Context context) {
        this.context = context;
        // Starts with a default Theme and an empty list, so getItems is non-null unless setItems
        // is given null.
        this.theme = new Theme(context);
        this.items = new ArrayList<>();
    }
}
