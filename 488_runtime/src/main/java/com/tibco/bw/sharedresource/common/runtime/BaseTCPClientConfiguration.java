/*
 * Plain mutable holder for the TCP client settings declared by TCPClientConfiguration. Each setter
 * stores its argument unchecked, nulls included, and the matching getter returns it. The interface
 * declares no getters, so a reader needs this concrete type to get the values back.
 */
package com.tibco.bw.sharedresource.common.runtime;

/**
 *         This class is implementation of TCPClientConfiguration.
 */
public class BaseTCPClientConfiguration implements TCPClientConfiguration {
	private String  host;
	/**
	 * Starts at -1 rather than null, so an unset port still reads as a number.
	 */
	private Integer port=-1;
	/**
	 * Starts at 0, unlike the linger, buffer size and flag fields, which stay null until their
	 * setters run.
	 */
	private Integer connectionTimeout=0;
	private Integer soLinger;
	private Integer soReceiveBufferSize;
	private Integer soSendBufferSize;
	private Boolean soReuseAddress;
	/**
	 * Starts at 0, which the interface documents as an infinite SO_TIMEOUT, so by default no read
	 * timeout applies.
	 */
	private Integer soTimeout=0;
	private Boolean tcpNoDelay;
	private Boolean staleCheck;

	public String getHost() {
		return host;
	}

	@Override
	public void setHost(String host) {
		this.host = host;
	}

	public Integer getPort() {
		return port;
	}

	@Override
	public void setPort(Integer port) {
		this.port = port;
	}

	public Integer getConnectionTimeout() {
		return connectionTimeout;
	}

	@Override
	public void setConnectionTimeout(Integer connectionTimeout) {
		this.connectionTimeout = connectionTimeout;
	}

	public Integer getSoLinger() {
		return soLinger;
	}

	@Override
	public void setSoLinger(Integer soLinger) {
		this.soLinger = soLinger;
	}

	public Integer getSoReceiveBufferSize() {
		return soReceiveBufferSize;
	}

	@Override
	public void setSoReceiveBufferSize(Integer soReceiveBufferSize) {
		this.soReceiveBufferSize = soReceiveBufferSize;
	}

	public Integer getSoSendBufferSize() {
		return soSendBufferSize;
	}

	@Override
	public void setSoSendBufferSize(Integer soSendBufferSize) {
		this.soSendBufferSize = soSendBufferSize;
	}

	public Boolean getSoReuseAddress() {
		return soReuseAddress;
	}

	@Override
	public void setSoReuseAddress(Boolean soReuseAddress) {
		this.soReuseAddress = soReuseAddress;
	}

	public Integer getSoTimeout() {
		return soTimeout;
	}

	@Override
	public void setSoTimeout(Integer soTimeout) {
		this.soTimeout = soTimeout;
	}

	public Boolean getTcpNoDelay() {
		return tcpNoDelay;
	}

	@Override
	public void setTcpNoDelay(Boolean tcpNoDelay) {
		this.tcpNoDelay = tcpNoDelay;
	}

	public Boolean getStaleCheck() {
		return staleCheck;
	}

	@Override
	public void setStaleCheck(Boolean staleCheck) {
		this.staleCheck = staleCheck;
	}

}
