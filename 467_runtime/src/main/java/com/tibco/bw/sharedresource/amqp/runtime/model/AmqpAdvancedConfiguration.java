package com.tibco.bw.sharedresource.amqp.runtime.model;

/**
 * Whether the connection uses SSL, and the security settings (the SSL client) that it then uses.
 */
public class AmqpAdvancedConfiguration {

	private boolean usedSSL;
	private AmqpSecurityConfiguration amqpSecurityConfiguration = new AmqpSecurityConfiguration();

	public boolean isUsedSSL() {
		return usedSSL;
	}

	public void setUsedSSL(boolean usedSSL) {
		this.usedSSL = usedSSL;
	}

	public AmqpSecurityConfiguration getAmqpSecurityConfiguration() {
		return amqpSecurityConfiguration;
	}
}
