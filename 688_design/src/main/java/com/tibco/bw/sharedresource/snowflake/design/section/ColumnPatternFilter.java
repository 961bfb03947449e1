package com.tibco.bw.sharedresource.snowflake.design.section;

import com.tibco.bw.sharedresource.snowflake.design.SnowflakeEntity;

import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.ui.dialogs.PatternFilter;

/**
 * Filter using a column's label provider to perform matches. If the text
 * supplied by the label provider matches, the element is made visible
 */
public class ColumnPatternFilter extends PatternFilter
{
	/** Column to match against */
	private int filterColumn; 
	
	/**
	 * Construct a new Filter against a specific column in the tree 
	 * 
	 * @param filterColumn Column to match against	
	 */
	public ColumnPatternFilter(int filterColumn)
	{
		this.filterColumn = filterColumn;
	}

	
	/*
	 * Try to match the pattern against the element's text as supplied by the label provider
	 */
	protected boolean isLeafMatch(Viewer viewer, Object element)
	{
		boolean isMatch = false;
		// Only SnowflakeEntity rows are tested here; any other element never matches on its own
		// text.
		boolean isLeaf = element instanceof SnowflakeEntity;
		if(isLeaf)
		{
			//get relevant label provider and match
			TreeViewer treeViewer = (TreeViewer) viewer;
			// Assumes a TreeViewer whose column at filterColumn has a ColumnLabelProvider,
			// otherwise the casts throw ClassCastException.
			ColumnLabelProvider labelProvider = (ColumnLabelProvider) treeViewer.getLabelProvider(filterColumn);
		
			// The pattern sees exactly what the column shows, so changing that label provider
			// changes what the filter finds.
			String labelText = labelProvider.getText(element);		//get the text
			isMatch |= wordMatches(labelText);						//update isMatch from text
		}
		return isMatch;
	}

	@Override
	public String toString()
	{
		return "EntityPatternFilter [filterColumn=" + filterColumn + "]";
	}
	
}
