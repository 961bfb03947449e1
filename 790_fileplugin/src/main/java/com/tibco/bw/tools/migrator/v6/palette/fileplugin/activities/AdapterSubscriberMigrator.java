/*
 * Converts a 5.x adapter subscription activity bound to a file adapter service into a 6.x File
 * Parser activity, reading the service's settings from its .adfiles XML and optional overrides
 * from a JSON preference file. The first migrateActivity overload creates the parser, copies the
 * adfiles settings, applies JSON overrides on top and links a shared resource property. That
 * overload stores the context, the finished parser and both value maps in fields. The second
 * overload reads those fields to bind global variable references as module properties, so it must
 * run after the first for the same activity. The remaining service methods return fixed type names
 * or report that no additional activity or process is produced.
 */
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
import com.tibco.bw.palette.fileplugin.model.fileplugin.FileParser;
import com.tibco.bw.palette.fileplugin.model.fileplugin.FilePluginFactory;
import com.tibco.bw.palette.fileplugin.model.fileplugin.FilePluginPackage;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilesConfiguration;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.Schema;
import com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.activity.AdpSubActyService;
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
 * One instance holds the state of the activity being migrated in its fields, so the two
 * migrateActivity overloads for one activity must run before the next activity starts.
 */
public class AdapterSubscriberMigrator implements AdpSubActyService {
	/**
	 * Set at the start of each migration and reused in every log message and in every JSON
	 * override log entry.
	 */
	private String activityName = null;
	private String processName = null;
	/**
	 * Saved by the first overload. The second overload reads global variables and creates module
	 * properties through it, and it is null until the first overload has run.
	 */
	IMigrationContext adpSubContext;
	/**
	 * Parser built by the first overload. The second overload reads its final recognition method,
	 * post processing, encoding and end of line to decide which attributes may need a binding.
	 */
	FileParser fileParserActivity;
	/**
	 * Raw JSON preference values keyed by upper-case names such as POLLINGINTERVAL. When a key has
	 * a non-empty value here, it takes precedence over the adfiles value when bindings are made.
	 */
	Map<String,String> adpSubJSONValues= new HashMap<String,String>();
	/**
	 * Values read from the adfiles reader definition, keyed by lower camel case names such as
	 * inputDir. They are the fallback when the JSON map has no value for the same setting.
	 */
	Map<String,String> adpSubValues = new HashMap<String,String>();
	/**
	 * Adfiles values are written to the parser before JSON values, so for any setting present in
	 * both the JSON value wins; for example adfiles pollingInterval 1000 and JSON POLLINGINTERVAL
	 * 5000 leave the parser at 5000.
	 */
	@Override
	public EObject migrateActivity(IMigrationContext migrationContext, ConfigProps configProps,ActivityReport activityReport) throws UnSupportedMigrationException {
		// Both maps are emptied here. Each is refilled only when its source has values, so their
		// contents always belong to the current activity.
		adpSubJSONValues.clear();
		adpSubValues.clear();
		activityName = configProps.getPropertyValueAsString((byte) 0);
		processName = migrationContext.get5xProcessReport().getName();
		adpSubContext = migrationContext;
		String logMsg = MessageFormat.format(Messages.getString("migration.subtask.createActivity.message"), activityName, processName);
		migrationContext.getLogger().info(logMsg);
		FileParser fileParser = createFileParserActivity();
		// Adfiles settings come first so that the JSON step can both override them and blank
		// fields that do not fit the final recognition method, post processing, encoding, end of
		// line or delta mode.
		setFileParserProperties(migrationContext, configProps, fileParser);
		setFileParserJSONPreference(migrationContext, configProps, fileParser);	
		// Runs last and does not depend on the two steps before it; it only sets the shared schema
		// resource name.
		linkSharedResource(migrationContext, configProps, fileParser);
		String logMsgComplete = MessageFormat.format(Messages.getString("migration.subtask.complete.message"), activityName, processName);
		migrationContext.getLogger().info(logMsgComplete);
		// Assigned after every step has run, so the second overload sees the fully configured
		// parser.
		fileParserActivity = fileParser;
		return (fileParser);
	}
	/**
	 * Does nothing when the JSON file is absent, leaving adpSubJSONValues empty as cleared by the
	 * caller. Otherwise each key is applied only when non-empty and, for typed keys, only when its
	 * validator accepts it, and each applied value is logged. Dependent fields are gated on the
	 * parser's settings at that point, which come from adfiles or from an earlier JSON key, so the
	 * order of the keys below matters.
	 */
	private void setFileParserJSONPreference(IMigrationContext migContext, ConfigProps configProps, FileParser fileParser) {
		File jsonFile = FilePluginJSONUtils.getJSONFile(migContext);
		if (jsonFile.exists()) {
			String logMsg = MessageFormat.format(Messages.getString("migration.subtask.json.read"), "adapter2plugin.json");
			migContext.getLogger().info(logMsg);
			// Reads only the preferences stored for the fileParser activity from the JSON file.
			Map<String,String> jsonValues = FilePluginJSONConfigurationReader.getFileActivityPreference(migContext, jsonFile.getPath(), "fileParser");
			// The whole map is kept for the second overload. A global variable reference such as
			// %%InDir%% is set here as plain text and later replaced by a binding.
			adpSubJSONValues = jsonValues;
			// Delta mode is settled first because the reset below and several later keys depend on
			// it.
			if(!FilePluginJSONUtils.isNullOREmpty(jsonValues.get("DELTAPUBLISHINGMODE")) && FilePluginJSONUtils.isONOrOFF( jsonValues.get("DELTAPUBLISHINGMODE"))) {
				fileParser.setDeltaPublishingMode(FilePluginJSONUtils.toBoolean(jsonValues.get("DELTAPUBLISHINGMODE")));
				FilePluginJSONUtils.addJSONLogger(migContext,"bwpluginfiles","fileParser","DELTAPUBLISHINGMODE",jsonValues.get("DELTAPUBLISHINGMODE"),activityName,processName);
			}
			 // Runs whether or not JSON set the mode, so a delta mode that came from adfiles also
			 // clears the settings that delta mode does not use.
			 resetValuesInDeltaMode(fileParser);
			// The isInteger check keeps a non-numeric value from reaching Integer.parseInt; such a
			// value is skipped and the earlier interval stays.
			if(!FilePluginJSONUtils.isNullOREmpty(jsonValues.get("DELTAFLUSHINTERVAL")) && FilePluginJSONUtils.isInteger( jsonValues.get("DELTAFLUSHINTERVAL")) ) {
				fileParser.setDeltaFlushInterval(Integer.parseInt(jsonValues.get("DELTAFLUSHINTERVAL")));
				FilePluginJSONUtils.addJSONLogger(migContext,"bwpluginfiles","fileParser","DELTAFLUSHINTERVAL",jsonValues.get("DELTAFLUSHINTERVAL"),activityName,processName);
			}
			// Whether the mode is accepted depends on delta mode, so this has to follow the delta
			// mode step.
			if(!FilePluginJSONUtils.isNullOREmpty(jsonValues.get("PROCESSFILEMODE")) && FilePluginJSONUtils.isValidProcessFileMode( jsonValues.get("PROCESSFILEMODE"),fileParser.isDeltaPublishingMode()) ) {
				fileParser.setJobOutputGeneration(FilePluginJSONUtils.getProcessFileMode(jsonValues.get("PROCESSFILEMODE")));
				FilePluginJSONUtils.addJSONLogger(migContext,"bwpluginfiles","fileParser","PROCESSFILEMODE",jsonValues.get("PROCESSFILEMODE"),activityName,processName);
			}
			// Derives the record count from the job output generation, ignoring case: "Record By
			// Record" gives 1, "File Based" gives -1, and "Number of Records" takes
			// NUMBEROFRECORDS when it is an integer. Any other mode, or a missing count, leaves
			// the current count unchanged.
			if(fileParser.getJobOutputGeneration().equalsIgnoreCase("Record By Record")) {fileParser.setNumberOfRecords(1);}
			else if(fileParser.getJobOutputGeneration().equalsIgnoreCase("File Based")) {fileParser.setNumberOfRecords(-1);}
			else if(fileParser.getJobOutputGeneration().equalsIgnoreCase("Number of Records") ) {
				if(!FilePluginJSONUtils.isNullOREmpty(jsonValues.get("NUMBEROFRECORDS")) && FilePluginJSONUtils.isInteger(jsonValues.get("NUMBEROFRECORDS"))) {
					fileParser.setNumberOfRecords(Integer.parseInt(jsonValues.get("NUMBEROFRECORDS")));
					FilePluginJSONUtils.addJSONLogger(migContext,"bwpluginfiles","fileParser","NUMBEROFRECORDS",jsonValues.get("NUMBEROFRECORDS"),activityName,processName);
				}
			}
			if(!FilePluginJSONUtils.isNullOREmpty(jsonValues.get("POLLINGINTERVAL")) && FilePluginJSONUtils.isInteger(jsonValues.get("POLLINGINTERVAL")) ) {
				fileParser.setPollingInterval(Integer.parseInt(jsonValues.get("POLLINGINTERVAL")));
				FilePluginJSONUtils.addJSONLogger(migContext,"bwpluginfiles","fileParser","POLLINGINTERVAL",jsonValues.get("POLLINGINTERVAL"),activityName,processName);
			}
			// Directories and file names are copied without validation, so global variable
			// references pass through here unchanged.
			if(!FilePluginJSONUtils.isNullOREmpty(jsonValues.get("INPUTDIRECTORY"))) {
				fileParser.setInputDirectory(jsonValues.get("INPUTDIRECTORY"));
				FilePluginJSONUtils.addJSONLogger(migContext,"bwpluginfiles","fileParser","INPUTDIRECTORY",jsonValues.get("INPUTDIRECTORY"),activityName,processName);
			}
			// Skipped in delta mode, where resetValuesInDeltaMode has already fixed the method to
			// "By file name".
			if(!FilePluginJSONUtils.isNullOREmpty(jsonValues.get("RECOGNITIONMETHOD")) && FilePluginJSONUtils.isValidRecognitionMethod( jsonValues.get("RECOGNITIONMETHOD")) && !fileParser.isDeltaPublishingMode()) {
				fileParser.setRecognitionMethod(FilePluginJSONUtils.getRecognitionMethod(jsonValues.get("RECOGNITIONMETHOD")));
				FilePluginJSONUtils.addJSONLogger(migContext,"bwpluginfiles","fileParser","RECOGNITIONMETHOD",jsonValues.get("RECOGNITIONMETHOD"),activityName,processName);
			}
			// The file name and regex methods use only the input file name, so prefix, extension
			// and trigger extension are blanked, including any values copied from adfiles. A
			// method matching neither branch clears nothing.
			if(fileParser.getRecognitionMethod().equalsIgnoreCase("By file name") || fileParser.getRecognitionMethod().equalsIgnoreCase("By Wildcard via ICU Regular Expressions") ) {
				if(!FilePluginJSONUtils.isNullOREmpty(jsonValues.get("FILENAME"))) {
					fileParser.setInputFileName(jsonValues.get("FILENAME"));
					FilePluginJSONUtils.addJSONLogger(migContext,"bwpluginfiles","fileParser","FILENAME",jsonValues.get("FILENAME"),activityName,processName);
				}
				fileParser.setFilePrefix("");
				fileParser.setFileExtension("");
				fileParser.setTriggerFileExtension("");
			}
			else if(fileParser.getRecognitionMethod().equalsIgnoreCase("By prefix + extension") || fileParser.getRecognitionMethod().equalsIgnoreCase("By trigger")) {
				// The prefix and trigger methods use prefix and extension; the trigger extension
				// is kept only for "By trigger", and the input file name is blanked in both cases.
				if(!FilePluginJSONUtils.isNullOREmpty(jsonValues.get("FILEPREFIX"))) {
					fileParser.setFilePrefix(jsonValues.get("FILEPREFIX"));
					FilePluginJSONUtils.addJSONLogger(migContext,"bwpluginfiles","fileParser","FILEPREFIX",jsonValues.get("FILEPREFIX"),activityName,processName);
				}
				if(!FilePluginJSONUtils.isNullOREmpty(jsonValues.get("FILEEXTENSION"))) {
					fileParser.setFileExtension(jsonValues.get("FILEEXTENSION"));
					FilePluginJSONUtils.addJSONLogger(migContext,"bwpluginfiles","fileParser","FILEEXTENSION",jsonValues.get("FILEEXTENSION"),activityName,processName);
				}
				if(fileParser.getRecognitionMethod().equalsIgnoreCase("By trigger")) {
					if(!FilePluginJSONUtils.isNullOREmpty(jsonValues.get("TRIGGERFILEEXTENSION"))) {
						fileParser.setTriggerFileExtension(jsonValues.get("TRIGGERFILEEXTENSION"));
						FilePluginJSONUtils.addJSONLogger(migContext,"bwpluginfiles","fileParser","TRIGGERFILEEXTENSION",jsonValues.get("TRIGGERFILEEXTENSION"),activityName,processName);
					}
				}
				else {fileParser.setTriggerFileExtension("");}
				// Clears any adfiles file name, which these two methods do not use.
				fileParser.setInputFileName("");
			}
			// Working and progress directories apply in every mode, including delta mode.
			if(!FilePluginJSONUtils.isNullOREmpty(jsonValues.get("WORKINGDIRECTORY"))) {
				fileParser.setWorkingDirectory(jsonValues.get("WORKINGDIRECTORY"));
				FilePluginJSONUtils.addJSONLogger(migContext,"bwpluginfiles","fileParser","WORKINGDIRECTORY",jsonValues.get("WORKINGDIRECTORY"),activityName,processName);
			}
			if(!FilePluginJSONUtils.isNullOREmpty(jsonValues.get("PROGRESSDIRECTORY"))) {
				fileParser.setProgressDirectory(jsonValues.get("PROGRESSDIRECTORY"));
				FilePluginJSONUtils.addJSONLogger(migContext,"bwpluginfiles","fileParser","PROGRESSDIRECTORY",jsonValues.get("PROGRESSDIRECTORY"),activityName,processName);
			}
			// Ignored in delta mode, which keeps the "Leave as is" set by the reset.
			if(!FilePluginJSONUtils.isNullOREmpty(jsonValues.get("POSTPROCESSING")) && FilePluginJSONUtils.isValidPostProcessing(jsonValues.get("POSTPROCESSING")) && !fileParser.isDeltaPublishingMode()) {
				fileParser.setPostProcessing(FilePluginJSONUtils.getPostProcessing(jsonValues.get("POSTPROCESSING")));
				FilePluginJSONUtils.addJSONLogger(migContext,"bwpluginfiles","fileParser","POSTPROCESSING",jsonValues.get("POSTPROCESSING"),activityName,processName);
			}
			// A completion directory is kept only for "Move to" outside delta mode; in every other
			// case it is cleared, even when adfiles supplied one.
			if(fileParser.getPostProcessing().equalsIgnoreCase("Move to") && !fileParser.isDeltaPublishingMode()) {
				if(!FilePluginJSONUtils.isNullOREmpty(jsonValues.get("COMPLETIONDIRECTORY"))) {
					fileParser.setCompletionDirectory(jsonValues.get("COMPLETIONDIRECTORY"));
					FilePluginJSONUtils.addJSONLogger(migContext,"bwpluginfiles","fileParser","COMPLETIONDIRECTORY",jsonValues.get("COMPLETIONDIRECTORY"),activityName,processName);
				}
			}
			else {fileParser.setCompletionDirectory("");}
			// The timestamp flag is applied in delta mode as well.
			if(!FilePluginJSONUtils.isNullOREmpty(jsonValues.get("ADDTIMESTAMP")) && FilePluginJSONUtils.isONOrOFF( jsonValues.get("ADDTIMESTAMP"))) {
				fileParser.setAddTimeStamp(FilePluginJSONUtils.toBoolean(jsonValues.get("ADDTIMESTAMP")));
				FilePluginJSONUtils.addJSONLogger(migContext,"bwpluginfiles","fileParser","ADDTIMESTAMP",jsonValues.get("ADDTIMESTAMP"),activityName,processName);
			}
			// The four script settings are ignored in delta mode, where the reset has already
			// blanked them.
			if(!FilePluginJSONUtils.isNullOREmpty(jsonValues.get("PREPROCESSINGSCRIPTFILE")) && !fileParser.isDeltaPublishingMode())  {
				fileParser.setPreProcessingScriptFile(jsonValues.get("PREPROCESSINGSCRIPTFILE"));
				FilePluginJSONUtils.addJSONLogger(migContext,"bwpluginfiles","fileParser","PREPROCESSINGSCRIPTFILE",jsonValues.get("PREPROCESSINGSCRIPTFILE"),activityName,processName);
			}
			if(!FilePluginJSONUtils.isNullOREmpty(jsonValues.get("PREPROCESSINGARGUMENT")) && !fileParser.isDeltaPublishingMode())  {
				fileParser.setPreProcessingArguments(jsonValues.get("PREPROCESSINGARGUMENT"));
				FilePluginJSONUtils.addJSONLogger(migContext,"bwpluginfiles","fileParser","PREPROCESSINGARGUMENT",jsonValues.get("PREPROCESSINGARGUMENT"),activityName,processName);
			}
			if(!FilePluginJSONUtils.isNullOREmpty(jsonValues.get("POSTPROCESSINGSCRIPTFILE")) && !fileParser.isDeltaPublishingMode())  {
				fileParser.setPostProcessingScriptFile(jsonValues.get("POSTPROCESSINGSCRIPTFILE"));
				FilePluginJSONUtils.addJSONLogger(migContext,"bwpluginfiles","fileParser","POSTPROCESSINGSCRIPTFILE",jsonValues.get("POSTPROCESSINGSCRIPTFILE"),activityName,processName);
			}
			if(!FilePluginJSONUtils.isNullOREmpty(jsonValues.get("POSTPROCESSINGARGUMENT")) && !fileParser.isDeltaPublishingMode())  {
				fileParser.setPostProcessingArguments(jsonValues.get("POSTPROCESSINGARGUMENT"));
				FilePluginJSONUtils.addJSONLogger(migContext,"bwpluginfiles","fileParser","POSTPROCESSINGARGUMENT",jsonValues.get("POSTPROCESSINGARGUMENT"),activityName,processName);
			}
			// Accepted encodings are translated by getFileContentEncoding before being stored.
			if(!FilePluginJSONUtils.isNullOREmpty(jsonValues.get("FILECONTENTENCODING")) && FilePluginJSONUtils.isValidFileContentEncoding(jsonValues.get("FILECONTENTENCODING"))) {
				fileParser.setFileContentEncoding(FilePluginJSONUtils.getFileContentEncoding(jsonValues.get("FILECONTENTENCODING")));
				FilePluginJSONUtils.addJSONLogger(migContext,"bwpluginfiles","fileParser","FILECONTENTENCODING",jsonValues.get("FILECONTENTENCODING"),activityName,processName);
			}
			// Custom encoding text is meaningful only when the encoding is "Other"; for any other
			// encoding it is cleared.
			if(fileParser.getFileContentEncoding().equalsIgnoreCase("Other") ) {
				if(!FilePluginJSONUtils.isNullOREmpty(jsonValues.get("FILECONTENTENCODINGOTHER"))) {
					fileParser.setFileContentEncodingOther(jsonValues.get("FILECONTENTENCODINGOTHER"));
					FilePluginJSONUtils.addJSONLogger(migContext,"bwpluginfiles","fileParser","FILECONTENTENCODINGOTHER",jsonValues.get("FILECONTENTENCODINGOTHER"),activityName,processName);
				}
			}
			else {fileParser.setFileContentEncodingOther(""); }
			// The end of line value is translated by getEndOfLine before being stored.
			if(!FilePluginJSONUtils.isNullOREmpty(jsonValues.get("ENDOFLINE")) && FilePluginJSONUtils.isValidEndOfLine(jsonValues.get("ENDOFLINE")) ) {
				fileParser.setEndOfLine(FilePluginJSONUtils.getEndOfLine(jsonValues.get("ENDOFLINE")));
				FilePluginJSONUtils.addJSONLogger(migContext,"bwpluginfiles","fileParser","ENDOFLINE",jsonValues.get("ENDOFLINE"),activityName,processName);
			}
			// User defined EOL text is kept only for the two modes that use it and cleared
			// otherwise.
			if(fileParser.getEndOfLine().equalsIgnoreCase("User-Defined") || fileParser.getEndOfLine().equalsIgnoreCase("System and User-Defined")) {
				if(!FilePluginJSONUtils.isNullOREmpty(jsonValues.get("USERDEFINEDEOL"))) {
					fileParser.setUserDefinedEOL(jsonValues.get("USERDEFINEDEOL"));
					FilePluginJSONUtils.addJSONLogger(migContext,"bwpluginfiles","fileParser","USERDEFINEDEOL",jsonValues.get("USERDEFINEDEOL"),activityName,processName);
				}
			}
			else {fileParser.setUserDefinedEOL(""); }
		}
	}
	/**
	 * Has no effect unless delta publishing mode is on. Then it fixes recognition to "By file
	 * name", blanks prefix, extension, trigger extension and all four script fields, sets post
	 * processing to "Leave as is" and clears the completion directory. Input file name,
	 * directories, encoding and end of line are left as they are.
	 */
	private void resetValuesInDeltaMode(FileParser fileParser){
		if(fileParser.isDeltaPublishingMode()) {
			fileParser.setRecognitionMethod("By file name");
			fileParser.setFilePrefix("");
			fileParser.setFileExtension("");
			fileParser.setTriggerFileExtension("");
			fileParser.setPreProcessingScriptFile("");
			fileParser.setPreProcessingArguments("");
			fileParser.setPostProcessingScriptFile("");
			fileParser.setPostProcessingArguments("");
			fileParser.setPostProcessing("Leave as is");
			fileParser.setCompletionDirectory("");
		}
	}
	/**
	 * Creates a process property for the files shared resource derived from the adapter service
	 * reference and stores its name as the parser's shared schema resource. Returns without change
	 * when no adapter service is configured.
	 */
	private void linkSharedResource(IMigrationContext migrationContext, ConfigProps configProps, FileParser fileParser) {
		// Type of the created property; the namespace and local name must match the shared
		// resource model.
		QName filesQName =  new QName("http://ns.tibco.com/bw/sharedresource/filepluginresource","filepluginresource"); //$NON-NLS-1$ //$NON-NLS-2$
		String adapterService = configProps.getPropertyValueAsString((byte) 11);
		if (adapterService == null) {
			return;
		}
		// Only the part before the first dot is used. For example "/Files.svc" splits into
		// "/Files" and "svc", and substring(1) drops the first character to give "Files", which is
		// rebuilt as "/Files.filesResource".
		String[] entireString = adapterService.split("\\."); //$NON-NLS-1$
		String sharedResourceName = entireString[0].substring(1, entireString[0].length());
		// Name and value come from the same reference string, so they stay consistent with each
		// other.
		String propertyName = MigrationUtils.createProcPropNameFromSharResRef("/"+sharedResourceName+"."+"filesResource"); //$NON-NLS-1$ //$NON-NLS-2$
		String propertyValue = MigrationUtils.createProcPropValueFromSharResRef("/"+sharedResourceName+"."+"filesResource");                                                      //$NON-NLS-1$ //$NON-NLS-2$
		// Create a property for the shared resource and link it with the Activity or Process
		ProcessProperty processProperty = MigrationUtils.createProcessProperty(migrationContext, propertyName, filesQName, NCNameUtils.makeNCName(propertyValue));
		// The parser refers to the shared resource through the property name, not the resource
		// itself.
		fileParser.setSharedSchemaResource(processProperty.getName());

	}

	/**
	 * Copies the file reader settings of the BW 5.x adapter service into the File Parser activity.
	 * Values that reference global variables are left for later binding.
	 */
	private void setFileParserProperties(IMigrationContext migContext, ConfigProps configProps, FileParser fileParser) {
		String logMsg = MessageFormat.format(Messages.getString("migration.subtask.migrateProperties.message"), activityName, processName);
		migContext.getLogger().info(logMsg);
		// Same property that linkSharedResource reads.
		String adapterService = configProps.getPropertyValueAsString((byte) 11);
		Map<String,String> values = new HashMap<String,String>();
		if(adapterService != null) {
			FilesConfiguration filesConfiguration= FilePluginUtils.getFilesConfiguration(migContext, adapterService);
			// An empty map means the adfiles file or a matching reader was not found; the parser
			// then keeps its defaults, adpSubValues stays empty and only JSON can supply settings.
			values = getParserInputFromFile(adapterService, migContext);
			if(!values.isEmpty()) {
				adpSubValues = values;
				fileParser.setBw6Created(false);
				fileParser.setObjectPicker(values.get("schemaName"));
				// Must follow setObjectPicker, because setSchemaUid reads the schema name back
				// from the parser.
				setSchemaUid(fileParser, filesConfiguration);
				// Boolean.parseBoolean returns true only for "true" in any case, so a missing flag
				// gives false.
				fileParser.setDeltaPublishingMode(Boolean.parseBoolean(values.get("deltaMode"))); 
				// A global variable reference is not set here, which also keeps it away from
				// Integer.parseInt; the attribute keeps its default until the second overload
				// binds it.
				if(!MigrationUtils.isGlobalVariableReference(values.get("pollingInterval"))) {fileParser.setPollingInterval(Integer.parseInt(values.get("pollingInterval")));}
				if(!MigrationUtils.isGlobalVariableReference(values.get("inputDir"))) {fileParser.setInputDirectory(values.get("inputDir"));}
				// Mapped choice fields such as this one are set directly, without the reference
				// check.
				fileParser.setRecognitionMethod(values.get("recognitionMethod")); 
				if(!MigrationUtils.isGlobalVariableReference(values.get("fileName"))) {fileParser.setInputFileName(values.get("fileName"));}
				if(!MigrationUtils.isGlobalVariableReference(values.get("filePrefix"))) {fileParser.setFilePrefix(values.get("filePrefix"));}
				if(!MigrationUtils.isGlobalVariableReference(values.get("fileExtension"))) {fileParser.setFileExtension(values.get("fileExtension"));}
				if(!MigrationUtils.isGlobalVariableReference(values.get("triggerFileExtension"))) {fileParser.setTriggerFileExtension(values.get("triggerFileExtension"));}
				if(!MigrationUtils.isGlobalVariableReference(values.get("workDirectory"))) {fileParser.setWorkingDirectory(values.get("workDirectory"));}
				if(!MigrationUtils.isGlobalVariableReference(values.get("completionDirectory"))) {fileParser.setCompletionDirectory(values.get("completionDirectory"));}
				if(!MigrationUtils.isGlobalVariableReference(values.get("progressDirectory"))) {fileParser.setProgressDirectory(values.get("progressDirectory"));}
				fileParser.setPostProcessing(values.get("postProcessing")); 
				fileParser.setAddTimeStamp(Boolean.parseBoolean(values.get("postTimestamp"))); 
				if(!MigrationUtils.isGlobalVariableReference(values.get("preProcessScriptFile"))) {fileParser.setPreProcessingScriptFile(values.get("preProcessScriptFile"));}
				if(!MigrationUtils.isGlobalVariableReference(values.get("preProcessScriptArguments"))) {fileParser.setPreProcessingArguments(values.get("preProcessScriptArguments"));}
				if(!MigrationUtils.isGlobalVariableReference(values.get("postProcessScriptFile"))) {fileParser.setPostProcessingScriptFile(values.get("postProcessScriptFile"));}
				if(!MigrationUtils.isGlobalVariableReference(values.get("postProcessScriptArguments"))) {fileParser.setPostProcessingArguments(values.get("postProcessScriptArguments"));}
				fileParser.setFileContentEncoding(values.get("fileEncoding"));
				if(!MigrationUtils.isGlobalVariableReference(values.get("fileEncodingOther"))) {fileParser.setFileContentEncodingOther(values.get("fileEncodingOther"));;}
				fileParser.setEndOfLine(values.get("eol")); 
				if(!MigrationUtils.isGlobalVariableReference(values.get("eolOther"))) {fileParser.setUserDefinedEOL(values.get("eolOther"));}
			}
		}
		else {
			String logErrMsg = MessageFormat.format(Messages.getString("migration.subtask.noServiceDefined.message"), activityName, processName);
			migContext.getLogger().info(logErrMsg);
		}
	}

	/**
	 * Copies the uid of the first schema whose name equals the object picker value, ignoring case.
	 * When no schema matches, the unique id is left unchanged.
	 */
	private void setSchemaUid(FileParser fileParser,
			FilesConfiguration filesConfiguration) {
		String schemaName = fileParser.getObjectPicker();
		for(Schema schema: filesConfiguration.getSchemaList()) {
			if(schema.getName().equalsIgnoreCase(schemaName)) {
				fileParser.setUniqueId(schema.getUid());
				break;
			}
		}

	}

	/**
	 * Locates the service's adfiles file under the source project, parses it and scans the
	 * fileReader elements of the adapter element for the first one whose name equals the service
	 * name, ignoring case. From that reader it collects scanner and reader settings into a map,
	 * translating 5.x codes into 6.x display values. Returns an empty map when the file is not
	 * found or no reader matches.
	 */
	private Map<String,String> getParserInputFromFile( String adapterService ,IMigrationContext migContext){
		Map<String,String> values = new HashMap<String,String>();
		String projectSourcePath = FilePluginUtils.getSourceProjectDir(migContext);
		String adfilesFilePath = FilePluginUtils.getAdFilesPath(adapterService,projectSourcePath);
		String adapterServiceName = FilePluginUtils.getFileAdapterServiceName(adapterService);
		File adFile = FilePluginUtils.getFile(adfilesFilePath);
		// Without a file the empty map is returned.
		if(adFile!=null) {
			XiNode docNodeAdFile = FilePluginUtils.getParsedFile(migContext, adFile);
			XiNode repoElemAdFile = XiChild.getFirstChild(docNodeAdFile);
			XiNode adapterAdFile = FilePluginUtils.getXiNodeChild(repoElemAdFile, ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/fa/2002","adapter"));
			Iterator<?> iterReaderAdFile = XiChild.getIterator(adapterAdFile,ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/fa/2002", "fileReader"));
			XiNode fileReader = null;
			String serviceName=null;
			while(iterReaderAdFile.hasNext()){
				fileReader= (XiNode) iterReaderAdFile.next();
				serviceName = FilePluginUtils.getXiNodeValue(fileReader, ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/fa/2002","name"));
				if(serviceName.equalsIgnoreCase(adapterServiceName)) {
					// Most settings are read from the fileScanner child; delta flag, encoding, end
					// of line and collector event come from the fileReader itself.
					XiNode fileScanner = FilePluginUtils.getXiNodeChild(fileReader,ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/fa/2002", "fileScanner" ));
					String inputDir=FilePluginUtils.getXiNodeValue(fileScanner, ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/fa/2002", "inputDirectory"));
					values.put("inputDir", inputDir);
					String pollingInterval=FilePluginUtils.getXiNodeValue(fileScanner, ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/fa/2002", "pollingInterval"));
					values.put("pollingInterval", pollingInterval);
					String recognitionMethod=FilePluginUtils.getXiNodeValue(fileScanner, ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/fa/2002", "recognitionMethod"));
					// Translates scanner codes: "name" to "By file name", "extension" to "By
					// prefix + extension", "trigger" to "By trigger" and "regex" to the ICU
					// wildcard method. Another code adds no recognitionMethod entry, and the
					// trigger extension is read only for "trigger".
					switch(recognitionMethod) {
					case  "name":
						values.put("recognitionMethod", "By file name");
						break;
					case  "extension":	
						values.put("recognitionMethod", "By prefix + extension");
						break;
					case "trigger":
						values.put("recognitionMethod", "By trigger");
						String triggerFileExtension=FilePluginUtils.getXiNodeValue(fileScanner, ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/fa/2002", "triggerFileExtension"));
						values.put("triggerFileExtension", triggerFileExtension);
						break;
					case "regex" :
						values.put("recognitionMethod", "By Wildcard via ICU Regular Expressions");
						break;
					}	
					// File name, prefix and extension are recorded for every method; the JSON step
					// later blanks the ones the final method does not use.
					String fileName=FilePluginUtils.getXiNodeValue(fileScanner, ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/fa/2002", "fileName"));
					values.put("fileName", fileName);
					String filePrefix=FilePluginUtils.getXiNodeValue(fileScanner, ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/fa/2002", "filePrefix"));
					values.put("filePrefix", filePrefix);
					String fileExtension=FilePluginUtils.getXiNodeValue(fileScanner, ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/fa/2002", "fileExtension"));
					values.put("fileExtension", fileExtension);
					String deltaMode=FilePluginUtils.getXiNodeValue(fileReader, ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/fa/2002", "isDeltaRun"));
					values.put("deltaMode", deltaMode);
					String workDirectory=FilePluginUtils.getXiNodeValue(fileScanner, ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/fa/2002", "wipDirectory"));
					values.put("workDirectory", workDirectory);
					String postProcessing=FilePluginUtils.getXiNodeValue(fileScanner, ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/fa/2002", "postProcessing"));
					// "move" maps to "Move to" and also reads the completion directory from
					// doneDirectory; "remove" maps to "Delete" and "none" to "Leave as is".
					// Another code adds no postProcessing entry.
					switch(postProcessing) {
					case "move":
						values.put("postProcessing", "Move to");
						String completionDirectory=FilePluginUtils.getXiNodeValue(fileScanner, ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/fa/2002", "doneDirectory"));
						values.put("completionDirectory", completionDirectory);
						break;
					case "remove":
						values.put("postProcessing", "Delete");
						break;
					case "none" :
						values.put("postProcessing", "Leave as is");
						break;	
					}
					String postTimestamp=FilePluginUtils.getXiNodeValue(fileScanner, ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/fa/2002", "postTimestamp"));
					values.put("postTimestamp", postTimestamp);
					String progressDirectory=FilePluginUtils.getXiNodeValue(fileScanner, ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/fa/2002", "progressDirectory"));
					values.put("progressDirectory", progressDirectory);
					String preProcessScriptFile=FilePluginUtils.getXiNodeValue(fileScanner, ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/fa/2002", "startScriptName"));
					values.put("preProcessScriptFile", preProcessScriptFile);
					String preProcessScriptArguments=FilePluginUtils.getXiNodeValue(fileScanner, ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/fa/2002", "startScriptArguments"));
					values.put("preProcessScriptArguments", preProcessScriptArguments);
					String postProcessScriptFile=FilePluginUtils.getXiNodeValue(fileScanner, ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/fa/2002", "endScriptName"));
					values.put("postProcessScriptFile", postProcessScriptFile);
					String postProcessScriptArguments=FilePluginUtils.getXiNodeValue(fileScanner, ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/fa/2002", "endScriptArguments"));
					values.put("postProcessScriptArguments", postProcessScriptArguments);
					String fileEncoding=FilePluginUtils.getXiNodeValue(fileReader, ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/fa/2002", "fileEncoding"));
					// Known encodings are renamed, for example "LATIN_1" to "ISO8859-1". Any other
					// name becomes "Other" with the raw name kept in fileEncodingOther, so
					// "windows-1252" yields "Other" plus "windows-1252".
					switch(fileEncoding) {
					case "UTF8":
						values.put("fileEncoding", "UTF-8");
						break;
					case "UTF16_BigEndian":
						values.put("fileEncoding", "UTF16_BigEndian");
						break;
					case "UTF16_LittleEndian":
						values.put("fileEncoding", "UTF16_LittleEndian");
						break;
					case "US-ASCII":
						values.put("fileEncoding", "ASCII");
						break;
					case "LATIN_1":
						values.put("fileEncoding", "ISO8859-1");
						break;
					case "ibm-1370":
						values.put("fileEncoding", "Big5");
						break;
					case "ibm-943":
						values.put("fileEncoding", "Shift JIS (CP943)");
						break;	
					case "tibx-eucJP":
						values.put("fileEncoding", "EUC-JP");
						break;
					case "tibx-943":
						values.put("fileEncoding", "Shift_JIS(TIBCO)");
						break;
					default:
						values.put("fileEncoding", "Other");
						values.put("fileEncodingOther", fileEncoding);
						break;	
					}
					String eol = FilePluginUtils.getXiNodeValue(fileReader, ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/fa/2002", "eol"));
					// Another eol code adds no eol entry.
					switch(eol) {
					case "system":
						values.put("eol", "System");
						break;
					case "user defined":
						values.put("eol", "User-Defined");
						break;
					case "system and user":
						values.put("eol", "System and User-Defined");
						break;
					}
					// Recorded whatever the EOL mode; the JSON step clears it when the final mode
					// does not use it.
					String userDefEOL = FilePluginUtils.getXiNodeValue(fileReader, ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/fa/2002", "userDefEOL"));
					values.put("eolOther", userDefEOL);
					// The schema name is taken from the name of the collect element under
					// collectorEvent.
					XiNode collectorEvent = FilePluginUtils.getXiNodeChild(fileReader,ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/fa/2002", "collectorEvent" ));
					XiNode collect= FilePluginUtils.getXiNodeChild(collectorEvent,ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/fa/2002", "collect" ));
					String name = FilePluginUtils.getXiNodeValue(collect, ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/fa/2002", "name"));
					// Keeps the last dot-separated segment, so "a.b.Order" gives "Order"; a name
					// without dots is kept whole.
					String[] schemaName=name.split("\\.");
					values.put("schemaName", schemaName[schemaName.length-1]);
					// Ends the scan after the first matching reader.
					break;
				}
			}
		}
		return values;

	}
	/**
	 * Builds the File Parser through the model helper registered for the FileParser class, falling
	 * back to the EMF factory when the registered extension has no helper.
	 */
	private FileParser createFileParserActivity() {
		BWActivityModelExtension modelExtension = BWActivityModelRegistry.INSTANCE.getExtension(FilePluginPackage.eINSTANCE.getFileParser());
		BWActivityModelHelper activityModelHelper = modelExtension.getModelHelper();
		FileParser fileparser =null;
		if (activityModelHelper != null) {
			fileparser = (FileParser) activityModelHelper.createInstance();
		} else {
			fileparser = FilePluginFactory.eINSTANCE.createFileParser();
		}
		return fileparser;
	}

	/**
	 * Fixed 5.x activity type string that this migrator handles.
	 */
	@Override
	public String get5xAdapterResourceType(IMigrationContext migrationContext,ConfigProps bw5xConfigProps, ActivityReport bw5xActivityTypeReport, String _5XPluginName, String operationName)throws UnSupportedMigrationException {
		return "ae.aepalette.aeSubscription";
	}
	/**
	 * Fixed 6.x activity type that the migration produces.
	 */
	@Override
	public String get6xPluginActivityType(IMigrationContext migrationContext,ConfigProps bw5xConfigProps, ActivityReport bw5xActivityTypeReport, String _5XPluginName, String operationName)throws UnSupportedMigrationException {
		return "bw.fileplugin.fileparser";
	}
	/**
	 * For each attribute that can hold a global variable reference, picks the JSON value when
	 * non-empty and the adfiles value otherwise, and binds it only when it is a reference.
	 * Attributes tied to a mode are examined only when the finished parser uses them, matching the
	 * clearing rules of the JSON step. Nothing is put into gvMap; every binding is made directly
	 * on fileParserActivity.
	 */
	@Override
	public Map<Byte, EAttribute> migrateActivity(ConfigProps configProps,ActivityReport activityReport) throws UnSupportedMigrationException {
		Map<Byte, EAttribute> gvMap = new HashMap<Byte, EAttribute>();
		IBw5GlobalVariables globalVarList = adpSubContext.getGlobalVariables();
		
		// A non-empty JSON value that is not a reference suppresses the adfiles fallback, because
		// the JSON literal was already written to the parser.
		if (!FilePluginJSONUtils.isNullOREmpty(adpSubJSONValues.get("POLLINGINTERVAL"))) {
			if (MigrationUtils.isGlobalVariableReference(adpSubJSONValues.get("POLLINGINTERVAL"))) {
				setGlobalVariable(globalVarList, FilePluginPackage.eINSTANCE.getFileEventSource_PollingInterval(), adpSubJSONValues.get("POLLINGINTERVAL"), PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
			}
		}
		else {
			if (MigrationUtils.isGlobalVariableReference(adpSubValues.get("pollingInterval"))) {
				setGlobalVariable(globalVarList, FilePluginPackage.eINSTANCE.getFileEventSource_PollingInterval(), adpSubValues.get("pollingInterval"), PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
			}
		}
		if (!FilePluginJSONUtils.isNullOREmpty(adpSubJSONValues.get("INPUTDIRECTORY"))) {
			if (MigrationUtils.isGlobalVariableReference(adpSubJSONValues.get("INPUTDIRECTORY"))) {
				setGlobalVariable(globalVarList, FilePluginPackage.eINSTANCE.getFileEventSource_InputDirectory(), adpSubJSONValues.get("INPUTDIRECTORY"), PropertyTypeQnameConstants.STRING_PRIMITIVE);
			}
		}
		else {
			if (MigrationUtils.isGlobalVariableReference(adpSubValues.get("inputDir"))) {
				setGlobalVariable(globalVarList, FilePluginPackage.eINSTANCE.getFileEventSource_InputDirectory(), adpSubValues.get("inputDir"), PropertyTypeQnameConstants.STRING_PRIMITIVE);
			}
		}
		// Read from the finished parser, so in delta mode the method is "By file name" and only
		// the input file name is examined.
		if (fileParserActivity.getRecognitionMethod().equals("By file name") || fileParserActivity.getRecognitionMethod().equals("By Wildcard via ICU Regular Expressions")) {
			if (!FilePluginJSONUtils.isNullOREmpty(adpSubJSONValues.get("FILENAME"))) {
				if (MigrationUtils.isGlobalVariableReference(adpSubJSONValues.get("FILENAME"))) {
					setGlobalVariable(globalVarList, FilePluginPackage.eINSTANCE.getFileEventSource_InputFileName(), adpSubJSONValues.get("FILENAME"), PropertyTypeQnameConstants.STRING_PRIMITIVE);
				}
			}
			else {
				if (MigrationUtils.isGlobalVariableReference(adpSubValues.get("fileName"))) {
					setGlobalVariable(globalVarList, FilePluginPackage.eINSTANCE.getFileEventSource_InputFileName(), adpSubValues.get("fileName"), PropertyTypeQnameConstants.STRING_PRIMITIVE);
				}
			}
		}
		// Prefix and extension are examined for both prefix based methods.
		if (fileParserActivity.getRecognitionMethod().equals("By prefix + extension") || fileParserActivity.getRecognitionMethod().equals("By trigger")) {
			if (!FilePluginJSONUtils.isNullOREmpty(adpSubJSONValues.get("FILEPREFIX"))) {
				if (MigrationUtils.isGlobalVariableReference(adpSubJSONValues.get("FILEPREFIX"))) {
					setGlobalVariable(globalVarList, FilePluginPackage.eINSTANCE.getFileEventSource_FilePrefix(), adpSubJSONValues.get("FILEPREFIX"), PropertyTypeQnameConstants.STRING_PRIMITIVE);
				}
			}
			else {
				if (MigrationUtils.isGlobalVariableReference(adpSubValues.get("filePrefix"))) {
					setGlobalVariable(globalVarList, FilePluginPackage.eINSTANCE.getFileEventSource_FilePrefix(), adpSubValues.get("filePrefix"), PropertyTypeQnameConstants.STRING_PRIMITIVE);
				}
			}
			if (!FilePluginJSONUtils.isNullOREmpty(adpSubJSONValues.get("FILEEXTENSION"))) {
				if (MigrationUtils.isGlobalVariableReference(adpSubJSONValues.get("FILEEXTENSION"))) {
					setGlobalVariable(globalVarList, FilePluginPackage.eINSTANCE.getFileEventSource_FileExtension(), adpSubJSONValues.get("FILEEXTENSION"), PropertyTypeQnameConstants.STRING_PRIMITIVE);
				}
			}
			else {
				if (MigrationUtils.isGlobalVariableReference(adpSubValues.get("fileExtension"))) {
					setGlobalVariable(globalVarList, FilePluginPackage.eINSTANCE.getFileEventSource_FileExtension(), adpSubValues.get("fileExtension"), PropertyTypeQnameConstants.STRING_PRIMITIVE);
				}
			}
		}
		// The trigger extension is examined only for "By trigger".
		if (fileParserActivity.getRecognitionMethod().equals("By trigger")) {
			if (!FilePluginJSONUtils.isNullOREmpty(adpSubJSONValues.get("TRIGGERFILEEXTENSION"))) {
				if (MigrationUtils.isGlobalVariableReference(adpSubJSONValues.get("TRIGGERFILEEXTENSION"))) {
					setGlobalVariable(globalVarList, FilePluginPackage.eINSTANCE.getFileEventSource_TriggerFileExtension(), adpSubJSONValues.get("TRIGGERFILEEXTENSION"), PropertyTypeQnameConstants.STRING_PRIMITIVE);
				}
			}
			else {
				if (MigrationUtils.isGlobalVariableReference(adpSubValues.get("triggerFileExtension"))) {
					setGlobalVariable(globalVarList, FilePluginPackage.eINSTANCE.getFileEventSource_TriggerFileExtension(), adpSubValues.get("triggerFileExtension"), PropertyTypeQnameConstants.STRING_PRIMITIVE);
				}
			}
		}
		// The working directory is examined in every mode, as in the JSON step.
		if (!FilePluginJSONUtils.isNullOREmpty(adpSubJSONValues.get("WORKINGDIRECTORY"))) {
			if (MigrationUtils.isGlobalVariableReference(adpSubJSONValues.get("WORKINGDIRECTORY"))) {
				setGlobalVariable(globalVarList, FilePluginPackage.eINSTANCE.getFileEventSource_WorkingDirectory(), adpSubJSONValues.get("WORKINGDIRECTORY"), PropertyTypeQnameConstants.STRING_PRIMITIVE);
			}
		}
		else {
			if (MigrationUtils.isGlobalVariableReference(adpSubValues.get("workDirectory"))) {
				setGlobalVariable(globalVarList, FilePluginPackage.eINSTANCE.getFileEventSource_WorkingDirectory(), adpSubValues.get("workDirectory"), PropertyTypeQnameConstants.STRING_PRIMITIVE);
			}
		}
		// Same gate the JSON step uses before keeping a completion directory.
		if(fileParserActivity.getPostProcessing().equals("Move to") && !fileParserActivity.isDeltaPublishingMode()) {
			if (!FilePluginJSONUtils.isNullOREmpty(adpSubJSONValues.get("COMPLETIONDIRECTORY"))) {
				if (MigrationUtils.isGlobalVariableReference(adpSubJSONValues.get("COMPLETIONDIRECTORY"))) {
					setGlobalVariable(globalVarList, FilePluginPackage.eINSTANCE.getFileEventSource_CompletionDirectory(), adpSubJSONValues.get("COMPLETIONDIRECTORY"), PropertyTypeQnameConstants.STRING_PRIMITIVE);
				}
			}
			else {
				if (MigrationUtils.isGlobalVariableReference(adpSubValues.get("completionDirectory"))) {
					setGlobalVariable(globalVarList, FilePluginPackage.eINSTANCE.getFileEventSource_CompletionDirectory(), adpSubValues.get("completionDirectory"), PropertyTypeQnameConstants.STRING_PRIMITIVE);
				}
			}
		}
		if (!FilePluginJSONUtils.isNullOREmpty(adpSubJSONValues.get("PROGRESSDIRECTORY"))) {
			if (MigrationUtils.isGlobalVariableReference(adpSubJSONValues.get("PROGRESSDIRECTORY"))) {
				setGlobalVariable(globalVarList, FilePluginPackage.eINSTANCE.getFileEventSource_ProgressDirectory(), adpSubJSONValues.get("PROGRESSDIRECTORY"), PropertyTypeQnameConstants.STRING_PRIMITIVE);
			}
		}
		else {
			if (MigrationUtils.isGlobalVariableReference(adpSubValues.get("progressDirectory"))) {
				setGlobalVariable(globalVarList, FilePluginPackage.eINSTANCE.getFileEventSource_ProgressDirectory(), adpSubValues.get("progressDirectory"), PropertyTypeQnameConstants.STRING_PRIMITIVE);
			}
		}
		// Script files and arguments are skipped in delta mode, where they were blanked.
		if(!fileParserActivity.isDeltaPublishingMode()) {
			if (!FilePluginJSONUtils.isNullOREmpty(adpSubJSONValues.get("PREPROCESSINGSCRIPTFILE"))) {
				if (MigrationUtils.isGlobalVariableReference(adpSubJSONValues.get("PREPROCESSINGSCRIPTFILE"))) {
					setGlobalVariable(globalVarList, FilePluginPackage.eINSTANCE.getFileEventSource_PreProcessingScriptFile(), adpSubJSONValues.get("PREPROCESSINGSCRIPTFILE"), PropertyTypeQnameConstants.STRING_PRIMITIVE);
				}
			}
			else {
				if (MigrationUtils.isGlobalVariableReference(adpSubValues.get("preProcessScriptFile"))) {
					setGlobalVariable(globalVarList, FilePluginPackage.eINSTANCE.getFileEventSource_PreProcessingScriptFile(), adpSubValues.get("preProcessScriptFile"), PropertyTypeQnameConstants.STRING_PRIMITIVE);
				}
			}
			if (!FilePluginJSONUtils.isNullOREmpty(adpSubJSONValues.get("PREPROCESSINGARGUMENT"))) {
				if (MigrationUtils.isGlobalVariableReference(adpSubJSONValues.get("PREPROCESSINGARGUMENT"))) {
					setGlobalVariable(globalVarList, FilePluginPackage.eINSTANCE.getFileEventSource_PreProcessingArguments(), adpSubJSONValues.get("PREPROCESSINGARGUMENT"), PropertyTypeQnameConstants.STRING_PRIMITIVE);
				}
			}
			else {
				if (MigrationUtils.isGlobalVariableReference(adpSubValues.get("preProcessScriptArguments"))) {
					setGlobalVariable(globalVarList, FilePluginPackage.eINSTANCE.getFileEventSource_PreProcessingArguments(), adpSubValues.get("preProcessScriptArguments"), PropertyTypeQnameConstants.STRING_PRIMITIVE);
				}
			}
			if (!FilePluginJSONUtils.isNullOREmpty(adpSubJSONValues.get("POSTPROCESSINGSCRIPTFILE"))) {
				if (MigrationUtils.isGlobalVariableReference(adpSubJSONValues.get("POSTPROCESSINGSCRIPTFILE"))) {
					setGlobalVariable(globalVarList, FilePluginPackage.eINSTANCE.getFileEventSource_PostProcessingScriptFile(), adpSubJSONValues.get("POSTPROCESSINGSCRIPTFILE"), PropertyTypeQnameConstants.STRING_PRIMITIVE);
				}
			}
			else {
				if (MigrationUtils.isGlobalVariableReference(adpSubValues.get("postProcessScriptFile"))) {
					setGlobalVariable(globalVarList, FilePluginPackage.eINSTANCE.getFileEventSource_PostProcessingScriptFile(), adpSubValues.get("postProcessScriptFile"), PropertyTypeQnameConstants.STRING_PRIMITIVE);
				}
			}
			if (!FilePluginJSONUtils.isNullOREmpty(adpSubJSONValues.get("POSTPROCESSINGARGUMENT"))) {
				if (MigrationUtils.isGlobalVariableReference(adpSubJSONValues.get("POSTPROCESSINGARGUMENT"))) {
					setGlobalVariable(globalVarList, FilePluginPackage.eINSTANCE.getFileEventSource_PostProcessingArguments(), adpSubJSONValues.get("POSTPROCESSINGARGUMENT"), PropertyTypeQnameConstants.STRING_PRIMITIVE);
				}
			}
			else {
				if (MigrationUtils.isGlobalVariableReference(adpSubValues.get("postProcessScriptArguments"))) {
					setGlobalVariable(globalVarList, FilePluginPackage.eINSTANCE.getFileEventSource_PostProcessingArguments(), adpSubValues.get("postProcessScriptArguments"), PropertyTypeQnameConstants.STRING_PRIMITIVE);
				}
			}
		}

		// The custom encoding is examined only when the finished encoding is "Other".
		if(fileParserActivity.getFileContentEncoding().equals("Other") ) {
			if (!FilePluginJSONUtils.isNullOREmpty(adpSubJSONValues.get("FILECONTENTENCODINGOTHER"))) {
				if (MigrationUtils.isGlobalVariableReference(adpSubJSONValues.get("FILECONTENTENCODINGOTHER"))) {
					setGlobalVariable(globalVarList, FilePluginPackage.eINSTANCE.getFileEventSource_FileContentEncodingOther(), adpSubJSONValues.get("FILECONTENTENCODINGOTHER"), PropertyTypeQnameConstants.STRING_PRIMITIVE);
				}
			}
			else {
				if (MigrationUtils.isGlobalVariableReference(adpSubValues.get("fileEncodingOther"))) {
					setGlobalVariable(globalVarList, FilePluginPackage.eINSTANCE.getFileEventSource_FileContentEncodingOther(), adpSubValues.get("fileEncodingOther"), PropertyTypeQnameConstants.STRING_PRIMITIVE);
				}
			}
		}
		// The user defined EOL is examined only for the two end of line modes that use it.
		if(fileParserActivity.getEndOfLine().equals("User-Defined") || fileParserActivity.getEndOfLine().equals("System and User-Defined")) {
			if (!FilePluginJSONUtils.isNullOREmpty(adpSubJSONValues.get("USERDEFINEDEOL"))) {
				if (MigrationUtils.isGlobalVariableReference(adpSubJSONValues.get("USERDEFINEDEOL")) ) {
					setGlobalVariable(globalVarList, FilePluginPackage.eINSTANCE.getFileEventSource_UserDefinedEOL(), adpSubJSONValues.get("USERDEFINEDEOL"), PropertyTypeQnameConstants.STRING_PRIMITIVE);
				}
			}
			else {
				if (MigrationUtils.isGlobalVariableReference(adpSubValues.get("eolOther"))) {
					setGlobalVariable(globalVarList, FilePluginPackage.eINSTANCE.getFileEventSource_UserDefinedEOL(), adpSubValues.get("eolOther"), PropertyTypeQnameConstants.STRING_PRIMITIVE);
				}
			}
		}
		return gvMap;
	}
	/**
	 * When the reference names a known global variable, creates a process property named by the
	 * reference with every "%%" removed, so "%%InDir%%" becomes "InDir", typed as given and
	 * defaulted to the variable's default value. The attribute is then bound to that property as a
	 * module property. A reference to an unknown variable is passed to
	 * MigrationUtils.setModuleProperty instead.
	 */
	private void setGlobalVariable(IBw5GlobalVariables globalVarList, EAttribute eAttr, String propertyValue, QName propertyType) {
		IBw5GlobalVariable globalVar = globalVarList.getGlobalVariable(propertyValue);
		if (globalVar != null) {
			ProcessProperty prop1 = MigrationUtils.createProcessProperty(adpSubContext, propertyValue.replaceAll("%%", ""), propertyType, globalVar.getDefaultValue());
			MigrationUtils.createAttributeBinding(fileParserActivity, eAttr.getName(), "moduleProperty", prop1.getName());
		}
		else {
			MigrationUtils.setModuleProperty(adpSubContext, fileParserActivity, eAttr, propertyValue);
		}
	}
	
	/**
	 * Returns null: no additional activity type is produced.
	 */
	@Override
	public String get6xAdditionalActivityType(IMigrationContext migrationContext,ConfigProps bw5xConfigProps, ActivityReport bw5xActivityTypeReport, String _5XPluginName, String operationName)throws UnSupportedMigrationException {
		return null;
	}

	/**
	 * Returns null: no additional activity is created.
	 */
	@Override
	public EObject getAdditionalActivity(IMigrationContext migrationContext,ConfigProps bw5xConfigProps, ActivityReport bw5xActivityTypeReport, String _5XPluginName, String operationName)throws UnSupportedMigrationException {
		return null;
	}

	/**
	 * Returns null: there is no additional process to name.
	 */
	@Override
	public String getAdditionalProcessNcName(IMigrationContext migrationContext,ConfigProps bw5xConfigProps, ActivityReport bw5xActivityTypeReport, String _5XPluginName, String operationName)throws UnSupportedMigrationException {
		return null;
	}

	/**
	 * Returns false: no additional process is started.
	 */
	@Override
	public boolean isAdditionalProcessStartedRequired(IMigrationContext migrationContext,ConfigProps bw5xConfigProps, ActivityReport bw5xActivityTypeReport, String _5XPluginName, String operationName)throws UnSupportedMigrationException {
		return false;
	}

	/**
	 * Returns null: no additional process is built.
	 */
	@Override
	public org.eclipse.bpel.model.Process getAdditionalProcess(IMigrationContext migrationContext,org.eclipse.bpel.model.Process bw6xProcess, ConfigProps bw5xConfigProps, ActivityReport bw5xActivityTypeReport, String _5XPluginName, String operationName)throws UnSupportedMigrationException {
		return null;
	}
}
