/*
 * Cell fill patterns, from solid and empty fills to dotted, banded, diagonal and shaped ones.
 */
package com.tibco.bw.palette.excel.runtime.enums;

public enum FillPatterns {
	
	SOLID_FOREGROUND,
	NO_FILL,
	FINE_DOTS,
	SPARSE_DOTS,
	THICK_HORZ_BANDS,
	THICK_VERT_BANDS,
	THICK_BACKWARD_DIAG,
	THICK_FORWARD_DIAG,
	BIG_SPOTS,
	BRICKS,
	THIN_HORZ_BANDS,
	THIN_VERT_BANDS,
	THIN_BACKWARD_DIAG,
	THIN_FORWARD_DIAG,
	SQUARES,
	DIAMONDS,
	

}
