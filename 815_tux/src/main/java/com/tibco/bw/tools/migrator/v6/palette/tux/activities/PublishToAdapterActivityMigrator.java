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
import com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.activity.AdpPub2AdpActyService;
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

public class PublishToAdapterActivityMigrator extends CommonFunctionality implements AdpPub2AdpActyService
{
	private String activityName = null;
	private String processName = null;
	public static String ACTIVITY_NAME = null;
	private ILogger logger = null;
	private IMigrationContext iMigContext = null;
	
	
	/**
	 * memberAssigment must run first, because every later step reads the logger, the context and
	 * the activity and process names it stores.
	 */
	public EObject migrateActivity(IMigrationContext migrationContext, ConfigProps configProps,ActivityReport activityReport) throws UnSupportedMigrationException
	{				
		//1.  Assigning needed values to member fields
		memberAssigment(migrationContext, configProps);
		//2.  Creating a tux activity of type InvokeRequestResponse
		RequestResponse reqres = createInvokeRequestResponseActivity();
		//3.  Migrating the configuration
		migrateConfig(reqres,configProps,activityReport);
		TuxMigrationHelper.logMsg(logger, "INFO", "migration.subtask.complete.message", new Object[] {activityName, processName});
		return reqres;
	}

	/**
	 * This migration adds no extra process or activity, so these interface methods return false or
	 * null.
	 */
	public boolean isAdditionalProcessStartedRequired(IMigrationContext migrationContext,
			ConfigProps bw5xConfigProps, ActivityReport bw5xActivityTypeReport, String _5XPluginName, String operationName)throws UnSupportedMigrationException
	{
		return false;
	}

	public EObject getAdditionalActivity(IMigrationContext migrationContext,
			ConfigProps bw5xConfigProps, ActivityReport bw5xActivityTypeReport, String _5XPluginName, String operationName)throws UnSupportedMigrationException
	{
		return null;
	}

	public String get6xAdditionalActivityType(IMigrationContext migrationContext,
			ConfigProps bw5xConfigProps, ActivityReport bw5xActivityTypeReport, String _5XPluginName, String operationName)	throws UnSupportedMigrationException
	{
		return null;
	}

	public String getAdditionalProcessNcName(IMigrationContext migrationContext,
			ConfigProps bw5xConfigProps, ActivityReport bw5xActivityTypeReport, String _5XPluginName, String operationName)throws UnSupportedMigrationException
	{
		return null;
	}

	public Map<Byte, EAttribute> migrateActivity(ConfigProps bw5ConfigProps,
			ActivityReport bw5ActivityTypeReport) throws UnSupportedMigrationException
	{
		return null;
	}
	
	public String get6xPluginActivityType(IMigrationContext migrationContext,
			ConfigProps bw5xConfigProps, ActivityReport bw5xActivityTypeReport, String _5XPluginName, String operationName)
			throws UnSupportedMigrationException
	{
		// Type id of the activity that replaces the Publish to Adapter activity.
		return "bw.tux.RequestResponse";
	}
	
	public String get5xAdapterResourceType(IMigrationContext migrationContext,
			ConfigProps bw5xConfigProps, ActivityReport bw5xActivityTypeReport, String _5XPluginName, String operationName)
			throws UnSupportedMigrationException
	{		
		return null;
	}
	
	public org.eclipse.bpel.model.Process getAdditionalProcess(IMigrationContext migrationContext,
			org.eclipse.bpel.model.Process bw6xProcess, ConfigProps bw5xConfigProps,
			ActivityReport bw5xActivityTypeReport, String _5XPluginName, String operationName)
			throws UnSupportedMigrationException
	{
		return null;
	}
		
	/**
	 * This function assigns all the required values to the internal member
	 * fields 
	 * @param migrationContext
	 * @param configProps
	 */
	private void memberAssigment(IMigrationContext migrationContext, ConfigProps configProps)
	{
		iMigContext = migrationContext;
		logger = migrationContext.getLogger();	
		activityName = configProps.getPropertyValueAsString((byte)0);
		// This static field is shared by all instances and holds the name of the most recently
		// migrated activity.
		ACTIVITY_NAME = activityName;
		processName = migrationContext.get5xProcessReport().getName();
	}
	
	/**
	 * This function creates a tux activity whose type is InvokeRequestResponse
	 * @return - Represents a tux activity of type InvokeRequestResponse
	 */
	private RequestResponse createInvokeRequestResponseActivity()
	{
		TuxMigrationHelper.logMsg(logger, "INFO", "migration.subtask.createActivity.message", new Object[] {activityName, processName});
		BWActivityModelExtension modelExtension = BWActivityModelRegistry.INSTANCE.getExtension(TuxPackage.eINSTANCE.getRequestResponse());
		BWActivityModelHelper activityModelHelper = modelExtension.getModelHelper();
		RequestResponse reqres = null;
		// Without a registered model helper, a plain factory instance is used instead.
		if(activityModelHelper != null)
		{
			reqres = (RequestResponse) activityModelHelper.createInstance();
		}
		else
		{
			reqres = TuxFactory.eINSTANCE
			.createRequestResponse();
		}
		return reqres;
	}
	
	/**
	 * This function migrates the config values from the existing Publish to adapter 
	 * configuration to the new Request Response activity
	 * @param reqres
	 * @param configProps
	 * @param activityReport
	 */
	private void migrateConfig(RequestResponse reqres, ConfigProps configProps, ActivityReport activityReport)
	{
		TuxMigrationHelper.logMsg(logger, "INFO", "migration.subtask.migrateProperties.message", new Object[] {activityName, processName});
		//Checking if there is a value set for the service property and if it is set getting the corresponding values
		String adapterService = configProps.getPropertyValueAsString((byte)11);
		// When no service is set, the activity is returned without a connection, schemas, timeout
		// or service name; the case is only logged.
		if(TuxMigrationHelper.isValidString(adapterService))
		{
			Map<String,String> activityInfoMap = TuxMigrationHelper.getAdTuxParameters(adapterService,iMigContext);
			//Separating the Tux Connection name from the SR file.
			Path tuxSRRes = getExistingTuxSRResource(iMigContext);
			String connectionName ="";
			//If user has not used Tuxedo Connection shared resource
			if(tuxSRRes == null)
			{
				// With no Tuxedo Connection shared resource, the connection name comes from the
				// adapter service's instanceId.
				connectionName = activityInfoMap.get("instanceId");
			}
			else
			{
				connectionName = tuxSRRes.toFile().getName();
				if(connectionName.endsWith("tuxconnectionResource"))
				{
					// This drops the suffix and the one character before it, so
					// "MyConn.tuxconnectionResource" becomes "MyConn".
					connectionName = connectionName.substring(0,connectionName.indexOf("tuxconnectionResource")-1);
				}
			}
			// An empty connection name leaves the activity's connection reference unset.
			if(TuxMigrationHelper.isValidString(connectionName))
			{
				reqres.setTuxConnection(TuxMigrationHelper.getSharedResourceRefForTuxConnection(iMigContext,connectionName));
			}		
			//1. Setting the input and output xsd
			setInputOutputXsd(reqres,activityInfoMap);
			//2. Migrating the Timeout property
			setRequestTimeout(reqres);			
			setServiceName(reqres, activityReport);
		}
		else
		{
			TuxMigrationHelper.logMsg(logger, "INFO", "migration.subtask.noServiceDefined.message", new Object[] {activityName, processName});
		}
	}	
	
	
	/**
	 * This function sets the Service Name to the new Request Response Activity
	 */
	private void setServiceName(RequestResponse reqres,ActivityReport activityReport)
	{		
		String serviceName = getServiceName(activityReport,activityName,processName,iMigContext);
		reqres.setServiceName(serviceName);
	}
	
	/**
	 * This function sets the inputHeaderFile and outputHeaderFile field properties 
	 * values in the tuxSchema resource
	 * @param tux - Tux Schema resource 
	 * @param inputHeaderFileName - Input Header File proeprty value
	 * @param outputHeaderFileName - Output Header File property value
	 */
	private void UpdatingTuxSchema(final TuxSchema tux,final String inputHeaderFileName,final String outputHeaderFileName)
	{
		// A null schema leaves nothing to update.
		if(tux == null)
		{
			return;
		}
		
        // The schema is changed through a RecordingCommand on its transactional editing domain,
        // because that domain only accepts model writes made inside a transaction.
        TransactionalEditingDomain editingDomain = (TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(tux);
        RecordingCommand cmd = new RecordingCommand(editingDomain)
        {
            protected void doExecute()
            {
            	//Checking if the schema already has a value set if not we are setting it
            	if(!(TuxMigrationHelper.isValidString(tux.getInputHeaderFile())))
            	{
            		if(TuxMigrationHelper.isValidString(inputHeaderFileName))
            		{
            			tux.setInputHeaderFile(inputHeaderFileName);
            		}
            	}
            	if(!(TuxMigrationHelper.isValidString(tux.getOutputHeaderFile())))
            	{
            		if(TuxMigrationHelper.isValidString(outputHeaderFileName))
            		{
            			tux.setOutputHeaderFile(outputHeaderFileName);
            		}
            	}
            }
        };
        editingDomain.getCommandStack().execute(cmd);
	}
	
	/**
	 * This function is used to get the model for a specific flie resource
	 * @param path - Represents the path of the Schame resource
	 * @return - Returns TuxSchema model object if it is available else returns null
	 */
	private TuxSchema getSchemaResource(Path path)
	{
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IFile ifile = workspace.getRoot().getFileForLocation(path);						
		EObject obj = TuxMigrationHelper.getModelFor(ifile);
		if(obj != null)
		{
			// The result is null unless the model is a NamedResource, and its configuration is
			// cast to TuxSchema.
			if(obj instanceof NamedResource)
			{
				NamedResource namedResource = (NamedResource) obj;
				if(namedResource != null)
				{
					TuxSchema tuxSchema  = (TuxSchema) namedResource.getConfiguration();
					return tuxSchema;
				}
			}			
		}
		return null;
	}

	/**
	 * This function migrates the RequestTimeout property
	 * @param reqres
	 */
	private void setRequestTimeout(RequestResponse reqres)
	{
		Map<String,String> iOSActivityJsonValues = readValuesFromJOSN(iMigContext,"InvokeOracleTuxedoService");
		String timeoutValue = iOSActivityJsonValues.get("requesttimeout");
		
		if(TuxMigrationHelper.isValidString(timeoutValue))
		{
			// A global variable reference becomes a process property bound to the timeout
			// attribute instead of a literal value, and the numeric parsing below is skipped.
			if(MigrationUtils.isGlobalVariableReference(timeoutValue)){
				TuxMigrationHelper.createProcessPropertyWithAttributeBinding( timeoutValue, iMigContext, TuxPackage.eINSTANCE.getRequestResponse_RequestTimeout(),
																				PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
				TuxMigrationHelper.addJSONLoggerForActivity("bwpluginTuxedo", "InvokeOracleTuxedoService", "requesttimeout",timeoutValue,activityName,processName,logger);
				return;
			}
			Integer value =0;
			try
			{
				value = Integer.parseInt(timeoutValue);
				// Values below 1 are stored as 0, so "-5" gives a timeout of 0.
				if((value < 1)||(value > Integer.MAX_VALUE))
				{
					value = 0;
				}
				reqres.setRequestTimeout(value);
				TuxMigrationHelper.addJSONLoggerForActivity("bwpluginTuxedo", "InvokeOracleTuxedoService", "requesttimeout",value.toString(),activityName,processName,logger);
				
			}
			catch(NumberFormatException e)
			{
				// A non-numeric timeout leaves the activity's timeout unset; it is only logged.
				String logMsg = MessageFormat.format(Messages.getString("migration.subtask.json.invalid.input.error"),"requesttimeout",timeoutValue);
				logger.info(logMsg);
			}
		}		
	}
	
	/**
	 * This function sets the headerfiles for input and output
	 * @param reqres
	 * @param activityInfoMap
	 */
	private void setInputOutputXsd(RequestResponse reqres,Map<String,String> activityInfoMap)
	{
		//Getting the header path
		Map<String,String> headerJSONMAP = readHeaderPathValuesFromJOSN(iMigContext);
		String headerPath = headerJSONMAP.get("tuxedoPluginHeaderFilesPath");
		//Getting the header file path for input and output
		String inputHeaderFile = activityInfoMap.get("requestSchemaReferenceFile");
		String outputHeaderFile = activityInfoMap.get("replySchemaReferenceFile");
		// Without a valid plugin header folder, the header paths from the adapter service are
		// passed on unchanged.
		if(!(TuxMigrationHelper.isValidString(headerPath)))
		{
			TuxMigrationHelper.logMsg(logger, "INFO", "migration.subtask.json.invalid.input.error", new Object[]{"tuxedoPluginHeaderFilesPath",headerPath});
		}
		else
		{
			inputHeaderFile = getPluginHeaderFile(headerPath,inputHeaderFile);
			outputHeaderFile = getPluginHeaderFile(headerPath,outputHeaderFile);
		}
		prepareAndCreateXSD(reqres, inputHeaderFile,outputHeaderFile, iMigContext, logger);		
	}
	
	
	/**
	 * This function returns the Absolute path of the header file
	 * which contains the service referred by the activity
	 * @param jsonheaderPath
	 * @param serviceHeaderFilePath
	 * @return
	 */
	private String getPluginHeaderFile(String jsonheaderPath,String serviceHeaderFilePath)
	{
		File jsonHeaderFolder = new File(jsonheaderPath);
		if(!(jsonHeaderFolder.exists() && jsonHeaderFolder.isDirectory()))
		{
			
			TuxMigrationHelper.logMsg(logger, "INFO", "migration.subtask.invalid.headerFilePath.error", new Object[]{jsonHeaderFolder});
			// If the configured folder is missing or not a directory, the original path is
			// returned unchanged.
			return serviceHeaderFilePath;
		}
		//This below if condition is used to convert the header file path property value 
		//If source is of windows platform and migration is taking place on unix platform
		if(isUnixBasedPlatform() && serviceHeaderFilePath.contains("\\"))
		{
			// On Unix, File does not treat backslashes as separators, so getName would return the
			// whole path; "C:\hdr\svc.h" becomes "C:/hdr/svc.h", and its name becomes "svc.h".
			serviceHeaderFilePath = serviceHeaderFilePath.replace("\\","/");
		}
		File headerFile = new File(serviceHeaderFilePath);
		// A missing source file is only logged, because only its name is needed to search the
		// plugin header folder.
		if(!headerFile.isFile())
		{
			TuxMigrationHelper.logMsg(logger, "INFO", "migration.subtask.invalid.headerFile.error", new Object[]{headerFile});
		}
		String headerFileName = headerFile.getName();
		File[] files = jsonHeaderFolder.listFiles();
		// Only files directly in the folder are checked, names are compared case-insensitively,
		// and the first match wins.
		for(File file:files)
		{
			if(!(file.isDirectory()))
			{
				String name = file.getName();
				if(headerFileName.equalsIgnoreCase(name))
				{
					return file.getPath();
				}
			}
		}
		// If no file matches, the original path is returned.
		TuxMigrationHelper.logMsg(logger, "INFO", "migration.subtask.headerFile.notexist.error", new Object[]{headerFileName,jsonHeaderFolder});
		return serviceHeaderFilePath;
	}
}
