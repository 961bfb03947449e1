/*
 * Serves the OSGi console command lrestdoc, which prints documentation URLs for each application.
 * If a SwaggerUIEndpointMetaData provider has been supplied, its endpoint list is printed.
 * Otherwise the command falls back to the hosting configurations registered through addConfig and
 * removeConfig, and rewrites their port to the value that activate read. If activate has not run,
 * the port text defaults to 7777.
 */
package com.tibco.bw.rest.swagger.console;

import com.tibco.bw.endpoints.discovery.api.EndpointUrl;
import com.tibco.bw.endpoints.discovery.api.SwaggerUIEndpointMetaData;
import com.tibco.bw.rest.swagger.service.config.SwaggerServiceHostingConfiguration;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.eclipse.osgi.framework.console.CommandInterpreter;
import org.eclipse.osgi.framework.console.CommandProvider;
import org.osgi.framework.BundleContext;

/**
 * This class provides commands to retrieve discovery URLs
 *         
 */
public class RESTEndpointCommands implements CommandProvider {
	
    int port = 7777;
	/**
	 * Configurations are grouped under the application name joined to the version, so "Orders" and
	 * "1.0" give the key "Orders1.0". Each list holds at least one entry because removeConfig
	 * drops a key once its list is empty.
	 */
	HashMap<String, List<SwaggerServiceHostingConfiguration>> configs = new HashMap<String, List<SwaggerServiceHostingConfiguration>>();
	
	SwaggerUIEndpointMetaData provider = null;
	private String hostName;
	private String portStr;
	
    public RESTEndpointCommands(){
    }

    @Override
    public String getHelp() {
        StringBuffer buffer = new StringBuffer();
        
        buffer.append("-----REST Binding Commands----- \n");
        buffer.append("\t\tlrestdoc - list REST Documentation Urls \n");
        
        return buffer.toString();
    }   
    
    /**
     * The Equinox console exposes each public method whose name starts with an underscore as a
     * command named by the rest of the name, here lrestdoc.
     */
    public void _lrestdoc(CommandInterpreter _ci) {
    	if(portStr == null) portStr = "7777";
    	if(provider != null){
    		List<EndpointUrl> urls = provider.getAllSwaggerUIEndpointURLs();
    		for(EndpointUrl endpointUrl : urls){
    			_ci.println("[Application Name]: " + endpointUrl.getApplicationName());
    			_ci.println("[Discovery Url]: " + endpointUrl.getUrlAsString());
    			// The reverse proxy URL may be null, and string concatenation then prints the text
    			// null.
    			_ci.println("[Reverse Proxy Url]: " + endpointUrl.getReverseProxyUrlAsString());
    		}
    	}
    	else{
    		for(String appName : configs.keySet()){
    			_ci.println("[Application Name]: " + appName);
    			// Only the first configuration of each group supplies the URL. get(0) cannot fail
    			// because empty groups are removed.
    			String discoveryUrl = configs.get(appName).get(0).getDiscoveryURL();
    			if(portStr != null){
	    			discoveryUrl = discoveryUrl.replaceAll("7777", String.valueOf(portStr));
	    		}
    			if(discoveryUrl.contains("/docs.json")) discoveryUrl = discoveryUrl.replace("/docs.json", "");
    			_ci.println("[Discovery Url]: " + discoveryUrl);
    		}
    	}
    }

    public void activate(BundleContext bc){        
        portStr = bc.getProperty("bw.rest.docApi.port");
        // bw.rest.docApi.port takes precedence, and bw.rest.docport is read only when the first
        // property is absent or empty.
        if(portStr == null || portStr.isEmpty()){
        	portStr = bc.getProperty("bw.rest.docport");
        }
        
        if(portStr != null){
        	try{
        		// A non-numeric value leaves port at 7777, but portStr keeps the raw text, and
        		// _lrestdoc still substitutes that text into URLs.
        		port = Integer.parseInt(portStr);
        	}catch(Exception e){
        		//Do nothing, will use default port
        	}
        }
        
        hostName = bc.getProperty("bw.rest.docApi.hostName");
        if(hostName == null || hostName.isEmpty()){
        	hostName = bc.getProperty("bw.rest.dochostname");
        }
        try {
			if(hostName == null || hostName.isEmpty()) hostName = InetAddress.getLocalHost().getHostName();
		} catch (UnknownHostException e) {
			// Host name stays unset
		}
    }
    
    public void deactivate(BundleContext bc){
    }
    
    public void addConfig(SwaggerServiceHostingConfiguration config){
		String appName = config.getApplicationName();
		String appVersion = config.getApplicationVersion();
		if(configs.containsKey(appName+appVersion)){
			configs.get(appName+appVersion).add(config);
		}else{
			ArrayList<SwaggerServiceHostingConfiguration> bindings = new ArrayList<SwaggerServiceHostingConfiguration>();
			bindings.add(config);
			configs.put(appName+appVersion, bindings);
		}
	}

	public void removeConfig(SwaggerServiceHostingConfiguration config){
		String appName = config.getApplicationName();
		String appVersion = config.getApplicationVersion();
		if(configs.containsKey(appName+appVersion)){
			List<SwaggerServiceHostingConfiguration> bindings = configs.get(appName+appVersion);
			bindings.remove(config);
			if(bindings.size() == 0) configs.remove(appName+appVersion);
		}
	}
	
	public void addSwaggerEndpoint(SwaggerUIEndpointMetaData provider){
		this.provider = provider;
	}
	
	public void removeSwaggerEndpoint(SwaggerUIEndpointMetaData provider){
		// Clears the provider whatever instance is passed, which sends the command back to the
		// configuration fallback.
		this.provider = null;
	}
}
