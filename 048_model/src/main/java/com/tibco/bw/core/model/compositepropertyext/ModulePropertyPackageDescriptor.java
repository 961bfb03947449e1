/*
 * Registers a package descriptor under the SCA composite namespace URI. The package stays
 * CompositePackage.eINSTANCE, but the registry then hands out BWModulePropertyFactoryImpl for that
 * namespace.
 */
package com.tibco.bw.core.model.compositepropertyext;

import com.tibco.amf.sca.model.composite.CompositePackage;

import org.eclipse.emf.ecore.EFactory;
import org.eclipse.emf.ecore.EPackage;

public class ModulePropertyPackageDescriptor implements EPackage.Descriptor {

	protected BWModulePropertyFactoryImpl modulePropertyFactory;
	
    public static void register() {
        EFactory factory = EPackage.Registry.INSTANCE.getEFactory("http://www.osoa.org/xmlns/sca/1.0");
        // Repeated calls keep the existing registration, because the registry already yields this
        // factory once the descriptor is in place.
        if(!(factory instanceof BWModulePropertyFactoryImpl)){
        	EPackage.Registry.INSTANCE.put("http://www.osoa.org/xmlns/sca/1.0",
    	    		new ModulePropertyPackageDescriptor());        	
        }
    }

	public EPackage getEPackage() {
		return CompositePackage.eINSTANCE;
	}
	
	 public EFactory getEFactory() 
	 {
		 // The factory is created on first use and reused, so later calls get the same instance.
		 if(modulePropertyFactory == null)
			 modulePropertyFactory = new BWModulePropertyFactoryImpl();
		 
		 return modulePropertyFactory;
	 }
	    
}
