package com.tibco.bw.palette.siebel.sblcom;

/**
 * @model abstract="true"
 * 
 * Model object for SblAbstractRepo
 *  
 */
public interface SblAbstractRepo extends SblBizBase {
	
}
