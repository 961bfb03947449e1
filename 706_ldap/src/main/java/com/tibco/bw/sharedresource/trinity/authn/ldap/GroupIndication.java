/*
 * Enumerates four ways group membership can be described, each carrying an int value, a name and a
 * literal as the EMF Enumerator contract expects; static lookups turn a literal, a name or an int
 * back into a constant and return null when nothing matches.
 */
package com.tibco.bw.sharedresource.trinity.authn.ldap;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

public enum GroupIndication implements Enumerator {
	
	NO_GROUP_INFO(0, "noGroupInfo", "noGroupInfo"), USER_HAS_GROUPS(1, "userHasGroups", "userHasGroups"), USER_DN_HAS_GROUPS(2, "userDNHasGroups", "userDNHasGroups"), GROUP_HAS_USERS(3, "groupHasUsers", "groupHasUsers");

	public static final int NO_GROUP_INFO_VALUE = 0;
	public static final int USER_HAS_GROUPS_VALUE = 1;
	public static final int USER_DN_HAS_GROUPS_VALUE = 2;
	public static final int GROUP_HAS_USERS_VALUE = 3;

	/**
	 * Listed in value order, so each constant's index equals its value; the string lookups scan it
	 * front to back.
	 */
	private static final GroupIndication[] VALUES_ARRAY =
		new GroupIndication[] {
			NO_GROUP_INFO,
			USER_HAS_GROUPS,
			USER_DN_HAS_GROUPS,
			GROUP_HAS_USERS,
		};

	public static final List<GroupIndication> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Matches on toString, which returns the literal; for example "userHasGroups" gives
	 * USER_HAS_GROUPS, while a null or unknown literal falls through to null.
	 */
	public static GroupIndication get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			GroupIndication result = VALUES_ARRAY[i];
			if (result.toString().equals(literal))
				return result;
		}
		return null;
	}

	public static GroupIndication getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			GroupIndication result = VALUES_ARRAY[i];
			if (result.getName().equals(name))
				return result;
		}
		return null;
	}

	/**
	 * Switches on the int constants; any value outside 0 to 3, such as 7, returns null.
	 */
	public static GroupIndication get(int value) {
		switch (value) {
			case NO_GROUP_INFO_VALUE:
				return NO_GROUP_INFO;
			case USER_HAS_GROUPS_VALUE:
				return USER_HAS_GROUPS;
			case USER_DN_HAS_GROUPS_VALUE:
				return USER_DN_HAS_GROUPS;
			case GROUP_HAS_USERS_VALUE:
				return GROUP_HAS_USERS;
		}
		return null;
	}

	
	private final int value;


	private final String name;


	private final String literal;

	private GroupIndication(int value, String name, String literal) {
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	public int getValue() { 
		return value; 
	}

	public String getName() { 
		return name; 
	}

	public String getLiteral() { 
		return literal; 
	}

	public String toString() {
		return literal;
	}
	
}
