/*
 * String codes attached to validation errors; InteractionValidator passes the return-area,
 * commarea, offset and both container codes with the errors it creates.
 */
package com.tibco.bw.palette.cics.cicsmodel;

public interface MessageCode {

	public static final String INVALID_CONNECTION = "BW-CP-100200";

	public static final String INVALID_PROGRAM = "BW-CP-100201";

	public static final String RETURNAREASIZE_TOO_LARGE = "BW-CP-100202";

	public static final String CONTAINERIN_NOT_SPECIFIED = "BW-CP-100203";

	public static final String CONTAINEROUT_NOT_SPECIFIED = "BW-CP-100204";

	public static final String MROSYSID_NOT_SPECIFIED = "BW-CP-100205";

	public static final String MROTRANID_NOT_SPECIFIED = "BW-CP-100206";

	/**
	 * The validator's return-area size checks use this code, not RETURNAREASIZE_TOO_LARGE.
	 */
	public static final String RETURNAREA_TOO_LARGE = "BW-CP-100207";

	public static final String COMMAREA_TOO_LARGE = "BW-CP-100208";

	public static final String OFFSET_TOO_LARGE = "BW-CP-100209";

}
