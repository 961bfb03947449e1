/*
 * Sends HTTP requests to an agent's REST endpoints using JAX-RS with Jackson for JSON. It reads
 * and pushes app node status, pushes app node configuration and application instance status, and
 * reads agent info. Every request method either rebuilds the shared client field itself or
 * delegates to an overload that does, closing any earlier client first. That rebuild also sets the
 * scheme field, which the URI build right after it reads. Targets are made from host and port plus
 * the /bwi or /bw/v1 base path, then extended with one path segment per argument. Non-2xx
 * responses become a ClientException carrying the HTTP status, and other failures are mapped to
 * ClientException codes too.
 */
package com.tibco.bw.thor.management.client;

import com.tibco.bw.thor.management.model.node.AppNodeConfig;
import com.tibco.bw.thor.management.model.node.AppNodeRuntimeState;
import com.tibco.bw.thor.management.model.node.ApplicationRuntimeState;

import java.net.ConnectException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.ws.rs.ProcessingException;
import javax.ws.rs.client.ClientBuilder;
import javax.ws.rs.client.Entity;
import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriBuilder;
import javax.ws.rs.ext.RuntimeDelegate;

import org.glassfish.jersey.client.ClientConfig;
import org.glassfish.jersey.client.JerseyClientBuilder;
import org.glassfish.jersey.client.authentication.HttpAuthenticationFeature;
import org.glassfish.jersey.internal.RuntimeDelegateImpl;
import org.glassfish.jersey.jackson.JacksonFeature;
import org.glassfish.jersey.message.internal.MessageBodyProviderNotFoundException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AgentClient {

	/**
	 * Null until the first request method runs; each request replaces it, so it holds only the
	 * client built by the most recent request.
	 */
	private javax.ws.rs.client.Client client;
    /**
     * Base path used only by getAgentInfo.
     */
    private static final String apiPath = "/bw/v1";
    /**
     * Base path for the status and config endpoints.
     */
    private static final String bwiPath = "/bwi";

    private final String host;

    private final int port;

    /**
     * Optional; initClient registers authentication only when it is non-null and has a non-null
     * user, and initPlainClient ignores it.
     */
    private Credentials credentials;

    /**
     * A non-null context makes initClient build an HTTPS client; null means plain HTTP.
     */
    private SSLContext sslContext;

    /**
     * Written as a side effect of initClient or initPlainClient and read straight after for the
     * URI, so it is only meaningful once one of them has run.
     */
    private String scheme;

    
	/**
	 * Builds a fresh client for the next request: registers Jackson JSON support, closes the
	 * previous client, picks https or http from sslContext, and adds HTTP authentication.
	 */
	private void initClient() {
        ClientConfig config = new ClientConfig();
        config.register(JacksonFeature.class);
        if (this.client != null) {
            this.client.close();
        }
        // The scheme is chosen together with the client so the URI built next matches how the
        // client connects.
        if (sslContext != null) {
            scheme = "https";
            this.client = ClientBuilder.newBuilder().sslContext(sslContext).withConfig(config).build();
        } else {
            scheme = "http";
            this.client = ClientBuilder.newBuilder().withConfig(config).build();
        }
        if ((credentials != null) && (credentials.getUser() != null)) {
            HttpAuthenticationFeature feature;
            // Digest is used only when getAuth() equals DIGEST ignoring case; any other value,
            // including the default BASIC, gives basic auth.
            if ("DIGEST".equalsIgnoreCase(credentials.getAuth())) {
                feature = HttpAuthenticationFeature.digest(credentials.getUser(), credentials.getPassword());
            } else {
                feature = HttpAuthenticationFeature.basic(credentials.getUser(), credentials.getPassword());
            }
            this.client.register(feature);
        }
    }   
	
	
	/**
	 * This is used to set the client to non SSL ...
	 */
	private void initPlainClient() {
        ClientConfig config = new ClientConfig();
        config.register(JacksonFeature.class);
        
        scheme = "http";
        if (this.client != null) {
            this.client.close();
        }
          // Unlike initClient, no SSL context and no authentication are attached here.
          this.client = JerseyClientBuilder.createClient(config);
        
    }   
	
	/**
	 * Only validates host and port; no client is built until a request method runs.
	 */
	public AgentClient(String host, String port) {
        if (host == null) {
            throw new IllegalArgumentException("host must not be null");
        }
        // The port must parse to 1..65535: "8080" passes, "0" or "70000" throw
        // IllegalArgumentException, and "abc" throws NumberFormatException from parseInt.
        int thePort = Integer.parseInt(port);;
        if ((thePort <= 0) | (thePort > 65535)) {
            throw new IllegalArgumentException("invalid port number");
        }
        this.host = host;
        this.port = thePort;
    }

	
	
    /**
     * Same checks as the two-argument constructor; the context switches every initClient-based
     * request to HTTPS, but not setApplicaionStatus.
     */
    public AgentClient(String host, String port, SSLContext sslContext) {
        if (host == null) {
            throw new IllegalArgumentException("host must not be null");
        }
        int thePort = Integer.parseInt(port);;
        if ((thePort <= 0) | (thePort > 65535)) {
            throw new IllegalArgumentException("invalid port number");
        }
        this.host = host;
        this.port = thePort;
        this.sslContext = sslContext;
    }

    /**
     * Credentials are applied by initClient; with no SSL context they are sent over plain http.
     */
    public AgentClient(String host, String port, Credentials credentials) {
        if (host == null) {
            throw new IllegalArgumentException("host must not be null");
        }
        int thePort = Integer.parseInt(port);;
        if ((thePort <= 0) | (thePort > 65535)) {
            throw new IllegalArgumentException("invalid port number");
        }
        this.host = host;
        this.port = thePort;
        this.credentials = credentials;
    }

    /**
     * Combines HTTPS and authentication for the requests that go through initClient.
     */
    public AgentClient(String host, String port, Credentials credentials, SSLContext sslContext) {
        if (host == null) {
            throw new IllegalArgumentException("host must not be null");
        }
        int thePort = Integer.parseInt(port);;
        if ((thePort <= 0) | (thePort > 65535)) {
            throw new IllegalArgumentException("invalid port number");
        }
        this.host = host;
        this.port = thePort;
        this.credentials = credentials;
        this.sslContext = sslContext;
    }

    /**
     * Closes the client. This should be called when you are done sending requests.
     */
    public void close() {
        // Later request methods build a new client, so the object stays usable after this call.
        this.client.close();
    }

    /**
     * Fetches the node's runtime state with GET and flattens it into a map keyed name, state and
     * configState, adding details only when present, so a missing details key means none were
     * sent.
     */
    public Map<String, Object> getAppNodeStatus(String domainName, String appSpaceName, String appNodeName)
            throws ClientException {
    	
    	
    	 
        initClient();
 	   URI uri = UriBuilder.fromPath(bwiPath)
  	          .scheme(this.scheme)
  	          .host(host)
  	          .port(port).build();
       WebTarget target = this.client.target(uri);
        try {
            Response response = target.path("/appnodestatus").path(domainName).path(appSpaceName).path(appNodeName).request().get();
            // Any non-2xx family, redirects included, is thrown with the server's code and reason
            // phrase and no cause.
            if (!response.getStatusInfo().getFamily().equals(Response.Status.Family.SUCCESSFUL)) {
                throw new ClientException(response.getStatus(), response.getStatusInfo().getReasonPhrase(), null);
            }
            AppNodeRuntimeState status = response.readEntity(AppNodeRuntimeState.class);
            Map<String, Object> result = new HashMap();
            result.put("name", status.getName());
            result.put("state", status.getState());
            result.put("configState", status.getConfigState());
            if (status.getDetails() != null) {
                result.put("details", status.getDetails());
            }
            return result;
        } catch (ClientException e) {
            // Rethrown unchanged so the catch-all below does not rewrap the status error as a 500.
            throw e;
        } catch (ProcessingException e) {
            // Transport and entity-reading failures are converted by
            // Client.getConnectionException.
            throw Client.getConnectionException(e);
        } catch (Exception e) {
            // Any other exception becomes a 500 with the original as cause.
            throw new ClientException(Response.Status.INTERNAL_SERVER_ERROR.getStatusCode(), e.getMessage(), e);
        }
    }

    /**
     * Converts the map form produced by getAppNodeStatus back into AppNodeRuntimeState and posts
     * it through the typed overload. The map must be non-null, state and configState must be
     * Strings, and details must be a String[] if present, or a cast fails before any request. The
     * name comes from the argument, not from the map's name key.
     */
    public void setAppNodeStatus(String domainName, String appSpaceName, String appNodeName,Map<String, Object> status) throws ClientException {
    	
    	AppNodeRuntimeState appNodeRuntimeState = new AppNodeRuntimeState();
    	appNodeRuntimeState.setName(appNodeName);
    	appNodeRuntimeState.setState((String)status.get("state"));
    	appNodeRuntimeState.setConfigState((String)status.get("configState"));
    	if(status.containsKey("details"))
    			appNodeRuntimeState.setDetails((String[])status.get("details"));
    	
    	setAppNodeStatus(domainName,appSpaceName, appNodeName, appNodeRuntimeState);
        
	}
    
    /**
     * Posts the application runtime state to the agent over a plain (non SSL) client.
     * 
     * @param domainName
     * @param appSpaceName
     * @param appNodeName
     * @param status
     * @throws ClientException
     * @throws URISyntaxException 
     */
    public void setApplicaionStatus(String domainName, String appSpaceName, String appNodeName, ApplicationRuntimeState  status) throws ClientException, URISyntaxException {
       
        // A null status is rejected as 400 before any client is built or connection made.
        if (status == null) {
            throw new ClientException(Response.Status.BAD_REQUEST.getStatusCode(), "status argument cannot be null", null);
        }
        
        // Uses a plain client, so this request ignores the SSL context and credentials and resets
        // scheme to http.
        initPlainClient();
        
        // Note : Using a different URI
        URI uri = new URI (this.scheme+"://"+host+":"+port+bwiPath);
        
        
         // Sets Jersey's RuntimeDelegate as the JVM-wide JAX-RS delegate before targets are built,
         // which affects every JAX-RS user in the process.
         RuntimeDelegate.setInstance(new RuntimeDelegateImpl());

        WebTarget target = this.client.target(uri);
        try {
        	// Logs at debug level before and after the post, with the status's state, name and
        	// version.
        	Logger logger = LoggerFactory.getLogger(this.getClass().getName());
            logger.debug("Posting AgentClient Application State Change Event before response :"+status.getState()+
            		"  "+status.getName()+ "  "+status.getVersion()+"  "+ domainName+ "   "+ appSpaceName+"   "+appNodeName);
            // Posts JSON to /bwi/appinstancestatus/{domain}/{appSpace}/{appNode}/{appName}, where
            // the last segment is the status's own name. A null segment makes path() throw, which
            // the catch-all turns into a 500.
            Response response = target.path("/appinstancestatus").path(domainName).path(appSpaceName).path(appNodeName).path(status.getName()).request().post(Entity.entity(status, MediaType.APPLICATION_JSON_TYPE));
        	logger.debug("Posting AgentClient Application State Change Event after response :"+status.getState()
            		+"  "+status.getName()+ "  "+status.getVersion() + "   "+ response.getStatusInfo() +"   " +response.getStatusInfo().getFamily().toString());
            // The body is not needed, so the response is closed before the check; status info
            // stays readable after close.
            response.close();
            
            if (!response.getStatusInfo().getFamily().equals(Response.Status.Family.SUCCESSFUL)) {
                throw new ClientException(response.getStatus(), response.getStatusInfo().getReasonPhrase(), null);
            }
         } catch (ClientException e) {
            throw e;
        } catch (javax.ws.rs.ProcessingException e) {
            // Mapped here rather than delegated: a ConnectException cause, an
            // IllegalStateException cause or a missing JSON body provider each give 503, and any
            // other processing failure gives 500.
            if (e.getCause() instanceof ConnectException) {
                throw new ClientException(Response.Status.SERVICE_UNAVAILABLE.getStatusCode(), e.getCause().getMessage(), e.getCause());
            }
            if (e.getCause() instanceof IllegalStateException) {
                throw new ClientException(Response.Status.SERVICE_UNAVAILABLE.getStatusCode(), e.getCause().getMessage(), e.getCause());
            }
            if (e instanceof MessageBodyProviderNotFoundException) {
                throw new ClientException(Response.Status.SERVICE_UNAVAILABLE.getStatusCode(), e.getMessage(), e.getCause());
            }
            throw new ClientException(Response.Status.INTERNAL_SERVER_ERROR.getStatusCode(), e.getMessage(), e);
        } catch (Exception e) {
            throw new ClientException(Response.Status.INTERNAL_SERVER_ERROR.getStatusCode(), e.getMessage(), e);
        }
    	
	}
    
    
    /**
     * Posts the node state as JSON to the same path getAppNodeStatus reads with GET. Unlike
     * setApplicaionStatus it goes through initClient, so SSL and credentials apply.
     */
    public void setAppNodeStatus(String domainName, String appSpaceName, String appNodeName,  AppNodeRuntimeState status) throws ClientException {
       
        if (status == null) {
            throw new ClientException(Response.Status.BAD_REQUEST.getStatusCode(), "status argument cannot be null", null);
        }
        initClient();
    	 URI uri = UriBuilder.fromPath(bwiPath)
   	          .scheme(this.scheme)
   	          .host(host)
   	          .port(port).build();
       
        WebTarget target = this.client.target(uri);
        try {
            Response response = target.path("/appnodestatus").path(domainName).path(appSpaceName).path(appNodeName).request().post(Entity.entity(status, MediaType.APPLICATION_JSON_TYPE));
            response.close();
            if (!response.getStatusInfo().getFamily().equals(Response.Status.Family.SUCCESSFUL)) {
                throw new ClientException(response.getStatus(), response.getStatusInfo().getReasonPhrase(), null);
            }
         } catch (ClientException e) {
            throw e;
        } catch (ProcessingException e) {
            throw Client.getConnectionException(e);
        } catch (Exception e) {
            throw new ClientException(Response.Status.INTERNAL_SERVER_ERROR.getStatusCode(), e.getMessage(), e);
        }
    }


    /**
     * Builds an AppNodeConfig from the name arguments and four maps read from config under
     * traFileProperties, appspaceTraFileProperties, defaultTraFileProperties and properties.
     * Absent keys give null maps, and a non-Map value fails at its cast. config must be non-null.
     */
    public void setAppNodeConfig(String domainName, String appSpaceName, String appNodeName,Map<String, Object> config) throws ClientException
    {
    	AppNodeConfig appNodeConfig = new AppNodeConfig();
    	appNodeConfig.setName(appNodeName);
    	appNodeConfig.setAppSpaceName(appSpaceName);
    	appNodeConfig.setDomainName(domainName);
    	appNodeConfig.setTraFileProperties((Map)config.get("traFileProperties"));
    	appNodeConfig.setAppSpaceTraFileProperties((Map)config.get("appspaceTraFileProperties"));
    	appNodeConfig.setDefaultTraFileProperties((Map)config.get("defaultTraFileProperties"));
    	appNodeConfig.setProperties((Map)config.get("properties"));
    	setAppNodeConfig(domainName, appSpaceName, appNodeName, appNodeConfig);
    }
    
    /**
     * A null config is rejected as 400 before any connection; the POST to
     * /bwi/appnodeconfig/{domain}/{appSpace}/{appNode} maps errors like the typed
     * setAppNodeStatus.
     */
    public void setAppNodeConfig(String domainName, String appSpaceName, String appNodeName, AppNodeConfig config) throws ClientException
    {
        if (config == null) {
            throw new ClientException(Response.Status.BAD_REQUEST.getStatusCode(), "config argument cannot be null", null);
        }
        initClient();
     	URI uri = UriBuilder.fromPath(bwiPath)
     	          .scheme(this.scheme)
     	          .host(host)
     	          .port(port).build();
         WebTarget target = this.client.target(uri);
        
        try {
            Response response = target.path("/appnodeconfig").path(domainName).path(appSpaceName).path(appNodeName).request().post(Entity.entity(config, MediaType.APPLICATION_JSON_TYPE));
            response.close();
            if (!response.getStatusInfo().getFamily().equals(Response.Status.Family.SUCCESSFUL)) {
                throw new ClientException(response.getStatus(), response.getStatusInfo().getReasonPhrase(), null);
            }
         } catch (ClientException e) {
        	 
            throw e;
         } catch (javax.ws.rs.ProcessingException e) {
            throw Client.getConnectionException(e);
        } catch (Exception e) {
            throw new ClientException(Response.Status.INTERNAL_SERVER_ERROR.getStatusCode(), e.getMessage(), e);
        }
        
    }
    
    /**
     * Reads GET /bw/v1/agents/info and returns a copy of the first array element. The body is read
     * as a raw List, so Jackson yields maps for JSON objects, and any elements after the first are
     * dropped.
     */
    public Map<String,Object> getAgentInfo() throws ClientException {
	     initClient();
	     URI uri = UriBuilder.fromPath(apiPath)
		          .scheme(this.scheme)
		          .host(host)
		          .port(port).build();
	     WebTarget target = this.client.target(uri);
	     try {
	        Response response = target.path("/agents").path("info").request().get();
	        if (!response.getStatusInfo().getFamily().equals(Response.Status.Family.SUCCESSFUL)) {
	        throw new ClientException(response.getStatus(), response.getStatusInfo().getReasonPhrase(), null);
	        } 
	       List<Map<String, Object>> list = response.readEntity(List.class);
	       Map<String, Object> result = new HashMap();
	         if ((list != null) && (list.size() > 0))
	         {
	           // If the first element is not a JSON object, the cast fails and the catch-all turns
	           // it into a 500.
	           Map<String, Object> map = (Map)list.iterator().next();
	              result.putAll(map);
	         } else {
	           // Thrown inside the try, this 404 passes through the ClientException rethrow
	           // instead of becoming a 500.
	           throw new ClientException(404, "No AgentInfo found", null);
	               }
	         return result;
	           } catch (ClientException e) {
	         throw e;
	      } catch (ProcessingException e) {
	        throw Client.getConnectionException(e);
	      } catch (Exception e) {
	        throw new ClientException(500, e.getMessage(), e);
	            }
	    }

}
