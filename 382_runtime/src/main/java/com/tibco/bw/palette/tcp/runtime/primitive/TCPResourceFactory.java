/*
 * Creates and releases the TCPSession objects behind TCP receivers, keeping at most one session
 * per host-port key. The table is static and shared by all callers through a single lazily created
 * instance. Creating a second session for a key already in the table fails. On release, a session
 * leaves the table only when its reference count has dropped to zero.
 */
package com.tibco.bw.palette.tcp.runtime.primitive;

import com.tibco.bw.palette.tcp.model.tcpPalette.TCPConnectionProps;
import com.tibco.bw.palette.tcp.runtime.Activator;
import com.tibco.bw.palette.tcp.runtime.BWTCPPaletteMessageBundle;

import java.util.Hashtable;
import java.util.Properties;

import org.eclipse.emf.ecore.EObject;

public class TCPResourceFactory implements ResourceFactory, TCPPluginConstants {

	static Hashtable socketHashtable = new Hashtable();
	static TCPResourceFactory _self = null;
	private TCPResourceFactory() {
		
	}
	/*
	 * Singleton pattern
	 */
	public static TCPResourceFactory getInstance(){
		if (_self == null) {
			synchronized (TCPResourceFactory.class) {
				if (_self == null)
					_self = new TCPResourceFactory();
			}
		}
		return _self;
	}
	
	public Object createResourceManagerInstance(EObject channelParms, Properties props) throws Exception {
		
		TCPConnectionProps connectionProps = (TCPConnectionProps) channelParms;
		
		String host = connectionProps.getHost();
		if (null == host || host.equals("")) {
			host = null;
		}
		int port = connectionProps.getPort();
		// A null or empty host gives keys such as "null-8080", so every such receiver on port 8080
		// shares one key.
		String key = host + "-" + port;
		TCPSession transport = (TCPSession) socketHashtable.get(key);
		
		int backlog = 50;
		final String backlogProp = Activator
				.getContext()
				.getProperty(
						"bw.plugin.tcp.server.acceptCount");
		// The listen backlog defaults to 50; a non-numeric property value makes Integer.valueOf
		// throw NumberFormatException out of this method.
		if (backlogProp != null && !backlogProp.isEmpty()) {
			backlog = Integer.valueOf(backlogProp);
		}
		
		// A new session is stored under its key before it is returned, so a later call with the
		// same host and port reaches the exception branch.
		if (transport == null) {
			transport = new TCPSession(host, port, backlog);
			socketHashtable.put(key, transport);
			return transport;
		} 
		
		else {
			throw new TCPException(String.valueOf(BWTCPPaletteMessageBundle.EX_CANNOT_START_RECEIVER_ANOTHER_RECEIVER_RUNNING.getErrorCode()),
					BWTCPPaletteMessageBundle.EX_CANNOT_START_RECEIVER_ANOTHER_RECEIVER_RUNNING.format(host, Integer
							.toString(port)));
		}
	}

	public void releaseResourceManagerInstance(Object resource)
			throws Exception {
		// transport session
		String key = ((TCPSession) resource).getKey();
		TCPSession transport = (TCPSession) resource;
		// A session that is still referenced stays in the table, so creating another receiver on
		// its key keeps failing.
		if (transport.getRefCnt() == 0) {
			socketHashtable.remove(key);
		}
	}

}
