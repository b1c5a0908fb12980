/*
 * Holds one home-page module's display settings: title, subtitle and title visibility mode,
 * background colour and image, four margins, four paddings, width unit, width, height, row count
 * and a logo, plus after_close, btn_interval and close_btn. Every member is a plain field with a
 * getter and setter and no checks, so any value, including negative numbers or null, is stored and
 * returned as given. A fresh instance reads back empty text and zero numbers until a setter is
 * called.
 */
package com.veltetix.shoppingguide.page.index.home.bean;

/**
 * 首页：当前模块配置信息
 */

public class HomePageModulesInfoBean {

    /**
     * These three fields have no initializer, but as Java ints they still start at 0, the same as
     * the explicitly initialized ints below.
     */
    private int after_close;
    private int btn_interval;
    private int close_btn;

    /**
     * 模块设置 标题部分
     */
    private String title = "";  // 模块标题
    private String subtitle = "";   // 副标题

    /**
     * 移动端标题显示方式
     */
    private int title_visible = 0;

    /**
     * 模块设置 背景部分
     */
    private String bg_color = "";  // 背景颜色
    /**
     * The colour and image are kept as raw strings; the bean neither parses nor validates them.
     */
    private String bg_image = "";  // 背景图片

    /**
     * 模块设置 边框部分
     */
    private int margin_top = 0;
    /**
     * No unit is stored with the margin values; the bean never converts, clamps or rejects them,
     * so a negative margin is kept as is.
     */
    private int margin_bottom = 0;
    private int margin_left = 0;
    private int margin_right = 0;

    /**
     * 模块设置 间距部分
     */
    private int padding_left = 0;
    /**
     * Padding values follow the same rule as the margins: plain ints with no unit and no range
     * check.
     */
    private int padding_right = 0;
    private int padding_top = 0;
    private int padding_bottom = 0;

    /**
     * 宽度单位
     */
    private int width_unit = 0;

    /**
     * 模块宽
     */
    private int module_width = 0;

    /**
     * 模块高
     */
    private int module_height = 0;

    /**
     * 模块行数
     */
    private int row_quantity = 0;

    /**
     * 模块标题Logo
     */
    private String logo = "";

    /**
     * Each getter returns the field directly, with no defaulting or copying.
     */
    public int getAfter_close() {
        return after_close;
    }

    public void setAfter_close(int after_close) {
        this.after_close = after_close;
    }

    public String getBg_color() {
        return bg_color;
    }

    public void setBg_color(String bg_color) {
        this.bg_color = bg_color;
    }

    public String getBg_image() {
        return bg_image;
    }

    public void setBg_image(String bg_image) {
        this.bg_image = bg_image;
    }

    public int getBtn_interval() {
        return btn_interval;
    }

    public void setBtn_interval(int btn_interval) {
        this.btn_interval = btn_interval;
    }

    public int getClose_btn() {
        return close_btn;
    }

    public void setClose_btn(int close_btn) {
        this.close_btn = close_btn;
    }

    public String getLogo() {
        return logo;
    }

    /**
     * Accepts null; getLogo then returns null rather than the initial empty text, so readers
     * cannot count on a non-null logo.
     */
    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getMargin_bottom() {
        return margin_bottom;
    }

    public void setMargin_bottom(int margin_bottom) {
        this.margin_bottom = margin_bottom;
    }

    public int getMargin_left() {
        return margin_left;
    }

    public void setMargin_left(int margin_left) {
        this.margin_left = margin_left;
    }

    public int getMargin_right() {
        return margin_right;
    }

    public void setMargin_right(int margin_right) {
        this.margin_right = margin_right;
    }

    public int getMargin_top() {
        return margin_top;
    }

    public void setMargin_top(int margin_top) {
        this.margin_top = margin_top;
    }

    public int getModule_height() {
        return module_height;
    }

    /**
     * Stored unchanged: a height of 0, the initial value, comes back as 0, and the bean does not
     * treat it as unset.
     */
    public void setModule_height(int module_height) {
        this.module_height = module_height;
    }

    public int getModule_width() {
        return module_width;
    }

    public void setModule_width(int module_width) {
        this.module_width = module_width;
    }

    public int getPadding_bottom() {
        return padding_bottom;
    }

    public void setPadding_bottom(int padding_bottom) {
        this.padding_bottom = padding_bottom;
    }

    public int getPadding_left() {
        return padding_left;
    }

    public void setPadding_left(int padding_left) {
        this.padding_left = padding_left;
    }

    public int getPadding_right() {
        return padding_right;
    }

    public void setPadding_right(int padding_right) {
        this.padding_right = padding_right;
    }

    public int getPadding_top() {
        return padding_top;
    }

    public void setPadding_top(int padding_top) {
        this.padding_top = padding_top;
    }

    public int getRow_quantity() {
        return row_quantity;
    }

    /**
     * Any int is accepted, including 0 or a negative count; nothing here ties it to the size of a
     * module's data list.
     */
    public void setRow_quantity(int row_quantity) {
        this.row_quantity = row_quantity;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Like the other string setters, this can replace the initial empty title with null.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public int getTitle_visible() {
        return title_visible;
    }

    public void setTitle_visible(int title_visible) {
        this.title_visible = title_visible;
    }

    public int getWidth_unit() {
        return width_unit;
    }

    /**
     * Any int is accepted; the bean does not limit it to a set of known unit codes.
     */
    public void setWidth_unit(int width_unit) {
        this.width_unit = width_unit;
    }

}
