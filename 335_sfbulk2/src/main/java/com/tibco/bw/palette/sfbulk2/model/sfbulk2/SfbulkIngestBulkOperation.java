package com.tibco.bw.palette.sfbulk2.model.sfbulk2;

import java.util.Map;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.EMap;

/**
 * Own feature ids run from 2 (Filename) to 9 (Csv Separator). Properties and Field Mapper have no
 * setters, so they change only through the collection each getter returns. Properties is typed as
 * a list of Map.Entry objects, while Field Mapper is typed as an EMap. Callers therefore iterate
 * or look up the two in different ways.
 */
public interface SfbulkIngestBulkOperation extends SfbulkIngestAbstractObject{

	/**
	 * Returns the value of the '<em><b>Filename</b></em>' attribute.
	 * 
	 */
	String getFilename();

	/**
	 * Sets the '{@link com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestBulkOperation#getFilename <em>Filename</em>}' attribute.
	 * 
	 */
	void setFilename(String filename);
	/**
	 * Returns the value of the '<em><b>Object</b></em>' attribute.
	 * 
	 */
	String getObject();

	/**
	 * Sets the '{@link com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestBulkOperation#getObject <em>Object</em>}' attribute.
	 * 
	 */
	void setObject(String object);
	/**
	 * Returns the value of the '<em><b>Operation</b></em>' attribute.
	 * 
	 */
	String getOperation();

	/**
	 * Sets the '{@link com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestBulkOperation#getOperation <em>Operation</em>}' attribute.
	 * 
	 */
	void setOperation(String operation);

	/**
	 * Returns the value of the '<em><b>Properties</b></em>' map.
	 * 
	 */
	EList<Map.Entry<String, String>> getProperties();
	/**
	 * Returns the value of the '<em><b>Field Mapper</b></em>' map.
	 * 
	 */
	EMap<String, String> getFieldMapper();
	/**
	 * Returns the value of the '<em><b>Format</b></em>' attribute.
	 * 
	 */
	String getFormat();

	/**
	 * Sets the '{@link com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestBulkOperation#getFormat <em>Format</em>}' attribute.
	 * 
	 */
	void setFormat(String format);
	/**
	 * Returns the value of the '<em><b>Line Ending</b></em>' attribute.
	 * 
	 */
	String getLineEnding();

	/**
	 * Sets the '{@link com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestBulkOperation#getLineEnding <em>Line Ending</em>}' attribute.
	 * 
	 */
	void setLineEnding(String lineEnding);
	/**
	 * Returns the value of the '<em><b>Csv Separator</b></em>' attribute.
	 * 
	 */
	String getCsvSeparator();

	/**
	 * Sets the '{@link com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestBulkOperation#getCsvSeparator <em>Csv Separator</em>}' attribute.
	 * 
	 */
	void setCsvSeparator(String csvSeparator);

}
