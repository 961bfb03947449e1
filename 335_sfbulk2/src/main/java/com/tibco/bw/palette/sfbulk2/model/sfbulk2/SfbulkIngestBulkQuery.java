package com.tibco.bw.palette.sfbulk2.model.sfbulk2;

import org.eclipse.emf.common.util.EList;

/**
 * Own feature ids run from 2 (Query) to 7 (Column Delimiter). Prepared Parameters has no setter,
 * so entries are added or removed through the list the getter returns.
 */
public interface SfbulkIngestBulkQuery extends SfbulkIngestAbstractObject{
	
	/**
	 * Returns the value of the '<em><b>Query</b></em>' attribute.
	 * 
	 */
	String getQuery();

	/**
	 * Sets the '{@link com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestBulkQuery#getQuery <em>Query</em>}' attribute.
	 * 
	 */
	void setQuery(String query);
	
	/**
	 * Returns the value of the '<em><b>Operation</b></em>' attribute.
	 * 
	 */
	String getOperation();

	/**
	 * Sets the '{@link com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestBulkQuery#getOperation <em>Operation</em>}' attribute.
	 * 
	 */
	void setOperation(String operation);
	
	/**
	 * Returns the value of the '<em><b>Prepared Parameters</b></em>' list.
	 * 
	 */
	EList<PreparedParameters> getPreparedParameters();
	
	/**
	 * Returns the value of the '<em><b>Format</b></em>' attribute.
	 * 
	 */
	String getFormat();

	/**
	 * Sets the '{@link com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestBulkQuery#getFormat <em>Format</em>}' attribute.
	 * 
	 */
	void setFormat(String format);
	
	/**
	 * Returns the value of the '<em><b>Line Ending</b></em>' attribute.
	 * 
	 */
	String getLineEnding();

	/**
	 * Sets the '{@link com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestBulkQuery#getLineEnding <em>Line Ending</em>}' attribute.
	 * 
	 */
	void setLineEnding(String lineEnding);
	
	/**
	 * Returns the value of the '<em><b>Column Delimiter</b></em>' attribute.
	 * 
	 */
	String getColumnDelimiter();

	/**
	 * Sets the '{@link com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestBulkQuery#getColumnDelimiter <em>Column Delimiter</em>}' attribute.
	 * 
	 */
	void setColumnDelimiter(String csvSeparator);

}
