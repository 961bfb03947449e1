// Stand-in for the designer's binding resource helper: the helpers that bindings register (as OSGi services in the
// designer) answer for the REST definitions of port types; the static calls ask each helper made so far.
package com.tibco.bw.core.design.resource.util;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.wst.wsdl.PortType;

public abstract class BindingResourceHelper {

	public enum STATE {
		ADDED, REMOVED, CHANGED
	}

	private static final List<BindingResourceHelper> HELPERS = new CopyOnWriteArrayList<BindingResourceHelper>();

	protected BindingResourceHelper() {
		HELPERS.add(this);
	}

	public static boolean isRestDefinitionExternal(PortType portType) {
		for (BindingResourceHelper helper : HELPERS) {
			if (helper._isRestDefinitionExternal(portType)) {
				return true;
			}
		}
		return false;
	}

	public abstract boolean _isImplementation(EObject context, String resourcePath, STATE state);

	public abstract boolean _isRestDefinitionExternal(PortType portType);

	public abstract void _setRestDefinitionAsExternal(PortType portType);

	public abstract boolean _isRestDefinitionGenerated(PortType portType);

	public abstract void _setRestDefinitionAsGenerated(PortType portType);

	public abstract void _generateRestImplementationSpec(PortType portType);

	public abstract List<IFile> _getRestImplementationSpecToGenerate(PortType portType);
}
