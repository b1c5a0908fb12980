package com.veltetix.shoppingguide.page.index.category.bean;

import java.io.Serializable;

/**
 * One row of a level-2 category page: item_type 4 is the page title, 2 the banner image, 1 a
 * sub-category (icon and name); jump_type/jump_value say where a tap leads.
 */
public class CategoryLevel2 implements Serializable {
    private int parentPosition;
    private int c_id;
    /**
     * CategoryLevel2Fragment uses this value as both the view type and the span size. Any value
     * but 4 or 2 is drawn as a sub-category one cell wide.
     */
    private int item_type;
    private String title;
    private String pic;
    private int jump_type;
    /**
     * This is the search word when the row is tapped, whatever jump_type holds.
     */
    private String jump_value;

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }

    public void setC_id(int c_id) {
        this.c_id = c_id;
    }

    public int getItem_type() {
        return item_type;
    }

    public void setItem_type(int item_type) {
        this.item_type = item_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setJump_type(int jump_type) {
        this.jump_type = jump_type;
    }

    public String getJump_value() {
        return jump_value;
    }

    public void setJump_value(String jump_value) {
        this.jump_value = jump_value;
    }
}
