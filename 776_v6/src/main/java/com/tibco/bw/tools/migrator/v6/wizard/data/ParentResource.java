/*
 * Resource node type that reports its kind as ResourceType.PARENT.
 */
package com.tibco.bw.tools.migrator.v6.wizard.data;

public class ParentResource extends AbstractResource {

	@Override
	public ResourceType getType() {
		return ResourceType.PARENT;
	}
}
