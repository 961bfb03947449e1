/*
 * Converts an adapter publish activity into an ADB plugin DataMerger activity. The context-taking
 * migrateActivity builds the DataMerger, derives a shared configuration name from the adapter
 * service reference, links that shared resource, sets the object picker and generates the XSD. It
 * then applies literal settings taken from a JSON configuration file and from the matching
 * subscriber element of the adapter resource file. The context, the JSON map and the finished
 * DataMerger are kept in fields, and the two-argument migrateActivity reads them to register
 * global variable references as module properties, so it relies on the context-taking overload
 * having run first on the same instance.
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
import com.tibco.bw.palette.adbplugin.model.adbplugin.DataMerger;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.sharedresource.adbplugin.design.util.XSDCreateUtil;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.ADBPluginConnection;
import com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.activity.AdpPub2AdpActyService;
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

public class PublishToAdapterActivityMigrator implements AdpPub2AdpActyService {

	/**
	 * Set from property 0 by the context-taking migrateActivity and used only in its start and
	 * completion log messages.
	 */
	private String activityName = null;
	/**
	 * Assigned as the last step of the context-taking migrateActivity; the two-argument overload
	 * attaches module properties to it, so it is null until that call has finished.
	 */
	private DataMerger dataMergerActivity = null;
	/**
	 * Saved by the context-taking migrateActivity because the two-argument overload has no context
	 * parameter of its own.
	 */
	private IMigrationContext iMigContext = null;
	/**
	 * Activity values read from the JSON configuration file under the DataMerger key; null when
	 * the file does not exist, in which case every JSON-driven setting is skipped in both passes.
	 */
	private Map<String, String> jsonMap = null;

	/**
	 * The adapter-side hooks here return null or false; among them only get6xPluginActivityType
	 * supplies a value.
	 */
	public String get5xAdapterResourceType(IMigrationContext context, ConfigProps configProps,
			ActivityReport activityProcess, String processName, String activityName)
			throws UnSupportedMigrationException {
		return null;
	}

	public String get6xAdditionalActivityType(IMigrationContext context, ConfigProps configProps,
			ActivityReport activityProcess, String processName, String activityName)
			throws UnSupportedMigrationException {
		return null;
	}

	public String get6xPluginActivityType(IMigrationContext context, ConfigProps configProps,
			ActivityReport activityProcess, String processName, String activityName)
			throws UnSupportedMigrationException {

		// Type identifier of the DataMerger activity that takes the place of the publish activity.
		return "bw.adbplugin.datamerger";

	}

	public EObject getAdditionalActivity(IMigrationContext context, ConfigProps configProps,
			ActivityReport activityProcess, String processName, String activityName)
			throws UnSupportedMigrationException {
		return null;
	}

	public String getAdditionalProcessNcName(IMigrationContext context, ConfigProps configProps,
			ActivityReport activityProcess, String processName, String activityName)
			throws UnSupportedMigrationException {
		return null;
	}

	public boolean isAdditionalProcessStartedRequired(IMigrationContext context, ConfigProps configProps,
			ActivityReport activityProcess, String processName, String activityName)
			throws UnSupportedMigrationException {
		return false;
	}

	/**
	 * Second pass: for each setting whose value is a global variable reference, registers a module
	 * property of the matching primitive type on the stored DataMerger instead of setting a
	 * literal. It returns null in every case.
	 */
	public Map<Byte, EAttribute> migrateActivity(ConfigProps configProps, ActivityReport activityProcess)
			throws UnSupportedMigrationException {

		// property 11 holds the adapter service reference
		String adapterService = configProps.getPropertyValueAsString((byte) 11);
		// Without an adapter service reference no module property is registered.
		if (adapterService != null) {

			// The subscriber element is looked up again from the resource file, using the context
			// saved by the first pass.
			XiNode subscriberNode = getSubscriberNode(adapterService, iMigContext);

			// Each JSON key is handled on its own: an absent or empty entry is skipped, and
			// literal values are skipped because setDBMergerProperties already set them on the
			// activity.
			if (jsonMap != null && !ADBMigratorUtil.isEmpty(jsonMap.get("TIMEOUT"))) {
				String timeout = jsonMap.get("TIMEOUT");
				if (MigrationUtils.isGlobalVariableReference(timeout)) {
					ADBMigratorUtil.setModulePropertyForActivity(iMigContext, dataMergerActivity,
							ADBPluginPackage.eINSTANCE.getDataMerger_Timeout(), timeout,
							PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
				}
			}
			if (jsonMap != null && !ADBMigratorUtil.isEmpty(jsonMap.get("UPSERT"))) {
				String upsert = jsonMap.get("UPSERT");
				if (MigrationUtils.isGlobalVariableReference(upsert)) {
					ADBMigratorUtil.setModulePropertyForActivity(iMigContext, dataMergerActivity,
							ADBPluginPackage.eINSTANCE.getDataMerger_Upsert(), upsert,
							PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE);
				}
			}
			if (jsonMap != null && !ADBMigratorUtil.isEmpty(jsonMap.get("SETEMPTYSTRINGTODEFAULT"))) {
				String emptyStringToDefault = jsonMap.get("SETEMPTYSTRINGTODEFAULT");
				if (MigrationUtils.isGlobalVariableReference(emptyStringToDefault)) {
					ADBMigratorUtil.setModulePropertyForActivity(iMigContext, dataMergerActivity,
							ADBPluginPackage.eINSTANCE.getDataMerger_EmptyStringToDefault(), emptyStringToDefault,
							PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE);
				}
			}
			if (jsonMap != null && !ADBMigratorUtil.isEmpty(jsonMap.get("DATEPATTERN"))) {
				String datePattern = jsonMap.get("DATEPATTERN");
				if (MigrationUtils.isGlobalVariableReference(datePattern)) {
					ADBMigratorUtil.setModulePropertyForActivity(iMigContext, dataMergerActivity,
							ADBPluginPackage.eINSTANCE.getDataMerger_DatePattern(), datePattern,
							PropertyTypeQnameConstants.STRING_PRIMITIVE);
				}
			}
			if (jsonMap != null && !ADBMigratorUtil.isEmpty(jsonMap.get("TIMEPATTERN"))) {
				String timePattern = jsonMap.get("TIMEPATTERN");
				if (MigrationUtils.isGlobalVariableReference(timePattern)) {
					ADBMigratorUtil.setModulePropertyForActivity(iMigContext, dataMergerActivity,
							ADBPluginPackage.eINSTANCE.getDataMerger_TimePattern(), timePattern,
							PropertyTypeQnameConstants.STRING_PRIMITIVE);
				}
			}
			if (jsonMap != null && !ADBMigratorUtil.isEmpty(jsonMap.get("TIMESTAMPPATTERN"))) {
				String timeStampPattern = jsonMap.get("TIMESTAMPPATTERN");
				if (MigrationUtils.isGlobalVariableReference(timeStampPattern)) {
					ADBMigratorUtil.setModulePropertyForActivity(iMigContext, dataMergerActivity,
							ADBPluginPackage.eINSTANCE.getDataMerger_TimestampPattern(), timeStampPattern,
							PropertyTypeQnameConstants.STRING_PRIMITIVE);
				}
			}
			if (jsonMap != null && !ADBMigratorUtil.isEmpty(jsonMap.get("BULKINSERTERRORHANDLING"))) {
				String handleBulkInsertError = jsonMap.get("BULKINSERTERRORHANDLING");
				if (MigrationUtils.isGlobalVariableReference(handleBulkInsertError)) {
					ADBMigratorUtil.setModulePropertyForActivity(iMigContext, dataMergerActivity,
							ADBPluginPackage.eINSTANCE.getDataMerger_HandleBulkInsertEx(), handleBulkInsertError,
							PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE);
				}
			}
			if (jsonMap != null && !ADBMigratorUtil.isEmpty(jsonMap.get("ORIGINALSCHEMA"))) {
				String designTimeOtherSchema = jsonMap.get("ORIGINALSCHEMA");
				if (MigrationUtils.isGlobalVariableReference(designTimeOtherSchema)) {
					ADBMigratorUtil.setModulePropertyForActivity(iMigContext, dataMergerActivity,
							ADBPluginPackage.eINSTANCE.getDataMerger_DesigntimeOtherSchema(), designTimeOtherSchema,
							PropertyTypeQnameConstants.STRING_PRIMITIVE);
				}
			}
			if (jsonMap != null && !ADBMigratorUtil.isEmpty(jsonMap.get("RUNTIMESCHEMA"))) {
				String runtimeOtherSchema = jsonMap.get("RUNTIMESCHEMA");
				if (MigrationUtils.isGlobalVariableReference(runtimeOtherSchema)) {
					ADBMigratorUtil.setModulePropertyForActivity(iMigContext, dataMergerActivity,
							ADBPluginPackage.eINSTANCE.getDataMerger_RuntimeOtherSchema(), runtimeOtherSchema,
							PropertyTypeQnameConstants.STRING_PRIMITIVE);
				}
			}
			// Bulk insert size starts from the subscriber element, and here the JSON value
			// replaces it only when a subscriber node was found; with no subscriber node a JSON
			// value is not registered.
			String bulkInsertSize = null;
			if (subscriberNode != null) {
				bulkInsertSize = ADBMigratorUtil.getXiNodeValue(subscriberNode,
						ADBMigrationConstants.S_BULK_INSERT_SIZE);
				if (jsonMap != null && !ADBMigratorUtil.isEmpty(jsonMap.get("SUBBULKINSERTSIZE"))) {
					bulkInsertSize = jsonMap.get("SUBBULKINSERTSIZE");
				}
			}
			if (bulkInsertSize != null && MigrationUtils.isGlobalVariableReference(bulkInsertSize)) {
				ADBMigratorUtil.setModulePropertyForActivity(iMigContext, dataMergerActivity,
						ADBPluginPackage.eINSTANCE.getDataMerger_BulkInsertSize(), bulkInsertSize,
						PropertyTypeQnameConstants.INTEGER_PRIMITIVE);

			}

			// Unlike bulk insert size, a non-empty JSON batch commit size replaces the subscriber
			// value here even when no subscriber node was found.
			String batchCommitSize = null;
			if (subscriberNode != null) {
				batchCommitSize = ADBMigratorUtil.getXiNodeValue(subscriberNode,
						ADBMigrationConstants.S_BATCH_COMMIT_SIZE);
			}
			if (jsonMap != null && !ADBMigratorUtil.isEmpty(jsonMap.get("SUBBATCHCOMMITSIZE"))) {
				batchCommitSize = jsonMap.get("SUBBATCHCOMMITSIZE");
			}
			// The zero-to-one adjustment made for literal values does not apply here; a global
			// variable reference is passed on unchanged.
			if (batchCommitSize != null && MigrationUtils.isGlobalVariableReference(batchCommitSize)) {
				ADBMigratorUtil.setModulePropertyForActivity(iMigContext, dataMergerActivity,
						ADBPluginPackage.eINSTANCE.getDataMerger_BatchCommitSize(), batchCommitSize,
						PropertyTypeQnameConstants.INTEGER_PRIMITIVE);

			}

			String precommitStoredProc = null;
			if (subscriberNode != null) {
				precommitStoredProc = ADBMigratorUtil.getXiNodeValue(subscriberNode,
						ADBMigrationConstants.S_PRECOMMIT_STORED_PROC);
			}
			if (jsonMap != null && !ADBMigratorUtil.isEmpty(jsonMap.get("PRECOMMITSTOREDPROCEDURE"))) {
				precommitStoredProc = jsonMap.get("PRECOMMITSTOREDPROCEDURE");
			}
			if (precommitStoredProc != null && MigrationUtils.isGlobalVariableReference(precommitStoredProc)) {
				ADBMigratorUtil.setModulePropertyForActivity(iMigContext, dataMergerActivity,
						ADBPluginPackage.eINSTANCE.getDataMerger_PreCommitStoredProcedure(), precommitStoredProc,
						PropertyTypeQnameConstants.STRING_PRIMITIVE);

			}
		}
		return null;
	}

	public org.eclipse.bpel.model.Process getAdditionalProcess(IMigrationContext context,
			org.eclipse.bpel.model.Process process, ConfigProps configProps, ActivityReport activityProcess,
			String processName, String activityName) throws UnSupportedMigrationException {

		return null;
	}

	/**
	 * First pass: creates the DataMerger, links it to the shared resource derived from property
	 * 11, applies literal settings and stores the state that the two-argument overload needs.
	 */
	public EObject migrateActivity(IMigrationContext context, ConfigProps configProps, ActivityReport activityProcess)
			throws UnSupportedMigrationException {

		iMigContext = context;
		activityName = configProps.getPropertyValueAsString((byte) 0);
		ILogger logger = context.getLogger();
		String logMsg = MessageFormat.format(Messages.getString("migration.subtask.createActivity.message"), //$NON-NLS-1$
				activityName, context.get5xProcessReport().getName());
		logger.info(logMsg);

		// When the registry's extension for the DataMerger class has a model helper, the helper
		// creates the instance; otherwise the generated factory creates a plain one.
		BWActivityModelExtension modelExtension = BWActivityModelRegistry.INSTANCE
				.getExtension(ADBPluginPackage.eINSTANCE.getDataMerger());
		BWActivityModelHelper activityModelHelper = modelExtension.getModelHelper();
		DataMerger dataMerger = null;
		if (activityModelHelper != null) {
			dataMerger = (DataMerger) activityModelHelper.createInstance();

		} else {
			dataMerger = ADBPluginFactory.eINSTANCE.createDataMerger();
		}

		// adapter service format: <resource path>#<prefix>.<service name>
		String adapterService = configProps.getPropertyValueAsString((byte) 11);
		// The code below reads entireString[1], so the reference must contain a '#'; without one
		// an ArrayIndexOutOfBoundsException is thrown.
		String[] entireString = adapterService.split("#");

		if (entireString.length > 0) {
			// The object picker is the second dot-separated segment of the service part, so
			// "Svc.OrderSub" gives "OrderSub"; a service part with no dot makes serviceParts[1]
			// throw.
			String[] serviceParts = entireString[1].split("\\.");

			// A path such as "/Sales Data/Orders.adb" splits into "", "Sales Data" and
			// "Orders.adb"; the last segment names the resource and the one before it the folder.
			String[] pathParts = entireString[0].split("\\/");

			if (serviceParts.length > 0 && pathParts.length > 0) {
				String serviceName = serviceParts[1];

				String resourceName = pathParts[pathParts.length - 1];
				// The ".adb" extension is removed, so "Orders.adb" becomes "Orders".
				if (resourceName.contains(".adb")) {
					resourceName = resourceName.replace(".adb", "");
				}
				String folderName = pathParts[pathParts.length - 2];
				// Spaces become hyphens, so the example gives the shared configuration name
				// "Sales-Data.Orders".
				if (folderName.contains(" ")) {
					folderName = folderName.replaceAll(" ", "-");
				}
				String sharedConfigName = folderName + "." + resourceName;

				// For a resource at the root, such as "/Orders.adb", the segment before the
				// resource is empty, so the project name is used instead, giving for example
				// "MyProject.Orders".
				if (pathParts[pathParts.length - 2].equals("")) {
					String projectName = ADBMigratorUtil.getIProject(context).getName();
					sharedConfigName = projectName + "." + resourceName;
				}

				// Linking and XSD generation both use the same derived shared configuration name,
				// so a wrong name affects both.
				linkSharedResource(context, sharedConfigName, dataMerger);
				dataMerger.setObjectPicker(serviceName);
				generateXsd(context, sharedConfigName);
			}
		}

		// Besides setting literal values, this call fills jsonMap, which the second pass reads.
		setDBMergerProperties(context, configProps, dataMerger);
		String logMsgComplete = MessageFormat.format(Messages.getString("migration.subtask.complete.message"), //$NON-NLS-1$
				activityName, context.get5xProcessReport().getName());
		logger.info(logMsgComplete);
		// Stored only after all settings are applied, so the second pass works on the fully
		// configured instance.
		dataMergerActivity = dataMerger;
		return dataMerger;
	}

	/**
	 * Applies each setting whose value is a literal rather than a global variable reference;
	 * integer values go through Integer.parseInt, so non-numeric text throws
	 * NumberFormatException.
	 */
	private void setDBMergerProperties(IMigrationContext context, ConfigProps configProps, DataMerger dataMerger) {
		File jsonFile = ADBMigratorUtil.getJSONFile(context);
		Map<String, String> hmap = null;
		// A missing JSON file leaves the map null, so only the values read from the subscriber
		// element can still be applied.
		if (jsonFile.exists()) {
			hmap = ADBJsonConfigurationReader.getActivityValuesFromJSON(jsonFile.getPath(), context, "DataMerger");
		}
		// Stored even when null, so the second pass sees exactly the map used here.
		jsonMap = hmap;
		String adapterService = configProps.getPropertyValueAsString((byte) 11);

		if (adapterService != null) {

			XiNode subscriberNode = getSubscriberNode(adapterService, context);

			if (hmap != null && !ADBMigratorUtil.isEmpty(hmap.get("TIMEOUT"))) {
				String timeout = hmap.get("TIMEOUT");
				if (!MigrationUtils.isGlobalVariableReference(timeout)) {
					dataMerger.setTimeout(Integer.parseInt(timeout));
				}
			}
			if (hmap != null && !ADBMigratorUtil.isEmpty(hmap.get("UPSERT"))) {
				String upsert = hmap.get("UPSERT");
				if (!MigrationUtils.isGlobalVariableReference(upsert)) {
					// Boolean.parseBoolean gives true only for "true" in any letter case; any
					// other text sets false.
					dataMerger.setUpsert(Boolean.parseBoolean(upsert));
				}
			}
			if (hmap != null && !ADBMigratorUtil.isEmpty(hmap.get("SETEMPTYSTRINGTODEFAULT"))) {
				String emptyStringToDefault = hmap.get("SETEMPTYSTRINGTODEFAULT");
				if (!MigrationUtils.isGlobalVariableReference(emptyStringToDefault)) {
					dataMerger.setEmptyStringToDefault(Boolean.parseBoolean(emptyStringToDefault));
				}
			}
			if (hmap != null && !ADBMigratorUtil.isEmpty(hmap.get("DATEPATTERN"))) {
				String date = hmap.get("DATEPATTERN");
				if (!MigrationUtils.isGlobalVariableReference(date)) {
					dataMerger.setDatePattern(date);
				}
			}
			if (hmap != null && !ADBMigratorUtil.isEmpty(hmap.get("TIMEPATTERN"))) {
				String time = hmap.get("TIMEPATTERN");
				if (!MigrationUtils.isGlobalVariableReference(time)) {
					dataMerger.setTimePattern(time);
				}
			}
			if (hmap != null && !ADBMigratorUtil.isEmpty(hmap.get("TIMESTAMPPATTERN"))) {
				String timestamp = hmap.get("TIMESTAMPPATTERN");
				if (!MigrationUtils.isGlobalVariableReference(timestamp)) {
					dataMerger.setTimestampPattern(timestamp);
				}
			}
			if (hmap != null && !ADBMigratorUtil.isEmpty(hmap.get("BULKINSERTERRORHANDLING"))) {
				String bulkInsertErrorHandling = hmap.get("BULKINSERTERRORHANDLING");
				if (!MigrationUtils.isGlobalVariableReference(bulkInsertErrorHandling)) {
					dataMerger.setHandleBulkInsertEx(Boolean.parseBoolean(bulkInsertErrorHandling));
				}
			}
			if (hmap != null && !ADBMigratorUtil.isEmpty(hmap.get("ORIGINALSCHEMA"))) {
				String designTimeOtherSchema = hmap.get("ORIGINALSCHEMA");
				if (!MigrationUtils.isGlobalVariableReference(designTimeOtherSchema)) {
					dataMerger.setDesigntimeOtherSchema(designTimeOtherSchema);
				}
			}
			if (hmap != null && !ADBMigratorUtil.isEmpty(hmap.get("RUNTIMESCHEMA"))) {
				String runtimeOtherSchema = hmap.get("RUNTIMESCHEMA");
				if (!MigrationUtils.isGlobalVariableReference(runtimeOtherSchema)) {
					dataMerger.setRuntimeOtherSchema(runtimeOtherSchema);
				}
			}

			// The subscriber element supplies a default, and a non-empty JSON entry overrides it;
			// the result is set only when it is not a global variable reference.
			String precommitStoredProc = null;
			if (subscriberNode != null) {
				precommitStoredProc = ADBMigratorUtil.getXiNodeValue(subscriberNode,
						ADBMigrationConstants.S_PRECOMMIT_STORED_PROC);
			}
			if (hmap != null && !ADBMigratorUtil.isEmpty(hmap.get("PRECOMMITSTOREDPROCEDURE"))) {
				precommitStoredProc = hmap.get("PRECOMMITSTOREDPROCEDURE");
			}
			if (precommitStoredProc != null && !MigrationUtils.isGlobalVariableReference(precommitStoredProc)) {
				dataMerger.setPreCommitStoredProcedure(precommitStoredProc);
			}

			// Here, unlike the second pass, a JSON bulk insert size overrides the subscriber value
			// even when no subscriber node exists.
			String bulkInsertSize = null;
			if (subscriberNode != null) {
				bulkInsertSize = ADBMigratorUtil.getXiNodeValue(subscriberNode,
						ADBMigrationConstants.S_BULK_INSERT_SIZE);
			}
			if (hmap != null && !ADBMigratorUtil.isEmpty(hmap.get("SUBBULKINSERTSIZE"))) {
				bulkInsertSize = hmap.get("SUBBULKINSERTSIZE");
			}
			if (bulkInsertSize != null && !MigrationUtils.isGlobalVariableReference(bulkInsertSize)) {
				dataMerger.setBulkInsertSize(Integer.parseInt(bulkInsertSize));
			}

			String batch = null;
			if (subscriberNode != null) {
				batch = ADBMigratorUtil.getXiNodeValue(subscriberNode, ADBMigrationConstants.S_BATCH_COMMIT_SIZE);
			}
			if (hmap != null && !ADBMigratorUtil.isEmpty(hmap.get("SUBBATCHCOMMITSIZE"))) {
				batch = hmap.get("SUBBATCHCOMMITSIZE");
			}

			if (batch != null && !MigrationUtils.isGlobalVariableReference(batch)) {
				// a batch commit size of 0 is raised to 1
				if (batch.equals("0")) {
					batch = "1";
				}
				dataMerger.setBatchCommitSize(Integer.parseInt(batch));
			}

		}
	}

	/**
	 * Resolves the adapter resource file from the part before '#', prefixed with the source
	 * directory, and finds the subscriber whose name equals the second dot-separated segment of
	 * the service part. It returns null when the file is not found or no subscriber matches.
	 */
	private XiNode getSubscriberNode(String adapterService, IMigrationContext context) {

		XiNode node = null;
		String[] entireString = adapterService.split("#");
		String filePath = context.getSourceDir() + entireString[0];
		String[] adpterServiceNameString = entireString[1].split("\\.");
		String adpterServiceName = adpterServiceNameString[1];
		File file = ADBMigratorUtil.getFile(filePath);
		if (file != null) {
			XiNode docNode = ADBMigratorUtil.getParsedFile(file);
			// The lookup goes from the document's first child to its adapter child, then to the
			// operations child, whose subscriber children are scanned.
			XiNode repoElem = XiChild.getFirstChild(docNode);
			XiNode adapterElem = ADBMigratorUtil.getXiNodeChild(repoElem, ADBMigrationConstants.ADAPTER_EX_NAME);
			XiNode operationsElem = ADBMigratorUtil.getXiNodeChild(adapterElem,
					ADBMigrationConstants.OPERATIONS_EX_NAME);
			Iterator<?> iter = XiChild.getIterator(operationsElem, ADBMigrationConstants.SUBSCRIBER_EX_NAME);
			while (iter.hasNext()) {

				XiNode subscriber = (XiNode) iter.next();
				String subscriberName = ADBMigratorUtil.getXiNodeValue(subscriber, ADBMigrationConstants.NODE_NAME);

				// The loop does not stop at a match, so when several subscribers share the name,
				// the last one wins.
				if (subscriberName.equals(adpterServiceName)) {
					node = subscriber;
				}
			}
			return node;
		}
		return node;

	}

	/**
	 * Creates a reference to the shared resource named sharedConfigName under the property name
	 * "adbConfigProperty" and stores it as the activity's ADB plugin resource.
	 */
	private void linkSharedResource(IMigrationContext context, String sharedConfigName, DataMerger dataMerger) {

		String resourceRef = MigrationUtils.createResourceReference(context, sharedConfigName,
				"adbConfigProperty", ADBMigratorUtil.SHAREDRESOURCE_QNAME);
		dataMerger.setAdbpluginResource(resourceRef);

	}

	/**
	 * Looks up the shared resource by name in the migrated project and, when it is found,
	 * generates the XSD for its ADB plugin connection, identified by the connection's UUID. When
	 * it is not found, no XSD is generated.
	 */
	private void generateXsd(IMigrationContext context, String sharedConfigName) {

		EObject eObject = ModelHelper.INSTANCE.getNamedResource(ADBMigratorUtil.getIProject(context),
				sharedConfigName);
		if (eObject != null) {
			NamedResource nsrResource = (NamedResource) eObject;
			// The resource's configuration must be an ADBPluginConnection; any other type makes
			// this cast throw ClassCastException.
			ADBPluginConnection adbPluginConnection = (ADBPluginConnection) nsrResource.getConfiguration();
			XSDCreateUtil xsdCreateUtil = new XSDCreateUtil(ADBMigratorUtil.getIProject(context),
					adbPluginConnection.getUuid(), nsrResource.getConfiguration());
			xsdCreateUtil.generateXSD();

		}
	}
}
