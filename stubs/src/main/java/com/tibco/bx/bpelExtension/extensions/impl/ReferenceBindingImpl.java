// Stand-in for the process engine's BPEL extension model (not rebuilt): the bindings configured inline on a process
// reference, kept in a list.
package com.tibco.bx.bpelExtension.extensions.impl;

import com.tibco.bx.bpelExtension.extensions.ReferenceBinding;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.wst.wsdl.internal.impl.ExtensibilityElementImpl;

public class ReferenceBindingImpl extends ExtensibilityElementImpl implements ReferenceBinding {

	private final EList<Object> binding = new BasicEList<Object>();

	public EList<Object> getBinding() {
		return binding;
	}
}
