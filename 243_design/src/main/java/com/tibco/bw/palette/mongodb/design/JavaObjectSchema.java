/*
 * Adds a Java-object reference element to a caller's output schema, using the simple type
 * `nativeJavaObjectKey` defined in a bundled XSD resource. `generateSchemaForJavaObject` declares
 * a qualified element of that type and wraps it in a particle with the caller's occurrence bounds.
 * It appends the particle to the given model group and imports the type's defining schema at the
 * front of the output schema. It then compiles the output schema together with that referenced
 * schema through `ModelHelper`. A single static instance does the schema loading for the static
 * methods.
 */
package com.tibco.bw.palette.mongodb.design;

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

public class JavaObjectSchema extends BWExtensionActivitySchema {
	/**
	 * The static helpers have no instance of their own, so they reach the inherited `loadSchema`
	 * through this shared object.
	 */
	private static final JavaObjectSchema INSTANCE = new JavaObjectSchema();
	private final String SCHEMA_FILE_PATH = "/schema/JavaObjectSchema.xsd";
	private static final String JAVA_OBJECT_REFERENCE_TYPE = "nativeJavaObjectKey";
	@Override
	protected InputStream getSchemaAsInputStream() {
		// The leading "/" resolves the path from the root of the class's resource path instead of
		// relative to this package.
		return getClass().getResourceAsStream(SCHEMA_FILE_PATH);
	}
	
	/**
	 * `minOccurs` and `maxOccurs` go unchanged onto the particle, so passing 0 and 1 makes the
	 * element optional and single.
	 */
	public static XSDSchema generateSchemaForJavaObject(Configuration config,
			XSDFactory xsdFactory, XSDSchema outPutSchema,
			XSDModelGroup modelGroup, String elementName,int minOccurs, int maxOccurs) {
		
		XSDSimpleTypeDefinition javaType = JavaObjectSchema.getJavaObjectType();
		XSDElementDeclaration javaObjectElement = xsdFactory.createXSDElementDeclaration();
		javaObjectElement.setName(elementName);
		javaObjectElement.setTypeDefinition(JavaObjectSchema.getJavaObjectType());
		javaObjectElement.setForm(XSDForm.QUALIFIED_LITERAL);
		
		XSDParticle javaObjectElementPar = xsdFactory.createXSDParticle();
		javaObjectElementPar.setContent(javaObjectElement);
		javaObjectElementPar.setMinOccurs(minOccurs);
		javaObjectElementPar.setMaxOccurs(maxOccurs);
		// The particle is appended at the end of the group, so repeated calls on one group add
		// elements in call order.
		modelGroup.getContents().add(javaObjectElementPar);
		
		List<XSDSchema>referencedSchemas = getReferencedSchemas(javaType,outPutSchema);

		return ModelHelper.INSTANCE.compileSchema(config, outPutSchema, referencedSchemas);
	}
	
	private static XSDSimpleTypeDefinition getJavaObjectType() {
		// The type name is looked up in the bundled schema loaded through the shared instance, not
		// in the caller's output schema.
		XSDSimpleTypeDefinition javaObjectType = INSTANCE.loadSchema().resolveSimpleTypeDefinition(JAVA_OBJECT_REFERENCE_TYPE);
		return javaObjectType;
	}
	
	private static List<XSDSchema> getReferencedSchemas(XSDTypeDefinition javaType,XSDSchema outPutSchema) {
		List<XSDSchema>referencedSchemas = new ArrayList<XSDSchema>();
		// With no type or no owning schema, the list stays empty and no import is added, so the
		// output schema is compiled with no referenced schemas.
		if (javaType!=null){
			XSDSchema referencedSchema = javaType.getSchema();		
			if(referencedSchema!=null){
				referencedSchemas.add(referencedSchema);				
				XSDImport xsdImport = XSDFactory.eINSTANCE.createXSDImport();
				xsdImport.setNamespace(referencedSchema.getTargetNamespace());
				xsdImport.setSchemaLocation(referencedSchema.getSchemaLocation());
				// The import goes in at index 0 because XSD requires imports to come before the
				// schema's other top-level components.
				outPutSchema.getContents().add(0, xsdImport);
			}			
		}
		return referencedSchemas;
	}
}
