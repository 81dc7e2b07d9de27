/** Stand-in for BaseRecyclerViewAdapterHelper 2.x: a list item that is either a header or a row. */
package com.chad.library.adapter.base.entity;

import java.io.Serializable;

public class SectionEntity<T> implements Serializable {
    public boolean isHeader;
    public T t;

    public SectionEntity(T t) {
        this.t = t;
    }
}
