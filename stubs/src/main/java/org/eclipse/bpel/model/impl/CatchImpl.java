// Stand-in for the Eclipse BPEL model (not on Maven Central): the <catch> element.
package org.eclipse.bpel.model.impl;

import org.eclipse.bpel.model.BPELPackage;
import org.eclipse.bpel.model.Catch;
import org.eclipse.emf.ecore.EClass;

public class CatchImpl extends ExtensibleElementImpl implements Catch {

	@Override
	protected EClass eStaticClass() {
		return BPELPackage.eINSTANCE.getCatch();
	}
}
