/*
 * Wires one IDoc publisher to JCo servers and starts and stops them. The constructor wraps a new
 * SAPPublisherImpl in a SAPRequestHandler and registers it for two IDoc inbound function names.
 * Servers join through the associate methods, which also set their TID and unit-ID handlers. start
 * and stop then walk every associated server.
 */
package com.tibco.bw.palette.sap.runtime.core;

import com.sap.conn.jco.server.DefaultServerHandlerFactory;
import com.sap.conn.jco.server.JCoServer;
import com.sap.conn.jco.server.JCoServerState;
import com.tibco.bw.palette.sap.model.sap.IDocListener;
import com.tibco.bw.palette.sap.runtime.MessageProducer;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.sharedresource.saptidmanager.runtime.TIDOperation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.jms.ConnectionFactory;

public class SAPPublisherSvc<N> {
	
	/**
	 * Filled only by the associate methods and walked in insertion order by start and stop.
	 */
	private List<JCoServer> serverList = new ArrayList<JCoServer>();
	private DefaultServerHandlerFactory.RequestHandlerFactory handlerFactory = null;
	private TIDOperation tidHandler = null;
	private SAPRequestHandler<N> requestHandler = null;

	

	public SAPPublisherSvc(DefaultServerHandlerFactory.RequestHandlerFactory requestHandlerFactory, 
			TIDOperation tidHandler, 
			ConnectionFactory connectionFactory, 
			String destination, 
			ActivityLogger activityLogger, 
			EventSourceContext<N>  context, 
			MessageProducer messageProducer,
			IDocListener model,
			Map<String, String> controlMetadataMap, 
			Map<String, String> dataMetadataMap)
	{
		this.handlerFactory = requestHandlerFactory;
		this.tidHandler = tidHandler;
		SAPPublisherImpl<N> pub = new SAPPublisherImpl<N>(connectionFactory,
				destination, 
				activityLogger, 
				context, messageProducer, model);
 
		requestHandler = new SAPRequestHandler<N>();
		requestHandler.setPublisher(pub);

		try
		{
		// Both function names go to the same handler, so every IDoc call runs through the one
		// publisher built above.
		handlerFactory.registerHandler("IDOC_INBOUND_IN_QUEUE", requestHandler);
		handlerFactory.registerHandler("IDOC_INBOUND_ASYNCHRONOUS", requestHandler);
		}
		catch(RuntimeException e)
			{
				throw e;
			}

	}

    /**
     * Uses the caller's TID operation for both the TID handler and the unit-ID handler, while the
     * dynamic variant below reuses the constructor's.
     */
    public void associateJCoServer(JCoServer server, TIDOperation tid){
    	serverList.add(server);
    	server.setTIDHandler(tid);
    	server.setUnitIDHandler(tid);
    }
    
    public void associateDynamicJCoServer(JCoServer server){
    	serverList.add(server);
    	server.setTIDHandler(tidHandler);
    	server.setUnitIDHandler(tidHandler);
    }

    public DefaultServerHandlerFactory.RequestHandlerFactory getFunctionHandler(){
    	return handlerFactory;
    }


	public void start(){
		 Iterator<JCoServer> serverItr = serverList.iterator();
		 while(serverItr.hasNext()){
			JCoServer curSrv = serverItr.next();
			JCoServerState curState = curSrv.getState();
			// Only STOPPED servers are started. Servers in other states are skipped, so a second
			// start call leaves running servers as they are.
			if(curState.equals(JCoServerState.STOPPED))
		    	curSrv.start();
		}		 
	}
	
	public void stop(){
		Iterator<JCoServer> serverItr = serverList.iterator();
		while(serverItr.hasNext()){
			JCoServer curSrv = serverItr.next();
			JCoServerState curState = curSrv.getState();
			// Every server not already STOPPED is told to stop.
			if( ! curState.equals(JCoServerState.STOPPED) )
		    	curSrv.stop();
		}		
	} 
}
