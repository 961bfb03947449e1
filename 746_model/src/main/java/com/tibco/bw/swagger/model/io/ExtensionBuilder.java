package com.tibco.bw.swagger.model.io;

import com.tibco.bw.json.model.events.EventHandler;
import com.tibco.bw.swagger.model.mixins.Extension;

/**
 * Interface to assist in the creation of Extension based objects.
 */
public interface ExtensionBuilder extends EventHandler {

	/**
	 * Yields the Extension built from the events this handler receives.
	 */
	Extension getExtension();

}
