// Stand-in for the Eclipse BPEL model (not on Maven Central): the <throw> element.
package org.eclipse.bpel.model;

public interface Throw extends Activity {

	/** The thrown fault's name ({namespace}local), or null. */
	default javax.xml.namespace.QName getFaultName() {
		String name = (String) eGet(eClass().getEStructuralFeature("faultName"));
		return name == null ? null : javax.xml.namespace.QName.valueOf(name);
	}

	/** The variable that holds the fault's data (faultVariable), or null. */
	default Variable getFaultVariable() {
		return Variable.declared(this, "faultVariable");
	}

	default void setFaultName(javax.xml.namespace.QName value) {
		eSet(eClass().getEStructuralFeature("faultName"), value == null ? null : value.toString());
	}

	default void setFaultVariable(Variable value) {
		eSet(eClass().getEStructuralFeature("faultVariable"), value == null ? null : value.getName());
	}
}
