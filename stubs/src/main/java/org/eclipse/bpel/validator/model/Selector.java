// Stand-in for the Eclipse BPEL validator (not on Maven Central): selects nodes below a node by a path of steps; a
// step is a child's local name ("*" for any child) or a filter that keeps the nodes it selects.
package org.eclipse.bpel.validator.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Selector {

	@SuppressWarnings("unchecked")
	public List<INode> selectNodes(INode context, Object[] path) {
		if (context == null) {
			return new ArrayList<>();
		}
		List<INode> current = new ArrayList<>(Collections.singletonList(context));
		for (Object step : path) {
			List<INode> next = new ArrayList<>();
			if (step instanceof IFilter) {
				for (INode n : current) {
					if (((IFilter<INode>) step).select(n)) {
						next.add(n);
					}
				}
			} else {
				for (INode n : current) {
					for (INode child : n.children()) {
						if ("*".equals(step) || child.nodeName().getLocalPart().equals(step)) {
							next.add(child);
						}
					}
				}
			}
			current = next;
		}
		return current;
	}
}
