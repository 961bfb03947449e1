package com.tibco.bw.palette.siebel.sblcom;

/**
 * Model object for MvlAttribute
 * 
 * @model
 */
public interface SblMvlAttribute extends SblBusCompAbstractAttribute {
}
