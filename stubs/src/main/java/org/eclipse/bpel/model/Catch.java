// Stand-in for the Eclipse BPEL model (not on Maven Central): the <catch> element.
package org.eclipse.bpel.model;

public interface Catch extends ExtensibleElement {

	/**
	 * Returns the fault name as a string, whereas the Eclipse BPEL model's getFaultName returns a
	 * QName.
	 */
	default String getFaultName() {
		return (String) eGet(eClass().getEStructuralFeature("faultName"));
	}

	/** The variable that the catch declares for the fault (faultVariable), or null. */
	default Variable getFaultVariable() {
		return Variable.declared(this, "faultVariable");
	}

	default Activity getActivity() {
		return (Activity) eGet(eClass().getEStructuralFeature("activity"));
	}

	default void setActivity(Activity value) {
		eSet(eClass().getEStructuralFeature("activity"), value);
	}

	default void setFaultElement(org.eclipse.xsd.XSDElementDeclaration value) {
		eSet(eClass().getEStructuralFeature("faultElement"), value == null ? null : new javax.xml.namespace.QName(value.getTargetNamespace(), value.getName()).toString());
	}

	default void setFaultMessageType(org.eclipse.wst.wsdl.Message value) {
		eSet(eClass().getEStructuralFeature("faultMessageType"), value == null ? null : value.getQName().toString());
	}

	default void setFaultName(javax.xml.namespace.QName value) {
		eSet(eClass().getEStructuralFeature("faultName"), value == null ? null : value.toString());
	}

	default void setFaultVariable(Variable value) {
		eSet(eClass().getEStructuralFeature("faultVariable"), value == null ? null : value.getName());
	}
}
