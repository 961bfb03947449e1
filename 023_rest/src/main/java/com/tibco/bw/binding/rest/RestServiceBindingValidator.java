/*
 * Validates the REST service bindings of one module and reports each problem through the
 * validation context's createError, using a localized message and a componentID:errorCode string.
 * The entry method groups bindings by process, runs per-binding checks on resource name, service
 * path, HTTP connector, data mode and operations, then compares bindings of the same process
 * pairwise. One map is shared by every per-binding call. It records which process first claimed
 * each resource name and each connector-plus-normalized-path key, so cross-process uniqueness
 * depends on the order in which processes are visited. For each operation, the WSDL input and
 * output message parts are checked according to the binding's opaque or structured data mode, and
 * schema elements behind payload parts are walked and tested against REST schema constraints.
 */
package com.tibco.bw.binding.rest;

import com.tibco.bw.binding.rest.resource.ResourceMessageBundle;
import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.module.binding.BindingConfigurationValidator;
import com.tibco.bw.validation.module.binding.BindingValidationContext;
import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import javax.wsdl.Input;
import javax.wsdl.Message;
import javax.wsdl.Operation;
import javax.wsdl.Output;
import javax.wsdl.Part;
import javax.wsdl.PortType;
import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupContent;
import org.eclipse.xsd.XSDComplexTypeContent;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTerm;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

/**
 * Implements the binding configuration validator contract and keeps no per-run state; all
 * bookkeeping maps and lists are created inside each validateBindingConfiguration call and passed
 * down as arguments.
 */
public class RestServiceBindingValidator implements BindingConfigurationValidator {

	/**
	 * Header element of the REST namespace; its local part is also the part name used to look up
	 * the header part in request and response messages, so both lookups follow this constant.
	 */
	private QName HTTPHEADERS_TYPE = new QName("http://tns.tibco.com/bw/REST",
            "httpHeaders");
    /**
     * Response header element; only its local part is used, to recognize the response header part
     * in structured output messages.
     */
    private QName HTTP_RESPONSE_HEADER_TYPE = new QName(
            "http://tns.tibco.com/bw/REST", "httpResponseHeaders");
    /**
     * Element that a status part must reference in both data modes; any other element, or a part
     * defined by type, produces a type mismatch error.
     */
    private QName STATUSLINE_TYPE = new QName("http://tns.tibco.com/bw/REST",
            "statusLine");
    /**
     * Element that opaque message parts must reference, on both the request and the response side.
     */
    private QName MESSAGE_TYPE = new QName("http://tns.tibco.com/bw/REST",
            "messageBody");

    /**
     * Extension attribute name and value that mark a message part as one supplied by the REST
     * binding; every fixed REST part is checked for this exact pair.
     */
    private String TIBX_ATTR_NAME = "source";
    private String TIBX_ATTR_VALUE = "bw.rest";
    /**
     * Extension attribute naming the schema element behind an opaque message part; when present,
     * its value is resolved and that element is walked.
     */
    private String TIBX_ELM_ATTR_NAME = "element";
    /**
     * Alternative extension attribute naming a type; it is tested with a null expected value, and
     * a type named this way is never resolved or walked.
     */
    private String TIBX_TYPE_ATTR_NAME = "type";


	/**
	 * Entry point: first buckets every binding under its process name, then validates each
	 * binding, and for processes with two or more bindings compares them pairwise. Bindings whose
	 * process name is null are left out of both passes. Each configuration object is cast to
	 * RestServiceBinding before any check runs, so an object of another type throws
	 * ClassCastException out of this method.
	 */
	@Override
	public void validateBindingConfiguration(BindingValidationContext context) throws ValidationException {
        // Maps a process name to its bindings in the order the context returned them; that order
        // decides which binding of a conflicting pair receives the error.
        Map<String, List<RestServiceBinding>> bindingMap = new HashMap<String, List<RestServiceBinding>>();
		for (Object bindingObj : context.getAllBindingConfigurations()) {
            RestServiceBinding binding = (RestServiceBinding) bindingObj;
            String processName = context.getProcessName(binding);
            if (processName == null)
                continue;
            List<RestServiceBinding> bindings = bindingMap.get(processName);
            if (bindings == null) {
                bindings = new ArrayList<RestServiceBinding>();
                bindingMap.put(processName, bindings);
            }

            bindings.add(binding);
        }

        //Map to gather the document type resource names and connector + resource paths across processes under one BW Module.
        // K - resource name or connector name + resource path, V - process name
        Map<String, String> gather = new HashMap<String, String>();

        // HashMap key order is unspecified, so which process first claims a resource name or path
        // in gather, and therefore which binding gets the uniqueness error, can vary.
        for (String processName : bindingMap.keySet()) {
            List<RestServiceBinding> bindings = bindingMap.get(processName);
            for (RestServiceBinding binding : bindings) {
                // A runtime exception, such as one from a null HTTP method, is printed and
                // swallowed so that one faulty binding does not stop the others; errors already
                // created for that binding remain.
                try {
                    validateRestServiceBindingConfiguration(binding, context, processName, gather);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // With a single binding in a process there is nothing to compare, so that binding gets
            // only the per-binding checks.
            if (bindings.size() > 1) {
                try {
                    validateSameProcessConfigurations(processName, bindings, context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
	}
	

    /**
     * Compares every unordered pair (i, j) with i < j, so n bindings give n(n-1)/2 comparisons;
     * for example, three bindings give the pairs (0,1), (0,2) and (1,2). Each error is attached to
     * the earlier binding of the pair. A property is compared only when both sides are non-empty,
     * because the per-binding pass already reports missing values. The connector is read directly
     * from the binding here, without the provider lookup used in per-binding validation.
     */
    private void validateSameProcessConfigurations(String processName, List<RestServiceBinding> bindings, BindingValidationContext context) {
        for (int i = 0; i < bindings.size(); i++) {
            RestServiceBinding binding = bindings.get(i);
            for (int j = i + 1; j < bindings.size(); j++) {
                RestServiceBinding nxtBinding = bindings.get(j);
                String fServiceName = context.getServiceName(binding);
                String SServiceName = context.getServiceName(nxtBinding);

                //1. Check: For process, [a1 to an] bindings - binding document type resourcename properties set to same name.
				if (isValidName(binding.getDocResourcePath()) && isValidName(nxtBinding.getDocResourcePath())) {
					// Every binding in one process must name the same document resource; any
					// difference raises an error naming both bindings, their services and the
					// process.
					if (!(binding.getDocResourcePath().equals(nxtBinding
							.getDocResourcePath()))) {
                        LocalizedMessage lmsg = new LocalizedMessage(
								ResourceMessageBundle.REST_SERVICE_BT_RESOURCE_NAME_NOT_SAME_ERROR,
                                new String[]{binding.getName(), nxtBinding.getName(),
                                        fServiceName, SServiceName, processName});
                        context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null,
                                getErrorCode(lmsg.getBundleMessage()), binding);
                    }
				}

				//2. Check: For process binding [a1 to an] binding resourceServicePath properties not set to same name.
				if (isValidName(binding.getPath()) && isValidName(nxtBinding.getPath())) {
					// Paths are compared after parameter normalization, so /orders/{id} and
					// /orders/{orderId} both become /orders/pp and are reported as a clash; within
					// one process, service paths must differ.
					if (getResourcePathWithoutParameters(binding.getPath())
							.equals(getResourcePathWithoutParameters(nxtBinding
							.getPath()))) {
                        LocalizedMessage lmsg = new LocalizedMessage(
								ResourceMessageBundle.REST_SERVICE_BT_RESOURCE_SERVICE_PATH_NOT_SAME_ERROR,
                                new String[]{binding.getName(), nxtBinding.getName(),
                                        fServiceName, SServiceName, processName});
                        context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null,
                                getErrorCode(lmsg.getBundleMessage()), binding);
                    }
                }

                //3. Check: For process, [a1 to an] bindings - binding httpCconnector properties set to same name.
				if (isValidName(binding.getConnector()) && isValidName(
						nxtBinding.getConnector())) {
					// Every binding in one process must use the same HTTP connector; the
					// comparison is exact and case sensitive.
					if (!(binding.getConnector().equals(nxtBinding.getConnector
							()))) {
                        LocalizedMessage lmsg = new LocalizedMessage(
								ResourceMessageBundle.REST_SERVICE_BT_HTTPCONNECTOR_NAME_NOT_SAME_ERROR,
                                new String[]{binding.getName(), nxtBinding.getName(),
                                        fServiceName, SServiceName, processName});
                        context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null,
                                getErrorCode(lmsg.getBundleMessage()), binding);
                    }
                }
			}
        }
    }


	/**
	 * Replaces each brace-enclosed run of word characters with the fixed text pp, so parameter
	 * names do not affect path comparisons: /a/{x}/b/{y} becomes /a/pp/b/pp. Braces around other
	 * characters, as in {order-id}, are left unchanged. A literal segment named pp compares equal
	 * to any parameter, so /a/pp matches /a/{id}.
	 */
	private String getResourcePathWithoutParameters(String resourceServicePath) {
		return resourceServicePath.replaceAll("\\{[\\w]+\\}", "pp");
    }


	/**
	 * Runs the single-binding checks in a fixed order: resource name, service path, connector,
	 * cross-process uniqueness through gather, presence of operations, data mode, and finally each
	 * operation. The three booleans record which of the first three checks passed, so the
	 * uniqueness steps use only values that were found configured. gather is read and written here
	 * and shared with every other binding of the module, so a result can depend on which bindings
	 * ran earlier.
	 */
	private void validateRestServiceBindingConfiguration(RestServiceBinding binding, BindingValidationContext context, String processName, Map<String, String> gather) {
		String serviceName = context.getServiceName(binding);
        boolean isResourceNameValid = false;
		boolean isResServicePathValid = false;
		boolean isHttpConNameValue = false;

		//1. Check: binding documentType resourcename property is configured or not
        String resource = binding.getDocResourcePath();
        // isValidName rejects only null and empty strings, so a resource name made of spaces
        // counts as configured.
        if (!isValidName(resource)) {
			LocalizedMessage lmsg = new LocalizedMessage(
					ResourceMessageBundle.REST_SERVICE_BT_RESOURCE_NAME_NOT_CONFIGURED_ERROR,
                    new String[]{binding.getName(), serviceName, processName});
            context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null,
                    getErrorCode(lmsg.getBundleMessage()), binding);
		} else {
			isResourceNameValid = true;
		}

		//2. Check: binding resourceServicePath property is configured or not
		String resourceServicePath = binding.getPath();
		if (!isValidName(resourceServicePath)) {
            LocalizedMessage lmsg = new LocalizedMessage(
					ResourceMessageBundle.REST_SERVICE_BT_SERVICE_RESOURCE_PATH_NOT_CONFIGURED_ERROR,
                    new String[]{binding.getName(), serviceName, processName});
            context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null,
                    getErrorCode(lmsg.getBundleMessage()), binding);
		} else if (!resourceServicePath.startsWith("/")) {
			// Service paths must be absolute: orders/{id} fails here, while /orders/{id} passes.
			LocalizedMessage lmsg = new LocalizedMessage(
					ResourceMessageBundle.REST_SERVICE_BT_SERVICE_RESOURCE_PATH_INVALID_ERROR,
                    new String[]{binding.getName(), serviceName, processName,
							resourceServicePath});
            context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null,
                    getErrorCode(lmsg.getBundleMessage()), binding);
		} else {
			isResServicePathValid = true;
		}

		//3. Check: For the binding http connector name property configured or not.
		String httpConnectorName = binding.getConnector();
		// When the binding names no connector itself, a provider registered with RestUtilManager
		// may supply one from the binding's container. Without a provider, the name stays blank
		// and is reported just below.
		if (httpConnectorName == null || httpConnectorName.equals("")) {

			RestUtilProvider restUtilProvider = RestUtilManager.INSTANCE
					.getRestUtilProvider();
			if (restUtilProvider != null) {
				httpConnectorName = restUtilProvider.getHttpConnectorName(
						binding.eContainer(), binding.getName(), "connector");
            }
        }
		if (!isValidName(httpConnectorName)) {
            LocalizedMessage lmsg = new LocalizedMessage(
					ResourceMessageBundle.REST_SERVICE_BT_HTTP_CONNECTOR_NOT_CONFIGURED_ERROR,
                    new String[]{binding.getName(), serviceName, processName});
            context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null,
                    getErrorCode(lmsg.getBundleMessage()), binding);
		} else if (context.getSharedResourceModel(httpConnectorName) == null) {
			// A connector name alone is not enough; it must also resolve to a shared resource in
			// the context, otherwise the not-found error quotes the name.
			LocalizedMessage lmsg = new LocalizedMessage(
					ResourceMessageBundle.REST_SERVICE_BT_HTTP_CONNECTOR_NOT_FOUND_ERROR,
                    new String[]{binding.getName(), serviceName, processName,
							httpConnectorName});
            context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null,
                    getErrorCode(lmsg.getBundleMessage()), binding);
		} else {
			isHttpConNameValue = true;
		}

		//4. If valid, check resource name unique across processes in the module
		if (isResourceNameValid) {
            // Resource names are keys in gather. The first binding to use a name records its
            // process, and later bindings of the same process pass here because the same-process
            // pass covers them.
            String pName = gather.get(resource);
            if (pName == null) {
                gather.put(resource, processName);
            } else {
				// Reuse of a resource name by another process is reported only when this binding's
				// path is valid and gather already holds its connector-plus-normalized-path key,
				// which some earlier binding wrote in step 5. For example, if process A registered
				// resource R together with connector C and path /orders/pp, then a binding in
				// process B that uses R, C and /orders/{id} is reported.
				if (!pName.equals(processName)) {
					/*Check Resource Service Path and HttpConnector Name is valid then Resource Name Should not be same across two different process*/
					if (isResServicePathValid && gather.get(httpConnectorName + getResourcePathWithoutParameters(
							resourceServicePath)) != null) {
                    	LocalizedMessage lmsg = new LocalizedMessage(
								ResourceMessageBundle.REST_SERVICE_BT_RESOURCE_NAME_NOT_UNIQUE_ERROR,
                            new String[]{binding.getName(), serviceName, processName, resource, pName});
                    context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null,
                            getErrorCode(lmsg.getBundleMessage()), binding);
                	}
				}
            }
        }

		//5. If valid, Check resource service path property name unique accross two different processes
		if (isResServicePathValid && isHttpConNameValue) {
			// Only a binding with a valid path and a resolvable connector registers its key. The
			// key joins the two without a separator, so connector C with path /orders/{id} gives
			// C/orders/pp. A second process claiming the same key is reported together with the
			// process that claimed it first.
			String newResourceServicePath = getResourcePathWithoutParameters(
					resourceServicePath);

			String pName = gather
					.get(httpConnectorName + newResourceServicePath);
            if (pName == null) {
				gather.put(httpConnectorName + newResourceServicePath, processName);
            } else {
				if (!pName.equals(processName)) {
					LocalizedMessage lmsg = new LocalizedMessage(
							ResourceMessageBundle.REST_SERVICE_BT_RESOURCE_SERVICE_PATH_NOT_UNIQUE_ERROR,
                            new String[]{binding.getName(), serviceName, processName, resourceServicePath, pName});
                    context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null,
                            getErrorCode(lmsg.getBundleMessage()), binding);
                }
            }
        }

		//6. Check atleast One operation is configured or not
		if (binding.getOperation().isEmpty()) {
			// A binding without operations gets this error, and the operation loop below then has
			// nothing to check.
			LocalizedMessage lmsg = new LocalizedMessage(
					ResourceMessageBundle.REST_SERVICE_BT_OPERATION_NOT_CONFIGURED_ERROR,
                    new String[]{binding.getName(), serviceName, processName});
            context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null,
                    getErrorCode(lmsg.getBundleMessage()), binding);
        }

		// Exactly one of opaque and structured data must be set; both true or both false is an
		// error. That error turns off the per-operation message checks below, while the name and
		// method checks still run.
		boolean isValidDataMode = true;

		//7. check for data model.
		if (binding.isOpaqueData() == binding.isStructuredData()) {
            LocalizedMessage lmsg = new LocalizedMessage(
					ResourceMessageBundle.REST_SERVICE_BT_IMPLEMENTATION_DATA_CONFIG_ERROR,
                    new String[]{binding.getName(), serviceName, processName});
            context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null,
                    getErrorCode(lmsg.getBundleMessage()), binding);
            isValidDataMode = false;
        }

        // HTTP methods already seen on this binding, in lower case, used to reject a second
        // operation with the same method.
        List<String> httpMethodNames = new ArrayList<String>();
		// Qualified element names already validated for this binding, shared across its operations
		// so that a common element is normally walked once rather than reporting the same errors
		// again.
		List<String> validatedComponents = new ArrayList<String>();
		
        //8. validate the operation config, based on datamode
        for (RestOperation op : binding.getOperation()) {
            // Each operation is checked for its name, then for its HTTP method, and only then for
            // its messages.
            String opName = op.getOperationName();
			// Operation names may not contain a colon, space or parentheses, so get:orders is
			// rejected; the operation is still processed after this error.
			if (!isValidNcName(opName)) {
				LocalizedMessage lmsg = new LocalizedMessage(
						ResourceMessageBundle.REST_SERVICE_BT_OPERATION_NAME_INVALID_ERROR,
                        new String[]{binding.getName(), serviceName, processName, opName});
                context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null,
                        getErrorCode(lmsg.getBundleMessage()), binding);
            }

            // Lower-casing makes method matching case insensitive; a null method throws here, and
            // the caller catches it, which skips the rest of this binding.
            String httpMethodName = op.getHttpMethod().toLowerCase();

            // Only get, post, delete, put, patch and options are accepted for further checks; any
            // other method, such as head, skips both the duplicate test and all message
            // validation.
            if (httpMethodName.equals("get") || httpMethodName.equals("post") || httpMethodName.equals("delete") || httpMethodName.equals("put") || httpMethodName.equals("patch") || httpMethodName.equals("options")) {
				// A second operation with the same method is reported with the method in upper
				// case, for example GET, and its messages are not validated, so only the first
				// operation per method is checked in depth.
				if (httpMethodNames.contains(httpMethodName)) {
					LocalizedMessage lmsg = new LocalizedMessage(
							ResourceMessageBundle.REST_SERVICE_BT_OPERATION_HTTPMETHOD_DUPLICATE_ERROR,
                            new String[]{binding.getName(), serviceName, processName, httpMethodName.toUpperCase()});
                    context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null,
                            getErrorCode(lmsg.getBundleMessage()), binding);
                    continue;
                } else {
                    httpMethodNames.add(httpMethodName);
                }
            } else {
                // unsupported http methods are not validated further
                continue;
            }

			// Message checks run only when the data mode is unambiguous; otherwise the data mode
			// error already stands for the whole binding.
			if (isValidDataMode) {
				if (binding.isOpaqueData()) {
					validateOperationForOpaqueDataModeConfiguration(binding, context, opName, serviceName, processName, httpMethodName, validatedComponents);
                } else {
                    validateOperationForStructuredDataModeConfiguration(binding, context, opName, serviceName, processName, httpMethodName, validatedComponents);
				}
            }
        }

    }


	/**
	 * Checks the WSDL operation's request and response messages in structured mode. Fixed REST
	 * parts must carry the source marker and, where required, their exact REST elements; the
	 * remaining user-defined parts hold the payload, are limited to one, and have their schema
	 * elements validated. Returns quietly when the context has no port type or the port type lacks
	 * an operation of this name. The HTTP method is passed to element validation for requests and
	 * null for responses, which limits form parameter checks to requests.
	 */
	private void validateOperationForStructuredDataModeConfiguration(RestServiceBinding binding, BindingValidationContext context, String operationName, String serviceName, String processName, String httpMethodName, List<String> validatedComponents) {
        PortType portType = (PortType) context.getPortType(binding);
        if (portType == null)
            return;

		Operation op = portType.getOperation(operationName, null, null);

		/**
         * Structured Data mode Check for Input message
         */
        if (op != null) {
            Input input = op.getInput();
			// Skipping DELETE here skips every input check for it, including the header part and
			// the parts loop below.
			if (input != null && !httpMethodName.equals("delete")) {
                Message message = input.getMessage();

				//1. HttpHeaders part validation - DELETE does not allow request payload then no need of httpheaders validation
				Part headerPart = message
						.getPart(HTTPHEADERS_TYPE.getLocalPart());
				// The header part is looked up by the name httpHeaders; if it is absent, the error
				// names the expected element, the part name and the structured mode.
				if (headerPart == null) {
					LocalizedMessage lmsg = new LocalizedMessage(
							ResourceMessageBundle.REST_SERVICE_BT_OPERATION_REQUIRED_PART_MISSING_ERROR,
                            new String[]{binding.getName(), serviceName, processName, "input", operationName, HTTPHEADERS_TYPE.toString(), HTTPHEADERS_TYPE.getLocalPart(), "structured"});
                    context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null,
                            getErrorCode(lmsg.getBundleMessage()), binding);
                }
                // GET inputs need only the header part; for every other method, each part of the
                // input is classified below.
                if (!httpMethodName.equals("get")) {
					// Counts user-defined parts, meaning those that are not fixed REST parts, not
					// jwtClaims, and carry no source marker.
					int count = 0;
                    Iterator partItr = message.getParts().values().iterator();
                    while (partItr.hasNext()) {
                        Part part = (Part) partItr.next();

						// The header and parameters parts must carry the source marker; only their
						// names are checked here, not the elements they reference.
						if (part.getName().equals(HTTPHEADERS_TYPE.getLocalPart())) {
							if (HTTPHEADERS_TYPE.equals(part.getElementName())) {
							}
                            //verifying whether part has tibco extension attribute added
                            if (!context.hasExtensionAttribute(part, TIBX_ATTR_NAME, TIBX_ATTR_VALUE)) {
								LocalizedMessage lmsg = new LocalizedMessage(
										ResourceMessageBundle.REST_SERVICE_BT_OPERATION_PART_TIBCO_EXTESION_ATTRIBUTE_MISSING_ERROR,
                                        new String[]{binding.getName(), serviceName, processName,
												part.getName(), operationName});
                                context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null,
                                        getErrorCode(lmsg.getBundleMessage()), binding);
                            }
						} else if (part.getName().equals("parameters")) {
                            if (!context.hasExtensionAttribute(part, TIBX_ATTR_NAME, TIBX_ATTR_VALUE)) {
								LocalizedMessage lmsg = new LocalizedMessage(
										ResourceMessageBundle.REST_SERVICE_BT_OPERATION_PART_TIBCO_EXTESION_ATTRIBUTE_MISSING_ERROR,
                                        new String[]{binding.getName(), serviceName, processName,
												part.getName(), operationName});
                                context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null,
                                        getErrorCode(lmsg.getBundleMessage()), binding);
                            }
                        } else {
							// Any other part that carries the source marker is reported as
							// invalid, because only the fixed REST parts may have it.
							if (context.hasExtensionAttribute(part, TIBX_ATTR_NAME, TIBX_ATTR_VALUE)) {
								LocalizedMessage lmsg = new LocalizedMessage(
										ResourceMessageBundle.REST_SERVICE_BT_OPERATION_STRUCTURED_DATA_MODE_INVALID_PART_ERROR,
                                        new String[]{binding.getName(), serviceName, processName,
												part.getName(), "input", operationName});
                                context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null,
                                        getErrorCode(lmsg.getBundleMessage()), binding);
                            } else {
                                // A jwtClaims part without the marker is neither counted nor
                                // validated, so it may sit beside the payload part.
                                if (!("jwtClaims".equals(part.getName()))) {
									count++;
									// Only element-based parts are schema-checked; a part defined
									// by type is counted, but its type is not walked. The element
									// name is recorded after validation so that later operations
									// sharing it skip the walk.
									if (part.getElementName() != null) {
										if (!validatedComponents.contains(part.getElementName()
												.toString())) {
											XSDElementDeclaration element = (XSDElementDeclaration) context
													.getXSDElementForPart(part);
											validateXSDElementForRest(element,
													context, binding,
													serviceName, processName,
													httpMethodName);
											validatedComponents.add(part
													.getElementName().toString
															());
										}
									}
								}
							}
                        }
						// The count is tested inside the loop, so once a second user part has been
						// counted, this error is raised again for every part visited after that
						// point, whatever kind of part it is.
						if (count > 1) {
                            LocalizedMessage lmsg = new LocalizedMessage(ResourceMessageBundle.REST_SERVICE_BT_OPERATION_STRUCTURED_DATA_MODE_MULTI_USER_DEFINED_PART_CONFIG_ERROR, new String[]{binding.getName(), serviceName, processName, "input", operationName});
                            context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null, getErrorCode(lmsg.getBundleMessage()), binding);
                        }
                    }
                }
            }

            // Output
            Output output = op.getOutput();
            // Response messages are checked for every method, DELETE included. Status, response
            // header and header parts need the source marker, status and header parts must also
            // reference their exact REST elements, and every other part counts as payload.
            if (output != null) {
                Message outputMsg = output.getMessage();
				int count = 0;
                Iterator partItr = outputMsg.getParts().values().iterator();
                while (partItr.hasNext()) {
                    Part part = (Part) partItr.next();
					if (part.getName().equals("status")) {
                        //Checking whether the part has added tibco extension attribute or not
                        if (!context.hasExtensionAttribute(part, TIBX_ATTR_NAME, TIBX_ATTR_VALUE)) {
							LocalizedMessage lmsg = new LocalizedMessage(
									ResourceMessageBundle.REST_SERVICE_BT_OPERATION_PART_TIBCO_EXTESION_ATTRIBUTE_MISSING_ERROR,
                                    new String[]{binding.getName(), serviceName, processName,
											part.getName(), operationName});
                            context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null,
                                    getErrorCode(lmsg.getBundleMessage()), binding);
                        }


						// A status part that references any element other than statusLine, or that
						// is defined by type and so has no element name, gets a type mismatch
						// error.
						if (!STATUSLINE_TYPE.equals(part.getElementName())) {
							/*Part exists but with invalid element type so create new error - status part with invalid type*/
							LocalizedMessage lmsg = new LocalizedMessage(
									ResourceMessageBundle.REST_SERVICE_BT_OPERATION_PART_TYPE_MISSMATCH_ERROR,
                                    new String[]{binding.getName(), serviceName, processName,
											part.getName(), "output",
											operationName, STATUSLINE_TYPE.toString()});
                            context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null,
                                    getErrorCode(lmsg.getBundleMessage()), binding);
                        }
					} else if (part.getName()
							.equals(HTTP_RESPONSE_HEADER_TYPE.getLocalPart())) {
						//httpReponseHeader
						if (HTTP_RESPONSE_HEADER_TYPE.equals(part.getElementName
								())) {
						}
						//checking for tibco ext attribute
						if (!context.hasExtensionAttribute(part, TIBX_ATTR_NAME, TIBX_ATTR_VALUE)) {
							LocalizedMessage lmsg = new LocalizedMessage(
									ResourceMessageBundle.REST_SERVICE_BT_OPERATION_PART_TIBCO_EXTESION_ATTRIBUTE_MISSING_ERROR,
                                    new String[]{binding.getName(), serviceName, processName,
											part.getName(), operationName});
                            context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null,
                                    getErrorCode(lmsg.getBundleMessage()), binding);
                        }
					} else if (part.getName()
							.equals(HTTPHEADERS_TYPE.getLocalPart())) {
						//part name
						if (HTTPHEADERS_TYPE.equals(part.getElementName())) {
						} else {
							LocalizedMessage lmsg = new LocalizedMessage(
									ResourceMessageBundle.REST_SERVICE_BT_OPERATION_PART_TYPE_MISSMATCH_ERROR,
                                    new String[]{binding.getName(), serviceName, processName,
											part.getName(), "output",
											operationName, HTTPHEADERS_TYPE.toString()});
                            context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null,
                                    getErrorCode(lmsg.getBundleMessage()), binding);
                        }
						if (!context.hasExtensionAttribute(part, TIBX_ATTR_NAME, TIBX_ATTR_VALUE)) {
							LocalizedMessage lmsg = new LocalizedMessage(
									ResourceMessageBundle.REST_SERVICE_BT_OPERATION_PART_TIBCO_EXTESION_ATTRIBUTE_MISSING_ERROR,
                                    new String[]{binding.getName(), serviceName, processName, part.getName(), operationName});
                            context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null,
                                    getErrorCode(lmsg.getBundleMessage()), binding);

                        }
					} else {
						// Response payload elements are validated with a null HTTP method, so form
						// parameter rules never apply to them.
						count++;
						if (part.getElementName() != null) {
							if (!validatedComponents.contains(part.getElementName()
									.toString())) {
								XSDElementDeclaration element = (XSDElementDeclaration) context
										.getXSDElementForPart(part);
								validateXSDElementForRest(element, context,
										binding, serviceName, processName, null);
								validatedComponents.add(part.getElementName()
										.toString());
							}
						}
					}
					// Uses the same counting rule as the input side: errors begin once a second
					// user-defined part has been counted.
					if (count > 1) {
						LocalizedMessage lmsg = new LocalizedMessage(
								ResourceMessageBundle.REST_SERVICE_BT_OPERATION_STRUCTURED_DATA_MODE_MULTI_USER_DEFINED_PART_CONFIG_ERROR,
                                new String[]{binding.getName(), serviceName, processName, "output", operationName});
                        context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null,
                                getErrorCode(lmsg.getBundleMessage()), binding);
                    }
                }

            }

        }

    }


	/**
     * Validate operation for Opaque data mode configuration
	 */
	private void validateOperationForOpaqueDataModeConfiguration(
			RestServiceBinding binding, BindingValidationContext context,
			String operationName, String serviceName, String processName,
			String httpMethodName, List<String> validatedComponents) {

        // Opaque mode expects only fixed parts: a header part on requests, a message part
        // referencing messageBody on non-GET requests and on every response, plus optional
        // parameters and status parts. Nothing is checked without a port type or when the
        // operation name is not found.
        PortType portType = (PortType) context.getPortType(binding);
        if (portType == null)
            return;

		Operation op = portType.getOperation(operationName, null, null);

        if (op != null) {
            Input input = op.getInput();
			// As in structured mode, a DELETE request skips every input check.
			if (input != null && !httpMethodName.equals("delete")) {
                Message message = input.getMessage();

				//1. httpHeaders part validate should be there for all the http request method.
				Part headerPart = message
						.getPart(HTTPHEADERS_TYPE.getLocalPart());
				if (headerPart == null) {
					LocalizedMessage lmsg = new LocalizedMessage(
							ResourceMessageBundle.REST_SERVICE_BT_OPERATION_REQUIRED_PART_MISSING_ERROR,
                            new String[]{binding.getName(), serviceName, processName, "input", operationName, HTTPHEADERS_TYPE.toString(), HTTPHEADERS_TYPE.getLocalPart(), "opaque"});
                    context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null,
                            getErrorCode(lmsg.getBundleMessage()), binding);
				} else {
					// The header part passes when it references the httpHeaders element itself or
					// any element whose namespace ends with /headerParameters, so a namespace such
					// as urn:x/headerParameters is accepted; a part defined by type has no element
					// name and fails.
					if (!(HTTPHEADERS_TYPE.equals(headerPart.getElementName()) || (headerPart
									.getElementName() != null && headerPart
									.getElementName().getNamespaceURI()
									.endsWith("/headerParameters")))) {
						//Exists but but with invalid part element type so create new error -httpHeaders part with invalid part element type
						LocalizedMessage lmsg = new LocalizedMessage(
								ResourceMessageBundle.REST_SERVICE_BT_OPERATION_PART_TYPE_MISSMATCH_ERROR,
                                new String[]{binding.getName(), serviceName, processName, headerPart.getName(), "input", operationName, HTTPHEADERS_TYPE.toString()});
                        context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null, getErrorCode(lmsg.getBundleMessage()), binding);
                    }

                    //verifying whether part has tibco extension attribute added
					if (!context.hasExtensionAttribute(headerPart, TIBX_ATTR_NAME, TIBX_ATTR_VALUE)) {
						LocalizedMessage lmsg = new LocalizedMessage(
								ResourceMessageBundle.REST_SERVICE_BT_OPERATION_PART_TIBCO_EXTESION_ATTRIBUTE_MISSING_ERROR,
                                new String[]{binding.getName(), serviceName, processName, headerPart.getName(), operationName});
                        context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null, getErrorCode(lmsg.getBundleMessage()), binding);
                    }
                }

                // For GET, only the header and optional parameters parts are checked; other
                // methods also need the message part.
                if (!httpMethodName.equals("get")) {
					//2. input message part for request methods other than get and delete
					Part messagePart = message.getPart("message");
					if (messagePart == null) {
						//message part is missing.
						LocalizedMessage lmsg = new LocalizedMessage(
								ResourceMessageBundle.REST_SERVICE_BT_OPERATION_REQUIRED_PART_MISSING_ERROR,
                                new String[]{binding.getName(), serviceName, processName, "input", operationName, MESSAGE_TYPE.toString(), "message", "opaque"});
                        context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null, getErrorCode(lmsg.getBundleMessage()), binding);
                    } else {
						if (!MESSAGE_TYPE.equals(messagePart.getElementName())) {
							LocalizedMessage lmsg = new LocalizedMessage(
									ResourceMessageBundle.REST_SERVICE_BT_OPERATION_PART_TYPE_MISSMATCH_ERROR,
                                    new String[]{binding.getName(), serviceName, processName, messagePart.getName(), "input", operationName, MESSAGE_TYPE.toString()});
                            context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null, getErrorCode(lmsg.getBundleMessage()), binding);
                        }
                        if (!context.hasExtensionAttribute(messagePart, TIBX_ATTR_NAME, TIBX_ATTR_VALUE)) {
							LocalizedMessage lmsg = new LocalizedMessage(
									ResourceMessageBundle.REST_SERVICE_BT_OPERATION_PART_TIBCO_EXTESION_ATTRIBUTE_MISSING_ERROR,
                                    new String[]{binding.getName(), serviceName, processName, messagePart.getName(), operationName});
                            context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null, getErrorCode(lmsg.getBundleMessage()), binding);
                        }
                        // The message part must name its real payload through an element or a type
                        // extension attribute. Only the element form is resolved and
                        // schema-checked; a type attribute alone passes without structure checks.
                        if (!(context.hasExtensionAttribute(messagePart, TIBX_ELM_ATTR_NAME, null) || context.hasExtensionAttribute(messagePart, TIBX_TYPE_ATTR_NAME, null))) {
                            LocalizedMessage lmsg = new LocalizedMessage(ResourceMessageBundle.REST_SERVICE_BT_OPERATION_OPAQUE_DATA_MODE_ELEMENT_OR_TYPE_ATTRIBUTE_MISSING_ERROR, new String[]{binding.getName(), serviceName, processName, messagePart.getName(), "input", operationName});
                            context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null, getErrorCode(lmsg.getBundleMessage()), binding);
                        } else {
							String elememtQName = context.getExtensionAttribute(
									messagePart, TIBX_ELM_ATTR_NAME);
							// Elements already validated for this binding are skipped, and the
							// name is recorded only after its validation.
							if (elememtQName != null
									&& !validatedComponents
											.contains(elememtQName)) {
								XSDElementDeclaration element = (XSDElementDeclaration) context
										.resolveXSDElement(messagePart,
												elememtQName);
								validateXSDElementForRest(element, context,
										binding, serviceName, processName,
										httpMethodName);
								validatedComponents.add(elememtQName);
							}
                        }
                    }
                }

				//3. parameters part, it is optional part.
				Part paramsPart = message.getPart("parameters");
				// The parameters part is optional; when present, it needs only the source marker.
				if (paramsPart != null) {
					//Validating part has tibco extension attribute
					if (!context.hasExtensionAttribute(paramsPart, TIBX_ATTR_NAME, TIBX_ATTR_VALUE)) {
						LocalizedMessage lmsg = new LocalizedMessage(
								ResourceMessageBundle.REST_SERVICE_BT_OPERATION_PART_TIBCO_EXTESION_ATTRIBUTE_MISSING_ERROR,
                                new String[]{binding.getName(), serviceName, processName, paramsPart.getName(), operationName});
                        context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null, getErrorCode(lmsg.getBundleMessage()), binding);
                    }
                }
            }

            Output output = op.getOutput();
            // The response message part is required for every method, GET and DELETE included, and
            // is checked the same way as the request message part.
            if (output != null) {
                Message outputMsg = output.getMessage();
				//1. message part - For all request methods
				Part messagePart = outputMsg.getPart("message");
				if (messagePart == null) {
					LocalizedMessage lmsg = new LocalizedMessage(
							ResourceMessageBundle.REST_SERVICE_BT_OPERATION_REQUIRED_PART_MISSING_ERROR,
                            new String[]{binding.getName(), serviceName, processName, "output", operationName, MESSAGE_TYPE.toString(), "message", "opaque"});
                    context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null, getErrorCode(lmsg.getBundleMessage()), binding);
                } else {
					if (!MESSAGE_TYPE.equals(messagePart.getElementName())) {
						LocalizedMessage lmsg = new LocalizedMessage(
								ResourceMessageBundle.REST_SERVICE_BT_OPERATION_PART_TYPE_MISSMATCH_ERROR,
                                new String[]{binding.getName(), serviceName, processName, messagePart.getName(), "output", operationName, MESSAGE_TYPE.toString()});
                        context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null, getErrorCode(lmsg.getBundleMessage()), binding);
                    }

					//verifying the message part has tibco extension attribute or not.
					if (!context.hasExtensionAttribute(messagePart, TIBX_ATTR_NAME, TIBX_ATTR_VALUE)) {
						LocalizedMessage lmsg = new LocalizedMessage(
								ResourceMessageBundle.REST_SERVICE_BT_OPERATION_PART_TIBCO_EXTESION_ATTRIBUTE_MISSING_ERROR,
                                new String[]{binding.getName(), serviceName, processName, messagePart.getName(), operationName});
                        context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null, getErrorCode(lmsg.getBundleMessage()), binding);
                    }

					//verify for element or type info is there
					if (!(context.hasExtensionAttribute(messagePart, TIBX_ELM_ATTR_NAME, null) || context.hasExtensionAttribute(messagePart, TIBX_TYPE_ATTR_NAME, null))) {
                        LocalizedMessage lmsg = new LocalizedMessage(ResourceMessageBundle.REST_SERVICE_BT_OPERATION_OPAQUE_DATA_MODE_ELEMENT_OR_TYPE_ATTRIBUTE_MISSING_ERROR, new String[]{binding.getName(), serviceName, processName, messagePart.getName(), "output", operationName});
                        context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null, getErrorCode(lmsg.getBundleMessage()), binding);
                    } else {
						String elememtQName = context.getExtensionAttribute(
								messagePart, TIBX_ELM_ATTR_NAME);
						// On the response side, the element is validated on every call without
						// consulting validatedComponents, and with a null method, so form rules do
						// not apply.
						if (elememtQName != null) {
							XSDElementDeclaration element = (XSDElementDeclaration) context
									.resolveXSDElement(messagePart,
											elememtQName);
							validateXSDElementForRest(element, context,
									binding, serviceName, processName, null);
						}
                    }
                }

				//2. status part validation of output
				Part statusPart = outputMsg.getPart("status");
				// The status part is optional; when present, it needs the source marker and the
				// statusLine element.
				if (statusPart != null) {
					if (!context.hasExtensionAttribute(statusPart, TIBX_ATTR_NAME, TIBX_ATTR_VALUE)) {
						LocalizedMessage lmsg = new LocalizedMessage(
								ResourceMessageBundle.REST_SERVICE_BT_OPERATION_PART_TIBCO_EXTESION_ATTRIBUTE_MISSING_ERROR,
                                new String[]{binding.getName(), serviceName, processName, statusPart.getName(), operationName});
                        context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null, getErrorCode(lmsg.getBundleMessage()), binding);
                    }
					if (!STATUSLINE_TYPE.equals(statusPart.getElementName())) {
						LocalizedMessage lmsg = new LocalizedMessage(
								ResourceMessageBundle.REST_SERVICE_BT_OPERATION_PART_TYPE_MISSMATCH_ERROR,
                                new String[]{binding.getName(), serviceName, processName, statusPart.getName(), "output", operationName, STATUSLINE_TYPE.toString()});
                        context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null, getErrorCode(lmsg.getBundleMessage()), binding);
					}
				}
            }

        }
    }


    /**
     * Walks the element's complex type and reports REST schema constraints: components from
     * another namespace, substitution groups, element and attribute local name clashes, nested
     * complex types in form requests, mixed content, simple content with attributes, wildcards,
     * and repeating choice or sequence groups. Elements that are simply typed are accepted without
     * checks. The httpMethodName argument is null for response elements, which turns off the form
     * parameter check.
     */
    private void validateXSDElementForRest(XSDElementDeclaration xsdElm, BindingValidationContext context, RestServiceBinding binding, String serviceName, String processName, String httpMethodName) {

		// A null element, as when a part cannot be resolved, needs no checks. An element with no
		// type definition at all still continues, and its walk then holds only the element itself.
		if (xsdElm == null
				|| xsdElm.getTypeDefinition() instanceof XSDSimpleTypeDefinition)
			return;

        // Collects the reachable components into a set; because a HashSet has no fixed order,
        // which side of an element and attribute name clash gets reported depends on iteration
        // order.
        Set<Object> list = new HashSet<Object>();
        getComplexTypeDefinitionChildren((XSDComplexTypeDefinition) xsdElm.getTypeDefinition(), list);

        // The root element joins the set so that its own namespace, substitution group and name
        // are checked too; its name enters elementNames like any other element name.
        list.add(xsdElm);

        // Local names seen so far, used to detect an attribute and an element sharing a local name
        // anywhere in the walked structure.
        Set<String> elementNames = new HashSet<String>();
        Set<String> attrNames = new HashSet<String>();

        Iterator<Object> iter = list.iterator();
        while (iter.hasNext()) {
            Object content = iter.next();
            
            if (content instanceof XSDElementDeclaration) {
				XSDElementDeclaration elemnt = (XSDElementDeclaration) content;
                
				//Element Type Constraints
				String elmNs = elemnt.getTargetNamespace();
				// A component counts as foreign only when its namespace is non-empty and differs
				// from the root's; components with a null or empty namespace pass. After a
				// foreign-namespace error, the element gets no further checks.
				if (elmNs != null && !elmNs.isEmpty() && !xsdElm.getTargetNamespace().equals(elmNs)) {
					LocalizedMessage lmsg = new LocalizedMessage(ResourceMessageBundle.REST_SERVICE_BT_SCHEMA_FOREIGN_COMPONENT_CONSTRAINT_VIOLATION_ERROR, new String[] {binding.getName(), serviceName, processName, "element", new StringBuilder("{").append(elemnt.getTargetNamespace()).append("}").append(elemnt.getName()).toString(), new StringBuilder("{").append(xsdElm.getTargetNamespace()).append("}").append(xsdElm.getName()).toString()});
					context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null, getErrorCode(lmsg.getBundleMessage()), binding);
					continue;
				}
				// Elements in a substitution group are reported but still go through the name
				// check.
				if (elemnt.getSubstitutionGroupAffiliation() != null) {
					LocalizedMessage lmsg = new LocalizedMessage(ResourceMessageBundle.REST_SERVICE_BT_SCHEMA_SUBSTITUTION_CONSTRAINT_VIOLATION_ERROR, new String[] {binding.getName(), serviceName, processName, new StringBuilder("{").append(elemnt.getTargetNamespace()).append("}").append(elemnt.getName()).toString()});
					context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null, getErrorCode(lmsg.getBundleMessage()), binding);
				}

				//Attribute local name should not duplicate with element local name.
				if (attrNames.contains(elemnt.getName())) {
					// An attribute with this local name was seen earlier, so the element is
					// reported and not recorded; otherwise its name is recorded for later
					// attribute checks.
					LocalizedMessage lmsg = new LocalizedMessage(ResourceMessageBundle.REST_SERVICE_BT_SCHEMA_DUPLICATE_LOCAL_NAME_CONSTRAINT_VIOLATION_ERROR, new String[] {binding.getName(), serviceName, processName, elemnt.getName(), new StringBuilder("{").append(xsdElm.getTargetNamespace()).append("}").append(xsdElm.getName()).toString()});
					context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null, getErrorCode(lmsg.getBundleMessage()), binding);
					continue;
				} else {
					elementNames.add(elemnt.getName());
				}

			} else if (content instanceof XSDComplexTypeDefinition) {
                
				// Form requests may only use flat structures: for POST and PUT, every complex type
				// other than the root's own type must have simple content, and the error names the
				// root element and the method.
				XSDComplexTypeDefinition type = (XSDComplexTypeDefinition) content;
                //Form parameter only for post or put and for complex content
				if ("Form".equalsIgnoreCase(binding.getClientRequestType())) {
					 if (httpMethodName !=null && (httpMethodName.equalsIgnoreCase("post") || httpMethodName.equalsIgnoreCase("put"))) {
						
						//nested complex type without simple content
						if (type != xsdElm.getTypeDefinition() && type.getSimpleType() == null) {
							// Comparing by reference exempts exactly the root element's type
							// definition object and no other type.
							LocalizedMessage lmsg = new LocalizedMessage(ResourceMessageBundle.REST_SERVICE_BT_FORM_PARAMETERE_CONSTRAINT_VIOLATION_ERROR, new String[] {binding.getName(), serviceName, processName, new StringBuilder("{").append(xsdElm.getTargetNamespace()).append("}").append(xsdElm.getName()).toString(),httpMethodName.toUpperCase()});
							context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null, getErrorCode(lmsg.getBundleMessage()), binding);
						}

				}
				}

                
				//Type Constraints
				String typeNs = type.getTargetNamespace();
				// A type from a non-empty foreign namespace skips the mixed-content and
				// simple-content checks that follow.
				if (typeNs != null && !typeNs.isEmpty() && !xsdElm.getTargetNamespace().equals(typeNs)) {
					new LocalizedMessage(ResourceMessageBundle.REST_SERVICE_BT_SCHEMA_FOREIGN_COMPONENT_CONSTRAINT_VIOLATION_ERROR, new String[] {binding.getName(), serviceName, processName, "type", new StringBuilder("{").append(type.getTargetNamespace()).append("}").append(type.getName()).toString(), new StringBuilder("{").append(xsdElm.getTargetNamespace()).append("}").append(xsdElm.getName()).toString()});
					continue;
				}
				// Mixed content, where text is interleaved with child elements, is reported.
				if (type.isMixed()) {
					LocalizedMessage lmsg = new LocalizedMessage(ResourceMessageBundle.REST_SERVICE_BT_SCHEMA_COMPLEXTYPE_MIXED_CONTAINTS_CONSTRAINT_VIOLATION_ERROR, new String[] {binding.getName(), serviceName, processName, new StringBuilder("{").append(type.getTargetNamespace()).append("}").append(type.getName()).toString()});
					context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null, getErrorCode(lmsg.getBundleMessage()), binding);
				}
                // Complex types with simple content may not declare attributes.
                if (type.getSimpleType() != null) {
					if (type.getAttributeContents() != null && !type.getAttributeContents().isEmpty()) {
                        String typeName = type.getName();
                        // An anonymous type takes the name of its containing component, such as
                        // the enclosing element, for the message; if the container is unnamed, the
                        // name stays null.
                        if (typeName == null && type.eContainer() instanceof XSDNamedComponent)
                            typeName = ((XSDNamedComponent) type.eContainer()).getName();
						LocalizedMessage lmsg = new LocalizedMessage(ResourceMessageBundle.REST_SERVICE_BT_SCHEMA_SIMPLETYPE_ATTRIBUTES_CONSTRAINT_VIOLATION_ERROR, new String[] {binding.getName(), serviceName, processName, new StringBuilder("{").append(type.getTargetNamespace()).append("}").append(typeName).toString()});
                        context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null, getErrorCode(lmsg.getBundleMessage()), binding);
                    }
                }
			} else if (content instanceof XSDWildcard) {
                //wildcard "any"
				LocalizedMessage lmsg = new LocalizedMessage(ResourceMessageBundle.REST_SERVICE_BT_SCHEMA_ANY_COMPONENT_CONSTRAINT_VIOLATION_ERROR, new String[] {binding.getName(), serviceName, processName, new StringBuilder("{").append(xsdElm.getTargetNamespace()).append("}").append(xsdElm.getName()).toString()});
				// Element wildcards from model groups and attribute wildcards collected from
				// complex types both land here, and each is reported against the root element.
				context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null, getErrorCode(lmsg.getBundleMessage()), binding);
			} else if (content instanceof XSDModelGroup) {
				// Only choice and sequence groups are constrained, and only when the group's
				// particle sits directly in a complex type; groups nested inside other groups are
				// not checked.
				XSDModelGroup modelGrp = (XSDModelGroup) content;
				XSDCompositor compositor = modelGrp.getCompositor();

                //Choice and sequence cannot occurs more than once.
				if (compositor == XSDCompositor.CHOICE_LITERAL || compositor == XSDCompositor.SEQUENCE_LITERAL) {
					//modelGrp.getContainer() is:
					//    a) complexType - content
					//    b) particle in complexType content
					//    c) nested particles within the model group
					if (modelGrp.getContainer() instanceof XSDParticle) {
                        XSDParticle particle = (XSDParticle) modelGrp.getContainer();
                        if ((particle.getContainer() instanceof XSDComplexTypeDefinition)) {
                            XSDComplexTypeDefinition type = (XSDComplexTypeDefinition) particle.getContainer();
                            // A maxOccurs other than 1 is reported, which covers unbounded (stored
                            // as -1 by the EMF XSD model) and also 0; a sequence with maxOccurs
                            // unbounded fails, while the default of 1 passes.
                            if (particle != null && type != null && particle.getMaxOccurs() != 1) {
								LocalizedMessage lmsg = new LocalizedMessage(ResourceMessageBundle.REST_SERVICE_BT_SCHEMA_COMPOSITOR_MAXOCCURS_EXCEED_CONSTRAINT_VIOLATION_ERROR, new String[] {binding.getName(), serviceName, processName, compositor.getLiteral(), new StringBuilder("{").append(type.getTargetNamespace()).append("}").append(type.getName()).toString()});
                                context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null, getErrorCode(lmsg.getBundleMessage()), binding);
                            }
                        }
                    }
                }

			} else if (content instanceof XSDAttributeGroupContent) {
                // Attribute validation for local name duplication same as element in operation/part
				XSDAttributeGroupContent attributeGrp = (XSDAttributeGroupContent) content;
                // Attribute uses and group references are inspected through their direct EMF
                // children; only children that are attribute declarations are checked.
                if (attributeGrp.eContents() != null) {
                    
					ListIterator<EObject> itr = attributeGrp.eContents().listIterator();
                    while (itr.hasNext()) {
                        EObject object = itr.next();

                        if (object instanceof XSDAttributeDeclaration) {
							LocalizedMessage lmsg;

							XSDAttributeDeclaration attrDecl = (XSDAttributeDeclaration) object;
                            String attrNs = attrDecl.getTargetNamespace();
							// Attributes from a non-empty foreign namespace are reported and
							// skipped, as elements are.
							if (attrNs != null && !attrNs.isEmpty() && !xsdElm.getTargetNamespace().equals(attrNs)) {
								lmsg = new LocalizedMessage(ResourceMessageBundle.REST_SERVICE_BT_SCHEMA_FOREIGN_COMPONENT_CONSTRAINT_VIOLATION_ERROR, new String[] {binding.getName(), serviceName, processName, "attribute", new StringBuilder("{").append(attrDecl.getTargetNamespace()).append("}").append(attrDecl.getName()).toString(), new StringBuilder("{").append(xsdElm.getTargetNamespace()).append("}").append(xsdElm.getName()).toString()});
								context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null, getErrorCode(lmsg.getBundleMessage()), binding);
								continue;
                            }
							// An attribute whose local name matches an element already seen is
							// reported and not recorded; otherwise its name joins attrNames, so a
							// later element with that name is reported instead.
							if (elementNames.contains(attrDecl.getName())) {
								lmsg = new LocalizedMessage(ResourceMessageBundle.REST_SERVICE_BT_SCHEMA_DUPLICATE_LOCAL_NAME_CONSTRAINT_VIOLATION_ERROR, new String[] {binding.getName(), serviceName, processName, attrDecl.getName(), new StringBuilder("{").append(xsdElm.getTargetNamespace()).append("}").append(xsdElm.getName()).toString()});
                                context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null, getErrorCode(lmsg.getBundleMessage()), binding);
								continue;
							}
                            attrNames.add(attrDecl.getName());
                        }
                    }
                }
            }
        }

    }

    /**
     * Expands one particle of a model group into the collection: a complex-typed element adds its
     * type and itself, a nested group is expanded in turn, and a wildcard is added as it is.
     */
    private void findXSDParticleChildren(XSDParticle particle, Set<Object> list) {
        XSDTerm term = particle.getTerm();
        if (term instanceof XSDElementDeclaration) {
			XSDTypeDefinition typeDef = ((XSDElementDeclaration) term).getTypeDefinition();
            // Elements with a simple or missing type return without being added, so the element
            // checks in validateXSDElementForRest see only complex-typed elements and the root.
            if (typeDef == null || !(typeDef instanceof XSDComplexTypeDefinition))
                return;
            // Stops recursion at a type already seen, such as an element whose type contains
            // itself, so cyclic schemas do not loop forever; the repeated element is not added
            // again.
            if (list.contains(typeDef))
                return;
            list.add(typeDef);
			getComplexTypeDefinitionChildren((XSDComplexTypeDefinition) typeDef, list);
            list.add(term);
        } else if (term instanceof XSDModelGroup) {
            getXSDModelGroupContents((XSDModelGroup) term, list);
        } else if (term instanceof XSDWildcard) {
            list.add(term);
        }
    }

    /**
     * Adds the contents of a model group to the collection by recursing into particles and nested
     * groups, then adds the group itself so its compositor and occurrence can be checked. Returns
     * the same set it was given.
     */
    private Set<Object> getXSDModelGroupContents(XSDModelGroup modelGroup, Set<Object> list) {
        EList elist = modelGroup.getContents();
        Iterator<Object> itr = elist.iterator();
        while (itr.hasNext()) {
            Object content = itr.next();
            if (content instanceof XSDParticle) {
                findXSDParticleChildren((XSDParticle) content, list);
            } else if (content instanceof XSDModelGroup) {
                getXSDModelGroupContents((XSDModelGroup) content, list);
            }
        }

        // The group is added after its children, so the walk is depth-first.
        if (!list.contains(modelGroup))
            list.add(modelGroup);

        return list;
    }

    /**
     * Adds a complex type's attribute contents, attribute wildcard, content and model group
     * members, and finally the type itself, to the collection. A null type, or one already in the
     * set, is ignored, which stops revisits of shared or recursive types.
     */
    private void getComplexTypeDefinitionChildren(XSDComplexTypeDefinition xsdComplexTypeDefinition, Set<Object> list) {
		if (xsdComplexTypeDefinition == null
				|| list.contains(xsdComplexTypeDefinition))
			return;

		XSDComplexTypeContent xsdComplexTypeContent = xsdComplexTypeDefinition
				.getContent();

		// A type with no content of its own falls back to its base type: a simple base is added
		// directly, while a complex base lends its content to be expanded below.
		if (xsdComplexTypeContent == null) {
			XSDTypeDefinition typeDefinition = xsdComplexTypeDefinition
					.getBaseTypeDefinition();
			if (typeDefinition instanceof XSDSimpleTypeDefinition) {
                list.add(typeDefinition);
			} else {
				xsdComplexTypeContent = ((XSDComplexTypeDefinition) typeDefinition).getContent();
            }
        }

		// Attribute uses and group references are added for the attribute checks, and the
		// attribute wildcard is added so it is reported like other wildcards.
		if (xsdComplexTypeDefinition.getAttributeContents() != null) {
			list.addAll(xsdComplexTypeDefinition.getAttributeContents());
        }
		if (xsdComplexTypeDefinition.getAttributeWildcardContent() != null) {
			list.add(xsdComplexTypeDefinition.getAttributeWildcardContent());
        }

		// Simple content is added as a component; particle content whose term is a model group is
		// expanded, and any other term is added directly.
		if (xsdComplexTypeContent instanceof XSDSimpleTypeDefinition) {
            list.add(xsdComplexTypeContent);
		} else if (xsdComplexTypeContent instanceof XSDParticle) {
			if (((XSDParticle) xsdComplexTypeContent)
					.getTerm() instanceof XSDModelGroup) {
				getXSDModelGroupContents(
						(XSDModelGroup) ((XSDParticle) xsdComplexTypeContent)
								.getTerm(), list);
            } else {
				list.add(((XSDParticle) xsdComplexTypeContent).getTerm());
            }
        }
		// The type and its content are added last; when the content is null, a null entry enters
		// the set, which matches no branch in the scan.
		if (!list.contains(xsdComplexTypeDefinition))
			list.add(xsdComplexTypeDefinition);
		if (!list.contains(xsdComplexTypeContent))
			list.add(xsdComplexTypeContent);

    }

    /**
     * Builds the code passed to createError as the component ID, a colon and the bundle's error
     * code, so component C with code N gives C:N; String.valueOf turns a null component ID into
     * the text null.
     */
    private String getErrorCode(BundleMessage message) {
		return new StringBuilder(String.valueOf(message.getComponentID()))
				.append(":").append(message.getErrorCode()).toString();
    }

    /**
     * Checks operation names for characters not allowed in an NCName; only colon, space and
     * parentheses are tested, so other characters such as / pass.
     */
    private boolean isValidNcName(String name) {
		if (isValidName(name)) {
            // names containing ':', ' ', '(' or ')' are not valid
            if (name.indexOf(":") != -1 || name.indexOf(" ") != -1 || name.indexOf("(") != -1 || name.indexOf(")") != -1) {
                return false;
            }
            return true;
        }
        return true;
    }

    /**
     * Treats only null and the empty string as missing; it does not trim, so a name made of spaces
     * passes.
     */
    private boolean isValidName(String name) {
        if (name != null && !name.isEmpty()) {
            return true;
        }
        return false;
    }
    
}
