// Stand-in for the later GMF notation model's BasicDecorationNodeImpl: a plain node (1.0.100's model has no such class, so it is saved as a node).
package org.eclipse.gmf.runtime.notation.impl;

import org.eclipse.gmf.runtime.notation.BasicDecorationNode;

public class BasicDecorationNodeImpl extends NodeImpl implements BasicDecorationNode {

	public BasicDecorationNodeImpl() {
		super();
	}
}
