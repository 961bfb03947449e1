// Stand-in for the designer's kinds of schema component that a qualified name stands for.
package com.tibco.bw.design.field.utils;

public enum QNameDataType {
	/** A type of a schema. */
	XSD_TYPE,
	/** An element of a schema. */
	XSD_ELEMENT
}
