/*
 * Model contract for the IDoc listener event source. It exposes a destination, SAP connection
 * reference, IDoc name, TID manager, JMS and FTL connection names, a MessagingSource choice and an
 * integer IDoc expiration, each as a getter and setter pair; IDocListenerValidator reads several
 * of these.
 */
package com.tibco.bw.palette.sap.model.sap;

public interface IDocListener extends SAPActivity {

	public String getDestination();

	public void setDestination(String destination);

	public String getConnectionReference();

	public void setConnectionReference(String connectionReference);

	public String getIdocName();

	public void setIdocName(String idocName);

	public String getTidManager();

	public void setTidManager(String tidManager);

	public String getJmsConnection();

	public void setJmsConnection(String jmsConnection);

	public MessagingSource getMessagingSource();

	public void setMessagingSource(MessagingSource messagingSource);

	public String getFtlConnection();

	public void setFtlConnection(String ftlConnection);

	public int getIDocExpiration();

	public void setIDocExpiration(int iDocExpiration);

}
