/*
 * Holds the configuration properties of one deployed application or library, grouped by module
 * name, and offers them as an OSGi ManagedService that configuration admin feeds through updated.
 * The first update after construction, destroy or refreshFromCE builds the per-module maps. It may
 * pull key/value entries from a Consul HTTP endpoint and swap "#key#" placeholder values for those
 * entries. It then expands "%%name%%" references recursively and converts each value with
 * PropertyUtil; later updates are only logged. A fixed set of common properties, built in the
 * constructor, is checked before the module maps on every lookup.
 */
package com.tibco.bw.thor.runtime;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.tibco.bw.thor.frwk.api.ApplicationProperties;
import com.tibco.bw.thor.frwk.api.Property;
import com.tibco.bw.thor.management.model.node.ApplicationRuntimeState;
import com.tibco.bw.thor.runtime.api.ApplicationStateManager;
import com.tibco.bw.thor.runtime.api.ScalarProperty;
import com.tibco.bw.thor.runtime.model.Application;
import com.tibco.bw.thor.runtime.model.Constituent;
import com.tibco.bw.thor.runtime.model.Library;
import com.tibco.bw.thor.runtime.util.HostUtil;
import com.tibco.bw.thor.runtime.util.PropertyUtil;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collection;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.bind.DatatypeConverter;

import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;
import org.osgi.service.cm.ConfigurationException;
import org.osgi.service.cm.ManagedService;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Lookups take a module name plus either a plain property name or a fully qualified
 * "//module//name"; the empty module name holds properties that carry no module prefix.
 */
class ApplicationPropertiesImpl implements ApplicationProperties, ManagedService {
	    /**
	     * Origin tag for entries kept in Value.
	     */
	    public enum Type{ENV,APPCONFIG,SYSPROP};
	    
	    private final Logger logger = LoggerFactory.getLogger(getClass().getName());
		private final String pid;
		private final Constituent model;
		private ServiceRegistration<?> serviceRegistration;
		/**
		 * Maps a module name to that module's properties; rebuilt by the first updated call and
		 * cleared by destroy.
		 */
		private final Map<String, Map<String, Property>> properties;
		private boolean initialized = false;
	    private final Pattern pattern;
	    private final Pattern substPattern;
	    /**
	     * Revision of the configuration last applied, read from the ".rev" key.
	     */
	    private int revision;
	    private final BundleContext bundleContext;
	    private final Map<String, Property> commonProperties = new HashMap<String, Property>();
	    /**
	     * Entries read from the key/value store, keyed with the "application/profile/" prefix
	     * removed; filled before the property loop so that "#key#" values can be replaced.
	     */
	    private Map<String, Value> consulValueMap = new HashMap<String, Value>();

		ApplicationPropertiesImpl(final String pid, final Constituent model, final BundleContext bundleContext) {
			this.pid = pid;
			this.model = model;
			this.bundleContext = bundleContext;
			properties = new HashMap<String, Map<String, Property>>();
	        // Splits an optional module scope from a name: "//mod.a//timeout" gives group 2
	        // "mod.a" and group 3 "timeout", while "timeout" leaves group 2 null.
	        pattern = Pattern.compile("^(//([\\w\\.\\-_]+)//)?(.*)");
	        // Matches one reference such as "%%host%%", capturing "host".
	        substPattern  = Pattern.compile("%%([^%]+)%%");
	        // Built here so common properties exist before any update or lookup.
	        addCommonProperties();
		}

		@Override
		public String getPID(){
			return pid;
		}
		
		/**
		 * Guarded by the instance lock, which hasProperty, getProperties and refreshFromCE also
		 * take; refreshFromCE calls in while already holding it.
		 */
		@Override
	    public synchronized void updated(final Dictionary dict) throws ConfigurationException {
			if (initialized) {
	            // a new revision is not applied; it is only reported, the application has to be restarted
	            int rev = (Integer) dict.get(".rev");
	            if (rev != revision && logger.isDebugEnabled()) {
	                logger.debug("Received updated Application Properties configuration with revision {}. Restart the application to apply changes.", rev);
	            }
	            return;
	        }
	        // Set before any parsing, so if a ConfigurationException is thrown below, later
	        // updates are still only logged until refreshFromCE or destroy clears the flag.
	        initialized = true;
	        revision = (Integer) dict.get(".rev");
	        if (logger.isInfoEnabled()) {
	        	String name, version;
	            if (model instanceof Application) {
	                Application app = (Application)model;
	                name = app.getName();
	                version = app.getVersion();
	            } else if (model instanceof Library) {
	                Library lib = (Library)model;
	                name = lib.getName();
	                version = lib.getVersion();
	            } else {
	                name = "unknonw";
	                version = "unknown";
	            }
	            String msg = RuntimeMessageBundle.BW6_APP_CFG_REV.format(name,
	                                                                     version,
	                                                                     revision);
	            logger.info(msg);
	        }
	        
	        // clear the properties
	        properties.clear();

	        // The key/value store is queried unless this system property is exactly "false",
	        // ignoring case; a missing property counts as not false. Failures are logged, and the
	        // loop below still runs with whatever entries were collected.
	        if(!"false".equalsIgnoreCase(System.getProperty("bw.egine.appnode.running.in.eclipse"))) {
		        // add consul properties if exist
	        	String consulServerUri = getConsulAgentURI();
				String appName = model.getName();
				// The profile read from the environment becomes the second path segment of the
				// store keys.
				String profileName = System.getenv("APP_CONFIG_PROFILE");

				try {
					if (consulServerUri != null) {
						collectPropertiesFromConsul(consulServerUri, appName, profileName);
					}
					else {
						if(logger.isDebugEnabled()) {
							logger.debug("Consul Agent URI is null: skipping configuration");
						}
					}
				}
				catch (Exception e) {
					logger.error(e.getLocalizedMessage(),e);
				}
			}
			
			// Each remaining key is a property name, optionally module-scoped; its conversion type
			// is stored under ".type." followed by the same raw key.
			final Enumeration<String> keys = dict.keys();
	        while (keys.hasMoreElements()) {
	            String name = keys.nextElement();

	            // skip system keys
	            if (name.startsWith(".") || "service.pid".equals(name)) {
	                continue;
	            }
	            // get the value and type for the property
	            Object value = dict.get(name);
	            String type = (String) dict.get(".type." + name);
	            
	            // Some property may have a scoped name, so first we need to strip off the module prefix.
	            String moduleName = "";
	            // Example: key "//orders//url" is stored under module "orders" as "url"; key "url"
	            // goes to module "".
	            Matcher m = pattern.matcher(name);
	            if (!m.find()) {
	                throw new ConfigurationException(name, "Property name does not match pattern " + pattern.pattern());
	            }
	            if (m.groupCount() != 3) {
	                throw new ConfigurationException(name, "Property name does not match pattern " + pattern.pattern());
	            }
	            if (m.group(2) != null) {
	                moduleName = m.group(2);
	            }
	            name = m.group(3);
	            
	            if(!"false".equalsIgnoreCase(System.getProperty("bw.egine.appnode.running.in.eclipse"))) {
		            // A string wrapped in '#', such as "#db/url#", is replaced by the store entry
		            // "db/url" before substitution, so store values may themselves contain
		            // "%%name%%" references.
		            if((value instanceof String) && value.toString().contains("#") && ((((String)value).startsWith("#"))
		            		  && ((String)value).endsWith("#"))) {
		            	String consulKey = ((String) value).substring(1, (((String)value).length()-1));
		            	value = consulValueMap.get(consulKey).value;
		            }
	            }
	            // perform property substitutions
	            if (value instanceof String) {
	                String val = (String)value;
	                m = substPattern.matcher(val);
	                // Each pass replaces only the first reference and then rescans the new string:
	                // "%%h%%:%%p%%" with h=a and p=80 becomes "a:%%p%%" and then "a:80". Each
	                // reference gets a fresh predecessor set, so cycle detection starts from this
	                // property.
	                while (m.find()) {
	                    String prop = m.group(1);
	                    String propValue = resolveProperty(dict, new HashSet<String>(), moduleName, name, prop);
	                    val = m.replaceFirst(Matcher.quoteReplacement(propValue));
	                    m = substPattern.matcher(val);
	                }
	                value = val;
	            }
	            
	            // Create the property.
	            final Property property = PropertyUtil.createProperty(name, value, type);
	            
	            // Get the module properties, and add the new property in
	            Map<String, Property> moduleProps = properties.get(moduleName);
	            // The first property seen for a module creates its map and adds module name and
	            // version entries from the matching constituent; a configured property of the same
	            // name put afterwards replaces them.
	            if (moduleProps == null)
	            {
	            	moduleProps = new HashMap<String, Property>();
	            	properties.put(moduleName, moduleProps);
	            	addModuleDetails(moduleName, moduleProps);
	            }
	            moduleProps.put(property.getName(), property);
	        }
	        
	        // Marks the application configuration as in sync once every key has been stored.
	        ApplicationStateManager manager = model.adapt(ApplicationStateManager.class);
	        manager.getState().setApplicationConfigurationState(ApplicationRuntimeState.ApplicationConfigurationStates.InSync);
	    }
	    
	    /**
	     * Returns the fully expanded value of prop as seen from moduleName, recursing into any
	     * references it holds. predecessors holds the qualified names on the current chain: the
	     * parent is added on entry and removed on success, so a name reached twice along one chain
	     * raises a loop error. Example in module "": with a="%%b%%" and b="%%a%%", the chain is
	     * "////a", then "////b"; "a" then qualifies to "////a", which is already present, so it
	     * throws.
	     */
	    private String resolveProperty(final Dictionary dict, final Set<String> predecessors,
	    							   final String moduleName, final String parent, String prop)
	    throws ConfigurationException {
	        String nextModuleName = moduleName;
	        // An unqualified name is kept as is only when the dictionary holds it under that plain
	        // key; otherwise it is looked up in the current module, so "port" in module "m"
	        // becomes "//m//port".
	        if (!prop.startsWith("//") && dict.get(prop) == null) {
	            prop = "//" + moduleName + "//" + prop;
	        }
	        else {
	            // For a qualified name "//x//port", nested references inside its value resolve
	            // against module "x".
	            int index = prop.indexOf("//", 2);
	            if (index > 0) {
	                nextModuleName = prop.substring(2, index);
	            }
	        }
	        String s = parent;
	        if (!s.startsWith("//")) {
	            s = "//" + moduleName + "//" + s;
	        }
	        predecessors.add(s);
	        if (predecessors.contains(prop.startsWith("//") ? prop : "//" + moduleName + "//" + prop)) {
	            throw new ConfigurationException(s, "is a property referring to another property " + prop + " that loops around");
	        }
	        // A name absent from the dictionary fails the whole update with a
	        // ConfigurationException.
	        Object value = dict.get(prop);
	        if (value == null) {
	            throw new ConfigurationException(s, "is a property referring to another property " + prop + " that does not exist");
	        }
	        if (value instanceof String) {
	            String val = (String)value;
	            // Uses the same one-at-a-time replacement as updated, but shares predecessors so
	            // that cycles across several levels are caught.
	            for (Matcher m = substPattern.matcher(val); m.find(); m = substPattern.matcher(val)) {
	                logger.debug("prop = " + prop + "  value=" + val);
	                String nextProp = m.group(1);
	                String propValue = resolveProperty(dict, predecessors, nextModuleName, prop, nextProp);
	                val = m.replaceFirst(Matcher.quoteReplacement(propValue));
	            }
	            value = val;
	        }
	        predecessors.remove(s);
	        logger.debug("prop = " + prop + "  value=" + value);
	        return value.toString();
	    }
	    
	    /**
	     * Builds the store base URL from the environment, ending in "/" and an API version
	     * segment. Returns null when the variable is unset or the URL is malformed; an empty value
	     * is returned unchanged.
	     */
	    private String getConsulAgentURI()
		{
			String consulServerUri = System.getenv("CONSUL_SERVER_URL");
			if(consulServerUri != null && !consulServerUri.isEmpty()) {
				try{
					URL url = new URL(consulServerUri);
					String hostName = url.getHost();
					if(!hostName.contains(".") && isK8s()) {
						String consulServiceName = hostName.replace("-", "_").toUpperCase();
						String consulUri = System.getenv(consulServiceName+"_"+"PORT");
						//replace tcp with http
						consulServerUri = consulUri.replace("tcp", "http");
					}
				}catch(MalformedURLException e){
					return null;
				}
				//Add / in the end if not exists  
				if(!consulServerUri.endsWith("/")) {
					consulServerUri += "/";
				}
				//Append consul agent api version
				int size  = consulServerUri.split("v[0-9]+").length;
				if(size == 1) {
					consulServerUri+="v1/";
				}
			}
			return consulServerUri;
		}
	    /*
		 * Check whether its K8s
		 */
		private boolean isK8s() {
			// Any value, even an empty one, counts as running on Kubernetes.
			String kubernetesServiceHost = System.getenv("KUBERNETES_SERVICE_HOST");
			if (kubernetesServiceHost != null)
				return true;
			else
				return false;
		}
	    
	    /**
	     * Reads every entry under "<appName>/<profileName>" with one recursive HTTP GET and stores
	     * each decoded value in consulValueMap; any failure, including parsing, is rethrown
	     * wrapped with the request URL.
	     */
	    private void collectPropertiesFromConsul(String consulServerUri, String appName, String profileName)
				throws Exception {

			ObjectMapper mapper = new ObjectMapper();
			URL endpointURL = new URL(
					consulServerUri + "kv/" + appName + "/" + profileName + "?recurse");

			if (logger.isDebugEnabled()) {
				logger.debug("Loading properties from Consul [" + endpointURL.toString() + "]");
			}
			try {
				JsonNode response = mapper.readTree(endpointURL);

				// The store answers with a JSON array of objects whose "Key" holds the full path
				// and whose "Value" holds the Base64-encoded content; a non-array answer adds
				// nothing.
				if (response.isArray()) {
					for (int i = 0; i < response.size(); i++) {
						//loop over the properties
						JsonNode propNode = response.get(i);
						String propName = propNode.get("Key").asText();
						// With a profile, "orders/dev/db/url" is stored as "db/url"; the entry for
						// the folder itself reduces to an empty name and is skipped below.
						if(!profileName.isEmpty())
							propName = propName.replace(appName + "/" + profileName + "/", "");

						if(!propName.isEmpty()) {
							String propValue = propNode.get("Value").asText();
							// The decoded bytes become a String using the platform default
							// charset.
							consulValueMap.put(propName, new Value(new String(DatatypeConverter.parseBase64Binary(propValue)), Type.APPCONFIG));
						}
					}
				}

			} catch (Throwable e) {
				throw new Exception("Failed to load properties from URL [" + endpointURL.toString()
				 	+ "]. Check Key/Value store configuration for Application[" + appName + "]", e);
			}
		}
	    
	    /**
	     * Adds name and version entries to moduleProps only when the model adapts to an
	     * Application and one of its constituents has exactly this module name; otherwise the map
	     * is left as it is.
	     */
	    private void addModuleDetails(final String moduleName, Map<String, Property> moduleProps)
	    {
			final Application application = model.adapt(Application.class);
	    	if (application != null)
	    	{
	    		for(Constituent c : application.getConstituents().values())
	    		{
	    			if (c.getName().equals(moduleName))
	    			{
	    				javax.xml.namespace.QName stringType = new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string");
	    	            moduleProps.put("BW.MODULE.NAME", new ScalarProperty("BW.MODULE.NAME", c.getName(), "Unknown", stringType));
	    	            moduleProps.put("BW.MODULE.VERSION", new ScalarProperty("BW.MODULE.VERSION", c.getVersion(), "Unknown", stringType));
	    			}
	    		}
	    	}
	    }

		/**
		 * Common properties win over module properties and are matched on the name as passed,
		 * before any qualification is stripped.
		 */
		@Override
		public synchronized boolean hasProperty(final String moduleName, final String propertyName) {
			// check common properties
			if (commonProperties.containsKey(propertyName)){
				return true;
			}
			
			String propName = propertyName;
			String modName = moduleName;
			
			if (propertyName.startsWith("//")) {
				// property is fully-qualified.
				int endIndex = propertyName.indexOf('/', 2);
				// For "//m1//x", endIndex is 4, so modName is "m1" and propName starts two
				// characters later, at "x".
				modName = propertyName.substring(2, endIndex);
				propName = propertyName.substring(endIndex + 2);
			}

			Map<String, Property> modProps = properties.get(modName);
			return modProps != null && modProps.containsKey(propName);
		}

		/**
		 * Handles names the same way as hasProperty, but runs without the instance lock.
		 */
		@Override
		public Property getProperty(final String moduleName, final String propertyName) {
			//check common properties
			if (commonProperties.containsKey(propertyName)){
				return commonProperties.get(propertyName);
			}
			
			String propName = propertyName;
			String modName = moduleName;
			
			if (propertyName.startsWith("//")) {
				// property is fully-qualified.
				int endIndex = propertyName.indexOf('/', 2);
				modName = propertyName.substring(2, endIndex);
				propName = propertyName.substring(endIndex + 2);
			}
			// get the map of properties for that module.
			if(properties.get(modName) == null) {
				// An unknown module is an error, whereas an unknown name in a known module returns
				// null.
				throw new IllegalArgumentException("Property referencing invalid module name: " + modName);
			}
			return properties.get(modName).get(propName);
		}

		/**
		 * Returns the stored module map itself, creating and keeping an empty one for an unknown
		 * module, and merges the common properties into it, so changes made by callers reach the
		 * shared state.
		 */
		@Override
		public synchronized Map<String, Property> getProperties(final String moduleName) {
			Map<String, Property> props = properties.get(moduleName);
			if (props == null) {
				props = new HashMap<String, Property>();
				properties.put(moduleName, props);
			}
			props.putAll(commonProperties);
			return props;
		}

		/**
		 * Returns a copy, so callers cannot alter the common set.
		 */
		@Override
		public Map<String, Property> getCommonProperties() {
			final Map<String, Property> props = new HashMap<String, Property>();
			props.putAll(commonProperties);
			return props;
		}

		/** Reads the properties again (the external source's ones too) from the application's configuration. */
		@Override
		public synchronized void refreshFromCE() {
			// Clearing the flag lets updated rebuild everything from the configuration the model
			// adapts to; a configuration error is logged rather than thrown.
			initialized = false;
			try {
				updated(model.adapt(org.osgi.service.cm.Configuration.class).getProperties());
			} catch (ConfigurationException e) {
				logger.error(e.getLocalizedMessage(), e);
			}
		}

		/**
		 * A live view of the module keys, which changes with the next rebuild or getProperties
		 * call.
		 */
		@Override
		public Collection<String> getModuleNames() {
			return properties.keySet();
		}
		
		/**
		 * Registers this object once under both service interfaces with pid as its service PID,
		 * after which configuration admin calls updated. The registration properties also map each
		 * constituent name to its version, taken from the Application adapter or, failing that,
		 * the Library one.
		 */
		void init() {
			// registers under the ManagedService and ApplicationProperties interfaces
			if (serviceRegistration == null)
			{
				final Hashtable<String, Object> properties = new Hashtable<String, Object>();
				properties.put(org.osgi.framework.Constants.SERVICE_PID, pid);
				properties.put(".application.name", model.getName());
				properties.put(".application.version", model.getVersion());
				properties.put(".name", model.getName());
				properties.put(".module.name", model.getName());
				properties.put(".module.version", model.getTechnologyVersion());

				final Application application = model.adapt(Application.class);
				if (application != null){
					for(Constituent c : application.getConstituents().values()) {
						properties.put(c.getName(), c.getVersion());
					}
				}
				else{
					final Library library = model.adapt(Library.class);
					if(library != null) {
						for(Constituent c : library.getConstituents().values()) {
							properties.put(c.getName(), c.getVersion());
						}
					}
				}

				final ServiceRegistration<?> reg = model.getBundle().getBundleContext().registerService(
						new String[] { ManagedService.class.getName(), ApplicationProperties.class.getName() },
						this, properties);
				serviceRegistration = reg;
			}
		}
		
		/**
		 * Unregisters, empties the module maps and resets the flag so that the next updated call
		 * rebuilds the properties; a second call skips the unregister step.
		 */
		void destroy() {
			// release the service registration
			if (serviceRegistration != null)
			{
				try
				{
					serviceRegistration.unregister();
				}
				catch (final IllegalStateException e)
				{// Ignore exception - service registration already released.
				}
				serviceRegistration = null;
			}
			properties.clear();
			synchronized (this){
				initialized = false;
			}	
		}
		
		/**
		 * Each name is taken from the bundle context first and from the system property second;
		 * only the engine name has a fallback value, "Main". The deployment unit type is
		 * "Application" when the model types contain "bw-application" and "Library" otherwise.
		 */
		private void addCommonProperties (){
			javax.xml.namespace.QName stringType = new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string");
			final Map<String, Property> props = new HashMap<String, Property>();
		    
			String d = bundleContext.getProperty("bw.domain");
			if (d == null) d = System.getProperty("bw.domain");
		    props.put("BW.DOMAIN.NAME", new ScalarProperty("BW.DOMAIN.NAME", d, "Unknown", stringType));
		    
		    d = bundleContext.getProperty("bw.appspace");
		    if (d == null) d = System.getProperty("bw.appspace");
		    props.put("BW.APPSPACE.NAME", new ScalarProperty("BW.APPSPACE.NAME", d, "Unknown", stringType));
		    
		    d = bundleContext.getProperty("bw.appnode");
		    if (d == null) d = System.getProperty("bw.appnode");
		    props.put("BW.APPNODE.NAME", new ScalarProperty("BW.APPNODE.NAME", d, "Unknown", stringType));
		    
		    props.put("BW.DEPLOYMENTUNIT.NAME", new ScalarProperty("BW.DEPLOYMENTUNIT.NAME", model.getName(), "Unknown", stringType));
		    props.put("BW.DEPLOYMENTUNIT.VERSION", new ScalarProperty("BW.DEPLOYMENTUNIT.VERSION", model.getVersion(), "Unknown", stringType));
		    props.put("BW.DEPLOYMENTUNIT.TYPE", new ScalarProperty("BW.DEPLOYMENTUNIT.TYPE", model.getTypes().contains("bw-application") ? "Application" : "Library", "Unknown", stringType));
		    props.put("BW.APPLICATION.NAME", new ScalarProperty("BW.APPLICATION.NAME", model.getName(), "Unknown", stringType));
		    props.put("BW.APPLICATION.VERSION", new ScalarProperty("BW.APPLICATION.VERSION", model.getVersion(), "0", stringType));
		    
		    d = bundleContext.getProperty("bw.engine.name");
		    if (d == null) d = System.getProperty("bw.engine.name","Main");
		    props.put("BW.ENGINE.NAME", new ScalarProperty("BW.ENGINE.NAME", d, d, stringType));
		    
		    String hostname = HostUtil.getHostName();
		    props.put("BW.HOST.NAME", new ScalarProperty("BW.HOST.NAME", hostname, hostname, stringType));
		    
		    commonProperties.putAll(props);
		}
		
		/**
		 * Pairs a value from an external source with its origin; within this class only APPCONFIG
		 * entries are created.
		 */
		public class Value{
			public String value;
			public Type type;

			public Value(String val, Type type) {
				this.value = val;
				this.type = type;
			}
		}

	}
