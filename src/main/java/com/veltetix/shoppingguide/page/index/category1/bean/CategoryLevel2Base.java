package com.veltetix.shoppingguide.page.index.category1.bean;

import com.veltetix.shoppingguide.page.index.category.bean.CategoryLevel2;

import java.io.Serializable;
import java.util.List;

/**
 * One level-2 page of the category tab: the level-1 category it belongs to and its rows.
 */
public class CategoryLevel2Base implements Serializable {
    /**
     * This class and its rows must stay Serializable, since they travel in the fragment's
     * arguments.
     */
    private int c_id;
    private String c_name;
    /**
     * The list itself must be a serializable implementation, such as ArrayList, for the arguments
     * bundle.
     */
    private List<CategoryLevel2> categoryLevel2;

    public void setC_id(int c_id) {
        this.c_id = c_id;
    }

    public void setC_name(String c_name) {
        this.c_name = c_name;
    }

    public List<CategoryLevel2> getCategoryLevel2() {
        return categoryLevel2;
    }

    public void setCategoryLevel2(List<CategoryLevel2> categoryLevel2) {
        this.categoryLevel2 = categoryLevel2;
    }
}
