// Stand-in for the JD Edwards connector's event: only what the project calls.
package com.jdedwards.system.connector.dynamic.newevents;

import com.jdedwards.system.connector.dynamic.SystemException;

/** An event that the enterprise server delivered to a session: its XML, and its acknowledgement. */
public class EventObject {

	private final AsyncEventSession session;
	private final String payload;

	EventObject(AsyncEventSession session, String payload) {
		this.session = session;
		this.payload = payload;
	}

	public String getXMLPayload() {
		return payload;
	}

	/** Tells the server that the event was handled, so that it is not delivered again. */
	public void acknowledge() throws IllegalSessionStateException, SystemException {
		session.acknowledge(payload);
	}
}
