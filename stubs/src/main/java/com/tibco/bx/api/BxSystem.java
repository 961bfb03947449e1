// Stand-in for the process engine's system (the engine is not rebuilt): only what the monitoring and unit-test
// code calls.
package com.tibco.bx.api;

import com.tibco.bx.api.debug.TestManager;
import com.tibco.pvm.api.session.PmContext;

public interface BxSystem {

	PmContext getContext();

	void setTestManager(TestManager testManager);
}
