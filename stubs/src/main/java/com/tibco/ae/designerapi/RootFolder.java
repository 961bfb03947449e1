// Stand-in for the older designer's project tree root (the designer is not here): the project's name; no resources are open.
package com.tibco.ae.designerapi;

public class RootFolder {

	private final String name;

	private final DesignerResourceStore resourceStore;

	DesignerDocument document;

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

	public DesignerDocument getDesignerDocument() {
		return document;
	}

	/** The project's root has no folder above it. */
	public RootFolder getParent() {
		return null;
	}

	/** The folders and files at the project's root: a folder as a DesignerFolder. */
	public AEResource[] getChildren() throws com.tibco.objectrepo.ObjectRepoException {
		java.util.List<AEResource> children = new java.util.ArrayList<AEResource>();
		for (java.util.Iterator<com.tibco.objectrepo.vfile.VFile> i = resourceStore.getVFileFactory().getRootDirectory().getChildren(); i.hasNext();) {
			final com.tibco.objectrepo.vfile.VFile f = i.next();
			AEResource child;
			if (f instanceof com.tibco.objectrepo.vfile.VFileDirectory) {
				child = new DesignerFolder(f.getName());
			} else {
				child = new AEResource() {
					public String getResourceType() {
						return f.getName().substring(f.getName().lastIndexOf('.') + 1);
					}
				};
				child.setURI("/" + f.getName());
			}
			child.setDesignerDocument(document);
			children.add(child);
		}
		return children.toArray(new AEResource[0]);
	}

	/** Adds the folder at the project's root, creating its folder on disk. */
	public void addResource(DesignerFolder folder) {
		new java.io.File(resourceStore.getVFileFactory().getRoot(), folder.getURI()).mkdirs();
		folder.setDesignerDocument(document);
	}

	/** Writes the project folder's own file: its content is written as it changes here. */
	public void updateVFile() {
	}

	/** The project's properties, kept by its store. */
	public com.tibco.ae.designerapi.collections.DesignerPropertiesResource getProjectProperties() {
		return resourceStore.getProjectProperties();
	}

	public String getProjectProperty(String name) {
		return resourceStore.getProjectProperties().getProperty(name);
	}

	public void setProjectProperty(String name, String value) {
		resourceStore.getProjectProperties().setValue(name, value);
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
