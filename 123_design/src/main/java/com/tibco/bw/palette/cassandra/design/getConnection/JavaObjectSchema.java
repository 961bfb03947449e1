package com.tibco.bw.palette.cassandra.design.getConnection;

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
 * Loads JavaObjectSchema.xsd and adds elements of its nativeJavaObjectKey simple type to generated
 * activity schemas.
 */
public class JavaObjectSchema extends BWExtensionActivitySchema {
	
	/**
	 * Shared instance whose loaded schema supplies the Java object type.
	 */
	private final static JavaObjectSchema INSTANCE = new JavaObjectSchema();
	
	/**
	 * Absolute classpath path, resolved from the root rather than this class's package.
	 */
	private final String SCHEMA_FILE_PATH = "/schema/JavaObjectSchema.xsd";

	/**
	 * nativeJavaObjectKey is the name of the simple type that's used to define the schema 
	 * for a Java Object
	 */
	private static final String JAVA_OBJECT_REFERENCE_TYPE = "nativeJavaObjectKey";
	
	/**
	 * Loads the InputStream of the JavaObjectSchema.xsd file 
	 */
	@Override
	protected InputStream getSchemaAsInputStream() {
		return this.getClass()
				.getResourceAsStream(SCHEMA_FILE_PATH);
	}
	
	/**
	 * Adds an element of the Java object type to the given model group and compiles the schema.
	 * 
	 * @param config
	 * @param xsdFactory
	 * @param outPutSchema
	 * @param modelGroup
	 * @param elementName
	 * @param minOccurs
	 * @param maxOccurs
	 * @return the compiled schema
	 */
	public static XSDSchema generateSchemaForJavaObject(Configuration config,
			XSDFactory xsdFactory,
			XSDSchema outPutSchema, XSDModelGroup modelGroup,
			String elementName,
			int minOccurs, int maxOccurs) {
		
		// This resolved type also decides which schema gets imported below.
		XSDSimpleTypeDefinition javaType = getJavaObjectType();
		
		XSDElementDeclaration javaObjectElement = xsdFactory.createXSDElementDeclaration();
		
		javaObjectElement.setName(elementName);
		javaObjectElement.setTypeDefinition(getJavaObjectType());
		// The qualified form places the element in the output schema's target namespace in
		// instance documents.
		javaObjectElement.setForm(XSDForm.QUALIFIED_LITERAL);

		// Create a particle and assign it to the javaObjeectElement
		XSDParticle javaObjectElementPar = xsdFactory.createXSDParticle();
		javaObjectElementPar.setContent(javaObjectElement);
	    // Occurrence bounds come from the caller. getOutputType passes 1 and 1, so the element is
	    // required and single.
	    javaObjectElementPar.setMinOccurs(minOccurs);
	    javaObjectElementPar.setMaxOccurs(maxOccurs);
		
		// Add the javaObjectElementPar particle to the modelGroup passed in
		modelGroup.getContents().add(javaObjectElementPar);
		
		// Collect the schema of the Java object type and import it into the output schema
		List<XSDSchema> referencedSchemas = getReferencedSchemas(javaType,	outPutSchema);
		
		// Compile the schema and return it
		return ModelHelper.INSTANCE.compileSchema(config, outPutSchema, referencedSchemas);
		
	}

	/**
	 * Resolves the simple type used for Java objects.
	 * 
	 * @return XSDSimpleTypeDefinition
	 */
	private static XSDSimpleTypeDefinition getJavaObjectType() {
		
		// Requires the schema resource to load; a null from loadSchema throws NullPointerException
		// here.
		XSDSimpleTypeDefinition javaObjectType= INSTANCE.loadSchema().resolveSimpleTypeDefinition(JAVA_OBJECT_REFERENCE_TYPE);
		
		return javaObjectType;
	}

	/**
	 * Collects the schema of the given type and adds an import for it to the output schema.
	 * 
	 * @param jType
	 * @param outPutSchema
	 * @return List<XSDSchema>
	 */
	private static List<XSDSchema> getReferencedSchemas(XSDTypeDefinition jType, XSDSchema outPutSchema) {
		
		// Stays empty, with no import added, when the type or its schema is null.
		List<XSDSchema> referencedSchemas = new ArrayList<XSDSchema>();
		

			// Compute the set of needed schemas for the Java object type
			if(jType != null){
			XSDSchema referencedSchema = jType.getSchema();
			 if (referencedSchema != null) {
			   
						referencedSchemas.add(referencedSchema);		
						XSDImport xsdImport = XSDFactory.eINSTANCE.createXSDImport();
						xsdImport.setNamespace(referencedSchema.getTargetNamespace());
						xsdImport.setSchemaLocation(referencedSchema.getSchemaLocation());
						// Inserted at index 0 because XML Schema requires imports to come before
						// the other top-level content.
						outPutSchema.getContents().add(0, xsdImport);
				}
			 }
			return referencedSchemas;
		
	}
}
