/*
 * Holds the parsed super-category response: a status code and a list of level-1 entries, each with
 * its own name, banner, jump target and a nested list of sub-categories that carry an icon and
 * their own jump target. The classes declare only getters, so their private fields get values only
 * from code that sets fields directly, such as a reflective JSON mapper; otherwise they keep Java
 * defaults.
 */
package com.veltetix.shoppingguide.page.index.category.bean;

import java.util.List;

/**
 * The super category answer: level-1 categories, each with its banner and sub-categories.
 */
public class ResponseCategoryPro {
    private int status;
    /**
     * Stays null when the response carries no data, so getData can return null rather than an
     * empty list.
     */
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int cid;
        private String name;
        private String banner;
        private int jump_type;
        private String jump_value;
        /**
         * Also null when an entry has no sub-categories.
         */
        private List<SubClassBean> sub_class;

        public int getCid() {
            return cid;
        }

        public String getName() {
            return name;
        }

        public String getBanner() {
            return banner;
        }

        public int getJump_type() {
            return jump_type;
        }

        public String getJump_value() {
            return jump_value;
        }

        public List<SubClassBean> getSub_class() {
            return sub_class;
        }

        public static class SubClassBean {
            private String name;
            private String icon;
            private int jump_type;
            private String jump_value;

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }

            public int getJump_type() {
                return jump_type;
            }

            public String getJump_value() {
                return jump_value;
            }
        }
    }
}
