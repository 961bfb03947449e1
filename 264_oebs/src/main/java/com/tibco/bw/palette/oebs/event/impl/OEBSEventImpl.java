/*
 * Looks up a workflow business event by name in an Oracle AQ destination and returns its event
 * data, as a CLOB or read out into a String. getEventData builds and initializes a topic or queue
 * connection from the parameters, then browses the destination without removing messages. Each
 * payload is mapped to WF_EVENT_T, and the first whose event name equals the trimmed name supplies
 * the CLOB. One isMultiConsumer flag picks both the connection class and the browse overload, so
 * the destination cast matches the connection kind.
 */
package com.tibco.bw.palette.oebs.event.impl;

import com.tibco.bw.palette.oebs.conn.OracleEBSAQConnection;
import com.tibco.bw.palette.oebs.conn.OracleEBSAQQueueConnection;
import com.tibco.bw.palette.oebs.conn.OracleEBSAQTopicConnection;
import com.tibco.bw.palette.oebs.conn.OracleEBSConfigurationParameters;
import com.tibco.bw.palette.oebs.event.OEBSEvent;
import com.tibco.bw.palette.oebs.metadata.WF_EVENT_T;

import java.io.BufferedReader;
import java.sql.SQLException;
import java.util.Enumeration;

import javax.jms.JMSException;
import javax.jms.Queue;
import javax.jms.Topic;

import oracle.jms.AQjmsAdtMessage;
import oracle.jms.AQjmsQueueBrowser;
import oracle.jms.AQjmsTopicBrowser;
import oracle.sql.CLOB;

public class OEBSEventImpl implements OEBSEvent
{

	/**
	 * Returns null when no browsed message matches, otherwise the whole CLOB text; for example,
	 * 2500 characters arrive over several reads of up to 1024 each and are appended in order until
	 * read returns -1.
	 */
	@Override
	public String getEventDataStr(OracleEBSConfigurationParameters parameters, String eventName) throws Exception
	{
		
		CLOB clob = getEventData(parameters, eventName);
		String strEventData = null;
		if(clob != null){
			StringBuffer strB = new StringBuffer();
			
			BufferedReader br = null;  
			char[] cbuf = new char[1024];  
			int len;
			try
			{
				br = new BufferedReader(clob.getCharacterStream());
				len = br.read(cbuf);  
				while (len != -1) {  
				     strB.append(cbuf, 0, len);
				     len = br.read(cbuf);  
				}  
				strEventData = strB.toString();
			}
			finally{
				// Runs even when a read throws, so the reader is closed before the exception
				// propagates.
				if (br != null)
					br.close();
			}
		}
		return  strEventData;
	
	}
	
	public CLOB getEventData(OracleEBSConfigurationParameters parameters, String eventName) throws Exception
	{
		// The connection must be initialized before the browse methods call getSession on it.
		OracleEBSAQConnection aqConn = getAQConnection(parameters);
		aqConn.initialize(false);
		
		if (parameters.isMultiConsumer())
			return getEventData(aqConn, (Topic) aqConn.getDestination(), eventName.trim());
		else
			return getEventData(aqConn, (Queue) aqConn.getDestination(), eventName.trim());
	}

	public OracleEBSAQConnection getAQConnection(OracleEBSConfigurationParameters parameters)
	{
		OracleEBSAQConnection conn;
		if (parameters.isMultiConsumer())
			conn = new OracleEBSAQTopicConnection();
		else
			conn = new OracleEBSAQQueueConnection();
		
		conn.setParameters(parameters);
		return conn;
	}
	
	private CLOB getEventData(OracleEBSAQConnection aqConn, Topic topic, String eventName) throws JMSException, SQLException
	{
		// The browser is opened for the configured subscriber name, and WF_EVENT_T's factory turns
		// each ADT payload into a WF_EVENT_T.
		AQjmsTopicBrowser oBrowser = aqConn.getSession().createBrowser(topic, aqConn.getParameters().getSubscriberName(), WF_EVENT_T.getFactory());
		try
		{
		@SuppressWarnings("unchecked")
		Enumeration<AQjmsAdtMessage> enumeration = oBrowser.getEnumeration();
		while (enumeration.hasMoreElements())
		{
			AQjmsAdtMessage adtmsg = enumeration.nextElement();
			WF_EVENT_T payload = (WF_EVENT_T) adtmsg.getAdtPayload();
			// The match is exact and case-sensitive against the trimmed name, and the first match
			// in enumeration order wins.
			if (payload.getEventName().equals(eventName))
			{
				return payload.getEventData();
			}
		}
		return null;
		}
		finally
		{
			// Runs on both the match return and the no-match return.
			oBrowser.close();
		}
	}
	
	private CLOB getEventData(OracleEBSAQConnection aqConn, Queue queue, String eventName) throws JMSException, SQLException
	{
		// A null message selector browses every message in the queue.
		AQjmsQueueBrowser oBrowser = (AQjmsQueueBrowser) aqConn.getSession().createBrowser(queue, (String) null, WF_EVENT_T.getFactory());
		try
		{
		@SuppressWarnings("unchecked")
		Enumeration<AQjmsAdtMessage> enumeration = oBrowser.getEnumeration();
		while (enumeration.hasMoreElements())
		{
			AQjmsAdtMessage adtmsg = enumeration.nextElement();
			WF_EVENT_T payload = (WF_EVENT_T) adtmsg.getAdtPayload();

			if (payload.getEventName().equals(eventName))
			{
				return payload.getEventData();
			}
		}
		return null;
		}
		finally
		{
			oBrowser.close();
		}
	}

	
}
