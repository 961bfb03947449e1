package com.tibco.bw.palette.smartmapper.common.sdk.tools;

import java.util.UUID;

/**
 * Hands out new unique ids, e.g. for a bulk extract's context and a new wizard call.
 */
public class MGUIDGenerator {

	public UUID newGUID() {
		return UUID.randomUUID();
	}
}
