/*
 * Plugs the AMQP connection shared resource into the platform lifecycle. On create it builds an
 * AmqpConnectionResource from the resource's property map and wraps it in a descriptor. When an
 * SSL client is configured, the descriptor also gets a dependency on that SSL client, which must
 * be present and can change at runtime. Start and delete only log at debug level. Stop fetches the
 * live resource instance and closes the connection used by its broker type. Update logs and then
 * hands the context to the inherited create. Any exception during creation is wrapped in
 * AmqpPluginSRException with a localized message naming the resource.
 */
package com.tibco.bw.sharedresource.amqp.runtime;

import com.tibco.bw.sharedresource.amqp.model.helper.AmqpConstants;
import com.tibco.bw.sharedresource.amqp.runtime.model.AmqpConfiguration;
import com.tibco.bw.sharedresource.amqp.runtime.utils.AmqpConnectionUtils;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyDescriptor;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.ResourceReference;
import com.tibco.bw.sharedresource.runtime.ResourceReferenceDescriptor;
import com.tibco.bw.sharedresource.runtime.builder.ResourceDependencyBuilder;
import com.tibco.bw.sharedresource.runtime.builder.ResourceReferenceDescriptorBuilder;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLogger;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.Map;

/**
 * Shared resource factory for the Amqp connection resource.
 * 
 */

public class AmqpConnectionResourceFactory extends BaseSharedResourceFactory {

	/**
	 * Key under which the property map holds the resource's name; the SSL target filter matches
	 * the SSL client on the same attribute.
	 */
	private static final String NAME_KEY = ".name";

	private SharedResourceLogger srLogger;

	@Override
	protected String getCustomizeName() {
		return "ManagedServiceFactory for Amqp ResourceManager";
	}

	/**
	 * Assembles the descriptor the platform uses to expose the resource: name from the ".name"
	 * property, type as the connection QName string, the resource instance, the raw properties and
	 * the business interface class name.
	 */
	private ResourceReferenceDescriptor buildResourceReference(SharedResourceContext context) throws Exception {
		Map<String, ?> properties = context.getSharedResourceConfiguration();
		srLogger = context.getSharedResourceLogger();
		AmqpConnectionResource resource = new AmqpConnectionResource(properties, srLogger);
		ResourceReferenceDescriptorBuilder builder = ResourceReferenceDescriptorBuilder.builder()
				.withName((String) properties.get(NAME_KEY)).withType(AmqpConstants.AMQPCONNECTION_QNAME.toString())
				.withResource(resource).withConfiguration(properties)
				.withBusinessInterface(AmqpConnectionResource.class.getName());

		// A null name leaves the descriptor with no dependency; otherwise the filter selects the
		// resource whose .name equals it, so a name MySSL yields "(.name=MySSL)".
		String sslClientName = AmqpConnectionUtils.getSSLClientName(properties);

		if (sslClientName != null) {
			// The bind and unbind method names come from AmqpConnectionResource constants and must
			// match its methods; cardinality and update policy are passed through unchanged to the
			// platform.
			ResourceDependencyDescriptor sslClientReference = ResourceDependencyBuilder.builder()
					.withName("sslClient")
					.withInterface(ResourceReference.class)
					.withTargetFilter("(.name=" + sslClientName + ")")
					.withBindMethod(AmqpConnectionResource.SSL_SETTER)
					.withUnbindMethod(AmqpConnectionResource.SSL_UNSETTER)
					.withCardinality(ResourceDependencyDescriptor.Cardinality.MANDATORY_SINGULAR)
					.withUpdatePolicy(ResourceDependencyDescriptor.UpdatePolicy.DYNAMIC).build();

			builder.withReference(sslClientReference);
		}

		ResourceReferenceDescriptor reference = builder.build();

		return reference;
	}

	@Override
	protected ResourceDependencyHandler customizeCreate(SharedResourceContext context) throws AmqpPluginSRException {
		try {
			ResourceReferenceDescriptor reference = buildResourceReference(context);
			ResourceDependencyHandler handler = new ResourceDependencyHandler(reference);
			return handler;
		} catch (Exception e) {
			LocalizedMessage message = new LocalizedMessage(
					RuntimeMessageBundle.ERROR_CREATE_SHAREDRESOURCE_FAILED,
					new String[] { context.getSharedResourceName() });
			throw new AmqpPluginSRException(message, e);
		}
	}

	@Override
	protected void customizeDelete(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_DELETE_SHAREDRESOURCE,
					new String[] { AmqpConstants.AMQPCONNECTION_QNAME.toString() });
		}
	}

	@Override
	protected void customizeStart(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_START_SHAREDRESOURCE,
					new String[] { AmqpConstants.AMQPCONNECTION_QNAME.toString() });
		}
	}

	@Override
	protected void customizeStop(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_STOP_SHAREDRESOURCE,
					new String[] { AmqpConstants.AMQPCONNECTION_QNAME.toString() });
		}

		// The instance held by the context must be the AmqpConnectionResource placed in the
		// descriptor at create time, or this cast throws ClassCastException.
		AmqpConnectionResource amqpConnectionResource = (AmqpConnectionResource) context.getSharedResourceInstance();
		AmqpConfiguration amqpConfiguration = amqpConnectionResource.getAmqpConfiguration();
		String brokerType = amqpConfiguration.getAmqpBasicConfiguration().getBrokerType();
		
		// Broker types compare ignoring case: Qpid-1-0 and ActiveMQ-1-0 both use the Qpid JMS
		// connection, RabbitMQ-0-9 uses the RabbitMQ client, and any other value closes nothing.
		if("Qpid-1-0".equalsIgnoreCase(brokerType) || "ActiveMQ-1-0".equalsIgnoreCase(brokerType)){
			amqpConnectionResource.getAmqpBuildFactory().destoryQpidConnection();
		}else if ("RabbitMQ-0-9".equalsIgnoreCase(brokerType)) {
			amqpConnectionResource.getAmqpBuildFactory().destoryRabbitConnection();
		}
		

	}

	@Override
	protected ResourceDependencyHandler customizeUpdate(SharedResourceContext context)
			throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_UPDATE_SHAREDRESOURCE,
					new String[] { AmqpConstants.AMQPCONNECTION_QNAME.toString() });
		}
		// Update does no work of its own beyond logging; it returns whatever the inherited create
		// produces for the updated context.
		return create(context);
	}

}
