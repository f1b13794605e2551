/*
 * Adds a list of Data entries to the BaseBean code and message. Each Data holds a name and two
 * image addresses, set only through its constructor and read through getters.
 */
package com.lanrotro.indexmodule.core.entity;

import java.util.List;

/**
 * Reply of card/get_cards: the gifts that can be collected. A chosen Data is kept in UserCard.
 */
public class CardBean extends BaseBean {

    /**
     * This stays null until setData is called or the field is filled some other way.
     */
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data {
        private String name;
        private String good_image;
        private String banner_image;

        /**
         * Data has no setters, so its three values stay as first given.
         */
        public Data(String name, String good_image, String banner_image) {
            this.name = name;
            this.good_image = good_image;
            this.banner_image = banner_image;
        }

        public String getName() {
            return name;
        }

        public String getGood_image() {
            return good_image;
        }

        public String getBanner_image() {
            return banner_image;
        }
    }
}
