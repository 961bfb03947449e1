/*
 * Builds and checks the wizard activity's input editor schema. createInputEditorSchemaWithElement
 * builds in code a schema holding one element named root, whose anonymous complex type wraps an
 * empty sequence, compiles it and tags the element with the source extension attribute.
 * validateInputEditorElement accepts an element whose complex type has a model group as its term
 * and, when asked, also requires that attribute. INSTANCE is a shared instance of the class.
 */
package com.tibco.bw.palette.smartmapper.design.wizard;

import com.tibco.bw.design.api.BWExtensionActivitySchema;
import com.tibco.bw.design.internal.base.BWDesign;
import com.tibco.bw.palette.smartmapper.design.Messages;

import java.io.InputStream;
import java.util.Map;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.util.XSDConstants;

public class WizardInputEditorSchema extends BWExtensionActivitySchema
{

	public static final WizardInputEditorSchema INSTANCE = new WizardInputEditorSchema();

	public static final String ATTRIBUTE_NAME = "source"; 
	public static final String ATTRIBUTE_VALUE = "bw.smartmapper.wizard";

	private static final String ROOT_ELEMENT_NAME = "root"; 

	protected InputStream getSchemaAsInputStream()
	{

		// No stream is supplied; the schema is built in code by
		// createInputEditorSchemaWithElement.
		return null;
	}

	public XSDSchema createInputEditorSchemaWithElement()
	{

		String prefix = Messages.WizardActivitySchema_inputEditor_tns_prefix;
		// The base namespace comes from Messages and is made unique by the inherited helper.
		String namespace = getUniqueXSDSchemaNamespace(Messages.WizardActivitySchema_inputEditor_tns);

		// create schema
		XSDSchema xsdSchema = xsdFactory.createXSDSchema();
		xsdSchema.setTargetNamespace(namespace);

		// set prefix map
		Map<String, String> prefixToNSMap = xsdSchema.getQNamePrefixToNamespaceMap();
		// Maps the schema-for-schema prefix to the 2001 XSD namespace and the activity prefix to
		// the new namespace.
		prefixToNSMap.put(xsdSchema.getSchemaForSchemaQNamePrefix(),
			XSDConstants.SCHEMA_FOR_SCHEMA_URI_2001);
		prefixToNSMap.put(prefix, namespace);

		// create root element
		XSDElementDeclaration element = xsdFactory.createXSDElementDeclaration();
		element.setTargetNamespace(namespace);
		element.setName(ROOT_ELEMENT_NAME);

		XSDComplexTypeDefinition ctd = xsdFactory.createXSDComplexTypeDefinition();
		ctd.setTargetNamespace(namespace);
		XSDParticle part = xsdFactory.createXSDParticle();

		XSDModelGroup mg = xsdFactory.createXSDModelGroup();
		// An empty sequence, so the root element starts with no children.
		mg.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
		part.setContent(mg);
		ctd.setContent(part);
		// The same particle serves as both content and content type of the anonymous type.
		ctd.setContentType(part);
		
		element.setAnonymousTypeDefinition(ctd);

		xsdSchema.getContents().add(element);

		XSDSchema finalSchema = compileSchema(xsdSchema);

		// The attribute is added after compiling, to the element created above.
		addExtensionAttribute(finalSchema, element, ATTRIBUTE_NAME, ATTRIBUTE_VALUE);

		return finalSchema;
	}

	/**
	 * Returns OK only for a complex-typed element whose content term is a model group; when
	 * checkExtensionAttribute is true, a missing source attribute gives the source error and any
	 * other failure gives the element validation error.
	 */
	protected IStatus validateInputEditorElement(XSDElementDeclaration element,
			boolean checkExtensionAttribute)
	{

		/* Validate the element to ensure that its of the correct form. */
		boolean valid = false;

		/* the element should not be null */
		if (element != null)
		{
			// get the type of the element
			XSDComplexTypeDefinition type = null;
			// The anonymous type is checked first, then the element's type definition.
			if (element.getAnonymousTypeDefinition() instanceof XSDComplexTypeDefinition)
			{
				type = (XSDComplexTypeDefinition) element.getAnonymousTypeDefinition();
			}else if (element.getTypeDefinition() instanceof XSDComplexTypeDefinition)
			{
				type = (XSDComplexTypeDefinition) element.getTypeDefinition();
			}
			
			// check if not null
			// check if the term of the complex type is a model group
			if (type != null 
					&& type.getComplexType() != null 
					&& type.getComplexType().getTerm() != null
					&& type.getComplexType().getTerm() instanceof XSDModelGroup)
			{				
				if (checkExtensionAttribute)
				{
					// check if the extension attribute is present with the required value
					if (hasExtensionAttribute(element, ATTRIBUTE_NAME, ATTRIBUTE_VALUE))
					{
						valid = true;
					} else {
						return BWDesign
								.createErrorStatus(Messages.WizardActivitySchema_inputEditor_sourceError_label);
					}
				} else
				{
					valid = true;
				}		
			} 
		}

		if (valid)
		{
			return Status.OK_STATUS;
		}

		return BWDesign
				.createErrorStatus(Messages.WizardActivitySchema_inputEditor_elementValidationError_label);
	}

}
