package com.tibco.bw.core.validation.bpel.activity;

import com.tibco.bw.core.validation.resources.ResourcesMessageBundle;
import com.tibco.bw.core.validation.utils.BWCoreValidationHelper;
import com.tibco.neo.localized.LocalizedMessage;

import org.eclipse.bpel.validator.model.IConstants;
import org.eclipse.bpel.validator.model.IFilter;
import org.eclipse.bpel.validator.model.INode;
import org.eclipse.bpel.validator.model.IProblem;
import org.eclipse.bpel.validator.model.NodeNameFilter;
import org.eclipse.bpel.validator.rules.CActivityValidator;

/**
 * Validator for the Reply activity.
 */
public class ReplyValidator extends CActivityValidator {

	@Override
	public void checkChildren() {
		// Requires at least one input transition unless BPELHelperUtil.isAllowed exempts this
		// node.
		checkInboundLinks(new NodeNameFilter(IConstants.ND_TARGETS),1, 1);
	}

	/**
	 * Reports an error when there are fewer than min input transitions,
	 * unless the node is allowed to have none.
	 * @param min
	 * @param max
	 */
	public void checkInboundLinks(IFilter<INode> filter, int min, int max) {
		int count = 0;
		for (INode n : fChildren) {
			if (filter.select(n) && !n.children().isEmpty()) {
				count++;
			}
		}
		// Empty targets elements are not counted, so a Reply whose only targets element is empty
		// still gets this error unless the node is exempt.
		if (count < min && !BPELHelperUtil.isAllowed(mNode, mSelector)) {
			IProblem problem = createError();
			// Create a MessageBundle
			LocalizedMessage lmsg =
				new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_BW_ACTIVITY_NO_INPUT_TRANSITION_CONFIG_ERROR,
					new String[]{mNode.getAttribute(AT_NAME), mNode.rootNode().getAttribute(AT_NAME)});
			// Set the attributes.  
			problem.setAttribute("message.id", BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()));
			problem.setAttribute("message", lmsg.getLocalizedMessageWithoutErrorCode());
			return;
		}
	}

}
