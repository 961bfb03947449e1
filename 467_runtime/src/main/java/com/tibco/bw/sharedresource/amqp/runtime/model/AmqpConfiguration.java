/*
 * Both parts start null and are set by AmqpConfigurationModelCreator, which sets each of them
 * before returning.
 */
package com.tibco.bw.sharedresource.amqp.runtime.model;

/**
 * The AMQP connection resource's configuration: its basic (broker and sign-in) and advanced (SSL) parts.
 */
public class AmqpConfiguration {

	private AmqpBasicConfiguration amqpBasicConfiguration;
	private AmqpAdvancedConfiguration amqpAdvancedConfiguration;

	public AmqpBasicConfiguration getAmqpBasicConfiguration() {
		return amqpBasicConfiguration;
	}

	public void setAmqpBasicConfiguration(AmqpBasicConfiguration amqpBasicConfiguration) {
		this.amqpBasicConfiguration = amqpBasicConfiguration;
	}

	/**
	 * In models built by the creator only its SSL flag is filled; its security part keeps the
	 * empty default.
	 */
	public AmqpAdvancedConfiguration getAmqpAdvancedConfiguration() {
		return amqpAdvancedConfiguration;
	}

	public void setAmqpAdvancedConfiguration(AmqpAdvancedConfiguration amqpAdvancedConfiguration) {
		this.amqpAdvancedConfiguration = amqpAdvancedConfiguration;
	}
}
