package com.tibco.bw.sharedresource.saphanadb.odata.design.provider;

import com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.Entity;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

/** The properties of the entity that the details page shows; none for any other input. */
public class DetailsPageContentProvider implements IStructuredContentProvider {

	public Object[] getElements(Object inputElement) {
		return inputElement instanceof Entity ? ((Entity) inputElement).getProperties().toArray() : new Object[0];
	}

	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}
}
