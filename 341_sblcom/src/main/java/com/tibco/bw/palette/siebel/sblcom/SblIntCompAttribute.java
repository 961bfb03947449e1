package com.tibco.bw.palette.siebel.sblcom;

/**
 * Model object for IntCompAttribute
 * 
 * @model
 */
public interface SblIntCompAttribute extends SblBusCompAbstractAttribute {

	/**
	 * @model required="false"
	 * 
	 */
	public String getXmlTag();

	/**
	 * @model required="true"
	 * 
	 */
	public void setXmlTag(String value);

	/**
	 * @model required="false"
	 * 
	 */
	public String getUserKey();

	/**
	 * @model required="true"
	 * 
	 */
	public void setUserKey(String value);
}
