package com.tibco.bw.sr.jms.runtime.api;

import com.tibco.bw.sharedresource.trinity.ssl.client.runtime.SSLClientResource;

import java.util.Hashtable;

import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.QueueConnectionFactory;
import javax.jms.Session;
import javax.jms.TopicConnectionFactory;
import javax.naming.NamingException;

/**
 * This interface provide a way to to carry out some operations specific to a
 * JMS provider.
 * 
 *
 */
public interface JMSProviderHelper {

	/**
	 * Method responsible to connect to the Connection Factory
	 * 
	 * @param connectionFactoryName
	 *            Connection Factory Name
	 * @param namingEnvironment
	 *            Env containing the Info to Connect
	 * @param sslClientResource
	 * @return Connection Factory 
	 * @throws NamingException
	 */
    ConnectionFactory lookupConnectionFactory(
	        String connectionFactoryName, Hashtable<String, String> namingEnvironment, SSLClientResource sslClientResource)
	                throws NamingException;
	
	/**
	 * Returns the initial context factory class name handled by this helper.
	 * 
	 * @return initial context factory class name
	 */
    String getInitialContextFactory();
   
	/**
	 * Method responsible to resolve a Destination
	 * 
	 * @param destName
	 *            Destination Name
	 * @param namingEnvironment
	 *            Env containing the Info to Connect
	 * @param sslClientResource
	 * @param session 
	 * @return Destination
	 * @throws NamingException
	 * @throws JMSException
	 */
	Destination resolveDestination(String destName,
			Hashtable<String, String> namingEnvironment, Session session, SSLClientResource sslClientResource)
			throws NamingException, JMSException;

	/**
	 * This method determines whether an Exception (root Exception) is
	 * disconnected from the Server or the exception is a fatal one.
	 * 
	 * @param e
	 * @return boolean depending on the Exception
	 */
    boolean isDisconnectedorFatalException(Exception e);

	/**
	 * This method creates a Generic JMS Connection factory.
	 * @param providerURL
	 * @param clientID
	 * @param username
	 * @param password
	 * @param sslClientResource
	 * @return
	 * @throws JMSException
	 */
    ConnectionFactory createGenericConnectionFactory(
            String providerURL, String clientID,
            String username, String password, SSLClientResource sslClientResource) throws JMSException;
	
	/**
	 * This method creates a JMS Queue Connection factory.
	 * 
	 * 
	 * @param providerURL
	 * @param clientID
	 * @param username
	 * @param password
	 * @param sslClientResource
	 * @return
	 * @throws JMSException
	 */
    QueueConnectionFactory createQueueConnectionFactory(
	        String providerURL, String clientID,
	        String username, String password, SSLClientResource sslClientResource)
	        throws JMSException;
	
	/**
	 * This method creates a JMS Topic Connection factory.
	 * 
	 * 
	 * @param providerURL
	 * @param clientID
	 * @param username
	 * @param password
	 * @param sslClientResource
	 * @return
	 * @throws JMSException
	 */
    TopicConnectionFactory createTopicConnectionFactory(
	        String providerURL, String clientID,
	        String username, String password, SSLClientResource sslClientResource)
	        throws JMSException;
    
    /**
     * This is the UFO counterpart of createGenericConnectionFactory. AbstractJMSProvider returns
     * null here instead of throwing, so callers must expect that no factory may come back.
     */
    ConnectionFactory createUFOGenericConnectionFactory(
            String providerURL, String clientID,
            String username, String password, SSLClientResource sslClientResource) throws JMSException;
    
    /**
     * This is the UFO counterpart of createQueueConnectionFactory. It takes the same provider URL,
     * client ID and credentials. The default in AbstractJMSProvider returns null, so a null result
     * has to be handled.
     */
    QueueConnectionFactory createUFOQueueConnectionFactory(
            String providerURL, String clientID,
            String username, String password, SSLClientResource sslClientResource)
            throws JMSException;
    
    /**
     * This is the UFO counterpart of createTopicConnectionFactory. It takes the same arguments as
     * the other factory methods. AbstractJMSProvider returns null by default rather than throwing
     * UnsupportedOperationException, which the non-UFO methods throw.
     */
    TopicConnectionFactory createUFOTopicConnectionFactory(
            String providerURL, String clientID,
            String username, String password, SSLClientResource sslClientResource)
            throws JMSException;
    
	/**
	 * For getting custom ackmode.
	 * 
	 * @return
	 */
    int getCustomAckMode(String ackMode);

	/**
	 * For recovering message for user specific ack mode.
	 * 
	 * @param ackMode
	 * @param ufomsg
	 * @throws JMSException
	 */
    void recoverForCustomAck(int ackMode, Message ufomsg)
	        throws JMSException;
	
    /**
     * Clear connectionfactories as well as resolveddestination cache.
     */
    void destroy();
}
