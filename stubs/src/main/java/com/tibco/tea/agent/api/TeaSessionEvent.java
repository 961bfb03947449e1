// Stand-in for the web-administration server SDK: the end of a user's session.
package com.tibco.tea.agent.api;

import java.util.EventObject;

public class TeaSessionEvent extends EventObject {
	private static final long serialVersionUID = 1L;

	public TeaSessionEvent(Object session) {
		super(session);
	}
}
