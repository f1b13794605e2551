/*
 * Wraps a response whose payload is a list of ClockInBean entries, on top of the fields inherited
 * from BaseBean.
 */
package com.lanrotro.indexmodule.core.entity;

import java.util.List;

public class ClockInInfo extends BaseBean {

    private List<ClockInBean> data;

    public List<ClockInBean> getData() {
        return data;
    }

    public void setData(List<ClockInBean> data) {
        this.data = data;
    }
}
