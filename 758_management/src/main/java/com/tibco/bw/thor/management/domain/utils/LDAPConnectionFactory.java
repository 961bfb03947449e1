/*
 * Looks up a JMS connection factory through an LDAP JNDI context, keeping both the context and the
 * factory in static fields shared by all callers. createInitialContext or setCtxForeign must run
 * before getConnectionfactory, because that method reads ctxForeign. The first successful lookup
 * is cached and returned by every later call. Naming failures are logged and rethrown as
 * RuntimeException.
 */
package com.tibco.bw.thor.management.domain.utils;

import com.tibco.tibjms.TibjmsConnectionFactory;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LDAPConnectionFactory {

	  static final Logger logger = LoggerFactory.getLogger(LDAPConnectionFactory.class.getName());
	  /**
	   * Stays null until the first successful lookup, and is then cached for all later calls.
	   */
	  private static TibjmsConnectionFactory factory = null;
	  private static Context ctxForeign = null;

	  public static TibjmsConnectionFactory getFactory() {
		    return factory;
		  }

		  public static Context getCtxForeign() {
		    return ctxForeign;
		  }

		  public static void setCtxForeign(Context ctxForeign) {
		    LDAPConnectionFactory.ctxForeign = ctxForeign;
		  }

		  public static TibjmsConnectionFactory getConnectionfactory(String connectionFactoryName) {

		    if(connectionFactoryName == null || "".equalsIgnoreCase(connectionFactoryName)) {
		      logger.info("provided connectionFactoryName is NULL so taking the default name QueueConnectionFactory");
		      connectionFactoryName = "QueueConnectionFactory";
		    }

		    // Once a factory is cached, it is returned whatever name is passed, so a different
		    // name never triggers a new lookup.
		    if (factory != null) {
		      return factory;
		    }

		    // Entries are looked up by common name; for example, the default
		    // QueueConnectionFactory becomes cn=QueueConnectionFactory.
		    final String lookupName = "cn=" + connectionFactoryName;
		    logger.info("Looking up for CN = " + lookupName);

		    try {
		      factory = (TibjmsConnectionFactory) ctxForeign.lookup(lookupName);
		    } catch (NamingException e) {
		      e.printStackTrace();
		      logger.error("Could not get the connection factory  " + lookupName);
		      throw new RuntimeException("Could not get Connection Factory" + connectionFactoryName);
		    }

		    return factory;
		  }

		/**
		 * Creates the LDAP initial context if none exists yet.
		 *
		 * @param foreignProviderURL the LDAP provider URL
		 */
		@SuppressWarnings({ "rawtypes", "unchecked" })
		public static void createInitialContext(String foreignProviderURL) {

		    if (foreignProviderURL == null) {
		      System.err.println("Error: must specify the foreign provider url");
		    }

		    String foreignProviderFactory = "com.sun.jndi.ldap.LdapCtxFactory";
		    logger.info("Creating Initial Context using provide server URL  " + foreignProviderURL);

		    Hashtable env = new Hashtable();
		    env.put(Context.INITIAL_CONTEXT_FACTORY, foreignProviderFactory);
		    env.put(Context.PROVIDER_URL, foreignProviderURL);
		    // With REFERRAL set to throw, an LDAP referral raises a naming exception instead of
		    // being followed.
		    env.put(Context.REFERRAL, "throw");

		    try {

		        // An existing context is kept, so the provider URL of any later call is ignored.
		        if (ctxForeign == null) {
		          ctxForeign = new InitialContext(env);
		          // The object factory and package prefixes let lookups turn stored LDAP entries
		          // into JMS connection factory objects, which the cast in getConnectionfactory
		          // relies on.
		          ctxForeign.addToEnvironment(
		                  Context.OBJECT_FACTORIES,
		                  "com.tibco.tibjms.naming.TibjmsObjectFactory");
		          ctxForeign.addToEnvironment(
		                  Context.URL_PKG_PREFIXES,
		                  "com.tibco.tibjms.naming");


		        }

		    } catch (NamingException e) {
		      e.printStackTrace();
		      logger.error("Problems occured creating createInitialContext to server " + foreignProviderURL);
		      throw new RuntimeException("Problems occured creating createInitialContext to server " + foreignProviderURL);
		    }
		  }

}
