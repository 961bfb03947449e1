/*
 * Turns one invoke adapter request-response activity into a CIRequestResponse model object.
 * get6xPluginActivityType reads the adapter service from property 11, derives the name with
 * MigrationHelper, and stores the activity type and schema reference found through the inherited
 * getActivityType. migrateActivity builds the object from those fields, so it must follow
 * get6xPluginActivityType on the same instance, and it returns null when no type was stored. No
 * HTTP port or extra receiver properties are set here, so the info map stays a local variable. The
 * remaining interface methods return null or false.
 */
package com.tibco.bw.tools.migrator.v6.palette.drarirex.activities;

import com.tibco.bw.core.design.registry.model.BWActivityModelRegistry;
import com.tibco.bw.core.model.registry.activitymodel.BWActivityModelExtension;
import com.tibco.bw.design.api.BWActivityModelHelper;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.palette.drarirex.model.drarirex.CIRequestResponse;
import com.tibco.bw.palette.drarirex.model.drarirex.DrarirexFactory;
import com.tibco.bw.palette.drarirex.model.drarirex.DrarirexPackage;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.activity.AdpInvAdpReqResActyService;
import com.tibco.bw.tools.migrator.v6.palette.drarirex.pojo.CISchema;
import com.tibco.bw.tools.migrator.v6.palette.drarirex.utils.MigrationHelper;
import com.tibco.pe.model.ActivityReport;

import java.util.Map;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;

public class InvokeRequestResponseActivityMigrator extends ActivityCommonFunctionalities implements AdpInvAdpReqResActyService {

	/**
	 * Set and returned by get6xPluginActivityType. A null value makes migrateActivity return null.
	 */
	private String activityType;
	private String schemaReference;
	/**
	 * Derived from the adapter service. It becomes both the activity's schema name and the
	 * CISchema name.
	 */
	private String ciName;

	@Override
	public String get5xAdapterResourceType(IMigrationContext migrationContext,
			ConfigProps configProps, ActivityReport activityReport, String groupName, String resourceName)
			throws UnSupportedMigrationException {
		return null;
	}

	@Override
	public String get6xPluginActivityType(IMigrationContext migrationContext,
			ConfigProps configProps, ActivityReport activityReport,
			String groupName, String resourceName)
			throws UnSupportedMigrationException {
		
		// Cleared first so a missing property 11 or a null info map cannot leave the previous
		// activity's values behind.
		activityType = null;
		 schemaReference = null;
		 ciName=null;
		 String adapterService = configProps.getPropertyValueAsString((byte) 11);
		 
		if(adapterService!=null)
		{
			ciName = MigrationHelper.getCINameFromService(adapterService);
			Map<String,String> activityInfoMap = getActivityType(migrationContext, adapterService, ciName);
			// With a null map, both fields stay null and the method returns null.
			if(activityInfoMap !=null)
			{
				activityType = activityInfoMap.get("activityType");
				schemaReference = activityInfoMap.get("schemaReference");
			}
		}
			
		return activityType;
	}

	@Override
	public EObject migrateActivity(IMigrationContext migrationContext, ConfigProps configProps, ActivityReport activityReport) throws UnSupportedMigrationException {		
		// Nothing is built if the type lookup found nothing or has not run on this instance.
		if(activityType == null)
			return null;	
		
		ILogger logger = migrationContext.getLogger();
		String activityName = configProps.getPropertyValueAsString((byte) 0);	
		String processName = migrationContext.get5xProcessReport().getName();
		MigrationHelper.logMsg(logger, "INFO", "migration.subtask.createActivity.message", new Object[]{activityName, processName});
		
		CIRequestResponse ciRequestResponse= createCIRequestResponseActivity();

		MigrationHelper.logMsg(logger,"INFO","migration.subtask.createActivityProperties.message",new Object[]{activityName, processName});		

		ciRequestResponse.setSchema(ciName);
		CISchema schema1= new CISchema(ciName);
		
		// Builds the schema node from the stored reference on the same CISchema object that XSD
		// generation receives next.
		createCISchemaNode(migrationContext, schema1, schemaReference);
		
		manipulateSchemaAndGenerateXSD(ciName, migrationContext, configProps, schema1);

		// Linking happens once the schema steps are done, just before the completion message.
		linkSharedResource(migrationContext, configProps, ciRequestResponse );
		MigrationHelper.logMsg(logger,"INFO","migration.subtask.createActivityComplete.message",new Object[]{activityName, processName});
		
		return ciRequestResponse;
	}
	
	/**
	 * Prefers an instance from the model helper registered for the CIRequestResponse EClass. The
	 * generated factory is used only when the registry extension has no helper.
	 */
	private CIRequestResponse createCIRequestResponseActivity()
	{
		CIRequestResponse ciRequestResponse = null;
		
		 BWActivityModelExtension modelExtension = BWActivityModelRegistry.INSTANCE.getExtension(DrarirexPackage.eINSTANCE.getCIRequestResponse());
		 BWActivityModelHelper activityModelHelper = modelExtension.getModelHelper();
		 
		 if(activityModelHelper != null){
			 ciRequestResponse = (CIRequestResponse) activityModelHelper.createInstance();
		 }else{
			 ciRequestResponse= DrarirexFactory.eINSTANCE.createCIRequestResponse();
		 }
		 
		return ciRequestResponse;		
	}	

	
/**
 * Returns null, so no additional activity type is produced.
 */
@Override
public String get6xAdditionalActivityType(IMigrationContext migrationContext,
			ConfigProps configProps, ActivityReport activityReport, String groupName, String resourceName)
			throws UnSupportedMigrationException {
		return null;
	}

	@Override
	public EObject getAdditionalActivity(IMigrationContext migrationContext,
			ConfigProps configProps, ActivityReport activityReport, String groupName, String resourceName)
			throws UnSupportedMigrationException {
		return null;
	}

	@Override
	public org.eclipse.bpel.model.Process getAdditionalProcess(IMigrationContext migrationContext, org.eclipse.bpel.model.Process process,
			ConfigProps configProps, ActivityReport activityReport, String groupName, String resourceName)
			throws UnSupportedMigrationException {
		return null;
	}

	@Override
	public String getAdditionalProcessNcName(IMigrationContext migrationContext,
			ConfigProps configProps, ActivityReport activityReport, String groupName, String resourceName)
			throws UnSupportedMigrationException {
		return null;
	}

	/**
	 * Returns false, so no additional process is started.
	 */
	@Override
	public boolean isAdditionalProcessStartedRequired(IMigrationContext migrationContext,
			ConfigProps configProps, ActivityReport activityReport, String groupName, String resourceName)
			throws UnSupportedMigrationException {
		return false;
	}

	/**
	 * Returns null. Building is done by the overload that takes the migration context.
	 */
	@Override
	public Map<Byte, EAttribute> migrateActivity(ConfigProps configProps,
			ActivityReport activityReport) throws UnSupportedMigrationException {
		return null;
	}	
	
}
