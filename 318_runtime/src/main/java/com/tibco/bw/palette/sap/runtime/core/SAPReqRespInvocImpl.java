/*
 * Serves one RFC/BAPI call from a JCo server. process turns the request into XML output and raises
 * a process event that carries a SAPEventContext. In Request/Reply mode it then blocks until the
 * reply fills the JCo response or the timeout passes. In the other mode with Client
 * acknowledgement, it hands the context's done signal to the server's TID handler. The constructor
 * reads the converter, timeout and operation name once, and process reuses them on every call.
 */
package com.tibco.bw.palette.sap.runtime.core;

import com.sap.conn.jco.AbapException;
import com.sap.conn.jco.JCoAttributes;
import com.sap.conn.jco.JCoRequest;
import com.sap.conn.jco.JCoResponse;
import com.sap.conn.jco.server.JCoServerContext;
import com.sap.conn.jco.server.JCoServerTIDHandler;
import com.tibco.bw.palette.sap.model.sap.RequestResponseServer;
import com.tibco.bw.palette.sap.model.sap.internalization.RFCListener;
import com.tibco.bw.palette.sap.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.sap.runtime.common.LazyLoadedProcessingContext;
import com.tibco.bw.palette.sap.runtime.common.SAPActivityContext;
import com.tibco.bw.palette.sap.runtime.common.SAPEventContext;
import com.tibco.bw.palette.sap.runtime.fault.SAPException;
import com.tibco.bw.palette.sap.runtime.message.BasicMessageConvertor;
import com.tibco.bw.palette.sap.runtime.message.MessagesConvertorFactory;
import com.tibco.bw.palette.sap.runtime.metadata.MInstance;
import com.tibco.bw.palette.sap.runtime.metadata.MInstanceImpl;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.bw.sharedresource.saptidmanager.runtime.TIDOperation;

public class SAPReqRespInvocImpl<N> {
    private EventSourceContext<N> sapEventSourceContext = null;
    private RequestResponseServer eventSourceConfig   = null;
	protected BasicMessageConvertor<N> messageDecorator = null;
    private LazyLoadedProcessingContext<N> lazyProcessingContext = null;
    private SAPActivityContext<N> sapActivityContext = null;
    /**
     * Milliseconds: 300000 is five minutes. It is replaced only by a configured timeout greater
     * than zero.
     */
    private long responseTimeout = 300000;
    private String operationName = null;
    private ActivityLogger activityLogger;
    private RFCListener rfcListener;
    
    public SAPReqRespInvocImpl(ActivityLogger activityLogger, EventSourceContext<N>  sapEventSourceContext, 
    		RequestResponseServer eventSourceConfig) 
	{      	
        this.activityLogger = activityLogger;
        this.sapEventSourceContext   = sapEventSourceContext; 
        this.eventSourceConfig       = eventSourceConfig;        
		messageDecorator  = MessagesConvertorFactory.createMessageDecorator(eventSourceConfig, activityLogger);
		sapActivityContext = new SAPActivityContext<N>(null, this.sapEventSourceContext, this.eventSourceConfig);
		rfcListener = (RFCListener)this.eventSourceConfig.getInternalConfig();
		if(rfcListener.getResponseTimeout() > 0)
			responseTimeout = rfcListener.getResponseTimeout();
		lazyProcessingContext = new LazyLoadedProcessingContext<N>();         
		operationName   = this.eventSourceConfig.getOperation();        
	}

	

    /**
     * Copies six connection attributes under fixed keys. process reads SAPJCO_CPICCONVID back, and
     * the whole set goes to deserialize as its closure.
     */
    private MInstance getSAPJCoAttributes(JCoServerContext serverCtx) throws SAPException {
		MInstance sapJCoAttr = new MInstanceImpl();
		JCoAttributes jcoAttr = serverCtx.getConnectionAttributes();
		try {
			sapJCoAttr.set( "SAPJCO_RFCDESTINATION", jcoAttr.getDestination());
			sapJCoAttr.set( "SAPJCO_CLIENT", jcoAttr.getClient() );
			sapJCoAttr.set( "SAPJCO_CPICCONVID", jcoAttr.getCPICConversationID() );
			sapJCoAttr.set( "SAPJCO_HOST", jcoAttr.getPartnerHost() );
			sapJCoAttr.set( "SAPJCO_SYSID", jcoAttr.getSystemID() );
			sapJCoAttr.set( "SAPJCO_USER", jcoAttr.getUser() );
		}
		catch (SAPException e) {
			throw e;
		}
		return sapJCoAttr;
	}



	public void process(JCoServerContext serverCtx, JCoRequest request, JCoResponse response)
			throws SAPException, AbapException {
		
    	activityLogger.trace(RuntimeMessageBundle.INVOCATION_REQUEST_FROM_R3, new String[]{operationName});

		serverCtx.isInTransaction();
		rfcListener.isOneWay();
			
        N sapEventSourceOutput = null;
        // This one context is passed with the event and later used both for the reply wait and for
        // the done signal, which ties the process's answer back to this call.
        SAPEventContext<N> sapEventConext = new SAPEventContext<N>();
        
        // A SAPException here is logged. In Request/Reply mode it is rethrown to the caller; otherwise
        // processing still goes on to the acknowledgement step.
        try {        	        	
        	// Stays empty when there is no event source context, and is then stored as the
        	// conversation ID.
        	String cpicConvId = "";
			if (sapEventSourceContext != null) {
				lazyProcessingContext.setProcessingContext(sapEventSourceContext.getXMLProcessingContext());
				MInstance closure = getSAPJCoAttributes(serverCtx);
				cpicConvId = (String) closure.get("SAPJCO_CPICCONVID");
				// Builds the event output node from the request, the output element definition and
				// the connection attributes.
				sapEventSourceOutput = messageDecorator.deserialize(null, lazyProcessingContext,
						sapActivityContext, request,	sapEventSourceContext.getEventSourceOutputType(),
						eventSourceConfig.getInternalConfig().getOutputXsdElement(), closure, "", "");
				if(activityLogger.isDebugEnabled()) {
					String serializedNode = XMLUtils.serializeNode(sapEventSourceOutput, sapEventSourceContext.getXMLProcessingContext());
					String logMessage = "RFC/BAPI Listener Activity Output data: \n"
					+ "---------------------------------------------\n"
					+ serializedNode + "\n"
					+ "----------------------------------------------\n";						
					activityLogger.debug(RuntimeMessageBundle.DEBUG_OUTPUT_JOB_DATA, new String[]{logMessage});
				}
			}
			sapEventConext.setCpicConvId(cpicConvId);
			sapEventSourceContext.newEvent(sapEventSourceOutput ,sapEventConext);
		} catch (SAPException e) {
			activityLogger.error(RuntimeMessageBundle.SAP_EXCEPTION, new Object[]{sapEventSourceContext.getEventSourceName(), e.getMessage()});
			// Only Request/Reply lets the failure reach JCo. In other modes the call carries on to
			// the acknowledgement step with the error only logged.
			if ("Request/Reply".equals(eventSourceConfig.getInvocationMode())) {
				throw e;
			}
		}
						
		String invocationProtocol = eventSourceConfig.getInvocationMode();		
		// Blocks for the reply. An ABAP exception recorded in the context is thrown afterwards so
		// JCo passes it back to the caller.
		if(invocationProtocol.equals("Request/Reply")) {    
			try {	
				long beginTime = System.currentTimeMillis();
				activityLogger.trace(RuntimeMessageBundle.SERVER_INVOCATION);	
					
				syncInvocke(sapEventConext, response, responseTimeout, beginTime);

				activityLogger.trace(RuntimeMessageBundle.FUNCTION_INVOKE_SUCCESS, new String[]{operationName});
				activityLogger.trace(RuntimeMessageBundle.SEND_DATA_TO_R3);
				if (sapEventConext.getAbapEx() != null) {
					throw sapEventConext.getAbapEx();
				}

			} catch (SAPException e) {
				throw e;
			}
		} else {  //asyn mode
			
			String ackMode = eventSourceConfig.getAckMode();
			// In Client mode the TID handler receives the done signal and timeout, so that handler
			// can finish the transaction once the process signals. Other modes, or a handler that
			// is not a TIDOperation, add nothing.
			if(ackMode.equals("Client")) {   //client ACK
				JCoServerTIDHandler tidHandler = serverCtx.getServer().getTIDHandler();
				if (tidHandler instanceof TIDOperation) {
				    TIDOperation sapTidHander = (TIDOperation)tidHandler;
				    sapTidHander.setDoneSignal(sapEventConext.getDoneSignal(), responseTimeout);
				    
				}
			}
		}
	}
   
        
    /**
     * The response must be attached before waiting so the reply can fill it. waitReply blocks up
     * to timeout ms, and a false result becomes a SAPException carrying the timeout message.
     */
    private void syncInvocke(SAPEventContext<N> sapEventConext, JCoResponse response, long timeout, long beginTime) throws SAPException {
    	sapEventConext.setResponse(response);
    	boolean isComplete = sapEventConext.waitReply(timeout);
    	if (isComplete) {	    		
    		activityLogger.trace(RuntimeMessageBundle.RECEIVE_REPLY, new String[]{operationName});
    	} else {
    		activityLogger.error(RuntimeMessageBundle.TIMEOUT_ERROR, new String[]{operationName});
    		String errorMsg = "RFCBAPI Listener error. Timeout waiting for reply.";
    		Exception ex = new Exception(errorMsg);
    		throw new SAPException(ex);
    	}
    }
}
