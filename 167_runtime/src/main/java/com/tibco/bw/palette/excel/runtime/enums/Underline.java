/*
 * Underline styles: single or double, plain or accounting, or none.
 */
package com.tibco.bw.palette.excel.runtime.enums;

public enum Underline {
	
	U_SINGLE,
	U_DOUBLE,
	U_SINGLEACCOUNTING,
	U_DOUBLEACCOUNTING,
	U_NONE,

}
