/*
 * Builds the XML Schema input, output and fault signatures for a design-time activity whose
 * configuration is a GetFragment model object. getInputType and getOutputType each assemble a
 * fresh schema holding a root element over a sequence complex type. Each fills it with fields
 * chosen by string settings on the configuration and imports the schema of the Java object type
 * when one exists. Each then compiles it through ModelHelper, inside a RecordingCommand on the
 * object's transactional editing domain when there is one, otherwise directly. Both methods share
 * the fields javaType and newcompiledSchema and reset the latter before compiling.
 */
package com.tibco.bw.palette.bwlx.design.getfragment;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.bwlx.design.JavaObjectSchema;
import com.tibco.bw.palette.bwlx.design.common.BWLXExceptionsSchema;
import com.tibco.bw.palette.bwlx.model.bwlxPalette.GetFragment;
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

public class GetFragmentSignature extends BWActivitySignature {
	/**
	 * Holds the result of the compile run inside the recording command. The anonymous command
	 * cannot assign a local variable of the enclosing method, so it writes here and the caller
	 * reads the field after the command stack has executed it.
	 */
	protected XSDSchema newcompiledSchema = null;
	/**
	 * Reassigned from JavaObjectSchema at the start of each signature build. When it and its
	 * schema are non-null, that schema is imported into the new schema and passed to the compiler
	 * as a referenced schema.
	 */
	XSDTypeDefinition javaType = null;	

	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config) {
		// The fault list comes from the shared exceptions schema; the configuration is not
		// consulted.
		return BWLXExceptionsSchema.getGetFragmentFaultTypes();
	}

	@Override
	public XSDElementDeclaration getInputType(Configuration config) {

		GetFragment defaultEMFConfigObject = (GetFragment) getDefaultEMFConfigObject(config);
		XSDElementDeclaration rootElement = null;
		XSDFactory xsdFactory = XSDSchemaBuildingTools.getXSDFactory();
		final XSDSchema xsdSchema = xsdFactory.createXSDSchema();
		// The fixed input namespace from getNamespace is only the starting target namespace;
		// createNamespace later derives the namespace bound to the tns prefix.
		xsdSchema.setTargetNamespace(getNamespace());
		xsdSchema.setElementFormDefault(XSDForm.QUALIFIED_LITERAL);
		xsdSchema.setAttributeFormDefault(XSDForm.UNQUALIFIED_LITERAL);
		Map qNamePrefixToNsMap = xsdSchema.getQNamePrefixToNamespaceMap();
		// Binding the schema-for-schema prefix lets generateElementParticle resolve built-in names
		// such as string and int against this schema.
		qNamePrefixToNsMap.put(xsdSchema.getSchemaForSchemaQNamePrefix(),
				"http://www.w3.org/2001/XMLSchema");

		XSDComplexTypeDefinition rootType = xsdFactory
				.createXSDComplexTypeDefinition();

		rootType.setName("BWLXSchemaType");
		rootType.setTargetNamespace(getNamespace());
		// A sequence keeps children in insertion order: first the source field, then elementName,
		// then the optional criteria field.
		XSDModelGroup inputModelGroup = xsdFactory.createXSDModelGroup();
		inputModelGroup.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
		XSDParticle particle = xsdFactory.createXSDParticle();
		particle.setContent(inputModelGroup);
		rootType.setContent(particle);

		rootElement = xsdFactory.createXSDElementDeclaration();
		rootElement.setName("GetFragmentActivityInput");
		rootElement.setTypeDefinition(rootType);

		final EList<XSDParticle> paramContents = inputModelGroup.getContents();

		javaType = JavaObjectSchema.getJavaObjectType();
		addInputTypeContents(xsdFactory, xsdSchema, config, paramContents, javaType);
		// elementName is added whatever the settings are, and is optional (0..1).
		paramContents.add(generateElementParticle(xsdFactory, xsdSchema, "elementName", "string", 0, 1));
		// For example, criteria "size of fragment" with source "file name" yields the sequence
		// fileName, elementName, fragmentSize.
		addFragmentCriteria(xsdFactory, xsdSchema, config, paramContents);

		// This declaration is the one added to the schema and passed to updateNamespace, and it is
		// what the method returns if compilation produces nothing.
		rootElement = xsdFactory.createXSDElementDeclaration();

		rootElement.setName("GetFragmentActivityInput");
		rootElement.setTypeDefinition(rootType);
		// The element goes in before its type; a Java schema import added below is placed at index
		// 0, ahead of both.
		xsdSchema.getContents().add(rootElement);
		xsdSchema.getContents().add(rootType);

		final List<XSDSchema> referencedSchemas = new ArrayList<XSDSchema>();
		if (javaType != null) {
			XSDSchema referencedSchema = javaType.getSchema();
			if (referencedSchema != null) {
				referencedSchemas.add(referencedSchema);
				XSDImport xsdImport = XSDFactory.eINSTANCE.createXSDImport();
				xsdImport.setNamespace(referencedSchema.getTargetNamespace());
				xsdImport.setResolvedSchema(referencedSchema);
				// XML Schema requires import components to come before other top-level components,
				// hence insertion at the head of the contents.
				xsdSchema.getContents().add(0, xsdImport);
			}
		}

		final String namespace = createNamespace(xsdSchema, config,
				"GetFragmentActivityInput");
		// Binds tns to the derived namespace so references to the root type resolve under it.
		qNamePrefixToNsMap.put("tns", namespace);
		updateNamespace(rootElement, namespace);

		// wrap the compilation of the schema within a Recording command
		final Configuration config2 = config;
		// The command is built before the domain is checked; casting a null domain gives null
		// without an exception, and the command only runs in the branch where the domain is
		// non-null.
		RecordingCommand rc = new RecordingCommand(
				(TransactionalEditingDomain) WorkingCopyUtil
						.getEditingDomain(getDefaultEMFConfigObject(config2))) {
			protected void doExecute() {
				newcompiledSchema = ModelHelper.INSTANCE.compileSchema(config2,
						xsdSchema, referencedSchemas);
			}
		};

		// Cleared so a schema compiled by an earlier call cannot be returned if this compile
		// yields nothing.
		newcompiledSchema = null;
		if (WorkingCopyUtil.getEditingDomain(getDefaultEMFConfigObject(config2)) != null) {
			((TransactionalEditingDomain) WorkingCopyUtil
					.getEditingDomain(getDefaultEMFConfigObject(config2)))
					.getCommandStack().execute(rc);
		} else {
			// Without an editing domain the schema is compiled directly; a null result falls
			// through to the uncompiled root element.
			XSDSchema compiledSchema = ModelHelper.INSTANCE.compileSchema(
					config2, xsdSchema, referencedSchemas);

			if (compiledSchema != null) {
				return compiledSchema
						.resolveElementDeclaration("GetFragmentActivityInput");
			}
		}
		// Only reached with a non-null result after the command stack has run the recording
		// command.
		if (newcompiledSchema != null) {
			return newcompiledSchema
					.resolveElementDeclaration("GetFragmentActivityInput");
		}

		return rootElement;
	}
	
	/**
	 * Adds at most one optional int field by exact, case-sensitive match on the criteria text:
	 * "size of fragment" gives fragmentSize, "# of records" gives noOfRecords. Any other value,
	 * including null, adds nothing, because equals is called on the literal.
	 */
	protected void addFragmentCriteria(XSDFactory xsdFactory, final XSDSchema xsdSchema, Configuration config, EList<XSDParticle> paramContents) {
		GetFragment fragment = (GetFragment) getDefaultEMFConfigObject(config);
		if("size of fragment".equals(fragment.getFragmentCriteria())) {
			paramContents.add(generateElementParticle(xsdFactory, xsdSchema, "fragmentSize", "int", 0, 1));
		} else if("# of records".equals(fragment.getFragmentCriteria())) {
			paramContents.add(generateElementParticle(xsdFactory, xsdSchema, "noOfRecords", "int", 0, 1));
		}
	}
	
	/**
	 * Adds one required (1..1) field for the configured input source: fileName as a string,
	 * inputStream or outputStream typed by the Java object type, or tcpConnection as base64Binary.
	 * An unmatched or null source adds no field.
	 */
	protected void addInputTypeContents(XSDFactory xsdFactory, final XSDSchema xsdSchema, Configuration config, final EList<XSDParticle> paramContents, XSDTypeDefinition javaType) {
		GetFragment fragment = (GetFragment) getDefaultEMFConfigObject(config);
		if("file name".equals(fragment.getInputXmlSource())) {
			paramContents.add(generateElementParticle(xsdFactory, xsdSchema,
					"fileName", "string", 1, 1));
		} else if("input stream".equals(fragment.getInputXmlSource())) {
			paramContents.add(JavaObjectSchema
					.generateElementForJavaObject(xsdFactory, xsdSchema, "inputStream", javaType,
							1, 1, XSDForm.UNQUALIFIED_LITERAL));
		} else if("output stream".equals(fragment.getInputXmlSource())) {
			paramContents.add(JavaObjectSchema
					.generateElementForJavaObject(xsdFactory, xsdSchema, "outputStream", javaType,
							1, 1, XSDForm.UNQUALIFIED_LITERAL));
		} else if("tcp stream".equals(fragment.getInputXmlSource())) {
			paramContents.add(generateElementParticle(xsdFactory, xsdSchema,
					"tcpConnection", "base64Binary", 1, 1));
		}

	}

	/**
	 * Builds the output signature the same way as the input one. The sequence is the configured
	 * output field, a required endOfFile boolean, and a required fragmentInfo element; compilation
	 * follows the same command-or-direct path.
	 */
	@Override
	public XSDElementDeclaration getOutputType(Configuration config) {

		XSDElementDeclaration rootElement = null;
		XSDFactory xsdFactory = XSDSchemaBuildingTools.getXSDFactory();
		final XSDSchema xsdSchema = xsdFactory.createXSDSchema();
		// Uses a fixed literal namespace rather than getNamespace, unlike the input schema.
		xsdSchema
				.setTargetNamespace("http://www.tibco.com/namespaces/tnt/plugins/bwlx/bwlxfiletostreamOutput ");
		xsdSchema
				.setElementFormDefault(XSDForm.QUALIFIED_LITERAL);
		xsdSchema.setAttributeFormDefault(XSDForm.UNQUALIFIED_LITERAL);
		Map qNamePrefixToNsMap = xsdSchema.getQNamePrefixToNamespaceMap();
		qNamePrefixToNsMap.put(xsdSchema.getSchemaForSchemaQNamePrefix(),
				"http://www.w3.org/2001/XMLSchema");

		XSDComplexTypeDefinition rootType = xsdFactory
				.createXSDComplexTypeDefinition();

		rootType.setName("BWLXSchemaType");
		rootType.setTargetNamespace("http://www.tibco.com/namespaces/tnt/plugins/bwlx/bwlxfiletostreamOutput ");
		XSDModelGroup inputModelGroup = xsdFactory.createXSDModelGroup();
		inputModelGroup.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
		XSDParticle particle = xsdFactory.createXSDParticle();
		particle.setContent(inputModelGroup);
		rootType.setContent(particle);

		rootElement = xsdFactory.createXSDElementDeclaration();
		rootElement.setName("GetFragmentActivityOutput");
		rootElement.setTypeDefinition(rootType);

		final EList<XSDParticle> paramContents = inputModelGroup.getContents();

		javaType = JavaObjectSchema.getJavaObjectType();
		addOutputTypeContents(xsdFactory, xsdSchema, config, paramContents, javaType);
		
		// endOfFile follows the optional output field, so it is first when the output source
		// matches none of the known values.
		paramContents.add(generateElementParticle(xsdFactory, xsdSchema,
				"endOfFile", "boolean", 1, 1));
		// The fragmentInfo type is referenced by the element and also added as a top-level schema
		// component, so it is present when the schema is compiled.
		XSDComplexTypeDefinition fragmentInfo = createFragmentInfo(xsdFactory, xsdSchema);
		paramContents.add(generateElementParticle(xsdFactory, xsdSchema,
				"fragmentInfo", fragmentInfo, 1, 1));
		
		// Added before the root element and type; any Java import later goes in front of all
		// three.
		xsdSchema.getContents().add(fragmentInfo);		

		rootElement = xsdFactory.createXSDElementDeclaration();
		rootElement.setName("GetFragmentActivityOutput");
		rootElement.setTypeDefinition(rootType);
		xsdSchema.getContents().add(rootElement);
		xsdSchema.getContents().add(rootType);

		final List<XSDSchema> referencedSchemas = new ArrayList<XSDSchema>();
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

		final String namespace = createNamespace(xsdSchema, config,
				"GetFragmentActivityOutput");
		qNamePrefixToNsMap.put("tns", namespace);
		updateNamespace(rootElement, namespace);

		// wrap the compilation of the schema within a Recording command
		final Configuration config2 = config;
		RecordingCommand rc = new RecordingCommand(
				(TransactionalEditingDomain) WorkingCopyUtil
						.getEditingDomain(getDefaultEMFConfigObject(config2))) {
			protected void doExecute() {
				newcompiledSchema = ModelHelper.INSTANCE.compileSchema(config2,
						xsdSchema, referencedSchemas);
			}
		};

		newcompiledSchema = null;
		if (WorkingCopyUtil.getEditingDomain(getDefaultEMFConfigObject(config2)) != null) {
			((TransactionalEditingDomain) WorkingCopyUtil
					.getEditingDomain(getDefaultEMFConfigObject(config2)))
					.getCommandStack().execute(rc);
		} else {
			XSDSchema compiledSchema = ModelHelper.INSTANCE.compileSchema(
					config2, xsdSchema, referencedSchemas);

			if (compiledSchema != null) {
				return compiledSchema
						.resolveElementDeclaration("GetFragmentActivityOutput");
			}
		}
		if (newcompiledSchema != null) {
			return newcompiledSchema
					.resolveElementDeclaration("GetFragmentActivityOutput");
		}

		return rootElement;

	}

	/**
	 * Adds one required field for the configured output source: fragmentOutputStream typed by the
	 * Java object type, xml as a string, or binaryContent as base64Binary. Any other value adds
	 * nothing.
	 */
	private void addOutputTypeContents(XSDFactory xsdFactory,
			final XSDSchema xsdSchema, Configuration config,
			final EList<XSDParticle> paramContents, XSDTypeDefinition javaType) {
		GetFragment fragment = (GetFragment) getDefaultEMFConfigObject(config);
		if("output stream".equals(fragment.getOutputSource())) {
			paramContents.add(JavaObjectSchema
					.generateElementForJavaObject(xsdFactory, xsdSchema, "fragmentOutputStream", javaType,
							1, 1, XSDForm.UNQUALIFIED_LITERAL));
		} else if("xml".equals(fragment.getOutputSource())) {
			paramContents.add(generateElementParticle(xsdFactory, xsdSchema,
					"xml", "string", 1, 1));
		} else if("binary".equals(fragment.getOutputSource())) {
			paramContents.add(generateElementParticle(xsdFactory, xsdSchema,
					"binaryContent", "base64Binary", 1, 1));
		}
		
	}

	/**
	 * Builds the named fragmentInfo complex type in the given schema's namespace. It holds three
	 * required int fields, in order: fragmentNumber, noOfrecords and totalProcessedFragments.
	 */
	private XSDComplexTypeDefinition createFragmentInfo(XSDFactory xsdFactory, XSDSchema xsdSchema) {
		XSDComplexTypeDefinition elementType = xsdFactory
				.createXSDComplexTypeDefinition();
		elementType.setName("fragmentInfo");
		elementType.setTargetNamespace(xsdSchema.getTargetNamespace());
		XSDModelGroup inputModelGroup = xsdFactory.createXSDModelGroup();
		inputModelGroup.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
		XSDParticle particle = xsdFactory.createXSDParticle();		
		particle.setContent(inputModelGroup);
		elementType.setContent(particle);
		
		final EList<XSDParticle> contents = inputModelGroup.getContents();
		
		contents.add(generateElementParticle(xsdFactory, xsdSchema,
				"fragmentNumber", "int", 1, 1));
		contents.add(generateElementParticle(xsdFactory, xsdSchema,
				"noOfrecords", "int", 1, 1));
		contents.add(generateElementParticle(xsdFactory, xsdSchema,
				"totalProcessedFragments", "int", 1, 1));
		return elementType;
	}

	/**
	 * Resolves the type by local name in the XML Schema namespace. For example, ("fileName",
	 * "string", 1, 1) yields an xs:string element that must appear exactly once. The unqualified
	 * form overrides the schema's qualified default, so these child elements carry no namespace.
	 */
	public XSDParticle generateElementParticle(XSDFactory xsdFactory,
			final XSDSchema xsdSchema, String elementName, String type, int minOccurs, int maxOccurs) {
		XSDElementDeclaration localElement = xsdFactory
				.createXSDElementDeclaration();
		localElement.setName(elementName);

		XSDTypeDefinition xsdType = xsdSchema.resolveTypeDefinition(
				"http://www.w3.org/2001/XMLSchema", type);
		localElement.setTypeDefinition(xsdType);
		localElement.setForm(XSDForm.UNQUALIFIED_LITERAL);
		final XSDParticle localElementParticle = xsdFactory.createXSDParticle();

		localElementParticle.setContent(localElement);

		localElementParticle.setMinOccurs(minOccurs);
		localElementParticle.setMaxOccurs(maxOccurs);
		return localElementParticle;
	}
	
	/**
	 * Same construction as the string overload, but takes an already resolved type; used here for
	 * the fragmentInfo complex type.
	 */
	private XSDParticle generateElementParticle(XSDFactory xsdFactory, final XSDSchema xsdSchema, 
			String elementName, XSDTypeDefinition xsdType, int minOccurs, int maxOccurs) {
		XSDElementDeclaration localElement = xsdFactory
				.createXSDElementDeclaration();
		localElement.setName(elementName);		
		localElement.setTypeDefinition(xsdType);
		localElement.setForm(XSDForm.UNQUALIFIED_LITERAL);
		final XSDParticle localElementParticle = xsdFactory.createXSDParticle();
		localElementParticle.setContent(localElement);
		localElementParticle.setMinOccurs(minOccurs);
		localElementParticle.setMaxOccurs(maxOccurs);
		return localElementParticle;
	}
	
	/**
	 * Supplies the base target namespace for the input schema; the output schema does not use it.
	 */
	@Override
	protected String getNamespace() {
		return "http://www.tibco.com/namespaces/tnt/plugins/bwlx/bwlxgetfragmentInput";
	}

}
