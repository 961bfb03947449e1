// The data conversion palette's model: the values of the missing number rendering setting.
package com.tibco.bw.palette.dataconversion.model.dataconversion.enums.specifics;

import com.tibco.bw.palette.dataconversion.model.dataconversion.enums.EnumList;
import com.tibco.bw.palette.dataconversion.model.dataconversion.enums.EnumMember;

public final class RenderMissingNum {

	public static final EnumMember ZEROS = new EnumMember("Zeros");

	public static final EnumMember LOW_VALUES = new EnumMember("Low Values");

	public static final EnumList instance = new EnumList("missing number rendering", ZEROS, LOW_VALUES);

	private RenderMissingNum() {
	}
}
