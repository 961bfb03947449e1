// The data conversion palette's model: a setting's value that is none of its members.
package com.tibco.bw.palette.dataconversion.model.dataconversion.enums;

public class EnumMemberNotFoundException extends Exception {

	private static final long serialVersionUID = 1L;

	public EnumMemberNotFoundException(String message) {
		super(message);
	}
}
