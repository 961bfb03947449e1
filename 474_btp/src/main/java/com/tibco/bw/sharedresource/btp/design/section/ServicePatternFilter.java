package com.tibco.bw.sharedresource.btp.design.section;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.ui.dialogs.PatternFilter;

/** Keeps the service instances whose name matches the text typed above the tree. */
public class ServicePatternFilter extends PatternFilter {

	@Override
	protected boolean isLeafMatch(Viewer viewer, Object element) {
		return element instanceof BtpService && wordMatches(((BtpService) element).getInstanceName());
	}
}
