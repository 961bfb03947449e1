package com.tibco.bw.thor.management.domain.exceptions;

import com.tibco.neo.exception.BaseException;
import com.tibco.neo.localized.BundleMessage;

/**
 * The application is already deployed to the AppSpace.
 */
public class DuplicateDeploymentException extends BaseException {

	private static final long serialVersionUID = 1L;

	public DuplicateDeploymentException(BundleMessage msg, Object[] params) {
		super(msg, params);
	}
}
