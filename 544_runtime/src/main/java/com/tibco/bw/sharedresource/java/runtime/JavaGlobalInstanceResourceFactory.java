/*
 * Implements the shared resource factory. create, and update by delegating to create, builds a
 * JavaGlobalInstanceResource from the configuration map, fills it through setters, and wraps it in
 * a ResourceReferenceDescriptor. That descriptor names the bundle, the activate and deactivate
 * methods, and a dependency on ApplicationProperties. start, stop and delete only write debug
 * messages. The bundle is found by matching the ".bundle.name" and ".bundle.version" configuration
 * values against the symbolic name and version of each installed bundle.
 */
package com.tibco.bw.sharedresource.java.runtime;

import com.tibco.bw.sharedresource.java.runtime.exceptions.JavaGloabalSharedResourceException;
import com.tibco.bw.sharedresource.runtime.Activator;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyDescriptor;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.ResourceReferenceDescriptor;
import com.tibco.bw.sharedresource.runtime.builder.ResourceDependencyBuilder;
import com.tibco.bw.sharedresource.runtime.builder.ResourceReferenceDescriptorBuilder;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceFactory;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.bw.sharedresource.runtime.exception.ResourceException;
import com.tibco.bw.thor.frwk.api.ApplicationProperties;
import com.tibco.neo.localized.LocalizedMessage;

import java.beans.IntrospectionException;
import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Map;

import org.osgi.framework.Bundle;

public class JavaGlobalInstanceResourceFactory implements SharedResourceFactory {

	/**
	 * Configuration keys whose values are the owning bundle's symbolic name and its version
	 * string.
	 */
	private static final String BUNDLE_NAME_PROPERTY = ".bundle.name";
	private static final String BUNDLE_VERSION_PROPERTY = ".bundle.version";

	/* (non-Javadoc)
	 * @see com.tibco.bw.sharedresource.runtime.configuration.SharedResourceFactory#getName()
	 */
	@Override
	public String getName() {
		return "Resource Factory for Java Global Instance ResourceManager";
	}

	/* (non-Javadoc)
	 * @see com.tibco.bw.sharedresource.runtime.configuration.SharedResourceFactory#create(com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext)
	 */
	@Override
	public ResourceDependencyHandler create(SharedResourceContext context)
			throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isDebugEnabled())
			{
			context.getSharedResourceLogger().debug(Resources.JAVAGLOBALINSTANCE_DEBUG_FORMAT1, new String[]{"Creating shared resource"});
			}
			try
			{

				// Any failure while building, including a wrong value type in the configuration,
				// is rethrown with the operation "create" and the resource name.
				ResourceReferenceDescriptor reference = this.buildResourceReference(context.getSharedResourceConfiguration());
				ResourceDependencyHandler handler = new ResourceDependencyHandler(reference);
				return handler;

			}
			catch (Exception e)
			{
				LocalizedMessage message = new LocalizedMessage(Resources.BW6_EXCP_SR_FAILED, new String[]{"create",context.getSharedResourceName()});
				throw new JavaGloabalSharedResourceException(message, e);
			}
		
	}

	/* (non-Javadoc)
	 * @see com.tibco.bw.sharedresource.runtime.configuration.SharedResourceFactory#start(com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext)
	 */
	@Override
	public void start(SharedResourceContext context)
			throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isDebugEnabled())
		{
		context.getSharedResourceLogger().debug(Resources.JAVAGLOBALINSTANCE_DEBUG_FORMAT1, new String[]{"Starting shared resource"});
		}
	}

	/* (non-Javadoc)
	 * @see com.tibco.bw.sharedresource.runtime.configuration.SharedResourceFactory#stop(com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext)
	 */
	@Override
	public void stop(SharedResourceContext context)
			throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isDebugEnabled())
		{
		context.getSharedResourceLogger().debug(Resources.JAVAGLOBALINSTANCE_DEBUG_FORMAT1, new String[]{"Stopping shared resource"});
		}
	}

	/* (non-Javadoc)
	 * @see com.tibco.bw.sharedresource.runtime.configuration.SharedResourceFactory#update(com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext)
	 */
	@Override
	public ResourceDependencyHandler update(SharedResourceContext context)
			throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isDebugEnabled())
		{
		context.getSharedResourceLogger().debug(Resources.JAVAGLOBALINSTANCE_DEBUG_FORMAT1, new String[]{"Updating shared resource"});
		}
		// Builds a fresh resource and handler from the current configuration; nothing is carried
		// over from the previous instance.
		return create(context);
	}

	/* (non-Javadoc)
	 * @see com.tibco.bw.sharedresource.runtime.configuration.SharedResourceFactory#delete(com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext)
	 */
	@Override
	public void delete(SharedResourceContext context)
			throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isDebugEnabled())
		{
		context.getSharedResourceLogger().debug(Resources.JAVAGLOBALINSTANCE_DEBUG_FORMAT1, new String[]{"Deleting shared resource"});
		}
	}

	/**
	 * The resource returned inside the descriptor is only configured here; its init method is not
	 * called in this method. The full configuration map is also attached to the descriptor.
	 */
	private ResourceReferenceDescriptor buildResourceReference(Map<String, ?> properties) throws IntrospectionException, IllegalAccessException, InvocationTargetException, ResourceException
	{
		JavaGlobalInstanceResource javaGlobalInstanceResource = new JavaGlobalInstanceResource();
		
		//Setting the properties of Java Global Instance Resource
		setProperties(properties, javaGlobalInstanceResource);
		
		// The ".name" configuration key supplies the resource name.
		ResourceReferenceDescriptorBuilder builder = ResourceReferenceDescriptorBuilder.builder()
				.withName((String) properties.get(".name"))
				.withType(JavaGlobalInstanceConstants.JAVAGLOBALINSTANCEQNAME)
				.withResource(javaGlobalInstanceResource)
				.withConfiguration(properties)
				.withBundle(this.getBundle(properties))
				.withActivateMethod(JavaGlobalInstanceResource.ACTIVATE_METHOD)
				.withDeactivateMethod(JavaGlobalInstanceResource.DEACTIVATE_METHOD)
				.withBusinessInterface(JavaGlobalInstanceResource.class.getName());

		// The target filter takes the form "(name=version)"; for example, bundle "my.app" at
		// version "1.0.0" gives "(my.app=1.0.0)". The bind method is given as a string and must
		// match the setter name on JavaGlobalInstanceResource exactly.
		ResourceDependencyDescriptor applicationPropertiesReference = ResourceDependencyBuilder.builder()
				.withName("applicationproperties")
				.withInterface(ApplicationProperties.class)
				.withTargetFilter(
						new StringBuilder().append("(").append(
								(String) properties.get(BUNDLE_NAME_PROPERTY)).append("=")
								.append((String) properties.get(BUNDLE_VERSION_PROPERTY))
								.append(")").toString())
				.withCardinality(ResourceDependencyDescriptor.Cardinality.OPTIONAL_SINGULAR)
				.withBindMethod("setApplicationPropertyService")
				.withUpdatePolicy(ResourceDependencyDescriptor.UpdatePolicy.DYNAMIC).build();
		
		builder.withReference(applicationPropertiesReference);

		return builder.build();
	}

	/**
	 * Copies only the keys that are present, so absent keys leave the resource's defaults: false
	 * for the cleanup flag and null for the names and the parameter list.
	 */
	private void setProperties(Map<String, ?> properties,JavaGlobalInstanceResource javaGlobalInstanceResource)
	{
		Bundle bundle = this.getBundle(properties);
		if (bundle != null)
		{
			javaGlobalInstanceResource.setBundle(bundle);
		}

		if (properties.containsKey("className"))
		{
			javaGlobalInstanceResource.setDeclaredClassName((String) properties.get("className"));
		}
		if (properties.containsKey("javaConstructorParameter"))
		{
			// The value is stored unchecked; getParamValues later reads each element as a HashMap.
			javaGlobalInstanceResource.setJavaConstructorParamsList((List) properties.get("javaConstructorParameter"));

		}
		if (properties.containsKey("methodName"))
		{
			javaGlobalInstanceResource.setDeclaredMethodName((String) properties.get("methodName"));
		}
		if (properties.containsKey("invokeCleanupMethod"))
		{
			// The value must be a Boolean, or the cast fails and create reports the failure.
			javaGlobalInstanceResource.setInvokeCleanupMethod((Boolean) properties.get("invokeCleanupMethod"));
		}

		if (properties.containsKey("cleanupMethodName"))
		{
			javaGlobalInstanceResource.setCleanupMethodName((String) properties.get("cleanupMethodName"));

		}
		// Always set, even to null; init uses it as the key for looking up application properties.
		javaGlobalInstanceResource.setModuleName((String) properties.get(BUNDLE_NAME_PROPERTY));

	}
	

	/**
	 * Called twice per create, once from setProperties and once from buildResourceReference, and
	 * each call scans all installed bundles.
	 */
	private Bundle getBundle(Map<String, ?> properties) {
		String bundleName = (String) properties.get(BUNDLE_NAME_PROPERTY);
		String bundleVersion = (String) properties.get(BUNDLE_VERSION_PROPERTY);

		Bundle bundle = findBundle(bundleName, bundleVersion);

		return bundle;
	}

	/**
	 * Scans every installed bundle without stopping early, so when several match, the last one
	 * wins; it returns null when none match. The version is compared with the text of
	 * Bundle.getVersion().toString().
	 */
	private Bundle findBundle(String bundleName, String bundleVersion) {
		Bundle[] bundles = Activator.getBundleContext().getBundles();
		Bundle bundle = null;

		for (Bundle candidate : bundles) {
			if (bundleName.equals(candidate.getSymbolicName())
					&& bundleVersion.equals(candidate.getVersion()
							.toString())) {
				bundle = candidate;
			}
		}

		return bundle;
	}
}
