// Stand-in for the designer's index contribution filter: the working copies that an index provider reads.
package com.tibco.xpd.resources.indexer;

import com.tibco.xpd.resources.WorkingCopy;

public interface IndexResourceMatcher {

	boolean accept(WorkingCopy workingCopy);
}
