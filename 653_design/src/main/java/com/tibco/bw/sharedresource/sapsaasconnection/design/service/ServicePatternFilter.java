package com.tibco.bw.sharedresource.sapsaasconnection.design.service;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.ui.dialogs.PatternFilter;

/** Keeps the APIs and their nodes whose name matches the text typed above the tree. */
public class ServicePatternFilter extends PatternFilter {

	@Override
	protected boolean isLeafMatch(Viewer viewer, Object element) {
		if (element instanceof Service) {
			return wordMatches(((Service) element).getName());
		}
		return element instanceof ServiceNode && wordMatches(((ServiceNode) element).getName());
	}
}
