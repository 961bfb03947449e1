/*
 * Base signature for the SFTP activities: none has an output, all declare faults, and fault
 * element declarations are resolved by name from the shared exception schema. Subclasses supply
 * the input type and may override the fault names or use the particle helpers here to build XSD
 * types, such as the file-transfer type.
 */
package com.tibco.bw.palette.sp.design.common;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.model.activityconfig.Configuration;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDForm;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;

public abstract class CommonSFTPSignature extends BWActivitySignature {

	/**
	 * Resolves each name from getFaultElementNames against the exception schema and keeps the
	 * non-null results in that order; the configuration is not consulted.
	 */
	public List<XSDElementDeclaration> getFaultTypes(Configuration configuration) {
		List<XSDElementDeclaration> ret = new ArrayList<XSDElementDeclaration>();
		XSDSchema schema = SFTPExceptionSchema.INSTANCE.loadSchema();
		for( String elementName : getFaultElementNames())
		{
			XSDElementDeclaration faultType = schema.resolveElementDeclaration(elementName);
			if( faultType != null )
			{
				ret.add(faultType);
			}			
		}
		
		return ret;
	}

	@Override
	public boolean hasOutput() {
		return false;
	}

	@Override
	public boolean hasFault() {
		return true;
	}
	
	@Override
	public XSDElementDeclaration getOutputType(Configuration configuration) {
		return null;
	}
	
	/**
	 * Default fault element names that getFaultTypes looks up; override this to report different
	 * faults.
	 */
	protected String[] getFaultElementNames() {
		return new String[]{ "CommandExecutionException",
				 "ConnectionErrorException"};
	}
	
	/**
	 * Wraps a new element in a particle, looking up its type by name among the XML Schema built-in
	 * types, e.g. typeName "int" yields xs:int; minOccurs 0 with maxOccurs 1 makes the element
	 * optional.
	 */
	protected XSDParticle generateElementParticle(XSDFactory factory, XSDSchema schema, 
			String elementName, 
			String typeName, 
			int minOccurs, 
			int maxOccurs)
	{
		XSDElementDeclaration element = factory.createXSDElementDeclaration();
		element.setName(elementName);
		element.setTypeDefinition(schema.resolveTypeDefinition("http://www.w3.org/2001/XMLSchema", typeName));
		element.setForm(XSDForm.UNQUALIFIED_LITERAL);
		XSDParticle particle = factory.createXSDParticle();
		particle.setContent(element);
		particle.setMinOccurs(minOccurs);
		particle.setMaxOccurs(maxOccurs);
		return particle;
	}
	
	/**
	 * Same as the built-in variant but takes a type already in hand, so an element can use a
	 * complex type such as the one createFileTransferType builds.
	 */
	protected XSDParticle generateElementParticle(XSDFactory factory, XSDSchema schema, 
			String elementName, 
			XSDTypeDefinition typeDefinition, 
			int minOccurs, 
			int maxOccurs)
	{
		XSDElementDeclaration element = factory.createXSDElementDeclaration();
		element.setName(elementName);
		element.setTypeDefinition(typeDefinition);
		element.setForm(XSDForm.UNQUALIFIED_LITERAL);
		XSDParticle particle = factory.createXSDParticle();
		particle.setContent(element);
		particle.setMinOccurs(minOccurs);
		particle.setMaxOccurs(maxOccurs);
		return particle;
	}
	
	/**
	 * Builds a complex type SFTPTransferFile in the given namespace as a sequence of two optional
	 * elements, Name (string) and NumOfBytes (int); the type is returned without being added to
	 * the schema, so the caller must add it.
	 */
	protected XSDComplexTypeDefinition createFileTransferType(final XSDFactory factory, final XSDSchema schema,
			final String namespace) {
	    XSDComplexTypeDefinition complexDefinition = factory.createXSDComplexTypeDefinition();
	    complexDefinition.setName("SFTPTransferFile");
	    complexDefinition.setTargetNamespace(namespace);
        XSDModelGroup sequenceTypes = factory.createXSDModelGroup();
        sequenceTypes.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
        XSDParticle particleSequence = factory.createXSDParticle();
        particleSequence.setContent(sequenceTypes);
        complexDefinition.setContent(particleSequence);
        EList<XSDParticle> particles = sequenceTypes.getContents();
        
        XSDParticle particle20 = generateElementParticle(factory, schema, "Name", "string", 0,1);
        particles.add(particle20);
        XSDParticle particle21 = generateElementParticle(factory, schema, "NumOfBytes", "int", 0,1);
        particles.add(particle21);
        return complexDefinition;
	}

}
