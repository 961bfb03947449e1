package com.tibco.bw.sharedresource.amazoncs.model.amazoncs;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.eclipse.emf.common.util.Enumerator;

/**
 * A representation of the literals of the enumeration '<em><b>IdpEnum</b></em>'.
 * @generated
 */
public enum IdpEnum implements Enumerator {
	PING_FEDERATE(0, "PingFederate", "PingFederate"),
	ADFS(1, "ADFS", "ADFS");

	public static final int PING_FEDERATE_VALUE = 0;
	public static final int ADFS_VALUE = 1;

	private static final IdpEnum[] VALUES_ARRAY = new IdpEnum[] {PING_FEDERATE, ADFS};

	public static final List<IdpEnum> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	public static IdpEnum get(String literal) {
		for (IdpEnum result : VALUES_ARRAY) {
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static IdpEnum getByName(String name) {
		for (IdpEnum result : VALUES_ARRAY) {
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	public static IdpEnum get(int value) {
		switch (value) {
			case PING_FEDERATE_VALUE: return PING_FEDERATE;
			case ADFS_VALUE: return ADFS;
		}
		return null;
	}

	private final int value;
	private final String name;
	private final String literal;

	private IdpEnum(int value, String name, String literal) {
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

	@Override
	public String toString() {
		return literal;
	}

} //IdpEnum
