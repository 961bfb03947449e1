/*
 * Creates SSL sockets from the identity trust of the SSL client an FTP connection resource refers
 * to. The constructor stores host and port and looks up the trust once; one createSecuredSocket
 * opens a new SSL socket to a given host and port, the other layers SSL over a connected socket
 * using the stored host and port.
 */
package com.tibco.bw.palette.ftp.runtime.primitive;

import com.tibco.bw.sharedresource.ftpconnection.runtime.FTPConnectionResource;
import com.tibco.bw.sharedresource.runtime.ResourceReference;
import com.tibco.bw.sharedresource.trinity.ssl.client.runtime.SSLClientResource;
import com.tibco.trinity.runtime.base.provider.identity.IdentityTrust;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;

public class FTPSSLConfiguration {

	private FTPConnectionResource ftpConnection;
	int port;
	private String host;
	/**
	 * Stays null when the connection has no SSL client; both socket methods call through it.
	 */
	IdentityTrust idTrust = null;
	
	/**
	 * Creates a new instance of a <code>FTPSSLConfiguration</code> object.
	 * @param host
	 * @param ftpConnection
	 * @param port
	 */
	public FTPSSLConfiguration(String host,FTPConnectionResource ftpConnection,int port) {
	    this.host = host;
		this.ftpConnection = ftpConnection;
		this.port = port;
		initIdTrust(ftpConnection);
	}
	
	private void initIdTrust(FTPConnectionResource ftpConnection){
		ResourceReference sslClient = ftpConnection.getSSLClient();
	    if (sslClient != null) {
	        SSLClientResource cl = (SSLClientResource)sslClient.getResource();
	        idTrust = cl.getIdentityTrust();
	        
	    }
	}

	/**
	 * Any failure, a null idTrust included, becomes a plain FTPException holding only the original
	 * exception's text.
	 */
	public Socket createSecuredSocket(final String host,int port)throws FTPException{
		try {
			Socket socket = idTrust.getSSLContext().getSocketFactory().createSocket(host,port);
			return socket;
		}catch (Exception e){
			throw new FTPException("Secured Socket Creation failed. "+e.toString());
		}
	}
	
	public Socket createSecuredSocket(Socket controlSock)throws ConnectionErrorException,IOException{
		Socket socket = null;
		try {
		// The true flag makes closing the returned socket also close controlSock.
		socket = idTrust.getSSLContext().getSocketFactory().createSocket(controlSock,host,port, true);
		return socket;
		} catch (UnknownHostException e) {
			throw new ConnectionErrorException("Secured Socket Creation failed. "+e.toString());
		} catch (IOException e) {
			throw new IOException("Secured Socket Creation failed. "+e.toString());
		}
	}
	
}
