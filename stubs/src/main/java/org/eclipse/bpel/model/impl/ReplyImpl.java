// Stand-in for the Eclipse BPEL model (not on Maven Central): the <reply> element.
package org.eclipse.bpel.model.impl;

import org.eclipse.bpel.model.BPELPackage;
import org.eclipse.bpel.model.Reply;
import org.eclipse.emf.ecore.EClass;

public class ReplyImpl extends ExtensibleElementImpl implements Reply {

	@Override
	protected EClass eStaticClass() {
		return BPELPackage.eINSTANCE.getReply();
	}
}
