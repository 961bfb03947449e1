/*
 * Migrates an Update activity by building a SalesforceUpdate model through the shared base class
 * and copying the connection and WSDL settings onto it.
 */
package com.tibco.bw.tools.migrator.v6.palette.salesforce.activities;

import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.BwsalesforceFactory;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.BwsalesforcePackage;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceAbstractObject;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public class UpdateActivityMigrator extends SalesforceActivityMigrator{

	/**
	 * The connection is set on the returned model, while the WSDL path goes only to a project
	 * property; activityReport is not read.
	 */
	@Override
	public EObject migrateActivity(IMigrationContext context, ConfigProps configProps, ActivityReport activityReport)
			throws UnSupportedMigrationException {
		ILogger logger = context.getLogger();
		logger.info("Start to migrate Salesforce Update Activity...");
		SalesforceAbstractObject updateModel = createEObjectActivity(logger);
		// set paramaters for update activity model
		setSalesforceConnection(context, configProps, updateModel);
		setWsdlPathProperty(context, configProps);
		return updateModel;	
	}

	/**
	 * Supplies the EClass used to look up a registered model helper; getActivityEObject is the
	 * fallback when no helper exists.
	 */
	@Override
	protected EClass getActivityEClass() {
		return BwsalesforcePackage.eINSTANCE.getSalesforceUpdate();
	}

	@Override
	protected EObject getActivityEObject() {
		return BwsalesforceFactory.eINSTANCE.createSalesforceUpdate();
	}

}
