package com.tibco.bw.sharedresource.amazonredshift.design.sections;

import com.tibco.bw.palette.amazonredshift.common.RedshiftEntity;

import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.ui.dialogs.PatternFilter;

/**
 * The Class ColumnPatternFilter.
 */
public class ColumnPatternFilter extends PatternFilter{

	/** The filter column. */
	private int filterColumn;
	
	/**
	 * Instantiates a new column pattern filter.
	 *
	 * @param col the col
	 */
	public ColumnPatternFilter(final int col){
		// Index into the tree's columns whose label text is matched. It must name a column that
		// has a label provider.
		this.filterColumn = col;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.ui.dialogs.PatternFilter#isLeafMatch(org.eclipse.jface.viewers.Viewer, java.lang.Object)
	 */
	@Override
	protected boolean isLeafMatch(final Viewer viewer, final Object element) {
		// Only RedshiftEntity elements can match. Any other element returns false.
		boolean isMatch = false;
		if(element instanceof RedshiftEntity){
			final TreeViewer asTreeViewer = (TreeViewer) viewer;
	        // Assumes the viewer is a TreeViewer and this column's provider is a
	        // ColumnLabelProvider. Anything else throws ClassCastException.
	        final ColumnLabelProvider labelProvider = (ColumnLabelProvider) asTreeViewer.getLabelProvider(this.filterColumn);
	        final String labelText = labelProvider.getText(element);
	        isMatch |= wordMatches(labelText);
		}
		return isMatch;
	}
	
	/**
	 * String representation of the filter.
	 *
	 * @return the string
	 */
	@Override
	public String toString() {
		return "EntityPatternFilter [filterColumn=" + this.filterColumn + "]";
	}
}
