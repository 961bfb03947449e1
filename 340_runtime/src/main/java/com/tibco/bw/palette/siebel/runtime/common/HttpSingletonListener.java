/*
 * Keeps at most one HttpListenerThread per port in the process. It starts a named thread the first
 * time a port is requested and sets that listener's exit flag on stop. connectiondetails serves as
 * both the list of active ports and the lock guarding it and httpListenerObjects, so starts and
 * stops are serialized.
 */
package com.tibco.bw.palette.siebel.runtime.common;

import com.tibco.bw.palette.siebel.runtime.utils.SiebelLogger;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.sharedresource.siebel.runtime.SiebelConnectionResource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HttpSingletonListener {

	private static HttpSingletonListener instance = null;
	private List<Integer> connectiondetails = new ArrayList<>();
	/**
	 * Holds only the most recently started listener; stop looks listeners up by port in the map.
	 */
	private HttpListenerThread httpListenerObject = null;
	private final Map<Integer, HttpListenerThread> httpListenerObjects = new HashMap<>();

	private HttpSingletonListener() {
	}

	public static HttpSingletonListener getInstance() {
		if (instance == null) {
			synchronized (HttpSingletonListener.class) {
				if (instance == null) {
					instance = new HttpSingletonListener();
				}
			}
		}
		return instance;
	}

	public void startHttpListener(SiebelLogger logger, SiebelConnectionResource sharedResource, EventSourceContext context) {
		synchronized (connectiondetails) {
			// A repeat start for a listening port is ignored, even with another resource or
			// context, so events keep going to the first listener's context.
			if (!connectiondetails.contains(sharedResource.getSiebelPort())) {
				httpListenerObject = new HttpListenerThread(logger,sharedResource,context);
				Thread t1 = new Thread(httpListenerObject, "HTTPListener Thread:"+sharedResource.getSiebelPort());
				t1.start();
				connectiondetails.add(sharedResource.getSiebelPort());
				httpListenerObjects.put(sharedResource.getSiebelPort(), httpListenerObject);
			}
		}
	}

	public void stopHttpListener(SiebelLogger logger, Integer httpPort) {
		synchronized (connectiondetails) {
		if(connectiondetails.contains(httpPort)) {
			// Only sets the flag; the thread ends after its current accept returns, and the port
			// is freed when its loop closes the server socket.
			httpListenerObjects.remove(httpPort).exit = true;
			// httpPort is an Integer, so List.remove(Object) drops that value rather than the
			// element at that index.
			connectiondetails.remove(httpPort);
			}
		}
	}
}
