/*
 * Marks a resource as a folder by reporting FOLDER from getType, which picks its icon.
 */
package com.tibco.bw.tools.migrator.v6.wizard.data;

public class FolderResource extends AbstractResource {

	@Override
	public ResourceType getType() {
		return ResourceType.FOLDER;
	}
}
