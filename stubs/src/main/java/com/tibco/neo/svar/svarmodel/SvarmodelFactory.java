// Stand-in for the substitution-variable model of the configuration library (EMF factory): only what the project calls.
package com.tibco.neo.svar.svarmodel;

import org.eclipse.emf.ecore.EFactory;

import com.tibco.neo.svar.svarmodel.impl.SvarmodelFactoryImpl;

/** Creates the objects of the {@link SvarmodelPackage}. */
public interface SvarmodelFactory extends EFactory {

	SvarmodelFactory eINSTANCE = SvarmodelFactoryImpl.init();

	SubstitutionBinding createSubstitutionBinding();

	SubstitutionVariable createSubstitutionVariable();

	SubstitutionVariables createSubstitutionVariables();
}
