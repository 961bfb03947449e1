package com.tibco.bw.palette.sap.runtime.util;

import java.util.UUID;

/**
 * Hands out new unique ids (32 upper-case hex digits), e.g. for the sessions of dynamic
 * connections.
 */
public class SAPGUIDGenerator {

	private static final SAPGUIDGenerator INSTANCE = new SAPGUIDGenerator();

	public static SAPGUIDGenerator getInstance() {
		return INSTANCE;
	}

	public SAPGUID newGUID() {
		return new SAPGUID(UUID.randomUUID().toString().replace("-", "").toUpperCase());
	}
}
