package com.tibco.bw.palette.ftp.runtime.primitive;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * In active mode, this thread waits for the server to open the data connection. accept() blocks
 * here, so the control socket can send PORT meanwhile.
 */
public class ActiveDataSocketHelper extends Thread {

	/**
	 * This object is used to wait for connections from FTP servers when data
	 * transfer commands are issued in Active mode.
	 */
	private ServerSocket server;

	/**
	 * This object represents the socket which the FTP server connects to.
	 */
	private Socket data;
	
	private FTPSSLConfiguration sslConfig = null;

	/**
	 * If a connection could not be established, then this exception returns the
	 * Exception, which is the cause.
	 */
	private Exception cause;

	ActiveDataSocketHelper(ServerSocket socket,FTPSSLConfiguration sslConfig) {
		super("ActiveDataSocketHelper");
		server = socket;
		this.sslConfig = sslConfig;
	}

	/**
	 * Without SSL, returns the accepted socket as it is. With SSL, it is first wrapped in TLS.
	 * Returns null until run() has accepted a connection.
	 */
	Socket getDataSocket() throws ConnectionErrorException, IOException{
		if(sslConfig == null){
			return data;
		}else{
			return sslConfig.createSecuredSocket(data);
		}
	}

	Exception getCause() {
		return cause;
	}

	/**
	 * The run method to be implemented for the thread.
	 * 
	 * @see java.lang.Runnable#run()
	 */
	public void run() {
		try {
			// run() cannot throw. Any failure, including the accept timeout set on the server
			// socket, is therefore kept for getCause().
			data = server.accept();
		} catch (Exception e) {
			cause = e;
		}
	}



}//end class ActiveDataSocketHelper
