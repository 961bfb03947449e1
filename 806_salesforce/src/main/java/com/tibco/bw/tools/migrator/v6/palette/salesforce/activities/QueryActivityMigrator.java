/*
 * Produces a BW6 SalesforceQuery model from a BW5 Salesforce Query activity, reusing the flow
 * shared by the Salesforce activity migrators. migrateActivity gets the logger from the context,
 * creates the model via the inherited createEObjectActivity and casts it to SalesforceQuery,
 * passes it to setSalesforceConnection together with the context and config props, then calls
 * setWsdlPathProperty with the context and config props alone. The overrides supply the
 * SalesforceQuery EClass from the package singleton and a new SalesforceQuery from the factory.
 */
package com.tibco.bw.tools.migrator.v6.palette.salesforce.activities;

import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.BwsalesforceFactory;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.BwsalesforcePackage;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceQuery;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * Provide the capability to migrate the Salesforce BW5 Query activity to BW6 model.
 */
public class QueryActivityMigrator extends SalesforceActivityMigrator{

    /** 
     * @see com.tibco.bw.migration.IBw5xActivityTypeMigrator#migrateActivity(IMigrationContext
     * , ConfigProps, ActivityReport)
     */
    public EObject migrateActivity(IMigrationContext context
                                 , ConfigProps configProps
                                 , ActivityReport report) throws UnSupportedMigrationException {
        
        /* Log message, for logger level: INFO-level */ 
        ILogger logger = context.getLogger();
        logger.info("Start to migrate Salesforce Query Activity...");
        
        /* Activity Model. */
        SalesforceQuery activeModel = null;
        
        /* Create activity model instance of EObject. */
        activeModel = (SalesforceQuery) createEObjectActivity(logger);
        
        /** Set Salesforce connection Property. */
        setSalesforceConnection(context, configProps, activeModel);
        
        /** Set WSDL Path Property. */
        setWsdlPathProperty(context, configProps);
        
        // Any UnSupportedMigrationException declared by the signature would come from the
        // inherited calls, since nothing in this method throws it directly.
        return activeModel;
    }

	/**
	 * @see com.tibco.bw.tools.migrator.v6.palette.salesforce.activities.SalesforceActivityMigrator#getActivityEClass()
	 */
	@Override
    protected EClass getActivityEClass() {
        return BwsalesforcePackage.eINSTANCE.getSalesforceQuery();
    }
    
    /** 
     * @see com.tibco.bw.tools.migrator.v6.palette.salesforce.activities.SalesforceActivityMigrator#getActivityEObject() 
     */
    @Override
    protected EObject getActivityEObject() {
        // EMF factory creation, so a distinct object each time.
        SalesforceQuery object = BwsalesforceFactory.eINSTANCE.createSalesforceQuery();
        return object;
    }
}
