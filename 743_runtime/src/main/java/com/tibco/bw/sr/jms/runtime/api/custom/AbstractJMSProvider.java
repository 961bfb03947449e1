/*
 * Base JMSProviderHelper that resolves connection factories and destinations through JNDI and
 * caches each result under the key "providerURL:name". With no initial context factory and a
 * session, destinations are created directly on the session, and the session is also a fallback
 * when the JNDI lookup fails. The create and custom-ack methods throw
 * UnsupportedOperationException, while the UFO factory methods return null. Subclasses still
 * supply getInitialContextFactory, and destroy empties both caches.
 */
package com.tibco.bw.sr.jms.runtime.api.custom;

import com.tibco.bw.sharedresource.trinity.ssl.client.runtime.SSLClientResource;
import com.tibco.bw.sr.jms.runtime.api.JMSProviderHelper;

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
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.naming.ServiceUnavailableException;

public abstract class AbstractJMSProvider implements JMSProviderHelper {

	/**
	 * A concurrent map because resolveDestination is not synchronized; provider URL "p" and name
	 * "q" give the key "p:q", and a missing URL gives "null:q".
	 */
	protected final ConcurrentHashMap<String, Destination> resolvedDestinations = new ConcurrentHashMap<String, Destination>();
	/**
	 * A plain HashMap, guarded only because lookupConnectionFactory and destroy both synchronize
	 * on this instance.
	 */
	protected final HashMap<String,ConnectionFactory> connectionFactories=new HashMap<String,ConnectionFactory>();
	@Override
    public synchronized ConnectionFactory lookupConnectionFactory(String connectionFactoryName,
            Hashtable<String, String> namingEnvironment, SSLClientResource sslClientResource) throws NamingException {
		String providerURL = namingEnvironment.get(Context.PROVIDER_URL);
		String key = providerURL + ":" + connectionFactoryName;
		ConnectionFactory retVal = null;

		// A cache hit returns before the SSL check and the JNDI lookup.
		retVal = connectionFactories.get(key);
		if (retVal != null)
			return retVal;

		// The caller's context class loader is swapped for this class's loader so JNDI loads
		// provider classes from the subclass bundle; finally puts it back.
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		InitialContext context = null;
		try {
			Thread.currentThread().setContextClassLoader(getClass().getClassLoader());
			// Any non-null SSL resource is rejected here, but only on a cache miss.
			if(sslClientResource!=null){
				throw new UnsupportedOperationException();
			}
			context = new InitialContext(namingEnvironment);
			retVal = (ConnectionFactory) context.lookup(connectionFactoryName);
			// Only successful lookups are cached, so a failed lookup is retried on the next call.
			connectionFactories.put(key, retVal);
			return retVal;
		} catch (NamingException e) {
			throw e;
		} finally {
			// The context is null when the SSL check or the InitialContext constructor threw
			// first.
			if (context != null) {
				context.close();
			}
			Thread.currentThread().setContextClassLoader(loader);
		}
	}

	@Override
	public Destination resolveDestination(String destinationName,
	        Hashtable<String, String> namingEnvironment,Session session,SSLClientResource sslClientResource) throws NamingException, JMSException {
		/*
		 * Construct key with provider URL and destinationName as key - All
		 * destination names would be unique to provider URL
		 */
		String providerURL = namingEnvironment.get(Context.PROVIDER_URL);
		String key = providerURL + ":" + destinationName;

		Destination retVal = null;

		retVal = resolvedDestinations.get(key);
		if (retVal != null)
			return retVal;
		
		// INITIAL_CONTEXT_FACTORY decides whether JNDI is configured at all.
		String destType=namingEnvironment.get(Context.INITIAL_CONTEXT_FACTORY);
		// When no initial context factory is configured and a session is given, the destination is
		// created by name directly on the session.
		if((destType==null || destType.isEmpty()) && session!=null){
			// A JMSException from an unsupported session type escapes directly, and a null result
			// falls through to the JNDI lookup.
			retVal=createDestination(session, destinationName);
			if(retVal!=null){
				resolvedDestinations.put(key, retVal);
				return retVal;
			}
		}
		
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		InitialContext ctx = null;
		// ServiceUnavailableException is a NamingException subtype caught first, so a down naming
		// service is rethrown without the session fallback.
		try {
			Thread.currentThread().setContextClassLoader(getClass().getClassLoader());
			ctx = new InitialContext(namingEnvironment);
			retVal = (Destination) ctx.lookup(destinationName);
			resolvedDestinations.put(key, retVal);
			return retVal;
		} catch (ServiceUnavailableException e) {
			// Throw an SUE
			throw (e);
		} catch (NamingException e) {
			// Destination resolution can fail when naming plugin is not used and
			// session instance is available.
			if(retVal==null && session!=null){
				// On any other naming failure with a session present, the destination is created
				// by name on that session instead.
				try{
					retVal=createDestination(session, destinationName);
					if(retVal!=null){
						resolvedDestinations.put(key, retVal);
					}
				}catch(JMSException ex){
					// Both causes are kept: a "Type Uknown" failure after lookup error "X" reads
					// "...failed due to: Cannot create destination... Root cause: X".
					throw new JMSException("Destination Resolution Failed due to: "+ex.getMessage()+". Root cause: "+e.getMessage());
				}
			}
			// With no session, or a null created destination, the original NamingException is
			// rethrown.
			if(retVal!=null)
				return retVal;
			else
				throw(e);
		} finally {
			// ctx stays null if the InitialContext constructor threw.
			if (ctx != null)
				ctx.close();

			Thread.currentThread().setContextClassLoader(loader);
		}
	}
	
	/**
	 * Locks the session for the create call; QueueSession is tested first, so a session that is
	 * both kinds yields a queue.
	 */
	private Destination createDestination(Session session,String destinationName) throws JMSException{
		synchronized(session){
			if(session instanceof QueueSession){
				return session.createQueue(destinationName);
			}else if(session instanceof TopicSession){
				return session.createTopic(destinationName);
			}else{
				throw new JMSException("Cannot create destination with Type Uknown. For destination name "+destinationName);
			}
		}
	}

	/**
	 * Reports no exception as disconnected or fatal unless a subclass overrides it.
	 */
	@Override
	public boolean isDisconnectedorFatalException(Exception e) {
		//Default implementation
		return false;
	}
	@Override
    public ConnectionFactory createGenericConnectionFactory(String providerURL,
            String clientID, String username, String password, SSLClientResource sslClientResource) throws JMSException {
		// Direct factory creation is unsupported by default; subclasses override to allow it.
		throw new UnsupportedOperationException();
    }
	@Override
    public QueueConnectionFactory createQueueConnectionFactory(String providerURL,
            String clientID, String username, String password, SSLClientResource sslClientResource) throws JMSException {
		throw new UnsupportedOperationException();
    }
	@Override
    public TopicConnectionFactory createTopicConnectionFactory(String providerURL,
            String clientID, String username, String password, SSLClientResource sslClientResource) throws JMSException {
		throw new UnsupportedOperationException();
    }
	
	@Override
    public int getCustomAckMode(String ackMode) {
	    throw new UnsupportedOperationException();
    }
	@Override
    public void recoverForCustomAck(int ackMode, Message ufomsg) throws JMSException {
	    throw new UnsupportedOperationException();
    }

	/**
	 * Unlike the non-UFO creators, these return null instead of throwing.
	 */
	@Override
	public ConnectionFactory createUFOGenericConnectionFactory(
			String providerURL, String clientID,
			String username, String password,
			SSLClientResource sslClientResource) throws JMSException {
		return null;
	}

	@Override
	public QueueConnectionFactory createUFOQueueConnectionFactory(
			String providerURL, String clientID,
			String username, String password,
			SSLClientResource sslClientResource) throws JMSException {
		return null;
	}

	@Override
	public TopicConnectionFactory createUFOTopicConnectionFactory(
			String providerURL, String clientID,
			String username, String password,
			SSLClientResource sslClientResource) throws JMSException {
		return null;
	}

	/**
	 * Synchronized to share the lock that guards connectionFactories in lookupConnectionFactory.
	 */
	@Override
	public synchronized void destroy() {
		connectionFactories.clear();
		resolvedDestinations.clear();
	}

}
