/*
 * Holds one round's data: a banner list of unchecked element type, a round label, a started flag
 * and a list of DdqNewListBean items. Each accessor reads or writes its field directly, with no
 * checks or copies, and unset lists stay null.
 */
package com.veltetix.shoppingguide.page.index.ddq.bean;

import java.util.List;

public class DdqNewDataBean {
    private List<?> banner;
    private String current_round;
    private int is_started;
    private List<DdqNewListBean> list;

    public List<?> getBanner() {
        return banner;
    }

    public String getCurrent_round() {
        return current_round;
    }

    public int getIs_started() {
        return is_started;
    }

    public List<DdqNewListBean> getList() {
        return list;
    }

    public void setBanner(List<?> banner) {
        this.banner = banner;
    }

    public void setCurrent_round(String current_round) {
        this.current_round = current_round;
    }

    public void setIs_started(int is_started) {
        this.is_started = is_started;
    }

    public void setList(List<DdqNewListBean> list) {
        this.list = list;
    }
}
