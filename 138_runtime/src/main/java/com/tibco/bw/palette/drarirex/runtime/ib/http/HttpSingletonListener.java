/*
 * Keeps at most one HttpListenerThread per port across the process. startHttpListener ignores a
 * port already in the list; otherwise it starts a new thread and records the port and its
 * listener. stopHttpListener stops the recorded listener and frees the port so it can be started
 * again. Both run under the httpPortList lock, so starts and stops for the same port do not
 * interleave.
 */
package com.tibco.bw.palette.drarirex.runtime.ib.http;

import com.tibco.bw.palette.drarirex.runtime.ib.IBEventType;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.EventSourceContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HttpSingletonListener {

	/**
	 * Volatile for the double-checked lock in getInstance.
	 */
	private static volatile HttpSingletonListener instance;
	private List<Integer> httpPortList;
	private HttpListenerThread httpListenerThread;
	private final Map<Integer, HttpListenerThread> httpListenerThreads = new HashMap<Integer, HttpListenerThread>();
	
	private HttpSingletonListener() {
		this.httpPortList = new ArrayList<Integer>();
	}

	public static HttpSingletonListener getInstance() {
		if(instance == null) {
			synchronized (HttpSingletonListener.class) {
				if(instance == null) {
					instance = new HttpSingletonListener();
				}
			}
		}
		return instance;
	}

	public <N> void startHttpListener(int httpPort,IBEventType ibEventType, EventSourceContext<N> eventSourceContext, ActivityLogger activityLogger) {
		synchronized (httpPortList) {
			// For a port that is already listed, the event kind and context of the new call are
			// ignored, and the first listener keeps serving.
			if (!httpPortList.contains(httpPort)) {
				httpListenerThread = new HttpListenerThread(httpPort,ibEventType, eventSourceContext, activityLogger);
				Thread t1 = new Thread(httpListenerThread, "HTTPListener Thread:"+ httpPort);
				t1.start();
				httpPortList.add(httpPort);
				httpListenerThreads.put(httpPort, httpListenerThread);
			}
		}
	}

	public void stopHttpListener(Integer httpPort) {
		synchronized (httpPortList) {
			// Removes the entry first, so stopping a port that was never started or is already
			// stopped does nothing.
			HttpListenerThread listener = httpListenerThreads.remove(httpPort);
			if (listener != null && httpPortList.contains(httpPort)) {
				listener.stopHttpListener();
				httpPortList.remove(httpPort);
			}
		}
	}
}
