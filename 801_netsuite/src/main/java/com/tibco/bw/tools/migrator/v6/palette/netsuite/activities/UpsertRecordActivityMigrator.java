/*
 * Turns a legacy upsert-record activity into the UpsertRecord model. It uses the inherited
 * createEObjectActivity and setNetsuiteConnection, then copies the values under keys 21, 22 and 23
 * into record category, subcategory and record. The two overrides at the end supply the class and
 * factory instance for UpsertRecord.
 */
package com.tibco.bw.tools.migrator.v6.palette.netsuite.activities;

import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.palette.netsuite.model.netsuite.NetsuiteFactory;
import com.tibco.bw.palette.netsuite.model.netsuite.NetsuitePackage;
import com.tibco.bw.palette.netsuite.model.netsuite.UpsertRecord;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public class UpsertRecordActivityMigrator extends NetsuiteActivityMigrator {

    @Override
    public EObject migrateActivity(IMigrationContext context, ConfigProps configProps,
            ActivityReport activityReport) throws UnSupportedMigrationException {
        ILogger logger = context.getLogger();
        logger.info("Start to migrate Netsuite Upsert Activity...");
        final UpsertRecord activityModel = (UpsertRecord) createEObjectActivity(logger);

        setNetsuiteConnection(context, configProps, activityModel);

        // None of these values is trimmed, checked for blanks or resolved as a global variable;
        // whatever the configuration holds, null included, lands in the model.
        String category = configProps
                .getPropertyValueAsString((byte) 21);
        activityModel.setRecordCategory(category);

        String subCategory = configProps
                .getPropertyValueAsString((byte) 22);
        activityModel.setRecordSubCategory(subCategory);

        String record = configProps
                .getPropertyValueAsString((byte) 23);
        activityModel.setRecord(record);

        return activityModel;
    }

    @Override
    protected EClass getActivityEClass() {
        return NetsuitePackage.eINSTANCE.getUpsertRecord();
    }

    @Override
    protected EObject getActivityEObject() {
        return NetsuiteFactory.eINSTANCE.createUpsertRecord();
    }

}
