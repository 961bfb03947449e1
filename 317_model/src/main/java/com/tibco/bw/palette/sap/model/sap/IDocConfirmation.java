package com.tibco.bw.palette.sap.model.sap;

/**
 * Event source settings. The validator requires jmsDestination, source, jmsConnection and the SAP
 * connection, each bound or set.
 */
public interface IDocConfirmation extends SAPActivity {

	public String getSapConnection();

	public void setSapConnection(String sapConnection);

	public String getSource();

	public void setSource(String source);

	public String getJmsConnection();

	public void setJmsConnection(String jmsConnection);

	public String getJmsDestination();

	public void setJmsDestination(String jmsDestination);

	public int getMaxSession();

	public void setMaxSession(int maxSession);

}
