// The data conversion palette's model: the values of the input type setting.
package com.tibco.bw.palette.dataconversion.model.dataconversion.enums.specifics;

import com.tibco.bw.palette.dataconversion.model.dataconversion.enums.EnumList;
import com.tibco.bw.palette.dataconversion.model.dataconversion.enums.EnumMember;

public final class InputType {

	public static final EnumMember BYTES = new EnumMember("Bytes");

	public static final EnumMember FILE = new EnumMember("File");

	public static final EnumList instance = new EnumList("input type", BYTES, FILE);

	private InputType() {
	}
}
