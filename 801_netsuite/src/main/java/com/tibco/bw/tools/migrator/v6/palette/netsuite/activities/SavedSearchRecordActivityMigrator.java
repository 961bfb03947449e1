/*
 * Builds the saved-search activity model from a legacy activity's configuration. It creates the
 * model instance and attaches the connection. It then copies the record category, subcategory,
 * search record and saved-search values, and parses a plain page size. The second migrateActivity
 * overload returns only a map from property key 24 to the page-size attribute, the same key whose
 * global-variable reference the first overload leaves unset. createSearchEObjectActivity,
 * getActivityEClass and getActivityEObject together decide how the model instance is made.
 */
package com.tibco.bw.tools.migrator.v6.palette.netsuite.activities;

import com.tibco.bw.core.design.registry.model.BWActivityModelRegistry;
import com.tibco.bw.core.model.registry.activitymodel.BWActivityModelExtension;
import com.tibco.bw.design.api.BWActivityModelHelper;
import com.tibco.bw.migration.IBw5xActivityTypeResourceReferenceMigrator;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.palette.netsuite.model.netsuite.InvokeSavedSearchRecord;
import com.tibco.bw.palette.netsuite.model.netsuite.NetsuiteFactory;
import com.tibco.bw.palette.netsuite.model.netsuite.NetsuitePackage;
import com.tibco.bw.palette.netsuite.model.netsuite.SearchAbstractObject;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public class SavedSearchRecordActivityMigrator extends
		NetsuiteActivityMigrator implements IBw5xActivityTypeResourceReferenceMigrator
{

    @Override
    public EObject migrateActivity(final IMigrationContext context,
            final ConfigProps configProps,
            final ActivityReport activityReport) throws UnSupportedMigrationException {
        ILogger logger = context.getLogger();
        logger.info("Start to migrate Nestuie SavedSearchRecord Activity... ");
     
        // The cast holds because both the registry lookup and the factory fallback are driven by
        // the InvokeSavedSearchRecord class that getActivityEClass and getActivityEObject return.
        final InvokeSavedSearchRecord activityModel = (InvokeSavedSearchRecord) createSearchEObjectActivity(logger);
       
        setNetsuiteConnection(context, configProps, activityModel);
  
        // These four values go into the model as they come, null included; only the page size
        // below is checked for blank text or a global-variable reference.
        String category = configProps.getPropertyValueAsString(
                (byte) 21);
        activityModel.setRecordCategory(category);
      
        String subCategory =  configProps.getPropertyValueAsString(
                (byte) 22);
        activityModel.setRecordSubCategory(subCategory);

        String record = configProps.getPropertyValueAsString(
                (byte) 23);
        activityModel.setSearchRecord(record);
        
        String savedSearches = configProps.getPropertyValueAsString(
                (byte) 25);
        activityModel.setSavedSearches(savedSearches);

        String pageSize = configProps.getPropertyValueAsString((byte) 24);

        // when set it as plain value , need to check if gv has been referenced
        if (pageSize != null && pageSize.trim().length() != 0
                && !MigrationUtils.isGlobalVariableReference(pageSize))
        {
            // A plain page size must parse as a decimal int: "100" gives 100, while "abc" throws
            // NumberFormatException and stops this migration. A blank value or a global-variable
            // reference leaves the page size unset here.
            activityModel.setPageSize(new Integer(pageSize));
        }
        return activityModel;
    }

    /**
     * The model helper registered for getActivityEClass is tried first, so the instance is built
     * the way the registry defines it. When the extension offers no helper, getActivityEObject
     * builds a bare instance from the package factory.
     */
    protected SearchAbstractObject createSearchEObjectActivity(ILogger logger)
    {
        logger.info("Creating EObject activity");
        BWActivityModelExtension modelExtension = BWActivityModelRegistry.INSTANCE
                .getExtension(getActivityEClass());
        BWActivityModelHelper activityModelHelper = modelExtension.getModelHelper();
        SearchAbstractObject activityModel = null;
        if (activityModelHelper != null)
        {
            activityModel = (SearchAbstractObject) activityModelHelper.createInstance();
        }
        else
        {
            activityModel = (SearchAbstractObject) getActivityEObject();
        }
        return activityModel;
          
    }
    @Override
    protected EClass getActivityEClass()
    {
        return NetsuitePackage.eINSTANCE.getInvokeSavedSearchRecord();
    }

    @Override
    protected EObject getActivityEObject()
    {
        return NetsuiteFactory.eINSTANCE.createInvokeSavedSearchRecord();
    }

    /**
     * Returns the attributes that are open to global-variable binding for this activity. Key 24
     * maps to PageSize, the same key whose value the first migrateActivity skips when it is a
     * global-variable reference. No other key is listed, so category, subcategory, record and
     * saved searches never appear in this map.
     */
    @Override
    public Map<Byte, EAttribute> migrateActivity(ConfigProps configProps,
            ActivityReport activityReport) throws UnSupportedMigrationException {
        Map<Byte, EAttribute> activityGVMap = new HashMap<Byte, EAttribute>();
        activityGVMap.put((byte) 24,
                NetsuitePackage.eINSTANCE.getInvokeSavedSearchRecord_PageSize());

        return activityGVMap;
    }

}
