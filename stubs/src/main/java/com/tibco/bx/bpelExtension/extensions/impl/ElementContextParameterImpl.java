// Stand-in for the process engine's BPEL extension model (not rebuilt): a context parameter of an element.
package com.tibco.bx.bpelExtension.extensions.impl;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

import com.tibco.bx.bpelExtension.extensions.ContextDirection;
import com.tibco.bx.bpelExtension.extensions.ElementContextParameter;
import com.tibco.bx.bpelExtension.extensions.ExtensionsPackage;

public class ElementContextParameterImpl extends DynamicEObjectImpl implements ElementContextParameter {

	public ElementContextParameterImpl() {
		super((org.eclipse.emf.ecore.EClass) ExtensionsPackage.eINSTANCE.getEClassifier("ElementContextParameter"));
	}

	@Override public String getName() { return (String) eGet(eClass().getEStructuralFeature("name")); }
	@Override public void setName(String name) { eSet(eClass().getEStructuralFeature("name"), name); }
	@Override public ContextDirection getDirection() { return (ContextDirection) eGet(eClass().getEStructuralFeature("direction")); }
	@Override public void setDirection(ContextDirection direction) { eSet(eClass().getEStructuralFeature("direction"), direction); }
	@Override public QName getContextElement() { return (QName) eGet(eClass().getEStructuralFeature("contextElement")); }
	@Override public void setContextElement(QName element) { eSet(eClass().getEStructuralFeature("contextElement"), element); }

	@SuppressWarnings("unchecked")
	@Override
	public EList<String> getOperationNames() {
		return (EList<String>) eGet(eClass().getEStructuralFeature("operationNames"));
	}

	@SuppressWarnings("unchecked")
	@Override
	public EList<String> getFaultNames() {
		return (EList<String>) eGet(eClass().getEStructuralFeature("faultNames"));
	}
}
