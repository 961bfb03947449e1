/*
 * Converts a legacy adapter-based Tuxedo request/response invocation into a RequestResponse model
 * object. migrateActivity first stores the context, logger, activity name and process name in
 * fields, then creates an empty RequestResponse, then lets migrateConfig fill in the connection,
 * request/reply schemas, timeout and service name. The private helpers read those fields, so
 * memberAssigment must run before any of them. The other interface methods return fixed answers:
 * no additional process or activity, and the constant type id "bw.tux.RequestResponse". The static
 * ACTIVITY_NAME is shared by all instances and is overwritten by each migration call.
 */
package com.tibco.bw.tools.migrator.v6.palette.tux.activities;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.core.design.registry.model.BWActivityModelRegistry;
import com.tibco.bw.core.model.registry.activitymodel.BWActivityModelExtension;
import com.tibco.bw.design.api.BWActivityModelHelper;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.palette.tux.model.tux.RequestResponse;
import com.tibco.bw.palette.tux.model.tux.TuxFactory;
import com.tibco.bw.palette.tux.model.tux.TuxPackage;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.sharedresource.tuxschema.model.tuxschema.TuxSchema;
import com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.activity.AdpInvAdpReqResActyService;
import com.tibco.bw.tools.migrator.v6.palette.tux.Messages;
import com.tibco.bw.tools.migrator.v6.palette.tux.utils.CommonFunctionality;
import com.tibco.bw.tools.migrator.v6.palette.tux.utils.TuxMigrationHelper;
import com.tibco.pe.model.ActivityReport;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.io.File;
import java.text.MessageFormat;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

@SuppressWarnings ("restriction")
public class InvokeRequestResponseActivityMigrator extends CommonFunctionality implements AdpInvAdpReqResActyService
{
	// Holds the name of the most recently migrated activity; every call to migrateActivity
	// overwrites it.
	public static String ACTIVITY_NAME = null;
	private String activityName = null;
	private String processName = null;
	private ILogger logger = null;
	private IMigrationContext iMigContext = null;


	@Override
	public EObject migrateActivity(IMigrationContext context, ConfigProps configProps, ActivityReport activityReport) throws UnSupportedMigrationException
	{
		// Must come first because the creation and configuration steps read logger, iMigContext,
		// activityName and processName from the fields set here.
		memberAssigment(context, configProps);
		RequestResponse reqres = createInvokeRequestResponseActivity();
		migrateConfig(reqres, configProps, activityReport);
		TuxMigrationHelper.logMsg(logger, "INFO", "migration.subtask.complete.message", new Object[] { activityName, processName });
		return reqres;
	}


	@Override
	public boolean isAdditionalProcessStartedRequired(IMigrationContext context, ConfigProps configProps, ActivityReport activityRepotr, String _5XPluginName, String operationName) throws UnSupportedMigrationException
	{
		// The Tuxedo request/response activity needs no extra process, so the related getters
		// below also return null.
		return false;
	}


	@Override
	public EObject getAdditionalActivity(IMigrationContext context, ConfigProps configProps, ActivityReport bw5xActivityTypeReport, String _5XPluginName, String operationName) throws UnSupportedMigrationException
	{
		return null;
	}


	@Override
	public String get6xAdditionalActivityType(IMigrationContext migrationContext, ConfigProps bw5xConfigProps, ActivityReport bw5xActivityTypeReport, String _5XPluginName, String operationName) throws UnSupportedMigrationException
	{
		return null;
	}


	@Override
	public String getAdditionalProcessNcName(IMigrationContext migrationContext, ConfigProps bw5xConfigProps, ActivityReport bw5xActivityTypeReport, String _5XPluginName, String operationName) throws UnSupportedMigrationException
	{
		return null;
	}


	@Override
	public Map<Byte, EAttribute> migrateActivity(ConfigProps configProps, ActivityReport activityReport) throws UnSupportedMigrationException
	{
		// This attribute-map overload produces nothing for this activity; migration goes through
		// the context-based overload above.
		return null;
	}


	@Override
	public String get6xPluginActivityType(IMigrationContext migrationContext, ConfigProps bw5xConfigProps, ActivityReport bw5xActivityTypeReport, String _5XPluginName, String operationName) throws UnSupportedMigrationException
	{
		return "bw.tux.RequestResponse";
	}


	@Override
	public String get5xAdapterResourceType(IMigrationContext context, ConfigProps configProps, ActivityReport activityReport,
	                                       String curr5xResType, String curr6xActivityID) throws UnSupportedMigrationException
	{
		return null;
	}


	@Override
	public org.eclipse.bpel.model.Process getAdditionalProcess(IMigrationContext migrationContext,
	                                                           org.eclipse.bpel.model.Process bw6xProcess, ConfigProps bw5xConfigProps, ActivityReport bw5xActivityTypeReport, String _5XPluginName, String operationName) throws UnSupportedMigrationException
	{
		return null;
	}


	private void memberAssigment(IMigrationContext context, ConfigProps configProps)
	{
		iMigContext = context;
		logger = context.getLogger();
		// Property index 0 of the legacy configuration is taken as the activity name and used in
		// every log message.
		activityName = configProps.getPropertyValueAsString((byte) 0);
		ACTIVITY_NAME = activityName;
		processName = context.get5xProcessReport().getName();
	}


	private RequestResponse createInvokeRequestResponseActivity()
	{
		TuxMigrationHelper.logMsg(logger, "INFO", "migration.subtask.createActivity.message", new Object[] { activityName, processName });
		// The registry is looked up by the RequestResponse EClass; its model helper is preferred
		// because it can set up a configured instance, and the plain factory is only a fallback
		// when no helper is registered.
		BWActivityModelExtension modelExtension = BWActivityModelRegistry.INSTANCE.getExtension(TuxPackage.eINSTANCE.getRequestResponse());
		BWActivityModelHelper activityModelHelper = modelExtension.getModelHelper();
		RequestResponse reqres = null;
		if (activityModelHelper != null)
			reqres = (RequestResponse) activityModelHelper.createInstance();
		else
			reqres = TuxFactory.eINSTANCE.createRequestResponse();
		return reqres;
	}


	/**
	 * Logic for migration of properties.
	 * 
	 * @param reqres
	 * @param configProps
	 * @param activityReport
	 */
	private void migrateConfig(RequestResponse reqres, ConfigProps configProps, ActivityReport activityReport)
	{
		TuxMigrationHelper.logMsg(logger, "INFO", "migration.subtask.migrateProperties.message", new Object[] { activityName, processName });

		// Property index 11 names the adapter service; when it is not a valid string, only a log
		// line is written and the returned activity keeps no connection, schema, timeout or
		// service name.
		String adapterService = configProps.getPropertyValueAsString((byte) 11);// service Adapter
		if (TuxMigrationHelper.isValidString(adapterService))
		{
			// The returned map supplies the keys read below: instanceId,
			// requestSchemaReferenceFile and replySchemaReferenceFile.
			Map<String, String> activityInfoMap = TuxMigrationHelper.getAdTuxParameters(adapterService, iMigContext);

			Path tuxSRRes = getExistingTuxSRResource(iMigContext);

			String connectionName = "";
			if (tuxSRRes == null) // no existing connection resource: use the adapter instance id
				connectionName = activityInfoMap.get("instanceId");
			else
			{
				// An existing resource file named "Conn.tuxconnectionResource" becomes "Conn": the
				// cut stops one character before the suffix to drop the dot.
				connectionName = tuxSRRes.toFile().getName();
				if (connectionName.endsWith("tuxconnectionResource"))
					connectionName = connectionName.substring(0, connectionName.indexOf("tuxconnectionResource") - 1);
			}
			// When neither source yields a valid name, the connection reference is left unset.
			if (TuxMigrationHelper.isValidString(connectionName))
			{
				reqres.setTuxConnection(TuxMigrationHelper.getSharedResourceRefForTuxConnection(iMigContext, connectionName));
			}
			// Schemas, timeout and service name are set independently; a failure to resolve one
			// does not stop the next.
			setInputOutputXsd(reqres, activityInfoMap);

			setRequestTimeout(reqres);

			setServiceName(reqres, activityReport);
		}
		else
		{
			TuxMigrationHelper.logMsg(logger, "INFO", "migration.subtask.noServiceDefined.message", new Object[] { activityName, processName });
		}
	}


	private void setServiceName(RequestResponse reqres, ActivityReport activityReport)
	{
		String serviceName = getServiceName(activityReport, activityName, processName, iMigContext);
		reqres.setServiceName(serviceName);

	}


	// Fills in a schema's input and output header files only where they are not already valid
	// strings and the new value is valid, so existing values are never replaced. The edit runs as
	// a RecordingCommand on the schema's transactional editing domain, which records it on the
	// command stack. A null schema is a no-op.
	private void UpdatingTuxSchema(final TuxSchema tux, final String inputHeaderFileName, final String outputHeaderFileName)
	{
		if (tux == null)
			return;

		final TransactionalEditingDomain editingDomain = (TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(tux);
		RecordingCommand cmd = new RecordingCommand(editingDomain)
		{

			@Override
			protected void doExecute()
			{

				if (!TuxMigrationHelper.isValidString(tux.getInputHeaderFile()))
				{
					if (TuxMigrationHelper.isValidString(inputHeaderFileName))
					{
						tux.setInputHeaderFile(inputHeaderFileName);
					}
				}
				if (!TuxMigrationHelper.isValidString(tux.getOutputHeaderFile()))
				{
					if (TuxMigrationHelper.isValidString(outputHeaderFileName))
					{
						tux.setOutputHeaderFile(outputHeaderFileName);
					}
				}

			}
		};
		editingDomain.getCommandStack().execute(cmd);
		return;
	}


	// Maps a file-system location to a workspace file and loads its model. Returns null unless
	// that model is a NamedResource; the configuration of a NamedResource is cast to TuxSchema.
	private TuxSchema getSchemaResource(Path path)
	{
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IFile ifile = workspace.getRoot().getFileForLocation(path);

		EObject obj = TuxMigrationHelper.getModelFor(ifile);
		if (obj != null && obj instanceof NamedResource)
		{
			NamedResource namedResource = (NamedResource) obj;
			if (namedResource != null)
			{
				TuxSchema tuxSchema = (TuxSchema) namedResource.getConfiguration();
				return tuxSchema;

			}

		}
		return null;
	}


	private void setRequestTimeout(RequestResponse reqres)
	{
		// Timeout settings come from the JSON section for "InvokeOracleTuxedoService"; a missing
		// or invalid "requesttimeout" leaves the activity default untouched.
		Map<String, String> iOSActivityJsonValues = readValuesFromJOSN(iMigContext, "InvokeOracleTuxedoService");
		String timeoutValue = iOSActivityJsonValues.get("requesttimeout");
		if (!TuxMigrationHelper.isValidString(timeoutValue))
			return;
		else
		{
			// A global variable reference is not parsed; it becomes an integer process property
			// bound to the RequestTimeout attribute, so no literal timeout is set.
			if (MigrationUtils.isGlobalVariableReference(timeoutValue))
			{
				TuxMigrationHelper.createProcessPropertyWithAttributeBinding(timeoutValue, iMigContext, TuxPackage.eINSTANCE.getRequestResponse_RequestTimeout(), PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
				TuxMigrationHelper.addJSONLoggerForActivity("bwpluginTuxedo", "InvokeOracleTuxedoService", "requesttimeout", timeoutValue, activityName, processName, logger);
				return;
			}
			else
			{
				Integer value = 0;
				try
				{
					value = Integer.parseInt(timeoutValue);
					// Any value below 1 is stored as 0: "30" gives 30, "-5" gives 0. Text too
					// large for an int, such as "99999999999", fails in parseInt and goes to the
					// catch, which only logs.
					if (value < 1 || value > Integer.MAX_VALUE)
					{
						value = 0;
					}
					reqres.setRequestTimeout(value);
					TuxMigrationHelper.addJSONLoggerForActivity("bwpluginTuxedo", "InvokeOracleTuxedoService", "requesttimeout", value.toString(), activityName, processName, logger);
				}
				catch (NumberFormatException e)
				{
					final String logMsg = MessageFormat.format(Messages.getString("migration.subtask.json.invalid.input.error"), new Object[] { "requesttimeout", timeoutValue });
					logger.info(logMsg);
				}
			}
		}

	}


	private void setInputOutputXsd(RequestResponse reqres, Map<String, String> activityInfoMap)
	{

		// When the JSON does not supply a valid header folder, the adapter's own schema reference
		// paths are passed on unchanged.
		Map<String, String> headerJSONMAP = readHeaderPathValuesFromJOSN(iMigContext);
		String headerPath = headerJSONMAP.get("tuxedoPluginHeaderFilesPath");
		String inputHeaderFile = activityInfoMap.get("requestSchemaReferenceFile");
		String outputHeaderFile = activityInfoMap.get("replySchemaReferenceFile");
		if (!TuxMigrationHelper.isValidString(headerPath))
		{
			TuxMigrationHelper.logMsg(logger, "INFO", "migration.subtask.json.invalid.input.error", new Object[] { "tuxedoPluginHeaderFilesPath", headerPath });
			
		}else{
			 inputHeaderFile = getPluginHeaderFile(headerPath, inputHeaderFile);
			 outputHeaderFile = getPluginHeaderFile(headerPath, outputHeaderFile);
		}
		// The resolved or original header paths are handed to the shared helper that builds the
		// request and reply XSDs.
		prepareAndCreateXSD(reqres, inputHeaderFile, outputHeaderFile, iMigContext, logger);
		
	}
	
	
	// Looks in the configured folder for a file with the same name, ignoring case, as the
	// adapter's header file, and returns that file's path. When the folder is missing or holds no
	// match, the original path comes back. Example: on a Unix platform "C:\hdr\emp.h" becomes
	// "C:/hdr/emp.h", whose name "emp.h" matches "EMP.H" in the folder, so the folder's file is
	// returned.
	private String getPluginHeaderFile(String jsonheaderPath,String serviceHeaderFilePath)
	{
		File jsonHeaderFolder = new File(jsonheaderPath);
		if (!jsonHeaderFolder.exists() || !jsonHeaderFolder.isDirectory() ) {
			TuxMigrationHelper.logMsg(logger, "INFO", "migration.subtask.invalid.headerFilePath.error", new Object[] { jsonHeaderFolder });
			return serviceHeaderFilePath;
		}
		// Without this step, on Unix a Windows path would not split on backslashes, and getName
		// would return the whole string, so no file would match.
		if(isUnixBasedPlatform() && (serviceHeaderFilePath.contains("\\")))
			serviceHeaderFilePath = serviceHeaderFilePath.replace("\\", "/");
		
		
		File headerFile = new File(serviceHeaderFilePath);

		// A source header that does not exist is only logged; its name is still used for the
		// folder lookup.
		if (!headerFile.isFile()) {
			TuxMigrationHelper.logMsg(logger, "INFO", "migration.subtask.invalid.headerFile.error", new Object[] { headerFile });
		}
		String headerFileName = headerFile.getName();
		
		// get all header files
		File[] files = jsonHeaderFolder.listFiles();
		// Only regular files directly in the folder are compared; subfolders are skipped, not
		// searched.
		for (File file : files) {
			if (file.isDirectory())
				continue;
			if (headerFileName.equalsIgnoreCase(file.getName()))
				return file.getPath();
		}
		TuxMigrationHelper.logMsg(logger, "INFO", "migration.subtask.headerFile.notexist.error",new Object[] { headerFileName, jsonHeaderFolder });
		return serviceHeaderFilePath;
		
		
	}


}
