package com.veltetix.shoppingguide.page.index.category1.widget.verticaltablayout;

/**
 * 垂直TabLayout的数据供给者
 */
public interface VerticalTabProvider {

    /**
     * 数据总数
     *
     * @return count
     */
    int getCount();

    /**
     * 获取高度
     *
     * @param position position
     * @return 高度
     */
    int getItemHeight(int position);

    /**
     * 获取标签的TabItem
     *
     * @param position position
     * @return TabItem
     */
    TabView.TabItem getTabItem(int position);

    /**
     * 获取标签的TabBadge
     *
     * @param position index
     * @return TabBadge
     */
    TabView.TabBadge getTabBadge(int position);

    /**
     * 获取偏移
     *
     * @param position position
     * @return 偏移
     */
    int getItemOffset(int position);
}
