/*
 * Holds the JNDI InitialContexts and the cached EJB home, remote and EJB 3 proxy objects for one
 * JNDI connection setup. With maxConnections above zero, the constructor fills a pool of that many
 * contexts; getJndiContext hands them out one at a time and returnJndiContext takes them back. At
 * zero or below, every getJndiContext call builds a fresh context from properties computed once.
 * Each context is created under a supplied class loader, with retries. A user count, kept together
 * with EJBPluginConnectionPoolManager, decides when releaseAll clears the caches and closes the
 * pooled contexts.
 */
package com.tibco.bw.palette.ejb.runtime.util;

import com.tibco.bw.palette.ejb.runtime.EJBPluginHomeReference;
import com.tibco.bw.palette.ejb.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.ejb.runtime.fault.EJBPaletteException;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.security.AXSecurityException;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class EJBPluginConnectionPool implements EJBPluginConstants, Serializable {

	//this JNDI connection information
	private EJBPluginJNDIConnectionInfo connInfo = null;
	
	//JNDI Context Pool	
	
	private final transient Vector jndiContextVect = new Vector();
	/**
	 * Maps bean name to EJBPluginHomeReference; read and written by the synchronized home methods
	 * and cleared by releaseAll.
	 */
	transient private Hashtable ejbHomeList = null;
	/**
	 * Maps bean name to a cached remote object, with the same locking as the home cache.
	 */
	transient private Hashtable ejbRemoteList = null;
	/**
	 * Maps full bean name to a cached EJB 3 proxy; unlike the two Hashtables it accepts null keys
	 * and values.
	 */
	transient private HashMap<String, Object> ejb3RemoteCache = null;

	// Number of the users who uses this connection pool.
	private int numUsers = 0;
	
	/**
	 * Set only when pooling is off; stays null otherwise, and getJndiProperties then rebuilds the
	 * properties on every call.
	 */
	transient private Properties jndiProperties = null;

	public EJBPluginConnectionPool(EJBPluginJNDIConnectionInfo jndiConnInfo, ActivityContext ac,ClassLoader cl,ActivityLogger activityLogger)
		throws EJBPluginException, EJBPaletteException,
			AXSecurityException {
		connInfo = jndiConnInfo;
		ejbHomeList = new Hashtable();
		ejbRemoteList = new Hashtable();
		ejb3RemoteCache = new HashMap<String, Object>();
		
		// A pool size of zero or below means no pooling, so only the properties are prepared here.
		// Otherwise every context is created up front, and one that still fails after its retries
		// makes the constructor throw.
		if (connInfo.maxConnections <= 0) 
			jndiProperties = createJndiProperties();
		else {
			jndiContextVect.ensureCapacity(connInfo.maxConnections);

			for (int i = 0; i < connInfo.maxConnections; i++) {
				InitialContext ctx = createJndiContext(ac,cl,activityLogger);
				jndiContextVect.addElement(ctx);
			}
		}
		// The creating caller counts as the first user; the manager calls addUser for each later
		// caller with the same key.
		numUsers ++;
	}
	
	synchronized void addUser() {
		numUsers ++;
	}

	/**
	 * The manager calls this under its lock on the pools table and releases the pool once getUsers
	 * reaches zero or below.
	 */
	synchronized void removeUser() {
		numUsers --;
	}

	synchronized int getUsers() {
		return numUsers;
	}
	
	/**
	 * An explicit property table wins outright: its entries are copied as they are and the
	 * factory, URL and credential fields are ignored. Otherwise the properties come from those
	 * fields, and the password is added only together with a non-empty user name.
	 */
	private java.util.Properties createJndiProperties()
		throws AXSecurityException {
		//create properties
		java.util.Properties prop = new java.util.Properties();

		// fill the properties in the JNDI connection information

		if (connInfo.jndiProperties != null) {
			Iterator iter = connInfo.jndiProperties.entrySet().iterator(); 
			while (iter.hasNext()) {
				Map.Entry entry = (Map.Entry) iter.next();
				Object key = entry.getKey();
				Object value = entry.getValue();
				prop.put(key, value);			    
			}
			return prop;
		}
		
		prop.put(Context.INITIAL_CONTEXT_FACTORY, connInfo.contextFactory);

		prop.put(Context.PROVIDER_URL, connInfo.providerUrl);
		
		if ((connInfo.userName != null) && (connInfo.userName.length() > 0)) {
			prop.put(Context.SECURITY_PRINCIPAL, connInfo.userName);
			if ((connInfo.userPassword != null) && (connInfo.userPassword.length() > 0))
				prop.put(Context.SECURITY_CREDENTIALS, connInfo.userPassword);
		}
		return prop;
	}
	
	/**
	 * Makes one InitialContext with the given loader as the thread's context loader, retrying only
	 * on NamingException. With the default maxRetry of 3 and retriyInterval of 1000 ms, attempts
	 * at retryCount 1, 2 and 3 each fail and sleep one second, and the fourth failure throws: at
	 * most four attempts and about three seconds of waiting. Any other exception, including a
	 * failure to build the properties, is wrapped and thrown at once.
	 */
	private InitialContext createJndiContext(
			ActivityContext activityContext,ClassLoader combinedClassLoader,ActivityLogger activityLogger)
		throws EJBPaletteException {

		InitialContext ctx = null;
		ClassLoader oldClassLoader = null;
		
			// JNDI factory classes resolve through the combined loader. The finally block then
			// restores the loader the thread had before.
			oldClassLoader = Thread.currentThread().getContextClassLoader();
			Thread.currentThread().setContextClassLoader(combinedClassLoader);		
			
		int retryCount = 1;
		while (ctx == null) {
			// The loader is set again on each attempt because the finally block puts the old one
			// back after every pass.
			try {
				// set correct ContextClassLoader on the current thread.
				Thread.currentThread().setContextClassLoader(combinedClassLoader);	
				
				//get the properties from the JNDI connection information
				java.util.Properties prop = getJndiProperties();

				//create context with the properties of the JNDI connection information
				activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, new Object[]{"start initial JNDI InitialContext."});

				// In pooled mode jndiProperties is null, so the properties used here are rebuilt
				// from connInfo on each attempt.
				ctx = new InitialContext(prop);

				activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, new Object[]{new StringBuilder("JNDI InitialContext have been created---->").append(ctx.toString()).toString()});
				activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, new Object[]{"Initial JNDI InitialContext finished." });
				return ctx;
			} catch (NamingException exp) {
				if (retryCount > connInfo.maxRetry) {
					activityLogger.error(RuntimeMessageBundle.ERROR_FORMAT1,new Object[]{"NamingException with initial JNDI InitialContext."});
					throw new EJBPaletteException(
							activityContext,		RuntimeMessageBundle.ERROR_FORMAT1.getErrorCode(),
							exp.getMessage(),
							exp);
				} else {
					activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, new Object[]{"NamingException with initial JNDI InitialContext, try again." });
					try {
						Thread.sleep(connInfo.retriyInterval);
					} catch (InterruptedException e) {
						// An interrupt during the pause ends the retries and keeps the flag set.
						e.printStackTrace();
						Thread.currentThread().interrupt();
						throw new EJBPaletteException(
								activityContext,		RuntimeMessageBundle.ERROR_FORMAT1.getErrorCode(),
								exp.getMessage(),
								exp);
					}
				}
			} catch (java.lang.Exception exp) {
				activityLogger.error(RuntimeMessageBundle.ERROR_EJB_JNDI_INITIAL_ERROR,new Object[]{"initial JNDI InitialContext."});
				throw new EJBPaletteException(
						activityContext,	RuntimeMessageBundle.ERROR_EJB_JNDI_INITIAL_ERROR.getErrorCode(),
						exp.getMessage(),
						exp);
			}finally{
				// restore the thread's previous class loader
				Thread.currentThread().setContextClassLoader(oldClassLoader);
			}

			// Reached only after a NamingException attempt that slept; success returns and every
			// other path throws.
			retryCount ++;
		} // end of while

		return ctx;
	}

	/**
	 * Returns the properties stored in the constructor when pooling is off; otherwise builds a new
	 * Properties object on each call.
	 */
	public java.util.Properties getJndiProperties() throws AXSecurityException {
		if (jndiProperties == null)
			return createJndiProperties();
		else
			return jndiProperties;
	}

	public EJBPluginJNDIConnectionInfo getJndiConnectionInfo() {
		return connInfo;
	}

	/**
	 * Without pooling, builds a new context under appModuleLoader and ignores recreateCtx. With
	 * pooling, removes and returns the first pooled context; while the pool is empty, the loop
	 * keeps checking until returnJndiContext puts one back. The context stays out of the pool
	 * until the caller returns it.
	 */
	public InitialContext getJndiContext(
			ActivityContext ac,
			boolean recreateCtx,
			ClassLoader appModuleLoader,
			ActivityLogger activityLogger
			)				throws EJBPaletteException, InterruptedException {

		InitialContext ctx = null;
		
		if (connInfo.maxConnections <= 0) {
			ctx = createJndiContext(ac,appModuleLoader,activityLogger);
			return ctx;
		} else {
			while (ctx == null) {
				synchronized (jndiContextVect) {
					// Check if we have a context in the pool
					if (jndiContextVect.isEmpty() != true) {
						//first context first
						ctx = (InitialContext) jndiContextVect.elementAt(0);
	
						//if we have to recreate the context, do the following
						if (recreateCtx) {
							// recreateCtx closes every context still in the pool, ignoring close
							// failures, then refills the pool with maxConnections new ones;
							// contexts already handed out are not touched.
							for (int i = 0; i < jndiContextVect.size(); i++) {
								try {
									((InitialContext) jndiContextVect.elementAt(i)).close();
								} catch (NamingException e) {
									//do nothing.
								}
							}
							jndiContextVect.clear();
							for (int i = 0; i < connInfo.maxConnections; i++) {
								InitialContext ctx_new =
									createJndiContext(ac,appModuleLoader,activityLogger);
								jndiContextVect.addElement(ctx_new);
							}
							// ctx is read again because the element taken before the refill has
							// just been closed.
							ctx = (InitialContext) jndiContextVect.elementAt(0);
						}
	
						//first context first
						jndiContextVect.removeElementAt(0);
					} else {
						// Leaving the synchronized block lets another thread return a context
						// before the next check.
						continue;
					}
				}
					if (ctx == null)
						Thread.currentThread().sleep(500);
			}
		}
		activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, new Object[]{new StringBuilder("Method:").
				append(Thread.currentThread().getStackTrace()[1].getMethodName()).append("----").
				append("Using InitialContext--->").append(ctx.toString()).toString()});
		return ctx;
	}

	/**
	 * Appends the context at the end while getJndiContext takes from the front, so pooled contexts
	 * are handed out in turn; without pooling the context is not kept.
	 */
	public void returnJndiContext(ActivityContext ac, InitialContext ctx) {

		if (connInfo.maxConnections > 0) {
			jndiContextVect.addElement(ctx);
		}
	}

	/**
	 * Returns null when no home is cached under beanName.
	 */
	public synchronized EJBPluginHomeReference getEjbHome(
			ActivityContext ac,
			String beanName) {

		EJBPluginHomeReference ejbHome = null;
		ejbHome = (EJBPluginHomeReference)ejbHomeList.get(beanName);
		return ejbHome;
	}

	public synchronized Object getEjbRemote(
			ActivityContext ac,
			String beanName) {

		Object ejbRemote = null;
		ejbRemote = ejbRemoteList.get(beanName);
		return ejbRemote;
	}

	public synchronized Object getEjb3Remote(ActivityContext context,
		String fullBeanName) {

    	return ejb3RemoteCache.get(fullBeanName);

	}
	
	/**
	 * Replaces any home already cached under beanName; a null beanName or ejbHome makes the
	 * Hashtable throw NullPointerException.
	 */
	public synchronized void putEJBHome(
			ActivityContext ac,
			String beanName,
			EJBPluginHomeReference ejbHome) {

		EJBPluginHomeReference reference = (EJBPluginHomeReference) ejbHomeList.put(beanName, ejbHome);
	}

	public synchronized void putEJBRemote(
			ActivityContext ac,
			String beanName,
			Object ejbRemote) {

		ejbRemoteList.put(beanName, ejbRemote);
	}

	/**
	 * Unlike the Hashtable-backed home and remote caches, this HashMap accepts a null name or
	 * proxy.
	 */
	public synchronized void putEjb3Remote(ActivityContext context,
			String fullBeanName,
			Object remoteProxy) {

		ejb3RemoteCache.put(fullBeanName, remoteProxy);
	}
	
	public synchronized void deleteEjb3Remote(ActivityContext context,
		String fullBeanName) {

		ejb3RemoteCache.remove(fullBeanName);
	}

	public synchronized void deleteEjbHome(
			ActivityContext ac,
			String beanName) {

		EJBPluginHomeReference reference = (EJBPluginHomeReference) ejbHomeList.remove(beanName);

	}

	public synchronized void deleteEjbRemote(ActivityContext ac, String beanName) {
		ejbRemoteList.remove(beanName);
	}

	/**
	 * Clears all three caches, then closes and removes every context currently in the pool,
	 * swallowing each error so one failure does not stop the rest; the manager calls this when the
	 * user count drops to zero.
	 */
	public synchronized void releaseAll(ActivityContext ac) {
		InitialContext ctx = null;

		// Make sure we kill a reference to all of the ejbhome objects and all of the remote objects
		try {
			if (ejbHomeList.isEmpty() == false) {
				ejbHomeList.clear();
			}

		} catch (Throwable e) {
			//do nothing
		}
		try {
			if (ejbRemoteList.isEmpty() == false) {
				ejbRemoteList.clear();
			}
		} catch (Throwable e) {
			//do nothing
        }

		try {
			if (ejb3RemoteCache.isEmpty() == false) {
				ejb3RemoteCache.clear();
			}
		} catch (Throwable e) {
			//do nothing
        }
		
		while (jndiContextVect != null && jndiContextVect.isEmpty() == false) {

			ctx = (InitialContext) jndiContextVect.elementAt(0);
			jndiContextVect.removeElementAt(0);
			try {
				ctx.close();
			} catch (Throwable e) {
				//do nothing.
			}
		}
	}

	public int getMaxConnections() {
		return connInfo.maxConnections;
	}
}
