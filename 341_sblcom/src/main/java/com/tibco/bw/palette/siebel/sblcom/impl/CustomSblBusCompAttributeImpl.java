/*
 * Subclass adding nothing; all attribute behavior comes from its superclass.
 */
package com.tibco.bw.palette.siebel.sblcom.impl;

public class CustomSblBusCompAttributeImpl extends SblBusCompAttributeImpl {
}
