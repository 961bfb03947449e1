package com.tibco.bw.palette.siebel.runtime.common;

import com.tibco.bw.palette.siebel.runtime.utils.SiebelLogger;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.sharedresource.siebel.runtime.SiebelConnectionResource;

import java.util.ArrayList;
import java.util.List;

public class HttpSingletonListener {

	private static HttpSingletonListener instance = null;
	private List<Integer> connectiondetails = new ArrayList<>();
	private HttpListenerThread httpListenerObject = null;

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
			if (!connectiondetails.contains(sharedResource.getSiebelPort())) {
				httpListenerObject = new HttpListenerThread(logger,sharedResource,context);
				Thread t1 = new Thread(httpListenerObject, "HTTPListener Thread:"+sharedResource.getSiebelPort());
				t1.start();
				connectiondetails.add(sharedResource.getSiebelPort());
			}
		}
	}

	public void stopHttpListener(SiebelLogger logger, Integer httpPort) {
		synchronized (connectiondetails) {
		if(connectiondetails.contains(httpPort)) {
			HttpListenerThread.exit = true;
			connectiondetails.remove(httpPort);
			}
		}
	}
}
