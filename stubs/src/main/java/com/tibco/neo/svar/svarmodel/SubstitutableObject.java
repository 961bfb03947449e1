// Stand-in for the substitution-variable model of the configuration library: only what the project calls.
package com.tibco.neo.svar.svarmodel;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/** A configuration object whose attributes can take their values from substitution variables. */
public interface SubstitutableObject extends EObject {

	EList<SubstitutionBinding> getSubstitutionBindings();
}
