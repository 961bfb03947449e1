// Stand-in for the Eclipse BPEL XPath function metadata (not on Maven Central): reads .fnmeta files as XMI.
package org.eclipse.bpel.fnmeta.model.util;

import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;

public class FMResourceFactoryImpl extends XMIResourceFactoryImpl {
}
