// Stand-in for the older designer's process helpers: a resource's configuration view name, a document's repository.
package com.tibco.ae.processapi;

import com.tibco.ae.designerapi.AEResource;
import com.tibco.ae.designerapi.DesignerDocument;
import com.tibco.bw.store.RepoAgent;

public final class BWUtilities {

	private BWUtilities() {
	}

	/** The name under which the document keeps the resource's configuration form. */
	public static String getConfigurationViewName(AEResource resource) {
		return resource.getResourceType() + ".Configuration";
	}

	public static RepoAgent getRepoAgent(DesignerDocument document) {
		return document.getRepoAgent();
	}
}
