/*
 * The nine standard colours offered, named by constant.
 */
package com.tibco.bw.palette.excel.runtime.enums;

public enum StandardColors {
	
	RED,
	ORANGE,
	YELLOW,
	GREEN,
	BLUE,
	GRAY,
	PINK,
	BLACK,
	WHITE,

}
