package com.tibco.bw.palette.siebel.sblcom;

/**
 * @model
 *  
 */
public interface SblIntObj extends SblBizCompBase {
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
