/*
 * Holds the AMQP configuration model built from a shared-resource property map, together with an
 * AmqpBuildFactory created from that same model, so callers reach connections through one object.
 * The SSL client reference is set on the model after construction through the bind and unbind
 * methods, whose names are published as SSL_SETTER and SSL_UNSETTER so a dependency descriptor can
 * name them.
 */
package com.tibco.bw.sharedresource.amqp.runtime;

import com.tibco.bw.sharedresource.amqp.runtime.connection.AmqpBuildFactory;
import com.tibco.bw.sharedresource.amqp.runtime.model.AmqpConfiguration;
import com.tibco.bw.sharedresource.amqp.runtime.model.creator.AmqpConfigurationModelCreator;
import com.tibco.bw.sharedresource.runtime.ResourceReference;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLogger;

import java.util.Map;

/**
 * This is the business interface wrapped by a resource reference object
 * 
 */
public class AmqpConnectionResource {
	/**
	 * Must equal the name of bindSSLClientResource exactly; the resource factory registers it as
	 * the bind method of the sslClient dependency, so renaming one without the other breaks
	 * binding.
	 */
	public static final String SSL_SETTER = "bindSSLClientResource";
	public static final String SSL_UNSETTER = "unbindSSLClientResource";
	private AmqpConfiguration amqpConfig;
	private AmqpConfigurationModelCreator amqpConfigurationModelCreator = new AmqpConfigurationModelCreator();
	private AmqpBuildFactory amqpBuildFactory = null;

	public AmqpConnectionResource() {

	}

	public AmqpConnectionResource(Map<String, ?> properties, SharedResourceLogger srLogger) throws Exception {

		// The field initializer runs before this body, so the default model creator is used here;
		// the build factory then receives this same configuration object, so later SSL changes
		// made on amqpConfig are visible to it.
		amqpConfig = amqpConfigurationModelCreator.buildAmqpConfigModel(properties);
		amqpBuildFactory = new AmqpBuildFactory(amqpConfig, srLogger);

	}

	public AmqpBuildFactory getAmqpBuildFactory() {
		return amqpBuildFactory;
	}

	public AmqpConfiguration getAmqpConfiguration() {
		return amqpConfig;
	}

	public void setAmqpConfig(AmqpConfiguration amqpConfig) {
		this.amqpConfig = amqpConfig;
	}

	public AmqpConfigurationModelCreator getAmqpConfigurationModelCreator() {
		return amqpConfigurationModelCreator;
	}

	public void setAmqpConfigurationModelCreator(AmqpConfigurationModelCreator amqpConfigurationModelCreator) {
		this.amqpConfigurationModelCreator = amqpConfigurationModelCreator;
	}

	public void bindSSLClientResource(ResourceReference resourceReference) {

		// Requires amqpConfig to be set, either by the property constructor or by setAmqpConfig;
		// the no-argument constructor leaves it null.
		amqpConfig.getAmqpAdvancedConfiguration().getAmqpSecurityConfiguration().setSslClient(resourceReference);

	}

	public void unbindSSLClientResource() {
		amqpConfig.getAmqpAdvancedConfiguration().getAmqpSecurityConfiguration().setSslClient(null);

	}

}
