/*
 * Builds the XML schemas that describe the input, output and fault data of an EJB remote call
 * activity from its EJBRemote configuration model. getInputType and getOutputType turn the Java
 * type names stored in the model into XSD element types, or into the shared Java object type from
 * JavaObjectSchema with an import of its schema. Each then compiles its schema through a
 * RecordingCommand on the configuration's transactional editing domain and returns the compiled
 * element, or the uncompiled one when no compiled schema is held. getFaultTypes compiles a fixed
 * exception schema directly, without a command.
 */
package com.tibco.bw.palette.ejb.design.ejbremote;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.ejb.design.common.JavaBaseActivityHelper;
import com.tibco.bw.palette.bwlx.design.JavaObjectSchema;
import com.tibco.bw.palette.ejb.design.util.JavaTypeHelper;
import com.tibco.bw.palette.ejb.model.EJB.EJBRemote;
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

public class EJBRemoteSignature extends BWActivitySignature {

	/**
	 * Holds the schema compiled by the most recent input or output command. It is a field because
	 * the anonymous command's doExecute cannot assign a local of the enclosing method; it is only
	 * reassigned when a command actually runs.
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
	 * The input schema is rebuilt from the configured method parameters each time getInputType is
	 * called.
	 */
	@Override
	public boolean hasDynamicInput() {
		return true;
	}

	/**
	 * Builds a MethodParameters element whose complex type holds one element per configured method
	 * parameter, in model order, named Parameter1, Parameter2 and so on.
	 */
	@Override
	public XSDElementDeclaration getInputType(final Configuration configuration) {
		final EJBRemote model = (EJBRemote) getDefaultEMFConfigObject(configuration);
		final EList<MethodParameter> params = model.getEjbRemotemethodParameter();
		XSDSimpleTypeDefinition objectType = null;
		XSDSimpleTypeDefinition xSDSimpleTypeDefinition = null;
		boolean newSchemaGenerated = false;
		model.getRemoteClass();
		XSDParticle particle = null;
		final XSDFactory factory = XSDSchemaBuildingTools.getXSDFactory();
		// The namespace comes from createNamespace, given a fixed base URI and the configuration.
		final XSDSchema schema = XSDUtility.createSchema(this.createNamespace(new Object[] { "http://www.tibco.com/plugin/ejb/EJBRemoteActivityInput", configuration }));
		final XSDComplexTypeDefinition complexTypeMethodParameters = factory.createXSDComplexTypeDefinition();
		complexTypeMethodParameters.setName("MethodParametersType");
		
		// Without both a remote class and a method, the complex type gets no content, so
		// MethodParameters is still declared but with an empty type.
		if ((model.getRemoteClass() != null) && (model.getRemoteMethod() != null)) {
			final XSDModelGroup sequenceMethodParameters = factory.createXSDModelGroup();
			sequenceMethodParameters.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
			particle = factory.createXSDParticle();
			particle.setContent(sequenceMethodParameters);
			complexTypeMethodParameters.setContent(particle);

			String paramName;
			String type = null;
			
			final EList<XSDParticle> particleList = sequenceMethodParameters.getContents();
			
			for (int i = 0; i < params.size(); i++) {
				paramName = "Parameter" + (i + 1);
				type = params.get(i).getParamType();
				
				// Arrays are described by their component type; array-ness is restored below
				// through the occurrence bounds, which re-check the original parameter type rather
				// than the stripped one.
				if ((type != null) && (JavaTypeHelper.isArray(type))) {
					type = type.replace("[]", "");
				}
				
				// A null type or Java char maps to XSD string, since XSD has no character type;
				// for example "char" becomes a required string element.
				if ((type != null) && (!type.equals(char.class.getName()))) {
					if ((type != null)&& (type.equals("byte[]"))) {
						type = "base64Binary";
					} else if ((!JavaTypeHelper.isBuiltIntypes(type)) && (!JavaTypeHelper.isWrapperClass(type))) {
						objectType = JavaObjectSchema.getJavaObjectType();
					}
				} else {
					type = "string";
				}
				// Both "date" and "java.util.Date", in any case, map to XSD dateTime.
				if (type != null && ("date".equalsIgnoreCase(type) || "java.util.Date".equalsIgnoreCase(type))) {
					type = "dateTime";
				}
				// objectType is reset at the end of this branch so the next parameter is
				// classified afresh; xSDSimpleTypeDefinition keeps the object type so its schema
				// can be imported after the loop.
				if (objectType != null) {
					if(!JavaTypeHelper.isArray(params.get(i).getParamType())){
						particleList.add(JavaObjectSchema.generateElementForJavaObject(factory, schema, paramName, objectType, 1, 1,XSDForm.UNQUALIFIED_LITERAL));
					}else{
						// Array parameters become optional repeating elements: minOccurs 0, and
						// maxOccurs -1, which the EMF XSD model treats as unbounded.
						particleList.add(JavaObjectSchema.generateElementForJavaObject(factory, schema, paramName, objectType, 0, -1,XSDForm.UNQUALIFIED_LITERAL));
					}
					// For  object we need to create a import statement in the input xsd
					newSchemaGenerated = true;
					xSDSimpleTypeDefinition = objectType;					
					objectType = null;
			
				} else {
					if(!JavaTypeHelper.isArray(params.get(i).getParamType())){
						// Wrapper classes are translated to their BW6 type names before the
						// element is generated.
						if(JavaTypeHelper.isWrapperClass(type)){
							type = JavaTypeHelper.getBW6Types(type);
						}
						particleList.add(JavaBaseActivityHelper.getInstance().generateElementParticle(factory, schema, paramName, type, 1, 1));	
					}else{
						particleList.add(JavaBaseActivityHelper.getInstance().generateElementParticle(factory, schema, paramName, type, 0, -1));
					}	

				}

			}
			schema.getContents().add(complexTypeMethodParameters);
		}
		// The root element refers to the complex type whether or not any parameters were added.
		final XSDElementDeclaration methodParameters = factory.createXSDElementDeclaration();
		methodParameters.setName("MethodParameters");
		methodParameters.setTypeDefinition(complexTypeMethodParameters);
		schema.getContents().add(methodParameters);
		schema.getContents().add(complexTypeMethodParameters);
		
		
		final List<XSDSchema> importedSchemas = new ArrayList<XSDSchema>();
		//Adding files for import
		
		if (newSchemaGenerated) {
			final XSDSchema tempSchema = xSDSimpleTypeDefinition.getSchema();
			if (tempSchema != null) {
				importedSchemas.add(tempSchema);
				final XSDImport xsdi = XSDFactory.eINSTANCE.createXSDImport();
				xsdi.setNamespace(tempSchema.getTargetNamespace());
				xsdi.setResolvedSchema(tempSchema);
				schema.getContents().add(0, xsdi);
			}
		}
		
		
		
		// Compilation runs inside a RecordingCommand on the configuration's transactional editing
		// domain; when that domain is null the command is not executed and no new compiled schema
		// is produced here.
		final RecordingCommand command = new RecordingCommand((TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(getDefaultEMFConfigObject(configuration))) {
			@Override
			protected void doExecute() {
				newcompiledSchema = ModelHelper.INSTANCE.compileSchema(configuration, schema, importedSchemas);
			}
		};
		if(WorkingCopyUtil.getEditingDomain(getDefaultEMFConfigObject(configuration))!=null){
			((TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(getDefaultEMFConfigObject(configuration))).getCommandStack().execute(command);
		}
		
		
		// Prefer the declaration resolved from the compiled schema; otherwise hand back the
		// element built above.
		if (newcompiledSchema != null) {
			return newcompiledSchema.resolveElementDeclaration("MethodParameters");
		}
		return methodParameters;
	}

	/**
	 * Creates an unqualified local element of an already resolved XSD type and wraps it in a
	 * particle with the given occurrence bounds; getFaultTypes uses it for its string fields.
	 */
	protected XSDParticle generateElementParticle(final XSDFactory xsdFactory, final XSDSchema schema, final String name,
			final XSDTypeDefinition type, final int minOccurs, final int maxOccurs) {

		final XSDElementDeclaration elementDecl = xsdFactory.createXSDElementDeclaration();
		elementDecl.setName(name);
		elementDecl.setTypeDefinition(type);
		elementDecl.setForm(XSDForm.UNQUALIFIED_LITERAL);

		final XSDParticle elementParticle = xsdFactory.createXSDParticle();
		elementParticle.setContent(elementDecl);
		elementParticle.setMinOccurs(minOccurs);
		elementParticle.setMaxOccurs(maxOccurs);

		return elementParticle;
	}

	/**
	 * Builds an EJBRemoteActivityOutput element whose sequence holds at most one MethodReturnValue
	 * element describing the method's return type.
	 */
	@Override
	public XSDElementDeclaration getOutputType(final Configuration configuration) {
		final EJBRemote model = (EJBRemote) getDefaultEMFConfigObject(configuration);
		String methodReturn = model.getEjbRemotemethodReturn();
		boolean newSchemaGenerated = false;
		XSDSimpleTypeDefinition objectType = null;
		XSDSimpleTypeDefinition xSDSimpleTypeDefinition = null;
		
		// Array return types are reduced to their component type; only in this case is "String"
		// lowered to "string", so "String[]" becomes the XSD string type.
		if((methodReturn != null) && (JavaTypeHelper.isArray(methodReturn))){
			methodReturn = methodReturn.replace("[]", "");
			if(methodReturn.equals("String")){
				methodReturn = methodReturn.toLowerCase();
			}
		}

		// A void or missing return type leaves methodReturn null, which later produces an empty
		// output sequence.
		if ((methodReturn != null) && (!methodReturn.equals("void"))) {
			if ((methodReturn != null) && (methodReturn.equals("byte[]"))) {
				methodReturn = "base64Binary";
			} else if ((methodReturn != null) && (!JavaTypeHelper.isBuiltIntypes(methodReturn))) {
				objectType = JavaObjectSchema.getJavaObjectType();
			} else if (JavaTypeHelper.isBuiltIntypes(methodReturn)) {
				// Both "char" and "character" map to XSD string.
				if ((methodReturn.equals(char.class.getName())) || (methodReturn.equals("character"))) {
					methodReturn = "string";
				}
			}
		} else {
			methodReturn = null;
		}
		// Unlike the input side, only "date" in any case is mapped to dateTime here.
		if(methodReturn != null && "date".equalsIgnoreCase(methodReturn)){
			methodReturn = "dateTime";
		}
		final XSDFactory factory = XSDSchemaBuildingTools.getXSDFactory();
		final XSDSchema schema = factory.createXSDSchema();
		// The namespace is produced by createNamespace from a fixed base, the configuration and
		// the suffix "Output".
		final String targetNS = this.createNamespace(new Object[] { "www.tibco.com/plugin/ejb/EJBActivityOutput", configuration, "Output" });
		schema.setTargetNamespace(targetNS);
		schema.setElementFormDefault(XSDForm.QUALIFIED_LITERAL);
		schema.setAttributeFormDefault(XSDForm.UNQUALIFIED_LITERAL);

		final Map<String, String> nsMap = schema.getQNamePrefixToNamespaceMap();

		// Map the schema-for-schema prefix to the XML Schema namespace so built-in types can be
		// referenced.
		nsMap.put(schema.getSchemaForSchemaQNamePrefix(), "http://www.w3.org/2001/XMLSchema");

		final XSDComplexTypeDefinition rootType = factory.createXSDComplexTypeDefinition();
		rootType.setName("MutTypeMethodOutputRoot");
		rootType.setTargetNamespace(targetNS);

		final XSDModelGroup xsdModelGroup = factory.createXSDModelGroup();
		xsdModelGroup.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
		XSDParticle particle = factory.createXSDParticle();
		particle.setContent(xsdModelGroup);
		rootType.setContent(particle);

		final XSDElementDeclaration rootElement = factory.createXSDElementDeclaration();
		rootElement.setName("EJBRemoteActivityOutput");
		rootElement.setTypeDefinition(rootType);

		final EList<XSDParticle> complexContentList = xsdModelGroup.getContents();
		// The return value element always has minOccurs 0; arrays, checked against the unstripped
		// return type, get an unbounded maxOccurs.
		if (objectType != null) {

			if(!JavaTypeHelper.isArray(model.getEjbRemotemethodReturn())){
				complexContentList.add(JavaObjectSchema.generateElementForJavaObject(factory, schema, "MethodReturnValue", objectType, 0, 1,XSDForm.UNQUALIFIED_LITERAL));
			}else{
				complexContentList.add(JavaObjectSchema.generateElementForJavaObject(factory, schema, "MethodReturnValue", objectType, 0, -1,XSDForm.UNQUALIFIED_LITERAL));
			}
			// For  object we need to create a import statement in the Output xsd
			newSchemaGenerated = true;
			xSDSimpleTypeDefinition = objectType;
			objectType = null;
		} else if (methodReturn != null) {
			
			if(!JavaTypeHelper.isArray(model.getEjbRemotemethodReturn())){
				complexContentList.add(JavaBaseActivityHelper.getInstance().generateElementParticle(factory, schema, "MethodReturnValue",methodReturn, 0, 1));
			}else{
				complexContentList.add(JavaBaseActivityHelper.getInstance().generateElementParticle(factory, schema, "MethodReturnValue",methodReturn, 0, -1));
			}
		}

		schema.getContents().add(rootElement);
		schema.getContents().add(rootType);
		
		
		
			final List<XSDSchema> importedSchemas = new ArrayList<XSDSchema>();
		//Adding files for import
		

		// Create Import statement for temp xsd					
		if (newSchemaGenerated) {
			// The Java object type's own schema is imported so the compiled output schema can
			// resolve that type.
			final XSDSchema tempSchema = xSDSimpleTypeDefinition.getSchema();
			if (tempSchema != null) {
				importedSchemas.add(tempSchema);
				final XSDImport xsdi = XSDFactory.eINSTANCE.createXSDImport();
				xsdi.setNamespace(tempSchema.getTargetNamespace());
				xsdi.setResolvedSchema(tempSchema);
				schema.getContents().add(0, xsdi);
			}
		}

		// A second namespace is derived from the built schema and configuration; it is bound to
		// the tns prefix and passed to updateNamespace together with the root element.
		final String targetNamespace = this.createNamespace(new Object[] { schema, configuration, "EJBRemoteActivityOutput" });
		// Add root tns prefix
		nsMap.put("tns", targetNamespace);
		// Set the target namespace for the complex type and
		// element
		updateNamespace(rootElement, targetNamespace);
		
		
			// Same compile-in-command step as for the input; the result replaces newcompiledSchema
			// only when the editing domain exists.
			final RecordingCommand command = new RecordingCommand((TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(getDefaultEMFConfigObject(configuration))) {
				@Override
				protected void doExecute() {
					newcompiledSchema = ModelHelper.INSTANCE.compileSchema(configuration, schema, importedSchemas);
				}
		};
		if(WorkingCopyUtil.getEditingDomain(getDefaultEMFConfigObject(configuration))!=null){
			((TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(getDefaultEMFConfigObject(configuration))).getCommandStack().execute(command);
		}

		if (newcompiledSchema != null) {
			return newcompiledSchema.resolveElementDeclaration("EJBRemoteActivityOutput");
		}
		return rootElement;

	}

	/**
	 * Returns a list with at most one fault element, EJBPaletteException, whose sequence has four
	 * required string children: errorCode, errorMessage, errorStackTrace and exceptionClassName.
	 */
	@Override
	public List<XSDElementDeclaration> getFaultTypes(final Configuration configuration) {
		final EJBRemote model = (EJBRemote) getDefaultEMFConfigObject(configuration);
		model.getExceptionTypes();
		final List<XSDElementDeclaration> exceptionTypes = new ArrayList<XSDElementDeclaration>();

		final String exceptionName = "EJBPaletteException";
		final XSDFactory factory = XSDSchemaBuildingTools.getXSDFactory();
		final XSDSchema schema = factory.createXSDSchema();

		final String targetNS = "www.tibco.com/plugin/ejb/EJBPaletteException";
		schema.setTargetNamespace(targetNS);
		schema.setElementFormDefault(XSDForm.QUALIFIED_LITERAL);
		schema.setAttributeFormDefault(XSDForm.UNQUALIFIED_LITERAL);

		final Map<String, String> nsMap = schema.getQNamePrefixToNamespaceMap();

		nsMap.put(schema.getSchemaForSchemaQNamePrefix(), "http://www.w3.org/2001/XMLSchema");

		final XSDComplexTypeDefinition rootType = factory.createXSDComplexTypeDefinition();
		rootType.setName(exceptionName);
		rootType.setTargetNamespace(targetNS);

		final XSDModelGroup particule = factory.createXSDModelGroup();
		particule.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
		final XSDParticle xsdParticule = factory.createXSDParticle();
		xsdParticule.setContent(particule);
		rootType.setContent(xsdParticule);

		final XSDElementDeclaration mainElementDeclaration = factory.createXSDElementDeclaration();
		mainElementDeclaration.setName(exceptionName);
		mainElementDeclaration.setTypeDefinition(rootType);

		final EList<XSDParticle> complexContentList = particule.getContents();

		// The built-in string type is resolved from the XML Schema namespace and shared by all
		// four children.
		final XSDTypeDefinition elementType = schema.resolveTypeDefinition("http://www.w3.org/2001/XMLSchema",
				"string");

		complexContentList.add(generateElementParticle(factory, schema, "errorCode", elementType, 1, 1));
		complexContentList.add(generateElementParticle(factory, schema,"errorMessage", elementType, 1, 1));
		complexContentList.add(generateElementParticle(factory, schema,"errorStackTrace", elementType, 1, 1));
		complexContentList.add(generateElementParticle(factory, schema,"exceptionClassName", elementType, 1, 1));

		schema.getContents().add(mainElementDeclaration);
		schema.getContents().add(rootType);

		final List<XSDSchema> importedSchemas = new ArrayList<XSDSchema>();
		final String nameSpace = schema.getTargetNamespace() + exceptionName;
		
		// Add root tns prefix
		nsMap.put("tns", nameSpace);
		
		// Set the target namespace for the complex type and element
		updateNamespace(mainElementDeclaration, nameSpace);

		XSDElementDeclaration exceptionTypeElement = null;
		// Unlike the input and output types, the fault schema is compiled directly rather than
		// through a command on the editing domain.
		final XSDSchema exceptionSchema = ModelHelper.INSTANCE.compileSchema(configuration, schema, importedSchemas);
		if (exceptionSchema != null) {
			exceptionTypeElement = exceptionSchema.resolveElementDeclaration(exceptionName);
		}
		
		// If compilation yields no schema or the element cannot be resolved, the returned list is
		// empty.
		if (exceptionTypeElement != null) {
			exceptionTypes.add(exceptionTypeElement);
		}

		return exceptionTypes;
	}
}
