// Stand-in for the web-administration server SDK: told when a user's session ends.
package com.tibco.tea.agent.api;

import java.util.EventListener;

public interface TeaSessionListener extends EventListener {
	void onSessionDestroyed(TeaSessionEvent event);
}
