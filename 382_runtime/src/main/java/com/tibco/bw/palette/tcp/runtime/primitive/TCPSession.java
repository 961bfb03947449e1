package com.tibco.bw.palette.tcp.runtime.primitive;

import com.tibco.bw.palette.tcp.runtime.TCPEventSource;

/**
 * Owns one listening server for a host and port, shared by event sources. sourceName matches the
 * factory's map key.
 */
public class TCPSession {

	// TCP Event Source
	protected TCPEventSource eventSource;
	// TCP server Socket
	protected TCPServer serverSocket;
	// TCP host to listen on
	protected String host;
	// TCP port
	protected int port;

	//backlog used on server socket
	protected int backlog;

	// Associated source name
	String sourceName;
	// is this session active
	boolean active = false;
	// set parse on Socket
	boolean parse = true;
	protected Thread serverThread;
	// ref count
	int refCount = 0;

	public TCPSession(String host, int port, int backlog) {
		this.host = host;
		this.port = port;
		this.backlog = backlog;
		sourceName = host + "-" + port;
	}

	/*
	 * Activate a session on socket listener and associate with specific
	 * event source
	 */
	public synchronized void activate(TCPEventSource eventSource)
	throws TCPException {

		// A later activate only registers the event source with the running server. It neither
		// starts a thread nor raises refCount.
		if (active) {
			// already active add the event source.
			serverSocket.addEventSource(eventSource);
			return;
		}

		//create a listening connection and associate with Event source
		this.eventSource = eventSource;
		serverSocket = new TCPServer(host, this.port,
				eventSource, this.backlog);

		// name the server thread after the listening port.
		serverThread = new Thread(serverSocket, "TCPServer"
				+ ":" + port);
		// Port 8080 gives the thread name "TCPServer:8080".
		serverThread.start();

		// increment the ref count for unreferencing it.
		// once it goes to 0 that Port can be released.
		incrCnt();
		active = true;
	}

	public void incrCnt() {
		refCount++;
	}

	public void decrCnt() {
		refCount--;
	}

	public int getRefCnt() {
		return refCount;
	}

	public String getKey() {
		return sourceName;
	}

	public void destroy() {
		deactivate();
	}

	/**
	 * The server stops only when the count reaches zero, but active is cleared either way.
	 */
	public synchronized void deactivate() {

		// deactivate
		if (serverSocket != null) {
			decrCnt();
			if (getRefCnt() == 0) {
				serverSocket.stop();
				serverSocket = null;
			}
		}
		active = false;
	}
}
