/*
 * Comparison kinds a condition can use, including ranges and none.
 */
package com.tibco.bw.palette.excel.runtime.enums;

public enum ConditionaCompartor {
	
	BETWEEN,
	EQUAL,
	GE,
	GT,
	LE,
	LT,
	NOT_EQUAL,
	NOT_BETWEEN,
	NO_COMPARISON,

}
