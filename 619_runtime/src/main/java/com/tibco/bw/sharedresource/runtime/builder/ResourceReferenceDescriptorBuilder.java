/*
 * Assembles a ResourceReferenceDescriptor through chained setters, then build() checks the
 * collected values and copies them into a private ResourceImpl. The resource and the configuration
 * can each be a fixed value or a MethodClosure, and each setter for one form clears the other.
 * ResourceImpl re-runs a closure on every getResource or getConfiguration call; on a reflection
 * failure it logs the error and returns null. Before validating, build() may look up the bundle
 * from configuration keys and fills a missing resource or resourceManager from the other.
 */
package com.tibco.bw.sharedresource.runtime.builder;

import com.tibco.bw.sharedresource.runtime.Messages;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyDescriptor;
import com.tibco.bw.sharedresource.runtime.ResourceReferenceDescriptor;
import com.tibco.bw.sharedresource.runtime.ResourceStateChangeListener;
import com.tibco.bw.sharedresource.runtime.Utils;
import com.tibco.bw.sharedresource.runtime.exception.ResourceException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.osgi.framework.Bundle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ResourceReferenceDescriptorBuilder {
	/**
	 * Instance logger, used by the inner ResourceImpl when a closure invocation fails.
	 */
	private final Logger log = LoggerFactory.getLogger(getClass());
	/**
	 * Method names used by the one-argument closure setters; each must be a public no-argument
	 * method on the target.
	 */
	private final static String DEFAULT_CONFIGURATION_METHOD="getConfiguration";
	private final static String DEFAULT_RESOURCE_METHOD="getResource";
	
	private String name;
	private String type;
	private Object resourceManager;
	private Object resource;
	/**
	 * Mutually exclusive with resource: setting either one nulls the other.
	 */
	private MethodClosure<Object> resourceClosure;
	private List<String> businessInterfaces;
	private String activateMethod;
	private String deactivateMethod;
	private List<ResourceDependencyDescriptor> references;
	/**
	 * Null while a configuration closure is set; withConfiguration(key, value) recreates it on the
	 * next call.
	 */
	private Map<String, Object> configuration;
	private MethodClosure<Map<String,?>> configurationClosure;
	private Bundle bundle;
	private ResourceStateChangeListener resourceStateChangeListener;
	
	public static ResourceReferenceDescriptorBuilder builder() {
		return new ResourceReferenceDescriptorBuilder();
	}
	
	/**
	 * Creates the collections up front so the appending setters and the map-based
	 * withConfiguration can add to them without checking for null.
	 */
	public ResourceReferenceDescriptorBuilder() {
		businessInterfaces=new ArrayList<String>();
		references = new ArrayList<ResourceDependencyDescriptor>();
		configuration = new HashMap<String, Object>();
	}
	
	/**
	 * Specifies the name
	 * @return This ResourceReferenceDescriptorBuilder
	 */
	public ResourceReferenceDescriptorBuilder withName(String n) {
		name=n;
		return this;
	}
	
	/**
	 * Specifies the type
	 * @return This ResourceReferenceDescriptorBuilder
	 */
	public ResourceReferenceDescriptorBuilder withType(String t) {
		type=t;
		return this;
	}
	
	/**
	 * Specifies the resource manager
	 * @return This ResourceReferenceDescriptorBuilder
	 */
	public ResourceReferenceDescriptorBuilder withResourceManager(Object rm) {
		resourceManager=rm;
		return this;
	}
		
	/**
	 * Specifies the resource object directly.  Resets any previously specified value for {@link #resourceClosure}.
	 * @return This ResourceReferenceDescriptorBuilder
	 */
	public ResourceReferenceDescriptorBuilder withResource(Object r) {
		resource=r;
		resourceClosure=null;
		return this;
	}
	
	/**
	 * Specifies the resource object via a closure that will be invoked every time a new resource is required.  Uses the default method name.  Resets any previously specified value for {@link #resource}.
	 * @return This ResourceReferenceDescriptorBuilder
	 */
	public ResourceReferenceDescriptorBuilder withResourceClosure(Object target) {
		return withResourceClosure(target,DEFAULT_RESOURCE_METHOD);
	}
	
	/**
	 * Specifies the resource object via a closure that will be invoked every time a new resource is required.  Resets any previously specified value for {@link #resource}.
	 * @return This ResourceReferenceDescriptorBuilder
	 */
	public ResourceReferenceDescriptorBuilder withResourceClosure(Object target, String methodName) {
		// Stores only the target and the method name, so a misspelled or non-public method is not
		// detected here but when getResource runs the closure.
		resourceClosure= new MethodClosure<Object>(target,methodName);
		resource=null;
		return this;
	}
	
	public ResourceReferenceDescriptorBuilder withBusinessInterfaces(String ... businessInterfaceNames) {
		// Appends to the list built so far; duplicates are kept.
		businessInterfaces.addAll(Arrays.asList(businessInterfaceNames));
		return this;
	}	
	
	public ResourceReferenceDescriptorBuilder withBusinessInterfaces(Class ... business) {
		List<String> businessNames = new ArrayList<String>();
		for (Class c : business) {
			// Stores the binary class name, e.g. String.class becomes "java.lang.String".
			businessNames.add(c.getName());
		}
		return withBusinessInterfaces(businessNames.toArray(new String[businessNames.size()]));
	}
	
	public ResourceReferenceDescriptorBuilder withActivateMethod(String activate) {
		activateMethod=activate;
		return this;
	}
	
	public ResourceReferenceDescriptorBuilder withDeactivateMethod(String deactivate) {
		deactivateMethod=deactivate;
		return this;
	}
	
	public ResourceReferenceDescriptorBuilder withBusinessInterface(String businessInterface) {
		if (businessInterfaces==null) businessInterfaces= new ArrayList<String>();
		businessInterfaces.add(businessInterface);
		return this;
	}
	
	public ResourceReferenceDescriptorBuilder withReferences(List<ResourceDependencyDescriptor> deps) {
		// Keeps the caller's list itself, so later withReference or withReferences calls add to
		// that same list and build() hands it over unchanged.
		references=deps;
		return this;
	}		

	public ResourceReferenceDescriptorBuilder withReferences(ResourceDependencyDescriptor ... deps) {
		references.addAll(Arrays.asList(deps));
		return this;
	}
	
	public ResourceReferenceDescriptorBuilder withReference(ResourceDependencyDescriptor ref) {
		// Recreates the list if null was passed to withReferences(List).
		if (references==null) references=new ArrayList<ResourceDependencyDescriptor>();
		references.add(ref);
		return this;
	}
	
	public ResourceReferenceDescriptorBuilder withResourceStateChangeListener(ResourceStateChangeListener resourceStateChangeListener) {
	    this.resourceStateChangeListener=resourceStateChangeListener;
	    return this;
	}
	
	public ResourceReferenceDescriptorBuilder withConfiguration(Map<String, ?> map) {
		// Replaces rather than merges: earlier entries are dropped before the new ones are copied
		// in one by one.
		if (configuration !=null ) configuration.clear();
		for (String key: map.keySet()) {
			withConfiguration(key, map.get(key));
		}
		configurationClosure = null;
		return this;
	}
	
	public ResourceReferenceDescriptorBuilder withConfiguration(Dictionary dictionary) {
		if (configuration != null) configuration.clear();
		for (Enumeration<?> e = dictionary.keys(); e.hasMoreElements();) {
			// Each key is cast to String, so a Dictionary with a non-String key throws
			// ClassCastException here.
			String name = (String) e.nextElement();
			withConfiguration(name, dictionary.get(name));
		}
		configurationClosure = null;
		return this;
	}
	
	public ResourceReferenceDescriptorBuilder withConfiguration(String key, Object value) {
		if (configuration==null) { 
			// Configuration is only null after a configuration closure was set; starting a fresh
			// Hashtable drops that closure. Hashtable rejects null keys and values with a
			// NullPointerException.
			configuration=new Hashtable<String, Object>();
			configurationClosure = null;
		}
		configuration.put(key, value);
		return this;
	}
	
	public ResourceReferenceDescriptorBuilder withConfigurationClosure(Object target) {
		return withConfigurationClosure(target,DEFAULT_CONFIGURATION_METHOD);
	}

	public ResourceReferenceDescriptorBuilder withConfigurationClosure(Object target, String methodName) {
		// The closure is run on every getConfiguration call, so the returned map can change over
		// the descriptor's lifetime.
		configurationClosure= new MethodClosure<Map<String,?>>(target,methodName);
		configuration=null;
		return this;
	}
	
	public ResourceReferenceDescriptorBuilder withBundle(Bundle b) {
		bundle=b;
		return this;
	}
	
	public ResourceReferenceDescriptorBuilder withBundle(String name, String version) {
		bundle=Utils.findBundle(name, version, null);
		return this;
	}
	
	public ResourceReferenceDescriptor build() throws ResourceException {
		ResourceImpl r= new ResourceImpl();
		// An explicit bundle always wins. Otherwise, when ".bundle.name" and ".bundle.version" are
		// both present, they are used with the optional ".bundle.id", which must be a Long. The
		// lookup is skipped when a configuration closure is set because configuration is then
		// null.
		if ((bundle==null) && configurationClosure==null) { // Resolve the bundle here, but only if we don't have a bundle specified and the configuration isn't a closure
			if ((configuration !=null)
				&& configuration.containsKey(".bundle.name")
				&& configuration.containsKey(".bundle.version")) {
				bundle = Utils.findBundle((String)configuration.get(".bundle.name"), 
								(String)configuration.get(".bundle.version"), 
								(Long)configuration.get(".bundle.id"));					
			}
		}
		// Lets a single setter satisfy both checks: only withResource(x) gives resourceManager x,
		// and only withResourceManager(m) gives resource m. With a resource closure and no
		// resourceManager, the manager stays null and build fails on "resourceManager".
		if ((resourceManager==null) && (resource!=null)) resourceManager=resource; // Update the resourceManager here if explicitly set "resource".
		if ((resource==null) && (resourceClosure==null) && (resourceManager!=null)) resource=resourceManager; // Update the resource here if explicitly set "resourceManager".
		// name, type, resourceManager, resource and bundle are mandatory.
		if (name==null) {
			// The else-if chain reports only the first missing value, checked in the order name,
			// type, resourceManager, resource, bundle.
			throwMissingConfiguration("name");
		} else if (type==null) {
			throwMissingConfiguration("type");
		} else if (resourceManager==null) {
			throwMissingConfiguration("resourceManager");
		} else if (resource == null && resourceClosure == null) {
			throwMissingConfiguration("resource");
		} else if (bundle==null) {
			throwMissingConfiguration("bundle");
		}
		// Configure
		r.name=name;
		r.type=type;
		r.resourceManager = resourceManager;
		if (resourceClosure != null) {
			// A closure made with a null target or method name passes the earlier check but is
			// rejected here.
			if (resourceClosure.target == null || resourceClosure.methodName==null) {
				throwMissingConfiguration("resourceClosure");
			}
			r.resourceClosure=resourceClosure;
		} else {
			r.resource = resource;
		}
		// The builder's lists and maps are assigned, not copied, so changing the builder after
		// build() also changes this descriptor.
		r.businessInterfaces=businessInterfaces;
		r.activateMethod=activateMethod;
		r.deactivateMethod=deactivateMethod;
		if (configurationClosure != null) {
			if (configurationClosure.target == null || configurationClosure.methodName==null) {
				throwMissingConfiguration("configClosure");
			}
			r.configurationClosure=configurationClosure;	
		} else {
			r.configuration = configuration;
		}		
		r.references = references;
		r.bundle = bundle;
		r.resourceStateChangeListener=resourceStateChangeListener;
		return r;
	}
	
	private void throwMissingConfiguration(String configuration) throws ResourceException {
		throw new ResourceException(Messages.ERROR_BUILDER_CONFIGURATION_MISSING_OR_ILLEGAL.format(configuration));
	}
	
	/**
	 * Non-static so it can use the enclosing builder's logger.
	 */
	private class ResourceImpl implements ResourceReferenceDescriptor {
		private String name;
		private String type;
		private Object resourceManager;
		private Object resource;
		private MethodClosure<Object> resourceClosure;
		private List<String> businessInterfaces;
		private String activateMethod;
		private String deactivateMethod;
		private List<ResourceDependencyDescriptor> references;
		private Map<String, ?> configuration;
		public MethodClosure<Map<String, ?>> configurationClosure;
		private Bundle bundle;
		private ResourceStateChangeListener resourceStateChangeListener;
		
		/**
		 * These defaults are replaced by build(), which assigns every field.
		 */
		ResourceImpl() {
			businessInterfaces=new ArrayList<String>();
			references = new ArrayList<ResourceDependencyDescriptor>();
			configuration = new HashMap<String, Object>();
		}

		@Override
		public String getName() {
			return name;
		}

		@Override
		public String getType() {
			return type;
		}

		@Override
		public Object getResourceManager() {
			return resourceManager;
		}
		
		@Override
		public Object getResource() {
			// The closure is run anew on each call. Any reflection failure is logged and turned
			// into a null return; an exception thrown by the target method arrives wrapped in
			// InvocationTargetException.
			if (resourceClosure !=null) {
				try {
					return resourceClosure.invoke();
				} catch (IllegalArgumentException e) {
					log.error(Messages.ERROR_CONFIGURATION.format("resourceClosure"),e);
				} catch (SecurityException e) {
					log.error(Messages.ERROR_CONFIGURATION.format("resourceClosure"),e);
				} catch (IllegalAccessException e) {
					log.error(Messages.ERROR_CONFIGURATION.format("resourceClosure"),e);
				} catch (InvocationTargetException e) {
					log.error(Messages.ERROR_CONFIGURATION.format("resourceClosure"),e);
				} catch (NoSuchMethodException e) {
					log.error(Messages.ERROR_CONFIGURATION.format("resourceClosure"),e);
				}			
				return null;
			} else {
				return resource;
			}
		}

		@Override
		public String[] getBusinessInterfaces() {
			// Returns a new array, so callers cannot change the stored list through it.
			return businessInterfaces.toArray(new String[0]);
		}

		@Override
		public String getActivateMethod() {
			return activateMethod;
		}

		@Override
		public String getDeactivateMethod() {
			return deactivateMethod;
		}

		@Override
		public List<ResourceDependencyDescriptor> getReferences() {
			return references;
		}

		@Override
		public Map<String, ?> getConfiguration() {
			// Same pattern as getResource: the closure runs on every call, and any failure gives
			// null after logging.
			if (configurationClosure != null) {
				try {
					return configurationClosure.invoke();
				} catch (IllegalArgumentException e) {
					log.error(Messages.ERROR_CONFIGURATION.format("configClosure"),e);
				} catch (SecurityException e) {
					log.error(Messages.ERROR_CONFIGURATION.format("configClosure"),e);
				} catch (IllegalAccessException e) {
					log.error(Messages.ERROR_CONFIGURATION.format("configClosure"),e);
				} catch (InvocationTargetException e) {
					log.error(Messages.ERROR_CONFIGURATION.format("configClosure"),e);
				} catch (NoSuchMethodException e) {
					log.error(Messages.ERROR_CONFIGURATION.format("configClosure"),e);
				}		
				return null;
			} else {
				return configuration;
			}
		}

		@Override
		public Bundle getBundle() {
			return bundle;
		}
		
		@Override
		public String toString() {
			StringBuilder s = new StringBuilder();
			s.append("Resource (name=").append(getName()).append(")\n");
			s.append("\ttype=").append(getType()).append("\n");
			s.append("\tconfiguration=[").append(getConfiguration()).append("]\n");
			s.append("\tobject=").append(getResource()).append("\n");
			s.append("\tbusinessInterfaces=[").append(joinObjects(getBusinessInterfaces())).append("]\n");
			if (!references.isEmpty()) {
				s.append("\tReferences:\n");
				for (ResourceDependencyDescriptor d: references) {
					s.append("\t\tReference (name=").append(d.getName()).append(")\n");
					s.append("\t\t\tinterface=").append(d.getInterface()).append("\n");
					s.append("\t\t\tfilter=").append(d.getTargetFilter()).append("\n");
					s.append("\t\t\tcardinality=").append(d.getCardinality()).append("\n");
					s.append("\t\t\tupdatePolicy=").append(d.getUpdatePolicy()).append("\n");
				}
			}
			return s.toString();
		}
		
		/**
		 * Comma-separated join with no trailing separator, e.g. ["a", "b"] gives "a, b"; an empty
		 * array gives "".
		 */
		private String joinObjects(Object[] objects) {
			StringBuilder b = new StringBuilder();
			for (int o = 0; o<objects.length; o++) {
				b.append(objects[o]);
				if (o<objects.length-1) b.append(", ");
			}
			return b.toString();
		}

		@Override
		public ResourceStateChangeListener getResourceStateChangeListener() {
			return resourceStateChangeListener;
		}
	}
	
	private class MethodClosure<T> {
		private final Object target;
		private final String methodName;
		
		private MethodClosure(Object target, String method) {
			this.target=target;
			this.methodName=method;
		}
		
		private T invoke() throws IllegalArgumentException, IllegalAccessException, InvocationTargetException, SecurityException, NoSuchMethodException {
			// Passing null as the parameter types finds a public no-argument method, inherited
			// ones included, on the target's runtime class. A non-public or missing method raises
			// NoSuchMethodException.
			Method m = target.getClass().getMethod(methodName, null);
			if (m == null) return null;
			// The cast to T is unchecked, so a method returning the wrong type only fails where
			// the caller uses the result.
			return (T) m.invoke(target, null);
		}
	}
}
