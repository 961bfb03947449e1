package com.tibco.bw.tools.migrator.v6.palette.fileplugin.activities;

import com.tibco.bw.core.design.registry.model.BWActivityModelRegistry;
import com.tibco.bw.core.model.registry.activitymodel.BWActivityModelExtension;
import com.tibco.bw.design.api.BWActivityModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.migration.IBw5GlobalVariable;
import com.tibco.bw.migration.IBw5GlobalVariables;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.palette.fileplugin.model.fileplugin.FilePluginFactory;
import com.tibco.bw.palette.fileplugin.model.fileplugin.FilePluginPackage;
import com.tibco.bw.palette.fileplugin.model.fileplugin.FileSerializer;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilesConfiguration;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.Schema;
import com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.activity.AdpPub2AdpActyService;
import com.tibco.bw.tools.migrator.v6.palette.fileplugin.Messages;
import com.tibco.bw.tools.migrator.v6.palette.fileplugin.utils.FilePluginJSONConfigurationReader;
import com.tibco.bw.tools.migrator.v6.palette.fileplugin.utils.FilePluginJSONUtils;
import com.tibco.bw.tools.migrator.v6.palette.fileplugin.utils.FilePluginUtils;
import com.tibco.pe.model.ActivityReport;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

import java.io.File;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;

/**
 * Migrates a 5.x adapter publish activity to a 6.x FileSerializer activity. The work is split
 * across two calls that share instance state. The context form of migrateActivity builds the
 * activity and records the context, the activity and both value maps. The ConfigProps-only form
 * then reads that state to bind global variables, so it must run after the first call on the same
 * instance.
 */
public class PublishToAdapterMigrator implements AdpPub2AdpActyService {

	private String processName = null;

	IMigrationContext adpPubContext;
	FileSerializer fileSerializerActivity;
	Map<String, String> adpPubJSONValues = new HashMap<String, String>();
	Map<String, String> adpPubValues = new HashMap<String, String>();


	/**
	 * This will migrate publish Activities to a FileSerializer activity.
	 * 
	 */

	@Override
	public EObject migrateActivity(IMigrationContext context, ConfigProps configProps, ActivityReport report)
			throws UnSupportedMigrationException {

		// Cleared for each activity. When no JSON file exists, the map stays empty and the binding
		// pass falls back to the .adfiles values instead of reusing an earlier activity's JSON
		// values.
		adpPubJSONValues.clear();
		// The .adfiles values are likewise cleared for each activity.
		adpPubValues.clear();
		
		// Get Activity Name
		activityName = configProps.getPropertyValueAsString((byte) 0);

		// Get Process Name
		processName = context.get5xProcessReport().getName();
		adpPubContext = context;

		// Create FileSerializer
		String logMsg = MessageFormat.format(Messages.getString("migration.subtask.createActivity.message"),
				activityName, processName);
		context.getLogger().info(logMsg);
		// The order of the following steps matters. The .adfiles values are set first and the JSON
		// values then override them. The JSON step reads the append type, the encoding and the
		// end-of-line already set, so it cannot run before the properties step.
		FileSerializer fileSerializer = createFileSerializerActivity();

		// Set FileSerializer properties
		setFileSerializerProperties(context, configProps, fileSerializer);

		// Read JSON file and set FileSerializer properties
		setFileSerializerJSONPreference(context, configProps, fileSerializer);

		// Link shared resource (FilesResource) to process
		linkSharedResource(context, configProps, fileSerializer);
		
		// Log
		String logMsgComplete = MessageFormat.format(Messages.getString("migration.subtask.complete.message"),
				activityName, processName);
		context.getLogger().info(logMsgComplete);
		
		// Kept for the global variable binding pass. setGlobalVariable binds to this field, not to
		// a parameter, so it must be assigned before that pass runs.
		fileSerializerActivity = fileSerializer;
		

		return fileSerializer;
	}

	private void setFileSerializerJSONPreference(IMigrationContext context, ConfigProps configProps,
			FileSerializer fileSerializer) {

		// Gets the JSON File
		final File jsonFile = FilePluginJSONUtils.getJSONFile(context);
		
		// If JSON file exists, read values
		if (jsonFile.exists()) {

			String logMsg = MessageFormat.format(Messages.getString("migration.subtask.json.read"),
					"adapter2plugin.json");
			context.getLogger().info(logMsg);

			Map<String, String> jsonValues = FilePluginJSONConfigurationReader.getFileActivityPreference(context, jsonFile.getPath(), "fileSerializer");
			// Retained so the binding pass can tell which fields the JSON file supplied. The keys
			// are the upper-case JSON names, not the .adfiles keys used in adpPubValues.
			adpPubJSONValues = jsonValues;			
			
			// Set value for wipCreationMode
			if (!FilePluginJSONUtils.isNullOREmpty(jsonValues.get("WIPCREATIONMODE"))) {
				// A value that fails validation is skipped without a log entry, and the value
				// taken from .adfiles stays in place. The same pattern applies to every checked
				// key below.
				if (FilePluginJSONUtils.isValidWIPCreationMode(jsonValues.get("WIPCREATIONMODE"))) {
					fileSerializer.setWipCreationMode(FilePluginJSONUtils.getWIPCreationMode(jsonValues.get("WIPCREATIONMODE")));
					FilePluginJSONUtils.addJSONLogger(context, "bwpluginfiles", "fileSerializer", "WIPCREATIONMODE",jsonValues.get("WIPCREATIONMODE"),activityName, processName);							
				}
			}
			
			// Set value for closeOnTimerPeriod
			if (!FilePluginJSONUtils.isNullOREmpty(jsonValues.get("CLOSEFILEAFTERTIME"))) {
				// Only a value that passes isInteger reaches Integer.parseInt here. Other values,
				// such as a global variable reference, leave the elapsed time as set from
				// .adfiles.
				if (FilePluginJSONUtils.isInteger(jsonValues.get("CLOSEFILEAFTERTIME"))) {
					fileSerializer.setCloseFileAfterElapsedTime(Integer.parseInt(jsonValues.get("CLOSEFILEAFTERTIME")));
					FilePluginJSONUtils.addJSONLogger(context, "bwpluginfiles", "fileSerializer", "CLOSEFILEAFTERTIME",jsonValues.get("CLOSEFILEAFTERTIME"),activityName, processName);							
				}
			}
			
			// Set value for outputCreationMode
			if (!FilePluginJSONUtils.isNullOREmpty(jsonValues.get("OUTPUTCREATIONMODE"))) {
				if (FilePluginJSONUtils.isValidOutputCreationMode(jsonValues.get("OUTPUTCREATIONMODE"))) {
					fileSerializer.setOutputCreationMode(FilePluginJSONUtils.getOutputCreationMode(jsonValues.get("OUTPUTCREATIONMODE")));
					FilePluginJSONUtils.addJSONLogger(context, "bwpluginfiles", "fileSerializer", "OUTPUTCREATIONMODE",jsonValues.get("OUTPUTCREATIONMODE"),activityName, processName);							
				}
			}
			
			// Set value for outputFileName
			if (!FilePluginJSONUtils.isNullOREmpty(jsonValues.get("FILENAME"))) {	
				fileSerializer.setFileName(jsonValues.get("FILENAME"));
				FilePluginJSONUtils.addJSONLogger(context, "bwpluginfiles", "fileSerializer", "FILENAME",jsonValues.get("FILENAME"),activityName, processName);							
			}
			
			// Set value for workingDir
			if (!FilePluginJSONUtils.isNullOREmpty(jsonValues.get("WORKINGDIRECTORY"))) {
				fileSerializer.setWorkingDirectory(jsonValues.get("WORKINGDIRECTORY"));
				FilePluginJSONUtils.addJSONLogger(context, "bwpluginfiles", "fileSerializer", "WORKINGDIRECTORY",jsonValues.get("WORKINGDIRECTORY"),activityName, processName);							
			}
			
			// Set value for outputDir
			if (!FilePluginJSONUtils.isNullOREmpty(jsonValues.get("OUTPUTDIRECTORY"))) {
				fileSerializer.setOutputDirectory(jsonValues.get("OUTPUTDIRECTORY"));
				FilePluginJSONUtils.addJSONLogger(context, "bwpluginfiles", "fileSerializer", "OUTPUTDIRECTORY",jsonValues.get("OUTPUTDIRECTORY"),activityName, processName);							
			}
			
			// Set value for errorDir
			if (!FilePluginJSONUtils.isNullOREmpty(jsonValues.get("ERRORDIRECTORY"))) {
				fileSerializer.setErrorDirectory(jsonValues.get("ERRORDIRECTORY"));
				FilePluginJSONUtils.addJSONLogger(context, "bwpluginfiles", "fileSerializer", "ERRORDIRECTORY",jsonValues.get("ERRORDIRECTORY"),activityName, processName);							
			}
			
			// Set value for progressDir
			if (!FilePluginJSONUtils.isNullOREmpty(jsonValues.get("PROGRESSDIRECTORY"))) {
				fileSerializer.setProgressDirectory(jsonValues.get("PROGRESSDIRECTORY"));
				FilePluginJSONUtils.addJSONLogger(context, "bwpluginfiles", "fileSerializer", "PROGRESSDIRECTORY",jsonValues.get("PROGRESSDIRECTORY"),activityName, processName);							
			}
			
			//Set value for toggleChildRecordsOrdering
			if (!FilePluginJSONUtils.isNullOREmpty(jsonValues.get("TOGGLECHILDRECORDSORDERING"))) {
				if (FilePluginJSONUtils.isONOrOFF(jsonValues.get("TOGGLECHILDRECORDSORDERING"))) {
					fileSerializer.setToggleChildRecordsOrdering(FilePluginJSONUtils.toBoolean(jsonValues.get("TOGGLECHILDRECORDSORDERING")));
					FilePluginJSONUtils.addJSONLogger(context, "bwpluginfiles", "fileSerializer", "TOGGLECHILDRECORDSORDERING",jsonValues.get("TOGGLECHILDRECORDSORDERING"),activityName, processName);							
				}
			}
			
			// Set value for postProcessScriptFile
			if (!FilePluginJSONUtils.isNullOREmpty(jsonValues.get("POSTPROCESSINGSCRIPTFILE"))) {
				fileSerializer.setPostProcessingScriptFile(jsonValues.get("POSTPROCESSINGSCRIPTFILE"));
				FilePluginJSONUtils.addJSONLogger(context, "bwpluginfiles", "fileSerializer", "POSTPROCESSINGSCRIPTFILE",jsonValues.get("POSTPROCESSINGSCRIPTFILE"),activityName, processName);							
			}
			
			// Set value for postProcessScriptArguments
			if (!FilePluginJSONUtils.isNullOREmpty(jsonValues.get("POSTPROCESSINGARGUMENT"))) {
				fileSerializer.setPostProcessingArguments(jsonValues.get("POSTPROCESSINGARGUMENT"));
				FilePluginJSONUtils.addJSONLogger(context, "bwpluginfiles", "fileSerializer", "POSTPROCESSINGARGUMENT",jsonValues.get("POSTPROCESSINGARGUMENT"),activityName, processName);							
			}
						
			if (!FilePluginJSONUtils.isNullOREmpty(jsonValues.get("APPEND"))) {
				if (FilePluginJSONUtils.isValidAppendType(jsonValues.get("APPEND"))) {
					fileSerializer.setAppendType(FilePluginJSONUtils.getAppendType(jsonValues.get("APPEND")));
					FilePluginJSONUtils.addJSONLogger(context, "bwpluginfiles", "fileSerializer", "APPEND",jsonValues.get("APPEND"),activityName, processName);							
				}
			}
			
			// Location and sequence width matter only when a name is appended. The check uses the
			// append type after any JSON override, so a JSON APPEND of None suppresses them.
			if (!"None".equalsIgnoreCase(fileSerializer.getAppendType())) {
				// Set value for fileNameAppendLocation
				if (!FilePluginJSONUtils.isNullOREmpty(jsonValues.get("LOCATION"))) {
					if (FilePluginJSONUtils.isValidAppendLocation(jsonValues.get("LOCATION"))) {
						fileSerializer.setAppendLocation(FilePluginJSONUtils.getAppendLocation(jsonValues.get("LOCATION")));
						FilePluginJSONUtils.addJSONLogger(context, "bwpluginfiles", "fileSerializer", "LOCATION",jsonValues.get("LOCATION"),activityName, processName);							
					}
				}
				
				// Set value for seqNumberWidth
				if ("Sequence Number".equalsIgnoreCase(fileSerializer.getAppendType())) {
					// The width applies only to the sequence number append type, again as it
					// stands after the JSON override.
					if (!FilePluginJSONUtils.isNullOREmpty(jsonValues.get("SEQUENCENUMBERWIDTH"))) {
						if (FilePluginJSONUtils.isValidSequenceNumWidth(jsonValues.get("SEQUENCENUMBERWIDTH"))) {
							fileSerializer.setAppendSequenceNumWidth(Integer.parseInt(jsonValues.get("SEQUENCENUMBERWIDTH")));
							FilePluginJSONUtils.addJSONLogger(context, "bwpluginfiles", "fileSerializer", "SEQUENCENUMBERWIDTH",jsonValues.get("SEQUENCENUMBERWIDTH"),activityName, processName);							
						}
					}
				}
			}
			
			// Set value for fileEncoding
			if (!FilePluginJSONUtils.isNullOREmpty(jsonValues.get("FILECONTENTENCODING"))) {
				if (FilePluginJSONUtils.isValidFileContentEncoding(jsonValues.get("FILECONTENTENCODING"))) {
					fileSerializer.setFileContentEncoding(FilePluginJSONUtils.getFileContentEncoding(jsonValues.get("FILECONTENTENCODING")));
					FilePluginJSONUtils.addJSONLogger(context, "bwpluginfiles", "fileSerializer", "FILECONTENTENCODING",jsonValues.get("FILECONTENTENCODING"),activityName, processName);							
				}
			}	
			
			// Set value for fileEncodingOther
			if (fileSerializer.getFileContentEncoding().equalsIgnoreCase("Other")) {
				if (!FilePluginJSONUtils.isNullOREmpty(jsonValues.get("FILECONTENTENCODINGOTHER"))) {
					fileSerializer.setFileContentEncodingOther(jsonValues.get("FILECONTENTENCODINGOTHER"));
					FilePluginJSONUtils.addJSONLogger(context, "bwpluginfiles", "fileSerializer", "FILECONTENTENCODINGOTHER",jsonValues.get("FILECONTENTENCODINGOTHER"),activityName, processName);							
				}
			}
			else {
				// When the final encoding is not Other, any custom encoding name carried over from
				// .adfiles is cleared so it cannot outlive the change.
				fileSerializer.setFileContentEncodingOther("");
			}

			// Set value for endOfLine
			if (!FilePluginJSONUtils.isNullOREmpty(jsonValues.get("ENDOFLINE"))) {
				if (FilePluginJSONUtils.isValidSubEndOfLine(jsonValues.get("ENDOFLINE"))) {
					fileSerializer.setEndOfLine(FilePluginJSONUtils.getSubEndOfLine(jsonValues.get("ENDOFLINE")));
					FilePluginJSONUtils.addJSONLogger(context, "bwpluginfiles", "fileSerializer", "ENDOFLINE",jsonValues.get("ENDOFLINE"),activityName, processName);							
				}
			}
			
			// Set value for eolOther
			if ("User Defined".equalsIgnoreCase(fileSerializer.getEndOfLine())) {
				if (!FilePluginJSONUtils.isNullOREmpty(jsonValues.get("USERDEFINEDEOL"))) {
					fileSerializer.setUserDefinedEol(jsonValues.get("USERDEFINEDEOL"));
					FilePluginJSONUtils.addJSONLogger(context, "bwpluginfiles", "fileSerializer", "USERDEFINEDEOL",jsonValues.get("USERDEFINEDEOL"),activityName, processName);							
				}
			} else {
				// As with the encoding, a user-defined end-of-line from .adfiles is cleared once
				// the end-of-line is no longer User Defined.
				fileSerializer.setUserDefinedEol("");
			}
	
			
		}
	}
		


	/**
	 * Creates a process property for the files shared resource and links it
	 * to the FileSerializer activity.
	 * 
	 * @param context
	 *            IMigrationContext Instance.
	 * @param configProps
	 *            ConfigProps Instance.
	 * @param fileSerializer
	 *            FileSerialier Instance.
	 */
	private void linkSharedResource(IMigrationContext context, ConfigProps configProps,
			FileSerializer fileSerializer) {

		// Type of the process property created for the files shared resource.
		QName filesQName = new QName("http://ns.tibco.com/bw/sharedresource/filepluginresource", "filepluginresource");

		// Property 11 holds the adapter service reference. Text before the first dot, minus its
		// first character, names the shared resource. For example, "/Res/Svc.adfiles" gives
		// "Res/Svc", and then "/Res/Svc.filesResource".
		String adapterService = configProps.getPropertyValueAsString((byte) 11);
		if (adapterService == null) {
			return;
		}
		String strAry[] = adapterService.split("\\.");
		String sharedResourceName = strAry[0].substring(1, strAry[0].length());
		
		String propertyName = MigrationUtils
				.createProcPropNameFromSharResRef("/" + sharedResourceName + ".filesResource");
		String propertyValue = MigrationUtils
				.createProcPropValueFromSharResRef("/" + sharedResourceName + ".filesResource");
		
		ProcessProperty processProperty = MigrationUtils.createProcessProperty(context, propertyName,
				filesQName, NCNameUtils.makeNCName(propertyValue));

		// The activity refers to the shared resource through the process property name, not
		// through the resource path.
		fileSerializer.setSharedSchemaResource(processProperty.getName());

	}

	/**
	 * 
	 * Sets the properties of the FileSerialier activity from the 5.x adapter
	 * service configuration.
	 * 
	 * @param context
	 *            IMigrationContext Instance.
	 * @param configProps
	 *            ConfigProps Instance.
	 * @param fileSerializer
	 *            FileSerialier Instance.
	 */
	private void setFileSerializerProperties(IMigrationContext context, ConfigProps configProps,
			FileSerializer fileSerializer) {

		// Log
		String logMsg = MessageFormat.format(Messages.getString("migration.subtask.migrateProperties.message"), activityName, processName);
		context.getLogger().info(logMsg);

		
		String adapterService = configProps.getPropertyValueAsString((byte) 11);
		Map<String, String> values = new HashMap<String, String>();
		
		//Check if Adapter Service exists in 5.x. If no service mentioned, no properties are set or set to default values. 
		if (adapterService != null) {
			FilesConfiguration filesConfiguration = FilePluginUtils.getFilesConfiguration(context, adapterService);
			values = getSerializerInputFromFile(adapterService, context);
			// An empty map means the .adfiles file was not found or had no fileWriter with a
			// matching name. Nothing is set then, and the activity keeps the values it was created
			// with.
			if (!values.isEmpty()) {
				
				// adpPubValues is replaced only when values were found, and the binding pass reads
				// it later.
				adpPubValues = values;
				
				// Set bw6Created
				fileSerializer.setBw6Created(false);
	
				// Set value for objectPicker
				fileSerializer.setObjectPicker(values.get("schemaName"));
	
				// Set value for schema unique id
				setSchemaUid(fileSerializer, filesConfiguration);
	
				// Set value for wipCreationMode
				fileSerializer.setWipCreationMode(values.get("wipCreationMode"));
	
				// Set value for outputCreationMode
				fileSerializer.setOutputCreationMode(values.get("outputCreationMode"));
	
				// Set value for outputFileName
				if (!MigrationUtils.isGlobalVariableReference(values.get("outputFileName"))) {
					// Global variable references are not written as literal values here. The
					// binding pass turns them into property bindings instead.
					fileSerializer.setFileName(values.get("outputFileName"));
				}
	
				// Set value for closeOnTimerPeriod
				if (values.get("closeOnTimerPeriod") != null && !MigrationUtils.isGlobalVariableReference(values.get("closeOnTimerPeriod"))) {
					// closeOnTimerPeriod is forced to "1" for message-based creation modes.
					// Otherwise it is the configured period, parsed as an int here.
					fileSerializer.setCloseFileAfterElapsedTime(Integer.parseInt(values.get("closeOnTimerPeriod")));
				}
	
				// Set value for workingDir
				if (!MigrationUtils.isGlobalVariableReference(values.get("workingDir"))) {
					fileSerializer.setWorkingDirectory(values.get("workingDir"));
				}
	
				// Set value for outputDir
				if (!MigrationUtils.isGlobalVariableReference(values.get("outputDir"))) {
					fileSerializer.setOutputDirectory(values.get("outputDir"));
				}
	
				// Set value for errorDir
				if (!MigrationUtils.isGlobalVariableReference(values.get("errorDir"))) {
					fileSerializer.setErrorDirectory(values.get("errorDir"));
				}
	
				// Set value for progressDir
				if (!MigrationUtils.isGlobalVariableReference(values.get("progressDir"))) {
					fileSerializer.setProgressDirectory(values.get("progressDir"));
				}
	
				// Set value for postProcessScriptFile
				if (!MigrationUtils.isGlobalVariableReference(values.get("postProcessScriptFile"))) {
					fileSerializer.setPostProcessingScriptFile(values.get("postProcessScriptFile"));
				}
	
				// Set value for postProcessScriptArguments
				if (!MigrationUtils.isGlobalVariableReference(values.get("postProcessScriptArguments"))) {
					fileSerializer.setPostProcessingArguments(values.get("postProcessScriptArguments"));
				}
	
				// Set value for fileNameAppendType
				fileSerializer.setAppendType(values.get("fileNameAppendType"));
				// Written with the literal first so the comparison does not dereference the map
				// value. Location and width are copied only when a name is appended.
				if (!"None".equalsIgnoreCase(values.get("fileNameAppendType"))) {
					// Set value for fileNameAppendLocation
					fileSerializer.setAppendLocation(values.get("fileNameAppendLocation"));
	
					// Set value for seqNumberWidth
					if ("Sequence Number".equalsIgnoreCase(values.get("fileNameAppendType"))) {
						fileSerializer.setAppendSequenceNumWidth(Integer.parseInt(values.get("seqNumberWidth")));
					}
				}
	
				// Set value for fileEncoding
				fileSerializer.setFileContentEncoding(values.get("fileEncoding"));
	
				// Set value for fileEncodingOther
				if (!MigrationUtils.isGlobalVariableReference(values.get("fileEncodingOther"))) {
					fileSerializer.setFileContentEncodingOther(values.get("fileEncodingOther"));
				}
	
				// Set value for endOfLine
				fileSerializer.setEndOfLine(values.get("eol"));
	
				// Set value for eolOther
				if (!MigrationUtils.isGlobalVariableReference(values.get("eolOther"))) {
					fileSerializer.setUserDefinedEol(values.get("eolOther"));
				}
			}
		}else{
			//Log
			String logErrMsg = MessageFormat.format(Messages.getString("migration.subtask.noServiceDefined.message"), activityName, processName);
			context.getLogger().info(logErrMsg);
		}

	}

	/**
	 * Set the Unique ID to file serialiser based on selected schema name
	 * 
	 * @param fileSerializer
	 *            FileSerialier Instance.
	 * @param filesConfiguration
	 *            FilesConfiguration Instance.
	 */
	private void setSchemaUid(FileSerializer fileSerializer, FilesConfiguration filesConfiguration) {
		// Reads the object picker, so it must be called after the schema name has been set on the
		// activity.
		String schemaName = fileSerializer.getObjectPicker();
		for (Schema schema : filesConfiguration.getSchemaList()) {
			// The name match ignores case and the first match wins. If no schema matches, the
			// unique id is left unchanged.
			if (schema.getName().equalsIgnoreCase(schemaName)) {
				fileSerializer.setUniqueId(schema.getUid());
				break;
			}
		}

	}

	/**
	 * Gets all the properties of the activity from .adfiles file.
	 * 
	 * @param adapterService
	 *            Adapter Service Name.
	 * @param context
	 *            IMigrationContext Instance.
	 * @return String map of properties from .adfiles file.
	 */
	private Map<String, String> getSerializerInputFromFile(String adapterService, IMigrationContext context) {

		// Returns an empty map if the .adfiles file is missing or no fileWriter name matches the
		// service name. Keys are filled only for values that map to a known 6.x label.
		final Map<String, String> values = new HashMap<String, String>();

		final String projectSourcePath = FilePluginUtils.getSourceProjectDir(context);
		final String adfilesFilePath = FilePluginUtils.getAdFilesPath(adapterService, projectSourcePath);
		final String adapterServiceName = FilePluginUtils.getFileAdapterServiceName(adapterService);
		
		File adFile = FilePluginUtils.getFile(adfilesFilePath);
		
		if (adFile != null) {
			XiNode docNodeAdFile = FilePluginUtils.getParsedFile(context, adFile);
			
			XiNode repoElemAdFile = XiChild.getFirstChild(docNodeAdFile);
			
			XiNode adapterAdFile = FilePluginUtils.getXiNodeChild(repoElemAdFile,
					ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/fa/2002", "adapter"));
			
			Iterator<?> iterWriterAdFile = XiChild.getIterator(adapterAdFile,
					ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/fa/2002", "fileWriter"));
			
			String serviceName = null;
			
			while (iterWriterAdFile.hasNext()) {
				
				XiNode fileWriter = (XiNode) iterWriterAdFile.next();

				serviceName = FilePluginUtils.getXiNodeValue(fileWriter,
						ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/fa/2002", "name"));
				
				// Service names are compared ignoring case. The loop stops at the first match, at
				// the break at the end of this block.
				if (serviceName.equalsIgnoreCase(adapterServiceName)) {
					
					XiNode fileGenerator = FilePluginUtils.getXiNodeChild(fileWriter,
							ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/fa/2002", "fileGenerator"));
					
					String outputFileName = FilePluginUtils.getXiNodeValue(fileGenerator,
							ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/fa/2002", "fileName"));
					values.put("outputFileName", outputFileName);
					
					String wipCreationMode = FilePluginUtils.getXiNodeValue(fileGenerator,
							ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/fa/2002", "creationMode"));
					
					String closeOnTimerPeriod = FilePluginUtils.getXiNodeValue(fileGenerator,
							ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/fa/2002", "period"));
					
					// jmsMessage, rvMessage and businessDocument all map to
					// append-then-close-on-timer with a fixed period of 1. stream keeps the
					// configured period, and message becomes one job per file. Any other mode
					// leaves both keys absent.
					switch (wipCreationMode) {
					case "jmsMessage":
					case "rvMessage":
					case "businessDocument":
						values.put("wipCreationMode", "Append messages to file, close on timer");
						values.put("closeOnTimerPeriod", "1");
						break;
					case "stream":
						values.put("wipCreationMode", "Append messages to file, close on timer");
						values.put("closeOnTimerPeriod", closeOnTimerPeriod);
						break;
					case "message":
						values.put("wipCreationMode", "One job per file");
						values.put("closeOnTimerPeriod", closeOnTimerPeriod);
						break;
					}
					
					
					String outputCreationMode = FilePluginUtils
							.getXiNodeValue(fileGenerator, ExpandedName
									.makeName("http://www.tibco.com/xmlns/adapter/fa/2002", "outputCreationMode"));

					// Only overwrite and append, in any case, map to 6.x labels. Any other value
					// leaves outputCreationMode absent.
					if (outputCreationMode.equalsIgnoreCase("overwrite")) {
						values.put("outputCreationMode", "Overwrite (always creates new file)");
					} else if (outputCreationMode.equalsIgnoreCase("append")) {
						values.put("outputCreationMode", "Append (if same file name exists)");
					}

					String workingDir = FilePluginUtils
							.getXiNodeValue(fileGenerator, ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/fa/2002", "wipDirectory"));
					values.put("workingDir", workingDir);

					String outputDir = FilePluginUtils
							.getXiNodeValue(fileGenerator, ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/fa/2002", "readyDirectory"));
					values.put("outputDir", outputDir);

					String errorDir = FilePluginUtils
							.getXiNodeValue(fileGenerator, ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/fa/2002", "errorDirectory"));
					values.put("errorDir", errorDir);

					String progressDir = FilePluginUtils
							.getXiNodeValue(fileGenerator, ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/fa/2002", "progressDirectory"));
					values.put("progressDir", progressDir);

					String postProcessScriptFile = FilePluginUtils
							.getXiNodeValue(fileGenerator, ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/fa/2002", "endScriptName"));
					values.put("postProcessScriptFile", postProcessScriptFile);

					String postProcessScriptArguments = FilePluginUtils
							.getXiNodeValue(fileGenerator, ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/fa/2002", "endScriptArguments"));
					values.put("postProcessScriptArguments", postProcessScriptArguments);

					String fileNameAppendType = FilePluginUtils
							.getXiNodeValue(fileGenerator, ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/fa/2002", "fileNameAppendType"));
					String fileNameAppendLocation = FilePluginUtils
							.getXiNodeValue(fileGenerator, ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/fa/2002", "fileNameAppendLocation"));
					String seqNumberWidth = FilePluginUtils
							.getXiNodeValue(fileGenerator, ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/fa/2002", "seqNumberWidth"));
					
					// No append type in .adfiles means None. The width is stored only for
					// seqnumber, and the location is translated only when an append type exists.
					if (fileNameAppendType != null) {
						if (fileNameAppendType.equalsIgnoreCase("timestamp")) {
							values.put("fileNameAppendType", "Timestamp");
						} else if (fileNameAppendType.equalsIgnoreCase("seqnumber")) {
							values.put("fileNameAppendType", "Sequence Number");
							values.put("seqNumberWidth", seqNumberWidth);
						}
						
						if (fileNameAppendLocation.equalsIgnoreCase("suffix")) {
							values.put("fileNameAppendLocation", "Suffix");
						} else if (fileNameAppendLocation.equalsIgnoreCase("prefix")) {
							values.put("fileNameAppendLocation", "Prefix");
						}
					}
					else
					{
						values.put("fileNameAppendType", "None");
					}

					
					// Encoding and end-of-line are read from the fileWriter element, not from
					// fileGenerator like the fields above.
					String fileEncoding = FilePluginUtils
							.getXiNodeValue(fileWriter, ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/fa/2002", "fileEncoding"));
					
					switch (fileEncoding) {
					case "ibm-943":
						values.put("fileEncoding", "Shift JIS (CP943)");
						break;
					case "ibm-1370":
						values.put("fileEncoding", "Big5");
						break;
					case "UTF16_BigEndian":
						values.put("fileEncoding", "UTF16_BigEndian");
						break;
					case "tibx-eucJP":
						values.put("fileEncoding", "EUC-JP");
						break;
					case "tibx-943":
						values.put("fileEncoding", "Shift_JIS(TIBCO)");
						break;
					case "US-ASCII":
						values.put("fileEncoding", "ASCII");
						break;
					case "UTF8":
						values.put("fileEncoding", "UTF-8");
						break;
					case "LATIN_1":
						values.put("fileEncoding", "ISO8859-1");
						break;
					case "UTF16_LittleEndian":
						values.put("fileEncoding", "UTF16_LittleEndian");
						break;
					// Unlisted encodings become Other, with the raw 5.x name kept as the custom
					// encoding.
					default:
						values.put("fileEncoding", "Other");
						values.put("fileEncodingOther", fileEncoding);
						break;
					}

					String eol = FilePluginUtils.getXiNodeValue(fileWriter,
							ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/fa/2002", "eol"));
					
					// An end-of-line value not listed here leaves the eol key absent.
					switch (eol) {
					case "dos":
						values.put("eol", "DOS");
						break;
					case "unicode":
						values.put("eol", "UNICODE");
						break;
					case "unix":
						values.put("eol", "UNIX");
						break;
					case "system":
						values.put("eol", "System");
						break;
					case "user defined":
						values.put("eol", "User Defined");
						break;
					}
					
					String userDefEOL = FilePluginUtils.getXiNodeValue(fileWriter,
							ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/fa/2002", "userDefEOL"));
					values.put("eolOther", userDefEOL);
					XiNode processorEvent = FilePluginUtils.getXiNodeChild(fileWriter, ExpandedName
							.makeName("http://www.tibco.com/xmlns/adapter/fa/2002", "processorEvent"));
					XiNode wire2native = FilePluginUtils.getXiNodeChild(processorEvent,
							ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/fa/2002", "wire2native"));
					String nativeName = FilePluginUtils.getXiNodeValue(wire2native,
							ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/fa/2002", "native"));
					
					// The schema name is the last dot-separated segment of the native name, so
					// "a.b.Order" gives "Order".
					String schemaName[] = nativeName.split("\\.");
					values.put("schemaName", schemaName[schemaName.length -1]);
					
					break;
				}
			}
		}

		return values;
	}

	/**
	 * Creates the FileSerialier activity.
	 * 
	 * @return FileSerialier
	 */
	private FileSerializer createFileSerializerActivity() {

		// The registry's model helper is preferred so the instance is created as that helper
		// defines. The EMF factory is used only when no helper is registered.
		BWActivityModelExtension modelExtension = BWActivityModelRegistry.INSTANCE
				.getExtension(FilePluginPackage.eINSTANCE.getFileSerializer());
		BWActivityModelHelper activityModelHelper = modelExtension.getModelHelper();
		FileSerializer fileserializer = null;
		if (activityModelHelper != null) {
			fileserializer = (FileSerializer) activityModelHelper.createInstance();
		} else {
			fileserializer = FilePluginFactory.eINSTANCE.createFileSerializer();
		}
		return fileserializer;
	}



	private String activityName = null;

	@Override
	public String get5xAdapterResourceType(IMigrationContext migrationContext, ConfigProps bw5xConfigProps, ActivityReport bw5xActivityTypeReport, String _5XPluginName,
			String operationName) throws UnSupportedMigrationException {
		// 5.x resource type handled by this migrator.
		return "ae.aepalette.aePubActivity";
	}

	@Override
	public String get6xPluginActivityType(IMigrationContext context, ConfigProps configProps, ActivityReport report, String version,
			String processPaletteNamespace) throws UnSupportedMigrationException {
		// 6.x activity type produced by this migrator.
		return "bw.fileplugin.fileserializer";
	}

	@Override
	public String get6xAdditionalActivityType(IMigrationContext migrationContext, ConfigProps bw5xConfigProps, ActivityReport bw5xActivityTypeReport, String _5XPluginName,
			String operationName) throws UnSupportedMigrationException {
		// No additional activity or process is produced. The overrides below return null or false
		// accordingly.
		return null;
	}

	@Override
	public EObject getAdditionalActivity(IMigrationContext migrationContext, ConfigProps bw5xConfigProps, ActivityReport bw5xActivityTypeReport, String _5XPluginName,
			String operationName) throws UnSupportedMigrationException {
		return null;
	}

	@Override
	public org.eclipse.bpel.model.Process getAdditionalProcess(IMigrationContext migrationContext, org.eclipse.bpel.model.Process bw6xProcess, ConfigProps bw5xConfigProps, ActivityReport bw5xActivityTypeReport,
			String _5XPluginName, String operationName) throws UnSupportedMigrationException {
		return null;
	}

	@Override
	public String getAdditionalProcessNcName(IMigrationContext migrationContext, ConfigProps bw5xConfigProps, ActivityReport bw5xActivityTypeReport, String _5XPluginName,
			String operationName) throws UnSupportedMigrationException {
		return null;
	}

	@Override
	public boolean isAdditionalProcessStartedRequired(IMigrationContext migrationContext, ConfigProps bw5xConfigProps, ActivityReport bw5xActivityTypeReport,
			String _5XPluginName, String operationName) throws UnSupportedMigrationException {
		return false;
	}

	@Override
	public Map<Byte, EAttribute> migrateActivity(ConfigProps bw5ConfigProps, ActivityReport bw5ActivityTypeReport)
			throws UnSupportedMigrationException {
		// Values from the JSON file take precedence over values from the .adfiles file. If a JSON
		// value is present but is not a global variable reference, nothing is bound for that
		// field, even when the .adfiles value is one. Nothing is ever put into gvMap; bindings are
		// made as side effects of setGlobalVariable, and the map is returned empty.
		Map<Byte, EAttribute> gvMap = new HashMap<Byte, EAttribute>();

		//Binding global variables
		IBw5GlobalVariables globalVarList = adpPubContext.getGlobalVariables();

		//fileName
		
		//check if 5x JSON file value needs to be migrated else use from 5x activity
		if (!FilePluginJSONUtils.isNullOREmpty(adpPubJSONValues.get("FILENAME"))) {
			//check if 5x JSON property value is a GV
			if (MigrationUtils.isGlobalVariableReference(adpPubJSONValues.get("FILENAME"))) {
				setGlobalVariable(globalVarList, FilePluginPackage.eINSTANCE.getFileSerializer_FileName(),
						adpPubJSONValues.get("FILENAME"), PropertyTypeQnameConstants.STRING_PRIMITIVE);
			}
		}
		else {
			//check if 5x activity value is a GV
			if (MigrationUtils.isGlobalVariableReference(adpPubValues.get("outputFileName"))) {
				setGlobalVariable(globalVarList, FilePluginPackage.eINSTANCE.getFileSerializer_FileName(),
						adpPubValues.get("outputFileName"), PropertyTypeQnameConstants.STRING_PRIMITIVE);
			}			
		}
		//close File After Elapsed Time
		//check if 5x JSON file value needs to be migrated else use from 5x activity
		if (!FilePluginJSONUtils.isNullOREmpty(adpPubJSONValues.get("CLOSEFILEAFTERTIME"))) {
			//check if 5x JSON property value is a GV
			if (MigrationUtils.isGlobalVariableReference(adpPubJSONValues.get("CLOSEFILEAFTERTIME"))) {
				// Elapsed time is bound as an integer property. The other fields are bound as
				// strings.
				setGlobalVariable(globalVarList, FilePluginPackage.eINSTANCE.getFileSerializer_CloseFileAfterElapsedTime(),
						adpPubJSONValues.get("CLOSEFILEAFTERTIME"), PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
			}
		}
		else {
			//check if 5x activity value is a GV
			if (MigrationUtils.isGlobalVariableReference(adpPubValues.get("closeOnTimerPeriod"))) {
				setGlobalVariable(globalVarList, FilePluginPackage.eINSTANCE.getFileSerializer_CloseFileAfterElapsedTime(),
						adpPubValues.get("closeOnTimerPeriod"), PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
			}
		}
		
		//Working Directory
		//check if 5x JSON file value needs to be migrated else use from 5x activity
		if (!FilePluginJSONUtils.isNullOREmpty(adpPubJSONValues.get("WORKINGDIRECTORY"))) {
			//check if 5x JSON property value is a GV
			if (MigrationUtils.isGlobalVariableReference(adpPubJSONValues.get("WORKINGDIRECTORY"))) {
				setGlobalVariable(globalVarList, FilePluginPackage.eINSTANCE.getFileSerializer_WorkingDirectory(),
						adpPubJSONValues.get("WORKINGDIRECTORY"), PropertyTypeQnameConstants.STRING_PRIMITIVE);
			}
		}
		else {
			//check if 5x activity value is a GV
			if (MigrationUtils.isGlobalVariableReference(adpPubValues.get("workingDir"))) {
				setGlobalVariable(globalVarList, FilePluginPackage.eINSTANCE.getFileSerializer_WorkingDirectory(),
						adpPubValues.get("workingDir"), PropertyTypeQnameConstants.STRING_PRIMITIVE);
			}			
		}
		
		//Output Directory
		//check if 5x JSON file value needs to be migrated else use from 5x activity
		if (!FilePluginJSONUtils.isNullOREmpty(adpPubJSONValues.get("OUTPUTDIRECTORY"))) {
			//check if 5x JSON property value is a GV
			if (MigrationUtils.isGlobalVariableReference(adpPubJSONValues.get("OUTPUTDIRECTORY"))) {
				setGlobalVariable(globalVarList, FilePluginPackage.eINSTANCE.getFileSerializer_OutputDirectory(),
						adpPubJSONValues.get("OUTPUTDIRECTORY"), PropertyTypeQnameConstants.STRING_PRIMITIVE);
			}
		}
		else {
			//check if 5x activity value is a GV
			if (MigrationUtils.isGlobalVariableReference(adpPubValues.get("outputDir"))) {
				setGlobalVariable(globalVarList, FilePluginPackage.eINSTANCE.getFileSerializer_OutputDirectory(),
						adpPubValues.get("outputDir"), PropertyTypeQnameConstants.STRING_PRIMITIVE);
			}			
		}
				
		//Error Directory
		//check if 5x JSON file value needs to be migrated else use from 5x activity
		if (!FilePluginJSONUtils.isNullOREmpty(adpPubJSONValues.get("ERRORDIRECTORY"))) {
			//check if 5x JSON property value is a GV
			if (MigrationUtils.isGlobalVariableReference(adpPubJSONValues.get("ERRORDIRECTORY"))) {
				setGlobalVariable(globalVarList, FilePluginPackage.eINSTANCE.getFileSerializer_ErrorDirectory(),
						adpPubJSONValues.get("ERRORDIRECTORY"), PropertyTypeQnameConstants.STRING_PRIMITIVE);
			}
		}
		else {
			//check if 5x activity value is a GV
			if (MigrationUtils.isGlobalVariableReference(adpPubValues.get("errorDir"))) {
				setGlobalVariable(globalVarList, FilePluginPackage.eINSTANCE.getFileSerializer_ErrorDirectory(),
						adpPubValues.get("errorDir"), PropertyTypeQnameConstants.STRING_PRIMITIVE);
			}			
		}
		
		//Progress Directory
		//check if 5x JSON file value needs to be migrated else use from 5x activity
		if (!FilePluginJSONUtils.isNullOREmpty(adpPubJSONValues.get("PROGRESSDIRECTORY"))) {
			//check if 5x JSON property value is a GV
			if (MigrationUtils.isGlobalVariableReference(adpPubJSONValues.get("PROGRESSDIRECTORY"))) {
				setGlobalVariable(globalVarList, FilePluginPackage.eINSTANCE.getFileSerializer_ProgressDirectory(),
						adpPubJSONValues.get("PROGRESSDIRECTORY"), PropertyTypeQnameConstants.STRING_PRIMITIVE);
			}
		}
		else {
			//check if 5x activity value is a GV
			if (MigrationUtils.isGlobalVariableReference(adpPubValues.get("progressDir"))) {
				setGlobalVariable(globalVarList, FilePluginPackage.eINSTANCE.getFileSerializer_ProgressDirectory(),
						adpPubValues.get("progressDir"), PropertyTypeQnameConstants.STRING_PRIMITIVE);
			}			
		}
		
		//Post Processing Script File
		//check if 5x JSON file value needs to be migrated else use from 5x activity
		if (!FilePluginJSONUtils.isNullOREmpty(adpPubJSONValues.get("POSTPROCESSINGSCRIPTFILE"))) {
			//check if 5x JSON property value is a GV
			if (MigrationUtils.isGlobalVariableReference(adpPubJSONValues.get("POSTPROCESSINGSCRIPTFILE"))) {
				setGlobalVariable(globalVarList, FilePluginPackage.eINSTANCE.getFileSerializer_PostProcessingScriptFile(),
						adpPubJSONValues.get("POSTPROCESSINGSCRIPTFILE"), PropertyTypeQnameConstants.STRING_PRIMITIVE);
			}
		}
		else {
			//check if 5x activity value is a GV
			if (MigrationUtils.isGlobalVariableReference(adpPubValues.get("postProcessScriptFile"))) {
				setGlobalVariable(globalVarList, FilePluginPackage.eINSTANCE.getFileSerializer_PostProcessingScriptFile(),
						adpPubValues.get("postProcessScriptFile"), PropertyTypeQnameConstants.STRING_PRIMITIVE);
			}			
		}
		
		//Post Processing Arguments
		//check if 5x JSON file value needs to be migrated else use from 5x activity
		if (!FilePluginJSONUtils.isNullOREmpty(adpPubJSONValues.get("POSTPROCESSINGARGUMENT"))) {
			//check if 5x JSON property value is a GV
			if (MigrationUtils.isGlobalVariableReference(adpPubJSONValues.get("POSTPROCESSINGARGUMENT"))) {
				setGlobalVariable(globalVarList, FilePluginPackage.eINSTANCE.getFileSerializer_PostProcessingArguments(),
						adpPubJSONValues.get("POSTPROCESSINGARGUMENT"), PropertyTypeQnameConstants.STRING_PRIMITIVE);
			}
		}
		else {
			//check if 5x activity value is a GV
			if (MigrationUtils.isGlobalVariableReference(adpPubValues.get("postProcessScriptArguments"))) {
				setGlobalVariable(globalVarList, FilePluginPackage.eINSTANCE.getFileSerializer_PostProcessingArguments(),
						adpPubValues.get("postProcessScriptArguments"), PropertyTypeQnameConstants.STRING_PRIMITIVE);
			}			
		}
		
		//File Content Encoding Other
		if (fileSerializerActivity.getFileContentEncoding().equals("Other")) {
			//check if 5x JSON file value needs to be migrated else use from 5x activity
			if (!FilePluginJSONUtils.isNullOREmpty(adpPubJSONValues.get("FILECONTENTENCODINGOTHER"))) {
				//check if 5x JSON property value is a GV
				if (MigrationUtils.isGlobalVariableReference(adpPubJSONValues.get("FILECONTENTENCODINGOTHER"))) {
					// Bound only when the final encoding is Other, which matches the JSON step
					// clearing the custom encoding otherwise.
					setGlobalVariable(globalVarList, FilePluginPackage.eINSTANCE.getFileSerializer_FileContentEncodingOther(),
							adpPubJSONValues.get("FILECONTENTENCODINGOTHER"), PropertyTypeQnameConstants.STRING_PRIMITIVE);
				}
			}
			else {
				//check if 5x activity value is a GV
				if (MigrationUtils.isGlobalVariableReference(adpPubValues.get("fileEncodingOther"))) {
					setGlobalVariable(globalVarList, FilePluginPackage.eINSTANCE.getFileSerializer_FileContentEncodingOther(),
							adpPubValues.get("fileEncodingOther"), PropertyTypeQnameConstants.STRING_PRIMITIVE);
				}			
			}			
		}

		//User Defined EOL Other
		if ("User Defined".equals(fileSerializerActivity.getEndOfLine())) {
			//check if 5x JSON file value needs to be migrated else use from 5x activity
			if (!FilePluginJSONUtils.isNullOREmpty(adpPubJSONValues.get("USERDEFINEDEOL"))) {
				//check if 5x JSON property value is a GV
				if (MigrationUtils.isGlobalVariableReference(adpPubJSONValues.get("USERDEFINEDEOL"))) {
					// Bound only when the end-of-line is User Defined, for the same reason as the
					// encoding above.
					setGlobalVariable(globalVarList, FilePluginPackage.eINSTANCE.getFileSerializer_UserDefinedEol(),
							adpPubJSONValues.get("USERDEFINEDEOL"), PropertyTypeQnameConstants.STRING_PRIMITIVE);
				}
			}
			else {
				//check if 5x activity value is a GV
				if (MigrationUtils.isGlobalVariableReference(adpPubValues.get("eolOther"))) {
					setGlobalVariable(globalVarList, FilePluginPackage.eINSTANCE.getFileSerializer_UserDefinedEol(),
							adpPubValues.get("eolOther"), PropertyTypeQnameConstants.STRING_PRIMITIVE);
				}			
			}			
		}
		return gvMap;
	}
	
	/**
	 * Binds a Global Variable to the given attribute of the FileSerializer
	 * activity. If the Global Variable is defined, a process property with its
	 * default value is created and bound; otherwise a module property is set.
	 * 
	 * @param globalVarList
	 *            IBw5GlobalVariables Instance.
	 * @param eAttr
	 *            EMOF EAttribute Instance.
	 * @param propertyValue
	 *            String GV Value.
	 * @param propertyType
	 *            QName type of property for Global Variable.
	 *            
	 */
	private void setGlobalVariable(IBw5GlobalVariables globalVarList, EAttribute eAttr, String propertyValue,QName propertyType) {
		
		// The lookup uses the reference as given, markers included. Only the property name strips
		// them: "%%Dir/Out%%" becomes "Dir/Out".
		IBw5GlobalVariable globalVar = globalVarList.getGlobalVariable(propertyValue);

		if (globalVar != null) {

			ProcessProperty prop1 = MigrationUtils.createProcessProperty(adpPubContext,
					propertyValue.replaceAll("%%", ""), propertyType, globalVar.getDefaultValue());

			// The attribute is bound to the process property by its generated name, not by the
			// original reference string.
			MigrationUtils.createAttributeBinding(fileSerializerActivity, eAttr.getName(), "moduleProperty",
					prop1.getName());

		}
		else {
			// No global variable matches the reference, so the value is handed to
			// setModuleProperty instead of creating a process property with a default.
			MigrationUtils.setModuleProperty(adpPubContext, fileSerializerActivity, eAttr, propertyValue);
		}
	}}
