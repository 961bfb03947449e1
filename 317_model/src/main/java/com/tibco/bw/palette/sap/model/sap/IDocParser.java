/*
 * Model contract for the IDoc parser event source. It holds a destination, SAP connection
 * reference, IDoc name, JMS connection, MessagingSource, message selector, original selector, a
 * maximum session count and an AckMode, each with a getter and setter. IDocParserValidator checks
 * several of these.
 */
package com.tibco.bw.palette.sap.model.sap;

public interface IDocParser extends SAPActivity {

	public String getDestination();

	public void setDestination(String destination);

	public String getConnectionReference();

	public void setConnectionReference(String connectionReference);

	public String getIdocName();

	public void setIdocName(String idocName);

	public String getJmsConnection();

	public void setJmsConnection(String jmsConnection);

	public MessagingSource getMessagingSource();

	public void setMessagingSource(MessagingSource messagingSource);

	public String getMessageSelector();

	public void setMessageSelector(String messageSelector);

	public int getMaxSession();

	public void setMaxSession(int maxSession);

	public String getOriginalSelector();

	public void setOriginalSelector(String originalSelector);

	/**
	 * The acknowledgment mode is typed as the AckMode enum, so only AUTO or CLIENT can be stored.
	 */
	public AckMode getAckMode();
	
	public void setAckMode(AckMode ackMode);
}
