// Stand-in for the designer's XSD tree component: the flags of its standard actions.
package com.tibco.zion.common.component.xsdtree;

public final class SimpleXsdTree {

	public static final int ADD_ANONYMOUS_ELEMENT = 1;
	public static final int ADD_SIMPLE_ELEMENT = 2;
	public static final int XSD_MOVE_UP = 4;
	public static final int XSD_MOVE_DOWN = 8;
	public static final int XSD_REMOVE = 16;
	public static final int ADD_WILDCARD = 32;
	public static final int ADD_COMPLEX_ELEMENT = 64;
	public static final int ADD_REFERENCE_ELEMENT = 128;

	private SimpleXsdTree() {
	}
}
