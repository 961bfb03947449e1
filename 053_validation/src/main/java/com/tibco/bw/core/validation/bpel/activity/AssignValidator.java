/*
 * Checks an assign activity's incoming links. checkChildren asks for one targets container, and
 * checkInboundLinks counts only the targets containers that have children. When that count is
 * below the minimum, an error is raised. No error is raised when BPELHelperUtil.isAllowed accepts
 * the missing link from the activity's position. No error is raised either when the node carries a
 * group attribute.
 */
package com.tibco.bw.core.validation.bpel.activity;

import com.tibco.bw.core.validation.resources.ResourcesMessageBundle;
import com.tibco.bw.core.validation.utils.BWConstants;
import com.tibco.bw.core.validation.utils.BWCoreValidationHelper;
import com.tibco.neo.localized.LocalizedMessage;

import org.eclipse.bpel.validator.model.IConstants;
import org.eclipse.bpel.validator.model.IFilter;
import org.eclipse.bpel.validator.model.INode;
import org.eclipse.bpel.validator.model.IProblem;
import org.eclipse.bpel.validator.model.NodeNameFilter;
import org.eclipse.bpel.validator.rules.CActivityValidator;

public class AssignValidator extends CActivityValidator {

	@Override
	public void checkChildren()
	{
		checkInboundLinks(new NodeNameFilter(IConstants.ND_TARGETS), 1, 1);
	}
	
	@Override
	public void checkInboundLinks(IFilter<INode> filter, int min, int max) {
		// Only targets containers with at least one child are counted, so an empty targets element
		// counts as zero. With min 1, one empty targets element gives count 0 and the code goes on
		// to the position and group tests.
		int count = 0;
		
		for (INode n : fChildren) {
			if (filter.select(n)) {

				if (! n.children().isEmpty()) {
			    count++;
				}
			}
		}

		if (count < min)
		{
			if ( ! com.tibco.bw.core.validation.bpel.activity.BPELHelperUtil.isAllowed(mNode, mSelector) )
			{
				if (mNode.getAttribute(BWConstants.AT_GROUP) == null) {
					IProblem problem = createError();
		      LocalizedMessage lmsg = new LocalizedMessage(
		      		ResourcesMessageBundle.BW_VALIDATION_BW_ACTIVITY_NO_INPUT_TRANSITION_CONFIG_ERROR,
			      new String[]{mNode.getAttribute(AT_NAME), mNode.rootNode().getAttribute(AT_NAME)});
		  
		      problem.setAttribute("message.id", BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()));
		      problem.setAttribute("message", lmsg.getLocalizedMessageWithoutErrorCode());
				}
			}
		}
	}
}
