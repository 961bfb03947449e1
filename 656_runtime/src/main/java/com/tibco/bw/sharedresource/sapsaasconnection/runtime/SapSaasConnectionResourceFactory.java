/*
 * Turns a shared-resource configuration map into a SapSaasConnectionResource and drives it through
 * the runtime's create, start, stop, update and delete lifecycle. create and update both go
 * through buildResourceReference, which wraps the resource in a descriptor and may add a mandatory
 * dependency on an SSL client resource. start, stop and delete act on the instance already held by
 * the context. start fixes the thread count before starting the resource, and ResourceException
 * and start failures are rethrown as SapSaasConnectionException.
 */
package com.tibco.bw.sharedresource.sapsaasconnection.runtime;

import com.tibco.bw.sharedresource.runtime.ResourceDependencyDescriptor;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.ResourceReference;
import com.tibco.bw.sharedresource.runtime.ResourceReferenceDescriptor;
import com.tibco.bw.sharedresource.runtime.builder.ResourceDependencyBuilder;
import com.tibco.bw.sharedresource.runtime.builder.ResourceReferenceDescriptorBuilder;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceFactory;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.bw.sharedresource.runtime.exception.ResourceException;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.ArrayList;
import java.util.Map;

public class SapSaasConnectionResourceFactory implements SharedResourceFactory {

	/**
	 * Used both to read the resource name from the configuration and as the property in the SSL
	 * target filter, e.g. "(.name=MySSL)".
	 */
	private static final String NAME_KEY = ".name";
	/**
	 * Compared with element 0 of each ".identityReferences" entry to pick out the SSL client
	 * reference.
	 */
	private final String SSL_CLIENT_TYPE_KEY = "{http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/sslclient}SSLClientConfiguration";

	public SapSaasConnectionResourceFactory() {
	}

	/**
	 * Failures while building the descriptor are rethrown as SapSaasConnectionException, with a
	 * localized message naming the resource and the ResourceException as cause.
	 */
	@Override
	public ResourceDependencyHandler create(SharedResourceContext sharedResourceContext)
			throws SharedResourceLifeCycleFault {
		ResourceReferenceDescriptor reference;
		try {
			reference = buildResourceReference(sharedResourceContext);
			ResourceDependencyHandler dependencyHandler = new ResourceDependencyHandler(reference);
			if (sharedResourceContext.getSharedResourceLogger().isDebugEnabled()) {
				sharedResourceContext.getSharedResourceLogger().debug(
						RuntimeMessageBundle.DEBUG_CREATE_SHAREDRESOURCE,
						new String[] { sharedResourceContext.getSharedResourceName() });
			}
			return dependencyHandler;
		} catch (ResourceException re) {
			LocalizedMessage locMsg = new LocalizedMessage(
					RuntimeMessageBundle.ERROR_CREATE_SHAREDRESOURCE_FAILED,
					new String[] { sharedResourceContext.getSharedResourceName() });
			SapSaasConnectionException se = new SapSaasConnectionException(locMsg, re);
			throw se;
		}

	}

	/**
	 * The descriptor carries the resource name, type QName, resource instance, full configuration
	 * and business interface, plus an SSL dependency only when a named SSL reference is
	 * configured.
	 */
	private ResourceReferenceDescriptor buildResourceReference(SharedResourceContext sharedResourceContext)
			throws ResourceException {
		Map<String, ?> sharedResourceConfiguration = sharedResourceContext.getSharedResourceConfiguration();
		SapSaasConnectionResource sapSaasConnectionResource = new SapSaasConnectionResource(sharedResourceConfiguration);

		ResourceReferenceDescriptorBuilder resourceReferenceDescriptorBuilder = ResourceReferenceDescriptorBuilder
				.builder().withName((String) sharedResourceConfiguration.get(NAME_KEY))
				.withType(SapSaasConnectionConstants.RESOURCENAME_QNAME.toString())
				.withResource(sapSaasConnectionResource).withConfiguration(sharedResourceConfiguration)
				.withBusinessInterface(SapSaasConnectionResource.class.getName());

		// Stays null, so no dependency is added, when there are no identity references, no SSL
		// entry, or the SSL entry's name is empty.
		String targetFilter = null;
		@SuppressWarnings("unchecked")
		ArrayList<String[]> identityReferences = (ArrayList<String[]>) sharedResourceConfiguration
				.get(".identityReferences");
		if (identityReferences != null) {
			// Each entry is read as {typeKey, targetName}. The loop stops at the first SSL entry
			// even if its name is empty. For example, {SSL_CLIENT_TYPE_KEY, "MySSL"} gives
			// targetFilter "MySSL".
			for (String[] configuredIdentityReferences : identityReferences) {
				if (configuredIdentityReferences[0].equals(SSL_CLIENT_TYPE_KEY)) {
					if (!configuredIdentityReferences[1].equals(""))
						targetFilter = configuredIdentityReferences[1];
					break;
				}
			}
		}

		if (targetFilter != null) {
			// The SSL resource must bind exactly once and may change at runtime. The bind and
			// unbind methods are looked up by these names.
			ResourceDependencyDescriptor resourceDependencyDescriptor = ResourceDependencyBuilder.builder()
					.withName("sslClient").withInterface(ResourceReference.class)
					.withTargetFilter("(" + NAME_KEY + "=" + targetFilter + ")").withBindMethod("bindSSLResource")
					.withUnbindMethod("unbindSSLResource")
					.withCardinality(ResourceDependencyDescriptor.Cardinality.MANDATORY_SINGULAR)
					.withUpdatePolicy(ResourceDependencyDescriptor.UpdatePolicy.DYNAMIC).build();
			resourceReferenceDescriptorBuilder.withReference(resourceDependencyDescriptor);
		}
		ResourceReferenceDescriptor resourceReference = resourceReferenceDescriptorBuilder.build();
		return resourceReference;
	}

	/**
	 * Stops the held instance when there is one. A null instance is skipped.
	 */
	@Override
	public void delete(SharedResourceContext context) throws SharedResourceLifeCycleFault {

		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_DELETE_SHAREDRESOURCE,
					new String[] { context.getSharedResourceName() });
		}
		SapSaasConnectionResource sapSaasConnectionResource = (SapSaasConnectionResource) context
				.getSharedResourceInstance();
		if (sapSaasConnectionResource != null) {
			sapSaasConnectionResource.stop();
		}
	}

	@Override
	public String getName() {
		return "SAP Saas Connection Managed Service Factory";
	}

	/**
	 * The thread count is corrected before the resource starts because fixed thread pools, such as
	 * the one S4HanaHandler.start creates, reject sizes below 1.
	 */
	@Override
	public void start(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		SapSaasConnectionResource sapSaasConnectionResource = (SapSaasConnectionResource) context
				.getSharedResourceInstance();
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_START_SHAREDRESOURCE,
					new String[] { context.getSharedResourceName() });
		}
		Integer threadNum = sapSaasConnectionResource.getThreadNum();
		// A value such as 0 or -3 is replaced by 8 and written back to the resource, and a warning
		// is logged.
		if (threadNum.intValue() < 1) {
			threadNum = 8;
			sapSaasConnectionResource.setThreadNum(threadNum);
			if (context.getSharedResourceLogger().isWarnEnabled()) {
				context.getSharedResourceLogger().warn(RuntimeMessageBundle.WARN_THREAD_ILLEGAL_PARAMETER);
			}
		} else {
			if (context.getSharedResourceLogger().isDebugEnabled()) {
				context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_THREAD_NUM,
						new String[] { threadNum.toString() });
			}
		}
		// The tenant check runs only when info logging is on. Any tenant type other than
		// "Production" is reported as sandbox.
		if (context.getSharedResourceLogger().isInfoEnabled()) {
			String tenantType = sapSaasConnectionResource.getTenantType();
			if (tenantType.equals("Production")) {
				String authenticationType = sapSaasConnectionResource.getAuthType();
				context.getSharedResourceLogger().info(RuntimeMessageBundle.MESSAGE_CONFIGURE_TENANT_PRODUCTION,
						new String[] { context.getSharedResourceName(), authenticationType });
			} else {
				context.getSharedResourceLogger().info(RuntimeMessageBundle.MESSAGE_CONFIGURE_TENANT_SANDBOX,
						new String[] { context.getSharedResourceName() });
			}
		}
		if (sapSaasConnectionResource != null) {
			try {
				sapSaasConnectionResource.start(context);
			} catch (Exception e) {
				String detailedMessage = e.getMessage();
				LocalizedMessage locMsg = new LocalizedMessage(
						RuntimeMessageBundle.ERROR_CREATE_SHAREDRESOURCE_FAILED,
						new String[] { context.getSharedResourceName(), detailedMessage });
				SapSaasConnectionException se = new SapSaasConnectionException(locMsg, e);
				throw se;
			}
		}

	}

	@Override
	public void stop(SharedResourceContext context) throws SharedResourceLifeCycleFault {

		SapSaasConnectionResource sapSaasConnectionResource = (SapSaasConnectionResource) context
				.getSharedResourceInstance();
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_STOP_SHAREDRESOURCE,
					new String[] { context.getSharedResourceName() });
		}
		if (sapSaasConnectionResource != null) {
			sapSaasConnectionResource.stop();
		}
	}

	/**
	 * The update is logged, then the whole descriptor is rebuilt through create, so changed
	 * settings such as a new SSL reference take effect in the returned handler.
	 */
	@Override
	public ResourceDependencyHandler update(SharedResourceContext sharedResourceContext)
			throws SharedResourceLifeCycleFault {
		if (sharedResourceContext.getSharedResourceLogger().isDebugEnabled()) {
			sharedResourceContext.getSharedResourceLogger().debug(
					RuntimeMessageBundle.DEBUG_UPDATE_SHAREDRESOURCE,
					new String[] { sharedResourceContext.getSharedResourceName() });
		}
		return create(sharedResourceContext);
	}

}
