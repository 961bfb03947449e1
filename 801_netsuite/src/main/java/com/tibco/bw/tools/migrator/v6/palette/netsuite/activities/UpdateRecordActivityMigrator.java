/*
 * Converts a legacy update-record activity into the UpdateRecord model. The instance comes from
 * the inherited createEObjectActivity and the connection is attached. The values under keys 21, 22
 * and 23 then become record category, subcategory and record. getActivityEClass and
 * getActivityEObject name the model class that the inherited code builds.
 */
package com.tibco.bw.tools.migrator.v6.palette.netsuite.activities;

import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.palette.netsuite.model.netsuite.NetsuiteFactory;
import com.tibco.bw.palette.netsuite.model.netsuite.NetsuitePackage;
import com.tibco.bw.palette.netsuite.model.netsuite.UpdateRecord;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public class UpdateRecordActivityMigrator extends NetsuiteActivityMigrator  {

    @Override
    public EObject migrateActivity(IMigrationContext context, ConfigProps configProps,
            ActivityReport activityReport) throws UnSupportedMigrationException {
        ILogger logger = context.getLogger();
        logger.info("Start to migrate Netsuite Update Activity...");
        final UpdateRecord activityModel = (UpdateRecord) createEObjectActivity(logger);

        setNetsuiteConnection(context, configProps, activityModel);

        // All three values are copied without blank or global-variable checks, so null or a "%%"
        // reference is stored as-is.
        String category = configProps
                .getPropertyValueAsString((byte) 21);
        activityModel.setRecordCategory(category);

        String subCategory = configProps
                .getPropertyValueAsString((byte) 22);
        activityModel.setRecordSubCategory(subCategory);

        String record = configProps.getPropertyValueAsString((byte) 23);
        activityModel.setRecord(record);

        return activityModel;
    }
    @Override
    protected EClass getActivityEClass() {
        return NetsuitePackage.eINSTANCE.getUpdateRecord();
    }

    @Override
    protected EObject getActivityEObject() {
        return NetsuiteFactory.eINSTANCE.createUpdateRecord();
    }

}
