// Stand-in for the process engine's BPEL extension model (not rebuilt): a palette activity's input mappings.
package com.tibco.bx.bpelExtension.extensions.impl;

import org.eclipse.bpel.model.impl.ExtensibleElementImpl;
import org.eclipse.emf.ecore.EClass;

import com.tibco.bx.bpelExtension.extensions.ExtensionsPackage;
import com.tibco.bx.bpelExtension.extensions.InputBindings;

public class InputBindingsImpl extends ExtensibleElementImpl implements InputBindings {

	@Override
	protected EClass eStaticClass() {
		return ExtensionsPackage.eINSTANCE.getInputBindings();
	}
}
