package com.tibco.bw.sharedresource.s4hanaconnection.design;

import java.util.List;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * The schema section's tree: the list of services at its root, each with the entity set nodes read
 * when it is selected.
 */
public class SchemaContentProvider implements ITreeContentProvider {

	@Override
	public void dispose() {
	}

	@Override
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

	@Override
	public Object[] getChildren(Object obj) {
		if (obj instanceof S4Service) {
			return ((S4Service) obj).getChildren().toArray();
		}
		return null;
	}

	@Override
	public Object[] getElements(Object obj) {
		if (obj instanceof List<?>) {
			return ((List<?>) obj).toArray();
		}
		return null;
	}

	@Override
	public Object getParent(Object obj) {
		return null;
	}

	@Override
	public boolean hasChildren(Object obj) {
		return obj instanceof S4Service && !((S4Service) obj).getChildren().isEmpty();
	}
}
