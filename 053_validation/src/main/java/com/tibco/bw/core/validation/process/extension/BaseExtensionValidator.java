/*
 * Serves as the base for BPEL extension activity validators, giving subclasses checks that run
 * against mNode, the node under validation. It looks up variables through the model query, tests
 * that a variable declares an element, type or message, flags schemas that use the 2000/10 XML
 * Schema namespace, and reports a missing inbound link. Errors go to the given context as
 * localized messages. Each message takes its error code from the bundle entry and has the process
 * name, read from the root node, among its arguments.
 */
package com.tibco.bw.core.validation.process.extension;

import com.tibco.bw.core.validation.bpel.activity.BPELHelperUtil;
import com.tibco.bw.core.validation.process.BaseActivityValidationContext;
import com.tibco.bw.core.validation.resources.ResourcesMessageBundle;
import com.tibco.bw.core.validation.utils.BWCoreValidationHelper;
import com.tibco.bw.validation.ResourceValidationContext;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.Iterator;

import org.eclipse.bpel.model.Variable;
import org.eclipse.bpel.validator.helpers.ModelQueryImpl;
import org.eclipse.bpel.validator.model.INode;
import org.eclipse.bpel.validator.rules.CValidator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

abstract public  class BaseExtensionValidator extends CValidator {
	
	protected void checkNcName() {
		checkNCName(mNode, mNode.getAttribute(AT_NAME), AT_NAME);
	}

	/**
	 * Resolves a variable by name starting from mNode, with item code 1 selecting the variable
	 * search in the shared model query.
	 */
	public INode findVariable(String variableName) {
	      INode variable = BWModuleQuery.getModelQuery().lookup(mNode, 1,
	        variableName);

	      return variable;
	  }
	
	/**
	 * This hook does nothing here; subclasses may override it.
	 */
	public void checkParentNode() {}

	/**
	 * The flag only selects the input or output message key; both carry the activity name and
	 * process name, with the resolution text Not Available.
	 */
	protected void createError(BaseActivityValidationContext context,boolean isInputVariable) {
		LocalizedMessage lmsg = new LocalizedMessage(
				isInputVariable ? ResourcesMessageBundle.BW_VALIDATION_ACTIVITY_INPUT_VARIABLE_CONFIG_ERROR 
						: ResourcesMessageBundle.BW_VALIDATION_ACTIVITY_OUTPUT_VARIABLE_CONFIG_ERROR, new String[] { context.getActivityName(),
						mNode.rootNode().getAttribute(AT_NAME) });
		context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), "Not Available",
				BWCoreValidationHelper.getErrorCode(lmsg
						.getBundleMessage()));

	}
	
	/**
	 * Returns false only when the variable has no XSD element, no XSD type and no WSDL message
	 * type; any one of the three is enough.
	 */
	protected boolean hasValidType(INode inputVariableElement) {
		Variable inputVariable = (Variable) ModelQueryImpl.getModelQuery().adapt(
				inputVariableElement, EObject.class, 0);

		if (inputVariable.getXSDElement() == null && inputVariable.getType() == null
				&& inputVariable.getMessageType() == null) {
			return false;
		}
		
		return true;
	}

	/**
	 * Walks every element declaration in the schema that holds the variable's element. It reports
	 * one error for each declaration whose schema uses the 2000/10 schema-for-schemas namespace,
	 * with a resolution naming the 2001 namespace. A proxy variable, a proxy element or an element
	 * without a schema is skipped.
	 */
	protected void validateSchema(BaseActivityValidationContext context,INode inputVariableElement){
		Variable inputVariable = (Variable) ModelQueryImpl.getModelQuery().adapt(
				inputVariableElement, EObject.class, 0);
		
		if(inputVariable!=null && !inputVariable.eIsProxy()){
			XSDElementDeclaration variableElement=	inputVariable.getXSDElement();
			if(variableElement !=null && !variableElement.eIsProxy() && variableElement.getSchema()!=null){
				Iterator<XSDElementDeclaration> itrED=variableElement.getSchema().getElementDeclarations().iterator();
				while (itrED.hasNext()){
					XSDElementDeclaration nextED=itrED.next();
					XSDSchema xsdSchema=nextED.getSchema();
					String schemaStandard=xsdSchema.getSchemaForSchemaNamespace();
					if("http://www.w3.org/2000/10/XMLSchema".equals(schemaStandard)){
					LocalizedMessage lmsg = new LocalizedMessage(
							 ResourcesMessageBundle.BW_VALIDATION_BW_SCHEMA_NOT_SUPPORTED_ERROR, new String[] { xsdSchema.getSchemaLocation(),
							mNode.rootNode().getAttribute(AT_NAME),schemaStandard });
					context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), ResourcesMessageBundle.BW_VALIDATION_BW_SCHEMA_NOT_SUPPORTED_ERROR_RESOLUTION.format("http://www.w3.org/2001/XMLSchema"),
							BWCoreValidationHelper.getErrorCode(lmsg .getBundleMessage()));
				}
				}
			}
		}
	}
	
	/**
	 * Reports an error when the activity has no targets node or no target under it, unless
	 * BPELHelperUtil.isAllowed accepts the node for the current selector.
	 */
	protected void validateInboundLink(ResourceValidationContext context) {

		INode targetsNode = mNode.getNode(ND_TARGETS);
		String activityName = mNode.getAttribute(AT_NAME);

		if ((targetsNode == null || targetsNode.getNode(ND_TARGET) == null)
				&& !BPELHelperUtil.isAllowed(mNode, mSelector)) {
			LocalizedMessage lmsg = new LocalizedMessage(
					ResourcesMessageBundle.BW_VALIDATION_BW_ACTIVITY_NO_INPUT_TRANSITION_CONFIG_ERROR, new String[] { activityName,
							mNode.rootNode().getAttribute(AT_NAME) });
			context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), "Not Available",
					BWCoreValidationHelper.getErrorCode(lmsg
							.getBundleMessage()));
		}

	}

}
