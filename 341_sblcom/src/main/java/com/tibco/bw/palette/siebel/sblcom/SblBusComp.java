package com.tibco.bw.palette.siebel.sblcom;

/**
 * @model
 *  
 */
public interface SblBusComp extends SblBizCompBase {
	/**
	 * [for EBC Only]. Should populated when use this EBC, and supposed to be same as its BusinessComponent.
	 * @model required="false"
	 * 
	 */
	public String getBusObjName();

	/**
	 * [for EBC Only]
	 * @model required="false"
	 * 
	 */
	public void setBusObjName(String value);

}
