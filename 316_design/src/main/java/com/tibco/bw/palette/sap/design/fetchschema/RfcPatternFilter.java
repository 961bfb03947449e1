/*
 * Decides which tree rows pass the search text. An RFC row is matched on the text of column 0. A
 * BapiObject row is matched on the column-2 text of itself if it is a root, otherwise on that of
 * its parent, so each child row passes or fails with its parent's label. Any other element never
 * matches as a leaf.
 */
package com.tibco.bw.palette.sap.design.fetchschema;

import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.ui.dialogs.PatternFilter;

/**
 * Pattern filter to implement search functionality on the tree elements.
 *
 */

public class RfcPatternFilter extends PatternFilter {
	
	@Override
	protected boolean isLeafMatch(Viewer viewer, Object element) {
		boolean match = false;
		if (element instanceof BapiObject) {
			BapiObject bo = (BapiObject) element;
			ColumnLabelProvider lp = (ColumnLabelProvider) ((TreeViewer) viewer)
					.getLabelProvider(2);
			String text = "";
			if (bo.getIsRoot()) {
				text = lp.getText(element);
			} else {
				text = lp.getText(bo.getParent());
			}
			match |= wordMatches(text);
		} else if (element instanceof RFC) {
			ColumnLabelProvider lp = (ColumnLabelProvider) ((TreeViewer) viewer).getLabelProvider(0);
			String text = lp.getText(element);
			match |= wordMatches(text);
		}
		return match;
	}
	
}
