// Stand-in for the Eclipse BPEL XPath function metadata (not on Maven Central): the package of its model, under
// which its adapter factory is registered.
package org.eclipse.bpel.fnmeta.model;

import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcoreFactory;

public final class FMPackage {

	public static final String eNS_URI = "http:///org/eclipse/bpel/fnmeta/model";

	public static final EPackage eINSTANCE = create();

	private FMPackage() {
	}

	private static EPackage create() {
		EPackage p = EcoreFactory.eINSTANCE.createEPackage();
		p.setName("fnmeta");
		p.setNsPrefix("fnmeta");
		p.setNsURI(eNS_URI);
		return p;
	}
}
