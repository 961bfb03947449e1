/*
 * Servlet that answers OData requests for one event source. GET, POST, PUT, DELETE and OPTIONS all
 * go through processRequest, which reads the EDM file named in the event source configuration
 * through the event source's class loader, builds service metadata from it and hands the request
 * to an Olingo handler. The handler carries two processors, one for entity collections and one for
 * single entities, and each is given this servlet and the event source context.
 */
package com.tibco.bw.palette.odata.server.runtime;

import com.tibco.bw.palette.odata.runtime.server.entityprocessor.ServerEntityCollectionProcessor;
import com.tibco.bw.palette.odata.runtime.server.entityprocessor.ServerEntityProcessor;
import com.tibco.bw.runtime.EventSourceContext;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.stream.XMLStreamException;

import org.apache.olingo.server.api.OData;
import org.apache.olingo.server.api.ODataHttpHandler;
import org.apache.olingo.server.api.ServiceMetadata;
import org.apache.olingo.server.core.MetadataParser;
import org.apache.olingo.server.core.ODataImpl;

public class ServerListenerServlet<N> extends HttpServlet{

	private static final long serialVersionUID = -4621053699713435884L;
	
	public static final String HTTP_METHOD_POST = "Post";
	public static final String HTTP_METHOD_GET = "Get";
	public static final String PUT_METHOD = "PUT";
	public static final String DELETE_METHOD = "DELETE";
	public static final String OPTIONS_METHOD = "OPTIONS";

	public static final String DEFAULT_CHARSET_NAME = "utf-8";
	
	/**
	 * Both references are set once by the constructor; the processors get them through the getters
	 * below.
	 */
	private EventSourceContext<N> serverListenerEventSourceContext = null;
	private ServerListenerEventSource<N> serverListenerEventSource = null;
	
	public ServerListenerServlet(EventSourceContext<N> eventSourceContext,	ServerListenerEventSource<N> serverListenerEventSource) {
		this.serverListenerEventSourceContext = eventSourceContext;
		this.serverListenerEventSource = serverListenerEventSource;
	}

	protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		processRequest(req, resp, HTTP_METHOD_GET);
	}

	/**
	 * Builds the service metadata from the configured EDM file and lets an
	 * OData handler process the request.
	 */
	private void processRequest(HttpServletRequest req, HttpServletResponse resp, String httpMethod) throws ServletException {
		
		try {
			// A new OData instance, metadata and handler are built for every request, so the EDM
			// file is read and parsed each time.
			ODataImpl odata = (ODataImpl) OData.newInstance();
			MetadataParser parser = new MetadataParser();
			// The path is resolved as a class loader resource, so it is relative to the event
			// source's class path, not the file system.
			InputStream is = serverListenerEventSourceContext.getClassLoader().getResourceAsStream(this.serverListenerEventSource.eventSourceConfig.getEdmFilePath());
			ServiceMetadata edm;
			// The reader closes the stream once the metadata is built, which happens before the
			// handler runs.
			try (Reader reader = new InputStreamReader(is, StandardCharsets.UTF_8)) {
				// The empty list means the metadata has no references to other services.
				edm = odata.createServiceMetadata(parser.buildEdmProvider(reader), Collections.emptyList());
			}
			System.out.println(this.serverListenerEventSource.eventSourceConfig.getEdmFilePath());
			
			final ODataHttpHandler handler = odata.createHandler(edm);
			handler.register(new ServerEntityCollectionProcessor<N>(this, this.serverListenerEventSourceContext));
			handler.register(new ServerEntityProcessor<N>(this, this.serverListenerEventSourceContext));
			
			// The handler routes the request to the registered processor that supports it and
			// writes the response.
			handler.process(req, resp);
		} catch (RuntimeException e) {
			// Runtime, XML and IO failures are all wrapped in ServletException so the servlet
			// container reports them.
			throw new ServletException(e);
		} catch (XMLStreamException e) {
			e.printStackTrace();
			throw new ServletException(e);
		} catch (IOException e) {
			throw new ServletException(e);
		}
	}
	

	protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		processRequest(req, resp, HTTP_METHOD_POST);
	}

	public EventSourceContext<N> getServerListenerEventSourceContext() {
		return serverListenerEventSourceContext;
	}
	
	public ServerListenerEventSource<N> getServerListenerEventSource() {
		return serverListenerEventSource;
	}
	
	@Override
	protected void doPut(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse) throws ServletException, IOException {
		processRequest(httpServletRequest, httpServletResponse, PUT_METHOD);
	}

	@Override
	protected void doDelete(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse) throws ServletException, IOException {
		processRequest(httpServletRequest, httpServletResponse, DELETE_METHOD);
	}

	@Override
	protected void doOptions(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse) throws ServletException, IOException {
		processRequest(httpServletRequest, httpServletResponse, OPTIONS_METHOD);
	}	
}
