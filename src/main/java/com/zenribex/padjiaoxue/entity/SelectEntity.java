package com.zenribex.padjiaoxue.entity;

/**
 * A list row's selection: the item id ("" when not selected) and the row index (-1 then).
 */
public class SelectEntity {
    private String id;
    private int position;

    public SelectEntity(String id, int position) {
        this.id = id;
        this.position = position;
    }

    public String getId() {
        return id;
    }

    public int getPosition() {
        return position;
    }
}
