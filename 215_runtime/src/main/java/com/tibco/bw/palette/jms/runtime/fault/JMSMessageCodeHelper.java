/*
 * Maps a message code to a fault element name in the JMS exceptions namespace.
 */
package com.tibco.bw.palette.jms.runtime.fault;

import javax.xml.namespace.QName;

public class JMSMessageCodeHelper {
	
	public static QName getQNameforMessageCode (String messageCode) {
		QName qname = null;
		
		// Every code except BW-JMS-100006 maps to the generic JMSPluginException name.
		if (messageCode.equals("BW-JMS-100006")) {
			qname = new QName("http://schemas.tibco.com/bw/plugins/jms/5.0/jmsExceptions","JMSSessionCreateException");
		} else {
			qname = new QName("http://schemas.tibco.com/bw/plugins/jms/5.0/jmsExceptions","JMSPluginException");
		}
		
		return qname;
	}

}
