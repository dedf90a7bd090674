// Stand-in for OkGo 3.x com.lzy.okgo.db.TableEntity: a table's name and column names, as a schema to compare a
// table with.
package com.lzy.okgo.db;

import java.util.Arrays;
import java.util.List;

public class TableEntity {

    public final String tableName;
    private final List<String> columns;

    public TableEntity(String tableName, String... columns) {
        this.tableName = tableName;
        this.columns = Arrays.asList(columns);
    }

    public int getColumnCount() {
        return columns.size();
    }

    /** The column's position, or -1 when the schema has no such column. */
    public int indexOfColumn(String columnName) {
        return columns.indexOf(columnName);
    }
}
