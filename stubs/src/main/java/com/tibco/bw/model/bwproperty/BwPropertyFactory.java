// Stand-in for the factory of the process model's module-property binding package: only what the project calls.
package com.tibco.bw.model.bwproperty;

import com.tibco.bw.model.bwproperty.impl.BwPropertyFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface BwPropertyFactory extends EFactory {
	BwPropertyFactory eINSTANCE = BwPropertyFactoryImpl.init();

	ModulePropertyBinding createModulePropertyBinding();

	BwPropertyPackage getBwPropertyPackage();
}
