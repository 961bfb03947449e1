package com.tibco.bw.sharedresource.oerpconnection.design.service;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.ui.dialogs.PatternFilter;

/**
 * Filter of the schema section's tree: an API is shown when its name, or one of its paths, matches
 * the text typed in the filter.
 */
public class ServicePatternFilter extends PatternFilter {

	@Override
	protected boolean isLeafMatch(Viewer viewer, Object element) {
		if (element instanceof Service) {
			return wordMatches(((Service) element).getName());
		}
		if (element instanceof ServiceNode) {
			return wordMatches(((ServiceNode) element).getName());
		}
		return false;
	}
}
