// Stand-in for the JD Edwards connector's event listener: only what the project calls.
package com.jdedwards.system.connector.dynamic.newevents;

public interface EventListener {

	void onEvent(EventObject event);
}
