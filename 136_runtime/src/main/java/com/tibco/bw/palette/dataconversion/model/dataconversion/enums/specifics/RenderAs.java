// The data conversion palette's model: the values of the render as setting.
package com.tibco.bw.palette.dataconversion.model.dataconversion.enums.specifics;

import com.tibco.bw.palette.dataconversion.model.dataconversion.enums.EnumList;
import com.tibco.bw.palette.dataconversion.model.dataconversion.enums.EnumMember;

public final class RenderAs {

	public static final EnumMember BYTES = new EnumMember("Bytes");

	public static final EnumMember STRING = new EnumMember("String");

	public static final EnumList instance = new EnumList("render as", BYTES, STRING);

	private RenderAs() {
	}
}
