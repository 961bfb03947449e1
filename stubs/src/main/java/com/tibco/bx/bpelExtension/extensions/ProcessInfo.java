// Stand-in for the process engine's BPEL extension model (not rebuilt): a process's <info:ProcessInfo>: its kind
// (callable, singleton, scalable, stateless) and its modifiers.
package com.tibco.bx.bpelExtension.extensions;

import org.eclipse.wst.wsdl.ExtensibilityElement;

public interface ProcessInfo extends ExtensibilityElement {

	boolean isCallable();

	boolean isSingleton();

	boolean isScalable();

	boolean isStateless();

	String getModifiers();

	String getProductVersion();

	void setCallable(boolean callable);

	void setStateless(boolean stateless);

	void setScalable(boolean scalable);

	/** Whether the process's activities get variables for their extra error data (the designer's flag). */
	void setExtraErrorVars(boolean extraErrorVars);
}
