/*
 * Turns a NetSuite delete-record activity's settings into a DeleteRecord model object. The base
 * class creates the object and links the connection property, then category, subcategory and
 * record name are copied as read, with null kept as null.
 */
package com.tibco.bw.tools.migrator.v6.palette.netsuite.activities;

import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.palette.netsuite.model.netsuite.DeleteRecord;
import com.tibco.bw.palette.netsuite.model.netsuite.NetsuiteFactory;
import com.tibco.bw.palette.netsuite.model.netsuite.NetsuitePackage;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.tools.migrator.v6.palette.netsuite.NetsuiteConfigProps;
import com.tibco.pe.model.ActivityReport;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public class DeleteRecordActivityMigrator extends NetsuiteActivityMigrator {
	
	public DeleteRecordActivityMigrator() {
		super();
	}

	@Override
	public EObject migrateActivity(IMigrationContext context, ConfigProps configProps, ActivityReport activityReport) throws UnSupportedMigrationException {
		ILogger logger = context.getLogger();
		logger.info("Start to migrate Netsuite Delete Activity...");
		// The cast relies on getActivityEClass and getActivityEObject below both naming
		// DeleteRecord, since createEObjectActivity builds from them.
		DeleteRecord createModel = (DeleteRecord) createEObjectActivity(logger);
		
		// Must run on the new model before it is returned; when the connection value is null the
		// shared connection is not set.
		setNetsuiteConnection(context, configProps, createModel);
		
		String category = configProps.getPropertyValueAsString(NetsuiteConfigProps.NETSUITE_RECORD_CATEGORY);
		createModel.setRecordCategory(category);
		
		String subCategory = configProps.getPropertyValueAsString(NetsuiteConfigProps.NETSUITE_RECORD_SUBCATEGORY);
		createModel.setRecordSubCategory(subCategory);
		
		String record = configProps.getPropertyValueAsString(NetsuiteConfigProps.NETSUITE_RECORD);
		createModel.setRecord(record);
		
		return createModel;
	}
	
	@Override
	protected EClass getActivityEClass() {
		return NetsuitePackage.eINSTANCE.getDeleteRecord();
	}
	
	@Override
	protected EObject getActivityEObject() {
		return NetsuiteFactory.eINSTANCE.createDeleteRecord();
	}
	

}
