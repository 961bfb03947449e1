package com.tibco.bw.sharedresource.s4hanaconnection.design;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.ui.dialogs.PatternFilter;

/** Keeps the services and their nodes whose name matches the text typed above the schema tree. */
public class ServicePatternFilter extends PatternFilter {

	@Override
	protected boolean isLeafMatch(Viewer viewer, Object element) {
		if (element instanceof S4Service) {
			return wordMatches(((S4Service) element).getName());
		}
		return element instanceof S4ServiceNode && wordMatches(((S4ServiceNode) element).getName());
	}
}
