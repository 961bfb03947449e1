/*
 * Builds and drives the file parser's FAPubRecService from this activity's configuration. init
 * copies the configured fields into an FAPubRecNode, loads the selected schema through
 * SRtoFileConverter, and validates unless the edition is ipaas. It then gives the service the
 * event-source context, a shared map of jobs in progress, a flow limit, a semaphore key and a
 * resend flag. The flow limit and resend flag are looked up only in client acknowledge mode, from
 * module properties of the matching deployment unit; the limit can also come from a JVM system
 * property. start and stop hand off to the service and keep a synchronized started flag.
 */
package com.tibco.bw.palette.fileplugin.runtime.fileparser;

import com.tibco.bw.palette.fileplugin.fault.FAException;
import com.tibco.bw.palette.fileplugin.fault.FileParserExceptionFault;
import com.tibco.bw.palette.fileplugin.runtime.FilePluginLoggingHelper;
import com.tibco.bw.palette.fileplugin.runtime.FilePluginMessageBundle;
import com.tibco.bw.palette.fileplugin.runtime.FilePluginPaletteBundleActivator;
import com.tibco.bw.palette.fileplugin.runtime.JobStatus;
import com.tibco.bw.palette.fileplugin.xsd.util.SRtoFileConverter;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.EventSource;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.runtime.ResourceAccessException;
import com.tibco.bw.sharedresource.fileplugin.runtime.FilesConfigurationResource;
import com.tibco.bw.sharedresource.fileplugin.runtime.RuntimeMessageBundle;
import com.tibco.bw.thor.frwk.api.ApplicationProperties;
import com.tibco.bw.thor.frwk.api.Property;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.osgi.framework.InvalidSyntaxException;
import org.osgi.framework.ServiceReference;

/**
 * 
 * Runtime implementation for file parser service
 * 
 * @param <N>
 *            Also called Datum Type that is used by a scheduler to describe a
 *            triggered event
 */
public abstract class FileEventSource<N> extends EventSource<N> {

	/**
	 * Read by isStarted and written by setStarted; both hold this object's lock.
	 */
	protected boolean active = false;

	/**
	 * Created in init, so start and stop need init to have run first.
	 */
	private FAPubRecService<N> pubRecService;

	@Override
	public void destroy() {

	}

	@Override
	public void init(EventSourceKind arg0) throws ActivityLifecycleFault {
		try {
			// This sets a JVM-wide system property, so every component in the same process sees
			// it, not just this activity.
			System.setProperty("java.property.file.encoding", "UTF-8");

			// -------- [1] Initially set the logger
			FilePluginLoggingHelper.setActivityLogger(this.getActivityLogger());
			// The logger must be set on the helper before anything else logs, since every later
			// step writes through FilePluginLoggingHelper.activityLogger.
			FilePluginLoggingHelper.activityLogger
					.trace(FilePluginMessageBundle.FILE_PARSER_TRACE_MSG,
							"Initializing activity");

			// Jobs in progress map
			Map<String, JobStatus> jobStatusMap = new ConcurrentHashMap<String, JobStatus>();

			// This map is the one FileParserEventContext later removes confirmed jobs from and
			// marks failed jobs in.
			pubRecService = new FAPubRecService<N>();

			// -------- [3] : Parse the object form the UI
			parsePubRecNode(pubRecService);

			// When the BW_EDITION environment variable is exactly "ipaas", validate is skipped; an
			// unset variable or any other value runs validation.
			if ("ipaas".equals(System.getenv("BW_EDITION"))) {
				FilePluginLoggingHelper.activityLogger
						.info(FilePluginMessageBundle.FILE_PARSER_INFO_MSG,
								"Skipping validation");
			} else {
				FilePluginLoggingHelper.activityLogger
						.info(FilePluginMessageBundle.FILE_PARSER_INFO_MSG,
								"Executing validation");
				pubRecService.validate();
			}
			// [4]: set context and jobstatusMap in pubService
			pubRecService.setContext(this.getEventSourceContext());
			// The order matters: setContext must come before the three calls below, because they
			// read the context back through getContext; they also need the repo node that
			// parsePubRecNode set.
			pubRecService.setJobStatusMap(jobStatusMap);

			// initialize file flow limit semaphore and resend properties
			pubRecService
					.setFileFlowlimit(findFileFlowlimit(pubRecService.getContext() ));
			// FileParserEventContext passes this key and the flow limit to SemaphoreFactory to
			// find the semaphore it releases in confirm or release.
			pubRecService.setFileFlowlimitKey(getFileFlowlimitSemaphoreKey(pubRecService.getContext() ));
			pubRecService.setResend(readResendProp(pubRecService.getContext() ));
			

		} catch (Exception e) {
			// A FileParserExceptionFault is first sent as an event on the context with its
			// localised message. Every failure, this one included, then leaves init as an
			// ActivityLifecycleFault that carries only the message.
			if (e instanceof FileParserExceptionFault) {
				this.getEventSourceContext().newEvent(
						new FileParserExceptionFault(
								this.getEventSourceContext(),
								((FileParserExceptionFault) e)
										.getLocalisedMessage(),
								null, e.getMessage()));
				throw new ActivityLifecycleFault(e.getMessage());
			} else {
				throw new ActivityLifecycleFault(e.getMessage());
			}
		}

	}

	/**
	 * Works out the per-job flow limit. Outside client acknowledge mode it returns 0 with no
	 * lookup. Otherwise a positive Integer module property wins; if none is found, the system
	 * property bw.palette.fileplugin.job.flowlimit is parsed, and its value is returned as is,
	 * even if zero or negative.
	 */
	private int findFileFlowlimit( EventSourceContext<N> context) {

		if(!pubRecService.getRepoNode().isClientAcknowledgeMode() )
			return 0;

		String deployementUnitName = context.getDeploymentUnitName();
		String deploymentUnitVersion = context.getDeploymentUnitVersion();
		String moduleName = context.getModuleName();
		int flowlimitValue = 0;
		ServiceReference apRef = null;

		ApplicationProperties ap = null;
		ServiceReference[] references =null;

		try {
			// All registered ApplicationProperties services are listed with no filter, then
			// matched by hand below.
			references = FilePluginPaletteBundleActivator.bundleContext
					.getAllServiceReferences(ApplicationProperties.class
							.getName(), null);

			if (references != null) {
				for (ServiceReference sr : references) {
					if (deployementUnitName != null
							&& deployementUnitName.trim().length() != 0) {
						// A service is used only if both its application name and version equal
						// the deployment unit's, and both unit values are non-blank; the first
						// such service is taken and kept in apRef so the finally block can release
						// it.
						if (deployementUnitName.equals(sr
								.getProperty(".application.name"))) {
							if (deploymentUnitVersion != null
									&& deploymentUnitVersion.trim().length() != 0) {
								if (deploymentUnitVersion.equals(sr
										.getProperty(".application.version"))) {
									apRef = sr;
									ap = (ApplicationProperties) FilePluginPaletteBundleActivator.bundleContext
											.getService(sr);
									break;
								}

							}

						}
					}

				}
				// Lookup by module name happens only for a non-blank module name; otherwise
				// flowlimitValue stays 0 and the system property fallback decides.
				if (moduleName != null && moduleName.trim().length() != 0) {
					Map<String, Property> properties = ap
							.getProperties(moduleName);
					for (String key : properties.keySet()) {
						// endsWith alone is not enough: a key that ends with the property name
						// must either equal it or have it as its last "/" segment. So
						// "a/b/com.tibco.bw.palette.fileplugin.job.flowlimit" matches, while
						// "xcom.tibco.bw.palette.fileplugin.job.flowlimit" is skipped.
						if (key.endsWith("com.tibco.bw.palette.fileplugin.job.flowlimit")) {
							Property prop = null;
							if (key.equals("com.tibco.bw.palette.fileplugin.job.flowlimit")) {
								prop = properties.get(key);
							} else {
								String[] split;
								split = key.split("/");
								if (split.length == 0)
									continue;
								if (!split[split.length - 1]
										.equals("com.tibco.bw.palette.fileplugin.job.flowlimit")) {
									continue;
								}
								prop = properties.get(key);
							}
								
							//read the value of property
							if(prop!=null && prop.getValue()!=null){
								try{
									// The property value must already be an Integer. A String such
									// as "5" throws ClassCastException here and is logged, and the
									// loop goes on to the next key.
									int value = (Integer) prop.getValue();
									// Zero or negative values are ignored so that a later key or
									// the system property can still supply a limit; the first
									// positive value ends the scan.
									if(value > 0){
										flowlimitValue = value;
										FilePluginLoggingHelper.activityLogger.trace(
												FilePluginMessageBundle.FILE_PARSER_TRACE_MSG,
												("Value of module property "+key+" is "+flowlimitValue));
										break;
									}
								}catch (ClassCastException e) {
									if (FilePluginLoggingHelper.activityLogger.isErrorEnabled()) {
										FilePluginLoggingHelper.activityLogger.error(
												FilePluginMessageBundle.FILE_PARSER_ERROR_MSG,
												("Invalid value of module property "+key));
									}
								}
							}
						}
					}
				}

			}
		} catch (InvalidSyntaxException e) {
			if (FilePluginLoggingHelper.activityLogger.isErrorEnabled()) {
				FilePluginLoggingHelper.activityLogger.error(RuntimeMessageBundle.ERROR_INVALID_SYNTAX);
			}

		} catch(Exception e){
			if(FilePluginLoggingHelper.activityLogger.isErrorEnabled()){
				FilePluginLoggingHelper.activityLogger.error(
						FilePluginMessageBundle.FILE_PARSER_ERROR_MSG,
						("Error occured while fetching flowlimit module property value"));
			}
		} finally {
			// The service obtained by getService is always released, including when the lookup
			// failed partway.
			if (apRef != null) {
				FilePluginPaletteBundleActivator.bundleContext.ungetService(apRef);
			}
		}
		
		// The fallback runs only when no positive module value was found. For example, a system
		// property of "5" gives 5, while "abc" is logged and leaves 0.
		if(flowlimitValue <= 0 ){
			//read the JAVA property flowlimit value
			String strFlowlimit = System.getProperty("bw.palette.fileplugin.job.flowlimit");
			if(strFlowlimit != null && !strFlowlimit.isEmpty()){
				try{
					flowlimitValue=Integer.valueOf(strFlowlimit);
					FilePluginLoggingHelper.activityLogger.trace(
							FilePluginMessageBundle.FILE_PARSER_TRACE_MSG,
							("Value of java property bw.palette.fileplugin.job.flowlimit is "+flowlimitValue));
					
				}catch(NumberFormatException e){
					if(FilePluginLoggingHelper.activityLogger.isErrorEnabled()){
						FilePluginLoggingHelper.activityLogger.error(
								FilePluginMessageBundle.FILE_PARSER_ERROR_MSG,
								("Invalid value of java property bw.palette.fileplugin.job.flowlimit"));
					}
				}catch(Exception e){
					if(FilePluginLoggingHelper.activityLogger.isErrorEnabled()){
						FilePluginLoggingHelper.activityLogger.error(
								FilePluginMessageBundle.FILE_PARSER_ERROR_MSG,
								("Error occured while fetching flowlimit JAVA property value"));
					}
				}
			}
		}
		
		return flowlimitValue;

	}

	/**
	 * Joins deployment unit, module and process name with underscores, for example "du_mod_proc";
	 * a null part appears as the text "null".
	 */
	private String getFileFlowlimitSemaphoreKey( EventSourceContext<N> context){
		String deploymentunitname = context.getDeploymentUnitName();
		String moduleName = context.getModuleName();
		String processName = context.getProcessName();
		return new String(deploymentunitname+"_"+moduleName+"_"+processName);
	}
	
	/**
	 * Same service and key matching as findFileFlowlimit, but for the resend flag. It returns
	 * false outside client acknowledge mode or when no usable value is found.
	 */
	private boolean readResendProp( EventSourceContext<N> context) {

		if(!pubRecService.getRepoNode().isClientAcknowledgeMode() )
			return false;

		String deployementUnitName = context.getDeploymentUnitName();
		String deploymentUnitVersion = context.getDeploymentUnitVersion();
		String moduleName = context.getModuleName();
		boolean isResend = false;
		ServiceReference apRef = null;

		ApplicationProperties ap = null;
		ServiceReference[] references =null;

		try {
			references = FilePluginPaletteBundleActivator.bundleContext
					.getAllServiceReferences(ApplicationProperties.class
							.getName(), null);

			if (references != null) {
				for (ServiceReference sr : references) {
					if (deployementUnitName != null
							&& deployementUnitName.trim().length() != 0) {
						if (deployementUnitName.equals(sr
								.getProperty(".application.name"))) {
							if (deploymentUnitVersion != null
									&& deploymentUnitVersion.trim().length() != 0) {
								if (deploymentUnitVersion.equals(sr
										.getProperty(".application.version"))) {
									apRef = sr;
									ap = (ApplicationProperties) FilePluginPaletteBundleActivator.bundleContext
											.getService(sr);
									break;
								}

							}

						}
					}

				}
				if (moduleName != null && moduleName.trim().length() != 0) {
					Map<String, Property> properties = ap
							.getProperties(moduleName);
					for (String key : properties.keySet()) {
						if (key.endsWith("com.tibco.bw.palette.fileplugin.job.resend")) {
							Property resendProp = null;
							if (key.equals("com.tibco.bw.palette.fileplugin.job.resend")) {
								resendProp = properties.get(key);
							} else {
								String[] split;
								split = key.split("/");
								if (split.length == 0)
									continue;
								if (!split[split.length - 1]
										.equals("com.tibco.bw.palette.fileplugin.job.resend")) {
									continue;
								}
								resendProp = properties.get(key);
							}
							
							//read the value of property
							if(resendProp!=null && resendProp.getValue()!=null){
								try{
									// The value must already be a Boolean; any other type is
									// logged and the scan goes on to the next matching key.
									isResend = (Boolean) resendProp.getValue();
									FilePluginLoggingHelper.activityLogger.trace(
											FilePluginMessageBundle.FILE_PARSER_TRACE_MSG,
											("Value of module property com.tibco.bw.palette.fileplugin.job.resend is "+isResend));
									// Returning from inside the try still runs the finally block,
									// so the service is released on this path too.
									return isResend;
								}catch (ClassCastException e) {
									if (FilePluginLoggingHelper.activityLogger.isErrorEnabled()) {
										FilePluginLoggingHelper.activityLogger.error(
												FilePluginMessageBundle.FILE_PARSER_ERROR_MSG,
												("Invalid value of module property com.tibco.bw.palette.fileplugin.job.resend"));
									}
								}
							}
						}
					}
				}

			}
		} catch (InvalidSyntaxException e) {
			if (FilePluginLoggingHelper.activityLogger.isErrorEnabled()) {
				FilePluginLoggingHelper.activityLogger.error(RuntimeMessageBundle.ERROR_INVALID_SYNTAX);
			}

		} catch(Exception e){
			if(FilePluginLoggingHelper.activityLogger.isErrorEnabled()){
				FilePluginLoggingHelper.activityLogger.error(
						FilePluginMessageBundle.FILE_PARSER_ERROR_MSG,
						("Error occured while fetching flowlimit module property value"));
			}
		} finally {
			if (apRef != null) {
				FilePluginPaletteBundleActivator.bundleContext.ungetService(apRef);
			}
		}
		
		return isResend;

	}

	/**
	 * Synchronized with setStarted so that a thread calling isStarted sees the latest value of
	 * active.
	 */
	@Override
	public synchronized boolean isStarted() {
		return active;
	}

	@Override
	public void start() throws ActivityLifecycleFault {
		// The flag is set before the service starts, so isStarted already reports true while
		// startservice is running.
		setStarted(true);
		pubRecService.startservice();
	}

	@Override
	public void stop() {
		// The service is told to stop even when the flag is already false; the flag is cleared
		// only if it was set.
		pubRecService.stopservice();
		if (isStarted()) {
			setStarted(false);
		}
	}

	/**
	 * Subclasses return the activity configuration; parsePubRecNode calls this again for each
	 * field it copies.
	 */
	public abstract com.tibco.bw.palette.fileplugin.model.fileplugin.FileEventSource getEventSourceConfig();

	public abstract FilesConfigurationResource getSharedResourceobject();

	private synchronized void setStarted(boolean active) {
		this.active = active;
	}

	/**
	 * Copies every activity configuration field into a new FAPubRecNode, attaches it to the
	 * service as the repo node, and then loads the schema. The parseFA6 flag is set on the service
	 * before any of this.
	 */
	private void parsePubRecNode(FAPubRecService<N> pubRecService)
			throws FAException, ResourceAccessException {
		// set the flag isParseFA6 when we are parsing FA6 XSD
		pubRecService.setParseFA6(getSharedResourceobject().isParseFA6());

		FAPubRecNode serviceNode = new FAPubRecNode();
		
		// Fetching UI input values for instance configuration configFile

		serviceNode.setInputDirectory(getEventSourceConfig()
				.getInputDirectory());
		serviceNode.setFileName(getEventSourceConfig().getInputFileName());
		serviceNode.setDeltaMode(getEventSourceConfig()
				.isDeltaPublishingMode());

		// Job Output
		serviceNode.setJobOutputGeneration(getEventSourceConfig()
				.getJobOutputGeneration());
		// Both the record count and its counter start from the same value, for example -1 for
		// "File Based" output.
		int numofRec = fetchNumberOfRecords(getEventSourceConfig()
				.getJobOutputGeneration(), getEventSourceConfig()
				.getNumberOfRecords());
		serviceNode.setNumOfRec(numofRec);
		serviceNode.setNumOfRecCounter(numofRec);
		serviceNode.setPollingInterval(getEventSourceConfig()
				.getPollingInterval());
		// configFile Advanced Configuration
		serviceNode
				.setRecognitionMethod(getEventSourceConfig()
						.getRecognitionMethod());
		serviceNode.setFilePrefix(getEventSourceConfig().getFilePrefix());
		serviceNode.setFileExtension(getEventSourceConfig().getFileExtension());
		serviceNode.setTriggerFileExtension(getEventSourceConfig()
				.getTriggerFileExtension());
		serviceNode.setSchemaPickerValue(getEventSourceConfig()
				.getSchemaPicker());
		serviceNode.setObjectPickerValue(getEventSourceConfig()
				.getObjectPicker());

		// Acknolwedge Mode
		serviceNode.setAcknowledgeMode(getEventSourceConfig()
				.getAcknowledgeMode());

		// Post Processing
		serviceNode.setWorkingDirectory(getEventSourceConfig()
				.getWorkingDirectory());
		serviceNode.setProgressDirectory(getEventSourceConfig()
				.getProgressDirectory());
		serviceNode.setCompletionDirectory(getEventSourceConfig()
				.getCompletionDirectory());
		serviceNode.setPostProcessing(getEventSourceConfig()
				.getPostProcessing());
		serviceNode.setAddTimeStamp2FileName(getEventSourceConfig()
				.isAddTimeStamp());

		// configFile Advanced Configuration
		serviceNode.setPreProcessingScriptFile(getEventSourceConfig()
				.getPreProcessingScriptFile());
		serviceNode.setPreProcessingArguments(getEventSourceConfig()
				.getPreProcessingArguments());
		serviceNode.setPostProcessingScriptFile(getEventSourceConfig()
				.getPostProcessingScriptFile());
		serviceNode.setPostProcessingArguments(getEventSourceConfig()
				.getPostProcessingArguments());

		// defines character encoding parser
		serviceNode.setEndOfLine(getEventSourceConfig().getEndOfLine());
		serviceNode.setEndOfLineOther(getEventSourceConfig()
				.getUserDefinedEOL());
		// When the encoding choice is "Other" (in any letter case), the user-entered encoding is
		// used instead of the choice itself.
		if (!"Other"
				.equalsIgnoreCase(getEventSourceConfig()
						.getFileContentEncoding())) {
			serviceNode
					.setFileContentEncoding(getEventSourceConfig()
							.getFileContentEncoding());
		} else {
			serviceNode
					.setFileContentEncoding(getEventSourceConfig()
							.getFileContentEncodingOther());
		}

		serviceNode.setDeltaFlushInterval(getEventSourceConfig()
				.getDeltaFlushInterval());

		FilePluginLoggingHelper.activityLogger
				.trace(FilePluginMessageBundle.FILE_PARSER_TRACE_MSG,
						"File Parser : Reading of activity UI data successful");
		FilePluginLoggingHelper.activityLogger.debug(
				FilePluginMessageBundle.FILE_PARSER_DATA,
				"File Parser : Input fields from General and Advanced tab : "
						+ serviceNode.toString());
		// --Instance configuration activity UI data ends here--------------

		pubRecService.setRepoNode(serviceNode);
		// Runs last, after setRepoNode, so the schema step works on a service whose node is
		// already filled in.
		parsePubRecSchmaNode(pubRecService);
	}

	/**
	 * Maps the output mode to a record count: "File Based" gives -1, "Number of Records" gives the
	 * configured count, and "Record By Record" or any unmatched text gives 1.
	 */
	private int fetchNumberOfRecords(String jobOutputGeneration,
			int numberOfRecords) {
		int noOfRec = 1;

		// A switch on a null String throws NullPointerException, which init turns into an
		// ActivityLifecycleFault.
		switch (jobOutputGeneration) {

		case "File Based":
			noOfRec = -1;
			break;

		case "Number of Records":
			noOfRec = numberOfRecords;
			break;

		case "Record By Record":
			noOfRec = 1;
			break;

		}

		return noOfRec;
	}

	private void parsePubRecSchmaNode(FAPubRecService pubRecService)
			throws FAException, ResourceAccessException {
		String objectPicker = getEventSourceConfig().getObjectPicker();

		FASchemaTree schemaManager = pubRecService.getSchemaTree();

		// pass the FASchemaTree obj to SRtoFileConverter
		List<String> schemas = new ArrayList<String>();
		// Only the one object-picker value is passed, wrapped in a single-element list.
		schemas.add(objectPicker);

		// The converter gets the service's own FASchemaTree instance together with the shared
		// resource.
		SRtoFileConverter.convert(schemas, getSharedResourceobject(),
				schemaManager);

		return;

	}

}
