/*
 * Holds one category tab's numeric id and display name, both fixed at construction and read only
 * through getters.
 */
package com.veltetix.shoppingguide.model.db;

/**
 * A home category tab.
 */
public class Today_Classify {
    private int cid;
    private String name;

    public Today_Classify(int cid, String name) {
        this.cid = cid;
        this.name = name;
    }

    public int getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }
}
