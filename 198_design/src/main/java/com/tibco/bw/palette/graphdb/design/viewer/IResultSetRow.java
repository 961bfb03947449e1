package com.tibco.bw.palette.graphdb.design.viewer;

import java.io.Serializable;

/**
 * 
 * This interface describes the generic result row data.
 *
 */
public interface IResultSetRow extends Serializable{
	/**
	 * 
	 * @return Object array data in a specific row
	 */
	public Object[] getData();
	/**
	 * 
	 * @param columnIndex
	 * @return object data in a specific cell
	 */
	public Object getData(int columnIndex);
	
	/**
	 * 
	 * set the array data in specific row
	 * @param data
	 */
	public void setData(Object[] data);
	
	/**
	 * set data for specific cell
	 * @param data
	 * @param columnIndex
	 */
	public void setData(Object data,int columnIndex);
}
