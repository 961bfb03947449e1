/*
 * Listens on a host and port, plain or over SSL, and passes each accepted connection to every
 * registered event source. The constructor binds the socket and registers the first source. run
 * then loops on accept until stop closes the socket, which makes accept throw SocketException and
 * ends the loop. Both sides lock the source list, so sources can be added or removed while the
 * loop runs. A connection that no source takes is closed at once.
 */
package com.tibco.bw.palette.tcp.runtime.primitive;

import com.tibco.bw.palette.tcp.runtime.BWTCPPaletteMessageBundle;
import com.tibco.bw.palette.tcp.runtime.TCPEventSource;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.sharedresource.trinity.ssl.server.runtime.SSLServerResource;
import com.tibco.trinity.runtime.base.provider.identity.IdentityTrust;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.util.ArrayList;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLServerSocketFactory;

public class TCPServer implements Runnable,TCPPluginConstants {

	private ServerSocket server;
	/**
	 * Volatile so that stop, called from another thread, is seen by the accept loop.
	 */
	private volatile boolean running = false;
	private int refCnt = 0;
	/**
	 * Guarded by synchronizing on the list itself; run copies it before calling the sources.
	 */
	ArrayList eventSourceVect = new ArrayList();
	EventSourceContext context;
	private boolean keepAlive = false;

	public TCPServer(String host, int port, TCPEventSource eventSource, int backlog) throws TCPException {		
		context = eventSource.getEventSourceContext();
		com.tibco.bw.palette.tcp.model.tcpPalette.TCPEventSource	eventSourceConfig = eventSource.getEventSourceConfig();
		SSLServerResource sslServer = eventSource.getSSLServerResource();
		boolean useSSL;
		// SSL is used exactly when the event source provides an SSL server resource.
		if(sslServer==null) useSSL = false;
		else useSSL = true;
		
			
		
		if(eventSourceConfig!=null){ 
			keepAlive = eventSourceConfig.isKeepAlive();			
		}
		
		try {
			// create the server socket
			if (host == null || host.trim().length() == 0) {
				//bind to all interfaces and the given port
				server = createServerSocket(useSSL, host, port, sslServer);
				// The socket is created unbound so it can be bound here with the backlog; an empty
				// or blank host binds every local interface.
				server.bind(new InetSocketAddress(port), backlog);
			} 
			else {
				//bind to the given host and port
				InetAddress hostAddress = InetAddress.getByName(host);
				
				server = createServerSocket(useSSL, host, port, sslServer);
				// Address reuse is set only when binding a named host, and it must come before
				// bind to take effect.
				server.setReuseAddress(true);
				
				server.bind(new InetSocketAddress(hostAddress, port), backlog);
			}
		}catch (Exception e) {
			// Closes a socket that was created before a failed lookup or bind so the port is not
			// left held, then reports the host, port and cause.
			if (server != null) {
				try {
					server.close();
				} catch (IOException ignored) {
				}
			}
			throw new TCPException(String.valueOf(BWTCPPaletteMessageBundle.EX_CANNOT_START_RECEIVER.getErrorCode()),BWTCPPaletteMessageBundle.
					EX_CANNOT_START_RECEIVER.format(host, Integer
					.toString(port), e.toString()), e);
		}
		// Reached only after a successful bind, so a failed constructor registers no source.
		addEventSource(eventSource);
	}

	/*
	 * create server socket
	 */
	private ServerSocket createServerSocket(boolean useSSL,int port,SSLServerResource sslServer) throws TCPException{

		try{			

			if(!useSSL){
				return new ServerSocket(port);
			}
			else{
					SSLContext ctxt = getSSLContext(sslServer);
					SSLServerSocketFactory ssf = ctxt.getServerSocketFactory();

					SSLServerSocket serverSoc = ((SSLServerSocket) ssf.createServerSocket(port));
					String clientAuth =  sslServer.getClientAuthenticationMode();
					Boolean mutualAuth = sslServer.getEnableMutualAuthentication();
					// A null mutual-auth flag fails on unboxing and surfaces as a TCPException.
					// When the flag is on, the mode "Required" in any case demands a client
					// certificate, and any other mode only asks for one.
					if(mutualAuth){
						if(clientAuth.equalsIgnoreCase("Required")){
							serverSoc.setNeedClientAuth(true);
						}
						else{
							serverSoc.setWantClientAuth(true);
						}			
					}

					return serverSoc;
				}
		}catch (Exception e) {
			throw new TCPException(String
					.valueOf(BWTCPPaletteMessageBundle.
							EX_RECIEVER_ERROR
							.getErrorCode()),BWTCPPaletteMessageBundle.EX_RECIEVER_ERROR.format( Integer
									.toString(port), e.toString()), e);
		}
	}
	
	/*
	 * create server socket
	 */
	private ServerSocket createServerSocket(boolean useSSL, String host,
			int port, SSLServerResource sslServer) throws TCPException {

		try{			

			if(!useSSL){
				return new ServerSocket();
			}
			else{
					SSLContext ctxt = getSSLContext(sslServer);
				SSLServerSocketFactory ssf = ctxt.getServerSocketFactory();
				SSLServerSocket serverSoc = ((SSLServerSocket) ssf.createServerSocket());
				String clientAuth =  sslServer.getClientAuthenticationMode();
				Boolean mutualAuth = sslServer.getEnableMutualAuthentication();
				if(mutualAuth){
					if(clientAuth.equalsIgnoreCase("Required")){
						serverSoc.setNeedClientAuth(true);
					}
					else{
						serverSoc.setWantClientAuth(true);
					}
				}
				return serverSoc;
			}
		}catch (Exception e) {
						throw new TCPException(String.valueOf(BWTCPPaletteMessageBundle.EX_CANNOT_START_RECEIVER.getErrorCode()),BWTCPPaletteMessageBundle.EX_CANNOT_START_RECEIVER.format(host, Integer
					.toString(port), e.toString()), e);
		}
	}


	/*
	 * Get the SSL Context.
	 */
	private SSLContext getSSLContext(SSLServerResource sslServer) throws TCPException {
		try{
			// Any failure getting the identity trust or its context, including a null one, becomes
			// an invalid-SSL-configuration TCPException.
			IdentityTrust idTrust = sslServer.getIdentityTrust();
			SSLContext ctxt = idTrust.getSSLContext();
			return ctxt;
		}
		catch(Exception e){
			throw new TCPException(String
					.valueOf(BWTCPPaletteMessageBundle.
							EX_INVALID_SSL_CONFIGURATIONS
							.getErrorCode()),BWTCPPaletteMessageBundle.EX_INVALID_SSL_CONFIGURATIONS.format( e.toString()), e);				
		}
	}


	/*
	 * Add event Source
	 */
	public void addEventSource(TCPEventSource eventSource){
		synchronized (eventSourceVect) {
		if(!eventSourceVect.contains(eventSource))
		{
		eventSourceVect.add(eventSource);
		}
		}
	}

	/*
	 * Remove Event Source
	 */
	public void removeEventSource(TCPEventSource eventSource){
		synchronized (eventSourceVect) {
			// A source that is not in the list makes indexOf return -1, so remove throws
			// IndexOutOfBoundsException.
			eventSourceVect.remove(eventSourceVect.indexOf(eventSource));
		}
	}

	/* 
	 * implements runnable interface
	 */
	public void run() {
		// set the thread priority
		Thread.currentThread().setPriority(Thread.MAX_PRIORITY);

		running = true;
		while (running) {
			Socket socket = null;
			// Stays false unless some source takes the socket, and in that case the finally block
			// closes it.
			boolean handed = false;
			try {
				socket = server.accept();

				// set the keep alive tcp option
				socket.setKeepAlive(keepAlive);
				
				// create socket resource and post that as an event
				Object[] sources;
				synchronized (eventSourceVect) {
					// Copied under the lock so onEvent runs without holding it and a concurrent
					// add or remove cannot disturb the iteration.
					sources = eventSourceVect.toArray();
				}
				// The |= keeps handed true once any source has taken the socket, even if later
				// sources refuse it.
				for(int jj = 0; jj<sources.length;jj++)
				{
				TCPEventSource ev1 = (TCPEventSource) sources[jj];

				// Each event source gets its own SocketResource, but all of them wrap the same
				// accepted socket.
				// onEvent returns false when the source is not started and so did not take the socket.
				handed |= ev1.onEvent(new SocketResource(socket));
				}


			} 
			catch (SocketException e) {
				// A SocketException, as raised when stop closes the server socket, ends the loop
				// for good.
				break;
			}
			catch (Throwable e) {
				// Any other failure drops only this connection, and the loop goes on accepting.
				continue;
			}
			finally {
				if (socket != null && !handed) {
					try {
						socket.close();
					} catch (IOException ignored) {
					}
				}
			}
		}	
	}

	/*
	 * Stop server for this host and port.
	 */
	public void stop() {
		// The flag is cleared before closing, so the loop exits even if accept returns one more
		// socket first.
		running = false;
		try {
			server.close();
		} catch (IOException e) {

		}
	}

	/*
	 * Increment the refcount.
	 */
	public void incrCnt() {
		refCnt++;
	}

	/*
	 * Decrement the ref count.
	 */
	public void decrCnt() {
		refCnt--;
	}

	/*
	 * Get the ref count
	 */
	public int getRefCnt() {
		return refCnt;
	}

}
