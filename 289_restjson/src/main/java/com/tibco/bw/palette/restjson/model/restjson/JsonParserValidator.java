/*
 * Validates a JSON parser activity by inspecting the XSD element set as its output editor element.
 * Problems are recorded on the validation context as errors rather than thrown. When no element is
 * set, nothing is checked. The element's schema is first checked for unqualified element form with
 * a target namespace. If the element's type is complex, each child that RestJsonHelper returns is
 * then checked for simple content that carries attributes, or for a wildcard. Each offending child
 * adds its own error, so a single run can report several.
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

public class JsonParserValidator implements ActivityConfigurationValidator {

	@Override
	public void validateBWActivityConfiguration(
			ActivityValidationContext context) throws ValidationException {
		JsonParser model = (JsonParser)context.getActivityConfigurationModel();
		XSDElementDeclaration xsdElement = model.getOutputEditorElement();
		if (xsdElement != null) {
			XSDSchema schema = xsdElement.getSchema();
			if (schema != null) {
				String targetNamespace = schema.getTargetNamespace();
				// Because of short-circuit evaluation, the schema type is read only after the form
				// is found unqualified and a target namespace exists. The comparison ignores case,
				// so "xsd" also matches.
				if (schema.getElementFormDefault() == XSDForm.UNQUALIFIED_LITERAL &&
						targetNamespace != null && model.getSchemaType().equalsIgnoreCase("XSD")) {
					// The message arguments are the direction "output", the element QName, the
					// activity and process names, and null in the last slot because no nested
					// component is named.
					LocalizedMessage errorMessge = new LocalizedMessage(RestjsonMessageBundle.RESTJSON_ACTIVITY_SCHEMA_ELEMENTFORMDEFAULT_CONSTRAINT_VIOLATION_ERROR, new String[] {"output", xsdElement.getQName(), context.getActivityName(), context.getProcessName(), null });
					context.createError(errorMessge.getLocalizedMessageWithoutErrorCode(), null, String.valueOf(RestjsonMessageBundle.RESTJSON_ACTIVITY_SCHEMA_ELEMENTFORMDEFAULT_CONSTRAINT_VIOLATION_ERROR.getErrorCode()), model);
				}
			}
			
			XSDTypeDefinition typeDefinition = xsdElement.getTypeDefinition();
			if (typeDefinition instanceof XSDComplexTypeDefinition) {
				XSDComplexTypeDefinition complexType = (XSDComplexTypeDefinition)typeDefinition;
				for (Object child : RestJsonHelper.INSTANCE.getComplexTypeDefinitionChildren(complexType)) {
					if (child instanceof XSDComplexTypeDefinition) {
						XSDComplexTypeDefinition complexTypeChild = (XSDComplexTypeDefinition)child;
						// A child is flagged only when it has simple content and a non-empty
						// attribute list; a child whose attribute list is null or empty passes.
						if (complexTypeChild.getSimpleType() != null && complexTypeChild.getAttributeContents() != null && !complexTypeChild.getAttributeContents().isEmpty()) {
							String typeName = complexTypeChild.getName();
							String namespaceURI = complexTypeChild.getTargetNamespace();
							String elementQName = null;
							// An unnamed child type nested in a named component is reported by its
							// container's QName. Otherwise the name is built as "{namespace}name",
							// for example "{urn:a}T".
							if (typeName == null && complexTypeChild.eContainer() instanceof XSDNamedComponent) {
								elementQName = ((XSDNamedComponent)complexTypeChild.eContainer()).getQName();
							} else {
								elementQName = "{" + namespaceURI + "}" + typeName;
								}
							LocalizedMessage errorMessge = new LocalizedMessage(RestjsonMessageBundle.RESTJSON_ACTIVITY_SCHEMA_SIMPLETYPE_ATTRIBUTES_CONSTRAINT_VIOLATION_ERROR, new String[] {"output", xsdElement.getQName(), context.getActivityName(), context.getProcessName(), elementQName });
							context.createError(errorMessge.getLocalizedMessageWithoutErrorCode(), null, String.valueOf(RestjsonMessageBundle.RESTJSON_ACTIVITY_SCHEMA_SIMPLETYPE_ATTRIBUTES_CONSTRAINT_VIOLATION_ERROR.getErrorCode()));
						}
					} else if (child instanceof XSDWildcard) {
						String elementNameToLog = xsdElement.getName();
						// The namespace prefix is added only when the namespace is non-empty:
						// "Order" becomes "{urn:a}Order", while an empty namespace leaves it as
						// "Order".
						if (xsdElement.getTargetNamespace() != null && !xsdElement.getTargetNamespace().isEmpty()) {
							elementNameToLog = String.format("{%s}%s", xsdElement.getTargetNamespace(), elementNameToLog);
						}
						LocalizedMessage errorMessge = new LocalizedMessage(RestjsonMessageBundle.RESTJSON_ACTIVITY_SCHEMA_ANY_COMPONENT_CONSTRAINT_VIOLATION_ERROR, new String[] {elementNameToLog, context.getActivityName(), context.getProcessName(), "output"});
						context.createError(errorMessge.getLocalizedMessageWithoutErrorCode(), null, String.valueOf(RestjsonMessageBundle.RESTJSON_ACTIVITY_SCHEMA_ANY_COMPONENT_CONSTRAINT_VIOLATION_ERROR.getErrorCode()));
					}
				}
			}
		}
	}

}
