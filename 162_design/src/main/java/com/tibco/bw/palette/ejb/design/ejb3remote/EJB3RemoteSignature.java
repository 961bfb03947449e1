/*
 * Builds the design-time XML schemas of a remote EJB 3 call activity from its EJB3Remote
 * configuration. getInputType turns the selected method's parameters into a MethodParameters
 * element with one ParameterN child per parameter. getOutputType turns the return type into an
 * EJB3RemoteActivityOutput element with at most one MethodReturnValue child. getFaultTypes returns
 * a fixed EJBPaletteException element with four string fields. Java types that are not plain
 * built-in types are mapped to the shared Java object type, and its schema is added as an import.
 * The input and output schemas are compiled inside a RecordingCommand that writes the result into
 * the shared newcompiledSchema field, which each method reads after the command has run.
 */
package com.tibco.bw.palette.ejb.design.ejb3remote;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.ejb.design.common.JavaBaseActivityHelper;
import com.tibco.bw.palette.bwlx.design.JavaObjectSchema;
import com.tibco.bw.palette.ejb.design.util.JavaTypeHelper;
import com.tibco.bw.palette.ejb.model.EJB.EJB3Remote;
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
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.util.XSDSchemaBuildingTools;

public class EJB3RemoteSignature extends BWActivitySignature{
	
	@Override
	public boolean hasInput() {
		return true;
	}

	@Override
	public boolean hasOutput() {
		return true;
	}
	
	@Override
	public boolean hasDynamicInput() {
		return true;
	}
	
	/**
	 * Holds the result of the most recent schema compile. It is a field rather than a local
	 * because the anonymous RecordingCommand assigns it from doExecute, and the enclosing method
	 * reads it after the command stack returns.
	 */
	protected XSDSchema newcompiledSchema = null;
	
	/*
	 * Generating the Input Schema for the Activity Base on Parameter type of the selected method 
	 */

	public XSDElementDeclaration getInputType(final Configuration configuration) {
		EJB3Remote config = (EJB3Remote) getDefaultEMFConfigObject(configuration);
		EList<MethodParameter> methodParameters = config.getEjb3RemotemethodParameter();
		boolean containsInstanceClassName = false;
		XSDTypeDefinition javaObjectType = null;
		XSDFactory xsdFactory = XSDSchemaBuildingTools.getXSDFactory();
		// The target namespace is derived from a fixed input base plus the configuration, so each
		// configured activity gets its own input namespace.
		final XSDSchema schema = XSDUtility.createSchema(
				createNamespace(new Object[]{
					"http://www.tibco.com/plugin/ejb/EJB3RemoteActivityInput",
					configuration}));
		XSDComplexTypeDefinition inputRootType = xsdFactory
				.createXSDComplexTypeDefinition();
		inputRootType.setName("MethodParametersType");
		// The parameter sequence is built only when both a class and a method are selected;
		// otherwise MethodParametersType has no content and the root element is still returned
		// with that empty type.
		if(config.getEjb3RemoteClass()!=null){
			if(config.getEjb3RemoteMethod()!=null){
				XSDModelGroup sequence = xsdFactory.createXSDModelGroup();
				sequence.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
				XSDParticle inputRootSequenceParticle = xsdFactory.createXSDParticle();
				inputRootSequenceParticle.setContent(sequence);
				inputRootType.setContent(inputRootSequenceParticle);
				EList<XSDParticle> elementsList = sequence.getContents();
				XSDTypeDefinition objectTypeDefn = null;
				// Element names are numbered from one by position, so the third parameter becomes
				// Parameter3.
				for(int i=0;i<methodParameters.size();i++){
					String elemName = "Parameter"+(i+1);
					String elemType = methodParameters.get(i).getParamType();
					if(elemType!=null){
						// For an array type only the component type is kept here; whether the
						// parameter was an array is checked again later from the unmodified
						// parameter type to set its cardinality.
						if(JavaTypeHelper.isArray(elemType)){
							elemType = elemType.replace("[]", "");
						}
					}
					// A missing type or the primitive char both end up as an XSD string element.
					if(elemType!=null && !(elemType.equals(char.class.getName()))){
						if(elemType!=null && elemType.equals("byte[]")){
							elemType = "base64Binary";
						} else if(!JavaTypeHelper.isBuiltIntypes(elemType)
								&& !JavaTypeHelper.isWrapperClass(elemType)){
							objectTypeDefn = JavaObjectSchema.getJavaObjectType();
						}
					} else {
						elemType = "string";
					}
					// Both the short name and the fully qualified Date class map to dateTime.
					if(elemType!=null && (elemType.equalsIgnoreCase("date") || elemType.equalsIgnoreCase("java.util.Date"))){
						elemType = "dateTime";
					}
                    if(objectTypeDefn != null){
						// Cardinality follows the declared type: a non-array parameter occurs
						// exactly once, and an array parameter occurs zero to unbounded times (-1
						// is the unbounded marker).
						if(!JavaTypeHelper.isArray(methodParameters.get(i).getParamType())){
							elementsList.add(JavaObjectSchema.generateElementForJavaObject(xsdFactory,
									schema, elemName, objectTypeDefn,1,1,XSDForm.UNQUALIFIED_LITERAL));
						}else{
							elementsList.add(JavaObjectSchema.generateElementForJavaObject(xsdFactory,
									schema, elemName, objectTypeDefn,0,-1,XSDForm.UNQUALIFIED_LITERAL));
						}
						// Records that an import is needed and remembers the type for it;
						// objectTypeDefn is cleared so the next parameter does not inherit the
						// Java object mapping.
						containsInstanceClassName = true;
						javaObjectType = objectTypeDefn;
						objectTypeDefn = null;
					}else{
					if ((!JavaTypeHelper.isArray(methodParameters.get(i).getParamType()))) {
						// Wrapper classes are converted to their BW type names only for non-array
						// parameters; array parameters pass the stripped type name through
						// unchanged.
						if (JavaTypeHelper.isWrapperClass(elemType)) {
							elemType = JavaTypeHelper.getBW6Types(elemType);
						}
						elementsList.add(JavaBaseActivityHelper.getInstance().generateElementParticle(xsdFactory,
								schema, elemName, elemType, 1, 1));
					}else{
						elementsList.add(JavaBaseActivityHelper.getInstance().generateElementParticle(xsdFactory,
								schema, elemName, elemType, 0, -1));
						}
					}
				}
				schema.getContents().add(inputRootType);
			}
		}
				
		final XSDElementDeclaration rootElement = xsdFactory.createXSDElementDeclaration();
		rootElement.setName("MethodParameters");
		rootElement.setTypeDefinition(inputRootType);
		
		schema.getContents().add(rootElement);
		schema.getContents().add(inputRootType);
		List<XSDSchema> importedSchemas = new ArrayList<XSDSchema>();
		if(containsInstanceClassName){
			XSDTypeDefinition typeDefn =  javaObjectType;
			if(typeDefn!=null){
				XSDSchema schemaFile = typeDefn.getSchema();
				if(schemaFile!=null){
					importedSchemas.add(schemaFile);
					XSDImport importElement = XSDFactory.eINSTANCE.createXSDImport();
					importElement.setNamespace(schemaFile.getTargetNamespace());
					importElement.setResolvedSchema(schemaFile);
					// The import is inserted at position zero because XML Schema requires imports
					// to precede the schema's other top-level components.
					schema.getContents().add(0,importElement);
				}
			}
		}			
		
		final	List<XSDSchema> importSchemas = importedSchemas;
		// Reset before compiling so that, if no command runs, the null check below falls back to
		// the uncompiled root element.
		newcompiledSchema = null;
		// Compiling happens inside a RecordingCommand because changes to a model held by a
		// TransactionalEditingDomain must run within a write transaction.
		RecordingCommand cmd = new RecordingCommand((TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(getDefaultEMFConfigObject(configuration))) {
			
			@Override
			protected void doExecute() {
				newcompiledSchema =  ModelHelper.INSTANCE.compileSchema(configuration, schema, importSchemas);												
			}
		};
		TransactionalEditingDomain editingDomain = (TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(getDefaultEMFConfigObject(configuration));
		// When the configuration has no editing domain, the command is never executed and the
		// field keeps the null set above.
		if(editingDomain!=null){
			editingDomain.getCommandStack().execute(cmd);
		}
		if(newcompiledSchema !=null){
			// The element is looked up by name in the compiled schema so the caller gets the
			// declaration that belongs to the compiled copy.
			return newcompiledSchema.resolveElementDeclaration("MethodParameters");
		}
		else{
		return rootElement;
		}
	}
	
	/**
	 * Builds a particle around a local element whose namespace form is unqualified and which has
	 * an already resolved type. It is used only for the fault schema, where the type is the XSD
	 * string type rather than a type name.
	 */
	protected XSDParticle generateElementParticle(XSDFactory factory, XSDSchema schema, String name, 
			XSDTypeDefinition type,int minOccurs,int maxOccurs){
		XSDElementDeclaration localFactoryElement = factory.createXSDElementDeclaration();
		localFactoryElement.setName(name);
		localFactoryElement.setTypeDefinition(type);
		localFactoryElement.setForm(XSDForm.UNQUALIFIED_LITERAL);
		XSDParticle particle = factory.createXSDParticle();
		particle.setContent(localFactoryElement);
		particle.setMinOccurs(minOccurs);
		particle.setMaxOccurs(maxOccurs);
		return particle;
	}
	
	/*
	 * Generating the Output Schema for the Activity Base on Return type of the selected method 
	 */
	
	public XSDElementDeclaration getOutputType(final Configuration configuration) {
		EJB3Remote config = (EJB3Remote) getDefaultEMFConfigObject(configuration);
		String returnElementType = config.getEjb3RemotemethodReturn();
		boolean containsInstanceClassName = false;
		XSDTypeDefinition javaObjectType = null;
		// For an array return type only the component name is kept; an exact "String" component is
		// lowercased to the XSD string name.
		if(returnElementType!=null && JavaTypeHelper.isArray(returnElementType)){
			returnElementType = returnElementType.replace("[]", "");
			if(returnElementType.equals("String")){
				returnElementType=returnElementType.toLowerCase();
			}
		}
		// A void or missing return type yields no MethodReturnValue element, which leaves the
		// output sequence empty.
		if(returnElementType!=null && !(returnElementType.equals("void"))){
			if(returnElementType!=null && returnElementType.equals("byte[]")){
				returnElementType = "base64Binary";
			} else if(returnElementType!=null && !(JavaTypeHelper.isBuiltIntypes(returnElementType))){
				javaObjectType = JavaObjectSchema.getJavaObjectType();	
			} 
			else {
				// The primitive char and the name "character" are both exposed as XSD string.
				if((JavaTypeHelper.isBuiltIntypes(returnElementType)) && (returnElementType.equals(char.class.getName()) || returnElementType.equals("character"))){
					returnElementType = "string";
				}
			}
		}else{
			returnElementType = null;
		}
		// Only the short name "date", in any case, is mapped to dateTime here.
		if(returnElementType!=null && returnElementType.equalsIgnoreCase("date")){
			returnElementType = "dateTime";
		}
		
		XSDFactory xsdFactory = XSDSchemaBuildingTools.getXSDFactory();
		XSDSchema schema = xsdFactory.createXSDSchema();
		String mutTypeNs = "www.tibco.com/plugin/ejb/EJBActivityOutput";
		String schemaLocation = createNamespace(new Object[]{
				mutTypeNs,configuration,"Output"});
		// The namespace is derived from the output base, the configuration and the suffix
		// "Output".
		schema.setTargetNamespace(schemaLocation);
		schema.setElementFormDefault(XSDForm.QUALIFIED_LITERAL);
		schema.setAttributeFormDefault(XSDForm.UNQUALIFIED_LITERAL);
		// Add the namespaces into the schema 
        final Map<String,String> nsPrefixRegistry = schema.getQNamePrefixToNamespaceMap();
        // Registers the schema-for-schema prefix so built-in XSD type names used by the generated
        // elements can be resolved.
        nsPrefixRegistry.put(schema.getSchemaForSchemaQNamePrefix(), "http://www.w3.org/2001/XMLSchema");
        
        XSDComplexTypeDefinition complextype = xsdFactory
		.createXSDComplexTypeDefinition();
        complextype.setName("MutTypeMethodOutputRoot");
        complextype.setTargetNamespace(schemaLocation);
		XSDModelGroup sequence = xsdFactory.createXSDModelGroup();
		sequence.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
		XSDParticle sequenceParticle = xsdFactory.createXSDParticle();
		sequenceParticle.setContent(sequence);
		complextype.setContent(sequenceParticle);
		
		final XSDElementDeclaration rootElement = xsdFactory.createXSDElementDeclaration();
		rootElement.setName("EJB3RemoteActivityOutput");
		rootElement.setTypeDefinition(complextype);
		XSDTypeDefinition objectTypeDefn = javaObjectType;
		
		EList<XSDParticle> elementParticles = sequence.getContents();
		if(objectTypeDefn!=null){
			// The return value is always optional: at most one occurrence for a single value, or
			// zero to unbounded for an array.
			if(!JavaTypeHelper.isArray(config.getEjb3RemotemethodReturn())){
				elementParticles.add(JavaObjectSchema.generateElementForJavaObject(xsdFactory,
						schema, "MethodReturnValue", objectTypeDefn,0,1,XSDForm.UNQUALIFIED_LITERAL));
			}else{
				elementParticles.add(JavaObjectSchema.generateElementForJavaObject(xsdFactory,
						schema, "MethodReturnValue", objectTypeDefn,0,-1,XSDForm.UNQUALIFIED_LITERAL));
			}
			containsInstanceClassName = true;
			objectTypeDefn = null;
		}else {
		if(returnElementType!=null){
			if(!JavaTypeHelper.isArray(config.getEjb3RemotemethodReturn())){
				elementParticles.add(JavaBaseActivityHelper.getInstance().generateElementParticle(xsdFactory,
						schema, "MethodReturnValue", returnElementType, 0,1));
			}else{
				elementParticles.add(JavaBaseActivityHelper.getInstance().generateElementParticle(xsdFactory,
						schema, "MethodReturnValue", returnElementType, 0,-1));
			}
		}
		}
		schema.getContents().add(rootElement);
		schema.getContents().add(complextype);
		List<XSDSchema> importedSchemas = new ArrayList<XSDSchema>();
		if(containsInstanceClassName){
			XSDTypeDefinition typeDefn =  javaObjectType!=null?javaObjectType:objectTypeDefn;
			if(typeDefn!=null){
				XSDSchema schemaFile = typeDefn.getSchema();
				if(schemaFile!=null){
					importedSchemas.add(schemaFile);
					XSDImport importElement = XSDFactory.eINSTANCE.createXSDImport();
					importElement.setNamespace(schemaFile.getTargetNamespace());
					importElement.setResolvedSchema(schemaFile);
					schema.getContents().add(0,importElement);
				}
			}
		}
 
		// A second namespace, derived from the schema itself, the configuration and the root
		// element's name, is bound to the tns prefix and applied to the root element through
		// updateNamespace.
		String targetNamespace = createNamespace(new Object[]{
				schema,configuration,"EJB3RemoteActivityOutput"});
		nsPrefixRegistry.put("tns", targetNamespace);
		updateNamespace(rootElement, targetNamespace);
		final List<XSDSchema> importSchemas = importedSchemas;
		RecordingCommand cmd = new RecordingCommand((TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(getDefaultEMFConfigObject(configuration))) {
			
			@Override
			protected void doExecute() {
				// Compiles the output schema together with the Java object schema when one was
				// imported, exactly as the input path does.
				newcompiledSchema =  ModelHelper.INSTANCE.compileSchema(configuration, schema, importSchemas);
			}
		};
		TransactionalEditingDomain editingDomain = (TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(getDefaultEMFConfigObject(configuration));
		if(editingDomain!=null){
			editingDomain.getCommandStack().execute(cmd);
		}
		if(newcompiledSchema!=null){
			// When the field is non-null the element is resolved by name from it; otherwise the
			// uncompiled root built above is returned.
			return newcompiledSchema.resolveElementDeclaration("EJB3RemoteActivityOutput");
		}
		else{
		return rootElement;
		}
	}
	
	
	
	public List<XSDElementDeclaration> getFaultTypes(final Configuration configuration) {
		EJB3Remote config = (EJB3Remote) getDefaultEMFConfigObject(configuration);
		List<XSDElementDeclaration> elements = new ArrayList<XSDElementDeclaration>();
		String elementName = "EJBPaletteException";
		XSDSchema exceptionSchema = null;
		XSDFactory xsdFactory = XSDSchemaBuildingTools.getXSDFactory();
		XSDSchema schema = xsdFactory.createXSDSchema();
		schema.setTargetNamespace("www.tibco.com/plugin/ejb/EJBPaletteException");
		schema.setElementFormDefault(XSDForm.QUALIFIED_LITERAL);
		schema.setAttributeFormDefault(XSDForm.UNQUALIFIED_LITERAL);
		// Add the namespaces into the schema 
        final Map<String,String> nsPrefixRegistry = schema.getQNamePrefixToNamespaceMap();
        nsPrefixRegistry.put(schema.getSchemaForSchemaQNamePrefix(), "http://www.w3.org/2001/XMLSchema");
		
		XSDComplexTypeDefinition complextype = xsdFactory.createXSDComplexTypeDefinition();
		complextype.setName(elementName);
		complextype.setTargetNamespace("www.tibco.com/plugin/ejb/EJBPaletteException");
		
		XSDModelGroup sequence = xsdFactory.createXSDModelGroup();
		sequence.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
		XSDParticle sequenceParticle = xsdFactory.createXSDParticle();
		sequenceParticle.setContent(sequence);
		complextype.setContent(sequenceParticle);
		
		XSDElementDeclaration functionRootElement = null;
		functionRootElement = xsdFactory.createXSDElementDeclaration();
		functionRootElement.setName(elementName);
		functionRootElement.setTypeDefinition(complextype);
		
		EList<XSDParticle> elementParticles = sequence.getContents();
		// The built-in string type is resolved once and shared by all four fault fields.
		XSDTypeDefinition stringType = schema.resolveTypeDefinition("http://www.w3.org/2001/XMLSchema", "string");
		// Each of the four fault fields is required, with exactly one occurrence.
		elementParticles.add(generateElementParticle(xsdFactory, schema, 
      "errorCode", stringType ,1,1));
		elementParticles.add(generateElementParticle(xsdFactory, schema, 
				"errorMessage", stringType ,1,1));
		elementParticles.add(generateElementParticle(xsdFactory, schema, 
				"errorStackTrace", stringType ,1,1));
		elementParticles.add(generateElementParticle(xsdFactory, schema, 
				"exceptionClassName", stringType ,1,1));
		
		schema.getContents().add(functionRootElement);
		schema.getContents().add(complextype);
		
		List<XSDSchema> importedSchemas = new ArrayList<XSDSchema>();
		// The tns namespace is the schema namespace with the element name appended directly, with
		// no separator.
		String targetNamespace = schema.getTargetNamespace()+elementName;
		nsPrefixRegistry.put("tns", targetNamespace);
		updateNamespace(functionRootElement, targetNamespace);
		// Unlike the input and output paths, this schema is compiled directly, without a
		// RecordingCommand, and with no imports.
		exceptionSchema = ModelHelper.INSTANCE.compileSchema(configuration, schema, importedSchemas);
		// The returned list holds the single fault element, or is empty if compiling or resolving
		// yields null.
		if(exceptionSchema!=null){
			XSDElementDeclaration elementDecl = exceptionSchema.resolveElementDeclaration(elementName);
			if(elementDecl!=null){
				elements.add(elementDecl);
			}
		}
		return elements;
	}
	
}
