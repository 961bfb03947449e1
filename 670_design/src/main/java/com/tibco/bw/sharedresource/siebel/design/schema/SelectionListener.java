/*
 * Listener contract with a single no-argument callback signalling a selection.
 */
package com.tibco.bw.sharedresource.siebel.design.schema;

import java.util.EventListener;

public interface SelectionListener extends EventListener {

	public void selectedEvent();
}
