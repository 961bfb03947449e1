// Stand-in for the designer's index contribution: the index items of a working copy's model.
package com.tibco.xpd.resources.indexer;

import com.tibco.xpd.resources.WorkingCopy;

import java.beans.PropertyChangeEvent;
import java.util.Collection;

public interface WorkingCopyIndexProvider {

	Collection<IndexerItem> getIndexItems(WorkingCopy workingCopy);

	/** Whether the working copy's change makes its items be read again. */
	boolean isAffectingEvent(PropertyChangeEvent event);
}
