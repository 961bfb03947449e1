/*
 * Keeps registries of activity and shared-resource provider factories, which OSGi declarative
 * services add and remove, and uses them to build ConfigProps for an activity or shared-resource
 * model. Each registered service is wrapped in a proxy that holds only its ServiceReference and
 * the type read from the service properties; the actual factory is looked up through the component
 * context each time a provider is requested. Shared-resource models carry a QName type, so it is
 * first translated to the registered type through a mapping filled when the factory is added.
 * getConfiguration then walks the property metadata of a ConfigProps and flattens its values into
 * a Hashtable. Lookups of factories need activate to have run and fail once deactivate has cleared
 * the context.
 */
package com.tibco.bw.config.factory;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.config.ConfigProps;
import com.tibco.bw.config.impl.ConfigPropsImpl;
import com.tibco.bw.config.meta.Annotation;
import com.tibco.bw.config.meta.ConfigPropertyMeta;
import com.tibco.bw.config.meta.ConfigPropsMeta;
import com.tibco.bw.config.meta.factory.ConfigPropsMetaFactory;
import com.tibco.bw.config.provider.ActivityConfigPropsProviderFactory;
import com.tibco.bw.config.provider.ConfigPropsProvider;
import com.tibco.bw.config.provider.SharedResourceConfigPropsProviderFactory;
import com.tibco.bw.model.activityconfig.Activity;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.osgi.framework.ServiceReference;
import org.osgi.service.component.ComponentContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A ConfigPropsFactory implementation.
 * <p>
 * The factory maintains a register of services of type ActivityConfigPropsProviderFactory
 * and SharedResourceConfigPropsProviderFactory, and will return a new <code>ConfigProps</code> instance
 * based on the type of the passed Activity/SharedResource.
 * 
 * <p>
 * If two ConfigPropsProviderFactory services with the same Activity/SharedResource type name are registered,
 * the latter will be ignored.
 *  
 * @see ActivityConfigPropsProviderFactory
 * @see SharedResourceConfigPropsProviderFactory
 * @see ConfigPropsProvider
 */
public class ConfigPropsFactoryImpl implements ConfigPropsFactory {
	
	/**
	 * These dot-prefixed keys hold provider metadata in the same Hashtable as the property values,
	 * so property names must not begin with these strings.
	 */
	private static final String INTERFACE_TYPE_KEY = ".interfaceType";
	
	private static final String FACTORY_PID_KEY = ".factoryPID";
	
	private static final String REFERENCES_KEY = ".references";
	
	private static final String MPREFS_KEY = ".mprefs";

	/**
	 * Set by activate and cleared by deactivate; the proxies and getConfiguration read it for
	 * every service lookup, so they fail while it is null.
	 */
	private ComponentContext context;

	private final Logger logger = LoggerFactory.getLogger(getClass());

	/**
	 * Keyed by the "activityType" service property; only the first service registered for a type
	 * is kept.
	 */
	private final Map<String, ActivityConfigPropsProviderFactory> activityProviderFactories = new HashMap<String, ActivityConfigPropsProviderFactory>(
			20);

	/**
	 * Keyed by the "sharedResourceType" service property; the lock on this map also guards
	 * sharedResourceQNameToURIMappings.
	 */
	private final Map<String, SharedResourceConfigPropsProviderFactory> sharedResourceProviderFactories = new HashMap<String, SharedResourceConfigPropsProviderFactory>(
			10);

	/**
	 * Maps QName.toString() of the "sharedResourceTypeQName" service property, in the
	 * "{namespace}localPart" form, to the factory's shared resource type.
	 */
	private final Map<String, String> sharedResourceQNameToURIMappings = new HashMap<String, String>(
			10);
	
	/**
	 * Called by SCR during Activation
	 * 
	 * @param context
	 */
	public void activate(ComponentContext context) {
		this.context = context;
	}

	/**
	 * Called by SCR during Deactivation
	 * 
	 * @param context
	 */
	public void deactivate(ComponentContext context) {
		this.context = null;
	}

	/**
	 * Registers a new activity factory service unless one with the same activity type is already
	 * present, in which case the newcomer is only logged and dropped.
	 */
	public void addActivityProviderFactory(
			ServiceReference<ActivityConfigPropsProviderFactory> reference) {
		final ActivityConfigPropsProviderFactory factory = new ActivityConfigPropsProviderFactoryProxy(
				reference);
		final String factoryType = factory.getActivityType();

		// Unlocked early check that logs the duplicate; the check under the lock below is the one
		// that decides when two adds race.
		final ActivityConfigPropsProviderFactory f = getActivityProviderFactory(factoryType);
		if (f != null) {
			if (logger.isInfoEnabled()) {
				logger.info(new StringBuilder("Factory [").append(factoryType)
						.append("] already exists").toString());
			}
			return;
		}

		synchronized (activityProviderFactories) {
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder(
						"Register Config Props Factory for activity type: ")
						.append(factoryType).toString());
			}
			if (activityProviderFactories.containsKey(factoryType)) {
				return;
			}
			activityProviderFactories.put(factoryType, factory);
		}
	}

	/**
	 * Registers a shared-resource factory and its QName-to-type mapping together under one lock,
	 * so a lookup never sees one without the other.
	 */
	public void addSharedResourceProviderFactory(
			ServiceReference<SharedResourceConfigPropsProviderFactory> reference) {
		final SharedResourceConfigPropsProviderFactory factory = new SharedResourceConfigPropsProviderFactoryProxy(
				reference);
		final String factoryType = factory.getSharedResourceType();

		final SharedResourceConfigPropsProviderFactory f = getSharedResourceProviderFactory(factoryType);
		if (f != null) {
			if (logger.isInfoEnabled()) {
				logger.info(new StringBuilder("Factory [").append(factoryType)
						.append("] already exists").toString());
			}
			return;
		}

		synchronized (sharedResourceProviderFactories) {
			// A duplicate type returns before the mapping is written, so the first service's QName
			// mapping stays in place.
			if (sharedResourceProviderFactories.containsKey(factoryType)) {
				return;
			}
			
			// get the shared resource type qualified name
			final String sharedResourceTypeQNameStr = (String) getSharedResourceTypeQName(reference);
			// stored to register the mappings between type qualified names and type URIs
			sharedResourceQNameToURIMappings.put(sharedResourceTypeQNameStr,
					factoryType);

			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder(
						"Register Config Props Factory for shared resource type: ")
						.append(factoryType).toString());
			}
			sharedResourceProviderFactories.put(factoryType, factory);
		}
	}

	/**
	 * Builds a throwaway proxy only to read the activity type, then removes the entry only if it
	 * belongs to this same reference, so removing a duplicate that was ignored at add time leaves
	 * the registered factory untouched.
	 */
	public void removeActivityProviderFactory(
			ServiceReference<ActivityConfigPropsProviderFactory> reference) {
		final ActivityConfigPropsProviderFactory factory = new ActivityConfigPropsProviderFactoryProxy(
				reference);
		final String factoryType = factory.getActivityType();
		synchronized (activityProviderFactories) {
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder(
						"Unregister Config Props Factory for activity type: ")
						.append(factoryType).toString());
			}
			final ActivityConfigPropsProviderFactory current = activityProviderFactories.get(factoryType);
			// The cast holds because the add methods store only proxies in these maps.
			if (current != null && ((ActivityConfigPropsProviderFactoryProxy) current).reference.equals(reference)) {
				activityProviderFactories.remove(factoryType);
			}
		}
	}

	/**
	 * Same ownership check as for activities; when it passes, the QName mapping is removed as
	 * well, so later lookups of that QName find no type.
	 */
	public void removeSharedResourceProviderFactory(
			ServiceReference<SharedResourceConfigPropsProviderFactory> reference) {
		final SharedResourceConfigPropsProviderFactory factory = new SharedResourceConfigPropsProviderFactoryProxy(
				reference);
		final String factoryType = factory.getSharedResourceType();
		synchronized (sharedResourceProviderFactories) {
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder(
						"Unregister Config Props Factory for shared resource type: ")
						.append(factoryType).toString());
			}
			final SharedResourceConfigPropsProviderFactory current = sharedResourceProviderFactories.get(factoryType);
			if (current != null && ((SharedResourceConfigPropsProviderFactoryProxy) current).reference.equals(reference)) {
				sharedResourceProviderFactories.remove(factoryType);
				// get the shared resource type qualified name
				final String sharedResourceTypeQNameStr = (String) getSharedResourceTypeQName(reference);
				sharedResourceQNameToURIMappings.remove(sharedResourceTypeQNameStr);
			}
		}
	}

	/**
	 * Each of these helpers reads one raw service property; a missing property yields null.
	 */
	private Object getActivityProviderFactoryId(ServiceReference reference) {
		return reference.getProperty("activityType");
	}

	private Object getSharedResourceProviderFactoryId(ServiceReference reference) {
		return reference.getProperty("sharedResourceType");
	}

	private Object getSharedResourceInterfaceType(ServiceReference reference) {
		return reference.getProperty("interfaceType");
	}

	private Object getSharedResourceFactoryPID(ServiceReference reference) {
		return reference.getProperty("factoryPID");
	}

	private Object getSharedResourceTypeQName(ServiceReference reference) {
		return reference
				.getProperty("sharedResourceTypeQName");
	}

	/**
	 * Returns the registered proxy, not the service itself; the service is resolved only when
	 * getNewProvider is called.
	 */
	public ActivityConfigPropsProviderFactory getActivityProviderFactory(
			final String activityType) {
		synchronized (activityProviderFactories) {
			return activityProviderFactories.get(activityType);
		}
	}

	public SharedResourceConfigPropsProviderFactory getSharedResourceProviderFactory(
			final String sharedResourceType) {
		synchronized (sharedResourceProviderFactories) {
			return sharedResourceProviderFactories.get(sharedResourceType);
		}
	}

	public ConfigProps getConfigProps(Activity activityConfigModel) {


		// Looks up by the model's type string and wraps a fresh provider in a new ConfigPropsImpl
		// on each call; an unknown type raises NoConfigPropsProviderFoundException.
		ActivityConfigPropsProviderFactory configPropsProviderFactory = getActivityProviderFactory(activityConfigModel
				.getType());
		if(configPropsProviderFactory != null){
		 ConfigPropsProvider provider = configPropsProviderFactory.getNewProvider(activityConfigModel);
					
		 ConfigPropsImpl configProps = new ConfigPropsImpl(provider);
							
		 return configProps;
						
		}else{
			throw new NoConfigPropsProviderFoundException(
					new StringBuilder(
							"There is no ConfigPropsProvider registered for activity type: ")
							.append(activityConfigModel.getType()).toString());
		}
	}


	public ConfigProps getConfigProps(NamedResource sharedResourceConfigModel) {


		// for shared resource, passed model's type is QName, but it should be local URI
		QName sharedResourceQName = sharedResourceConfigModel.getType();
		// The QName is first converted to the registered type; an unmapped QName gives no factory
		// and so ends in the exception below, whose message reports the QName.
		final String sharedResourceType = mapSharedResourceQNameToURI(sharedResourceQName);

		SharedResourceConfigPropsProviderFactory configPropsProviderFactory = getSharedResourceProviderFactory(sharedResourceType);
		if(configPropsProviderFactory != null){

		 ConfigPropsProvider provider = configPropsProviderFactory.getNewProvider(sharedResourceConfigModel);
					
		 ConfigPropsImpl configProps = new ConfigPropsImpl(provider);
							
		 return configProps;
						
		}else{
			throw new NoConfigPropsProviderFoundException(
					new StringBuilder(
							"There is no ConfigPropsProvider registered for shared resource type: ")
							.append(sharedResourceQName).toString());
		}
	}
	
	// for shared resource, passed model's type is QName, but it should be local URI
	private String mapSharedResourceQNameToURI(QName sharedResourceQName){
		 // Locks the factory map because that lock is the one add and remove hold while they
		 // change the mappings.
		 final String sharedResourceQNameStr = sharedResourceQName.toString();
		 synchronized (sharedResourceProviderFactories) {
		 return 
		 sharedResourceQNameToURIMappings.get(sharedResourceQNameStr);
		 }
	}
	
	/**
	 * Finds the metadata factory through the component context by reference name, so this must run
	 * while the component is active, then fills one Hashtable starting with an empty prefix.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public Hashtable<String, Object> getConfiguration(ConfigProps configProps) {
		
		if (configProps==null) throw new NullPointerException("configProps");
		ConfigPropsMetaFactory metaFactory = (ConfigPropsMetaFactory)
			this.context.locateService("configPropsMetaFactory");
		if (metaFactory==null) throw new IllegalStateException(
				"ConfigPropsMetaFactory is not initialized");
		Hashtable<String, Object> config = new Hashtable<String, Object>();
		setProperties(config, metaFactory, configProps, "");
		return config;
	}
	
	/**
	 * Writes every property that has a set or default value, then the provider metadata keys; a
	 * null value for InterfaceType or FactoryPID would make Hashtable.put throw
	 * NullPointerException.
	 */
	@SuppressWarnings("unchecked")
	private void setProperties(Hashtable<String, Object> config,
			ConfigPropsMetaFactory metaFactory, ConfigProps configProps, String prefix) {
		final ConfigPropsMeta configPropsMeta = metaFactory.getConfigPropsMeta(configProps);
		if (configPropsMeta==null) throw new IllegalArgumentException(
				"no ConfigPropsMeta found for ConfigProps");
		for(Iterator<ConfigPropertyMeta> it = configPropsMeta.getMetaForAllProperties();it.hasNext();){
			final ConfigPropertyMeta meta = it.next();
			// For a nested call the prefix is the enclosing property's name plus a dot, so a child
			// "keyStore" under "ssl" becomes "ssl.keyStore".
			String name = prefix+meta.getName();
			// only the first runtime metadata annotation may rename the property
			Iterator<Annotation> annotations = meta.getAnnotations(
					"http//tibco.com/bw/6.0/config/model/meta/annotation/runtimeMetadata");
			// When a runtimeMetadata annotation exists, its PropertyName replaces the whole
			// computed name, prefix included.
			if (annotations.hasNext()) {
				final Annotation annotation = annotations.next();
				final String n = annotation.getDetails().get("PropertyName");
				if (!name.equals(n)) {
					name = n;
				}
			}
			Object value = configProps.getPropertyValue(meta.getId());
			// if configured, there will be a value
			// otherwise, the default value from meta will be assigned
			if (value==null) {
				// The default comes from the metadata as a string, so an unset property is written
				// in string form rather than its typed value; properties with neither a value nor
				// a default are left out.
				value = meta.getDefaultValueAsString();
			} 
			if ((value != null)) {
				// A property whose metadata type names the ConfigProps interface, compared
				// ignoring case, is flattened into the same table instead of being stored as an
				// object.
				if (ConfigProps.class.getName().equalsIgnoreCase(meta.getType())) {
					// call setProperties() recursively
					ConfigProps cp = (ConfigProps) value;
					setProperties(config, metaFactory, cp, meta.getName()+".");
				} else {
					config.put(name, value);
				}
			}
		}
		// The outer call writes these after its loop, so its values replace any a nested call
		// wrote, while the optional keys below survive from nested calls when the outer metadata
		// lacks them.
		config.put(INTERFACE_TYPE_KEY, configPropsMeta.getProviderMeta().get("InterfaceType"));
		config.put(FACTORY_PID_KEY,  (String)configPropsMeta.getProviderMeta().get("FactoryPID"));
		if (configPropsMeta.getProviderMeta().get("References") != null) {
			config.put(REFERENCES_KEY,  (String)configPropsMeta.getProviderMeta().get("References"));
		}
		// The list is stored as a String array and skipped when empty.
		if (configPropsMeta.getProviderMeta().get("ModulePropertyReferences") != null) {
			List<String> mpRefList = (List<String>)configPropsMeta.getProviderMeta().get("ModulePropertyReferences");
			if (!mpRefList.isEmpty()) {
				config.put(MPREFS_KEY, mpRefList.toArray(new String[mpRefList.size()]));	
			}
		}
	}

	/**
	 * Stands in for a registered activity factory; its type metadata map is always empty.
	 */
	private class ActivityConfigPropsProviderFactoryProxy implements
			ActivityConfigPropsProviderFactory {

		private final ServiceReference<ActivityConfigPropsProviderFactory> reference;

		private final String factoryId;

		private final Map<String, Object> activityTypeMeta;

		public ActivityConfigPropsProviderFactoryProxy(
				ServiceReference<ActivityConfigPropsProviderFactory> reference) {
			this.reference = reference;
			// The type is read once at construction, so later changes to the service property are
			// not seen.
			this.factoryId = (String) getActivityProviderFactoryId(reference);
			this.activityTypeMeta = new HashMap<String, Object>(0);

		}

		/**
		 * Resolves the real service on each call, so a service that has gone away produces an
		 * IllegalStateException instead of a stale object.
		 */
		public ConfigPropsProvider getNewProvider(Activity model) {
			ActivityConfigPropsProviderFactory factory = getFactory();

			if (factory == null) {
				throw new IllegalStateException(
						new StringBuilder(
								"The ConfigProps Provider Factory for activity type [")
								.append(factoryId)
								.append("] is no longer available").toString());
			}

			return factory.getNewProvider(model);
		}

		public String getActivityType() {
			return factoryId;
		}

		public Map<String, Object> getActivityTypeMeta() {
			return activityTypeMeta;
		}

		private ActivityConfigPropsProviderFactory getFactory() {
			ComponentContext context = ConfigPropsFactoryImpl.this.context;

			if (context == null) {
				throw new IllegalStateException(
						"The ConfigPropsProviderFactoryRegistry component is not activated");
			}
			// The lookup name must match the component's reference name; locateService returns
			// null when the bound service is no longer available.
			return context.locateService(
					"activityFactory", reference);
		}

	}

	/**
	 * Stands in for a registered shared-resource factory, exposing InterfaceType and FactoryPID
	 * taken from the service properties.
	 */
	private class SharedResourceConfigPropsProviderFactoryProxy implements
			SharedResourceConfigPropsProviderFactory {

		private final ServiceReference<SharedResourceConfigPropsProviderFactory> reference;

		private final String factoryId;
		
		private final Map<String, Object> sharedResourceTypeMeta;
		
		

		public SharedResourceConfigPropsProviderFactoryProxy(
				ServiceReference<SharedResourceConfigPropsProviderFactory> reference) {
			this.reference = reference;
			this.factoryId = (String) getSharedResourceProviderFactoryId(reference);
			// Capacity two because exactly the two entries below are put.
			sharedResourceTypeMeta = new HashMap<String, Object>(2);
			sharedResourceTypeMeta.put("InterfaceType",
					getSharedResourceInterfaceType(reference));
			sharedResourceTypeMeta.put("FactoryPID",
					getSharedResourceFactoryPID(reference));

		}


		public ConfigPropsProvider getNewProvider(NamedResource model) {
			SharedResourceConfigPropsProviderFactory factory = getFactory();

			if (factory == null) {
				throw new IllegalStateException(
						new StringBuilder(
								"The ConfigProps Provider Factory for shared resource type [")
								.append(factoryId)
								.append("] is no longer available").toString());
			}

			return factory.getNewProvider(model);
		}

		public String getSharedResourceType() {
			return factoryId;
		}
		
		public Map<String, Object> getSharedResourceTypeMeta() {
			return sharedResourceTypeMeta;
		}

		private SharedResourceConfigPropsProviderFactory getFactory() {
			ComponentContext context = ConfigPropsFactoryImpl.this.context;
			

			if (context == null) {
				throw new IllegalStateException(
						"The ConfigPropsProviderFactoryRegistry component is not activated");
			}
			// Same lazy lookup as the activity proxy, using the "sharedResourceFactory" reference
			// name.
			return context.locateService(
					"sharedResourceFactory", reference);
		}

	}

}
