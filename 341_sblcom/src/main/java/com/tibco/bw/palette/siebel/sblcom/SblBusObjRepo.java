package com.tibco.bw.palette.siebel.sblcom;

/**
 * @model
 *  
 */
public interface SblBusObjRepo extends SblAbstractRepo {

}
