/*
 * Viewer filter that keeps a String element when its lowercased text starts with the search text.
 * Every element passes until setSearchText is called.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.batchrequest;

import java.util.regex.Pattern;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

public class TextPatternFilter extends ViewerFilter 
{
    private String searchString;

    /**
     * A null argument becomes "null" through String.valueOf, so it keeps elements starting with
     * "null" instead of clearing the filter.
     */
    public void setSearchText(String s) {
        // Appending ".*" makes the match a case-insensitive prefix match; the text itself is matched
        // literally.
        this.searchString = Pattern.quote(String.valueOf(s).toLowerCase())+".*";
    }

    public boolean select(Viewer viewer, Object parentElement, Object element) {
        if (searchString == null || searchString.length() == 0) {
            return true;
        }
        // Each element is cast to String, so the viewer must hold only strings; a null element is
        // filtered out.
        if (element != null && ((String)element).toLowerCase().matches(searchString)) {
            return true;
        }	     
        return false;
    }
}
