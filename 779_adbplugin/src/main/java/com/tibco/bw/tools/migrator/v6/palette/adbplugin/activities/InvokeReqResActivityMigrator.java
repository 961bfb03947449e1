/*
 * Converts an adapter request-response invocation from a 5.x process into a 6.x DataRequester
 * activity. The three-argument migrateActivity builds the activity: it splits the adapter service
 * reference into a shared-resource name and an operation, links the resource, copies the requester
 * uuid, generates XSD, and then applies settings from the adapter's XML server node and an
 * optional JSON file. It stores the context, the JSON map and the built activity in fields. The
 * two-argument migrateActivity reads those fields to register module properties for settings that
 * are global variable references, so it must run after the three-argument one. The remaining
 * interface methods return null or false.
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
import com.tibco.bw.palette.adbplugin.model.adbplugin.DataRequester;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.sharedresource.adbplugin.design.util.XSDCreateUtil;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.ADBPluginConnection;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.DBRequester;
import com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.activity.AdpInvAdpReqResActyService;
import com.tibco.bw.tools.migrator.v6.palette.adbplugin.Messages;
import com.tibco.bw.tools.migrator.v6.palette.adbplugin.json.ADBJsonConfigurationReader;
import com.tibco.bw.tools.migrator.v6.palette.adbplugin.utils.ADBMigrationConstants;
import com.tibco.bw.tools.migrator.v6.palette.adbplugin.utils.ADBMigratorUtil;
import com.tibco.pe.model.ActivityReport;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

import java.io.File;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;

public class InvokeReqResActivityMigrator implements AdpInvAdpReqResActyService {

	/**
	 * Holds property 0 of the config, used only in the start and completion log messages.
	 */
	private String activityName = null;
	/**
	 * JSON values for the DataRequester, filled by setDataRequesterProperties; stays null when no
	 * JSON file exists, and every reader checks for that.
	 */
	private Map<String, String> jsonMap = null;
	/**
	 * Set by the three-argument migrateActivity and read by the two-argument one, which has no
	 * context parameter of its own.
	 */
	private IMigrationContext iMigContext = null;
	/**
	 * The activity last built here, the target of the module properties set by the two-argument
	 * migrateActivity.
	 */
	private DataRequester dataRequesterActivity = null;

	/**
	 * Handles only settings that are global variable references, the ones
	 * setDataRequesterProperties skipped; literal values were already set on the activity. Each
	 * module property gets a primitive type matching the field: integer for maximum rows, boolean
	 * for statement cache, string for the three patterns.
	 */
	@Override
	public Map<Byte, EAttribute> migrateActivity(ConfigProps configProps, ActivityReport activityReport)
			throws UnSupportedMigrationException {

		String adapterService = configProps.getPropertyValueAsString((byte) 11);

		if (adapterService != null) {
			XiNode serverNode = getServerNode(adapterService, iMigContext);
			if (serverNode != null) {
				String maxRows = ADBMigratorUtil.getXiNodeValue(serverNode, ADBMigrationConstants.S_MAX_ROWS);
				// As in setDataRequesterProperties, a non-empty JSON MAXROWS overrides the XML
				// value, so both passes agree on which value is used.
				if (jsonMap != null && !ADBMigratorUtil.isEmpty(jsonMap.get("MAXROWS"))) {
					maxRows = jsonMap.get("MAXROWS");
				}
				if (MigrationUtils.isGlobalVariableReference(maxRows)) {
					ADBMigratorUtil.setModulePropertyForActivity(iMigContext, dataRequesterActivity,
							ADBPluginPackage.eINSTANCE.getDataRequester_MaximumRows(), maxRows,
							PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
				}
			}
		}
		if (jsonMap != null && !ADBMigratorUtil.isEmpty(jsonMap.get("STMTCACHE"))) {
			String stmtCache = jsonMap.get("STMTCACHE");
			if (MigrationUtils.isGlobalVariableReference(stmtCache)) {
				ADBMigratorUtil.setModulePropertyForActivity(iMigContext, dataRequesterActivity,
						ADBPluginPackage.eINSTANCE.getDataRequester_StmtCache(), stmtCache,
						PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE);
			}
		}

		if (jsonMap != null && !ADBMigratorUtil.isEmpty(jsonMap.get("DATEPATTERN"))) {
			String datePattern = jsonMap.get("DATEPATTERN");
			if (MigrationUtils.isGlobalVariableReference(datePattern)) {
				ADBMigratorUtil.setModulePropertyForActivity(iMigContext, dataRequesterActivity,
						ADBPluginPackage.eINSTANCE.getDataRequester_DatePattern(), datePattern,
						PropertyTypeQnameConstants.STRING_PRIMITIVE);
			}
		}
		if (jsonMap != null && !ADBMigratorUtil.isEmpty(jsonMap.get("TIMEPATTERN"))) {
			String timePattern = jsonMap.get("TIMEPATTERN");
			if (MigrationUtils.isGlobalVariableReference(timePattern)) {
				ADBMigratorUtil.setModulePropertyForActivity(iMigContext, dataRequesterActivity,
						ADBPluginPackage.eINSTANCE.getDataRequester_TimePattern(), timePattern,
						PropertyTypeQnameConstants.STRING_PRIMITIVE);
			}
		}
		if (jsonMap != null && !ADBMigratorUtil.isEmpty(jsonMap.get("TIMESTAMPPATTERN"))) {
			String timestampPattern = jsonMap.get("TIMESTAMPPATTERN");
			if (MigrationUtils.isGlobalVariableReference(timestampPattern)) {
				ADBMigratorUtil.setModulePropertyForActivity(iMigContext, dataRequesterActivity,
						ADBPluginPackage.eINSTANCE.getDataRequester_TimestampPattern(), timestampPattern,
						PropertyTypeQnameConstants.STRING_PRIMITIVE);
			}
		}

		// The result is always null; the work done here is the module property registration.
		return null;
	}

	/**
	 * Resolves the shared resource from the adapter service reference, then applies the remaining
	 * settings. It keeps the built activity for the later module-property pass.
	 */
	@Override
	public EObject migrateActivity(IMigrationContext migrationContext, ConfigProps configProps, ActivityReport report)
			throws UnSupportedMigrationException {
		this.activityName = configProps.getPropertyValueAsString((byte) 0);
		this.iMigContext = migrationContext;
		final ILogger logger = migrationContext.getLogger();
		final String logMsg = MessageFormat.format(Messages.getString("migration.subtask.createActivity.message"),
				this.activityName, migrationContext.get5xProcessReport().getName());
		logger.info(logMsg);

		final BWActivityModelExtension modelExtension = BWActivityModelRegistry.INSTANCE
				.getExtension(ADBPluginPackage.eINSTANCE.getDataRequester());
		final BWActivityModelHelper activityModelHelper = modelExtension.getModelHelper();
		DataRequester dataRequester = null;
		// Prefers the helper registered for the DataRequester model, falling back to the plain EMF
		// factory when none is registered.
		if (activityModelHelper != null) {
			dataRequester = (DataRequester) activityModelHelper.createInstance();
		} else {
			dataRequester = ADBPluginFactory.eINSTANCE.createDataRequester();
		}
		String adapterService = configProps.getPropertyValueAsString((byte) 11);
		// The reference has the form path#Service.Operation. For "/Folder
		// Name/Conn.adb#Svc.Query", the part before '#' is "/Folder Name/Conn.adb" and the part
		// after it is "Svc.Query".
		String[] serviceForJavaClass = adapterService.split("#");
		if (serviceForJavaClass.length > 0) {
			String[] oprationName = serviceForJavaClass[1].split("\\.");
			String[] splitJsonLoc = serviceForJavaClass[0].split("\\/");
			if (oprationName.length > 0 && splitJsonLoc.length > 0) {
				// The token after the first dot is the operation: "Svc.Query" gives "Query", which
				// is used both as the object picker and as the requester name for the uuid lookup.
				String operationName = oprationName[1];
				String resourceName = splitJsonLoc[splitJsonLoc.length - 1];
				if (resourceName.contains(".adb")) {
					// replace removes every ".adb" occurrence, so "Conn.adb" becomes "Conn".
					resourceName = resourceName.replace(".adb", "");
				}
				String folderName = splitJsonLoc[splitJsonLoc.length - 2];
				if (folderName.contains(" ")) {
					// Each space becomes a hyphen, so "Folder Name" becomes "Folder-Name" and the
					// shared config name is "Folder-Name.Conn".
					folderName = folderName.replaceAll(" ", "-");
				}
				String sharedConfigName = folderName + "." + resourceName;
				// For a path directly under the root, such as "/Conn.adb", the split gives ["",
				// "Conn.adb"]. The folder is then empty, so the project name replaces it, giving
				// for example "MyProject.Conn".
				if (splitJsonLoc[splitJsonLoc.length - 2].equals("")) {
					String projectName = ADBMigratorUtil.getIProject(migrationContext).getName();
					sharedConfigName = projectName + "." + resourceName;
				}
				// create shared resource ref and set property value
				linkSharedResource(migrationContext, sharedConfigName, dataRequester);
				dataRequester.setObjectPicker(operationName);
				// get requester uuid
				String uuid = getServiceUuid(migrationContext, sharedConfigName, operationName);
				// The uuid is left unset when the named resource is missing or has no requester
				// with this operation's name.
				if (uuid != null) {
					dataRequester.setUuid(uuid);
				}

				// generate xsd
				generateXsd(migrationContext, sharedConfigName);

				// The operation comes from the 5.x activity definition properties, not from the
				// adapter service reference.
				String operation = XiChild.getString(report.getActivityDefinition().getProperties(),
						ExpandedName.makeName("ae.aepalette.aeOpClientReqActivity.ops"));
				dataRequester.setOperation(operation);
			}
		}

		// Runs after the resource fields are set and before the activity is stored in the field,
		// and it fills jsonMap, which the two-argument migrateActivity depends on.
		setDataRequesterProperties(migrationContext, configProps, dataRequester);
		final String logMsgComplete = MessageFormat
				.format(Messages.getString("migration.subtask.complete.message"), this.activityName,
						migrationContext.get5xProcessReport().getName());
		logger.info(logMsgComplete);
		dataRequesterActivity = dataRequester;
		return dataRequester;
	}

	/**
	 * Sets literal values only: any value that is a global variable reference is skipped here and
	 * handled later as a module property. Keys that are absent or empty in the JSON leave the
	 * activity's defaults unchanged.
	 */
	private void setDataRequesterProperties(IMigrationContext migrationContext, ConfigProps configProps,
			DataRequester dataRequester) {
		Map<String, String> hmap = null;
		File jsonFile = ADBMigratorUtil.getJSONFile(migrationContext);
		if (jsonFile.exists()) {
			hmap = ADBJsonConfigurationReader.getActivityValuesFromJSON(jsonFile.getPath(), migrationContext,
					"DataRequester");
		}

		// Setting Json Map
		jsonMap = hmap;

		String adapterService = configProps.getPropertyValueAsString((byte) 11);

		if (adapterService != null) {
			XiNode serverNode = getServerNode(adapterService, migrationContext);
			if (serverNode != null) {
				// The maximum rows come from the server node in the adapter XML, unless the JSON
				// supplies a non-empty MAXROWS.
				String maxRows = ADBMigratorUtil.getXiNodeValue(serverNode, ADBMigrationConstants.S_MAX_ROWS);
				// Check Json value first
				if (jsonMap != null && !ADBMigratorUtil.isEmpty(jsonMap.get("MAXROWS"))) {
					maxRows = jsonMap.get("MAXROWS");
				}
				if (!MigrationUtils.isGlobalVariableReference(maxRows)) {
					// A literal that is not an integer makes Integer.parseInt throw
					// NumberFormatException, which ends the migration of this activity.
					dataRequester.setMaximumRows(Integer.parseInt(maxRows));
				}
			}
		}
		if (hmap != null && !ADBMigratorUtil.isEmpty(hmap.get("STMTCACHE"))) {
			String stmtCache = hmap.get("STMTCACHE");
			if (!MigrationUtils.isGlobalVariableReference(stmtCache)) {
				// Boolean.parseBoolean gives true only for "true" in any case; any other text
				// gives false.
				dataRequester.setStmtCache(Boolean.parseBoolean(stmtCache));
			}
		}

		if (hmap != null && !ADBMigratorUtil.isEmpty(hmap.get("DATEPATTERN"))) {
			String datePattern = hmap.get("DATEPATTERN");
			if (!MigrationUtils.isGlobalVariableReference(datePattern))
				dataRequester.setDatePattern(datePattern);
		}
		if (hmap != null && !ADBMigratorUtil.isEmpty(hmap.get("TIMEPATTERN"))) {
			String timePattern = hmap.get("TIMEPATTERN");
			if (!MigrationUtils.isGlobalVariableReference(timePattern))
				dataRequester.setTimePattern(timePattern);
		}
		if (hmap != null && !ADBMigratorUtil.isEmpty(hmap.get("TIMESTAMPPATTERN"))) {
			String timeStampPattern = hmap.get("TIMESTAMPPATTERN");
			if (!MigrationUtils.isGlobalVariableReference(timeStampPattern))
				dataRequester.setTimestampPattern(timeStampPattern);
		}
	}

	/**
	 * Finds the server element whose name matches the service name in the adapter file. It returns
	 * null when the file cannot be obtained or no server matches.
	 */
	private XiNode getServerNode(String adapterService, IMigrationContext migrationContext) {

		XiNode node = null;
		String[] entireString = adapterService.split("#");

		// The path before '#' is appended directly to the source directory, so it must begin with
		// the separator the directory lacks.
		String filePath = new StringBuilder(String.valueOf(migrationContext.getSourceDir())).append(entireString[0])
				.toString();
		String[] adpterServiceNameString = entireString[1].split("\\.");
		// For "Svc.Query" this takes "Query", the same token used as the operation name in
		// migrateActivity.
		String adpterServiceName = adpterServiceNameString[1];

		File file = ADBMigratorUtil.getFile(filePath);

		if (file != null) {
			XiNode docNode = ADBMigratorUtil.getParsedFile(file);
			// The path walked is document, then its root element, then the adapter element, then
			// the operations element, then each server child.
			XiNode repoElem = XiChild.getFirstChild(docNode);

			XiNode adapterElem = ADBMigratorUtil.getXiNodeChild(repoElem, ADBMigrationConstants.ADAPTER_EX_NAME);

			XiNode operationsElem = ADBMigratorUtil.getXiNodeChild(adapterElem, ADBMigrationConstants.OPERATIONS_EX_NAME);

			Iterator<?> iter = XiChild.getIterator(operationsElem, ADBMigrationConstants.SERVER_EX_NAME);

			while (iter.hasNext()) {
				XiNode operationNode = (XiNode) iter.next();
				String serverName = ADBMigratorUtil.getXiNodeValue(operationNode, ADBMigrationConstants.NODE_NAME);
				// There is no break here, so if several servers share the name, the last one in
				// document order is returned.
				if (serverName.equals(adpterServiceName)) {
					node = operationNode;
				}
			}
			return node;
		}
		return node;
	}

	/**
	 * Looks up the named shared resource in the current project and returns the uuid of the first
	 * DB requester whose name equals serviceName, or null.
	 */
	private String getServiceUuid(IMigrationContext migrationContext, String sharedConfigName, String serviceName) {
		String uuid = null;
		EObject eObject = ModelHelper.INSTANCE
				.getNamedResource(ADBMigratorUtil.getIProject(migrationContext), sharedConfigName);
		if (eObject != null) {
			// These casts assume the named resource is an ADB plugin connection.
			NamedResource nsrResource = (NamedResource) eObject;
			ADBPluginConnection adbPluginConnection = (ADBPluginConnection) nsrResource.getConfiguration();
			EList<DBRequester> requesters = adbPluginConnection.getDbRequester();
			for (DBRequester req : requesters) {
				if (req.getName().equals(serviceName)) {
					uuid = req.getUuid();
					break;
				}
			}
		}
		return uuid;
	}

	/**
	 * Stores a reference to the shared resource in the activity's resource field, built from the
	 * config name and the property name "adbConfigProperty".
	 */
	private void linkSharedResource(IMigrationContext migrationContext, String sharedConfigName,
			DataRequester dataRequester) {
		String resourceRef = MigrationUtils.createResourceReference(migrationContext, sharedConfigName,
				"adbConfigProperty", ADBMigratorUtil.SHAREDRESOURCE_QNAME);

		dataRequester.setAdbpluginResource(resourceRef);
	}

	/**
	 * Generates XSD for the shared resource's connection using its uuid. It does nothing when the
	 * named resource is not found in the project.
	 */
	private void generateXsd(IMigrationContext migrationContext, String sharedConfigName) {
		EObject eObject;
		eObject = ModelHelper.INSTANCE.getNamedResource(ADBMigratorUtil.getIProject(migrationContext),
				sharedConfigName);
		if (eObject != null) {
			NamedResource nsrResource = (NamedResource) eObject;
			ADBPluginConnection adbPluginConnection = (ADBPluginConnection) nsrResource.getConfiguration();

			XSDCreateUtil xsdCreateUtil = new XSDCreateUtil(ADBMigratorUtil.getIProject(migrationContext),
					adbPluginConnection.getUuid(), nsrResource.getConfiguration());
			xsdCreateUtil.generateXSD();
		}
	}

	/**
	 * The interface methods from here on take no part in this migration: each returns null, or
	 * false for the boolean query, and none uses its arguments.
	 */
	@Override
	public String get6xPluginActivityType(IMigrationContext arg0, ConfigProps arg1, ActivityReport arg2, String arg3,
			String arg4) throws UnSupportedMigrationException {
		return null;
	}

	@Override
	public EObject getAdditionalActivity(IMigrationContext arg0, ConfigProps arg1, ActivityReport arg2, String arg3,
			String arg4) throws UnSupportedMigrationException {
		return null;
	}

	@Override
	public String getAdditionalProcessNcName(IMigrationContext arg0, ConfigProps arg1, ActivityReport arg2, String arg3,
			String arg4) throws UnSupportedMigrationException {
		return null;
	}

	@Override
	public boolean isAdditionalProcessStartedRequired(IMigrationContext arg0, ConfigProps arg1, ActivityReport arg2,
			String arg3, String arg4) throws UnSupportedMigrationException {
		return false;
	}

	/**
	 * With isAdditionalProcessStartedRequired returning false, this null process pairs with the
	 * other null results for additional activities and processes.
	 */
	@Override
	public org.eclipse.bpel.model.Process getAdditionalProcess(IMigrationContext arg0, org.eclipse.bpel.model.Process arg1,
			ConfigProps arg2, ActivityReport arg3, String arg4, String arg5) throws UnSupportedMigrationException {
		return null;
	}

	@Override
	public String get5xAdapterResourceType(IMigrationContext arg0, ConfigProps arg1, ActivityReport arg2, String arg3,
			String arg4) throws UnSupportedMigrationException {
		return null;
	}

	@Override
	public String get6xAdditionalActivityType(IMigrationContext arg0, ConfigProps arg1, ActivityReport arg2, String arg3,
			String arg4) throws UnSupportedMigrationException {
		return null;
	}

}
