/*
 * Keeps a library visible only when its own label matches, through isLeafMatch, never because a
 * loaded object matches; objects are not filtered.
 */
package com.tibco.bw.palette.as400.design.control;

import com.tibco.bw.palette.as400.design.as400data.AS400Library;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.ui.dialogs.PatternFilter;

/**
 * Filters libraries by the pattern; all other elements stay visible.
 */
public class AS400PatternFilter extends PatternFilter{
    @Override
	public boolean isElementVisible(Viewer viewer, Object element) {

	    if (element instanceof AS400Library) {
	    	boolean b = isLeafMatch(viewer, element);
		    return b;
	    }else {
	    	return true;
	    }
	}
}
