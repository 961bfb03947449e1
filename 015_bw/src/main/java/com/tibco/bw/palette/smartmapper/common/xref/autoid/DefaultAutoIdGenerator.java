package com.tibco.bw.palette.smartmapper.common.xref.autoid;

import java.util.UUID;

/**
 * Random (type 4) UUIDs, one per call.
 */
public class DefaultAutoIdGenerator implements AutoIdGenerator {

	public String generateId(String entityName) {
		return UUID.randomUUID().toString();
	}
}
