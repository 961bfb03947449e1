/*
 * Validates an onEvent handler. It first rejects any onEvent in a stateless process. Only when the
 * process is not stateless does it require a correlations container that has children. Once that
 * minimum is met, it defers to the inherited checkChild. Both checks report localized errors with
 * derived error codes.
 */
package com.tibco.bw.core.validation.bpel.activity;

import com.tibco.bw.core.validation.process.extension.BWModuleQuery;
import com.tibco.bw.core.validation.resources.ResourcesMessageBundle;
import com.tibco.bw.core.validation.utils.BWCoreValidationHelper;
import com.tibco.neo.localized.LocalizedMessage;

import org.eclipse.bpel.validator.model.IConstants;
import org.eclipse.bpel.validator.model.IFilter;
import org.eclipse.bpel.validator.model.INode;
import org.eclipse.bpel.validator.model.IProblem;
import org.eclipse.bpel.validator.model.NodeNameFilter;
import org.eclipse.bpel.validator.rules.CActivityValidator;
import org.eclipse.emf.ecore.EObject;

public class OnEventValidator extends CActivityValidator {

	public static IFilter<INode> PARENTS = new NodeNameFilter(ND_EVENT_HANDLERS);
	
	@Override
	public void checkChildren()
	{
		boolean isValidActivity = checkIfValidOnEventActivity();
		if(isValidActivity)
			checkCorrelations(new NodeNameFilter(IConstants.ND_CORRELATIONS), 1, 1);
	}
	
	public boolean checkIfValidOnEventActivity()
	{
		// The root node is adapted to its model object. If that object is not a Process, the
		// stateless test is skipped and the activity counts as valid.
		EObject object = BWModuleQuery.getModelQuery().adapt(mNode.rootNode(), EObject.class, 0);

		if(object instanceof org.eclipse.bpel.model.Process)
		{
			if (BWCoreValidationHelper.isProcessStateless((org.eclipse.bpel.model.Process)object))
			{

				IProblem problem = createError();
	      LocalizedMessage lmsg = new LocalizedMessage(
	      		ResourcesMessageBundle.BW_VALIDATION_STATELESS_PROCESS_ONEVENT_CONFIG_ERROR,
		      new String[]{mNode.rootNode().getAttribute(AT_NAME), mNode.getAttribute(AT_NAME)});
	  
	      problem.setAttribute("message.id", BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()));
	      problem.setAttribute("message", lmsg.getLocalizedMessageWithoutErrorCode());
	      
	      return false;
		}
		}
		
		return true;
	}
	@Override
	public int checkCorrelations(IFilter<INode> filter, int min, int max)
	{
		int count = 0;
		
		for (INode n : fChildren) {
			if (filter.select(n)) {

				if (! n.children().isEmpty()) {
					count++;
				}
			}
		}

		// With min 1, correlations that are missing or empty give count 0 and an error. Returning
		// 0 here skips the inherited check.
		if (count < min)
		{
			IProblem problem = createError();
      LocalizedMessage lmsg = new LocalizedMessage(
      		ResourcesMessageBundle.BW_VALIDATION_ACTIVITY_CONVERSATION_CONFIG_ERROR,
	      new String[]{"OnEvent", mNode.rootNode().getAttribute(AT_NAME)});
  
      problem.setAttribute("message.id", BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()));
      problem.setAttribute("message", lmsg.getLocalizedMessageWithoutErrorCode());
      
      // Besides the message, the problem carries a resolution text for the user.
      problem.setAttribute("fixMessage", ResourcesMessageBundle.BW_VALIDATION_ACTIVITY_CONVERSATION_CONFIG_ERROR_RESOULUTION.format());
	      return count;
		}
		
		// Do standard super-call.
		return super.checkChild(filter, min, max);
	}

	
}
