package com.veltetix.shoppingguide.model.db;

import java.io.Serializable;

/**
 * A hot search word: type 0 is a hot word, 1 a category word; assign 1 marks the one shown in the
 * search bars; act 1 means a search for it starts at once.
 */
public class Goods_Search_Hot_New implements Serializable {
    /**
     * Field names are the JSON keys Gson reads; a renamed field stays at its default.
     */
    private String name;
    private String describe;
    private int type;
    private int assign;
    /**
     * A word sent without act reads as 0, so no search starts for it.
     */
    private int act;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getAssign() {
        return assign;
    }

    public void setAssign(int assign) {
        this.assign = assign;
    }

    public int getAct() {
        return act;
    }

    public void setAct(int act) {
        this.act = act;
    }
}
