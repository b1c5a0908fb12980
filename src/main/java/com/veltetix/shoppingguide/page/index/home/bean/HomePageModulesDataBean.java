package com.veltetix.shoppingguide.page.index.home.bean;

/**
 * One item of a home page module's data.
 */
public class HomePageModulesDataBean {
}
