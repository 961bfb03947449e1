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

	/** The report of the process that holds the resource: with no process open here, one of no activities, named by the resource's path. */
	public static com.tibco.pe.model.ProcessReport getProcessReportFor(AEResource resource) {
		return new com.tibco.pe.model.ProcessReport(getRepoAgent(resource.getDesignerDocument()), resource.getURI());
	}

	public static RepoAgent getRepoAgent(DesignerDocument document) {
		return document.getRepoAgent();
	}
}
