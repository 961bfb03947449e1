package com.tibco.bw.palette.siebel.sblcom;

/**
 * @model
 *  
 */

public interface SblBusObj extends SblBizCompBase {
	/**
	 * [for EBC only]
	 * @model containment="false"
	 * 
	 */
	  public String getPrimaryBusComp();

	/**
	 * [for EBC only]
	 * @model containment="false"
	 * 
	 */
	  public void setPrimaryBusComp(String value);

}
