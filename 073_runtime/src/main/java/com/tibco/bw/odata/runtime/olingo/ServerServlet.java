/*
 * Serves OData requests by handing each one to an Olingo handler built from the service metadata.
 * The constructor creates the handler and registers the entity collection, entity and primitive
 * processors. Each processor receives this servlet and so can reach the ServerListener passed in
 * by deployServerServlet. service logs the path and method at debug level and then delegates to
 * the handler. Any RuntimeException thrown during processing is rethrown wrapped in a
 * ServletException.
 */
package com.tibco.bw.odata.runtime.olingo;

import com.tibco.bw.odata.runtime.olingo.processors.ServerEntityCollectionProcessor;
import com.tibco.bw.odata.runtime.olingo.processors.ServerEntityProcessor;
import com.tibco.bw.odata.runtime.olingo.processors.ServerPrimitiveProcessor;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.olingo.server.api.OData;
import org.apache.olingo.server.api.ODataHttpHandler;
import org.apache.olingo.server.api.ServiceMetadata;
import org.apache.olingo.server.core.ODataImpl;
import org.genxdm.ProcessingContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ServerServlet<N, R> extends HttpServlet {

	private static final long serialVersionUID = -4621053699713435884L;

	public ServiceMetadata edm = null;
	public ODataImpl odata = null;
	ODataHttpHandler handler = null;
	private ServerListener serverListener=null;
	ProcessingContext<N> pcx=null;
	
	 Logger logger=LoggerFactory.getLogger(this.getClass());

	public ServerServlet(final ServiceMetadata edm,ServerListener serverListener) {

		this.edm = edm;
		this.odata = (ODataImpl) OData.newInstance();
		// The handler is bound to this metadata, so every request is processed against the service
		// model fixed at construction.
		this.handler = this.odata.createHandler(this.edm);
		this.handler.register(new ServerEntityCollectionProcessor(this));
		this.handler.register(new ServerEntityProcessor(this));
		this.handler.register(new ServerPrimitiveProcessor(this));
		setServerListener(serverListener);
		this.pcx=pcx;

	}

	@Override
	protected void service(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		try {
			if(logger.isDebugEnabled()){
			logger.debug("Received a request at URI "+req.getPathInfo()+" Method "+req.getMethod());
		}
		this.handler.process(req, resp);
		} catch (RuntimeException e) {
			throw new ServletException(e);
		}
	} 
	

	public ServerListener getServerListener() {
		return serverListener;
	}

	public void setServerListener(ServerListener serverListener) {
		this.serverListener = serverListener;
	}
}
