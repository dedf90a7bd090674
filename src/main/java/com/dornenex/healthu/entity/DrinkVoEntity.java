/*
 * Holds one page of the server's drink history: the total, the page count and that page's
 * DrinkEntity records.
 */
package com.dornenex.healthu.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the server's drink history, like BoundaryEntity for girths.
 */
public class DrinkVoEntity implements Serializable {

    public int total;
    public int totalPage;
    /**
     * Null until assigned; getList returns it unchanged, with no empty-list default.
     */
    public List<DrinkEntity> list;

    public int getTotal() {
        return total;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<DrinkEntity> getList() {
        return list;
    }
}
