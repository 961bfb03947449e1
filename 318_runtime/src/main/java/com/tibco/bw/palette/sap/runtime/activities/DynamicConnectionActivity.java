/*
 * Runs a process activity that opens, reuses or closes a dynamic JCo client connection keyed by a
 * session ID, optionally inside a held transaction context. execute stores the job input and
 * process context in instance fields and picks a scene from the mapped session ID and the
 * terminate and transactional flags. It then either builds a new connection itself or passes this
 * object to DynamicConnectionScene.dispatchScene. The public methods read and write the same
 * fields (output, sessionID, sapClientConn, connType, conName, CPIC_ID, operationName), so they
 * only make sense after execute has set input, context and unmarshaller. Connection settings come
 * from the DynamicConnections element of the converted output, are registered with the shared
 * connection resource, and are looked up again by session ID.
 */
package com.tibco.bw.palette.sap.runtime.activities;

import com.sap.conn.jco.JCoAttributes;
import com.sap.conn.jco.JCoContext;
import com.sap.conn.jco.JCoDestination;
import com.sap.conn.jco.JCoDestinationManager;
import com.sap.conn.jco.JCoException;
import com.tibco.bw.palette.sap.model.sap.DynamicConnection;
import com.tibco.bw.palette.sap.runtime.ActivityContants;
import com.tibco.bw.palette.sap.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.sap.runtime.activities.dynamicconnectionscene.DynamicConnectionScene;
import com.tibco.bw.palette.sap.runtime.common.LazyLoadedProcessingContext;
import com.tibco.bw.palette.sap.runtime.common.SAPActivityContext;
import com.tibco.bw.palette.sap.runtime.core.SAPInboundTransaction;
import com.tibco.bw.palette.sap.runtime.core.SAPTransInput;
import com.tibco.bw.palette.sap.runtime.core.SAPTransOutput;
import com.tibco.bw.palette.sap.runtime.fault.FaultExceptionHelper;
import com.tibco.bw.palette.sap.runtime.fault.SAPActivityLifecycleFault;
import com.tibco.bw.palette.sap.runtime.fault.SAPPluginException;
import com.tibco.bw.palette.sap.runtime.message.BasicMessageConvertor;
import com.tibco.bw.palette.sap.runtime.message.MessagesConvertorFactory;
import com.tibco.bw.palette.sap.runtime.metadata.MInstance;
import com.tibco.bw.palette.sap.runtime.metadata.MInstanceImpl;
import com.tibco.bw.palette.sap.runtime.util.ActivityContextStore;
import com.tibco.bw.palette.sap.runtime.util.SAPGUIDGenerator;
import com.tibco.bw.palette.sap.runtime.util.SAPRFCUnmarshaller;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.bw.sharedresource.sapconnection.runtime.SAPConnectionResource;
import com.tibco.bw.sharedresource.sapconnection.runtime.SAPConnectionUtil;
import com.tibco.bw.sharedresource.sapconnection.runtime.connection.SAPClientConnection;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import java.util.Properties;
import java.util.concurrent.CountDownLatch;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;

/**
 * Work runs on the thread pool taken from the referenced shared resource in init, so jobs for this
 * activity share that resource's executor.
 */
public class DynamicConnectionActivity <N> extends SharedPoolAsyncActivity<N> implements ActivityContants{
	/**
	 * Design-time settings: isTerminateConn and isTransactional choose the scene, and the same
	 * object is handed to the unmarshaller, the message converter and the transaction input.
	 */
	@Property
	public DynamicConnection activityConfig;

	/**
	 * Connection resource bound under the property name connectionReference; it registers, finds
	 * and closes dynamic connections by session ID, and init faults when it is absent.
	 */
	@Property (name = "connectionReference")
	public SAPConnectionResource sharedResource;

	/**
	 * Per-call job input and converted output; execute overwrites input on each call and the
	 * conversion helpers fill output, so an output stays in the field until the next conversion
	 * replaces it.
	 */
	private N input = null;
	private N output = null;

	/**
	 * Process context of the current job; every conversion and XML lookup takes its processing
	 * context from here.
	 */
	private ProcessContext<N> context = null;
	/**
	 * Rebuilt on each execute; the fault helpers use it to attach activity and configuration
	 * details to raised faults.
	 */
	private SAPActivityContext<N> sapActivityContext;
	
	/**
	 * Built in analysisScene from the current input; endContext and createContextForTransactional
	 * pass it to the transaction input, so analysisScene must run before either of them.
	 */
	private SAPRFCUnmarshaller<N> unmarshaller = null;

	/**
	 * Connection found or created for the session; execute sets it back to null before returning
	 * on the dispatch path.
	 */
	private SAPClientConnection sapClientConn;
	/**
	 * Session of the current call, set by analysisScene from the input or from a new GUID, and
	 * open to the scene code through its getter and setter.
	 */
	private String sessionID = null;
	
	/**
	 * Name computed once per execute by createConnName and reused by createDynamicConnection when
	 * it registers a connection.
	 */
	private String conName = "";
	
	/**
	 * Resolved connection type written by initialDynConProperties; the attribute tracing compares
	 * it with "Load Balancing" to decide whether to read the partner host.
	 */
	private String connType = null;
	
	/**
	 * Operation handed to the transaction input; createContextForTransactional sets it back to
	 * "abort" and no other line in this class assigns it.
	 */
	private String operationName = "abort";
	/**
	 * Conversation ID of the held context, filled from the transaction service or from a ping;
	 * while it is empty, debugJCoAttributes leaves the attribute text as JCo printed it.
	 */
	private String CPIC_ID ="";
	
	/**
	 * True only when the system property read in init holds "true"; it turns a wrong name or
	 * password error into its own fault in createConnection.
	 */
	private boolean disableReconnect = false;
	
	
	/**
	 * Scene keys returned by analysisScene; execute handles only Scene_Create itself and gives
	 * every other key to DynamicConnectionScene.dispatchScene.
	 */
	public static final String Scene_Create = "1" ;
	public static final String Scene_Terminate = "2";
	public static final String Scene_CreateAndTransactional = "3" ;
	public static final String Scene_TerminateAndTransactional = "4" ;
	public static final String Scene_Clone = "5";
	public static final String Scene_CloneAndTransactional = "6";
	
	

	@Override
	public void init() throws ActivityLifecycleFault {
		// Base initialisation runs first; the null check follows because every later step depends
		// on the shared resource.
		super.init();
		if (sharedResource == null) {
			throw new SAPActivityLifecycleFault(RuntimeMessageBundle.SAP_NO_SHAREDRESOURCE_ERROR.getErrorCode(), RuntimeMessageBundle.SAP_NO_SHAREDRESOURCE_ERROR.format(), null);
		}
		this.executor = sharedResource.getThreadPool();
		// Boolean.valueOf yields true only for "true" in any letter case, so an unset property
		// leaves reconnect behaviour unchanged.
		String disableReconnectProp = System.getProperty("com.tibco.bw.palette.sap.clientLogonError.disableReconnect");
		disableReconnect = Boolean.valueOf(disableReconnectProp);
	}

	@Override
	public synchronized N execute(N input, ProcessContext<N> context) throws ActivityFault {
		
		// The input is serialized only when debug is on, since serializing the whole node costs
		// time on every job.
		if(activityLogger.isDebugEnabled()) {
			String serializedNode = XMLUtils.serializeNode(input, this.activityContext.getXMLProcessingContext());
			StringBuilder msgSB = new StringBuilder("Dynamic Connection Activity Input data: \n---------------------------------------------\n");
			msgSB.append(serializedNode).append("\n----------------------------------------------\n");
			this.activityLogger.debug(RuntimeMessageBundle.DEBUG_INPUT_JOB_DATA, new String[]{msgSB.toString()});
		}
		
		// execute is synchronized, so calls on one instance run one at a time over these shared
		// fields.
		this.input = input;
		this.context = context;
		this.sapActivityContext = new SAPActivityContext(this.activityContext, null, this.activityConfig);
		// Computed before the scene is known, so Create, clone and terminate scenes all see the
		// same name for this call.
		this.conName = createConnName();
		
		try {
			String sceneKey = analysisScene();
			
			// A null key is reported as an unexpected scene with an empty parameter.
			if (sceneKey == null ){
				throw FaultExceptionHelper.newSAPPluginException(this.sapActivityContext, RuntimeMessageBundle.DYNAMICCONNECTION_ERROR_UNEXPECTED_SCENE, new String[]{""}, null);
			}
			
			// The Create scene returns the new output straight away, so it skips the output debug
			// log and the reset at the end; on success createConnection leaves the new connection
			// in sapClientConn.
			if ((sceneKey != null) && sceneKey.equals(Scene_Create) ){
				this.sapClientConn = null;
				return createConnection(this.input);
			}
			
			// Every other scene runs through the dispatcher with this object, and the result is
			// whatever the scene code leaves in this.output.
			DynamicConnectionScene.dispatchScene(sceneKey, this);
			
		} catch (ActivityFault af){
			throw af;
		
		} catch (Exception e){
			throw new ActivityFault(this.activityContext, e);
		}
		
		if(activityLogger.isDebugEnabled()) {
			String serializedNode = XMLUtils.serializeNode(this.output, this.activityContext.getXMLProcessingContext());
			// A null serialization, as for a scene that set no output, is not logged.
			if (serializedNode != null) {
				StringBuilder msgSB = new StringBuilder("Dynamic Connection Activity Output data: \n---------------------------------------------\n");
				msgSB.append(serializedNode).append("\n----------------------------------------------\n");
				this.activityLogger.debug(RuntimeMessageBundle.DEBUG_OUTPUT_JOB_DATA, new String[]{msgSB.toString()});
			}
		}
		
		this.sapClientConn = null;
		return this.output;
	}
	
	

	
	/**
	 * Maps the mapped session ID, whether a connection is registered for it, and the two flags to
	 * a scene, or throws a missing-session fault. Example: a mapped ID with a live connection,
	 * terminate off and transactional on gives Scene_CloneAndTransactional ("6"); the same with
	 * terminate on gives "4". Without a mapped ID, terminate always faults, transactional gives
	 * "3", and otherwise a new GUID becomes the session and "1" is returned.
	 */
	private String analysisScene() throws ActivityFault{
		
		String sceneKey = null;
		
		//get sessionID from input message.
		this.unmarshaller = new SAPRFCUnmarshaller<N>(this.input, this.context.getXMLProcessingContext(), this.activityConfig, 5, this.activityLogger);
		
		String mappingSessionID = this.unmarshaller.getSessionID();
		boolean isTerminateConn  = this.activityConfig.isTerminateConn();
		boolean isTransactional = this.activityConfig.isTransactional();
		
		
		// No session ID was mapped, so nothing can be terminated, and a transactional request must
		// start a new context.
		if (mappingSessionID == null ){
			if ( isTransactional ) {
				if (isTerminateConn){
					int errorCode = RuntimeMessageBundle.DYNAMICCONNECTION_ERROR_MISSING_SESSIONID.getErrorCode();
					String componentId = RuntimeMessageBundle.DYNAMICCONNECTION_ERROR_MISSING_SESSIONID.getComponentID();
					String msgCode = componentId + '-' + errorCode;
					String msg = RuntimeMessageBundle.DYNAMICCONNECTION_ERROR_MISSING_SESSIONID.format() ;
					 throw new SAPPluginException(activityContext,msgCode, msg);
				}else{
					sceneKey = Scene_CreateAndTransactional;
				}
			} else {
				if (isTerminateConn) {
					int errorCode = RuntimeMessageBundle.DYNAMICCONNECTION_ERROR_MISSING_SESSIONID.getErrorCode();
					String componentId = RuntimeMessageBundle.DYNAMICCONNECTION_ERROR_MISSING_SESSIONID.getComponentID();
					String msgCode = componentId + '-' + errorCode;
					String msg = RuntimeMessageBundle.DYNAMICCONNECTION_ERROR_MISSING_SESSIONID.format() ;
					throw new SAPPluginException(activityContext,msgCode, msg);
				}else{
					this.sessionID = createSessionId();
					sceneKey = Scene_Create;
				}
			}
		} else {
			// The mapped ID is adopted even when no connection is registered under it.
			this.sessionID = mappingSessionID;
			//check whether a connection exists for the sessionID
			SAPClientConnection sapCliConnCheck = this.sharedResource.getDynamicConnBySessionId(this.sessionID);
			// With no registered connection, terminate still yields a terminate scene, a
			// transactional reuse faults for a missing session, and a plain request goes to
			// Scene_Create.
			if(sapCliConnCheck == null) { // no connection for the sessionID
				if (isTerminateConn) {
					if(isTransactional) {
						sceneKey = Scene_TerminateAndTransactional;
					} else {
						sceneKey = Scene_Terminate;
					}
				} else {
					if(isTransactional) {
						int errorCode = RuntimeMessageBundle.DYNAMICCONNECTION_ERROR_MISSING_SESSIONID.getErrorCode();
						String componentId = RuntimeMessageBundle.DYNAMICCONNECTION_ERROR_MISSING_SESSIONID.getComponentID();
						String msgCode = componentId + '-' + errorCode;
						String msg = RuntimeMessageBundle.DYNAMICCONNECTION_ERROR_MISSING_SESSIONID.format() ;
					    throw new SAPPluginException(activityContext,msgCode, msg);
					} else {
						 sceneKey = Scene_Create; 
					}
				}
			} else { //a connection exists for the sessionID
				// The live connection is kept so the clone and terminate scenes can read it
				// through getSapClientConn.
				this.sapClientConn = sapCliConnCheck;
				if(isTerminateConn) {
					if(isTransactional) {
						 sceneKey = Scene_TerminateAndTransactional ;
					}else {
						 sceneKey = Scene_Terminate ;
					} 
				} else {
					if(isTransactional) { 
						 sceneKey = Scene_CloneAndTransactional ;
					} else {
						 sceneKey = Scene_Clone ;
					} 
				}
			}
			
		}
		
		return sceneKey;
	}
	
	/**
	 * @return the connType
	 */
	public String getConnType() {
		return connType;
	}
	
	public String getSessionID() {
		return sessionID;
	}

	public void setSessionID(String sessionID) {
		this.sessionID = sessionID;
	}

	public SAPClientConnection getSapClientConn() {
		return sapClientConn;
	}

	/**
	 * Converts the stored input to the activity output type under the DynamicConnections element,
	 * passing the given session and connection but no CPIC ID; the result replaces this.output and
	 * any failure becomes an ActivityFault.
	 */
	public void convertMessage (String sessionID, SAPClientConnection sapCliConn) throws ActivityFault {
		
		try {
			BasicMessageConvertor<N> messageDecorator = (BasicMessageConvertor<N>) MessagesConvertorFactory.createMessageDecorator(activityConfig, activityLogger);
			// The lazy wrapper is given the job's XML processing context before conversion, so the
			// converter works on the same node model as the input.
			LazyLoadedProcessingContext<N> lazyProcessingContext = new LazyLoadedProcessingContext<N>();
			lazyProcessingContext.setProcessingContext(this.context.getXMLProcessingContext());
			this.output = messageDecorator.deserializeForDynamic(this.context, lazyProcessingContext, this.activityContext, 
					this.input, this.sharedResource, this.activityContext.getActivityOutputType(), "DynamicConnections", 
					sessionID, null, sapCliConn);
		} catch (Exception e) {
			throw new ActivityFault(this.activityContext,e);
		}
		
	}

	/**
	 * Generates its own session ID instead of using this.sessionID, converts the given input,
	 * builds connection properties from that output, registers them under a fresh connection name,
	 * then checks that the resource now holds an open connection for that ID. Returns the
	 * converted output on success.
	 */
	public N createConnection(N input) throws ActivityFault{
		String sessionID = SAPGUIDGenerator.getInstance().newGUID().toString();
		
		try {
			BasicMessageConvertor<N> messageDecorator = (BasicMessageConvertor<N>) MessagesConvertorFactory.createMessageDecorator(activityConfig, activityLogger);
			LazyLoadedProcessingContext<N> lazyProcessingContext = new LazyLoadedProcessingContext<N>();
			lazyProcessingContext.setProcessingContext(this.context.getXMLProcessingContext());
			N output = messageDecorator.deserializeForDynamic(this.context, lazyProcessingContext, this.activityContext, input, this.sharedResource, 
					this.activityContext.getActivityOutputType(), "DynamicConnections", sessionID, null, null);
			
			Properties dynamicConnection = new Properties();
			initialDynConProperties(dynamicConnection, output, this.context, sessionID);
			
			String connectionName = createConnName();
			
			// The string returned here is only used as error text when the lookup below finds no
			// open connection.
			String rtType = this.sharedResource.registerDynamicClient(connectionName, dynamicConnection);
			
			SAPClientConnection sapCliConnCheck = this.sharedResource.getDynamicConnBySessionId(sessionID);
			// Registration counts as successful only if a connection is found for the new session
			// ID and is not closed.
			if(sapCliConnCheck == null || sapCliConnCheck.isClosed()) {
				
				if (rtType == null) {
					rtType = "";
				}
				String errorMessage = rtType;
				// A logon failure whose text contains this name or password message gets the
				// no-reconnect fault only when the property is set; target system and details fall
				// back to empty strings when no connection was found.
				if(errorMessage.contains("Name or password is incorrect") && disableReconnect) {
					String[] params = new String[3];
					params[0] = sapCliConnCheck != null ? sapCliConnCheck.getTargetSystem() : "";
					params[1] = sapCliConnCheck != null ? sapCliConnCheck.getConnectionDetails() : "";
					params[2] = errorMessage;
					throw FaultExceptionHelper.newSAPPluginException(this.sapActivityContext, RuntimeMessageBundle.CLIENT_LOGON_ERROR_DISABLE_RECONNECT, params, null);
				}
				throw FaultExceptionHelper.newSAPPluginException(this.sapActivityContext, RuntimeMessageBundle.DYNAMICCONNECTION_ERROR_FROM_SHAREDRESOURCE, new String[] {rtType}, null);
			} else{
				this.sapClientConn = sapCliConnCheck;
				// Trace output of the new connection's attributes; it does nothing unless trace
				// logging is on.
				outputJCoAttributes(sessionID);
			}
			
			return output;
		} catch (ActivityFault af){
			throw af;
		} catch (Exception e) {
			throw new ActivityFault(this.activityContext,e);
		}
		
	}
	
	
	/**
	 * Same conversion as convertMessage, but it passes the current CPIC_ID field, which holds
	 * whatever endContext, createContextForTransactional or getCPICICFromNonTransactional last
	 * set.
	 */
	public void convertMessageForCPIC(String sessionID, SAPClientConnection sapCliConn) throws ActivityFault {
		
		try {
			BasicMessageConvertor<N> messageDecorator = (BasicMessageConvertor<N>) MessagesConvertorFactory.createMessageDecorator(activityConfig, activityLogger);
			LazyLoadedProcessingContext<N> lazyProcessingContext = new LazyLoadedProcessingContext<N>();
			lazyProcessingContext.setProcessingContext(this.context.getXMLProcessingContext());
			this.output = messageDecorator.deserializeForDynamic(this.context, lazyProcessingContext, this.activityContext, 
					this.input, this.sharedResource, this.activityContext.getActivityOutputType(), "DynamicConnections", 
					sessionID, CPIC_ID, sapCliConn);
		} catch (Exception e) {
			throw new ActivityFault(this.activityContext,e);
		}
	}
	
	
	/**
	 * Each call yields a new GUID string, so two calls never give the same session ID.
	 */
	public String createSessionId(){
		return SAPGUIDGenerator.getInstance().newGUID().toString();
	}
	
	/**
	 * Reads the contextTimeout child of the stored input; both branches take the element's string
	 * value. A value below 1 becomes null so the caller falls back to its default: "0" gives null
	 * and "60000" stays "60000". A non-numeric value makes Integer.parseInt throw
	 * NumberFormatException, which the ActivityFault clause does not catch.
	 */
	public String getContextTimeout() throws ActivityFault{
		ProcessingContext<N> processContext = this.context.getXMLProcessingContext();
		String contextTimeout = null;
		Model<N> model = processContext.getModel();

		N contextElement = null;
		
		contextElement = model.getFirstChildElementByName(this.input, null, "contextTimeout");
		if (contextElement != null)
		{
			N firstNode = model.getFirstChild(contextElement);
			if ((firstNode != null) && model.isText(firstNode)) {
				String value = model.getStringValue(contextElement);
				contextTimeout = value;
			} else {
				contextTimeout = model.getStringValue(contextElement);
			}
		}
		
		if (contextTimeout != null) {
			int contextTimeoutValue = Integer.parseInt(contextTimeout);
			if (contextTimeoutValue < 1){
				contextTimeout = null;
			} 
		}
		return contextTimeout ;
	}
	
	
	/**
	 * Closes whatever the resource holds for the session ID; connName only feeds the log message.
	 */
	public void closeDynamicConnection(String sessionID,String connName){
		
		this.sharedResource.closeDynamicConnBySessionId(sessionID);
		if (this.activityLogger.isDebugEnabled()) {
			this.activityLogger.trace(RuntimeMessageBundle.DYNAMICCONNECTION_CLOSED, new String[]{connName});
		}
	}
	
	/**
	 * Joins the process name without its last dot suffix, "dynamicConn", the thread ID and the
	 * current millis: process "a.b.proc" on thread 42 at millis 1000 gives "a.bdynamicConn421000".
	 * A process name without a dot makes substring(0, -1) throw StringIndexOutOfBoundsException.
	 */
	public String createConnName(){
		String connName = "";
		String processName =  this.activityContext.getProcessName();
		int lastLoc = processName.lastIndexOf(".");
		processName = processName.substring(0, lastLoc);
		long currentTime = System.currentTimeMillis();
		connName = new String (processName +"dynamicConn"+ Thread.currentThread().getId() + Long.toString(currentTime));
		
		return connName;
	}
	
	/**
	 * Finds the transaction service stored for the session; a missing entry raises
	 * TRANSACTION_ERROR naming the session, otherwise its CPIC ID is returned and the CPIC_ID
	 * field is left as it was.
	 */
	public String getCPICICFromTransactional(String sessionID) throws ActivityFault{
		String cpicId = "";
		
		SAPInboundTransaction<?> transSvc =  (SAPInboundTransaction<?>) ActivityContextStore.getInstance().getTransactionContext(sessionID);
				
		if(transSvc==null){
			this.sapActivityContext = new SAPActivityContext(activityContext, null, this.activityConfig);
			throw FaultExceptionHelper.newSAPPluginException(this.sapActivityContext, RuntimeMessageBundle.TRANSACTION_ERROR, new String[]{sessionID}, null);
		}else{
			cpicId = transSvc.getCPIC_ID();
		}
		return cpicId;
	}
	
	/**
	 * Opens a stateful JCo context on the session's destination and pings so a conversation
	 * exists, then stores its CPIC conversation ID in CPIC_ID. JCoContext.end in the finally block
	 * releases the context even when ping fails; a JCoException leaves CPIC_ID unchanged.
	 */
	public void getCPICICFromNonTransactional(String sessionID){
		SAPClientConnection connection = this.sharedResource.getDynamicConnBySessionId(sessionID);
		try {
			JCoDestination destination = JCoDestinationManager.getDestination(connection.getName());
			JCoContext.begin(destination);
			try {
				destination.ping();
				this.CPIC_ID = destination.getAttributes().getCPICConversationID();
			} finally {
				JCoContext.end(destination);
			}
		} catch (JCoException e) {
		}
	}
	
	/**
	 * Ends the held transaction for the session: it marks this as the last part with auto-commit
	 * off and a 30000 timeout, hands the operation and unmarshaller to the transaction input, and
	 * then removes the stored context, so a second call for the same session raises
	 * TRANSACTION_ERROR.
	 */
	public void endContext(String sessionID) throws ActivityFault{

		boolean isTransactionLastPart = true;
		boolean bAutoCommit = false;
		int iContextTimeout = 30000; 
		
		MInstance closure = new MInstanceImpl();
		try {
			closure.set("sessionID",sessionID);					
			closure.set("bInTransactionContext", true);
			closure.set("bContextEnd", isTransactionLastPart);
			closure.set("bAutoCommit", bAutoCommit);
			
			    closure.set("contextTimeout", iContextTimeout);
			
		} catch (Exception e1) {
		}
		
		SAPInboundTransaction<?> transSvc =  (SAPInboundTransaction<?>) ActivityContextStore.getInstance().getTransactionContext(sessionID);
		
		if(transSvc==null){
			this.sapActivityContext = new SAPActivityContext(activityContext, null, this.activityConfig);
			throw FaultExceptionHelper.newSAPPluginException(this.sapActivityContext, RuntimeMessageBundle.TRANSACTION_ERROR, new String[]{sessionID}, null);
		}
		// The activity name and CPIC ID are taken from the stored service before its input is set
		// and the entry is removed.
		transSvc.setActivityName(activityContext.getActivityName());
		this.CPIC_ID = transSvc.getCPIC_ID();
		SAPTransInput transIn = transSvc.getInputClass();
		transIn.setInput(this.operationName, iContextTimeout, isTransactionLastPart,bAutoCommit,this.unmarshaller,this.activityConfig);
		// Removal comes after setInput, so the service's input has already been handed over when
		// the entry is dropped.
		ActivityContextStore.getInstance().removeTransactionContext(sessionID);

	}
	
	/**
	 * Starts an SAPInboundTransaction on its own thread for the session's connection and waits on
	 * a one-count latch for that thread. It then records the CPIC ID, stores the service under the
	 * session ID and passes the first-part input: not last part, auto-commit off. A null timeout
	 * becomes "30000"; an exception raised after the thread starts, such as a non-numeric timeout,
	 * ends the method without rethrowing.
	 */
	public void createContextForTransactional(String sessionID, String contextTimeout){
		
		if (contextTimeout == null){
			contextTimeout = "30000";
			this.activityLogger.trace(RuntimeMessageBundle.TRACE_DYNAMICCONNECTION_DEFAULT_CONTEXTTIMEOUT, new String[]{""});
		} else {
			this.activityLogger.trace(RuntimeMessageBundle.TRACE_DYNAMICCONNECTION_CONTEXTTIMEOUT, new String[]{contextTimeout});
		}
		this.operationName = "abort";
		SAPTransInput transIn = new SAPTransInput();
		SAPTransOutput transOut = new SAPTransOutput();
		// Count of one: await returns as soon as the transaction thread counts down once.
		CountDownLatch countDownLatch = new CountDownLatch(1);
		
		
		SAPInboundTransaction<N> transSvc = new SAPInboundTransaction<N>(new SAPActivityContext(this.activityContext, null, this.activityConfig),
				 this.activityLogger, 
				 this.sharedResource.getDynamicConnBySessionId(sessionID), 
				 sessionID, transIn, transOut, countDownLatch);
		transSvc.setActivityName(this.activityContext.getActivityName());
		
		Thread thread = new Thread(transSvc);
		thread.start();
		
		try {
			// wait until the transaction thread has opened its context
			countDownLatch.await();
			
			// Read only after await, so the CPIC ID the transaction thread set is visible here.
			this.CPIC_ID = transSvc.getCPIC_ID();
			// Stored under the session ID so endContext and getCPICICFromTransactional can find
			// this service in later jobs.
			ActivityContextStore.getInstance().addTransactionContext(sessionID, transSvc);
			int iContextTimeout = Integer.parseInt(contextTimeout);
			boolean bAutoCommit = false;
			boolean isTransactionLastPart = false;
			
			MInstance closure = new MInstanceImpl();
			closure.set("sessionID",sessionID);					
			closure.set("bInTransactionContext", true);
			closure.set("bContextEnd", isTransactionLastPart);
			closure.set("bAutoCommit", bAutoCommit);	
			    closure.set("contextTimeout", iContextTimeout);
			    
			transIn.setInput(this.operationName, iContextTimeout, isTransactionLastPart,bAutoCommit,this.unmarshaller,this.activityConfig);
		} catch (Exception e) {
		}
		
		
	}
	
	/**
	 * Registers a connection under conName using properties built from this.output, so a
	 * conversion must have filled output first; with a null output nothing is registered and
	 * conName is still returned. It raises a fault carrying the resource's returned text when no
	 * open connection exists for the session afterwards.
	 */
	public String createDynamicConnection(String sessionID) throws ActivityFault{
		
		if (this.output != null){
			Properties dynamicConnection = new Properties();
			initialDynConProperties(dynamicConnection, this.output, this.context, sessionID);
			//register connection
			String rtType = this.sharedResource.registerDynamicClient(this.conName, dynamicConnection);
			
			SAPClientConnection sapCliConnCheck = this.sharedResource.getDynamicConnBySessionId(sessionID);
			if(sapCliConnCheck == null || sapCliConnCheck.isClosed()) {
				
				if (rtType == null) {
					rtType = "";
				}
				throw FaultExceptionHelper.newSAPPluginException(this.sapActivityContext, RuntimeMessageBundle.DYNAMICCONNECTION_ERROR_FROM_SHAREDRESOURCE, new String[] {rtType}, null);
			} else{
				this.sapClientConn = sapCliConnCheck;
			}
			
		}
		return this.conName;
		
	}
	
	
	/**
	 * Logs the session connection's JCo attributes only at trace level. For Load Balancing it
	 * opens a context and pings to read live attributes and the partner host; for other types it
	 * reads the attributes of the contained destination without a ping.
	 */
	public void debugJCoAttributes(String sessionID) throws ActivityFault{
		try {
			if(this.activityLogger.isTraceEnabled()) {
				
				SAPClientConnection sapCliConn = this.sharedResource.getDynamicConnBySessionId(sessionID);
				if(sapCliConn != null) {
					
					String partner_host = null;
					JCoAttributes attrs;
					if (this.connType != null && this.connType.equalsIgnoreCase("Load Balancing")) {
						JCoDestination jcoDest = JCoDestinationManager.getDestination(sapCliConn.getName());
						JCoContext.begin(jcoDest);
						try {
							jcoDest.ping();
							attrs = jcoDest.getAttributes();
							partner_host = attrs.getPartnerHost();
						} finally {
							JCoContext.end(jcoDest);
						}
					} else {
						attrs = ((JCoDestination)sapCliConn.getContainedConnection()).getAttributes();
					}
					boolean trace = attrs.getTrace();
					
					String attrMessage = new StringBuilder ("JCo Attributes").append('\n').append(attrs.toString()).toString();
					// put the known CPIC id in place of the zero placeholder
					if (!this.CPIC_ID.equals("")) {
						attrMessage = attrMessage.replaceAll("00000000",this.CPIC_ID);
					}
					
					// The partner host fills in "<unknown>" in the text only when a real host was
					// returned.
					if (partner_host != null && !partner_host.equalsIgnoreCase("<unknown>")) {
						attrMessage = attrMessage.replaceAll("<unknown>", partner_host);
					}
					// The TRACE line is rewritten to ON or OFF from the trace flag, replacing
					// whatever followed "TRACE:" up to the end of the line.
					if (trace){//if rfctrace is on 
						attrMessage = attrMessage.replaceAll("TRACE:.*\n", "TRACE:\t\t\tON\n");
					} else {
						attrMessage = attrMessage.replaceAll("TRACE:.*\n", "TRACE:\t\t\tOFF\n");
					}
					// The session ID is appended so the trace entry can be matched to its session.
					attrMessage = new StringBuilder(attrMessage).append('\n').append("SESSION ID: \t\t").append(sessionID).append('\n').toString();
					this.activityLogger.trace(RuntimeMessageBundle.DYNAMICCONNECTION_JCO_ATTRIBUTES , new String[] {attrMessage}); 
				}
				
			}
		} catch (JCoException e) {
		}
	}
	
	/**
	 * Produces the same trace entry as debugJCoAttributes, but always reads attributes through a
	 * context and ping, and takes the CPIC ID from that ping instead of the CPIC_ID field; only
	 * the Load Balancing type reads the partner host.
	 */
	private void outputJCoAttributes(String sessionID) throws ActivityFault {
		String cpicId = "";
		JCoAttributes attrs = null;
		try {
			if(this.activityLogger.isTraceEnabled()) {
				
				SAPClientConnection sapCliConn = 
						this.sharedResource.getDynamicConnBySessionId(sessionID);
				if(sapCliConn != null) {
					String partner_host = null;
					JCoDestination destination = JCoDestinationManager.getDestination(sapCliConn.getName());
					JCoContext.begin(destination);
					try {
						destination.ping();
						attrs = destination.getAttributes();
						cpicId = attrs.getCPICConversationID();
						if (this.connType != null && this.connType.equalsIgnoreCase("Load Balancing")) {
							partner_host = attrs.getPartnerHost();
						}
					} finally {
						JCoContext.end(destination);
					}
					
					boolean trace = attrs.getTrace();
					
					String attrMessage = new StringBuilder ("JCo Attributes").append('\n').append(attrs.toString()).toString();
					// The ping's CPIC ID is put in place of the zero placeholder every time, even
					// when it is empty.
					attrMessage = attrMessage.replaceAll("00000000",cpicId);
					
					if (partner_host != null && !partner_host.equalsIgnoreCase("<unknown>")) {
						attrMessage = attrMessage.replaceAll("<unknown>", partner_host);
					}
					if (trace){//if rfctrace is on 
						attrMessage = attrMessage.replaceAll("TRACE:.*\n", "TRACE:\t\t\tON\n");
					} else {
						attrMessage = attrMessage.replaceAll("TRACE:.*\n", "TRACE:\t\t\tOFF\n");
					}
					attrMessage = new StringBuilder(attrMessage).append('\n').append("SESSION ID: \t\t").append(sessionID).append('\n').toString();
					this.activityLogger.trace(RuntimeMessageBundle.DYNAMICCONNECTION_JCO_ATTRIBUTES , new String[] {attrMessage}); 
				}
				
			}
		} catch (JCoException e) {
		}
	}
	
	/**
	 * Sets the fixed entries (session ID, one connection, dynamic and connection-oriented), then
	 * copies each child of DynamicConnections that is present into the properties. Children that
	 * are absent are skipped; when DynamicConnections itself is absent only the four fixed entries
	 * remain and connType keeps its earlier value.
	 */
	private void initialDynConProperties(Properties dynamicConnection, N output, ProcessContext<N> context, String sessionID) throws ActivityFault{
		Model<N> model  = (Model)context.getXMLProcessingContext().getModel();
		
		dynamicConnection.put("sessionId", sessionID);
		dynamicConnection.put("maxConnections", "1");
		dynamicConnection.put("isDynamicConn", "true");
		dynamicConnection.put("isConnectionless", "false");
		
		N dynamicElement = model.getFirstChildElementByName(output, null, "DynamicConnections");
		if (dynamicElement != null){
			N connTypeElement = model.getFirstChildElementByName(dynamicElement, null, "connectionType");
			// connectionType is the only required child; without it the activity logs and raises
			// an input-attribute fault.
			if (connTypeElement == null){
				this.activityLogger.error(RuntimeMessageBundle.DYNAMICCONNECTION_ERROR_INPUT_ATTRIBUTE, new String[]{""});
				throw FaultExceptionHelper.newSAPPluginException(this.sapActivityContext, RuntimeMessageBundle.DYNAMICCONNECTION_ERROR_INPUT_ATTRIBUTE, new String[]{""}, null);
			}
			dynamicConnection.put("connectionType", model.getStringValue(connTypeElement));
			// specific dynamic connection type
			if (model.getStringValue(connTypeElement).equals("1") || model.getStringValue(connTypeElement).equalsIgnoreCase("dedicated")) {
				dynamicConnection.put("type", "Dedicated Application Server");
			} else if (model.getStringValue(connTypeElement).equals("2") || model.getStringValue(connTypeElement).equalsIgnoreCase("logongroup")) {
				dynamicConnection.put("type", "Load Balancing");
			} else if (model.getStringValue(connTypeElement).equals("3") || model.getStringValue(connTypeElement).equalsIgnoreCase("snc")) {
				dynamicConnection.put("type", "SNC");
			} else if (model.getStringValue(connTypeElement).equals("4") || model.getStringValue(connTypeElement).equalsIgnoreCase("sncwithlogongroup")) {
				dynamicConnection.put("type", "SNC w/Load Balancing");
			} else if (!model.getStringValue(connTypeElement).equalsIgnoreCase("Dedicated Application Server")
					&& !model.getStringValue(connTypeElement).equalsIgnoreCase("Load Balancing")
					&& !model.getStringValue(connTypeElement).equalsIgnoreCase("snc")
					&& !model.getStringValue(connTypeElement).equalsIgnoreCase("SNC w/Load Balancing")) {
				this.activityLogger.error(RuntimeMessageBundle.DYNAMICCONNECTION_ERROR_INPUT_ATTRIBUTE, new String[]{""});
				throw FaultExceptionHelper.newSAPPluginException(this.sapActivityContext, RuntimeMessageBundle.DYNAMICCONNECTION_ERROR_INPUT_ATTRIBUTE, new String[]{""}, null);
			} else {
				// full type names are passed on as given
				dynamicConnection.put("type", model.getStringValue(connTypeElement));
			}
			// Read back from the properties, so connType always holds the full type name chosen
			// above.
			this.connType = dynamicConnection.getProperty("type");
			
			N codePageElement = model.getFirstChildElementByName(dynamicElement, null, "codePage");
			if (codePageElement != null)
				dynamicConnection.put("codePage", model.getStringValue(codePageElement));
			
			N languageElement = model.getFirstChildElementByName(dynamicElement, null, "language");
			if (languageElement != null){
				// Known language names are turned into their code; when the lookup returns
				// "unknown" the raw value is passed on.
				if (SAPConnectionUtil.getLanguageCode(model.getStringValue(languageElement)).equals("unknown"))
					dynamicConnection.put("language", model.getStringValue(languageElement));
				else
					dynamicConnection.put("language", SAPConnectionUtil.getLanguageCode(model.getStringValue(languageElement)));
			}
			
			N useSAPGUIElement = model.getFirstChildElementByName(dynamicElement, null, "useSAPGUI");
			if (useSAPGUIElement != null)
				dynamicConnection.put("useSAPGUI", model.getStringValue(useSAPGUIElement));
			
			N rfcTraceElement = model.getFirstChildElementByName(dynamicElement, null, "rfcTrace");
			if (rfcTraceElement != null){
				// Matching is done after trim and upper-casing: "1", "on" or "true" give "1" and
				// any other value gives "0", so " On " becomes "1" and "yes" becomes "0".
				String strValue = model.getStringValue(rfcTraceElement).trim().toUpperCase();
				String traceVal = "0";
				if (strValue.equals("1") || strValue.equals("ON") || strValue.equals("TRUE"))
					traceVal = "1";

				dynamicConnection.put("rfcTrace", traceVal);
			}
			
			N userNameElement = model.getFirstChildElementByName(dynamicElement, null, "userName");
			if (userNameElement != null)
				dynamicConnection.put("userName", model.getStringValue(userNameElement));
			
			N passwordElement = model.getFirstChildElementByName(dynamicElement, null, "password");
			if (passwordElement != null){
				String password = model.getStringValue(passwordElement);
				// A value starting with '#' is decrypted by the security library; if decryption
				// fails, the original text, '#' included, is stored.
				if(password.startsWith("#")) {
					try {
						password = String.valueOf(ObfuscationEngine.decrypt(password));
					} catch (AXSecurityException e) {
						//Do nothing
					}
				}
				dynamicConnection.put("password", password);
			}
			
			N clientElement = model.getFirstChildElementByName(dynamicElement, null, "client");
			if (clientElement != null)
				dynamicConnection.put("client", model.getStringValue(clientElement));
			
			N systemNumberElement = model.getFirstChildElementByName(dynamicElement, null, "systemNumber");
			if (systemNumberElement != null) {
				// The input's systemNumber is stored under the key sysNumber.
				dynamicConnection.put("sysNumber", model.getStringValue(systemNumberElement));
				dynamicConnection.remove("systemNumber");
			}
			
			N appServereElement = model.getFirstChildElementByName(dynamicElement, null, "appServer");
			if (appServereElement != null)
				dynamicConnection.put("appServer", model.getStringValue(appServereElement));
			
			N systemNameElement = model.getFirstChildElementByName(dynamicElement, null, "systemName");
			if (systemNameElement != null)
				dynamicConnection.put("systemName", model.getStringValue(systemNameElement));
			
			N groupNameElement = model.getFirstChildElementByName(dynamicElement, null, "groupName");
			if (groupNameElement != null)
				dynamicConnection.put("groupName", model.getStringValue(groupNameElement));
			
			N msgServerElement = model.getFirstChildElementByName(dynamicElement, null, "msgServer");
			if (msgServerElement != null)
				dynamicConnection.put("msgServer", model.getStringValue(msgServerElement));
			
			N snc_partnernameElement = model.getFirstChildElementByName(dynamicElement, null, "snc_partnername");
			if (snc_partnernameElement != null)
				dynamicConnection.put("snc_partnername", model.getStringValue(snc_partnernameElement));
			
			N snc_libElement = model.getFirstChildElementByName(dynamicElement, null, "snc_lib");
			if (snc_libElement != null)
				dynamicConnection.put("snc_lib", model.getStringValue(snc_libElement));
			
			N snc_modeElement = model.getFirstChildElementByName(dynamicElement, null, "snc_mode");
			if (snc_modeElement != null)
				dynamicConnection.put("snc_mode", model.getStringValue(snc_modeElement));
			
			N snc_qopElement = model.getFirstChildElementByName(dynamicElement, null, "snc_qop");
			if (snc_qopElement != null)
				dynamicConnection.put("snc_qop", model.getStringValue(snc_qopElement));
			
			N snc_bSSOElement = model.getFirstChildElementByName(dynamicElement, null, "snc_bSSO");
			if (snc_bSSOElement != null)
				dynamicConnection.put("snc_bSSO", Boolean.parseBoolean(model.getStringValue(snc_bSSOElement)));
			
			N snc_SSOrecvElement = model.getFirstChildElementByName(dynamicElement, null, "snc_SSOrecv");
			if (snc_SSOrecvElement != null)
				dynamicConnection.put("snc_SSOrecv", model.getStringValue(snc_SSOrecvElement));
			
			N snc_x509Element = model.getFirstChildElementByName(dynamicElement, null, "snc_x509");
			if (snc_x509Element != null)
				dynamicConnection.put("snc_x509", model.getStringValue(snc_x509Element));
		}
	}

}
