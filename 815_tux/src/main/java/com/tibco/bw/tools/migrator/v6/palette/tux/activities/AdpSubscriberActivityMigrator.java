/*
 * Turns a 5.x adapter subscriber configuration into a 6.x ReceiveNotification activity.
 * migrateActivity first stores the context, logger and names in fields, then creates the activity.
 * When an adapter service is configured, it then sets the Tuxedo connection, event name and event
 * schema. JSON input can override the event name and the header folder. The schema comes from
 * parsing a header file into the project and taking the matching XSD. The other service methods
 * report that no additional activity, process or resource is produced.
 */
package com.tibco.bw.tools.migrator.v6.palette.tux.activities;

import com.tibco.bw.core.design.registry.model.BWActivityModelRegistry;
import com.tibco.bw.core.model.registry.activitymodel.BWActivityModelExtension;
import com.tibco.bw.design.api.BWActivityModelHelper;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.palette.tux.model.tux.ReceiveNotification;
import com.tibco.bw.palette.tux.model.tux.TuxFactory;
import com.tibco.bw.palette.tux.model.tux.TuxPackage;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.sharedresource.tuxschema.design.sections.ReceiveNotificationParser;
import com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.activity.AdpSubActyService;
import com.tibco.bw.tools.migrator.v6.palette.tux.utils.CommonFunctionality;
import com.tibco.bw.tools.migrator.v6.palette.tux.utils.TuxMigrationHelper;
import com.tibco.pe.model.ActivityReport;

import java.io.File;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;

/**
 * State is kept in fields, so each migrateActivity call overwrites the values left by the previous
 * one.
 */
public class AdpSubscriberActivityMigrator extends CommonFunctionality implements AdpSubActyService {

	private String activityName = null;
	private String processName = null;
	private ILogger logger = null;
	private IMigrationContext iMigContext = null;

	@Override
	public EObject migrateActivity(IMigrationContext migCon, ConfigProps configProps, ActivityReport activityReport)
			throws UnSupportedMigrationException {
		// This must run first, because every helper below reads the fields it sets instead of
		// taking them as parameters.
		memberAssigment(migCon, configProps);
		ReceiveNotification receiveNotificationActivity = createReceiveNotificationActivity();

		// If no activity was created, property migration is skipped, but the completion message is
		// still logged and null is returned.
		if (receiveNotificationActivity != null) {
			migrateReceiveNotificationProperties(receiveNotificationActivity, configProps);
		}

		TuxMigrationHelper.logMsg(logger, "INFO", "migration.subtask.complete.message",
				new Object[] { activityName, processName });
		return receiveNotificationActivity;
	}

	private void migrateReceiveNotificationProperties(ReceiveNotification receiveNotificationActivity,
			ConfigProps configProps) {
		TuxMigrationHelper.logMsg(logger, "INFO", "migration.subtask.migrateProperties.message",
				new Object[] { activityName, processName });
		// Without a valid value here, no connection, event name or schema is migrated; only a
		// notice is logged.
		String adapterService = configProps.getPropertyValueAsString((byte) 11);

		if (TuxMigrationHelper.isValidString(adapterService)) {
			Map<String, String> activityInfoMap = TuxMigrationHelper.getAdTuxParameters(adapterService, iMigContext);

			// An existing Tuxedo shared resource in the project takes precedence. Otherwise the
			// adapter's instanceId names the connection.
			Path tuxSRRes = getExistingTuxSRResource(iMigContext);
			String connectionName = "";
			if (tuxSRRes == null) {
				connectionName = activityInfoMap.get("instanceId");
			} else {
				connectionName = tuxSRRes.toFile().getName();
				// The suffix and the one character before it are removed. For
				// "Conn.tuxconnectionResource", indexOf gives 5 and substring(0, 4) yields "Conn".
				if (connectionName.endsWith("tuxconnectionResource")) {// tuxconnectionResource
					connectionName = connectionName.substring(0, connectionName.indexOf("tuxconnectionResource") - 1);
				}
			}

			// If the name is not valid, no connection reference is set, but the event name and
			// schema are still migrated.
			if (TuxMigrationHelper.isValidString(connectionName)) {
				receiveNotificationActivity.setTuxConnection(
						TuxMigrationHelper.getSharedResourceRefForTuxConnection(iMigContext, connectionName));
			}
			setEventName(receiveNotificationActivity, activityInfoMap);
			setEventSchema(receiveNotificationActivity, activityInfoMap);
		} else {
			TuxMigrationHelper.logMsg(logger, "INFO", "migration.subtask.noServiceDefined.message",
					new Object[] { activityName, processName });
		}
	}

	private void setEventSchema(ReceiveNotification receiveNotificationActivity,
			Map<String, String> activityInfoMap) {
		// If the header folder from the JSON input is not valid, the adapter's
		// requestSchemaReferenceFile path is used unchanged.
		Map<String, String> headerJSONMAP = readHeaderPathValuesFromJOSN(iMigContext);
		String headerPath = headerJSONMAP.get("tuxedoPluginHeaderFilesPath");
		String outputHeaderFile = activityInfoMap.get("requestSchemaReferenceFile");
		if (!TuxMigrationHelper.isValidString(headerPath)) {
			TuxMigrationHelper.logMsg(logger, "INFO", "migration.subtask.json.invalid.input.error",
					new Object[] { "tuxedoPluginHeaderFilesPath", headerPath });
		} else {
			outputHeaderFile = getPluginHeaderFile(headerPath, outputHeaderFile);
		}
		
		prepareAndCreateXSDForReceiveNotification(receiveNotificationActivity, outputHeaderFile, iMigContext, logger);
	}

	private void setEventName(ReceiveNotification receiveNotificationActivity, Map<String, String> activityInfoMap) {
		// A non-null eventname in the ReceiveNotification JSON section overrides the adapter's
		// eventName.
		Map<String, String> receiveNotificationActivityJsonValues = readValuesFromJOSN(iMigContext,
				"ReceiveNotification");
		String eventName = activityInfoMap.get("eventName");
		if (receiveNotificationActivityJsonValues.get("eventname") != null) {
			eventName = receiveNotificationActivityJsonValues
					.get("eventname");
		}

		// Check if eventName is substitutable. If so - create a binding
		// entry for this field - and add new process property
		if (TuxMigrationHelper.isValidString(eventName)) {
			// A global variable reference is not stored literally. It becomes a process property
			// bound to the EventName attribute, and the substitution is recorded through the JSON
			// logger.
			if (MigrationUtils.isGlobalVariableReference(eventName)) {
				TuxMigrationHelper.createProcessPropertyWithAttributeBinding(eventName, iMigContext,
						TuxPackage.eINSTANCE.getReceiveNotification_EventName(),
						PropertyTypeQnameConstants.STRING_PRIMITIVE);
				TuxMigrationHelper.addJSONLoggerForActivity("bwpluginTuxedo",
						"ReceiveNotification",
						"eventname", eventName, activityName,
						processName, logger);
			} else {
				receiveNotificationActivity.setEventName(eventName);
			}
		}
	}

	/**
	 * 
	 * @return ReceiveNotification Activity
	 */
	private ReceiveNotification createReceiveNotificationActivity() {
		TuxMigrationHelper.logMsg(logger, "INFO", "migration.subtask.createActivity.message",
				new Object[] { activityName, processName });
		// The registered model helper is preferred for creating the instance; the plain factory
		// object is the fallback when no helper exists.
		BWActivityModelExtension modelExtension = BWActivityModelRegistry.INSTANCE
				.getExtension(TuxPackage.eINSTANCE.getReceiveNotification());
		BWActivityModelHelper activityModelHelper = modelExtension.getModelHelper();
		ReceiveNotification receiveNotificationActivity = null;
		if (activityModelHelper != null) {
			receiveNotificationActivity = (ReceiveNotification) activityModelHelper.createInstance();
		} else {
			receiveNotificationActivity = TuxFactory.eINSTANCE.createReceiveNotification();
		}
		return receiveNotificationActivity;
	}

	private void memberAssigment(IMigrationContext migCon, ConfigProps configProps) {
		this.iMigContext = migCon;
		this.logger = migCon.getLogger();
		// The activity name and process name read here are used only as arguments to log messages.
		this.activityName = configProps.getPropertyValueAsString((byte) 0);
		this.processName = migCon.get5xProcessReport().getName();
	}

	/**
	 * Looks up the service header file by name in the configured header
	 * folder; falls back to the given path if it cannot be found there.
	 */
	private String getPluginHeaderFile(String jsonheaderPath, String serviceHeaderFilePath) {
		File jsonHeaderFolder = new File(jsonheaderPath);
		if (jsonHeaderFolder.exists() && jsonHeaderFolder.isDirectory()) {
			// On Unix-like platforms, backslashes are converted so File can split off the name.
			// For example, "C:\hdr\order.h" becomes "C:/hdr/order.h", whose name is "order.h".
			if (isUnixBasedPlatform() && serviceHeaderFilePath.contains("\\")) {
				serviceHeaderFilePath = serviceHeaderFilePath.replace("\\", "/");
			}
			File headerFile = new File(serviceHeaderFilePath);
			// A missing source file is only logged, because only its name is used in the search
			// below.
			if (!headerFile.isFile()) {
				TuxMigrationHelper.logMsg(logger, "INFO", "migration.subtask.invalid.headerFile.error",
						new Object[] { headerFile });
			}
			String headerFileName = headerFile.getName();
			File[] files = jsonHeaderFolder.listFiles();
			// Only direct entries of the folder are searched, and names are compared ignoring
			// case, so "ORDER.H" matches "order.h". The first match's path is returned.
			for (File file : files) {
				if (!file.isDirectory() && headerFileName.equalsIgnoreCase(file.getName())) {
					return file.getPath();
				}
			}
			TuxMigrationHelper.logMsg(logger, "INFO", "migration.subtask.headerFile.notexist.error",
					new Object[] { headerFileName, jsonHeaderFolder });
			// The fallback returns the given path, with separators already converted on Unix.
			return serviceHeaderFilePath;
		}
		TuxMigrationHelper.logMsg(logger, "INFO", "migration.subtask.invalid.headerFilePath.error",
				new Object[] { jsonHeaderFolder });
		return serviceHeaderFilePath;
	}

	private void prepareAndCreateXSDForReceiveNotification(ReceiveNotification receiveNotificationActivity,
			String outputHeaderFile, IMigrationContext iMigContext, ILogger logger) {
		File outHeaderFile = new File(outputHeaderFile);
		// Without an existing header file nothing is parsed, and EventSchema stays unset.
		if (!validateFile(logger, outHeaderFile)) {
			return;
		}
		IProject curProject = TuxMigrationHelper.getIProject(iMigContext);
		ReceiveNotificationParser.INSTANCE.parse(curProject, outHeaderFile, null, true);
		// Refreshing comes after parsing and before the lookup, which depends on exists() checks
		// of workspace folders and files.
		refreshProject(curProject, logger);
		String eventSchemaXSD = getReceiveNotificationXSDFileName(outHeaderFile, curProject, logger);
		// Only the XSD file name, not its path, is stored as the event schema, and only when the
		// lookup found one.
		if (TuxMigrationHelper.isValidString(eventSchemaXSD)) {
			TuxMigrationHelper.logMsg(logger, "INFO", "migration.subtask.xsdFile.activity.assign.message",
					new Object[] { "Event Schema", eventSchemaXSD });
			receiveNotificationActivity.setEventSchema(eventSchemaXSD);
		}
	}

	private boolean validateFile(ILogger logger, File headerFile) {
		// A directory or a missing path both fail this check.
		if (!headerFile.isFile()) {
			TuxMigrationHelper.logMsg(logger, "INFO", "migration.subtask.invalid.headerFile.error",
					new Object[] { headerFile });
			return false;
		}
		return true;
	}

	/**
	 * Returns the name of the XSD generated under Schemas/Tuxedo/ReceiveNotification
	 * for the given header file, or an empty string.
	 */
	private String getReceiveNotificationXSDFileName(File headerFile, IProject curProject, ILogger logger) {
		TuxMigrationHelper.logMsg(logger, "INFO", "migration.subtask.valid.headerFile.message",
				new Object[] { headerFile, "Output".toLowerCase() });
		if (!headerFile.isFile()) {
			TuxMigrationHelper.logMsg(logger, "INFO", "migration.subtask.invalid.headerFile.error",
					new Object[] { headerFile });
			return "";
		}
		// Only the text before the first dot is kept. "order.v2.h" yields "order", so order.xsd is
		// searched.
		String[] nameParts = headerFile.getName().split("\\.");
		String inFileName = nameParts[0];
		// A null project, or any missing level of the Schemas/Tuxedo/ReceiveNotification chain,
		// leads to the empty-string result.
		if (curProject != null) {
			IFolder schemaFolder = curProject.getFolder("Schemas");
			if (schemaFolder.exists()) {
				IFolder tuxedoFolder = schemaFolder.getFolder("Tuxedo");
				if (tuxedoFolder.exists()) {
					IFolder receiveNotificationFolder = null;
					receiveNotificationFolder = tuxedoFolder.getFolder("ReceiveNotification");
					if (receiveNotificationFolder.exists()) {
						// getFile returns a handle, so the file itself is checked for existence.
						IFile xsdIFile = receiveNotificationFolder.getFile(inFileName + ".xsd");
						if (xsdIFile != null && xsdIFile.exists()) {
							return xsdIFile.getName();
						}
					}
				}
			}
		}
		return "";
	}

	/**
	 * This method, and the ones like it below, return null or false regardless of their arguments.
	 */
	@Override
	public EObject getAdditionalActivity(IMigrationContext context, ConfigProps configProps,
			ActivityReport activityReport, String key, String processName) throws UnSupportedMigrationException {
		return null;
	}

	@Override
	public boolean isAdditionalProcessStartedRequired(IMigrationContext context, ConfigProps configProps,
			ActivityReport activityReport, String key, String processName) throws UnSupportedMigrationException {
		return false;
	}

	@Override
	public org.eclipse.bpel.model.Process getAdditionalProcess(IMigrationContext context, org.eclipse.bpel.model.Process process,
			ConfigProps configProps, ActivityReport activityReport, String key, String processName) throws UnSupportedMigrationException {
		return null;
	}

	@Override
	public String getAdditionalProcessNcName(IMigrationContext context, ConfigProps configProps,
			ActivityReport activityReport, String key, String processName) throws UnSupportedMigrationException {
		return null;
	}

	@Override
	public String get6xPluginActivityType(IMigrationContext context, ConfigProps configProps,
			ActivityReport activityReport, String key, String processName) throws UnSupportedMigrationException {
		
		// A fixed 6.x activity type identifier, returned whatever the arguments are.
		return "bw.tux.ReceiveNotification";
	}

	@Override
	public String get5xAdapterResourceType(IMigrationContext context, ConfigProps configProps,
			ActivityReport activityReport, String key, String processName) throws UnSupportedMigrationException {
		return null;
	}

	@Override
	public String get6xAdditionalActivityType(IMigrationContext context, ConfigProps configProps,
			ActivityReport activityReport, String key, String processName) throws UnSupportedMigrationException {
		return null;
	}
	/**
	 * This overload returns null, so no attribute map is produced through it.
	 */
	public Map<Byte, EAttribute> migrateActivity(ConfigProps configProps, ActivityReport activityReport)
			throws UnSupportedMigrationException {
				return null;
	}

}
