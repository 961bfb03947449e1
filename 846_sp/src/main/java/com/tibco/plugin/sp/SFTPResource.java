/*
 * Pools SFTP transports for reuse. It starts with the transport passed in, hands transports out
 * through getTransport, and takes them back through returnTransport. Transports created when the
 * pool is empty are tracked separately so that release can close them too. release closes pooled
 * transports first, then any tracked transport not still in the pool, so none is closed twice.
 */
package com.tibco.plugin.sp;

import com.tibco.pe.plugin.ProcessResource;

import java.util.Iterator;
import java.util.Vector;

public class SFTPResource implements ProcessResource {
	Vector transportArray = new Vector();
	private Vector openedTransports = new Vector();
	
	public SFTPResource(SFTPTransport transport){
		transportArray.addElement(transport);
	}
	
	synchronized public SFTPTransport getTransport(){
		// Removing during iteration is tolerated only because the method returns at once, before
		// the iterator advances again.
		for (Iterator i=transportArray.iterator(); i.hasNext(); ){
			SFTPTransport transport = (SFTPTransport)i.next();
			if (transport != null){
				transportArray.removeElement(transport);
				return transport;
			}
		}
		// When the pool holds no non-null transport, a fresh one is created instead of waiting.
		SFTPTransport transport = new SFTPTransport();
		openedTransports.addElement(transport); // need to close the connection on release()
		return transport;
	}
	
	synchronized public void returnTransport(SFTPTransport transport){
		transportArray.addElement(transport);		
	}
	
	public void release(){
		for (Iterator i=transportArray.iterator(); i.hasNext(); ){
			SFTPTransport transport = (SFTPTransport)i.next();
			if (transport != null)
				closeQuietly(transport);
		}
		for (Iterator i=openedTransports.iterator(); i.hasNext(); ){
			SFTPTransport transport = (SFTPTransport)i.next();
			// Skips transports still pooled, since the first loop already closed them.
			if (transport != null && !transportArray.contains(transport))
				closeQuietly(transport);
		}
	}

	private void closeQuietly(SFTPTransport transport){
		try {
			// SFTPException from closing is ignored so that one failure does not stop the rest
			// from being closed.
			transport.closeConnection();
		} catch (SFTPException fe){
		}
	}
}
