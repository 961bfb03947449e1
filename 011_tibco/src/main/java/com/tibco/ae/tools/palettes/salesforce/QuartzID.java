package com.tibco.ae.tools.palettes.salesforce;

import java.util.UUID;

/**
 * A globally unique id, which marks a generated schema.
 */
public class QuartzID {

	private final UUID id = UUID.randomUUID();

	public String getGUID() {
		return id.toString().replace("-", "").toUpperCase();
	}
}
