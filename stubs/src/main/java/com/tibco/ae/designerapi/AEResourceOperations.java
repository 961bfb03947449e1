// Stand-in for the older designer's resource look-up (the designer is not here): a project path names a file of the project.
package com.tibco.ae.designerapi;

import com.tibco.objectrepo.ObjectRepoException;

public final class AEResourceOperations {

	private AEResourceOperations() {
	}

	/**
	 * The resource of the document's project at that path; null when no file is there.
	 *
	 * @param open whether the designer should open the resource (no designer: ignored)
	 */
	/** The resource at that path, looked up from a resource of the project. */
	public static AEResource resolveResourceReferenceFor(AEResource from, String path, boolean open) throws ObjectRepoException {
		return resolveResourceReferenceFor(path, from.getDesignerDocument(), open);
	}

	public static AEResource resolveResourceReferenceFor(String path, DesignerDocument doc, boolean open) throws ObjectRepoException {
		if (doc.getResourceStore() == null || doc.getResourceStore().getVFileFactory().get(path) == null) {
			return null;
		}
		final String type = path.substring(path.lastIndexOf('.') + 1);
		AEResource resource = new AEResource() {
			public String getResourceType() {
				return type;
			}
		};
		resource.setURI(path);
		resource.setDesignerDocument(doc);
		return resource;
	}
}
