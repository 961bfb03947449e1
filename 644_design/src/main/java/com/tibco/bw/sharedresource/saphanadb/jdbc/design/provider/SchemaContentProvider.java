package com.tibco.bw.sharedresource.saphanadb.jdbc.design.provider;

import java.util.List;

import org.eclipse.jface.viewers.ITreeContentProvider;

/**
 * The connection's entities (a list of SapHanaDbEntity) as the rows of the schema tree: each a
 * leaf.
 */
public class SchemaContentProvider implements ITreeContentProvider {

	@Override
	public Object[] getElements(Object inputElement) {
		return inputElement instanceof List ? ((List<?>) inputElement).toArray() : new Object[0];
	}

	@Override
	public Object[] getChildren(Object parentElement) {
		return new Object[0];
	}

	@Override
	public Object getParent(Object element) {
		return null;
	}

	@Override
	public boolean hasChildren(Object element) {
		return false;
	}
}
