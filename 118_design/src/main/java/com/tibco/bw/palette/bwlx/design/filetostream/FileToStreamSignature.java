/*
 * Builds the XML schema declarations that describe the activity's input, output and faults at
 * design time. The input is an element holding one required, unqualified string fileName, compiled
 * with the inherited compileSchema. The output is an element holding one inputStream of the Java
 * object type, with an import of that type's schema. It is compiled through the model helper
 * inside a recording command when the configuration has an editing domain, and directly otherwise.
 * The field newcompiledSchema carries the command's result back to getOutputType.
 */
package com.tibco.bw.palette.bwlx.design.filetostream;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.bwlx.design.JavaObjectSchema;
import com.tibco.bw.palette.bwlx.design.common.BWLXExceptionsSchema;
import com.tibco.bw.palette.bwlx.model.bwlxPalette.FileToStream;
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

public class FileToStreamSignature extends BWActivitySignature {
	
	/**
	 * Written inside the recording command's doExecute and read by getOutputType after the command
	 * stack returns. It is reset to null before each run so that a result from an earlier call is
	 * never used.
	 */
	protected XSDSchema newcompiledSchema = null;
    /**
     * Ignores the configuration and returns the FileNotFoundException declaration from the shared
     * exceptions schema, or an empty list if that name does not resolve.
     */
    @Override
    public List<XSDElementDeclaration> getFaultTypes(Configuration config) {
        return BWLXExceptionsSchema.getFileToStreamFaultTypes();
    }

    @Override
    public XSDElementDeclaration getInputType(Configuration config) {
    	 FileToStream defaultEMFConfigObject = (FileToStream) getDefaultEMFConfigObject(config);
         XSDFactory xsdFactory = XSDSchemaBuildingTools.getXSDFactory();

         XSDSchema  xsdSchema = xsdFactory.createXSDSchema();
         // Elements are qualified by default while attributes are not. Local children override
         // this with their own form.
         xsdSchema.setTargetNamespace(this.getNamespace());
         xsdSchema.setElementFormDefault(XSDForm.QUALIFIED_LITERAL);
         xsdSchema.setAttributeFormDefault(XSDForm.UNQUALIFIED_LITERAL);
         Map qNamePrefixToNsMap = xsdSchema.getQNamePrefixToNamespaceMap();
         // Binds the schema-for-schema prefix to the XML Schema namespace so that built-in type
         // names such as string resolve and serialize under that prefix.
         qNamePrefixToNsMap.put(xsdSchema.getSchemaForSchemaQNamePrefix(), "http://www.w3.org/2001/XMLSchema");
         XSDComplexTypeDefinition elementType = xsdFactory.createXSDComplexTypeDefinition();
         elementType.setName("BWLXSchemaType");
         elementType.setTargetNamespace(this.getNamespace());
         XSDModelGroup inputModelGroup = xsdFactory.createXSDModelGroup();
         inputModelGroup.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
         XSDParticle particle = xsdFactory.createXSDParticle();
         particle.setContent(inputModelGroup);
         elementType.setContent(particle);
         XSDElementDeclaration xsdElement = xsdFactory.createXSDElementDeclaration();
         xsdElement.setName("fileToStreamActivityInput");
         xsdElement.setTypeDefinition(elementType);
         EList<XSDParticle> contents = inputModelGroup.getContents();
         // The input sequence has exactly one child: fileName of type string, required once (min
         // 1, max 1).
         contents.add(generateElementParticle(xsdFactory, xsdSchema, "fileName", "string",1,1));
         xsdSchema.getContents().add(xsdElement);
         xsdSchema.getContents().add(elementType);
         
         // The element is resolved by its local name in the compiled schema, whose target
         // namespace comes from getNamespace.
         XSDSchema compiledSchema = this.compileSchema(xsdSchema);
         XSDElementDeclaration outputXSDElement = compiledSchema.resolveElementDeclaration("fileToStreamActivityInput");
         
         // The namespace is derived from the compiled element's schema, the configuration and the
         // element name. It is registered as the tns prefix on the schema built above and then
         // applied to the element.
         String namespace = createNamespace(new Object[]{outputXSDElement.getSchema(), config, "fileToStreamActivityInput"});
         qNamePrefixToNsMap.put("tns", namespace);
         this.updateNamespace(outputXSDElement, namespace);
         
         return outputXSDElement;
    }
    
    /**
     * Builds one local child element with the given built-in XML Schema type and occurrence
     * bounds. For example, (fileName, string, 1, 1) yields a required, single string child.
     */
    public XSDParticle generateElementParticle(XSDFactory xsdFactory,XSDSchema xsdSchema, String elementName, String type , int minOccurs, int maxOccurs) {
        XSDElementDeclaration localElement = xsdFactory.createXSDElementDeclaration();
        localElement.setName(elementName);
        // The type name is looked up in the XML Schema namespace, so only built-in type names are
        // meant here.
        XSDTypeDefinition xsdType = xsdSchema.resolveTypeDefinition("http://www.w3.org/2001/XMLSchema", type);
        localElement.setTypeDefinition(xsdType);
        // An unqualified form overrides the schema's qualified default, so this child appears
        // without a namespace.
        localElement.setForm(XSDForm.UNQUALIFIED_LITERAL);
        XSDParticle localElementParticle = xsdFactory.createXSDParticle();

        localElementParticle.setContent(localElement);
        localElementParticle.setMinOccurs(minOccurs);
        localElementParticle.setMaxOccurs(maxOccurs);
        return localElementParticle;
    }
    

    /**
     * Returns the compiled output element when compilation produces a schema, and otherwise
     * returns the uncompiled rootElement.
     */
    @Override
    public XSDElementDeclaration getOutputType(final Configuration config) {
    	 XSDTypeDefinition javaType = null;
         XSDElementDeclaration rootElement = null;
         XSDFactory xsdFactory = XSDSchemaBuildingTools.getXSDFactory();
         XSDSchema  xsdSchema = xsdFactory.createXSDSchema();
         // A fixed namespace is used here instead of getNamespace; the type's target namespace on
         // the next lines uses the same value.
         xsdSchema.setTargetNamespace("http://www.tibco.com/namespaces/tnt/plugins/bwlx/bwlxfiletostreamOutput ");
         xsdSchema.setElementFormDefault(XSDForm.QUALIFIED_LITERAL);
         xsdSchema.setAttributeFormDefault(XSDForm.UNQUALIFIED_LITERAL);
         Map qNamePrefixToNsMap = xsdSchema.getQNamePrefixToNamespaceMap();
         qNamePrefixToNsMap.put(xsdSchema.getSchemaForSchemaQNamePrefix(), "http://www.w3.org/2001/XMLSchema");
         //create a referenced type definition for the "BWLXSchemaType" schema
         XSDComplexTypeDefinition rootType = xsdFactory.createXSDComplexTypeDefinition();
         rootType.setName("BWLXSchemaType");
         rootType.setTargetNamespace("http://www.tibco.com/namespaces/tnt/plugins/bwlx/bwlxfiletostreamOutput ");
         XSDModelGroup inputModelGroup = xsdFactory.createXSDModelGroup();
         inputModelGroup.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
         XSDParticle particle = xsdFactory.createXSDParticle();
         particle.setContent(inputModelGroup);
         rootType.setContent(particle);
         rootElement = xsdFactory.createXSDElementDeclaration();
         rootElement.setName("fileToStreamActivityOutput");
         rootElement.setTypeDefinition(rootType);
         EList<XSDParticle> paramContents = inputModelGroup.getContents();

         //Object import code - for producing java output 
         javaType = JavaObjectSchema.getJavaObjectType();
         
         //adds "inputStream" into the output activity
         paramContents.add(JavaObjectSchema.generateElementForJavaObject(xsdFactory, xsdSchema, "inputStream", javaType,1,1, XSDForm.UNQUALIFIED_LITERAL));

         // This second declaration replaces the one created above. It is the element added to the
         // schema, renamed, and returned in the fallback case.
         rootElement = xsdFactory.createXSDElementDeclaration();
         rootElement.setName("fileToStreamActivityOutput");
         rootElement.setTypeDefinition(rootType);
         xsdSchema.getContents().add(rootElement);
         xsdSchema.getContents().add(rootType);
         // Collects the Java type's schema so that compilation can resolve the inputStream type.
         // The list stays empty when javaType or its schema is null.
         List referencedSchemas = new ArrayList();
         if(javaType != null) {
             XSDSchema referencedSchema = javaType.getSchema();
             if(referencedSchema != null) {
                 referencedSchemas.add(referencedSchema);
                 XSDImport xsdImport = XSDFactory.eINSTANCE.createXSDImport();
                 xsdImport.setNamespace(referencedSchema.getTargetNamespace());
                 xsdImport.setResolvedSchema(referencedSchema);
                 // Inserted at index 0 because XML Schema requires imports to come before element
                 // and type declarations.
                 xsdSchema.getContents().add(0, xsdImport);
             }
         }
         // Unlike getInputType, the namespace is derived from the uncompiled schema, because
         // compilation happens afterwards.
         String namespace = createNamespace(new Object[]{xsdSchema, config, "fileToStreamActivityOutput"});
         qNamePrefixToNsMap.put("tns", namespace);
         this.updateNamespace(rootElement, namespace);
         // A local command class: doExecute runs inside the editing domain's transaction and
         // stores its result in the field, because execute returns nothing.
         class GeneratedRunnable extends RecordingCommand {
             GeneratedRunnable(TransactionalEditingDomain domain) {
                 super(domain);
             }

             protected void doExecute() {
                 newcompiledSchema = ModelHelper.INSTANCE.compileSchema(config, xsdSchema, referencedSchemas);
             }
         }

         newcompiledSchema = null;
         // The command is built before the domain is checked, and it is executed only in the
         // branch below where the domain is non-null.
         GeneratedRunnable rc = new GeneratedRunnable((TransactionalEditingDomain)WorkingCopyUtil.getEditingDomain(this.getDefaultEMFConfigObject(config)));

         // With a domain, compilation goes through the command stack and the result is read at the
         // newcompiledSchema check. Without one, the schema is compiled here, and a null result
         // falls through to return rootElement.
         if(WorkingCopyUtil.getEditingDomain(getDefaultEMFConfigObject(config)) != null) {
             ((TransactionalEditingDomain)WorkingCopyUtil.getEditingDomain(getDefaultEMFConfigObject(config))).getCommandStack().execute(rc);
         } else {
             XSDSchema compiledSchema = ModelHelper.INSTANCE.compileSchema(config, xsdSchema, referencedSchemas);
            if (compiledSchema != null ){
			    	 XSDElementDeclaration outputXSDElement = compiledSchema.resolveElementDeclaration("fileToStreamActivityOutput");
			   	     return outputXSDElement;
			    }
         }

         // newcompiledSchema stays null when the command did not run or compileSchema returned
         // null. In that case the uncompiled rootElement is returned.
         if(newcompiledSchema != null) {
             XSDElementDeclaration outputXSDElement = newcompiledSchema.resolveElementDeclaration("fileToStreamActivityOutput");
             return outputXSDElement;
         } else {
             return rootElement;
         }
    }
    
    
    
    
    /**
     * Target namespace that getInputType uses for its schema and type.
     */
    @Override
    protected String getNamespace() {
        return "http://www.tibco.com/namespaces/tnt/plugins/bwlx/bwlxstreamtofileInput";
    }
}
