// Stand-in for the substitution-variable model of the configuration library (EMF factory): only what the project calls.
package com.tibco.neo.svar.svarmodel.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

import com.tibco.neo.svar.svarmodel.SubstitutionBinding;
import com.tibco.neo.svar.svarmodel.SubstitutionDataType;
import com.tibco.neo.svar.svarmodel.SubstitutionVariable;
import com.tibco.neo.svar.svarmodel.SubstitutionVariables;
import com.tibco.neo.svar.svarmodel.SvarmodelFactory;
import com.tibco.neo.svar.svarmodel.SvarmodelPackage;

public class SvarmodelFactoryImpl extends EFactoryImpl implements SvarmodelFactory {

	public static SvarmodelFactory init() {
		EPackage registered = EPackage.Registry.INSTANCE.getEPackage(SvarmodelPackage.eNS_URI);
		if (registered != null && registered.getEFactoryInstance() instanceof SvarmodelFactory) {
			return (SvarmodelFactory) registered.getEFactoryInstance();
		}
		return new SvarmodelFactoryImpl();
	}

	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
		case SvarmodelPackage.SUBSTITUTION_BINDING:
			return createSubstitutionBinding();
		case SvarmodelPackage.SUBSTITUTION_VARIABLE:
			return createSubstitutionVariable();
		case SvarmodelPackage.SUBSTITUTION_VARIABLES:
			return createSubstitutionVariables();
		default:
			throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public Object createFromString(EDataType eDataType, String value) {
		if (eDataType.getClassifierID() == SvarmodelPackage.SUBSTITUTION_DATA_TYPE) {
			SubstitutionDataType result = SubstitutionDataType.get(value);
			if (result == null) {
				throw new IllegalArgumentException("The value '" + value + "' is not a valid substitution type");
			}
			return result;
		}
		return super.createFromString(eDataType, value);
	}

	@Override
	public String convertToString(EDataType eDataType, Object value) {
		if (eDataType.getClassifierID() == SvarmodelPackage.SUBSTITUTION_DATA_TYPE) {
			return value == null ? null : value.toString();
		}
		return super.convertToString(eDataType, value);
	}

	@Override
	public SubstitutionBinding createSubstitutionBinding() {
		return new SubstitutionBindingImpl();
	}

	@Override
	public SubstitutionVariable createSubstitutionVariable() {
		return new SubstitutionVariableImpl();
	}

	@Override
	public SubstitutionVariables createSubstitutionVariables() {
		return new SubstitutionVariablesImpl();
	}
}
