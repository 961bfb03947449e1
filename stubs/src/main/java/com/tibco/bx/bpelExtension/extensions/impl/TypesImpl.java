// Stand-in for the process engine's BPEL extension model (not rebuilt): a process's inline types, the
// schemas and WSDL definitions that it holds itself.
package com.tibco.bx.bpelExtension.extensions.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.internal.impl.ExtensibilityElementImpl;

import com.tibco.bx.bpelExtension.extensions.ExtensionsPackage;
import com.tibco.bx.bpelExtension.extensions.Types;

public class TypesImpl extends ExtensibilityElementImpl implements Types {

	@Override
	protected EClass eStaticClass() {
		return ExtensionsPackage.eINSTANCE.getTypes();
	}

	@SuppressWarnings("rawtypes")
	@Override
	public EList getSchemas() {
		return (EList) eGet(eClass().getEStructuralFeature("schemas"));
	}

	@SuppressWarnings("unchecked")
	@Override
	public EList<Definition> getDefinitions() {
		return (EList<Definition>) eGet(eClass().getEStructuralFeature("definitions"));
	}
}
