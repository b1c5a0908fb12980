package com.veltetix.shoppingguide.model;

/**
 * One goods item of a list; invalid is 1 for goods that are no longer on sale.
 */
public class NormGoodsBean {
    /**
     * Gson fills these fields by name, so each must keep its backend JSON key, underscores
     * included.
     */
    private String id;
    private int cid;
    private String title;
    private String image;
    private String price;
    private String coupon_value;
    private String sell_num;
    /**
     * Only 1 marks goods as invalid; any other value counts as on sale.
     */
    private int invalid;

    public String getId() {
        return id;
    }

    public int getCid() {
        return cid;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getPrice() {
        return price;
    }

    public String getCoupon_value() {
        return coupon_value;
    }

    public String getSell_num() {
        return sell_num;
    }

    public int getInvalid() {
        return invalid;
    }
}
