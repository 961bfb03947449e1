package com.tibco.bw.tools.migrator.v6.composite.application.generator.impl;

import com.tibco.xpd.resources.IWorkingCopyCreationListener;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.XpdResourcesPlugin;
import com.tibco.xpd.resources.internal.indexer.IndexerServiceImpl;

/**
 *
 * Implementation of the {@link IWorkingCopyCreationListener}
 * interface. A {@link Bw6MigratorToolWorkingCopyCreationListener} object is used to receive
 * notification of working copy creation.
 *
 */
public class Bw6MigratorToolWorkingCopyCreationListener implements IWorkingCopyCreationListener {

	/**
	 * Registration happens in the constructor, so creating an instance is enough to start
	 * receiving working copy notifications.
	 */
	Bw6MigratorToolWorkingCopyCreationListener() {
		XpdResourcesPlugin.getDefault().addWorkingCopyCreationListener(this, true);
	}

	/* (non-Javadoc)
	 * @see com.tibco.xpd.resources.IWorkingCopyCreationListener#workingCopyCreated(com.tibco.xpd.resources.WorkingCopy)
	 */
	public void workingCopyCreated(WorkingCopy wc) {
		// The double cast forces the service to the implementation class; any other implementation
		// fails here with ClassCastException. A null service skips initialisation.
		IndexerServiceImpl service = (IndexerServiceImpl) (Object) XpdResourcesPlugin.getDefault()
				.getIndexerService();
		if (service != null) {
			service.initialiseIndexer(wc);
		}
	}
}
