/*
 * Migrates a BW5 Salesforce Retrieve activity to a BW6 model created by createSalesforceRetrieve,
 * following the same steps as the other Salesforce activity migrators. Unlike them, it keeps the
 * model as SalesforceAbstractObject and needs no cast, since the object from createEObjectActivity
 * is assignable to that type directly. The model is passed to setSalesforceConnection before
 * setWsdlPathProperty runs with just the context and config props, and the finished model is
 * returned.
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

/**
 * Provide the capability to migrate the Salesforce BW5 Retrieve activity to BW6 model.
 */
public class RetrieveActivityMigrator extends SalesforceActivityMigrator{

    /** 
     * @see com.tibco.bw.migration.IBw5xActivityTypeMigrator#migrateActivity(IMigrationContext
     * , ConfigProps, ActivityReport)
     */
    public EObject migrateActivity(IMigrationContext context
                                 , ConfigProps configProps
                                 , ActivityReport report) throws UnSupportedMigrationException {
        
        /* Log message, for logger level: INFO-level */ 
        ILogger logger = context.getLogger();
        logger.info("Start to migrate Salesforce Retrieve Activity... ");
        
        /* Activity Model. */
        SalesforceAbstractObject activeModel = null;
        
        /* Create activity model instance of EObject. */
        activeModel = createEObjectActivity(logger);
        
   
        /** Set Salesforce connection property. */
        setSalesforceConnection(context, configProps, activeModel);
        
        /* Set WSDL Path Property. */
        setWsdlPathProperty(context, configProps);
        
        // The caller receives the model as a plain EObject; its concrete class is whatever
        // createEObjectActivity produced, and it is not checked here.
        return activeModel;
    }

	/**
	 * @see com.tibco.bw.tools.migrator.v6.palette.salesforce.activities.SalesforceActivityMigrator#getActivityEClass()
	 */
	@Override
    protected EClass getActivityEClass() {
        return BwsalesforcePackage.eINSTANCE.getSalesforceRetrieve();
    }
    
    /** 
     * @see com.tibco.bw.tools.migrator.v6.palette.salesforce.activities.SalesforceActivityMigrator#getActivityEObject() 
     */
    @Override
    protected EObject getActivityEObject() {
        // The factory result is held as SalesforceAbstractObject, which compiles only because the
        // retrieve type is a subtype of it.
        SalesforceAbstractObject object = BwsalesforceFactory.eINSTANCE.createSalesforceRetrieve();
        return object;
    }
}
