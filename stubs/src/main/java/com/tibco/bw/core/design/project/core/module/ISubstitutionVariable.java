// Stand-in for the designer's substitution variable: a module property's value in one profile.
package com.tibco.bw.core.design.project.core.module;

public interface ISubstitutionVariable {

	String getName();

	String getDefaultValue();

	void setDefaultValue(String value);
}
