/*
 * Gives a validator for one BPEL activity access to that activity's validator node, its EMF
 * configuration model, its attribute bindings and its policy configurations. Problems are built by
 * createError, createWarning and createInfo. Each one passes a new problem to adopt on the node's
 * validator and then fills the same attributes, with severity 2, 1 or 0 and lineNumber -1.
 * Property lookups find the variable through the node's validator. They return the variable's
 * literal initial value if it has one, otherwise a substitution variable read from the process
 * root node. XPath checks and shared-resource lookups use a resolver that is also obtained from
 * the root node.
 */
package com.tibco.bw.core.validation.process;

import com.tibco.bw.core.model.bwext.AttributeBinding;
import com.tibco.bw.core.model.bwext.BWActivity;
import com.tibco.bw.core.validation.process.extension.BWModuleQuery;
import com.tibco.bw.core.validation.process.extension.BaseExtensionValidator;
import com.tibco.bw.core.validation.utils.BWCoreValidationHelper;
import com.tibco.bw.validation.plugin.ReferencedResourceResolver;
import com.tibco.bw.validation.policy.PolicyConfiguration;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.xml.namespace.QName;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.validator.model.IConstants;
import org.eclipse.bpel.validator.model.INode;
import org.eclipse.bpel.validator.model.IProblem;
import org.eclipse.bpel.validator.model.Problem;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.w3c.dom.Element;

/**
 *<b> BaseActivityValidationContext</b>
 * <i> BWActivity validation context</i>
 */
public class BaseActivityValidationContext {

	protected final EObject activityConfigModel;
	protected final INode activityNode;
	protected final EList<AttributeBinding> attributeBindings;
	/**
	 * Starts as an empty list so getPolicyConfigurations returns a list even with the
	 * three-argument constructor; the four-argument constructor replaces it with the caller's
	 * collection exactly as passed.
	 */
	protected Collection<PolicyConfiguration> policyConfiguration = new ArrayList<PolicyConfiguration>();

	public BaseActivityValidationContext(EObject activityConfigModel,
			INode activityNode, EList<AttributeBinding> attributeBindings) {
		this.activityConfigModel = activityConfigModel;
		this.activityNode = activityNode;
		this.attributeBindings = attributeBindings;
	}
	
	public BaseActivityValidationContext(EObject activityConfigModel,
			INode activityNode, EList<AttributeBinding> attributeBindings, Collection<PolicyConfiguration> policyConfiguration) {
		this(activityConfigModel, activityNode, attributeBindings);
		this.policyConfiguration = policyConfiguration;
	}
	
	/**
	 * Returns the path part of the URI of the EMF resource holding the configuration model, or
	 * null when the model is null or not attached to a resource.
	 */
	public String getResourcePath() {
		if ((activityConfigModel != null)
				&& (activityConfigModel.eResource() != null)) {
			return activityConfigModel.eResource().getURI().path();
		}
		return null;
	}

	/**
	 * Gets the raw activity configuration model.
	 * 
	 * @return The activity configuration EMF model.
	 */
	public Object getModel() {
		return activityConfigModel;
	}

	/**
	 * Builds the location attribute for a problem: pure EAttributes get null, a null model falls
	 * back to the activity configuration model, and any other non-EObject also gets null.
	 */
	protected String getLocation(Object model) {

		// we do not want to use the location for the pure EAttribute
		if (model instanceof EAttribute) {
			return null;
		}

		if (model instanceof EObject || model == null) {

			if (model == null) {
				model = activityConfigModel;
			}

			String location = BWCoreValidationHelper.getLocationWithinModel(model);

			if (location != null) {
				// locations not already under "/0/@process" are rebased
				// onto it
				if (location.startsWith("/")
						&& !location.startsWith("/0/@process")) {
					// replace first "/" with "/0/@process" and
					// append rest.
					location = location.replaceFirst("/", "/0/@process");
				}

			}

			return location;
		}

		return null;
	}

	private IProblem createProblem() {
		IProblem problem = new Problem();
		return problem;
	}

	public void createError(String message, String fix, String messageId) {
		createError(message, fix, messageId, null);
	}

	/**
	 * The optional model only feeds the location and emf.model attributes; with null, the location
	 * is computed from the activity configuration model while emf.model stays null.
	 */
	public void createError(String message, String fix, String messageId, Object model) {
		IProblem problem = createProblem();
		activityNode.nodeValidator().adopt(problem,activityNode);
		problem.setAttribute("message", message);
		problem.setAttribute("fixMessage", fix);
		problem.setAttribute("message.id", messageId);
		problem.setAttribute("severity", 2);
		problem.setAttribute("location", getLocation(model));
		problem.setAttribute("lineNumber", -1);
		problem.setAttribute("resourceName", getActivityName());
		problem.setAttribute("resourcePath",getResourcePath());
		problem.setAttribute("emf.model", model);
	}

	public void createWarning(String message, String fix, String messageId) {
		createWarning(message, fix, messageId, null);
	}

	public void createWarning(String message, String fix, String messageId, Object model) {
		IProblem problem = createProblem();
		activityNode.nodeValidator().adopt(problem,activityNode);
		problem.setAttribute("message", message);
		problem.setAttribute("fixMessage", fix);
		problem.setAttribute("message.id", messageId);
		problem.setAttribute("severity", 1);
		problem.setAttribute("location", getLocation(model));
		problem.setAttribute("lineNumber", -1);
		problem.setAttribute("resourceName", getActivityName());
		problem.setAttribute("resourcePath",getResourcePath());
		problem.setAttribute("emf.model", model);

	}

	public void createInfo(String message) {
		createInfo(message, null);
	}

	public void createInfo(String message, Object model) {
		IProblem problem = createProblem();
		activityNode.nodeValidator().adopt(problem,activityNode);
		problem.setAttribute("message", message);
		problem.setAttribute("severity", 0);
		problem.setAttribute("location", getLocation(model));
		problem.setAttribute("lineNumber", -1);
		problem.setAttribute("resourceName", getActivityName());
		problem.setAttribute("resourcePath",getResourcePath());
		problem.setAttribute("emf.model", model);
	}

	
	/**
	 * This method provides the activity name.
	 * 
	 * @return The name of the activity.
	 */
	public String getActivityName() {
		return activityNode.getAttribute(IConstants.AT_NAME);
	}

	/**
	 * This method gets the value of a Process Property given its name.
	 * 
	 * @param propertyName
	 *            The name of the property.
	 * @return The property value.
	 */
	public String getProcessPropertyValue(String propertyName) {

		// make sure propertyName is not null
		if (propertyName == null) {
			return null;
		}
		// Assumes the node's validator is a BaseExtensionValidator; any other validator type makes
		// this cast throw ClassCastException.
		INode variableNode = ((BaseExtensionValidator) activityNode.nodeValidator())
				.findVariable(propertyName);
		// make sure variableNode is not null
		if (variableNode == null) {
			return null;
		}

		// use "from" first if there is any
		INode fromNode = variableNode.getNode(IConstants.ND_FROM);
		if (fromNode != null) {
			INode literalNode = fromNode.getNode(IConstants.ND_LITERAL);
			if (literalNode != null) {
				Element el = (Element) literalNode.nodeValue();
				return el.getTextContent();
			}
		}

		// Without a literal, the tibco extension attribute propertySource names the substitution
		// variable whose value is read from the root node.
		String mpName = variableNode.getAttribute(new QName("http://www.tibco.com/bpel/2007/extensions","propertySource"));

		return BWCoreValidationHelper.getSvarValue(activityNode.rootNode(), mpName);

	}

	/**
	 * This method returns the variable name corresponding to the specified
	 * activity attribute name.
	 * 
	 * @param attributeName
	 *            The attribute name to be checked.
	 * @return The property name if the attribute is bound or null otherwise.
	 */
	public String getAttributeBindingPropertyName(String attributeName) {
		// Returns the process property of the first binding whose attribute name matches; null if
		// there are no bindings or none match.
		if (attributeBindings != null) {
			Iterator<AttributeBinding> itr = attributeBindings.iterator();
			AttributeBinding binding = null;
			while (itr.hasNext()) {
				binding = itr.next();
				if (binding.getEAttributeName().equals(attributeName)) {
					return binding.getProcessProperty();
				}
			}
		}
		return null;
	}


	public void addProblem(com.tibco.bw.validation.Problem problem) {


	}

	
	
	public String[] validateXPathExpression(String expression, String resultType) throws Exception {
		// Adapts the activity node to its EMF Activity so the resolver can evaluate the expression
		// in that activity's scope; an empty array is returned when the root node has no resolver.
		Activity activty = (Activity)BWModuleQuery.getModelQuery().adapt(activityNode, EObject.class, 0);
		ReferencedResourceResolver resolver = BWCoreValidationHelper.getResolver(this.activityNode.rootNode());
		if (resolver != null) {
			return resolver.validateXPathExpression(activty, expression, resultType);
		}
		return new String[] {};
	}
	
	public String getProcessName() {
		return activityNode.rootNode().getAttribute(IConstants.AT_NAME);
	}
	
	/**
	 * Resolves the bound property to its value, then asks the root node's resolver for the shared
	 * resource model; null if the property has no value or there is no resolver.
	 */
	public Object getSharedResourceModel(String propertyName) {
		String propertyValue = getProcessPropertyValue(propertyName);

		if (propertyValue != null) {

			ReferencedResourceResolver resolver = BWCoreValidationHelper.getResolver(this.activityNode.rootNode());
			if (resolver != null) {
				return resolver.resolveSharedResourceModel(activityConfigModel, propertyValue);
			}
		}
		return null;
	}

	public Object getActivityConfigurationModel(String activityName) {
		// A name equal to this activity's own name returns the held model directly; otherwise the
		// activity is looked up by name under the process root node.
		if (getActivityName().equals(activityName)) {
			return activityConfigModel;
		} 
		BWActivity bwActivity = BWCoreValidationHelper.getBWActivityModel(activityNode.rootNode(), activityName);
		if (bwActivity != null) {
			return BWCoreValidationHelper.getActivityConfigModel(bwActivity);
		}
		return null;
	}
	public Collection<PolicyConfiguration> getPolicyConfigurations(){
		return policyConfiguration;
	}
}
