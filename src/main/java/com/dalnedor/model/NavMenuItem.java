package com.dalnedor.model;

/**
 * An entry of the navigation drawer: its label, its icons for the normal and the selected state,
 * and whether it is the selected entry.
 */
public class NavMenuItem {

    private final String name;
    private final int unselectedIcon;
    private final int selectedIcon;
    private final boolean selected;

    public NavMenuItem(String name, int unselectedIcon, int selectedIcon, boolean selected) {
        this.name = name;
        this.unselectedIcon = unselectedIcon;
        this.selectedIcon = selectedIcon;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public int getUnselectedIcon() {
        return unselectedIcon;
    }

    public int getSelectedIcon() {
        return selectedIcon;
    }

    public boolean isSelected() {
        return selected;
    }
}
