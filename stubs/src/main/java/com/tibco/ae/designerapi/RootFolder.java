// Stand-in for the older designer's project tree root (the designer is not here): the project's name; no resources are open.
package com.tibco.ae.designerapi;

public class RootFolder {

	private final String name;

	private final DesignerResourceStore resourceStore;

	public RootFolder(String name, DesignerResourceStore resourceStore) {
		this.name = name;
		this.resourceStore = resourceStore;
	}

	public DesignerResourceStore getResourceStore() {
		return resourceStore;
	}

	public String getName() {
		return name;
	}

	/** The project's open resources of that type: none, with no designer. */
	public AEResource[] getResourcesOfType(String type) {
		return new AEResource[0];
	}
}
