/*
 * Describes the input and output data of a Stream To File activity as XML Schema. getInputType
 * builds a schema whose root element holds a Java output stream object and a file name, and gives
 * it a namespace derived from the configuration. It then compiles the schema inside the editing
 * domain's command stack when a domain exists, or directly when none does. getOutputType builds
 * and compiles a schema holding an optional file name. Both use generateElementParticle for their
 * string elements, and the fault types come from the shared exceptions schema.
 */
package com.tibco.bw.palette.bwlx.design.streamtofile;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.bwlx.design.JavaObjectSchema;
import com.tibco.bw.palette.bwlx.design.common.BWLXExceptionsSchema;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDForm;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.util.XSDSchemaBuildingTools;

public class StreamToFileSignature extends BWActivitySignature {

    /**
     * Holds the compiled input schema that the recording command in getInputType writes, so the
     * result can leave the command's doExecute.
     */
    protected XSDSchema newcompiledSchema = null;

	@Override
    public List<XSDElementDeclaration> getFaultTypes(Configuration config) {
        return BWLXExceptionsSchema.getStreamToFileFaultTypes();
    }

    @Override
    public XSDElementDeclaration getInputType(final Configuration config) {

        XSDTypeDefinition javaType = null;
        XSDElementDeclaration rootElement = null;
        // Clearing it first means a schema compiled by an earlier call is not returned when this
        // call's command leaves the field unset.
        newcompiledSchema = null;
        
        final XSDFactory xsdFactory = XSDSchemaBuildingTools.getXSDFactory();
        final XSDSchema xsdSchema = xsdFactory.createXSDSchema();
        xsdSchema.setTargetNamespace(getNamespace());
        xsdSchema.setElementFormDefault(XSDForm.QUALIFIED_LITERAL);
        xsdSchema.setAttributeFormDefault(XSDForm.UNQUALIFIED_LITERAL);
        final Map qNamePrefixToNsMap = xsdSchema.getQNamePrefixToNamespaceMap();
        // Binding the schema-for-schema prefix to the XML Schema namespace lets built-in types
        // such as string resolve when generateElementParticle looks them up.
        qNamePrefixToNsMap.put(xsdSchema.getSchemaForSchemaQNamePrefix(), "http://www.w3.org/2001/XMLSchema");

        final XSDComplexTypeDefinition rootType = xsdFactory.createXSDComplexTypeDefinition();

        // Same type name as in the output schema; the two are built in separate schemas with
        // different target namespaces.
        rootType.setName("BWLXSchemaType");
        rootType.setTargetNamespace(getNamespace());

        // A sequence group, so an instance must give outputStream before fileName, each exactly
        // once.
        final XSDModelGroup inputModelGroup = xsdFactory.createXSDModelGroup();
        inputModelGroup.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
        final XSDParticle particle = xsdFactory.createXSDParticle();

        particle.setContent(inputModelGroup);
        rootType.setContent(particle);

        rootElement = xsdFactory.createXSDElementDeclaration();
        rootElement.setName("streamToFileActivityInput");
        final EList<XSDParticle>  paramContents = inputModelGroup.getContents();

        // The Java object type belongs to its own schema, which is imported further down when it
        // has one.
        javaType = JavaObjectSchema.getJavaObjectType();
        paramContents.add(JavaObjectSchema.generateElementForJavaObject(xsdFactory, xsdSchema,
                                                                        "outputStream", javaType, 1, 1,
                                                                        XSDForm.UNQUALIFIED_LITERAL));
        paramContents.add(generateElementParticle(xsdFactory, xsdSchema, "fileName",
                                                        "string", 1, 1));

        // This declaration replaces the one made above and is the one added to the schema and
        // returned.
        rootElement = xsdFactory.createXSDElementDeclaration();
        rootElement.setName("streamToFileActivityInput");
        rootElement.setTypeDefinition(rootType);
        xsdSchema.getContents().add(rootElement);
        xsdSchema.getContents().add(rootType);

        // Passed to the compiler so that references to the Java object type can be resolved.
        final List<XSDSchema> referencedSchemas = new ArrayList<XSDSchema>();

        if (javaType != null) {
            final XSDSchema referencedSchema = javaType.getSchema();

            if (referencedSchema != null) {
                referencedSchemas.add(referencedSchema);

                final XSDImport xsdImport = XSDFactory.eINSTANCE.createXSDImport();
                xsdImport.setNamespace(referencedSchema.getTargetNamespace());
                xsdImport.setResolvedSchema(referencedSchema);
                // Inserted at index 0 because XML Schema requires import elements to come before
                // the other top-level components.
                xsdSchema.getContents().add(0, xsdImport);
            }
        }

        // createNamespace derives a namespace from the schema, the configuration and the element
        // name; it is bound to the tns prefix and applied to the root element by updateNamespace.
        final String namespace = createNamespace(new Object[] {xsdSchema, config, "streamToFileActivityInput" });
        qNamePrefixToNsMap.put("tns", namespace);
        updateNamespace(rootElement, namespace);

        // Compilation runs inside a recording command so that it happens within a write
        // transaction of the configuration's editing domain.
        final RecordingCommand rc = new RecordingCommand((TransactionalEditingDomain) WorkingCopyUtil.
                                                                                          getEditingDomain(
                                                                                              getDefaultEMFConfigObject(
                                                                                                  config))) {
            @Override
            protected void doExecute() {
                newcompiledSchema = ModelHelper.INSTANCE.compileSchema(config, xsdSchema, referencedSchemas);
                
            }
        };

        // With an editing domain, the result comes back through newcompiledSchema; without one,
        // the schema is compiled directly and the resolved element is returned at once.
        if (WorkingCopyUtil
            .
            getEditingDomain(
            getDefaultEMFConfigObject(
                config)) != null) {
            ((TransactionalEditingDomain) WorkingCopyUtil
                                              .
                                              getEditingDomain(
                                                  getDefaultEMFConfigObject(
                                                      config))).getCommandStack().execute(rc);
        } else {

            final XSDSchema compiledSchema = ModelHelper.INSTANCE.compileSchema(config, xsdSchema, referencedSchemas);
            if (compiledSchema != null) {
                return compiledSchema.resolveElementDeclaration("streamToFileActivityInput");
            }
        }

        // Reached after the command path, or after direct compilation returned null.
        if (newcompiledSchema != null) {
        	return newcompiledSchema.resolveElementDeclaration("streamToFileActivityInput");
        }
        
        // Fallback when compilation produced nothing: the element from the uncompiled schema,
        // already carrying the updated namespace.
        return rootElement;
    }

    /**
     * Creates an unqualified element particle of the given XML Schema built-in type.
     */
    public XSDParticle generateElementParticle(final XSDFactory xsdFactory, final XSDSchema xsdSchema,
                                                      final String elementName, final String type, final int minOccurs,
                                                      final int maxOccurs) {

        final XSDElementDeclaration localElement = xsdFactory.createXSDElementDeclaration();
        localElement.setName(elementName);

        // Looks the name up in the XML Schema namespace, so type must be a built-in type name such
        // as string.
        final XSDTypeDefinition xsdType =
            xsdSchema.resolveTypeDefinition("http://www.w3.org/2001/XMLSchema", type);
        localElement.setTypeDefinition(xsdType);
        localElement.setForm(XSDForm.UNQUALIFIED_LITERAL);

        final XSDParticle localElementParticle = xsdFactory.createXSDParticle();
        localElementParticle.setContent(localElement);
        // Callers pass 1 and 1 for the required input fileName, and 0 and 1 for the optional
        // output fileName.
        localElementParticle.setMinOccurs(minOccurs);
        localElementParticle.setMaxOccurs(maxOccurs);
        return localElementParticle;
    }
    
    /**
     * 
     * @param config
     *            Technology-specific configuration.
     * @return the output element of the activity
     */
    public XSDElementDeclaration getOutputType(final Configuration config) {

        final XSDFactory xsdFactory = XSDSchemaBuildingTools.getXSDFactory();
        final XSDSchema xsdSchema = xsdFactory.createXSDSchema();
        // The output schema starts with its own fixed namespace; the tns namespace computed
        // further down is applied afterwards.
        xsdSchema.setTargetNamespace("http://www.tibco.com/namespaces/tnt/plugins/bwlx/bwlxstreamtofileOutput");
        xsdSchema.setElementFormDefault(XSDForm.QUALIFIED_LITERAL);
        xsdSchema.setAttributeFormDefault(XSDForm.UNQUALIFIED_LITERAL);
        final Map qNamePrefixToNsMap = xsdSchema.getQNamePrefixToNamespaceMap();
        qNamePrefixToNsMap.put(xsdSchema.getSchemaForSchemaQNamePrefix(), "http://www.w3.org/2001/XMLSchema");

        final XSDComplexTypeDefinition elementType = xsdFactory.createXSDComplexTypeDefinition();
        elementType.setName("BWLXSchemaType");
        elementType.setTargetNamespace("http://www.tibco.com/namespaces/tnt/plugins/bwlx/bwlxstreamtofileOutput");

        final XSDModelGroup inputModelGroup = xsdFactory.createXSDModelGroup();
        inputModelGroup.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
        final XSDParticle particle = xsdFactory.createXSDParticle();

        particle.setContent(inputModelGroup);
        elementType.setContent(particle);

        final XSDElementDeclaration xsdElement = xsdFactory.createXSDElementDeclaration();
        xsdElement.setName("streamToFileActivityOutput");
        xsdElement.setTypeDefinition(elementType);
        final EList<XSDParticle>  contents = inputModelGroup.getContents();
        // fileName may be absent from the output, since its minOccurs is 0.
        contents.add(generateElementParticle(xsdFactory, xsdSchema, "fileName", 
        										"string", 0, 1));
        xsdSchema.getContents().add(xsdElement);
        xsdSchema.getContents().add(elementType);

        // Uses the inherited compileSchema with no referenced schemas, since only the built-in
        // string type appears here.
        final XSDSchema compiledSchema = compileSchema(xsdSchema);
        
        final XSDElementDeclaration outputXSDElement = compiledSchema.resolveElementDeclaration("streamToFileActivityOutput");
        // The namespace is derived from the compiled element's schema, while tns is recorded in
        // the prefix map of the uncompiled schema.
        final String namespace = createNamespace(new Object[] {outputXSDElement.getSchema(), config, "streamToFileActivityOutput" });
        qNamePrefixToNsMap.put("tns", namespace);
        updateNamespace(outputXSDElement, namespace);
        
        return outputXSDElement;
    }
    
    /**
     * Method returns namespace for activity.
     * 
     * @return namespace as string.
     */
    @Override
    protected String getNamespace() {
        // Target namespace of the uncompiled input schema and of its root type.
        return "http://www.tibco.com/namespaces/tnt/plugins/bwlx/bwlxstreamtofileInput";
    }
}
