// Stand-in for the process model's module-property binding package (EMF), BwPropertyFactoryImpl: only what the project calls.
package com.tibco.bw.model.bwproperty.impl;

import com.tibco.bw.model.bwproperty.BwPropertyFactory;
import com.tibco.bw.model.bwproperty.BwPropertyPackage;
import com.tibco.bw.model.bwproperty.ModulePropertyBinding;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/** Creates the objects of the bwproperty model. */
public class BwPropertyFactoryImpl extends EFactoryImpl implements BwPropertyFactory {
	/** Returns the factory registered for the package, or a new one. */
	public static BwPropertyFactory init() {
		try {
			BwPropertyFactory theBwPropertyFactory = (BwPropertyFactory) EPackage.Registry.INSTANCE.getEFactory(BwPropertyPackage.eNS_URI);
			if (theBwPropertyFactory != null) {
				return theBwPropertyFactory;
			}
		} catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new BwPropertyFactoryImpl();
	}

	public BwPropertyFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case BwPropertyPackage.MODULE_PROPERTY_BINDING: return createModulePropertyBinding();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public ModulePropertyBinding createModulePropertyBinding() {
		ModulePropertyBindingImpl modulePropertyBinding = new ModulePropertyBindingImpl();
		return modulePropertyBinding;
	}

	public BwPropertyPackage getBwPropertyPackage() {
		return (BwPropertyPackage) getEPackage();
	}

	@Deprecated
	public static BwPropertyPackage getPackage() {
		return BwPropertyPackage.eINSTANCE;
	}
}
