package com.tibco.bw.palette.siebel.sblcom;

/**
 * @model 
 * 
 *  
 */
public interface SblIntObjRepo extends SblAbstractRepo {
	
}
