/*
 * Model for an SAP activity holding SAP and JMS connections, a schema name, a source, an IDoc
 * mode, a confirmation destination and mode, an SAP queue name, a session limit, a raw-format flag
 * and a second JMS connection field. PostIDocValidator checks the connections, the schema name and
 * the confirmation destination.
 */
package com.tibco.bw.palette.sap.model.sap;

public interface PostIDoc extends SAPActivity {

	public String getSapConnection();
	public void setSapConnection(String sapConnection);
	public String getJmsConnection();
	public void setJmsConnection(String jmsConnection);
	public String getIDocSchemaName();
	public void setIDocSchemaName(String iDocSchemaName);
	public String getSource();
	public void setSource(String source);
	public String getIDocMode();
	public void setIDocMode(String iDocMode);
	public String getConfirmIDocDestination();
	public void setConfirmIDocDestination(String confirmIDocDestination);
	public String getSapQueueName() ;
	public void setSapQueueName(String sapQueueName);
	public int getMaxSession() ;
	public void setMaxSession(int maxSession);
	public String getOldJmsConnection() ;
	public void setOldJmsConnection(String oldJmsConnection);
	public ConfirmationMode getIdocConfirmationMode();
	public void setIdocConfirmationMode(ConfirmationMode idocConfirmationMode);
	public boolean isRawFormat();
	public void setRawFormat(boolean rawFormat);
}
