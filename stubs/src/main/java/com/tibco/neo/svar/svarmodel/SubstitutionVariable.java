// Stand-in for the substitution-variable model of the configuration library: only what the project calls.
package com.tibco.neo.svar.svarmodel;

import org.eclipse.emf.ecore.EObject;

/** One substitution variable of a profile: its name, its type and its value. */
public interface SubstitutionVariable extends EObject {

	String getName();

	void setName(String value);

	SubstitutionDataType getType();

	void setType(SubstitutionDataType value);

	String getDefaultValue();

	void setDefaultValue(String value);

	/** The value looked up from the runtime's configuration source, used when isUseLookupValue. */
	String getLookupValue();

	boolean isUseLookupValue();
}
