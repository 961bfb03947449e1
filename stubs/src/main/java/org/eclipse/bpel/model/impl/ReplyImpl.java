// Stand-in for the Eclipse BPEL model (not on Maven Central): the <reply> element.
package org.eclipse.bpel.model.impl;

import org.eclipse.bpel.model.BPELPackage;
import org.eclipse.bpel.model.Reply;
import org.eclipse.bpel.model.Variable;
import org.eclipse.emf.ecore.EClass;

public class ReplyImpl extends ExtensibleElementImpl implements Reply {

	/** The variable that setVariable was given; a reply read from a file finds the one of its name. */
	private Variable variable;

	@Override
	public Variable getVariable() {
		return variable != null ? variable : Reply.super.getVariable();
	}

	@Override
	public void setVariable(Variable value) {
		variable = value;
		Reply.super.setVariable(value);
	}

	@Override
	protected EClass eStaticClass() {
		return BPELPackage.eINSTANCE.getReply();
	}
}
