/*
 * Pairs a list of goods beans with a long saving value; the list stays null until setList is
 * called.
 */
package com.veltetix.shoppingguide.page.index.home.bean;

import com.veltetix.shoppingguide.model.NormGoodsBean;

import java.util.List;

public class HomePickGoods {

    private long saving;
    private List<NormGoodsBean> list;

    public List<NormGoodsBean> getList() {
        return list;
    }

    public void setList(List<NormGoodsBean> list) {
        this.list = list;
    }

    public long getSaving() {
        return saving;
    }

    public void setSaving(long saving) {
        this.saving = saving;
    }
}
