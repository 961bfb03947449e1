// Stand-in for the designer's workspace index, as the resources plug-in creates it. The index is
// built on demand from the loaded models (IndexerService.query), so a new working copy needs no
// work of its own.
package com.tibco.xpd.resources.internal.indexer;

import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.indexer.IndexerService;

public class IndexerServiceImpl extends IndexerService {

	public void initialiseIndexer(WorkingCopy workingCopy) {
	}
}
