/*
 * Sorter for the navigator whose compare treats every pair of elements as equal, so the viewer
 * keeps the content provider's order.
 */
package com.tibco.bw.sharedresource.smartmapper.design.navigator;

import java.text.Collator;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;

public class NavigatorSorter extends ViewerSorter
{

    public NavigatorSorter()
    {
    }

    public NavigatorSorter(Collator collator)
    {
        super(collator);
    }

    @Override
	public int compare(Viewer viewer, Object e1, Object e2)
    {
        return 0;
    }
}
