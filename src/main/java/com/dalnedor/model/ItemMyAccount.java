package com.dalnedor.model;

/**
 * One row of the My Account list. viewType picks the row layout: 0 section header, 1 benefit
 * (opens url), 2 regular entry, 3 locked benefit, 4 upgrade button, 5 header with a description.
 */
public class ItemMyAccount {

    private final String title;
    private String description;
    private String url;
    private Integer imgIcon;
    private boolean showChevron;
    private final int viewType;

    /**
     * A header row of the given type.
     */
    public ItemMyAccount(String title, int viewType) {
        this(title, null, viewType);
    }

    /**
     * A header row of the given type with a description under the title.
     */
    public ItemMyAccount(String title, String description, int viewType) {
        this.title = title;
        this.description = description;
        this.viewType = viewType;
    }

    /**
     * A regular entry; imgIcon may be null for no icon.
     */
    public ItemMyAccount(String title, String description, boolean showChevron, Integer imgIcon) {
        this.title = title;
        this.description = description;
        this.showChevron = showChevron;
        this.imgIcon = imgIcon;
        this.viewType = 2;
    }

    /**
     * A benefit that opens url (none for the Top 20 benefit).
     */
    public ItemMyAccount(String title, String description, String url, int imgIcon) {
        this.title = title;
        this.description = description;
        this.url = url;
        this.imgIcon = imgIcon;
        this.viewType = 1;
    }

    /**
     * A benefit shown to members who have not unlocked it.
     */
    public ItemMyAccount(String title, int imgIcon, boolean locked) {
        this.title = title;
        this.imgIcon = imgIcon;
        this.viewType = locked ? 3 : 1;
    }

    public static ItemMyAccount createUpgradeButton(String title) {
        return new ItemMyAccount(title, 4);
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public Integer getImgIcon() {
        return imgIcon;
    }

    public boolean isShowChevron() {
        return showChevron;
    }

    public int getViewType() {
        return viewType;
    }
}
