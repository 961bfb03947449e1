/*
 * Supplies the schema type that stands for a native Java object reference, and builds element
 * particles typed with it. The singleton reads its XSD from a classpath resource through the
 * inherited loadSchema. getJavaObjectType resolves the named simple type from that loaded schema,
 * and signatures such as CloseStreamSignature pass the result to generateElementForJavaObject.
 */
package com.tibco.bw.palette.bwlx.design;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDForm;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

public class JavaObjectSchema extends BWExtensionActivitySchema
{
	public static final JavaObjectSchema	INSTANCE	= new JavaObjectSchema();

	@Override
	protected InputStream getSchemaAsInputStream()
	{
		// The leading slash makes the path absolute on the classpath instead of relative to this
		// class's package; a resource that cannot be found yields null.
		return getClass().getResourceAsStream(SCHEMA_FILE_PATH);
	}

	private static final String						SCHEMA_FILE_PATH				= "/schema/JavaObjectSchema.xsd";

	private static final String JAVA_OBJECT_REFERENCE_TYPE	= "nativeJavaObjectKey";
	private static XSDSimpleTypeDefinition			javaObjectType					= null;

	public static XSDSimpleTypeDefinition getJavaObjectType()
	{
		// Resolves again on every call and overwrites the static field, so the field only holds
		// the result of the most recent call.
		javaObjectType = JavaObjectSchema.INSTANCE.loadSchema().resolveSimpleTypeDefinition(JAVA_OBJECT_REFERENCE_TYPE);
		return javaObjectType;
	}

	public static XSDParticle generateElementForJavaObject(XSDFactory xsdFactory, XSDSchema xsdSchema, String elementName, XSDTypeDefinition xsdType,
			int minOccurs, int maxOccurs, XSDForm xsdForm)
	{
		XSDElementDeclaration localElement = xsdFactory.createXSDElementDeclaration();
		localElement.setName(elementName);
		localElement.setTypeDefinition(xsdType);
		localElement.setForm(xsdForm);
		XSDParticle localElementParticle = xsdFactory.createXSDParticle();
		// The element is wrapped in a particle because occurrence bounds belong to the particle,
		// not to the element declaration.
		localElementParticle.setContent(localElement);
		localElementParticle.setMinOccurs(minOccurs);
		localElementParticle.setMaxOccurs(maxOccurs);
		return localElementParticle;
	}
}
