package com.tibco.bw.palette.graphdb.design.viewer;

import java.io.Serializable;
import java.util.Iterator;

/**
 * 
 * This interface defines the functions of a generic result set containing a table view, which can be used in the ResultSetViewer
 *
 */
public interface IResultSetObject extends Serializable {
    
    /**
     * 
     * @return the column count
     */
    public int getColumnCount();
    
    /**
     * 
     * @return names of columns
     */
    public String[] getColumnNames();
    
    /**
     * 
     * @param columnIndex
     * @return name for specific column
     */
    public String getColumnName(int columnIndex);
    
    /**
     * 
     * @return display size array
     */
    public int[] getColumnDisplaySizes();
    
    /**
     * 
     * @param columnIndex
     * @return display size for specific column
     */
    public int getColumnDisplaySize(int columnIndex);
    
    /**
     * 
     * @return types array using java.sql.Types
     */
    public int[] getColumnSQLTypes();
    
    /**
     * 
     * @param columnIndex
     * @return sql type for specific column
     */
    public int getColumnSQLType(int columnIndex);
    
    
    
    /**
     * 
     * @return row count
     */
    public int getRowCount();
    
    
    
    /**
     * 
     * @return total row count
     */
    public int getTotalRowCount();
    
    /**
     * 
     * @param rowIndex
     * @return row data in specific row
     */
    public IResultSetRow getRowData(int rowIndex);
    
    /**
     * 
     * @return iterator of result rows
     */
    public Iterator<?> getAllRecords();
    
    /**
     * 
     * @return iterator of display rows
     */
    public Iterator<?> getDisplayRecords();
    
    /**
     * 
     * @return if all rows are in the display scope
     */
    public boolean isAllResultLoaded();
    
    /**
     * used to clean cached data or other variables
     */
    public void dispose();
}
