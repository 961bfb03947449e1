/*
 * Converts the input mapping of one migrated activity, a binding tree taken from the 5.x activity
 * definition, into the XSLT text used by the 6.x activity. convert first restructures the template
 * according to the resource type: end reply, SOAP send/receive, send-reply, send-fault, throw,
 * Render XML, Write to Log, or generic namespace qualification. It then wraps the template in a
 * stylesheet with a coercion comment block and rewrites every binding's XPath formula depth first
 * through convertBindingFormula. After that it applies schema signature changes, qualifies element
 * names, runs any registered binding fixer, and serialises the result, patching namespaces with
 * string replacements. Most helpers work in place: they detach a binding's children, build a
 * renamed parent and re-attach the children, so the order of removeChild and addChild calls
 * decides the final child order. The paramNames and variableNames fields collect names while
 * formulas are converted and are handed to later helpers.
 */
package com.tibco.bw.tools.migrator.v6.modelbuilders.process.impl;

import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.migration.IBw5xActivityTypeSignatureChangeInfo;
import com.tibco.bw.migration.IBw5xBindingFixer;
import com.tibco.bw.migration.IBw6ActivityTypeSignature;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.tools.migrator.v6.IBw5xBindingFixerRegistry;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.Bw5xBindingFixerRegistry;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.Bw5xAdapterActivityKey;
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
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.IStyleSheetReOrderer;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.IStylesheetSchemaImporter;
import com.tibco.xml.data.primitive.PrefixToNamespaceResolver;
import com.tibco.xml.xdata.bind.BindingElementInfo;
import com.tibco.xml.xdata.bind.CopyOfBinding;
import com.tibco.xml.xdata.bind.SetVariableBinding;
import java.io.IOException;
import java.util.HashMap;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.util.XSDResourceImpl;
import com.tibco.bw.migration.ISchemaChangeInfo;
import com.tibco.bw.migration.ISchemaComponentChange;
import com.tibco.bw.migration.ISchemaComponentLocationXPathExpr;
import com.tibco.xml.xdata.bind.IfBinding;
import java.util.StringTokenizer;
import com.tibco.bw.core.design.resource.nsregistry.NamespaceRegistryHelper;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.IXPathExpressionConverter;
import com.tibco.bx.bpelExtension.extensions.NamespaceRegistry;
import com.tibco.xml.xdata.bind.ForEachBinding;
import com.tibco.xml.xdata.bind.TextBinding;
import com.tibco.xml.xdata.xpath.expr.EqualsExpr;
import com.tibco.xml.xdata.xpath.expr.FunctionCallExpr;
import com.tibco.xml.xdata.xpath.expr.OrExpr;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.eclipse.xsd.XSDComplexTypeContent;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;
import com.tibco.bw.tools.migrator.v6.IProcessMigrationContext;
import com.tibco.bw.tools.migrator.v6.IProcessPipeLineData;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.Part;
import com.tibco.xml.xdata.xpath.expr.LiteralStringExpr;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDSchemaContent;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import com.tibco.bw.migration.BW6CoercionInfo;
import com.tibco.bw.migration.IActivityInputMappingData;
import com.tibco.bw.migration.IBw6xActivityMigrationContext;
import com.tibco.bw.migration.impl.ActivityInputMappingData;
import com.tibco.bw.migration.util.ActivityUtils;
import com.tibco.pe.model.ProcessModel;
import com.tibco.xml.nsutils.NamespaceManipulationUtils;
import com.tibco.xml.xdata.bind.OutputBindingRunner;
import com.tibco.xml.xdata.xpath.Coercion;
import com.tibco.xml.xdata.xpath.CoercionSet;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import com.tibco.bw.migration.ISchemaTargetNamespaceChange;
import com.tibco.pe.core.GenerateErrorActivity;
import com.tibco.xml.xdata.bind.ChooseBinding;
import com.tibco.xml.xdata.bind.OtherwiseBinding;
import com.tibco.xml.xdata.bind.WhenBinding;
import org.eclipse.wst.wsdl.Input;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.Output;
import com.tibco.xml.xdata.bind.AttributeBinding;
import javax.xml.namespace.QName;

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
	/**
	 * Prefix text that makeActivityInputQualified asks the namespace importer to use for the 6.x
	 * input target namespace; that method writes the same value as a literal.
	 */
	private static final String NS_BW6_PREFIX = "ansbw6";
	private static final String INPUT_TAG = "Input";
	/**
	 * Marker texts that bracket the block of coercion comments among the stylesheet's children.
	 * addCoercionInfoToTemplate writes them, and addCoercionToStylesheet finds the block by the
	 * exact START text; both methods spell the values as literals.
	 */
	private static final String END_COERCIONS_TAGS = "END COERCIONS";
	private static final String START_COERCIONS_TAG = "START COERCIONS";
	private static final String RENDER_XML_ACTIVITY_BYTE_ENCODING_TAG = "byteEncoding";
	private static final String JAVA_METHOD_INFO_CONFIG_PARAM = "MethodInfo";
	private static final String JAVA_METHOD_RETURN_CONFIG_PARAM = "methodReturn";
	private static final String JAVA_METHOD_PARAMETER_CONFIG_PARAM = "methodParameter";
	/**
	 * Resource type of the Java method activity. For it convert does no restructuring, and it
	 * returns null when the configuration's method info has neither a return entry nor a parameter
	 * entry.
	 */
	private static final String JAVA_METHOD_ACTIVITY_RESOURCE = "ae.activities.JavaMethodActivity";

	/**
	 * fixJavaSchemaNamespaces rewrites every occurrence of the first URI in the serialised XSLT to
	 * the second; that method writes both values as literals.
	 */
	private static final String BW_5X_JAVA_SCHEMA_NAMESPACE_URI = "http://xmlns.tibco.com/javaschema";
    private static final String BW_5X_JAVA_PLUGIN_NAMESPACE_URI = "www.tibco.com/plugin/java/xmlSchema";

    /**
     * Location and namespace pairs used by addAESchemaLocationToImportIfMissing: an import of
     * either namespace that has no location gets the matching path, made relative to the importing
     * schema's own file.
     */
    private static final String AE_SCHEMA_70_BASIC_STRUCTURES_LOCATION = "Schemas/ae/700/basic/structures.xsd";
	private static final String AE_SCHEMA_70_BASIC_STRUCTURES_NS 		 = "http://www.tibco.com/xmlns/ae2xsd/2002/05/ae/700/basic/structures";

	private static final String AE_SCHEMA_70_BASIC_FUNCTION_MODULES_LOCATION = "Schemas/ae/700/basic/functionModules.xsd";
	private static final String AE_SCHEMA_700_BASIC_FUNCTION_MODULES_NS      = "http://www.tibco.com/xmlns/ae2xsd/2002/05/ae/700/basic/functionModules";


    // Matches a BW5 comment binding of the form {-- ... --}
	private static final String BW5_COMMENT_BINDING_REGEX = "\\{--(.*?)--\\}";
	private static final String FORMULA_EXPRESSION_OR = " or ";
	private static final String FORMULA_EXPRESSION_OR_SYMBOL = " | ";
    /**
     * Parameter names gathered while formulas are converted; the XPath converter and
     * addParamBinding add to it, and convert passes it on to setActivityInputDataBinding. Nothing
     * in this class clears it, so it keeps growing over every convert call made on the same
     * instance.
     */
    protected List<String> paramNames = new LinkedList<>();

    /**
     * Names of xsl:variable bindings that have both a non-empty name and a non-empty formula,
     * recorded by addXslVariableToActivityContext and passed to addParamBinding so those variables
     * are not turned into params. Nothing in this class clears it.
     */
    protected Set<String> variableNames = new HashSet<>();

    /**
     * Returns null when the activity definition has no input template, or when a Java method
     * activity has neither method config entry. Otherwise it returns the converted XSLT, or the
     * data-binding helper's result when that is non-null. The template binding is changed in place
     * all through, so after a call the activity definition holds the converted bindings.
     */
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
			// With no resource type, only the process end is handled, and only when its 6.x
			// activity is a Reply; in every other case no type-specific restructuring happens
			// before the common steps below.
			if(resourceType == null){
				if (Bw6ProcessBuilderUtils.isProcessEndActivity(context.get5xProcessReport(), activityReport.getName())) {
					if (activity instanceof Reply) {
						convertEndActivityInputMappings(context, templateBinding, (Reply) activity);
					}
				}
			}
			else if (resourceType.equals(JAVA_METHOD_ACTIVITY_RESOURCE)) {
				// Config params, the method info and its two children are read with XiChild
				// lookups only to decide the early null return; when either child exists,
				// conversion continues with no Java-specific rewrite.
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
				if(returnParam == null && param == null){
					return null;
				}
			} else if(resourceType.equals("ae.activities.SOAPSendReceiveUI")){
				if (activity instanceof Invoke) {
					convertSOAPSendReceiveActivityInputMappings(context, templateBinding,activityReport, (Invoke) activity);
				} 
			} else if(resourceType.equals("ae.activities.SOAPSendReplyUI")){
				// The send-reply and send-fault branches cast the activity to Reply without a
				// check, so the caller must pass a Reply for these two resource types.
				convertSOAPSendReplyActivityInputMappings(context, templateBinding, activityReport, (Reply)activity);
			} else if(resourceType.equals("ae.activities.SOAPSendFaultUI")){
				convertSOAPSendFaultActivityInputMappings(templateBinding, (Reply)activity);
			} else if(resourceType.equals("ae.activities.throw")){
				// The throw input is re-rooted on the element of the 6.x fault variable; the
				// activity must be a Throw for the cast.
				convertThrowActivityInputMappings(context, templateBinding,  (Throw)activity);
			} else if(resourceType.equals("ae.activities.XMLRendererActivity")){
				// Render XML: depending on whether the input root already has a namespace, either
				// its element children are rebuilt one level down or the root itself is rebuilt.
				convertRenderXmlActivityInputMappings(context, activitySignature, templateBinding);

			} else if(resourceType.equals("ae.activities.log")) {
				// Write to Log: the children of the input root are reversed and the root is moved
				// to the end of the template.
				convertWriteToLogActivityInputMappings(context, activitySignature, templateBinding);
			}
		     else if (activitySignature != null) {
				// Any other activity with a signature: an unqualified input root is rebuilt in the
				// signature's target namespace, and its descendants are qualified from the schema.
				convertInputMappingForActivityInput(context, activitySignature, templateBinding);
			}

			XSDElementDeclaration inputMsg = null;
			if (activitySignature != null) {
				try {
				    // Failures are logged and not rethrown; inputMsg then keeps whatever was
				    // assigned before the exception, possibly null, and the conversion continues
				    // with that.
				    inputMsg = activitySignature.getActivityInputElementDecl();
				    
				    // For a subprocess end whose input element has no schema, the output element
				    // registered for the current 6.x process replaces it, but only when that map
				    // holds an entry under ONLY_ONE_IN_MAP.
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

			// Built after the type-specific restructuring, so the stylesheet wraps the already
			// rewritten template; building it also names the template and inserts the coercion
			// comment block ahead of it.
			StylesheetBinding styleSheetBinding = buildStylesheetBinding(context, groupReport, activityReport, activity);
			// A snapshot of the top-level children. Comment bindings that replaceXSLTComment
			// inserts into the template during conversion are not in this array and so are not
			// converted themselves.
			Binding[]  bindings = templateBinding.getChildren();

			for (int j =0; j < bindings.length; j++) {
			    // The conversion target is the element declaration when one was found; otherwise
			    // the signature's input message, and if obtaining that throws, the binding is
			    // converted with no target at all.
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

			// Signature changes run after formula conversion and rename, nest or delete element
			// bindings by the change's 5.x and 6.x location paths; a failure is logged and the
			// rest of the conversion still runs.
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
			// activityInputElem ends up as the declaration handed to the data-binding helper, and
			// activityInput as the schema used for qualification and for the input
			// target-namespace rewrite.
			if (inputMsg != null) {
				activityInputElem = inputMsg;
			    XSDSchema inputSchema = inputMsg.getSchema();
			    if (inputSchema != null) {
			    	// An element from a schema local to the process is re-resolved in the schema
			    	// returned by copyActivityInput, and that schema is registered inline; an
			    	// element from an external schema keeps its own schema.
			    	if(!MigrationUtils.isElementInExternalSchema(context.get6xProcess(),
							inputMsg)){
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
			    	// The three bw5InputType alternatives in the test cover every value, so
			    	// qualification happens whenever there are bindings and the 6.x input schema
			    	// has a target namespace.
			    	makeActivityInputQualified(context, bw5InputType, activityInput.getSchema(), styleSheetBinding);
			    }
			}
			else {
				// Without an element declaration, the signature's message becomes the data-binding
				// target; a failure is logged and leaves it null.
				try{
				    activityInputElem = activitySignature.getActivityInputAsMsg();
				}
				catch(Exception ex){
	                context.getLogger().error(ex.getMessage(), ex);
				}
			}

			// The flag is raised elsewhere in the context when a mapping from the catch fault
			// variable was seen; the called method clears it on every exit.
			if (context.isMappingFromErrorVariable()) {
				addMappingFromErrorVariable(context, styleSheetBinding);
			}
			IBw5xBindingFixerRegistry bindingFixerRegistry = Bw5xBindingFixerRegistry.getInstance();
			String restype = activityReport.getActivityDefinition().getResourceType();
			// A definition without a resource type is looked up in the fixer registry as the
			// process end when the caller passed that type.
			if (restype == null) {
				if(resourceType != null){
					if(resourceType.equals("bw.internal.end")){
						restype = "bw.internal.end";
					}
				}
			}

			// Any-element mappings are resolved before the binding fixer runs, so the fixer sees
			// the coercion comments and schema imports they add.
			handleMappingFromAnyElementVariables(context, styleSheetBinding);

			IBw5xBindingFixer bindingFixer = bindingFixerRegistry.getBindingFixer(Bw5xAdapterActivityKey.of(restype, activityReport));
			// DefaultBindingFixer needs the activity report before repair; the stylesheet the
			// fixer returns replaces the local one for serialisation.
			if (bindingFixer != null) {
				if (bindingFixer instanceof DefaultBindingFixer) {
					((DefaultBindingFixer) bindingFixer).setActivityReport(activityReport);
				}
				styleSheetBinding = bindingFixer.repair(context, styleSheetBinding);
			}

	        // From here on every step works on XSLT text. The passes run in this order: template
	        // match and comment placement, input then output target namespaces, Java schema
	        // namespace, mapping reorder, custom function namespace, and removal of the 5.x
	        // process namespace declaration.
	        String xslt = ReadFromXSLT.read(styleSheetBinding.toString()).toString();
	        xslt = addMatchAttributeToTemplateAndCoercionInfo(xslt, activityDefinition);

	        xslt = updateActivityInputTargetNs(context, activityReport, scInfo, activityInput, xslt);
	        xslt = updateActivityOutputTargetNs(context, xslt);


	        xslt = fixJavaSchemaNamespaces(xslt);
	        xslt = replaceWithActivityXSLT(context, xslt,activityReport, styleSheetBinding);
	        xslt = replaceBWFunctionNameSpace(xslt);
	        xslt = removeBW5ProcessNamespace(xslt);

	        // The helper receives the collected param names together with the 5.x input type and
	        // the chosen 6.x input element; a non-null result takes precedence over the locally
	        // built XSLT.
	        String fxslt = Bw6MigratorUtils.setActivityInputDataBinding(context, resourceType, activity,
					groupReport, activityReport, paramNames, xslt, bw5InputType, activityInputElem);
	        if (fxslt != null) {
				return fxslt;
			}
	    	return xslt;
		}
		return null;
    }

	/**
	 * String.replace needs an exact match, quotes and equals sign included, so a declaration
	 * written with other spacing or quoting is left in place.
	 */
	private String removeBW5ProcessNamespace(String xslt) {

		xslt = xslt.replace("xmlns:bw=\"http://xmlns.tibco.com/bw/process/2003\"", "");
		return xslt;
	}

	/**
	 * replaceAll reads the first argument as a regular expression, so its dots match any
	 * character; the replacement also changes the declared prefix from upper to lower case.
	 */
	private String replaceBWFunctionNameSpace(String xslt) {
		xslt = xslt.replaceAll("BW=\"java://com.tibco.pe.core.JavaCustomXPATHFunctions\"", "bw=\"http://www.tibco.com/bw/xpath/bw-custom-functions\"");
		return xslt;
	}

	/**
	 * Marks the 6.x process variable named by each top-level xsl:param as public; a param that
	 * names no process variable is skipped, and an empty stylesheet returns at once.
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
	 * Two passes. First, xsl:variable bindings reading an output of any-element type get element
	 * coercions and schema imports per output. Second, when the context flag is set, value-of
	 * paths into such outputs get element coercions found in external schemas.
	 */
	private void handleMappingFromAnyElementVariables(IBw6MigrationContext context, StylesheetBinding styleSheetBinding) {

		Map<String, List<String>> anyElements = findAnyElementVariables(context, styleSheetBinding);
		if(anyElements.size()>0){
			for(Map.Entry<String, List<String>> entry :  anyElements.entrySet()){
				 String outputVariable = entry.getKey();
				 // Fresh lists are made for each output variable; addCoercionToStylesheet folds
				 // the existing block into the list it is given, so every call rewrites the whole
				 // block.
				 List<CommentBinding> commentBindings = new ArrayList<CommentBinding>();
				 List<ElementBinding> schemaImportBindings = new ArrayList<ElementBinding>();
				addElementToSchema(context, styleSheetBinding, entry.getValue(), outputVariable, commentBindings, schemaImportBindings);
				addCoercionToStylesheet(context, styleSheetBinding, commentBindings, schemaImportBindings);
			}
		}

		if (context.isMappingFromVariableOfAnyElementType()) {
			// The flag is cleared before the work, so this pass runs once for each time the flag
			// is set.
			context.setMappingFromVariableOfAnyElementType(false);
			Set<String> anyElementMappings = findAnyElementMappings(context, styleSheetBinding);
			List<CommentBinding> commentBindings = new ArrayList<CommentBinding>();
			for (String entry : anyElementMappings) {
				Expr expr = Parser.parse(entry);
				// Only plain location paths are handled, split on '/' into steps for
				// addCoercionForLocation. The comment list is shared across the loop, so each
				// later rebuild also receives the comments gathered for earlier paths.
				if ((Object) expr instanceof LocationPathExpr) {
					String[] pathSteps = entry.split("/");
					addCoercionForLocation(context, styleSheetBinding, pathSteps, commentBindings);
					addCoercionToStylesheet(context, styleSheetBinding, commentBindings, null);
				}
			}
		}
	}

	/**
	 * Finds, for a path such as $Out/root/a/b, a global element in any external schema under which
	 * the steps after the second resolve in turn, and adds one coercion comment per schema that
	 * has one. Paths with fewer than three steps, or not starting with a variable, are ignored.
	 * $Out/root/a/b walks a then b; $Out/root//a has an empty third step, so only a is walked.
	 */
	private void addCoercionForLocation(IBw6MigrationContext context,
			StylesheetBinding styleSheetBinding, String[] pathSteps,
			List<CommentBinding> commentBindings) {
		if(pathSteps.length < 3){
			return ;
		}

		if(!pathSteps[0].startsWith("$")){
			return;
		}

		if(pathSteps[1].startsWith("child::")){
		}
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

		for ( List<XSDSchema> schemasL : schemasMap.values() ){
			for(XSDSchema schema: schemasL){
				EList<XSDElementDeclaration> elemDecls  = schema.getElementDeclarations();

				try{

				// Each global element is tried as the root; coercionElement becomes that root only
				// if every step resolves to a declaration that has a container, and the first such
				// root in each schema is kept.
				for(Iterator<XSDElementDeclaration> it = elemDecls.iterator(); it.hasNext();){
					elemDecl = it.next();
					elemDecl.getName();
					nextElement = elemDecl;
					for(String pathArray: paths){
						path = pathArray;
						pathElemDecl = XslMappingUtils.findElementDeclaration(context, nextElement, ExpandedName.makeName(path), new HashSet<>(), true, schema, false);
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
					// A failing lookup stops only the schema being searched; the other schemas are
					// still tried.
					context.getLogger().error(e.getMessage(), e);
				}
			}
		}

		NamespaceImporter nsImporter = BindingNamespaceManipulationUtils.createNamespaceImporter(styleSheetBinding);

		for(XSDElementDeclaration element : coercionElements){

			String expr = pathSteps[0] + "/*";
			String prefix = null;
			String targetNamespace = element.getTargetNamespace();

			if(targetNamespace != null){
				// A prefix already declared for the element's namespace is reused, and a missing
				// one is added to the stylesheet; an element without a target namespace is
				// referred to by its local name alone.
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
	 * Collects value-of paths at any depth that read an output of any-element type. Before
	 * parsing, replaceXSLTComment strips {--...--} text from the formula and inserts it as
	 * comments into the binding's parent.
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


    /**
     * Walks the expression tree and records every location path that points into an
     * activity output of any-element type.
     */
    private void findAnyElementMappingInExpr(IBw6MigrationContext context, Expr expr, Set<String> anyElementMappings) {
        if ((Object) expr instanceof LocationPathExpr) {
            addAnyElementMapping(context, expr, anyElementMappings);
            return;
        }
        // Direct path children are recorded without descending into them; other children that have
        // sub-expressions are searched recursively, and leaf children that are not paths are
        // skipped.
        Expr[] children = expr.getChildren();
        for (Expr child : children) {
            if ((Object) child instanceof LocationPathExpr) {
                addAnyElementMapping(context, child, anyElementMappings);
            } else if (child.getChildren() != null && child.getChildren().length > 0) {
                findAnyElementMappingInExpr(context, child, anyElementMappings);
            }
        }
    }

    /**
     * The exact text of the path is trimmed before it is stored, so the same path with different
     * surrounding spaces is recorded once.
     */
    private void addAnyElementMapping(IBw6MigrationContext context, Expr expr, Set<String> anyElementMappings) {
        String activityOutputName = Bw6MigratorUtils.extractActivityOutputName(context, expr);
        if (Bw6MigratorUtils.isVariableOfAnyElementType(context, activityOutputName)) {
            anyElementMappings.add(expr.toExactString().trim());
        }
    }

    /**
     * Recursive half of findAnyElementMappings for the children of one binding, applying the same
     * value-of rule at every depth.
     */
    private void findAnyElementMappings(IBw6MigrationContext context, Binding inBinding, Set<String> anyElementMappings) {
        Binding[] bindings = inBinding.getChildren();
        for (Binding b : bindings) {
            if (b instanceof ValueOfBinding) {
                String formula = b.getFormula();
                if (formula != null) {
                    formula = replaceXSLTComment(b, formula);
                    Expr expr = Parser.parse(formula);
                    findAnyElementMappingInExpr(context, expr, anyElementMappings);
                }
            }
            if (b.hasChildren()) {
                findAnyElementMappings(context, b, anyElementMappings);
            }
        }
    }

    /**
     * Rebuilds the coercion comment block of the stylesheet, followed by the given schema imports.
     */
    private void addCoercionToStylesheet(IBw6MigrationContext context, StylesheetBinding styleSheetBinding,
            List<CommentBinding> commentBindings, List<ElementBinding> schemaImportBindings) {
        // Nothing in the stylesheet changes when there are no new comments.
        if (commentBindings.isEmpty()) {
            return;
        }
        // childCount is the 1-based position of the current child, so coercionStartCount is the
        // START marker's 1-based position. coercionCount counts every comment child, markers
        // included, and existing non-marker comments are appended after the new ones.
        int childCount = 0;
        int coercionCount = 0;
        int coercionStartCount = 0;
        Binding[] bindings = styleSheetBinding.getChildren();
        for (Binding b : bindings) {
            childCount++;
            if (b instanceof CommentBinding) {
                coercionCount++;
                CommentBinding cb = (CommentBinding) b;
                if (cb.getComment().equals("START COERCIONS")) {
                    coercionStartCount = childCount;
                }
                if (!cb.getComment().equals("START COERCIONS") && !cb.getComment().equals("END COERCIONS")) {
                    commentBindings.add(cb);
                }
            }
        }
        // coercionCount children are removed at the 0-based START index, and reinsertion starts
        // one place later. For [START, c1, END, template], three removals leave [template], and
        // the rebuilt block START, new comments, c1, END and then the imports follow the template.
        int len = coercionStartCount + coercionCount;
        for (int i = coercionStartCount; i < len; i++) {
            styleSheetBinding.removeChild(coercionStartCount - 1);
        }
        int cnt = coercionStartCount;
        CommentBinding commentBinding = new CommentBinding("START COERCIONS");
        styleSheetBinding.addChild(cnt++, commentBinding);
        for (CommentBinding cb : commentBindings) {
            styleSheetBinding.addChild(cnt++, cb);
        }
        CommentBinding endComment = new CommentBinding("END COERCIONS");
        styleSheetBinding.addChild(cnt++, endComment);
        if (schemaImportBindings != null) {
            for (ElementBinding eb : schemaImportBindings) {
                styleSheetBinding.addChild(cnt++, eb);
            }
        }
    }

    /**
     * Makes sure each prefixed step names a global element in an external schema, creating one from a
     * matching type definition if needed, and collects the coercion comments and schema imports for it.
     */
    private void addElementToSchema(IBw6MigrationContext context, StylesheetBinding styleSheetBinding,
            List<String> formulas, String outputVariable, List<CommentBinding> commentBindings,
            List<ElementBinding> schemaImportBindings) {
        // Each formula is a prefixed step such as tns:Order; steps without a prefix are skipped,
        // as are prefixes the stylesheet does not declare.
        for (String formula : formulas) {
            int cIdx1 = formula.indexOf(":");
            if (cIdx1 < 0) {
                continue;
            }
            String prefix = formula.substring(0, cIdx1);
            String elementName = formula.substring(cIdx1 + 1);
            NamespaceImporter nsImporter = BindingNamespaceManipulationUtils.createNamespaceImporter(styleSheetBinding);
            String ns = null;
            try {
                ns = nsImporter.getNamespaceURIForPrefix(prefix);
            } catch (PrefixToNamespaceResolver.PrefixNotFoundException e) {
                e.printStackTrace();
                continue;
            }
            // Only external schemas registered for the prefix's namespace and having a location
            // are searched; each is loaded again through the context's resource set by that
            // location.
            List<XSDSchema> schemas = context.getExternalSchemas(ns);
            boolean foundElement = false;
            if (schemas != null && schemas.size() > 0) {
                for (XSDSchema schema : schemas) {
                    String location = schema.getSchemaLocation();
                    if (location != null) {
                        Resource resource = context.getResourceSet().getResource(URI.createURI(location), true);
                        if (resource instanceof XSDResourceImpl && !resource.getContents().isEmpty()
                                && resource.getContents().get(0) instanceof XSDSchema) {
                            XSDSchema xsdSchema = (XSDSchema) resource.getContents().get(0);
                            EList<XSDElementDeclaration> decls = xsdSchema.getElementDeclarations();
                            for (XSDElementDeclaration decl : decls) {
                                // A global element of that name ends the scan of this schema's
                                // elements.
                                if (decl.getName().equals(elementName)) {
                                    foundElement = true;
                                    break;
                                }
                            }
                            XSDTypeDefinition elementType = null;
                            if (!foundElement) {
                                List<XSDTypeDefinition> xsdTypes = xsdSchema.getTypeDefinitions();
                                if (xsdTypes != null) {
                                    // Otherwise a type whose name equals the step ignoring case is
                                    // chosen; when several types match, the last one wins.
                                    for (XSDTypeDefinition xsdType : xsdTypes) {
                                        if (elementName.equalsIgnoreCase(xsdType.getName())) {
                                            elementType = xsdType;
                                        }
                                    }
                                }
                            }
                            if (elementType != null) {
                                XSDFactory xsdFactory = XSDFactory.eINSTANCE;
                                // A global element named after the step and typed with that type
                                // is appended, the schema is updated, put back as the resource
                                // root and saved to its location with an XML declaration and
                                // formatting; a failed save is only printed.
                                XSDElementDeclaration dataElement = xsdFactory.createXSDElementDeclaration();
                                dataElement.setName(elementName);
                                dataElement.setTypeDefinition(elementType);
                                xsdSchema.getContents().add(dataElement);
                                xsdSchema.update(true);
                                xsdSchema.setIncrementalUpdate(true);
                                resource.getContents().remove(0);
                                resource.getContents().add(xsdSchema);
                                try {
                                    Map<String, Boolean> options = new HashMap<>();
                                    options.put("DECLARE_XML", Boolean.TRUE);
                                    options.put("FORMATTED", Boolean.TRUE);
                                    resource.save(options);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (elementType != null || foundElement) {
                                String expr = new StringBuilder("$").append(outputVariable).append("/*").toString();
                                String elementRef = new StringBuilder(String.valueOf(prefix)).append(":")
                                        .append(elementName).toString();
                                String comment = new StringBuilder(String.valueOf(expr)).append(",").append("element")
                                        .append(",").append(elementRef).toString();
                                CommentBinding coercionComment = new CommentBinding(comment);
                                commentBindings.add(coercionComment);
                                IStylesheetSchemaImporter schemaImporter = new StylesheetSchemaImporter();
                                ElementBinding eb = schemaImporter.buildImportSchemaBinding(context, ns, location);
                                schemaImportBindings.add(eb);
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps each activity output of any-element type, referenced from a template variable, to the
     * steps selected from it.
     */
    private Map<String, List<String>> findAnyElementVariables(IBw6MigrationContext context,
            StylesheetBinding styleSheetBinding) {
        // Only top-level templates and their direct xsl:variable children are scanned.
        Map<String, List<String>> anyElements = new HashMap<>();
        if (styleSheetBinding.getChildren() != null && styleSheetBinding.getChildren().length != 0) {
            Binding[] bindings = styleSheetBinding.getChildren();
            for (Binding b : bindings) {
                if (b instanceof TemplateBinding) {
                    Binding[] tbindings = b.getChildren();
                    for (Binding tb : tbindings) {
                        if ((Object) tb instanceof SetVariableBinding) {
                            SetVariableBinding vb = (SetVariableBinding) (Object) tb;
                            String formula = vb.getFormula();
                            // Comment stripping also inserts each {--...--} text as a comment into
                            // the template.
                            formula = replaceXSLTComment(tb, formula);
                            Expr expr = Parser.parse(formula);
                            if ((Object) expr instanceof LocationPathExpr) {
                                String activityOutputName = Bw6MigratorUtils.extractActivityOutputName(context, expr);
                                String step = Bw6MigratorUtils.getStepExpr(expr).toExactString();
                                List<String> formulas = anyElements.get(activityOutputName);
                                // A step joins an output's list when its local name ends with the
                                // local name of the list's first step, so ns:PurchaseOrder joins a
                                // list begun by ns:Order. Otherwise, if the output is of
                                // any-element type, a new one-step list replaces any list already
                                // held for it.
                                if (formulas != null && isStepPartOfTheSameChoice(step, formulas.get(0))) {
                                    formulas.add(step);
                                    anyElements.put(activityOutputName, formulas);
                                } else if (Bw6MigratorUtils.isVariableOfAnyElementType(context, activityOutputName)) {
                                    List<String> formulas2 = new ArrayList<>();
                                    formulas2.add(step);
                                    anyElements.put(activityOutputName, formulas2);
                                }
                            }
                        }
                    }
                }
            }
        }
        return anyElements;
    }

    /**
     * Compares the text after the first colon of each step; a step without a colon gives false.
     * a:LongName against b:Name gives true, and a:Name against b:LongName gives false.
     */
    private boolean isStepPartOfTheSameChoice(String formula1, String formula2) {
        int cIdx1 = formula1.indexOf(":");
        if (cIdx1 < 0) {
            return false;
        }
        String localName1 = formula1.substring(cIdx1 + 1);
        int cIdx2 = formula2.indexOf(":");
        if (cIdx2 < 0) {
            return false;
        }
        String localName2 = formula2.substring(cIdx2 + 1);
        return localName1.endsWith(localName2);
    }

    /**
     * Replaces a copy of the fault variable in the activity input with explicit mappings of its fields.
     */
    private void addMappingFromErrorVariable(IBw6MigrationContext context, StylesheetBinding styleSheetBinding) {
        // The first child that is neither a param nor a comment is cast to TemplateBinding, so the
        // stylesheet must hold the template in that place.
        try {
            if (styleSheetBinding.getChildren() == null || styleSheetBinding.getChildren().length == 0) {
                return;
            }
            Binding[] bindings = styleSheetBinding.getChildren();
            Binding binding = null;
            for (Binding b2 : bindings) {
                if (!(b2 instanceof ParamBinding) && !(b2 instanceof CommentBinding)) {
                    binding = b2;
                    break;
                }
            }
            TemplateBinding templateBinding = (TemplateBinding) binding;
            if (templateBinding == null || templateBinding.getChildren().length == 0) {
                return;
            }
            // Only an input whose template starts with an element binding is rewritten.
            if (!(templateBinding.getChildren()[0] instanceof ElementBinding)) {
                return;
            }
            ElementBinding activityInput = (ElementBinding) templateBinding.getChildren()[0];
            Binding[] inputChildren = activityInput.getChildren();
            new ArrayList<>();
            // With catch variable name err the fault path is $err; with no name recorded it is
            // $FaultDetails.
            String faultVariableName = new StringBuilder("$")
                    .append(context.getCatchFaultVariableName() != null ? context.getCatchFaultVariableName()
                    : "FaultDetails").toString();
            for (Binding b : inputChildren) {
                // Only the first child chain that holds a copy-of of the fault variable is
                // rewritten; the method then returns.
                Binding faultBinding = findCopyBindingWithStartName(b, faultVariableName);
                if (faultBinding != null) {
                    Binding parentb = faultBinding.getParent();
                    // The copy-of's parent loses all its children and gets, in this order,
                    // StackTrace and Msg from the fault variable, FullClass and Class set to the
                    // literal Manual Map, ProcessStack and MsgCode from the fault variable, and a
                    // copy-of of its Data child.
                    parentb.removeAllChildren();
                    String localname = "StackTrace";
                    ElementBinding newb = new ElementBinding(BindingElementInfo.EMPTY_INFO,
                            ExpandedName.makeName(localname));
                    ValueOfBinding valueb = new ValueOfBinding(BindingElementInfo.EMPTY_INFO);
                    valueb.setFormula(new StringBuilder(String.valueOf(faultVariableName)).append("/")
                            .append(localname).toString());
                    newb.addChild(valueb);
                    parentb.addChild(newb);
                    localname = "Msg";
                    newb = new ElementBinding(BindingElementInfo.EMPTY_INFO, ExpandedName.makeName(localname));
                    valueb = new ValueOfBinding(BindingElementInfo.EMPTY_INFO);
                    valueb.setFormula(new StringBuilder(String.valueOf(faultVariableName)).append("/")
                            .append(localname).toString());
                    newb.addChild(valueb);
                    parentb.addChild(newb);
                    localname = "FullClass";
                    newb = new ElementBinding(BindingElementInfo.EMPTY_INFO, ExpandedName.makeName(localname));
                    valueb = new ValueOfBinding(BindingElementInfo.EMPTY_INFO);
                    valueb.setFormula("\"Manual Map\"");
                    newb.addChild(valueb);
                    parentb.addChild(newb);
                    localname = "Class";
                    newb = new ElementBinding(BindingElementInfo.EMPTY_INFO, ExpandedName.makeName(localname));
                    valueb = new ValueOfBinding(BindingElementInfo.EMPTY_INFO);
                    valueb.setFormula("\"Manual Map\"");
                    newb.addChild(valueb);
                    parentb.addChild(newb);
                    localname = "ProcessStack";
                    newb = new ElementBinding(BindingElementInfo.EMPTY_INFO, ExpandedName.makeName(localname));
                    valueb = new ValueOfBinding(BindingElementInfo.EMPTY_INFO);
                    valueb.setFormula(new StringBuilder(String.valueOf(faultVariableName)).append("/")
                            .append(localname).toString());
                    newb.addChild(valueb);
                    parentb.addChild(newb);
                    localname = "MsgCode";
                    newb = new ElementBinding(BindingElementInfo.EMPTY_INFO, ExpandedName.makeName(localname));
                    valueb = new ValueOfBinding(BindingElementInfo.EMPTY_INFO);
                    valueb.setFormula(new StringBuilder(String.valueOf(faultVariableName)).append("/")
                            .append(localname).toString());
                    newb.addChild(valueb);
                    parentb.addChild(newb);
                    localname = "Data";
                    CopyOfBinding copyb = new CopyOfBinding(BindingElementInfo.EMPTY_INFO,
                            new StringBuilder(String.valueOf(faultVariableName)).append("/").append(localname)
                            .toString());
                    parentb.addChild(copyb);
                    return;
                }
            }
        } finally {
            // The finally block clears the flag on every exit path, early returns and exceptions
            // included.
            context.setMappingFromErrorVariable(false);
        }
    }

    /**
     * Follows the chain of first children looking for a copy-of binding whose formula starts with the given name.
     */
    private static Binding findCopyBindingWithStartName(Binding binding, String name) {
        // Matching is by prefix, so a formula starting with $FaultDetails2 also matches
        // $FaultDetails; only the first child is followed at each level, so copies under later
        // siblings are not found.
        if (binding instanceof CopyOfBinding && binding.getFormula() != null && binding.getFormula().startsWith(name)) {
            return binding;
        }
        Binding[] children = binding.getChildren();
        if (children.length != 0) {
            return findCopyBindingWithStartName(children[0], name);
        }
        return null;
    }

    private String replaceWithActivityXSLT(IMigrationContext context, String xslt, ActivityReport activityReport,
            StylesheetBinding binding) {
        // Mapping reordering is delegated to StyleSheetReOrderer with both the XSLT text and the
        // stylesheet tree; the context must be an IBw6MigrationContext for the cast.
        IStyleSheetReOrderer reordrer = new StyleSheetReOrderer();
        return reordrer.replaceMappings(xslt, (IBw6MigrationContext) context, binding);
    }

    /**
     * Reverses the order of the children of the activity input element and moves it to the end of the template.
     */
    private void convertWriteToLogActivityInputMappings(IBw6MigrationContext context,
            IBw6ActivityTypeSignature activitySignature, TemplateBinding templateBinding) {
        Binding[] childTemplateBindings = templateBinding.getChildren();
        // Applies only when the template's first child is an element named like the signature's
        // input element, and nothing moves when that root has exactly one child. [message,
        // msgCode, logLevel] becomes [logLevel, msgCode, message], and the root is then appended
        // after the template's other children.
        if (childTemplateBindings != null && childTemplateBindings.length > 0) {
            Binding activityInputBinding = templateBinding.getChild(0);
            if (activityInputBinding != null && activityInputBinding instanceof ElementBinding) {
                XSDElementDeclaration activityInputElement = activitySignature.getActivityInputElementDecl();
                if (activityInputElement != null) {
                    ExpandedName activityInputElemName = activityInputBinding.getName();
                    if (activityInputElemName != null
                            && activityInputElemName.getLocalName().equals(activityInputElement.getName())) {
                        try {
                            Binding[] childActivityInputBinding = activityInputBinding.getChildren();
                            if (childActivityInputBinding.length != 1) {
                                templateBinding.removeChild(0);
                                activityInputBinding.removeAllChildren();
                                for (int i = childActivityInputBinding.length - 1; i >= 0; i--) {
                                    activityInputBinding.addChild(childActivityInputBinding[i]);
                                }
                                templateBinding.addChild(activityInputBinding);
                            }
                        } catch (Exception ex) {
                            context.getLogger().error(ex.getMessage(), ex);
                        }
                    }
                }
            }
        }
    }

    private String fixJavaSchemaNamespaces(String xslt) {
        // replaceAll reads the first argument as a regular expression, so its dots match any
        // character; every occurrence in the text changes, not only namespace declarations.
        return xslt.replaceAll("http://xmlns.tibco.com/javaschema", "www.tibco.com/plugin/java/xmlSchema");
    }

    @SuppressWarnings("unchecked")
    private void migrateSignatureChanges(IBw6MigrationContext context, TemplateBinding templateBinding,
            IBw5xActivityTypeSignatureChangeInfo signatureChangeInfo)
    {
        // The element info shares the template's namespace importer, so elements created with 6.x
        // names resolve their prefixes through it.
        NamespaceImporter namespaceImporter = BindingNamespaceManipulationUtils.createNamespaceImporter(templateBinding);
        BindingElementInfo bindingElemInfo = new BindingElementInfo(namespaceImporter);

        ISchemaChangeInfo inputSchemaChangeInfo = signatureChangeInfo.getInputSchemaChangeInfo();

        if (inputSchemaChangeInfo != null)
        {
            Set<ISchemaComponentChange> inputSchemaCompChanges = inputSchemaChangeInfo.getSchemaChangeInfo();
            // Each component change is applied to the template's current children, so later
            // changes see the results of earlier ones.
            Iterator<ISchemaComponentChange> itrator = inputSchemaCompChanges.iterator();

            while (itrator.hasNext())
            {
                ISchemaComponentChange inputSchemaCompChange = itrator.next();
                Binding bindings[] = templateBinding.getChildren();

                ISchemaComponentLocationXPathExpr bw5xSchemaCompLocXPath = inputSchemaCompChange.getBw5xSchemaComponentLocationXPathExpr();
                ISchemaComponentLocationXPathExpr bw6xSchemaCompLocXPath = inputSchemaCompChange.getBw6xSchemaComponentLocationXPathExpr();
                String bw5xLocXPathExpr = bw5xSchemaCompLocXPath.getXPathExpression();
                String bw6xLocXPathExpr = bw6xSchemaCompLocXPath.getXPathExpression();

                StringTokenizer bw5xLocXPathExprtokenizer = new StringTokenizer(bw5xLocXPathExpr, "/");
                StringTokenizer bw6xLocXPathExprtokenizer = null;
                // A null 6.x path marks a component that no longer exists; its tokenizer stays
                // null and the change becomes a deletion.
                if (bw6xLocXPathExpr != null)
                    bw6xLocXPathExprtokenizer = new StringTokenizer(bw6xLocXPathExpr, "/");

                migrateSignatureChanges(templateBinding, bindingElemInfo, bindings, bw5xSchemaCompLocXPath,
                        bw6xSchemaCompLocXPath, bw5xLocXPathExprtokenizer, bw6xLocXPathExprtokenizer);
            }
        }
    }

    private void migrateSignatureChanges(Binding binding, BindingElementInfo bindingElemInfo, Binding[] bindings,
            ISchemaComponentLocationXPathExpr bw5xSchemaCompLocXPath, ISchemaComponentLocationXPathExpr bw6xSchemaCompLocXPath,
            StringTokenizer bw5xLocXPathExprtokenizer, StringTokenizer bw6xLocXPathExprtokenizer)
    {

        // Deletion: the last token of the 5.x path names the element bindings removed anywhere
        // below this binding.
        if (bw6xLocXPathExprtokenizer == null)
        {
            String bw5xLocXPathExprToken = null;

            while (bw5xLocXPathExprtokenizer.hasMoreTokens())
                bw5xLocXPathExprToken = bw5xLocXPathExprtokenizer.nextToken();

            migrateSignatureChanges(binding, bindingElemInfo, bw5xSchemaCompLocXPath, bw5xLocXPathExprToken);
            return;
        }

        // Token pairs are taken in step until either path runs out. With 5.x a/b and 6.x a/c/b:
        // element a matches and keeps its children; the recursion then compares b with c/b, b
        // matches by its 5.x name and becomes c with a new child b, and b's old children move
        // under that b, giving a/c/b.
        while (bw5xLocXPathExprtokenizer.hasMoreTokens() && bw6xLocXPathExprtokenizer.hasMoreTokens())
        {
            String bw5xLocXPathExprToken = bw5xLocXPathExprtokenizer.nextToken();
            String bw6xLocXPathExprToken = bw6xLocXPathExprtokenizer.nextToken();

            for (int i = 0; i < bindings.length; i++)
            {
                if (!(bindings[i] instanceof ElementBinding))
                    continue;

                String bw5xLocXPathExpr = bw5xSchemaCompLocXPath.getXPathExpression();
                StringTokenizer bw5xLocXPathExprtokenizerLocal = null;
                StringTokenizer bw6xLocXPathExprtokenizerLocal = null;
                if (bw5xLocXPathExpr != null)
                {

                    // The local tokenizers restart at the first occurrence of the current token in
                    // the full path, so they cover the remaining steps for the recursion.
                    bw5xLocXPathExpr = bw5xLocXPathExpr.substring(bw5xLocXPathExpr.indexOf(bw5xLocXPathExprToken));
                    bw5xLocXPathExprtokenizerLocal = new StringTokenizer(bw5xLocXPathExpr, "/");
                }

                String bw6xLocXPathExpr = bw6xSchemaCompLocXPath.getXPathExpression();
                if (bw6xLocXPathExpr != null)
                {

                    bw6xLocXPathExpr = bw6xLocXPathExpr.substring(bw6xLocXPathExpr.indexOf(bw6xLocXPathExprToken));
                    bw6xLocXPathExprtokenizerLocal = new StringTokenizer(bw6xLocXPathExpr, "/");
                }

                String bw5xLocXPathExprTokenLocal = bw5xLocXPathExprtokenizerLocal.nextToken();
                String bw6xLocXPathExprTokenLocal = bw6xLocXPathExprtokenizerLocal.nextToken();

                ElementBinding elementBinding = (ElementBinding) bindings[i];
                ExpandedName elemBindingNm = elementBinding.getName();

                String bw5xPrefix = "";
                String bw5xNs = elemBindingNm.getNamespaceURI();
                String bw5xName = "";

                // A prefixed step takes its namespace from the change's prefix map; an unprefixed
                // 5.x step keeps the binding's own namespace, and an unprefixed 6.x step takes the
                // 5.x namespace.
                if (bw5xLocXPathExprTokenLocal.indexOf(":") != -1)
                {
                    bw5xPrefix = bw5xLocXPathExprTokenLocal.substring(0, bw5xLocXPathExprTokenLocal.indexOf(":"));
                    bw5xNs = bw5xSchemaCompLocXPath.getPrefixToNamespaceMap().get(bw5xPrefix);
                    bw5xName = bw5xLocXPathExprTokenLocal.substring(bw5xLocXPathExprTokenLocal.indexOf(":") + 1);
                } else
                {
                    bw5xName = bw5xLocXPathExprTokenLocal;
                }

                String bw6xPrefix = "";
                String bw6xName = "";
                String bw6xNs = "";
                if (bw6xLocXPathExprTokenLocal.indexOf(":") != -1)
                {
                    bw6xPrefix = bw6xLocXPathExprTokenLocal.substring(0, bw6xLocXPathExprTokenLocal.indexOf(":"));
                    bw6xNs = bw6xSchemaCompLocXPath.getPrefixToNamespaceMap().get(bw6xPrefix);
                    bw6xName = bw6xLocXPathExprTokenLocal.substring(bw6xLocXPathExprTokenLocal.indexOf(":") + 1);
                } else
                {
                    bw6xNs = bw5xNs;
                    bw6xName = bw6xLocXPathExprTokenLocal;
                }

                // A binding matches when the namespace agrees, or the 5.x namespace is null, and
                // its local name equals either the 5.x or the 6.x name, so an element already
                // carrying the new name is matched as well.
                if ((bw5xNs == null || bw5xNs.equals(elemBindingNm.getNamespaceURI()))
                        && (bw5xName.equals(elemBindingNm.getLocalName()) || bw6xName.equals(elemBindingNm.getLocalName())))
                {
                    String bw6xElemName = bw6xLocXPathExprTokenLocal;
                    if (bw6xElemName.indexOf(":") != -1)
                    {
                        bw6xElemName = bw6xLocXPathExprTokenLocal.
                            substring(bw6xLocXPathExprTokenLocal.indexOf(":") + 1);
                    }
                    ExpandedName bw6xElemBindingNm = ExpandedName.makeName(bw6xNs, bw6xElemName);
                    // The old element is replaced at the same index, which keeps the positions in
                    // the snapshot array aligned with the live children.
                    if (binding.hasChildren())
                        binding.removeChild(i);
                    ElementBinding bw6xElemBinding = new ElementBinding(bindingElemInfo, bw6xElemBindingNm);
                    bw6xElemBinding.setLiteralName(bw6xElemBindingNm);

                    // When the 5.x path ends here but the 6.x path goes on, each remaining 6.x
                    // step becomes a child element of the renamed element and the old children
                    // move into the one made for the last step; otherwise they move straight into
                    // the renamed element.
                    if (!(bw5xLocXPathExprtokenizerLocal.hasMoreElements()) && (bw6xLocXPathExprtokenizerLocal.hasMoreElements()))
                    {
                        while (bw6xLocXPathExprtokenizerLocal.hasMoreElements())
                        {
                            String cbw6xElemName = bw6xLocXPathExprtokenizerLocal.nextToken();
                            if (cbw6xElemName.indexOf(":") != -1)
                            {
                                bw6xPrefix = cbw6xElemName.substring(0, cbw6xElemName.indexOf(":"));
                                bw6xNs = bw6xSchemaCompLocXPath.getPrefixToNamespaceMap().get(bw6xPrefix);
                            } else
                            {
                                bw6xNs = bw5xNs;
                            }

                            if (cbw6xElemName.indexOf(":") != -1)
                                cbw6xElemName = cbw6xElemName.substring(cbw6xElemName.indexOf(":") + 1);

                            ExpandedName cbw6xElemBindingNm = ExpandedName.makeName(bw6xNs, cbw6xElemName);
                            ElementBinding cbw6xElemBinding = new ElementBinding(bindingElemInfo, cbw6xElemBindingNm);
                            cbw6xElemBinding.setLiteralName(cbw6xElemBindingNm);
                            bw6xElemBinding.addChild(cbw6xElemBinding);

                            if (!(bw6xLocXPathExprtokenizerLocal.hasMoreElements()))
                            {
                                Binding[] cElemBindings = elementBinding.getChildren();
                                elementBinding.removeAllChildren();
                                for (Binding cElemBinding : cElemBindings)
                                {
                                    cbw6xElemBinding.addChild(cElemBinding);
                                }

                            }
                        }

                    } else
                    {
                        Binding[] cbw6xElemBindings = elementBinding.getChildren();
                        elementBinding.removeAllChildren();
                        for (Binding cbw6xElemBinding : cbw6xElemBindings)
                        {
                            bw6xElemBinding.addChild(cbw6xElemBinding);
                        }
                    }

                    binding.addChild(i, bw6xElemBinding);

                    // Recursion continues with the advanced local tokenizers against the new
                    // element's children.
                    migrateSignatureChanges(bw6xElemBinding, bindingElemInfo, bw6xElemBinding.getChildren(),
                            bw5xSchemaCompLocXPath, bw6xSchemaCompLocXPath, bw5xLocXPathExprtokenizerLocal,
                            bw6xLocXPathExprtokenizerLocal);
                }
            }

        }
    }

    private void migrateSignatureChanges(Binding binding, BindingElementInfo bindingElemInfo,
            ISchemaComponentLocationXPathExpr bw5xSchemaCompLocXPath, String bw5xLocXPathExprToken)
    {

        // Every matching element child is deleted after its own children are cleared; the
        // recursion still visits it through the snapshot but finds nothing there. A prefixed token
        // takes its namespace from the prefix map, while an unprefixed one matches in any
        // namespace.
        Binding[] bindings = binding.getChildren();

        for (int i = 0; i < bindings.length; i++)
        {

            if (bindings[i] instanceof ElementBinding)
            {
                ElementBinding elementBinding = (ElementBinding) bindings[i];
                ExpandedName elemBindingNm = elementBinding.getName();

                String bw5xPrefix = "";
                String bw5xNs = elemBindingNm.getNamespaceURI();
                String bw5xName = "";

                if (bw5xLocXPathExprToken.indexOf(":") != -1)
                {
                    bw5xPrefix = bw5xLocXPathExprToken.substring(0, bw5xLocXPathExprToken.indexOf(":"));
                    bw5xNs = bw5xSchemaCompLocXPath.getPrefixToNamespaceMap().get(bw5xPrefix);
                    bw5xName = bw5xLocXPathExprToken.substring(bw5xLocXPathExprToken.indexOf(":") + 1);
                } else
                {
                    bw5xName = bw5xLocXPathExprToken;
                }

                if ((bw5xNs == null || bw5xNs.equals(elemBindingNm.getNamespaceURI())) && bw5xName.equals(elemBindingNm.getLocalName()))
                {
                    Binding removeChildBinding = binding.getChild(i);
                    removeChildBinding.removeAllChildren();
                    binding.removeChild(i);
                    // An enclosing if-binding is dropped from its own parent as well.
                    if (binding instanceof IfBinding)
                    {
                        Binding grandParentBinding = binding.getParent();
                        Binding[] parentBindings = grandParentBinding.getChildren();
                        for (int j = 0; j < parentBindings.length; j++)
                        {
                            // The if-binding is located among its parent's children by comparing
                            // hash codes.
                            if (parentBindings[j].hashCode() == binding.hashCode())
                                grandParentBinding.removeChild(j);
                        }
                    }

                }
            }

            migrateSignatureChanges(bindings[i], bindingElemInfo, bw5xSchemaCompLocXPath, bw5xLocXPathExprToken);

        }

    }

    /**
     * Leading comments are skipped, and only the first other child is considered, only if it is an
     * element without a namespace. Such an unqualified root, for example Input, is rebuilt as
     * Input in the signature element's target namespace, its children converted beneath it one by
     * one, and the new root appended at the end of the template.
     */
    private void convertInputMappingForActivityInput(IBw6MigrationContext context, IBw6ActivityTypeSignature activitySignature,
            TemplateBinding templateBinding)
    {
        Binding ctb[] = templateBinding.getChildren();
        int ctbIndex = 0;
        while ((ctb != null) && (ctb.length > 0))
        {
            Binding actInputBinding = templateBinding.getChild(ctbIndex);
            if (actInputBinding == null)
                break;
            else if (actInputBinding instanceof CommentBinding)
            {
                ctbIndex++;
                continue;
            }

            if (actInputBinding instanceof ElementBinding)
            {
                ExpandedName actInExNm = ctb[ctbIndex].getName();
                String actInNs = actInExNm.getNamespaceURI();

                if (actInNs == null)
                {
                    NamespaceImporter namespaceImporter = BindingNamespaceManipulationUtils.createNamespaceImporter(templateBinding);
                    try
                    {
                        BindingElementInfo bindingElemInfo = new BindingElementInfo(namespaceImporter);
                        XSDElementDeclaration actInputElem = activitySignature.getActivityInputElementDecl();
                        if (actInputElem != null)
                        {
                            ExpandedName actInputExName = ExpandedName.makeName(actInputElem.getTargetNamespace(),
                                    actInExNm.getLocalName());
                            ElementBinding actInputElemBinding = new ElementBinding(bindingElemInfo, actInputExName);
                            actInputElemBinding.setLiteralName(actInputExName);

                            // The old root leaves the template before its children are detached,
                            // and the new root is appended only after all of them are converted.
                            templateBinding.removeChild(ctbIndex);

                            Binding cactInBindings[] = actInputBinding.getChildren();
                            actInputBinding.removeAllChildren();

                            for (Binding cactInBinding : cactInBindings)
                            {
                                convertInputMappingForActivityInput(context, activitySignature, actInputElemBinding, cactInBinding,
                                        namespaceImporter, actInputElem);
                            }

                            templateBinding.addChild(actInputElemBinding);
                            return;
                        }
                    } catch (Exception ex)
                    {
                        context.getLogger().error(ex.getMessage(), ex);
                    }
                }
            }
            break;
        }
    }

    /**
     * Rebuilds binding under parentBinding. A non-element binding is re-added after its children
     * are rebuilt beneath it. An element that already has a namespace, or whose declaration cannot
     * be resolved, is re-added unchanged with its whole subtree by the finally block.
     */
    private void convertInputMappingForActivityInput(IBw6MigrationContext context, IBw6ActivityTypeSignature activitySignature,
            Binding parentBinding, Binding binding, NamespaceImporter namespaceImporter, XSDElementDeclaration elemDeclaration)
    {

        if (binding == null)
        {
            return;
        } else if (!(binding instanceof ElementBinding))
        {
            Binding childBindings[] = binding.getChildren();
            binding.removeAllChildren();

            for (Binding childBinding : childBindings)
            {
                convertInputMappingForActivityInput(context, activitySignature, binding, childBinding, namespaceImporter,
                        elemDeclaration);
            }
            parentBinding.addChild(binding);
            return;
        }

        boolean parentBindingBuilt = false;
        try
        {
            ExpandedName actInExNm = binding.getName();
            String actInNs = actInExNm.getNamespaceURI();

            if (actInNs == null)
            {

                BindingElementInfo bindingElemInfo = new BindingElementInfo(namespaceImporter);
                XSDSchema schema = elemDeclaration.getSchema();

                if (schema == null)
                {
                    return;
                }

                boolean isGlobal = false;
                XSDElementDeclaration elemDecl = null;

                if ((elemDeclaration != null) && (elemDeclaration.getSchema() != null))
                {
                    // The declaration is looked up under the parent's declaration first, and among
                    // the schema's global elements when the one found has no schema.
                    elemDecl = XslMappingUtils.findElementDeclaration(context, elemDeclaration,
                            ExpandedName.makeName(actInExNm.getLocalName()), new HashSet());

                    if (elemDecl.getSchema() == null)
                    {
                        elemDecl = schema.resolveElementDeclaration(actInExNm.getLocalName());
                    }
                } else
                    elemDecl = schema.resolveElementDeclaration(actInExNm.getLocalName());

                if (elemDecl == null)
                    return;

                XSDElementDeclaration rElemDecl = elemDecl.getResolvedElementDeclaration();
                XSDSchema rSchema = rElemDecl.getSchema();

                if (rSchema != null)
                {
                } else
                {
                    // A resolved declaration without a schema is looked up again by its name,
                    // starting from the parent's declaration.
                    XSDElementDeclaration fElemDecl = XslMappingUtils.findElementDeclaration(context,
                            ExpandedName.makeName(rElemDecl.getName()), elemDeclaration, new HashSet());
                    if (fElemDecl != null)
                    {
                        rElemDecl = fElemDecl.getResolvedElementDeclaration();
                        if (rElemDecl != null)
                            rSchema = rElemDecl.getSchema();
                    }
                }
                if ((rElemDecl == null) || ((rElemDecl.getTargetNamespace() == null) && (rSchema == null)))
                {
                    return;
                } else if (rSchema == null)
                {
                    return;
                }

                EList<XSDElementDeclaration> gElemDecls = rSchema.getElementDeclarations();

                XSDElementDeclaration gElemDecl = null;
                // The first global element of the resolved schema with the binding's local name
                // supplies the namespace. When no global element has that name, or the schema's
                // elementFormDefault is unqualified, the resolved local declaration supplies
                // namespace and name instead.
                for (int i = 0; i < gElemDecls.size(); i++)
                {
                    gElemDecl = gElemDecls.get(i);

                    String elemDeclName = gElemDecl.getName();
                    if ((elemDeclName == null) || !elemDeclName.equals(actInExNm.getLocalName()))
                        continue;

                    if (elemDeclName.equals(elemDecl.getName())
                            && rSchema.getElementFormDefault().toString().equals("unqualified"))
                    {
                        isGlobal = false;
                    } else
                    {

                        isGlobal = true;
                    }
                    break;
                }

                if ((gElemDecl != null) && isGlobal)
                {
                    ExpandedName actInputExName = ExpandedName.makeName(gElemDecl.getTargetNamespace(), actInExNm.getLocalName());
                    ElementBinding actInputElemBinding = new ElementBinding(bindingElemInfo, actInputExName);
                    actInputElemBinding.setLiteralName(actInputExName);

                    Binding cactInBindings[] = binding.getChildren();
                    binding.removeAllChildren();

                    for (Binding cactInBinding : cactInBindings)
                    {
                        convertInputMappingForActivityInput(context, activitySignature, actInputElemBinding, cactInBinding,
                                namespaceImporter, gElemDecl);
                    }
                    parentBinding.addChild(actInputElemBinding);
                    // Setting the flag stops the finally block from adding the original binding as
                    // well.
                    parentBindingBuilt = true;
                    return;
                } else if (rElemDecl != null)
                {
                    ExpandedName actInputExName = ExpandedName.makeName(rElemDecl.getTargetNamespace(),
                            rElemDecl.getName());
                    ElementBinding actInputElemBinding = new ElementBinding(bindingElemInfo, actInputExName);
                    actInputElemBinding.setLiteralName(actInputExName);

                    Binding cactInBindings[] = binding.getChildren();
                    binding.removeAllChildren();

                    for (Binding cactInBinding : cactInBindings)
                    {
                        convertInputMappingForActivityInput(context, activitySignature, actInputElemBinding, cactInBinding,
                                namespaceImporter, rElemDecl);
                    }
                    parentBinding.addChild(actInputElemBinding);
                    parentBindingBuilt = true;
                    return;
                } else
                {
                    return;
                }
            }
        } catch (Exception ex)
        {
            // Any exception is logged, and the finally block re-adds the original binding with its
            // children unchanged.
            context.getLogger().error(ex.getMessage(), ex);
        } finally
        {
            if (!parentBindingBuilt)
                parentBinding.addChild(binding);
        }
    }

	
	/**
	 * Converts the input mappings of a Render XML activity.
	 *
	 */
	private void convertRenderXmlActivityInputMappings(IBw6MigrationContext context, IBw6ActivityTypeSignature activitySignature,
			TemplateBinding templateBinding) {
		Binding[] childTemplateBindings = templateBinding.getChildren();
		XSDElementDeclaration signatureActivityInputElement = null;
		// Only a first template child that is an element binding is handled; any other template is
		// left as it is.
		if (childTemplateBindings != null && childTemplateBindings.length > 0) {
			Binding activityInputBinding = templateBinding.getChild(0);
			if (activityInputBinding != null && activityInputBinding instanceof ElementBinding) {
				NamespaceImporter namespaceImporter = BindingNamespaceManipulationUtils
						.createNamespaceImporter(templateBinding);
				BindingElementInfo bindingElemInfo = new BindingElementInfo(namespaceImporter);
				signatureActivityInputElement = activitySignature
						.getActivityInputElementDecl();
				XSDElementDeclaration activityInputElement = signatureActivityInputElement;
				if(activityInputElement != null) {
					ExpandedName activityInputElemName = activityInputBinding.getName();
					if (activityInputElemName != null) {
						String activityInputElemNs = activityInputElemName.getNamespaceURI();
						// When the root already has a namespace, its unqualified element children
						// are rebuilt one level down; otherwise the root itself is rebuilt and
						// moved to the end of the template.
						if (activityInputElemNs != null) {
							
							XSDTypeDefinition typeDef = activityInputElement.getType();
							if(typeDef instanceof XSDComplexTypeDefinition){
								XSDComplexTypeDefinition complexTypeDefinition = (XSDComplexTypeDefinition) typeDef;

								
									XSDComplexTypeContent complexTypeContent = complexTypeDefinition
											.getContent();

									if (complexTypeContent instanceof XSDParticle) {
										XSDParticle complexTypeParticle = (XSDParticle) complexTypeContent;

										XSDParticleContent particleContent = complexTypeParticle
												.getContent();

										if (particleContent instanceof XSDModelGroup) {
											XSDModelGroup modelGroup = (XSDModelGroup) particleContent;

											EList<XSDParticle> particles = modelGroup
													.getContents();
											// activityInputElement is reassigned to each direct
											// element particle of the input type's top model group
											// and ends as the last one; the children rebuilt below
											// take that declaration's namespace and name.
											for (XSDParticle particle : particles) {

												XSDParticleContent modelGroupParticleContent = particle
														.getContent();
												if (modelGroupParticleContent instanceof XSDElementDeclaration) {

													activityInputElement = ((XSDElementDeclaration) modelGroupParticleContent)
															.getResolvedElementDeclaration();

													if ("byteEncoding"
															.equals(activityInputElement
																	.getName())) {

													}

												}

											}

										}

									}
								}

							
							
							try {
								// Children are detached first and re-added one by one, so kept and
								// rebuilt children keep their original order.
								Binding[] childActivityInputBindings = activityInputBinding.getChildren();
								activityInputBinding.removeAllChildren();
								for (Binding childActivityInputBinding : childActivityInputBindings) {
									if (childActivityInputBinding instanceof ElementBinding) {
										ExpandedName exNm = childActivityInputBinding.getName();
										String exNmNs = exNm.getNamespaceURI();
										if(exNmNs == null){
											// A child is rebuilt when its declaration has no
											// schema, is qualified by element form, or is global.
											// Other unqualified children, children with a
											// namespace and non-element children are put back as
											// they are.
											XSDElementDeclaration elemDecl = XslMappingUtils.findElementDeclaration(context, signatureActivityInputElement, exNm, new HashSet<>() );
											
											if(elemDecl.getSchema() == null ||  (   Bw6MigratorUtils.isElementFormDefaultQualified(elemDecl, exNm.getLocalName()) || elemDecl.isGlobal() )){
											
												ExpandedName activityInputExName = ExpandedName.makeName(activityInputElement.getTargetNamespace(), activityInputElement.getName());
												ElementBinding activityInputElementBinding = new ElementBinding(bindingElemInfo, activityInputExName);
												activityInputElementBinding.setLiteralName(activityInputExName);
												Binding cChildActivityInputBindings[] = childActivityInputBinding.getChildren();
												childActivityInputBinding.removeAllChildren();
												for (Binding cChildActivityInputBinding : cChildActivityInputBindings) {
													convertInputMappingForActivityInput(context, activitySignature, activityInputElementBinding, cChildActivityInputBinding,namespaceImporter,activityInputElement);
												}
												
												activityInputBinding.addChild(activityInputElementBinding);
											} else {
												
												activityInputBinding.addChild(childActivityInputBinding);
											}
										} else {
											
											activityInputBinding.addChild(childActivityInputBinding);
										}
									} else {
										
										activityInputBinding.addChild(childActivityInputBinding);
									}
								}
							} catch (Exception ex) {
								context.getLogger().error(ex.getMessage(), ex);
							}
						} else {
							
							// An unqualified root is replaced by one named after the signature's
							// input element, its children converted beneath it, and the new root
							// is appended after the template's other children.
							try {
								ExpandedName activityInputExName = ExpandedName.makeName(activityInputElement.getTargetNamespace(), activityInputElement.getName());
								ElementBinding activityInputElementBinding = new ElementBinding(bindingElemInfo, activityInputExName);
								activityInputElementBinding.setLiteralName(activityInputExName);
								templateBinding.removeChild(0);								
								Binding[] childActivityInputBinding = activityInputBinding.getChildren();
								activityInputBinding.removeAllChildren();
								for(Binding cactInBinding : childActivityInputBinding){
									
									convertInputMappingForActivityInput(context, activitySignature, activityInputElementBinding, cactInBinding,namespaceImporter,activityInputElement);
									
								}
								
								templateBinding.addChild(activityInputElementBinding);
							} catch (Exception ex) {
								context.getLogger().error(ex.getMessage(), ex);
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Converts one binding and then its children, depth first. activityOutputName and parentElemNs
	 * flow down the recursion, so a for-each or copy-of sets the output name its descendants use.
	 * Type-specific handling comes first, then the formula rewrite, then element, value-of and
	 * copy-of fixes that read the rewritten formula.
	 */
	protected void convertBindingFormula(IBw6MigrationContext context,StylesheetBinding stylesheetBinding,  ProcessReport groupReport,Activity activity,  SmParticleTerm bw5xActivityInput, 
			Object activityInput, Binding parentBinding, int bindingIndex, Binding binding, String parentElemNs,String activityOutputName) {
		if(binding instanceof SetVariableBinding){
			// An xsl:variable records a type inferred from its formula in the activity context
			// before the formula itself is converted.
			addXslVariableToActivityContext(context, stylesheetBinding, activityInput, binding);
		} else if(binding instanceof CopyOfBinding){
			String formula = binding.getFormula();
			if(formula != null){
				formula = replaceXSLTComment(binding, formula);
				Expr expr = Parser.parse(formula);
				if(expr instanceof LocationPathExpr){
					activityOutputName = Bw6MigratorUtils.extractActivityOutputName(context, expr);
				}
				
				ExpandedName exNm = bw5xActivityInput != null ? bw5xActivityInput.getExpandedName() : null;
				Expr stepExpr = Bw6MigratorUtils.getStepExpr(expr);
				String stepExprStr = stepExpr.toString();
				// Copies of @xsi:nil or of namespace nodes are left alone. Other copies are
				// converted only when the 5.x input type has no namespace and the copied step
				// either names the input type or resolves under the 6.x input declaration.
				if(!stepExprStr.equalsIgnoreCase("@xsi:nil") && !stepExprStr.equalsIgnoreCase("namespace::node()")){
					if(exNm != null && exNm.getNamespaceURI() == null){
						if(exNm.getLocalName().equals(stepExpr.toString())){
							convertCopyOfBinding(context, stylesheetBinding, activityInput, parentBinding, binding,activityOutputName, groupReport);
						} else {
							if(activityInput != null && activityInput instanceof XSDElementDeclaration){
								XSDElementDeclaration targetElemDecl = XslMappingUtils.findElementDeclaration(context,(EObject) activityInput,  ExpandedName.makeName(stepExpr.toString()), new HashSet<>() );
								if(targetElemDecl != null){
									convertCopyOfBinding(context, stylesheetBinding, activityInput, parentBinding, binding,activityOutputName, groupReport);
								}
							}
						}
					}
				}
			}
		} else if(binding instanceof ForEachBinding){
			String formula = binding.getFormula();
			if(formula != null){
				formula = replaceXSLTComment(binding, formula);
				Expr expr = Parser.parse(formula);
				if(expr instanceof LocationPathExpr){
					activityOutputName = Bw6MigratorUtils.extractActivityOutputName(context, expr);
				}
			}
		}
		// Formula rewrite: comment stripping with error-path and tokenize preprocessing, custom
		// function registration, output schema-change and repeating-step fixes, then XPath
		// conversion.
		String formula = binding.getFormula();
		if (formula != null) {
			formula = preprocessFormula(context, binding, formula,  stylesheetBinding);

			NamespaceImporter namespaceImporter = BindingNamespaceManipulationUtils
					.createNamespaceImporter(stylesheetBinding);
			
			Expr formulaExpr = Parser.parse(formula);
			
			// Register the namespace of a prefixed (custom Java) function in the process namespace registry
			if(formulaExpr instanceof FunctionCallExpr){
				// For a call such as p:fn(...), prefix p is resolved in the stylesheet and
				// registered with its namespace in the 6.x process's namespace registry, which is
				// created and enabled when needed; a lookup failure is only logged.
				String  customJavaFunctionNamespace =null;
				if( formulaExpr.getExprValue().indexOf(":")!=-1){
					String customJavaFunctionPrefix = formulaExpr.getExprValue().substring(0,formulaExpr.getExprValue().indexOf(":"));
					
					if(customJavaFunctionPrefix!=null && !customJavaFunctionPrefix.equalsIgnoreCase("")){
						try{
						customJavaFunctionNamespace = namespaceImporter.getNamespaceURIForPrefix(customJavaFunctionPrefix);
						}catch(PrefixToNamespaceResolver.PrefixNotFoundException e){
							context.getLogger().error(e.getMessage());
						}
						
						NamespaceRegistryHelper namespaceRegistryHelper = NamespaceRegistryHelper.getInstance();
						NamespaceRegistry nameSpaceRegistry = namespaceRegistryHelper
							.getNamespaceRegistry(context.get6xProcess());
						if (nameSpaceRegistry == null) {
							nameSpaceRegistry = namespaceRegistryHelper.createNamespaceRegistry(context
								.get6xProcess());
						}
						namespaceRegistryHelper.addNamespaceItem(nameSpaceRegistry,
							customJavaFunctionNamespace, customJavaFunctionPrefix);
						if (!namespaceRegistryHelper.isProcessNamespaceRegistryEnabled(context.get6xProcess()))
							namespaceRegistryHelper.enableNamespaceRegistry(context.get6xProcess(),
								true);
					}
				}
			}
			
			Expr expr = XslMappingUtils.fixExprForActivityOutputSchemaChange( context,namespaceImporter, binding,
					formulaExpr, groupReport);
			expr = fixExprForRepeatingToNonRepeating(context, namespaceImporter, binding, expr,groupReport);
			
			IXPathExpressionConverter expressionConverter = new XPathExpressionConverter();
			Expr nexpr = expressionConverter.convert(context, stylesheetBinding, groupReport,
					expr, activityOutputName,paramNames);

			if (nexpr != null) {
				// Params referenced by the converted expression are added to the stylesheet and
				// recorded in paramNames, skipping names in variableNames.
				Bw6MigratorUtils.addParamBinding(context,groupReport, stylesheetBinding, nexpr,paramNames,variableNames);
				
				// The exact string is kept when the result uses child:: axes; otherwise the
				// shorter toString form is written back.
				if( nexpr.toExactString().indexOf("child::") >=0){
					binding.setFormula(nexpr.toExactString());
				} else {
					binding.setFormula(nexpr.toString());
				}
				
			}
			
			// The output name comes from the expression before XPath conversion and is what this
			// binding's children receive.
			if(expr instanceof LocationPathExpr){
				activityOutputName = Bw6MigratorUtils.extractActivityOutputName(context, expr);
			}
			
		}
		
		if(binding instanceof ElementBinding){
			// A single text child is replaced by an equivalent value-of binding
			if(binding.getChildCount() == 1){
				 
				 Binding abinding = binding.getChild(0);
				
				if(abinding != null && abinding instanceof TextBinding){
					TextBinding tbinding = (TextBinding) abinding;
					String constValue = tbinding.getFormula();
					if(constValue != null){
						ValueOfBinding constantBinding = new ValueOfBinding(BindingElementInfo.EMPTY_INFO);
						constantBinding.setFormula(constValue);
						binding.removeAllChildren();
						binding.addChild(constantBinding);
					}
				}
			}
			
			ElementBinding elementBinding = (ElementBinding) binding;
			ExpandedName elemBindExName = elementBinding.getName();
			
			if(elemBindExName != null){
				String namespaceUri = elemBindExName.getNamespaceURI();
				// The nearest namespace seen on an element is passed down so descendants know
				// their enclosing namespace.
				if(namespaceUri != null){
					parentElemNs = namespaceUri;
				}
			}

		} else if(binding instanceof ValueOfBinding){
			// A value-of directly under an element gets literal fixes for built-in simple types,
			// using the preprocessed formula rather than the converted one.
			if(parentBinding instanceof ElementBinding){
				fixUseofPrimitiveTypeValueForSimpleTypelement(
						context, bw5xActivityInput, activityInput, parentBinding, binding,
						formula);
			}
		} else if(binding instanceof CopyOfBinding){
			// This runs after the formula rewrite, so it reads the converted copy-of formula.
			convertCopyOfBindingForRepeatingElemBinding(context, stylesheetBinding, 
					activityInput, parentBinding, binding, activityOutputName);
		}

		// Children are read after the changes above, so the rebuilt children are the ones
		// converted.
		Binding[] cbindings = binding.getChildren();
		for (int i = 0; i < cbindings.length; i++) {
			Binding cbinding = cbindings[i];
			convertBindingFormula(context,stylesheetBinding,  groupReport,activity,  bw5xActivityInput, activityInput,
					binding, i, cbinding, parentElemNs,activityOutputName);
		}
	}
	
	/**
	 * Returns false only for an or-expression that has a function-call or equality operand as a
	 * direct child; every other expression gives true.
	 */
	private boolean overrideLogicalOrWithPipeSymbol(IBw6MigrationContext context, Expr nexpr) {
		if(nexpr instanceof OrExpr){
			Expr[] cstepExprs = nexpr.getChildren();
			for(Expr cstepExpr : cstepExprs){
				if( (cstepExpr instanceof FunctionCallExpr )
						|| cstepExpr instanceof EqualsExpr){
					return false;
				}
			}
			return true;
		}
		return true;
	}
	
	private String preprocessFormula(IBw6MigrationContext context, Binding binding,String formula,  StylesheetBinding stylesheetBinding) {
		formula = replaceXSLTComment(binding, formula);
		// Handles error paths such as $_error_Parse/ActivityErrors/FileNotFound/msg whose step
		// after ActivityErrors is unprefixed and not *. That step's namespace is taken from the
		// activity output and given a stylesheet prefix p, and the formula becomes
		// $_error_Parse/p:FileNotFound/msg. String.replace changes every ActivityErrors/
		// occurrence in the formula.
		if(formula.matches("\\$_error_.*/ActivityErrors/[^\\*].*")){
			int startPos = formula.indexOf("ActivityErrors/");
			if(startPos >= 0){
				// skip past "ActivityErrors/"
				startPos += 15;
				int endPos = formula.indexOf("/", startPos);
				// With no slash after the step, the step is the last one and the formula is left
				// unchanged.
				if(endPos >= 0){
					String nextElem = formula.substring(startPos, endPos);
					if(nextElem.indexOf(":") < 0){
						Expr expr = Parser.parse(formula);
						String activityOutputNs = Bw6MigratorUtils.extractActivityOutputNsUri(context, expr,nextElem);
						NamespaceImporter namespaceImporter = BindingNamespaceManipulationUtils
								.createNamespaceImporter(stylesheetBinding);
						String prefix = namespaceImporter.getOrAddPrefixForNamespaceURI(activityOutputNs);
						if(prefix != null){
							formula = formula.replace("ActivityErrors/", prefix+":");
						}
					}
				}
			}
		}
		formula = preprocessTokenizeFunction( context,  binding,  formula);
		return formula;
	}

	
	/**
	 * Regex pattern to find a tib:tokenize call inside count().
	 */
	public  static String countTokenizePattern = "(?<=count)\\(tib:tokenize\\(.*?\\)";
    /**
     * The lookbehind needs count right before the parenthesis, and the lazy match ends at the
     * first closing parenthesis. count(tib:tokenize($s, ',')) matches through the first ')' and
     * becomes count(tib:tokenize($s, ',')[string-length(.)>0]).
     */
    public  static Pattern compiledCountTokenizePattern = Pattern.compile(countTokenizePattern);

	/**
	 * Predicate inserted right after the matched tokenize call, keeping only tokens of non-zero
	 * length.
	 */
	public  static String tokenizeWorkaround = "[string-length(.)>0]";

    /**
     * Appends a filter for empty tokens to a tib:tokenize call counted with count().
     */
    private String preprocessTokenizeFunction(IBw6MigrationContext context, Binding binding,
            String formula) {
        try {
            Matcher m = compiledCountTokenizePattern.matcher(formula);
            // Only the first match is changed; any error leaves the formula as it was.
            if (m.find()) {
                formula = formula.substring(0, m.end()) + tokenizeWorkaround
                        + formula.substring(m.end());
            }
        } catch (Throwable t) {

        }
        return formula;
    }
	
	/**
	 * Matches a step that ends in a numeric index, such as item[2]; item[last()] does not match.
	 */
	public  static String arrayIndexPattern = ".*\\[[0-9]+\\]$";
    public  static Pattern compiledArrayIndexPattern = Pattern.compile(arrayIndexPattern);
	


	/*
	 * Helper method to make xpath expressions that step through repeating elements
	 * without an index access the first occurrence instead.
	 * e.g. ../ActivityOutput/Rows/PurchaseOrder/purchaseOrder/poId
	 * becomes
	 * ../ActivityOutput/Rows/PurchaseOrder/purchaseOrder[1]/poId
	 * when purchaseOrder is repeating. Steps that already carry an index are left as they are.
	 */
	private Expr fixExprForRepeatingToNonRepeating(IBw6MigrationContext context, NamespaceImporter namespaceImporter, 
			Binding binding, 
			Expr expr, ProcessReport groupReport) 
	{
	
		//only location paths are handled
		if (!(expr instanceof LocationPathExpr))
			return expr;
		
		// For-each formulas are returned unchanged.
		if (binding instanceof ForEachBinding)
			return expr;
		
		try {
			String formula ="";
			// The string form is split on '/': steps 0 and 1 are copied as they are, steps from 2
			// to the second-to-last are checked, and the last step never gets an index.
			String [] paths = expr.toString().split("/");
			//Expression must have more than 3 steps to work
			if (paths.length <= 3)
				return expr;
			XSDElementDeclaration varXsdDecl = null;
			// The declaration of the output being read comes from the pipeline data map, looked up
			// twice by the same output name; without one, or without its schema, the expression is
			// returned as it is.
			String nactivityOutputName = Bw6MigratorUtils.extractActivityOutputName(context,expr);
			IProcessMigrationContext processMigrationContext = context.getProcessMigrationContext();
			Map<String, Map<String, IProcessPipeLineData>> processPipeLineDataMap = processMigrationContext.getProcessPipelineData();
			Map<String, IProcessPipeLineData> processPipeLineData = processPipeLineDataMap.get(nactivityOutputName);
			if(processPipeLineData != null ){
				IProcessPipeLineData data = processPipeLineData.get(nactivityOutputName);
				if (data != null){
					EObject pipeLineData = data.getData();
	                if (pipeLineData instanceof XSDElementDeclaration)
	                	varXsdDecl = (XSDElementDeclaration)pipeLineData;
				}
			}
			
            if ( varXsdDecl == null)
            	return expr;
            
            XSDSchema schema = varXsdDecl.getSchema();
            if (varXsdDecl.getSchema() == null)
                return expr;

            //find the common prefix first
            formula = formula + paths[0] + "/"; //something like ..
            formula = formula + paths[1] + "/"; //something like Output
            
            
            
            XSDElementDeclaration parentXsdElementDecl = varXsdDecl;
            boolean needToCorrect = false;
            for (int i=2; i < paths.length-1; i++) {
            	
            	String elementName = paths[i];
            	
            	
            	Matcher m = compiledArrayIndexPattern.matcher(elementName);
            	
            	XSDElementDeclaration thisElementDecl = null;
            	// A step that already has an index is copied unchanged, and its declaration is
            	// looked up by the name without the index so the walk can continue below it.
            	if(m.find()){
            		elementName = paths[i].substring(0, paths[i].indexOf("["));
            		thisElementDecl = XslMappingUtils.findElementDeclaration(context, parentXsdElementDecl, ExpandedName.makeName(MigrationUtils.getLocalName(elementName)), 
                            new HashSet(),true,schema,false);
            		parentXsdElementDecl = thisElementDecl;
            		formula = formula + paths[i] + "/";
            		continue;
            	}
            	else{
            		thisElementDecl = XslMappingUtils.findElementDeclaration(context, parentXsdElementDecl, 
                            ExpandedName.makeName(MigrationUtils.getLocalName(elementName)), 
                            new HashSet(),true,schema,false);
            		
            	}
            	
		        // Repetition is checked on the step's particle within its parent's declaration;
		        // once a lookup returns null the parent is null, and no later step gets an index.
		        if (isElementRepeating(context, schema, parentXsdElementDecl, MigrationUtils.getLocalName(elementName))) {
		        	formula = formula + paths[i] + "[1]" + "/";
		        	needToCorrect = true;
		        } else {
		            formula = formula + paths[i] + "/";
		        }
		        
		        parentXsdElementDecl = thisElementDecl;
            }
           
            
            if (needToCorrect == false)
            	return expr;
            
            formula = formula + paths[paths.length-1];
            // Only a changed path is reparsed; any exception returns the original expression.
            Expr newFormulaExpr = Parser.parse(formula);
            return newFormulaExpr;
            
		} catch (Exception e) {
			
		}
		return expr;
		
		
	}
	
	/**
	 * Looks only at the direct element particles of the top model group of the parent's complex
	 * type; -1 is the unbounded value, so unbounded or a maximum above 1 counts as repeating.
	 * Elements inside nested groups, a null parent and any other type shape give false.
	 */
	public static boolean isElementRepeating(IBw6MigrationContext context, XSDSchema schema, XSDElementDeclaration parentElemDecl, String elementName) {
		if (parentElemDecl == null)
			return false;
		
		XSDTypeDefinition parentTypeDef = parentElemDecl.getType();
        if (parentTypeDef instanceof XSDComplexTypeDefinition) {
            XSDComplexTypeDefinition parentComplexTypeDef = (XSDComplexTypeDefinition) parentTypeDef;
            XSDComplexTypeContent parentComplexTypeContent = parentComplexTypeDef.getContent();
            if (parentComplexTypeContent instanceof XSDParticle) {
                XSDParticle parentComplexTypeParticle = (XSDParticle)parentComplexTypeContent;
                XSDParticleContent parentParticleContent = parentComplexTypeParticle.getContent();
                if(parentParticleContent instanceof XSDModelGroup ) {
                    //now we presume its a sequence
                    XSDModelGroup parentModelGroup = (XSDModelGroup)parentParticleContent;
                    EList<XSDParticle> parentParticles = parentModelGroup.getContents();
                    for (XSDParticle particle : parentParticles) {

                        XSDParticleContent modelGroupParticleContent = particle.getContent();

                        if (modelGroupParticleContent instanceof XSDElementDeclaration) {
                            XSDElementDeclaration activityInputElement = ((XSDElementDeclaration)modelGroupParticleContent).getResolvedElementDeclaration();

                            if (activityInputElement.getName()
                                    .equals(elementName)) {
                                int maxOccurs = particle.getMaxOccurs();
                                if ((maxOccurs == -1) || (maxOccurs > 1)) {
                                    //multivalued elements
                                	return true;
                                    
                                }
                                //must be singlevalued element.
                                break;
                            }
                        }
                    }
                }
            }
        }
        return false;
	}
	
	/**
	 * Replaces a copy-of with an element named after the target declaration that copies
	 * namespaces, attributes and child nodes separately. The pipeline data of the output being
	 * read decides the path taken: a WSDL message or a schema element.
	 */
	private void convertCopyOfBinding(IBw6MigrationContext context,StylesheetBinding stylesheetBinding,
							Object activityInput, Binding parentBinding,Binding binding,String activityOutputName,ProcessReport groupReport ) {
							
		
		BindingElementInfo bindingElemInfo = null;
		
		IProcessMigrationContext processMigrationContext = context.getProcessMigrationContext();
		Map<String, Map<String, IProcessPipeLineData>> processPipeLineDataMap = processMigrationContext.getProcessPipelineData();
		Map<String, IProcessPipeLineData> processPipeLineData = processPipeLineDataMap.get(activityOutputName);
		if(processPipeLineData != null ){
			IProcessPipeLineData data = processPipeLineData.get(activityOutputName);
			if (data != null){
				EObject pipeLineData = data.getData();
				
				if (pipeLineData != null) {
	
			        if (pipeLineData instanceof Message) {
						String formula = binding.getFormula();
						formula = replaceXSLTComment(binding, formula);
						// For a message, the formula is split at its first slash into variable and
						// element step; the part whose element is named like the step supplies the
						// namespace and a prefix from its schema's prefix map.
						if (formula != null && formula.indexOf("/") != -1) {
							String variable = formula.substring(0,formula.indexOf("/"));
							String sourceElem = formula.substring(formula.indexOf("/")+1);
							String targetNameSpace = null;
							
							String prefix = null;
							Message message = (Message)pipeLineData;
							if (message != null) {
								Map inputMsgParts = message.getParts();
                                
                                Set inputMsgPartNames = inputMsgParts.keySet();
                                
                                Iterator iter = inputMsgPartNames.iterator();
                                while(iter.hasNext()) {
                                    String partName = (String)iter.next();
                                    Part inputMsgPart = (Part)inputMsgParts.get(partName);
                                    if (inputMsgPart != null){
								        XSDElementDeclaration  activityInputElemDecl = inputMsgPart.getElementDeclaration();      
								        if (activityInputElemDecl != null && activityInputElemDecl.getName().equals(sourceElem)) {
								    	    targetNameSpace = activityInputElemDecl.getTargetNamespace();
								    	    prefix = MigrationUtils.getQNamePrefixForElement(targetNameSpace,activityInputElemDecl.getSchema().getQNamePrefixToNamespaceMap());
								        }
								    }
								}
					        }
							
							// The variable name without its $ goes through the variable converter
							// and back into a global variable name; if that yields Start, copying
							// Order with prefix tns reads $Start/tns:Order/@* and the like.
							Expr expr = Expr.create(204, null, variable.substring(1), "",null);              
							XPathExpressionConverter converter = new  XPathExpressionConverter();
						    Expr expr1 = converter.convertVariableExpression(context, null, expr, null);
						     
								 
							String exp = MigrationUtils.buildBW5xGlobalVariableName(expr1);      
						    variable  = "$"+exp+"/"+prefix+":"+sourceElem;
						   	NamespaceImporter namespaceImporter = BindingNamespaceManipulationUtils.createNamespaceImporter(stylesheetBinding);
							bindingElemInfo = new BindingElementInfo(namespaceImporter);
							// All children of the parent are dropped here, not only the copy-of.
							parentBinding.removeAllChildren();
							ElementBinding bw6xElemBinding = new ElementBinding(bindingElemInfo,ExpandedName.makeName(targetNameSpace, sourceElem) );
							parentBinding.addChild( bw6xElemBinding);
							bw6xElemBinding.addChild(new CopyOfBinding(bindingElemInfo, variable  +"/ancestor-or-self::*/namespace::node()"));
							bw6xElemBinding.addChild(new CopyOfBinding(bindingElemInfo, variable  +"/@*"));
							bw6xElemBinding.addChild(new CopyOfBinding(bindingElemInfo, variable  +"/node()" ));
						
						}
			
			
			
			
					} else {
	    	   
	    	
	            String formula = binding.getFormula();
		        if (formula != null) {
		             formula = replaceXSLTComment(binding,formula);
					 if (formula.indexOf("/") != -1) {
						 String variable = formula.substring(0,formula.indexOf("/"));
						
						
						 NamespaceImporter namespaceImporter = BindingNamespaceManipulationUtils.createNamespaceImporter(stylesheetBinding);
						 Expr formulaExpr=Parser.parse(formula);
						 Expr expr  = XslMappingUtils.fixExprForActivityOutputSchemaChange( context, namespaceImporter,  binding, formulaExpr,groupReport);
						 Bw6MigratorUtils.addParamBinding(context, groupReport, stylesheetBinding, expr, paramNames, variableNames);
						 IXPathExpressionConverter expressionConverter = new XPathExpressionConverter();
						 Expr nexpr = expressionConverter.convert( context, stylesheetBinding, groupReport, expr,activityOutputName,paramNames);
						 // For a schema element, known output wrappers are cut from the step text,
						 // so $Query/ActivityOutput/Rows/Record leaves Record. Only a single
						 // remaining step is handled.
						 String sourceElem = formula.substring(formula.indexOf("/")+1);
						 if (sourceElem.startsWith("ActivityOutput/Rows/"))
							 sourceElem = sourceElem.replace("ActivityOutput/Rows/", "");
						 
						 if (sourceElem.startsWith("Output/Rows/"))
							 sourceElem = sourceElem.replace("Output/Rows/", "");
						 
						 if (sourceElem.startsWith("Output/"))
							 sourceElem = sourceElem.replace("Output/", "");

						 if (sourceElem.startsWith("ActivityOutput/"))
							 sourceElem = sourceElem.replace("ActivityOutput/", "");
						 
						 //only a single remaining step is handled
						 if (sourceElem.indexOf("/") == -1) {
						 ExpandedName sourceElemQName = null;
						 if (sourceElem.indexOf(":") != -1) {
							 try {
								 String sourceElemPrefix = sourceElem.substring(0, sourceElem.indexOf(":"));
								 String sourceElemNs = namespaceImporter.getNamespaceURIForPrefix(sourceElemPrefix);
								 String sourceElemName = sourceElem.substring(sourceElem.indexOf(":")+1);
								 sourceElemQName = ExpandedName.makeName(sourceElemNs, sourceElemName);
							 } catch (PrefixToNamespaceResolver.PrefixNotFoundException e) {
								 // If this occurs, probably the target DB Column contains ":" in it.. Use this : as part of the column name
								 sourceElemQName = ExpandedName.makeName(sourceElem);
							 }
						 } else {
							 sourceElemQName = ExpandedName.makeName(sourceElem);
						 }	
								 
						 // Both the source and the target declaration must be found by that name;
						 // when either has no type, it is looked up again within its own schema.
						 XSDElementDeclaration sourceElemDecl = XslMappingUtils.findElementDeclaration(context, pipeLineData, sourceElemQName, new HashSet());
						 XSDElementDeclaration targetElemDecl = XslMappingUtils.findElementDeclaration(context,(EObject)activityInput, sourceElemQName, new HashSet());
						 
						 if (sourceElemDecl != null && targetElemDecl != null) {
							 XSDTypeDefinition sourceTypeDef = sourceElemDecl.getType();
							 XSDTypeDefinition targetTypeDef = targetElemDecl.getType();
							 if (sourceTypeDef == null && ((XSDElementDeclaration)pipeLineData).getSchema() != null) {
								 sourceElemDecl = XslMappingUtils.findElementDeclaration(context, pipeLineData, ExpandedName.makeName(sourceElem),new HashSet(),true, ((XSDElementDeclaration)pipeLineData).getSchema(),false); 
								 sourceTypeDef = sourceElemDecl.getType();
							 }
							 if (targetTypeDef == null && ((XSDElementDeclaration)activityInput).getSchema() != null) {
							     targetElemDecl = XslMappingUtils.findElementDeclaration(context,(EObject)activityInput, ExpandedName.makeName(sourceElem),new HashSet(),true, ((XSDElementDeclaration)activityInput).getSchema(),false); 
								 targetTypeDef = targetElemDecl.getType();								
							 }
							 // With complex types on both sides, the copy is rewritten only when
							 // both have model groups with the same number of particles, copying
							 // from the bare variable; when either side is not complex, the copy
							 // reads the converted expression.
							 if(sourceTypeDef instanceof XSDComplexTypeDefinition && targetTypeDef instanceof XSDComplexTypeDefinition) {
								 XSDComplexTypeDefinition sourceComplexTypeDef = (XSDComplexTypeDefinition)sourceTypeDef;						
								 XSDComplexTypeContent sourceComplexTypeContent = sourceComplexTypeDef.getContent();    
							     XSDComplexTypeDefinition targetComplexTypeDef = (XSDComplexTypeDefinition)targetTypeDef;
								 XSDComplexTypeContent targetComplexTypeContent = targetComplexTypeDef.getContent();
								 if (sourceComplexTypeContent instanceof XSDParticle && targetComplexTypeContent instanceof XSDParticle){
									 XSDParticle sourceComplexTypeParticle = (XSDParticle)sourceComplexTypeContent;
									 XSDParticleContent sourceParticleContent = sourceComplexTypeParticle.getContent(); 
									 
									 XSDParticle targetComplexTypeParticle = (XSDParticle)targetComplexTypeContent;
									 XSDParticleContent targetParticleContent = targetComplexTypeParticle.getContent(); 
									 if( sourceParticleContent instanceof XSDModelGroup && targetParticleContent instanceof XSDModelGroup ) {
										 //now we presume its a sequence
										 XSDModelGroup sourceModelGroup = (XSDModelGroup) sourceParticleContent;
										 EList<XSDParticle> sourceParticles = sourceModelGroup.getContents();
										 
										 XSDModelGroup targetModelGroup = (XSDModelGroup) targetParticleContent;
										 EList<XSDParticle> targetParticles = targetModelGroup.getContents();
										 if (sourceParticles.size() == targetParticles.size()) {
											 namespaceImporter = BindingNamespaceManipulationUtils.createNamespaceImporter(stylesheetBinding);
											 bindingElemInfo = new BindingElementInfo(namespaceImporter);
											 
										     Binding []cbindings = parentBinding.getChildren() ;
										     // When the parent has other children only the
										     // matching copy-of is removed; when it is the only
										     // child, the parent is emptied.
										     if(cbindings.length != 1){//remove only the copy of binding child
										    	 for(int i =0;i<cbindings.length;i++ ){
										    		if(cbindings[i].getFormula() != null && cbindings[i].getFormula().equals(formula) && cbindings[i] instanceof CopyOfBinding){
										    			parentBinding.removeChild(i);
										    			break;
										    		}
										    	}
										     }else{
										    	 parentBinding.removeAllChildren();
										     }
										     ElementBinding bw6xElemBinding = new ElementBinding(bindingElemInfo,ExpandedName.makeName(targetElemDecl.getTargetNamespace(), targetElemDecl.getName()) );
											 parentBinding.addChild( bw6xElemBinding);
											 bw6xElemBinding.addChild(new CopyOfBinding(bindingElemInfo, variable  +"/ancestor-or-self::*/namespace::node()"));
											 bw6xElemBinding.addChild(new CopyOfBinding(bindingElemInfo, variable  +"/@*") );
											 bw6xElemBinding.addChild(new CopyOfBinding(bindingElemInfo,variable+"/node()"));
										 } 
									 }
								    }         					
								 } else {
									 
									 namespaceImporter = BindingNamespaceManipulationUtils.createNamespaceImporter(stylesheetBinding);
									 bindingElemInfo = new BindingElementInfo(namespaceImporter);
								     Binding []cbindings = parentBinding.getChildren() ;
								     if(cbindings.length != 1){ //remove only the copy of binding child
								    	 for(int i =0;i<cbindings.length;i++ ){
								    		if(cbindings[i].getFormula() != null && cbindings[i].getFormula().equals(formula) && cbindings[i] instanceof CopyOfBinding){
								    			parentBinding.removeChild(i);
								    			break;
								    		}
								    	}
								     }else{
								    	 parentBinding.removeAllChildren();
								     }
								     ElementBinding bw6xElemBinding = new ElementBinding(bindingElemInfo,ExpandedName.makeName(targetElemDecl.getTargetNamespace(), targetElemDecl.getName()) );
									 parentBinding.addChild( bw6xElemBinding);
									 bw6xElemBinding.addChild(new CopyOfBinding(bindingElemInfo, nexpr + "/ancestor-or-self::*/namespace::node()") );
									 bw6xElemBinding.addChild(new CopyOfBinding(bindingElemInfo, nexpr +"/@*") );
									 bw6xElemBinding.addChild(new CopyOfBinding(bindingElemInfo,nexpr+"/node()"));

									 
								   } 
							 }
						 }
						}
					}
				}
			}
			}
		}
	}

	/**
	 * Handles a copy-of of a single step, after Output/Rows/ or Output/ is cut, whose source and
	 * target are both complex with exactly one element particle and both particles are unbounded.
	 * The parent's children are then replaced by an element named after the target holding three
	 * copies built from the converted formula.
	 */
	private void convertCopyOfBindingForRepeatingElemBinding(
			IBw6MigrationContext context, StylesheetBinding stylesheetBinding,
			Object activityInput, Binding parentBinding, Binding binding,
			String activityOutputName) {

	
		IProcessMigrationContext processMigrationContext = context
				.getProcessMigrationContext();

		Map<String, Map<String, IProcessPipeLineData>> processPipeLineDataMap = processMigrationContext
				.getProcessPipelineData();

		Map<String, IProcessPipeLineData> processPipeLineData = processPipeLineDataMap
				.get(activityOutputName);

		if (processPipeLineData != null) {
			IProcessPipeLineData data = processPipeLineData
					.get(activityOutputName);
			if (data != null) {
				EObject pipeLineData = data.getData();
				
				if (pipeLineData != null) {
					// Runs only when the target is an element declaration; message inputs are
					// skipped.
					if (activityInput instanceof XSDElementDeclaration) {
						String nformula = binding.getFormula();
				
						if (nformula != null) {
							nformula = replaceXSLTComment(binding, nformula);
							if (nformula.indexOf("/") != -1) {
								String sourceElem = nformula.substring(nformula
										.indexOf("/") + 1);
								if (sourceElem.startsWith("Output/Rows/")) {
									sourceElem = sourceElem.replace(
											"Output/Rows/", "");
								}
								if (sourceElem.startsWith("Output/")) {
									sourceElem = sourceElem.replace("Output/",
											"");
								}
								if (sourceElem.indexOf("/") == -1) {
									XSDElementDeclaration sourceElemDecl = XslMappingUtils
											.findElementDeclaration(
													context,
													pipeLineData,
													ExpandedName
															.makeName(sourceElem),
													new HashSet());
									XSDElementDeclaration targetElemDecl = XslMappingUtils
											.findElementDeclaration(
													context,
													(EObject) activityInput,
													ExpandedName
															.makeName(sourceElem),
													new HashSet());
									if (sourceElemDecl != null
											&& targetElemDecl != null) {

										XSDTypeDefinition sourceTypeDef = sourceElemDecl
												.getType();
										XSDTypeDefinition targetTypeDef = targetElemDecl
												.getType();

										if (sourceTypeDef == null && ((XSDElementDeclaration)pipeLineData).getSchema() != null) {
											sourceElemDecl = XslMappingUtils
													.findElementDeclaration(
															context,
															pipeLineData,
															ExpandedName
																	.makeName(sourceElem),
															new HashSet(),
															true,
															((XSDElementDeclaration)pipeLineData).getSchema(), 
															false);
											sourceTypeDef = sourceElemDecl
													.getType();
										}
										if (targetTypeDef == null && ((XSDElementDeclaration)activityInput).getSchema() != null) {
											targetElemDecl = XslMappingUtils
													.findElementDeclaration(
															context,
															(EObject) activityInput,
															ExpandedName
																	.makeName(sourceElem),
															new HashSet(),
															true,
															((XSDElementDeclaration)activityInput).getSchema(), 
															false);
											targetTypeDef = targetElemDecl
													.getType();
										}

										if (sourceTypeDef instanceof XSDComplexTypeDefinition
												&& targetTypeDef instanceof XSDComplexTypeDefinition) {
											XSDComplexTypeDefinition sourceComplexTypeDef = (XSDComplexTypeDefinition) sourceTypeDef;
											XSDComplexTypeContent sourceComplexTypeContent = sourceComplexTypeDef
													.getContent();
											XSDComplexTypeDefinition targetComplexTypeDef = (XSDComplexTypeDefinition) targetTypeDef;
											XSDComplexTypeContent targetComplexTypeContent = targetComplexTypeDef
													.getContent();

											if (sourceComplexTypeContent instanceof XSDParticle
													&& targetComplexTypeContent instanceof XSDParticle) {

												XSDParticle sourceComplexTypeParticle = (XSDParticle) sourceComplexTypeContent;
												XSDParticleContent sourceParticleContent = sourceComplexTypeParticle
														.getContent();
												XSDParticle targetComplexTypeParticle = (XSDParticle) targetComplexTypeContent;
												XSDParticleContent targetParticleContent = targetComplexTypeParticle
														.getContent();
												if (sourceParticleContent instanceof XSDModelGroup
														&& targetParticleContent instanceof XSDModelGroup) {
													XSDModelGroup sourceModelGroup = (XSDModelGroup) sourceParticleContent;
													EList<XSDParticle> sourceParticles = sourceModelGroup
															.getContents();
													XSDModelGroup targetModelGroup = (XSDModelGroup) targetParticleContent;
													EList<XSDParticle> targetParticles = targetModelGroup
															.getContents();

													if (sourceParticles.size() == 1
															&& targetParticles
																	.size() == 1) {
														XSDParticle sourceParticle = sourceParticles
																.get(0);
														XSDParticle targetParticle = targetParticles
																.get(0);

														XSDParticleContent sourceModelGroupParticleContent = sourceParticle
																.getContent();
														XSDParticleContent targetModelGroupParticleContent = targetParticle
																.getContent();
														if (sourceModelGroupParticleContent instanceof XSDElementDeclaration
																&& targetModelGroupParticleContent instanceof XSDElementDeclaration
																&& sourceParticle
																		.getMaxOccurs() == -1
																&& targetParticle
																		.getMaxOccurs() == -1) {

															NamespaceImporter namespaceImporter = BindingNamespaceManipulationUtils
																	.createNamespaceImporter(stylesheetBinding);
															BindingElementInfo bindingElemInfo = new BindingElementInfo(
																	namespaceImporter);

															parentBinding
																	.removeAllChildren();

															ElementBinding bw6xElemBinding = new ElementBinding(
																	bindingElemInfo,
																	ExpandedName
																			.makeName(targetElemDecl
																					.getTargetNamespace(),
																					targetElemDecl
																							.getName()));

															parentBinding
																	.addChild(bw6xElemBinding);

															// <xsl:copy-of
															// select="LocationID/ancestor-or-self::*/namespace::node()"/>
															bw6xElemBinding
																	.addChild(new CopyOfBinding(
																			bindingElemInfo,
																			nformula
																					+ "/ancestor-or-self::*/namespace::node()"));

															// <xsl:copy-of
															// select="LocationID/@*"/>
															bw6xElemBinding
																	.addChild(new CopyOfBinding(
																			bindingElemInfo,
																			nformula
																					+ "/@*"));

															// <xsl:copy-of
															// select="LocationID/node()"/>
															bw6xElemBinding
																	.addChild(new CopyOfBinding(
																			bindingElemInfo,
																			nformula
																					+ "/node()"));

														}
													}
												}
											}
										}
									}
								}
							}

						}

					}
				}
			}
		}
	}

	/**
	 * A message input is checked against the element of every part that has one.
	 */
	private void fixUseofPrimitiveTypeValueForSimpleTypelement(
			IBw6MigrationContext context, SmParticleTerm bw5xActivityInput,
			Object activityInput, Binding parentBinding, Binding binding,
			String formula) {
		if (activityInput instanceof XSDElementDeclaration) {
			XSDElementDeclaration activityInputElemDecl = (XSDElementDeclaration) activityInput;
			fixUseofPrimitiveTypeValueForSimpleTypelement(context, binding,
					formula, parentBinding, bw5xActivityInput,
					activityInputElemDecl);

		} else if (activityInput instanceof Message) {
			Message message = (Message) activityInput;
			if (message != null) {
				Map inputMsgParts = message.getParts();
				Set inputMsgPartNames = inputMsgParts.keySet();
				Iterator iter = inputMsgPartNames.iterator();
				while (iter.hasNext()) {
					String partName = (String) iter.next();
					Part inputMsgPart = (Part) inputMsgParts.get(partName);
					if (inputMsgPart != null) {
						XSDElementDeclaration activityInputElemDecl = inputMsgPart
								.getElementDeclaration();
						if (activityInputElemDecl != null) {
							fixUseofPrimitiveTypeValueForSimpleTypelement(
									context, binding, formula, parentBinding,
									bw5xActivityInput, activityInputElemDecl);
						}
					}
				}
			}
		}
	}

	/**
	 * Finds the declaration of the value-of's parent element. When its type is a built-in XML
	 * Schema simple type, the preprocessed formula is written back for integers on base64Binary
	 * and boolean and for string literals on base64Binary, replacing the converted text; formula 1
	 * under a boolean element becomes 1.
	 */
	private void fixUseofPrimitiveTypeValueForSimpleTypelement(
			IBw6MigrationContext context, Binding binding, String formula,
			Binding parentBinding, SmParticleTerm bw5xActivityInput,
			XSDElementDeclaration activityInputElemDecl) {
		ExpandedName parentBindExNm = parentBinding.getName();
		String bw5xNs = bw5xActivityInput.getNamespace();
		XSDElementDeclaration rlemDecl = null;
		// A parent in the 5.x input namespace is resolved in the input schema's target namespace;
		// any other parent takes the namespace of the nearest binding, itself or an ancestor, that
		// has one.
		if (bw5xNs != null && bw5xNs.equals(parentBindExNm.getNamespaceURI())) {

			XSDSchema schema = activityInputElemDecl.getSchema();
			if (schema != null) {
				rlemDecl = activityInputElemDecl.resolveElementDeclaration(
						schema.getTargetNamespace(),
						parentBindExNm.getLocalName());
				if (rlemDecl != null) {
					XSDTypeDefinition typeDef = rlemDecl.getType();
					if (typeDef == null) {
						rlemDecl = XslMappingUtils.findElementDeclaration(
								context, activityInputElemDecl,
								ExpandedName.makeName(
										schema.getTargetNamespace(),
										parentBindExNm.getLocalName()),
								new HashSet());
					}
				}
			}
		} else {
			String namespaceURI = getElementNamespaceURI(parentBinding);
			parentBindExNm = ExpandedName.makeName(namespaceURI,
					parentBindExNm.getLocalName());
			rlemDecl = activityInputElemDecl.resolveElementDeclaration(
					namespaceURI, parentBindExNm.getLocalName());
		}

		if (rlemDecl != null) {
			XSDTypeDefinition typeDef = rlemDecl.getType();
			if (typeDef == null) {
				// Missing AE import locations are filled in before the lookup is retried.
				addAESchemaLocationToImportIfMissing(context,
						activityInputElemDecl);
				XSDElementDeclaration elemDecl = XslMappingUtils
						.findElementDeclaration(context,
								activityInputElemDecl, parentBindExNm,
								new HashSet());
				if (elemDecl != null) {
					typeDef = elemDecl.getType();
				}
			}
			if (typeDef != null) {
				if (typeDef instanceof XSDSimpleTypeDefinition) {
					XSDSimpleTypeDefinition simpleTypeDef = (XSDSimpleTypeDefinition) typeDef;
					if ("http://www.w3.org/2001/XMLSchema"
							.equals(simpleTypeDef.getTargetNamespace())) {
						if ("base64Binary".equals(simpleTypeDef.getName())) {
							try {
								Integer.parseInt(formula);
								binding.setFormula(formula);
							} catch (NumberFormatException e) {
								Expr expr = Parser.parse(formula);
								if (expr instanceof LiteralStringExpr) {
									binding.setFormula(formula);
								}
							}
						} else if ("string".equals(simpleTypeDef.getName())) {
							// string values are left unchanged
						} else if ("boolean".equals(simpleTypeDef.getName())) {
							try {
								Integer.parseInt(formula);
								binding.setFormula(formula);
							} catch (NumberFormatException e) {
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Walks up from the binding until a name with a namespace is found; a binding without a name
	 * ends the walk with null. An unqualified element under ns1:Order gets the namespace of
	 * ns1:Order.
	 */
	private String getElementNamespaceURI(Binding parentBinding) {
		if (parentBinding != null) {
			ExpandedName parentBindExNm = parentBinding.getName();
			if (parentBindExNm != null) {
				String namespaceURI = parentBindExNm.getNamespaceURI();
				if (namespaceURI != null) {
					return namespaceURI;
				}
				namespaceURI = getElementNamespaceURI(parentBinding.getParent());
				if (namespaceURI != null) {
					return namespaceURI;
				}
			}
		}
		return null;
	}

	private void addAESchemaLocationToImportIfMissing(
			IMigrationContext migrationContext, XSDElementDeclaration elemDecl) {
		if (elemDecl != null) {
			XSDSchema schema = elemDecl.getSchema();
			if (schema != null) {
				EList<XSDSchemaContent> schemaContents = schema.getContents();
				for (XSDSchemaContent schemaContent : schemaContents) {
					if (schemaContent instanceof XSDImport) {
						XSDImport imp = (XSDImport) schemaContent;
						String ns = imp.getNamespace();
						String loc = imp.getSchemaLocation();
						// Only imports with a namespace and no location are changed, and only for
						// the two AE namespaces.
						if (ns != null && loc == null) {
							if (ns.equals("http://www.tibco.com/xmlns/ae2xsd/2002/05/ae/700/basic/functionModules")) {
								loc = "Schemas/ae/700/basic/functionModules.xsd";
							} else if (ns.equals("http://www.tibco.com/xmlns/ae2xsd/2002/05/ae/700/basic/structures")) {
								loc = "Schemas/ae/700/basic/structures.xsd";
							}
							if (loc != null) {
								Resource schemaResource = schema.eResource();
								if (schemaResource != null) {
									URI schemaResourceURI = schemaResource.getURI();
									if (schemaResourceURI != null) {
										// The location is built as a file URI under the target
										// project directory, with backslashes turned into slashes,
										// then made relative to the schema's own resource URI.
										URI refSchemaResourceURI = URI.createFileURI(migrationContext.getTargetProjectDir()
														.replace("\\", "/")
														+ "/" + loc);
										URI relURI = refSchemaResourceURI
												.deresolve(schemaResourceURI);
										imp.setSchemaLocation(relURI.toString());
									}
								}
							}
						}
					}
				}
				// Both are refreshed even when no import changed.
				schema.updateElement(true);
				elemDecl.updateElement(true);
			}
		}
	}
    
    /**
     * Adds the variable to variableNames when name and formula are non-empty, then infers a type
     * from the parsed formula's type code and, when it finds one, stores a declaration of that
     * type as the variable's input mapping data.
     */
    private void addXslVariableToActivityContext (IBw6MigrationContext context, StylesheetBinding stylesheetBinding, Object activityInput,  Binding binding) {
		SetVariableBinding setVarBinding = (SetVariableBinding) binding;
		String variableName = setVarBinding.getVariableName();
		String formula = binding.getFormula();
		if (variableName != null && !variableName.equals("") && 
				formula != null && !formula.equals("")) {   //NON-NLS-1
			variableNames.add(variableName);
		}
		formula = replaceXSLTComment(binding, formula);
        Expr expr = Parser.parse(formula);        
        XSDElementDeclaration elemDecl = XSDFactory.eINSTANCE.createXSDElementDeclaration();
        elemDecl.setName(variableName);
        
        if (expr != null) {
            int exprTypeCode = expr.getExprTypeCode();
            // Derive the variable's type from the expression type code
            switch (exprTypeCode) {
                // Code 203 takes the type of the element reached through the pipeline data; 220
                // gives string; 10 to 13, 15, 201 and 221 give double; 20 to 22, 24, 25 and 30
                // give boolean; any other code leaves no type, and nothing is recorded.
                case 203: {
                	String activityOutputName = Bw6MigratorUtils.extractActivityOutputName(context, expr);
        			IProcessMigrationContext processMigrationContext = context.getProcessMigrationContext();
        			Map<String, Map<String, IProcessPipeLineData>> processPipeLineDataMap = processMigrationContext.getProcessPipelineData();

                	Map<String, IProcessPipeLineData>  processPipeLineData = processPipeLineDataMap.get(activityOutputName);
                	if (processPipeLineData != null) {
                		// The inner map is looked up by the variable name, not the output name.
                		IProcessPipeLineData data = processPipeLineData.get(variableName);
                		if (data != null) {
                			EObject pipeLineData = data.getData();
                			if (pipeLineData != null) {
                				XSDElementDeclaration leafElemDecl;
                				
                				NamespaceImporter namespaceImporter = BindingNamespaceManipulationUtils.createNamespaceImporter(binding);
                				String leafElementName = Bw6MigratorUtils.extractActivityOutputName(context, expr);
                				String leafElementNsPrefix = Bw6MigratorUtils.extractLeafElementNsPrefix(context, expr);
                				String leafElementNs = null;
                				if (leafElementNsPrefix != null) {
                					try {
	                					leafElementNs = namespaceImporter.getNamespaceURIForPrefix(leafElementNsPrefix);
		    							XSDSchema schema = null;
		                				// When the pipeline data is a message, the activity input
		                				// is cast to Message and the schema of a part's type
		                				// definition is used, the last such part winning; for an
		                				// element, the activity input's schema is used. Exceptions
		                				// are logged.
		                				if (pipeLineData instanceof Message) {
		                    				Message message = (Message) activityInput;
		                        	        Map parts = message.getParts();
		                        	        Set partNames = parts.keySet();
		                        	        Iterator iter = partNames.iterator();
		                        	        while (iter.hasNext()) {
		                        	            String partName = (String) iter.next();
		                        	            Part part = (Part) parts.get(partName);
		                        				XSDElementDeclaration pElemDecl = part.getElementDeclaration();
		                        				if (pElemDecl == null) {
		                        					XSDTypeDefinition typeDef = part.getTypeDefinition();
		                        					if (typeDef != null) {
		                        						schema = typeDef.getSchema();
		                        					}
		                        				}
		                        	        }
		                				} else if (pipeLineData instanceof XSDElementDeclaration) {
		                					XSDElementDeclaration pElemDecl = (XSDElementDeclaration) activityInput;
		                					schema = pElemDecl.getSchema();
		                				}
		                				if (schema != null) {
		                	        	    leafElemDecl = schema.resolveElementDeclaration(leafElementNs, leafElementName);
		                	        	    if (leafElemDecl != null) {
		                	        	    	XSDTypeDefinition typeDef = leafElemDecl.getType();
		                	        	    	if (typeDef != null) {
		                	        	    		// A copy of the type is set on the new declaration.
		                	        	    		elemDecl.setTypeDefinition(EcoreUtil.copy(typeDef));
		                	        	    	}
		                	        	    }
		                				}
                					} catch (Exception ex) {
                        				context.getLogger().error(ex.getMessage(), ex);
                        			}
                				}
                			}
                		}
                	}
                    
                    break;
                }
                	
                case 220: {
                	elemDecl.setTypeDefinition(MigrationUtils.getXSDSimpleTypeDefinition("string"));    //NON-NLS-1
                	break;
                }
                	
                case 201:
                case 10:
                case 13:
                case 12:
                case 15:
                case 221:
                case 11: {
                	elemDecl.setTypeDefinition(MigrationUtils.getXSDSimpleTypeDefinition("double"));    //NON-NLS-1
                	break;
                }
                	
                case 20:
                case 21:
                case 22:
                case 24:
                case 25:
                case 30: {
                	elemDecl.setTypeDefinition(MigrationUtils.getXSDSimpleTypeDefinition("boolean"));   //NON-NLS-1
                	break;
                }
                
                default: {
                	break;
                }
            }
            
            // ADD the variable to the activity context.
            if (elemDecl.getTypeDefinition() != null) {
    			IBw6xActivityMigrationContext activityMigrationCtx = context.get6xActivityMigrationContext();
    			Map<String, Map<String, IActivityInputMappingData>> activityInputMappingDataMap = activityMigrationCtx.getActivityInputMappingData();
            	IActivityInputMappingData activityInputMappingData = new ActivityInputMappingData();
            	
            	activityInputMappingData.setData(elemDecl);
            	// Each variable gets its own one-entry map keyed by its name, replacing any
            	// earlier entry of that name.
            	Map<String, IActivityInputMappingData> dataMap = new HashMap<String, IActivityInputMappingData>();

            	dataMap.put(variableName, activityInputMappingData);
            	activityInputMappingDataMap.put(variableName, dataMap);
            }
        }
	}
    
    /**
     * Registers the ansbw6 prefix for the 6.x input target namespace, then qualifies the element
     * bindings under every template of the stylesheet.
     */
    private void makeActivityInputQualified(IBw6MigrationContext context, SmParticleTerm bw5InputType, XSDSchema bw6xSchema, StylesheetBinding stylesheetBinding) {
    	String bw6InputTargetNs = bw6xSchema.getTargetNamespace();
    	NamespaceImporter namespaceImporter = BindingNamespaceManipulationUtils.createNamespaceImporter(stylesheetBinding);
    	namespaceImporter.getOrAddPrefixForNamespaceURI(bw6InputTargetNs, "ansbw6"); //NON-NLS-1
    	
		Binding[] bindings = stylesheetBinding.getChildren();
		for (int i = 0; i < bindings.length; i++) {
			if (bindings[i] instanceof TemplateBinding) {
    			TemplateBinding templateBinding = (TemplateBinding) bindings[i];
    			Binding[] childBindings = templateBinding.getChildren();
    			makeActivityInputQualified(context, bw5InputType, bw6xSchema, bw6InputTargetNs, childBindings, new HashSet<ExpandedName>());
			}
		}
    }

    /**
     * The first element binding on each branch is the input root; it is put in the target
     * namespace, and its children are handled against its declaration. Non-element bindings are
     * passed through. With no schema the root is renamed but its children are not visited.
     */
    private void makeActivityInputQualified(IBw6MigrationContext context, SmParticleTerm bw5InputType, XSDSchema bw6xSchema, String bw6InputTargetNs, Binding[] bindings, HashSet<ExpandedName> elementBindingAlreadyQualified) {
		XSDElementDeclaration relemDecl;
    	if (bindings == null || bindings.length <= 0) {
    		return;
    	}

    	for (int i = 0; i < bindings.length; i++) {
    		if (bindings[i] instanceof ElementBinding) {
            	ElementBinding elementBinding = (ElementBinding) bindings[i];
            	ExpandedName qualifiedName = ExpandedName.makeName(bw6InputTargetNs, elementBinding.getName().getLocalName());
            	elementBinding.setLiteralName(ExpandedName.makeName(bw6InputTargetNs, elementBinding.getName().getLocalName()));
            	if (bw6xSchema != null ) {
            		elementBindingAlreadyQualified.add(qualifiedName);
            		
            		// get element declaration here
            		relemDecl = Bw6MigratorUtils.getXSDElementDeclaration(context, bw6xSchema, elementBinding);
            		// Now we know we need only to take the child bindings of the element
            		makeActivityInputQualified(context, relemDecl, bw6xSchema, elementBinding.getChildren(), elementBindingAlreadyQualified, false);
            	}
    		} else {
            	makeActivityInputQualified(context, bw5InputType, bw6xSchema, bw6InputTargetNs, bindings[i].getChildren(), elementBindingAlreadyQualified);
    		}
        }
    }
    
    /**
     * Each element child is looked up under the parent declaration and given its declaration's
     * target namespace when the helper reports it qualified; qualified names already recorded are
     * left as they are.
     */
    private void makeActivityInputQualified(IBw6MigrationContext context, XSDElementDeclaration elemDecl, XSDSchema bw6xSchema, Binding[] bindings, HashSet<ExpandedName> elementBindingAlreadyQualified, boolean isParentRepeating) {
    	if (elemDecl == null) {
    		return;
    	}
    	
    	XSDElementDeclaration relemDecl = null;
    	
    	if (bindings == null || bindings.length <= 0) {
    		return;
    	}
    	
    	for (int i = 0; i < bindings.length; i++) {
    		if (bindings[i] instanceof ElementBinding) {
            	ElementBinding elementBinding = (ElementBinding) bindings[i];
            	// get element declaration here
            	relemDecl = XslMappingUtils.findElementDeclaration(context, elemDecl, elementBinding.getName(), new HashSet(), false, bw6xSchema, true);
            	if (relemDecl != null) {
                    relemDecl = relemDecl.getResolvedElementDeclaration();
                    if (Bw6MigratorUtils.isElementFormDefaultQualified(relemDecl, elementBinding.getName().getLocalName())) {

				    	ExpandedName qualifiedName = ExpandedName.makeName(relemDecl.getTargetNamespace(), elementBinding.getName().getLocalName());
				    	if (!elementBindingAlreadyQualified.contains(qualifiedName)) {
		                    elementBinding.setLiteralName(qualifiedName);
		                    if (relemDecl.getContainer() != null && relemDecl.getContainer() instanceof XSDParticle
		                            && (((XSDParticle) relemDecl.getContainer()).getMaxOccurs() == -1 || 
		                                ((XSDParticle) relemDecl.getContainer()).getMaxOccurs() > 1)) {
		                        isParentRepeating = true;
		                    } else {
		                        // Record it as already qualified only when the parent element is not repeatable
		                        // If the parent element is repeatable, different elements(corresponding to 
		                        // different instance of the array) of the array should be accessed. This accessing 
		                        // of different array elements is possible when the elements of the array is 
		                        // present in the stylesheet.
		                        if (!isParentRepeating) {
		                            elementBindingAlreadyQualified.add(qualifiedName);
		                        }
		                    }
				    	}
                    }
            	}
            }
    		
    		// Children are resolved against relemDecl when it is set, otherwise against the
    		// parent's declaration.
    		if (relemDecl != null) {
    			makeActivityInputQualified(context, relemDecl, bw6xSchema, bindings[i].getChildren(), elementBindingAlreadyQualified, isParentRepeating);
    		} else {
    			makeActivityInputQualified(context, elemDecl, bw6xSchema, bindings[i].getChildren(), elementBindingAlreadyQualified, isParentRepeating);
    		}
        }
    }
    
    /**
     * Names the input template after the mangled activity name plus -Input, reuses its parent
     * stylesheet when it has one or builds a stylesheet holding it with all process namespace
     * declarations, then adds the coercion block and an xsd prefix for XML Schema.
     */
    protected StylesheetBinding buildStylesheetBinding(IBw6MigrationContext context, ProcessReport groupReport, ActivityReport activityReport, Activity activity) {
		StylesheetBinding stylesheetBinding = null;
		ProcessModel processModel = groupReport.getProcessModel();
        ActivityDefinition activityDefinition = activityReport.getActivityDefinition();
        /*
         * Create an XSL just for Input from InputBindings in ActivityDefinition
         */
        if (activityDefinition != null) {
            TemplateBinding inputTemplate = activityDefinition.getInputBinds();
            if (inputTemplate != null) {
                inputTemplate.setTemplateName(OutputBindingRunner.mangleActivityName(activityReport.getName()) + "-" + "Input"); //NON-NLS-1
                Binding parent = inputTemplate.getParent();
                if (parent != null && parent instanceof StylesheetBinding) {
                    stylesheetBinding = (StylesheetBinding) parent;
                } else {
                    stylesheetBinding = new StylesheetBinding(BindingElementInfo.EMPTY_INFO);
                    try {
                        stylesheetBinding.addChild(inputTemplate);
                        NamespaceManipulationUtils.addAllNamespaceDeclarations(BindingNamespaceManipulationUtils.createNamespaceImporter(stylesheetBinding), 
                                processModel.getNamespaceMapper());
                    } catch (Exception ex) {
                        context.getLogger().error(ex.getMessage(), ex);
                    }
                }
                addCoercionInfoToTemplate(context, groupReport, activityReport, stylesheetBinding, activity);
            }
        }       
        NamespaceImporter namespaceImporter = BindingNamespaceManipulationUtils.createNamespaceImporter(stylesheetBinding);
        namespaceImporter.getOrAddPrefixForNamespaceURI("http://www.w3.org/2001/XMLSchema", "xsd"); //NON-NLS-1

        return stylesheetBinding;
	}
    
    protected String addMatchAttributeToTemplateAndCoercionInfo(String xsl, ActivityDefinition activityDefinition) {
    	// Parses the XSLT into a DOM, sets match="/" on every direct child whose node name ends in
    	// template, and moves every comment that is a direct child, such as the coercion markers,
    	// in front of the stylesheet element.
    	Document document = MigrationUtils.stringToDOM(xsl);
    	Element documentElem = document.getDocumentElement();
    	// Comments are collected first and moved afterwards, since the child NodeList is live and
    	// moving nodes during the loop would shift its indexes.
    	List<Comment> comments = new LinkedList<Comment>();
    	
    	NodeList docElemChildNodes = documentElem.getChildNodes();
    	for (int i = 0; i < docElemChildNodes.getLength(); i++) {
    		Node docElemChildNode = docElemChildNodes.item(i);
    		if (docElemChildNode != null) {
    			if (docElemChildNode.getNodeName().endsWith("template")) {
    				((Element) docElemChildNode).setAttribute("match", "/");
    			} else if (docElemChildNode instanceof Comment) {
            		Comment comment = (Comment) docElemChildNode;
            		comments.add(comment);
            	}
    		}
    	}

    	// Move the collected comments in front of the document element
    	for (Comment comment : comments) {
    		document.insertBefore(comment, documentElem);
    	}

    	return MigrationUtils.DOMtoString(document);
    }
    
    /**
     * Builds the coercion comments for this activity and caches them by activity name in the
     * process context, adds the cached coercions of the activities on its path, and inserts the
     * whole list at the front of the stylesheet between the START and END markers.
     */
    private void addCoercionInfoToTemplate(IBw6MigrationContext context, ProcessReport groupReport, ActivityReport activityReport, StylesheetBinding stylesheetBinding, Activity activity) {
        ActivityDefinition activityDefinition = activityReport.getActivityDefinition();
        CoercionSet coercionSet = activityDefinition.getInputCoercions();
    	List<CommentBinding> commentBindings = new ArrayList<CommentBinding>();
        
        // The process end uses the process model's stop coercions instead of the definition's
        // input coercions.
        if (activityDefinition.getName().equals(groupReport.getEndActivityName())) {
            coercionSet = groupReport.getProcessModel().getStopInputCoercions();
        }

        Map<String, BW6CoercionInfo> coercionMap = context.getProcessMigrationContext().getCoercionMap();

        if (coercionSet != null && coercionSet.getCount() > 0) {
            	// Look at the already existing coercions for this activity in coercionMap first.
            	// If these exist take the comments from them and do no more processing, as the
            	// comments were formed already. If they are not present do the processing here
            	// and put the comments in coercionMap.
	    		if (!coercionMap.containsKey(activityReport.getName())) {
	            	addCoercions(context, groupReport, stylesheetBinding, coercionSet, commentBindings);
	            	if (!commentBindings.isEmpty()) {
                		// Only a non-empty result is cached, so an activity whose coercions yield
                		// no comments is worked out again on each call.
                		context.getProcessMigrationContext().addToCoercionMap(activityReport.getName(), new BW6CoercionInfo(coercionSet, commentBindings));
	            	}
	    		} else {
	    			BW6CoercionInfo info = coercionMap.get(activityReport.getName());
	    			// pick the comment info and no processing.
	    			if (info.getCoercionComments() != null && info.getCoercionComments().size() > 0) {
	    				commentBindings.addAll(info.getCoercionComments());
	    			}
	    		}
        }
        
    	// Get the activities in the path of this activity and add the coercion info
    	// already recorded for them in coercionMap
        Set<String> activitiesInPath = ActivityUtils.getActivityInPath(groupReport, activityReport.getName());
        for (String activityName : activitiesInPath) {
        	if (coercionMap.containsKey(activityName)) {
    			BW6CoercionInfo info = coercionMap.get(activityName);
    			if (info != null) {
        			if (info.getCoercionComments() != null && info.getCoercionComments().size() > 0) {
        				commentBindings.addAll(info.getCoercionComments());
        				continue;
        			}
        			
        			//Let us logically assume that we won't find both comment and coercion set in the coercioninfo object.
        			CoercionSet infoCoercionSet = info.getCoercionSet();
        			if (infoCoercionSet != null && infoCoercionSet.getCount() > 0) {
                    	addCoercions(context, groupReport, stylesheetBinding, infoCoercionSet, commentBindings);
        			}
    			}
        	}
        }
        
        // finally add all comments found to the XSLT with START and END boundaries 
        if (commentBindings != null && commentBindings.size() > 0) {
        	// Two comments give the children START, c1, c2, END, followed by the template and any
        	// other existing children.
        	int cnt = 0;
			CommentBinding commentBinding = new CommentBinding("START COERCIONS");
            stylesheetBinding.addChild(cnt++, commentBinding);
        	for (CommentBinding cb : commentBindings) {
				stylesheetBinding.addChild(cnt++, cb);
        	}
			CommentBinding endComment = new CommentBinding("END COERCIONS");
            stylesheetBinding.addChild(cnt, endComment);
        }
    }

	/**
	 * Each coercion with a non-empty path is fixed for output schema changes and converted to 6.x
	 * XPath; a prefix bound to the no-namespace schema location namespace is dropped from the type
	 * or element name.
	 */
	private void addCoercions(IBw6MigrationContext context, ProcessReport groupReport, StylesheetBinding stylesheetBinding, CoercionSet coercionSet, List<CommentBinding> commentBindings) {
		ArrayList coercionList = coercionSet.getCoercionList();
        if (coercionList.size() > 0) {
            Iterator iter = coercionList.iterator();
            while (iter.hasNext()) {
                String comment;
                
                Coercion coercion = (Coercion) iter.next();
                String xpath = coercion.getXPath();
                if (xpath.isEmpty()) {
                    continue;
                }
                NamespaceImporter namespaceImporter = BindingNamespaceManipulationUtils.createNamespaceImporter(stylesheetBinding);
                Expr expr = XslMappingUtils.fixExprForActivityOutputSchemaChange(context, namespaceImporter, stylesheetBinding, Parser.parse(xpath), groupReport);
                IXPathExpressionConverter expressionConverter = new XPathExpressionConverter();
                Expr nexpr = expressionConverter.convert(context, stylesheetBinding, groupReport, expr);
                String typeOrElemName = coercion.getTypeOrElementName();

                // Strip the prefix when it maps to the no-namespace schema location
                int colonIndex = typeOrElemName.indexOf(":");
                if (colonIndex > 0) {
                    String prefix = typeOrElemName.substring(0, colonIndex);

                    // Look in namespace
                    String namespace = null;
                    try {
                        namespace = namespaceImporter.getNamespaceURIForPrefix(prefix);
                    } catch (PrefixToNamespaceResolver.PrefixNotFoundException prefixNotFound) {
                        // Do nothing
                    }
                    if (namespace != null &&
                        namespace.startsWith("http://www.tibco.com/ns/no_namespace_schema_location")) {
                        typeOrElemName = typeOrElemName.substring(colonIndex + 1);
                    }
                }
                // The comment has the form path,kind,name, for example
                // $Start/root/item,element,ns2:Item; an unknown coercion type keeps the kind type.
                comment = nexpr.toExactString() + "," + "type" + "," + typeOrElemName;
                
                // 0 = type, 1 = element, 2 = group
                int coercionType = coercion.getType();
                if (coercionType == 0) {
                    comment = nexpr.toExactString() + "," + "type" + "," + typeOrElemName;
                } else if (coercionType == 1) {
                    comment = nexpr.toExactString() + "," + "element" + "," + typeOrElemName;
                } else if (coercionType == 2) {
                    comment = nexpr.toExactString() + "," + "group" + "," + typeOrElemName;
                }
                CommentBinding coercionComment = new CommentBinding(comment);
                commentBindings.add(coercionComment);
            }
        }
	}

    /**
     * The change info's 5.x and 6.x namespaces are used; when neither is given, the 5.x input
     * type's namespace and the 6.x schema's target namespace are used instead. Nothing is replaced
     * unless both values are known.
     */
    private String updateActivityInputTargetNs(IBw6MigrationContext context, ActivityReport activityReport, IBw5xActivityTypeSignatureChangeInfo signatureChangeInfo, XSDSchema bw6xSchema, String xslt) {
        SmParticleTerm bw5InputType = activityReport.getActivityInputType();
        String bw5ActivityInputTargetNs = null;
        String bw6ActivityInputTargetNs = null;
        if (signatureChangeInfo != null) {
            ISchemaChangeInfo inputSchemaChangeInfo = signatureChangeInfo.getInputSchemaChangeInfo();
            if (inputSchemaChangeInfo != null) {
                ISchemaTargetNamespaceChange targetNamespaceChangeInfo = inputSchemaChangeInfo.getTargetNamespaceChangeInfo();
                if (targetNamespaceChangeInfo != null) {
                    bw5ActivityInputTargetNs = targetNamespaceChangeInfo.getBw5xTargetNamespace();
                    bw6ActivityInputTargetNs = targetNamespaceChangeInfo.getBw6xTargetNamespace();
                }
            }
        }
        if (((bw5ActivityInputTargetNs == null) & (bw6ActivityInputTargetNs == null))) {
            if (bw5InputType != null) {
                bw5ActivityInputTargetNs = bw5InputType.getNamespace();
            }
            if (bw6xSchema != null) {
                bw6ActivityInputTargetNs = bw6xSchema.getTargetNamespace();
            }
        }
        if (((bw5ActivityInputTargetNs != null) & (bw6ActivityInputTargetNs != null))) {
            // Every quoted occurrence of the 5.x namespace becomes the 6.x one, attribute values
            // of any kind included; replaceAll reads the quoted 5.x value as a regular expression.
            xslt = xslt.replaceAll(new StringBuilder("\"").append(bw5ActivityInputTargetNs).append("\"").toString(), new StringBuilder("\"").append(bw6ActivityInputTargetNs).append("\"").toString());
        }
        return xslt;
    }

    private String updateActivityOutputTargetNs(IBw6MigrationContext context, String xslt) {
        // Applies every target-namespace change recorded in the context to the quoted values in
        // the XSLT, in the set's iteration order.
        Set<ISchemaChangeInfo> tnsChanges = context.getTargetNamespaceChanges();
        String bw5ActivityInputTargetNs = null;
        String bw6ActivityInputTargetNs = null;
        if (tnsChanges != null) {
            for (ISchemaChangeInfo tnsChange : tnsChanges) {
                ISchemaTargetNamespaceChange targetNamespaceChangeInfo = tnsChange.getTargetNamespaceChangeInfo();
                if (targetNamespaceChangeInfo != null) {
                    bw5ActivityInputTargetNs = targetNamespaceChangeInfo.getBw5xTargetNamespace();
                    bw6ActivityInputTargetNs = targetNamespaceChangeInfo.getBw6xTargetNamespace();
                }
                if (((bw5ActivityInputTargetNs != null) & (bw6ActivityInputTargetNs != null))) {
                    xslt = xslt.replaceAll(new StringBuilder("\"").append(bw5ActivityInputTargetNs).append("\"").toString(), new StringBuilder("\"").append(bw6ActivityInputTargetNs).append("\"").toString());
                }
            }
        }
        return xslt;
    }

    /**
     * Acts only when the invoked operation has an input; its message becomes the wrapper of the
     * bindings.
     */
    private void convertSOAPSendReceiveActivityInputMappings(IMigrationContext migrationContext, TemplateBinding templateBinding, ActivityReport activityReport, Invoke invoke) {
        Operation operation = invoke.getOperation();
        if (operation != null) {
            Input input = operation.getInput();
            if (input != null) {
                Message message = input.getMessage();
                convertSoapActivityInputMappings(migrationContext, templateBinding, message, activityReport, operation);
            }
        }
    }

    /**
     * Acts only when the reply's operation has an output; its message becomes the wrapper of the
     * bindings.
     */
    private void convertSOAPSendReplyActivityInputMappings(IMigrationContext migrationContext, TemplateBinding templateBinding, ActivityReport activityReport, Reply reply) {
        Operation operation = reply.getOperation();
        if (operation != null) {
            Output output = operation.getOutput();
            if (output != null) {
                Message message = output.getMessage();
                convertSoapActivityInputMappings(migrationContext, templateBinding, message, activityReport, operation);
            }
        }
    }

    /**
     * For each top-level binding, faultcode and faultstring are removed and faultstring's content
     * goes under a new message element in faultstring's namespace. For [faultcode, faultstring,
     * detail]: removing index 0 leaves [faultstring, detail], the second removal at that index
     * drops faultstring, and message is inserted at index 0, giving [message, detail]. This holds
     * when faultstring directly follows faultcode.
     */
    private void convertSOAPSendFaultActivityInputMappings(TemplateBinding templateBinding, Reply reply) {
        NamespaceImporter namespaceImporter = BindingNamespaceManipulationUtils.createNamespaceImporter(templateBinding);
        BindingElementInfo bindingElemInfo = new BindingElementInfo(namespaceImporter);
        Binding[] bindings = templateBinding.getChildren();
        for (Binding binding : bindings) {
            int faultCodeIndex = 0;
            Binding[] cbindings = binding.getChildren();
            for (Binding cbinding : cbindings) {
                ExpandedName cbindingName = cbinding.getName();
                if (((cbindingName != null) && cbindingName.getLocalName().equals("faultcode"))) {
                    break;
                }
                faultCodeIndex++;
            }
            binding.removeChild(faultCodeIndex);
            int faultStringIndex = 0;
            for (Binding cbinding : cbindings) {
                ExpandedName cbindingName = cbinding.getName();
                if (((cbindingName != null) && cbindingName.getLocalName().equals("faultstring"))) {
                    break;
                }
                faultStringIndex++;
            }
            binding.removeChild(faultCodeIndex);
            // The faultstring content is moved under a new "message" element.
            Binding faultStringBinding = cbindings[faultStringIndex];
            Binding[] cmsgCodeBindings = faultStringBinding.getChildren();
            faultStringBinding.removeAllChildren();
            ExpandedName msgExName = ExpandedName.makeName(faultStringBinding.getName().getNamespaceURI(), "message");
            ElementBinding msgElemBinding = new ElementBinding(bindingElemInfo, msgExName);
            msgElemBinding.setLiteralName(msgExName);
            for (Binding cmsgCodeBinding : cmsgCodeBindings) {
                msgElemBinding.addChild(cmsgCodeBinding);
            }
            binding.addChild(faultCodeIndex, msgElemBinding);
        }
    }

    /**
     * True only for a template with exactly one child that is an element named empty with no
     * namespace.
     */
    private Boolean hasEmptyTemplateBinding(TemplateBinding templateBinding) {
        Binding[] bindings = templateBinding.getChildren();
        if ((bindings != null) && (bindings.length == 1)) {
            for (Binding binding : bindings) {
                if (binding instanceof ElementBinding) {
                    ElementBinding elementBinding = (ElementBinding) binding;
                    ExpandedName exName = elementBinding.getName();
                    if (((exName != null) && exName.getNamespaceURI() == null) && exName.getLocalName().equals("empty")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * A template already holding a single Output-Msg root is left as is; otherwise the bindings
     * are wrapped by the reply operation's output message.
     */
    private void convertEndActivityInputMappings(IBw6MigrationContext context, TemplateBinding templateBinding, Reply reply) {
        String iMsgNm = "Output-Msg";
        if (templateBinding.getChildCount() == 1) {
            Binding outputMsgBinding = templateBinding.getChild(0);
            ExpandedName outputMsgBindExNm = outputMsgBinding.getName();
            if (outputMsgBindExNm.getLocalName().equals(iMsgNm)) {
                return;
            }
        }
        String iMsgPartNm = "Output-Msg-Part";
        Operation operation = reply.getOperation();
        if (operation != null) {
            Output output = operation.getOutput();
            if (output != null) {
                Message message = output.getMessage();
                convertWsdlMessageBasedActivityInputMappings(context, templateBinding, iMsgNm, iMsgPartNm, message);
            }
        }
    }

    /**
     * The template's first child decides the shape. For a choose, each when or otherwise branch's
     * first child is replaced by an element named after the fault variable's element that holds
     * that child's children; otherwise the first child's children move under one such element,
     * which becomes the template's only child. messageCode elements inside are renamed msgCode.
     */
    private void convertThrowActivityDefaultFaultSchemaInputMappings(IBw6MigrationContext context, TemplateBinding templateBinding, Throw thrw, BindingElementInfo bindingElemInfo, XSDElementDeclaration varElem) {
        if (templateBinding.getChildCount() > 0) {
            Binding templateChild = templateBinding.getChildren()[0];
            if (templateChild instanceof ChooseBinding) {
                Binding[] chooseChilds = templateChild.getChildren();
                templateChild.removeAllChildren();
                for (Binding chooseChild : chooseChilds) {
                    if (((chooseChild instanceof WhenBinding) || (chooseChild instanceof OtherwiseBinding))) {
                        Binding activityInputBinding = chooseChild.getChildren()[0];
                        Binding[] dataBindings = activityInputBinding.getChildren();
                        activityInputBinding.removeAllChildren();
                        ExpandedName msgExName = ExpandedName.makeName(varElem.getTargetNamespace(), varElem.getName());
                        ElementBinding faultElementBinding = new ElementBinding(bindingElemInfo, msgExName);
                        faultElementBinding.setLiteralName(msgExName);
                        chooseChild.removeAllChildren();
                        chooseChild.addChild(faultElementBinding);
                        for (Binding dataBinding : dataBindings) {
                            renameMessageCodeElement(dataBinding);
                            faultElementBinding.addChild(dataBinding);
                        }
                    }
                    templateChild.addChild(chooseChild);
                }
                templateBinding.removeAllChildren();
                templateBinding.addChild(templateChild);
                return;
            }
            ExpandedName msgExName = ExpandedName.makeName(varElem.getTargetNamespace(), varElem.getName());
            ElementBinding faultElementBinding = new ElementBinding(bindingElemInfo, msgExName);
            faultElementBinding.setLiteralName(msgExName);
            Binding[] dataBindings = templateChild.getChildren();
            templateChild.removeAllChildren();
            for (Binding dataBinding : dataBindings) {
                renameMessageCodeElement(dataBinding);
                faultElementBinding.addChild(dataBinding);
            }
            templateBinding.removeAllChildren();
            templateBinding.addChild(faultElementBinding);
        }
    }

    /**
     * Builds one element named after the fault variable's element. Within each top-level binding,
     * a data child's content is moved: for a non-WSDL fault its element children are rebuilt into
     * the new element; for a WSDL-based fault the message part's content, or the message itself,
     * becomes the template content and the method returns. Other children are detached and
     * dropped.
     */
    private void convertThrowActivitySchemaFaultInputMappings(IBw6MigrationContext context, TemplateBinding templateBinding, Throw thrw, BindingElementInfo bindingElemInfo, XSDElementDeclaration varElem) {
        ExpandedName msgExName = ExpandedName.makeName(varElem.getTargetNamespace(), varElem.getName());
        ElementBinding nerrorSchemaBinding = new ElementBinding(bindingElemInfo, msgExName);
        nerrorSchemaBinding.setLiteralName(msgExName);
        Binding[] bindings = templateBinding.getChildren();
        templateBinding.removeAllChildren();
        for (Binding binding : bindings) {
            Binding[] dataBindings = binding.getChildren();
            binding.removeAllChildren();
            for (Binding dataBinding : dataBindings) {
                ExpandedName dataBindNm = dataBinding.getName();
                if ((dataBindNm != null) && "data".equals(dataBindNm.getLocalName())) {
                    GenerateErrorActivity errorActivity = (GenerateErrorActivity) context.get6xActivityMigrationContext().get5xActivityReport().getActivity();
                    XiNode configParams = errorActivity.getConfigParms();
                    String faultName = XiChild.getString(configParams, ExpandedName.makeName("faultName"));
                    if (!Bw6ProcessBuilderUtils.isSubProcessInterfaceWsdlBased(context.get5xProcessReport(), "Fault", faultName)) {
                        Binding[] cDataBindings = dataBinding.getChildren();
                        dataBinding.removeAllChildren();
                        for (Binding cDataBinding : cDataBindings) {
                            // A non-element child of data ends the conversion: it becomes the
                            // template's only child, and the new element is not added.
                            if (!(cDataBinding instanceof ElementBinding)) {
                                templateBinding.addChild(cDataBinding);
                                return;
                            }
                            Binding[] dataMsgBindings = cDataBinding.getChildren();
                            cDataBinding.removeAllChildren();
                            convertFaultInDepth(context, nerrorSchemaBinding, dataMsgBindings, varElem, bindingElemInfo, varElem.getSchema());
                        }
                        continue;
                    }
                    Binding messageBinding = dataBinding.getChildren()[0];
                    if (messageBinding.getChildCount() > 0) {
                        Binding messagePartBinding = messageBinding.getChildren()[0];
                        Binding[] messagePartChildrens = messagePartBinding.getChildren();
                        templateBinding.removeAllChildren();
                        dataBinding.removeAllChildren();
                        messageBinding.removeAllChildren();
                        messagePartBinding.removeAllChildren();
                        for (Binding b : messagePartChildrens) {
                            try {
                                templateBinding.addChild(b);
                            } catch (Exception e) {
                            }
                        }
                        return;
                    }
                    templateBinding.removeAllChildren();
                    dataBinding.removeAllChildren();
                    templateBinding.addChild(messageBinding);
                    return;
                }
            }
        }
        templateBinding.addChild(nerrorSchemaBinding);
    }

    /**
     * Choice variant: each when or otherwise branch gets its own fault element built from its data
     * child as in the single-root conversion; a template without a leading choose falls back to
     * that conversion.
     */
    private void convertThrowActivitySchemaFaultChoiceInputMappings(IBw6MigrationContext context, TemplateBinding templateBinding, Throw thrw, BindingElementInfo bindingElemInfo, XSDElementDeclaration varElem) {
        TemplateBinding binding = (TemplateBinding) templateBinding.cloneDeep();
        if (templateBinding.getChildCount() > 0) {
            Binding templateChild = templateBinding.getChildren()[0];
            if (templateChild instanceof ChooseBinding) {
                Binding[] chooseChilds = templateChild.getChildren();
                templateChild.removeAllChildren();
                for (Binding chooseChild : chooseChilds) {
                    if (((chooseChild instanceof WhenBinding) || (chooseChild instanceof OtherwiseBinding))) {
                        Binding activityInputBinding = chooseChild.getChildren()[0];
                        Binding[] dataBindings = activityInputBinding.getChildren();
                        activityInputBinding.removeAllChildren();
                        ExpandedName msgExName = ExpandedName.makeName(varElem.getTargetNamespace(), varElem.getName());
                        chooseChild.removeAllChildren();
                        ElementBinding nerrorSchemaBinding = new ElementBinding(bindingElemInfo, msgExName);
                        nerrorSchemaBinding.setLiteralName(msgExName);
                        chooseChild.addChild(nerrorSchemaBinding);
                        for (Binding dataBinding : dataBindings) {
                            ExpandedName dataBindNm = dataBinding.getName();
                            if ((dataBindNm != null) && "data".equals(dataBindNm.getLocalName())) {
                                GenerateErrorActivity errorActivity = (GenerateErrorActivity) context.get6xActivityMigrationContext().get5xActivityReport().getActivity();
                                XiNode configParams = errorActivity.getConfigParms();
                                String faultName = XiChild.getString(configParams, ExpandedName.makeName("faultName"));
                                if (!Bw6ProcessBuilderUtils.isSubProcessInterfaceWsdlBased(context.get5xProcessReport(), "Fault", faultName)) {
                                    Binding[] cDataBindings = dataBinding.getChildren();
                                    dataBinding.removeAllChildren();
                                    for (Binding cDataBinding : cDataBindings) {
                                        if (!(cDataBinding instanceof ElementBinding)) {
                                            templateBinding.addChild(cDataBinding);
                                            return;
                                        }
                                        Binding[] dataMsgBindings = cDataBinding.getChildren();
                                        cDataBinding.removeAllChildren();
                                        convertFaultInDepth(context, nerrorSchemaBinding, dataMsgBindings, varElem, bindingElemInfo, varElem.getSchema());
                                    }
                                    continue;
                                }
                                Binding messageBinding = dataBinding.getChildren()[0];
                                if (messageBinding.getChildCount() > 0) {
                                    Binding messagePartBinding = messageBinding.getChildren()[0];
                                    Binding[] messagePartChildrens = messagePartBinding.getChildren();
                                    templateBinding.removeAllChildren();
                                    dataBinding.removeAllChildren();
                                    messageBinding.removeAllChildren();
                                    messagePartBinding.removeAllChildren();
                                    for (Binding b : messagePartChildrens) {
                                        try {
                                            templateBinding.addChild(b);
                                        } catch (Exception e) {
                                        }
                                    }
                                    return;
                                }
                                templateBinding.removeAllChildren();
                                dataBinding.removeAllChildren();
                                templateBinding.addChild(messageBinding);
                                return;
                            }
                        }
                    }
                    templateChild.addChild(chooseChild);
                }
                templateBinding.removeAllChildren();
                templateBinding.addChild(templateChild);
                return;
            }
            convertThrowActivitySchemaFaultInputMappings(context, templateBinding, thrw, bindingElemInfo, varElem);
        }
    }
	/**
	 * A fault variable with an XSD element goes to the default-fault or schema-fault conversion by
	 * fault name. Without an element, a data element with exactly one child is unwrapped: that
	 * child is rebuilt with the same name and becomes the template's only root.
	 */
	private void convertThrowActivityInputMappings(IBw6MigrationContext context, TemplateBinding templateBinding, Throw thrw) {
		context.get5xProcessReport();
		NamespaceImporter namespaceImporter = BindingNamespaceManipulationUtils.createNamespaceImporter(templateBinding);
		BindingElementInfo bindingElemInfo = new BindingElementInfo(namespaceImporter);
		
		Variable variable = thrw.getFaultVariable();
		
		if (variable != null) {
			XSDElementDeclaration varElem = variable.getXSDElement();
			
			if (varElem != null) {
				if (isDefaultFault(thrw.getFaultName()) == true) {
					convertThrowActivityDefaultFaultSchemaInputMappings(context, templateBinding, thrw, bindingElemInfo, varElem);
				}
				else {
					convertThrowActivitySchemaFaultChoiceInputMappings(context, templateBinding, thrw, bindingElemInfo, varElem);
				}
			}
			else {
				// getElementBinding searches the whole template depth first for the first element
				// named data.
				Binding dataBinding = getElementBinding(templateBinding, "data");
				
				if (dataBinding != null && dataBinding.getChildCount() == 1) { 
					// Use child as binding data element
					Binding dataElemBinding = dataBinding.getChild(0);
					ExpandedName dataElemExName = ExpandedName.makeName(dataElemBinding.getName().getNamespaceURI(), dataElemBinding.getName().getLocalName());
					ElementBinding errorElemBinding = new ElementBinding(bindingElemInfo, dataElemExName);
					errorElemBinding.setLiteralName(dataElemExName);
					Binding errorSchemaBindings[] = dataElemBinding.getChildren();
					
					templateBinding.removeAllChildren();
					
					dataElemBinding.removeAllChildren();
					
					for (Binding errorSchemaBinding : errorSchemaBindings) {
						errorElemBinding.addChild(errorSchemaBinding);
					}
					
					templateBinding.addChild(errorElemBinding);
				}
			}
		}
	}

	/**
	 * Re-creates bindings under errorElemBinding. if and choose bindings are moved and their
	 * children re-created beneath them; elements are renamed from the declaration found under the
	 * fault element in containingSchema; value-of and copy-of become new bindings with
	 * comment-stripped formulas; attributes are moved with their children re-created. Other
	 * binding kinds are not carried over.
	 */
	private void convertFaultInDepth(IBw6MigrationContext context, Binding errorElemBinding, Binding[] dataMsgBindings, XSDElementDeclaration varElem, BindingElementInfo bindingElemInfo, XSDSchema containingSchema) {
		for (Binding dataMsgBinding : dataMsgBindings) {
			if(dataMsgBinding instanceof IfBinding) {
				Binding[] ifDataMsgBindingChildren = dataMsgBinding.getChildren();
				Binding grandParentBinding = dataMsgBinding.getParent();
				if(grandParentBinding!=null) {
					Binding parentBindings[] = grandParentBinding.getChildren();
					for (int i = 0; i < parentBindings.length; i++) {
		                // The if-binding is removed from its parent by matching hash codes before
		                // it is re-parented.
		                if (parentBindings[i].hashCode() == dataMsgBinding.hashCode()) {
		                	grandParentBinding.removeChild(i);
		                }
					}
				}
				dataMsgBinding.removeAllChildren();
				errorElemBinding.addChild(dataMsgBinding);
				convertFaultInDepth(context, dataMsgBinding, ifDataMsgBindingChildren, varElem, bindingElemInfo, containingSchema);
			}
			if((dataMsgBinding instanceof ChooseBinding)||(dataMsgBinding instanceof WhenBinding)||(dataMsgBinding instanceof OtherwiseBinding)) {
				Binding chooseDataMsgBindingChildren[]= dataMsgBinding.getChildren();
				dataMsgBinding.removeAllChildren();
				errorElemBinding.addChild(dataMsgBinding);
				convertFaultInDepth(context, dataMsgBinding, chooseDataMsgBindingChildren, varElem, bindingElemInfo, containingSchema);
			}
			if (dataMsgBinding instanceof ElementBinding) {
				XSDElementDeclaration elemDecl = null;
			
				elemDecl = XslMappingUtils.findElementDeclaration(context, varElem, ExpandedName.makeName(dataMsgBinding.getName().namespaceURI, dataMsgBinding.getName().getLocalName()), new HashSet(), true, containingSchema, false);
				
				ExpandedName dataElemExName = null;
				
				// A declaration without a target namespace gives an unqualified element name.
				if (elemDecl.getTargetNamespace() == null) {
					dataElemExName = ExpandedName.makeName(elemDecl.getName());
				}
				else {
					dataElemExName = ExpandedName.makeName(elemDecl.getTargetNamespace(), elemDecl.getName());
				}
				
				ElementBinding dataElemBinding = new ElementBinding(bindingElemInfo, dataElemExName);
				dataElemBinding.setLiteralName(dataElemExName);
				errorElemBinding.addChild(dataElemBinding);
				
				if (dataMsgBinding.getChildCount() > 0) {
					Binding elementDataMsgBindingChildren[] = dataMsgBinding.getChildren();
					dataMsgBinding.removeAllChildren();
					convertFaultInDepth(context, dataElemBinding, elementDataMsgBindingChildren, varElem, bindingElemInfo, containingSchema);
				}
			}
			else {
				if (dataMsgBinding instanceof ValueOfBinding ) {
					ValueOfBinding valueb = new ValueOfBinding(BindingElementInfo.EMPTY_INFO);
					String formula = dataMsgBinding.getFormula();
					if (formula!=null && !formula.isEmpty()) {
						formula = replaceXSLTComment(dataMsgBinding, formula);
					}
					valueb.setFormula(formula);
					errorElemBinding.addChild(valueb);
				}
				if (dataMsgBinding instanceof CopyOfBinding ) {
					// The select text given here is replaced at once by the stripped formula.
					CopyOfBinding copyb = new CopyOfBinding(BindingElementInfo.EMPTY_INFO, "copy");
					String formula = dataMsgBinding.getFormula();
					if (formula!=null && !formula.isEmpty()) {
						formula = replaceXSLTComment(dataMsgBinding, formula);
					}
					copyb.setFormula(formula);
					errorElemBinding.addChild(copyb);
				}
				if (dataMsgBinding instanceof AttributeBinding) {
					Binding children[] = dataMsgBinding.getChildren();
					dataMsgBinding.removeAllChildren();
					errorElemBinding.addChild(dataMsgBinding);

					convertFaultInDepth(context, dataMsgBinding, children, varElem, bindingElemInfo, containingSchema);
				}
			}
		}
	}

	/**
	 * True only for the local name DefaultFault in the 6.x basic Exceptions namespace.
	 */
	private boolean isDefaultFault(QName name) {
		if (name.getLocalPart().equals("DefaultFault") && name.getNamespaceURI().equals("http://schemas.tibco.com/bw/plugins/basic/6.0/Exceptions")) {
			return true;
		}

		return false;
	}
	
	/**
	 * Depth first, the first messageCode element on each branch gets the literal name msgCode in
	 * its own namespace, and its children are not searched.
	 */
	private void renameMessageCodeElement(Binding messageCode) {
		ExpandedName messageCodeExName = messageCode.getName();
		
		if (messageCodeExName == null || !"messageCode".equals(messageCodeExName.getLocalName())) {
			Binding[] bindings = messageCode.getChildren();
			
			for (Binding binding : bindings) {
				renameMessageCodeElement(binding);
			}
		}
		else {
			if (messageCode instanceof ElementBinding) {
				ElementBinding elemBinding = (ElementBinding) messageCode;
				
				elemBinding.setLiteralName(ExpandedName.makeName(messageCodeExName.getNamespaceURI(), "msgCode"));
			}
		}
	}
	
	/**
	 * Wraps the first template child's children in an element named by the WSDL message, one per
	 * part. A part takes the child named like the part or like its element, or a child found by
	 * searching descendants for the part name, and otherwise the next child by position. Part body
	 * with element Order and a binding Order yields body/Order under the message element.
	 */
	private void convertSoapActivityInputMappings(IMigrationContext migrationContext, TemplateBinding templateBinding, Message message, 
				ActivityReport activityReport, 
				Operation operation) {
		NamespaceImporter namespaceImporter = BindingNamespaceManipulationUtils.createNamespaceImporter(templateBinding);
		BindingElementInfo bindingElemInfo = new BindingElementInfo(namespaceImporter);
		
		QName msgQNm = message.getQName();
		ExpandedName msgExNm = ExpandedName.makeName(msgQNm.getNamespaceURI(), msgQNm.getLocalPart());
		ElementBinding msgElemBinding = new ElementBinding(bindingElemInfo, msgExNm);
		
		msgElemBinding.setLiteralName(msgExNm);

		Binding templateChildBindings[] = templateBinding.getChildren();
		
		// The template is emptied first, so without children it ends with just an empty message
		// element.
		templateBinding.removeAllChildren();
		
		int bindingIndex = 0;
		
		// Hopefully the first template binding is the one that we need to use
		if (templateChildBindings != null && templateChildBindings.length > 0) {
			Binding msgPartBindings[] = templateChildBindings[0].getChildren();
			
			// Prune the original child bindings
			templateChildBindings[0].removeAllChildren();
			
			EList msgParts = message.getEParts();
			Iterator kiter = msgParts.iterator();
			
			while (kiter.hasNext()) {
				Part part = (Part) kiter.next();
				XSDElementDeclaration elemDecl = part.getElementDeclaration();
				ExpandedName partExNm = ExpandedName.makeName(part.getName());
				Binding msgPartBinding = null;
				boolean findMsgPartBinding = true;
					
				for (Binding candidateBinding : msgPartBindings) {
					ExpandedName candidateExNm = candidateBinding.getName();
					String candidateName = candidateExNm.getLocalName();
					
					if (candidateName != null && candidateName.equals(part.getName())) {
						// We have a match on the message part name
						msgPartBinding = candidateBinding;
						findMsgPartBinding = false;
						break;
					}
					else {
						String elemDeclName = null;
						
						if (elemDecl != null && (elemDeclName = elemDecl.getName()) != null && elemDeclName.equals(candidateName) ) {
							// We have a match on the message part element declaration name
							msgPartBinding = candidateBinding;
							findMsgPartBinding = false;
							break;
						}
					}
					
					if (findMsgPartBinding) {
						msgPartBinding = findMessagePartBinding(part.getName(), candidateBinding);
						
						if (msgPartBinding != null) {
							msgPartBinding = candidateBinding;
						}
					}
				}
				
				if (msgPartBinding == null && msgPartBindings.length > bindingIndex) {
					// Just use the next avaliable binding
					msgPartBinding = msgPartBindings[bindingIndex++];
				}
				
				if (msgPartBinding != null) {
					ExpandedName msgPartExNm = msgPartBinding.getName();
					String msgPartNm = msgPartExNm.getLocalName();
					
					// A binding named like the part is added directly unless the part's element
					// has the same name, in which case it is also wrapped in a part element; a
					// binding with any other name is always wrapped.
					if (msgPartNm != null && msgPartNm.equals(part.getName())) {
						
						if (elemDecl != null && msgPartNm.equals(elemDecl.getName())) {
							 addWsdlMsgPartBinding(bindingElemInfo, msgElemBinding, partExNm, msgPartBinding); 						
						}
						else {
							 msgElemBinding.addChild(msgPartBinding);
						}
					}
					else {
						addWsdlMsgPartBinding(bindingElemInfo, msgElemBinding, partExNm, msgPartBinding);
					}
				}
			}
		}
		
		templateBinding.addChild(msgElemBinding);
	}

	/**
	 * The part element is unqualified and named after the part.
	 */
	private void addWsdlMsgPartBinding(BindingElementInfo bindingElemInfo, ElementBinding msgElemBinding, ExpandedName partExNm, Binding msgPartBinding) {
		ElementBinding msgPartElemBinding = new ElementBinding(bindingElemInfo, partExNm);

		msgPartElemBinding.setLiteralName(partExNm);
		
		msgElemBinding.addChild(msgPartElemBinding);
		
		msgPartElemBinding.addChild(msgPartBinding);
	}

	/**
	 * Pre-order search of the descendants for the first binding whose local name equals the part
	 * name.
	 */
	private Binding findMessagePartBinding(String partName, Binding binding) {
		Binding childBindings[] = binding.getChildren();
		
		for (Binding childBinding : childBindings) {
			ExpandedName mgPartExNm = childBinding.getName();
			
			if (mgPartExNm.getLocalName().equals(partName)) {
				return childBinding;
			}
			
			Binding msgPartBinding = findMessagePartBinding(partName, childBinding);
			
			if (msgPartBinding != null) {
				return msgPartBinding;
			}
		}
		
		return null;
	}

	/**
	 * Only a message named messageToFix with one part named messagePartToFix is rewritten; each
	 * top-level binding is rebuilt under the message and part elements by fixBogusRootBinding
	 * using the part's element QName.
	 */
	private void convertWsdlMessageBasedActivityInputMappings(IBw6MigrationContext context, TemplateBinding templateBinding, String messageToFix, String messagePartToFix, Message message) {
		NamespaceImporter namespaceImporter = BindingNamespaceManipulationUtils.createNamespaceImporter(templateBinding);
		BindingElementInfo bindingElemInfo = new BindingElementInfo(namespaceImporter);
		
		QName msgQNm = message.getQName();
		String msgNm = msgQNm.getLocalPart();
		Map msgParts = message.getParts();
		
		if (msgNm != null && msgNm.equals(messageToFix)) {
			ExpandedName msgExName = ExpandedName.makeName(msgQNm.getNamespaceURI(), messageToFix);
			ElementBinding msgElemBinding = new ElementBinding(bindingElemInfo, msgExName);
			
			msgElemBinding.setLiteralName(msgExName);
			
			if (msgParts.size() == 1) {
				Set keys = msgParts.keySet();
				Iterator kiter = keys.iterator();
			
				if (kiter.hasNext()) {
					Part part = (Part) msgParts.get(kiter.next());
					
					if (part.getName().equals(messagePartToFix)) {
						ExpandedName msgPartExName = ExpandedName.makeName(messagePartToFix);
						ElementBinding msgPartElemBinding = new ElementBinding(bindingElemInfo, msgPartExName);
						
						msgPartElemBinding.setLiteralName(msgPartExName);
						
						msgElemBinding.addChild(msgPartElemBinding);
						
						Binding bindings[] = templateBinding.getChildren();
						
						templateBinding.removeAllChildren();

						for (int i = 0; i < bindings.length; i++) {
							keys = msgParts.keySet();
							kiter = keys.iterator();
							
							while (kiter.hasNext()) {
								String partName = (String) kiter.next();
								Part msgPart = (Part) msgParts.get(partName);
								
								QName elemQName = msgPart.getElementName();
								
								if (elemQName != null) {
									fixBogusRootBinding(bindingElemInfo, msgPartElemBinding, bindings[i], elemQName);
								}
							}
						}
					}
				}
			}
			
			templateBinding.addChild(msgElemBinding);
		}
	}

	/**
	 * Element bindings are renamed into the part element's namespace with their local names kept;
	 * data-format Rows parts qualify a descendant root element instead, and bogusroot parts get a
	 * bogusroot wrapper. Non-element bindings are re-added with their children processed beneath
	 * them.
	 */
	private void fixBogusRootBinding(BindingElementInfo bindingElemInfo, Binding parentBinding, Binding binding, QName elemQName) {
		ExpandedName bindingExName = binding.getName();
				
		if (binding instanceof ElementBinding) {
			ExpandedName partElem = ExpandedName.makeName(elemQName.getNamespaceURI(), bindingExName.getLocalName());
			ElementBinding partElemBinding = new ElementBinding(bindingElemInfo, partElem);
			partElemBinding.setLiteralName(partElem);
			
			Binding childBindings[] = binding.getChildren();
			
			binding.removeAllChildren();
			
			for (Binding childBinding : childBindings) {
				partElemBinding.addChild(childBinding);
			}

			String elemName = elemQName.getLocalPart();
			String elemNs = elemQName.getNamespaceURI();

			// Handle DF binding differently - qualify the root element instead of wrapping it
			if (elemNs != null && (elemNs.startsWith("http://ns.tibco.com/bw/palette/dataformat")) && 
						elemName != null && elemName.equals("Rows")) {
				ElementBinding elementBinding = getElementBinding(partElemBinding, "root");
				
				if (elementBinding != null) {
					elementBinding.setLiteralName(ExpandedName.makeName(elemNs, "root"));
				}
				
				parentBinding.addChild(partElemBinding);
			}
			else if (elemName != null && elemName.equals("bogusroot")) {
				ExpandedName bogusRootExName = ExpandedName.makeName(elemNs, elemQName.getLocalPart());
				ElementBinding bogusRootElemBinding = new ElementBinding(bindingElemInfo, bogusRootExName);
				bogusRootElemBinding.setLiteralName(bogusRootExName);
				bogusRootElemBinding.addChild(partElemBinding);
				parentBinding.addChild(bogusRootElemBinding);
			}
			else {
				parentBinding.addChild(partElemBinding);
			}
		}
		else {
			Binding cbindings[] = binding.getChildren();
			
			binding.removeAllChildren();

			parentBinding.addChild(binding);

			for (Binding cbinding : cbindings) {
				fixBogusRootBinding(bindingElemInfo, binding, cbinding, elemQName);
			}
		}
	}

	/**
	 * Depth-first search, the binding itself included, for the first element binding with the
	 * given local name; null when there is none.
	 */
	private ElementBinding getElementBinding(Binding binding, String elemName) {
		if (binding instanceof ElementBinding && binding.getName().getLocalName().equals(elemName)) {
			return (ElementBinding) binding;
		}
		
		Binding childBindings[] = binding.getChildren();
		
		for (Binding childBinding : childBindings) {
			if (childBinding instanceof ElementBinding && childBinding.getName().getLocalName().equals(elemName)) {
				return (ElementBinding) childBinding;
			}
			
			Binding elementBinding = getElementBinding(childBinding, elemName);
			
			if (elementBinding instanceof ElementBinding) {
				return (ElementBinding) elementBinding;
			}
		}
			
		return null;
	}
	
	/**
	 * Each {--text--} in the formula becomes a comment binding inserted at the front of the
	 * binding's parent, so several comments end up in reverse order, and is replaced by one space.
	 * {--a--}$x{--b--} adds comments b then a and returns " $x ". Only the returned string is
	 * stripped; the binding keeps its formula, and the insertion happens on every call.
	 */
	private String replaceXSLTComment(Binding binding, String inputformula) {
		Binding parentb = binding.getParent();
		if (inputformula!=null) {
			Pattern pattern = Pattern.compile("\\{--(.*?)--\\}");
			Matcher matcher = pattern.matcher(inputformula);

			while (matcher.find()) {
				String commentData = matcher.group(1);
				CommentBinding commentBinding =  new CommentBinding(commentData);
				parentb.addChild(0, commentBinding);
			}
			inputformula = inputformula.replaceAll("\\{--(.*?)--\\}", " ");
			return inputformula;
		}
		return inputformula;
	}
}
