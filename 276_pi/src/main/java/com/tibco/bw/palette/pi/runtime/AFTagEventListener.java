/*
 * Registers a set of PI tag names during initialization and, once started, schedules a
 * PubEventTask built from this object, the server parameters and the prepared event input.
 * customizeInit fills serverParams through initServerInfo from the shared connection resource and
 * makes sure a heartbeat tag exists. It then fills pubEventInput with the event count, the polling
 * interval and the tag names from one of four sources: a bulk wildcard search, a CSV file of tag
 * names, the configured tag list, or AF attribute names resolved by a native call. customizeStart
 * passes those two shared objects to a new task, so init must finish first, and customizeStop
 * cancels the task and its timer. buildStructuredOutput turns one PubEventOutput into a header, a
 * server name and a single tag item, using getComplexElement to find the schema children.
 */
package com.tibco.bw.palette.pi.runtime;

import com.sun.jna.StringArray;
import com.sun.jna.Structure;
import com.tibco.bw.palette.pi.faults.PIActivityLifeCycleFault;
import com.tibco.bw.palette.pi.faults.ServerNotFoundFault;
import com.tibco.bw.palette.pi.model.pi.TagEventChanges;
import com.tibco.bw.palette.pi.model.pi.TagName;
import com.tibco.bw.palette.pi.util.PubEventTask;
import com.tibco.bw.palette.pi.util.RuntimeLogUtil;
import com.tibco.bw.palette.pi.util.Util;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.EventSource;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.pi.model.structs.BulkTagOutput;
import com.tibco.bw.sharedresource.pi.model.structs.GetTagListInput;
import com.tibco.bw.sharedresource.pi.model.structs.GetTagListOutput;
import com.tibco.bw.sharedresource.pi.model.structs.PubEventInput;
import com.tibco.bw.sharedresource.pi.model.structs.PubEventOutput;
import com.tibco.bw.sharedresource.pi.model.util.PINative;
import com.tibco.bw.sharedresource.pi.model.util.PIServerInfo;
import com.tibco.bw.sharedresource.pi.model.util.StringByReference;
import com.tibco.bw.sharedresource.pi.runtime.PIServerConnectionResource;
import com.tibco.neo.localized.LocalizedMessage;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.UUID;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.components.SchemaParticle;
import org.genxdm.xs.types.ComplexType;
import org.genxdm.xs.types.SimpleType;

public class AFTagEventListener<N> extends BaseEventSource<N> implements PIContants{

	/**
	 * Set in customizeInit from the base class's event source context. The heartbeat name and the
	 * default bulk tag file name read the deployment unit and process name through getContext, so
	 * both depend on that assignment coming first.
	 */
	private EventSourceContext<N> context = null;

	public EventSourceContext<N> getContext() {
		return context;
	}
	public void setContext(EventSourceContext<N> context) {
		this.context = context;
	}

	/**
	 * Injected configuration that selects the registration method, event count, polling interval
	 * and file paths read by customizeInit and initServerInfo.
	 */
	@Property 
	public TagEventChanges eventSourceConfig;

	/**
	 * Injected under the property name serverConnection. customizeInit throws
	 * ActivityLifecycleFault at once when it is null, before any server parameter is read.
	 */
	@Property(name = "serverConnection") 
	public PIServerConnectionResource sharedResource;

	/**
	 * True from customizeStart until customizeStop. customizeIsStarted reports it, and it keeps
	 * customizeStop from touching a task and timer that were never created.
	 */
	private boolean isStar;

	private Integer sleepTime;

	/**
	 * Filled by initServerInfo and passed to every native call here and to the task, so its values
	 * must be complete before customizeStart runs.
	 */
	private PIServerInfo.PIServerParams serverParams= new PIServerInfo.PIServerParams();

	/**
	 * Filled by customizeInit with numOfEvent, pollinItervals, iCount and listenTags; the same
	 * instance is handed to the task at start.
	 */
	private PubEventInput pubEventInput= new PubEventInput();

	/**
	 * Replaced on every start, because a cancelled TimerTask cannot be scheduled again.
	 */
	private PubEventTask<N> task;

	/**
	 * Replaced on every start, because a cancelled java.util.Timer accepts no new tasks.
	 */
	private Timer timer;

	public Structure.ByReference myEvent = null;



	@Override
	protected void customizeDestroy() {
		sleepTime = null;
	}

	@Override
	protected boolean customizeIsStarted() {
		return isStar;
	}


	@Override
	protected void customizeStart() {
		RuntimeLogUtil.getLogUtil(activityLogger).debugTrace(RuntimeMessageBundle.DEBUG_AFTAGEVENTLISTENER_START);
		timer = new Timer();
		isStar = true;
		// The task gets this object, so it can reach the shared resource and output building, plus
		// the parameters and input that customizeInit prepared.
		task = new PubEventTask<>(this,serverParams,pubEventInput,getActivityLogger());
		RuntimeLogUtil.getLogUtil(activityLogger).debugTrace(RuntimeMessageBundle.DEBUG_AFTAGEVENTLISTENER_PUB_EVENT_TASK_START);

		// Delay 0 runs the task at once. Period 1 uses Timer's fixed-delay rule, so each run is
		// scheduled 1 ms after the previous run actually began. All runs share the timer's single
		// thread, so a slow run only pushes the next one back.
		timer.schedule (task, 0,1);


	}

	/**
	 * Builds the event output tree under the root returned by getOutputRootElement. The order is
	 * header, then serverName, then tagList holding one item. Only simple-typed schema children
	 * are filled, and any child whose value ends up null or empty is left out. The method declares
	 * its own type parameter N, which shadows the class's N inside it.
	 */
	public  <N, A> N buildStructuredOutput(ProcessingContext<N> pcx,PubEventOutput output) {
		RuntimeLogUtil.getLogUtil(activityLogger).trace(RuntimeMessageBundle.TRACE_PLUGIN_ACTIVITY_GET_DATA);

		RuntimeLogUtil.getLogUtil(activityLogger).trace(RuntimeMessageBundle.TRACE_PLUGIN_ACTIVITY_BUILD_OUTPUT_DATA);
		N outputType = getOutputRootElement(pcx);
		MutableModel<N> mutableModel=pcx.getMutableContext().getModel();
		NodeFactory<N> factory=mutableModel.getFactory(outputType);
		// The event source output type must have a complex child whose local name is header;
		// getComplexElement returns null when none matches.
		ElementDefinition header=getComplexElement(eventSourceContext.getEventSourceOutputType(),"header");
		N outputHeaderNode=factory.createElement("",header.getName().getLocalPart(),"");
		mutableModel.appendChild(outputType,outputHeaderNode);
		// The header's schema particles are walked in schema order, so written children follow the
		// schema's order rather than a fixed list.
		List<SchemaParticle> headerPros=((ComplexType)header.getType()).
				getContentType().getContentModel().getTerm().getParticles();
		//处理header的字段
		for(int i=0; i<headerPros.size(); i++){
			ElementDefinition attrRef = (ElementDefinition) headerPros.get(i).getTerm();
			if(attrRef.getType() instanceof SimpleType){
				String attName=attrRef.getName().getLocalPart();

				// Each header field starts empty. Only the responseMessageId branch assigns a
				// non-empty value, so the other named fields end up skipped by the check below.
				String headerAttributeValue="";
				if("consumer".equals(attName)){
					if(headerAttributeValue.equals("") ){
					}
				}
				else if("provider".equals(attName)){
					if(headerAttributeValue.equals("")){
						headerAttributeValue="";
					}
				}
				else if("timestamp".equals(attName)){
					if(headerAttributeValue.equals("")){
						headerAttributeValue="";
					}
				}
				else if("requestMessageId".equals(attName)){
					if(headerAttributeValue.equals("")){
						headerAttributeValue="";
					}
				}
				else if("responseMessageId".equals(attName)){
					if(headerAttributeValue.equals("")){
						// A fresh random UUID is made on every call, so each built output carries
						// a different responseMessageId.
						headerAttributeValue=UUID.randomUUID().toString();							
					}
				}
				else if("correlationId".equals(attName)){
					if(headerAttributeValue.equals("")){
					}
				}
				// This check is what drops empty fields. For example, with a header of consumer
				// and responseMessageId, only responseMessageId is written.
				if( headerAttributeValue!=null && !"".equals(headerAttributeValue) ){
					N attr=factory.createElement("",attName,"");
					mutableModel.appendChild(outputHeaderNode, attr);
					N val= factory.createText(headerAttributeValue);
					mutableModel.appendChild(attr,val);								
				}

			}
		}
		// Written after the header, with its text taken from the shared resource's PI Data Archive
		// server name rather than from the event.
		N serverName=factory.createElement("","serverName","");
		mutableModel.appendChild(outputType,serverName);
		N val= factory.createText(sharedResource.getPiDataServerName());
		mutableModel.appendChild(serverName,val);
		ElementDefinition tagList=getComplexElement(eventSourceContext.getEventSourceOutputType(),"tagList");
		N outputtagListNode=factory.createElement("",tagList.getName().getLocalPart(),"");
		mutableModel.appendChild(outputType,outputtagListNode);

		// tagList must have a complex child named item. Exactly one item node is created per call,
		// holding the single tag carried by output.
		ElementDefinition item=getComplexElement(tagList,"item");
		N outputItemNode=factory.createElement("",item.getName().getLocalPart(),"");
		mutableModel.appendChild(outputtagListNode,outputItemNode);
		List<SchemaParticle> itempros=((ComplexType) item.getType()).
				getContentType().getContentModel().getTerm().getParticles();
		for(int i=0; i<itempros.size(); i++){
			ElementDefinition attrRef = (ElementDefinition) itempros.get(i).getTerm();
			if(attrRef.getType() instanceof SimpleType){
				String attName=attrRef.getName().getLocalPart();
				String itemAttributeValue="";

				// name, value, binaryValue and timestamp come straight from the matching fields of
				// output. A null or empty result is skipped by the check at the end of the loop.
				if("name".equals(attName)){
					if(itemAttributeValue.equals("")){
						itemAttributeValue=output.tagName.getValue();
					}
				}
				else if("value".equals(attName)){
					if(itemAttributeValue.equals("")){
						itemAttributeValue=output.value.getValue();			            	 
					}
				}
				else if("binaryValue".equals(attName)){
					if(itemAttributeValue.equals("")){
						itemAttributeValue=output.binaryValue.getValue();			            	 
					}
				}
				else if("timestamp".equals(attName)){
					if(itemAttributeValue.equals("")){
						itemAttributeValue=output.timestamp.getValue();

					}
				}
				else if("isGood".equals(attName)){
					// isGood is mapped as 1 to true and anything else to false; for example 0 or 2
					// gives the text false. Unlike the other fields, it is written whenever the
					// schema lists it.
					boolean isgood=false;
					if(1==output.isGood){
						isgood=true;
					}
					else {
						isgood=false;
					}
					N isGoodAtt=factory.createElement("",attName,"");
					mutableModel.appendChild(outputItemNode, isGoodAtt);
					N isGoodVal= factory.createText(new StringBuilder(String.valueOf(isgood)).toString());
					mutableModel.appendChild(isGoodAtt,isGoodVal);

				}
				else if ("isStale".equals(attName)){
					// No value is set for isStale, so the check below never writes it.
					if(itemAttributeValue.equals("")){
					}
				}
				if( itemAttributeValue!=null && !"".equals(itemAttributeValue) ){
					N attr=factory.createElement("",attName,"");
					mutableModel.appendChild(outputItemNode, attr);
					N attrValNode= factory.createText(itemAttributeValue);
					mutableModel.appendChild(attr,attrValNode);
				}


			}
		}
		return outputType;
	}


	@Override
	protected void customizeStop() {
		// The guard makes stop before start, or a second stop, a no-op. Resetting the flag first
		// means customizeIsStarted reports stopped even while cancellation is in progress.
		if(isStar){
			isStar = false;
			// The task is cancelled before its timer, so no further run of this task is started.
			task.cancel();
			timer.cancel();
		}
	}

	@Override
	public void customizeInit(EventSource.EventSourceKind arg0) throws ActivityLifecycleFault {
		if(sharedResource == null){
			throw new ActivityLifecycleFault(
					new LocalizedMessage(RuntimeMessageBundle.ERROR_SHAREDSOURCE_MISSING));
		}
		RuntimeLogUtil.getLogUtil(activityLogger).trace(RuntimeMessageBundle.TRACE_PLUGIN_ACTIVITY_INITIALIZE_INPUT);
		//initialize server information
		try{
			// Any exception from initServerInfo, including its plain Exception messages, is
			// wrapped in one ActivityLifecycleFault.
			initServerInfo();
		}catch(Exception e){
			// The message becomes the general init text, then " [", the event source name, " - ",
			// the cause message and " ]".
			throw new ActivityLifecycleFault(String.valueOf(RuntimeMessageBundle.ERROR_EVENTSOURCE_INIT_GENERAL_MESSAGE.getErrorCode()),
					new StringBuilder().append(RuntimeMessageBundle.ERROR_EVENTSOURCE_INIT_GENERAL_MESSAGE).append(" [").append(eventSourceContext.getEventSourceName()).append(" - ").append(e.getMessage()).append(" ]").toString());
		}
		//HB tag handling
		String hbTagName = "";
		// Must come before heartbeat naming and default tag file naming, which both read the
		// deployment unit and process name through getContext.
		this.setContext(this.getEventSourceContext());
		// Only these two server types, compared ignoring case, get a heartbeat name from
		// configuration or derivation. Any other type leaves hbTagName as initialized above.
		if (sharedResource.getServerType() != null && (sharedResource.getServerType().equalsIgnoreCase("PI Data Archive") || sharedResource.getServerType().equalsIgnoreCase("PI Data Archive and PI AF Server"))) {
			hbTagName = sharedResource.getHBTagName();
			// A configured name that is null or blank is replaced by a derived one and a warning
			// is logged.
			if(hbTagName == null || hbTagName.trim().equals("")){
				hbTagName = "";
				RuntimeLogUtil.getLogUtil(activityLogger).warnTrace(RuntimeMessageBundle.WARN_HB_TAG_NOT_PRESENT);
				String deploymentunitname = getContext().getDeploymentUnitName();
				// Keeps only the text before the first dot, so a deployment unit myapp.module
				// becomes myapp.
				if(deploymentunitname.indexOf(".") != -1){
					deploymentunitname = deploymentunitname.substring(0, deploymentunitname.indexOf("."));
				}
				// Derivation example: unit myapp.module, bw.appnode node1, no bw.appspace and
				// process Main give myapp.node1.Main.hbTag.
				hbTagName = new StringBuilder(hbTagName).append(deploymentunitname).toString();
				if (System.getProperty("bw.appnode") != null) {
					hbTagName = new StringBuilder(hbTagName).append(".").append(System.getProperty("bw.appnode")).toString();
				}
				if (System.getProperty("bw.appspace") != null) {
					hbTagName = new StringBuilder(hbTagName).append(".").append(System.getProperty("bw.appspace")).toString();
				}
				String processName = getContext().getProcessName();
				hbTagName = new StringBuilder(hbTagName).append(".").append(processName).toString();
				hbTagName = new StringBuilder(hbTagName).append(".hbTag").toString();
				RuntimeLogUtil.getLogUtil(activityLogger).debugTrace(RuntimeMessageBundle.DEBUG_HB_TAG_NEW_NAME, new String[]{hbTagName.toString()});
			}
		}
		// Stays true when the point check returns 1 or when creation returns 0. Only a non-zero
		// creation result clears it and logs a warning.
		boolean isHBTagCreated = true;

		// A result of 1 is taken as the point existing; any other result leads to a creation
		// attempt.
		if (PINative.PINativeLib.INSTANCE.checkPointExist(serverParams, hbTagName) != 1) {
			if (PINative.PINativeLib.INSTANCE.createHBTag(serverParams,new StringByReference(hbTagName)) != 0) {
				isHBTagCreated = false;
				RuntimeLogUtil.getLogUtil(activityLogger).warnTrace(RuntimeMessageBundle.WARN_HB_TAG_CREATION, new String[]{hbTagName.toString()});
			}
		}

		// Counts below 10 are raised to 10 with a warning. For example 5 becomes 10, while 25 is
		// kept as 25.
		if(eventSourceConfig.getTagEventCount() < 10){
			RuntimeLogUtil.getLogUtil(activityLogger).warnTrace(RuntimeMessageBundle.WARN_AFTAGEVENTLISTENER_WRONG_EVENT_COUNT, 
					new Object[]{ new Integer(eventSourceConfig.getTagEventCount())});
			RuntimeLogUtil.getLogUtil(activityLogger).infoTrace(RuntimeMessageBundle.INFO_AFTAGEVENTLISTENER_DEFAULT_EVENT_COUNT, 
					new Object[]{"10"});
			pubEventInput.numOfEvent=10;
		}else{
			pubEventInput.numOfEvent=eventSourceConfig.getTagEventCount();
			RuntimeLogUtil.getLogUtil(activityLogger).trace(RuntimeMessageBundle.TRACE_AFTAGEVENTLISTENER_NUM_OF_EVENTS, 
					new Object[]{ new Integer(eventSourceConfig.getTagEventCount())});
		}
		// sb gathers one warning line per tag the server reports as missing; tempList gathers the
		// names that will be listened to.
		StringBuilder sb = new StringBuilder();
		List<String> tempList = new ArrayList<String>();
		// The polling interval is copied as configured, with no range check here.
		pubEventInput.pollinItervals=eventSourceConfig.getPollingInterval();
		// Bulk registration is checked first and wins over the file, tag list and AF attribute
		// settings when several are enabled.
		if(eventSourceConfig.isIsBulkRegistrationEnabled()){
			RuntimeLogUtil.getLogUtil(activityLogger).trace(RuntimeMessageBundle.TRACE_AFTAGEVENTLISTENER_REGISTRATION_METHOD, 
					new Object[]{"Bulk Registration"});
			String tagFile = eventSourceConfig.getBulkRegistrationTagsToFile();
		 	String tagDirPath = "";
		 	
		 	boolean bTagDir = true;
		 	boolean bTagFile = true;
		 	
		 	try{// Extract and Validate Directory name and File name.
		 		// A null path turns off both the configured directory and the file name, so the
		 		// default location is used.
		 		if (tagFile == null) {
		 			bTagDir = false;
		 			bTagFile = false;
					RuntimeLogUtil.getLogUtil(activityLogger).warnTrace(RuntimeMessageBundle.WARN_EVENTSOURCE_TAGS2FILE_FIELD_EMPTY);
				} else if (Util.checkDirExist(tagFile)) {//check given path exists
					String fName = Util.fetchFileName(tagFile);
					// Validate File name
					if (fName.endsWith(".txt")) {
						bTagFile = true;
					}else{
						bTagFile = false;
					}
				}else {
		 			bTagDir = false;
		 			bTagFile = false;
					String[] params = {tagFile};
					RuntimeLogUtil.getLogUtil(activityLogger).warnTrace(RuntimeMessageBundle.WARN_EVENTSOURCE_TAGS2FILE_DIR_NOT_EXIST, params);
				}	
		 	}catch(StringIndexOutOfBoundsException e){
		 		//fall back to the default tag file location
		 		bTagDir = false;
		 	}

		 	// Both flags must hold to use the configured location. An existing directory with a
		 	// non-.txt name still falls back to the default.
		 	if(bTagDir && bTagFile){
		 		tagDirPath=Util.fetchDirectoryPath(tagFile);
		 		tagFile = Util.fetchFileName(tagFile);
		 	}else{
		 		//use the default tag file location
		 		tagDirPath = ".";
		 		String deploymentunitname = getContext().getDeploymentUnitName();
		 		if(deploymentunitname.indexOf(".") != -1){
		 			deploymentunitname = deploymentunitname.substring(0, deploymentunitname.indexOf("."));
		 		}
		 		tagFile="";
		 		tagFile = new StringBuilder(tagFile).append(deploymentunitname).toString();
		 		if (System.getProperty("bw.appnode") != null) {
		 			tagFile = new StringBuilder(tagFile).append("_").append(System.getProperty("bw.appnode")).toString();
		 		}
		 		if (System.getProperty("bw.appspace") != null) {
		 			tagFile = new StringBuilder(tagFile).append("_").append(System.getProperty("bw.appspace")).toString();
		 		}
		 		String processName = this.getContext().getProcessName();
		 		tagFile = new StringBuilder(tagFile).append("_").toString();
		 		tagFile = new StringBuilder(tagFile).append(processName).append(".txt").toString();							

		 		String[] params = {tagFile,tagDirPath};
		 		RuntimeLogUtil.getLogUtil(activityLogger).debugTrace(RuntimeMessageBundle.DEBUG_EVENTSOURCE_TAGS2FILE_DEFAULT_LOCATION_CREATION, params);
		 	}

		 	
		 	BulkTagOutput output =new BulkTagOutput();
		 	// True while tag names may still be appended to the file; it is cleared when creation
		 	// or a later append fails.
		 	boolean isErrorForFileCreation = true;
		 	try{
	 			File file = new File(new StringBuilder(tagDirPath).append(File.separator).append(tagFile).toString());

	 			try{
	 				// createNewFile returns false without error when the file already exists. An
	 				// existing file is kept and appended to, not emptied.
	 				file.createNewFile();
	 				String[] tag2File = {file.getAbsolutePath()};
	 				RuntimeLogUtil.getLogUtil(activityLogger).trace(RuntimeMessageBundle.INFO_AFTAGEVENTLISTENER_TAGS2FILE_CREATION,tag2File);
	 			}
	 			catch(Exception e){
	 				// A file that cannot be created only disables the file copy; the bulk search
	 				// and registration below still run.
	 				isErrorForFileCreation = false;
	 				String[] tag2File = {tagFile};
	 				RuntimeLogUtil.getLogUtil(activityLogger).errorTrace(RuntimeMessageBundle.WARN_AFTAGEVENTLISTENER_TAGS2FILE_NOT_CREATED,tag2File);
	 			}
		 		String[] nativeAPI = {"getBulkTags"};
		 		RuntimeLogUtil.getLogUtil(activityLogger).infoTrace(RuntimeMessageBundle.INFO_AFTAGEVENTLISTENER_NATIVE_API_CALL_START,nativeAPI);
		 		String strMethod ="useGetPoints";
		 		// The configured wildcard and the method string useGetPoints are passed to the
		 		// native bulk search, which fills output's exceptionType, iCount and bulkTags.
		 		PINative.PINativeLib.INSTANCE.getBulkTags(new StringByReference(eventSourceConfig.getBulkRegistrationWildcard()), 
		 				new StringByReference(strMethod),serverParams,output);
		 		RuntimeLogUtil.getLogUtil(activityLogger).infoTrace(RuntimeMessageBundle.INFO_AFTAGEVENTLISTENER_NATIVE_API_CALL_END,nativeAPI);
		 		//error handling
		 		if(output.exceptionType==0&&output.iCount == 0){
		 			RuntimeLogUtil.getLogUtil(activityLogger).errorTrace(RuntimeMessageBundle.ERROR_UNABLE_TO_CONNECT_PI_SERVER);
		 			throw new ServerNotFoundFault(eventSourceContext,  new LocalizedMessage(RuntimeMessageBundle.ERROR_UNABLE_TO_CONNECT_PI_SERVER));
					
		 		}
		 		Integer count = output.iCount;
		 		String[] tagsCountParams = {count.toString()};
		 		// exceptionType -1 with no tags also ends init, using the bulk registration info
		 		// message as the fault text.
		 		if(-1==output .exceptionType && output.iCount == 0){
		 			RuntimeLogUtil.getLogUtil(activityLogger).trace(RuntimeMessageBundle.TRACE_AFTAGEVENTLISTENER_BULK_REGISTRATION_INFO, tagsCountParams );
		 			throw new ServerNotFoundFault(eventSourceContext,  new LocalizedMessage(RuntimeMessageBundle.TRACE_AFTAGEVENTLISTENER_BULK_REGISTRATION_INFO));
		 		}
		 		RuntimeLogUtil.getLogUtil(activityLogger).trace(RuntimeMessageBundle.TRACE_AFTAGEVENTLISTENER_BULK_REGISTRATION_INFO,tagsCountParams);
		 		// Reads exactly iCount strings from the native bulkTags pointer, so iCount must
		 		// match what the native call filled.
		 		String[] tags = output.bulkTags.getStringArray(0, output.iCount);
		 		for (int i=0;i<output.iCount;i++) {
		 			String strTagName =tags[i];
		 			String[] tagNameParams = {strTagName};
		 			RuntimeLogUtil.getLogUtil(activityLogger).trace(RuntimeMessageBundle.TRACE_AFTAGEVENTLISTENER_BULK_REGISTRATION_TAG_PROCESS_INFO, tagNameParams);
		 			// Every returned tag is registered, whatever the existence check below
		 			// returns; that check only affects logging and the file copy.
		 			tempList.add(strTagName);

		 			String tagNameToFile = new StringBuilder(strTagName).append("\r\n").toString();
		 			// Codes are read as 0 for a missing point, -1 for a connection problem that is
		 			// only logged as reconnecting, and any other value for an existing point,
		 			// which is copied to the file.
		 			int j = PINative.PINativeLib.INSTANCE.checkPointExist(serverParams,strTagName);
		 			if(j!=-1) {
			 			if(j==0){
			 				RuntimeLogUtil.getLogUtil(activityLogger).trace(RuntimeMessageBundle.TRACE_AFTAGEVENTLISTENER_BULK_REGISTRATION_TAG_NOT_EXISTENCE,tagNameParams);
			 			}else{
			 				RuntimeLogUtil.getLogUtil(activityLogger).trace(RuntimeMessageBundle.TRACE_AFTAGEVENTLISTENER_BULK_REGISTRATION_TAG_EXISTENCE, tagNameParams);
			 				//copy to tag file
			 				if(isErrorForFileCreation){
			 					String[] tagNameTrace = {strTagName,tagFile};
			 					RuntimeLogUtil.getLogUtil(activityLogger).trace(RuntimeMessageBundle.TRACE_AFTAGEVENTLISTENER_BULK_REGISTRATION_TAG_NAME_FILE_ENTRY,tagNameTrace);
			 					// APPEND needs the file to exist already, which the createNewFile
			 					// above provides. Entries end with CRLF. A failed write skips the file
			 					// from here on, and the tags are still registered.
			 					try{
			 						Files.write(Paths.get(new StringBuilder(tagDirPath).append(File.separator).append(tagFile).toString()), tagNameToFile.getBytes(), StandardOpenOption.APPEND);
			 					}catch(IOException e){
			 						isErrorForFileCreation = false;
			 						RuntimeLogUtil.getLogUtil(activityLogger).errorTrace(RuntimeMessageBundle.ERROR_WRITING_BULK_REGISTRATION_FILE,new String[]{e.getMessage()});
			 					}
			 				}
			 			}
		 			}
		 			else{
		 				RuntimeLogUtil.getLogUtil(activityLogger).infoTrace(RuntimeMessageBundle.INFO_PLUGIN_ACTIVITY_RECONNECTING);
		 			}

		 		}
		 	}catch(Exception e){
		 		// Faults thrown inside the try, including ActivityLifecycleFault instances, are
		 		// rethrown unchanged. Any other exception becomes a general bulk-registration
		 		// ActivityLifecycleFault.
		 		RuntimeLogUtil.getLogUtil(activityLogger).errorTrace(RuntimeMessageBundle.ERROR_WHILE_PROCESSING_BULK_REGISTRAITON);
		 		if(e instanceof ActivityLifecycleFault){
		 			throw (ActivityLifecycleFault) e;
		 		}
		 		throw new ActivityLifecycleFault(new LocalizedMessage(RuntimeMessageBundle.ERROR_WHILE_PROCESSING_BULK_REGISTRAITON));
		 	}finally{
		 		// output is assigned before the try and never reassigned, so the native cleanup
		 		// runs on every path, including a thrown fault.
		 		if(output != null){
		 			PINative.PINativeLib.INSTANCE.getBulkTags_cleanup(output);
		 		}
		 	}
		}
		else if (eventSourceConfig.isIsTagRegistrationFromFileEnabled()) {
			RuntimeLogUtil.getLogUtil(activityLogger).trace(RuntimeMessageBundle.TRACE_AFTAGEVENTLISTENER_REGISTRATION_METHOD, 
					new Object[]{"Tag Registration From File"});
			String tagRegistrationFile = eventSourceConfig.getTagRegistrationFromFile();
			// A null path and a blank path both raise the same missing-file fault.
			if (tagRegistrationFile == null) {
				throw new ActivityLifecycleFault(new LocalizedMessage(RuntimeMessageBundle.ERROR_TAG_REGISTRATION_USING_FILE_MISSING));
			}

			if (tagRegistrationFile != null && tagRegistrationFile.trim().length() == 0) {
				throw new ActivityLifecycleFault(new LocalizedMessage(RuntimeMessageBundle.ERROR_TAG_REGISTRATION_USING_FILE_MISSING));
			}

			// Check for file extension
			if (!Util.getFileExtension(tagRegistrationFile.trim()).equalsIgnoreCase("csv")) {
				throw new ActivityLifecycleFault(new LocalizedMessage(RuntimeMessageBundle.ERROR_TAG_REGISTRATION_USING_FILE_EXTENSION_MISSING, 
					new Object[]{tagRegistrationFile}));
			}

			// check given path exists
			if (!Util.checkFileExist(tagRegistrationFile)) {
				throw new ActivityLifecycleFault(new LocalizedMessage(RuntimeMessageBundle.ERROR_TAG_REGISTRATION_USING_FILE, 
					new Object[]{tagRegistrationFile}));
			}

			BufferedReader br = null;
			String line = "";
			String cvsSplit = ",";

			try {
				// FileReader reads with the platform default charset; every line is handled and
				// there is no header row.
				br = new BufferedReader(new FileReader(tagRegistrationFile));
				while ((line = br.readLine()) != null) {
					// Each comma-separated piece is a tag name. For example A, B,,C gives A, then
					// B with its leading space kept, then an empty piece that is skipped, then C.
					String[] tags = line.split(cvsSplit);
					for (String tagName : tags) {
						String[] tagNameParams = {tagName};
						RuntimeLogUtil.getLogUtil(activityLogger).trace(RuntimeMessageBundle.TRACE_AFTAGEVENTLISTENER_TAG_REGISTRATION_FROM_FILE_TAG_PROCESS_INFO, 
							tagNameParams);
						if (tagName != null && tagName.trim().length() != 0) {
							tempList.add(tagName);
							int j = PINative.PINativeLib.INSTANCE.checkPointExist(serverParams,tagName);
							// Names the server reports as missing (0) are still added to tempList;
							// they only add a warning line to sb.
							if(j!=-1){
								if(j==0){
									sb.append(new StringBuilder().append("[").append(tagName).append("]").toString());
									sb.append(new StringBuilder().append(" is not exist on PI SERVER: ")
											.append(sharedResource.getPiDataServerName())
											.append(", can not be listened.")
											.append("\n").toString());
								}
							}
						}
					}
				}
			} catch (FileNotFoundException e) {
				// A file that disappears after the existence check maps to the file fault, and
				// other read errors map to the reading fault.
				e.printStackTrace();
				throw new ActivityLifecycleFault(new LocalizedMessage(RuntimeMessageBundle.ERROR_TAG_REGISTRATION_USING_FILE, 
					new Object[]{tagRegistrationFile}));
			} catch (IOException e) {
				e.printStackTrace();
				throw new ActivityLifecycleFault(new LocalizedMessage(RuntimeMessageBundle.ERROR_TAG_REGISTRATION_USING_FILE_READING, 
					new Object[]{tagRegistrationFile}));
			} finally {
				// A close failure throws from finally, which replaces any exception already
				// leaving the try.
				if (br != null) {
					try {
						br.close();
					} catch (IOException e) {
						e.printStackTrace();
						throw new ActivityLifecycleFault(new LocalizedMessage(RuntimeMessageBundle.ERROR_TAG_REGISTRATION_USING_FILE_READING, 
							new Object[]{tagRegistrationFile}));
					}
				}
			}

		} else if (!eventSourceConfig.isIsTagRegistrationFromAFAttributeEnabled()) {
			// Used when none of bulk, file or AF attribute registration is enabled.
			RuntimeLogUtil.getLogUtil(activityLogger).trace(RuntimeMessageBundle.TRACE_AFTAGEVENTLISTENER_REGISTRATION_METHOD, 
				new Object[]{"Tag List"});
			// Only entries marked registered are listened to, but every entry, registered or not,
			// gets an existence check and a possible warning.
			for (int i = 0; i < eventSourceConfig.getListenTags().size(); i++) 
			{
				String tagName =eventSourceConfig.getListenTags().get(i).getName();
				if(eventSourceConfig.getListenTags().get(i).isRegistered()){
					tempList.add(tagName);  
				}
				String[] tagNameParams = {tagName};
				RuntimeLogUtil.getLogUtil(activityLogger).trace(RuntimeMessageBundle.TRACE_AFTAGEVENTLISTENER_TAG_REGISTRATION_FROM_TAG_LIST_PROCESS_INFO, 
					tagNameParams);
				int j = PINative.PINativeLib.INSTANCE.checkPointExist(serverParams,tagName);
				if(j!=-1){
					if(j==0){
						sb.append(new StringBuilder().append("[").append(tagName).append("]").toString());
						sb.append(new StringBuilder().append(" is not exsiting in PI SERVER: ")
								.append(sharedResource.getPiDataServerName())
								.append(", can not be listened.")
								.append("\n").toString());
					}
				}
			}
		} else{
			// Reached only when AF attribute registration is enabled and neither bulk nor file
			// registration is.
			RuntimeLogUtil.getLogUtil(activityLogger).trace(RuntimeMessageBundle.TRACE_AFTAGEVENTLISTENER_REGISTRATION_METHOD, 
				new Object[]{"Tag Registration From AFAttribute"});
			String tagRegistrationAFAttributeFile = eventSourceConfig.getTagRegistrationFromAFAttribute() ;
			if (tagRegistrationAFAttributeFile == null) {
				throw new ActivityLifecycleFault(new LocalizedMessage(RuntimeMessageBundle.ERROR_TAG_REGISTRATION_USING_AFATTRIBUTE_FILE_MISSING));
			}

			if (tagRegistrationAFAttributeFile != null && tagRegistrationAFAttributeFile.trim().length() == 0) {
				throw new ActivityLifecycleFault(new LocalizedMessage(RuntimeMessageBundle.ERROR_TAG_REGISTRATION_USING_AFATTRIBUTE_FILE_MISSING));
			}

			// Check for file extension
			if (!Util.getFileExtension(tagRegistrationAFAttributeFile.trim()).equalsIgnoreCase("csv")) {
				throw new ActivityLifecycleFault(new LocalizedMessage(RuntimeMessageBundle.ERROR_TAG_REGISTRATION_USING_AFATTRIBUTE_FILE_EXTENSION_MISSING, 
					new Object[]{tagRegistrationAFAttributeFile}));
			}

			// check given path exists
			if (!Util.checkFileExist(tagRegistrationAFAttributeFile)) {
				throw new ActivityLifecycleFault(new LocalizedMessage(RuntimeMessageBundle.ERROR_TAG_REGISTRATION_USING_AFATTRIBUTE_FILE, 
					new Object[]{tagRegistrationAFAttributeFile}));
			}

			BufferedReader br = null;
			String line = "";
			String cvsSplit = ",";
			GetTagListInput input;
			// One output structure is passed to the native call for every line of the file and
			// released once in finally after the loop.
			GetTagListOutput output =new GetTagListOutput();

			try {
				br = new BufferedReader(new FileReader(tagRegistrationAFAttributeFile));
				// Each line is one batch and triggers its own native lookup.
				while ((line = br.readLine()) != null) {

					// Each attribute name is wrapped as a search expression with this prefix and a
					// closing quote.
					String format = "Element:{} Name:'"; 
					List <String> attributeList = new LinkedList<String>();
					String[] attribute = line.split(cvsSplit);
					for (String attributeName : attribute) {

						if (attributeName != null && attributeName.trim().length() != 0) {
							// Example: the line Temp,Pressure gives Element:{} Name:'Temp' and
							// Element:{} Name:'Pressure'.
							attributeList.add(new StringBuilder().append(format).append(attributeName).append("'").toString());
						}
					}

					// A line with no non-blank names, such as an empty line or ",,", ends init
					// with the invalid-data fault.
					if(attributeList.size() == 0){
						throw new ActivityLifecycleFault(new LocalizedMessage(RuntimeMessageBundle.ERROR_TAG_REGISTRATION_USING_AFATTRIBUTE_FILE_INVALID_DATA));
					}

					input = new GetTagListInput();
					input.iCount=attributeList.size();
					// Copied into an array because StringArray, which holds the names in native
					// memory for the call, is built from String[].
					String[] updatedAttributeNames = new String[input.iCount];
					for (int i =0;i<input.iCount;i++){
						updatedAttributeNames[i]=attributeList.get(i);
					}
					input.listenAFAttribute = new StringArray(updatedAttributeNames);

					String[] nativeAPI = {"getTagListFromAFAttribute"};
					RuntimeLogUtil.getLogUtil(activityLogger).infoTrace(RuntimeMessageBundle.INFO_AFTAGEVENTLISTENER_NATIVE_API_CALL_START,nativeAPI);
					PINative.PINativeLib.INSTANCE.getTagListFromAFAttribute (serverParams, input, output);
					RuntimeLogUtil.getLogUtil(activityLogger).infoTrace(RuntimeMessageBundle.INFO_AFTAGEVENTLISTENER_NATIVE_API_CALL_END,nativeAPI);
					// exceptionType 1 to 4 each map to their own AF fault, and 4 includes the
					// native message. Any other value lets the returned tags be used.
					if(1 == output.exceptionType){
						throw new ActivityLifecycleFault(new LocalizedMessage(RuntimeMessageBundle.ERROR_AF_SERVER_NOT_AVAILABLE));
					} else if(2 == output.exceptionType){
						throw new ActivityLifecycleFault(new LocalizedMessage(RuntimeMessageBundle.ERROR_WHILE_ACCESSING_AF_SERVER_DATABASE));
					} else if(3 == output.exceptionType){
						throw new ActivityLifecycleFault(new LocalizedMessage(RuntimeMessageBundle.ERROR_AF_SERVER_DATABASE_NOT_FOUND));
					} else if(4 == output.exceptionType){
						throw new ActivityLifecycleFault(new LocalizedMessage(RuntimeMessageBundle.ERROR_WHILE_SEARCHING_AF_ELEMENTS, 
							new Object[]{output.exceptionMessage.getValue()}));
					}

					// Reads iCount tag names from the native result of the current line.
					String[] tags = output.tagNames.getStringArray(0, output.iCount);
					for (String tagName : tags) {
						String[] tagNameParams = {tagName};
						RuntimeLogUtil.getLogUtil(activityLogger).trace(RuntimeMessageBundle.TRACE_AFTAGEVENTLISTENER_TAG_REGISTRATION_FROM_AFATTRIBUTE_TAG_PROCESS_INFO, 
							tagNameParams);
						// Same rule as file registration: blank names are skipped, and missing
						// points are still registered with a warning.
						if (tagName != null && tagName.trim().length() != 0) {
							tempList.add(tagName);
							int j = PINative.PINativeLib.INSTANCE.checkPointExist(serverParams,tagName);
							if(j!=-1){
								if(j==0){
										sb.append(new StringBuilder().append("[").append(tagName).append("]").toString());
										sb.append(new StringBuilder().append(" is not exist on PI SERVER: ")
												.append(sharedResource.getPiDataServerName())
												.append(", can not be listened.")
												.append("\n").toString());
								}
							}
						}
					}
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				throw new ActivityLifecycleFault(new LocalizedMessage(RuntimeMessageBundle.ERROR_TAG_REGISTRATION_USING_AFATTRIBUTE_FILE, 
					new Object[]{tagRegistrationAFAttributeFile}));
			} catch (IOException e) {
				e.printStackTrace();
				throw new ActivityLifecycleFault(new LocalizedMessage(RuntimeMessageBundle.ERROR_TAG_REGISTRATION_USING_AFATTRIBUTE_FILE_READING, 
					new Object[]{tagRegistrationAFAttributeFile}));
			} finally {
				if(output != null){
					PINative.PINativeLib.INSTANCE.getTagListFromAFAttribute_cleanup(output);
				}
				if (br != null) {
					try {
						br.close();
					} catch (IOException e) {
						e.printStackTrace();
						throw new ActivityLifecycleFault(new LocalizedMessage(RuntimeMessageBundle.ERROR_TAG_REGISTRATION_USING_AFATTRIBUTE_FILE_READING, 
							new Object[]{tagRegistrationAFAttributeFile}));
					}
				}
			}			

		}

		// All missing-tag lines from every method are logged together as one warning.
		if (sb.length() != 0){
			RuntimeLogUtil.getLogUtil(activityLogger).warnTrace(RuntimeMessageBundle.WARN_EVENTSOURCE, 
				new String[]{sb.toString()});
		}

		if (isHBTagCreated) {
			// The heartbeat tag is appended after all collected names, so it is always the last
			// entry when present.
			tempList.add(hbTagName);
		}
		// iCount is set from the same list that fills the array, so the count and listenTags
		// always agree.
		pubEventInput.iCount=tempList.size();
		String[] tagNames = new String[pubEventInput.iCount];
		for (int i =0;i<pubEventInput.iCount;i++){
			tagNames[i]=tempList.get(i);
		}
		// StringArray copies the names into native memory for the task's native use.
		pubEventInput.listenTags=new StringArray(tagNames);

		if(isHBTagCreated){
			if (tagNames != null ) {
				// With the heartbeat tag present, at least one other tag is required. For example,
				// a list holding only the heartbeat name has length 1, so 1 - 1 = 0 and init
				// fails.
				if (tagNames.length - 1 <= 0) {
					throw new PIActivityLifeCycleFault(String.valueOf(RuntimeMessageBundle.ERROR_EVENTSOURCE_VALID_TAG.getErrorCode()),
							String.valueOf(RuntimeMessageBundle.ERROR_EVENTSOURCE_VALID_TAG));
				}
			}
		} else {
			if (tagNames != null) {
				// Without a heartbeat tag, an empty list is the only case that fails.
				if (tagNames.length == 0) {
					throw new PIActivityLifeCycleFault(String.valueOf(RuntimeMessageBundle.ERROR_EVENTSOURCE_VALID_TAG.getErrorCode()),
							String.valueOf(RuntimeMessageBundle.ERROR_EVENTSOURCE_VALID_TAG));
				}
			}
		}
	}

	/**
	 * Checks the shared resource in a fixed order and throws a plain Exception with a readable
	 * message at the first problem. Only then does it copy the values into serverParams;
	 * customizeInit wraps these exceptions.
	 */
	private void initServerInfo() throws Exception {

		String serverType = sharedResource.getServerType();

		if(serverType == null || serverType.trim().equals("")){
			throw new Exception("Server Type is missing");
		}

		// AF attribute registration is refused when the trimmed server type is exactly PI Data
		// Archive or exactly PI AF Server.
		if(eventSourceConfig.isIsTagRegistrationFromAFAttributeEnabled() &&
		   (serverType.trim().equals("PI Data Archive") || serverType.trim().equals("PI AF Server"))){
			throw new Exception ("'AF TagEventListener' with 'Tag Registration From AFAttribute' supports " +
					"only 'PI Data Archive and PI AF Server' as server type");
		}else if(eventSourceConfig.isIsTagRegistrationFromAFAttributeEnabled() &&
		   serverType.trim().equals("PI Data Archive and PI AF Server") &&
		   ((!sharedResource.getPiAFSecurityType().equals("Windows Integrated Authentication")) || 
			(!sharedResource.getPiDataSecurityType().equals("Windows Integrated Authentication")))){
			// With the combined server type, AF attribute registration needs both the AF and the
			// Data Archive security types to equal Windows Integrated Authentication.
			throw new Exception ("'AF TagEventListener' with 'Tag Registration From AFAttribute' supports " +
					"only 'Windows Integrated Authentication' as 'Security Type'");
		}

		String serverid  = sharedResource.getPiDataServerName();
		String username = sharedResource.getPiDataUserName();
		String pwd = sharedResource.getPiDataPassword();
		String st = sharedResource.getPiDataSecurityType();
		String tp = sharedResource.getTestPiPoint();

		if (serverid == null || serverid.trim().equals("")){
			throw new Exception ("PI Data Archive Server Name is missing");
		}
		// The User Name security type requires a non-blank user name and password. Other types
		// turn a null user name or password into an empty string so the native fields are always
		// set.
		if (st != null && st.trim().equals("User Name")){
			if(username == null || username.trim().equals("")){
				throw new Exception ("PI Data Archive User Name is missing");
			}
			if(pwd == null || pwd.trim().equals("")){
				throw new Exception ("PI Data Archive Password is missing");
			}
		}
		else{
			if(username == null){
				username = "";
			}
			if(pwd == null){
				pwd = "";
			}
		}
		// The blank security type check comes after the credential step, so a null type skips the
		// credential checks and then fails here.
		if(st == null || st.trim().equals("")){
			throw new Exception ("PI Data Archive Security Type is missing");
		}
		if(tp == null || tp.trim().equals("")){
			throw new Exception ("PI Data Archive Test PI Point is missing");
		}

		// The values are copied into the native parameter structure used by later native calls and
		// by the task.
		serverParams.serverID.setValue(serverid);
		serverParams.userName.setValue(username);
		serverParams.passWord.setValue(pwd);
		serverParams.scurityType.setValue(st);
		serverParams.testPoint.setValue(tp);

		// The AF fields are filled only when the untrimmed server type equals the combined type
		// exactly, which is case-sensitive unlike the heartbeat check in customizeInit.
		if(sharedResource.getServerType().equals("PI Data Archive and PI AF Server")){
			String afServerID  = sharedResource.getPiAFServerName();
			String afUserName = sharedResource.getPiAFUserName();
			String afPassword = sharedResource.getPiAFPassword();
			String afSecurityType = sharedResource.getPiAFSecurityType();

			if(afServerID == null || afServerID.trim().equals("")){
				throw new Exception ("PI AF Server Name is missing");
			}
			// Same credential rule as the Data Archive fields: User Name requires both values, and
			// otherwise nulls become empty strings.
			if (afSecurityType != null && afSecurityType.trim().equals("User Name")){
				if(afUserName == null || afUserName.trim().equals("")){
					throw new Exception ("PI AF Server User Name is missing");
				}
				if(afPassword == null || afPassword.trim().equals("")){
					throw new Exception ("PI AF Server Password is missing");
				}
			}
			else{
				if(afUserName == null){
					afUserName = "";
				}
				if(afPassword == null){
					afPassword = "";
				}
			}
			if(afSecurityType == null || afSecurityType.trim().equals("")){
				throw new Exception ("PI AF Server Security Type is missing");
			}

			serverParams.afServerID.setValue(afServerID);
			serverParams.afUserName.setValue(afUserName);
			serverParams.afPassWord.setValue(afPassword);
			serverParams.afSecurityType.setValue(afSecurityType);
		}
	}

	@Override
	protected String getActivityOutputType() {
		// A fixed output type name for every instance of this event source.
		return "adpiPubTagsChanges";
	}


	/**
	 * Searches only the direct particles of parent's complex type for a complex-typed element with
	 * the given local name and returns null when none matches. Each particle term must be an
	 * ElementDefinition for the casts to hold.
	 */
	protected ElementDefinition getComplexElement(ElementDefinition parent,String name){
		ElementDefinition  element = null;
		List<SchemaParticle> particles=((ComplexType)parent.getType()).
				getContentType().getContentModel().getTerm().getParticles();
		for (SchemaParticle particle : particles) {
			ElementDefinition particleTerm = (ElementDefinition)particle.getTerm();
			// The loop does not stop at a match, so when two complex children share the name, the
			// last one is returned.
			if (particleTerm.getType() instanceof ComplexType && name.equals(particleTerm.getName().getLocalPart())) {
				element = particleTerm;
			}
		}
		return element;
	}

	public PIServerConnectionResource getSharedResource() {
		return sharedResource;
	}    
}
