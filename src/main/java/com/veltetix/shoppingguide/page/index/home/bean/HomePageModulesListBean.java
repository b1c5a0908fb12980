/*
 * Groups one home-page module: its list of data beans, its settings bean, a name and a type
 * string. All four fields start null and are only set through the setters, so a caller must check
 * getModule_data and getModule_info for null before use.
 */
package com.veltetix.shoppingguide.page.index.home.bean;

import java.util.List;

/**
 * 首页：当前模块单位信息
 */

public class HomePageModulesListBean {

    /**
     * Returned by reference from the getter, so changes a caller makes to the list are seen by
     * every holder of this bean.
     */
    private List<HomePageModulesDataBean> module_data; // 模块中对应商品信息

    private HomePageModulesInfoBean module_info; // 模块配置信息

    private String module_name; // 模块说明

    private String module_type; // 模块类型

    public List<HomePageModulesDataBean> getModule_data() {
        return module_data;
    }

    public void setModule_data(List<HomePageModulesDataBean> module_data) {
        this.module_data = module_data;
    }

    public HomePageModulesInfoBean getModule_info() {
        return module_info;
    }

    public void setModule_info(HomePageModulesInfoBean module_info) {
        this.module_info = module_info;
    }

    public String getModule_name() {
        return module_name;
    }

    public void setModule_name(String module_name) {
        this.module_name = module_name;
    }

    public String getModule_type() {
        return module_type;
    }

    public void setModule_type(String module_type) {
        this.module_type = module_type;
    }
}
