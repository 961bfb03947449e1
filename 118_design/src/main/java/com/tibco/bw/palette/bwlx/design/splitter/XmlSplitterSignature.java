/*
 * Builds the XML Schema declarations for the splitter's input and output. getInputType assembles a
 * sequence whose members depend on the configured XmlSplitter: a source element chosen by the
 * input source, an optional elementName, a criteria element chosen by the fragment criteria, an
 * optional fragmentPrependName and a required fragmentStoreLocation. It imports the Java object
 * schema when one is found. It compiles inside a RecordingCommand when an editing domain exists
 * and compiles directly otherwise. getOutputType builds a fixed pair of required elements,
 * totalFragments and fragmentStoreLocation.
 */
package com.tibco.bw.palette.bwlx.design.splitter;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.bwlx.design.JavaObjectSchema;
import com.tibco.bw.palette.bwlx.design.common.BWLXExceptionsSchema;
import com.tibco.bw.palette.bwlx.model.bwlxPalette.XmlSplitter;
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

/**
 * Signature for the XmlSplitter Activity
 * 
 */
public class XmlSplitterSignature extends BWActivitySignature {
	/**
	 * Kept as a field because the anonymous RecordingCommand in getInputType assigns the compiled
	 * schema, and an anonymous class cannot assign a captured local variable.
	 */
	protected XSDSchema newcompiledSchema = null;
	/**
	 * Looked up again on each getInputType call; it types the stream elements and supplies the
	 * schema to import.
	 */
	XSDTypeDefinition javaType = null;

	public List<XSDElementDeclaration> getFaultTypes(Configuration config) {
		// The configuration is ignored, so every splitter reports the same fault list.
		return BWLXExceptionsSchema.getXmlSplitterFaultTypes();
	}

	@Override
	public XSDElementDeclaration getInputType(final Configuration config) {

		XSDElementDeclaration rootElement = null;
		EList<XSDParticle> paramContents;
		XSDComplexTypeDefinition rootType = null;
		XSDModelGroup inputModelGroup = null;
		XSDParticle particle = null;

		XSDFactory xsdFactory = XSDSchemaBuildingTools.getXSDFactory();
		XSDSchema xsdSchema = xsdFactory.createXSDSchema();
		xsdSchema.setTargetNamespace(getNamespace());
		xsdSchema.setElementFormDefault(XSDForm.QUALIFIED_LITERAL);
		xsdSchema.setAttributeFormDefault(XSDForm.UNQUALIFIED_LITERAL);
		Map qNamePrefixToNsMap = xsdSchema.getQNamePrefixToNamespaceMap();
		// Registers the schema-for-schema prefix against the XML Schema namespace, so references
		// to built-in types such as string and int have a declared prefix.
		qNamePrefixToNsMap.put(xsdSchema.getSchemaForSchemaQNamePrefix(),
				"http://www.w3.org/2001/XMLSchema"); //$NON-NLS-1$

		rootType = xsdFactory.createXSDComplexTypeDefinition();
		rootType.setName("BWLXSchemaType"); //$NON-NLS-1$
		rootType.setTargetNamespace(getNamespace());
		inputModelGroup = xsdFactory.createXSDModelGroup();
		inputModelGroup.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
		particle = xsdFactory.createXSDParticle();
		particle.setContent(inputModelGroup);
		rootType.setContent(particle);
		rootElement = xsdFactory.createXSDElementDeclaration();
		rootElement.setName("XMLSplitterActivityInput");

		rootElement.setTypeDefinition(rootType);
		
		paramContents = inputModelGroup.getContents();
		
		javaType = JavaObjectSchema.getJavaObjectType();
		
		// Adds the source element first, so it leads the sequence.
		addInputTypeContents(xsdFactory, xsdSchema, config, paramContents, javaType);		

		//Adding ElementName
		paramContents.add(generateElementParticle(xsdFactory, xsdSchema, "elementName", "string", 0, 1));

		//Adding FragmentCriteria
		addFragmentCriteria(xsdFactory, xsdSchema, config, paramContents);
		//Adding FragmentPrependName
		paramContents.add(generateElementParticle(xsdFactory, xsdSchema,
				"fragmentPrependName", "string", 0, 1));
		
		//Adding FragmentStoreLocation
		paramContents.add(generateElementParticle(xsdFactory, xsdSchema,
				"fragmentStoreLocation", "string", 1, 1));

		rootElement = xsdFactory.createXSDElementDeclaration();
		rootElement.setName("XMLSplitterActivityInput");

		rootElement.setTypeDefinition(rootType);

		// Adding the element and its type as top-level components lets the compiled schema resolve
		// XMLSplitterActivityInput by name.
		xsdSchema.getContents().add(rootElement);
		xsdSchema.getContents().add(rootType);

		
		XSDSchema compiledSchema = null;
		List<XSDSchema> referencedSchemas = new ArrayList<XSDSchema>();
		
		// The import goes in at index 0 because XML Schema requires imports to come before other
		// components. The same referenced schema is also passed to the compiler.
		if (javaType != null) {
			XSDSchema referencedSchema = javaType.getSchema();
			if (referencedSchema != null) {
				referencedSchemas.add(referencedSchema);
				XSDImport xsdImport = XSDFactory.eINSTANCE.createXSDImport();
				xsdImport.setNamespace(referencedSchema.getTargetNamespace());
				xsdImport.setResolvedSchema(referencedSchema);
				xsdSchema.getContents().add(0, xsdImport);
			}
		}

		// The namespace returned for this schema, configuration and element name is registered
		// under the tns prefix and applied to the root element.
		String namespace = createNamespace(new Object[] { xsdSchema, config,
		"XMLSplitterActivityInput" });
		qNamePrefixToNsMap.put("tns", namespace); //$NON-NLS-1$
		updateNamespace(rootElement, namespace);
		
		// Reset so that a result from an earlier call is not returned when the command does not
		// assign a new one.
		newcompiledSchema = null;
		RecordingCommand rc = new RecordingCommand(
				(TransactionalEditingDomain) WorkingCopyUtil
						.getEditingDomain(getDefaultEMFConfigObject(config))) {

			@Override
			protected void doExecute() {
				newcompiledSchema = ModelHelper.INSTANCE.compileSchema(config,
						xsdSchema, referencedSchemas);
			}
		};

		 // With an editing domain, compilation runs inside the command's write transaction.
		 // Without one, the schema is compiled directly; if that yields null, control falls
		 // through with newcompiledSchema still null, and the uncompiled rootElement is returned.
		 if(WorkingCopyUtil.getEditingDomain(getDefaultEMFConfigObject(config)) != null)
		 {
		 ((TransactionalEditingDomain)WorkingCopyUtil.getEditingDomain(getDefaultEMFConfigObject(config)))
		 .getCommandStack ().execute (rc);
		 }else {
			 
			 compiledSchema = ModelHelper.INSTANCE.compileSchema(config, xsdSchema, referencedSchemas);
			 if (compiledSchema != null)
				 return compiledSchema.resolveElementDeclaration("XMLSplitterActivityInput");
		 }
		

		// Returns the declaration resolved from the compiled schema, or the uncompiled root
		// element when compiling produced nothing.
		if (newcompiledSchema != null)
			return newcompiledSchema.resolveElementDeclaration("XMLSplitterActivityInput");
		else
			return rootElement;
	}
	
	/**
	 * Picks the source element by exact match on the input source. "file name" gives a required
	 * string fileName, and "input stream" or "output stream" gives a required Java object element
	 * named inputStream or outputStream. Any other value, including null, adds nothing because the
	 * literal is on the left of equals.
	 */
	protected void addInputTypeContents(XSDFactory xsdFactory, XSDSchema xsdSchema, Configuration config, EList<XSDParticle> paramContents, XSDTypeDefinition javaType) {
		XmlSplitter splitter = (XmlSplitter) getDefaultEMFConfigObject(config);
		if ("file name".equals(splitter.getInputXmlSource())){ //$NON-NLS-1$
			paramContents.add(generateElementParticle(xsdFactory, xsdSchema, "fileName", "string", 1, 1)); //$NON-NLS-1$ //$NON-NLS-2$
		}else if ("input stream".equals(splitter.getInputXmlSource())){ //$NON-NLS-1$
			paramContents.add(JavaObjectSchema.generateElementForJavaObject(xsdFactory, xsdSchema, "inputStream", javaType, 1, 1, XSDForm.UNQUALIFIED_LITERAL)); //$NON-NLS-1$
		}else if ("output stream".equals(splitter.getInputXmlSource())){ //$NON-NLS-1$
			paramContents.add(JavaObjectSchema.generateElementForJavaObject(xsdFactory, xsdSchema, "outputStream", javaType, 1, 1, XSDForm.UNQUALIFIED_LITERAL)); //$NON-NLS-1$
		}
		
	}
	
	@Override
	public XSDElementDeclaration getOutputType(final Configuration config) {
		XSDFactory xsdFactory = XSDSchemaBuildingTools.getXSDFactory();
		XSDSchema xsdSchema = xsdFactory.createXSDSchema();
		// Fixed namespace, independent of the configuration, unlike the input schema's namespace.
		xsdSchema.setTargetNamespace("http://www.tibco.com/namespaces/tnt/plugins/bwlx/bwlxxmlsplitterOutput");
		xsdSchema.setElementFormDefault(XSDForm.QUALIFIED_LITERAL);
		xsdSchema.setAttributeFormDefault(XSDForm.UNQUALIFIED_LITERAL);
		Map qNamePrefixToNsMap = xsdSchema.getQNamePrefixToNamespaceMap();
		qNamePrefixToNsMap.put(xsdSchema.getSchemaForSchemaQNamePrefix(),
				"http://www.w3.org/2001/XMLSchema"); //$NON-NLS-1$

		XSDComplexTypeDefinition elementType = xsdFactory
				.createXSDComplexTypeDefinition();
		elementType.setName("BWLXSchemaType"); //$NON-NLS-1$
		elementType.setTargetNamespace("http://www.tibco.com/namespaces/tnt/plugins/bwlx/bwlxxmlsplitterOutput");
		XSDModelGroup inputModelGroup = xsdFactory.createXSDModelGroup();
		inputModelGroup.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
		XSDParticle particle = xsdFactory.createXSDParticle();
		particle.setContent(inputModelGroup);
		elementType.setContent(particle);
		XSDElementDeclaration xsdElement = xsdFactory
				.createXSDElementDeclaration();
		xsdElement.setName("XMLSplitterActivityOutput");

		xsdElement.setTypeDefinition(elementType);
		EList<XSDParticle> contents = inputModelGroup.getContents();
		
		// Both output elements are required exactly once.
		contents.add(generateElementParticle(xsdFactory,
				xsdSchema, "totalFragments", "int", 1, 1));
		
		contents.add(generateElementParticle(xsdFactory,
				xsdSchema, "fragmentStoreLocation", "string", 1, 1));
		
		xsdSchema.getContents().add(xsdElement);
		xsdSchema.getContents().add(elementType);
		
		// Uses the inherited compileSchema directly, with no command or editing domain involved.
		XSDSchema compiledSchema = compileSchema(xsdSchema);

		XSDElementDeclaration outputXSDElement = compiledSchema
				.resolveElementDeclaration("XMLSplitterActivityOutput");

		// The namespace is computed from the compiled element's schema, while the tns prefix is
		// registered on the uncompiled schema's map.
		String namespace = createNamespace(new Object[] {
				outputXSDElement.getSchema(), config,
				"XMLSplitterActivityOutput" });
		qNamePrefixToNsMap.put("tns", namespace); //$NON-NLS-1$
		updateNamespace(outputXSDElement, namespace);

		return outputXSDElement;
	}

	/**
	 * Creates a local element whose type is looked up by local name in the XML Schema namespace.
	 * For example, ("fragmentStoreLocation", "string", 1, 1) gives a required, single string
	 * element.
	 */
	public XSDParticle generateElementParticle(
			XSDFactory xsdFactory, XSDSchema xsdSchema, String elementName, String type,
			int minOccurs, int maxOccurs) {
		XSDElementDeclaration localElement = xsdFactory
				.createXSDElementDeclaration();
		localElement.setName(elementName);
		XSDTypeDefinition xsdType = xsdSchema.resolveTypeDefinition(
				"http://www.w3.org/2001/XMLSchema", type);
		localElement.setTypeDefinition(xsdType);
		// Unqualified form overrides the schema's qualified elementFormDefault, so these local
		// elements carry no namespace.
		localElement.setForm(XSDForm.UNQUALIFIED_LITERAL);
		XSDParticle localElementParticle = xsdFactory
				.createXSDParticle();
		localElementParticle.setContent(localElement);
		localElementParticle.setMinOccurs(minOccurs);
		localElementParticle.setMaxOccurs(maxOccurs);
		return localElementParticle;

	}
	
	/**
	 * "size of fragment" adds an optional int fragmentSize, and "# of records" adds an optional
	 * int noOfRecords. Any other criteria, including null, adds no criteria element.
	 */
	protected void addFragmentCriteria(XSDFactory xsdFactory, XSDSchema xsdSchema, Configuration config, EList<XSDParticle> paramContents) {
		XmlSplitter splitter = (XmlSplitter) getDefaultEMFConfigObject(config);
		if ("size of fragment".equals(splitter.getFragmentCriteria())){ //$NON-NLS-1$
			paramContents.add(generateElementParticle(xsdFactory, xsdSchema, "fragmentSize", "int", 0, 1)); //$NON-NLS-1$ //$NON-NLS-2$
		}else if ("# of records".equals(splitter.getFragmentCriteria())){ //$NON-NLS-1$
			paramContents.add(generateElementParticle(xsdFactory, xsdSchema, "noOfRecords", "int", 0, 1)); //$NON-NLS-1$ //$NON-NLS-2$
		}
		
	}

	/**
	 * 
	 * @return custom Namespace for the XmlSplitter Activity input
	 */
	protected String getNamespace() {
		// Used as the target namespace of both the input schema and its root type.
		return "http://www.tibco.com/namespaces/tnt/plugins/bwlx/bwlxxmlsplitterInput"; //$NON-NLS-1$
	}

}
