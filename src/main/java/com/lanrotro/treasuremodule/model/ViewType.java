/*
 * Generic list-item holder with a type tag, an arbitrary payload and a selection flag.
 */
package com.lanrotro.treasuremodule.model;

/**
 * @Desc 视图参数类
 */

public class ViewType extends BaseModel{

    public int id;
    public int type;
    public Object data;
    public boolean isSelected;
}
