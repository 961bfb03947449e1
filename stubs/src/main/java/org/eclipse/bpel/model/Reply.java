// Stand-in for the Eclipse BPEL model (not on Maven Central): the <reply> element.
package org.eclipse.bpel.model;

public interface Reply extends PartnerActivity {

	/** Its variable: the one of the name that it holds, in the nearest scope (or the process) that declares it; null when none does. */
	default Variable getVariable() {
		String name = (String) eGet(eClass().getEStructuralFeature("variable"));
		for (org.eclipse.emf.ecore.EObject o = this; name != null && o != null; o = o.eContainer()) {
			Variables variables = o instanceof Scope ? ((Scope) o).getVariables() : o instanceof Process ? ((Process) o).getVariables() : null;
			for (Variable variable : variables == null ? java.util.Collections.<Variable>emptyList() : variables.getChildren()) {
				if (name.equals(variable.getName())) {
					return variable;
				}
			}
		}
		return null;
	}

	default String getFaultName() {
		return (String) eGet(eClass().getEStructuralFeature("faultName"));
	}

	default void setFaultName(javax.xml.namespace.QName value) {
		eSet(eClass().getEStructuralFeature("faultName"), value == null ? null : value.toString());
	}

	default void setVariable(Variable value) {
		eSet(eClass().getEStructuralFeature("variable"), value == null ? null : value.getName());
	}
}
