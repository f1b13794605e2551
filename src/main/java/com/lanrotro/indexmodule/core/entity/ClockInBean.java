/*
 * Pairs a skin's name with its image url. Both are set once in the constructor and only read after
 * that.
 */
package com.lanrotro.indexmodule.core.entity;

/**
 * One clock-in skin: its name and image url.
 */
public class ClockInBean {

    private String name;
    private String url;

    public ClockInBean(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
