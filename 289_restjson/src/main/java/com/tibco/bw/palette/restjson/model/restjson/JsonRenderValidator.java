/*
 * Validates a JSON render activity against the XSD element chosen as its input editor element. It
 * applies the same three schema checks as the parser validator but labels its messages "input".
 * Errors are added to the validation context, one per offending child, and a null element skips
 * every check. The element-form check runs only when the schema exists, while the child checks
 * depend only on the element's type being complex.
 */
package com.tibco.bw.palette.restjson.model.restjson;

import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;
import com.tibco.neo.localized.LocalizedMessage;

import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDForm;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

public class JsonRenderValidator implements ActivityConfigurationValidator {
	@Override
	public void validateBWActivityConfiguration(
			ActivityValidationContext context) throws ValidationException {
		JsonRender model = (JsonRender)context.getActivityConfigurationModel();
		XSDElementDeclaration xsdElement = model.getInputEditorElement();
		if (xsdElement != null) {
			XSDSchema schema = xsdElement.getSchema();
			if (schema != null) {
				String targetNamespace = schema.getTargetNamespace();
				// All three conditions must hold. The schema type is compared ignoring case and is
				// read only after the first two conditions pass.
				if (schema.getElementFormDefault() == XSDForm.UNQUALIFIED_LITERAL &&
						targetNamespace != null && model.getSchemaType().equalsIgnoreCase("XSD")) {
					LocalizedMessage errorMessge = new LocalizedMessage(RestjsonMessageBundle.RESTJSON_ACTIVITY_SCHEMA_ELEMENTFORMDEFAULT_CONSTRAINT_VIOLATION_ERROR, new String[] {"input", xsdElement.getQName(), context.getActivityName(), context.getProcessName(), null });
					context.createError(errorMessge.getLocalizedMessageWithoutErrorCode(), null, String.valueOf(RestjsonMessageBundle.RESTJSON_ACTIVITY_SCHEMA_ELEMENTFORMDEFAULT_CONSTRAINT_VIOLATION_ERROR.getErrorCode()), model);
				}
			}
			
			XSDTypeDefinition typeDefinition = xsdElement.getTypeDefinition();
			if (typeDefinition instanceof XSDComplexTypeDefinition) {
				XSDComplexTypeDefinition complexType = (XSDComplexTypeDefinition)typeDefinition;
				// Children come from RestJsonHelper and each is tested on its own. Children that
				// are neither complex types nor wildcards are ignored.
				for (Object child : RestJsonHelper.INSTANCE.getComplexTypeDefinitionChildren(complexType)) {
					if (child instanceof XSDComplexTypeDefinition) {
						XSDComplexTypeDefinition complexTypeChild = (XSDComplexTypeDefinition)child;
						if (complexTypeChild.getSimpleType() != null && complexTypeChild.getAttributeContents() != null && !complexTypeChild.getAttributeContents().isEmpty()) {
							String typeName = complexTypeChild.getName();
							String namespaceURI = complexTypeChild.getTargetNamespace();
							String elementQName = null;
							// The reported type name follows this rule: a nameless type inside a
							// named component uses that component's QName. Any other case
							// concatenates "{" + namespace + "}" + name, so a null name yields a
							// string ending in "null".
							if (typeName == null && complexTypeChild.eContainer() instanceof XSDNamedComponent) {
								elementQName = ((XSDNamedComponent)complexTypeChild.eContainer()).getQName();
							} else {
								elementQName = "{" + namespaceURI + "}" + typeName;
							}
							LocalizedMessage errorMessge = new LocalizedMessage(RestjsonMessageBundle.RESTJSON_ACTIVITY_SCHEMA_SIMPLETYPE_ATTRIBUTES_CONSTRAINT_VIOLATION_ERROR, new String[] {"input", xsdElement.getQName(), context.getActivityName(), context.getProcessName(), elementQName });
							// This error call passes the model as a fourth argument, as the
							// element-form error above does; the wildcard error below does not.
							context.createError(errorMessge.getLocalizedMessageWithoutErrorCode(), null, String.valueOf(RestjsonMessageBundle.RESTJSON_ACTIVITY_SCHEMA_SIMPLETYPE_ATTRIBUTES_CONSTRAINT_VIOLATION_ERROR.getErrorCode()), model);
						}
					} else if (child instanceof XSDWildcard) {
						String elementNameToLog = xsdElement.getName();
						if (xsdElement.getTargetNamespace() != null && !xsdElement.getTargetNamespace().isEmpty()) {
							elementNameToLog = String.format("{%s}%s", xsdElement.getTargetNamespace(), elementNameToLog);
						}
						// The argument order differs from the other two messages: element name
						// first, then the activity and process names, with the direction "input"
						// last.
						LocalizedMessage errorMessge = new LocalizedMessage(RestjsonMessageBundle.RESTJSON_ACTIVITY_SCHEMA_ANY_COMPONENT_CONSTRAINT_VIOLATION_ERROR, new String[] {elementNameToLog, context.getActivityName(), context.getProcessName(), "input"});
						context.createError(errorMessge.getLocalizedMessageWithoutErrorCode(), null, String.valueOf(RestjsonMessageBundle.RESTJSON_ACTIVITY_SCHEMA_ANY_COMPONENT_CONSTRAINT_VIOLATION_ERROR.getErrorCode()));
					}
				}
			}
		}
	}
}
