/*
 * Holds one page of Boundary records with the total record count and total page count. It is
 * marked Serializable and kept from code shrinking, and nothing checks that list.size() matches
 * total.
 */
package com.dornenex.healthu.entity;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class BoundaryEntity implements Serializable {

    public int total;
    public int totalPage;
    public List<Boundary> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * Returns the stored list itself, which can be null if it was never set.
     */
    public List<Boundary> getList() {
        return list;
    }

    public void setList(List<Boundary> list) {
        this.list = list;
    }

}
