/*
 * Listens for RFC/BAPI calls from SAP by binding a SAPReqRespInvocSvc to the JCo server named in
 * the connection shared resource. initializeCustomizations must run first: it rejects an unusable
 * resource and, in modes other than Request/Reply with a TID manager, captures the TID operation
 * and may change the ack mode. start then builds the service from the factory map, attaches the
 * matching JCo server and handler factory, and starts it. bIsStarted and server are the state that
 * stop and destroy use to undo this, and functionInfo is handed to the service.
 */
package com.tibco.bw.palette.sap.runtime.activities;

import com.sap.conn.jco.JCoException;
import com.sap.conn.jco.server.DefaultServerHandlerFactory;
import com.sap.conn.jco.server.JCoServer;
import com.sap.conn.jco.server.JCoServerFactory;
import com.tibco.bw.palette.sap.model.sap.RequestResponseServer;
import com.tibco.bw.palette.sap.model.sap.internalization.RFCListener;
import com.tibco.bw.palette.sap.runtime.ActivityContants;
import com.tibco.bw.palette.sap.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.sap.runtime.core.SAPReqRespInvocSvc;
import com.tibco.bw.palette.sap.runtime.fault.SAPActivityLifecycleFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.EventSource;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.sapconnection.runtime.SAPConnectionResource;
import com.tibco.bw.sharedresource.sapconnection.runtime.connection.SAPClientConnection;
import com.tibco.bw.sharedresource.saptidmanager.runtime.SAPTIDmanagerResource;
import com.tibco.bw.sharedresource.saptidmanager.runtime.TIDOperation;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/**
 * initializeCustomizations only validates and logs. start registers and starts the JCo server.
 * stop clears the started flag and stops the JCo server.
 */
public class RequestResponseServerEventSource <N> extends BaseEventSource<N> implements
ActivityContants {

	@Property
	public RequestResponseServer eventSourceConfig;
	@Property(name = "connectionReference")
	public SAPConnectionResource sharedResource;
	

	 
	 @Property(name = "tidManager")
	 public SAPTIDmanagerResource tidMgrSharedResource;
	 
	 /**
	  * Stays null unless a TID manager is configured and the mode is not Request/Reply; it is read
	  * in registerRFCServer, so it must be set before start.
	  */
	 private TIDOperation tidOperation = null;
	
	 /**
	  * Set after registerRFCServer returns whether or not a service was created, so isStarted can
	  * be true while server is null.
	  */
	 private boolean bIsStarted;
	 private SAPReqRespInvocSvc<N> server = null;

	 
	 protected void customizeDestroy(){
		 
		 if(bIsStarted){
			 // Calls the synchronized stop wrapper while destroy already holds the same monitor,
			 // which works because the lock is reentrant.
			 stop();
		 }
		 
		 if (server != null){
			 server = null;
		 }
		 
		 // functionInfo is static, so this empties the map for every event source instance, not
		 // just this one.
		 if(functionInfo.size() != 0){
			 functionInfo.clear();
		 }
		 
	 }

	 @Override
	 protected boolean customizeIsStarted(){
		 return bIsStarted;
	 }
	
	 
	 protected void  customizeStart(){
		 
		 this.registerRFCServer();
		 this.bIsStarted = true;
	 }
	 
	 
	 /**
	  * Clears the flag and stops the associated JCo server. start registers it again.
	  */
	 protected void customizeStop() {
		 this.bIsStarted = false; 
		 // The reference is kept after stopping; a later start replaces it with a newly built
		 // service.
		 if (server != null) {
			 server.stop();
		 }
	 }
	 
	 /*
	 * check the shared resources and log the listener settings
	 * the server is registered and started in start()
	 *
	 */
	public void initializeCustomizations(EventSource.EventSourceKind eventSourceKind)
	 throws ActivityLifecycleFault {
		// The three checks run in order (resource present, server side enabled, at least one
		// client connection); each SAPActivityLifecycleFault is caught below and rethrown wrapped
		// in ActivityLifecycleFault.
		try {
			if (this.sharedResource == null) {
				throw new SAPActivityLifecycleFault 
				(RuntimeMessageBundle.SAP_NO_SHAREDRESOURCE_ERROR.getErrorCode(), 
						RuntimeMessageBundle.SAP_NO_SHAREDRESOURCE_ERROR.format(), null);
				
			}
		
			if (! this.sharedResource.getS_enabled())
			{
				throw new SAPActivityLifecycleFault(RuntimeMessageBundle.SAP_NO_SERVER_CONNECTION_ERROR.getErrorCode(), 
						RuntimeMessageBundle.SAP_NO_SERVER_CONNECTION_ERROR.format(), null);
			}
			Collection<SAPClientConnection> clientConnections = this.sharedResource.getClients();
			if ( clientConnections.isEmpty()){
				throw new SAPActivityLifecycleFault(RuntimeMessageBundle.SAP_NO_CLIENT_CONNECTION_ERROR.getErrorCode(), 
						RuntimeMessageBundle.SAP_NO_CLIENT_CONNECTION_ERROR.format(), null); 
			}		
			
					
		} catch (Exception e) { 
			throw new ActivityLifecycleFault (e);
		}
		if( activityLogger.isDebugEnabled() ){
		String ckm = this.eventSourceConfig.getInvocationMode();
		activityLogger.debug (RuntimeMessageBundle.RFCBAPI_LISTENER_INVOCATION_PROTOCOL, 
				new String[] { ckm });
		RFCListener internalConfig1 = (RFCListener)this.eventSourceConfig.getInternalConfig();
		int responseTimeout = internalConfig1.getResponseTimeout();
		// Request/Reply logs only the response timeout; other modes log the ack mode and, for
		// Client ack, reuse the same responseTimeout value as the confirmation timeout.
		if (ckm.equals("Request/Reply"))
		{
			activityLogger.debug (RuntimeMessageBundle.RFCBAPI_LISTENER_RESPONSE_TIMEOUT, 
					new String[] { String.valueOf(responseTimeout)} );
		}
		else
		{
			String akm = this.eventSourceConfig.getAckMode();
			activityLogger.debug (RuntimeMessageBundle.RFCBAPI_LISTENER_ACKNOWLEDGMENT_MODE, 
					new String[] { akm});
			if (akm.equals("Client"))
			{
				activityLogger.debug (RuntimeMessageBundle.RFCBAPI_LISTENER_CONFIRMATION_TIMEOUT, 
						new String[] { String.valueOf(responseTimeout) });
			}
		}
		}
		
		if ( ! this.eventSourceConfig.getInvocationMode().equals("Request/Reply") && this.tidMgrSharedResource != null)
		{
			String akm = this.eventSourceConfig.getAckMode();
			
			this.tidOperation = this.tidMgrSharedResource.getTidOperation();
			String isActive = this.tidMgrSharedResource.getIsActive();	
			
			// When the TID manager is inactive, Client ack is rewritten to Auto in the config
			// itself, so every later reader of getAckMode sees Auto.
			if(isActive.equals("None") && akm.equals("Client"))
			{
				if ( activityLogger.isWarnEnabled() ){
					activityLogger.warn ( RuntimeMessageBundle.RFCBAPI_LISTENER_ACK_MODE_CORRECTED, new String[] {});
				}
				this.eventSourceConfig.setAckMode("Auto");
			}
		}

		
	}
	
	
	/*
	 * Function: generate a unique Key for identify each JCoServer in the table structure
	 * Format:  ProgramID + "."+Gateway Host+"."+Gateway Service
	 * 
	 */
	private String generateServerUniqueKey(String s_programId, String s_gatewayHost, String s_gatewayService){
		
		// Example: program ID P1, host h, service s give P1.h.s; this key must match the keys of
		// the factory map and the server connection list.
		StringBuilder sb = new StringBuilder(); 
		
		sb.append(s_programId);
		sb.append(".");
		sb.append(s_gatewayHost);
		sb.append(".");
		sb.append(s_gatewayService);
		
		return sb.toString();
	}
	
	public void startCustomServer(){
		if(server != null){
		 server.start();
		}
	}
	
	/*
	 * for every server connection to set server factory
	 * server : 
	 * factory: server factory 
	 * s_c_key: server-connection key
	 */
	private void configServerConnection(SAPReqRespInvocSvc<N> server, DefaultServerHandlerFactory.RequestHandlerFactory factory, String s_c_key){
		// Scans every server-connection entry; each key equal to s_c_key has its pool name
		// resolved to a JCo server, which is bound to the service and given the handler factory.
		JCoServer jcoserver = null;
		Map<String, String> connMap = this.sharedResource.getServerConnectionList();	
		Iterator<String> iter = connMap.keySet().iterator();
		
		while(iter.hasNext()){
			String sc_key = iter.next().toString();
			String connPoolName = connMap.get(sc_key);
			
			if(sc_key != null && sc_key.equals(s_c_key)){
				try {
					jcoserver = JCoServerFactory.getServer(connPoolName);
					if(jcoserver != null){
						server.associateJCoServer(jcoserver);
						jcoserver.setCallHandlerFactory(factory);
					}
					

				} catch (JCoException e) {
					// The JCoException is only logged, so start carries on and startCustomServer
					// still starts the service without a JCo server for this entry.
					activityLogger.error (RuntimeMessageBundle.NO_JCO_SERVER_CONNECTION, new String[] { connPoolName});
				}

			}
		}		
		
		
	}
	
	
	/*
	  * register server
	  */
	 private void registerRFCServer(){
		 String programID = this.sharedResource.getS_programID();
		 String gatewayService = this.sharedResource.getS_gatewayService();
		 String gatewayHost = this.sharedResource.getS_gatewayHost();
		 
		 // The key is built before the null check, so a null part becomes the text null, but bTrue
		 // then stops it from being used.
		 String s_c_key = this.generateServerUniqueKey(programID, gatewayHost, gatewayService); 
		 boolean bTrue =  ( programID != null && gatewayService != null && gatewayHost != null);
		 
		 if(bTrue){
			 Map<String, DefaultServerHandlerFactory.RequestHandlerFactory> factoryMap = this.sharedResource.getFactoryMap();
			 // An empty factory map creates no service and logs nothing, while customizeStart
			 // still marks the source started.
			 if(factoryMap.size() != 0){
				 server =  new SAPReqRespInvocSvc<N>(activityLogger,getEventSourceContext(),this.eventSourceConfig, factoryMap.get(s_c_key),
						 this.tidOperation, RequestResponseServerEventSource.functionInfo,s_c_key);
				 
				 configServerConnection(server,  factoryMap.get(s_c_key), s_c_key);
				
				 // Runs only after configServerConnection, so any JCo server is attached before
				 // the service starts.
				 startCustomServer();
				 }
			}
			 
			else{
				 String errorMSG = "ProgramID or Gateway Service or Gateway Host not been specified";
				 // No exception is thrown; the source stays without a service and customizeStart
				 // still sets bIsStarted.
				 activityLogger.error (RuntimeMessageBundle.EVENT_SOURCE_INITIAL_FAILURE, 
							new String[] {errorMSG});
			 }			 
	 }

}
