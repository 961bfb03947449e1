/*
 * Copies a JDBC result set into memory for display. The constructor first reads each column's
 * label, display size and SQL type, then reads up to maxRowCount rows, wrapping each in a
 * ResultSetRow. The first displayRowCount of those rows are the shown ones, which getRowCount and
 * getDisplayRecords return, while getTotalRowCount and getAllRecords cover every row read.
 * isAllResultLoaded says whether reading stopped because the result set ran out rather than at the
 * cap. The result set must sit before its first row, and this class never closes it.
 */
package com.tibco.bw.palette.graphdb.design.viewer;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The rows of a query's result set, read at once up to a maximum, of which the first ones are
 * shown; with the columns' names, display sizes and SQL types.
 */
public class ResultSetObject implements IResultSetObject {

    private static final long serialVersionUID = 1L;

    /**
     * The three column arrays share the same 0-based index.
     */
    private final String[] columnNames;
    private final int[] displaySizes;
    private final int[] sqlTypes;
    private final List<IResultSetRow> rows = new ArrayList<IResultSetRow>();
    private final int displayCount;
    private final boolean allLoaded;

    public ResultSetObject(ResultSet resultSet, int maxRowCount, int displayRowCount) throws SQLException {
        ResultSetMetaData meta = resultSet.getMetaData();
        int count = meta.getColumnCount();
        columnNames = new String[count];
        displaySizes = new int[count];
        sqlTypes = new int[count];
        // JDBC column indexes start at 1, hence i + 1 against the 0-based arrays.
        for (int i = 0; i < count; i++) {
            columnNames[i] = meta.getColumnLabel(i + 1);
            displaySizes[i] = meta.getColumnDisplaySize(i + 1);
            sqlTypes[i] = meta.getColumnType(i + 1);
        }
        // One row is always read ahead, so that when the cap is reached, more still tells whether
        // a further row exists. For example, with 3 rows and maxRowCount 2, two rows are kept,
        // more stays true and allLoaded becomes false.
        boolean more = resultSet.next();
        while (more && rows.size() < maxRowCount) {
            Object[] data = new Object[count];
            for (int i = 0; i < count; i++) {
                data[i] = resultSet.getObject(i + 1);
            }
            rows.add(new ResultSetRow(data));
            more = resultSet.next();
        }
        allLoaded = !more;
        // Clamped to the rows actually read, so the subList in getDisplayRecords stays within the
        // list. For example, 10 rows read with displayRowCount 25 gives 10.
        displayCount = Math.min(displayRowCount, rows.size());
    }

    public int getColumnCount() {
        return columnNames.length;
    }

    /**
     * Returns the array itself, so a caller's changes to it show in this object; the other array
     * getters do the same.
     */
    public String[] getColumnNames() {
        return columnNames;
    }

    public String getColumnName(int columnIndex) {
        return columnNames[columnIndex];
    }

    public int[] getColumnDisplaySizes() {
        return displaySizes;
    }

    public int getColumnDisplaySize(int columnIndex) {
        return displaySizes[columnIndex];
    }

    public int[] getColumnSQLTypes() {
        return sqlTypes;
    }

    public int getColumnSQLType(int columnIndex) {
        return sqlTypes[columnIndex];
    }

    /** The rows shown. */
    public int getRowCount() {
        return displayCount;
    }

    /** The rows read. */
    public int getTotalRowCount() {
        return rows.size();
    }

    public IResultSetRow getRowData(int rowIndex) {
        return rows.get(rowIndex);
    }

    public Iterator<?> getAllRecords() {
        return rows.iterator();
    }

    public Iterator<?> getDisplayRecords() {
        return rows.subList(0, displayCount).iterator();
    }

    /** Whether every row of the result set was read (none past the maximum). */
    public boolean isAllResultLoaded() {
        return allLoaded;
    }

    /**
     * Only the rows are dropped; the column names, sizes and types stay.
     */
    public void dispose() {
        rows.clear();
    }

    /**
     * Holds one row's values in column order, indexed from 0.
     */
    private static class ResultSetRow implements IResultSetRow {

        private static final long serialVersionUID = 1L;

        private Object[] data;

        ResultSetRow(Object[] data) {
            this.data = data;
        }

        public Object[] getData() {
            return data;
        }

        public Object getData(int columnIndex) {
            return data[columnIndex];
        }

        public void setData(Object[] data) {
            this.data = data;
        }

        /**
         * Writes into the held array in place, so the change is seen through getData.
         */
        public void setData(Object data, int columnIndex) {
            this.data[columnIndex] = data;
        }
    }
}
