/*
 * Declares a JMS connection factory that also exposes its naming environment as string pairs and
 * turns a destination name into a Destination for a given session, failing with JMS or naming
 * errors.
 */
package com.tibco.bw.sr.jms.runtime.api.decorators;

import java.util.Hashtable;

import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Session;
import javax.naming.NamingException;

public interface BWJMSConnectionFactory extends ConnectionFactory {
	public Hashtable<String , String> getNamingEnvironment();
	public Destination resolveDestination(String name , Session session)  throws JMSException, NamingException;
}
