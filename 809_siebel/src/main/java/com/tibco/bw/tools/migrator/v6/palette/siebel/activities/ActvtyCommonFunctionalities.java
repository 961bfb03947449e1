package com.tibco.bw.tools.migrator.v6.palette.siebel.activities;

import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.palette.siebel.model.siebel.BOOperation;
import com.tibco.bw.palette.siebel.model.siebel.InvokeWorkflow;
import com.tibco.bw.palette.siebel.sblcom.EAIAdapterOperation;
import com.tibco.bw.palette.siebel.sblcom.SblAbstractRepo;
import com.tibco.bw.palette.siebel.sblcom.SblAttribute;
import com.tibco.bw.palette.siebel.sblcom.SblBizBase;
import com.tibco.bw.palette.siebel.sblcom.SblBizCompBase;
import com.tibco.bw.palette.siebel.sblcom.SblBizRepo;
import com.tibco.bw.palette.siebel.sblcom.impl.SblBizRepoImpl;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.tools.migrator.v6.palette.siebel.Messages;
import com.tibco.bw.tools.migrator.v6.palette.siebel.beans.ServiceBean;
import com.tibco.bw.tools.migrator.v6.palette.siebel.json.SiebelJSONConfigurationReader;
import com.tibco.bw.tools.migrator.v6.palette.siebel.schema.SchemaHelper;
import com.tibco.bw.tools.migrator.v6.palette.siebel.utils.SiebelMigratorUtil;
import com.tibco.bw.tools.migrator.v6.palette.siebel.utils.SiebelUtils;
import com.tibco.pe.model.ActivityReport;
import com.tibco.xml.xdata.bind.Binding;
import com.tibco.xml.xdata.bind.ElementBinding;
import com.tibco.xml.xdata.bind.TemplateBinding;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

/**
 * This class contains all common methods required in Siebel activity migration.
 */
public class ActvtyCommonFunctionalities {

	/**
	 * This method contains common logic to create a new instance of SblBizCompBase object, looked up by its display name within
	 * the repository of the given type.
	 * 
	 * @param sblOjectFile
	 * @param objref
	 * @param objType
	 * @return
	 */
	protected SblBizCompBase getSblObject(IFile sblOjectFile, String objref, String objType) {

		WorkingCopy copy = WorkingCopyUtil.getWorkingCopy(sblOjectFile);

		SblBizRepo repo = (SblBizRepo) copy.getRootElement();
		SblBizCompBase bizobj = null;

		for (int i = 0; i < repo.getRepos().size(); i++) {
			if (repo.getRepos().get(i).getName().equalsIgnoreCase(objType)) {
				for (int j = 0; j < repo.getRepos().get(i).getContents().size(); j++) {

					// The break leaves only the inner loop, so if several repositories match
					// objType, a match in a later one replaces the earlier one.
					if (objref.equalsIgnoreCase(repo.getRepos().get(i).getContents().get(j).getDisplay())) {
						bizobj = (SblBizCompBase) repo.getRepos().get(i).getContents().get(j);
						break;
					}
				}
			}
		}

		// Copying SblObject
		SblBizCompBase newObj = EcoreUtil.copy(bizobj);
		
		removeUnusedAttributes(newObj);
		return newObj;
	}

	protected void removeUnusedAttributes(SblBizCompBase biz) {
		if (biz == null) {
			return;
		}
		// Unused attributes are collected first and removed afterwards, because removing them
		// while iterating the same list would break the loop.
		List<SblBizBase> unUsedAttrs = new ArrayList<SblBizBase>();

		for (SblAttribute attr : biz.getAttributes()) {
			if (!attr.isUse()) {
				unUsedAttrs.add(attr);
			}
		}

		biz.getAttributes().removeAll(unUsedAttrs);

		// Nested components are pruned the same way, down to any depth.
		for (SblBizBase obj : biz.getContents()) {
			if (obj instanceof SblBizCompBase)
				removeUnusedAttributes((SblBizCompBase) obj);
		}
	}

	/**
	 * This method contains common method to identify Adapter operation from activity input binding.
	 * 
	 * @param activityReport
	 * @param isPublicationActivity
	 * @return
	 */
	protected EAIAdapterOperation getOperationForIO(ActivityReport activityReport, boolean isPublicationActivity) {
		TemplateBinding tb = activityReport.getActivityDefinition().getInputBinds();
		if (tb.hasChildren() && tb.getChildren()[0] instanceof ElementBinding) {
			ElementBinding activityInput = (ElementBinding) tb.getChildren()[0];
			Binding[] inputChildren = activityInput.getChildren();
			if (inputChildren != null) {
				// Publication input: the first ElementBinding whose name starts with "body"
				// decides. Its first child is the event element, and the search stops after it.
				if (isPublicationActivity) {
					for (Binding pubInputChild : inputChildren) {
						if (pubInputChild != null && pubInputChild instanceof ElementBinding && pubInputChild.getName().getLocalName().startsWith("body")) {
							ElementBinding eventEl = (ElementBinding) pubInputChild.getChild(0);
							Binding[] eventChild = eventEl.getChildren();
							if (eventChild != null) {
								return getVerbCode(eventChild);
							}
							break;
						}
					}
				} else {
					// Request input: every grandchild is scanned, and the first one named
					// "businessDoc..." decides. It yields null if it has no children, and later
					// candidates are not tried.
					for (Binding requestInputchild : inputChildren) {
						Binding[] requestInputChildren = requestInputchild.getChildren();
						if (requestInputChildren != null) {
							for (Binding requestChild : requestInputChildren) {
								if (requestChild != null && requestChild instanceof ElementBinding && requestChild.getName().getLocalName().startsWith("businessDoc")) {
									Binding[] eventChild = requestChild.getChildren();
									if (eventChild != null) {
										return getVerbCode(eventChild);
									}
									return null;
								}
							}
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * This method returns the operation given by the first VerbCode element among the passed bindings.
	 * 
	 * @param eventChild
	 * @return
	 */
	protected EAIAdapterOperation getVerbCode(Binding[] eventChild) {
		// Only the first VerbCode element counts. Its code is the formula of that element's first
		// child.
		for (Binding b : eventChild) {
			if (b instanceof ElementBinding && b.getName().getLocalName().startsWith("VerbCode")) {
				return getEAIOperationFromVerbCode(b.getChild(0).getFormula());
			}
		}
		return null;
	}

	/**
	 * This method returns the EAI adapter operation based on the input verb code string
	 * 
	 * @param operation
	 * @return
	 */
	protected EAIAdapterOperation getEAIOperationFromVerbCode(String operation) {
		if (operation == null) {
			return null;
		}
		// Strips one quote character from each end, e.g. "\"2\"" becomes "2", which maps to
		// UPDATE. Any other code, or an unquoted value with extra text, gives null.
		if (operation.startsWith("\"") || operation.startsWith("'")) {
			operation = operation.substring(1, operation.length() - 1);
		}
		switch (operation) {
		case "1":
			return EAIAdapterOperation.INSERT;
		case "2":
			return EAIAdapterOperation.UPDATE;
		case "3":
			return EAIAdapterOperation.DELETE;
		case "4":
			return EAIAdapterOperation.UPSERT;
		default:
			return null;
		}
	}

	/**
	 * This method fills in a missing uuid and file name of the working copy's SblBizRepo root element.
	 * 
	 * @param workingCopy
	 */
	protected void initializeWorkingCopy(final WorkingCopy workingCopy) {
		TransactionalEditingDomain ed = (TransactionalEditingDomain) workingCopy.getEditingDomain();

		// The root element is changed inside a RecordingCommand run on the command stack, because
		// a transactional editing domain only accepts model changes within a write transaction.
		RecordingCommand cmd = new RecordingCommand(ed) {

			@Override
			protected void doExecute() {
				SblBizRepoImpl sblBizRepo = (SblBizRepoImpl) workingCopy.getRootElement();
				String uuid = sblBizRepo.getUuid();
				// Only empty or missing values are filled, so an existing uuid and file name are
				// kept.
				if (uuid == null || "".equalsIgnoreCase(uuid)) {
					uuid = UUID.randomUUID().toString();
					sblBizRepo.setUuid(uuid);
				}

				String fileName = sblBizRepo.getFileName();
				if (fileName == null || "".equalsIgnoreCase(fileName)) {
					fileName = workingCopy.getName();
					sblBizRepo.setFileName(fileName);
				}
			}
		};
		ed.getCommandStack().execute(cmd);
	}

	/**
	 * This method returns the operation based on the input string.
	 * 
	 * @param operation
	 * @return
	 */
	protected BOOperation getBOOperation(String operation) {

		// The match is case sensitive, and a null operation throws. Both "update" and "upsert"
		// give BOOperation.UPSERT.
		switch (operation) {
		case "query":
			return BOOperation.QUERY;
		case "update":
			return BOOperation.UPSERT;
		case "insert":
			return BOOperation.INSERT;
		case "delete":
			return BOOperation.DELETE;
		case "upsert":
			return BOOperation.UPSERT;
		default:
			return null;
		}

	}

	/**
	 * This method returns the EAI adapter operation based on the input verb code string
	 * 
	 * @param operation
	 * @param activityReport
	 * @param isPublicationActivity
	 * @return
	 */
	protected EAIAdapterOperation getEAIOperation(String operation, ActivityReport activityReport, boolean isPublicationActivity) {
		// "query" is matched case-insensitively and returns before the input binding is read. For
		// other operations, a verb code found in the binding takes precedence over the operation
		// string.
		if (operation.equalsIgnoreCase("query")) {
			return EAIAdapterOperation.QUERY;
		}
		EAIAdapterOperation verbCodeOperation = getOperationForIO(activityReport, isPublicationActivity);
		if (verbCodeOperation == null) {
			// This fallback is case sensitive, unlike the "query" check above.
			switch (operation) {
			case "update":
				return EAIAdapterOperation.UPDATE;
			case "insert":
				return EAIAdapterOperation.INSERT;
			case "delete":
				return EAIAdapterOperation.DELETE;
			case "upsert":
				return EAIAdapterOperation.UPSERT;
			default:
				return null;
			}
		}
		return verbCodeOperation;
	}

	/**
	 * This method contains a common logic to read service name. activity id is mapped with service name so based on service name, activity
	 * id is selected based on Siebel Service activity. This method returns mapped BW6 activity type.
	 * 
	 * @param context
	 * @param configProps
	 * @return
	 */
	protected String getSblBW6ActivityId(IMigrationContext context, ConfigProps configProps) {
		String adapterService = configProps.getPropertyValueAsString((byte) 11);
		if (adapterService != null) {
			// The value is expected as "<path>#<prefix>.<service>". For example,
			// "/Adapters/A.adapter#Conf.Svc" reads the file at source dir + "/Adapters/A.adapter"
			// and looks for service "Svc". Without both '#' and '.', the array indexing throws.
			String[] entireString = adapterService.split("#");
			String filePath = context.getSourceDir() + entireString[0];

			String[] adpterServiceNameString = entireString[1].split("\\.");
			String adapterServiceName = adpterServiceNameString[1];
			List<ServiceBean> list = SchemaHelper.createServiceList(filePath); // returns list of service-beans

			// The first service whose name matches exactly, with case, decides. No match, or an
			// absent property, gives null.
			for (ServiceBean b : list) {
				if (b.getServiceName().equals(adapterServiceName)) {
					String activityType = getActivityType(b.getResourceType());
					return activityType;
				}
			}
		}
		return null;
	}

	/**
	 * This method maps different types of activity in BW5 to the corresponding activity in BW6.
	 * 
	 * @param resourceType
	 * @return
	 */
	protected String getActivityType(String resourceType) {
		String activityType = null;

		// Unknown resource types give null, and a null type throws from the switch.
		switch (resourceType) {
		case "siebel.operation.rpcserver.get.intcomp":
		case "siebel.operation.rpcserver.set.intcomp":
		case "siebel.operation.subscriber.intcomp":
			return "bw.siebel.ManipulateIO";

		case "siebel.operation.rpcserver.get.buscomp":
		case "siebel.operation.rpcserver.set.buscomp":
		case "siebel.operation.subscriber.buscomp":
			return "bw.siebel.ManipulateBO";

		case "siebel.operation.rpcserver.set.workflow":
		case "siebel.operation.subscriber.workflow":
			return "bw.siebel.InvokeWorkflow";
			
		case "siebel.operation.rpcserver.bservice":
		case "siebel.operation.subscriber.bservice":
			return "bw.siebel.InvokeBusinessService";
		}
		return activityType;
	}

	/**
	 * This method returns false for Business Component type objects, true for the other known resource types and false otherwise.
	 * 
	 * @param resourceType
	 */
	protected boolean isIntTypeObject(String resourceType) {
		// Business component types and unknown types give false.
		switch (resourceType) {
		case "siebel.operation.rpcserver.get.intcomp":
		case "siebel.operation.rpcserver.set.intcomp":
		case "siebel.operation.rpcserver.bservice":
		case "siebel.operation.subscriber.intcomp":
		case "siebel.operation.rpcserver.set.workflow":
		case "siebel.operation.subscriber.bservice":
		case "siebel.operation.subscriber.workflow":
			return true;
		}
		return false;
	}

	/**
	 * This method returns the ServiceBean based on the input hashmap values
	 * 
	 * @param hmap
	 * @return
	 */
	protected ServiceBean getServiceBean(Map<String, String> hmap) {
		ServiceBean serviceBean = new ServiceBean();
		serviceBean.setClassRef(hmap.get("classReference"));
		serviceBean.setServiceName(hmap.get("serviceName"));
		serviceBean.setResourceType(hmap.get("resourceType"));
		serviceBean.setEventName(hmap.get("eventName"));
		return serviceBean;
	}

	/**
	 * This method contains check for workflow activity for Siebel Activity migration
	 * 
	 * @param hmap
	 * @param activityType
	 * @return
	 */
	protected boolean isNonIOWorkflowActivity(Map<String, String> hmap, String activityType) {
		// A workflow activity counts as non-IO only when no SiebelIntegrationObject entry exists.
		if (hmap.get("SiebelIntegrationObject") == null && activityType.equalsIgnoreCase("bw.siebel.InvokeWorkflow")) {
			return true;
		}
		return false;
	}

	/**
	 * This method returns request Schema reference for custom business service activity based on the value in process
	 * xml(request_workspace schema, event name and schema location etc).
	 * 
	 * @param reqSchemaRef
	 * @param eventName
	 */
	protected String getRequestSchemaRef(String reqSchemaRef, String eventName) {
		if (!SiebelUtils.isValidString(reqSchemaRef)) {
			return null;
		}
		// Trimming last event name.
		int lastslashIndex = reqSchemaRef.lastIndexOf("/");
		String reqSchemaRefFolder = reqSchemaRef.substring(0, lastslashIndex);
		// Trimming schema location
		lastslashIndex = reqSchemaRefFolder.lastIndexOf("/");
		String adpConfiguration = reqSchemaRefFolder.substring(lastslashIndex + 1);
		
		return adpConfiguration + "_" + eventName + ".xsd";
	}

	/**
	 * This method returns the file of the given custom schema file name inside the project's Schemas folder.
	 * 
	 * @param context
	 * @param customSchemaFileName
	 */
	protected File createCustomSchemaFile(IMigrationContext context, String customSchemaFileName) {

		ILogger logger = context.getLogger();
		
		logger.info(MessageFormat.format(Messages.getString("migration.subtask.create.custom.schema.file.message"),customSchemaFileName));
		
		// Only resolves the file's local location under the project's Schemas folder. Nothing is
		// written here.
		IProject proj = SiebelUtils.getIProject(context);
		IFolder schemafolder = proj.getFolder("/Schemas");
		IFile iFile = schemafolder.getFile(customSchemaFileName);

		File file = iFile.getLocation().toFile();
		
		logger.info(MessageFormat.format(Messages.getString("migration.subtask.completed.custom.schema.file.message"),customSchemaFileName));
		
		return file;

	}

	/**
	 * This method returns true for Business Service Activity based on the values of request_workspace schema and activity type
	 * 
	 * @param activityInfoMap
	 * @param activityType
	 * @return
	 */
	protected boolean isCustomBusinessServiceActivity(Map<String, String> activityInfoMap, String activityType) {
		if (activityInfoMap.get("Request_WSPACE_Schema") != null && "bw.siebel.InvokeBusinessService".equalsIgnoreCase(activityType)) {
			return true;
		}
		return false;
	}
	
	/**
	 * Used to get the Activity Configuration Map from the JSON Configuration file.
	 * @param iMigContext
	 * @param activityName
	 * @return
	 */
	protected Map<String, String> readValuesFromJOSN(IMigrationContext iMigContext, String activityName){
		// Getting the adapter2plugin.json filePath
		IProject iProject = SiebelUtils.getIProject(iMigContext);
		String jsonFilePath = iProject.getLocation().toString();
		// The JSON configuration file is expected at the project's root location.
		jsonFilePath = jsonFilePath.concat("/adapter2plugin.json");
		return SiebelJSONConfigurationReader.getActivityValuesFromJSON(jsonFilePath, iMigContext, activityName);
		
	}
	
	protected void setAsyncAndServerRequest(IMigrationContext iMigContext, InvokeWorkflow reqres, Map<String, String> activityInfoMap, String ActivityName) {
		
        // JSON values take precedence over the activity's own serverRequest and asyncRequest settings
        Map<String, String> wfActivityJsonValues = readValuesFromJOSN(iMigContext, ActivityName);

    	boolean serverRequest =  false;
    	boolean asyncWFRequest =  false;
    	
    	// A non-empty JSON value wins, otherwise the activity's own setting is used.
    	// Boolean.parseBoolean gives false for null or any text other than "true", ignoring case.
    	if(!SiebelMigratorUtil.isEmpty(wfActivityJsonValues.get("serverrequest"))) {
    		serverRequest = Boolean.parseBoolean(wfActivityJsonValues.get("serverrequest"));
    	}else {
    		serverRequest =  Boolean.parseBoolean(activityInfoMap.get("ServerRequest"));
    	}
    	
    	if(!SiebelMigratorUtil.isEmpty(wfActivityJsonValues.get("asyncwfrequest"))) {
    		asyncWFRequest = Boolean.parseBoolean(wfActivityJsonValues.get("asyncwfrequest"));
    	}else {
    		asyncWFRequest =  Boolean.parseBoolean(activityInfoMap.get("ASyncRequest"));
    	}
		
		// An asynchronous workflow request is always sent as a server request
		if(asyncWFRequest && !serverRequest) {
			reqres.setAsynchronous(asyncWFRequest);
			reqres.setServerRequest(true);
		} else {
			reqres.setAsynchronous(asyncWFRequest);
			reqres.setServerRequest(serverRequest);
		}
	
	}

}
