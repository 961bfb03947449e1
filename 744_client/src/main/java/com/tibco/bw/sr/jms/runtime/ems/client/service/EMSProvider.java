/*
 * Implements the JMS provider helper for TIBCO EMS: it looks up connection factories and
 * destinations through JNDI, builds EMS connection factories directly from a server URL, and maps
 * EMS acknowledge modes. JNDI results are cached by provider URL and lookup name until destroy
 * clears both caches. Connection factories go in a HashMap guarded by the object's monitor, and
 * destinations go in a ConcurrentHashMap. When an SSL client resource is given, its EMS connection
 * factory builder supplies the initial context or wraps the newly built factory. During each JNDI
 * lookup the thread context class loader is switched to this bundle's loader and then restored.
 */
package com.tibco.bw.sr.jms.runtime.ems.client.service;

import com.tibco.bw.sharedresource.trinity.ssl.client.runtime.SSLClientResource;
import com.tibco.bw.sr.jms.runtime.api.JMSProviderHelper;
import com.tibco.tibems.ufo.TibjmsUFOConnectionFactory;
import com.tibco.tibems.ufo.TibjmsUFOQueueConnectionFactory;
import com.tibco.tibems.ufo.TibjmsUFOTopicConnectionFactory;
import com.tibco.tibjms.Tibjms;
import com.tibco.tibjms.TibjmsConnectionFactory;
import com.tibco.tibjms.TibjmsQueueConnectionFactory;
import com.tibco.tibjms.TibjmsTopicConnectionFactory;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.concurrent.ConcurrentHashMap;

import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.jms.TopicConnectionFactory;
import javax.jms.TopicSession;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.naming.ServiceUnavailableException;

public class EMSProvider implements JMSProviderHelper {
	
	/**
	 * Destinations keyed by provider URL, a colon and the lookup name; it is read and written
	 * outside any lock.
	 */
	private final ConcurrentHashMap<String, Destination> resolvedDestinations; 
	/**
	 * Connection factories keyed the same way; this plain HashMap is touched only inside the
	 * synchronized lookupConnectionFactory and destroy.
	 */
	private final HashMap<String, ConnectionFactory> connectionFactories; 
	
	public EMSProvider(){
		resolvedDestinations = new ConcurrentHashMap<String, Destination>();
		connectionFactories = new HashMap<String, ConnectionFactory>();           
	}
	
	

	/* 
	 * @see com.tibco.bw.sr.jms.runtime.api.JMSProviderHelper#getInitialContextFactory()
	 */
	public String getInitialContextFactory() {
		// Class name of the EMS JNDI initial context factory, the same class the bundle activator
		// registers as a service.
		return "com.tibco.tibjms.naming.TibjmsInitialContextFactory";
	}
	
	
	
	
	/* 
	 * @see com.tibco.bw.sr.jms.runtime.api.JMSProviderHelper#lookupConnectionFactory
	 * (java.lang.String, java.util.Hashtable, com.tibco.bw.sharedresource.trinity.ssl.client.runtime.SSLClientResource)
	 */
	public synchronized ConnectionFactory lookupConnectionFactory(String cfLookupName, 
			Hashtable<String, String> env, SSLClientResource sslClientResource) throws NamingException{
		
		// A missing provider URL still forms a key: for URL u1 and name cf the key is u1:cf, and
		// with no URL it is null:cf. A cache hit returns the stored factory without contacting
		// JNDI until destroy clears the map.
		String url = env.get("java.naming.provider.url");
		
		String key = url+":"+cfLookupName;
		ConnectionFactory obj = null;
		
		if((obj = connectionFactories.get(key))!= null){
			return obj;
		}
		
		
		InitialContext ctx = null;
		ClassLoader oldCL = Thread.currentThread().getContextClassLoader();
		String strength = null;
		try{
			// JNDI loads the factory class named in env through the thread context class loader,
			// so the bundle's own loader is installed for the lookup. The finally block puts the
			// caller's loader back even when the lookup throws.
			Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
			
			if(sslClientResource != null) {
				// Read only on the SSL path. When it is set and the looked-up object is a
				// TibjmsConnectionFactory, it is applied to that factory with setSSLPassword.
				strength = env.get("com.tibco.tibjms.naming.ssl_password");
				ctx = sslClientResource.getIdentityTrust().getEMSConnectionFactoryBuilder().getInitialContext(env);
			} else {
				ctx = new InitialContext(env);
			}
			
			obj =  (ConnectionFactory)ctx.lookup(cfLookupName);
			if (strength != null && obj instanceof TibjmsConnectionFactory) {
				((TibjmsConnectionFactory)obj).setSSLPassword(strength);
			}
			// Only a successful lookup is cached; a NamingException leaves the map unchanged, so
			// the next call tries JNDI again.
			connectionFactories.put(key, obj);
		}
		catch (NamingException e) {
			throw e;
		}
		finally{
			// Closed whether the lookup succeeded or failed, once a context was created.
			if (ctx != null){
				ctx.close();
			}
			Thread.currentThread().setContextClassLoader(oldCL);
		}
		return obj;
	}
	/* 
	 * @see com.tibco.bw.sr.jms.runtime.api.JMSProviderHelper#resolveDestination
	 * (java.lang.String, java.util.Hashtable, javax.jms.Session, com.tibco.bw.sharedresource.trinity.ssl.client.runtime.SSLClientResource)
	 */
	public Destination resolveDestination(String lookupName,
			Hashtable<String, String> env, Session session, SSLClientResource sslClientResource)
					throws NamingException, JMSException {

		// Uses the same URL-and-name key as lookupConnectionFactory, but this method is not
		// synchronized. Two callers that miss the cache at once both resolve, and the later put
		// replaces the earlier entry.
		String url = env.get("java.naming.provider.url");
		String key = url+":"+lookupName;
		Destination obj = null;
		
		if((obj = resolvedDestinations.get(key))!= null){
			return obj;
		}
		String intialCtxFac = env.get("java.naming.factory.initial");
		// With no initial context factory configured and a session given, JNDI is skipped and the
		// destination is created by name on the session.
		if((intialCtxFac == null || intialCtxFac.isEmpty()) && session != null){
			// A JMSException from createDestination here is not caught and leaves the method
			// directly, with nothing cached.
			obj = createDestination(session, lookupName);
			if(obj != null){
				resolvedDestinations.put(key, obj);
				return obj;
			}
		}

		
		InitialContext ctx = null;
		ClassLoader oldCL = Thread.currentThread().getContextClassLoader();
		
		try{
			// Same class loader swap and restore as in lookupConnectionFactory.
			Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
			if(sslClientResource != null) {
				ctx = sslClientResource.getIdentityTrust().getEMSConnectionFactoryBuilder().getInitialContext(env);
			} else {
				ctx = new InitialContext(env);
			}
			obj = (Destination) ctx.lookup(lookupName);
			resolvedDestinations.put(key, obj);
		}
		catch(ServiceUnavailableException e){
			throw e;
		}
		catch(NamingException e){
			// For any other naming failure, the destination is created by name on the session if
			// one was given. Without a session the original NamingException is rethrown.
			if(obj == null){
				//i.e JNDI name resolution failed.
				if(session != null){
					try{
						obj = createDestination(session, lookupName);
						if(obj != null){
							resolvedDestinations.put(key, obj);
						}	
					}catch(JMSException e1){
						// The new message carries both the session error text and the JNDI error
						// text.
						throw new JMSException("Destination Resolution Failed due to: " +
								e1.getMessage() + 
								". Root cause: "+e.getMessage());
					}
				}
			}
			if(obj != null){
				return obj;
			}
			throw e;
		}finally{
			if(ctx != null){
				ctx.close();
			}
			Thread.currentThread().setContextClassLoader(oldCL);
		}
		
		return obj;
	}

	/**
	 * Creates a queue for a QueueSession or a topic for a TopicSession while holding the session's
	 * monitor, since a JMS session is not meant for use by several threads at once. QueueSession
	 * is tested first, so a session implementing both interfaces yields a queue. A session
	 * implementing neither gets a JMSException.
	 */
	private Destination createDestination(Session session, String lookupName) throws JMSException{
		Destination obj = null;
		synchronized (session){
			if(session instanceof QueueSession){
				obj = session.createQueue(lookupName);
			}
			else if(session instanceof TopicSession){
				obj = session.createTopic(lookupName);
			}
			else{
				throw new JMSException("Cannot create destination with Type Uknown. For destination name " + lookupName);
			}
		}
		return obj;
	}
	/* 
	 * @see com.tibco.bw.sr.jms.runtime.api.JMSProviderHelper#isDisconnectedorFatalException(java.lang.Exception)
	 */
	public boolean isDisconnectedorFatalException(Exception exception) {
		// Returns false for every exception, so this provider classifies none as disconnected or
		// fatal.
		return false;
	}
	
	@Override
	public ConnectionFactory createGenericConnectionFactory(String url, String clientID, String userName, String password, SSLClientResource sslClientResource) throws JMSException {
		
		// User name and password are set only when non-empty, so null and "" both leave the
		// factory's defaults. A null URL fails with a JMSException. With SSL, the configured
		// factory is passed to the builder and its result returned, and any builder error is
		// wrapped in a JMSException linked to the cause.
		TibjmsConnectionFactory factory = new TibjmsConnectionFactory();
		if(userName != null && !userName.isEmpty()){
			factory.setUserName(userName);
		}
		if(password != null && !password.isEmpty()){
			factory.setUserPassword(password);
		}
		if(url != null){
			factory.setServerUrl(url);
			if(sslClientResource != null) {
				try {
					ConnectionFactory connFactory =  sslClientResource.getIdentityTrust().getEMSConnectionFactoryBuilder().getConnectionFactory(factory);
					return connFactory;
				} catch (Exception e) {
					JMSException jmsex = new JMSException("Failed to create SSL Connection factory");
					jmsex.setLinkedException(e);
					throw jmsex;
				}
			} else {
				return factory;
			}
		}
		else{
			throw new JMSException("No Server URl Specified");
		}
	}

	@Override
	public QueueConnectionFactory createQueueConnectionFactory(String url, String clientID, String userName, String password, SSLClientResource sslClientResource) throws JMSException {
		
		// Same steps as createGenericConnectionFactory. The cast of the builder's result sits
		// inside the try, so a ClassCastException is also reported as the SSL failure.
		TibjmsQueueConnectionFactory factory = new TibjmsQueueConnectionFactory();
		if(userName != null && !userName.isEmpty()){
			factory.setUserName(userName);
		}
		if(password != null && !password.isEmpty()){
			factory.setUserPassword(password);
		}
		if(url != null){
			factory.setServerUrl(url);
			if(sslClientResource != null) {
				try {
					ConnectionFactory connFactory =  sslClientResource.getIdentityTrust().getEMSConnectionFactoryBuilder().getConnectionFactory(factory);
					return (QueueConnectionFactory) connFactory;
				} catch (Exception e) {
					JMSException jmsex = new JMSException("Failed to create SSL Connection factory");
					jmsex.setLinkedException(e);
					throw jmsex;
				}
			} else {
				return factory;
			}
		}
		else{
			throw new JMSException("No Server URl Specified");
		}
	}

	@Override
	public TopicConnectionFactory createTopicConnectionFactory(String url, String clientID, String userName, String password, SSLClientResource sslClientResource) throws JMSException {
		
		// Topic counterpart of createQueueConnectionFactory, with the same null, empty and SSL
		// handling.
		TibjmsTopicConnectionFactory factory = new TibjmsTopicConnectionFactory();
		if(userName != null && !userName.isEmpty()){
			factory.setUserName(userName);
		}
		if(password != null && !password.isEmpty()){
			factory.setUserPassword(password);
		}
		if(url != null){
			factory.setServerUrl(url);
			if(sslClientResource != null) {
				try {
					ConnectionFactory connFactory =  sslClientResource.getIdentityTrust().getEMSConnectionFactoryBuilder().getConnectionFactory(factory);
					return (TopicConnectionFactory) connFactory;
				} catch (Exception e) {
					JMSException jmsex = new JMSException("Failed to create SSL Connection factory");
					jmsex.setLinkedException(e);
					throw jmsex;
				}
			} else {
				return factory;
			}
		}
		else{
			throw new JMSException("No Server URl Specified");
		}
	}



	// 23, 22 and 24 are the TIBCO EMS specific acknowledge modes
	@Override
	public int getCustomAckMode(String input) {
		
		// Names are matched ignoring case. Any other string, including an empty one, falls back to
		// Session.AUTO_ACKNOWLEDGE.
		if(input.equalsIgnoreCase("TIBCO EMS Explicit Client")){
			return 23;
		}
		else if(input.equalsIgnoreCase("TIBCO EMS No Acknowledge")){
			return 22;
		}
		else if(input.equalsIgnoreCase("TIBCO EMS EXPLICIT Client DupsOk")){
			return 24;
		}
		
		return Session.AUTO_ACKNOWLEDGE;
	}



	@Override
	public void recoverForCustomAck(int ackMode, Message message) throws JMSException {
		// Only modes 23 and 24 get Tibjms.recoverMsg; mode 22 and the standard JMS modes are left
		// untouched.
		if(ackMode == 23 ||
				ackMode == 24){
			Tibjms.recoverMsg(message);
		}
		
	}



	@Override
	public ConnectionFactory createUFOGenericConnectionFactory(String url, String clientID, String userName, String password, SSLClientResource sslClientResource) throws JMSException {
		
		// Built like createGenericConnectionFactory, but with the EMS UFO factory class. Blocking
		// on recovery is switched on only on the non-SSL path. The SSL path returns whatever the
		// builder makes from the factory.
		ConnectionFactory factory = new TibjmsUFOConnectionFactory();
		if(userName != null && !userName.isEmpty()){
			((TibjmsUFOConnectionFactory)factory).setUserName(userName);
		}
		if(password != null && !password.isEmpty()){
			((TibjmsUFOConnectionFactory)factory).setUserPassword(password);
		}
		if(url != null){
			((TibjmsUFOConnectionFactory)factory).setServerUrl(url);
			if(sslClientResource != null) {
				try {
					ConnectionFactory connFactory =  sslClientResource.getIdentityTrust().getEMSConnectionFactoryBuilder().getConnectionFactory(factory);
					return connFactory;
				} catch (Exception e) {
					JMSException jmsex = new JMSException("Failed to create SSL Connection factory");
					jmsex.setLinkedException(e);
					throw jmsex;
				}
			} else {
				((TibjmsUFOConnectionFactory)factory).setBlockingOnRecovery(true);
				return factory;
			}
		}
		else{
			throw new JMSException("No Server URl Specified");
		}
	}



	@Override
	public QueueConnectionFactory createUFOQueueConnectionFactory(String url, String clientID, String userName, String password, SSLClientResource sslClientResource) throws JMSException {
		QueueConnectionFactory factory = new TibjmsUFOQueueConnectionFactory();
		if(userName != null && !userName.isEmpty()){
			((TibjmsUFOQueueConnectionFactory)factory).setUserName(userName);
		}
		if(password != null && !password.isEmpty()){
			((TibjmsUFOQueueConnectionFactory)factory).setUserPassword(password);
		}
		// Unlike the non-UFO variants, the UFO queue and topic factories also take the client ID
		// when it is non-empty.
		if(clientID != null && !clientID.isEmpty()){
			((TibjmsUFOQueueConnectionFactory)factory).setClientID(clientID);
		}
		if(url != null){
			((TibjmsUFOQueueConnectionFactory)factory).setServerUrl(url);
			if(sslClientResource != null) {
				try {
					ConnectionFactory connFactory =  sslClientResource.getIdentityTrust().getEMSConnectionFactoryBuilder().getConnectionFactory(factory);
					return (QueueConnectionFactory) connFactory;
				} catch (Exception e) {
					JMSException jmsex = new JMSException("Failed to create SSL Connection factory");
					jmsex.setLinkedException(e);
					throw jmsex;
				}
			} else {
				((TibjmsUFOQueueConnectionFactory)factory).setBlockingOnRecovery(true);
				return factory;
			}
		} else{
			throw new JMSException("No Server URl Specified");
		}
	}



	@Override
	public TopicConnectionFactory createUFOTopicConnectionFactory(String url, String clientID, String userName, String password, SSLClientResource sslClientResource) throws JMSException {
		
		// Topic counterpart of createUFOQueueConnectionFactory, client ID included.
		TopicConnectionFactory factory = new TibjmsUFOTopicConnectionFactory();
		if(userName != null && !userName.isEmpty()){
			((TibjmsUFOTopicConnectionFactory)factory).setUserName(userName);
		}
		if(password != null && !password.isEmpty()){
			((TibjmsUFOTopicConnectionFactory)factory).setUserPassword(password);
		}
		if(clientID != null && !clientID.isEmpty()){
			((TibjmsUFOTopicConnectionFactory)factory).setClientID(clientID);
		}
		if(url != null){
			((TibjmsUFOTopicConnectionFactory)factory).setServerUrl(url);
			if(sslClientResource != null) {
				try {
					ConnectionFactory connFactory =  sslClientResource.getIdentityTrust().getEMSConnectionFactoryBuilder().getConnectionFactory(factory);
					return (TopicConnectionFactory) connFactory;
				} catch (Exception e) {
					JMSException jmsex = new JMSException("Failed to create SSL Connection factory");
					jmsex.setLinkedException(e);
					throw jmsex;
				}
			} else {
				((TibjmsUFOTopicConnectionFactory)factory).setBlockingOnRecovery(true);
				return factory;
			}
		} else{
			throw new JMSException("No Server URl Specified");
		}
	}

	@Override
	public synchronized void destroy() {
		// Synchronized like lookupConnectionFactory, so clearing the HashMap cannot overlap a
		// lookup. Afterwards every lookup and resolve goes back to JNDI or the session.
		connectionFactories.clear();
		resolvedDestinations.clear();
	}

}
