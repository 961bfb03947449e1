/*
 * Turns one adapter subscriber activity into either an IBEventReceiver or a CIEventReceiver model
 * object, chosen by the activity type found for its adapter service. get6xPluginActivityType reads
 * the service from property 11, derives the name with MigrationHelper, and stores the activity
 * type, schema reference and info map returned through the inherited getActivityType.
 * migrateActivity depends on those fields, so it must follow get6xPluginActivityType on the same
 * instance, and it returns null when no type was stored. Both branches build a schema object,
 * generate XSD from it and link the shared resource. The remaining interface methods return null
 * or false.
 */
package com.tibco.bw.tools.migrator.v6.palette.drarirex.activities;

import com.tibco.bw.core.design.registry.model.BWActivityModelRegistry;
import com.tibco.bw.core.model.registry.activitymodel.BWActivityModelExtension;
import com.tibco.bw.design.api.BWActivityModelHelper;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.palette.drarirex.model.drarirex.CIEventReceiver;
import com.tibco.bw.palette.drarirex.model.drarirex.IBEventReceiver;
import com.tibco.bw.palette.drarirex.model.drarirex.DrarirexFactory;
import com.tibco.bw.palette.drarirex.model.drarirex.DrarirexPackage;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.activity.AdpSubActyService;
import com.tibco.bw.tools.migrator.v6.palette.drarirex.pojo.CISchema;
import com.tibco.bw.tools.migrator.v6.palette.drarirex.pojo.IBSchema;
import com.tibco.bw.tools.migrator.v6.palette.drarirex.utils.MigrationHelper;
import com.tibco.pe.model.ActivityReport;

import java.util.Map;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;

public class AdapterSubscriberActivityMigrator extends ActivityCommonFunctionalities implements AdpSubActyService {

	private String activityType;
	private String schemaReference;
	private String ciName;
	/**
	 * Kept from get6xPluginActivityType for setHttpPort in the IB branch and for the property
	 * setup in the CI branch. It is not cleared when property 11 is absent, but in that case
	 * activityType is null and neither branch reads it.
	 */
	private  Map<String,String> activityInfoMap;
	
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
	public String get6xPluginActivityType(IMigrationContext migrationContext,
			ConfigProps configProps, ActivityReport activityReport,
			String groupName, String resourceName)
			throws UnSupportedMigrationException {
		
		// Resetting stops values from the previously migrated activity surviving when property 11
		// is missing or getActivityType returns null.
		activityType = null;
		 schemaReference = null;
		 ciName=null;
		 String adapterService = configProps.getPropertyValueAsString((byte) 11);
		 
		if(adapterService!=null)
		{
			ciName = MigrationHelper.getCINameFromService(adapterService);
			activityInfoMap = getActivityType(migrationContext, adapterService, ciName);
			if(activityInfoMap !=null)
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

	@Override
	public boolean isAdditionalProcessStartedRequired(IMigrationContext migrationContext,
			ConfigProps configProps, ActivityReport activityReport, String groupName, String resourceName)
			throws UnSupportedMigrationException {
		return false;
	}

	/**
	 * Returns null. Only the overload that takes the migration context builds the activity.
	 */
	@Override
	public Map<Byte, EAttribute> migrateActivity(ConfigProps configProps,
			ActivityReport activityReport) throws UnSupportedMigrationException {
		return null;
	}

	@Override
	public EObject migrateActivity(IMigrationContext migrationContext,
			ConfigProps configProps, ActivityReport activityReport)
			throws UnSupportedMigrationException {
		EObject bwEvent = null;
		
		
		if(activityType == null)
			return bwEvent;
		
		// Read again because only the CI branch needs the full service string, while the type
		// lookup stored just the derived name.
		String adapterService = configProps.getPropertyValueAsString((byte) 11);		
		ILogger logger = migrationContext.getLogger();
		String activityName = configProps.getPropertyValueAsString((byte) 0);
		String processName = migrationContext.get5xProcessReport().getName();
		MigrationHelper.logMsg(logger, "INFO", "migration.subtask.createActivity.message", new Object[]{activityName, processName});
		
		// The comparison ignores case, so a stored type such as BW.DRARIREX.IBEVENTRECEIVER also
		// takes this branch. Any other non-null type falls through to the CI receiver below.
		if(activityType.equalsIgnoreCase("bw.drarirex.IBEventReceiver"))
		{	

			IBEventReceiver ibEventReceiver = createIBEventReceiverActivity();
			ibEventReceiver.setSchema(ciName);
			IBSchema schema= new IBSchema(ciName);
			
			// Built on the IBSchema object that XSD generation works on next, so this call comes
			// first.
			createIBSchemaNode(migrationContext, schema, schemaReference);

			manipulateSchemaAndGenerateXSD(ciName, migrationContext, configProps, schema);
			
			// This is the only branch that sets an HTTP port. The last argument names the activity
			// kind.
			setHttpPort(migrationContext, ibEventReceiver, activityInfoMap, ciName, "IBEventReceiver");

			bwEvent = ibEventReceiver;
			
			linkSharedResource(migrationContext, configProps, ibEventReceiver);
			
			MigrationHelper.logMsg(logger,"INFO","migration.subtask.createActivityComplete.message",new Object[]{activityName, processName});
			// Returning here keeps the CI steps below from running for an IB receiver.
			return bwEvent;
		}
		
		CIEventReceiver ciEventReceiver= createCIEventReceiverActivity();
		
		// Receives the full service string together with the derived name and the info map.
		setCIEventReceiverProperties(migrationContext, ciEventReceiver, adapterService, ciName, "CIEventReceiver", activityInfoMap);
		
		MigrationHelper.logMsg(logger,"INFO","migration.subtask.createActivityProperties.message",new Object[]{activityName, processName});
		
		// The CI receiver takes the same derived name as its schema, just as the IB receiver does.
		ciEventReceiver.setSchema(ciName);
		
		CISchema schema1= new CISchema(ciName);
		
		// Uses a CISchema rather than an IBSchema, but with the same reference and the same order:
		// the node first, then XSD generation.
		createCISchemaNode(migrationContext, schema1, schemaReference);
		
		manipulateSchemaAndGenerateXSD(ciName, migrationContext, configProps, schema1);

		bwEvent = ciEventReceiver;
		
		linkSharedResource(migrationContext, configProps, ciEventReceiver);
		
		MigrationHelper.logMsg(logger,"INFO","migration.subtask.createActivityComplete.message",new Object[]{activityName, processName});
		
		return bwEvent;
	}
	
	/**
	 * Prefers the model helper registered for the CIEventReceiver EClass. It falls back to the
	 * generated factory when the registry extension has none.
	 */
	private CIEventReceiver createCIEventReceiverActivity()
	{
		CIEventReceiver ciEventReceiver = null;
		
		 BWActivityModelExtension modelExtension = BWActivityModelRegistry.INSTANCE.getExtension(DrarirexPackage.eINSTANCE.getCIEventReceiver());
		 BWActivityModelHelper activityModelHelper = modelExtension.getModelHelper();
		 if(activityModelHelper != null){
			 ciEventReceiver = (CIEventReceiver) activityModelHelper.createInstance();
		 }else{
			 ciEventReceiver= DrarirexFactory.eINSTANCE.createCIEventReceiver();
		 }
		 
		return ciEventReceiver;		
	}
	
	/**
	 * Follows the same pattern for IBEventReceiver: the registered helper first, the generated
	 * factory otherwise.
	 */
	private IBEventReceiver createIBEventReceiverActivity()
	{
		IBEventReceiver ibEventReceiver = null;
		
		 BWActivityModelExtension modelExtension = BWActivityModelRegistry.INSTANCE.getExtension(DrarirexPackage.eINSTANCE.getIBEventReceiver());
		 BWActivityModelHelper activityModelHelper = modelExtension.getModelHelper();
		 if(activityModelHelper != null){
			 ibEventReceiver = (IBEventReceiver) activityModelHelper.createInstance();
		 }else{
			 ibEventReceiver= DrarirexFactory.eINSTANCE.createIBEventReceiver();
		 }
		 
		return ibEventReceiver;		
	}

}
