package com.tibco.bw.palette.siebel.sblcom;

/**
 * Model object for BusCompAttribute
 * 
 * @model
 */
public interface SblBusCompAttribute extends SblBusCompAbstractAttribute {
	/**
	 * @model required="false"
	 * 
	 */
	public String getMatchField();

	/**
	 * @model required="false"
	 * 
	 */
	public void setMatchField(String value);

	/**
	 * @model required="false"
	 * 
	 */
	public String getLiteralMatch();

	/**
	 * @model required="false"
	 * 
	 */
	public void setLiteralMatch(String value);
}
