/*
 * Processor-based refactoring bound to one ActivityMigrationProcessor, which it returns with its
 * concrete type so callers can use it without a cast.
 */
package com.tibco.bw.refactoring.palette.sap2s4hanacloud;

import org.eclipse.core.runtime.Assert;
import org.eclipse.ltk.core.refactoring.participants.ProcessorBasedRefactoring;

public class ActivityMigration extends ProcessorBasedRefactoring {

    protected ActivityMigrationProcessor migrationProcessor;

    public ActivityMigration(ActivityMigrationProcessor migrationProcessor) {
        super(migrationProcessor);
        Assert.isNotNull(migrationProcessor);
        this.migrationProcessor = migrationProcessor;
    }

    @Override
    public ActivityMigrationProcessor getProcessor() {
        return migrationProcessor;
    }

}
