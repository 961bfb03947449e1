/*
 * Model contract for the IDoc reader activity. It holds SAP and JMS connection names, an IDoc
 * schema name, a source, and an IDoc mode string. It also holds post, confirm and error
 * destinations, an SAP queue name, a maximum session count and an error-message JMS expiration.
 * Three boolean flags cover acknowledge mode, confirmation and raw format. Each value is exposed
 * through a getter and setter pair.
 */
package com.tibco.bw.palette.sap.model.sap;

public interface IDocReader extends SAPActivity {

	public String getSapConnection();

	public void setSapConnection(String sapConnection);

	public String getJmsConnection();

	public void setJmsConnection(String jmsConnection);

	public String getIDocSchemaName();

	public void setIDocSchemaName(String iDocSchemaName);

	public String getSource();

	public void setSource(String source);

	/**
	 * Boolean properties use the is-prefix getter form, as do isIdocConfirmation and isRawFormat
	 * below.
	 */
	public boolean isIDocAcknowledgeMode();

	public void setIDocAcknowledgeMode(boolean iDocAcknowledgeMode);

	public String getIDocMode();

	public void setIDocMode(String iDocMode);

	public String getPostIDocDestination();

	public void setPostIDocDestination(String postIDocDestination);

	public String getConfirmIDocDestination();

	public void setConfirmIDocDestination(String confirmIDocDestination);

	public String getSapQueueName();

	public void setSapQueueName(String sapQueueName);

	public String getErrorDestination();

	public void setErrorDestination(String errorDestination);

	/**
	 * The session count and the error JMS expiration further down are plain ints, so an unset
	 * value reads as 0.
	 */
	public int getMaxSession();

	public void setMaxSession(int maxSession);

	public boolean isIdocConfirmation();

	public void setIdocConfirmation(boolean idocConfirmation);

	public boolean isRawFormat();

	public void setRawFormat(boolean rawFormat);

	public int getIDocErrorJMSExpiration();

	public void setIDocErrorJMSExpiration(int iDocErrorJMSExpiration);

}
