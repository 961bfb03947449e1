/*
 * Programmatic JAAS configuration that returns one required Krb5LoginModule entry for any
 * requested name, with options taken from KerberosParameter.
 */
package com.tibco.livy.operation.kerberos;

import com.tibco.livy.logging.LogUtil;

import java.util.HashMap;

import javax.security.auth.login.AppConfigurationEntry;
import javax.security.auth.login.Configuration;

public class LoginConfig extends Configuration {
	
	private KerberosParameter kerberosParameter;
	
	public LoginConfig(KerberosParameter kerberosParameter) {
		this.kerberosParameter = kerberosParameter;
	}
	@Override
	public AppConfigurationEntry[] getAppConfigurationEntry(String name) {

		HashMap<String, String> options = new HashMap<String, String>();
		// storeKey false keeps the principal's key out of the Subject's private credentials.
		options.put("storeKey", "false");
		if (LogUtil.isDebugEnabled()) {
			options.put("debug", Boolean.toString(true));
		}

		options.put("doNotPrompt ", "true");
		// "Cached" reads the ticket cache, and "Keytab" logs in from the keytab file as the given
		// principal. Any other method enables neither, leaving the module to get credentials
		// through the callback handler.
		if ("Cached".equals(kerberosParameter.getKerberosMethod())) {
			options.put("useTicketCache", "true");
		} else if ("Keytab".equals(kerberosParameter.getKerberosMethod())) {
			
			options.put("useKeyTab", "true");
			options.put("keyTab", kerberosParameter.getKeyTab());
			options.put("principal", kerberosParameter.getPrincipal());
		}

		return new AppConfigurationEntry[] { new AppConfigurationEntry("com.sun.security.auth.module.Krb5LoginModule",
				AppConfigurationEntry.LoginModuleControlFlag.REQUIRED, options) };
	}
}
