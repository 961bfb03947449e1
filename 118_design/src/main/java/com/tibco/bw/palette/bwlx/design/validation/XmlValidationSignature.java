/*
 * Builds the input schema of the XML validation activity from its configuration each time
 * getInputType runs. The root element ValidationActivityInput has the complex type BWLXSchemaType,
 * a sequence whose first child depends on the chosen input source and whose last child is an
 * optional schemaFileName. When the Java object type has a schema, that schema is imported and
 * passed along for compilation. Compilation runs inside a recording command on the transactional
 * editing domain when there is one, and otherwise directly. The command hands its result back
 * through newcompiledSchema. The compiled root element is returned, or the uncompiled one when
 * compilation yields nothing. The activity declares no output, and its fault types come from the
 * shared exceptions schema.
 */
package com.tibco.bw.palette.bwlx.design.validation;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.bwlx.design.JavaObjectSchema;
import com.tibco.bw.palette.bwlx.design.common.BWLXExceptionsSchema;
import com.tibco.bw.palette.bwlx.model.bwlxPalette.XmlValidation;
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

public class XmlValidationSignature extends BWActivitySignature {

    /**
     * The recording command assigns this field so that getInputType can read the compiled schema
     * after the command stack has run it.
     */
    protected XSDSchema newcompiledSchema = null;
    /**
     * Set in getInputType before addInputTypeContents runs, which uses it as the type of the
     * stream elements.
     */
    XSDTypeDefinition javaType = null;

    @Override
    public List<XSDElementDeclaration> getFaultTypes(Configuration config) {
        return BWLXExceptionsSchema.getXmlValidationFaultTypes();
    }

    public XSDElementDeclaration getInputType(Configuration config) {      
        XmlValidation defaultEMFConfigObject = (XmlValidation) this
                .getDefaultEMFConfigObject(config);
        XSDElementDeclaration rootElement = null;
        //	      Basic Schema
        XSDFactory xsdFactory = XSDSchemaBuildingTools.getXSDFactory();
        XSDSchema xsdSchema = xsdFactory.createXSDSchema();
        xsdSchema.setTargetNamespace(getNamespace());
        // Elements are qualified by default, but elements built through generateElementParticle
        // set their own form to unqualified.
        xsdSchema.setElementFormDefault(XSDForm.QUALIFIED_LITERAL);
        xsdSchema.setAttributeFormDefault(XSDForm.UNQUALIFIED_LITERAL);
        Map qNamePrefixToNsMap = xsdSchema.getQNamePrefixToNamespaceMap();
        // Binds the schema-for-schema prefix to the XML Schema namespace so built-in types such as
        // string and base64Binary can be referenced.
        qNamePrefixToNsMap.put(xsdSchema.getSchemaForSchemaQNamePrefix(),"http://www.w3.org/2001/XMLSchema");      
        //create root element type       
        XSDComplexTypeDefinition rootType = xsdFactory.createXSDComplexTypeDefinition();
        rootType.setName("BWLXSchemaType");
        rootType.setTargetNamespace(getNamespace());       
        //create modelGroup of  inputs with Sequence compositor
        XSDModelGroup inputModelGroup = xsdFactory.createXSDModelGroup();
        inputModelGroup.setCompositor(XSDCompositor.SEQUENCE_LITERAL);      
        //create particle for the mode group
        XSDParticle particle = xsdFactory.createXSDParticle(); 
        particle.setContent(inputModelGroup);
        // The complex type holds the sequence through a particle that wraps the model group.
        rootType.setContent(particle);        
        rootElement = xsdFactory.createXSDElementDeclaration();
        rootElement.setName("ValidationActivityInput");
        rootElement.setTypeDefinition(rootType);        
        //get the modelGroup of the inputs
        EList<XSDParticle> paramContents = inputModelGroup.getContents();
        //create xsd type for java object
        javaType = JavaObjectSchema.getJavaObjectType();
        // Adding the source-specific element first places it before schemaFileName in the
        // sequence.
        addInputTypeContents(xsdFactory, xsdSchema, config, paramContents,
                javaType);
        
        // minOccurs 0 and maxOccurs 1 make schemaFileName optional and single.
        paramContents.add(generateElementParticle(xsdFactory, xsdSchema, "schemaFileName", "string", 0, 1));
        
        rootElement = xsdFactory.createXSDElementDeclaration();
        rootElement.setName("ValidationActivityInput");
        rootElement.setTypeDefinition(rootType);
        xsdSchema.getContents().add(rootElement);
        // The element and its type both become top-level components of the schema.
        xsdSchema.getContents().add(rootType);
        //add the java object type in contents of configuration.xsd
        List<XSDSchema> referencedSchemas = new ArrayList<XSDSchema>();
        // With no Java object type, nothing is imported and the referenced list stays empty.
        if (javaType != null) {
    		XSDSchema referencedSchema = javaType.getSchema();       		
    		if(referencedSchema!=null){
                referencedSchemas.add(referencedSchema);     
                //Create XSD Import
                XSDImport xsdImport = XSDFactory.eINSTANCE.createXSDImport();
                xsdImport.setNamespace(referencedSchema .getTargetNamespace());
                xsdImport.setResolvedSchema(referencedSchema );
                // XML Schema requires imports to come before other components, hence index 0.
                xsdSchema.getContents().add(0, xsdImport);
			}
        }
      //create namespace
        String namespace = createNamespace(new Object[] { xsdSchema, config,
                "ValidationActivityInput" });
        // The tns prefix is bound to the namespace produced for this schema, configuration and
        // root element name.
        qNamePrefixToNsMap.put("tns", namespace);
        updateNamespace(rootElement, namespace);
        // Compiling inside a recording command lets it change models under the editing domain's
        // transaction.
        RecordingCommand rc = new RecordingCommand((TransactionalEditingDomain) WorkingCopyUtil
                .getEditingDomain(getDefaultEMFConfigObject(config))) {
            @Override
            protected void doExecute() {
            	newcompiledSchema = ModelHelper.INSTANCE
                        .compileSchema(config, xsdSchema, referencedSchemas);               
            }
        };

        // check if we are in the context of the editor or not
        if (WorkingCopyUtil.getEditingDomain(getDefaultEMFConfigObject(config)) != null) {
            ((TransactionalEditingDomain) WorkingCopyUtil
                    .getEditingDomain(getDefaultEMFConfigObject(config)))
                    .getCommandStack().execute(rc);
        } else {
            // Without an editing domain, the schema is compiled directly. A null result returns
            // the root element.
            XSDSchema compiledSchema = ModelHelper.INSTANCE
                    .compileSchema(config, xsdSchema, referencedSchemas);
            if (compiledSchema != null) {
                return compiledSchema
                        .resolveElementDeclaration("ValidationActivityInput");
            }
            return rootElement;
        }
        // For example, if compilation returns null, the uncompiled root element is returned, still
        // holding the source element and schemaFileName.
        if(newcompiledSchema!=null)
			return newcompiledSchema.resolveElementDeclaration("ValidationActivityInput");
        	else
        	return rootElement;
    }

    /**
     * The configured input source picks one required element, for example "file name" gives
     * fileName as a string and "binary" gives binaryContent as base64Binary. A value matching none
     * of the four strings adds nothing, which leaves only schemaFileName in the sequence.
     */
    private void addInputTypeContents(final XSDFactory xsdFactory,
            final XSDSchema xsdSchema, final Configuration config,
            final EList<XSDParticle> paramContents,
            final XSDTypeDefinition javaObjectType) {
    	XmlValidation validation =(XmlValidation)this
                .getDefaultEMFConfigObject(config);
    	if("file name".equals(validation.getInputXmlSource())){
    		paramContents.add(generateElementParticle(xsdFactory, xsdSchema, "fileName", "string", 1, 1));
    	}else if("input stream".equals(validation.getInputXmlSource())){
    		//Schema for Java Object input stream
        	paramContents.add(JavaObjectSchema.generateElementForJavaObject(xsdFactory,
                    xsdSchema, "inputStream", javaType, 1, 1,
                    XSDForm.UNQUALIFIED_LITERAL));
    	}else if("output stream".equals(validation.getInputXmlSource())){
    		//Schema for Java Object output stream
    		paramContents.add(JavaObjectSchema.generateElementForJavaObject(xsdFactory,
                    xsdSchema, "outputStream", javaType, 1, 1,
                    XSDForm.UNQUALIFIED_LITERAL));
    	}else if("binary".equals(validation.getInputXmlSource())){
    		paramContents.add(generateElementParticle(xsdFactory, xsdSchema, "binaryContent", "base64Binary", 1, 1));
    	}    	
        
    }

    /**
     * Resolves the named built-in type in the XML Schema namespace and declares an unqualified
     * local element of that type with the given bounds. For example, ("fileName", "string", 1, 1)
     * yields exactly one required fileName.
     */
    public XSDParticle generateElementParticle(final XSDFactory xsdFactory, final XSDSchema xsdSchema,
			final String elementName, final String type, final int minOccurs, final int maxOccurs) {
		XSDElementDeclaration localElement=xsdFactory.createXSDElementDeclaration();
		localElement.setName(elementName);
		XSDTypeDefinition xsdType = xsdSchema.resolveTypeDefinition("http://www.w3.org/2001/XMLSchema",type);
		localElement.setTypeDefinition(xsdType);
		localElement.setForm(XSDForm.UNQUALIFIED_LITERAL);
		XSDParticle localElementParticle = xsdFactory.createXSDParticle();
		localElementParticle.setContent(localElement);
		localElementParticle.setMinOccurs(minOccurs);
		localElementParticle.setMaxOccurs(maxOccurs);
		return localElementParticle;
	}
	 @Override
    public XSDElementDeclaration getOutputType(Configuration config) {
        // The activity has no output schema, which matches hasOutput returning false.
        return null;
    }
    protected String getNamespace() {
        // Target namespace of both the generated schema and its root type.
        return "http://www.tibco.com/namespaces/tnt/plugins/bwlx/bwlxxmlvalidationInput";
    }

    public boolean hasOutput() {
        return false;
    }
}
