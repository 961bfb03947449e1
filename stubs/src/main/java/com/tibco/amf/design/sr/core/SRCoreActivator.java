// Stand-in for the designer's shared-resource core plug-in: only its log, which prints each status
// it is given on standard error.
package com.tibco.amf.design.sr.core;

import com.tibco.bw.sharedresource.common.design.SharedResourceCommonActivator;
import com.tibco.bw.sharedresource.common.design.sr.ISharedResourceExtensionService;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.ILogListener;
import org.eclipse.core.runtime.IStatus;
import org.osgi.framework.Bundle;

public class SRCoreActivator {

	private static final SRCoreActivator DEFAULT = new SRCoreActivator();

	private final ILog log = new ILog() {
		@Override
		public void log(IStatus status) {
			System.err.println(status);
			if (status.getException() != null) {
				status.getException().printStackTrace();
			}
		}

		@Override
		public Bundle getBundle() {
			return null;
		}

		@Override
		public void addLogListener(ILogListener listener) {
		}

		@Override
		public void removeLogListener(ILogListener listener) {
		}
	};

	public static SRCoreActivator getDefault() {
		return DEFAULT;
	}

	public ILog getLog() {
		return log;
	}

	/** The register of shared resource types, which the shared-resource plug-in keeps. */
	public ISharedResourceExtensionService getSharedResourceExtensionService() {
		return SharedResourceCommonActivator.getDefault().getSharedResourceExtensionService();
	}
}
