// Stand-in for the Eclipse BPEL validator (not on Maven Central): the base of an activity's rules; an activity that
// creates the instance is recorded on the process as a start activity.
package org.eclipse.bpel.validator.rules;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.bpel.validator.model.IFilter;
import org.eclipse.bpel.validator.model.INode;

public class CActivityValidator extends CValidator {

	@SuppressWarnings("unchecked")
	@Override
	public void start() {
		super.start();
		if ("yes".equals(mNode.getAttribute(AT_CREATE_INSTANCE))) {
			INode root = mNode.rootNode();
			List<INode> starts = (List<INode>) getValue(root, "start.activities", null);
			if (starts == null) {
				starts = new ArrayList<>();
				root.nodeValidator().setValue("start.activities", starts);
			}
			starts.add(mNode);
		}
	}

	public void checkInboundLinks(IFilter<INode> filter, int min, int max) {
		checkChild(filter, min, max);
	}

	public void checkOutboundLinks(IFilter<INode> filter, int min, int max) {
		checkChild(filter, min, max);
	}

	public int checkCorrelations(IFilter<INode> filter, int min, int max) {
		return checkChild(filter, min, max);
	}
}
