// Stand-in for the designer's shared-resource viewer filter (com.tibco.bw.sharedresource.common.design.viewer): only what the project calls.
package com.tibco.bw.sharedresource.common.design.viewer;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;

/** Offers, of the shared resources that a field lists for a model object, those that the subclass accepts. */
public abstract class SharedResourceViewerFilter extends ViewerFilter {

	private final EObject context;

	public SharedResourceViewerFilter(EObject context) {
		this.context = context;
	}

	/** The model object whose field lists the resources. */
	protected EObject getContext() {
		return context;
	}

	@Override
	public boolean select(Viewer viewer, Object parentElement, Object element) {
		return !(element instanceof NamedResource) || accept((NamedResource) element);
	}

	protected abstract boolean accept(NamedResource sharedResource);
}
