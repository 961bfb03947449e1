package com.tibco.bw.sharedresource.common.runtime;

/**
 * The configuration interface that defines how to setup the client for the TCP resource adapter
 */
public interface TCPClientConfiguration {

	/**
	 * Set the host name
	 * @param name the host name to set
	 */
	public void setHost( String name );

	/**
	 * Set the tcp port to connect
	 * @param port  the tcp port to set
	 */
	public void setPort( Integer port );

	/**
	 * Set the connection timeout
	 * @param value the connection timeout in milli seconds
	 */
	public void setConnectionTimeout( Integer value );

	/**
	 * Whether or not to linger on close if data is present.
	 * @param value linger on close if data is present (in seconds).
	 */
	public void setSoLinger( Integer value );

	/**
	 * Set SO_RCVBUF option to the specified value.
	 * @param value Send a hint to the underlying TCP/IP implementation of the size of the internal buffer used by the platform for input on the connection.
	 */
	public void setSoReceiveBufferSize( Integer value );

	/**
	 * Set SO_SNDBUF option to the specified value.
	 * @param value  Send a hint to the underlying TCP/IP implementation of the size of the internal buffer used by the platform for output on the connection.
	 */
	public void setSoSendBufferSize( Integer value );

	/**
	 *  Enable/disable SO_REUSEADDR.
	 * @param value Enable/disable the SO_REUSEADDR socket option.
	 */
	public void setSoReuseAddress( Boolean value );

	/**
	 * Set SO_TIMEOUT option to the specified value.
	 * @param value A timeout of zero is interpreted as an infinite timeout.
	 */
	public void setSoTimeout( Integer value );

	/**
	 * Enable/disable TCP_NODELAY (disable/enable Nagle's algorithm).
	 * @param value Enable/disable the TCP_NODELAY socket option.
	 */
	public void setTcpNoDelay( Boolean value );

	/**
	 * Set whether stale checking is to be used.
	 * @param value  true if stale checks are to be used, false if not
	 */
	public void setStaleCheck( Boolean value );
}
