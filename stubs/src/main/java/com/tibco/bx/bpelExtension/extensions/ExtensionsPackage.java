// Stand-in for the process engine's BPEL extension model (not rebuilt): its package, with the classes of the
// extension activities and elements that the engine's deserializers read here.
package com.tibco.bx.bpelExtension.extensions;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

import com.tibco.bx.bpelExtension.extensions.impl.ExtensionsPackageImpl;

public interface ExtensionsPackage extends EPackage {

	String eNS_URI = "http://www.tibco.com/bpel/2007/extensions";

	ExtensionsPackage eINSTANCE = ExtensionsPackageImpl.init();

	EClass getActivityExtension();

	EClass getReceiveEvent();

	EClass getProcessInfo();

	EClass getInputBindings();

	EClass getTypes();
}
