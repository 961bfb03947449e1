/*
 * Pools FTPTransport objects: getTransport takes one from the list or makes a new one,
 * returnTransport adds one back, and release closes each pooled transport's connection. The
 * constructor ignores its argument, so the list starts empty.
 */
package com.tibco.bw.palette.ftp.runtime.primitive;

import com.tibco.bw.runtime.SerializableActivityResource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class FTPResource extends SerializableActivityResource {
	List<FTPTransport> transportArray = Collections.synchronizedList(new ArrayList<FTPTransport>());

	public FTPResource(FTPTransport transport) {
		super();
		// The caller is using the transport and puts it in with returnTransport when done.
	}

	public synchronized FTPTransport getTransport() {
		FTPTransport transport;
		for (Iterator iter = transportArray.iterator(); iter.hasNext();) {
			transport = (FTPTransport) iter.next();
			if (transport != null) {
				// Removing during iteration raises no ConcurrentModificationException because the
				// method returns before the iterator advances again.
				transportArray.remove(transport);
				return transport;
			}

		}
		transport = new FTPTransport();
		return transport;
	}

	public synchronized void returnTransport(FTPTransport transport) {
		transportArray.add(transport);
	}

	/**
	 * close all transports in the list
	 */
	public void release(boolean isNormalTermination) {
		FTPTransport transport;
		try {
			for (Iterator<FTPTransport> iter = transportArray.iterator(); iter
					.hasNext();) {
				transport = iter.next();
				if (transport != null) {
					// An FTPException from any close ends the loop and is not rethrown.
					transport.closeConnection();
				}
			}
		} catch (FTPException e) {
		}

	}

}
