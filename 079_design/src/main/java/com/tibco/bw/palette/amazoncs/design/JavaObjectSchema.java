/*
 * Loads the bundled Java object XSD once through a shared singleton and uses its reference simple
 * type to add a typed element to a caller's output schema. generateSchemaForJavaObject resolves
 * that type, appends an element particle for it to the caller's model group, then has
 * getReferencedSchemas import the type's own schema into the output schema. The output schema is
 * then compiled together with that referenced schema, so the element's type can be resolved.
 */
package com.tibco.bw.palette.amazoncs.design;

import com.tibco.bw.design.api.BWExtensionActivitySchema;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.model.activityconfig.Configuration;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDForm;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * Encapsulates the logic for loading the "JavaObjectSchema.xsd"
 * schema.
 */
public class JavaObjectSchema extends BWExtensionActivitySchema {

	private static final JavaObjectSchema INSTANCE = new JavaObjectSchema();
	private final String SCHEMA_FILE_PATH = "/schema/JavaObjectSchema.xsd";
	private static final String JAVA_OBJECT_REFERENCE_TYPE = "nativeJavaObjectKey";
	
	@Override
	protected InputStream getSchemaAsInputStream() {
		return getClass().getResourceAsStream(SCHEMA_FILE_PATH);
	}
	
	/**
	 * Adds one element named elementName with the Java reference type to modelGroup and returns
	 * the compiled output schema; minOccurs and maxOccurs go straight onto the particle, so
	 * passing 1 and 1 makes the element required exactly once.
	 */
	public static XSDSchema generateSchemaForJavaObject(Configuration config, XSDFactory xsdFactory, XSDSchema outPutSchema, XSDModelGroup modelGroup, String elementName, int minOccurs, int maxOccurs) {
		XSDSimpleTypeDefinition javaType = getJavaObjectType();
		
		XSDElementDeclaration javaObjectElement = xsdFactory.createXSDElementDeclaration();
		javaObjectElement.setName(elementName);
		javaObjectElement.setTypeDefinition(getJavaObjectType());
		// Qualified form puts the element in the output schema's target namespace.
		javaObjectElement.setForm(XSDForm.QUALIFIED_LITERAL);
		XSDParticle javaObjectElementPar = xsdFactory.createXSDParticle();
		javaObjectElementPar.setContent(javaObjectElement);
		javaObjectElementPar.setMinOccurs(minOccurs);
        javaObjectElementPar.setMaxOccurs(maxOccurs);
		modelGroup.getContents().add(javaObjectElementPar);
		
		// The type resolved at the start is reused here, so the import points at the schema the
		// type came from.
		List<XSDSchema> referencedSchemas = getReferencedSchemas(javaType, outPutSchema);
		return ModelHelper.INSTANCE.compileSchema(config, outPutSchema, referencedSchemas);
	}

	public static XSDSimpleTypeDefinition getJavaObjectType() {
		// Each call goes through loadSchema on the shared instance and looks the type up by its
		// name in that schema.
		final XSDSimpleTypeDefinition javaObjectType = INSTANCE.loadSchema().resolveSimpleTypeDefinition(JAVA_OBJECT_REFERENCE_TYPE);
		return javaObjectType;
	}
	
	public static List<XSDSchema> getReferencedSchemas(final XSDTypeDefinition javaType, XSDSchema outPutSchema){
		List<XSDSchema> referencedSchemas = new ArrayList<XSDSchema>();
		
		// With a null type, or a type with no owning schema, the list stays empty and no import is
		// added, so compilation runs with no referenced schemas.
		if(javaType != null){
			XSDSchema referencedSchema = javaType.getSchema();
			
			if(referencedSchema != null){
				referencedSchemas.add(referencedSchema);
				XSDImport xsdImport = XSDFactory.eINSTANCE.createXSDImport();
				xsdImport.setNamespace(referencedSchema.getTargetNamespace());
				xsdImport.setSchemaLocation(referencedSchema.getSchemaLocation());
				// The import goes in at index 0 because XML Schema requires imports to come before
				// the declarations already added to the output schema.
				outPutSchema.getContents().add(0, xsdImport);
			}
		}
		return referencedSchemas;
	}
	
}
