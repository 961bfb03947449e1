// Stand-in for the designer's search for references to a resource in the workspace (the designer is not rebuilt): the
// host has no workspace of other resources, so the search finds no references.
package com.tibco.amf.tools.composite.resources.ui.internal.refs;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.search.ui.ISearchQuery;

public class ReferencesSearchQuery implements ISearchQuery {
	private final URI target;
	private final ReferencesSearchResult result = new ReferencesSearchResult(this);
	private String label;

	public ReferencesSearchQuery(URI target, Object scope) {
		this.target = target;
	}

	public IStatus run(IProgressMonitor monitor) {
		return Status.OK_STATUS;
	}

	public String getLabel() {
		return label != null ? label : "References to " + target;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public boolean canRerun() {
		return true;
	}

	public boolean canRunInBackground() {
		return true;
	}

	public ReferencesSearchResult getSearchResult() {
		return result;
	}
}
