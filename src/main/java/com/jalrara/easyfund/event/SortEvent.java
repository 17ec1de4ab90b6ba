package com.jalrara.easyfund.event;

/**
 * Posted when a column of the favourite private funds' table is tapped: the column's number and
 * whether the sort is descending.
 */
public class SortEvent {
    public final int cNo;
    private final boolean sort;

    public SortEvent(int cNo, boolean sort) {
        this.cNo = cNo;
        this.sort = sort;
    }

    public int getcNo() {
        return cNo;
    }

    public boolean isSort() {
        return sort;
    }
}
