package com.tibco.bw.tools.migrator.v6.wizard.data;

/**
 * Process resource whose getType() always reports SUBPROCESS.
 */
public class SubProcessResource extends AbstractProcessResource {

	@Override
	public ResourceType getType() {
		return ResourceType.SUBPROCESS;
	}
}
