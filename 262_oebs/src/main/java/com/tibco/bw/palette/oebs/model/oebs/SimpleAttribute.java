/*
 * Attribute subtype with no fields beyond those of Attribute.
 */
package com.tibco.bw.palette.oebs.model.oebs;

public interface SimpleAttribute extends Attribute {

}
