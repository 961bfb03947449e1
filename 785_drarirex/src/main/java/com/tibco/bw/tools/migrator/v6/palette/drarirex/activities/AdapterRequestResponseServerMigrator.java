/*
 * Turns one adapter request-response server activity into an IBEventInvocation model object, using
 * two calls that share instance fields. get6xPluginActivityType reads the adapter service from
 * property 11, derives a name from it with MigrationHelper, and asks the inherited getActivityType
 * for the activity type and schema reference, then stores all of them. migrateActivity reads those
 * fields, so it has to follow get6xPluginActivityType on the same instance. When no type is
 * stored, it returns null. The other interface methods return null or false.
 */
package com.tibco.bw.tools.migrator.v6.palette.drarirex.activities;

import com.tibco.bw.core.design.registry.model.BWActivityModelRegistry;
import com.tibco.bw.core.model.registry.activitymodel.BWActivityModelExtension;
import com.tibco.bw.design.api.BWActivityModelHelper;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.palette.drarirex.model.drarirex.IBEventInvocation;
import com.tibco.bw.palette.drarirex.model.drarirex.DrarirexFactory;
import com.tibco.bw.palette.drarirex.model.drarirex.DrarirexPackage;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.activity.AdpReqResSrvActyService;
import com.tibco.bw.tools.migrator.v6.palette.drarirex.pojo.IBSchema;
import com.tibco.bw.tools.migrator.v6.palette.drarirex.utils.MigrationHelper;
import com.tibco.pe.model.ActivityReport;

import java.util.Map;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;

public class AdapterRequestResponseServerMigrator extends ActivityCommonFunctionalities implements
		AdpReqResSrvActyService {

	/**
	 * Stored and returned by get6xPluginActivityType. A null value makes migrateActivity return
	 * null without building anything.
	 */
	private String activityType;
	private String schemaReference;
	/**
	 * Name derived from the adapter service. It is reused as the schema name and passed to
	 * setHttpPort.
	 */
	private String ibName;
	/**
	 * Info map from getActivityType, read again in migrateActivity for setHttpPort. It is not
	 * cleared at the start of get6xPluginActivityType, but when it is not reassigned, activityType
	 * stays null and migrateActivity stops before using it.
	 */
	private  Map<String,String> activityInfoMap;
	
	/**
	 * Returns null, so no 5.x adapter resource type is supplied here.
	 */
	@Override
	public String get5xAdapterResourceType(IMigrationContext migrationContext,
			ConfigProps configProps, ActivityReport activityReport, String groupName, String resourceName)
			throws UnSupportedMigrationException {
		return null;
	}

	@Override
	public String get6xAdditionalActivityType(IMigrationContext migrationContext,
			ConfigProps configProps, ActivityReport activityReport, String groupName, String resourceName)
			throws UnSupportedMigrationException {
		return null;
	}

	@Override
	public String get6xPluginActivityType(IMigrationContext migrationContext, ConfigProps configProps, ActivityReport activityReport, String groupName, String resourceName) throws UnSupportedMigrationException {
		
		// Cleared first so that a resource with no property 11, or with no info map, cannot reuse
		// the values of the previously migrated activity.
		activityType = null;
		schemaReference = null;
		ibName = null;
		String adapterService = configProps.getPropertyValueAsString((byte) 11);
		
		if(adapterService != null)
		{
			ibName = MigrationHelper.getCINameFromService(adapterService);
			activityInfoMap = getActivityType(migrationContext, adapterService, ibName);
			
			// A null map leaves activityType null, and null is then the value returned.
			if(activityInfoMap != null)
			{
				activityType = activityInfoMap.get("activityType");
				schemaReference = activityInfoMap.get("schemaReference");
			}			
		}
		
		return activityType;
		
	}

	@Override
	public EObject getAdditionalActivity(IMigrationContext migrationContext,
			ConfigProps configProps, ActivityReport activityReport, String groupName, String resourceName)
			throws UnSupportedMigrationException {
		return null;
	}

	@Override
	public org.eclipse.bpel.model.Process getAdditionalProcess(IMigrationContext migrationContext,
			org.eclipse.bpel.model.Process process, ConfigProps configProps, ActivityReport activityReport, String groupName,
			String resourceName) throws UnSupportedMigrationException {
		return null;
	}

	@Override
	public String getAdditionalProcessNcName(IMigrationContext migrationContext,
			ConfigProps configProps, ActivityReport activityReport, String groupName, String resourceName)
			throws UnSupportedMigrationException {
		return null;
	}

	/**
	 * Returns false, so no additional process is started for this activity.
	 */
	@Override
	public boolean isAdditionalProcessStartedRequired(IMigrationContext migrationContext,
			ConfigProps configProps, ActivityReport activityReport, String groupName, String resourceName)
			throws UnSupportedMigrationException {
		return false;
	}

	@Override
	public Map<Byte, EAttribute> migrateActivity(ConfigProps configProps,
			ActivityReport activityReport) throws UnSupportedMigrationException {
		return null;
	}

	@Override
	public EObject migrateActivity(IMigrationContext migrationContext, ConfigProps configProps, ActivityReport activityReport) throws UnSupportedMigrationException {
		EObject bwEvent = null;
		
		// Covers a type lookup that found nothing or was never run on this instance.
		if(activityType == null)
			return bwEvent;
		
		ILogger logger = migrationContext.getLogger();
		String activityName = configProps.getPropertyValueAsString((byte) 0);
		String processName = migrationContext.get5xProcessReport().getName();
		MigrationHelper.logMsg(logger, "INFO", "migration.subtask.createActivity.message", new Object[]{activityName, processName});
		
		IBEventInvocation ibEventInv = createIBEvent();
		MigrationHelper.logMsg(logger,"INFO","migration.subtask.createActivityProperties.message",new Object[]{activityName, processName});
		ibEventInv.setSchema(ibName);
		IBSchema schema = new IBSchema(ibName);
		
		// The schema node is built from the stored reference on the same IBSchema object that is
		// passed to XSD generation next.
		createIBSchemaNode(migrationContext, schema, schemaReference);

		manipulateSchemaAndGenerateXSD(ibName, migrationContext, configProps, schema);
		
		// Uses the info map and name stored by get6xPluginActivityType. The last argument names
		// the activity kind.
		setHttpPort(migrationContext, ibEventInv, activityInfoMap, ibName, "IBEventInvocation");
		
		bwEvent = ibEventInv;
		
		linkSharedResource(migrationContext, configProps, ibEventInv);
		MigrationHelper.logMsg(logger,"INFO","migration.subtask.createActivityComplete.message",new Object[]{activityName, processName});
		
		return bwEvent;
	}

	/**
	 * Prefers an instance from the model helper registered for the IBEventInvocation EClass. It
	 * falls back to the generated factory only when the registry extension has no helper.
	 */
	private IBEventInvocation createIBEvent()
	{
		IBEventInvocation ibRequest = null;
		
		 BWActivityModelExtension modelExtension = BWActivityModelRegistry.INSTANCE.getExtension(DrarirexPackage.eINSTANCE.getIBEventInvocation());
		 BWActivityModelHelper activityModelHelper = modelExtension.getModelHelper();
		 if(activityModelHelper != null){
			 ibRequest = (IBEventInvocation) activityModelHelper.createInstance();
		 }else{
			 ibRequest = DrarirexFactory.eINSTANCE.createIBEventInvocation();
		 }
		 
		return ibRequest;		
	}


}
