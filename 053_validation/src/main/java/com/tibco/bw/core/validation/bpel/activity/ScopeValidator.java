/*
 * Validates a BPEL scope that stands for a group activity and records errors and warnings as
 * problems on the current validator node. validateGroupConfiguration is the rule entry point. It
 * checks scope variables for duplicate names, then reads the group attribute and, for any real
 * group type, checks inbound links before passing control to one per-type check. The five loop
 * checks (iterate, foreach, while, repeat-until, repeat-on-error) all call validateCounterName,
 * which walks outward through enclosing groups looking for a reused counter name; most of them
 * also call validateXpathExpression, which passes an expression to a resolver and reports the
 * resolver's first error. Expression text comes from DesignExpression extension elements first and
 * falls back to the standard BPEL model fields.
 */
package com.tibco.bw.core.validation.bpel.activity;

import com.tibco.bw.core.validation.process.extension.BWModuleQuery;
import com.tibco.bw.core.validation.resources.ResourcesMessageBundle;
import com.tibco.bw.core.validation.utils.BWConstants;
import com.tibco.bw.core.validation.utils.BWCoreValidationHelper;
import com.tibco.bw.core.validation.utils.BWScopeValidationHelper;
import com.tibco.bw.validation.plugin.ReferencedResourceResolver;
import com.tibco.bx.bpelExtension.extensions.CriticalSection;
import com.tibco.bx.bpelExtension.extensions.DesignExpression;
import com.tibco.neo.localized.LocalizedMessage;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.Condition;
import org.eclipse.bpel.model.Expression;
import org.eclipse.bpel.model.ExtensibleElement;
import org.eclipse.bpel.model.ForEach;
import org.eclipse.bpel.model.If;
import org.eclipse.bpel.model.RepeatUntil;
import org.eclipse.bpel.model.Scope;
import org.eclipse.bpel.model.Sequence;
import org.eclipse.bpel.model.Variable;
import org.eclipse.bpel.model.Variables;
import org.eclipse.bpel.model.While;
import org.eclipse.bpel.validator.model.ARule;
import org.eclipse.bpel.validator.model.INode;
import org.eclipse.bpel.validator.model.IProblem;
import org.eclipse.bpel.validator.rules.CActivityValidator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDSchemaContent;
import org.w3c.dom.Element;

/**
 * <p>
 * The Class ScopeValidator.
 * </p>
 * 
 *
 */
public class ScopeValidator extends CActivityValidator
{	
	/**
	 * <p>
	 * Validate Group Configuration
	 * </p>
	 * 
	 * Validation Steps:
	 * Check if the Group is valid
	 * If Group is Critical, validate Critical Section configuration
	 * If Group is Repeat-Until, validate Repeat-Until Configuration
	 * If Group is Repeat-On-Error, validate Repeat-On-Error Configuration
	 * If Group is While, validate While Configuration
	 * If Group is ForEach, validate ForEach Configuration
	 * If Group is Iterate, validate Iterate Configuration
	 *
	 *    messageId = 1005
	 * 
	 */
	@ARule ( sa=1005, desc = "Validate Group Configuration", author = "developer@company.example", date = "10/02/2013")
	public void validateGroupConfiguration()
	{
		// Group type as stored on the node; null, empty or "none" means a plain scope with no
		// group behaviour.
		String groupType = getAttribute(mNode, BWConstants.AT_GROUP, 1, null, false);	
		
		// The EMF Scope behind the validator node; it may be null, and each later step guards
		// against that.
		Scope scopeModel = (Scope) BWModuleQuery.getModelQuery().adapt(mNode, EObject.class, 0);
		// Runs before the group-type return so that plain scopes are also checked for duplicate
		// variable names; the callee returns at once for a null model.
		validateVariableConfiguration(scopeModel);
		// Plain scopes stop here, so link and loop checks apply only to groups.
		if(groupType == null || groupType.isEmpty() || "none".equals(groupType))	return;
		
		if (scopeModel == null) return;
		
		// Every group type gets the inbound-link check before its own configuration is examined.
		checkInboundLinks(scopeModel);
		
		// Exact, case-sensitive match on the group type; an unrecognised value gets the
		// inbound-link check and nothing else.
		if ("critical".equals(groupType))
			validateCriticalSectionConfiguration();
		else if ("repeatUntil".equals(groupType))
			validateRepeatUntilConfiguration(scopeModel);
		else if ("repeatOnError".equals(groupType))
			validateRepeatOnErrorConfiguration(scopeModel);
		else if ("while".equals(groupType))
			validateWhileConfiguration(scopeModel);
		else if ("foreach".equals(groupType))
			validateForEachConfiguration();
		else if ("iterate".equals(groupType))
			validateIterateConfiguration();
		
	}
	
	/**
	 * private method to validate Iterate Configuration
	 * 
	 */
	private void validateIterateConfiguration() 
	{
		// getNode looks for a direct forEach child first and then inside the first sequence child.
		INode foreachNode = getNode(ND_FOR_EACH);
		if (foreachNode != null) 
		{
			ForEach forEachModel = (ForEach) BWModuleQuery.getModelQuery().adapt(foreachNode, EObject.class, 0);
			if (forEachModel == null) 
				return;
			
			// The enclosing group of the forEach is cast to Scope; it is used for counter clashes,
			// error locations and the resource comparison.
			Scope parentScope = (Scope) BWCoreValidationHelper.getEnclosingGroup(forEachModel);
			
			// The variable-list expression is validated only when the counter name is set and is
			// not reused by an outer loop.
			if (validateCounterName(forEachModel.getCounterName() != null ? forEachModel.getCounterName().getName() : null, parentScope))
			{
				// For a ForEach only a DesignExpression supplies text, because
				// getConditionExpression has no model fallback for this type; with no
				// DesignExpression an empty string is validated.
				String condition = getConditionExpression(forEachModel);
				// The result type "element*" asks the resolver for an expression that yields a
				// sequence of elements to iterate over.
				validateXpathExpression(condition, "element*", parentScope, "Variable List");
			}
			
			// The inner scope under the forEach holds the iteration variable.
			INode innerScopeNode = foreachNode.getNode(ND_SCOPE);
			if (innerScopeNode != null) 
			{
				Scope innerScopeModel = (Scope) BWModuleQuery.getModelQuery().adapt(innerScopeNode, EObject.class, 0);
				if (innerScopeModel != null) 
				{
					Variables variables = innerScopeModel.getVariables();
					if (variables != null && variables.getChildren() != null && !variables.getChildren().isEmpty()) 
					{
						// The first declared variable of the inner scope is taken as the iteration
						// element variable.
						Variable iterationElementVariable = variables.getChildren().get(0);	
						
						XSDElementDeclaration iterationElement = iterationElementVariable.getXSDElement();
						
						// the iterate variable should be in the same resource of the group, otherwise skip
						if (iterationElement != null && !isSameResource(iterationElement, parentScope)) 
						{
							// This early return also skips validateLoopScopeIntegrity at the end
							// of the method.
							return;
						}
						
						if (iterationElement != null && iterationElement.getSchema() != null) 
						{
							// Only the top-level contents of the element's own schema are scanned:
							// imports and element declarations.
							for (XSDSchemaContent schemaContent : iterationElement.getSchema().getContents()) 
							{
								if (schemaContent instanceof XSDImport) 
								{
									XSDImport xsdImport = (XSDImport) schemaContent;								
									String ns = xsdImport.getNamespace();
									// Matches when both namespaces are the same reference or equal
									// strings, so a null import namespace matches a null target
									// namespace.
									if (ns == iterationElement.getTargetNamespace() || (ns != null && ns.equals(iterationElement.getTargetNamespace())))
									{
										// createError returns a problem that is then filled with a
										// message id, the text and a model location; the same
										// pattern recurs in every check.
										IProblem problem = createError();
										LocalizedMessage lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_GROUP_ITERATION_VARIABLE_SCHEMA_IMPORT_ERROR, new String[] { mNode.getAttribute(AT_NAME), mNode.rootNode().getAttribute(AT_NAME) });
										problem.setAttribute("message.id", BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()));
										problem.setAttribute("message", lmsg.getLocalizedMessageWithoutErrorCode());
										problem.setAttribute("location",BWCoreValidationHelper.getLocationWithinModel(parentScope));									
									}																
								} 
								else if (schemaContent instanceof XSDElementDeclaration) 
								{
									XSDElementDeclaration xsdElement = (XSDElementDeclaration) schemaContent;							
									String tns = xsdElement.getTargetNamespace();
									// Each top-level element declared without a target namespace
									// produces a separate error.
									if (tns == null || tns.isEmpty()) 
									{
										IProblem problem = createError();
										LocalizedMessage lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_BW_SCHEMA_NAMESPACE_NOT_DEFINED_ERROR, new String[] { mNode.rootNode().getAttribute(AT_NAME), mNode.getAttribute(AT_NAME) });
										problem.setAttribute("message.id", BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()));
										problem.setAttribute("message", lmsg.getLocalizedMessageWithoutErrorCode());
										problem.setAttribute("location",BWCoreValidationHelper.getLocationWithinModel(parentScope));	
									}	
								}
							}
						}
					}
				}
			}
			// Reached only when the inner scope checks did not return early.
			validateLoopScopeIntegrity(parentScope);
		}
	}

	/**
	 * Validate variable configuration.
	 * 
	 * @param scopeModel the scope model
	 */
	private void validateVariableConfiguration(Scope scopeModel) 
	{
		// Nothing to check when there is no model or no variables element.
		if (scopeModel == null || scopeModel.getVariables() == null)
			return;
		
		List<Variable> varList = scopeModel.getVariables().getChildren();
		if(varList != null && !varList.isEmpty())
		{
			Iterator<Variable> itr = varList.iterator();
			// Names seen so far, in declaration order; the contains lookup is linear, so the whole
			// check is quadratic in the number of variables.
			List<String> varNames = new ArrayList<>();
			while(itr.hasNext())
			{
				Variable scopeVar = itr.next();
				//check if we have duplicate variables
				if(varNames.contains(scopeVar.getName()))
				{
					IProblem problem = createError();
					LocalizedMessage lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_SCOPE_VARIABLE_DUPLICATION_ERROR, new String[] { scopeVar.getName(),mNode.getAttribute(AT_NAME),mNode.rootNode().getAttribute(AT_NAME) });
					problem.setAttribute("message.id", BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()));
					problem.setAttribute("message", lmsg.getLocalizedMessageWithoutErrorCode());
					// The location is the scope's container rather than the scope itself.
					problem.setAttribute("location", BWCoreValidationHelper.getLocationWithinModel(scopeModel.eContainer()));
				}
				// Added even when already present, so every later repeat is reported as well.
				varNames.add(scopeVar.getName());
			}
		}
	}

	/**
	 * private method to validate For Each Configuration
	 *
	 */
	private void validateForEachConfiguration()
	{
		// These flags record whether each counter bound parsed as a plain number, which decides
		// whether the numeric comparison below can run.
		boolean isStartCounterNum = false;
		boolean isFinalCounterNum = false;
	
		INode foreachNode = getNode(ND_FOR_EACH);
		if (foreachNode == null) return;
	
		ForEach forEachModel = (ForEach) BWModuleQuery.getModelQuery().adapt(foreachNode, EObject.class, 0);
		// A missing counter name returns here without a problem, whereas the iterate path reports
		// it through validateCounterName.
		if (forEachModel == null || forEachModel.getCounterName() == null) return;
		
		// The forEach's container is passed as the activity; validateCounterName resolves its
		// starting container only for Scope and Sequence.
		boolean foundError = !validateCounterName(forEachModel.getCounterName().getName(), (Activity) forEachModel.eContainer());
		// On a counter-name error the bounds and the loop-scope integrity are not checked.
		if (foundError) return;
	
		double startCounter = 0.0;
		// Reads the DesignExpression named "start", else the model's start expression; null
		// becomes "", which fails parseDouble and is then sent to XPath validation.
		String startCounterValue = (String) getStartCounterValue(forEachModel);
		if (startCounterValue == null)
			startCounterValue = "";
		try{
			// A literal such as "1" parses to 1.0; an expression such as "count($x)" throws and is
			// treated as XPath.
			startCounter = Double.parseDouble(startCounterValue);
			isStartCounterNum = true;
		} catch (NumberFormatException e) {
			// A non-literal start value must evaluate to an integer.
			validateXpathExpression(startCounterValue, "integer", forEachModel, "Start Counter Value");
		}
	
		double finalCounter = 0.0;
		String finalCounterValue = (String) getFinalCounterValue(forEachModel);
		if (finalCounterValue == null)
			finalCounterValue = "";
		try{
			finalCounter = Double.parseDouble(finalCounterValue);
			isFinalCounterNum = true;
		} catch (NumberFormatException e) {
			// A non-literal final value must evaluate to an integer.
			validateXpathExpression(finalCounterValue, "integer", forEachModel, "Final Counter Value");
		}
		
		// Both bounds must be literals to compare: start "5" with final "3" is an error, while "3"
		// with "3" passes.
		if (isStartCounterNum && isFinalCounterNum) 
		{
			if (startCounter > finalCounter) 
			{
				IProblem problem = createError();
				LocalizedMessage lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_GROUP_ACTIVITY_START_COUNTER_GREATER_THAN_FINAL_COUNTER_CONFIG_ERROR, new String[] { mNode.getAttribute(AT_NAME), mNode.rootNode().getAttribute(AT_NAME) });
				problem.setAttribute("message.id", BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()));
				problem.setAttribute("message", lmsg.getLocalizedMessageWithoutErrorCode());
				problem.setAttribute("location",BWCoreValidationHelper.getLocationWithinModel(forEachModel.eContainer()));
			}
		}			
	
		// The integrity check runs once the counter name is valid, whatever the bounds gave.
		Scope parentScope = (Scope) BWCoreValidationHelper.getEnclosingGroup(forEachModel);
		validateLoopScopeIntegrity(parentScope);
	}

	/**
	 * Validate xpath expression.
	 * 
	 * @param expression the expression
	 * @param resultType the result type
	 * @param activity the activity
	 * @param fieldName the field name
	 */
	private void validateXpathExpression(String expression, String resultType, Activity activity, String fieldName)
	{
		// The resolver comes from the process root node; without one no XPath checking takes
		// place.
		ReferencedResourceResolver resolver =BWCoreValidationHelper.getResolver(mNode.rootNode());
		if (resolver != null) {
			String errors[] = resolver.validateXPathExpression(activity, expression, resultType);
			// One problem at most per call, carrying only the resolver's first error string.
			if (errors != null && errors.length > 0) {
				IProblem problem = createError();
				LocalizedMessage lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_GROUP_ACTIVITY_XPATH_EXPRESSION_ERROR, new String[] { fieldName, mNode.getAttribute(AT_NAME), mNode.rootNode().getAttribute(AT_NAME), errors[0] });
				problem.setAttribute("message.id", BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()));
				problem.setAttribute("message", lmsg.getLocalizedMessageWithoutErrorCode());
				problem.setAttribute("location",BWCoreValidationHelper.getLocationWithinModel(activity));
			}
		}
	}

	/**
	 * private method to validate While Configuration
	 * 
	 */
	private void validateWhileConfiguration(Scope scopeModel)
	{

		INode whileNode = getNode(ND_WHILE);
		if (whileNode == null) return;

		// The while counter name is an attribute on the while node itself.
		String counterName = whileNode.getAttribute(BWConstants.AT_COUNTER_NAME);
		// The scope model is passed so that the clash search starts from the scope's container.
		boolean foundError = !validateCounterName(counterName, scopeModel);
		
		if (!foundError) {
			// The counter variable's literal value in this scope; when it has no literal value,
			// the numeric check is skipped.
			String counterValue = BWCoreValidationHelper.findAndGetVariableLiteralValue(scopeModel.getVariables(), counterName);
			if (counterValue != null) 
			{
				try {
					// The default-locale NumberFormat parses the leading number and sets the
					// separators: "0" gives 0, which is below 1 and raises an error, and "2"
					// passes.
					Number ecn = NumberFormat.getInstance().parse(counterValue);
					double counter = ecn.doubleValue();
					if (counter < 1) 
					{
						IProblem problem = createError();
						LocalizedMessage lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_GROUP_ACTIVITY_COUNTER_VALUE_LESS_THAN_ONE_ERROR, new String[] { scopeModel.getName(), mNode.rootNode().getAttribute(AT_NAME) });
						problem.setAttribute("message.id", BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()));
						problem.setAttribute("message", lmsg.getLocalizedMessageWithoutErrorCode());
						problem.setAttribute("location", BWCoreValidationHelper.getLocationWithinModel(scopeModel));
					}
				} catch (ParseException e) {
					// non-numeric counter values are skipped
				}
			}
		}

		// The condition is validated whether or not the counter name was valid.
		While whileModel = (While) BWModuleQuery.getModelQuery().adapt(whileNode, EObject.class, 0);
		if (whileModel != null) 
		{
			String condition = getConditionExpression(whileModel);
			// A while condition must evaluate to a boolean.
			validateXpathExpression(condition, "boolean", whileModel, "Condition");
		}
		// Loop-scope integrity is checked against the group scope, not the while activity.
		validateLoopScopeIntegrity(scopeModel);
	}

	/**
	 * Validate counter name.
	 * 
	 * @param counterName the counter name
	 * @param scopeModel the scope model
	 * @return true, if successful
	 */
	private boolean validateCounterName(String counterName, Activity scopeModel)
	{		
		// A missing name, or a missing model, is reported as an unconfigured index name and stops
		// the check.
		if (counterName == null || counterName.isEmpty() || scopeModel == null) 
		{
			// Without a model the group name falls back to the node's name attribute.
			String groupName = scopeModel != null ? scopeModel.getName() : mNode.getAttribute(AT_NAME);
			IProblem problem = createError();
			LocalizedMessage lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_GROUP_ACTIVITY_INDEX_NAME_NOT_CONFIGURED_ERROR, new String[] { groupName, mNode.rootNode().getAttribute(AT_NAME) });
			problem.setAttribute("message.id", BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()));
			problem.setAttribute("message", lmsg.getLocalizedMessageWithoutErrorCode());
			problem.setAttribute("location", BWCoreValidationHelper.getLocationWithinModel(scopeModel));
			return false;
		}
		// The search starts outside the loop: a Scope's direct container, or a Sequence's
		// grandparent; for any other activity type the container stays null.
		EObject container = null;
		if(scopeModel instanceof Scope){
			container = scopeModel.eContainer();
		}else if(scopeModel instanceof Sequence){
			container = scopeModel.eContainer().eContainer();
		}
		// The nearest enclosing group outside the current one is the first candidate for a clash.
		Activity enclosingGroupActivity = BWCoreValidationHelper.getEnclosingGroup(container);		
		// Walks outward group by group until no enclosing Scope remains.
		while (enclosingGroupActivity != null && enclosingGroupActivity instanceof Scope) 
		{
			Scope enclosingGroup = (Scope) enclosingGroupActivity;
			
			// The loop activity that owns the enclosing group scope supplies that group's counter.
			Activity groupActivity = BWCoreValidationHelper.getOuterScopeGroup(enclosingGroup);			
			String cntName = null;
			
			// ForEach keeps its counter in the model; while and repeat-until keep theirs in the
			// tibex:counterName attribute.
			if (groupActivity instanceof ForEach)
			{
				ForEach forEach = (ForEach) groupActivity;
				if (forEach.getCounterName() != null)
				{
					cntName = forEach.getCounterName().getName();
				}					
			} 
			else if (groupActivity instanceof While || groupActivity instanceof RepeatUntil) 
				cntName = BWCoreValidationHelper.getTibexAttribute(groupActivity, "tibex:counterName");
			
			// An outer while counted by "i" around an inner foreach also counted by "i" produces
			// one error naming both groups, and the search stops there.
			if (counterName.equals(cntName)) 
			{
				IProblem problem = createError();
				LocalizedMessage lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_GROUP_ACTIVITY_INDEX_NAME_DUPLICATE_ERROR, new String[] { scopeModel.getName(), enclosingGroup.getName(), mNode.rootNode().getAttribute(AT_NAME), counterName });
				problem.setAttribute("message.id", BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()));
				problem.setAttribute("message", lmsg.getLocalizedMessageWithoutErrorCode());
				problem.setAttribute("location", BWCoreValidationHelper.getLocationWithinModel(scopeModel));
				return false;
			}
			// Continues from the enclosing group's container to reach the next group out.
			enclosingGroupActivity = BWCoreValidationHelper.getEnclosingGroup(enclosingGroup.eContainer());
		}
		
		// True only when no enclosing loop uses the same counter name.
		return true;
	}

	/**
	 * Private method to validate Repeat On Error Configuration
	 *
	 */
	private void validateRepeatOnErrorConfiguration(Scope scopeModel)
	{
		// Repeat-on-error groups are also modelled with a repeatUntil node.
		INode repeatUntilNode = getNode(ND_REPEAT_UNTIL);
		if (repeatUntilNode == null) return;
		String counterName = repeatUntilNode.getAttribute(BWConstants.AT_COUNTER_NAME);
		boolean foundError = !validateCounterName(counterName, scopeModel);
		if (!foundError) 
		{
			// The same counter literal rule as for while: a value below 1 is an error and a
			// non-numeric value is ignored.
			String counterValue = BWCoreValidationHelper.findAndGetVariableLiteralValue(scopeModel.getVariables(), counterName);
			if (counterValue != null) 
			{
				try {
					Number ecn = NumberFormat.getInstance().parse(counterValue);
					double counter = ecn.doubleValue();
					if (counter < 1) 
					{
						IProblem problem = createError();
						LocalizedMessage lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_GROUP_ACTIVITY_COUNTER_VALUE_LESS_THAN_ONE_ERROR, new String[] { scopeModel.getName(), mNode.rootNode().getAttribute(AT_NAME) });
						problem.setAttribute("message.id", BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()));
						problem.setAttribute("message", lmsg.getLocalizedMessageWithoutErrorCode());
						problem.setAttribute("location", BWCoreValidationHelper.getLocationWithinModel(scopeModel));
					}
				} catch (ParseException e) {
					// non-numeric counter values are skipped
				}
			}
		}

		// The retry condition sits in an If activity inside the catch-all handler of the scope
		// wrapped by the repeatUntil.
		RepeatUntil repeatUntilModel = (RepeatUntil) BWModuleQuery.getModelQuery().adapt(repeatUntilNode, EObject.class, 0);

		// Only that exact shape is checked; any other layout leaves the condition unvalidated.
		if (repeatUntilModel != null && repeatUntilModel.getActivity() instanceof Scope) 
		{
			Scope innerScope = (Scope) repeatUntilModel.getActivity();
			if (innerScope.getFaultHandlers() != null && innerScope.getFaultHandlers().getCatchAll() != null && innerScope.getFaultHandlers().getCatchAll().getActivity() instanceof If) 
			{
				If ifModel = (If) innerScope.getFaultHandlers().getCatchAll().getActivity();
				String condition = getConditionExpression(ifModel);
				// The If condition must evaluate to a boolean. No loop-scope integrity check
				// follows for this group type.
				validateXpathExpression(condition, "boolean", ifModel, "Condition");
			}
		}
	}

	/**
	 * Validate repeat until configuration.
	 * 
	 * @param scopeModel the scope model
	 */
	private void validateRepeatUntilConfiguration(Scope scopeModel)
	{
		INode repeatUntilNode = getNode(ND_REPEAT_UNTIL);
		if (repeatUntilNode == null) return;
		// The counter name is an attribute on the repeatUntil node.
		String counterName = repeatUntilNode.getAttribute(BWConstants.AT_COUNTER_NAME);
		boolean foundError = !validateCounterName(counterName, scopeModel);
		if (!foundError) 
		{
			// Same counter literal check as for while and repeat-on-error groups.
			String counterValue = BWCoreValidationHelper.findAndGetVariableLiteralValue(scopeModel.getVariables(), counterName);
			if (counterValue != null) 
			{
				try {
					Number ecn = NumberFormat.getInstance().parse(counterValue);
					double counter = ecn.doubleValue();
					if (counter < 1) 
					{
						IProblem problem = createError();
						LocalizedMessage lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_GROUP_ACTIVITY_COUNTER_VALUE_LESS_THAN_ONE_ERROR, new String[] { scopeModel.getName(), mNode.rootNode().getAttribute(AT_NAME) });
						problem.setAttribute("message.id", BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()));
						problem.setAttribute("message", lmsg.getLocalizedMessageWithoutErrorCode());
						problem.setAttribute("location", BWCoreValidationHelper.getLocationWithinModel(scopeModel));
					}
				} catch (ParseException e) {
					// non-numeric counter values are skipped
				}
			}
		}
	
		RepeatUntil repeatUntilModel = (RepeatUntil) BWModuleQuery.getModelQuery().adapt(repeatUntilNode, EObject.class, 0);
		if (repeatUntilModel != null) {
			String condition = getConditionExpression(repeatUntilModel);
			// The repeat-until condition must evaluate to a boolean; an empty condition is passed
			// as "".
			validateXpathExpression(condition, "boolean", repeatUntilModel, "Condition");
		}
	
		// Loop-scope integrity is checked against the group scope.
		validateLoopScopeIntegrity(scopeModel);
	}


	/**
	 * Validate critical section configuration.
	 */
	private void validateCriticalSectionConfiguration() 
	{
		// The critical-section settings are read from DOM user data on the process root element,
		// keyed by this group's name.
		INode rootNode = mNode.rootNode();
		String name = mNode.getAttribute(AT_NAME);
		Element rootEl = (Element) rootNode.nodeValue();		
		
		if (rootEl != null) 
		{
			Object o = rootEl.getUserData(name);
			// When nothing is stored under that name, no critical-section check runs.
			if (o != null) 
			{
				CriticalSection cs = (CriticalSection) o;
				// A lock variable is required only for a shared lock.
				boolean needVar = cs.isSharedLock();
				String varName = cs.getVariableName();
				if (needVar) 
				{
					if (varName == null || varName.isEmpty()) 
					{						
						// The first message argument is "job" for an inline lock and "module"
						// otherwise.
						LocalizedMessage lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_GROUP_CRITICAL_SECTION_VARIABLE_NOT_CONFIGURED_ERROR,new String[] { cs.isInline() ? "job" : "module", name, rootNode.getAttribute(AT_NAME) });
						IProblem problem = createError();
						problem.setAttribute("message.id", BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()));
						problem.setAttribute("message", lmsg.getLocalizedMessageWithoutErrorCode());					
						// Unlike the other problems, this one also carries a resolution message.
						problem.setAttribute("fixMessage", ResourcesMessageBundle.BW_VALIDATION_GROUP_CRITICAL_SECTION_VARIABLE_NOT_CONFIGURED_ERROR_RESOLUTION.format());
						problem.setAttribute("location",BWCoreValidationHelper.getLocationWithinModel(cs.eContainer()));
					}
				}
			}
		}
	}

	/**
	 * Validate the integrity of a loop group scope.
	 * @param scope the scope
	 */
	private void validateLoopScopeIntegrity(Scope scope){
		// Integrity consists of a single sequence-child check.
		validateSequenceChildExistsInLoopScope(scope);
	}
	
	/**
	 * Validate sequence child exists in loop scope.
	 * 
	 * @param scope the scope
	 */
	private void validateSequenceChildExistsInLoopScope(Scope scope) 
	{
		// Applies only when the helper classes the current node as a sequence loop group.
		if (BWScopeValidationHelper.isCurrentINodeASequenceLoopGroup (mNode, this)) 
		{
			Activity childActivity = scope.getActivity();
			// A loop scope whose child is not a Sequence is flagged.
			if ((childActivity instanceof Sequence) == false) 
			{
				// When accumulation is enabled and the scope is an inner loop group, this is an
				// error; in every other case it is an out-of-date warning.
				if (BWScopeValidationHelper.isAccumulateChecked(scope, mNode, this) && BWScopeValidationHelper.isAnInnerLoopGroup(scope)) 
				{
					IProblem problem = createError();
					LocalizedMessage lmsg = new LocalizedMessage (ResourcesMessageBundle.BW_VALIDATION_ACCUMULATION_OUTPUT_ERROR, new String[] { mNode.getAttribute(AT_NAME), mNode.rootNode().getAttribute(AT_NAME) });	
					problem.setAttribute("message.id", BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()));				
					problem.setAttribute("message", lmsg.getLocalizedMessageWithoutErrorCode());
					problem.setAttribute("location",BWCoreValidationHelper.getLocationWithinModel(scope));	
					
				} 
				else 
				{
					IProblem problem = createWarning();
					LocalizedMessage lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_LOOP_GROUP_OUT_OF_DATE_WARNING, new String[] { mNode.getAttribute(AT_NAME), mNode.rootNode().getAttribute(AT_NAME) });
					problem.setAttribute("message.id", BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()));				
					problem.setAttribute("message", lmsg.getLocalizedMessageWithoutErrorCode());
					problem.setAttribute("location",BWCoreValidationHelper.getLocationWithinModel(scope));	
				}
			}
		}
	}
	
	/**
	 * Gets the final counter value.
	 * 
	 * @param forEach the for each
	 * @return the final counter value
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public Object getFinalCounterValue(ForEach forEach) 
	{
		Object value = null;
		// The first DesignExpression named "final" takes priority over the model field.
		for (Object e : forEach.getExtensibilityElements()) 
		{
			if ((e instanceof DesignExpression) && ((DesignExpression) e).getName().equals("final")) 
			{
				if (((DesignExpression) e).getExpression() != null) 
				{
					value = ((DesignExpression) e).getExpression().getBody();
					return value;
				} 
				else break;
			}
		}
		Expression e = forEach.getFinalCounterValue();
		if (e != null)
			value = e.getBody();
		// Null when neither source has a value.
		return value;	
	}
	
	/**
	 * Gets the start counter value.
	 * 
	 * @param forEach the for each
	 * @return the start counter value
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Object getStartCounterValue(ForEach forEach) 
	{
		Object value = null;
		// The first DesignExpression named "start" takes priority over the model field.
		for (Object e : forEach.getExtensibilityElements()) 
		{
			if ((e instanceof DesignExpression) && ((DesignExpression) e).getName().equals("start")) 
			{
				if (((DesignExpression) e).getExpression() != null) 
				{
					value = ((DesignExpression) e).getExpression().getBody();
					return value;
				} 
				else break;
			}
		}
		Expression e = forEach.getStartCounterValue();
		if (e != null)
			value = e.getBody();
		// Null when neither source has a value.
		return value;
	}
	
	/**
	 * Gets the condition expression.
	 * 
	 * @param element the element
	 * @return the condition expression, or an empty string if none is set
	 */
	public String getConditionExpression(ExtensibleElement element) 
	{
		String expression = null;
		// Only the first DesignExpression counts, whatever its name.
		for (Object e : element.getExtensibilityElements()) {
			if (e instanceof DesignExpression) {
				if (((DesignExpression) e).getExpression() != null)
					expression = (String) ((DesignExpression) e).getExpression().getBody();
				// The loop stops at that first DesignExpression even when it has no expression,
				// leaving the model Condition as the fallback.
				break;
			}
		}
		if (expression == null) {
			Condition cond = null;
			// The model fallback exists only for RepeatUntil, While and If; any other element
			// yields "" unless a DesignExpression gave text.
			if (element instanceof RepeatUntil)
				cond = ((RepeatUntil) element).getCondition();
			else if (element instanceof While)
				cond = ((While) element).getCondition();
			else if (element instanceof If)
				cond = ((If) element).getCondition();
			if (cond != null)
				expression = (String) cond.getBody();
		}
		// Never returns null, so callers can pass the result straight to XPath validation.
		if (expression == null)
			expression = "";
		return expression;
	}
	
	/**
	 * Children of a group are not checked.
	 *
	 */
	public void checkChildren() 
	{
	}
	
	/**
	 * Check inbound links
	 *
	 */
	public void checkInboundLinks(Scope scopeModel) 
	{		
		// A null targets element and an empty one both count as no inbound links; the error is
		// raised only when the helper does not allow that for this node and selector.
		if ((scopeModel.getTargets() == null || scopeModel.getTargets().getChildren().size() == 0) && !BPELHelperUtil.isAllowed(mNode, mSelector)) 
		{
			IProblem problem = createError();
			LocalizedMessage lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_GROUP_ACTIVITY_NO_INPUT_TRANSITION_CONFIG_ERROR, new String[] { mNode.getAttribute(AT_NAME), mNode.rootNode().getAttribute(AT_NAME) });	
			problem.setAttribute("message.id", BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()));				
			problem.setAttribute("message", lmsg.getLocalizedMessageWithoutErrorCode());
			problem.setAttribute("location",BWCoreValidationHelper.getLocationWithinModel(scopeModel));
		}
	}
	
	/**
	 * Method is used to get child node for a parent node
	 * 
	 * @return INode
	 *            the INode to be returned.
	 */
	private INode getNode(QName qname) 
	{

		// A direct child with the given name is preferred.
		INode node = mNode.getNode(qname);
		if (node == null) 
		{
			for (INode child : mNode.children()) 
			{
				// Only the first child named "sequence" is searched, so a match inside a later
				// sequence is not found.
				if (child != null && "sequence".equals(child.nodeName().getLocalPart())) 
				{
					node = child.getNode(qname);
					break;
				}
			}
		}
		return node;
	}
	
	/**
	 * Checks if is same resource.
	 * 
	 * @param element the element
	 * @param scope the scope
	 * @return true, if is same resource
	 */
	private boolean isSameResource(XSDElementDeclaration element, Scope scope) 
	{
		// The EMF resources that hold the element declaration and the scope.
		Resource elementResource = element.eResource();
		Resource scopeResource = scope.eResource();
		// Object equality of the two resources; an element declared in another loaded resource
		// gives false.
		return scopeResource.equals(elementResource);
	}
	
}
