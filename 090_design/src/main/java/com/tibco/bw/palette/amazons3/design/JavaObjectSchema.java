/*
 * Supplies the XSD type used to represent native Java object references in generated activity
 * schemas. The type is looked up by name in a bundled schema loaded through one shared instance.
 * generateSchemaForJavaObject wraps it in a qualified element particle and appends it to a
 * caller's model group. getReferencedSchemas adds an import of the type's home schema to the
 * output schema so the reference resolves.
 */
package com.tibco.bw.palette.amazons3.design;

import com.tibco.bw.design.api.BWExtensionActivitySchema;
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
     * Eager singleton; the static helpers below reach the bundled schema only through it.
     */
    private static final JavaObjectSchema INSTANCE = new JavaObjectSchema();

    private final String SCHEMA_FILE_PATH = "/schema/JavaObjectSchema.xsd";

    private static final String JAVA_OBJECT_REFERENCE_TYPE = "nativeJavaObjectKey";

    @Override
    protected InputStream getSchemaAsInputStream() {
        return this.getClass().getResourceAsStream(SCHEMA_FILE_PATH);
    }

    /**
     * Appends to the end of modelGroup, so calling order decides element order; minOccurs and
     * maxOccurs are used as given, e.g. 0 and 1 yield an optional single element.
     */
    public static void generateSchemaForJavaObject(Configuration config, XSDFactory xsdFactory, XSDSchema outPutSchema, XSDModelGroup modelGroup, String elementName, int minOccurs, int maxOccurs){
        XSDElementDeclaration javaObjectElement;
        XSDParticle javaObjectElementPar;
        XSDSimpleTypeDefinition javaObjectType = getJavaObjectType();
        javaObjectElement = xsdFactory.createXSDElementDeclaration();
        javaObjectElement.setName(elementName);
        javaObjectElement.setTypeDefinition(getJavaObjectType());
        javaObjectElement.setForm(XSDForm.QUALIFIED_LITERAL);
        javaObjectElementPar = xsdFactory.createXSDParticle();
        javaObjectElementPar.setContent(javaObjectElement);
        javaObjectElementPar.setMinOccurs(minOccurs);
        javaObjectElementPar.setMaxOccurs(maxOccurs);
        modelGroup.getContents().add(javaObjectElementPar);
    }


    public static XSDSimpleTypeDefinition getJavaObjectType(){
        XSDSimpleTypeDefinition javaObjectType = INSTANCE.loadSchema().resolveSimpleTypeDefinition(JAVA_OBJECT_REFERENCE_TYPE);
        return javaObjectType;
    }

    /**
     * Returns at most one schema, the one owning javaType, and inserts its import at index 0 of
     * outPutSchema so the import comes before other contents; a null type, or one with no schema,
     * yields an empty list and leaves outPutSchema as it was.
     */
    public static List<XSDSchema> getReferencedSchemas(XSDTypeDefinition javaType, XSDSchema outPutSchema) {
        List<XSDSchema> referencedSchemas = new ArrayList<XSDSchema>();
        if(javaType != null){
            XSDSchema referencedSchema = javaType.getSchema();
            if (referencedSchema != null){
                referencedSchemas.add(referencedSchema);
                XSDImport xsdImport = XSDFactory.eINSTANCE.createXSDImport();
                xsdImport.setNamespace(referencedSchema.getTargetNamespace());
                xsdImport.setSchemaLocation(referencedSchema.getSchemaLocation());
                outPutSchema.getContents().add(0, xsdImport);
            }
        }

        return referencedSchemas;
    }    
    
}
