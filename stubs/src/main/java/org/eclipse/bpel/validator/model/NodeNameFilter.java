// Stand-in for the Eclipse BPEL validator (not on Maven Central): selects the nodes of the given names.
package org.eclipse.bpel.validator.model;

import java.util.Arrays;
import java.util.List;

import javax.xml.namespace.QName;

public class NodeNameFilter implements IFilter<INode> {

	private final List<QName> names;

	public NodeNameFilter(QName... names) {
		this.names = Arrays.asList(names);
	}

	@Override
	public boolean select(INode node) {
		return node != null && names.contains(node.nodeName());
	}
}
