/*
 * Holds a table name and its columns in the order they were added; addDBColumn fills the list and
 * getDBColumn searches it by name, ignoring case.
 */
package com.tibco.bw.palette.adbplugin.runtime.db;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DBTable {
    private String tableName;
    private List<DBColumn> columnList=new ArrayList<DBColumn>();
    
    DBTable(String tableName) {
        this.tableName = tableName;
    }
 
    public String getTableName() {
        return tableName;
    }

 
    /**
     * A null column is skipped but still reports true; duplicate names are not checked.
     */
    boolean addDBColumn(DBColumn column) {
        boolean success = true;
 		if (column != null) {
			success = columnList.add(column);
		}
        return success;
    }
 
    /**
     * Returns the first match, ignoring case, so "id" finds "ID"; a null name or no match gives
     * null.
     */
    public DBColumn getDBColumn(String columnName) {
        DBColumn column = null;
 		if (columnName != null) {
			for (Iterator iterator = columnList.iterator(); iterator.hasNext();) {
				DBColumn col = (DBColumn) iterator.next();
				if (col.getColumnName().equalsIgnoreCase(columnName)){
					column=col;
					break;
				}
			}
		}
        return column;
    }
    /**
     * Returns the internal list itself, so any change the caller makes alters this table.
     */
    public List<DBColumn> getDBColumns() {        
        return columnList;
    }

    
}
