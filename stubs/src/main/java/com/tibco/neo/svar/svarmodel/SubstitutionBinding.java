// Stand-in for the substitution-variable model of the configuration library: only what the project calls.
package com.tibco.neo.svar.svarmodel;

import org.eclipse.emf.ecore.EObject;

/** Ties the attribute named {@code template} of a configuration object to the property {@code propName}. */
public interface SubstitutionBinding extends EObject {

	String getTemplate();

	void setTemplate(String value);

	String getPropName();

	void setPropName(String value);
}
