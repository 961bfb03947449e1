// Stand-in for the substitution-variable model of the configuration library (EMF package): only what the project calls.
package com.tibco.neo.svar.svarmodel;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

import com.tibco.neo.svar.svarmodel.impl.SvarmodelPackageImpl;

/**
 * The model of substitution variables (module properties kept in a profile) and of the bindings that
 * tie an attribute of a configuration object to one of them.
 */
public interface SvarmodelPackage extends EPackage {

	String eNAME = "svarmodel";
	String eNS_URI = "http://xsd.tns.tibco.com/neo/svar/svarmodel";
	String eNS_PREFIX = "svar";

	SvarmodelPackage eINSTANCE = SvarmodelPackageImpl.init();

	int SUBSTITUTABLE_OBJECT = 0;
	int SUBSTITUTABLE_OBJECT__SUBSTITUTION_BINDINGS = 0;
	int SUBSTITUTABLE_OBJECT_FEATURE_COUNT = 1;

	int SUBSTITUTION_BINDING = 1;
	int SUBSTITUTION_BINDING__TEMPLATE = 0;
	int SUBSTITUTION_BINDING__PROP_NAME = 1;
	int SUBSTITUTION_BINDING_FEATURE_COUNT = 2;

	int SUBSTITUTION_VARIABLE = 2;
	int SUBSTITUTION_VARIABLE__NAME = 0;
	int SUBSTITUTION_VARIABLE__TYPE = 1;
	int SUBSTITUTION_VARIABLE__DEFAULT_VALUE = 2;
	int SUBSTITUTION_VARIABLE__LOOKUP_VALUE = 3;
	int SUBSTITUTION_VARIABLE__USE_LOOKUP_VALUE = 4;
	int SUBSTITUTION_VARIABLE_FEATURE_COUNT = 5;

	int SUBSTITUTION_VARIABLES = 3;
	int SUBSTITUTION_VARIABLES__SUBSTITUTION_VARIABLES = 0;
	int SUBSTITUTION_VARIABLES_FEATURE_COUNT = 1;

	int SUBSTITUTION_DATA_TYPE = 4;

	EClass getSubstitutableObject();

	EReference getSubstitutableObject_SubstitutionBindings();

	EClass getSubstitutionBinding();

	EAttribute getSubstitutionBinding_Template();

	EAttribute getSubstitutionBinding_PropName();

	EClass getSubstitutionVariable();

	EAttribute getSubstitutionVariable_Name();

	EAttribute getSubstitutionVariable_Type();

	EAttribute getSubstitutionVariable_DefaultValue();

	EAttribute getSubstitutionVariable_LookupValue();

	EAttribute getSubstitutionVariable_UseLookupValue();

	EClass getSubstitutionVariables();

	EReference getSubstitutionVariables_SubstitutionVariables();

	EEnum getSubstitutionDataType();

	SvarmodelFactory getSvarmodelFactory();
}
