// The data conversion palette's model: the allowed values of one setting, found by name.
package com.tibco.bw.palette.dataconversion.model.dataconversion.enums;

import java.util.Arrays;

public class EnumList {

	private final String name;
	private final EnumMember[] members;

	public EnumList(String name, EnumMember... members) {
		this.name = name;
		this.members = members;
	}

	/** The member of that name, in any letter case; null when there is none. */
	public EnumMember find(String value) {
		for (EnumMember member : members) {
			if (member.getName().equalsIgnoreCase(value)) {
				return member;
			}
		}
		return null;
	}

	public EnumMember findOrThrow(String value) throws EnumMemberNotFoundException {
		EnumMember member = find(value);
		if (member == null) {
			throw new EnumMemberNotFoundException("'" + value + "' is not a " + name + ": " + Arrays.toString(members));
		}
		return member;
	}
}
