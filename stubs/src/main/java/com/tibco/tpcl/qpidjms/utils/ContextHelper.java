// Stand-in for the platform's Qpid JMS wrapper bundle: its JNDI helper, handing on to Qpid JMS's own context factory.
package com.tibco.tpcl.qpidjms.utils;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class ContextHelper {

	/** The JNDI context that Qpid JMS builds from the properties file at the given path. */
	public Context getContext(String propertiesFile) throws NamingException {
		Hashtable<String, Object> environment = new Hashtable<String, Object>();
		environment.put(Context.INITIAL_CONTEXT_FACTORY, "org.apache.qpid.jms.jndi.JmsInitialContextFactory");
		environment.put(Context.PROVIDER_URL, "file:" + propertiesFile);
		return new InitialContext(environment);
	}
}
