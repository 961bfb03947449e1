package com.tibco.bw.palette.cics.design;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.palette.cics.cicsmodel.helper.CicsConstants;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;

/**
 * This is a base class to statically define the input and output types 
 * of activities that are wired to other activities and/or subprocesses
 * and/or activity sources
 */
public abstract class BaseActivitySignature extends BWActivitySignature implements CicsConstants {

	/**
	 * Defines the exception type 
	 * 
	 * @param namespace target namespace
	 */
	public List<XSDElementDeclaration> getExceptionType(String namespace) {
		//Create a schema
		XSDSchema xsdSchema = XSDFactory.eINSTANCE.createXSDSchema();
		// The prefix is set first because line 38 reads it back to bind it to the XML Schema
		// namespace, so built-in types such as string are written with the "xsd" prefix.
		xsdSchema.setSchemaForSchemaQNamePrefix("xsd");
		// This is set before the prefix map is filled because line 37 reads it back. Each call
		// builds its own schema, so type names reused across these methods never clash.
		xsdSchema.setTargetNamespace(namespace);
		Map<String, String> qnamePrefixToNamespaceMap = xsdSchema.getQNamePrefixToNamespaceMap();
		// ns0 stands for this schema's own namespace and is used when its types and elements are
		// referred to by qualified name.
		qnamePrefixToNamespaceMap.put("ns0", xsdSchema.getTargetNamespace());
		qnamePrefixToNamespaceMap.put(xsdSchema.getSchemaForSchemaQNamePrefix(), "http://www.w3.org/2001/XMLSchema");
		
		//Create a class called CicsActivityErrorClass
		XSDComplexTypeDefinition cicsErrorType = xsdFactory.createXSDComplexTypeDefinition();
		// The root element looks this type up by name, so this name must match the one passed to
		// addComplexElementToSchema below.
		cicsErrorType.setName("CicsActivityErrorClass");	
									
		//Create a sequence to hold the message properties
		XSDModelGroup cicsErrorTypeSequence = xsdFactory.createXSDModelGroup();
		// A sequence keeps the children in the order they are added: msg, msgCode, errorMessage.
		cicsErrorTypeSequence.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
		XSDParticle mqPropertiesTypeParticle = xsdFactory.createXSDParticle();
		mqPropertiesTypeParticle.setContent(cicsErrorTypeSequence);
		cicsErrorType.setContent(mqPropertiesTypeParticle);		
		
		// msg and errorMessage must appear exactly once, while msgCode may be absent.
		addSimpleElemToSequence(xsdSchema, cicsErrorTypeSequence, "msg", "string", 1, 1);
		addSimpleElemToSequence(xsdSchema, cicsErrorTypeSequence, "msgCode", "string", 0, 1);
		addSimpleElemToSequence(xsdSchema, cicsErrorTypeSequence, "errorMessage", "string", 1, 1);
		
		//Add the complex element to the schema
		addComplexElementToSchema(xsdSchema, "CicsActivityError", "CicsActivityErrorClass");
		//add the complex type to the schema
		xsdSchema.getContents().add(cicsErrorType);
	    //compile schema
		compileSchema(xsdSchema);
		//Ret type declaration
		XSDElementDeclaration ed = xsdSchema.resolveElementDeclaration("CicsActivityError");
		// Callers get a list that holds only the single error element.
		List<XSDElementDeclaration> l = new ArrayList<XSDElementDeclaration>();
		l.add(ed);
		return l;
	}
	
	/**
	 * Defines the input for interaction activities.
	 * 
	 * @param namespace target namespace
	 * @param isConPooled True if using a connection pooled shared resource, false if not 
	 * @param isCtgConnection True if using a CTG connection, false otherwise 	
	 */
	public XSDElementDeclaration getInteractionInputType(String namespace, boolean isConPooled, boolean isCtgConnection) {
		//Create a schema
		XSDSchema xsdSchema = XSDFactory.eINSTANCE.createXSDSchema();
		xsdSchema.setSchemaForSchemaQNamePrefix("xsd");
		xsdSchema.setTargetNamespace(namespace);
		Map<String, String> qnamePrefixToNamespaceMap = xsdSchema.getQNamePrefixToNamespaceMap();
		qnamePrefixToNamespaceMap.put("ns0", xsdSchema.getTargetNamespace());
		qnamePrefixToNamespaceMap.put(xsdSchema.getSchemaForSchemaQNamePrefix(), "http://www.w3.org/2001/XMLSchema");
		
		//Create the Input top level complex type element
		XSDComplexTypeDefinition cicsInputType = xsdFactory.createXSDComplexTypeDefinition();
		cicsInputType.setName("InteractionActivityInputClass");
		//Create a sequence to hold the input properties
		XSDModelGroup inputTypeSequence = xsdFactory.createXSDModelGroup();
		inputTypeSequence.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
		XSDParticle cicsInputTypeParticle = xsdFactory.createXSDParticle();
		cicsInputTypeParticle.setContent(inputTypeSequence);
		cicsInputType.setContent(cicsInputTypeParticle);
		
		//Configure the input type
		if (!isConPooled && !isCtgConnection){
			//Add each property within the schema
			addSimpleElemToSequence(xsdSchema, inputTypeSequence, "Userid", "string", 0, 1);
			addSimpleElemToSequence(xsdSchema, inputTypeSequence, "Password", "string", 0, 1);
			addSimpleElemToSequence(xsdSchema, inputTypeSequence, "TranId", "string", 0, 1);
		}
		
		// The MRO fields depend only on the CTG flag, so a pooled resource still gets them.
		if (!isCtgConnection){
			addSimpleElemToSequence(xsdSchema, inputTypeSequence, "MroTran", "string", 0, 1);	
			addSimpleElemToSequence(xsdSchema, inputTypeSequence, "MroSys", "string", 0, 1);	
			addSimpleElemToSequence(xsdSchema, inputTypeSequence, "MroSync", "string", 0, 1);			
		}
		
		// The payload is always present and required exactly once, whatever the connection flags
		// are.
		addSimpleElemToSequence(xsdSchema, inputTypeSequence, "bytes", "base64Binary", 1, 1);
		//Create the elements
		addComplexElementToSchema(xsdSchema, "InteractionInput", "InteractionActivityInputClass");
		//add the element to the schema
		xsdSchema.getContents().add(cicsInputType);	
		//compile schema
		compileSchema(xsdSchema);
		//ret type declaration
		XSDElementDeclaration ed = xsdSchema.resolveElementDeclaration("InteractionInput");

		return ed;
	}
	/**
	 * Defines the output for interraction activities.
	 * 
	 * @param namespace target namespace
	 * @param timings True to add the timings element to the output
	 */
	public XSDElementDeclaration getInteractionOutputType(String namespace, boolean timings) {
		//Create a schema
		XSDSchema xsdSchema = XSDFactory.eINSTANCE.createXSDSchema();
		xsdSchema.setSchemaForSchemaQNamePrefix("xsd");
		xsdSchema.setTargetNamespace(namespace);
		Map<String, String> qnamePrefixToNamespaceMap = xsdSchema.getQNamePrefixToNamespaceMap();
		qnamePrefixToNamespaceMap.put("ns0", xsdSchema.getTargetNamespace());
		qnamePrefixToNamespaceMap.put(xsdSchema.getSchemaForSchemaQNamePrefix(), "http://www.w3.org/2001/XMLSchema");
		
		//Create the Output top level complex type element
		XSDComplexTypeDefinition cicsOutputType = xsdFactory.createXSDComplexTypeDefinition();
		cicsOutputType.setName("InteractionActivityOutputClass");
		//Create a sequence to hold the output properties		
		XSDModelGroup outputTypeSequence = xsdFactory.createXSDModelGroup();
		outputTypeSequence.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
		XSDParticle cicsInputTypeParticle = xsdFactory.createXSDParticle();
		cicsInputTypeParticle.setContent(outputTypeSequence);
		cicsOutputType.setContent(cicsInputTypeParticle);
		
		//Add each property within the schema
		addSimpleElemToSequence(xsdSchema, outputTypeSequence, "bytes", "base64Binary", 0, 1);
		addSimpleElemToSequence(xsdSchema, outputTypeSequence, "responsetimemillisec", "int", 1, 1);
		// A max of -1 makes timings unbounded, so it holds zero or more entries, and only when
		// requested.
		if (timings)
			addSimpleElemToSequence(xsdSchema, outputTypeSequence, "timings", "string", 0, -1);
		
		//Create the elements
		addComplexElementToSchema(xsdSchema, "InteractionOutput", "InteractionActivityOutputClass");
		//add the element to the schema
		xsdSchema.getContents().add(cicsOutputType);
	    //compile schema
		compileSchema(xsdSchema);		    
	    //Ret type declaration
		XSDElementDeclaration ed = xsdSchema.resolveElementDeclaration("InteractionOutput");
		
		return ed;
	}
	
	/**
	 * Defines the input for CreateChannel activities.
	 * 
	 * @param namespace target namespace
	 * @param isConPooled True if using a connection pooled shared resource, false if not 
	 * @param isCtgConnection True if using a CTG connection, false otherwise 	
	 */
	public XSDElementDeclaration getChannelInputType(String namespace, boolean isConPooled, boolean isCtgConnection) {
		//Create a schema
		XSDSchema xsdSchema = XSDFactory.eINSTANCE.createXSDSchema();
		xsdSchema.setSchemaForSchemaQNamePrefix("xsd");
		xsdSchema.setTargetNamespace(namespace);
		Map<String, String> qnamePrefixToNamespaceMap = xsdSchema.getQNamePrefixToNamespaceMap();
		qnamePrefixToNamespaceMap.put("ns0", xsdSchema.getTargetNamespace());
		qnamePrefixToNamespaceMap.put(xsdSchema.getSchemaForSchemaQNamePrefix(), "http://www.w3.org/2001/XMLSchema");
		
		//Create the Input top level complex type element
		XSDComplexTypeDefinition cicsInputType = xsdFactory.createXSDComplexTypeDefinition();
		// These are the same type and root element names as the interaction input, so the channel
		// input is exposed under the same names.
		cicsInputType.setName("InteractionActivityInputClass");
		//Create a sequence to hold the input properties
		XSDModelGroup inputTypeSequence = xsdFactory.createXSDModelGroup();
		inputTypeSequence.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
		XSDParticle cicsInputTypeParticle = xsdFactory.createXSDParticle();
		cicsInputTypeParticle.setContent(inputTypeSequence);
		cicsInputType.setContent(cicsInputTypeParticle);
		
		//Configure the input type
		if (!isConPooled && !isCtgConnection){
			//Add each property within the schema
			addSimpleElemToSequence(xsdSchema, inputTypeSequence, "Userid", "string", 0, 1);
			addSimpleElemToSequence(xsdSchema, inputTypeSequence, "Password", "string", 0, 1);
			addSimpleElemToSequence(xsdSchema, inputTypeSequence, "TranId", "string", 0, 1);
		}
		
		if (!isCtgConnection){
			addSimpleElemToSequence(xsdSchema, inputTypeSequence, "MroTran", "string", 0, 1);	
			addSimpleElemToSequence(xsdSchema, inputTypeSequence, "MroSys", "string", 0, 1);	
			addSimpleElemToSequence(xsdSchema, inputTypeSequence, "MroSync", "string", 0, 1);			
		}

		// ChannelName is optional and follows the connection-dependent fields in the sequence.
		addSimpleElemToSequence(xsdSchema, inputTypeSequence, "ChannelName", "string", 0, 1);
		
		
		XSDComplexTypeDefinition containerInputType = xsdFactory.createXSDComplexTypeDefinition();
		containerInputType.setName("ContainerInteractionInputClass");
		XSDModelGroup containerTypeSequence = xsdFactory.createXSDModelGroup();
		containerTypeSequence.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
		XSDParticle containerTypeParticle = xsdFactory.createXSDParticle();
		containerTypeParticle.setContent(containerTypeSequence);
		containerInputType.setContent(containerTypeParticle);
		
		// Each container needs a name and a payload, while InputOnly may be left out.
		addSimpleElemToSequence(xsdSchema, containerTypeSequence, "InputOnly", "boolean", 0, 1);
		addSimpleElemToSequence(xsdSchema, containerTypeSequence, "ContainerName", "string", 1, 1);
		addSimpleElemToSequence(xsdSchema, containerTypeSequence, "bytes", "base64Binary", 1, 1);
		
		
		// There must be at least one input container, and -1 sets no upper limit.
		addComplexTypeToSequence(xsdSchema, inputTypeSequence, "InputContainer", "ContainerInteractionInputClass", 1, -1);
		
		//add the cics input types to the schema
		xsdSchema.getContents().add(containerInputType);	
		
		// The root type is added after the container type it refers to.
		xsdSchema.getContents().add(cicsInputType);
		addComplexElementToSchema(xsdSchema, "InteractionInput", "InteractionActivityInputClass");
		//compile schema
		compileSchema(xsdSchema);
		//ret type declaration
		XSDElementDeclaration ed = xsdSchema.resolveElementDeclaration("InteractionInput");

		return ed;
	}
	/**
	 * Defines the output for channel interraction activities.
	 * 
	 * @param namespace target namespace
	 * @param timings True to add the timings element to the output
	 */
	public XSDElementDeclaration getChannelOutputType(String namespace, boolean timings) {
		//Create a schema
		XSDSchema xsdSchema = XSDFactory.eINSTANCE.createXSDSchema();
		xsdSchema.setSchemaForSchemaQNamePrefix("xsd");
		xsdSchema.setTargetNamespace(namespace);
		Map<String, String> qnamePrefixToNamespaceMap = xsdSchema.getQNamePrefixToNamespaceMap();
		qnamePrefixToNamespaceMap.put("ns0", xsdSchema.getTargetNamespace());
		qnamePrefixToNamespaceMap.put(xsdSchema.getSchemaForSchemaQNamePrefix(), "http://www.w3.org/2001/XMLSchema");
		
		//Create the Output top level complex type element
		XSDComplexTypeDefinition cicsOutputType = xsdFactory.createXSDComplexTypeDefinition();
		cicsOutputType.setName("InteractionActivityOutputClass");
		//Create a sequence to hold the output properties		
		XSDModelGroup outputTypeSequence = xsdFactory.createXSDModelGroup();
		outputTypeSequence.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
		XSDParticle cicsInputTypeParticle = xsdFactory.createXSDParticle();
		cicsInputTypeParticle.setContent(outputTypeSequence);
		cicsOutputType.setContent(cicsInputTypeParticle);
		
		// Each output container carries a required name and payload and has no InputOnly flag.
		XSDComplexTypeDefinition containerOutputType = xsdFactory.createXSDComplexTypeDefinition();
		containerOutputType.setName("ContainerInteractionOutputClass");
		XSDModelGroup containerTypeSequence = xsdFactory.createXSDModelGroup();
		containerTypeSequence.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
		XSDParticle containerTypeParticle = xsdFactory.createXSDParticle();
		containerTypeParticle.setContent(containerTypeSequence);
		containerOutputType.setContent(containerTypeParticle);
		
		addSimpleElemToSequence(xsdSchema, containerTypeSequence, "ContainerName", "string", 1, 1);
		addSimpleElemToSequence(xsdSchema, containerTypeSequence, "bytes", "base64Binary", 1, 1);
		
		xsdSchema.getContents().add(containerOutputType);
		
		
		// Unlike the input, an output with zero containers is valid.
		addComplexTypeToSequence(xsdSchema, outputTypeSequence, "OutputContainer", "ContainerInteractionOutputClass", 0, -1);
		
		addSimpleElemToSequence(xsdSchema, outputTypeSequence, "responsetimemillisec", "int", 1, 1);
		if (timings)
			addSimpleElemToSequence(xsdSchema, outputTypeSequence, "timings", "string", 0, -1);
		
		//Create the interraction elements
		addComplexElementToSchema(xsdSchema, "InteractionOutput", "InteractionActivityOutputClass");
		//add the element to the schema
		xsdSchema.getContents().add(cicsOutputType);
	    //compile schema
		compileSchema(xsdSchema);		    
	    //Ret type declaration		
		XSDElementDeclaration ed = xsdSchema.resolveElementDeclaration("InteractionOutput");
		
		return ed;
	}
	/**
	 * Adds a complex type to a schema as rootElement.
	 * 
	 * 
	 * @param xsdSchema a schema
	 * @param name a name for the element.
	 * @param complexTypeName an existing type within the schema.
	 * @return the element declaration
	 */
	private XSDElementDeclaration addComplexElementToSchema(XSDSchema xsdSchema, String name, String complexTypeName){
		// The type is looked up by name in this schema, so complexTypeName must match the name set
		// on a type of this same schema.
		XSDElementDeclaration elem = xsdFactory.createXSDElementDeclaration();
		elem.setName(name);
		elem.setTypeDefinition(xsdSchema.resolveComplexTypeDefinition(complexTypeName));
		xsdSchema.getContents().add(elem);	
		return elem;
	}
	
	/**
	 * Adds a new complex type to a sequence.
	 * 
	 * @param xsdSchema
	 * @param modelGroup
	 * @param name
	 * @param complexTypeName
	 */
	private void addComplexTypeToSequence(XSDSchema xsdSchema, XSDModelGroup modelGroup, String name, String complexTypeName) {
		// The bounds here are always 0..1. Use the overload below to set other bounds.
		XSDElementDeclaration elem = xsdFactory.createXSDElementDeclaration();  
		elem.setName(name);				
		XSDComplexTypeDefinition ctd = xsdSchema.resolveComplexTypeDefinition(complexTypeName);
		elem.setTypeDefinition(ctd);
		//Add the new content
		XSDParticle particle = xsdFactory.createXSDParticle();
		particle.setMinOccurs(0);
		particle.setMaxOccurs(1);
		particle.setContent(elem);
		//Add to the schema
		modelGroup.getContents().add(particle);		
	}
	/**
	 * Adds a new complex type to a sequence.
	 * 
	 * @param xsdSchema
	 * @param modelGroup
	 * @param name
	 * @param complexTypeName
	 * @param min minimum occurrences
	 * @param max maximum occurrences, -1 for unbounded
	 */
	private void addComplexTypeToSequence(XSDSchema xsdSchema, XSDModelGroup modelGroup, String name, String complexTypeName, int min, int max) {
		// A max of -1 means unbounded, as used for the container lists.
		XSDElementDeclaration elem = xsdFactory.createXSDElementDeclaration();  
		elem.setName(name);				
		XSDComplexTypeDefinition ctd = xsdSchema.resolveComplexTypeDefinition(complexTypeName);
		elem.setTypeDefinition(ctd);
		//Add the new content
		XSDParticle particle = xsdFactory.createXSDParticle();
		particle.setMinOccurs(min);
		particle.setMaxOccurs(max);
		particle.setContent(elem);
		//Add to the schema
		modelGroup.getContents().add(particle);		
	}
	/**
	 * Adds a complex type to a schema as rootElement.
	 * 
	 * 
	 * @param xsdSchema a schema
	 * @param name a name for the element.
	 * @param complexTypeName an existing type within the schema.
	 */
	private void addComplexElemToSchema(XSDSchema xsdSchema, String name, String complexTypeName){
		// This is the same as addComplexElementToSchema but does not return the declaration.
		XSDElementDeclaration elem = xsdFactory.createXSDElementDeclaration();
		elem.setName(name);
		elem.setTypeDefinition(xsdSchema.resolveComplexTypeDefinition(complexTypeName));
		xsdSchema.getContents().add(elem);	
	}
	/**
	 * 
	 * Adds a child element to the schema of Xsd simple type
	 * 
	 * @param xsdSchema a schema
	 * @param modelGroup the containing model grouop on the target element which will contain 
	 *  the new node
	 * @param name name of the node 
	 * @param sxdType XSDType
	 */
	private void addSimpleElemToSequence(XSDSchema xsdSchema, XSDModelGroup modelGroup, String name, String sxdType){
		//Create an element	
		XSDElementDeclaration prop   = xsdFactory.createXSDElementDeclaration();  
		prop.setName(name);				
		// The type is resolved against the schema for schemas, so sxdType must be a built-in local
		// name such as "string", "int" or "boolean".
		prop.setTypeDefinition(xsdSchema.getSchemaForSchema().resolveSimpleTypeDefinition(sxdType));
		//Add the new content
		XSDParticle particle = xsdFactory.createXSDParticle();
		// The element is always optional and single. Use the overload with min and max for other
		// bounds.
		particle.setMinOccurs(0);
		particle.setMaxOccurs(1);	
		particle.setContent(prop);
		//Add to the schema
		modelGroup.getContents().add(particle);		
	}
	
	/**
	 * This works like the overload above but takes explicit bounds, where a max of -1 means
	 * unbounded. It returns the declaration so callers can adjust it after it has been added.
	 */
	private XSDElementDeclaration addSimpleElemToSequence(XSDSchema xsdSchema, XSDModelGroup modelGroup, String name, String sxdType, int min, int max){
		//Create an element	
		XSDElementDeclaration prop   = xsdFactory.createXSDElementDeclaration();  
		prop.setName(name);				
		prop.setTypeDefinition(xsdSchema.getSchemaForSchema().resolveSimpleTypeDefinition(sxdType));
		//Add the new content
		XSDParticle particle = xsdFactory.createXSDParticle();
		particle.setMinOccurs(min);
		particle.setMaxOccurs(max);	
		particle.setContent(prop);
		//Add to the schema
		modelGroup.getContents().add(particle);	
		return prop;
	}
}
