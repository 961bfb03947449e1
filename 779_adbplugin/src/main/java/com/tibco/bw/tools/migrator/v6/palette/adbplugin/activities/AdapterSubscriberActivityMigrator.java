/*
 * Migrates an adapter subscriber activity into a DataEventPoller activity of the ADB plugin. The
 * three-argument migrateActivity builds the poller and derives a shared-resource name and a
 * service name from the adapter service path. It then links the shared connection, copies the
 * publishing table and generates the schema. Next it sets the literal polling settings, taken from
 * the adapter's publisher definition and overridden by a JSON file when that file has a non-empty
 * value. The context, the JSON values and the poller are kept in fields, and the two-argument
 * migrateActivity reads them to turn settings that are global variable references into module
 * properties, so it must run second.
 */
package com.tibco.bw.tools.migrator.v6.palette.adbplugin.activities;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.core.design.registry.model.BWActivityModelRegistry;
import com.tibco.bw.core.model.registry.activitymodel.BWActivityModelExtension;
import com.tibco.bw.design.api.BWActivityModelHelper;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.palette.adbplugin.model.adbplugin.ADBPluginFactory;
import com.tibco.bw.palette.adbplugin.model.adbplugin.ADBPluginPackage;
import com.tibco.bw.palette.adbplugin.model.adbplugin.DataEventPoller;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.sharedresource.adbplugin.design.util.XSDCreateUtil;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.ADBPluginConnection;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.EventPoller;
import com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.activity.AdpSubActyService;
import com.tibco.bw.tools.migrator.v6.palette.adbplugin.Messages;
import com.tibco.bw.tools.migrator.v6.palette.adbplugin.json.ADBJsonConfigurationReader;
import com.tibco.bw.tools.migrator.v6.palette.adbplugin.utils.ADBMigrationConstants;
import com.tibco.bw.tools.migrator.v6.palette.adbplugin.utils.ADBMigratorUtil;
import com.tibco.pe.model.ActivityReport;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

import java.io.File;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;

/**
 * Fields carry state from one migrateActivity call to the other. If a call for another activity
 * comes in between, it overwrites the values that the first activity's second call reads.
 */
public class AdapterSubscriberActivityMigrator implements AdpSubActyService 
{
	/**
	 * Read from configuration property 0; it is used only in the log messages.
	 */
	private String activityName = null;
	/**
	 * The poller built by the last three-argument migrateActivity call; the two-argument overload
	 * attaches module properties to it.
	 */
	private DataEventPoller dataEventPollerActivity = null;
	/**
	 * Context saved by the three-argument migrateActivity, because the two-argument overload
	 * receives no context.
	 */
	private IMigrationContext iMigContext = null;
	/**
	 * JSON override values for "DataEventPoller", or null when the JSON file does not exist.
	 */
	private Map<String, String> jsonMap = null;

	/**
	 * Returns the new poller. It never returns null, even when the adapter service string yields
	 * no shared resource.
	 */
	public EObject migrateActivity(IMigrationContext iMigrationContext,
			ConfigProps configProps, ActivityReport activityReport)
			throws UnSupportedMigrationException 
	{
		iMigContext = iMigrationContext;
		activityName = configProps.getPropertyValueAsString((byte) 0);

		ILogger logger = iMigrationContext.getLogger();

		String logMsg = MessageFormat.format(Messages.getString("migration.subtask.createActivity.message"),activityName,iMigrationContext.get5xProcessReport().getName()); //$NON-NLS-1$ 
		logger.info(logMsg);
		
		// The poller is created before any parsing, so the settings below always have a target.
		DataEventPoller dataEventPoller = createDataEventPollerActivity();
		// The value is expected as a path, a '#' and a dotted name. For example, "/Sales
		// Data/Conn.adb#Pub.OrderSvc" gives the path "/Sales Data/Conn.adb" and the name
		// "Pub.OrderSvc".
		String adapterService = configProps.getPropertyValueAsString((byte) 11);
		String[] hashParts = adapterService.split("#");
		
		// String.split always returns at least one element, so this test always passes. Reading
		// hashParts[1] depends on the '#' being present.
		if(hashParts.length >0)
		{
			// The service name is the second dot segment: "Pub.OrderSvc" gives "OrderSvc", and
			// "A.B.C" gives "B".
			String[] dotParts = hashParts[1].split("\\.");
			String[] slashParts = hashParts[0].split("\\/");
			if(dotParts.length > 0 && slashParts.length > 0)
			{
				String serviceName = dotParts[1];
				// Using the example, slashParts is ["", "Sales Data", "Conn.adb"], so the resource
				// is "Conn" once ".adb" is removed.
				String resourceName = slashParts[slashParts.length - 1];
				if(resourceName.contains(".adb"))
				{
					resourceName = resourceName.replace(".adb", "");
				}
				// The folder is the segment just before the file: "Sales Data" becomes
				// "Sales-Data", which gives "Sales-Data.Conn".
				String folderName = slashParts[slashParts.length - 2];
				if(folderName.contains(" "))
				{
					folderName = folderName.replaceAll(" ", "-");
				}
				
				String sharedConfigName =   folderName + "." + resourceName;
				// This tests the unmodified segment. For a path such as "/Conn.adb" the folder is
				// empty, so the project name takes its place, as in "MyProj.Conn".
				if(slashParts[slashParts.length-2].equals(""))
				{
					String projectName = ADBMigratorUtil.getIProject(iMigrationContext).getName();
					sharedConfigName = projectName + "." + resourceName;
				}
				
				// Order matters here: the object picker must be set before setOldPubTableName,
				// which matches event pollers against it. The shared resource is looked up by
				// sharedConfigName, but the connection for the old table name is looked up by
				// resourceName only.
				linkSharedResource(iMigrationContext,sharedConfigName,dataEventPoller);
				dataEventPoller.setObjectPicker(serviceName);
				setOldPubTableName(iMigrationContext, resourceName, dataEventPoller);
				generateXsd(iMigrationContext,sharedConfigName);
			}
		}

		// This runs even when the adapter service path was not parsed. It also fills jsonMap,
		// which the second overload depends on.
		setDataEventPollerProperties(iMigrationContext, configProps, dataEventPoller);
		
		String logMsgComplete = MessageFormat.format(Messages.getString("migration.subtask.complete.message"),activityName,iMigrationContext.get5xProcessReport().getName()); //$NON-NLS-1$ 
		logger.info(logMsgComplete);
		// Saved last, so the second overload sees the fully configured poller.
		dataEventPollerActivity = dataEventPoller;
		return dataEventPoller;
	}

	//GetOldPubTableName property from NSR
	private void setOldPubTableName(IMigrationContext context,
			String resourceName, DataEventPoller dataEventPoller) 
	{
		// Leaves the old publishing table unset when no connection is found or no event poller
		// name equals the service name. The first match wins.
		ADBPluginConnection adbPluginConnection = ADBMigratorUtil.getADBConnectionResource(context, resourceName);
		if(adbPluginConnection != null)
		{
			for (EventPoller eventPoller : adbPluginConnection.getEventPoller()) 
			{
				if(eventPoller.getName().equals(dataEventPoller.getObjectPicker()))
				{
					dataEventPoller.setOldPubTableName(eventPoller.getPublishingTable());
					break;
				}
			}
		}
	}

	/**
	 * Does nothing if no named resource with this name exists in the project. Otherwise it casts
	 * the resource's configuration to ADBPluginConnection and generates the schema from it and its
	 * UUID.
	 */
	private void generateXsd(IMigrationContext context,
			String sharedConfigName) 
	{
		EObject eObject = ModelHelper.INSTANCE.getNamedResource(ADBMigratorUtil.getIProject(context), sharedConfigName);

		if(eObject != null)
		{
			NamedResource nsrResource = (NamedResource)eObject;
			ADBPluginConnection adbPluginConnection = (ADBPluginConnection) nsrResource.getConfiguration();
			XSDCreateUtil xsdCreateUtil = new XSDCreateUtil(ADBMigratorUtil.getIProject
					(context), adbPluginConnection.getUuid(),nsrResource.getConfiguration());
			xsdCreateUtil.generateXSD();
		}

	}

	/**
	 * Applies only values that are not global variable references; the two-argument
	 * migrateActivity handles the rest. Values read from the publisher node come first, and a
	 * non-empty JSON value replaces them.
	 */
	private void setDataEventPollerProperties(IMigrationContext context, ConfigProps configProps, DataEventPoller dataEventPoller)
	{
		
		//read json file
		File jsonFile = ADBMigratorUtil.getJSONFile(context);
		Map<String,String> jsonValues = null;
        // Without the JSON file, jsonValues stays null and only publisher node values are used.
        if(jsonFile.exists()){
            jsonValues = ADBJsonConfigurationReader.getActivityValuesFromJSON(jsonFile.getPath(), context, "DataEventPoller");
        }
        jsonMap = jsonValues;
		
		String adapterService = configProps.getPropertyValueAsString((byte) 11);
		if(adapterService!=null){
			// May be null when the adapter file is missing or no publisher has the service name.
			XiNode publisherNode = getPublisherNode(adapterService,context);
			
			String recordPerEvent = ADBMigratorUtil.getXiNodeValue(publisherNode, ADBMigrationConstants.P_GROUP_SIZE);
			if(jsonValues != null && !ADBMigratorUtil.isEmpty(jsonValues.get("RECORDPEREVENT"))){
				recordPerEvent = jsonValues.get("RECORDPEREVENT");
			}
			// Numeric settings are skipped when empty. Otherwise Integer.parseInt needs a plain
			// integer: "30" sets 30, but "30s" throws NumberFormatException.
			if(!ADBMigratorUtil.isEmpty(recordPerEvent) && !MigrationUtils.isGlobalVariableReference(recordPerEvent))
				dataEventPoller.setRecordPerEvent(Integer.parseInt(recordPerEvent));
			
			String pollingInterval = ADBMigratorUtil.getXiNodeValue(publisherNode, ADBMigrationConstants.P_POLLING_INTERVAL);
			if(jsonValues != null && !ADBMigratorUtil.isEmpty(jsonValues.get("POLLINGINTERVAL"))){
				pollingInterval = jsonValues.get("POLLINGINTERVAL");
			}
			if(!ADBMigratorUtil.isEmpty(pollingInterval) && !MigrationUtils.isGlobalVariableReference(pollingInterval))
				dataEventPoller.setPollingInterval(Integer.parseInt(pollingInterval));
			
			String maxRows = ADBMigratorUtil.getXiNodeValue(publisherNode, ADBMigrationConstants.P_POLLING_BATCH_SIZE);
			if(jsonValues != null && !ADBMigratorUtil.isEmpty(jsonValues.get("POLLINGBATCHSIZE"))){
				maxRows = jsonValues.get("POLLINGBATCHSIZE");
			}
			if(!ADBMigratorUtil.isEmpty(maxRows) && !MigrationUtils.isGlobalVariableReference(maxRows))
				dataEventPoller.setPollingBatchSize(Integer.parseInt(maxRows));

			String mutexName = ADBMigratorUtil.getXiNodeValue(publisherNode, ADBMigrationConstants.P_MUTEX_NAME);
			if(jsonValues != null && !ADBMigratorUtil.isEmpty(jsonValues.get("LOADMUTEXNAME"))){
				mutexName = jsonValues.get("LOADMUTEXNAME");
			}
			// Unlike the numeric settings, there is no emptiness check, so an empty or missing
			// mutex name is still applied.
			if(!MigrationUtils.isGlobalVariableReference(mutexName))
				dataEventPoller.setLoadMutexName(mutexName);

			String loadBalancing = ADBMigratorUtil.getXiNodeValue(publisherNode, ADBMigrationConstants.P_ENABLE_LOAD_BALANCING);
			if(jsonValues != null && !ADBMigratorUtil.isEmpty(jsonValues.get("LOADBALANCING"))){
				loadBalancing = jsonValues.get("LOADBALANCING");
			}
			// Boolean.parseBoolean returns true only for "true" in any case. Any other value,
			// including null, sets load balancing to false.
			if(!MigrationUtils.isGlobalVariableReference(loadBalancing))
				dataEventPoller.setLoadBalancing(Boolean.parseBoolean(loadBalancing));

			// The remaining settings have no publisher node counterpart and come only from the
			// JSON file.
			if(jsonValues != null && !ADBMigratorUtil.isEmpty(jsonValues.get("HINT"))){
				String hints = jsonValues.get("HINT");
				if(!MigrationUtils.isGlobalVariableReference(hints))
					dataEventPoller.setHint(hints);		
			}

			if(jsonValues != null && !ADBMigratorUtil.isEmpty(jsonValues.get("PUBAUTONF"))){
				String republishFRec = jsonValues.get("PUBAUTONF");
				if(!MigrationUtils.isGlobalVariableReference(republishFRec))
					dataEventPoller.setRepublishFRecord(Boolean.parseBoolean(republishFRec));
			}

			if(jsonValues != null && !ADBMigratorUtil.isEmpty(jsonValues.get("REPUBLISHSRECORD"))){
				String republishSRec = jsonValues.get("REPUBLISHSRECORD");
				if(!MigrationUtils.isGlobalVariableReference(republishSRec))
					dataEventPoller.setRepublishSRecord(Boolean.parseBoolean(republishSRec));
			}
			
			if(jsonValues != null && !ADBMigratorUtil.isEmpty(jsonValues.get("ORIGINALSCHEMA"))){
				String designTimeSchema = jsonValues.get("ORIGINALSCHEMA");
				if(!MigrationUtils.isGlobalVariableReference(designTimeSchema))
					dataEventPoller.setDesigntimeOtherSchema(designTimeSchema);
			}
			
			if(jsonValues != null && !ADBMigratorUtil.isEmpty(jsonValues.get("RUNTIMESCHEMA"))){
				String runTimeSchema = jsonValues.get("RUNTIMESCHEMA");
				if(!MigrationUtils.isGlobalVariableReference(runTimeSchema))
					dataEventPoller.setRuntimeOtherSchema(runTimeSchema);
			}
		}
	}

	/**
	 * Returns the publisher element whose name equals the second dot segment after '#', or null if
	 * the file or a matching publisher is missing.
	 */
	private XiNode getPublisherNode(String adapterService,IMigrationContext context) 
	{
		XiNode node = null;
		String[] entireString = adapterService.split("#");
		// The path part after the source directory is appended directly, so it is expected to
		// begin with a separator, as in "/Sales Data/Conn.adb".
		String filePath = context.getSourceDir()+entireString[0];
		String[] adpterServiceNameString = entireString[1].split("\\.");
		String adpterServiceName = adpterServiceNameString[1];
		File f = ADBMigratorUtil.getFile(filePath);
		if(f != null)
		{
			XiNode docNode = ADBMigratorUtil.getParsedFile(f);
			// The document's first child is taken as the root that holds the adapter element,
			// which holds the operations, which hold the publisher elements.
			XiNode repoElem = XiChild.getFirstChild(docNode);
			
			XiNode adapterElem = ADBMigratorUtil.getXiNodeChild(repoElem, ADBMigrationConstants.ADAPTER_EX_NAME);
			XiNode operationsElem = ADBMigratorUtil.getXiNodeChild(adapterElem, ADBMigrationConstants.OPERATIONS_EX_NAME);
			Iterator<?> iter = XiChild.getIterator(operationsElem, ADBMigrationConstants.PUBLISHER_EX_NAME);
			
			
			// There is no break, so when several publishers share the name, the last one is
			// returned.
			while (iter.hasNext()) 
			{
				XiNode node1 = (XiNode) iter.next();
				
				String subscriberName = ADBMigratorUtil.getXiNodeValue(node1, 
						ADBMigrationConstants.NODE_NAME);
				
				if(subscriberName.equals(adpterServiceName))
				{
					node = node1;
				}
			}
			
			return node;
		}
		
		return node;
	}

	/**
	 * Stores a reference to the shared resource named sharedConfigName under the property
	 * "adbConfigProperty" on the poller.
	 */
	private void linkSharedResource(IMigrationContext context, String sharedConfigName, DataEventPoller dataEventPoller)
	{
		String resourceRef = MigrationUtils.createResourceReference(context,
				sharedConfigName, "adbConfigProperty", ADBMigratorUtil.SHAREDRESOURCE_QNAME); //$NON-NLS-1$
		dataEventPoller.setAdbpluginResource(resourceRef);
	}

	/**
	 * This migrator never asks for an extra process, an extra activity or a resource type, so
	 * these methods return false or null.
	 */
	public boolean isAdditionalProcessStartedRequired(
			IMigrationContext iMigrationContext, ConfigProps configProps,
			ActivityReport activityReport, String processQname,String activityName) throws UnSupportedMigrationException {
		return false;
	}

	public EObject getAdditionalActivity(IMigrationContext iMigrationContext,
			ConfigProps configProps, ActivityReport activityReport,
			String processQname, String activityName) throws UnSupportedMigrationException {
		return null;
	}

	public String get6xAdditionalActivityType(IMigrationContext iMigrationContext,
			ConfigProps configProps, ActivityReport activityReport,
			String processQname, String activityName) throws UnSupportedMigrationException {
		return null;
	}

	/**
	 * Prefers the model helper registered for the DataEventPoller class, so that any defaults it
	 * applies are kept. It falls back to the plain EMF factory when no helper is registered.
	 */
	private DataEventPoller createDataEventPollerActivity() 
	{
		
		BWActivityModelExtension wsConsumerExtenion = BWActivityModelRegistry.INSTANCE
		.getExtension(ADBPluginPackage.eINSTANCE.getDataEventPoller());

		BWActivityModelHelper bwActivityHelper = wsConsumerExtenion.getModelHelper();

		DataEventPoller dataEventPoller = null;
		if (bwActivityHelper != null) 
		{

			dataEventPoller = (DataEventPoller) bwActivityHelper.createInstance();
		} 
		else 
		{

			dataEventPoller = ADBPluginFactory.eINSTANCE.createDataEventPoller();
		}
		return dataEventPoller;
	}

	public String getAdditionalProcessNcName(IMigrationContext iMigrationContext,
			ConfigProps configProps, ActivityReport activityReport,
			String processQname, String activityName) throws UnSupportedMigrationException {
		return null;
	}

	/**
	 * Must follow the three-argument migrateActivity for the same activity, since it reads
	 * iMigContext, jsonMap and dataEventPollerActivity. It repeats the same lookup and JSON
	 * override for each setting, but acts only on global variable references.
	 */
	public Map<Byte, EAttribute> migrateActivity(ConfigProps configProps,
			ActivityReport activityReport) throws UnSupportedMigrationException {
		String adapterService = configProps.getPropertyValueAsString((byte) 11);
		if(adapterService!=null){
			// The publisher file is parsed again here, because the node is not kept from the first
			// pass.
			XiNode publisherNode = getPublisherNode(adapterService,iMigContext);
			
			String recordPerEvent = ADBMigratorUtil.getXiNodeValue(publisherNode, ADBMigrationConstants.P_GROUP_SIZE);
			if(jsonMap != null && !ADBMigratorUtil.isEmpty(jsonMap.get("RECORDPEREVENT"))){
				recordPerEvent = jsonMap.get("RECORDPEREVENT");
			}
			// A reference becomes a module property on the saved poller, typed as an integer,
			// string or boolean primitive to match the setting.
			if(MigrationUtils.isGlobalVariableReference(recordPerEvent))
				ADBMigratorUtil.setModulePropertyForActivity(iMigContext, dataEventPollerActivity, 
						ADBPluginPackage.eINSTANCE.getDataEventPoller_RecordPerEvent(), recordPerEvent, 
						PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
			
			String pollingInterval = ADBMigratorUtil.getXiNodeValue(publisherNode, ADBMigrationConstants.P_POLLING_INTERVAL);
			if(jsonMap != null && !ADBMigratorUtil.isEmpty(jsonMap.get("POLLINGINTERVAL"))){
				pollingInterval = jsonMap.get("POLLINGINTERVAL");
			}
			if(MigrationUtils.isGlobalVariableReference(pollingInterval))
				ADBMigratorUtil.setModulePropertyForActivity(iMigContext, dataEventPollerActivity, 
						ADBPluginPackage.eINSTANCE.getDataEventPoller_PollingInterval(), pollingInterval, 
						PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
			
			String maxRows = ADBMigratorUtil.getXiNodeValue(publisherNode, ADBMigrationConstants.P_POLLING_BATCH_SIZE);
			if(jsonMap != null && !ADBMigratorUtil.isEmpty(jsonMap.get("POLLINGBATCHSIZE"))){
				maxRows = jsonMap.get("POLLINGBATCHSIZE");
			}
			if(MigrationUtils.isGlobalVariableReference(maxRows))
				ADBMigratorUtil.setModulePropertyForActivity(iMigContext, dataEventPollerActivity, 
						ADBPluginPackage.eINSTANCE.getDataEventPoller_PollingBatchSize(), maxRows, 
						PropertyTypeQnameConstants.INTEGER_PRIMITIVE);

			String mutexName = ADBMigratorUtil.getXiNodeValue(publisherNode, ADBMigrationConstants.P_MUTEX_NAME);
			if(jsonMap != null && !ADBMigratorUtil.isEmpty(jsonMap.get("LOADMUTEXNAME"))){
				mutexName = jsonMap.get("LOADMUTEXNAME");
			}
			if(MigrationUtils.isGlobalVariableReference(mutexName))
				ADBMigratorUtil.setModulePropertyForActivity(iMigContext, dataEventPollerActivity, 
						ADBPluginPackage.eINSTANCE.getDataEventPoller_LoadMutexName(), mutexName, 
						PropertyTypeQnameConstants.STRING_PRIMITIVE);

			String loadBalancing = ADBMigratorUtil.getXiNodeValue(publisherNode, ADBMigrationConstants.P_ENABLE_LOAD_BALANCING);
			if(jsonMap != null && !ADBMigratorUtil.isEmpty(jsonMap.get("LOADBALANCING"))){
				loadBalancing = jsonMap.get("LOADBALANCING");
			}
			if(MigrationUtils.isGlobalVariableReference(loadBalancing))
				ADBMigratorUtil.setModulePropertyForActivity(iMigContext, dataEventPollerActivity, 
						ADBPluginPackage.eINSTANCE.getDataEventPoller_LoadBalancing(), loadBalancing, 
						PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE);

			// As in the first pass, these settings come only from non-empty JSON values.
			if(jsonMap != null && !ADBMigratorUtil.isEmpty(jsonMap.get("HINT"))){
				String hint = jsonMap.get("HINT");
				if(MigrationUtils.isGlobalVariableReference(hint))
					ADBMigratorUtil.setModulePropertyForActivity(iMigContext, dataEventPollerActivity, 
							ADBPluginPackage.eINSTANCE.getDataEventPoller_Hint(), hint, 
							PropertyTypeQnameConstants.STRING_PRIMITIVE);
			}

			if(jsonMap != null && !ADBMigratorUtil.isEmpty(jsonMap.get("PUBAUTONF"))){
				String republishFRec = jsonMap.get("PUBAUTONF");
				if(MigrationUtils.isGlobalVariableReference(republishFRec))
					ADBMigratorUtil.setModulePropertyForActivity(iMigContext, dataEventPollerActivity, 
							ADBPluginPackage.eINSTANCE.getDataEventPoller_RepublishFRecord(), republishFRec, 
							PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE);
			}

			if(jsonMap != null && !ADBMigratorUtil.isEmpty(jsonMap.get("REPUBLISHSRECORD"))){
				String republishSRec = jsonMap.get("REPUBLISHSRECORD");
				if(MigrationUtils.isGlobalVariableReference(republishSRec))
					ADBMigratorUtil.setModulePropertyForActivity(iMigContext, dataEventPollerActivity, 
							ADBPluginPackage.eINSTANCE.getDataEventPoller_RepublishSRecord(), republishSRec, 
							PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE);
			}

			if(jsonMap != null && !ADBMigratorUtil.isEmpty(jsonMap.get("ORIGINALSCHEMA"))){
				String designTimeSchema = jsonMap.get("ORIGINALSCHEMA");
				if(MigrationUtils.isGlobalVariableReference(designTimeSchema))
					ADBMigratorUtil.setModulePropertyForActivity(iMigContext, dataEventPollerActivity, 
							ADBPluginPackage.eINSTANCE.getDataEventPoller_DesigntimeOtherSchema(), designTimeSchema, 
							PropertyTypeQnameConstants.STRING_PRIMITIVE);
			}
			
			if(jsonMap != null && !ADBMigratorUtil.isEmpty(jsonMap.get("RUNTIMESCHEMA"))){
				String runTimeSchema = jsonMap.get("RUNTIMESCHEMA");
				if(MigrationUtils.isGlobalVariableReference(runTimeSchema))
					ADBMigratorUtil.setModulePropertyForActivity(iMigContext, dataEventPollerActivity, 
							ADBPluginPackage.eINSTANCE.getDataEventPoller_RuntimeOtherSchema(), runTimeSchema, 
							PropertyTypeQnameConstants.STRING_PRIMITIVE);
			}
		}

		// Always returns null; the settings are applied through module properties instead of a
		// returned attribute map.
		return null;
	}

	/**
	 * The fixed activity type identifier for the created poller, independent of the arguments.
	 */
	public String get6xPluginActivityType(IMigrationContext iMigrationContext,
			ConfigProps configProps, ActivityReport activityReport,
			String processQname, String activityName) throws UnSupportedMigrationException {
		return "bw.adbplugin.dataeventpoller";
	}

	public String get5xAdapterResourceType(IMigrationContext iMigrationContext,
			ConfigProps configProps, ActivityReport activityReport,
			String processQname, String activityName) throws UnSupportedMigrationException {
		return null;
	}

	public org.eclipse.bpel.model.Process getAdditionalProcess(IMigrationContext iMigrationContext,
			org.eclipse.bpel.model.Process process, ConfigProps configProps,
			ActivityReport activityReport, String processQname,
			String activityName) throws UnSupportedMigrationException {
		return null;
	}
}
