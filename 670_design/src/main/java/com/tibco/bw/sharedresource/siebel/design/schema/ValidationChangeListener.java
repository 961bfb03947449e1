package com.tibco.bw.sharedresource.siebel.design.schema;

import java.util.EventListener;

/**
 * Implemented by blocks registered on SiebelSchemaEditor and notified after each validation run.
 */
public interface ValidationChangeListener extends EventListener {

	/*
	 * While innermost editors' validation changed, will redo validation on mother editor to refresh its markers.
	 * This is the middleman to hand down the work.
	 */
	public void redoValidation();
}
