package com.tibco.bw.palette.siebel.sblcom;

/**
 * @model
 *  
 */
public interface SblMvl extends SblBizCompBase {
	/**
	 * @model required="false"
	 * 
	 */
	public String getDestinationBusCompName();

	/**
	 * @model required="false"
	 * 
	 */
	public void setDestinationBusCompName(String value);
}
