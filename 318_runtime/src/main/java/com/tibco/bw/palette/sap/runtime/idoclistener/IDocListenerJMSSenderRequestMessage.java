/*
 * Holds one IDoc send request: the destination name, IDoc text, control data map and expiration,
 * which the serializer reads back through getIDocData and getControlDataMap. Of the other
 * interface getters, only delivery mode, destination name and expiration return real values; the
 * rest return null, 0 or false.
 */
package com.tibco.bw.palette.sap.runtime.idoclistener;

import com.tibco.bw.jms.shared.api.config.JMSDynamicProperty;
import com.tibco.bw.jms.shared.api.config.JMSUserProperty;
import com.tibco.bw.jms.shared.api.config.SenderRequestMessage;

import java.io.IOException;
import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;

import javax.jms.DeliveryMode;
import javax.jms.JMSException;

public class IDocListenerJMSSenderRequestMessage implements SenderRequestMessage {

	private String destination = null;
	private String strData=null;
	private int iDocExpiration = 0;
	/**
	 * The initial empty map is replaced by the constructor argument, so passing null leaves the
	 * field null.
	 */
	private LinkedHashMap<String, String> controlDataMap = new LinkedHashMap<String, String>();
	public IDocListenerJMSSenderRequestMessage(String destination,String strData, LinkedHashMap<String, String> controlDataMap, int iDocExpiration){
		this.destination = destination;
		this.strData = strData;
		this.controlDataMap = controlDataMap;
		this.iDocExpiration = iDocExpiration;
	}

	public String getIDocData(){
		return this.strData;
	}

	public LinkedHashMap<String, String> getControlDataMap(){
		return this.controlDataMap;
	}

	@Override
	public String getCorelationId() throws JMSException {
		return null;
	}

	@Override
	public int getDeliveryMode(int mode) {
		// The mode argument is ignored; every message is sent persistent.
		return DeliveryMode.PERSISTENT;
	}

	@Override
	public String getDestinationName() {
		return this.destination;
	}

	@Override
	public int getIntPropertyValue(String name, int defaultValue) {
		return 0;
	}

	@Override
	public long getJMSExpiration(long timeToLive) {
		// The timeToLive argument is ignored, and a negative configured expiration is clamped to
		// 0, e.g. -1 gives 0 and 600 gives 600.
		return this.iDocExpiration < 0 ? 0 : this.iDocExpiration;
	}

	@Override
	public List<JMSDynamicProperty> getDynamicProperties() {
		return null;
	}

	@Override
	public <N> N getMessageBody() {
		return null;
	}

	@Override
	public byte[] getMessageBodyAsBytes() throws IOException, Exception {
		return null;
	}

	@Override
	public Serializable getMessageBodyAsSerializableObject() {
		return null;
	}

	@Override
	public String getMessageBodyAsString() {
		return null;
	}

	@Override
	public int getPriority(int defaultPriority) {
		return 0;
	}

	@Override
	public String getReplyToName() {
		return null;
	}

	@Override
	public String getStringPropertyValue(String name) {
		return null;
	}

	@Override
	public String getType() {
		return null;
	}

	@Override
	public List<JMSUserProperty> getUserProperties() {
		return null;
	}

	@Override
	public boolean isEmpty() {
		return false;
	}
}
