package com.tibco.bw.palette.drarirex.runtime.ib.http;

import com.tibco.bw.palette.drarirex.runtime.ib.IBEventType;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.EventSourceContext;

import java.util.ArrayList;
import java.util.List;

public class HttpSingletonListener {

	private static HttpSingletonListener instance;
	private List<Integer> httpPortList;
	private HttpListenerThread httpListenerThread;
	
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
			if (!httpPortList.contains(httpPort)) {
				httpListenerThread = new HttpListenerThread(httpPort,ibEventType, eventSourceContext, activityLogger);
				Thread t1 = new Thread(httpListenerThread, "HTTPListener Thread:"+ httpPort);
				t1.start();
				httpPortList.add(httpPort);
			}
		}
	}

	public void stopHttpListener(Integer httpPort) {
		synchronized (httpPortList) {
			if (httpListenerThread != null && httpPortList.contains(httpPort)) {
				httpListenerThread.stopHttpListener();
				httpPortList.remove(httpPort);
			}
		}
	}
}
