/*
 * Declares administration of one deployed application: its name and version, lifecycle calls, its
 * internal runtime model, a management-model copy, and reading or replacing its configuration
 * properties.
 */
package com.tibco.bw.thor.runtime.api;

import com.tibco.bw.thor.management.model.node.ConfigProps;
import com.tibco.bw.thor.runtime.model.Application;

public interface ApplicationAdmin {
	public String getName();

	public String getVersion();

	public void start();

	public void stop();

	public void stopGraceful();

	public void update();

	public void refresh();

	public Application getInternalModel();

	/**
	 * The return type is fully qualified because the imported Application names the runtime model,
	 * not this management-model class.
	 */
	public com.tibco.bw.thor.management.model.node.Application toDTO();

	public ConfigProps getConfiguration();

	public ConfigProps configure(ConfigProps configuration) throws Exception;

}
