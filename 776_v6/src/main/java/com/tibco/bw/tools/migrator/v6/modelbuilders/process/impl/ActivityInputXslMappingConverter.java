package com.tibco.bw.tools.migrator.v6.modelbuilders.process.impl;

import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.migration.IBw5xActivityTypeSignatureChangeInfo;
import com.tibco.bw.migration.IBw5xBindingFixer;
import com.tibco.bw.migration.IBw6ActivityTypeSignature;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.tools.migrator.v6.IBw5xBindingFixerRegistry;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.Bw5xBindingFixerRegistry;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.IActivityInputXslMappingConverter;
import com.tibco.bw.tools.migrator.v6.utils.Bw6MigratorUtils;
import com.tibco.bw.tools.migrator.v6.utils.Bw6ProcessBuilderUtils;
import com.tibco.pe.model.ActivityDefinition;
import com.tibco.pe.model.ActivityReport;
import com.tibco.pe.model.ProcessReport;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.data.primitive.NamespaceToPrefixResolver;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xml.nsutils.NamespaceImporter;
import com.tibco.xml.schema.SmParticleTerm;
import com.tibco.xml.xdata.bind.Binding;
import com.tibco.xml.xdata.bind.BindingNamespaceManipulationUtils;
import com.tibco.xml.xdata.bind.CommentBinding;
import com.tibco.xml.xdata.bind.ElementBinding;
import com.tibco.xml.xdata.bind.ParamBinding;
import com.tibco.xml.xdata.bind.ReadFromXSLT;
import com.tibco.xml.xdata.bind.StylesheetBinding;
import com.tibco.xml.xdata.bind.TemplateBinding;
import com.tibco.xml.xdata.bind.ValueOfBinding;
import com.tibco.xml.xdata.xpath.Expr;
import com.tibco.xml.xdata.xpath.Parser;
import com.tibco.xml.xdata.xpath.expr.LocationPathExpr;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.Invoke;
import org.eclipse.bpel.model.Reply;
import org.eclipse.bpel.model.Throw;
import org.eclipse.bpel.model.Variable;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

/**
 * Converts the input template binding of a BW5 activity into the BW6 input XSLT string. Along the
 * way it can copy or register the input schema, rewrite namespaces and add coercion comments.
 */
public class ActivityInputXslMappingConverter implements IActivityInputXslMappingConverter {

	private static final String GENERATE_ERROR_DATA_BINDING = "data";
	private static final String MSG_CODE_BINDING = "msgCode";
	private static final String MESSAGE_CODE_BINDING = "messageCode";
	private static final String FAULT_CODE_TAG = "faultcode";
	private static final String FAULT_STRING_TAG = "faultstring";
	private static final String MESSAGE_TAG = "message";
	private static final String TYPE_TAG = "type";
	private static final String ELEMENT_TAG = "element";
	private static final String MODEL_GROUP_TAG = "group";
	private static final String MATCH_TAG = "match";
	private static final String TEMPLATE_TAG = "template";
	private static final String NS_BW6_PREFIX = "ansbw6";
	private static final String INPUT_TAG = "Input";
	private static final String END_COERCIONS_TAGS = "END COERCIONS";
	private static final String START_COERCIONS_TAG = "START COERCIONS";
	private static final String RENDER_XML_ACTIVITY_BYTE_ENCODING_TAG = "byteEncoding";
	private static final String JAVA_METHOD_INFO_CONFIG_PARAM = "MethodInfo";
	private static final String JAVA_METHOD_RETURN_CONFIG_PARAM = "methodReturn";
	private static final String JAVA_METHOD_PARAMETER_CONFIG_PARAM = "methodParameter";
	private static final String JAVA_METHOD_ACTIVITY_RESOURCE = "ae.activities.JavaMethodActivity";

	private static final String BW_5X_JAVA_SCHEMA_NAMESPACE_URI = "http://xmlns.tibco.com/javaschema";
    private static final String BW_5X_JAVA_PLUGIN_NAMESPACE_URI = "www.tibco.com/plugin/java/xmlSchema";

    private static final String AE_SCHEMA_70_BASIC_STRUCTURES_LOCATION = "Schemas/ae/700/basic/structures.xsd";
	private static final String AE_SCHEMA_70_BASIC_STRUCTURES_NS 		 = "http://www.tibco.com/xmlns/ae2xsd/2002/05/ae/700/basic/structures";

	private static final String AE_SCHEMA_70_BASIC_FUNCTION_MODULES_LOCATION = "Schemas/ae/700/basic/functionModules.xsd";
	private static final String AE_SCHEMA_700_BASIC_FUNCTION_MODULES_NS      = "http://www.tibco.com/xmlns/ae2xsd/2002/05/ae/700/basic/functionModules";


    // Matches a BW5 comment binding of the form {-- ... --}
	private static final String BW5_COMMENT_BINDING_REGEX = "\\{--(.*?)--\\}";
	private static final String FORMULA_EXPRESSION_OR = " or ";
	private static final String FORMULA_EXPRESSION_OR_SYMBOL = " | ";
    protected List<String> paramNames = new LinkedList<>();

    protected Set<String> variableNames = new HashSet<>();

    @Override
    public String convert(IBw6MigrationContext context,
            ProcessReport groupReport,
            ActivityReport activityReport,
            Activity activity,
            IBw5xActivityTypeSignatureChangeInfo scInfo,
            IBw6ActivityTypeSignature activitySignature, String resourceType) {

    	ActivityDefinition activityDefinition = activityReport.getActivityDefinition();
		TemplateBinding templateBinding = activityDefinition.getInputBinds();
		if (templateBinding != null) {
			if(resourceType == null){
				if (Bw6ProcessBuilderUtils.isProcessEndActivity(context.get5xProcessReport(), activityReport.getName())) {
					if (activity instanceof Reply) {
						convertEndActivityInputMappings(context, templateBinding, (Reply) activity);
					}
				}
			}
			else if (resourceType.equals(JAVA_METHOD_ACTIVITY_RESOURCE)) {
				XiNode configParams = activityReport.getActivity().getConfigParms();
				XiNode methodInfo = XiChild.getChild(configParams,
						new ExpandedName(JAVA_METHOD_INFO_CONFIG_PARAM));
				
				XiNode returnParam = null;
				XiNode param = null;
				returnParam = XiChild.getChild(
						methodInfo,
						new ExpandedName(
								JAVA_METHOD_RETURN_CONFIG_PARAM));	
				param = XiChild.getChild(methodInfo,
						new ExpandedName(
								JAVA_METHOD_PARAMETER_CONFIG_PARAM));
				// A Java method activity with neither a return value nor parameters gets no input
				// XSLT.
				if(returnParam == null && param == null){
					return null;
				}
			} else if(resourceType.equals("ae.activities.SOAPSendReceiveUI")){
				if (activity instanceof Invoke) {
					convertSOAPSendReceiveActivityInputMappings(context, templateBinding,activityReport, (Invoke) activity);
				} 
			} else if(resourceType.equals("ae.activities.SOAPSendReplyUI")){
				convertSOAPSendReplyActivityInputMappings(context, templateBinding, activityReport, (Reply)activity);
			} else if(resourceType.equals("ae.activities.SOAPSendFaultUI")){
				convertSOAPSendFaultActivityInputMappings(templateBinding, (Reply)activity);
			} else if(resourceType.equals("ae.activities.throw")){
				convertThrowActivityInputMappings(context, templateBinding,  (Throw)activity);
			} else if(resourceType.equals("ae.activities.XMLRendererActivity")){
				convertRenderXmlActivityInputMappings(context, activitySignature, templateBinding);

			} else if(resourceType.equals("ae.activities.log")) {
				convertWriteToLogActivityInputMappings(context, activitySignature, templateBinding);
			}
		     else if (activitySignature != null) {
				convertInputMappingForActivityInput(context, activitySignature, templateBinding);
			}

			XSDElementDeclaration inputMsg = null;
			if (activitySignature != null) {
				try {
				    inputMsg = activitySignature.getActivityInputElementDecl();
				    
				    // A subprocess end whose input element has no schema takes its declaration
				    // from the subprocess output map, keyed by process name. It is replaced only
				    // when the map holds an "ONLY_ONE_IN_MAP" entry.
				    if ((inputMsg.getSchema() == null) && MigrationUtils.isSubprocess(groupReport)
				    		&& resourceType.equals("bw.internal.end") ) {
				    	Map<String, XSDElementDeclaration> mapElementDecls = (Map) ((Map) context.getSubprocess2XsdElement().get(context.get6xProcess().getName())).get("Output");
				    	if(mapElementDecls.get("ONLY_ONE_IN_MAP")!=null){
				    		inputMsg = mapElementDecls.get("ONLY_ONE_IN_MAP");
				    	}
				    }
				} catch (RuntimeException ex) {
				    context.getLogger().error(ex.getMessage(), ex);
				}
			}

			StylesheetBinding styleSheetBinding = buildStylesheetBinding(context, groupReport, activityReport, activity);
			Binding[]  bindings = templateBinding.getChildren();

			// The target element is chosen per binding. The resolved input element is preferred,
			// then the signature's message form. If that throws, the binding is still converted
			// with no target element.
			for (int j =0; j < bindings.length; j++) {
			    if (inputMsg != null) {
				convertBindingFormula(context, styleSheetBinding, groupReport, activity,
					activityReport.getActivityInputType(), inputMsg, templateBinding, j,
					bindings[j], null, null);
			    } else {
				try {
				    convertBindingFormula(context, styleSheetBinding, groupReport, activity,
						activityReport.getActivityInputType(), activitySignature.getActivityInputAsMsg(),
					    templateBinding, j, bindings[j], null, null);
				} catch (RuntimeException e) {
				    convertBindingFormula(context, styleSheetBinding, groupReport, activity,
						activityReport.getActivityInputType(), null, templateBinding, j,
						bindings[j], null, null);
				}
			    }
			}

			// Signature changes are applied after all formulas are converted. A failure is logged
			// and conversion goes on.
			if (scInfo != null) {
			    try {
			    	migrateSignatureChanges(context, templateBinding, scInfo);
				} catch (RuntimeException ex) {
				    context.getLogger().error(ex.getMessage(), ex);
				}
			}

			SmParticleTerm bw5InputType = activityReport.getActivityInputType();
			XSDSchema activityInput = null;
			EObject activityInputElem = null;
			if (inputMsg != null) {
				activityInputElem = inputMsg;
			    XSDSchema inputSchema = inputMsg.getSchema();
			    if (inputSchema != null) {
			    	// An element from the process's own schema is resolved again inside a copy
			    	// attached to this activity. An element from an external schema is used as it
			    	// is.
			    	if(!MigrationUtils.isElementInExternalSchema(context.get6xProcess(),
							(XSDElementDeclaration)inputMsg)){
                        activityInput = MigrationUtils.copyActivityInput(context, activityReport,
								inputSchema);
						activityInputElem = activityInput.resolveElementDeclaration(inputMsg.getName());
						// Register the input schema as an inline schema unless one with its namespace is already there.
						if(MigrationUtils.getInlineSchema(MigrationUtils.getInlineSchemas(context.get6xProcess()), inputSchema.getTargetNamespace() )== null) {
							MigrationUtils.addInlineSchema(context.get6xProcess(), inputSchema);
						}
					}else{
						activityInputElem = inputMsg;
						activityInput = inputSchema;

					}
			    }

			    // If there are any bindings, make the activity input schema qualified.
			    if 	(bindings.length> 0 && ((bw5InputType == null)
			    		|| (bw5InputType != null && bw5InputType.getNamespace()==null)
			    		|| (bw5InputType != null && bw5InputType.getNamespace()!=null))
			    		&& activityInput != null && activityInput.getTargetNamespace()!= null){
			    	makeActivityInputQualified(context, bw5InputType, activityInput.getSchema(), styleSheetBinding);
			    }
			}
			else {
				try{
				    activityInputElem = activitySignature.getActivityInputAsMsg();
				}
				catch(Exception ex){
	                context.getLogger().error(ex.getMessage(), ex);
				}
			}

			// Mapping from the error variable is added after all regular bindings have been
			// converted.
			if (context.isMappingFromErrorVariable()) {
				addMappingFromErrorVariable(context, styleSheetBinding);
			}
			IBw5xBindingFixerRegistry bindingFixerRegistry = Bw5xBindingFixerRegistry.getInstance();
			String restype = activityReport.getActivityDefinition().getResourceType();
			// When the definition has no resource type, only "bw.internal.end" is taken from the
			// caller, so the end activity can still find its binding fixer.
			if (restype == null) {
				if(resourceType != null){
					if(resourceType.equals("bw.internal.end")){
						restype = "bw.internal.end";
					}
				}
			}

			// Any-element mappings are handled before the fixer repair, so the fixer sees the
			// added coercions.
			handleMappingFromAnyElementVariables(context, styleSheetBinding);

			IBw5xBindingFixer bindingFixer = bindingFixerRegistry.getBindingFixer(restype);
			if (bindingFixer != null) {
				// The default fixer needs the activity report before it can repair.
				if (bindingFixer instanceof DefaultBindingFixer) {
					((DefaultBindingFixer) bindingFixer).setActivityReport(activityReport);
				}
				styleSheetBinding = bindingFixer.repair(context, styleSheetBinding);
			}

	        // The rewrites run on the serialized text in this order: each step searches for text
	        // that the earlier steps leave in place.
	        String xslt = ReadFromXSLT.read(styleSheetBinding.toString()).toString();
	        xslt = addMatchAttributeToTemplateAndCoercionInfo(xslt, activityDefinition);

	        xslt = updateActivityInputTargetNs(context, activityReport, scInfo, activityInput, xslt);
	        xslt = updateActivityOutputTargetNs(context, xslt);


	        xslt = fixJavaSchemaNamespaces(xslt);
	        xslt = replaceWithActivityXSLT(context, xslt,activityReport, styleSheetBinding);
	        xslt = replaceBWFunctionNameSpace(xslt);
	        xslt = removeBW5ProcessNamespace(xslt);

	        String fxslt = Bw6MigratorUtils.setActivityInputDataBinding(context, resourceType, activity,
					groupReport, activityReport, paramNames, xslt, bw5InputType, activityInputElem);
	        // A result from the data-binding step wins. Otherwise the rewritten XSLT is returned.
	        if (fxslt != null) {
				return fxslt;
			}
	    	return xslt;
		}
		// There are no input bindings, so there is no input XSLT.
		return null;
    }

	private String removeBW5ProcessNamespace(String xslt) {

		// Only the declaration for this exact URI is removed. A "bw" prefix bound to the
		// custom-function URI stays.
		xslt = xslt.replace("xmlns:bw=\"http://xmlns.tibco.com/bw/process/2003\"", "");
		return xslt;
	}

	private String replaceBWFunctionNameSpace(String xslt) {
		xslt = xslt.replaceAll("BW=\"java://com.tibco.pe.core.JavaCustomXPATHFunctions\"", "bw=\"http://www.tibco.com/bw/xpath/bw-custom-functions\"");
		return xslt;
	}

	/**
	 * Marks the process variable named by each top-level param binding as BW5 public. Names with
	 * no matching variable are skipped.
	 */
	@Deprecated
	private void makePublicVariables(IBw6MigrationContext context,  StylesheetBinding styleSheetBinding) {
		if(styleSheetBinding.getChildren()==null || styleSheetBinding.getChildren().length==0){
			return;
		}
		Binding[] childBindings = styleSheetBinding.getChildren();
		for(Binding childBinding : childBindings){
			if(childBinding instanceof ParamBinding){
				Variable variable = MigrationUtils.getVariable(context.get6xProcess(), ((ParamBinding) childBinding).getParamName());
				if(variable != null){
					BWProcessBuilder.INSTANCE.setVariableBW5Public(variable, true);
				}
			}
		}
	}

	/**
	 * Adds schema elements and coercion comments for variables whose values are any-element
	 * content. Coercion comments are also added for location paths read from such variables.
	 */
	private void handleMappingFromAnyElementVariables(IBw6MigrationContext context, StylesheetBinding styleSheetBinding) {

		Map<String, List<String>> anyElements = findAnyElementVariables(context, styleSheetBinding);
		if(anyElements.size()>0){
			for(Map.Entry<String, List<String>> entry :  anyElements.entrySet()){
				 String outputVariable = entry.getKey();
				 List<CommentBinding> commentBindings = new ArrayList<CommentBinding>();
				 List<ElementBinding> schemaImportBindings = new ArrayList<ElementBinding>();
				addElementToSchema(context, styleSheetBinding, entry.getValue(), outputVariable, commentBindings, schemaImportBindings);
				addCoercionToStylesheet(context, styleSheetBinding, commentBindings, schemaImportBindings);
			}
		}

		if (context.isMappingFromVariableOfAnyElementType()) {
			// The flag is cleared before processing, so these mappings are handled once per
			// flagging.
			context.setMappingFromVariableOfAnyElementType(false);
			Set<String> anyElementMappings = findAnyElementMappings(context, styleSheetBinding);
			List<CommentBinding> commentBindings = new ArrayList<CommentBinding>();
			for (String entry : anyElementMappings) {
				Expr expr = Parser.parse(entry);
				// Only location paths give coercions, since the element names are taken from their
				// "/" steps.
				if ((Object) expr instanceof LocationPathExpr) {
					String[] pathSteps = entry.split("/");
					addCoercionForLocation(context, styleSheetBinding, pathSteps, commentBindings);
					addCoercionToStylesheet(context, styleSheetBinding, commentBindings, null);
				}
			}
		}
	}

	private void addCoercionForLocation(IBw6MigrationContext context,
			StylesheetBinding styleSheetBinding, String[] pathSteps,
			List<CommentBinding> commentBindings) {
		// A usable path needs a variable step plus at least two more steps, for example
		// "$Start/Order/Item".
		if(pathSteps.length < 3){
			return ;
		}

		if(!pathSteps[0].startsWith("$")){
			return;
		}

		if(pathSteps[1].startsWith("child::")){
		}
		// Element names are taken from the third step on. A "//" leaves an empty third step, so
		// "$v/a//b" splits to ["$v","a","","b"] and the names start at "b".
		String[] paths = null;
		if(pathSteps[2].isEmpty() || pathSteps[2].equals("")){
			if(pathSteps.length >= 4){
						paths = Arrays.copyOfRange(pathSteps, 3, pathSteps.length);
					}
			}
		else{
					paths = Arrays.copyOfRange(pathSteps, 2, pathSteps.length);
			}


		List<XSDElementDeclaration> coercionElements = new ArrayList<XSDElementDeclaration>();

		XSDElementDeclaration coercionElement = null;
		XSDElementDeclaration pathElemDecl;

		Map<String, List<XSDSchema>> schemasMap = context.getExternalSchemas();

		XSDElementDeclaration nextElement = null;
		String path;
		XSDElementDeclaration elemDecl;

		// Each global element of every external schema is tried as the root. The remaining path
		// names must resolve one after another beneath it. The first root that resolves the whole
		// path becomes the candidate, so each schema adds at most one.
		for ( List<XSDSchema> schemasL : schemasMap.values() ){
			for(XSDSchema schema: schemasL){
				EList<XSDElementDeclaration> elemDecls  = schema.getElementDeclarations();

				try{

				for(Iterator<XSDElementDeclaration> it = elemDecls.iterator(); it.hasNext();){
					elemDecl = it.next();
					elemDecl.getName();
					nextElement = elemDecl;
					for(String pathArray: paths){
						path = pathArray;
						pathElemDecl = XslMappingUtils.findElementDeclaration(context, nextElement, ExpandedName.makeName(path), new HashSet<>(), true, schema, false);
						// A declaration with no container is treated as unresolved, so the
						// candidate is cleared and this root is dropped.
						if(pathElemDecl == null || pathElemDecl.eContainer()==null){
							coercionElement = null;
							break;
						}
						nextElement = pathElemDecl;
						coercionElement = elemDecl;
					}

					if(coercionElement != null){
						coercionElements.add(coercionElement);
						break;
					}
				}
				}
				catch(Exception e){
					System.out.println();
				}
			}
		}

		NamespaceImporter nsImporter = BindingNamespaceManipulationUtils.createNamespaceImporter(styleSheetBinding);

		for(XSDElementDeclaration element : coercionElements){

			String expr = pathSteps[0] + "/*";
			String prefix = null;
			String targetNamespace = element.getTargetNamespace();

			// An existing prefix for the namespace is reused. Only when none is found is a new one
			// added to the stylesheet. Elements without a target namespace are referenced by bare
			// name.
			if(targetNamespace != null){
				try {
					prefix = nsImporter.getPrefixForNamespaceURI(targetNamespace);
				} catch (NamespaceToPrefixResolver.NamespaceNotFoundException e) {
				}

				if(prefix == null){
					prefix = nsImporter.getOrAddPrefixForNamespaceURI(targetNamespace);
				}
			}


			String elementRef = element.getName();
			if(prefix != null){
				elementRef = prefix + ":" + elementRef;
			}
			String comment =  expr  +  "," + ELEMENT_TAG + "," + elementRef;
			CommentBinding coercionComment = new CommentBinding(comment);
			commentBindings.add(coercionComment);

		}
	}

	/**
	 * Collects the formulas of value-of bindings, including nested ones, after comment markup is
	 * removed. Duplicate formulas are kept once, and a stylesheet with no children gives an empty
	 * set.
	 */
	private Set<String> findAnyElementMappings(IBw6MigrationContext context, StylesheetBinding styleSheetBinding) {
		Set<String> anyElementMappings = new HashSet<String>();

		if(styleSheetBinding.getChildren()==null || styleSheetBinding.getChildren().length==0){
			return anyElementMappings;
		}
		for(Binding b : styleSheetBinding.getChildren()){

			if (b instanceof ValueOfBinding) {
				String formula = b.getFormula();
				if(formula!= null){
                    formula = replaceXSLTComment(b, formula);
                     Expr expr = Parser.parse(formula);
					 findAnyElementMappingInExpr(context, expr, anyElementMappings);
				}
			}

			if (b.hasChildren()) {
				findAnyElementMappings(context, b, anyElementMappings);
			}
		}

		return anyElementMappings;
	}

}
