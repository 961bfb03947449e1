/*
 * Turns a BW5 Salesforce Create activity into a BW6 SalesforceCreate model by filling in the hooks
 * of SalesforceActivityMigrator. migrateActivity logs a start message, builds the model with the
 * inherited createEObjectActivity, hands it to setSalesforceConnection with the context and config
 * props, then records the WSDL path property, in that order, and returns the model. The two
 * overrides give the parent class the SalesforceCreate EClass and a freshly made SalesforceCreate
 * object.
 */
package com.tibco.bw.tools.migrator.v6.palette.salesforce.activities;

import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.BwsalesforceFactory;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.BwsalesforcePackage;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceCreate;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * Provide the capability to migrate the Salesforce BW5 Create activity to BW6 model.
 */
public class CreateActivityMigrator extends SalesforceActivityMigrator{

    /** 
     * @see com.tibco.bw.migration.IBw5xActivityTypeMigrator#migrateActivity(IMigrationContext
     * , ConfigProps, ActivityReport)
     */
    public EObject migrateActivity(IMigrationContext context
                                 , ConfigProps configProps
                                 , ActivityReport report) throws UnSupportedMigrationException {
     /* Log message, for logger level: INFO-level */
        ILogger logger = context.getLogger();
        logger.info("Start to migrate Salesforce Create Activity...");
        /* Activity Model. */
        SalesforceCreate activeModel = null;
        
        /* Create activity model instance of EObject. */
        activeModel = (SalesforceCreate) createEObjectActivity(logger);
        
        /** Set Salesforce connection property. */
        setSalesforceConnection(context, configProps, activeModel);
        
        /** Set WSDL Path Property. */
        setWsdlPathProperty(context, configProps);
        
        // The cast above fails with ClassCastException unless the inherited creation method yields
        // a SalesforceCreate; the WSDL path step gets only the context and config props, so it is
        // not handed this model.
        return activeModel;
    }

	/**
	 * @see com.tibco.bw.tools.migrator.v6.palette.salesforce.activities.SalesforceActivityMigrator#getActivityEClass()
	 */
	@Override
    protected EClass getActivityEClass() {
        return BwsalesforcePackage.eINSTANCE.getSalesforceCreate();
    }
    
    /** 
     * @see com.tibco.bw.tools.migrator.v6.palette.salesforce.activities.SalesforceActivityMigrator#getActivityEObject() 
     */
    @Override
    protected EObject getActivityEObject() {
        // Each call returns a new object.
        SalesforceCreate object = BwsalesforceFactory.eINSTANCE.createSalesforceCreate();
        return object;
    }

}
