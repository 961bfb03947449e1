/*
 * Getter and setter pairs for an FTP connection's settings, with the proxy settings gated by the
 * firewall flag. As a SubstitutableObject, a setting may be bound to a substitution property,
 * which the validator accepts in place of a literal value.
 */
package com.tibco.bw.sharedresource.ftpconnection.model.ftpconnection;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

public interface FTPConnection extends SubstitutableObject{

    String getHost();

    void setHost( String value );

    int getPort();

    void setPort( int value );

    String getUserName();

    void setUserName( String value );

    String getPassword();

    void setPassword( String value );

    boolean isUseSSL();

    void setUseSSL( boolean value );

    String getMode();

    void setMode( String value);

    int getTimeout();

    void setTimeout( int value );

	String getRemoteFileNameEncoding();

	void setRemoteFileNameEncoding(String remoteFileNameEncoding);

	boolean isFirewall();

	void setFirewall(boolean firewall);

	String getProxyHost();

	void setProxyHost(String proxyHost);

	/**
	 * Checked by the validator only when isFirewall() is true.
	 */
	int getProxyPort();

	void setProxyPort(int proxyPort);

	String getProxyUserName();

	void setProxyUserName(String proxyUserName);

	String getProxyPassword();

	void setProxyPassword(String proxyPassword);
	
}
