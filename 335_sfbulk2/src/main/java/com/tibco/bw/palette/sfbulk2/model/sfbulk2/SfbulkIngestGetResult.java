package com.tibco.bw.palette.sfbulk2.model.sfbulk2;

/**
 * Own feature ids are 2 (Operation Type) to 5 (Outcome Type). Filename here is a separate feature
 * from bulk operation's Filename, with id 3 rather than 2.
 */
public interface SfbulkIngestGetResult extends SfbulkIngestAbstractObject{

	/**
	 * Returns the value of the '<em><b>Operation Type</b></em>' attribute.
	 * 
	 */
	String getOperationType();

	/**
	 * Sets the '{@link com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestGetResult#getOperationType <em>Operation Type</em>}' attribute.
	 * 
	 */
	void setOperationType(String OperationType);
	
	/**
	 * Returns the value of the '<em><b>Filename</b></em>' attribute.
	 * 
	 */
	String getFilename();

	/**
	 * Sets the '{@link com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestGetResult#getFilename <em>Filename</em>}' attribute.
	 * 
	 */
	void setFilename(String filename);
	/**
	 * Returns the value of the '<em><b>Output Format</b></em>' attribute.
	 * 
	 */
	String getOutputFormat();

	/**
	 * Sets the '{@link com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestGetResult#getOutputFormat <em>Output Format</em>}' attribute.
	 * 
	 */
	void setOutputFormat(String outputFormat);
	
	/**
	 * Returns the value of the '<em><b>Outcome Type</b></em>' attribute.
	 * 
	 */
	String getOutcomeType();

	/**
	 * Sets the '{@link com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestGetResult#getOutcomeType <em>Outcome Type</em>}' attribute.
	 * 
	 */
	void setOutcomeType(String outcomeType);

}
