package com.tibco.bw.odata.client.v2.impl;

import com.tibco.bw.odata.client.bw.BWEdmTypeKind;

/**
 * A V2 type kind, told apart by its string value.
 */
public class BWTypeKindV2 implements BWEdmTypeKind {

	private final String value;

	public BWTypeKindV2(String value) {
		this.value = value;
	}

	@Override
	public String getValue() {
		return value;
	}

	@Override
	public String toString() {
		return value;
	}
}
