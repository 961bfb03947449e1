/*
 * Filters tree viewer rows by testing the pattern against the text that one chosen column's label
 * provider shows for an element, so only that column's displayed text decides whether a leaf
 * matches.
 */
package com.tibco.bw.sharedresource.saphanadb.jdbc.design;

import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.ui.dialogs.PatternFilter;

/**
 * Picks out filter data from the given column of the tree viewer for filtering
 * its content.
 */
public class ColumnPatternFilter extends PatternFilter {

    /**
     * Index of the viewer column whose label text is matched, fixed when the filter is created.
     */
    private int filterColumn;

    public ColumnPatternFilter(int column) {
        super();
        this.filterColumn = column;
    }

    @Override
    protected boolean isLeafMatch(Viewer viewer, Object element) {
        boolean isMatch = false;
        // Elements of any other type never match as leaves here and return false.
        if (element instanceof SapHanaDbEntity) {
            // The viewer must be a TreeViewer whose label provider for this column is a
            // ColumnLabelProvider, or these casts throw ClassCastException.
            TreeViewer ptv = (TreeViewer)viewer;
            ColumnLabelProvider labelProvider = (ColumnLabelProvider)ptv.getLabelProvider(filterColumn);
            String labelText = labelProvider.getText(element);
            isMatch |= wordMatches(labelText);
        }
        return isMatch;
    }

    @Override
    public String toString() {
        return "EntityPatternFilter [filterColumn=" + filterColumn + "]";
    }

}
