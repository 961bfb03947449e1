package com.tibco.bw.tools.migrator.v6.wizard.data;

/**
 * Process resource whose getType() always reports SERVICEAGENT.
 */
public class ServiceAgentResource extends AbstractProcessResource {

	@Override
	public ResourceType getType() {
		return ResourceType.SERVICEAGENT;
	}
}
