package com.tibco.bw.sharedresource.model.rvsharedresource.rvsharedresource;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>RV Transport</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.sharedresource.model.rvsharedresource.rvsharedresource.RVTransport#getDaemon <em>Daemon</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.model.rvsharedresource.rvsharedresource.RVTransport#getNetwork <em>Network</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.model.rvsharedresource.rvsharedresource.RVTransport#getService <em>Service</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.model.rvsharedresource.rvsharedresource.RVTransport#isUseSSL <em>Use SSL</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.model.rvsharedresource.rvsharedresource.RVTransport#getRvType <em>Rv Type</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.model.rvsharedresource.rvsharedresource.RVTransport#getCmName <em>Cm Name</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.model.rvsharedresource.rvsharedresource.RVTransport#getLedgerFile <em>Ledger File</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.model.rvsharedresource.rvsharedresource.RVTransport#isSyncLedgerFile <em>Sync Ledger File</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.model.rvsharedresource.rvsharedresource.RVTransport#getRelayAgent <em>Relay Agent</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.model.rvsharedresource.rvsharedresource.RVTransport#isRequireOldMsg <em>Require Old Msg</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.model.rvsharedresource.rvsharedresource.RVTransport#getMsgTimeout <em>Msg Timeout</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.model.rvsharedresource.rvsharedresource.RVTransport#getCmqName <em>Cmq Name</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.model.rvsharedresource.rvsharedresource.RVTransport#getWorkerWeight <em>Worker Weight</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.model.rvsharedresource.rvsharedresource.RVTransport#getWorkerTasks <em>Worker Tasks</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.model.rvsharedresource.rvsharedresource.RVTransport#getWorkerCompleteTime <em>Worker Complete Time</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.model.rvsharedresource.rvsharedresource.RVTransport#getSchedulerWeight <em>Scheduler Weight</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.model.rvsharedresource.rvsharedresource.RVTransport#getSchedulerHeartbeat <em>Scheduler Heartbeat</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.model.rvsharedresource.rvsharedresource.RVTransport#getSchedulerActivation <em>Scheduler Activation</em>}</li>
 * </ul>
 *
 * @see com.tibco.bw.sharedresource.model.rvsharedresource.rvsharedresource.RvsharedresourcePackage#getRVTransport()
 * @model
 * @generated
 */
public interface RVTransport extends SubstitutableObject {
	/**
     * Returns the value of the 'Daemon' attribute.
     * @generated
     */
	String getDaemon();

    /**
     * Sets the new 'Daemon' attribute value.
     * @generated
     */
	void setDaemon(String value);

    /**
     * Returns the value of the 'Network' attribute.
     * @generated
     */
	String getNetwork();

    /**
     * Sets the new 'Network' attribute value.
     * @generated
     */
	void setNetwork(String value);

    /**
     * Returns the value of the 'Service' attribute.
     * @generated
     */
	String getService();

    /**
     * Sets the new 'Service' attribute value.
     * @generated
     */
	void setService(String value);

    /**
     * Returns the value of the 'Use SSL' attribute.
     * @generated
     */
	boolean isUseSSL();

    /**
     * Sets the new 'Use SSL' attribute value.
     * @generated
     */
	void setUseSSL(boolean value);

    /**
     * Returns the value of the 'Rv Type' attribute.
     * @generated
     */
	String getRvType();

    /**
     * Sets the new 'Rv Type' attribute value.
     * @generated
     */
	void setRvType(String value);

    /**
     * Returns the value of the 'Cm Name' attribute.
     * @generated
     */
	String getCmName();

    /**
     * Sets the new 'Cm Name' attribute value.
     * @generated
     */
	void setCmName(String value);

    /**
     * Returns the value of the 'Ledger File' attribute.
     * @generated
     */
	String getLedgerFile();

    /**
     * Sets the new 'Ledger File' attribute value.
     * @generated
     */
	void setLedgerFile(String value);

    /**
     * Returns the value of the 'Sync Ledger File' attribute.
     * @generated
     */
	boolean isSyncLedgerFile();

    /**
     * Sets the new 'Sync Ledger File' attribute value.
     * @generated
     */
	void setSyncLedgerFile(boolean value);

    /**
     * Returns the value of the 'Relay Agent' attribute.
     * @generated
     */
	String getRelayAgent();

    /**
     * Sets the new 'Relay Agent' attribute value.
     * @generated
     */
	void setRelayAgent(String value);

    /**
     * Returns the value of the 'Require Old Msg' attribute.
     * @generated
     */
	boolean isRequireOldMsg();

    /**
     * Sets the new 'Require Old Msg' attribute value.
     * @generated
     */
	void setRequireOldMsg(boolean value);

    /**
     * Returns the value of the 'Msg Timeout' attribute.
     * @generated
     */
	int getMsgTimeout();

    /**
     * Sets the new 'Msg Timeout' attribute value.
     * @generated
     */
	void setMsgTimeout(int value);

    /**
     * Returns the value of the 'Cmq Name' attribute.
     * @generated
     */
	String getCmqName();

    /**
     * Sets the new 'Cmq Name' attribute value.
     * @generated
     */
	void setCmqName(String value);

    /**
     * Returns the value of the 'Worker Weight' attribute.
     * @generated
     */
	int getWorkerWeight();

    /**
     * Sets the new 'Worker Weight' attribute value.
     * @generated
     */
	void setWorkerWeight(int value);

    /**
     * Returns the value of the 'Worker Tasks' attribute.
     * @generated
     */
	int getWorkerTasks();

    /**
     * Sets the new 'Worker Tasks' attribute value.
     * @generated
     */
	void setWorkerTasks(int value);

    /**
     * Returns the value of the 'Worker Complete Time' attribute.
     * @generated
     */
	double getWorkerCompleteTime();

    /**
     * Sets the new 'Worker Complete Time' attribute value.
     * @generated
     */
	void setWorkerCompleteTime(double value);

    /**
     * Returns the value of the 'Scheduler Weight' attribute.
     * @generated
     */
	int getSchedulerWeight();

    /**
     * Sets the new 'Scheduler Weight' attribute value.
     * @generated
     */
	void setSchedulerWeight(int value);

    /**
     * Returns the value of the 'Scheduler Heartbeat' attribute.
     * @generated
     */
	double getSchedulerHeartbeat();

    /**
     * Sets the new 'Scheduler Heartbeat' attribute value.
     * @generated
     */
	void setSchedulerHeartbeat(double value);

    /**
     * Returns the value of the 'Scheduler Activation' attribute.
     * @generated
     */
	double getSchedulerActivation();

    /**
     * Sets the new 'Scheduler Activation' attribute value.
     * @generated
     */
	void setSchedulerActivation(double value);

} // RVTransport
