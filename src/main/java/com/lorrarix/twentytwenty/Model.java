/*
 * Holds one menu row's icon resource id, title and description. The constructor sets them once,
 * and they are read back through the getters or the package-visible fields.
 */
package com.lorrarix.twentytwenty;

/**
 * One row of the main menu: its icon resource, title and description.
 */
public class Model {
    int icon;
    String title;
    String description;

    public Model(int icon, String title, String description) {
        this.icon = icon;
        this.title = title;
        this.description = description;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
