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

	/** The folder of the project's root with that name, whose children are its files; null when there is none. */
	public AEResource getChild(final String childName) throws com.tibco.objectrepo.ObjectRepoException {
		final com.tibco.objectrepo.vfile.VFile dir = resourceStore.getVFileFactory().get("/" + childName);
		if (!(dir instanceof com.tibco.objectrepo.vfile.VFileDirectory)) {
			return null;
		}
		AEResource folder = new AEResource() {
			public String getResourceType() {
				return "folder";
			}

			public AEResource[] getChildren() {
				java.util.List<AEResource> children = new java.util.ArrayList<AEResource>();
				try {
					for (java.util.Iterator<com.tibco.objectrepo.vfile.VFile> i = ((com.tibco.objectrepo.vfile.VFileDirectory) dir).getChildren(); i.hasNext();) {
						final com.tibco.objectrepo.vfile.VFile f = i.next();
						AEResource child = new AEResource() {
							public String getResourceType() {
								return f.getName().substring(f.getName().lastIndexOf('.') + 1);
							}
						};
						child.setURI("/" + childName + "/" + f.getName());
						children.add(child);
					}
				} catch (com.tibco.objectrepo.ObjectRepoException e) {
					throw new IllegalStateException(e.getMessage(), e);
				}
				return children.toArray(new AEResource[0]);
			}
		};
		folder.setURI("/" + childName);
		return folder;
	}
}
