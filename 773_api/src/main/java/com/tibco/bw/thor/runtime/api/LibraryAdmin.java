/*
 * Administers one deployed library: its name and version, start and stop, its internal runtime
 * Library model and a management-model copy.
 */
package com.tibco.bw.thor.runtime.api;

import com.tibco.bw.thor.runtime.model.Library;

public interface LibraryAdmin {

	public String getName();

	public String getVersion();

	public void start();

	public void stop();

	public Library getInternalModel();

	public com.tibco.bw.thor.management.model.node.Library toDTO();

}
