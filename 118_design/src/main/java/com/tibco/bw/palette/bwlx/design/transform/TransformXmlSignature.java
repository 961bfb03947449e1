/*
 * Builds the XML Schema element declarations that describe the input, output and fault data of an
 * XML transform activity, driven by the activity's configuration. getInputType and getOutputType
 * each build a fresh schema holding one complex type with a sequence, add elements chosen from a
 * configuration field, import the Java object type's schema when it has one, bind a "tns" prefix,
 * and then compile the schema and return the compiled root element. Compilation runs through a
 * RecordingCommand on the editing domain's command stack when the configuration has a domain, and
 * runs directly otherwise. The newcompiledSchema field carries the compiled result out of the
 * anonymous commands, and each call overwrites javaType.
 */
package com.tibco.bw.palette.bwlx.design.transform;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.bwlx.design.JavaObjectSchema;
import com.tibco.bw.palette.bwlx.design.common.BWLXExceptionsSchema;
import com.tibco.bw.palette.bwlx.model.bwlxPalette.XmlTransform;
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

public class TransformXmlSignature extends BWActivitySignature {
	/**
	 * Set only inside the anonymous RecordingCommand, because a local assigned in the inner class
	 * would have to be effectively final; both type methods reset it to null before compiling, so
	 * a stale schema from an earlier call cannot be returned.
	 */
	protected XSDSchema newcompiledSchema = null;
	/**
	 * Reassigned on every getInputType or getOutputType call; when it is null, no import or
	 * referenced schema is added.
	 */
	XSDTypeDefinition javaType = null;

	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config) {
		// The fault list does not depend on the configuration; config is not consulted.
		return BWLXExceptionsSchema.getTransformXmlFaultTypes();
	}


	@Override
	public XSDElementDeclaration getInputType(final Configuration config) {
		XmlTransform defaultEMFConfigObject = (XmlTransform) this.getDefaultEMFConfigObject(config);
		XSDElementDeclaration rootElement = null;

		XSDFactory xsdFactory = XSDSchemaBuildingTools.getXSDFactory();
		XSDSchema xsdSchema = xsdFactory.createXSDSchema();
		// The input schema takes its target namespace from getNamespace, while the output schema
		// uses its own literal.
		xsdSchema.setTargetNamespace(getNamespace());
		xsdSchema.setElementFormDefault(XSDForm.QUALIFIED_LITERAL);
		xsdSchema.setAttributeFormDefault(XSDForm.UNQUALIFIED_LITERAL);
		// Binding the schema-for-schema prefix gives built-in type references such as string a
		// declared prefix in this schema.
		Map qNamePrefixToNsMap = xsdSchema.getQNamePrefixToNamespaceMap();
		qNamePrefixToNsMap.put(xsdSchema.getSchemaForSchemaQNamePrefix(),
				"http://www.w3.org/2001/XMLSchema");
		XSDComplexTypeDefinition rootType = xsdFactory.createXSDComplexTypeDefinition();
		rootType.setName("BWLXSchemaType");
		String namespace = getNamespace();
		rootType.setTargetNamespace(namespace);
		// A single sequence group: addInputTypeContents adds at most one element, then stylesheet
		// is appended, so the source element always precedes stylesheet.
		XSDModelGroup inputModelGroup = xsdFactory.createXSDModelGroup();
		inputModelGroup.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
		XSDParticle particle = xsdFactory.createXSDParticle();
		particle.setContent(inputModelGroup);
		rootType.setContent(particle);

		rootElement = xsdFactory.createXSDElementDeclaration();
		rootElement.setName("TransformActivityInput");
		rootElement.setTypeDefinition(rootType);
		EList<XSDParticle> paramContents = inputModelGroup.getContents();
		javaType = JavaObjectSchema.getJavaObjectType();
		// If the input source matches none of the known values, the sequence ends up holding only
		// stylesheet.
		addInputTypeContents(xsdFactory, xsdSchema, config, paramContents, javaType);

		// minOccurs 0 and maxOccurs 1 make stylesheet optional, unlike the required source
		// elements.
		paramContents.add(generateElementParticle(xsdFactory, xsdSchema, "stylesheet", "string", 0, 1));

		rootElement = xsdFactory.createXSDElementDeclaration();
		rootElement.setName("TransformActivityInput");
		rootElement.setTypeDefinition(rootType);
		// The element and its type are both added to the schema contents so the compiler can
		// resolve the element by name.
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
				// Inserting at index 0 places the import ahead of the element and type
				// declarations, since XML Schema requires imports to come first.
				xsdSchema.getContents().add(0, xsdImport);

			}
		}

		namespace = createNamespace(new Object[] { xsdSchema, config, "TransformActivityInput" });
		qNamePrefixToNsMap.put("tns", namespace);
		updateNamespace(rootElement, namespace);
		newcompiledSchema = null;
		// compile inside a transaction when the configuration has an editing domain
		RecordingCommand rc = new RecordingCommand((TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(getDefaultEMFConfigObject(config))) {

			@Override
			protected void doExecute() {
				// Compiling inside the command keeps the schema changes within the editing
				// domain's transaction; the result is read back after execute returns.
				newcompiledSchema = ModelHelper.INSTANCE.compileSchema(config, xsdSchema, referencedSchemas);

			}

		};
		// With a domain, the command runs and the result is read at the check further down;
		// without one, compilation happens inline and returns at once when it succeeds.
		if (WorkingCopyUtil.getEditingDomain(getDefaultEMFConfigObject(config)) != null)
			((TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(getDefaultEMFConfigObject(config))).getCommandStack().execute(rc);
		else {
			XSDSchema compiledSchema = ModelHelper.INSTANCE.compileSchema(config, xsdSchema, referencedSchemas);

			if (compiledSchema != null) {
				return compiledSchema.resolveElementDeclaration("TransformActivityInput");

			}
		}
		// Reached after the command runs, or when inline compilation returned null, in which case
		// this field is still null.
		if (newcompiledSchema != null) {
			return newcompiledSchema.resolveElementDeclaration("TransformActivityInput");

		}
		// Fallback when no compiled schema is available: the uncompiled element built above is
		// returned.
		return rootElement;
	}


	/**
	 * Matching is exact and case sensitive, so a value such as "File Name" adds nothing; each
	 * matching branch adds one required element (1..1), and the stream variants are unqualified
	 * elements typed by javaType.
	 */
	private void addInputTypeContents(XSDFactory xsdFactory, XSDSchema xsdSchema, Configuration config, EList<XSDParticle> paramContents, XSDTypeDefinition javaType) {
		XmlTransform transform = (XmlTransform) getDefaultEMFConfigObject(config);

		if ("file name".equals(transform.getInputXmlSource())) {
			paramContents.add(generateElementParticle(xsdFactory, xsdSchema, "fileName", "string", 1, 1));
		} else if ("input stream".equals(transform.getInputXmlSource())) {
			paramContents.add(JavaObjectSchema.generateElementForJavaObject(xsdFactory, xsdSchema, "inputStream", javaType, 1, 1, XSDForm.UNQUALIFIED_LITERAL));
		} else if ("output stream".equals(transform.getInputXmlSource())) {
			paramContents.add(JavaObjectSchema.generateElementForJavaObject(xsdFactory, xsdSchema, "outputStream", javaType, 1, 1, XSDForm.UNQUALIFIED_LITERAL));
		}



	}

	/**
	 * Builds a local, unqualified element typed by a built-in XML Schema type looked up by its
	 * local name, for example "string" or "base64Binary", and wraps it in a particle carrying the
	 * given occurrence bounds.
	 */
	public XSDParticle generateElementParticle(XSDFactory xsdFactory, XSDSchema xsdSchema, String elementName, String type, int minOccurs, int maxOccurs) {
		XSDElementDeclaration localElement = null;
		localElement = xsdFactory.createXSDElementDeclaration();
		localElement.setName(elementName);
		XSDTypeDefinition xsdType = xsdSchema.resolveTypeDefinition("http://www.w3.org/2001/XMLSchema", type);
		localElement.setTypeDefinition(xsdType);
		localElement.setForm(XSDForm.UNQUALIFIED_LITERAL);

		XSDParticle localElementParticle = xsdFactory.createXSDParticle();
		localElementParticle.setContent(localElement);
		// For example, (0, 1) produces an optional single element and (1, 1) a required one.
		localElementParticle.setMinOccurs(minOccurs);
		localElementParticle.setMaxOccurs(maxOccurs);
		return localElementParticle;
	}

	@Override
	public XSDElementDeclaration getOutputType(final Configuration config) {
		// Mirrors getInputType but uses a fixed output namespace and adds no stylesheet element.
		XSDElementDeclaration rootElement = null;

		XSDFactory xsdFactory = XSDSchemaBuildingTools.getXSDFactory();
		XSDSchema xsdSchema = xsdFactory.createXSDSchema();
		// The output namespace is hard coded here rather than taken from getNamespace.
		xsdSchema.setTargetNamespace("http://www.tibco.com/namespaces/tnt/plugins/bwlx/bwlxxmltransformOutput");
		xsdSchema.setElementFormDefault(XSDForm.QUALIFIED_LITERAL);
		xsdSchema.setAttributeFormDefault(XSDForm.UNQUALIFIED_LITERAL);
		Map qNamePrefixToNsMap = xsdSchema.getQNamePrefixToNamespaceMap();
		qNamePrefixToNsMap.put(xsdSchema.getSchemaForSchemaQNamePrefix(),
				"http://www.w3.org/2001/XMLSchema");
		XSDComplexTypeDefinition rootType = xsdFactory.createXSDComplexTypeDefinition();
		rootType.setName("BWLXSchemaType");
		rootType.setTargetNamespace("http://www.tibco.com/namespaces/tnt/plugins/bwlx/bwlxxmltransformOutput");
		XSDModelGroup inputModelGroup = xsdFactory.createXSDModelGroup();
		inputModelGroup.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
		XSDParticle particle = xsdFactory.createXSDParticle();
		particle.setContent(inputModelGroup);
		rootType.setContent(particle);

		rootElement = xsdFactory.createXSDElementDeclaration();
		rootElement.setName("TransformActivityOutput");
		rootElement.setTypeDefinition(rootType);
		EList<XSDParticle> paramContents = inputModelGroup.getContents();
		javaType = JavaObjectSchema.getJavaObjectType();
		// Adds at most one element, chosen by the configured output source.
		addOutputTypeContents(xsdFactory, xsdSchema, config, paramContents, javaType);

		rootElement = xsdFactory.createXSDElementDeclaration();
		rootElement.setName("TransformActivityOutput");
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

		String namespace = createNamespace(new Object[] { xsdSchema, config, "TransformActivityOutput" });
		// Here the field is reset after the namespace is created but still before compiling, which
		// has the same effect as the ordering in getInputType.
		newcompiledSchema = null;
		qNamePrefixToNsMap.put("tns", namespace);
		updateNamespace(rootElement, namespace);
		RecordingCommand rc = new RecordingCommand((TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(getDefaultEMFConfigObject(config))) {

			@Override
			protected void doExecute() {
				newcompiledSchema = ModelHelper.INSTANCE.compileSchema(config, xsdSchema, referencedSchemas);

			}

		};
		if (WorkingCopyUtil.getEditingDomain(getDefaultEMFConfigObject(config)) != null)
			((TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(getDefaultEMFConfigObject(config))).getCommandStack().execute(rc);
		else {
			XSDSchema compiledSchema = ModelHelper.INSTANCE.compileSchema(config, xsdSchema, referencedSchemas);

			if (compiledSchema != null) {
				return compiledSchema.resolveElementDeclaration("TransformActivityOutput");

			}
		}
		// Null when inline compilation failed, so control falls through to the uncompiled element.
		if (newcompiledSchema != null) {
			return newcompiledSchema.resolveElementDeclaration("TransformActivityOutput");

		}
		return rootElement;

	}

	/**
	 * "output stream" adds a Java object element named fragmentOutputStream, "xml" a string, and
	 * "binary" base64Binary content; any other value leaves the output sequence empty.
	 */
	private void addOutputTypeContents(XSDFactory xsdFactory, XSDSchema xsdSchema, Configuration config, EList<XSDParticle> paramContents, XSDTypeDefinition javaType) {
		XmlTransform transform = (XmlTransform) getDefaultEMFConfigObject(config);
		if ("output stream".equals(transform.getOutputSource())) {
			paramContents.add(JavaObjectSchema.generateElementForJavaObject(xsdFactory, xsdSchema, "fragmentOutputStream", javaType, 1, 1, XSDForm.UNQUALIFIED_LITERAL));
		} else if ("xml".equals(transform.getOutputSource())) {
			paramContents.add(generateElementParticle(xsdFactory, xsdSchema, "xml", "string", 1, 1));
		} else if ("binary".equals(transform.getOutputSource())) {
			paramContents.add(generateElementParticle(xsdFactory, xsdSchema, "binaryContent", "base64Binary", 1, 1));

		}


	}


	@Override
	protected String getNamespace() {
		// Used as the input schema's and input type's target namespace; the output side does not
		// call this method.
		return "http://www.tibco.com/namespaces/tnt/plugins/bwlx/bwlxxmltransformInput";
	}


}
