package com.pelvelor.app.beauty.model.buy;

/**
 * A project category of the buy tab: its name and icon.
 */
public class BuyProjectEntity {
    private String name;
    private int icon;

    public BuyProjectEntity(String name, int icon) {
        this.name = name;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }
}
