package com.tibco.bw.sharedresource.tcpclient.model.tcpclient;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

/**
 * A representation of the model object '<em><b>Tcp Client Configuration</b></em>'.
 *
 * @model
 * @generated
 */
public interface TcpClientConfiguration extends SubstitutableObject {
	/**
	 * @generated
	 */
	String getHost();

	/**
	 * @generated
	 */
	void setHost(String newHost);

	/**
	 * @generated
	 */
	int getPort();

	/**
	 * @generated
	 */
	void setPort(int newPort);

	/**
	 * @generated
	 */
	int getSoTimeout();

	/**
	 * @generated
	 */
	void setSoTimeout(int newSoTimeout);

	/**
	 * @generated
	 */
	boolean isSoReuseAddress();

	/**
	 * @generated
	 */
	void setSoReuseAddress(boolean newSoReuseAddress);

	/**
	 * @generated
	 */
	int getSoReceiveBufferSize();

	/**
	 * @generated
	 */
	void setSoReceiveBufferSize(int newSoReceiveBufferSize);

	/**
	 * @generated
	 */
	long getConnectionTimeout();

	/**
	 * @generated
	 */
	void setConnectionTimeout(long newConnectionTimeout);

	/**
	 * @generated
	 */
	boolean isTcpNoDelay();

	/**
	 * @generated
	 */
	void setTcpNoDelay(boolean newTcpNoDelay);

	/**
	 * @generated
	 */
	int getSoLinger();

	/**
	 * @generated
	 */
	void setSoLinger(int newSoLinger);

	/**
	 * @generated
	 */
	int getSoSendBufferSize();

	/**
	 * @generated
	 */
	void setSoSendBufferSize(int newSoSendBufferSize);

	/**
	 * @generated
	 */
	boolean isStaleCheck();

	/**
	 * @generated
	 */
	void setStaleCheck(boolean newStaleCheck);

	/**
	 * @generated
	 */
	String getLocalSocketAddress();

	/**
	 * @generated
	 */
	void setLocalSocketAddress(String newLocalSocketAddress);

	/**
	 * @generated
	 */
	int getSoBufferSize();

	/**
	 * @generated
	 */
	void setSoBufferSize(int newSoBufferSize);

} // TcpClientConfiguration
