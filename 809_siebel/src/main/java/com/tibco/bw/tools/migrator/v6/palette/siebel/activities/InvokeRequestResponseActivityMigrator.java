/*
 * Migrates one 5.x adapter request-response activity into a 6.x Siebel palette activity. The
 * activity can be Manipulate BO, Manipulate IO, Invoke Workflow or Invoke Business Service.
 * get6xPluginActivityType must run first because it stores activityType. The context-taking
 * migrateActivity then reads the adapter service details into activityInfoMap, prepares the object
 * schema, builds the model object, binds the Siebel connection and writes a wrapper schema file.
 * The second migrateActivity later renames the generated BPEL activity and adds a mapper activity
 * after it that uses that wrapper schema. The steps share state only through the instance fields,
 * so each call relies on the fields the earlier calls filled.
 */
package com.tibco.bw.tools.migrator.v6.palette.siebel.activities;

import com.tibco.bw.core.design.model.report.ProcessReportUtils;
import com.tibco.bw.core.design.registry.model.BWActivityModelRegistry;
import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.core.model.registry.activitymodel.BWActivityModelExtension;
import com.tibco.bw.design.api.BWActivityModelHelper;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.IMigrationContextExtension;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.palette.siebel.model.siebel.InvokeBusinessService;
import com.tibco.bw.palette.siebel.model.siebel.InvokeWorkflow;
import com.tibco.bw.palette.siebel.model.siebel.ManipulateBO;
import com.tibco.bw.palette.siebel.model.siebel.ManipulateIO;
import com.tibco.bw.palette.siebel.model.siebel.SblBaseActivity;
import com.tibco.bw.palette.siebel.model.siebel.SiebelFactory;
import com.tibco.bw.palette.siebel.model.siebel.SiebelPackage;
import com.tibco.bw.palette.siebel.sblcom.SblBizCompBase;
import com.tibco.bw.palette.siebel.sblcom.SblBizRepo;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.tools.migrator.v6.IProcessMigrationContext;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.activity.AdpInvAdpReqResActyService;
import com.tibco.bw.tools.migrator.v6.palette.siebel.Messages;
import com.tibco.bw.tools.migrator.v6.palette.siebel.beans.ServiceBean;
import com.tibco.bw.tools.migrator.v6.palette.siebel.schema.AEActivityDetails;
import com.tibco.bw.tools.migrator.v6.palette.siebel.schema.AdapterSchemaObject;
import com.tibco.bw.tools.migrator.v6.palette.siebel.utils.SiebelMigrationHelper;
import com.tibco.bw.tools.migrator.v6.palette.siebel.utils.SiebelUtils;
import com.tibco.bw.tools.migrator.v6.palette.siebel.utils.XSDElementBuilder;
import com.tibco.bx.bpelExtension.extensions.ActivityExtension;
import com.tibco.pe.model.ActivityReport;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.Flow;
import org.eclipse.bpel.model.Scope;
import org.eclipse.bpel.model.Sequence;
import org.eclipse.bpel.model.Variable;
import org.eclipse.bpel.model.impl.FlowImpl;
import org.eclipse.bpel.model.impl.RepeatUntilImpl;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class InvokeRequestResponseActivityMigrator extends ActvtyCommonFunctionalities implements AdpInvAdpReqResActyService {
	/**
	 * Read from configuration property 0 and used only in log messages.
	 */
	private String activityName = null;
	private String processName = null;
	/**
	 * Null until get6xPluginActivityType runs. createInvokeRequestResponseActivity calls
	 * equalsIgnoreCase on it, so a null here ends the first migrateActivity in its catch block.
	 */
	private String activityType = null;
	/**
	 * Set by the first migrateActivity and returned from it. The second migrateActivity uses it to
	 * look up the BPEL activity it renames.
	 */
	private SblBaseActivity sblBaseActivity = null;
	/**
	 * Kept because the second migrateActivity receives no context and needs this one to reach the
	 * 6.x process and the process migration context.
	 */
	private IMigrationContext iMigContext = null;
	/**
	 * Filled by AEActivityDetails and extended with serviceName. While it is null, the second
	 * migrateActivity returns null at once.
	 */
	private Map<String,String> activityInfoMap = null;

	private ILogger logger = null;

	/**
	 * Errors from any step are logged at info level and never rethrown. The method returns
	 * whatever sblBaseActivity holds at that point. After a late failure, that can be an activity
	 * with no connection set. After an early failure, it can be null or the value left by a
	 * previous call.
	 */
	@Override
	public EObject migrateActivity(IMigrationContext context, ConfigProps configProps, ActivityReport activityReport)
			throws UnSupportedMigrationException {

		try {
			iMigContext = context;
			logger = context.getLogger();
			activityName = configProps.getPropertyValueAsString((byte) 0);
			processName = (context.get5xProcessReport()).getName();
			// The adapter service reference is read from property 11. It is the key from which
			// both the activity details and the adapter schema object are resolved.
			String adapterService = configProps.getPropertyValueAsString((byte) 11);

			AEActivityDetails actyDetails = new AEActivityDetails(adapterService, context);
			activityInfoMap = actyDetails.getReqResActivityDetails();

			String adapterServiceName = SiebelUtils.getServiceName(adapterService);
			// The short service name is stored in the shared map next to the resolved details, so
			// the later steps that read the map can see it.
			activityInfoMap.put("serviceName", adapterServiceName);
			AdapterSchemaObject adpSchema = new AdapterSchemaObject(adapterService, context);
			// The schema step has to come before the model object is built, because its returned
			// reference is embedded in the activity's object reference and used to look up the
			// Siebel object.
			String objRef = manipualateSchema(adpSchema);

			sblBaseActivity = createInvokeRequestResponseActivity(objRef,activityReport);
			// Null means activityType matched none of the four supported types. Returning here
			// skips the connection binding and the wrapper schema.
			if(sblBaseActivity==null)
				return null;

			// The connection name recorded in the activity details selects the shared Siebel
			// connection resource that the new activity points to.
			sblBaseActivity.setSblConn(SiebelMigrationHelper.getSharedResourceRefForSiebelConnection(context, activityInfoMap.get("connectionName")));

			sblBaseActivity.setIsBW6Created(false);
			// This writes the schema that the mapper created by the second migrateActivity refers
			// to. Both use the same schema name, the same "operation.aeschema" file and the
			// element "aeRequestOutputTypeWrapper".
			generateWrapperSchema(activityReport);

			logger.info(MessageFormat.format(Messages.getString("migration.subtask.complete.message"),
					activityName, processName));
		}
		catch (Exception e)
		{
			logger.info(MessageFormat.format(Messages.getString("migration.subtask.error.message"),
					e.getLocalizedMessage()));
		}
		return sblBaseActivity;
	}

	/**
	 * No extra process or extra activity is produced for this activity type, so this hook and the
	 * additional-activity hooks below return false or null.
	 */
	@Override
	public boolean isAdditionalProcessStartedRequired(IMigrationContext context, ConfigProps configProps,
			ActivityReport activityRepotr, String curr5xResType, String curr6xActivityID)
					throws UnSupportedMigrationException {
		return false;
	}

	@Override
	public EObject getAdditionalActivity(IMigrationContext context, ConfigProps configProps,
			ActivityReport activityReport, String curr5xResType, String curr6xActivityID)
					throws UnSupportedMigrationException {
		return null;
	}

	@Override
	public String get6xAdditionalActivityType(IMigrationContext context, ConfigProps configProps,
			ActivityReport activityReport, String curr5xResType, String curr6xActivityID)
					throws UnSupportedMigrationException {
		return null;
	}

	@Override
	public String getAdditionalProcessNcName(IMigrationContext context, ConfigProps configProps,
			ActivityReport activityReport, String curr5xResType, String curr6xActivityID)
					throws UnSupportedMigrationException {
		return null;
	}

	/**
	 * Always returns null. Its work is done through side effects on the 6.x process: it renames
	 * the migrated activity and, when the event name and operation type are known, adds a linked
	 * mapper activity.
	 */
	@Override
	public Map<Byte, EAttribute> migrateActivity(ConfigProps configProps, ActivityReport activityReport)
			throws UnSupportedMigrationException {
		if(activityInfoMap==null)
			return null;

		try
		{
			IMigrationContextExtension migrationContextExt = (IMigrationContextExtension) iMigContext;

			if (migrationContextExt != null) {
				org.eclipse.bpel.model.Process process = migrationContextExt.get6xProcess();
				if (process != null) {
					// The BPEL activity is found through the model object built by the first
					// migrateActivity, so this method only works after that call succeeded.
					Activity activity = BWProcessHelper.INSTANCE.getActivity(sblBaseActivity);

					// The new name is the 5.x report name with "-New" appended and made NCName
					// compliant. For example, "Invoke" becomes "Invoke-New".
					String newName = NCNameUtils.makeNCNameCompliant(activityReport.getName() + "-New");
					if (activity instanceof ActivityExtension) {
						logger.info(MessageFormat.format(Messages.getString("migration.subtask.renamingActivityWithNewName.message"),newName));
						ActivityExtension actExt = (ActivityExtension)activity;
						// Both variables are looked up before the rename, while the extension
						// still holds the old variable names. After the setters below run, the old
						// names could no longer be resolved.
						Variable inputVar = BWProcessHelper.INSTANCE.getVariable(process, actExt.getInputVariable());
						Variable outputVar = BWProcessHelper.INSTANCE.getVariable(process, actExt.getOutputVariable());
						activity.setName(newName);
						// Continuing the example, the input variable becomes "Invoke-New-input"
						// and the output variable becomes "Invoke-New", matching the activity
						// name.
						actExt.setInputVariable(NCNameUtils.makeNCNameCompliant(activity.getName()+"-input"));
						actExt.setOutputVariable(NCNameUtils.makeNCNameCompliant(activity.getName()));
						// Refreshes the activity report after the rename, before the process
						// variables are renamed to the names now stored on the extension.
						ModelHelper.INSTANCE.updateActivityReport(activity);
						BWProcessBuilder.INSTANCE.setVariableName(inputVar, actExt.getInputVariable());
						BWProcessBuilder.INSTANCE.setVariableName(outputVar, actExt.getOutputVariable());
					}


					// The mapper is inserted into the scope's body. The body is handled
					// differently when it is a Flow than when it is a Sequence.
					Scope scope = BWProcessHelper.INSTANCE.getScope(activity);


					//getting Eventname and operation Type
					String eventName = activityInfoMap.get("eventName");
					String operationType = activityInfoMap.get("operationType");


					if(scope!=null && scope.getActivity()!=null){
						if(scope.getActivity() instanceof Flow){
							Flow flow = (Flow)scope.getActivity();
							// Without both an event name and an operation type, no wrapper schema
							// name can be formed. In that case the activity is only renamed.
							if(eventName != null && !eventName.isEmpty() && operationType!=null && !operationType.isEmpty()){
								if(eventName.contains("_")){
									// Underscores are doubled exactly as generateWrapperSchema
									// does, so both produce the same schema name. For example,
									// event "Order_Created" with operation "request" gives
									// "__caret_reply_caret_Order__Created_caret_request".
									eventName = eventName.replace("_", "__");
								}
								String schemaName = "__caret_reply_caret_"+eventName+"_caret_"+operationType;
								logger.info(MessageFormat.format(Messages.getString("migration.subtask.createMapperActivity.message"),activityReport.getName(),eventName));
								Activity targetActivity = SiebelMigrationHelper.createMapperActivity(  iMigContext,   process,  flow,  activityReport, schemaName , "aeRequestOutputTypeWrapper","operation.aeschema");


								//update the activity report of the mapper activity
								try {
									// A failure here is logged and does not stop the diagram
									// position step or the link creation.
									ProcessReportUtils.updateReport(targetActivity);
								} catch (Exception e) {
									logger.info(MessageFormat.format(Messages.getString("migration.subtask.error.message"),e.getMessage()));
								}

								//set the x and y co-ordinates to view the activity proper on process canvas
								IBw6MigrationContext bw6Context = (IBw6MigrationContext) iMigContext;
								if(bw6Context!=null){
									IProcessMigrationContext pContext = bw6Context.getProcessMigrationContext();
									if(pContext!=null){
										// The renamed activity is placed 20 units up and left of
										// its 5.x position. For example, (300, 200) becomes (280,
										// 180). The rename entry maps the old 5.x name to the new
										// one.
										int x = activityReport.getActivityDefinition().getX();
										int y = activityReport.getActivityDefinition().getY();
										pContext.addRenamedActivityEntry(activityReport.getActivityDefinition().getName(), newName);
										pContext.setAcitivtyDiagramXYPosition(newName, x-20, y-20); //to adjust activity position on canvas
									}
								}
								//create link from the activity to the mapper activity
								BWProcessBuilder.INSTANCE.createLink(flow, activity, targetActivity);
							}
							
						}
						// Uses the Flow body of the last RepeatUntil in the sequence that has one.
						// If none matches, flow stays null and no mapper is created. Unlike the Flow
						// branch, this one does not update the mapper's activity report.
						if(scope.getActivity() instanceof Sequence){
							Sequence sequence = (Sequence)scope.getActivity();
							Flow flow = null;
							EList<Activity> activities = sequence.getActivities();
							for(Activity nestedActivity : activities){
								if(nestedActivity instanceof RepeatUntilImpl){
									if(((RepeatUntilImpl)nestedActivity).getActivity() instanceof FlowImpl){
										flow = (Flow)((RepeatUntilImpl)nestedActivity).getActivity();
									}
								}
							}
							// The same name rules as the Flow branch apply here. Flow is null when
							// no RepeatUntil in the sequence has a Flow body.
							if(flow != null && eventName != null && !eventName.isEmpty() && operationType!=null && !operationType.isEmpty()){
								if(eventName.contains("_")){
									eventName = eventName.replace("_", "__");
								}
								String schemaName = "__caret_reply_caret_"+eventName+"_caret_"+operationType;
								logger.info(MessageFormat.format(Messages.getString("migration.subtask.createMapperActivity.message"),activityReport.getName(),eventName));
								Activity targetActivity = SiebelMigrationHelper.createMapperActivity(  iMigContext,   process,  flow,  activityReport, schemaName , "aeRequestOutputTypeWrapper","operation.aeschema");

								//set the x and y co-ordinates to view the activity proper on process canvas
								IBw6MigrationContext bw6Context = (IBw6MigrationContext) iMigContext;
								if(bw6Context!=null){
									IProcessMigrationContext pContext = bw6Context.getProcessMigrationContext();
									if(pContext!=null){
										int x = activityReport.getActivityDefinition().getX();
										int y = activityReport.getActivityDefinition().getY();
										pContext.addRenamedActivityEntry(activityReport.getActivityDefinition().getName(), newName);
										pContext.setAcitivtyDiagramXYPosition(newName, x-20, y-20); //to adjust activity position on canvas
									}
								}
								//create link from the activity to the mapper activity
								BWProcessBuilder.INSTANCE.createLink(flow, activity, targetActivity);
							}
							return null;
						}

					}


				}
			}
		}
		catch (Exception e) {
			// Any failure is logged, and the method still returns null. The process may then be
			// partly changed, for example renamed without a mapper.
			logger.info(MessageFormat.format(Messages.getString("migration.subtask.error.message"),e.getLocalizedMessage()));
		}


		return null;
	}

	@Override
	public String get6xPluginActivityType(IMigrationContext context, ConfigProps configProps,
			ActivityReport activityReport, String curr5xResType, String curr6xActivityID)
					throws UnSupportedMigrationException {

		// activityType is stored here and read later by the first migrateActivity when it builds
		// the schema and the model object, so this call must come first.
		activityType = getSblBW6ActivityId(context, configProps);
		return activityType;
	}

	@Override
	public String get5xAdapterResourceType(IMigrationContext context, ConfigProps configProps,
			ActivityReport activityReport, String curr5xResType, String curr6xActivityID)
					throws UnSupportedMigrationException {
		return null;
	}

	@Override
	public org.eclipse.bpel.model.Process getAdditionalProcess(IMigrationContext context,
			org.eclipse.bpel.model.Process process, ConfigProps configProps, ActivityReport activityReport,
			String curr5xResType, String curr6xActivityID) throws UnSupportedMigrationException {
		return null;
	}

	/**
	 * Picks the model type by a case-insensitive match on activityType. Each branch first asks the
	 * registered model helper to create the instance and falls back to SiebelFactory when there is
	 * no helper. Any other type returns null.
	 */
	private SblBaseActivity createInvokeRequestResponseActivity(String objref, ActivityReport activityReport) {

		logger.info(MessageFormat.format(Messages.getString("migration.subtask.createActivity.message"),
				activityName, processName));
		String operation = activityInfoMap.get("operation");
		String conn = activityInfoMap.get("connectionName");
		if(activityType.equalsIgnoreCase("bw.siebel.ManipulateBO")){
			BWActivityModelExtension modelExtension = BWActivityModelRegistry.INSTANCE
					.getExtension(SiebelPackage.eINSTANCE.getManipulateBO());
			BWActivityModelHelper activityModelHelper = modelExtension.getModelHelper();

			ManipulateBO reqres = null;
			if (activityModelHelper != null) {
				reqres = (ManipulateBO) activityModelHelper.createInstance();
			} else {
				reqres = SiebelFactory.eINSTANCE.createManipulateBO();
			}

			// The Siebel object file is resolved from the connection name in the activity details.
			IFile file = SiebelUtils.getSblObjectFileName(conn,iMigContext);
			reqres.setOperation(getBOOperation(operation));
			String sblobjfilepath = file.getFullPath().toString();
			// The workspace path loses its leading slash before it is used as an object reference.
			// For example, "/Proj/res/conn" becomes "Proj/res/conn".
			if (sblobjfilepath.startsWith("/"))
				sblobjfilepath = sblobjfilepath.substring(1,sblobjfilepath.length());
			// Only the Business Object branch escapes the object name in the display reference.
			// With the example above it reads "Proj/res/conn#" followed by the escaped name.
			reqres.setObjectRefDisplay(sblobjfilepath+"#"+com.tibco.bw.palette.siebel.sblcom.utils.NCNameUtils.escapeObjectName(objref));//property (sblobjfile#schemaname)
			// The stored reference keeps only the file path and the "#" separator. The object name
			// appears only in the display reference.
			reqres.setObjectRef(sblobjfilepath+"#");
			reqres.setUniqueId(SiebelUtils.retrieveUniqueId(file));

			// The object is looked up under "Business Objects" using the unescaped name. If it is
			// not found, the object stays unset and the activity is still returned.
			SblBizCompBase bizObj = getSblObject(file,objref,"Business Objects");
			if(bizObj!=null)
				reqres.setObject(bizObj);
			return reqres;
		}
		else if(activityType.equalsIgnoreCase("bw.siebel.ManipulateIO")){

			BWActivityModelExtension modelExtension = BWActivityModelRegistry.INSTANCE
					.getExtension(SiebelPackage.eINSTANCE.getManipulateIO());
			BWActivityModelHelper activityModelHelper = modelExtension.getModelHelper();

			ManipulateIO reqres = null;
			if (activityModelHelper != null) {
				reqres = (ManipulateIO) activityModelHelper.createInstance();
			} else {
				reqres = SiebelFactory.eINSTANCE.createManipulateIO();
			}
			// Unlike the other three branches, the Manipulate IO branch sets its operation through
			// getEAIOperation and passes the activity report.
			reqres.setOperation(getEAIOperation(operation,activityReport,false));

			IFile file = SiebelUtils.getSblObjectFileName(conn,iMigContext);
			String sblobjfilepath = file.getFullPath().toString();
			if (sblobjfilepath.startsWith("/"))
				sblobjfilepath = sblobjfilepath.substring(1,sblobjfilepath.length());
			reqres.setObjectRefDisplay(sblobjfilepath+"#"+objref);//property (sblobjfile#schemaname)
			reqres.setObjectRef(sblobjfilepath+"#");
			reqres.setUniqueId(SiebelUtils.retrieveUniqueId(file));

			// The other branches search "Integration Objects" using the raw object reference.
			SblBizCompBase bizObj = getSblObject(file,objref,"Integration Objects");
			if(bizObj!=null)
				reqres.setObject(bizObj);

			return reqres;

		}else if(activityType.equalsIgnoreCase("bw.siebel.InvokeWorkflow")){

			BWActivityModelExtension modelExtension = BWActivityModelRegistry.INSTANCE
					.getExtension(SiebelPackage.eINSTANCE.getInvokeWorkflow());
			BWActivityModelHelper activityModelHelper = modelExtension.getModelHelper();

			InvokeWorkflow reqres = null;
			if (activityModelHelper != null) {
				reqres = (InvokeWorkflow) activityModelHelper.createInstance();
			} else {
				reqres = SiebelFactory.eINSTANCE.createInvokeWorkflow();
			}

			reqres.setWfName(activityInfoMap.get("SiebelWorkflowProcess"));
			logger.info(MessageFormat.format(Messages.getString("migration.subtask.serverAndAsyncServerRequest.message"),activityName, processName));
			// Copies the server-request and asynchronous settings from the activity details onto
			// the workflow activity.
			setAsyncAndServerRequest(iMigContext,reqres,activityInfoMap,"InvokeWorkflow");

			// A workflow without an integration object gets the choice "No" and is returned
			// without any Siebel object file reference.
			if(activityInfoMap.get("SiebelIntegrationObject")==null)
			{
				logger.info(MessageFormat.format(Messages.getString("migration.subtask.wfIntegrationObject.message"),activityName, processName));
				reqres.setIntegrationObjectChoice("No");
				return reqres;
			}

			IFile file = SiebelUtils.getSblObjectFileName(conn,iMigContext);
			String sblobjfilepath = file.getFullPath().toString();
			if (sblobjfilepath.startsWith("/"))
				sblobjfilepath = sblobjfilepath.substring(1,sblobjfilepath.length());
			reqres.setObjectRefDisplay(sblobjfilepath+"#"+objref);//property (sblobjfile#schemaname)
			reqres.setObjectRef(sblobjfilepath+"#");
			reqres.setUniqueId(SiebelUtils.retrieveUniqueId(file));

			SblBizCompBase bizObj = getSblObject(file,objref,"Integration Objects");
			if(bizObj!=null)
				reqres.setObject(bizObj);
			return reqres;

		}else if(activityType.equalsIgnoreCase("bw.siebel.InvokeBusinessService")){

			BWActivityModelExtension modelExtension = BWActivityModelRegistry.INSTANCE
					.getExtension(SiebelPackage.eINSTANCE.getInvokeBusinessService());
			BWActivityModelHelper activityModelHelper = modelExtension.getModelHelper();

			InvokeBusinessService reqres = null;
			if (activityModelHelper != null) {
				reqres = (InvokeBusinessService) activityModelHelper.createInstance();
			} else {
				reqres = SiebelFactory.eINSTANCE.createInvokeBusinessService();
			}

			// Method name, service name and integration object name come straight from the
			// activity details. Each may be null if the details lack it.
			reqres.setBsMethod(activityInfoMap.get("MethodName"));
			reqres.setBsName(activityInfoMap.get("BusinessService"));
			reqres.setIntegrationObjectName(activityInfoMap.get("SiebelIntegrationObject"));

			// When the service uses a custom request schema, the activity points at "Schemas/"
			// plus the reference made by manipualateSchema and is not tied to the Siebel object
			// file.
			if(activityInfoMap.get("Request_WSPACE_Schema")!=null)
			{
				logger.info(MessageFormat.format(Messages.getString("migration.subtask.businessServiceRequestSchema.message"),activityName, processName));
				reqres.setRequestSchemaRef("Schemas/"+objref);
				reqres.setIntegrationObjectName(activityInfoMap.get("SiebelIntegrationObject"));
				return reqres;
			}

			IFile file = SiebelUtils.getSblObjectFileName(conn,iMigContext);
			String sblobjfilepath = file.getFullPath().toString();
			if (sblobjfilepath.startsWith("/"))
				sblobjfilepath = sblobjfilepath.substring(1,sblobjfilepath.length());
			reqres.setObjectRefDisplay(sblobjfilepath+"#"+objref);//property (sblobjfile#schemaname)
			reqres.setObjectRef(sblobjfilepath+"#");
			reqres.setUniqueId(SiebelUtils.retrieveUniqueId(file));
			SblBizCompBase bizObj = getSblObject(file,objref,"Integration Objects");
			if(bizObj!=null)
				reqres.setObject(bizObj);

			return reqres;

		}


		return null;
	}


	/**
	 * Returns the schema or object reference used by createInvokeRequestResponseActivity. Returns
	 * an empty string for a workflow that has no integration object. For a custom business
	 * service, returns the request schema reference after the custom schema has been read into a
	 * new file. Otherwise, returns the name of a schema generated inside the Siebel object file.
	 */
	private String manipualateSchema(AdapterSchemaObject adpSchema) {

		String objRef = "";
		if(isNonIOWorkflowActivity(activityInfoMap,activityType)){
			return objRef;
		}
		if(isCustomBusinessServiceActivity(activityInfoMap,activityType))
		{
			// The custom schema reference is built from the request schema name and the event
			// name. The file created for it is then filled from the class reference.
			objRef = getRequestSchemaRef(activityInfoMap.get("Request_WSPACE_Schema"),activityInfoMap.get("eventName"));
			File schemaFile = createCustomSchemaFile(iMigContext,objRef);
			adpSchema.readAeCustomSchema(activityInfoMap.get("classReference"),schemaFile);
			return objRef;
		}

		logger.info(MessageFormat.format(Messages.getString("migration.subtask.createSchemaForActivity.message"),activityName, processName));

		String resourceType = activityInfoMap.get("resourceType");
		String conn = activityInfoMap.get("connectionName");

		IProject proj = SiebelUtils.getIProject(iMigContext);

		IFile sblObjectFile = SiebelUtils.getSblObjectFileName(conn,iMigContext,proj);
		WorkingCopy copy = WorkingCopyUtil.getWorkingCopy(sblObjectFile);
		// The working copy is initialised before its root is read as the repository that the
		// schema generators write into.
		initializeWorkingCopy(copy);

		SblBizRepo repo = (SblBizRepo)copy.getRootElement();

		ServiceBean serviceBean = getServiceBean(activityInfoMap);

		// The resource type decides between an integration component schema and a business
		// component schema.
		if(isIntTypeObject(resourceType))
		{
			objRef = adpSchema.generateIntCompSchema(serviceBean, copy, repo);
		}else
		{
			objRef = adpSchema.generateBusCompSchema(serviceBean, copy, repo);
		}

		// Saving persists the generated schema into the Siebel object file. Without it, the
		// returned reference would name an object that was never stored.
		adpSchema.saveWorkingCopy(copy);

		logger.info(MessageFormat.format(Messages.getString("migration.subtask.completeSchemaForActivity.message"),activityName,
				processName));

		return objRef;

	}

	/**
	 * Writes an XSD whose element aeRequestOutputTypeWrapper wraps, through two complex types, a
	 * reference to the operation schema's element. Nothing is written unless the project's Schemas
	 * folder exists and both the event name and the operation type are non-empty.
	 */
	private void generateWrapperSchema(ActivityReport activityReport) {
		// creating wrapper schema 
		String srName = activityInfoMap.get("connectionName");
		String eventName = activityInfoMap.get("eventName");
		String operationType = activityInfoMap.get("operationType");

		IProject project = SiebelUtils.getIProject(iMigContext);
		IFolder schemaFolder = project.getFolder("Schemas");

		if(schemaFolder.exists() && eventName != null && !eventName.isEmpty() && operationType!=null && !operationType.isEmpty()){

			logger.info(MessageFormat.format(Messages.getString("migration.subtask.generateWrapperSchema.message"),eventName));
			if(eventName.contains("_")){
				eventName = eventName.replace("_", "__");
			}
			// With event "Order_Created" and operation "request", this gives
			// "Order__Created_request". It is used only in the target namespace.
			String operationName = eventName+"_"+operationType;
			String schemaName = "__caret_reply_caret_"+eventName+"_caret_"+operationType;
			// A null path skips writing, but the completion message is still logged.
			String newfilePath = SiebelMigrationHelper.getWrapperSchemaPath(iMigContext, activityReport, schemaName,"operation.aeschema");

			if(newfilePath!=null){
				File file = new File(newfilePath);
				// An existing wrapper file is never overwritten. The empty file is created before
				// any content is built, so if operationSchemaPath is null or a later step fails,
				// the file is removed again so that a later call can regenerate it.
				if(!file.exists()){
					boolean written = false;
					try {
						file.createNewFile();
						DocumentBuilderFactory fact = DocumentBuilderFactory.newInstance();
						try {

							String operationSchemaPath = SiebelMigrationHelper.getOperationSchemaPath(iMigContext,activityReport);
							if(operationSchemaPath!=null){

								DocumentBuilder docBuilder = fact.newDocumentBuilder();

								Document doc = docBuilder.newDocument();
								Element root = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "xsd:schema");
								root.setAttribute("elementFormDefault", "unqualified");
								// The ns0 namespace must equal the import namespace below. Both
								// are built from the same base and the operation schema path, so
								// the ns0 reference resolves.
								root.setAttribute("xmlns:ns0","http://www.tibco.com/xmlns/ae2xsd/2002/05"+operationSchemaPath);
								// The target namespace is built from the connection name and the
								// operation name. For connection "Conn" and the example above it
								// ends in "/Conn/Order__Created_request-Mapper1".
								root.setAttribute("xmlns:tns", "http://www.tibco.com/xmlns/siebel/"+srName+"/"+operationName+"-Mapper1");
								root.setAttribute("targetNamespace", "http://www.tibco.com/xmlns/siebel/"+srName+"/"+operationName+"-Mapper1");
								doc.appendChild(root);

								XSDElementBuilder elemBld = new XSDElementBuilder("xsd:", doc);

								Element importElem = elemBld.createElement("import");
								importElem.setAttribute("namespace","http://www.tibco.com/xmlns/ae2xsd/2002/05"+operationSchemaPath);
								importElem.setAttribute("schemaLocation", "operation.xsd");
								root.appendChild(importElem);

								// This is the global element the mapper activity is created
								// against. Its type, outputElement, is defined just below.
								Element wrapperElem = elemBld.createElement("element");
								wrapperElem.setAttribute("name", "aeRequestOutputTypeWrapper");
								wrapperElem.setAttribute("type", "tns:outputElement");
								root.appendChild(wrapperElem);

								Element complexElement = elemBld.createElement("complexType");
								complexElement.setAttribute("name", "outputElement");
								Element seqElement = elemBld.createElement("sequence");
								Element element = elemBld.createElement("element");
								element.setAttribute("name","aeRequestOutputType");
								element.setAttribute("type","tns:aeRequestOutputType");
								seqElement.appendChild(element);
								complexElement.appendChild(seqElement);
								root.appendChild(complexElement);

								Element complexElement1 = elemBld.createElement("complexType");
								complexElement1.setAttribute("name", "aeRequestOutputType");
								Element seqElement1 = elemBld.createElement("sequence");
								Element element1 = elemBld.createElement("element");
								// The innermost element references the operation schema's element
								// by the same schema name the mapper uses.
								element1.setAttribute("ref","ns0:"+schemaName);
								seqElement1.appendChild(element1);
								complexElement1.appendChild(seqElement1);
								root.appendChild(complexElement1);

								TransformerFactory factory = TransformerFactory.newInstance();
								try {
									Transformer tran = factory.newTransformer();
									// Indent amount 4 is an output property of the Apache XSLT
									// serializer. It applies only when INDENT is also set to
									// "yes".
									tran.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
									tran.setOutputProperty(OutputKeys.INDENT, "yes");
									DOMSource domSource = new DOMSource(doc);
									tran.transform(domSource, new StreamResult(file));
									written = true;
								} catch (TransformerConfigurationException e) {
									logger.info(MessageFormat.format(Messages.getString("migration.subtask.error.message"),e.getMessage()));
								} catch (TransformerException e) {
									logger.info(MessageFormat.format(Messages.getString("migration.subtask.error.message"),e.getMessage()));
								}
							}
						}catch (ParserConfigurationException e) {
							logger.info(MessageFormat.format(Messages.getString("migration.subtask.error.message"),e.getMessage()));
						}
					} catch (IOException e) {
						logger.info(MessageFormat.format(Messages.getString("migration.subtask.error.message"),e.getMessage()));
					} finally {
						if(!written)
							file.delete();
					}
				}
			}
			// Logged whenever the folder and name checks pass, even if the file already existed or
			// the schema could not be written.
			logger.info(MessageFormat.format(Messages.getString("migration.subtask.generateWrapperSchema.completed.message"),eventName));
		}
	}
}
