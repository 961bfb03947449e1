// Stand-in for the process engine's BPEL extension model (not rebuilt): the process information, read from the
// attributes of its element.
package com.tibco.bx.bpelExtension.extensions.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.wst.wsdl.internal.impl.ExtensibilityElementImpl;

import com.tibco.bx.bpelExtension.extensions.ExtensionsPackage;
import com.tibco.bx.bpelExtension.extensions.ProcessInfo;

public class ProcessInfoImpl extends ExtensibilityElementImpl implements ProcessInfo {

	@Override
	protected EClass eStaticClass() {
		return ExtensionsPackage.eINSTANCE.getProcessInfo();
	}

	/** The values set since the element was read, which stand before its attributes. */
	private final java.util.Map<String, String> values = new java.util.HashMap<String, String>();

	private String value(String name) {
		return values.containsKey(name) ? values.get(name) : getElement() == null ? null : attribute(getElement(), name);
	}

	private void set(String name, boolean value) {
		values.put(name, String.valueOf(value));
		if (getElement() != null) {
			getElement().setAttribute(name, String.valueOf(value));
		}
	}

	@Override public void setCallable(boolean callable) { set("callable", callable); }
	@Override public void setStateless(boolean stateless) { set("stateless", stateless); }
	@Override public void setScalable(boolean scalable) { set("scalable", scalable); }
	@Override public void setExtraErrorVars(boolean extraErrorVars) { set("extraErrorVars", extraErrorVars); }

	@Override public boolean isCallable() { return Boolean.parseBoolean(value("callable")); }
	@Override public boolean isSingleton() { return Boolean.parseBoolean(value("singleton")); }
	@Override public boolean isScalable() { return Boolean.parseBoolean(value("scalable")); }
	@Override public boolean isStateless() { return Boolean.parseBoolean(value("stateless")); }
	@Override public String getModifiers() { return value("modifiers"); }
	@Override public String getProductVersion() { return value("productVersion"); }
}
