package com.tibco.bw.tools.migrator.v6.wizard.pages;

/**
 * A view of the design-time library to shared module rows, told when a row changes.
 */
public interface IDTLSharedModuleListViewer {

	/** The row changed: show its new values. */
	void updateMap(DTLSharedModule map);
}
