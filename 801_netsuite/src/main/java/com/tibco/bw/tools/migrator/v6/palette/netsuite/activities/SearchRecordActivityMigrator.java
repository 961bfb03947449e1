/*
 * Builds the search-record activity model from a legacy activity's configuration. It copies record
 * category, subcategory, search record, an optional record type and a plain page size onto a fresh
 * SearchRecord. The instance comes from the registry's model helper when one exists, or from the
 * package factory otherwise. The second migrateActivity overload maps only key 24 to the Pagesize
 * attribute, pairing with the global-variable case the first overload skips.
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
import com.tibco.bw.palette.netsuite.model.netsuite.NetsuiteFactory;
import com.tibco.bw.palette.netsuite.model.netsuite.NetsuitePackage;
import com.tibco.bw.palette.netsuite.model.netsuite.SearchAbstractObject;
import com.tibco.bw.palette.netsuite.model.netsuite.SearchRecord;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public class SearchRecordActivityMigrator extends NetsuiteActivityMigrator
		implements IBw5xActivityTypeResourceReferenceMigrator {

	@Override
	public EObject migrateActivity(IMigrationContext context,
			ConfigProps configProps, ActivityReport activityReport)
			throws UnSupportedMigrationException {

        ILogger logger = context.getLogger();
        logger.info("Start to migrate Netsuite SearchRecord Activity... ");
     
        // The cast is valid because both creation paths use the SearchRecord class that
        // getActivityEClass and getActivityEObject return.
        final SearchRecord activityModel = (SearchRecord) createSearchEObjectActivity(logger);
       
        setNetsuiteConnection(context, configProps, activityModel);
  
        // Category, subcategory and search record are stored even when null or blank; only record
        // type and page size are filtered.
        String category = configProps.getPropertyValueAsString(
                (byte) 21);
        activityModel.setRecordCategory(category);
      
        String subCategory =  configProps.getPropertyValueAsString(
                (byte) 22);
        activityModel.setRecordSubCategory(subCategory);

        String record = configProps.getPropertyValueAsString(
                (byte) 23);
        activityModel.setSearchRecord(record);

        String recordType = configProps.getPropertyValueAsString(
                (byte) 26);
        // A null or whitespace-only record type leaves the model's own value in place instead of
        // overwriting it with an empty string.
        if (recordType!=null&&recordType.trim().length()!=0)
        {
            activityModel.setRecordType(recordType);
        }
       
        String pageSize = configProps.getPropertyValueAsString((byte) 24);

        // when set it as plain value , need to check if gv has been referenced
        if (pageSize != null && pageSize.trim().length() != 0
                && !MigrationUtils.isGlobalVariableReference(pageSize))
        {
            // A plain value such as "50" becomes 50. Non-numeric text throws
            // NumberFormatException. A blank value or a global-variable reference is skipped and
            // leaves Pagesize unset.
            activityModel.setPagesize(new Integer(pageSize));
        }
        return activityModel;

	}

    /**
     * Asks the registry extension for getActivityEClass for its model helper and builds through
     * it. If there is no helper, it falls back to getActivityEObject from the package factory.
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
        return NetsuitePackage.eINSTANCE.getSearchRecord();
    }

    @Override
    protected EObject getActivityEObject()
    {
        return NetsuiteFactory.eINSTANCE.createSearchRecord();
    }
    /**
     * Returns the single attribute that can bind to a global variable here: key 24 maps to
     * Pagesize, the same key whose global-variable value the other migrateActivity leaves unset.
     */
    @Override
    public Map<Byte, EAttribute> migrateActivity(ConfigProps configProps,
            ActivityReport activityReport) throws UnSupportedMigrationException {
        Map<Byte, EAttribute> activityGVMap = new HashMap<Byte, EAttribute>();
        activityGVMap.put((byte) 24,
                NetsuitePackage.eINSTANCE.getSearchRecord_Pagesize());

        return activityGVMap;
    }
}
