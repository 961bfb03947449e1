package com.tibco.bw.palette.siebel.sblcom;

/**
 * @model
 *  
 */
public interface SblIntComp extends SblBizCompBase {

	/**
	 * @model required="false"
	 * 
	 */
	public SblIntCompCardinality getCardinality();

	/**
	 * @model required="false"
	 * 
	 */
	public void setCardinality(SblIntCompCardinality cardinality);

	/**
	 * @model required="true"
	 * 
	 */
	public int getSequence();

	/**
	 * @model required="true"
	 * 
	 */
	public void setSequence(int sequence);

	/**
	 * @model required="false"
	 * 
	 */
	public String getIntObjName();

	/**
	 * @model required="false"
	 * 
	 */
	public void setIntObjName(String intObjName);

	/**
	 * @model required="false"
	 * 
	 */
	public String getIntCompXMLTag();

	/**
	 * @model required="false"
	 * 
	 */
	public void setIntCompXMLTag(String intCompXMLTag);

	/**
	 * @model required="false"
	 * 
	 */
	public String getIntObjXMLTag();

	/**
	 * @model required="false"
	 * 
	 */
	public void setIntObjXMLTag(String intObjXMLTag);
}
