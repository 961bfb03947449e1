/*
 * Tree content provider whose input is a List: the top-level elements are the list's items, and
 * each Service expands into its own children list.
 */
package com.tibco.bw.sharedresource.sapsaasconnection.design.provider;

import com.tibco.bw.sharedresource.sapsaasconnection.design.service.Service;

import java.util.List;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class SchemaContentProvider implements ITreeContentProvider{

	@Override
	public void dispose() {
		
	}

	@Override
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		
	}

	@Override
	public Object[] getChildren(Object obj) {
		if (obj instanceof Service) {
			Service svc = (Service) obj;
			return svc.getChildren().toArray();
		}
		return null;
	}

	@Override
	public Object[] getElements(Object obj) {
		// Input that is not a List yields null rather than an empty array.
		if (obj instanceof List<?>) {
			@SuppressWarnings("rawtypes") List result = (List) obj;
			return result.toArray();
		}
		return null;
	}

	@Override
	public Object getParent(Object obj) {
		// No element reports a parent, and elements that are not a Service report null children
		// and false from hasChildren.
		return null;
	}

	@Override
	public boolean hasChildren(Object obj) {
		if (obj instanceof Service) {
			Service svc = (Service) obj;
			return !svc.getChildren().isEmpty();
		}
		return false;
	}
}
