/*
 * Validates an invoke activity. checkChildren runs the inbound link check and then the timeout
 * check. rule_CheckCriticalSection looks at an invoke inside a group whose group attribute is
 * critical. It reports an error when the private subprocess the invoke calls, or any private
 * subprocess reached from it, contains a checkpoint activity. The walk resolves statically wired
 * process names through the root node's resolver and shares one visited list across the recursion.
 * That list both ends cycles and records where the checkpoint was found.
 */
package com.tibco.bw.core.validation.bpel.activity;

import com.tibco.bw.core.validation.process.extension.BWModuleQuery;
import com.tibco.bw.core.validation.resources.ResourcesMessageBundle;
import com.tibco.bw.core.validation.utils.BWCoreValidationHelper;
import com.tibco.bw.validation.plugin.ReferencedResourceResolver;
import com.tibco.bx.bpelExtension.extensions.ExtActivity;
import com.tibco.bx.bpelExtension.extensions.ReferenceWire;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.Invoke;
import org.eclipse.bpel.model.PartnerLink;
import org.eclipse.bpel.model.Process;
import org.eclipse.bpel.validator.helpers.ModelQueryImpl;
import org.eclipse.bpel.validator.model.ARule;
import org.eclipse.bpel.validator.model.IConstants;
import org.eclipse.bpel.validator.model.IFilter;
import org.eclipse.bpel.validator.model.INode;
import org.eclipse.bpel.validator.model.IProblem;
import org.eclipse.bpel.validator.model.NodeNameFilter;
import org.eclipse.bpel.validator.rules.CActivityValidator;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EObject;

public class InvokeValidator extends CActivityValidator {

	@Override
	public void checkChildren()
	{
		
		// The two checks are independent: each creates its own problem and neither reads the
		// other's result.
		checkInboundLinks(new NodeNameFilter(IConstants.ND_TARGETS), 1, 1);
		checkValidTimeoutField();
		
		
	}
	
	@Override
	public void checkInboundLinks(IFilter<INode> filter, int min, int max) {
		int count = 0;
		
		for (INode n : fChildren) {
			if (filter.select(n)) {

				if (! n.children().isEmpty()) {
					count++;
				}
			}
		}

		// When no targets container has children and isAllowed rejects the position, an error is
		// raised with the activity and process names. No group exemption applies here.
		if (count < min)
		{
			if ( ! com.tibco.bw.core.validation.bpel.activity.BPELHelperUtil.isAllowed(mNode, mSelector) )
			{

					IProblem problem = createError();
					LocalizedMessage lmsg = new LocalizedMessage(
							ResourcesMessageBundle.BW_VALIDATION_BW_ACTIVITY_NO_INPUT_TRANSITION_CONFIG_ERROR,
							new String[]{mNode.getAttribute(AT_NAME), mNode.rootNode().getAttribute(AT_NAME)});

		      problem.setAttribute("message.id", BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()));
		      problem.setAttribute("message", lmsg.getLocalizedMessageWithoutErrorCode());
			}
		}
	}
	
	public void checkValidTimeoutField() {
		// The node is adapted to its Invoke model object so that the raw tibex:timeout attribute
		// can be read from its element.
		Invoke invokeModel = (Invoke) BWModuleQuery.getModelQuery().adapt(mNode, EObject.class, 0);
		
		
		String timeoutVariableName = invokeModel.getElement().getAttribute("tibex:timeout");
		Process processModel = (Process)ModelQueryImpl.getModelQuery().adapt(mNode.rootNode(), EObject.class, 0);
		// An integer literal such as 30 is accepted as it is. A value such as TimeoutProp must
		// name a process property, or an error is raised. An absent or empty attribute skips the
		// check.
		if(timeoutVariableName!=null && !timeoutVariableName.isEmpty() && !isInteger(timeoutVariableName))
		{
			if(BWCoreValidationHelper.getProcessProperty(processModel, timeoutVariableName)==null)
			{
				
				IProblem problem = createError();
				LocalizedMessage lmsg = new LocalizedMessage(
						ResourcesMessageBundle.BW_VALIDATION_BW_ACTIVITY_INVOKE_TIMEOUT_INCOMPATIBLE_ERROR,
						new String[]{mNode.getAttribute(AT_NAME), mNode.rootNode().getAttribute(AT_NAME)});

	      problem.setAttribute("message.id", BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()));
	      problem.setAttribute("message", lmsg.getLocalizedMessageWithoutErrorCode());
				return;
				
			}
		}
	}
	
	
	/**
	 * This checks that subprocess and its subprocesses invoked from within critical section do not
	 * contain checkpoint
	 */
	
	@ARule(date = "03/24/2014", desc = "Ensure that if Invoke is a subprocess call in Critical Section Group, subprocess and its subprocesses do not contain CheckPoint activity", author = "developer@validator.example")
	public void rule_CheckCriticalSection() {
		
		Invoke invokeModel = (Invoke) BWModuleQuery.getModelQuery().adapt(mNode, EObject.class, 0);
		
		// Only invokes inside an enclosing group are checked, and only when that group's group
		// extension attribute equals critical.
		Activity groupActivity = BWCoreValidationHelper.getEnclosingGroup(invokeModel);
		
		if (groupActivity == null) {
			return;
		}
		String groupType = BWCoreValidationHelper.getExtensionAttribute(groupActivity, "group");
		
		if (groupType == null || !"critical".equals(groupType)) //$NON-NLS-1$
		{
			return;
		}
		
		//get subprocess
		PartnerLink pl = invokeModel.getPartnerLink(); 
		
		// Only private partner links are followed to a subprocess; any other partner link ends the
		// rule.
		if (pl == null || !BWCoreValidationHelper.isPartnerLinkPrivate(pl)) {
			return;
		}
		
		ReferenceWire wire = null;
		
		// The first ReferenceWire among the extensibility elements picks the target. A dynamic
		// wire, or a wire without a process name, cannot be resolved ahead of time, so the rule
		// stops there.
		for (Object e : pl.getExtensibilityElements()) {
			if (e instanceof ReferenceWire) {
				wire = (ReferenceWire) e;
				break;
			}
		}

		if (wire == null || wire.isDynamic() || wire.getProcessName() == null 
		    || wire.getProcessName().isEmpty()) {
			return;
		}
			
		 // isValidSubprocess fills this list, and it is read after the walk to name the process
		 // that holds the checkpoint.
		 List<Process> visitedProcesses = new LinkedList<Process>();
		 ReferencedResourceResolver resolver = BWCoreValidationHelper.getResolver(mNode.rootNode());
		 if(resolver==null)
			 return;
		 
		 Process subProcess = (Process) resolver.resolveProcessModel(wire.getProcessName());
		 if(subProcess==null)
			 return;
		 
		  // On failure, the last process in the visited list is the one whose scan found the
		  // checkpoint. false is returned right after that process is added and before any other
		  // process is added. For example, if A references B and then C, and only C holds a
		  // checkpoint, the list ends A, B, C and C is named.
		  boolean isValid = isValidSubprocess(subProcess, visitedProcesses);
		  if (!isValid) {
			  IProblem problem = createError(mNode);
			  LocalizedMessage lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_SUBPROCESS_INVOCATION_FROM_CRITICAL_SECTION_WITH_CHECKPOINT_CONFIG_ERROR,
					  new String[]{groupActivity.getName(), mNode.rootNode().getAttribute(AT_NAME),
					  visitedProcesses.get(visitedProcesses.size()-1).getName(), mNode.getAttribute(AT_NAME)});
	      
	      problem.setAttribute("message", lmsg.getLocalizedMessageWithoutErrorCode());
	      problem.setAttribute("message.id", BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()));
	      // The problem is created on the invoke node, but its location attribute points at the
	      // critical group.
	      problem.setAttribute("location", BWCoreValidationHelper.getLocationWithinModel(groupActivity));
		  }
		 
	}
	
	// Verify subprocess does not contain any checkpoint / subprocess contains any checkpoint
	private boolean isValidSubprocess(Process subProcess, List<Process> visitedProcesses) {
		
		// A process already in the list returns true, which ends cycles. Its real result comes
		// from the call that first added it.
		if (visitedProcesses.contains(subProcess)) {
			return true; 
		}
		
		visitedProcesses.add(subProcess);
		
		// Every object contained in the process model is scanned. Any extension activity of type
		// bw.internal.checkpoint makes the process invalid.
		for (TreeIterator iterator = subProcess.eAllContents(); iterator.hasNext();) {
		    EObject obj = (EObject) iterator.next();
		    if (obj instanceof  ExtActivity) {
		    	ExtActivity activity = (ExtActivity) obj;
		    	if ("bw.internal.checkpoint".equals(activity.getType())) { //$NON-NLS-1$
		    		return false;
		    	}
		    }
		}

		// Looking for partnerlinks which are references
		List<PartnerLink> references = BWCoreValidationHelper.getReferencePartnerLinks(subProcess);
		Iterator<PartnerLink> itrReferences = references.iterator();
		// The resolver comes from the invoking process's root node. When it is null, references
		// are skipped and the process counts as valid.
		ReferencedResourceResolver resolver = BWCoreValidationHelper.getResolver(mNode.rootNode());
		while(itrReferences.hasNext()){
			Process process = null;
			PartnerLink partnerLink = itrReferences.next();
			boolean isLinkPrivate = BWCoreValidationHelper.isPartnerLinkPrivate(partnerLink);
			if(isLinkPrivate){
				 ReferenceWire wire =null;
					for (Object e : partnerLink.getExtensibilityElements()) {
						if (e instanceof ReferenceWire) {
							wire = (ReferenceWire) e;
							break;
						}
					}
					// Dynamic or unnamed wires are skipped rather than failed, as in the rule
					// method.
					if(wire==null || wire.isDynamic() || wire.getProcessName() == null 
							    || wire.getProcessName().isEmpty()) {
								continue;
							}
					// resolve subprocess and if it has any checkpoint, return false
					if(resolver!=null){
						process = (Process) resolver.resolveProcessModel(wire.getProcessName());
						if(process!=null){
							// The walk stops at the first failing reference, which leaves the
							// failing process last in the visited list.
							if(isValidSubprocess(process, visitedProcesses) == false){
								return false;
							}
						}
						
					}
					
				}
				
			  
		}
		// The process is valid when it has no checkpoint and no failing private reference.
		// Unresolvable references are ignored.
		return true;		
	}
	
	private boolean isInteger(String str) {
	    try {
	        // Any string that parseInt rejects is treated as a property name. This includes values
	        // beyond int range such as 3000000000.
	        Integer.parseInt(str);
	    } catch(NumberFormatException e) {
	        return false;
	    }
	    // only got here if we didn't return false
	    return true;
	}
}
