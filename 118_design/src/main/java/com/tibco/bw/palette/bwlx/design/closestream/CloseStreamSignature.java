/*
 * Describes the close-stream activity's signature: it has no output, its faults come from the
 * shared exceptions schema, and its input element is built at design time. getInputType assembles
 * an in-memory schema whose root element closeStreamActivityInput holds one required, unqualified
 * inputStream element typed with the Java object reference type. It imports that type's schema,
 * assigns a generated namespace and compiles the result through ModelHelper. The compile runs as a
 * recorded command when the configuration has an editing domain and directly otherwise; the
 * compiled element is returned when one exists, else the uncompiled root.
 */
package com.tibco.bw.palette.bwlx.design.closestream;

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

public class CloseStreamSignature extends BWActivitySignature
{
	/**
	 * Written inside the recorded command and read after it runs, so getInputType resets it before
	 * each compile to keep a previous call's result from being returned.
	 */
	protected XSDSchema		newcompiledSchema	= null;
	/**
	 * Set during getInputType from JavaObjectSchema; when it is null, the schema import step is
	 * skipped.
	 */
	XSDTypeDefinition		javaType			= null;	
	
	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config)
	{
		return BWLXExceptionsSchema.getCloseStreamFaultTypes();
	}

	@Override
	public XSDElementDeclaration getInputType(final Configuration config)
	{
		XSDElementDeclaration rootElement = null;
		XSDFactory xsdFactory = XSDSchemaBuildingTools.getXSDFactory();
		
		final XSDSchema xsdSchema = xsdFactory.createXSDSchema();
		xsdSchema.setTargetNamespace(getNamespace());
		// Local elements default to qualified, which is why the inputStream particle sets the
		// unqualified form explicitly.
		xsdSchema.setElementFormDefault(XSDForm.QUALIFIED_LITERAL);
		xsdSchema.setAttributeFormDefault(XSDForm.UNQUALIFIED_LITERAL);
		
		// Setting up schema information
		Map qNamePrefixToNsMap = xsdSchema.getQNamePrefixToNamespaceMap();
		// Binds the prefix this schema uses for built-in XML Schema types to their namespace, so
		// such references resolve and serialize with a declared prefix.
		qNamePrefixToNsMap.put(xsdSchema.getSchemaForSchemaQNamePrefix(), "http://www.w3.org/2001/XMLSchema"); //$NON-NLS-1$

		// STEP 1: Create the type and a element for it
		XSDComplexTypeDefinition rootType = xsdFactory.createXSDComplexTypeDefinition();
		rootType.setName("BWLXSchemaType");
		rootType.setTargetNamespace(getNamespace());
		
		// creating sequence here
		XSDModelGroup inputModelGroup = xsdFactory.createXSDModelGroup();
		inputModelGroup.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
		
		XSDParticle particle = xsdFactory.createXSDParticle();
		// The sequence is wrapped in a particle because a complex type's content must be a
		// particle, not a bare model group.
		particle.setContent(inputModelGroup);
		
		rootType.setContent(particle);

		rootElement = xsdFactory.createXSDElementDeclaration();
		rootElement.setName("closeStreamActivityInput");
		rootElement.setTypeDefinition(rootType);
		
		// getting the repetitive list
		EList<XSDParticle> paramContents = inputModelGroup.getContents();

		// add particle elements to the parameter list
		javaType = JavaObjectSchema.getJavaObjectType();
		// Subclasses can override addInputTypeContents to change the members of the sequence; here
		// it appends a single inputStream element with bounds 1..1.
		addInputTypeContents(xsdFactory, xsdSchema, config, paramContents, javaType);

		rootElement = xsdFactory.createXSDElementDeclaration();
		rootElement.setName("closeStreamActivityInput");
		rootElement.setTypeDefinition(rootType);
		xsdSchema.getContents().add(rootElement);
		xsdSchema.getContents().add(rootType);

		final List<XSDSchema> referencedSchemas = new ArrayList<XSDSchema>();

		// The Java type lives in a separate schema, so that schema is imported at index 0, ahead
		// of the other components, and is also passed to the compiler as a referenced schema.
		if (javaType != null)
		{
			final XSDSchema referencedSchema = javaType.getSchema();
			if (referencedSchema != null)
			{
				referencedSchemas.add(referencedSchema);
				XSDImport xsdImport = XSDFactory.eINSTANCE.createXSDImport();
				xsdImport.setNamespace(referencedSchema.getTargetNamespace());
				xsdImport.setResolvedSchema(referencedSchema);
				xsdSchema.getContents().add(0, xsdImport);
			}
		}

		// The namespace is computed from the schema, the configuration and the element name. tns
		// is bound to it, and updateNamespace then applies it to the root element.
		final String namespace = createNamespace(new Object[] { xsdSchema, config, "closeStreamActivityInput" });
		qNamePrefixToNsMap.put("tns", namespace); //$NON-NLS-1$
		updateNamespace(rootElement, namespace);

		newcompiledSchema = null;
		RecordingCommand rc = new RecordingCommand((TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(getDefaultEMFConfigObject(config)))
		{

			@Override
			protected void doExecute()
			{
				newcompiledSchema = ModelHelper.INSTANCE.compileSchema(config, xsdSchema, referencedSchemas);

			}

		};
		// With an editing domain, the compile runs inside a recorded command so that model changes
		// happen within a transaction. Without one, it compiles directly and returns at once if
		// compilation produced a schema.
		if (WorkingCopyUtil.getEditingDomain(getDefaultEMFConfigObject(config)) != null)
		{
			((TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(getDefaultEMFConfigObject(config))).getCommandStack().execute(rc);
		}
		else
		{
			XSDSchema compiledSchema = ModelHelper.INSTANCE.compileSchema(config, xsdSchema, referencedSchemas);
			if (compiledSchema != null)
			{
				return compiledSchema.resolveElementDeclaration("closeStreamActivityInput");
			}
		}

		// Reached after the command path, or when direct compilation returned null; in that second
		// case newcompiledSchema is still null, so the hand-built root element is returned
		// uncompiled.
		if (newcompiledSchema != null)
		{
			return newcompiledSchema.resolveElementDeclaration("closeStreamActivityInput");
		}
		return rootElement;
	}

	protected void addInputTypeContents(XSDFactory xsdFactory, XSDSchema xsdSchema, Configuration config, EList<XSDParticle> paramContents,
			XSDTypeDefinition javaType)
	{
		paramContents.add(JavaObjectSchema.generateElementForJavaObject(xsdFactory, xsdSchema, "inputStream", javaType, 1, 1, XSDForm.UNQUALIFIED_LITERAL));
	}

	/**
	 * Differs from LargeXMLBaseActivity's helper by forcing the unqualified form, which overrides
	 * the schema's qualified default; type is a local name in the XML Schema namespace, such as
	 * "string".
	 */
	public XSDParticle generateElementParticle(XSDFactory xsdFactory, XSDSchema xsdSchema, String elementName, String type, int minOccurs, int maxOccurs)
	{
		XSDElementDeclaration localElement = xsdFactory.createXSDElementDeclaration();
		localElement.setName(elementName);
		XSDTypeDefinition xsdType = xsdSchema.resolveTypeDefinition("http://www.w3.org/2001/XMLSchema", type);
		localElement.setTypeDefinition(xsdType);
		localElement.setForm(XSDForm.UNQUALIFIED_LITERAL);
		XSDParticle localElementParticle = xsdFactory.createXSDParticle();
		localElementParticle.setContent(localElement);
		localElementParticle.setMinOccurs(minOccurs);
		localElementParticle.setMaxOccurs(maxOccurs);
		return localElementParticle;
	}

	@Override
	public boolean hasOutput()
	{
		// The activity produces no output, which matches getOutputType returning null.
		return false;
	}

	@Override
	public XSDElementDeclaration getOutputType(Configuration config)
	{
		return null; 
	}
	
	@Override
	protected String getNamespace() 
	{
		return "http://www.tibco.com/namespaces/tnt/plugins/bwlx/bwlxclosestreamInput ";
	}

}
