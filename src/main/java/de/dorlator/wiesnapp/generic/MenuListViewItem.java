/*
 * Describes one menu entry: title and icon resource ids plus an optional click target, either an
 * Activity class or a MenuListViewItemFunc. Each constructor sets at most one target; the
 * two-argument constructor sets none.
 */
package de.dorlator.wiesnapp.generic;

public class MenuListViewItem {
    // Either `clazz` OR `func` must be set
    // or else no click listener will be attached

    private Class clazz = null;
    private MenuListViewItemFunc func = null;

    private int titleResourceId;
    private int iconResourceId;

    /**
     * Resource ids are not checked here; an invalid id fails only when the adapter resolves it.
     */
    public MenuListViewItem(int titleResourceId, int iconResourceId) {
        this.titleResourceId = titleResourceId;
        this.iconResourceId = iconResourceId;
    }

    public MenuListViewItem(int titleResourceId, int iconResourceId, Class clazz) {
        this(titleResourceId, iconResourceId);
        this.clazz = clazz;
    }

    public MenuListViewItem(int titleResourceId, int iconResourceId, MenuListViewItemFunc func) {
        this(titleResourceId, iconResourceId);
        this.func = func;
    }

    public int getTitleResourceId() { return this.titleResourceId; }

    public int getIconResourceId() { return this.iconResourceId; }

    public Class getClazz() { return this.clazz; }

    public MenuListViewItemFunc getFunc() { return this.func; }
}
