/*
 * Index matcher that accepts a working copy only when the text after the last dot of its
 * lower-cased name is sblobject.
 */
package com.tibco.bw.sharedresource.siebel.design.wc;

import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.indexer.IndexResourceMatcher;

public class SiebelObjectResourceMatcher implements IndexResourceMatcher {

	public boolean accept(WorkingCopy workingCopy) {
		String name = workingCopy.getName().toLowerCase();
        // A name with no dot gives an empty extension, which never matches.
        String ext = name.lastIndexOf('.') >= 0 ? name.substring(name.lastIndexOf('.') + 1) : ""; //$NON-NLS-1$
        return "sblObject".toLowerCase().equals(ext);
	}
}
