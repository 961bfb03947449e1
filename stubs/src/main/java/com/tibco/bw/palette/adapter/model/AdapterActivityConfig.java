// Stand-in for the adapter palette's model (the palette that the adapter-to-plug-in refactorings
// replace is not in this source): the configuration of an adapter activity, as a process file's
// BWActivity holds it, with the values that the refactorings read (the adapter's service file and
// service name, a request-response service's operation and output element). Its package is registered when the class is loaded.
package com.tibco.bw.palette.adapter.model;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

public class AdapterActivityConfig extends DynamicEObjectImpl {

	public static final String NS_URI = "http://ns.tibco.com/bw/palette/adapter";

	public static final EPackage PACKAGE = createPackage();

	public AdapterActivityConfig(EClass eClass) {
		super(eClass);
	}

	private static EPackage createPackage() {
		EPackage p = EcoreFactory.eINSTANCE.createEPackage();
		p.setName("adapter");
		p.setNsPrefix("adapter");
		p.setNsURI(NS_URI);
		p.setEFactoryInstance(new EFactoryImpl() {
			@Override
			public EObject create(EClass eClass) {
				return new AdapterActivityConfig(eClass);
			}
		});
		EClass c = EcoreFactory.eINSTANCE.createEClass();
		c.setName("AdapterActivity");
		for (String name : new String[] { "adapterService", "serviceName", "operation", "outputXsdElement" }) {
			EAttribute a = EcoreFactory.eINSTANCE.createEAttribute();
			a.setName(name);
			a.setEType(EcorePackage.Literals.ESTRING);
			c.getEStructuralFeatures().add(a);
		}
		p.getEClassifiers().add(c);
		EPackage.Registry.INSTANCE.put(NS_URI, p);
		return p;
	}

	/** The adapter's service: its configuration file, '#', the service's name. */
	public String getAdapterService() {
		return (String) eGet(eClass().getEStructuralFeature("adapterService"));
	}

	public String getServiceName() {
		return (String) eGet(eClass().getEStructuralFeature("serviceName"));
	}

	/** The operation of a request-response service. */
	public String getOperation() {
		return (String) eGet(eClass().getEStructuralFeature("operation"));
	}

	/** The element of a request-response service's output. */
	public String getOutputXsdElement() {
		return (String) eGet(eClass().getEStructuralFeature("outputXsdElement"));
	}
}
