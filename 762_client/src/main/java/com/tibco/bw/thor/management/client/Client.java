/*
 * Client for a node's HTTP management API. Each request method builds a URL from the instance's
 * host and port, usually sends one JSON request through a Jersey client shared by all instances,
 * and turns the reply into maps, lists, primitives or model objects. The shared client and its
 * read timeout are static, and a constructor can raise that timeout but never lower it, so
 * creating one instance changes request timing for every other. Failures follow one scheme: a
 * non-2xx status becomes a ClientException with the HTTP status and reason phrase, and transport
 * failures go through getConnectionException to 503 or 500. Any other exception becomes 500. Many
 * of the calls that change node state add a "login" header when the instance has a login. The
 * execution-statistics calls pick one of two URL families with the isServerStatistics flag,
 * through basePath, appPath and statisticsPath.
 */
package com.tibco.bw.thor.management.client;

import com.tibco.bw.thor.management.client.model.ProcessInstanceOperationInfo;
import com.tibco.bw.thor.management.client.model.ProcessInstanceOperationInfoList;
import com.tibco.bw.thor.management.model.domain.SystemProcessInfo;
import com.tibco.bw.thor.management.model.domain.Version;
import com.tibco.bw.thor.management.model.node.ActivityInfo;
import com.tibco.bw.thor.management.model.node.ActivityInfoList;
import com.tibco.bw.thor.management.model.node.AppNodeConfig;
import com.tibco.bw.thor.management.model.node.AppNodeRuntimeState;
import com.tibco.bw.thor.management.model.node.ApplicationRuntimeState;
import com.tibco.bw.thor.management.model.node.ApplicationRuntimeStateList;
import com.tibco.bw.thor.management.model.node.BWEngineInfo;
import com.tibco.bw.thor.management.model.node.BundleID;
import com.tibco.bw.thor.management.model.node.BundleState;
import com.tibco.bw.thor.management.model.node.ComponentRuntimeState;
import com.tibco.bw.thor.management.model.node.ConfigProps;
import com.tibco.bw.thor.management.model.node.ConsoleConfig;
import com.tibco.bw.thor.management.model.node.Dependency;
import com.tibco.bw.thor.management.model.node.Endpoint;
import com.tibco.bw.thor.management.model.node.LibraryRuntimeState;
import com.tibco.bw.thor.management.model.node.LibraryRuntimeStateList;
import com.tibco.bw.thor.management.model.node.ModuleInfo;
import com.tibco.bw.thor.management.model.node.ProcessInfo;
import com.tibco.bw.thor.management.model.node.ProcessInfoList;
import com.tibco.bw.thor.management.model.node.ProcessInstanceInfo;
import com.tibco.bw.thor.management.model.node.ProcessInstanceInfoList;

import java.io.File;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.ws.rs.ProcessingException;
import javax.ws.rs.client.ClientBuilder;
import javax.ws.rs.client.Entity;
import javax.ws.rs.client.Invocation.Builder;
import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.Status;
import javax.ws.rs.core.UriBuilder;

import org.codehaus.jettison.json.JSONArray;
import org.glassfish.jersey.client.ClientConfig;
import org.glassfish.jersey.client.ClientProperties;
import org.glassfish.jersey.jackson.JacksonFeature;
import org.glassfish.jersey.message.internal.MessageBodyProviderNotFoundException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Each instance binds one node address (host and port) and an optional login. The HTTP client and
 * read timeout behind it are static, so instances differ only in the URL and login header they
 * send. Request methods keep no state between calls apart from that shared client.
 */
public class Client {
	/**
	 * Base path for most endpoints. basePath also returns it when isServerStatistics is true, so
	 * the server-statistics family and the plain endpoints share the "/bw" prefix.
	 */
	private static final String rootPath = "/bw";
	/**
	 * Shared by every instance and read at each request. When a constructor replaces it, requests
	 * from instances created earlier also use the new client and its timeout.
	 */
	private static javax.ws.rs.client.Client jerseyClient;
	/**
	 * Used only at debug level: for timing install, uninstall, start and stop, and for noting the
	 * timeout that state queries wait for.
	 */
	private static final Logger logger = LoggerFactory.getLogger("bw.perf.client");
	/**
	 * Never null after construction, because the three-argument constructor rejects a null host
	 * before assigning it.
	 */
	private final String host;
	/**
	 * Always in 1..65535 after construction.
	 */
	private final int port;
	/**
	 * May be null. In that case the methods that support it send no "login" header at all, rather
	 * than an empty one.
	 */
	private final String login;
	/**
	 * Sent as the activityname query parameter by
	 * processExecutionStatisticsCollectionEnabledForApp. That is the only process-level query here
	 * that carries an activityname.
	 */
	public static final String DEFAULT_VALUE="defaultValue";
	/**
	 * In milliseconds. It starts at 40000, the static block copies it into the client config, and
	 * afterwards only the four-argument constructor changes it, and only upward.
	 */
	private static int readTimeout = 40000;
	public static final String REMOTE_REQUEST_TIMEOUT = "bw.agent.technology.requestTimeout";
	/**
	 * Chooses the URL root for the execution-statistics methods: true gives "/bw" (the same as
	 * rootPath) and false gives "/bwm".
	 */
	private String basePath(boolean isServerStatistics) {
		if (!isServerStatistics) {
			return "/bwm";
		}
		return rootPath;
	}
	/**
	 * Callers append "executionstat", giving "/statistics.json/executionstat" for true and
	 * "/monitor.json/executionstat" for false. The node-wide statistics variants use it.
	 */
	private String statisticsPath(boolean isServerStatistics) {
		if (!isServerStatistics) {
			return "/monitor.json/";
			}
		 return "/statistics.json/";
		}
	
	/**
	 * Per-application counterpart of statisticsPath. For false both return "/monitor.json/", so
	 * per-app and node-wide monitor requests differ only in the app name and version segments
	 * added after it.
	 */
	private String appPath(boolean isServerStatistics) {
		if (!isServerStatistics) {
			return "/monitor.json/";
			}
		return "/app.json/";
		}
	
	static {
		// Runs once when the class loads, before any constructor. Even before any timeout argument
		// is applied, the client therefore has a 10000 ms connect timeout and a 40000 ms read
		// timeout.
		ClientConfig config = new ClientConfig();
		config.property(ClientProperties.CONNECT_TIMEOUT, 10000);
		config.property(ClientProperties.READ_TIMEOUT, readTimeout);
		// Jackson lets readEntity turn JSON replies into the model classes, maps, lists and
		// primitives used below. It also lets Entity.entity serialize the map and list payloads.
		config.register(JacksonFeature.class);
		jerseyClient = ClientBuilder.newClient(config);
	}

	/**
	 * Uses a 60000 ms caller timeout and no login. The four-argument constructor turns that
	 * timeout into the shared read timeout.
	 */
	public Client(String host, String port) {
		this(host, port, null, 60000);

	}
	/**
	 * Same as the two-argument form but with a caller-chosen timeout. A value whose reduced form
	 * is not above the current read timeout leaves the shared client untouched.
	 */
	public Client(String host, String port,int timeOutInMilliSeconds) {
		this(host, port, null, timeOutInMilliSeconds);
	}

	public Client(String host, String port,String login,int timeOutInMilliSeconds) {
		// Validation runs first, so a null host or a bad port throws before the shared timeout or
		// client can change.
		this(host, port, login);	
		// The read timeout only ever grows. A timeout whose reduced value is at or below the
		// current readTimeout leaves it as it is, and once raised it stays raised for the life of
		// the class.
		// Keeps 10% headroom below the caller's timeout, so the HTTP read gives up before the
		// caller's own deadline. For the default 60000 ms this gives 60000 - 6000 = 54000 ms.
		// A later call with 50000 then changes nothing, because 45000 is not above 54000.
		int reducedTimeout = timeOutInMilliSeconds - (int)((float) timeOutInMilliSeconds * 0.10f);
		if (reducedTimeout > readTimeout) {
			readTimeout = reducedTimeout;
			// The current configuration is reused, so the connect timeout and the Jackson
			// registration carry over. Only READ_TIMEOUT is overwritten before a fresh client is
			// built and stored in the static field.
			ClientConfig config = (ClientConfig) jerseyClient.getConfiguration();
			config.property(ClientProperties.READ_TIMEOUT, readTimeout);
			jerseyClient = ClientBuilder.newClient(config);
		}
	}
	/**
	 * Performs the argument checks for every constructor path. For example, port "8080" is
	 * accepted and "0" or "65536" give IllegalArgumentException. "abc" or null make
	 * Integer.parseInt throw NumberFormatException. The host string is checked only for null.
	 */
	public Client(String host, String port, String login) {
		if (host == null) {
			throw new IllegalArgumentException("host must not be null");
		}
		int portNumber = Integer.parseInt(port);
		// Uses the non-short-circuit |, so both comparisons are always evaluated; the outcome is
		// the same as with ||.
		if (((portNumber <= 0) | (portNumber > 65535))) {
			throw new IllegalArgumentException("invalid port number");
		}
		this.host = host;
		this.port = portNumber;
		this.login = login;

	}

	/**
	 * Closes the static client shared by every instance, not a per-instance resource. JAX-RS
	 * clients refuse new targets once closed, so later requests from any instance fail. That lasts
	 * until a constructor replaces the client, which happens only when it raises the read timeout.
	 */
	public void close() {

		jerseyClient.close();

	}
	
	/**
	 * Reads the node's runtime state from GET /bw/framework.json/state and copies seven fields
	 * into a new map under fixed keys. Those seven keys are always present, possibly with null
	 * values. "details" is added only when the server sent one, so callers should test for the key
	 * rather than for a null value.
	 */
	public Map<String,Object> getAppNodeState() throws ClientException{
		
		URI schemeSpecificPart = UriBuilder.fromPath(rootPath).scheme("http").host(host).port(port).build();

		WebTarget target = jerseyClient.target(schemeSpecificPart);
		try {
		
			Response response = target.path("framework.json/state")
					.request(MediaType.APPLICATION_JSON_TYPE).get();
			
			// Any status outside 2xx is an error. The response is closed to release its
			// connection, then a ClientException carries the HTTP status and reason phrase, for
			// example 404 and "Not Found".
			if(!response.getStatusInfo().getFamily().equals(Status.Family.SUCCESSFUL))
			{
				 response.close();
				 throw new ClientException(response.getStatus(),response.getStatusInfo().getReasonPhrase(), null);
			}
			else
			{
				// Jackson maps the JSON reply onto the model here. A reply that does not fit the
				// model surfaces either through the ProcessingException branch or the generic one.
				AppNodeRuntimeState appNodeState = response.readEntity(AppNodeRuntimeState.class);
				
				Map<String,Object> appNodeStateInfo = new HashMap<String, Object>();
				appNodeStateInfo.put("name",appNodeState.getName());
				appNodeStateInfo.put("state", appNodeState.getState());
				appNodeStateInfo.put("configState", appNodeState.getConfigState());
				appNodeStateInfo.put("domain", appNodeState.getDomain());
				appNodeStateInfo.put("appspace", appNodeState.getAppspace());
				appNodeStateInfo.put("pid", appNodeState.getPid());
				appNodeStateInfo.put("uptime", appNodeState.getUptime());
				
				if(appNodeState.getDetails()!=null)
				appNodeStateInfo.put("details",appNodeState.getDetails());
				
				return appNodeStateInfo;
			}
			
		} catch(ClientException e){
			// Rethrown untouched, so the status chosen above reaches the caller instead of being
			// replaced by the generic 500 mapping below.
			throw e;
		}catch (ProcessingException e) {
			// Transport failures are classified by getConnectionException; for example, a refused
			// connection becomes 503.
			throw getConnectionException(e);
		}catch (Exception e) {
			// Anything else, such as a failure while copying fields, becomes 500 with the
			// exception's message, and the exception is attached as the cause.
			throw new ClientException(500,e.getMessage(),e);
		}
		
	}
	
	/**
	 * Reads process and memory figures from GET /bw/framework.json/info and copies all twelve
	 * SystemProcessInfo fields into a flat map. Every key is always present, holding whatever
	 * value the model returned, including null.
	 */
	public Map<String,Object> getAppNodeInfo() throws ClientException{
		
		URI schemeSpecificPart = UriBuilder.fromPath(rootPath).scheme("http").host(host).port(port).build();

		WebTarget target = jerseyClient.target(schemeSpecificPart);
		try {
		
			Response response = target.path("framework.json/info")
					.request(MediaType.APPLICATION_JSON_TYPE).get();
			
			if(!response.getStatusInfo().getFamily().equals(Status.Family.SUCCESSFUL))
			{
				 response.close();
				 throw new ClientException(response.getStatus(),response.getStatusInfo().getReasonPhrase(), null);
			}
			else
			{
				SystemProcessInfo sysInfo = response.readEntity(SystemProcessInfo.class);
				
				Map<String,Object> sysInfoMap = new HashMap<String, Object>();
				sysInfoMap.put("systemProcessId",sysInfo.getSystemProcessId());
				sysInfoMap.put("activeThreadCount", sysInfo.getActiveThreadCount());
				sysInfoMap.put("totalMemoryInBytes", sysInfo.getTotalMemoryInBytes());
				sysInfoMap.put("freeMemoryInBytes", sysInfo.getFreeMemoryInBytes());
				sysInfoMap.put("usedMemoryInBytes", sysInfo.getUsedMemoryInBytes());
				sysInfoMap.put("percentMemoryUsed", sysInfo.getPercentMemoryUsed());
				sysInfoMap.put("percentCpuUsed", sysInfo.getPercentCpuUsed());
				sysInfoMap.put("upSince",sysInfo.getUpSince());
				sysInfoMap.put("totalHeapMemoryInBytes",sysInfo.getTotalHeapMemoryInBytes());
				sysInfoMap.put("freeHeapMemoryInBytes",sysInfo.getFreeHeapMemoryInBytes());
				sysInfoMap.put("usedHeapMemoryInBytes",sysInfo.getUsedHeapMemoryInBytes());
				sysInfoMap.put("maxHeapMemoryInBytes",sysInfo.getMaxHeapMemoryInBytes());
				return sysInfoMap;
			}
			
		} catch(ClientException e){
			throw e;
		}catch (ProcessingException e) {
			throw getConnectionException(e);
		}catch (Exception e) {
			throw new ClientException(500,e.getMessage(),e);
		}
		
	}

	/**
	 * Turns on the engine debugger with POST /bw/bwengine.json/debug and no body, passing
	 * interface, port and engine name as query parameters. A null or blank port is rejected with
	 * 400 before any request is made. A null or blank interface becomes 127.0.0.1. A null engine
	 * name becomes "", so the engineName parameter is always sent, as an empty value in that case.
	 */
	public void enableBWEngineDebugger(String debuggerInterface, String port,
			String engineName) throws ClientException {
		if(port == null || port.trim().isEmpty()) {
			throw new ClientException(400, "Debugger port number is not provided", null);
		}
		if(debuggerInterface == null || debuggerInterface.trim().isEmpty()) {
			debuggerInterface="127.0.0.1";
		}
		
		if(engineName == null) {
			engineName="";
		}
		
		
		// this.port is required here because the parameter named port, the debugger port string,
		// shadows the field.
		URI schemeSpecificPart = UriBuilder.fromPath(rootPath).scheme("http").host(host).port(this.port).build();

		WebTarget target = jerseyClient.target(schemeSpecificPart);
		try {
		
			Response response = target.path("bwengine.json").path("debug").queryParam("interface", debuggerInterface).queryParam("port",port).queryParam("engineName",engineName)
					.request(MediaType.APPLICATION_JSON_TYPE).post(null);
			
			if(!response.getStatusInfo().getFamily().equals(Status.Family.SUCCESSFUL))
			{
				// For 4xx replies the body text is read and used as the exception message, so the
				// server's own explanation reaches the caller. Other failures carry only the
				// reason phrase.
				if(response.getStatusInfo().getFamily().equals(Status.Family.CLIENT_ERROR)) {
					String reason = response.readEntity(String.class);
					throw new ClientException(response.getStatus(),reason, null);
				}
				response.close();
				throw new ClientException(response.getStatus(),response.getStatusInfo().getReasonPhrase(), null);
			}
			
		} catch(ClientException e){
			throw e;
		}catch (ProcessingException e) {
			throw getConnectionException(e);
		} catch (Exception e) {
			throw new ClientException(500,e.getMessage(),e);
		}
		
	}
	
	/**
	 * Turns the debugger off with DELETE /bw/bwengine.json/debug. As in the enable call, a null
	 * engine name is sent as an empty engineName parameter.
	 */
	public void disableBWEngineDebugger(String engineName) throws ClientException {
		if(engineName == null) {
			engineName="";
		}
  
  
		URI schemeSpecificPart = UriBuilder.fromPath(rootPath).scheme("http").host(host).port(this.port).build();

		WebTarget target = jerseyClient.target(schemeSpecificPart);
		try {
		
			Response response = target.path("bwengine.json").path("debug").queryParam("engineName",engineName)
					.request(MediaType.APPLICATION_JSON_TYPE).delete();
			
			if(!response.getStatusInfo().getFamily().equals(Status.Family.SUCCESSFUL))
			{
				response.close();
				throw new ClientException(response.getStatus(),response.getStatusInfo().getReasonPhrase(), null);
			}
			
		} catch(ClientException e){
			throw e;
		}catch (ProcessingException e) {
			throw getConnectionException(e);
		}catch (Exception e) {
			throw new ClientException(500,e.getMessage(),e);
		}
		
	}
	
	/**
	 * Reads engine details from GET /bw/bwengine.json/ and copies thirteen BWEngineInfo fields
	 * into a map. All thirteen keys are always present, including the debugger port and interface
	 * even when they hold null.
	 */
	public Map<String,Object> getBWEngineInfo() throws ClientException {
		  
		URI schemeSpecificPart = UriBuilder.fromPath(rootPath).scheme("http").host(host).port(this.port).build();

		WebTarget target = jerseyClient.target(schemeSpecificPart);
		try {
		
			Response response = target.path("bwengine.json/").request(MediaType.APPLICATION_JSON_TYPE).get();
					
			
			if(!response.getStatusInfo().getFamily().equals(Status.Family.SUCCESSFUL))
			{
				 response.close();
				 throw new ClientException(response.getStatus(),response.getStatusInfo().getReasonPhrase(), null);
			}
			else
			{
				BWEngineInfo appNodeState = response.readEntity(BWEngineInfo.class);
				
				Map<String,Object> appNodeStateInfo = new HashMap<String, Object>();
				appNodeStateInfo.put("engineName",appNodeState.getEngineName());
				appNodeStateInfo.put("engineThreadCount", appNodeState.getEngineThreadCount());
				appNodeStateInfo.put("engineStepCount", appNodeState.getEngineStepCount());
				appNodeStateInfo.put("appNodeName", appNodeState.getAppNodeName());
				appNodeStateInfo.put("appSpaceName", appNodeState.getAppSpaceName());
				appNodeStateInfo.put("domainName", appNodeState.getDomainName());
				appNodeStateInfo.put("debuggerPort", appNodeState.getDebuggerPort());
				appNodeStateInfo.put("debuggerInterface", appNodeState.getDebuggerInterface());
				appNodeStateInfo.put("persistenceMode", appNodeState.getPersistenceMode());
				appNodeStateInfo.put("groupName",appNodeState.getGroupName());
				appNodeStateInfo.put("groupProviderTechnology",appNodeState.getGroupProviderTechnology());
				appNodeStateInfo.put("engineState", appNodeState.getEngineState());
				appNodeStateInfo.put("errors", appNodeState.getErrors());
				
				return appNodeStateInfo;
				
			}
			
			
		} catch(ClientException e){
			throw e;
		}catch (ProcessingException e) {
			throw getConnectionException(e);
		}catch (Exception e) {
			throw new ClientException(500,e.getMessage(),e);
		}

		
	}
	
    /**
     * Convenience form. The three-argument method turns the null engine name into "", so the
     * request still carries an empty engineName parameter.
     */
    public void enableBWEngineDebugger(String debuggerInterface, String port) throws ClientException {
		enableBWEngineDebugger(debuggerInterface, port,null);
	}
	
	/**
	 * Convenience form. The one-argument method turns the null into an empty engineName parameter.
	 */
	public void disableBWEngineDebugger() throws ClientException {
		disableBWEngineDebugger(null);
	}

	/**
	 * Reads the node configuration from GET /bw/config.json. The three *TraFileProperties sets and
	 * the general properties are stored under separate keys, not merged, so callers must decide
	 * precedence themselves.
	 */
	public Map<String,Object> getAppNodeConfiguration() throws ClientException{

		URI schemeSpecificPart = UriBuilder.fromPath(rootPath).scheme("http").host(host).port(port).build();

		WebTarget target = jerseyClient.target(schemeSpecificPart);
		try {
		
			Response response = target.path("config.json").request(MediaType.APPLICATION_JSON_TYPE).get();
			
			if(!response.getStatusInfo().getFamily().equals(Status.Family.SUCCESSFUL))
			{
				 response.close();
				 throw new ClientException(response.getStatus(),response.getStatusInfo().getReasonPhrase(), null);
			}
			else
			{
				AppNodeConfig appNodeConfig = response.readEntity(AppNodeConfig.class);
				
				Map<String,Object> appNodeConfigInfo = new HashMap<String, Object>();
				appNodeConfigInfo.put("name",appNodeConfig.getName());
				appNodeConfigInfo.put("domain", appNodeConfig.getDomainName());
				appNodeConfigInfo.put("appspace", appNodeConfig.getAppSpaceName());
				appNodeConfigInfo.put("traFileProperties", appNodeConfig.getTraFileProperties());
				appNodeConfigInfo.put("appspaceTraFileProperties", appNodeConfig.getAppSpaceTraFileProperties());
				appNodeConfigInfo.put("defaultTraFileProperties", appNodeConfig.getDefaultTraFileProperties());
				appNodeConfigInfo.put("properties", appNodeConfig.getProperties());
				return appNodeConfigInfo;
			}
			
		} catch(ClientException e){
			throw e;
		}catch (ProcessingException e) {
			throw getConnectionException(e);
		}catch (Exception e) {
			throw new ClientException(500,e.getMessage(),e);
		}
	
	}
	
	/**
	 * Fetches a thread dump with GET /bw/tdump.json and returns the reply body as one string,
	 * without parsing. No login header is sent.
	 */
	public String getAppnodeThreadDump() throws ClientException{
		String response=null;
		javax.ws.rs.core.Response httpResponse = null;
		URI schemeSpecificPart = UriBuilder.fromPath(rootPath).scheme("http").host(host).port(port).build();
		WebTarget target = jerseyClient.target(schemeSpecificPart);
		try {
			httpResponse = target.path("/tdump.json").request("application/json").get();
			if(!httpResponse.getStatusInfo().getFamily().equals(Status.Family.SUCCESSFUL)){
				 throw new ClientException(httpResponse.getStatus(),httpResponse.getStatusInfo().getReasonPhrase(), null);
			}else{
				response = httpResponse.readEntity(String.class);
				return response;
			}
		} catch(ClientException e){
			throw e;
		}catch (ProcessingException e) {
			throw getConnectionException(e);
		}catch (Exception e) {
			throw new ClientException(500,e.getMessage(),e);
		}
	}
	
	/**
	 * Returns whatever text the node replies with. Status handling and exception mapping match the
	 * other methods.
	 */
	public String executeOsgiCommand(String cmd) throws ClientException {
		String response=null;
		javax.ws.rs.core.Response httpResponse = null;
		URI schemeSpecificPart = UriBuilder.fromPath(rootPath).scheme("http").host(host).port(port).build();
		WebTarget target = jerseyClient.target(schemeSpecificPart);
		try {
			// The command is passed as a query parameter and encoded by Jersey, with the login
			// header when this client has one. The reply is returned as raw text, without parsing.
			Builder webBuilder = target.path("/framework.json/osgi").queryParam("command", cmd).request("application/json");
			if(login != null){
				webBuilder = webBuilder.header("login",login);
			}
			httpResponse = webBuilder.get();
			if(!httpResponse.getStatusInfo().getFamily().equals(Status.Family.SUCCESSFUL)){
				throw new ClientException(httpResponse.getStatus(),httpResponse.getStatusInfo().getReasonPhrase(), null);
			}else{
				response = httpResponse.readEntity(String.class);
				return response;
			}
		} catch(ClientException e){
			throw e;
		}catch (ProcessingException e) {
			throw getConnectionException(e);
		}catch (Exception e) {
			throw new ClientException(500,e.getMessage(),e);
		}
	}
	
	/**
	 * Looks up one application by name and version with GET /bw/app.json/state. The reply is a
	 * list, and only its first element is converted. An absent, null or empty list is reported as
	 * 404. In the result "endpoints" is always present, possibly empty, while "modules" and
	 * "components" appear only when the server sent them.
	 */
	public Map<String,Object> getApplicationState(String name, String version)
			throws ClientException {

		URI schemeSpecificPart = UriBuilder.fromPath(rootPath).scheme("http").host(host).port(port).build();

		WebTarget target = jerseyClient.target(schemeSpecificPart);

		try {
			
			
			// Logs the current shared read timeout, which bounds how long this request can wait
			// for a reply.
			if(logger.isDebugEnabled()){
				logger.debug(new StringBuilder("waiting to get Applications state  with in ").append(readTimeout).append("ms").toString());
			}
					
			Response response = target.path("/app.json/state").queryParam("name", name)
		         .queryParam("version",version).request().get();

			
			if(!response.getStatusInfo().getFamily().equals(Status.Family.SUCCESSFUL))
			{
				 response.close();
				 throw new ClientException(response.getStatus(),response.getStatusInfo().getReasonPhrase(), null);
			}
			else
			{
				// For example, if the server answers with two states for this name and version,
				// the second is ignored. An empty array makes the else branch throw 404.
				ApplicationRuntimeStateList applicationStateList = response.readEntity(ApplicationRuntimeStateList.class);
				if(applicationStateList!=null && applicationStateList.getStates()!=null && applicationStateList.getStates().length!=0)
				{
					ApplicationRuntimeState applicationState = applicationStateList.getStates()[0];
				  
					 Map<String,Object> applicationStateInfo = new HashMap<String, Object>();
					 applicationStateInfo.put("name", applicationState.getName());
					 applicationStateInfo.put("version", applicationState.getVersion());
					 applicationStateInfo.put("state", applicationState.getState());
					 applicationStateInfo.put("details", applicationState.getDetails());
					 applicationStateInfo.put("configState",applicationState.getConfigState() );
				
					 List<Map<String,Object>> endpointsInfo = new ArrayList<Map<String,Object>>();
					 // The list is stored in the map before it is filled, so the later adds to the
					 // same list object show up through the map.
					 applicationStateInfo.put("endpoints", endpointsInfo);
									 
					if(applicationState.getEndpoints()!=null && applicationState.getEndpoints().length>0)
					 {
						 for(Endpoint endpoint : applicationState.getEndpoints())
						 {
							 Map<String,Object> endpointInfo = new HashMap<String, Object>();
							 endpointInfo.put("name",endpoint.getName());
							 endpointInfo.put("type", endpoint.getType());
							 endpointInfo.put("url", endpoint.getUrl());
							 
							 // Optional endpoint fields are added only when non-null, so their
							 // keys can be missing from individual endpoint maps.
							 if(endpoint.getReverseProxyUrl() !=null)
							 {
								endpointInfo.put("reverseProxyUrl", endpoint.getReverseProxyUrl());
							 }
							 if(endpoint.getProperties()!=null)
							 {
								endpointInfo.put("properties", endpoint.getProperties()); 
							 }
							 
							 endpointsInfo.add(endpointInfo);

						 }
					 }
					 if(applicationState.getModules() !=null)
					 {
						 Collection<Map<String,Object>> moduleInfos = new ArrayList<Map<String,Object>>();
						 for(ModuleInfo moduleInfoModel : applicationState.getModules())
						 {
							 Map<String,Object> moduleInfo = new HashMap<String, Object>();
							 moduleInfo.put("name",moduleInfoModel.getName() );
							 moduleInfo.put("version",moduleInfoModel.getVersion() );
							 moduleInfo.put("state",moduleInfoModel.getState() );
							 moduleInfos.add(moduleInfo);
						 }
						 applicationStateInfo.put("modules", moduleInfos);
					 }
					 if(applicationState.getComponents() !=null)
				      {

						Collection<Map<String,Object>> componentInfos = new ArrayList<Map<String,Object>>();
						 
						 
						 for(ComponentRuntimeState componentInfoModel :  applicationState.getComponents())
						 {
							 Map<String,Object> componentInfo = new HashMap<String, Object>();
							 componentInfo.put("name",componentInfoModel.getName());
							 componentInfo.put("state", componentInfoModel.getState());
							 
							 // Dependencies are reduced to their names. The key is missing when
							 // the server sent no array and present but empty when it sent an
							 // empty one.
							 if(componentInfoModel.getUnresolvedDependencies() !=null)
							 {		
								 Collection<String> dependencyInfos = new ArrayList<String>();
								 
								 for(Dependency dependency : componentInfoModel.getUnresolvedDependencies())
								 {					
									 dependencyInfos.add(dependency.getName());
								 }
								 
								 componentInfo.put("unresolvedDependencies", dependencyInfos);
							 }
							 
							 componentInfos.add(componentInfo);
						 }
					   
						applicationStateInfo.put("components", componentInfos);
				    }
					 return applicationStateInfo;				 
				}
				else
				{
					throw new ClientException(404,"No such application found",null);
				}
					
			}
		} catch(ClientException e){
			throw e;
		}catch (ProcessingException e) {
			throw getConnectionException(e);
		}catch (Exception e) {
			throw new ClientException(500,e.getMessage(),e);
		}
	}
	
	/**
	 * Lists every state the server returns for an application name, in server order, each
	 * converted as in getApplicationState. A null body gives 500, while a body whose states array
	 * is null gives an empty list.
	 */
	public List<Map<String, Object>> getApplicationStates(String name)
			throws ClientException {

		URI schemeSpecificPart = UriBuilder.fromPath(rootPath).scheme("http").host(host).port(port).build();

		WebTarget target = jerseyClient.target(schemeSpecificPart);

		try {
			if(logger.isDebugEnabled()){
				logger.debug(new StringBuilder("waiting to get Applications state  with in ").append(readTimeout).append("ms").toString());
			}
			Response response = target.path("/app.json/state").queryParam("name", name).request().get();

			if(!response.getStatusInfo().getFamily().equals(Status.Family.SUCCESSFUL))
			{
				 response.close();
				 throw new ClientException(response.getStatus(),response.getStatusInfo().getReasonPhrase(), null);
			}
			else
			{
				ApplicationRuntimeStateList applicationStateList = response.readEntity(ApplicationRuntimeStateList.class);
				// Unlike getApplicationState, finding nothing is not an error here: an empty
				// states array yields an empty list.
				if(applicationStateList!=null )
				{
					List<Map<String, Object>> applicationStates = new ArrayList<Map<String,Object>>();
					if(applicationStateList.getStates() !=null)
					{
						for(ApplicationRuntimeState applicationState : applicationStateList.getStates())
						{
							 Map<String,Object> applicationStateInfo = new HashMap<String, Object>();
							 applicationStateInfo.put("name", applicationState.getName());
							 applicationStateInfo.put("version", applicationState.getVersion());
							 applicationStateInfo.put("state", applicationState.getState());
							 applicationStateInfo.put("details", applicationState.getDetails());
							 applicationStateInfo.put("configState",applicationState.getConfigState() );
							 
							 List<Map<String,Object>> endpointsInfo = new ArrayList<Map<String,Object>>();
							 applicationStateInfo.put("endpoints", endpointsInfo);
							 
							 if(applicationState.getEndpoints()!=null && applicationState.getEndpoints().length>0)
							 {
								 for(Endpoint endpoint : applicationState.getEndpoints())
								 {
									 Map<String,Object> endpointInfo = new HashMap<String, Object>();
									 endpointInfo.put("name",endpoint.getName());
									 endpointInfo.put("type", endpoint.getType());
									 endpointInfo.put("url", endpoint.getUrl());
									 
									 if(endpoint.getReverseProxyUrl() !=null)
									 {
										endpointInfo.put("reverseProxyUrl", endpoint.getReverseProxyUrl());
									 }
									 if(endpoint.getProperties()!=null)
									 {
										endpointInfo.put("properties", endpoint.getProperties()); 
									 }
									 
									 endpointsInfo.add(endpointInfo);

								 }
							 }
							 
							 if(applicationState.getModules() !=null)
							 {
								 Collection<Map<String,Object>> moduleInfos = new ArrayList<Map<String,Object>>();
								 for(ModuleInfo moduleInfoModel : applicationState.getModules())
								 {
									 Map<String,Object> moduleInfo = new HashMap<String, Object>();
									 moduleInfo.put("name",moduleInfoModel.getName() );
									 moduleInfo.put("version",moduleInfoModel.getVersion() );
									 moduleInfo.put("state",moduleInfoModel.getState() );
									 moduleInfos.add(moduleInfo);
								 }
								 applicationStateInfo.put("modules", moduleInfos);
							 }
							 
							 if(applicationState.getComponents() !=null)
						      {

								Collection<Map<String,Object>> componentInfos = new ArrayList<Map<String,Object>>();
								 
								 for(ComponentRuntimeState componentInfoModel :  applicationState.getComponents())
								 {
									 Map<String,Object> componentInfo = new HashMap<String, Object>();
									 componentInfo.put("name",componentInfoModel.getName());
									 componentInfo.put("state", componentInfoModel.getState());
									 
									 if(componentInfoModel.getUnresolvedDependencies() !=null)
									 {		
										 Collection<String> dependencyInfos = new ArrayList<String>();
										 
										 for(Dependency dependency : componentInfoModel.getUnresolvedDependencies())
										 {					
											 dependencyInfos.add(dependency.getName());
										 }
										 
										 componentInfo.put("unresolvedDependencies", dependencyInfos);
									 }
									 
									 componentInfos.add(componentInfo);
								 }
								 applicationStateInfo.put("components",componentInfos);
						    }
							 
							 applicationStates.add(applicationStateInfo);
						}
					}
										
					return applicationStates;		
				}
				else
				{
					 // A null deserialized body is reported as a server error rather than as "not
					 // found".
					 throw new ClientException(500,"Internal server error",null);
				}
			}
		} catch(ClientException e){
			throw e;
		}catch (ProcessingException e) {
			throw getConnectionException(e);
		}catch (Exception e) {
			throw new ClientException(500,e.getMessage(),e);
		}
	}
	
	/**
	 * Reads application configuration with GET /bw/app.json/{name}/{version}, adding the login
	 * header when set. The deserialized ConfigProps is itself the returned map, and a null result
	 * becomes 404. A null name or version makes WebTarget.path throw NullPointerException, which
	 * the generic branch reports as 500.
	 */
	public Map<String,String> getApplicationConfiguration(String name, String version)
			throws ClientException {

		URI schemeSpecificPart = UriBuilder.fromPath(rootPath).scheme("http").host(host).port(port).build();

		WebTarget target = jerseyClient.target(schemeSpecificPart);

		try {

			// The two branches build the same URL and differ only in the login header.
			Builder webBuilder;
			if(login != null){
				webBuilder =target.path("/app.json").path(name).path(version).request().header("login",login);
				}
			else{
				webBuilder =target.path("/app.json").path(name).path(version).request();
			}
			
			
			Response response = webBuilder.get();

			
			if(!response.getStatusInfo().getFamily().equals(Status.Family.SUCCESSFUL))
			{
				 response.close();
				 throw new ClientException(response.getStatus(),response.getStatusInfo().getReasonPhrase(), null);
			}
			else
			{
				ConfigProps applicationConfig = response.readEntity(ConfigProps.class);
				
				if(applicationConfig!=null)
				{
					return applicationConfig;
				}
				else
				{
					throw new ClientException(404,"No such application found",null);
				}
					
			}
		} catch(ClientException e){
			throw e;
		}catch (ProcessingException e) {
			throw getConnectionException(e);
		}catch(Exception e){
			throw new ClientException(500,e.getMessage(),e);
		}
	}

	/**
	 * Writes application configuration with PUT to /bw/app.json/{name}/{version}/config, sending
	 * the payload map as a JSON object. It returns the configuration the server sends back, which
	 * need not equal the payload. A null reply body becomes 404.
	 */
	public Map<String,String> setApplicationConfiguration(String name, String version,Map<String,String> payload)
			throws ClientException {

		URI schemeSpecificPart = UriBuilder.fromPath(rootPath).scheme("http").host(host).port(port).build();

		WebTarget target = jerseyClient.target(schemeSpecificPart);

		try {

			Builder webBuilder;
			if(login != null){
				webBuilder =target.path("/app.json").path(name).path(version).path("config").request().header("login",login);
				}
			else{
				webBuilder =target.path("/app.json").path(name).path(version).path("config").request();
			}
			
			
			// With the JSON media type, Jackson serializes the map as an object; for example, a
			// map of "a" to "1" is sent as {"a":"1"}.
			Response response = webBuilder.put(Entity.entity(payload, MediaType.APPLICATION_JSON_TYPE));

			
			if(!response.getStatusInfo().getFamily().equals(Status.Family.SUCCESSFUL))
			{
				 response.close();
				 throw new ClientException(response.getStatus(),response.getStatusInfo().getReasonPhrase(), null);
			}
			else
			{
				ConfigProps applicationConfig = response.readEntity(ConfigProps.class);
				
				if(applicationConfig!=null)
				{
					return applicationConfig;
				}
				else
				{
					throw new ClientException(404,"No such application found",null);
				}
					
			}
		} catch(ClientException e){
			throw e;
		}catch (ProcessingException e) {
			throw getConnectionException(e);
		}catch(Exception e){
			throw new ClientException(500,e.getMessage(),e);
		}
	}


	/**
	 * Library counterpart of getApplicationState, using GET /bw/lib.json/state. Only the first
	 * returned state is used, and none at all gives 404. The result always has name, version and
	 * state, plus "modules" only when the server sent them.
	 */
	public Map<String,Object> getLibraryState(String name, String version)
			throws ClientException {

		URI schemeSpecificPart = UriBuilder.fromPath(rootPath).scheme("http").host(host).port(port).build();

		WebTarget target = jerseyClient.target(schemeSpecificPart);

		try {
									
			Response response = target.path("/lib.json/state").queryParam("name", name)
		         .queryParam("version",version).request().get();
			
			if(!response.getStatusInfo().getFamily().equals(Status.Family.SUCCESSFUL))
			{
				 response.close();
				 throw new ClientException(response.getStatus(),response.getStatusInfo().getReasonPhrase(), null);
			}
			else
			{
				LibraryRuntimeStateList librayStateList = response.readEntity(LibraryRuntimeStateList.class);
				
				if(librayStateList ==null || librayStateList.getStates()==null || librayStateList.getStates().length==0)
				{
					throw new ClientException(404,"No such Library",null);
				}
				else
				{
					LibraryRuntimeState libraryState=librayStateList.getStates()[0];
					
					Map<String,Object> libraryStateInfo= new HashMap<String, Object>();
					libraryStateInfo.put("name",libraryState.getName());
					libraryStateInfo.put("version", libraryState.getVersion());
					libraryStateInfo.put("state", libraryState.getState());
					
					if(libraryState.getModules()!=null)
					{
						Collection<Map<String,Object>> moduleInfos = new ArrayList<Map<String,Object>>();
						
						 for(ModuleInfo moduleInfoModel : libraryState.getModules())
						 {
							 Map<String,Object> moduleInfo = new HashMap<String, Object>();
							 moduleInfo.put("name",moduleInfoModel.getName() );
							 moduleInfo.put("version",moduleInfoModel.getVersion() );
							 moduleInfo.put("state",moduleInfoModel.getState() );
							 moduleInfos.add(moduleInfo);
						 }
						 libraryStateInfo.put("modules", moduleInfos);
					}
						 
					return libraryStateInfo;
				}
			
			}
		}catch(ClientException e){
			throw e;
		}catch (ProcessingException e) {
			throw getConnectionException(e);
		}catch(Exception e){
			throw new ClientException(500,e.getMessage(),e);
		}
	}
	
	/**
	 * Lists all library states for a name from GET /bw/lib.json/state, in server order. A null
	 * body or a null states array yields an empty list, not an error.
	 */
	public List<Map<String, Object>> getLibraryStates(String name)
			throws ClientException {

		URI schemeSpecificPart = UriBuilder.fromPath(rootPath).scheme("http").host(host).port(port).build();

		WebTarget target = jerseyClient.target(schemeSpecificPart);

		try {
									
			Response response = target.path("/lib.json/state").queryParam("name", name).request().get();
			
			if(!response.getStatusInfo().getFamily().equals(Status.Family.SUCCESSFUL))
			{
				 response.close();
				 throw new ClientException(response.getStatus(),response.getStatusInfo().getReasonPhrase(), null);
			}
			else
			{
				LibraryRuntimeStateList librayStateList = response.readEntity(LibraryRuntimeStateList.class);
				
				List<Map<String, Object>> libraryStates = new ArrayList<Map<String,Object>>();
				// The for statement is the whole body of this if, so the loop is skipped when the
				// list or its array is null and the empty list is returned.
				if(librayStateList != null && librayStateList.getStates() != null)
				for(LibraryRuntimeState library :  librayStateList.getStates())
				{
					Map<String,Object> libraryStateInfo= new HashMap<String, Object>();
					libraryStateInfo.put("name",library.getName());
					libraryStateInfo.put("version", library.getVersion());
					libraryStateInfo.put("state", library.getState());
					
					if(library.getModules()!=null)
					{
						Collection<Map<String,Object>> moduleInfos = new ArrayList<Map<String,Object>>();
						
						 for(ModuleInfo moduleInfoModel : library.getModules())
						 {
							 Map<String,Object> moduleInfo = new HashMap<String, Object>();
							 moduleInfo.put("name",moduleInfoModel.getName() );
							 moduleInfo.put("version",moduleInfoModel.getVersion() );
							 moduleInfo.put("state",moduleInfoModel.getState() );
							 moduleInfos.add(moduleInfo);
						 }
						 libraryStateInfo.put("modules", moduleInfos);
					}
					
					libraryStates.add(libraryStateInfo);
				
				 
				}
				return libraryStates;
				
			}
		}catch(ClientException e){
			throw e;
		}catch (ProcessingException e) {
			throw getConnectionException(e);
		}catch(Exception e){
			throw new ClientException(500,e.getMessage(),e);
		}
	}
	
	/**
	 * Library counterpart of getApplicationConfiguration, using /bw/lib.json/{name}/{version}. A
	 * null body becomes 404 with a library-specific message.
	 */
	public Map<String,String> getLibraryConfiguration(String name, String version)
			throws ClientException {

		URI schemeSpecificPart = UriBuilder.fromPath(rootPath).scheme("http").host(host).port(port).build();

		WebTarget target = jerseyClient.target(schemeSpecificPart);

		try {

			Builder webBuilder;
			if(login != null){
				webBuilder =target.path("/lib.json").path(name).path(version).request().header("login",login);
				}
			else{
				webBuilder =target.path("/lib.json").path(name).path(version).request();
			}
			
			
			Response response = webBuilder.get();

			
			if(!response.getStatusInfo().getFamily().equals(Status.Family.SUCCESSFUL))
			{
				 response.close();
				 throw new ClientException(response.getStatus(),response.getStatusInfo().getReasonPhrase(), null);
			}
			else
			{
				ConfigProps libraryConfig = response.readEntity(ConfigProps.class);
				
				if(libraryConfig!=null)
				{
					return libraryConfig;
				}
				else
				{
					throw new ClientException(404,"No such library found",null);
				}
					
			}
		}catch(ClientException e){
			throw e;
		}catch (ProcessingException e) {
			throw getConnectionException(e);
		}catch(Exception e){
			throw new ClientException(500,e.getMessage(),e);
		}
	}

	/**
	 * Returns the state string of one bundle given by its numeric id; for example, id 42 requests
	 * /bw/bundle.json/state/42.
	 */
	public String getBundleState(long bundleId) throws ClientException {

		URI schemeSpecificPart = UriBuilder.fromPath(rootPath).scheme("http").host(host).port(port).build();

		WebTarget target = jerseyClient.target(schemeSpecificPart);

		try {
			Response response = target.path("/bundle.json/state/")
					.path(String.valueOf(bundleId)).request().get();
			
			if(!response.getStatusInfo().getFamily().equals(Status.Family.SUCCESSFUL))
			{
				 response.close();
				 throw new ClientException(response.getStatus(),response.getStatusInfo().getReasonPhrase(), null);
			}
			else
			{
				BundleState bundleInfo = response.readEntity(BundleState.class);
				return bundleInfo.getState();
			}
			
		}catch(ClientException e){
			throw e;
		}catch (ProcessingException e) {
			throw getConnectionException(e);
		}catch(Exception e){
			throw new ClientException(500,e.getMessage(),e);
		}
	}

	/**
	 * Resolves a bundle by symbolic name and version in two requests. /bw/bundle.json/info returns
	 * its id, then /bw/bundle.json/state/{id} returns its state. Null arguments give 400 before
	 * any request is made.
	 */
	public String getBundleState(String symbolicName, String version)
			throws ClientException {

		if(symbolicName == null || version == null)
		{
			throw new ClientException(400,"symbolicName and version argument must not be null",null);
		}
		
		URI schemeSpecificPart = UriBuilder.fromPath(rootPath).scheme("http").host(host).port(port).build();

		WebTarget target = jerseyClient.target(schemeSpecificPart);

		try {
			Response response = target.path("/bundle.json/info")
					.queryParam("name", symbolicName)
					.queryParam("version", version).request().get();

			if(!response.getStatusInfo().getFamily().equals(Status.Family.SUCCESSFUL))
			{
				 response.close();
				 throw new ClientException(response.getStatus(),response.getStatusInfo().getReasonPhrase(), null);
			}
			else
			{
				BundleID bundleID = response.readEntity(BundleID.class);
				
				// An id of 0 or more goes on to the state lookup. A null reply or a negative id,
				// for example -1, gives 404.
				if(bundleID!=null && bundleID.getId()>=0)
				{
					// This second call uses get(Class), which returns the entity directly and
					// throws on a non-2xx status instead of returning a Response. That exception
					// reaches the generic branch and is reported as 500. A transport failure here
					// still goes through getConnectionException.
					BundleState bundleInfo = target.path("/bundle.json/state/")
							.path(String.valueOf(bundleID.getId())).request().get(BundleState.class);
					return bundleInfo.getState();
				}
				else
				{
					throw new ClientException(404,"No such bundle found",null);
				}
			}
			
		}catch(ClientException e){
			throw e;
		}catch (ProcessingException e) {
			throw getConnectionException(e);
		}catch(Exception e){
			throw new ClientException(500,e.getMessage(),e);
		}
	}
	
	/**
	 * Returns the server's version object as deserialized, without copying it into a map.
	 */
	public Version getVersion() throws ClientException {

		URI schemeSpecificPart = UriBuilder.fromPath(rootPath).scheme("http").host(host).port(port).build();

		
		WebTarget target = jerseyClient.target(schemeSpecificPart);

		try {
									
			Response response = target.path("/version.json").request().get();
			
			if(!response.getStatusInfo().getFamily().equals(Status.Family.SUCCESSFUL))
			{
				 response.close();
				 throw new ClientException(response.getStatus(),response.getStatusInfo().getReasonPhrase(), null);
			}
			else
			{
				Version version = response.readEntity(Version.class);
				
				
				return version;
			}
		}catch(ClientException e){
			throw e;
		}catch (ProcessingException e) {
			throw getConnectionException(e);
		}catch(Exception e){
			throw new ClientException(500,e.getMessage(),e);
		}
	}
	/**
	 * Asks the node to update a bundle with POST /bw/bundle.json/{id}/update and no body, adding
	 * the login header when set.
	 */
	public void updateBundle(long bundleId) throws ClientException {

		URI schemeSpecificPart = UriBuilder.fromPath(rootPath).scheme("http").host(host).port(port).build();

		WebTarget target = jerseyClient.target(schemeSpecificPart);

		try {
			Builder webBuilder;
			if(login != null){
				webBuilder =target.path("/bundle.json/").path(String.valueOf(bundleId)).path("update").request().header("login",login);
				}
			else{
				webBuilder =target.path("/bundle.json/").path(String.valueOf(bundleId)).path("update").request();
			}
			
			
			Response response = webBuilder.post(null);

			
			if(!response.getStatusInfo().getFamily().equals(Status.Family.SUCCESSFUL))
			{
				 response.close();
				 throw new ClientException(response.getStatus(),response.getStatusInfo().getReasonPhrase(), null);
			}			
		} catch(ClientException e){
			throw e;
		}catch (ProcessingException e) {
			throw getConnectionException(e);
		}catch(Exception e){
			throw new ClientException(500,e.getMessage(),e);
		}
	}

	/**
	 * Same update, but the id is first resolved by symbolic name and version through GET
	 * /bw/bundle.json/info. Null arguments give 400 before any request is made. The update then
	 * goes to the id from that reply.
	 */
	public void updateBundle(String symbolicName, String version)
			throws ClientException {

		if(symbolicName == null || version == null)
		{
			throw new ClientException(400,"symbolicName and version argument must not be null",null);
		}
		
		URI schemeSpecificPart = UriBuilder.fromPath(rootPath).scheme("http").host(host).port(port).build();

		WebTarget target = jerseyClient.target(schemeSpecificPart);

		try {
			Response response = target.path("/bundle.json/info")
					.queryParam("name", symbolicName)
					.queryParam("version", version).request().get();

			if(!response.getStatusInfo().getFamily().equals(Status.Family.SUCCESSFUL))
			{
				 response.close();
				 throw new ClientException(response.getStatus(),response.getStatusInfo().getReasonPhrase(), null);
			}
			else
			{
				BundleID bundleID = response.readEntity(BundleID.class);
				
				// Only a null lookup reply is turned into 404 here; any id it contains is used as
				// given.
				if(bundleID==null)
				{
					throw new ClientException(404,"Bundle not found",null);
				}
				else
				{
					Builder webBuilder;
					if(login != null){
						webBuilder =target.path("/bundle.json/").path(String.valueOf(bundleID.getId())).path("update").request().header("login",login);
						}
					else{
						webBuilder =target.path("/bundle.json/").path(String.valueOf(bundleID.getId())).path("update").request();
					}
					
					// The update request is checked on its own, so a failure reports the update's
					// status, not the lookup's.
					Response response2 = webBuilder.post(null);

					
					if(!response2.getStatusInfo().getFamily().equals(Status.Family.SUCCESSFUL))
					{
						 response2.close();
						 throw new ClientException(response2.getStatus(),response2.getStatusInfo().getReasonPhrase(), null);
					}
						
				}
			}
		} catch(ClientException e){
			throw e;
		}catch (ProcessingException e) {
			throw getConnectionException(e);
		}catch(Exception e){
			throw new ClientException(500,e.getMessage(),e);
		}
	}

	/**
	 * Asks the node to shut down with PUT /bw/framework.json/shutdown, adding the login header
	 * when set.
	 */
	public void shutdownAppNode(long timeout) throws ClientException {

		URI schemeSpecificPart = UriBuilder.fromPath(rootPath).scheme("http").host(host).port(port).build();

		WebTarget target = jerseyClient.target(schemeSpecificPart);
		
		// The argument is taken as minutes and sent in milliseconds; for example, timeout 2 gives
		// 2 * 60 * 1000 = 120000 in the timeout query parameter.
		long timeoutMilliseconds=timeout*60*1000;
		
		
		try {

			Builder webBuilder;
			if(login != null){
				webBuilder =target.path("/framework.json/shutdown").queryParam("timeout", timeoutMilliseconds).request().header("login",login);
				}
			else{
				webBuilder =target.path("/framework.json/shutdown").queryParam("timeout", timeoutMilliseconds).request();
			}
			
			
			// JAX-RS put requires an entity, so an empty text body is sent.
			Response response = webBuilder.put(Entity.text(""));


			
			if(!response.getStatusInfo().getFamily().equals(Status.Family.SUCCESSFUL))
			{
				 response.close();
				 throw new ClientException(response.getStatus(),response.getStatusInfo().getReasonPhrase(), null);
			}							
		} catch (ClientException e) {
			throw e;
		}catch (ProcessingException e) {
			throw getConnectionException(e);
		}catch(Exception e){
			throw new ClientException(500,e.getMessage(),e);
		}
	}

	/**
	 * Reads console settings from GET /bw/console.json. The map is empty unless enabled, host and
	 * port are all non-null, so callers get either all three keys or none.
	 */
	public Map<String,String> getConsoleConfig() throws ClientException {

		URI schemeSpecificPart = UriBuilder.fromPath(rootPath).scheme("http").host(host).port(port).build();
		
		WebTarget target = jerseyClient.target(schemeSpecificPart);
		
		try {

			
			Response response = target.path("/console.json").request().get();

			
			if(!response.getStatusInfo().getFamily().equals(Status.Family.SUCCESSFUL))
			{
				 response.close();
				 throw new ClientException(response.getStatus(),response.getStatusInfo().getReasonPhrase(), null);
			}
			else
			{
				Map<String,String> consoleConfigInfo= new HashMap<String, String>();
				
				ConsoleConfig consoleConfig = response.readEntity(ConsoleConfig.class);
				
				if(consoleConfig.getEnabled()!=null && consoleConfig.getHost()!=null && consoleConfig.getPort()!=null)
				{			
					consoleConfigInfo.put("host", consoleConfig.getHost());
					consoleConfigInfo.put("port", consoleConfig.getPort());
					consoleConfigInfo.put("enabled", consoleConfig.getEnabled());
				}
				
				return consoleConfigInfo;
					
			}
		} catch(ClientException e){
			throw e;
		}catch (ProcessingException e) {
			throw getConnectionException(e);
		}catch(Exception e){
			throw new ClientException(500,e.getMessage(),e);
		}
	}

	/**
	 * Enables the console with PUT /bw/console.json, passing the console's host and port as query
	 * parameters. Those parameters shadow the fields, which is why the node URI is built from
	 * this.host and this.port.
	 */
	public void enableConsole(String host, String port) throws ClientException {

		URI schemeSpecificPart = UriBuilder.fromPath(rootPath).scheme("http").host(this.host).port(this.port).build();

		WebTarget target = jerseyClient.target(schemeSpecificPart);

		try {

			Builder webBuilder;
			if(login != null){
				webBuilder =target.path("/console.json").queryParam("host", host).queryParam("port", port).request().header("login",login);
				}
			else{
				webBuilder =target.path("/console.json").queryParam("host", host).queryParam("port", port).request();
			}
			
			
			Response response = webBuilder.put(Entity.text(""));

			// The body is read before any status check, for every reply, so that a 403 can report
			// the server's text as its message.
			String message = response.readEntity(String.class);
			
			// Only 403 carries the body text as its message. Other non-2xx statuses fall through
			// to the reason-phrase branch below.
			if(response.getStatus() == 403 && response.getStatusInfo().getFamily().equals(Status.Family.CLIENT_ERROR))
			{
				throw new ClientException(response.getStatus(),message, null);
			}					
			
			if(!response.getStatusInfo().getFamily().equals(Status.Family.SUCCESSFUL))
			{
				 response.close();
				 throw new ClientException(response.getStatus(),response.getStatusInfo().getReasonPhrase(), null);
			}							
		} catch(ClientException e){
			throw e;
		}catch (ProcessingException e) {
			throw getConnectionException(e);
		}catch(Exception e){
			throw new ClientException(500,e.getMessage(),e);
		}
	}


	/**
	 * Disables the console with DELETE /bw/console.json, adding the login header when set.
	 */
	public void disableConsole() throws ClientException {

		URI schemeSpecificPart = UriBuilder.fromPath(rootPath).scheme("http").host(host).port(port).build();
		
		WebTarget target = jerseyClient.target(schemeSpecificPart);

		try {

			Builder webBuilder;
			if(login != null){
				webBuilder =target.path("/console.json").request().header("login",login);
				}
			else{
				webBuilder =target.path("/console.json").request();
			}
			
			
			Response response = webBuilder.delete();

			
			if(!response.getStatusInfo().getFamily().equals(Status.Family.SUCCESSFUL))
			{
				 response.close();
				 throw new ClientException(response.getStatus(),response.getStatusInfo().getReasonPhrase(), null);
			}							
		} catch(ClientException e){
			throw e;
		}catch (ProcessingException e) {
			throw getConnectionException(e);
		}catch(Exception e){
			throw new ClientException(500,e.getMessage(),e);
		}
	}
 

	/**
	 * Installs an application or a shared library with an empty text POST. Category "apps" posts
	 * to /bw/app.json/{name}/{version} and "shared" to /bw/lib.json/{name}/{version}. The checks
	 * run in order, null name or version first and then category; either gives 400 before any
	 * request is made.
	 */
	public void install(String category, String name, String version) throws ClientException {
		if(name == null || version == null)
		{
			throw new ClientException(400,"name and version argument must not be null",null);
		}
		// Category matching ignores case, so "SHARED" is accepted. A null category fails both
		// equalsIgnoreCase calls and is rejected.
		if(!("apps".equalsIgnoreCase(category) || "shared".equalsIgnoreCase(category)))
		{
			throw new ClientException(400,"only 'apps' and 'shared' are acceptable categories",null);
		}
		

		URI schemeSpecificPart = UriBuilder.fromPath(rootPath).scheme("http").host(host).port(port).build();

		WebTarget target = jerseyClient.target(schemeSpecificPart);

		// The start time is taken only under debug logging, matching the guarded end-of-call log
		// that uses it.
		long startTime = 0;
		if (logger.isDebugEnabled()) {
			startTime = System.currentTimeMillis();
			logger.debug(new StringBuilder("Begin install of ").append(name).append(" ").append(version).toString());
		}
		try {
			// Validation has already limited category to "apps" or "shared", so this two-way
			// choice covers every case that reaches it; for example, "Shared" maps to /lib.json/.
			String servicePath = "apps".equalsIgnoreCase(category)?"/app.json/":"/lib.json/";
			Builder webBuilder;
			if(login != null){
				webBuilder =target.path(servicePath).path(name).path(version).request().header("login",login);
			}
			else{
				webBuilder =target.path(servicePath).path(name).path(version).request();
			}
			
			
			Response response = webBuilder.post(Entity.text(""));

			
			if(!response.getStatusInfo().getFamily().equals(Status.Family.SUCCESSFUL))
			{
				 response.close();
				 throw new ClientException(response.getStatus(),response.getStatusInfo().getReasonPhrase(), null);
			}
		} catch (ClientException e) {
					
			// Each failure path logs the end of the call with the exception before rethrowing, so
			// begin and end debug lines pair up even on error.
			if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("End install of ").append(name).append(" ").append(version).toString(),e);
			}
			throw e;
		}catch (ProcessingException e) {
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder("End install of ").append(name).append(" ").append(version).toString(),e);
				}
			throw getConnectionException(e);
		}catch(Exception e){
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder("End install of ").append(name).append(" ").append(version).toString(),e);
				}
			throw new ClientException(500,e.getMessage(),e);
		}
		if (logger.isDebugEnabled()) {
			long endTime = System.currentTimeMillis();
			// Whole seconds by integer division; for example, 4500 ms gives 4 and 800 ms gives 0.
			long duration = (endTime - startTime) / 1000;
			logger.debug(String.format("End install of %s %s, time %ds",name, version, duration));
		}
	}

	/**
	 * Removes an installed application or library with DELETE on the same path that install posts
	 * to. Validation, path choice and debug timing follow install.
	 */
	public void uninstall(String category, String name, String version) throws ClientException{
		if(name==null || version ==null)
		{
			throw new ClientException(400,"name and version argument must not be null",null);
		}
		
		if(!("apps".equalsIgnoreCase(category) || "shared".equalsIgnoreCase(category)))
		{
			throw new ClientException(400,"only 'apps' and 'shared' are acceptable categories",null);
		}
		
		URI schemeSpecificPart = UriBuilder.fromPath(rootPath).scheme("http").host(host).port(port).build();

		WebTarget target = jerseyClient.target(schemeSpecificPart);
		long startTime = 0;
		if (logger.isDebugEnabled()) {
			startTime = System.currentTimeMillis();
			logger.debug(new StringBuilder("Begin uninstall of ").append(name).append(" ").append(version).toString());
		}
		try {
			String servicePath = "apps".equalsIgnoreCase(category)?"/app.json/":"/lib.json/";
			Builder webBuilder;
			if(login != null){
				webBuilder =target.path(servicePath).path(name).path(version).request().header("login",login);
			}
			else{
				webBuilder =target.path(servicePath).path(name).path(version).request();
			}
			
			
			Response response = webBuilder.delete();

			if(!response.getStatusInfo().getFamily().equals(Status.Family.SUCCESSFUL))
			{
				 response.close();
				 throw new ClientException(response.getStatus(),response.getStatusInfo().getReasonPhrase(), null);
			}
		} catch (ClientException e) {
			
			if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("End uninstall of ").append(name).append(" ").append(version).toString(),e);
			}
			throw e;
		}catch (ProcessingException e) {
			if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("End uninstall of ").append(name).append(" ").append(version).toString(),e);
			}
			throw getConnectionException(e);
		}catch(Exception e){
			if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("End uninstall of ").append(name).append(" ").append(version).toString(),e);
			}
			throw new ClientException(500,e.getMessage(),e);
		}
		if (logger.isDebugEnabled()) {
			long endTime = System.currentTimeMillis();
			long duration = (endTime - startTime) / 1000;
			logger.debug(String.format("End uninstall of %s %s, time %ds",name, version, duration));
		}
	}

	/**
	 * Starts an application or library with POST to /bw/{app|lib}.json/{name}/{version}/start and
	 * returns the ApplicationRuntimeState the server replies with. Argument checks and debug
	 * timing follow install. The debug line also records the read timeout that bounds the wait.
	 */
	public ApplicationRuntimeState start(String category, String name, String version) throws ClientException {
		
		if(name == null || version == null)
		{
			throw new ClientException(400,"name and version argument must not be null",null);
		}
		if(!("apps".equalsIgnoreCase(category) || "shared".equalsIgnoreCase(category)))
		{
			throw new ClientException(400,"only 'apps' and 'shared' are acceptable categories",null);
		}
		
		URI schemeSpecificPart = UriBuilder.fromPath(rootPath).scheme("http").host(host).port(port).build();

		WebTarget target = jerseyClient.target(schemeSpecificPart);

		long startTime = 0;
		if (logger.isDebugEnabled()) {
			startTime = System.currentTimeMillis();
			logger.debug(new StringBuilder("Begin start of ").append(name).append(" ").append(version).toString());
		}
		ApplicationRuntimeState applicationState=null;

		try {

			String servicePath = "apps".equalsIgnoreCase(category)?"/app.json/":"/lib.json/";

			Builder webBuilder;
			if(login != null){
				webBuilder =target.path(servicePath).path(name).path(version).path("start").request().header("login",login);
				}
			else{
				webBuilder =target.path(servicePath).path(name).path(version).path("start").request();
			}
			
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder("waiting to start Application [ ").append(name).append(" ]  with in ").append(readTimeout).append("ms").toString());
			}
			Response response = webBuilder.post(null);

			
			if(!response.getStatusInfo().getFamily().equals(Status.Family.SUCCESSFUL))
			{
				 response.close();
				 throw new ClientException(response.getStatus(),response.getStatusInfo().getReasonPhrase(), null);
			}
			
				// The reply is deserialized as ApplicationRuntimeState for both categories.
				applicationState = response.readEntity(ApplicationRuntimeState.class);					
			
		} catch (ClientException e) {
			if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("End start of ").append(name).append(" ").append(version).toString(),e);
			}
			throw e;
		}catch (ProcessingException e) {
			if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("End start of ").append(name).append(" ").append(version).toString(),e);
			}
			throw getConnectionException(e);
		}catch(Exception e){
			
			if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("End start of ").append(name).append(" ").append(version).toString(),e);
			}
			
			throw new ClientException(500,e.getMessage(),e);
		}
		if (logger.isDebugEnabled()) {
			long endTime = System.currentTimeMillis();
			long duration = (endTime - startTime) / 1000;
			logger.debug(String.format("End start of %s %s, time %ds",name, version, duration));
		}
		return applicationState;
	}

	/**
	 * Stops an application or library with POST to /bw/{app|lib}.json/{name}/{version}/stop. A 2xx
	 * reply counts as success except 204 No Content, which is also thrown as a ClientException
	 * with status 204. Checks and debug timing follow install.
	 */
	public void stop(String category, String name, String version) throws ClientException{
		
		if(name == null || version == null)
		{
			throw new ClientException(400,"name and version argument must not be null",null);
		}
		
		if(!("apps".equalsIgnoreCase(category) || "shared".equalsIgnoreCase(category)))
		{
			throw new ClientException(400,"only 'apps' and 'shared' are acceptable categories",null);
		}
		
		URI schemeSpecificPart = UriBuilder.fromPath(rootPath).scheme("http").host(host).port(port).build();

		WebTarget target = jerseyClient.target(schemeSpecificPart);
		long startTime = 0;
		if (logger.isDebugEnabled()) {
			startTime = System.currentTimeMillis();
			logger.debug(new StringBuilder("Begin stop of ").append(name).append(" ").append(version).toString());
		}
		
		try {

			String servicePath = "apps".equalsIgnoreCase(category)?"/app.json/":"/lib.json/";

			Builder webBuilder;
			if(login != null){
				webBuilder =target.path(servicePath).path(name).path(version).path("stop").request().header("login",login);
				}
			else{
				webBuilder =target.path(servicePath).path(name).path(version).path("stop").request();
			}
			
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder("waiting to stop Application [ ").append(name).append(" ]  with in ").append(readTimeout).append("ms").toString());
			}
			Response response = webBuilder.post(null);
			
			if(!response.getStatusInfo().getFamily().equals(Status.Family.SUCCESSFUL))
			{ 
				response.close();
				throw new ClientException(response.getStatus(),response.getStatusInfo().getReasonPhrase(), null);
			} 
				// For example, a 200 returns normally, while a 204 is closed and thrown with the
				// reason phrase "No Content".
				if(response.getStatusInfo().getStatusCode() == Status.NO_CONTENT.getStatusCode()){
					response.close();
					throw new ClientException(response.getStatus(),response.getStatusInfo().getReasonPhrase(), null);
				}
							
		} catch (ClientException e) {
			if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("End stop of ").append(name).append(" ").append(version).toString(),e);
			}
			
			throw e;
		}catch (ProcessingException e) {
			if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("End stop of ").append(name).append(" ").append(version).toString(),e);
			}
			throw getConnectionException(e);
		}catch(Exception e){
			if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("End stop of ").append(name).append(" ").append(version).toString(),e);
			}
			throw new ClientException(500,e.getMessage(),e);
		}
		if (logger.isDebugEnabled()) {
			long endTime = System.currentTimeMillis();
			long duration = (endTime - startTime) / 1000;
			logger.debug(String.format("End stop of %s %s, time %ds",name, version, duration));
		}
	}

	/**
	 * Updates an application or library with POST to .../{name}/{version}/update. The checks and
	 * path choice match install, but there is no debug timing.
	 */
	public void update(String category, String name, String version) throws ClientException {
		
		
		if(name == null || version == null)
		{
			throw new ClientException(400,"name and version argument must not be null",null);
		}
		
		if(!("apps".equalsIgnoreCase(category) || "shared".equalsIgnoreCase(category)))
		{
			throw new ClientException(400,"only 'apps' and 'shared' are acceptable categories",null);
		}
		
		URI schemeSpecificPart = UriBuilder.fromPath(rootPath).scheme("http").host(host).port(port).build();

		WebTarget target = jerseyClient.target(schemeSpecificPart);

		try {

			String servicePath = "apps".equalsIgnoreCase(category)?"/app.json/":"/lib.json/";
			Builder webBuilder;
			if(login != null){
				webBuilder =target.path(servicePath).path(name).path(version).path("update").request().header("login",login);
				}
			else{
				webBuilder =target.path(servicePath).path(name).path(version).path("update").request();
			}
			
			Response response = webBuilder.post(null);

			
			if(!response.getStatusInfo().getFamily().equals(Status.Family.SUCCESSFUL))
			{
				 response.close();
				 throw new ClientException(response.getStatus(),response.getStatusInfo().getReasonPhrase(), null);
			}
							
		} catch (ClientException e) {
			throw e;
		}catch (ProcessingException e) {
			throw getConnectionException(e);
		}catch(Exception e){
			throw new ClientException(500,e.getMessage(),e);
		}
	}
	
	/**
	 * Reads per-process instrumentation statistics from GET
	 * /bw/app.json/{app}/{version}/processstat. Each process becomes a map of fifteen values keyed
	 * by its process name, so of two entries with the same name only the later is kept. An empty
	 * or absent list returns an empty map.
	 */
	public Map<String,Object> getProcessInstrumentationStatisticsForApp(String appname ,String version, String processName, boolean isServerStatistics) throws ClientException{
		URI schemeSpecificPart = UriBuilder.fromPath(rootPath).scheme("http").host(host).port(port).build();

		WebTarget target = jerseyClient.target(schemeSpecificPart);
		Map<String,Object> processStatInfo = new HashMap<String, Object>();
		Response response =null;
		try{
			
			// A null or empty processName omits the filter and asks for all processes. Any other
			// value is sent as the processName query parameter.
			if(processName==null || "".equals(processName)){
					
				response = target.path("/app.json/").path(appname).path(version).path("processstat").request().get();
			}else{
				response = target.path("/app.json/").path(appname).path(version).path("processstat").queryParam("processName", processName).request().get();
			}
			
			if(!response.getStatusInfo().getFamily().equals(Status.Family.SUCCESSFUL))
			{
				 response.close();
				 throw new ClientException(response.getStatus(),response.getStatusInfo().getReasonPhrase(), null);
			}
			else
			{
					
				ProcessInfoList processInfoList = response.readEntity(ProcessInfoList.class);
				if(processInfoList!=null && processInfoList.getProcessInfoList()!=null && !processInfoList.getProcessInfoList().isEmpty())
				{
					
					for(ProcessInfo processInfo : processInfoList.getProcessInfoList())
					{
						Map<String,Object> processInfoplayLoadMap = new HashMap<String, Object>();
						processInfoplayLoadMap.put("processName", processInfo.getProcessName());
						// The "appName" key holds the module name from the model.
						processInfoplayLoadMap.put("appName", processInfo.getModuleName());
						processInfoplayLoadMap.put("created", processInfo.getCreated());
						processInfoplayLoadMap.put("completed", processInfo.getCompleted());
						processInfoplayLoadMap.put("faulted", processInfo.getFaulted());
						processInfoplayLoadMap.put("totalElapsedTime",processInfo.getTotalElapsedTime()); 
						processInfoplayLoadMap.put("totalExecutionTime",processInfo.getTotalExecutionTime()); 
						processInfoplayLoadMap.put("minElapsedTime",processInfo.getMinElapsedTime()); 
						processInfoplayLoadMap.put("minExecutionTime",processInfo.getMinExecutionTime()); 
						processInfoplayLoadMap.put("maxElapsedTime",processInfo.getMaxElapsedTime()); 
						processInfoplayLoadMap.put("maxExecutionTime",processInfo.getMaxExecutionTime()); 
						processInfoplayLoadMap.put("averageElapsedTime",processInfo.getAverageElapsedTime()); 
						processInfoplayLoadMap.put("averageExecutionTime",processInfo.getAverageExecutionTime()); 
						processInfoplayLoadMap.put("recentElapsedTime",processInfo.getRecentElapsedTime()); 
						processInfoplayLoadMap.put("recentExecutionTime",processInfo.getRecentExecutionTime()); 
						processStatInfo.put(processInfo.getProcessName(), processInfoplayLoadMap);
						
					}
					
				}
				
				return processStatInfo;
			}	
		} catch(ClientException e){
			throw e;
		}catch (ProcessingException e) {
			throw getConnectionException(e);
		}catch(Exception e){
			throw new ClientException(500,e.getMessage(),e);
		}
		
	}
	
	/**
	 * Reads per-activity statistics from GET /bw/app.json/{app}/{version}/activitystat, with the
	 * same optional processName filter as the process form. Results are keyed by activity name
	 * only, so same-named activities in different processes overwrite one another, the later one
	 * winning. An empty or absent list returns an empty map.
	 */
	public Map<String,Object> getActivityInstrumentationStatisticsForApp(String appname ,String version, String processName, boolean isServerStatistics) throws ClientException{
		URI schemeSpecificPart = UriBuilder.fromPath(rootPath).scheme("http").host(host).port(port).build();

		WebTarget target = jerseyClient.target(schemeSpecificPart);
		Map<String,Object> activityStatInfo = new HashMap<String, Object>();
		Response response =null;
		try{
			
			if(processName==null || "".equals(processName)){
					
				response = target.path("/app.json/").path(appname).path(version).path("activitystat").request().get();
			}else{
				response = target.path("/app.json/").path(appname).path(version).path("activitystat").queryParam("processName", processName).request().get();
			}
			
			if(!response.getStatusInfo().getFamily().equals(Status.Family.SUCCESSFUL))
			{
				 response.close();
				 throw new ClientException(response.getStatus(),response.getStatusInfo().getReasonPhrase(), null);
			}
			else
			{
					
				ActivityInfoList activityInfoList = response.readEntity(ActivityInfoList.class);
				if(activityInfoList!=null && activityInfoList.getActivityInfoList()!=null && !activityInfoList.getActivityInfoList().isEmpty())
				{
					
					 for(ActivityInfo activityInfo : activityInfoList.getActivityInfoList()){
						 Map<String, Object> activityInfoMap = new HashMap<>();
						 
						 activityInfoMap.put("activityName", activityInfo.getActivityName());
						 activityInfoMap.put("processName", activityInfo.getProcessName());
						 activityInfoMap.put("appName", activityInfo.getModuleName());
						 
						 activityInfoMap.put("executed", activityInfo.getExecuted());
						 activityInfoMap.put("faulted", activityInfo.getFaulted());
						 activityInfoMap.put("totalElapsedTime", activityInfo.getTotalElapsedTime());
						 activityInfoMap.put("totalExecutionTime", activityInfo.getTotalExecutionTime());
						 activityInfoMap.put("minElapsedTime", activityInfo.getMinElapsedTime());
						 activityInfoMap.put("minExecutionTime", activityInfo.getMinExecutionTime());
						 activityInfoMap.put("maxElapsedTime", activityInfo.getMaxElapsedTime());
						 activityInfoMap.put("maxExecutionTime", activityInfo.getMaxExecutionTime());
						 activityInfoMap.put("recentElapsedTime", activityInfo.getRecentElapsedTime());
						 activityInfoMap.put("recentExecutionTime", activityInfo.getRecentExecutionTime());
						 // Stored under "recentExecutionStatus", taken from the model's
						 // getRecentStatus.
						 activityInfoMap.put("recentExecutionStatus", activityInfo.getRecentStatus());
						 activityStatInfo.put(activityInfo.getActivityName(), activityInfoMap);
					 }
					
				}
				
				return activityStatInfo;
			}	
		} catch(ClientException e){
			throw e;
		}catch (ProcessingException e) {
			throw getConnectionException(e);
		}catch(Exception e){
			throw new ClientException(500,e.getMessage(),e);
		}
		
	}
	

	/**
	 * Lists process instances from GET /bw/app.json/{app}/{version}/processinstances. Each
	 * instance becomes a map of eleven values keyed by its instance id, so a repeated id keeps
	 * only the later entry.
	 */
	public Map<String,Object> getProcessDetailsStatisticsForApp(String appname ,String version, String processName,String appState, boolean isServerStatistics) throws ClientException{
		URI schemeSpecificPart = UriBuilder.fromPath(rootPath).scheme("http").host(host).port(port).build();

		WebTarget target = jerseyClient.target(schemeSpecificPart);
		Map<String,Object> processStatInfo = new HashMap<String, Object>();
		Response response =null;
		try{
			
			 // The unfiltered request is used only when both filters are null or empty; otherwise
			 // both parameters are added. JAX-RS drops a parameter whose only value is null, so a
			 // null filter is omitted while an empty string is sent as an empty value.
			 if((processName==null || "".equals(processName))  && (appState==null || "".equals(appState) )){
					
				response = target.path("/app.json/").path(appname).path(version).path("processinstances").request().get();
			}else{
				response = target.path("/app.json/").path(appname).path(version).path("processinstances").queryParam("processName", processName).queryParam("processState", appState).request().get();
			}
			
			if(!response.getStatusInfo().getFamily().equals(Status.Family.SUCCESSFUL))
			{
				 response.close();
				 throw new ClientException(response.getStatus(),response.getStatusInfo().getReasonPhrase(), null);
			}
			else
			{
					
				ProcessInstanceInfoList processInfoList = response.readEntity(ProcessInstanceInfoList.class);
				if(processInfoList!=null && processInfoList.getProcessInfoList()!=null && !processInfoList.getProcessInfoList().isEmpty())
				{
					
					for(ProcessInstanceInfo processInfo : processInfoList.getProcessInfoList())
					{
						Map<String,Object> processInfoplayLoadMap = new HashMap<String, Object>();
						processInfoplayLoadMap.put("processInstanceId", processInfo.getProcessInstanceId());
						processInfoplayLoadMap.put("processName", processInfo.getProcessName());
						processInfoplayLoadMap.put("appName", processInfo.getAppName());
						processInfoplayLoadMap.put("moduleName", processInfo.getModuleName());
						processInfoplayLoadMap.put("appVersion", processInfo.getAppVersion());
						processInfoplayLoadMap.put("mainProcessName", processInfo.getMainProcessName());
						processInfoplayLoadMap.put("parentProcessName", processInfo.getParentProcessName());
						processInfoplayLoadMap.put("parentProcessInstanceId", processInfo.getParentProcessInstanceId());
						processInfoplayLoadMap.put("startTime", processInfo.getStartTime());
						processInfoplayLoadMap.put("elapsedTime", processInfo.getElapsedTime());
						processInfoplayLoadMap.put("processInstanceState", processInfo.getProcessInstanceState());
						processStatInfo.put(processInfo.getProcessInstanceId(), processInfoplayLoadMap);
						
					}
					
				}
				
				return processStatInfo;
			}	
		} catch(ClientException e){
			throw e;
		}catch (ProcessingException e) {
			throw getConnectionException(e);
		}catch(Exception e){
			throw new ClientException(500,e.getMessage(),e);
		}
		
	}
	
	
	
	
	/**
	 * Lists active process instances for one application from GET
	 * /bw/app.json/{app}/activeprocessinstances. The version travels as the appVersion query
	 * parameter, not as a path segment. Each instance map holds six values keyed by instance id,
	 * with the module name under "appName" and the id under "pId".
	 */
	public Map<String,Object> getRunningProcesseInstancesDetailForApp(String appname ,String version, String processName) throws ClientException{
		URI schemeSpecificPart = UriBuilder.fromPath(rootPath).scheme("http").host(host).port(port).build();

		WebTarget target = jerseyClient.target(schemeSpecificPart);
		Map<String,Object> processStatInfo = new HashMap<String, Object>();
		Response response =null;
		try{
			
			
				response = target.path("/app.json/").path(appname).path("activeprocessinstances").queryParam("appVersion", version).queryParam("processName", processName).request().get();
			
			
			if(!response.getStatusInfo().getFamily().equals(Status.Family.SUCCESSFUL))
			{
				 response.close();
				 throw new ClientException(response.getStatus(),response.getStatusInfo().getReasonPhrase(), null);
			}
			else
			{
					
				ProcessInstanceInfoList processInfoList = response.readEntity(ProcessInstanceInfoList.class);
				if(processInfoList!=null && processInfoList.getProcessInfoList()!=null && !processInfoList.getProcessInfoList().isEmpty())
				{
					
					for(ProcessInstanceInfo processInfo : processInfoList.getProcessInfoList())
					{
						Map<String,Object> processInfoplayLoadMap = new HashMap<String, Object>();
						processInfoplayLoadMap.put("processName", processInfo.getProcessName());
						processInfoplayLoadMap.put("appName", processInfo.getModuleName());
						processInfoplayLoadMap.put("pId", processInfo.getProcessInstanceId());
						processInfoplayLoadMap.put("processinstancestate", processInfo.getProcessInstanceState());
						processInfoplayLoadMap.put("startTime", processInfo.getStartTime());
						processInfoplayLoadMap.put("appVersion", processInfo.getVersion());
						processStatInfo.put(processInfo.getProcessInstanceId(), processInfoplayLoadMap);
						
					}
					
				}
				
				return processStatInfo;
			}	
		} catch(ClientException e){
			throw e;
		}catch (ProcessingException e) {
			throw getConnectionException(e);
		}catch(Exception e){
			throw new ClientException(500,e.getMessage(),e);
		}
		
	}
	
	/**
	 * Node-wide form of getRunningProcesseInstancesDetailForApp, reading GET
	 * /bw/statistics.json/runningprocessinstancesdetail. It produces the same six-key maps keyed
	 * by instance id, with an empty map when the reply lists none.
	 */
	public Map<String,Object> getRunningProcesseInstancesDetailForApps() throws ClientException{
		URI schemeSpecificPart = UriBuilder.fromPath(rootPath).scheme("http").host(host).port(port).build();

		WebTarget target = jerseyClient.target(schemeSpecificPart);
		Map<String,Object> processStatInfo = new HashMap<String, Object>();
		Response response =null;
		try{
			
			
				response = target.path("/statistics.json/runningprocessinstancesdetail").request().get();
			
			
			if(!response.getStatusInfo().getFamily().equals(Status.Family.SUCCESSFUL))
			{
				 response.close();
				 throw new ClientException(response.getStatus(),response.getStatusInfo().getReasonPhrase(), null);
			}
			else
			{
					
				ProcessInstanceInfoList processInfoList = response.readEntity(ProcessInstanceInfoList.class);
				if(processInfoList!=null && processInfoList.getProcessInfoList()!=null && !processInfoList.getProcessInfoList().isEmpty())
				{
					
					for(ProcessInstanceInfo processInfo : processInfoList.getProcessInfoList())
					{
						Map<String,Object> processInfoplayLoadMap = new HashMap<String, Object>();
						processInfoplayLoadMap.put("processName", processInfo.getProcessName());
						processInfoplayLoadMap.put("appName", processInfo.getModuleName());
						processInfoplayLoadMap.put("pId", processInfo.getProcessInstanceId());
						processInfoplayLoadMap.put("processinstancestate", processInfo.getProcessInstanceState());
						processInfoplayLoadMap.put("startTime", processInfo.getStartTime());
						processInfoplayLoadMap.put("appVersion", processInfo.getVersion());
						processStatInfo.put(processInfo.getProcessInstanceId(), processInfoplayLoadMap);
						
					}
					
				}
				
				return processStatInfo;
			}	
		} catch(ClientException e){
			throw e;
		}catch (ProcessingException e) {
			throw getConnectionException(e);
		}catch(Exception e){
			throw new ClientException(500,e.getMessage(),e);
		}
		
	}
	
	/**
	 * Returns one count from GET /bw/app.json/{app}/{version}/runningjobscount. The JSON number is
	 * read as Long and unboxed to the long result.
	 */
	public long getRunningJobsCountForApp(String appname, String version) throws ClientException{
		URI schemeSpecificPart = UriBuilder.fromPath(rootPath).scheme("http").host(host).port(port).build();
		WebTarget target = jerseyClient.target(schemeSpecificPart);
		Response response =null;
		
		try{	
			response = target.path("/app.json/").path(appname).path(version).path("runningjobscount").request().get();
			if(!response.getStatusInfo().getFamily().equals(Status.Family.SUCCESSFUL))
			{
				 response.close();
				 throw new ClientException(response.getStatus(),response.getStatusInfo().getReasonPhrase(), null);
			}else{
				return response.readEntity(Long.class);
			}	
		} catch(ClientException e){
			throw e;
		}catch (ProcessingException e) {
			throw getConnectionException(e);
		}catch(Exception e){
			throw new ClientException(500,e.getMessage(),e);
		}	
	}
	
	/**
	 * Node-wide running-job count from GET /bw/statistics.json/runningjobscount, read as Long and
	 * unboxed.
	 */
	public long getRunningJobsCountForApps() throws ClientException{
		URI schemeSpecificPart = UriBuilder.fromPath(rootPath).scheme("http").host(host).port(port).build();
		WebTarget target = jerseyClient.target(schemeSpecificPart);
		Response response =null;
		
		try{	
			response = target.path("/statistics.json/runningjobscount").request().get();
			if(!response.getStatusInfo().getFamily().equals(Status.Family.SUCCESSFUL))
			{
				 response.close();
				 throw new ClientException(response.getStatus(),response.getStatusInfo().getReasonPhrase(), null);
			}else{
				return response.readEntity(Long.class);
			}	
		} catch(ClientException e){
			throw e;
		}catch (ProcessingException e) {
			throw getConnectionException(e);
		}catch(Exception e){
			throw new ClientException(500,e.getMessage(),e);
		}	
	}
	
	
	/**
	 * Created-job count for one application, from GET
	 * /bw/app.json/{app}/{version}/createdjobscount.
	 */
	public long getCreatedJobsCountForApp(String appname, String version) throws ClientException{
		URI schemeSpecificPart = UriBuilder.fromPath(rootPath).scheme("http").host(host).port(port).build();
		WebTarget target = jerseyClient.target(schemeSpecificPart);
		Response response =null;
		
		try{	
			response = target.path("/app.json/").path(appname).path(version).path("createdjobscount").request().get();
			if(!response.getStatusInfo().getFamily().equals(Status.Family.SUCCESSFUL))
			{
				 response.close();
				 throw new ClientException(response.getStatus(),response.getStatusInfo().getReasonPhrase(), null);
			}else{
				return response.readEntity(Long.class);
			}	
		} catch(ClientException e){
			throw e;
		}catch (ProcessingException e) {
			throw getConnectionException(e);
		}catch(Exception e){
			throw new ClientException(500,e.getMessage(),e);
		}
	}
	
	/**
	 * Node-wide created-job count, from GET /bw/statistics.json/createdjobscount.
	 */
	public long getCreatedJobsCountForApps() throws ClientException{
		URI schemeSpecificPart = UriBuilder.fromPath(rootPath).scheme("http").host(host).port(port).build();
		WebTarget target = jerseyClient.target(schemeSpecificPart);
		Response response =null;
		
		try{	
			response = target.path("/statistics.json/createdjobscount").request().get();
			if(!response.getStatusInfo().getFamily().equals(Status.Family.SUCCESSFUL))
			{
				 response.close();
				 throw new ClientException(response.getStatus(),response.getStatusInfo().getReasonPhrase(), null);
			}else{
				return response.readEntity(Long.class);
			}	
		} catch(ClientException e){
			throw e;
		}catch (ProcessingException e) {
			throw getConnectionException(e);
		}catch(Exception e){
			throw new ClientException(500,e.getMessage(),e);
		}	
	}
	
	
	/**
	 * Faulted-job count for one application, from GET
	 * /bw/app.json/{app}/{version}/faultedjobscount.
	 */
	public long getFaultedJobsCountForApp(String appname, String version) throws ClientException{
		URI schemeSpecificPart = UriBuilder.fromPath(rootPath).scheme("http").host(host).port(port).build();
		WebTarget target = jerseyClient.target(schemeSpecificPart);
		Response response =null;
		
		try{	
			response = target.path("/app.json/").path(appname).path(version).path("faultedjobscount").request().get();
			if(!response.getStatusInfo().getFamily().equals(Status.Family.SUCCESSFUL))
			{
				 response.close();
				 throw new ClientException(response.getStatus(),response.getStatusInfo().getReasonPhrase(), null);
			}else{
				return response.readEntity(Long.class);
			}	
		} catch(ClientException e){
			throw e;
		}catch (ProcessingException e) {
			throw getConnectionException(e);
		}catch(Exception e){
			throw new ClientException(500,e.getMessage(),e);
		}
	}
	
	/**
	 * Node-wide faulted-job count, from GET /bw/statistics.json/faultedjobscount.
	 */
	public long getFaultedJobsCountForApps() throws ClientException{
		URI schemeSpecificPart = UriBuilder.fromPath(rootPath).scheme("http").host(host).port(port).build();
		WebTarget target = jerseyClient.target(schemeSpecificPart);
		Response response =null;
		
		try{	
			response = target.path("/statistics.json/faultedjobscount").request().get();
			if(!response.getStatusInfo().getFamily().equals(Status.Family.SUCCESSFUL))
			{
				 response.close();
				 throw new ClientException(response.getStatus(),response.getStatusInfo().getReasonPhrase(), null);
			}else{
				return response.readEntity(Long.class);
			}	
		} catch(ClientException e){
			throw e;
		}catch (ProcessingException e) {
			throw getConnectionException(e);
		}catch(Exception e){
			throw new ClientException(500,e.getMessage(),e);
		}
	}
	
	
	/**
	 * Cancelled-job count for one application, from GET
	 * /bw/app.json/{app}/{version}/cancelledjobscount.
	 */
	public long getCancelledJobsCountForApp(String appname, String version) throws ClientException{
		URI schemeSpecificPart = UriBuilder.fromPath(rootPath).scheme("http").host(host).port(port).build();
		WebTarget target = jerseyClient.target(schemeSpecificPart);
		Response response =null;
		
		try{	
			response = target.path("/app.json/").path(appname).path(version).path("cancelledjobscount").request().get();
			if(!response.getStatusInfo().getFamily().equals(Status.Family.SUCCESSFUL))
			{
				 response.close();
				 throw new ClientException(response.getStatus(),response.getStatusInfo().getReasonPhrase(), null);
			}else{
				return response.readEntity(Long.class);
			}	
		} catch(ClientException e){
			throw e;
		}catch (ProcessingException e) {
			throw getConnectionException(e);
		}catch(Exception e){
			throw new ClientException(500,e.getMessage(),e);
		}
	}
	
	/**
	 * Node-wide cancelled-job count, from GET /bw/statistics.json/cancelledjobscount.
	 */
	public long getCancelledJobsCountForApps() throws ClientException{
		URI schemeSpecificPart = UriBuilder.fromPath(rootPath).scheme("http").host(host).port(port).build();
		WebTarget target = jerseyClient.target(schemeSpecificPart);
		Response response =null;
		
		try{	
			response = target.path("/statistics.json/cancelledjobscount").request().get();
			if(!response.getStatusInfo().getFamily().equals(Status.Family.SUCCESSFUL))
			{
				 response.close();
				 throw new ClientException(response.getStatus(),response.getStatusInfo().getReasonPhrase(), null);
			}else{
				return response.readEntity(Long.class);
			}	
		} catch(ClientException e){
			throw e;
		}catch (ProcessingException e) {
			throw getConnectionException(e);
		}catch(Exception e){
			throw new ClientException(500,e.getMessage(),e);
		}
	}
	
	/**
	 * Scheduled-job count for one application, from GET
	 * /bw/app.json/{app}/{version}/scheduledjobscount.
	 */
	public long getScheduledJobsCountForApp(String appname, String version) throws ClientException{
		URI schemeSpecificPart = UriBuilder.fromPath(rootPath).scheme("http").host(host).port(port).build();
		WebTarget target = jerseyClient.target(schemeSpecificPart);
		Response response =null;
		
		try{	
			response = target.path("/app.json/").path(appname).path(version).path("scheduledjobscount").request().get();
			if(!response.getStatusInfo().getFamily().equals(Status.Family.SUCCESSFUL))
			{
				 response.close();
				 throw new ClientException(response.getStatus(),response.getStatusInfo().getReasonPhrase(), null);
			}else{
				return response.readEntity(Long.class);
			}	
		} catch(ClientException e){
			throw e;
		}catch (ProcessingException e) {
			throw getConnectionException(e);
		}catch(Exception e){
			throw new ClientException(500,e.getMessage(),e);
		}
	}
	
	/**
	 * Node-wide scheduled-job count, from GET /bw/statistics.json/scheduledjobscount.
	 */
	public long getScheduledJobsCountForApps() throws ClientException{
		URI schemeSpecificPart = UriBuilder.fromPath(rootPath).scheme("http").host(host).port(port).build();
		WebTarget target = jerseyClient.target(schemeSpecificPart);
		Response response =null;
		
		try{	
			response = target.path("/statistics.json/scheduledjobscount").request().get();
			if(!response.getStatusInfo().getFamily().equals(Status.Family.SUCCESSFUL))
			{
				 response.close();
				 throw new ClientException(response.getStatus(),response.getStatusInfo().getReasonPhrase(), null);
			}else{
				return response.readEntity(Long.class);
			}	
		} catch(ClientException e){
			throw e;
		}catch (ProcessingException e) {
			throw getConnectionException(e);
		}catch(Exception e){
			throw new ClientException(500,e.getMessage(),e);
		}
	}
	
	/**
	 * Paged-out job count for one application, from GET
	 * /bw/app.json/{app}/{version}/pagedoutjobscount.
	 */
	public long getPagedoutJobsCountForApp(String appname, String version) throws ClientException{
		URI schemeSpecificPart = UriBuilder.fromPath(rootPath).scheme("http").host(host).port(port).build();
		WebTarget target = jerseyClient.target(schemeSpecificPart);
		Response response =null;
		
		try{	
			response = target.path("/app.json/").path(appname).path(version).path("pagedoutjobscount").request().get();
			if(!response.getStatusInfo().getFamily().equals(Status.Family.SUCCESSFUL))
			{
				 response.close();
				 throw new ClientException(response.getStatus(),response.getStatusInfo().getReasonPhrase(), null);
			}else{
				return response.readEntity(Long.class);
			}	
		} catch(ClientException e){
			throw e;
		}catch (ProcessingException e) {
			throw getConnectionException(e);
		}catch(Exception e){
			throw new ClientException(500,e.getMessage(),e);
		}
	}
	
	/**
	 * Node-wide paged-out job count, from GET /bw/statistics.json/pagedoutjobscount.
	 */
	public long getPagedoutJobsCountForApps() throws ClientException{
		URI schemeSpecificPart = UriBuilder.fromPath(rootPath).scheme("http").host(host).port(port).build();
		WebTarget target = jerseyClient.target(schemeSpecificPart);
		Response response =null;
		
		try{	
			response = target.path("/statistics.json/pagedoutjobscount").request().get();
			if(!response.getStatusInfo().getFamily().equals(Status.Family.SUCCESSFUL))
			{
				 response.close();
				 throw new ClientException(response.getStatus(),response.getStatusInfo().getReasonPhrase(), null);
			}else{
				return response.readEntity(Long.class);
			}	
		} catch(ClientException e){
			throw e;
		}catch (ProcessingException e) {
			throw getConnectionException(e);
		}catch(Exception e){
			throw new ClientException(500,e.getMessage(),e);
		}
	}
	
	
	
	/**
	 * Starts process execution statistics for one application with a bodiless POST. With
	 * isServerStatistics false the URL is
	 * /bwm/monitor.json/{app}/{version}/executionstat?entity=process&processname=...; with true it
	 * is /bw/app.json/{app}/{version}/executionstat with the same parameters.
	 */
	public void startProcessExecutionStatisticsCollectionForApp(
			String appName, String appVersion, String processName, boolean isServerStatistics) throws ClientException {
		URI schemeSpecificPart = UriBuilder.fromPath(basePath(isServerStatistics)).scheme("http").host(host).port(port).build();

		WebTarget target = jerseyClient.target(schemeSpecificPart);

		try {			
			
			Response response =target.path(appPath(isServerStatistics)).path(appName).path(appVersion).path("executionstat").queryParam("entity", "process").queryParam("processname", processName).request().post(null);
			
			if(!response.getStatusInfo().getFamily().equals(Status.Family.SUCCESSFUL))
			{
				 response.close();
				 throw new ClientException(response.getStatus(),response.getStatusInfo().getReasonPhrase(), null);
			}
		} catch(ClientException e){
			throw e;
		}catch (ProcessingException e) {
			throw getConnectionException(e);
		}catch(Exception e){
			throw new ClientException(500,e.getMessage(),e);
		}
	
	}
	
	/**
	 * Node-wide start of process statistics: a POST with entity=process and no process name, to
	 * /bwm/monitor.json/executionstat or /bw/statistics.json/executionstat depending on the flag.
	 */
	public void startProcessExecutionStatisticsCollectionForApps(boolean isServerStatistics) throws ClientException {
		URI schemeSpecificPart = UriBuilder.fromPath(basePath(isServerStatistics)).scheme("http").host(host).port(port).build();

		WebTarget target = jerseyClient.target(schemeSpecificPart);

		try {			
			
			Response response =target.path(statisticsPath(isServerStatistics) + "executionstat").queryParam("entity", "process").request().post(null);
			
			if(!response.getStatusInfo().getFamily().equals(Status.Family.SUCCESSFUL))
			{
				 response.close();
				 throw new ClientException(response.getStatus(),response.getStatusInfo().getReasonPhrase(), null);
			}
		}catch(ClientException e){
			throw e;
		} catch (ProcessingException e) {
			throw getConnectionException(e);
		}catch(Exception e){
			throw new ClientException(500,e.getMessage(),e);
		}
	
	}
	
	/**
	 * Starts activity statistics for one activity, selected by entity=activity plus activityname
	 * and processname. When isServerStatistics is false, transition statistics for the same
	 * activity are started as well.
	 */
	public void startActivityExecutionStatisticsCollectionForApp(
			String appName, String appVersion, String processName, String activityName, boolean isServerStatistics) throws ClientException {
		URI schemeSpecificPart = UriBuilder.fromPath(basePath(isServerStatistics)).scheme("http").host(host).port(port).build();

		WebTarget target = jerseyClient.target(schemeSpecificPart);

		try {			
			
			Response response =target.path(appPath(isServerStatistics)).path(appName).path(appVersion).path("executionstat").queryParam("entity", "activity").queryParam("activityname", activityName).queryParam("processname", processName).request().post(null);
			// The transition request is sent after the activity response arrives but before its
			// status is checked. It therefore goes out even when the activity request failed, and
			// if it fails its exception is the one the caller sees.
			if (!isServerStatistics) {
				startTransitionExecutionStatisticsCollectionForApp(appName, appVersion, processName, activityName,
						isServerStatistics);
			}
			if(!response.getStatusInfo().getFamily().equals(Status.Family.SUCCESSFUL))
			{
				 response.close();
				 throw new ClientException(response.getStatus(),response.getStatusInfo().getReasonPhrase(), null);
			}
		} catch(ClientException e){
			throw e;
		}catch (ProcessingException e) {
			throw getConnectionException(e);
		}catch(Exception e){
			throw new ClientException(500,e.getMessage(),e);
		}
	
	}
	
	/**
	 * Node-wide start of activity statistics. With the flag false it also starts node-wide
	 * transition statistics, in the same order as the per-application form.
	 */
	public void startActivityExecutionStatisticsCollectionForApps(boolean isServerStatistics) throws ClientException {
		URI schemeSpecificPart = UriBuilder.fromPath(basePath(isServerStatistics)).scheme("http").host(host).port(port).build();

		WebTarget target = jerseyClient.target(schemeSpecificPart);

		try {
			Response response = target.path(statisticsPath(isServerStatistics) + "executionstat").queryParam("entity",
					"activity").request().post(null);
			if (!isServerStatistics) {
				startTransitionExecutionStatisticsCollectionForApps(isServerStatistics);
			}
			if(!response.getStatusInfo().getFamily().equals(Status.Family.SUCCESSFUL))
			{
				 response.close();
				 throw new ClientException(response.getStatus(),response.getStatusInfo().getReasonPhrase(), null);
			}
		} catch(ClientException e){
			throw e;
		}catch (ProcessingException e) {
			throw getConnectionException(e);
		}catch(Exception e){
			throw new ClientException(500,e.getMessage(),e);
		}
	
	}
	
	
	
	/**
	 * Starts transition statistics for one activity with entity=transition. It is called directly
	 * or from the activity start when isServerStatistics is false.
	 */
	public void startTransitionExecutionStatisticsCollectionForApp(
			String appName, String appVersion, String processName, String activityName, boolean isServerStatistics) throws ClientException {
		URI schemeSpecificPart = UriBuilder.fromPath(basePath(isServerStatistics)).scheme("http").host(host).port(port).build();

		WebTarget target = jerseyClient.target(schemeSpecificPart);

		try {			
			
			Response response =target.path(appPath(isServerStatistics)).path(appName).path(appVersion).path("executionstat").queryParam("entity", "transition").queryParam("activityname", activityName).queryParam("processname", processName).request().post(null);
			
			if(!response.getStatusInfo().getFamily().equals(Status.Family.SUCCESSFUL))
			{
				 response.close();
				 throw new ClientException(response.getStatus(),response.getStatusInfo().getReasonPhrase(), null);
			}
		} catch(ClientException e){
			throw e;
		}catch (ProcessingException e) {
			throw getConnectionException(e);
		}catch(Exception e){
			throw new ClientException(500,e.getMessage(),e);
		}
	
	}
	
	/**
	 * Node-wide start of transition statistics with entity=transition, under the URL family chosen
	 * by the flag.
	 */
	public void startTransitionExecutionStatisticsCollectionForApps(boolean isServerStatistics) throws ClientException {
		URI schemeSpecificPart = UriBuilder.fromPath(basePath(isServerStatistics)).scheme("http").host(host).port(port).build();

		WebTarget target = jerseyClient.target(schemeSpecificPart);

		try {
			Response response = target.path(statisticsPath(isServerStatistics) + "executionstat").queryParam("entity",
					"transition").request().post(null);
			
			if(!response.getStatusInfo().getFamily().equals(Status.Family.SUCCESSFUL))
			{
				 response.close();
				 throw new ClientException(response.getStatus(),response.getStatusInfo().getReasonPhrase(), null);
			}
		}catch(ClientException e){
			throw e;
		} catch (ProcessingException e) {
			throw getConnectionException(e);
		}catch(Exception e){
			throw new ClientException(500,e.getMessage(),e);
		}
	}
	
	
	/**
	 * Starts instrumentation statistics with POST
	 * /bw/app.json/{app}/{version}/instrumentationstat, passing the process as processname.
	 */
	public void startInstrumentationStatisticsCollectionForApp(String appname ,String version, String processName, boolean isServerStatistics) throws ClientException{
		URI schemeSpecificPart = UriBuilder.fromPath(rootPath).scheme("http").host(host).port(port).build();
    	WebTarget target = jerseyClient.target(schemeSpecificPart);
		
		try {
		
			Response response = target.path("/app.json/").path(appname).path(version).path("instrumentationstat").queryParam("processname", processName).request().post(null);
	
			if(!response.getStatusInfo().getFamily().equals(Status.Family.SUCCESSFUL))
			{
				 response.close();
				 throw new ClientException(response.getStatus(),response.getStatusInfo().getReasonPhrase(), null);
			}
		} catch(ClientException e){
			throw e;
		}catch (ProcessingException e) {
			throw getConnectionException(e);
		}catch(Exception e){
			throw new ClientException(500,e.getMessage(),e);
		}
		
	}
	
	
	/**
	 * Node-wide start of instrumentation statistics: POST /bw/statistics.json/instrumentationstat
	 * with no body.
	 */
	public void startInstrumentationStatisticsCollectionForApps(boolean isServerStatistics) throws ClientException{
		URI schemeSpecificPart = UriBuilder.fromPath(rootPath).scheme("http").host(host).port(port).build();
    	WebTarget target = jerseyClient.target(schemeSpecificPart);
		
		try {
		
			Response response = target.path("/statistics.json/instrumentationstat").request().post(null);
	
			if(!response.getStatusInfo().getFamily().equals(Status.Family.SUCCESSFUL))
			{
				 response.close();
				 throw new ClientException(response.getStatus(),response.getStatusInfo().getReasonPhrase(), null);
			}
		} catch(ClientException e){
			throw e;
		}catch (ProcessingException e) {
			throw getConnectionException(e);
		}catch(Exception e){
			throw new ClientException(500,e.getMessage(),e);
		}
		
	}
	
	/**
	 * Stops per-application instrumentation with DELETE on the URL the start method posts to.
	 */
	public void stopInstrumentationStatisticsCollectionForApp(String appname ,String version, String processName, boolean isServerStatistics) throws ClientException{
		URI schemeSpecificPart = UriBuilder.fromPath(rootPath).scheme("http").host(host).port(port).build();
    	WebTarget target = jerseyClient.target(schemeSpecificPart);
		
		try {
		
			Response response = target.path("/app.json/").path(appname).path(version).path("instrumentationstat").queryParam("processname", processName).request().delete();
	
			if(!response.getStatusInfo().getFamily().equals(Status.Family.SUCCESSFUL))
			{
				 response.close();
				 throw new ClientException(response.getStatus(),response.getStatusInfo().getReasonPhrase(), null);
			}
		} catch(ClientException e){
			throw e;
		}catch (ProcessingException e) {
			throw getConnectionException(e);
		}catch(Exception e){
			throw new ClientException(500,e.getMessage(),e);
		}
		
	}
	
	
	/**
	 * Node-wide stop of instrumentation statistics: DELETE
	 * /bw/statistics.json/instrumentationstat.
	 */
	public void stopInstrumentationStatisticsCollectionForApps(boolean isServerStatistics) throws ClientException{
		URI schemeSpecificPart = UriBuilder.fromPath(rootPath).scheme("http").host(host).port(port).build();
    	WebTarget target = jerseyClient.target(schemeSpecificPart);
		
		try {
		
			Response response = target.path("/statistics.json/instrumentationstat").request().delete();
	
			if(!response.getStatusInfo().getFamily().equals(Status.Family.SUCCESSFUL))
			{
				 response.close();
				 throw new ClientException(response.getStatus(),response.getStatusInfo().getReasonPhrase(), null);
			}
		} catch(ClientException e){
			throw e;
		}catch (ProcessingException e) {
			throw getConnectionException(e);
		}catch(Exception e){
			throw new ClientException(500,e.getMessage(),e);
		}
		
	}
	
	
	
	/**
	 * Stops activity statistics with DELETE on the URL the start method posts to. With
	 * isServerStatistics false, transition statistics for the activity are stopped too.
	 */
	public void stopActivityExecutionStatisticsCollectionForApp(
			String appname, String version, String processName, String activityName, boolean isServerStatistics) throws ClientException {
		URI schemeSpecificPart = UriBuilder.fromPath(basePath(isServerStatistics)).scheme("http").host(host).port(port).build();

		WebTarget target = jerseyClient.target(schemeSpecificPart);

		try {			
			
			Response response =target.path(appPath(isServerStatistics)).path(appname).path(version).path("executionstat").queryParam("entity", "activity").queryParam("activityname", activityName).queryParam("processname", processName).request().delete();
			// As in the start method, the transition stop is sent before this response's status is
			// examined, so it runs even if the activity stop failed.
			if (!isServerStatistics) {
				stopTransitionExecutionStatisticsCollectionForApp(appname, version, processName, activityName,
						isServerStatistics);
			}
			if(!response.getStatusInfo().getFamily().equals(Status.Family.SUCCESSFUL))
			{
				 response.close();
				 throw new ClientException(response.getStatus(),response.getStatusInfo().getReasonPhrase(), null);
			}
		} catch(ClientException e){
			throw e;
		}catch (ProcessingException e) {
			throw getConnectionException(e);
		}catch(Exception e){
			throw new ClientException(500,e.getMessage(),e);
		}
	
	}
	
	/**
	 * Node-wide stop of activity statistics. With the flag false it also stops node-wide
	 * transition statistics before the activity status is examined.
	 */
	public void stopActivityExecutionStatisticsCollectionForApps(boolean isServerStatistics) throws ClientException {
		URI schemeSpecificPart = UriBuilder.fromPath(basePath(isServerStatistics)).scheme("http").host(host).port(port).build();

		WebTarget target = jerseyClient.target(schemeSpecificPart);

		try {
			Response response = target.path(statisticsPath(isServerStatistics) + "executionstat").queryParam("entity",
					"activity").request().delete();
			if (!isServerStatistics) {
				stopTransitionExecutionStatisticsCollectionForApps(isServerStatistics);
			}
			if(!response.getStatusInfo().getFamily().equals(Status.Family.SUCCESSFUL))
			{
				 response.close();
				 throw new ClientException(response.getStatus(),response.getStatusInfo().getReasonPhrase(), null);
			}
		} catch(ClientException e){
			throw e;
		}catch (ProcessingException e) {
			throw getConnectionException(e);
		}catch(Exception e){
			throw new ClientException(500,e.getMessage(),e);
		}
	
	}
	
	/**
	 * Stops transition statistics for one activity, mirroring
	 * startTransitionExecutionStatisticsCollectionForApp with DELETE.
	 */
	public void stopTransitionExecutionStatisticsCollectionForApp(
			String appName, String appVersion, String processName, String activityName, boolean isServerStatistics) throws ClientException {
		URI schemeSpecificPart = UriBuilder.fromPath(basePath(isServerStatistics)).scheme("http").host(host).port(port).build();

		WebTarget target = jerseyClient.target(schemeSpecificPart);

		try {			
			
			Response response =target.path(appPath(isServerStatistics)).path(appName).path(appVersion).path("executionstat").queryParam("entity", "transition").queryParam("activityname", activityName).queryParam("processname", processName).request().delete();
			
			if(!response.getStatusInfo().getFamily().equals(Status.Family.SUCCESSFUL))
			{
				 response.close();
				 throw new ClientException(response.getStatus(),response.getStatusInfo().getReasonPhrase(), null);
			}
		} catch(ClientException e){
			throw e;
		}catch (ProcessingException e) {
			throw getConnectionException(e);
		}catch(Exception e){
			throw new ClientException(500,e.getMessage(),e);
		}
	}
	
	/**
	 * Node-wide stop of transition statistics with entity=transition.
	 */
	public void stopTransitionExecutionStatisticsCollectionForApps(boolean isServerStatistics) throws ClientException {
		URI schemeSpecificPart = UriBuilder.fromPath(basePath(isServerStatistics)).scheme("http").host(host).port(port).build();

		WebTarget target = jerseyClient.target(schemeSpecificPart);

		try {
			Response response = target.path(statisticsPath(isServerStatistics) + "executionstat").queryParam("entity",
					"transition").request().delete();
			
			if(!response.getStatusInfo().getFamily().equals(Status.Family.SUCCESSFUL))
			{
				 response.close();
				 throw new ClientException(response.getStatus(),response.getStatusInfo().getReasonPhrase(), null);
			}
		}catch(ClientException e){
			throw e;
		}catch (ProcessingException e) {
			throw getConnectionException(e);
		}catch(Exception e){
			throw new ClientException(500,e.getMessage(),e);
		}
	}
	
	/**
	 * Stops process statistics for one application with DELETE, using the same URL and parameters
	 * as the start call.
	 */
	public void stopProcessExecutionStatisticsCollectionForApp(
			String appName, String appVersion, String processName, boolean isServerStatistics) throws ClientException {
		URI schemeSpecificPart = UriBuilder.fromPath(basePath(isServerStatistics)).scheme("http").host(host).port(port).build();

		WebTarget target = jerseyClient.target(schemeSpecificPart);

		try {			
			
			Response response =target.path(appPath(isServerStatistics)).path(appName).path(appVersion).path("executionstat").queryParam("entity", "process").queryParam("processname", processName).request().delete();
			
			if(!response.getStatusInfo().getFamily().equals(Status.Family.SUCCESSFUL))
			{
				 response.close();
				 throw new ClientException(response.getStatus(),response.getStatusInfo().getReasonPhrase(), null);
			}
		} catch(ClientException e){
			throw e;
		}catch (ProcessingException e) {
			throw getConnectionException(e);
		}catch(Exception e){
			throw new ClientException(500,e.getMessage(),e);
		}
	
	}
	
	/**
	 * Node-wide stop of process statistics with entity=process.
	 */
	public void stopProcessExecutionStatisticsCollectionForApps(boolean isServerStatistics) throws ClientException {
		URI schemeSpecificPart = UriBuilder.fromPath(basePath(isServerStatistics)).scheme("http").host(host).port(port).build();

		WebTarget target = jerseyClient.target(schemeSpecificPart);

		try {			
			
			Response response =target.path(statisticsPath(isServerStatistics) + "executionstat").queryParam("entity", "process").request().delete();
			if(!response.getStatusInfo().getFamily().equals(Status.Family.SUCCESSFUL))
			{
				 response.close();
				 throw new ClientException(response.getStatus(),response.getStatusInfo().getReasonPhrase(), null);
			}
		}catch(ClientException e){
			throw e;
		} catch (ProcessingException e) {
			throw getConnectionException(e);
		}catch(Exception e){
			throw new ClientException(500,e.getMessage(),e);
		}
	
	}
	
	/**
	 * Returns the names the node reports as dependents for a stop. It sends GET, rather than the
	 * POST that stop sends, to /bw/{app|lib}.json/{name}/{version}/stop, without a login header.
	 * Each element of the JSON array reply is copied as a string in order, and a null array gives
	 * an empty collection.
	 */
	public Collection<String> previewStop(String category, String name, String version) throws ClientException{
		
		if(name == null || version == null)
		{
			throw new ClientException(400,"name and version argument must not be null",null);
		}
		
		if(!("apps".equalsIgnoreCase(category) || "shared".equalsIgnoreCase(category)))
		{
			throw new ClientException(400,"only 'apps' and 'shared' are acceptable categories",null);
		}
		
		URI schemeSpecificPart = UriBuilder.fromPath(rootPath).scheme("http").host(host).port(port).build();

		WebTarget target = jerseyClient.target(schemeSpecificPart);

		try {

			String servicePath = "apps".equalsIgnoreCase(category)?"/app.json/":"/lib.json/";
			
			Response response = target.path(servicePath).path(name).path(version).path("stop").request().get();

			if(!response.getStatusInfo().getFamily().equals(Status.Family.SUCCESSFUL))
			{
				 response.close();
				 throw new ClientException(response.getStatus(),response.getStatusInfo().getReasonPhrase(), null);
			}
			JSONArray jArray = response.readEntity(JSONArray.class);
			Collection<String> dependents = new ArrayList<>(); 
			if(jArray != null) {
				for (int i = 0; i < jArray.length(); ++i) {
					dependents.add(jArray.getString(i));
				}
			}
			return dependents;
			
		} catch (ClientException e) {
			throw e;
		}catch (ProcessingException e) {
			throw getConnectionException(e);
		}catch(Exception e){
			throw new ClientException(500,e.getMessage(),e);
		}
	}

	
	/**
	 * Pauses an application with POST /bw/app.json/{name}/{version}/pause. Only the application
	 * path is used, so there is no category argument.
	 */
	public void pause(String name, String version) throws ClientException{
		if(name == null || version == null)
		{
			throw new ClientException(400,"name and version argument must not be null",null);
		}
		
		URI schemeSpecificPart = UriBuilder.fromPath(rootPath).scheme("http").host(host).port(port).build();

		WebTarget target = jerseyClient.target(schemeSpecificPart);

		try {

			String servicePath = "/app.json/";
			Builder webBuilder;
			if(login != null){
				webBuilder =target.path(servicePath).path(name).path(version).path("pause").request().header("login",login);
				}
			else{
				webBuilder =target.path(servicePath).path(name).path(version).path("pause").request();
			}
			
			Response response = webBuilder.post(null);

			
			if(!response.getStatusInfo().getFamily().equals(Status.Family.SUCCESSFUL))
			{
				 response.close();
				 throw new ClientException(response.getStatus(),response.getStatusInfo().getReasonPhrase(), null);
			}
							
		} catch (ClientException e) {
			throw e;
		}catch (ProcessingException e) {
			throw getConnectionException(e);
		}catch(Exception e){
			throw new ClientException(500,e.getMessage(),e);
		}
	}
	
	/**
	 * Resumes an application with POST /bw/app.json/{name}/{version}/resume; same shape as pause.
	 */
	public void resume(String name, String version) throws ClientException{
		if(name == null || version == null)
		{
			throw new ClientException(400,"name and version argument must not be null",null);
		}
		
		URI schemeSpecificPart = UriBuilder.fromPath(rootPath).scheme("http").host(host).port(port).build();

		WebTarget target = jerseyClient.target(schemeSpecificPart);

		try {

			String servicePath = "/app.json/";
			Builder webBuilder;
			if(login != null){
				webBuilder =target.path(servicePath).path(name).path(version).path("resume").request().header("login",login);
				}
			else{
				webBuilder =target.path(servicePath).path(name).path(version).path("resume").request();
			}
			
			Response response = webBuilder.post(null);

			
			if(!response.getStatusInfo().getFamily().equals(Status.Family.SUCCESSFUL))
			{
				 response.close();
				 throw new ClientException(response.getStatus(),response.getStatusInfo().getReasonPhrase(), null);
			}
							
		}catch (ClientException e) {
			throw e;
		} catch (ProcessingException e) {
			throw getConnectionException(e);
		}catch(Exception e){
			throw new ClientException(500,e.getMessage(),e);
		}
	}
	
	/**
	 * Resumes specific process instances by posting the id list as a JSON array to
	 * /bw/app.json/processinstance/resume. The reply becomes a map keyed by instance id, each
	 * value holding processInstanceId and operationInfo. Null name, version or id list gives 400
	 * before any request, and an empty reply list gives an empty map.
	 */
	public Map<String,Object> resumeProcessInst(String name, String version,List<String> pInstIDs) throws ClientException{
		Map<String,Object> result = new HashMap<>();
		
		if(name == null || version == null || pInstIDs == null )
		{
			throw new ClientException(400,"Process Instance ID, name and version argument must not be null",null);
		}
		
		URI schemeSpecificPart = UriBuilder.fromPath(rootPath).scheme("http").host(host).port(port).build();

		WebTarget target = jerseyClient.target(schemeSpecificPart);

		try {

			String servicePath = "/app.json/";
			Response response;
			if(login != null){
				// post(entity, Response.class) returns the raw Response, so its status can be
				// checked below instead of the call throwing on failure.
				response =target.path(servicePath).path("processinstance").path("resume").request().header("login",login).accept(MediaType.APPLICATION_JSON).post(Entity.entity(pInstIDs,MediaType.APPLICATION_JSON),Response.class);
				}
			else{
				response =target.path(servicePath).path("processinstance").path("resume").request().accept(MediaType.APPLICATION_JSON).post(Entity.entity(pInstIDs,MediaType.APPLICATION_JSON),Response.class);
			}
			
 
			
			if(!response.getStatusInfo().getFamily().equals(Status.Family.SUCCESSFUL))
			{
				 response.close();
				 throw new ClientException(response.getStatus(),response.getStatusInfo().getReasonPhrase(), null);
			}
			
			
			ProcessInstanceOperationInfoList opInfos = response.readEntity(ProcessInstanceOperationInfoList.class);
			
			if(opInfos!=null && opInfos.getProcessInstanceOperationInfoList()!=null && !opInfos.getProcessInstanceOperationInfoList().isEmpty())
			{
				
				for(ProcessInstanceOperationInfo opInfo : opInfos.getProcessInstanceOperationInfoList())
				{
					Map<String,Object> opInfoMap = new HashMap<String, Object>();
					opInfoMap.put("processInstanceId", opInfo.getProcessInstanceId());
					opInfoMap.put("operationInfo", opInfo.getOperationInfo());
					result.put(opInfo.getProcessInstanceId(), opInfoMap);
				}
				
			}
							
		} catch (ClientException e) {
			throw e;
		}catch (ProcessingException e) {
			throw getConnectionException(e);
		}catch(Exception e){
			throw new ClientException(500,e.getMessage(),e);
		}
		
		return result;
	}
	
	/**
	 * Suspend counterpart of resumeProcessInst, posting to /bw/app.json/processinstance/suspend
	 * with the same checks and result shape.
	 */
	public Map<String,Object> suspendProcessInst(String name, String version,List<String> pInstIDs) throws ClientException{
		Map<String,Object> result = new HashMap<>();
		
		if(name == null || version == null || pInstIDs == null )
		{
			throw new ClientException(400,"Process Instance ID, name and version argument must not be null",null);
		}
		
		URI schemeSpecificPart = UriBuilder.fromPath(rootPath).scheme("http").host(host).port(port).build();

		WebTarget target = jerseyClient.target(schemeSpecificPart);

		try {

			String servicePath = "/app.json/";
			Response response;
			if(login != null){
				response =target.path(servicePath).path("processinstance").path("suspend").request().header("login",login).accept(MediaType.APPLICATION_JSON).post(Entity.entity(pInstIDs,MediaType.APPLICATION_JSON),Response.class);
				}
			else{
				response =target.path(servicePath).path("processinstance").path("suspend").request().accept(MediaType.APPLICATION_JSON).post(Entity.entity(pInstIDs,MediaType.APPLICATION_JSON),Response.class);
			}
			
 
			
			if(!response.getStatusInfo().getFamily().equals(Status.Family.SUCCESSFUL))
			{
				 response.close();
				 throw new ClientException(response.getStatus(),response.getStatusInfo().getReasonPhrase(), null);
			}
			
			
			ProcessInstanceOperationInfoList opInfos = response.readEntity(ProcessInstanceOperationInfoList.class);
			
			if(opInfos!=null && opInfos.getProcessInstanceOperationInfoList()!=null && !opInfos.getProcessInstanceOperationInfoList().isEmpty())
			{
				
				for(ProcessInstanceOperationInfo opInfo : opInfos.getProcessInstanceOperationInfoList())
				{
					Map<String,Object> opInfoMap = new HashMap<String, Object>();
					opInfoMap.put("processInstanceId", opInfo.getProcessInstanceId());
					opInfoMap.put("operationInfo", opInfo.getOperationInfo());
					result.put(opInfo.getProcessInstanceId(), opInfoMap);
				}
				
			}
							
		} catch (ClientException e) {
			throw e;
		}catch (ProcessingException e) {
			throw getConnectionException(e);
		}catch(Exception e){
			throw new ClientException(500,e.getMessage(),e);
		}
		
		return result;
	}
	
	/**
	 * Makes the application reject new work with POST /bw/app.json/{name}/{version}/rejectnew,
	 * adding the login header when set.
	 */
	public void rejectnew(String name, String version) throws ClientException{
		if(name == null || version == null)
		{
			throw new ClientException(400,"name and version argument must not be null",null);
		}
		
		URI schemeSpecificPart = UriBuilder.fromPath(rootPath).scheme("http").host(host).port(port).build();

		WebTarget target = jerseyClient.target(schemeSpecificPart);

		try {

			String servicePath = "/app.json/";
			Builder webBuilder;
			if(login != null){
				webBuilder =target.path(servicePath).path(name).path(version).path("rejectnew").request().header("login",login);
				}
			else{
				webBuilder =target.path(servicePath).path(name).path(version).path("rejectnew").request();
			}
			Response response = webBuilder.post(null);

			
			if(!response.getStatusInfo().getFamily().equals(Status.Family.SUCCESSFUL))
			{
				 response.close();
				 throw new ClientException(response.getStatus(),response.getStatusInfo().getReasonPhrase(), null);
			}
							
		} catch (ClientException e) {
			throw e;
		}catch (ProcessingException e) {
			throw getConnectionException(e);
		}catch(Exception e){
			throw new ClientException(500,e.getMessage(),e);
		}
	}
	
	/**
	 * Reverses rejectnew with POST /bw/app.json/{name}/{version}/acceptnew.
	 */
	public void acceptnew(String name, String version) throws ClientException{
		if(name == null || version == null)
		{
			throw new ClientException(400,"name and version argument must not be null",null);
		}
		
		URI schemeSpecificPart = UriBuilder.fromPath(rootPath).scheme("http").host(host).port(port).build();

		WebTarget target = jerseyClient.target(schemeSpecificPart);

		try {

			String servicePath = "/app.json/";
			Builder webBuilder;
			if(login != null){
				webBuilder =target.path(servicePath).path(name).path(version).path("acceptnew").request().header("login",login);
				}
			else{
				webBuilder =target.path(servicePath).path(name).path(version).path("acceptnew").request();
			}
			
			Response response = webBuilder.post(null);

			
			if(!response.getStatusInfo().getFamily().equals(Status.Family.SUCCESSFUL))
			{
				 response.close();
				 throw new ClientException(response.getStatus(),response.getStatusInfo().getReasonPhrase(), null);
			}
							
		}catch (ClientException e) {
			throw e;
		} catch (ProcessingException e) {
			throw getConnectionException(e);
		}catch(Exception e){
			throw new ClientException(500,e.getMessage(),e);
		}
	}
	
	/**
	 * Returns whether node-wide instrumentation collection is on, from GET
	 * /bw/statistics.json/instrumentationstat, with the JSON boolean unboxed. The initial false is
	 * never returned on failure, because every failure throws.
	 */
	public boolean instrumentationStatisticsCollectionEnabledForApps(boolean isServerStatistics) throws ClientException{
		boolean instStatCollectionState=false;
		URI schemeSpecificPart = UriBuilder.fromPath(rootPath).scheme("http").host(host).port(port).build();

    	WebTarget target = jerseyClient.target(schemeSpecificPart);
		
		try {
		
			Response response = target.path("/statistics.json/instrumentationstat").request().get();
	
			if(!response.getStatusInfo().getFamily().equals(Status.Family.SUCCESSFUL))
			{
				 response.close();
				 throw new ClientException(response.getStatus(),response.getStatusInfo().getReasonPhrase(), null);
				
			}else{
			instStatCollectionState = response.readEntity(Boolean.class);
			}
		} catch(ClientException e){
			throw e;
		}catch (ProcessingException e) {
			throw getConnectionException(e);
		}catch(Exception e){
			throw new ClientException(500,e.getMessage(),e);
		}
		
		return instStatCollectionState;
	}
	
	/**
	 * Per-application form, from GET /bw/app.json/{app}/{version}/instrumentationstat with
	 * processname as a parameter.
	 */
	public boolean instrumentationStatisticsCollectionEnabledForApp(String appname ,String version, String processName, boolean isServerStatistics) throws ClientException{
		boolean instStatCollectionState=false;
		URI schemeSpecificPart = UriBuilder.fromPath(rootPath).scheme("http").host(host).port(port).build();

    	WebTarget target = jerseyClient.target(schemeSpecificPart);
		
		try {
		
			
			Response response = target.path("/app.json/").path(appname).path(version).path("instrumentationstat").queryParam("processname", processName).request().get();
			
			if(!response.getStatusInfo().getFamily().equals(Status.Family.SUCCESSFUL))
			{
				 response.close();
				 throw new ClientException(response.getStatus(),response.getStatusInfo().getReasonPhrase(), null);
				 
			}else{
			instStatCollectionState = response.readEntity(Boolean.class);
			}
		} catch(ClientException e){
			throw e;
		}catch (ProcessingException e) {
			throw getConnectionException(e);
		}catch(Exception e){
			throw new ClientException(500,e.getMessage(),e);
		}
		
		return instStatCollectionState;
	}
	
	/**
	 * Node-wide activity execution-statistics state, queried with GET on the same flag-chosen URL
	 * that the start and stop calls use.
	 */
	public boolean activityExecutionStatisticsCollectionEnabledForApps(boolean isServerStatistics) throws ClientException{
		boolean activityStatCollectionState=false;
		URI schemeSpecificPart = UriBuilder.fromPath(basePath(isServerStatistics)).scheme("http").host(host).port(port).build();

    	WebTarget target = jerseyClient.target(schemeSpecificPart);
		
		try {
		
			Response response = target.path(statisticsPath(isServerStatistics) + "executionstat").queryParam("entity",
					"activity").request().get();
	
			if(!response.getStatusInfo().getFamily().equals(Status.Family.SUCCESSFUL))
			{
				 response.close();
				 throw new ClientException(response.getStatus(),response.getStatusInfo().getReasonPhrase(), null);
				
			}else{
				activityStatCollectionState = response.readEntity(Boolean.class);
			}
		} catch(ClientException e){
			throw e;
		}catch (ProcessingException e) {
			throw getConnectionException(e);
		}catch(Exception e){
			throw new ClientException(500,e.getMessage(),e);
		}
		
		return activityStatCollectionState;
	}
	
	/**
	 * Per-activity state, queried with GET on the URL and parameters used by
	 * startActivityExecutionStatisticsCollectionForApp.
	 */
	public boolean activityExecutionStatisticsCollectionEnabledForApp(String appname ,String version, String processName, String activityName, boolean isServerStatistics) throws ClientException{
		boolean activityStatCollectionState=false;
		URI schemeSpecificPart = UriBuilder.fromPath(basePath(isServerStatistics)).scheme("http").host(host).port(port).build();

    	WebTarget target = jerseyClient.target(schemeSpecificPart);
		
		try {
		
			Response response =target.path(appPath(isServerStatistics)).path(appname).path(version).path("executionstat").queryParam("entity", "activity").queryParam("activityname", activityName).queryParam("processname", processName).request().get();
			
			if(!response.getStatusInfo().getFamily().equals(Status.Family.SUCCESSFUL))
			{
				 response.close();
				 throw new ClientException(response.getStatus(),response.getStatusInfo().getReasonPhrase(), null);
				
			}else{
				activityStatCollectionState = response.readEntity(Boolean.class);
			}
		} catch(ClientException e){
			throw e;
		}catch (ProcessingException e) {
			throw getConnectionException(e);
		}catch(Exception e){
			throw new ClientException(500,e.getMessage(),e);
		}
		
		return activityStatCollectionState;
	}
	
	/**
	 * Node-wide process execution-statistics state, with entity=process under the flag-chosen URL.
	 */
	public boolean processExecutionStatisticsCollectionEnabledForApps(boolean isServerStatistics) throws ClientException{
		boolean processStatCollectionState=false;
		URI schemeSpecificPart = UriBuilder.fromPath(basePath(isServerStatistics)).scheme("http").host(host).port(port).build();

    	WebTarget target = jerseyClient.target(schemeSpecificPart);
		
		try {
		
			Response response = target.path(statisticsPath(isServerStatistics) + "executionstat").queryParam("entity",
					"process").request().get();
	
			if(!response.getStatusInfo().getFamily().equals(Status.Family.SUCCESSFUL))
			{
				 response.close();
				 throw new ClientException(response.getStatus(),response.getStatusInfo().getReasonPhrase(), null);
				
			}else{
				processStatCollectionState = response.readEntity(Boolean.class);
			}
		} catch(ClientException e){
			throw e;
		}catch (ProcessingException e) {
			throw getConnectionException(e);
		}catch(Exception e){
			throw new ClientException(500,e.getMessage(),e);
		}
		
		return processStatCollectionState;
	}
	
	/**
	 * Per-process state. Besides entity=process it sends activityname=DEFAULT_VALUE
	 * ("defaultValue"), which the process start and stop calls do not send.
	 */
	public boolean processExecutionStatisticsCollectionEnabledForApp(String appname ,String version, String processName, boolean isServerStatistics) throws ClientException{
		boolean processStatCollectionState=false;
		URI schemeSpecificPart = UriBuilder.fromPath(basePath(isServerStatistics)).scheme("http").host(host).port(port).build();

    	WebTarget target = jerseyClient.target(schemeSpecificPart);
		
		try {
		
			Response response =target.path(appPath(isServerStatistics)).path(appname).path(version).path("executionstat").queryParam("entity", "process").queryParam("activityname", DEFAULT_VALUE).queryParam("processname", processName).request().get();
			
			if(!response.getStatusInfo().getFamily().equals(Status.Family.SUCCESSFUL))
			{
				 response.close();
				 throw new ClientException(response.getStatus(),response.getStatusInfo().getReasonPhrase(), null);
				
			}else{
				processStatCollectionState = response.readEntity(Boolean.class);
			}
		} catch(ClientException e){
			throw e;
		}catch (ProcessingException e) {
			throw getConnectionException(e);
		}catch(Exception e){
			throw new ClientException(500,e.getMessage(),e);
		}
		
		return processStatCollectionState;
	}
	
	
	/**
	 * Maps a JAX-RS ProcessingException to a ClientException. A ConnectException cause, such as a
	 * refused connection, or an IllegalStateException cause gives 503 with the cause's message and
	 * the cause attached. MessageBodyProviderNotFoundException, raised when no reader can turn the
	 * reply into the requested type, also gives 503. Anything else, such as a
	 * SocketTimeoutException after the read timeout, gives 500 with the wrapper as cause.
	 */
	public static ClientException getConnectionException(ProcessingException e) {
		if(e.getCause() instanceof ConnectException) {
			return new ClientException(503,e.getCause().getMessage(),e.getCause());
		}
		if(e.getCause() instanceof IllegalStateException) {
			return new ClientException(503,e.getCause().getMessage(),e.getCause());
		}
		if(e instanceof MessageBodyProviderNotFoundException) {
			return new ClientException(503,e.getMessage(),e.getCause());
		}
		return new ClientException(500,e.getMessage(),e);
		
	}
	
	/**
	 * Lists the components of an application from GET /bw/app.json/{name}/{version}/component. The
	 * JSON array is read as a raw List whose element types Jackson chooses, so the List<String>
	 * element type is not checked at runtime.
	 */
	public List<String> getComponents(String name, String version) throws ClientException
	{
		if(name == null || version == null)
		{
			throw new ClientException(400,"application name and application version argument must not be null",null);
		}
		
		URI schemeSpecificPart = UriBuilder.fromPath(rootPath).scheme("http").host(host).port(port).build();
		
		WebTarget target = jerseyClient.target(schemeSpecificPart);
		
		try {
			Response response = target.path("/app.json/").path(name).path(version).path("component").request().get();

			if(!response.getStatusInfo().getFamily().equals(Status.Family.SUCCESSFUL))
			{
				 response.close();
				 throw new ClientException(response.getStatus(),response.getStatusInfo().getReasonPhrase(), null);
			}
			else
			{
				return response.readEntity(List.class);
			}
		} catch(ClientException e){
			throw e;
		}catch (ProcessingException e) {
			throw getConnectionException(e);
		}catch(Exception e){
			throw new ClientException(500,e.getMessage(),e);
		}
	}
	
	/**
	 * Reads one component's details from GET .../component/{componentName} as a raw Map. As in
	 * getComponents, the typing is unchecked.
	 */
	public Map<String,String> getComponentDetail(String name, String version,String componentName) throws ClientException
	{
		if(name == null || version == null || componentName==null)
		{
			throw new ClientException(400,"application name, application version and component name arguments must not be null",null);
		}
		
		URI schemeSpecificPart = UriBuilder.fromPath(rootPath).scheme("http").host(host).port(port).build();
		
		WebTarget target = jerseyClient.target(schemeSpecificPart);
		
		try {
			Response response = target.path("/app.json/").path(name).path(version).path("component").path(componentName).request().get();

			if(!response.getStatusInfo().getFamily().equals(Status.Family.SUCCESSFUL))
			{
				 response.close();
				 throw new ClientException(response.getStatus(),response.getStatusInfo().getReasonPhrase(), null);
			}
			else
			{
				return response.readEntity(Map.class);
			}
		} catch(ClientException e){
			throw e;
		}catch (ProcessingException e) {
			throw getConnectionException(e);
		}catch(Exception e){
			throw new ClientException(500,e.getMessage(),e);
		}
	}
	
	/**
	 * Starts one component with POST .../component/{componentName}/start, adding the login header
	 * when set. Null arguments give 400.
	 */
	public void startComponent(String name, String version, String componentName) throws ClientException
	{
		if(name == null || version == null || componentName == null)
		{
			throw new ClientException(400,"application name, application version and component name arguments must not be null",null);
		}
		
		URI schemeSpecificPart = UriBuilder.fromPath(rootPath).scheme("http").host(host).port(port).build();

		WebTarget target = jerseyClient.target(schemeSpecificPart);

		try {

			Builder webBuilder;
			if(login != null){
				webBuilder =target.path("/app.json/").path(name).path(version).path("component").path(componentName).path("start").request().header("login",login);
				}
			else{
				webBuilder =target.path("/app.json/").path(name).path(version).path("component").path(componentName).path("start").request();
			}
			
			Response response = webBuilder.post(null);

			
			if(!response.getStatusInfo().getFamily().equals(Status.Family.SUCCESSFUL))
			{
				 response.close();
				 throw new ClientException(response.getStatus(),response.getStatusInfo().getReasonPhrase(), null);
			}
							
		} catch(ClientException e){
			throw e;
		}catch (ProcessingException e) {
			throw getConnectionException(e);
		}catch(Exception e){
			throw new ClientException(500,e.getMessage(),e);
		}
	}
	
	/**
	 * Stops one component with POST .../component/{componentName}/stop; checks and headers as in
	 * startComponent.
	 */
	public void stopComponent(String name, String version, String componentName) throws ClientException
	{
		if(name == null || version == null || componentName == null)
		{
			throw new ClientException(400,"application name, application version and component name arguments must not be null",null);
		}
		
		URI schemeSpecificPart = UriBuilder.fromPath(rootPath).scheme("http").host(host).port(port).build();

		WebTarget target = jerseyClient.target(schemeSpecificPart);

		try {

			Builder webBuilder;
			if(login != null){
				webBuilder =target.path("/app.json/").path(name).path(version).path("component").path(componentName).path("stop").request().header("login",login);
				}
			else{
				webBuilder =target.path("/app.json/").path(name).path(version).path("component").path(componentName).path("stop").request();
			}
			
			Response response = webBuilder.post(null);

			
			if(!response.getStatusInfo().getFamily().equals(Status.Family.SUCCESSFUL))
			{
				 response.close();
				 throw new ClientException(response.getStatus(),response.getStatusInfo().getReasonPhrase(), null);
			}
							
		} catch(ClientException e){
			throw e;
		}catch (ProcessingException e) {
			throw getConnectionException(e);
		}catch(Exception e){
			throw new ClientException(500,e.getMessage(),e);
		}
	}
	
	
	/*
	 * OpenTracing related methods
	 * 
	 */
	
	public void enableOpenTracing() throws ClientException {

		// Monitor endpoints use the fixed root /bwm/monitor.json. This try has no
		// ProcessingException branch, so a refused connection reaches the generic catch and
		// becomes 500 rather than 503.
		URI schemeSpecificPart = UriBuilder.fromPath("/bwm/monitor.json").scheme("http").host(host).port(port).build();

		WebTarget target = jerseyClient.target(schemeSpecificPart);

		try {
			// POST with no body to /bwm/monitor.json/enableopentracing.
			Response response = target.path("/enableopentracing").request(MediaType.APPLICATION_JSON_TYPE).post(null);
			if(!response.getStatusInfo().getFamily().equals(Status.Family.SUCCESSFUL))
			{
				 response.close();
				 throw new ClientException(response.getStatus(),response.getStatusInfo().getReasonPhrase(), null);
			}
		} catch (ClientException e) {
			throw e;
		}catch (Exception e) {
			throw new ClientException(500,e.getMessage(),e);
		}
}
	
	/**
	 * Turns tracing off with DELETE /bwm/monitor.json/disableopentracing. It is declared to throw
	 * Exception, but failures inside the try are converted to ClientException.
	 */
	public void disableOpenTracing() throws Exception {
      
		URI schemeSpecificPart = UriBuilder.fromPath("/bwm/monitor.json").scheme("http").host(host).port(port).build();
		WebTarget target = jerseyClient.target(schemeSpecificPart);
		try {
			Response response = target.path("/disableopentracing").request(MediaType.APPLICATION_JSON_TYPE).delete();

			if(!response.getStatusInfo().getFamily().equals(Status.Family.SUCCESSFUL))
			{
				 response.close();
				 throw new ClientException(response.getStatus(),response.getStatusInfo().getReasonPhrase(), null);
			}
		} catch (ClientException e) {
			throw e;
		}catch (Exception e) {
			throw new ClientException(500,e.getMessage(),e);
		}

	}
	
	/**
	 * Reads the tracing state from GET /bwm/monitor.json/isopentracingenabled. Unlike enable and
	 * disable, transport failures here go through getConnectionException.
	 */
	public boolean isOpenTracingEnabled(boolean isServerStatistics) throws ClientException{
		boolean openTracingState = false;

		URI schemeSpecificPart = UriBuilder.fromPath("/bwm/monitor.json").scheme("http").host(host).port(port).build();
		
		WebTarget target = jerseyClient.target(schemeSpecificPart);

		try {
			Response response = target.path("/isopentracingenabled").request(MediaType.APPLICATION_JSON_TYPE).get();

			if(!response.getStatusInfo().getFamily().equals(Status.Family.SUCCESSFUL))
			{
				 response.close();
				 throw new ClientException(response.getStatus(),response.getStatusInfo().getReasonPhrase(), null);
			}
			else
			{
				openTracingState = response.readEntity(Boolean.class);
			}
		}catch(ClientException e){
			throw e;
		}catch (ProcessingException e) {
			throw getConnectionException(e);
		}catch(Exception e){
			throw new ClientException(500,e.getMessage(),e);
		}
		return openTracingState;
}
	
	/*
	 * To enable Input/Output data for Audit Events.
	 */
	public void enableInputOutputDataForAuditEvents() throws ClientException {

		// Enables input/output data in audit events with a bodiless POST to
		// /bwm/monitor.json/enableinputoutputdataforauditevents. Errors map as in
		// enableOpenTracing.
		URI schemeSpecificPart = UriBuilder.fromPath("/bwm/monitor.json").scheme("http").host(host).port(port).build();

		WebTarget target = jerseyClient.target(schemeSpecificPart);

		try {
			Response response = target.path("/enableinputoutputdataforauditevents").request(MediaType.APPLICATION_JSON_TYPE).post(null);
			if(!response.getStatusInfo().getFamily().equals(Status.Family.SUCCESSFUL))
			{
				 response.close();
				 throw new ClientException(response.getStatus(),response.getStatusInfo().getReasonPhrase(), null);
			}
		} catch (ClientException e) {
			throw e;
		}catch (Exception e) {
			throw new ClientException(500,e.getMessage(),e);
		}
	}
	
	/*
	 * To disable Input/Output data for Audit Events.
	 */
	public void disableInputOutputDataForAuditEvents() throws Exception {
      
		// DELETE /bwm/monitor.json/disableinputoutputdataforauditevents; transport failures become
		// 500 through the generic branch.
		URI schemeSpecificPart = UriBuilder.fromPath("/bwm/monitor.json").scheme("http").host(host).port(port).build();
		WebTarget target = jerseyClient.target(schemeSpecificPart);
		try {
			Response response = target.path("/disableinputoutputdataforauditevents").request(MediaType.APPLICATION_JSON_TYPE).delete();

			if(!response.getStatusInfo().getFamily().equals(Status.Family.SUCCESSFUL))
			{
				 response.close();
				 throw new ClientException(response.getStatus(),response.getStatusInfo().getReasonPhrase(), null);
			}
		} catch (ClientException e) {
			throw e;
		}catch (Exception e) {
			throw new ClientException(500,e.getMessage(),e);
		}
	}
	
	/**
	 * To enable Audit Events.
	 */
	public void enableAuditEvents() throws ClientException {

		// Bodiless POST to /bwm/monitor.json/enableauditevents, with error mapping as in
		// enableOpenTracing.
		URI schemeSpecificPart = UriBuilder.fromPath("/bwm/monitor.json").scheme("http").host(host).port(port).build();

		WebTarget target = jerseyClient.target(schemeSpecificPart);

		try {
			Response response = target.path("/enableauditevents").request(MediaType.APPLICATION_JSON_TYPE).post(null);
			if(!response.getStatusInfo().getFamily().equals(Status.Family.SUCCESSFUL))
			{
				 response.close();
				 throw new ClientException(response.getStatus(),response.getStatusInfo().getReasonPhrase(), null);
			}
		} catch (ClientException e) {
			throw e;
		}catch (Exception e) {
			throw new ClientException(500,e.getMessage(),e);
		}
	}
	
	
	/*
	 * To disable Audit Events.
	 */
	public void disableAuditEvents() throws Exception {
      
		// DELETE /bwm/monitor.json/disableauditevents; declared to throw Exception like the other
		// disable calls.
		URI schemeSpecificPart = UriBuilder.fromPath("/bwm/monitor.json").scheme("http").host(host).port(port).build();
		WebTarget target = jerseyClient.target(schemeSpecificPart);
		try {
			Response response = target.path("/disableauditevents").request(MediaType.APPLICATION_JSON_TYPE).delete();

			if(!response.getStatusInfo().getFamily().equals(Status.Family.SUCCESSFUL))
			{
				 response.close();
				 throw new ClientException(response.getStatus(),response.getStatusInfo().getReasonPhrase(), null);
			}
		} catch (ClientException e) {
			throw e;
		}catch (Exception e) {
			throw new ClientException(500,e.getMessage(),e);
		}
	}
	/**
	 * This method collects AppNode data. With scope "download" the collected file is written into downloadPath.
	 */
	public List<String> collectAppNodeData(String scope, String appNodeNames, String dataCollectionPath, String override, String all, String download, String downloadPath) throws ClientException{

		// Posts a data-collection request to /bw/framework.json/collect/{scope}, with the node
		// names as the JSON body and the options as headers. For any scope but "download" the
		// reply is a list of strings from the node. For "download" the reply body is a file saved
		// under downloadPath, and the list holds one status line instead.
		URI schemeSpecificPart = UriBuilder.fromPath(rootPath).scheme("http").host(host).port(port).build();
		WebTarget target = jerseyClient.target(schemeSpecificPart);
		// A null or empty scope becomes "ALL", so the path segment is never empty.
		if(scope == null || scope.isEmpty()){
			scope = "ALL";
		}
		try {
			String servicePath = "/framework.json/";
			javax.ws.rs.core.Response response;
			if(login != null){
				// The collection path, override, all and download options are sent as the headers
				// path, override, all and downloadanddelete, each string passed through as given.
				response =target.path(servicePath).path("collect").path(scope).request().header("login",login)
						.header("path", dataCollectionPath).header("override", override)
						.header("all", all).header("downloadanddelete", download)
						.accept(MediaType.APPLICATION_JSON).post(Entity.entity(appNodeNames,MediaType.APPLICATION_JSON), javax.ws.rs.core.Response.class);
				}
			else{
				response =target.path(servicePath).path("collect").path(scope).request()
						.header("path", dataCollectionPath).header("override", override)
						.header("all", all).header("downloadanddelete", download)
						.accept(MediaType.APPLICATION_JSON).post(Entity.entity(appNodeNames,MediaType.APPLICATION_JSON), javax.ws.rs.core.Response.class);
			}
			
 
			
			if(!response.getStatusInfo().getFamily().equals(Status.Family.SUCCESSFUL))
			{
				 response.close();
				 throw new ClientException(response.getStatus(),response.getStatusInfo().getReasonPhrase(), null);
			}
			
			InputStream is = null;
			List<String> lst = null;
			// The comparison ignores case, so "DOWNLOAD" also takes the file branch.
			if(!scope.equalsIgnoreCase("download")){
				lst = response.readEntity(List.class);
			} else {
				// The saved file's name comes from the "filename" response header.
				String downloadFileName = response.getHeaderString("filename");
				lst = new ArrayList<String>();
				File d = null;
				if (downloadPath != null && !downloadPath.isEmpty()) {
					d = new File(downloadPath);
				}
				// The file is written only when downloadPath is non-empty and names an existing
				// directory. Otherwise the list gets a message and nothing is written.
				if (d != null && d.isDirectory()) {
					try {
						is = response.readEntity(InputStream.class);
						// Both paths are normalized before the containment test. With downloadPath
						// /tmp/out, the name "a.zip" resolves to /tmp/out/a.zip and is written.
						// "../a.zip" becomes /tmp/a.zip, outside the directory, and an empty name
						// resolves to /tmp/out itself; both are refused.
						Path downloadDir = Paths.get(d.getAbsolutePath()).normalize();
						Path downloadFile = downloadDir.resolve(downloadFileName).normalize();
						if (!downloadFile.startsWith(downloadDir) || downloadFile.equals(downloadDir)) {
							lst.add("Invalid download file name: " + downloadFileName);
						} else {
							// Files.copy without options refuses to replace an existing file. That
							// error, or a null file name, lands in the catch below as an error
							// line instead of an exception.
							Files.copy(is, downloadFile);
							lst.add("Downloaded File Name: " + downloadFileName);
						}
					} catch (Exception e) {
						lst.add("Error writing to the file. file path= [" + d.getAbsolutePath() + "] cause:"
								+ e.getLocalizedMessage());
					} finally {
						// The response is closed after the write attempt, whether it succeeded or
						// not.
						response.close();
					}
				} else {
					lst.add("Download path does not exists or it is not a directory path.");
				}
			}
			return lst;
			
		} catch(ClientException e){
			throw e;
		}catch (ProcessingException e) {
			throw getConnectionException(e);
		}catch(Exception e){
			throw new ClientException(500,e.getMessage(),e);
		}

	}
	
	/**
	 * Enables replay with a bodiless POST to /bwm/monitor.json/{app}/{version}/enablereplay.
	 */
	public void startReplayStatisticsCollectionForApp(String appname , String version) throws ClientException{
		

		URI schemeSpecificPart = UriBuilder.fromPath("/bwm/monitor.json").scheme("http").host(host).port(port).build();

		WebTarget target = jerseyClient.target(schemeSpecificPart);

		try {
			
			Response response =target.path(appname).path(version).path("enablereplay").request().post(null);
			if(!response.getStatusInfo().getFamily().equals(Status.Family.SUCCESSFUL))
			{
				 response.close();
				 throw new ClientException(response.getStatus(),response.getStatusInfo().getReasonPhrase(), null);
			}
		} catch(ClientException e){
			throw e;
		}catch (ProcessingException e) {
			throw getConnectionException(e);
		}catch(Exception e){
			throw new ClientException(500,e.getMessage(),e);
		}
	
	}
	
	/**
	 * Disables replay with DELETE /bwm/monitor.json/{name}/{version}/disablereplay.
	 */
	public void stopReplayStatisticsCollectionForApp(String name, String version) throws ClientException {
		URI schemeSpecificPart = UriBuilder.fromPath("/bwm/monitor.json").scheme("http").host(host).port(port).build();

		WebTarget target = jerseyClient.target(schemeSpecificPart);

		try {
			
			Response response =target.path(name).path(version).path("disablereplay").request().delete();
			if(!response.getStatusInfo().getFamily().equals(Status.Family.SUCCESSFUL))
			{
				 response.close();
				 throw new ClientException(response.getStatus(),response.getStatusInfo().getReasonPhrase(), null);
			}
		} catch(ClientException e){
			throw e;
		}catch (ProcessingException e) {
			throw getConnectionException(e);
		}catch(Exception e){
			throw new ClientException(500,e.getMessage(),e);
		}
	
	}
	
	/**
	 * Returns the replay state from GET /bwm/monitor.json/{name}/{version}/replaystatenabled, with
	 * the Boolean body unboxed.
	 */
	public boolean replayEnabledForApp(String name, String version, boolean statistics) throws ClientException {
		boolean replayStatEnabledState = false;
		URI schemeSpecificPart = UriBuilder.fromPath("/bwm/monitor.json").scheme("http").host(host).port(port).build();

		WebTarget target = jerseyClient.target(schemeSpecificPart);

		try {

			Response response = target.path(name).path(version).path("replaystatenabled").request().get();
			if (!response.getStatusInfo().getFamily().equals(Status.Family.SUCCESSFUL)) {
				response.close();
				throw new ClientException(response.getStatus(), response.getStatusInfo().getReasonPhrase(), null);
			} else {
				replayStatEnabledState = response.readEntity(Boolean.class);
			}
		} catch (ClientException e) {
			throw e;
		} catch (ProcessingException e) {
			throw getConnectionException(e);
		} catch (Exception e) {
			throw new ClientException(500, e.getMessage(), e);
		}

		return replayStatEnabledState;
	}
}
