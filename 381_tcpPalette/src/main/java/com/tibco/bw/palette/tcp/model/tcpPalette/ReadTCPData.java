package com.tibco.bw.palette.tcp.model.tcpPalette;

/**
 * <P>
 * Reads data from a TCP socket.
 * </P>
 * <P>
 * The following features are supported:
 * <UL>
 * <LI>{@link ReadTCPData#getBytesToRead <em>Bytes To Read</em>}</LI>
 * <LI>{@link ReadTCPData#getTimeout <em>Timeout</em>}</LI>
 * </UL>
 * </P>
 */
public interface ReadTCPData extends TCPData {

	/**
	 * @return Returns the value of the '<em><b>Bytes To Read</b></em>' attribute.
	 * @see #setBytesToRead
	 */
	int getBytesToRead();

	/**
	 * Sets the value of the '{@link ReadTCPData#getBytesToRead <em>Bytes To
	 * Read</em>}' attribute.
	 * 
	 * @param value
	 * @see #getBytesToRead
	 */
	void setBytesToRead(int value);

	/**
	 * @return Returns the value of the '<em><b>Timeout</b></em>' attribute.
	 * @see #setTimeout
	 */
	int getTimeout();

	/**
	 * Sets the value of the '{@link ReadTCPData#getTimeout <em>Timeout</em>}'
	 * attribute.
	 * 
	 * @param value
	 * @see #getTimeout
	 */
	void setTimeout(int value);

}
