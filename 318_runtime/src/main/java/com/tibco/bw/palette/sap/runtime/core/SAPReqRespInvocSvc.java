/*
 * Registers one JCo request handler for the configured RFC operation and keeps the JCo servers
 * that deliver calls to it. The constructor reads the event source config and turns the operation
 * name into the RFC function name. It then registers a SAPRequestHandler wrapping a new
 * SAPReqRespInvocImpl with the shared handler factory, unless the shared functionInfo map already
 * records that function under the same key. Servers added later through the two associate methods
 * get the TID handler according to their own rule. start and stop walk that server list.
 */
package com.tibco.bw.palette.sap.runtime.core;

import com.sap.conn.jco.server.DefaultServerHandlerFactory;
import com.sap.conn.jco.server.JCoServer;
import com.sap.conn.jco.server.JCoServerState;
import com.tibco.bw.palette.sap.model.sap.RequestResponseServer;
import com.tibco.bw.palette.sap.model.sap.internalization.RFCListener;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.sharedresource.saptidmanager.runtime.TIDOperation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SAPReqRespInvocSvc<N>
{
	private List<JCoServer> serverList = new ArrayList<JCoServer>();
	/**
	 * Copied from the listener's one-way flag; only associateDynamicJCoServer reads it, to decide
	 * whether to install the TID handler.
	 */
	private  boolean bOneWayEnabled = false;
	private DefaultServerHandlerFactory.RequestHandlerFactory handlerFactory = null;
	private TIDOperation tidHandler = null;
	private RequestResponseServer eventSourceConfig = null;
	private EventSourceContext<N> sapEventSourceContext = null;
	private ActivityLogger activityLogger;
	
	public SAPReqRespInvocSvc(ActivityLogger activityLogger, EventSourceContext<N> sapEventSourceContext,
			RequestResponseServer eventSourceConfig, 
			DefaultServerHandlerFactory.RequestHandlerFactory factory,
			TIDOperation tidHandler,
			Map<String, String> functionInfo,
			String s_c_key) 
	{
		super();
		this.sapEventSourceContext  = sapEventSourceContext;
		this.eventSourceConfig = eventSourceConfig;
		this.handlerFactory = factory;
		this.tidHandler = tidHandler;
		this.activityLogger = activityLogger;
		
		RFCListener rfcListener = (RFCListener)this.eventSourceConfig.getInternalConfig();
		boolean bIsOneWay = rfcListener.isOneWay();
		if ( bIsOneWay )
		{
			bOneWayEnabled = true;
		}	
		
		String rfcFunction = "";
		String str = this.eventSourceConfig.getOperation();
		StringBuffer buf = new StringBuffer();
		// The configured operation marks a slash as __SLASH__, and every occurrence becomes "/",
		// so "Z__SLASH__FN" yields the function name "Z/FN"; a name without the marker is used as
		// is.
		if(str.indexOf("__SLASH__") != -1){
			buf.append(str.replace("__SLASH__", "/"));
			rfcFunction = buf.toString();
		}else{
			rfcFunction = str;
		}
		// Register JCO functions.
		if (rfcFunction != null) {
			// functionInfo is shared across instances and keyed by s_c_key. If it already holds
			// exactly this function name for the key, the handler was registered before and is not
			// registered again. A missing or different name leads to a new registration, and the
			// map entry is then overwritten with the new name.
			String funcName = functionInfo.get(s_c_key);
			boolean bRegister = false;
			if (funcName != null) {
				if (rfcFunction.equals(funcName))
					bRegister = true;
			}
			if (!bRegister) {
				SAPReqRespInvocImpl<N>sapServer = 
					new SAPReqRespInvocImpl<N>(activityLogger, this.sapEventSourceContext, this.eventSourceConfig);
				SAPRequestHandler<N> requestHandler = new SAPRequestHandler<N>();
				requestHandler. setRpcServer(sapServer);
				requestHandler.setActivityLogger(activityLogger);
				factory.registerHandler(rfcFunction, requestHandler);
				functionInfo.put(s_c_key, rfcFunction);
			}
		}
	}
	
	
	public void associateJCoServer(JCoServer server)
	{
		serverList.add(server);

		// The TID handler is attached only when one was supplied to the constructor.
		if ( tidHandler != null )
			server.setTIDHandler(tidHandler);
	}


	public void associateDynamicJCoServer (JCoServer server) {
		serverList.add(server);

		// Dynamic servers get the TID handler only for one-way listeners, whatever tidHandler
		// holds.
		if ( bOneWayEnabled )
			server.setTIDHandler(tidHandler);
	}

	public DefaultServerHandlerFactory.RequestHandlerFactory getFunctionHandler()
	{
		return handlerFactory;
	}
	public void start()
	{
		Iterator<JCoServer> serverItr = serverList.iterator();
		while (serverItr.hasNext()) {
			JCoServer curSrv = serverItr.next();
			JCoServerState curState = curSrv.getState();
			// Only servers in STOPPED state are started, so calling start again leaves running
			// servers alone.
			if (curState.equals(JCoServerState.STOPPED)) {
				curSrv.start();
			}
		}
	}
	
	public void stop()
	{
		Iterator<JCoServer> serverItr = serverList.iterator();
		while (serverItr.hasNext()) {
			JCoServer curSrv = serverItr.next();
			JCoServerState curState = curSrv.getState();
			// Every state other than STOPPED leads to a stop call.
			if (!curState.equals(JCoServerState.STOPPED)) {
				curSrv.stop();
			}
		}
	}
}
