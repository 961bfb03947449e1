/*
 * Builds the input, output and fault XML schemas of an EJB home activity from the EJBHome object
 * held in the activity Configuration. getInputType turns each configured method parameter into a
 * ParameterN element, and getOutputType turns the configured return type into an optional
 * MethodReturnValue element. getFaultTypes builds a fixed fault element of four strings. Java
 * types map either to XSD type names or to the shared Java object type, whose schema is then
 * imported. The input and output schemas are compiled inside a recording command and stored in the
 * newcompiledSchema field, which both methods share; each returns its uncompiled element when that
 * field is null.
 */
package com.tibco.bw.palette.ejb.design.ejbhome;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.ejb.design.common.JavaBaseActivityHelper;
import com.tibco.bw.palette.bwlx.design.JavaObjectSchema;
import com.tibco.bw.palette.ejb.design.util.JavaTypeHelper;
import com.tibco.bw.palette.ejb.model.EJB.EJBHome;
import com.tibco.bw.palette.ejb.model.EJB.MethodParameter;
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
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.util.XSDSchemaBuildingTools;

public class EJBHomeSignature extends BWActivitySignature {

	
	
	
	/**
	 * Written by the recording commands in getInputType and getOutputType and read right after
	 * each command runs. It is never reset to null, so when no editing domain exists a method
	 * reads whatever an earlier call stored.
	 */
	protected XSDSchema newcompiledSchema = null;
	
	
	@Override
	public boolean hasInput() {

		return true;
	}

	@Override
	public boolean hasOutput() {

		return true;
	}

	/**
	 * Returns true; getInputType rebuilds the input schema from the configured parameter list on
	 * every call.
	 */
	@Override
	public boolean hasDynamicInput() {

		return true;
	}
	
	/**
	 * Returns the MethodParameters element, typed by MethodParametersType, with one sequence entry
	 * per configured home method parameter, resolved from the compiled schema when compilation
	 * succeeds.
	 */
	public XSDElementDeclaration getInputType(final Configuration configuration) {

		XSDComplexTypeDefinition inputComplexElement =null;
		EJBHome config = (EJBHome) getDefaultEMFConfigObject(configuration);
		EList<MethodParameter> parameterList = config.getHomemethodParameter();

		XSDSimpleTypeDefinition inputType = null;
		// last Java object type used by a parameter, imported into the input schema
		XSDSimpleTypeDefinition complexType = null;
		boolean  isComplexInputType =false;
		config.getHomeClassName();
		
		XSDFactory factory = XSDSchemaBuildingTools.getXSDFactory();

		XSDSchema inputSchema = XSDUtility.createSchema(createNamespace(new Object[] {
				"http://www.tibco.com/plugin/ejb/EJBHomeActivityInput", configuration }));

		inputComplexElement = factory.createXSDComplexTypeDefinition();
		inputComplexElement.setName("MethodParametersType");
		
		
		// Without both a home class and a method name the complex type gets no content, so
		// MethodParameters ends up with an empty type.
		if(config.getHomeClassName() != null && config.getHomeMethodName() != null)
		{
			XSDModelGroup modelGroup = factory.createXSDModelGroup();
			modelGroup.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
			XSDParticle particle = factory.createXSDParticle();
			particle.setContent(modelGroup);
			inputComplexElement.setContent(particle);
			EList<XSDParticle> contents = modelGroup.getContents();
			String typeName = null;
			
			for(int i=0; i<parameterList.size();i++)
			{
				// Names are 1-based: the first parameter becomes Parameter1, the second
				// Parameter2.
				String elementName = "Parameter" + (i + 1);
				typeName = parameterList.get(i).getParamType();
				// Brackets are stripped so the element uses the component type; whether it is an
				// array is read again from the original paramType to set the occurrence bounds.
				if(typeName != null && JavaTypeHelper.isArray(typeName))
				{
					typeName = typeName.replace("[]", "");
				}
				
				// A missing type falls back to string, as does char, since XSD has no char type.
				if(typeName == null || typeName.equals(char.class.getName()))
				{
					typeName = "string";
				}
				else if(typeName != null && typeName.equals("byte[]"))
				{
					typeName = "base64Binary";
				}
				else if(JavaTypeHelper.isBuiltIntypes(typeName) || (JavaTypeHelper.isWrapperClass(typeName)))
				{
					
				}
				else
				{
					// A type that is neither built-in nor a wrapper is carried as the generic Java
					// object type.
					inputType = JavaObjectSchema.getJavaObjectType();
				}
				if(typeName != null && (typeName.equalsIgnoreCase("date") || typeName.equalsIgnoreCase("java.util.Date")))
				{
					typeName = "dateTime";
				}
				// inputType is set to null after each use because it is declared outside the loop;
				// otherwise a Java object parameter would turn every later primitive parameter
				// into a Java object element.
				if(inputType != null)
				{
					isComplexInputType = true;
					complexType = inputType;
					if(JavaTypeHelper.isArray(parameterList.get(i).getParamType()))
					{
						// A maxOccurs of -1 means unbounded, so arrays become 0..unbounded while
						// single values are required exactly once.
						contents.add(JavaObjectSchema.generateElementForJavaObject(factory, inputSchema, elementName, inputType, 0, -1, XSDForm.UNQUALIFIED_LITERAL));
						inputType = null;
					}
					else
					{
						contents.add(JavaObjectSchema.generateElementForJavaObject(factory, inputSchema, elementName, inputType, 1, 1, XSDForm.UNQUALIFIED_LITERAL));
						inputType = null;
					}
				}
				else
				{
					if(JavaTypeHelper.isArray(parameterList.get(i).getParamType()))
					{
						contents.add(JavaBaseActivityHelper.getInstance().generateElementParticle(factory, inputSchema, elementName, typeName, 0, -1));
					}
					else
					{
						if(JavaTypeHelper.isWrapperClass(typeName))
						
						{
							// Wrapper class names are mapped to their BW6 type names; for example,
							// a java.lang.Integer parameter that is not an array gets the name
							// returned by getBW6Types and bounds 1..1.
							typeName = JavaTypeHelper.getBW6Types(typeName);
						}
						contents.add(JavaBaseActivityHelper.getInstance().generateElementParticle(factory, inputSchema, elementName, typeName, 1, 1));
					}
				}
			}
			inputSchema.getContents().add(inputComplexElement);
		}

		XSDElementDeclaration methodParametersElement = factory.createXSDElementDeclaration();
		methodParametersElement.setName("MethodParameters");
		methodParametersElement.setTypeDefinition(inputComplexElement);

		inputSchema.getContents().add(methodParametersElement);
        inputSchema.getContents().add(inputComplexElement);
        
        List<XSDSchema> importedXSDSchemasList = new ArrayList<>();
        
        // Only the schema of the last Java object type seen is imported; it goes at index 0
        // because XSD requires imports before other top-level components, and it is also passed to
        // compileSchema.
        if (isComplexInputType) {
			XSDTypeDefinition type = complexType;
			XSDSchema typeSchema = type.getSchema();
			if (typeSchema != null) {
				importedXSDSchemasList.add(typeSchema);
				XSDImport xsdImport = XSDFactory.eINSTANCE.createXSDImport();
				xsdImport.setNamespace(typeSchema.getTargetNamespace());
				xsdImport.setResolvedSchema(typeSchema);
				inputSchema.getContents().add(0, xsdImport);
			}
		}

       

		
		// Compiling runs inside a RecordingCommand because changes in a transactional editing
		// domain must be made within a command or write transaction.
		RecordingCommand cmd = new RecordingCommand((TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(getDefaultEMFConfigObject(configuration))) {
			@Override
			protected void doExecute() {
				newcompiledSchema = ModelHelper.INSTANCE.compileSchema(configuration, inputSchema,importedXSDSchemasList);
			}
		};

		// With no editing domain the command is not executed and newcompiledSchema keeps its
		// previous value.
		if(WorkingCopyUtil.getEditingDomain(getDefaultEMFConfigObject(configuration)) != null)
		{
			((TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(getDefaultEMFConfigObject(configuration))).getCommandStack().execute(cmd);
		}
        if (newcompiledSchema != null)
		{
			return newcompiledSchema.resolveElementDeclaration("MethodParameters");
		}
		else
		{
			return methodParametersElement;
		}
	}

	/**
	 * Create an unqualified element for given name and type.
	 *
	 */
	protected XSDParticle generateElementParticle(XSDFactory factory, XSDSchema schema, String nodeName, XSDTypeDefinition type, int minOccurrence, int maxOccurrence) {
		XSDElementDeclaration element = factory.createXSDElementDeclaration();
		element.setName(nodeName);
		element.setTypeDefinition(type);
		element.setForm(XSDForm.UNQUALIFIED_LITERAL);

		XSDParticle particle = factory.createXSDParticle();
		particle.setContent(element);
		// In this class it is called only by getFaultTypes, for required string fields.
		particle.setMinOccurs(minOccurrence);
		particle.setMaxOccurs(maxOccurrence);

		return particle;
	}

	/**
	 * Returns the EJBHomeActivityOutput element holding at most one MethodReturnValue entry
	 * derived from the configured return type, or null if building or compiling throws.
	 */
	public XSDElementDeclaration getOutputType(Configuration configuration)
	{
		
		try {
			EJBHome config = (EJBHome) getDefaultEMFConfigObject(configuration);
			String methodReturn = config.getHomemethodReturn();

			boolean complexOutputType =false;
			XSDSimpleTypeDefinition outtype = null;
			// Array return types are reduced to their component type: "int[]" becomes "int", and
			// "String[]" becomes "String" and then "string".
			if (methodReturn != null && JavaTypeHelper.isArray(methodReturn))
			{
				methodReturn = methodReturn.replace("[]", "");
				if (methodReturn.equals("String"))
				{
					methodReturn = methodReturn.toLowerCase();
				}
			}
			
			
			// A void or missing return type leaves methodReturn null, which later yields an empty
			// output sequence.
			if (methodReturn == null || methodReturn.equals("void"))
			{
				methodReturn = null;
			}
			else
			{
			if(methodReturn != null && methodReturn.equals("byte[]"))
			{
				methodReturn = "base64Binary";
			}
			else if (methodReturn != null && !JavaTypeHelper.isBuiltIntypes(methodReturn))
			{
				// Any return type that is not built-in, including wrapper classes here, is carried
				// as the generic Java object type.
				outtype = JavaObjectSchema.getJavaObjectType();
			}
			else
			{
				if(JavaTypeHelper.isBuiltIntypes(methodReturn))
				{
					if(methodReturn.equals(char.class.getName())|| methodReturn.equals("character"))
					{
						methodReturn = "string";
					}
				}
			}
			
			
			}
			
			// The match ignores case, so "Date" and "date" both become dateTime.
			if(methodReturn != null && methodReturn.equalsIgnoreCase("date"))
			{
				methodReturn = "dateTime";
			}
			XSDFactory factory = XSDSchemaBuildingTools.getXSDFactory();

			XSDSchema schema = factory.createXSDSchema();

			// The first namespace is the target namespace for building; it is replaced with a
			// second one further down once the content exists.
			String tns = createNamespace(new Object[] { "www.tibco.com/plugin/ejb/EJBActivityOutput", configuration,
					"Output" });
			schema.setTargetNamespace(tns);

			// Elements are qualified and attributes unqualified, and the schema-for-schema prefix
			// is bound so built-in XSD types resolve.
			schema.setElementFormDefault(XSDForm.QUALIFIED_LITERAL);
			schema.setAttributeFormDefault(XSDForm.UNQUALIFIED_LITERAL);

			Map<String, String> qNamePrefixToNamespaceMap = schema.getQNamePrefixToNamespaceMap();
			qNamePrefixToNamespaceMap.put(schema.getSchemaForSchemaQNamePrefix(), "http://www.w3.org/2001/XMLSchema");
			
			
			XSDComplexTypeDefinition inputComplexElement = factory.createXSDComplexTypeDefinition();
			inputComplexElement.setName("MutTypeMethodOutputRoot");
			inputComplexElement.setTargetNamespace(tns);
			
			XSDModelGroup modelGroup = factory.createXSDModelGroup();
			modelGroup.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
			XSDParticle particle = factory.createXSDParticle();
			particle.setContent(modelGroup);
			inputComplexElement.setContent(particle);

			XSDElementDeclaration methodParametersElement = factory.createXSDElementDeclaration();
			methodParametersElement.setName("EJBHomeActivityOutput");
			methodParametersElement.setTypeDefinition(inputComplexElement);
			EList<XSDParticle> contents = modelGroup.getContents();
			// Unlike inputs, a return value is optional: a single Java object is 0..1 and an array
			// is 0..unbounded.
			if (outtype != null)
			{
				// The original configured return type is checked, because methodReturn has already
				// had its brackets removed.
				if (JavaTypeHelper.isArray(config.getHomemethodReturn()))
				{
					contents.add(JavaObjectSchema.generateElementForJavaObject(factory, schema, "MethodReturnValue",
							outtype, 0, -1, XSDForm.UNQUALIFIED_LITERAL));
				}
				else
				{
					contents.add(JavaObjectSchema.generateElementForJavaObject(factory, schema, "MethodReturnValue",
							outtype, 0, 1, XSDForm.UNQUALIFIED_LITERAL));
				}
				complexOutputType = true;
			} 
			else
			{
				// For void returns nothing is added, so the output root is an empty sequence.
				if(methodReturn == null)
				{
				}
				else 
				if (JavaTypeHelper.isArray(config.getHomemethodReturn()))
				{
					contents.add(JavaBaseActivityHelper.getInstance().generateElementParticle(factory, schema,
							"MethodReturnValue", methodReturn, 0, -1));
				}
				else
				{
					contents.add(JavaBaseActivityHelper.getInstance().generateElementParticle(factory, schema,
							"MethodReturnValue", methodReturn, 0, 1));
				}
			}
			
			
			

			
			schema.getContents().add(methodParametersElement);
			schema.getContents().add(inputComplexElement);
			
			List<XSDSchema> importedSchemaSchemaList = new ArrayList<>();

			// Imported at index 0 and passed to compileSchema, in the same way as the input
			// schema's Java object type.
			if (complexOutputType) {
				XSDTypeDefinition type = outtype;
				XSDSchema typeSchema = type.getSchema();
				if (typeSchema != null) {
					importedSchemaSchemaList.add(typeSchema);
					XSDImport xsdImport = XSDFactory.eINSTANCE.createXSDImport();
					xsdImport.setNamespace(typeSchema.getTargetNamespace());
					xsdImport.setResolvedSchema(typeSchema);
					schema.getContents().add(0, xsdImport);
				}
			}

			

			// The namespace is rebuilt from the schema, the configuration and the element name,
			// bound to the tns prefix, and applied to the output element before compilation.
			tns = createNamespace(new Object[] { schema, configuration, "EJBHomeActivityOutput" });
			qNamePrefixToNamespaceMap.put("tns", tns);
			updateNamespace(methodParametersElement, tns);
			
			

			RecordingCommand cmd = new RecordingCommand((TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(getDefaultEMFConfigObject(configuration))) {
				@Override
				protected void doExecute() {
					newcompiledSchema = ModelHelper.INSTANCE.compileSchema(configuration, schema,importedSchemaSchemaList);
				}
			};

			if(WorkingCopyUtil.getEditingDomain(getDefaultEMFConfigObject(configuration)) != null)
			{
				((TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(getDefaultEMFConfigObject(configuration))).getCommandStack().execute(cmd);
			}
			

			// The uncompiled element is the fallback when no compiled schema is available.
			if (newcompiledSchema == null)
				return methodParametersElement;

			return newcompiledSchema.resolveElementDeclaration("EJBHomeActivityOutput");
		} catch (Exception e) {

			// Any failure during building or compiling is printed and turned into a null output
			// type.
			e.printStackTrace();
			return null;
		}

	}

	/**
	 * Returns a list holding the EJBPaletteException element when its schema compiles, and an
	 * empty list otherwise.
	 */
	public List<XSDElementDeclaration> getFaultTypes(Configuration configuration) {

		((EJBHome) getDefaultEMFConfigObject(configuration)).getExceptionTypes();

		List<XSDElementDeclaration> faultElemensts = new ArrayList<XSDElementDeclaration>();
		String elementName = "EJBPaletteException";
		
		String tns = "www.tibco.com/plugin/ejb/EJBPaletteException";

		//Get the top-level producer factory implementation
		XSDFactory factory = XSDSchemaBuildingTools.getXSDFactory();
		//Create the schema for the fault element
		XSDSchema assoc_schema = factory.createXSDSchema();
		//Set the target namespace
		assoc_schema.setTargetNamespace(tns);
		//Set the elements and attributes form defaults
		assoc_schema.setElementFormDefault(XSDForm.QUALIFIED_LITERAL);
		assoc_schema.setAttributeFormDefault(XSDForm.UNQUALIFIED_LITERAL);

		//Map the schema for schema prefix to its namespace
		Map<String,String> qNamePrefixToNamespaceMap = assoc_schema.getQNamePrefixToNamespaceMap();
		qNamePrefixToNamespaceMap.put(assoc_schema.getSchemaForSchemaQNamePrefix(), "http://www.w3.org/2001/XMLSchema");

		//The EJBPaletteException element declaration
		XSDElementDeclaration assocInputElem = null;

	
	{

		XSDComplexTypeDefinition assocInputComplexElem = factory.createXSDComplexTypeDefinition();
		assocInputComplexElem.setName(elementName);
		
		assocInputComplexElem.setTargetNamespace(tns);
		
		//must use compositor
		XSDModelGroup assocModelGroup = factory.createXSDModelGroup();
		assocModelGroup.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
		XSDParticle assocParticle = factory.createXSDParticle();
		assocParticle.setContent(assocModelGroup);
		assocInputComplexElem.setContent(assocParticle);

		assocInputElem = factory.createXSDElementDeclaration();
		assocInputElem.setName(elementName);
		assocInputElem.setTypeDefinition(assocInputComplexElem);

		EList<XSDParticle> contents = assocModelGroup.getContents();

		// xs:string is resolved through the schema-for-schema namespace mapped above.
		XSDTypeDefinition stringType = assoc_schema.resolveTypeDefinition("http://www.w3.org/2001/XMLSchema", "string");

		// The four fields are required and appear in this order: errorCode, errorMessage,
		// errorStackTrace, exceptionClassName.
		contents.add(generateElementParticle(factory, assoc_schema, "errorCode", stringType, 1, 1));
		contents.add(generateElementParticle(factory, assoc_schema, "errorMessage", stringType, 1, 1));
		contents.add(generateElementParticle(factory, assoc_schema, "errorStackTrace", stringType, 1, 1));
		contents.add(generateElementParticle(factory, assoc_schema, "exceptionClassName", stringType, 1, 1));

		

		//This is adding the element declaration for the EJBPaletteException complexType
		assoc_schema.getContents().add(assocInputElem);

		//This is adding the complexType
		assoc_schema.getContents().add(assocInputComplexElem);

	}


	// Build the element namespace
	List<XSDSchema> importedSchemaSchemaList = new ArrayList<XSDSchema>();
	
	// The element name is appended directly to the fixed target namespace with no separator, then
	// bound to tns and applied to the fault element.
	tns = assoc_schema.getTargetNamespace() +elementName;
	qNamePrefixToNamespaceMap.put("tns", tns);
	updateNamespace(assocInputElem, tns);

		// Compiled directly rather than through a recording command; this local variable hides the
		// field, so the shared newcompiledSchema is left unchanged.
		XSDSchema newcompiledSchema = ModelHelper.INSTANCE.compileSchema(configuration, assoc_schema,importedSchemaSchemaList);
		XSDElementDeclaration goi = null;
		if(newcompiledSchema!=null)
		goi =  newcompiledSchema.resolveElementDeclaration(elementName);


	// If compilation or resolution fails, nothing is added and the list is returned empty.
	if(goi!=null)
	{
	faultElemensts.add(goi);
	}


	return faultElemensts;
	}

}
