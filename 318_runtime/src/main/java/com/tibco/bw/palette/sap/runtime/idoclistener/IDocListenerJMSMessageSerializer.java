/*
 * Turns an IDoc request message into a compressed JMS text message. Its properties carry the IDoc
 * control data fields and the attributes of the SAP connection that delivered it.
 */
package com.tibco.bw.palette.sap.runtime.idoclistener;

import com.sap.conn.jco.JCoAttributes;
import com.sap.conn.jco.server.JCoServerContext;
import com.tibco.bw.jms.shared.api.config.SenderConfiguration;
import com.tibco.bw.jms.shared.api.config.SenderRequestMessage;
import com.tibco.bw.jms.shared.api.serializer.JMSMessageSerializer;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.Session;
import javax.jms.TextMessage;

public class IDocListenerJMSMessageSerializer implements JMSMessageSerializer {
	private JCoServerContext serverCtx = null;
	public IDocListenerJMSMessageSerializer(JCoServerContext serverCtx){
		this.serverCtx = serverCtx;
	}
	@Override
	public String getType() {
		return null;
	}

	@Override
	public Message serialize(SenderConfiguration config,
			SenderRequestMessage message, Session session) throws JMSException {
		// The cast limits this serializer to IDocListenerJMSSenderRequestMessage; any other
		// request type fails with ClassCastException.
		IDocListenerJMSSenderRequestMessage requestMsg = (IDocListenerJMSSenderRequestMessage)message;
		String data = requestMsg.getIDocData();
		LinkedHashMap<String, String> controlDataMap = requestMsg.getControlDataMap();
		TextMessage msg = null;
			msg = session.createTextMessage(data);
			msg.setBooleanProperty("JMS_TIBCO_COMPRESS", true); //Set to true, so all messages will be compressed
			Iterator iter =controlDataMap.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry entry =(Map.Entry)iter.next();
				String strKey = (String) entry.getKey();
				String temp = (String) entry.getValue();
				// Each control entry becomes a string property named SAPIDOC_ plus its key, e.g.
				// key K gives SAPIDOC_K. A null value is sent as an empty string, and the map
				// itself must not be null.
				String strVal =(temp==null)? "" : temp;
				msg.setStringProperty(new StringBuilder("SAPIDOC_").append(strKey).toString(), strVal);
			}

			// The server context given to the constructor must be non-null; its connection
			// attributes supply the six SAPJCO_ properties.
			JCoAttributes jcoAttrs = serverCtx.getConnectionAttributes();
			msg.setStringProperty("SAPJCO_RFCDESTINATION",jcoAttrs.getDestination());
			msg.setStringProperty("SAPJCO_CLIENT",jcoAttrs.getClient());
			msg.setStringProperty("SAPJCO_CPICCONVID", jcoAttrs.getCPICConversationID());
			msg.setStringProperty("SAPJCO_HOST",jcoAttrs.getPartnerHost());
			msg.setStringProperty("SAPJCO_SYSID",jcoAttrs.getSystemID());
			msg.setStringProperty("SAPJCO_USER",jcoAttrs.getUser());

		return msg;
	}

	@Override
	public Message serializeForRequestReply(SenderConfiguration config,
			SenderRequestMessage message, Session session,
			Destination destination) throws JMSException {
		// Returns null; only serialize builds a message.
		return null;
	}

}
