/*
 * Message configuration that stores only an int type given at construction; it has no context
 * binding and reports no errors.
 */
package com.tibco.bw.service.config.ec.impl;

import com.tibco.bw.service.config.common.context.ContextBinding;
import com.tibco.bw.service.config.ec.MessageConfiguration;
import com.tibco.bw.service.config.errors.ErrorReporterContext;
import com.tibco.bw.service.config.impl.DefaultServiceConfigComponent;

import java.util.List;

public class DefaultMessageConfiguration extends DefaultServiceConfigComponent
		implements MessageConfiguration {

	/**
	 * Only the constructor assigns this, since no setter exists.
	 */
	protected int type;
	
	public int getType() {
		return type;
	}

	public ContextBinding getContextBinding() {
		return null;
	}

	/**
	 * Leaves the error list unchanged.
	 */
	public void reportErrors(int severity, List errors,
			ErrorReporterContext context) {
	}

	public DefaultMessageConfiguration(int type) {
		this.type=type;
	}
	
}
