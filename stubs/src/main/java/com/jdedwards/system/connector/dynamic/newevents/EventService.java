// Stand-in for the JD Edwards connector's event service: the event types and templates that the
// in-memory enterprise server holds (Connector.addEvent), and its event sessions, for a signed-on session.
package com.jdedwards.system.connector.dynamic.newevents;

import com.drarirex.pt.e1.common.events.EventTypeDefinition;
import com.jdedwards.system.connector.dynamic.Connector;
import com.jdedwards.system.connector.dynamic.ServerFailureException;

import java.util.ArrayList;
import java.util.List;

public class EventService {

	private static final EventService INSTANCE = new EventService();

	public static EventService getInstance() {
		return INSTANCE;
	}

	/** An event session of a signed-on access number, in an acknowledge mode (1: when the listener returns, 2: the client's). */
	public AsyncEventSession getAsyncEventSession(int accessNo, int ackType)
			throws com.jdedwards.system.connector.dynamic.InvalidSessionException, InvalidAckTypeException, com.jdedwards.system.connector.dynamic.SystemException {
		if (!Connector.getInstance().isLoggedIn(accessNo)) {
			throw new com.jdedwards.system.connector.dynamic.InvalidSessionException("Session " + accessNo + " is not signed on");
		}
		return new AsyncEventSession(accessNo, ackType);
	}

	/** The event types of the environment. */
	public static List<EventTypeDefinition> getEventList(int accessNo, String environment) throws ServerFailureException {
		signedOn(accessNo);
		List<EventTypeDefinition> types = new ArrayList<EventTypeDefinition>();
		for (String type : Connector.getInstance().events().keySet()) {
			types.add(new EventTypeDefinition(type));
		}
		return types;
	}

	/** The template (a jdeResponse document) of an event of the given category (RTE: real-time events). */
	public static String getEventTemplate(int accessNo, String category, String type, String environment) throws ServerFailureException {
		signedOn(accessNo);
		String template = Connector.getInstance().events().get(type);
		if (template == null) {
			throw new ServerFailureException("No " + category + " event " + type + " in environment " + environment);
		}
		return template;
	}

	private static void signedOn(int accessNo) throws ServerFailureException {
		if (!Connector.getInstance().isLoggedIn(accessNo)) {
			throw new ServerFailureException("Session " + accessNo + " is not signed on");
		}
	}
}
