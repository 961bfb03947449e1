/*
 * Validates a BPEL process model by running the Eclipse BPEL rule engine over the process DOM,
 * then turning each raw validator problem into a BW problem on a process validation context. The
 * static initializer sets up shared global registries when the class is initialised: the model
 * query, the rule factories, the function-metadata loader, the adapter factories and the import
 * resolvers. validateBPELConfiguration checks the model and ties the DOM element to it. It
 * attaches an adapter and user data to the element, runs the Runner, and passes the result to
 * convertToBWProblem. It then adds end-activity checks for callable processes. convertToBWProblem
 * filters problems, rewrites their messages and normalises their location, resource name and
 * resource path.
 */
package com.tibco.bw.core.validation.process;

import com.tibco.bw.core.validation.ValidationResultImpl;
import com.tibco.bw.core.validation.bpel.activity.BWBPELExtensionFactory;
import com.tibco.bw.core.validation.importresolver.BWWSDLImportResolver;
import com.tibco.bw.core.validation.importresolver.BWXSDImportResolver;
import com.tibco.bw.core.validation.process.extension.BWModuleQuery;
import com.tibco.bw.core.validation.process.extension.TIBExtensionsFactory;
import com.tibco.bw.core.validation.resources.ResourcesMessageBundle;
import com.tibco.bw.core.validation.utils.BWConstants;
import com.tibco.bw.core.validation.utils.BWCoreValidationHelper;
import com.tibco.bw.validation.Problem;
import com.tibco.bw.validation.ValidationResult;
import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.plugin.ReferencedResourceResolver;
import com.tibco.bw.validation.process.ProcessValidationContext;
import com.tibco.bx.bpelExtension.extensions.ProcessInfo;
import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.bpel.fnmeta.ClasspathFunctionRegistryLoader;
import org.eclipse.bpel.fnmeta.FunctionLibrary;
import org.eclipse.bpel.fnmeta.model.FMPackage;
import org.eclipse.bpel.fnmeta.model.util.FMResourceFactoryImpl;
import org.eclipse.bpel.model.BPELPackage;
import org.eclipse.bpel.model.Condition;
import org.eclipse.bpel.model.ExtensionActivity;
import org.eclipse.bpel.model.PartnerActivity;
import org.eclipse.bpel.model.PartnerLink;
import org.eclipse.bpel.model.Scope;
import org.eclipse.bpel.model.Variable;
import org.eclipse.bpel.model.adapters.AdapterRegistry;
import org.eclipse.bpel.model.util.ImportResolverRegistry;
import org.eclipse.bpel.validator.factory.BPELValidatorAdapterFactory;
import org.eclipse.bpel.validator.factory.FunctionMetaValidatorAdapterFactory;
import org.eclipse.bpel.validator.helpers.DOMNodeAdapter;
import org.eclipse.bpel.validator.helpers.ModelQueryImpl;
import org.eclipse.bpel.validator.model.IConstants;
import org.eclipse.bpel.validator.model.INode;
import org.eclipse.bpel.validator.model.IProblem;
import org.eclipse.bpel.validator.model.RuleFactory;
import org.eclipse.bpel.validator.model.Runner;
import org.eclipse.bpel.validator.rules.Factory;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.wst.wsdl.PortType;
import org.w3c.dom.Element;

public class BWBPELProcessConstructValidator {
	
	/**
	 * When true, General.NCName_Bad problems and TIBCO-BW-VALIDATION:400010 problems are skipped
	 * during conversion.
	 */
	protected boolean isRuntime;
	/**
	 * Chooses the wording of the missing-starter message and is also stored as user data on the
	 * process element before the run.
	 */
	protected boolean isSharedModuleProcess;
	/**
	 * May be null; when set, it supplies the product version that decides NCName enforcement and
	 * is stored as user data on the process element.
	 */
	protected ReferencedResourceResolver resolver;
	
	static {
		
		// Registers the BW model query; validateBPELConfiguration later gets the query for the
		// Runner through ModelQueryImpl.getModelQuery().
		ModelQueryImpl.register(new BWModuleQuery());
		
		// Clears the factories on the shared RuleFactory singleton first, so that only the
		// factories registered below supply rules; this affects every user of that singleton in
		// the JVM.
		RuleFactory.INSTANCE.getFactories().clear();//need to clear defaults
		
		RuleFactory.INSTANCE.registerFactory(Factory.INSTANCE);
		RuleFactory.INSTANCE.registerFactory(org.eclipse.bpel.validator.plt.Factory.INSTANCE);
		
		RuleFactory.INSTANCE.registerFactory(org.eclipse.bpel.validator.vprop.Factory.INSTANCE);
		RuleFactory.INSTANCE.registerFactory(org.eclipse.bpel.validator.wsdl.Factory.INSTANCE);
		RuleFactory.INSTANCE.registerFactory(org.eclipse.bpel.validator.unsupported.Factory.INSTANCE);

		// BW and TIB extension factories go in after the standard ones, so their rules run
		// alongside the stock BPEL, partner link type, property, WSDL and unsupported-construct
		// rules.
		RuleFactory.INSTANCE.registerFactory(new BWBPELExtensionFactory());
		RuleFactory.INSTANCE.registerFactory(new TIBExtensionsFactory());

		//need to register the FMPackage
		ResourceSet fResourceSet = new ResourceSetImpl();
		// Maps the "fnmeta" file extension to the function-metadata resource factory, so the
		// classpath loader registered next can parse function library descriptions through this
		// resource set.
		fResourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap()
				.put("fnmeta", new FMResourceFactoryImpl());
		FunctionLibrary.INSTANCE.registerLoader(new ClasspathFunctionRegistryLoader(
				fResourceSet));
		// Gives function-metadata and BPEL model objects validator adapters, which the Runner
		// needs in order to treat model objects as validation nodes.
		AdapterRegistry.INSTANCE.registerAdapterFactory(FMPackage.eINSTANCE, FunctionMetaValidatorAdapterFactory.INSTANCE);
		
		AdapterRegistry.INSTANCE.registerAdapterFactory(BPELPackage.eINSTANCE, BPELValidatorAdapterFactory.INSTANCE);
		
		// WSDL and XSD imports in processes are resolved through these BW resolvers during
		// validation.
		ImportResolverRegistry.INSTANCE.registerResolver(new BWWSDLImportResolver());
		ImportResolverRegistry.INSTANCE.registerResolver(new BWXSDImportResolver());
	}
	
	/**
	 * Stores the flags and resolver that are read both while the process DOM is prepared and while
	 * problems are converted.
	 */
	public BWBPELProcessConstructValidator(boolean isRuntime, boolean isSharedModuleProcess, ReferencedResourceResolver resolver) {
		this.isRuntime = isRuntime;
		this.isSharedModuleProcess = isSharedModuleProcess;
		this.resolver = resolver;
	}
	
    /**
     * 
     * @param model object representing {@link org.eclipse.bpel.model.Process}.
     * @param moduleProperties module properties.
     * @return {@link ValidationResultImpl}.
     * @throws ValidationException in case of any error during validation.
     */
    public ValidationResult validateBPELConfiguration(final Object model, final Object moduleProperties) throws ValidationException {
    	
    	// A null model fails at once; only the first message argument is filled, so the second
    	// argument stays null in the message.
    	if (model == null) {
			
    		BundleMessage message = ResourcesMessageBundle.BW_CODINGERR_VALIDATION_MODEL_ERROR;
    		String [] messageArgs = new String[2];
    		messageArgs[0] = "process";
    		LocalizedMessage errorMessage = new LocalizedMessage(message,
    				messageArgs);
			throw new ValidationException(errorMessage);
		}
		
		// Any object other than a BPEL Process is rejected with the same error code, with an
		// explanatory second argument.
		if(!(model instanceof org.eclipse.bpel.model.Process)) {
			
			final LocalizedMessage message = new LocalizedMessage(ResourcesMessageBundle.BW_CODINGERR_VALIDATION_MODEL_ERROR, new String[]{"process", "not valid org.eclipse.bpel.model.Process."});
			throw new ValidationException(message);
		}
		
		final org.eclipse.bpel.model.Process processModel = (org.eclipse.bpel.model.Process) model;
		
		//create context.
		final ProcessValidationContext context = new BWProcessValidationContextImpl(processModel);
		
		INode node = null;
		// Links the DOM element to the model before the run, because the rules work on the DOM but
		// problems are later adapted back to EObjects.
		Element processElement = processModel.getElement();
		// link dom element to model object.
		BWCoreValidationHelper.linkModels(processElement, processModel);
		
		// The adapter is stored under DOMNodeAdapter.KEY so that the node for this element can be
		// found from the element itself. The resolver, shared-module flag and module properties
		// are attached under fixed keys; all of this must happen before Runner.run.
		final Object adapter = new DOMNodeAdapter(processElement);
		node = INode.class.cast(adapter);
		processElement.setUserData(DOMNodeAdapter.KEY, adapter, null);
		processElement.setUserData("reference.resolver", this.resolver, null);
		processElement.setUserData("isSharedModuleProcess", this.isSharedModuleProcess, null);
		processElement.setUserData("moduleProperties", moduleProperties, null);
		// validate process
		final Runner fRunner = new Runner(ModelQueryImpl.getModelQuery(), node);
		// Runs every registered rule from the process node down; the returned problems are
		// filtered and rewritten into the context.
		convertToBWProblem(fRunner.run(), context);
		
		// The callable checks read values that the rules stored on the process node's validator
		// during the run above, so they must come after it.
		ProcessInfo pInfo = BWCoreValidationHelper.getProcessInfo(processModel);
		if (pInfo.isCallable()) {
			
			// A non-null "bw.end.activities" list triggers a multiple-end-activities error that
			// names only the first listed activity.
			List<INode> ends = (List<INode>)node.nodeValidator().getValue("bw.end.activities");
			if (ends != null) {
				
				String activityName = ends.get(0).getAttribute(IConstants.AT_NAME);
				LocalizedMessage lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_BW_ACTIVITY_END_ACTIVITY_MULTIPLE_IN_SCOPE, new String [] {activityName, processModel.getName()});
				context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null, BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()), processModel);
			}
			// If the rules recorded no "bw.end.activities.subprocess" value, the callable process
			// is reported as missing its end activity.
			ends = (List<INode>)node.nodeValidator().getValue("bw.end.activities.subprocess");
			if (ends == null) {
				
				LocalizedMessage lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_BW_ACTIVITY_END_ACTIVITY_MISSED_IN_CALLABLE_PROCESS, new String [] {processModel.getName()});
				context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null, BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()), processModel);
			}
		}
		
        // The result holds every problem in the context: the converted rule problems plus the
        // callable-process errors.
        return new ValidationResultImpl(context.getProblems());
    }
    
    /**
     * Convert errors as BW {@link Problem}
     * 
     * @param problems problem set.
     * @param context validation context.
     */
	private void convertToBWProblem(final IProblem[] problems, final ProcessValidationContext context) {
		
		// NCName checks are enforced by default; only when a resolver exists does the project's
		// product version decide.
		boolean enforceNcNameCheck = true;
		final org.eclipse.bpel.model.Process processModel = (org.eclipse.bpel.model.Process) context.getProcessModel();
		if (this.resolver != null) {
			
			String productVersion = this.resolver.getProductVersionForProject(processModel);
			enforceNcNameCheck = BWCoreValidationHelper.enforceNcNameCheck(productVersion);
		}
		// Each problem is converted inside its own try block, so one failing conversion does not
		// stop the rest of the loop.
		for (final IProblem problem: problems) {
			
			try {
				
				// The common attributes are copied first; branches below may overwrite the
				// message, severity, location and message id.
				final Problem bwProblem = new BWProblem();
				// common properties
				// location
				bwProblem.setAttribute("location", problem.getAttribute("location"));
				// severity
				bwProblem.setAttribute("severity", problem.getAttribute("severity"));
				// message
				bwProblem.setAttribute("message", problem.getAttribute("message"));
				// fix message
				String fix = (String)problem.getAttribute("fixMessage");
				// A missing fix message is replaced with the fixed text "Not Available".
				if (fix == null) {
					fix = "Not Available";
				}
				bwProblem.setAttribute("fixMessage", fix);
				
				// address model
				bwProblem.setAttribute("address.model", problem.getAttribute("address.model"));
				
				// message ID
				String messageId = (String)problem.getAttribute("message.id");
				bwProblem.setAttribute("message.id", messageId);
				
				//create Errors
				LocalizedMessage lmsg = null;
				
				// BPELC, XPATH and General.NCName_Bad problems are added only if a BW message is
				// built (see the lmsg check at the end); every other problem is passed through by
				// the final else branch.
				if (messageId.startsWith("BPELC")) {
					
					// Problems with this id are always dropped.
					if (messageId.equals("BPELC_PA__OMIT")) {
						
						continue;
					}
					
					final INode node = (INode)problem.getAttribute("node");
					// Do not complain for invalid names
					if ("BPELC__INVALID_ATTRIBUTE_VALUE".equals(messageId)) {
						
						String name = node.getAttribute(IConstants.AT_NAME);
						if (BWCoreValidationHelper.isValidName(name)) {
							
							continue;
						}
					}
					bwProblem.setAttribute("severity", problem.getAttribute("severity"));
					final String location = (String)problem.getAttribute("location");
					
					// With no location, lmsg stays null, so the problem is dropped.
					if (location != null) {
						
						String name = node.getAttribute(IConstants.AT_NAME);
						// The message falls back to the location when the node has no name
						// attribute.
						name = (name == null) ? location : name;
						
						String contextName = null;
						// The context name may arrive as a QName or a String; only its local part
						// is compared with attribute names below.
						if (problem.getAttribute("context.name") instanceof QName) {
							
							final QName qName = (QName)problem.getAttribute("context.name");
							contextName = qName.getLocalPart();
						}
						else {
							
							contextName = (String)problem.getAttribute("context.name");
						}
						// For partner links, a set myRole selects the service message and an
						// absent one the reference message. Other message ids leave lmsg null, so
						// the problem is dropped.
						if (IConstants.ND_PARTNER_LINK.equals(node.nodeName())) {
							
							final String role = node.getAttribute(IConstants.AT_MY_ROLE);
							if ("BPELC_PLT__NO_PORT_TYPE".equals(messageId) ||
									"BPELC__UNRESOLVED_ATTRIBUTE".equals(messageId)) {
								
								lmsg = new LocalizedMessage((role != null) ? 
										ResourcesMessageBundle.BW_VALIDATION_SERVICE_PORTTYPE_CONFIG_ERROR : 
											ResourcesMessageBundle.BW_VALIDATION_REFERENCE_PORTTYPE_CONFIG_ERROR, 
													new String [] {name, node.rootNode().getAttribute(IConstants.AT_NAME)});
							}
						}
						else if (IConstants.ND_RECEIVE.equals(node.nodeName()) ||
									IConstants.ND_REPLY.equals(node.nodeName()) ||
										IConstants.ND_INVOKE.equals(node.nodeName()) ||
											BWConstants.ND_ACTIVITY_EXTN.equals(node.nodeName()) ||
												BWConstants.ND_RECEIVE_EVENT.equals(node.nodeName())) {
							
							// The node is adapted back to its model so that unresolved port types
							// or operations can be found even when the context name points
							// elsewhere.
							final EObject activityModel = BWModuleQuery.getModelQuery().adapt(node, EObject.class, 0);
							PartnerActivity pActivity = null;
							if (activityModel instanceof PartnerActivity) {
								
								pActivity = (PartnerActivity)activityModel;
							}
							if (IConstants.AT_VARIABLE.getLocalPart().equals(contextName)) {
								
								lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_ACTIVITY_CONFIG_ERROR, new String [] {name, node.rootNode().getAttribute(IConstants.AT_NAME)});
							}
							else if (IConstants.AT_PARTNER_LINK.getLocalPart().equals(contextName)) {
								
								lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_ACTIVITY_PORTTYPE_CONFIG_ERROR, new String [] {name, node.rootNode().getAttribute(IConstants.AT_NAME)});
							}
							else if (IConstants.AT_PORT_TYPE.getLocalPart().equals(contextName) ||
									(pActivity != null && (pActivity.getPortType() == null || pActivity.getPortType().eIsProxy()))) {
								
								boolean ignore = false;
								final PortType portType = (pActivity != null) ? pActivity.getPortType() : null;
								// When the port type is resolved, an unresolved-attribute problem
								// is ignored, and no message is built for it.
								if (portType != null && !portType.eIsProxy()) {
									
									String messageID = (String)problem.getAttribute("message.id");
									if ("BPELC__UNRESOLVED_ATTRIBUTE".equals(messageID)) {
										
										ignore = true;
									}
								}
								if (!ignore) {
									
									lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_ACTIVITY_PORTTYPE_CONFIG_ERROR, new String [] {name, node.rootNode().getAttribute(IConstants.AT_NAME)});
								}
							}
							else if (IConstants.AT_OPERATION.getLocalPart().equals(contextName) ||
									(pActivity != null && (pActivity.getOperation() == null || pActivity.getOperation().eIsProxy()))) {
							
								lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_ACTIVITY_OPERATION_CONFIG_ERROR, new String [] {name, node.rootNode().getAttribute(IConstants.AT_NAME)});
							}
							else if (IConstants.AT_INPUT_VARIABLE.getLocalPart().equals(contextName)) {
								
								lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_ACTIVITY_INPUT_VARIABLE_CONFIG_ERROR, new String [] {name, node.rootNode().getAttribute(IConstants.AT_NAME)});
								
								// Input and output variable problems get severity 2 in place of
								// the copied value.
								bwProblem.setAttribute("severity", 2);
							}
							else if (IConstants.AT_OUTPUT_VARIABLE.getLocalPart().equals(contextName)) {
								
								lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_ACTIVITY_OUTPUT_VARIABLE_CONFIG_ERROR, new String [] {name, node.rootNode().getAttribute(IConstants.AT_NAME)});
								
								bwProblem.setAttribute("severity", 2);
							}
							else {
								
								// Activity problems with any other context name are dropped.
								continue;
							}
						}
						else if (IConstants.ND_IMPORT.equals(node.nodeName())) {
						
							if ("BPELC_IMPORT__UNRESOVED".equals(messageId)) {
								
								String importType = node.getAttribute(IConstants.AT_IMPORT_TYPE);
                                // Unresolved imports of XML Schema type are dropped; other
                                // unresolved imports report their location.
                                if ("http://www.w3.org/2001/XMLSchema".equals(importType)) {
                                	
                                	// ignore unresolved XSD imports
                                	continue;
    							}
								lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_PROCESS_UNRESOLVED_IMPORT_ERROR, new String [] {node.getAttribute(IConstants.AT_LOCATION), node.rootNode().getAttribute(IConstants.AT_NAME)});
							}
							else if ("BPELC__UNSET_ATTRIBUTE".equals(messageId)) {
								
								lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_PROCESS_INVALID_IMPORT_CONFIG_ERROR, new String [] {node.rootNode().getAttribute(IConstants.AT_NAME)});
							}
							// Every import problem that reaches here gets address "/" and severity
							// 2, but only the two ids above produce a message that is kept.
							bwProblem.setAttribute("address.model", "/");
							bwProblem.setAttribute("severity", 2);
						}
						else if (IConstants.ND_ASSIGN.equals(node.nodeName()) || 
								IConstants.ND_WAIT.equals(node.nodeName())) {
							
							lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_ACTIVITY_CONFIG_ERROR, new String [] {name, node.rootNode().getAttribute(IConstants.AT_NAME)});
						}
						else if (IConstants.ND_ON_EVENT.equals(node.nodeName())) {
							
							if (IConstants.AT_OPERATION.getLocalPart().equals(contextName)) {
								
								lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_ACTIVITY_OPERATION_CONFIG_ERROR, new String [] {name, node.rootNode().getAttribute(IConstants.AT_NAME)});
							}
							else if (IConstants.AT_PARTNER_LINK.getLocalPart().equals(contextName)) {
							
								lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_ACTIVITY_PORTTYPE_CONFIG_ERROR, new String [] {name, node.rootNode().getAttribute(IConstants.AT_NAME)});
							}
							else {
							
								lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_ACTIVITY_CONFIG_ERROR, new String [] {name, node.rootNode().getAttribute(IConstants.AT_NAME)});
							}
						}
						else if (IConstants.ND_ON_ALARM.equals(node.nodeName())) {
							
							lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_ACTIVITY_CONFIG_ERROR, new String [] {name, node.rootNode().getAttribute(IConstants.AT_NAME)});
						}
						else if (IConstants.ND_PROCESS.equals(node.nodeName())) {
							
							if ("BPELC_PROCESS__NO_START".equals(messageId)) {
								
								// Starter nodes come from the "bw.start.activities" value that the
								// rules stored on the process node's validator.
								List<INode> bwStarters = (List<INode>)node.nodeValidator().getValue("bw.start.activities");
								ProcessInfo pInfo = BWCoreValidationHelper.getProcessInfo(processModel);
								// With no starters, the message names the allowed starters; a
								// shared-module process accepts only a process service.
								if (bwStarters == null || bwStarters.size() < 1) {
									
									if (this.isSharedModuleProcess) {
										
										lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_PROCESS_NO_PROCESS_STARTERS_CONFIG_ERROR, new String [] {node.getAttribute(IConstants.AT_NAME), "a process service"});
									}
									else {
										
										lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_PROCESS_NO_PROCESS_STARTERS_CONFIG_ERROR, new String [] {node.getAttribute(IConstants.AT_NAME), "a process starter or a process service"});
									}
									bwProblem.setAttribute("fixMessage", "Add Receive or Pick activity (with 'createInstance' set to 'true') or BW process starter to the process");
								}
								else if (pInfo.isCallable()) {
									
									// A callable process is accepted only with exactly one starter
									// that has an eventSource child whose first child is named
									// StartEvent. For example, two starters always give the error.
									boolean isCorrectCalleableStarter = false;
									// a callable process needs a single starter with a StartEvent event source
									if(bwStarters.size() == 1) {
										
										final INode starterNode = bwStarters.get(0);
										for(final INode starteNodeChild : starterNode.children()) {
											
											String localPart = starteNodeChild.nodeName().getLocalPart();
											if (("eventSource").equals(localPart)) {
												
												INode eventSource = starteNodeChild.children().get(0);
												String eventSourceName = eventSource.nodeName().getLocalPart();
												if( ("StartEvent").equals(eventSourceName) ) {
													
													isCorrectCalleableStarter = true;
													break;
												}
											}
										}
									}
									if (!isCorrectCalleableStarter) {
										
										lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_DIRECT_PROCESS_NO_PROCESS_STARTERS_CONFIG_ERROR, 
												new String [] {node.getAttribute(IConstants.AT_NAME)});
									}
								}
							}
							else {
								
								// Process-level problems other than a missing start are dropped.
								// So is a missing start when starters exist and the process is not
								// callable, because lmsg stays null.
								continue;
							}
						}
						else {
							
							continue;
						}
						// The name is written back onto the raw problem because the final block
						// reads resourceName from it.
						problem.setAttribute("resourceName", name);
					}
				}
				else if (messageId.startsWith("XPATH")) {
					
					bwProblem.setAttribute("severity", problem.getAttribute("severity"));
					final String location = (String)problem.getAttribute("location");
					if (location != null) {
						
						final INode node = (INode)problem.getAttribute("node");
						// Only XPath problems on transition conditions are kept; the resource name
						// is the parent's name, and the condition body is quoted in the message.
						if (IConstants.ND_TRANSITION_CONDITION.equals(node.nodeName())) {
							
							String name = node.parentNode().getAttribute(IConstants.AT_NAME);
							problem.setAttribute("resourceName", name);
							final Condition condition = (Condition)ModelQueryImpl.getModelQuery().adapt(node, EObject.class, 0);
							lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_XPATH_CONFIG_WARNING, new String [] {(String)condition.getBody(), node.rootNode().getAttribute(IConstants.AT_NAME)});
						}
						else {
							
							continue;
						}
					}
				}
				else if ("General.NCName_Bad".equals(messageId)) {
					
					final INode node = (INode)problem.getAttribute("node");
					String name = node.getAttribute(IConstants.AT_NAME);
					// The problem is skipped at runtime, when enforcement is off, or when the name
					// is absent or valid under BW rules.
					if (this.isRuntime || !enforceNcNameCheck || name == null || BWCoreValidationHelper.isValidName(name)) {
						
						continue;
					}
					if (node != null) {
						
						final EObject model = BWModuleQuery.getModelQuery().adapt(node, EObject.class, 0);
						if (model instanceof ExtensionActivity) {
							
							lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_NCNAME_CONFIG_ERROR, new String [] {"Activity", 
									node.getAttribute(IConstants.AT_NAME),
									"Process", processModel.getName()});
						}
						else if (model instanceof org.eclipse.bpel.model.Process) {
							
							lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_NCNAME_CONFIG_ERROR, new String [] {"Process", 
									node.getAttribute(IConstants.AT_NAME),
									"Process", processModel.getName()});
						}
						else if (model instanceof PartnerLink) {
							
							final PartnerLink link = (PartnerLink)model;
							// A partner link with myRole is reported as a ProcessService,
							// otherwise as a ProcessReference.
							lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_NCNAME_CONFIG_ERROR, new String [] {link.getMyRole() != null ? "ProcessService" : "ProcessReference" , 
									node.getAttribute(IConstants.AT_NAME),
									"Process", processModel.getName()});
						}
						else if (model instanceof Variable) {
							
							final Variable var = (Variable)model;
							if (BWCoreValidationHelper.isProperty(var)) {
								
								lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_NCNAME_CONFIG_ERROR, new String [] {"ProcessProperty", var.getName(), "Process", processModel.getName()});
							}
							// Do not complain for internal variables
							else if (!BWCoreValidationHelper.isInternalVariable(var)) {
								
								// A variable's container's container is the scope or process that
								// owns the variable list; scope variables are relocated to the
								// scope's model location.
								final EObject parent = var.eContainer().eContainer();
								if (parent instanceof Scope)	{
									
									lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_NCNAME_CONFIG_ERROR, new String [] {"GroupVariable", var.getName(), 
											"Process", processModel.getName()});
									
									problem.setAttribute("location", BWCoreValidationHelper.getLocationWithinModel(parent));
								}
								else if (parent instanceof org.eclipse.bpel.model.Process) {
									
									lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_NCNAME_CONFIG_ERROR, new String [] {"ProcessVariable", var.getName(), 
											"Process", processModel.getName()});
								}
							}
						}
					}
				}
				else if ("TIBCO-BW-VALIDATION:400010".equals(messageId) && this.isRuntime) {
					
					// Suppress this problem at runtime.
					continue;
				}
				else {
					
					// Pass-through problems keep their own text. The resource name defaults to the
					// process name, and the resource path defaults to the context's path.
					String resName = (String)problem.getAttribute("resourceName");
					if (resName == null) {
						
						resName = context.getProcessName();
					}
					bwProblem.setAttribute("resourceName", resName);
					String location = (String)problem.getAttribute("location");
					// The first slash is replaced by "/0/@process" unless the location already
					// starts with it; for example "//@activity.0" becomes
					// "/0/@process/@activity.0". Other locations fall back to address.model, then
					// to "/0/@process".
					if (location != null && location.startsWith("/")) {
						
						if (!location.startsWith("/0/@process")) {
							location = location.replaceFirst("/", "/0/@process");
						}
						bwProblem.setAttribute("location", location);
					}
					else {
						location = (String) problem.getAttribute("address.model");
						if (location == null) {
							
							location = "/0/@process";
						}
						bwProblem.setAttribute("location", location);
					}
					String resPath = (String)problem.getAttribute("resourcePath");
					if (resPath == null) {
						
						resPath = context.getResourcePath();
					}
					bwProblem.setAttribute("resourcePath", resPath);
					context.addProblem(bwProblem);
				}
				// Any built BW message replaces the copied text, and its bundle error code
				// replaces the message id; the name, location and path are then normalised as in
				// the pass-through branch.
				if (lmsg != null) {
					
					bwProblem.setAttribute("message", lmsg.getLocalizedMessageWithoutErrorCode());
					bwProblem.setAttribute("message.id", BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()));
					String resName = (String)problem.getAttribute("resourceName");
					if (resName == null) {
						
						resName = context.getProcessName();
					}
					bwProblem.setAttribute("resourceName", resName);
					String location = (String)problem.getAttribute("location");
					if (location != null && location.startsWith("/")) {
						
						if (!location.startsWith("/0/@process")) {
							location = location.replaceFirst("/", "/0/@process");
						}
						bwProblem.setAttribute("location", location);
					}
					else {
						location = (String) problem.getAttribute("address.model");
						if (location == null) {
							
							location = "/0/@process";
						}
						bwProblem.setAttribute("location", location);
					}
					String resPath = (String)problem.getAttribute("resourcePath");
					if (resPath == null) {
						
						resPath = context.getResourcePath();
					}
					bwProblem.setAttribute("resourcePath", resPath);
					context.addProblem(bwProblem);
				}
			} catch (Exception e) {

				// A failing problem, for example one with no message id or no node, is printed and
				// not added to the context.
				e.printStackTrace();
			}
		}
	}
}
