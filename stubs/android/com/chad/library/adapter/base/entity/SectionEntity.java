/* Stand-in for the BaseRecyclerViewAdapterHelper 2.x library (not served by any registry): only the members this project calls. */
package com.chad.library.adapter.base.entity;

import java.io.Serializable;

/** A list row that is either a section header or an item {@code t}. */
public abstract class SectionEntity<T> implements Serializable {
    public boolean isHeader;
    public T t;
    public String header;

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }

    public SectionEntity(T t) {
        this.t = t;
    }
}
