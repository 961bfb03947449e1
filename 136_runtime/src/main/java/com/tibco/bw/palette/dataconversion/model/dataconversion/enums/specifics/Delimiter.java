// The data conversion palette's model: the values of the record delimiter setting.
package com.tibco.bw.palette.dataconversion.model.dataconversion.enums.specifics;

import com.tibco.bw.palette.dataconversion.model.dataconversion.enums.EnumList;
import com.tibco.bw.palette.dataconversion.model.dataconversion.enums.EnumMember;

/**
 * The order given to instance sets the order in which find checks the members and in which an
 * error message lists them; for example findOrThrow("cr lf") returns CR_LF, while "CRLF" throws
 * with "[None, New Line, Carriage Return, CR LF]".
 */
public final class Delimiter {

	public static final EnumMember NONE = new EnumMember("None");

	public static final EnumMember NEW_LINE = new EnumMember("New Line");

	public static final EnumMember CARRIAGE_RETURN = new EnumMember("Carriage Return");

	public static final EnumMember CR_LF = new EnumMember("CR LF");

	public static final EnumList instance = new EnumList("record delimiter", NONE, NEW_LINE, CARRIAGE_RETURN, CR_LF);

	/**
	 * There are no instances; only the static members are used.
	 */
	private Delimiter() {
	}
}
