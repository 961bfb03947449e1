// The data conversion palette's model: the values of the ASCII zoned format setting.
package com.tibco.bw.palette.dataconversion.model.dataconversion.enums.specifics;

import com.tibco.bw.palette.dataconversion.model.dataconversion.enums.EnumList;
import com.tibco.bw.palette.dataconversion.model.dataconversion.enums.EnumMember;

public final class AsciiZoned {

	public static final EnumMember STANDARD = new EnumMember("Standard");

	public static final EnumMember MODIFIED = new EnumMember("Modified");

	public static final EnumList instance = new EnumList("ASCII zoned format", STANDARD, MODIFIED);

	private AsciiZoned() {
	}
}
