// Stand-in for the substitution-variable model of the configuration library: only what the project calls.
package com.tibco.neo.svar.svarmodel;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/** The substitution variables of one profile (a .substvar file). */
public interface SubstitutionVariables extends EObject {

	EList<SubstitutionVariable> getSubstitutionVariables();
}
