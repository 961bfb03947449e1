// The data conversion palette's model: the values of the filler setting.
package com.tibco.bw.palette.dataconversion.model.dataconversion.enums.specifics;

import com.tibco.bw.palette.dataconversion.model.dataconversion.enums.EnumList;
import com.tibco.bw.palette.dataconversion.model.dataconversion.enums.EnumMember;

public final class FillerChar {

	public static final EnumMember SPACES = new EnumMember("Spaces");

	public static final EnumMember NULL = new EnumMember("Null");

	public static final EnumList instance = new EnumList("filler", SPACES, NULL);

	private FillerChar() {
	}
}
