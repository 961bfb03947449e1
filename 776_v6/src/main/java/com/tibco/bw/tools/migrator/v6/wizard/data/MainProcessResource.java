/*
 * Process resource whose getType reports MAINPROCESS, so viewers give it the main-process icon.
 */
package com.tibco.bw.tools.migrator.v6.wizard.data;

public class MainProcessResource extends AbstractProcessResource {

	@Override
	public ResourceType getType() {
		return ResourceType.MAINPROCESS;
	}

}
