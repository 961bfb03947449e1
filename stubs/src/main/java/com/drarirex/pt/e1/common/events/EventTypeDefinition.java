// Stand-in for the JD Edwards connector's event type definition: only what the project calls.
package com.drarirex.pt.e1.common.events;

public class EventTypeDefinition {

	private final String type;

	public EventTypeDefinition(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}
}
