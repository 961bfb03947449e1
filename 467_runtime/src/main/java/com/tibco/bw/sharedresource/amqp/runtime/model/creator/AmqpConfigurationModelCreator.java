/*
 * Each call creates fresh model objects from one flat map, so no state is kept between calls. Text
 * keys are cast straight to String, so a non-text value under one throws ClassCastException, while
 * number and flag keys accept either typed values or their text.
 */
package com.tibco.bw.sharedresource.amqp.runtime.model.creator;

import com.tibco.bw.sharedresource.amqp.runtime.model.AmqpAdvancedConfiguration;
import com.tibco.bw.sharedresource.amqp.runtime.model.AmqpBasicConfiguration;
import com.tibco.bw.sharedresource.amqp.runtime.model.AmqpConfiguration;
import com.tibco.bw.sharedresource.amqp.runtime.utils.AmqpConnectionUtils;

import java.util.Map;

/**
 * Builds the AMQP configuration model from the resource's properties, which carry the attribute names of the
 * AmqpConnection model; passwords are decrypted when they are encrypted.
 */
public class AmqpConfigurationModelCreator {

	/**
	 * A missing key leaves a string null, a number 0 and a flag false; number text that is not an
	 * int, such as "abc", ends the build with NumberFormatException.
	 */
	public AmqpConfiguration buildAmqpConfigModel(Map<String, ?> properties) {
		AmqpBasicConfiguration basic = new AmqpBasicConfiguration();
		basic.setBrokerType((String) properties.get("brokerType"));
		basic.setConnectionUrl((String) properties.get("connectionUrl"));
		basic.setHost((String) properties.get("host"));
		// The key is 'Virtualhost' with a capital V; map lookups are case-sensitive.
		basic.setVirtualHost((String) properties.get("Virtualhost"));
		basic.setUserName((String) properties.get("userName"));
		basic.setPassWord(AmqpConnectionUtils.getDecryptedPasswordValue((String) properties.get("passWord")));
		basic.setConnectionTimeout(intValue(properties.get("connectionTimeout")));
		basic.setAutomaticRecovery(booleanValue(properties.get("automaticRecovery")));
		basic.setNetworkRecoveryInterval(intValue(properties.get("networkRecoveryInterval")));
		basic.setHostPortQpid((String) properties.get("hostQpid"));
		basic.setVirtualHostQpid((String) properties.get("virtualHostQpid"));
		basic.setUsernameQpid((String) properties.get("usernameQpid"));
		basic.setPasswordQpid(AmqpConnectionUtils.getDecryptedPasswordValue((String) properties.get("passwordQpid")));
		basic.setConnectionTimeoutQpid(intValue(properties.get("connectionTimeoutQpid")));
		basic.setAutomaticRecoveryQpid(booleanValue(properties.get("automaticRecoveryQpid")));
		basic.setRetryInterval(intValue(properties.get("retryIntervalTime")));
		basic.setRetryTotalAttempts(intValue(properties.get("reconnectionTryTimes")));
		AmqpAdvancedConfiguration advanced = new AmqpAdvancedConfiguration();
		// Only the SSL flag is read; the security part keeps its empty default.
		advanced.setUsedSSL(booleanValue(properties.get("useSSL")));
		AmqpConfiguration configuration = new AmqpConfiguration();
		configuration.setAmqpBasicConfiguration(basic);
		configuration.setAmqpAdvancedConfiguration(advanced);
		return configuration;
	}

	/** A number as the model's int attribute, given as a number or as its text; 0 when unset. */
	private static int intValue(Object value) {
		// Examples: Integer 30 or " 30 " gives 30, null or "   " gives 0, and "30.5" throws
		// NumberFormatException.
		return value == null || value.toString().isBlank() ? 0 : Integer.parseInt(value.toString().trim());
	}

	private static boolean booleanValue(Object value) {
		// Boolean.parseBoolean ignores case, so "TRUE" gives true while "yes", "1" and null give
		// false.
		return value != null && Boolean.parseBoolean(value.toString().trim());
	}
}
