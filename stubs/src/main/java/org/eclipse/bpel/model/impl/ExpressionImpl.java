// Stand-in for the Eclipse BPEL model (not on Maven Central): an expression element (a for-each counter value).
package org.eclipse.bpel.model.impl;

import org.eclipse.bpel.model.BPELPackage;
import org.eclipse.bpel.model.Expression;
import org.eclipse.emf.ecore.EClass;

public class ExpressionImpl extends ExtensibleElementImpl implements Expression {

	@Override
	protected EClass eStaticClass() {
		return ((BPELPackageImpl) BPELPackage.eINSTANCE).eClass("Expression");
	}
}
