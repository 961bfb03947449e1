/*
 * Progress callbacks for a migration run. reset and loadProject prepare it, then the project,
 * resource, shared resource and process phases each report started, advanced and completed.
 * getAdvanceCount reads the advance tally for each MigrationProgressPublisher.Type.
 */
package com.tibco.bw.tools.migrator.v6;

import com.tibco.bw.tools.migrator.v6.impl.MigrationProgressPublisher;
import com.tibco.bw.tools.migrator.v6.wizard.data.MigrationWizardContext;

public interface IMigrationProgressPublisher {
	
	
	void reset();
	
	void loadProject(MigrationWizardContext context, String title, String fileName);
	
	
	void projectMigrationStarted();
	
	void projectMigrationCompleted();
	
	void resourcesMigrationStarted();
	
	void resourcesMigrationCompleted();
	
	void resourcesMigrationAdvanced();
	
	void srMigrationStarted(boolean displayProgressBar);
	
	void srMigrationCompleted();
	
	void srMigrationAdvanced();
	
	void processMigrationStarted();
	
	void processMigrationCompleted();
	
	/**
	 * Each process advance carries the file and a success flag.
	 */
	void processMigrationAdvanced(String file, boolean status);
	
	void appProjectMigrationCompleted();
	
	void projectRefresh();

	void projectCreate();
	
	int getAdvanceCount(MigrationProgressPublisher.Type type);

	void projectMigrationAborted(String string);
}
