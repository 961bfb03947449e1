/*
 * Serves HTTP GET requests for one REST operation: it turns the request into XML input nodes,
 * invokes a service endpoint and blocks until that endpoint supplies a response. The constructor
 * reads the WSDL operation model once through init(). That caches the schema element declarations
 * for the parameters, httpHeaders and jwtClaims input parts, the response element and type, the
 * response header part name and per-fault status metadata. Each apply call optionally runs Basic
 * or JWT authentication, picks a client response format from the Accept header and builds a
 * request context with OpenTracing tags. It then builds header, parameter and claim nodes in
 * input-part order, invokes the endpoint and waits on a CountDownLatch handed to the response
 * context.
 */
package com.tibco.bw.binding.rest.runtime.jersey;

import com.auth0.jwt.exceptions.JWTVerificationException;
import com.tibco.bw.binding.rest.RestOperation;
import com.tibco.bw.binding.rest.RestServiceBinding;
import com.tibco.bw.binding.rest.StatusLine;
import com.tibco.bw.binding.rest.runtime.RuntimeMessageBundle;
import com.tibco.bw.binding.rest.runtime.core.RestServiceMessageContext;
import com.tibco.bw.binding.rest.runtime.core.RestServiceRequestContext;
import com.tibco.bw.binding.rest.runtime.core.RestServiceResponseContext;
import com.tibco.bw.binding.rest.runtime.exceptions.UnauthorizedException;
import com.tibco.bw.binding.rest.runtime.tracing.ExtractRequestHeaderAdapter;
import com.tibco.bw.binding.rest.runtime.utils.FaultResponseMetadata;
import com.tibco.bw.binding.rest.runtime.utils.HTTPHeaderUtils;
import com.tibco.bw.binding.rest.runtime.utils.JWTAuthenticationHelper;
import com.tibco.bw.binding.rest.runtime.utils.MediaTypeUtils;
import com.tibco.bw.binding.runtime.BindingContext;
import com.tibco.bw.core.runtime.api.SchemaWsdlNotFoundException;
import com.tibco.bw.core.runtime.api.SchemaWsdlResolveException;
import com.tibco.bw.core.runtime.api.ServiceEndpoint;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.bw.tpcl.io.opentracing.TracingHelper;
import com.tibco.neo.exception.BaseException;

import io.opentracing.SpanContext;
import io.opentracing.Tracer;
import io.opentracing.propagation.Format;
import io.opentracing.tag.Tags;

import java.net.URI;
import java.util.ArrayList;
import java.util.Dictionary;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.concurrent.CountDownLatch;

import javax.security.auth.Subject;
import javax.ws.rs.BadRequestException;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.xml.namespace.QName;

import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.wsdl.Contained;
import org.genxdm.wsdl.Module;
import org.genxdm.wsdl.ModuleCache;
import org.genxdm.wsdl.components.MessageReference;
import org.genxdm.wsdl.components.Operation;
import org.genxdm.wsdl.patterns.Direction;
import org.genxdm.wsdl.v11.MessageDefinition;
import org.genxdm.wsdl.v11.MessageDefinition.Part;
import org.genxdm.xs.SchemaComponentCache;
import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.types.Type;
import org.glassfish.jersey.process.Inflector;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Jersey inflector bound to a single operation; N is the node type of the mutable XML model
 * obtained from the resource's XML processing context.
 */
public class GetMethodInflector<N> implements Inflector<ContainerRequestContext,Response> {

	/**
	 * Target of the invoke call at the end of apply; its endpoint name is used only in debug
	 * messages.
	 */
	private ServiceEndpoint endpoint=null;
	/**
	 * Supplies the module cache, XML processing context, binding model, HTTP connector, resource
	 * path and service binding; several lookups fall back to its parentResource when the
	 * resource's own connector or binding is absent.
	 */
	private final ResourceConfigWrapper<N> resource; 
	
	String operationName=null;
	Operation operationModel=null;
	RestOperation restOperation = null;
	
	Logger logger = LoggerFactory.getLogger(this.getClass());
	
	/**
	 * Taken from the binding model's isOpaqueData flag and only passed on to each response
	 * context.
	 */
	boolean passThroughMode = false;
	private Type responseType; // Type of the response element content
	private final SchemaComponentCache schemaCache;
	
	/**
	 * First input part named "parameters" (case-insensitive); kept only so init can resolve
	 * parametersElement from it.
	 */
	private MessageDefinition.Part parameters; 
	/**
	 * Parts of the input message; apply walks them to decide the order of the arguments passed to
	 * the endpoint.
	 */
	private Iterable<MessageDefinition.Part> inputParts;
	
	private ElementDefinition parametersElement ;
	private ElementDefinition httpHeadersElement;
	private ElementDefinition claimsElement;
	/**
	 * Media types the operation can produce; when it holds exactly one entry equal to
	 * application/xml, init skips resolving response and fault element declarations.
	 */
	List<MediaType> responseFormat = null;
	private ElementDefinition responseElementDefinition;
	/**
	 * Local name of the element of the output part called httpHeaders or httpResponseHeaders,
	 * passed to the response context.
	 */
	private String responseHeaderName;
	/**
	 * Keyed by the fault message reference name; each entry carries statusCode and reasonPhrase
	 * plus the fault element or type when resolved.
	 */
	private Map<String,FaultResponseMetadata> faultMap = new HashMap<String,FaultResponseMetadata>();
	/**
	 * Stored on the instance rather than as a local, so each apply call overwrites it from the
	 * connector's "useJWT" configuration entry.
	 */
	private boolean isJWTEnabled = false;
	
	/**
	 * init runs last because it reads responseFormat, schemaCache and resource, which must already
	 * be assigned.
	 */
	public GetMethodInflector(ServiceEndpoint endpoint, ResourceConfigWrapper<N> resource, Operation operationModel, RestOperation restOperation, SchemaComponentCache schemaCache, List<MediaType> responseFormat) {
		this.endpoint = endpoint;
		this.resource = resource;
		this.operationModel = operationModel;
		this.restOperation = restOperation;
		this.schemaCache = schemaCache ;
		this.responseFormat = responseFormat;
		this.operationName = restOperation.getOperationName();
		this.passThroughMode = resource.getBindingModel().isOpaqueData();
		init();
	}

	private void init() {
		try {
			
			// Each message reference is sorted by direction: IN fills the input-part fields, OUT
			// fills the response fields, and any other direction is read as a fault.
			@SuppressWarnings("unchecked")
			Iterable<MessageReference> messages = operationModel.getMessages();
			
			// Parameters,httpHeaders,jwtClaims
			for(MessageReference messageReference:messages) {
				
				// The null checks below mean only the first part of each name is used; a later
				// part with the same name, in any letter case, is ignored.
				if(Direction.IN.equals(messageReference.getDirection())) {
					MessageDefinition inputMessageDefinition = getMessageDefinition(messageReference.getContentDefinition());
					if(inputMessageDefinition!=null) {
						inputParts = inputMessageDefinition.getParts();
						for(Part part:inputParts){
							
							 if(parameters==null && part.getName().equalsIgnoreCase("parameters")){
								parameters=part;
								if (parameters.isElement()){
									//Fetch the parameter part saved in the WSDL
									parametersElement = schemaCache.getComponentProvider().getElementDeclaration(parameters.getElement());
								}
								
							}
							else if(claimsElement==null && part.getName().equalsIgnoreCase("jwtClaims")) {
								if (part.isElement()){
									claimsElement = schemaCache.getComponentProvider().getElementDeclaration(part.getElement());
								}
							}
							else if(httpHeadersElement==null && part.getName().equalsIgnoreCase("httpHeaders")) {
								if (part.isElement()){
									//Fetch the httpHeaders part saved in the WSDL
									httpHeadersElement=schemaCache.getComponentProvider().getElementDeclaration(part.getElement());
								}
							}
						}
					}	
				}
				else if (Direction.OUT.equals(messageReference.getDirection())){
					
					// Output parts named status are skipped, and header parts only record their
					// element's local name, so only the remaining element parts feed the response
					// definition.
					MessageDefinition outputMessageDefinition = getMessageDefinition(messageReference.getContentDefinition());
					if(outputMessageDefinition!=null) {
						@SuppressWarnings("unchecked")
						Iterable<Part> responseParts = outputMessageDefinition.getParts();
							
						for (Part part:responseParts) {
							
							String partName = part.getName();
							if(partName.equalsIgnoreCase("status")) {
								continue;
							}
							if(partName.equalsIgnoreCase("httpHeaders") || partName.equalsIgnoreCase("httpResponseHeaders")) {
								
								responseHeaderName = part.getElement().getLocalPart();
								continue;
							}
							
							/*
							 * Lets try to serialize only if response is not expected to be in the XML
							 */
							if (responseFormat.size() == 1 && MediaTypeUtils.equalsWithoutParameter(responseFormat.get(0),  MediaType.APPLICATION_XML_TYPE)) {
								// With XML as the sole response format, responseElementDefinition
								// and responseType stay null for this operation.
								continue;
							}
														
							if(!part.isElement()) {
								continue;
							}
							// When several element parts remain, each one overwrites the previous,
							// so the last part decides the response element and type.
							responseElementDefinition = schemaCache.getComponentProvider().getElementDeclaration(part.getElement());
							if(responseElementDefinition == null) {
								// it means this XSD is not part of the SchemaInfo model
								// lets find the wsdl and search in that WSDL
								ModuleCache wsdlModuleCache = resource.moduleCache.resolveWsdl(part.getElement().getNamespaceURI(), null, null);
								// Fallback lookup: the WSDL is resolved from the element's
								// namespace and its own schema cache is searched for the
								// declaration.
								if(wsdlModuleCache!=null) {
									responseElementDefinition = wsdlModuleCache.getSchemaComponentCache().getComponentProvider().getElementDeclaration(part.getElement());
								}
							}

							responseType = responseElementDefinition.getType();
						}
					}	
					
				} else {
					// Fault references carry their message in getFaultDefinition rather than
					// getContentDefinition.
					MessageDefinition faultMessageDefinition = getMessageDefinition(messageReference.getFaultDefinition());

					if(faultMessageDefinition!=null) {
						@SuppressWarnings("unchecked")
						Iterable<Part> faultParts = faultMessageDefinition.getParts();							
						// Only the first part of a fault message is read; any further parts are
						// ignored.
						if(faultParts!=null && faultParts.iterator().hasNext()) {
							
								Part faultPart = faultParts.iterator().next();
							
								FaultResponseMetadata faultResponseStatus = new FaultResponseMetadata();
	
									@SuppressWarnings("unchecked")
									Iterable<QName> attributes= faultPart.getExtensibilityAttributeNames();
									
									// Attributes are matched by local name only, so statusCode or
									// reasonPhrase in any namespace are accepted.
									if(attributes!=null) {
										for (QName attribute:attributes ) {
											if("statusCode".equals(attribute.getLocalPart())){
												faultResponseStatus.setStatusCode(faultPart.getExtensibilityAttributeValue(attribute));
											}
											else if("reasonPhrase".equals(attribute.getLocalPart())) {
												faultResponseStatus.setReasonPhrase(faultPart.getExtensibilityAttributeValue(attribute));									
											}									
										}
									}
									
									// The entry is stored before the XML-only check, so status
									// metadata is kept even when the element declaration is not
									// resolved; a repeated fault name replaces the earlier entry.
									faultMap.put(messageReference.getName(),faultResponseStatus);
									
									if (responseFormat.size() == 1 && MediaTypeUtils.equalsWithoutParameter(responseFormat.get(0),  MediaType.APPLICATION_XML_TYPE)) {
										continue;
									}
									if(faultPart.isElement()) {
										ElementDefinition responseElementDefinition =schemaCache.getComponentProvider().getElementDeclaration(faultPart.getElement());
										if(responseElementDefinition == null) {
											// it means this XSD is not part of the SchemaInfo model
											// lets find the wsdl and search in that WSDL
											ModuleCache wsdlModuleCache = resource.moduleCache.resolveWsdl(faultPart.getElement().getNamespaceURI(), null, null);
											if(wsdlModuleCache!=null) {
												responseElementDefinition = wsdlModuleCache.getSchemaComponentCache().getComponentProvider().getElementDeclaration(faultPart.getElement());
											}
										}
										
										faultResponseStatus.setElementDef(responseElementDefinition);
										faultResponseStatus.setType(responseElementDefinition.getType());										
									}else {
										// A non-element fault part is described only by its simple
										// type, looked up through the schema cache; no element
										// definition is set.
										faultResponseStatus.setType(schemaCache.getComponentProvider().getSimpleType(faultPart.getType()));
									}
								}
							}
						}	
					}	
			
			return;
		} catch(Throwable th) {
			th.printStackTrace();
		}
		
	}

	/**
	 * Merges binding-level and operation-level status lines. Example: binding 200, 404 and
	 * operation 404, 500 give 200, 404, 500, where the binding's 404 is dropped and the
	 * operation's 404 is kept. When only one list has entries, that list itself is returned. When
	 * the binding list is null or empty, the operation list is returned as is, which may itself be
	 * null.
	 */
	private List<StatusLine> getAllResponseStatus(RestOperation restOperation) {
		List<StatusLine> allResponseStatusList = new ArrayList<StatusLine>();
		if (restOperation != null) {
			List<StatusLine> bindingResponseStatusLines = restOperation.getStatusLines();
			List<StatusLine> operationResponseStatusLines = restOperation.getResponseStatus();
			if (bindingResponseStatusLines == null && operationResponseStatusLines == null) {
				return allResponseStatusList;
			} else if (bindingResponseStatusLines != null && !bindingResponseStatusLines.isEmpty()) {
				if (operationResponseStatusLines != null && !operationResponseStatusLines.isEmpty()) {
					for (StatusLine bindingResponseLine : bindingResponseStatusLines) {
						boolean foundInOperation = false;
						for (StatusLine operationResponseStatusLine : operationResponseStatusLines) {
							//Avoid duplication by testing on status code that is unique in HTTP
							if (bindingResponseLine.getStatusCode() == operationResponseStatusLine.getStatusCode()) {
								foundInOperation = true;
								break;
							}
						}
						if (!foundInOperation) {
							allResponseStatusList.add(bindingResponseLine);
						}
					}
					// Operation lines are appended after the remaining binding lines, so they come
					// last in the merged order.
					allResponseStatusList.addAll(operationResponseStatusLines);
					return allResponseStatusList;

				} else {
					return bindingResponseStatusLines;
				}
			} else {
				return operationResponseStatusLines;
			}
		}
		return allResponseStatusList;
	}

	/**
	 * Resolves the WSDL module from the QName's namespace and scans its contents for a
	 * MessageDefinition with an equal QName; returns null when none matches, while resolution
	 * exceptions propagate to init's catch.
	 */
	private MessageDefinition getMessageDefinition(QName messageDefinitionQName) {
		
		@SuppressWarnings("unchecked")
		Iterable<Contained> contents = getWsdl(messageDefinitionQName).getContents();
		for(Contained contained:contents) {
		
			if(contained instanceof MessageDefinition) {
				if(((MessageDefinition)contained).getQName().equals(messageDefinitionQName)) {
					return ((MessageDefinition)contained);
				}
			}
		 }
		return null;
	}

	private Module getWsdl(QName contentDefinition) throws SchemaWsdlNotFoundException, SchemaWsdlResolveException {
		// The namespace is used twice: once to resolve the module cache, then to pick the module
		// within it.
		ModuleCache wsdlModuleCache = resource.getModuleCache().resolveWsdl(contentDefinition.getNamespaceURI(), null, null);
    	Module wsdlModule = wsdlModuleCache.getModule(contentDefinition.getNamespaceURI());
		return wsdlModule;
	}

	/**
	 * Runs once per request on the instance shared by all requests. Unauthorized exceptions escape
	 * to Jersey, while most other failures are turned into responses returned directly.
	 */
	@Override
	public Response apply(ContainerRequestContext request) {
		
		if(logger.isDebugEnabled()) {
			logger.debug(RuntimeMessageBundle.RECEIVED_REQUEST_FOR_OPERATION.format(operationName));
		}
		
		//We authenticate only if authentication is enabled
		if(resource.isAuthenticationEnabled()) {
			if(logger.isDebugEnabled()) {
				logger.debug(RuntimeMessageBundle.AUTH_ENABLED_MSG.format());
			}
			// authenticate throws UnauthorizedException on any failure, so an unauthenticated
			// request never reaches format selection.
			authenticate(request);
		}

		NodeFactory<N> factory = resource.getXMLProcessingContext().getMutableContext().getNodeFactory();
		MutableModel<N> model = resource.getXMLProcessingContext().getMutableContext().getModel();
		Dictionary<String, ?> dict = null;
		// Connector configuration is taken from this resource, else from the parent resource; dict
		// stays null if neither has a connector, which also disables the host/port tracing tags.
		if(resource.getHttpConnector()!=null) {
			isJWTEnabled = Boolean.TRUE.equals(resource.getHttpConnector().getConfiguration().get("useJWT"));
			dict = resource.getHttpConnector().getConfiguration();
		}else if(resource.parentResource.getHttpConnector()!=null) {
			isJWTEnabled = Boolean.TRUE.equals(resource.parentResource.getHttpConnector().getConfiguration().get("useJWT"));
			dict = resource.parentResource.getHttpConnector().getConfiguration();
		}
		N claimNode = null;
		if(isJWTEnabled) {
			if(logger.isDebugEnabled()) {
				logger.debug(RuntimeMessageBundle.AUTH_ENABLED_MSG.format());
			}
			// The realm is the connector URI followed by the resource path and is sent back with
			// every 401 raised on this path.
			String jwtRealm = (resource.getHttpConnector()!=null ? resource.getHttpConnector() : resource.parentResource.getHttpConnector()).getURI()+resource.getResourcePath();
			String authorizationHeader = request.getHeaderString("Authorization");
			if(authorizationHeader == null || authorizationHeader.isEmpty()) {
				throw new UnauthorizedException("Authorization Required", jwtRealm);
			}else {
				// Only a value under the BEARER scheme is accepted; any other scheme yields null
				// and a 401.
				String authHeaderValue = HTTPHeaderUtils.extractAuthorizationHeaderValue(authorizationHeader,"BEARER");
				if(authHeaderValue == null) {
					throw new UnauthorizedException("Cannot find Required Header Value", jwtRealm);
				}else {
					if(dict == null){
						logger.error("Could not find the Required Shared Resource to Validate JWT Token");
						// Without connector configuration the token cannot be checked, so a 500
						// with a wildcard CORS header is returned.
						return Response.serverError().header("Access-Control-Allow-Origin","*").build();
					}
					JWTAuthenticationHelper authHelper=new JWTAuthenticationHelper(dict);
			    	try {
			    		JWTAuthenticationHelper.JWTPart jwtPart = authHelper.authenticateJWTToken(authHeaderValue);
			    		// The verified token's claims and payload are converted into a node shaped
			    		// by claimsElement, later passed as the jwtClaims argument.
			    		claimNode = HTTPHeaderUtils.getClaimNode(jwtPart.getClaims(),factory,model,claimsElement,jwtPart.getPayload());	    		
			    	}catch(JWTVerificationException e) {
			    		   // A failed verification is returned as a 401 response rather than
			    		   // thrown, with the CORS header added to it first.
			    		   logger.error("Error in Validating JWT token ");
			    		UnauthorizedException exception = new UnauthorizedException("JWT token couldn't be validated ", jwtRealm);
			    		String corsHeader = "Access-Control-Allow-Origin";
			    		String corsHeaderValue = "*";
			    		exception.getResponse().getHeaders().add(corsHeader, corsHeaderValue);
		    			return exception.getResponse();
			    	}catch(Exception e) {
			    		// Any other token error yields a 500 carrying the exception as its entity.
			    		logger.error(e.getMessage());
			    		return Response.serverError().header("Access-Control-Allow-Origin","*").entity(e).build();
			    	}
				}
			}
		}
		boolean xmlReply=false;
		List<MediaType> acceptedTypes =  request.getAcceptableMediaTypes();
		boolean EnforceBWServiceResponse = ((RestServiceBinding)resource.getBindingModel()).
				isEnforceBWServiceResponse();
		ClientFormat clientResponseFormat = ClientFormat.JSON;
		
		// In this mode XML is chosen only when the client accepts application/xml or a wildcard
		// and responseFormat also lists application/xml.
		if (EnforceBWServiceResponse) { //Try to satisfy the accept but BW cannot return XML if not modelled
			if (acceptedTypes != null) {
				for (MediaType mediaType : acceptedTypes) {
					if (MediaTypeUtils.equalsWithoutParameter(mediaType, MediaType.APPLICATION_XML_TYPE)) {
						for (MediaType mt : responseFormat) {
							if (MediaTypeUtils.equalsWithoutParameter(mt, MediaType.APPLICATION_XML_TYPE)) {
								//We have XML defined in WSDL and can return it
								xmlReply = true;
								break;
							}
						}
					}
					//In case '*' request, try to respond XML if possible
					if (mediaType.equals("*") || MediaTypeUtils.equalsWithoutParameter(mediaType, MediaType.WILDCARD_TYPE)) {
						for (MediaType mt : responseFormat) {
							if (MediaTypeUtils.equalsWithoutParameter(mt, MediaType.APPLICATION_XML_TYPE)) {
								//We have XML defined in WSDL and can return it
								xmlReply = true;
								break;
							}
						}
					}
				}
			}
			if (xmlReply) {
				clientResponseFormat = ClientFormat.XML;
			} else {
				
				// With exactly one Accept type, its lowercased type/subtype picks the format; for
				// example "Application/JSON;q=1" becomes "application/json" and gives JSON, while
				// "image/png" yields a 400 with a CORS header.
				if (acceptedTypes.size() == 1) {
					String acceptTypeValue =  acceptedTypes.get(0).getType().toLowerCase() + "/" +  
							acceptedTypes.get(0).getSubtype().toLowerCase();

					switch (acceptTypeValue) {
					case "application/xml" : {
						clientResponseFormat = ClientFormat.XML; break;
					}
					case "application/json" : {
						clientResponseFormat = ClientFormat.JSON; break;
					}
					case "*/*" : {
						clientResponseFormat = ClientFormat.ALL; break;  
					}
					case "text/plain" : {
						clientResponseFormat = ClientFormat.TEXT; break;   
					}
					default:	{ //Ensure that a supported return type is provided else fail
						logger.error("Unsupported response media type " + acceptTypeValue);
						BadRequestException exception =  new BadRequestException("Unsupported response media type " + acceptTypeValue);
						String corsHeader = "Access-Control-Allow-Origin";
						String corsHeaderValue = "*";
						exception.getResponse().getHeaders().add(corsHeader, corsHeaderValue);
						return exception.getResponse();
					}						
				}
				}	else if (MediaTypeUtils.containsWithoutParameter(request.getAcceptableMediaTypes(), MediaType.TEXT_PLAIN_TYPE)) {  //Client accepts text/plain
						// With several Accept types including text/plain, TEXT is chosen only if
						// responseFormat lists text/plain; otherwise the JSON default stays.
						for (MediaType mt : responseFormat) {
							if (MediaTypeUtils.equalsWithoutParameter(mt, MediaType.TEXT_PLAIN_TYPE)) {
								clientResponseFormat = ClientFormat.TEXT;
								break;
							}
						}
					}
					
	
			}
		}
		else {
			
			// In this mode an accepted application/xml selects XML without checking
			// responseFormat, while a wildcard selects XML only if responseFormat lists it.
			if(acceptedTypes!=null) {
				for(MediaType mediaType:acceptedTypes) {
					if(MediaTypeUtils.equalsWithoutParameter(mediaType, MediaType.APPLICATION_XML_TYPE)){
						xmlReply=true;
						break;
					}
					else if(MediaTypeUtils.equalsWithoutParameter(mediaType, (MediaType.WILDCARD_TYPE)) 
							|| mediaType.equals("*") ) {
						if(MediaTypeUtils.containsWithoutParameter(responseFormat, MediaType.APPLICATION_XML_TYPE)) {
							xmlReply = true;
							break;
						}
					}

				}
			}
			
			if (xmlReply) {
				clientResponseFormat = ClientFormat.XML;
			} else {
				
				if (acceptedTypes.size() == 1) {
					String acceptTypeValue =  acceptedTypes.get(0).getType().toLowerCase() + "/" +  
							acceptedTypes.get(0).getSubtype().toLowerCase();

					switch (acceptTypeValue) {
					case "application/xml" : {
						clientResponseFormat = ClientFormat.XML; break;
					}
					case "application/json" : {
						clientResponseFormat = ClientFormat.JSON; break;
					}
					case "*/*" : {
						clientResponseFormat = ClientFormat.ALL; break;  
					}
					case "text/plain" : {
						clientResponseFormat = ClientFormat.TEXT; break;   
					}
					default:	{ //Ensure that a supported return type is provided else fail
						logger.error("Unsupported response media type " + acceptTypeValue);
						BadRequestException exception =  new BadRequestException("Unsupported response media type " + acceptTypeValue);
						String corsHeader = "Access-Control-Allow-Origin";
						String corsHeaderValue = "*";
						exception.getResponse().getHeaders().add(corsHeader, corsHeaderValue);
						return exception.getResponse();
					}						
				}
				}	else if (MediaTypeUtils.containsWithoutParameter(request.getAcceptableMediaTypes(), MediaType.TEXT_PLAIN_TYPE)) {  //Client accepts text/plain
					// Here text/plain among several Accept types selects TEXT without checking
					// responseFormat; for example "text/plain, application/json" gives TEXT.
					clientResponseFormat = ClientFormat.TEXT;
					
				}
				
	
			}		
		}

		
		// The latch is handed to the response context, and apply blocks on it after invoking the
		// endpoint until it is counted down.
		CountDownLatch latch = new CountDownLatch(1); 
		// Create RequestContext
		RestServiceRequestContext reqContext = new RestServiceRequestContext(operationName);
		// Only a Subject stored under the "securityContext" property is propagated; any other
		// value is ignored.
		Object securityContext = request.getProperty("securityContext");
		if(securityContext!=null && securityContext instanceof Subject) {
			reqContext.setSecuritySubject((Subject)securityContext);
		}
		
		// The tracer is looked up by "applicationName:applicationVersion", and any parent span
		// found in the request headers is stored so a child span can be created.
		if(TracingHelper.isOpenTracingEnabled()){
			/**
			 * We need to create a child span, so that we extract the parent span if present
			 * For this we need the Tracer.
			 */
			BindingContext bindingContext = null;
			if(resource.getServiceBinding() != null) {
				bindingContext = resource.getServiceBinding().getBindingContext();
			}else if (resource.parentResource!=null && resource.parentResource.getServiceBinding()!=null) {
				bindingContext = resource.parentResource.getServiceBinding().getBindingContext();
			}
			
			if(bindingContext!= null) {
				Tracer tracer = TracingHelper.getTracingService().getTracer(bindingContext.getApplicationName()+":"+bindingContext.getApplicationVersion());
				SpanContext parentSpanContext = tracer.extract(Format.Builtin.HTTP_HEADERS, new ExtractRequestHeaderAdapter(request) );
				if(parentSpanContext != null){
					reqContext.setParentSpan(parentSpanContext);			
				}
			}

			HashMap<String,String> openTracingTags = new HashMap<String,String>();
			if(request.getMethod() != null) {
				openTracingTags.put(Tags.HTTP_METHOD.getKey(), request.getMethod());
			}
			
			// Tags start with error set to "false"; the failure paths below set it to "true" and
			// add errorMessage, and sometimes errorStatus.
			openTracingTags.put(Tags.ERROR.getKey(), "false" );
			if(dict!=null){
				
				if(dict.get("host") != null){
					String host = String.valueOf(dict.get("host"));
					openTracingTags.put(Tags.PEER_HOSTNAME.getKey(), host);
				}
				
				if(dict.get("port") != null){
					String port = String.valueOf(dict.get("port"));
					openTracingTags.put(Tags.PEER_PORT.getKey(), port );
				}
				
				// The configuration value is cast to Boolean, and "isUsingSSL" is always set, to
				// "false" when the entry is absent or false.
				if(dict.get("useSSL") != null && ((Boolean)dict.get("useSSL"))){
					openTracingTags.put("isUsingSSL", "true") ;
				}else{
					openTracingTags.put("isUsingSSL", "false") ;
				}
				
			}
			
			if(clientResponseFormat!=null){
				openTracingTags.put("clientResponseFormat", clientResponseFormat.name());
			}
			
			if(request.getUriInfo()!=null) {
				URI uri = request.getUriInfo().getRequestUri();
				
				if(uri!=null) {
					String requestURI = uri.toString();
					openTracingTags.put(Tags.HTTP_URL.getKey(), requestURI);
				}
				
			}
			openTracingTags.put(Tags.SPAN_KIND.getKey(), Tags.SPAN_KIND_SERVER);
			openTracingTags.put(Tags.ERROR.getKey(), "false");
			
			reqContext.setOpenTracingTags(openTracingTags);
			
		}


		boolean useEmptyForNull=false;
		if(restOperation.isUseEmptyValuesForNullResponse()){
			useEmptyForNull = true;
		}
		// The merged status lines are rebuilt for every request; the response style is compared
		// ignoring case against "json_root" and "array" to set the two style flags.
		RestServiceResponseContext resContext = new RestServiceResponseContext(operationName,latch, resource.getXMLProcessingContext(), clientResponseFormat, passThroughMode, responseElementDefinition,responseType,getAllResponseStatus(restOperation),"json_root".equalsIgnoreCase(restOperation.getResponseStyle()),"array".equalsIgnoreCase(restOperation.getResponseStyle()), responseHeaderName, faultMap, useEmptyForNull);
		RestServiceMessageContext msgContext = new RestServiceMessageContext(reqContext,resContext);
		
		N httpHeaders = null;
					
		try {
			
			// A WebApplicationException keeps its own response, while any other failure becomes a
			// 500 with a CORS header.
			httpHeaders = HTTPHeaderUtils.getInputHeader(request, factory, model,httpHeadersElement);
			
		}catch(WebApplicationException e) {
			String errMsg = e.getLocalizedMessage();
			if(TracingHelper.isOpenTracingEnabled() && reqContext!=null && reqContext.getOpenTracingTags()!=null) {
				Map<String, String> openTracingTags = reqContext.getOpenTracingTags();
				openTracingTags.put(Tags.ERROR.getKey(), "true");
				if(errMsg!=null){
					openTracingTags.put("errorMessage", errMsg);
				}
				reqContext.setOpenTracingTags(openTracingTags);
			}				
			return e.getResponse();
		}catch (Throwable e) {
			if(TracingHelper.isOpenTracingEnabled() && reqContext!=null && reqContext.getOpenTracingTags()!=null) {
				Map<String, String> openTracingTags = reqContext.getOpenTracingTags();
				openTracingTags.put(Tags.ERROR.getKey(), "true");
				if(e.getLocalizedMessage()!=null){
					openTracingTags.put("errorMessage", e.getLocalizedMessage());
				}				
				reqContext.setOpenTracingTags(openTracingTags);
			}
			logger.error(RuntimeMessageBundle.HTTP_HEADERS_PARSING_FAILED.format(),e);
			return Response.serverError().header("Access-Control-Allow-Origin","*").entity(e).build();
		}
		
		if(logger.isDebugEnabled()) {
			try {
				// Serialization is for debug output only; its failures are ignored so logging
				// cannot break the request.
				String httpHeaderstring = XMLUtils.serializeNode(httpHeaders,resource.getXMLProcessingContext());
				logger.debug(httpHeaderstring);
			}catch(Exception e) {
			}		
		}
		
		N pathParams = null;

		try {
			
			// Builds the parameters node against parametersElement, with the same two failure
			// paths as the header node plus an errorStatus tag.
			pathParams = HTTPHeaderUtils.getParametersNode(request, factory, model,parametersElement);
			
		}catch(WebApplicationException e) {
			if(TracingHelper.isOpenTracingEnabled() && reqContext!=null && reqContext.getOpenTracingTags()!=null) {
				Map<String, String> openTracingTags = reqContext.getOpenTracingTags();
				openTracingTags.put(Tags.ERROR.getKey(), "true");
				if(e.getLocalizedMessage()!=null){
					openTracingTags.put("errorMessage", e.getLocalizedMessage());
				}
				if(e.getResponse()!=null){
					openTracingTags.put("errorStatus", String.valueOf(e.getResponse().getStatus()));
				}
				reqContext.setOpenTracingTags(openTracingTags);
			}			
			
			return e.getResponse();
		}catch (Throwable e) {
			
			if(TracingHelper.isOpenTracingEnabled() && reqContext!=null && reqContext.getOpenTracingTags()!=null){
				Map<String, String> openTracingTags = reqContext.getOpenTracingTags();
				openTracingTags.put(Tags.ERROR.getKey(), "true");
				openTracingTags.put("errorMessage", "Parameters parsing failed");
				reqContext.setOpenTracingTags(openTracingTags);
			}
			logger.error(RuntimeMessageBundle.PARAMETERS_PARSING_FAILED.format(),e);
			return Response.serverError().header("Access-Control-Allow-Origin","*").entity(e).build();
		}
		
		if(pathParams!= null) {
			// Every "fields" value is split on commas: "?fields=a,b&fields=c" gives a, b, c. Empty
			// tokens are dropped, so "fields=," sets nothing on the response context.
			List<String> fields = request.getUriInfo().getQueryParameters().get("fields");
			if(fields!=null){
				if(logger.isDebugEnabled()) {
					logger.debug("Fields Query Parameters recieved with values "+fields);
				}
				List<String> separatedFields = new ArrayList<String>();
				for (String field : fields) {
					StringTokenizer tokenizer = new StringTokenizer(field,",");
					while(tokenizer.hasMoreTokens()) {
						separatedFields.add(tokenizer.nextToken());
					}
				}
				if(separatedFields.size()>0){
					
					resContext.setFieldsParameters(separatedFields);
				}
			}
		}
		
		// Arguments follow the order of the input parts, and parts with other names are skipped;
		// claimNode is null when JWT is off, and that null is still passed for a jwtClaims part.
		ArrayList<N> paramsList = new ArrayList<N>();
		
		for(Part part:inputParts){
			
			 String partName = part.getName();
			if(partName.equalsIgnoreCase("parameters")){
				paramsList.add(pathParams);
			}
			else if(partName.equalsIgnoreCase("httpHeaders")) {
				paramsList.add(httpHeaders);
			}
			else if(partName.equalsIgnoreCase("jwtClaims")) {
				paramsList.add(claimNode);
			}			
		}	

		Object[] arrayElement = paramsList.toArray();
		
		try {
			
			if(logger.isDebugEnabled()) {
				logger.debug(RuntimeMessageBundle.INVOKING_BW_ENDPOINT_MSG.format(endpoint.getEndpointName(), operationName));
			}
			// The endpoint answers asynchronously through msgContext; the response is read from
			// resContext only after the latch is released.
			endpoint.invoke(msgContext, arrayElement );
			
			if(logger.isDebugEnabled()) {
				logger.debug(RuntimeMessageBundle.WAITING_FOR_RESPONSE_GENERATION_MSG.format(endpoint.getEndpointName(), operationName));
			}
			latch.await();	
			
			if(logger.isDebugEnabled()) {
				logger.debug(RuntimeMessageBundle.RESPONSE_GENERATED_MSG.format());
			}	
			return resContext.getResponse();
		}catch(InterruptedException ex) {
			// On interruption a response already stored in resContext is still returned; otherwise
			// the latch is released and a bare 500 is returned.
			if(TracingHelper.isOpenTracingEnabled() && reqContext!=null && reqContext.getOpenTracingTags()!=null ) {
				Map<String, String> openTracingTags = reqContext.getOpenTracingTags();
				openTracingTags.put(Tags.ERROR.getKey(), "true");
				if(ex.getLocalizedMessage()!=null){
					openTracingTags.put("errorMessage", ex.getLocalizedMessage());
				}
				if(resContext.getResponse()!=null){
					openTracingTags.put("errorStatus", String.valueOf(resContext.getResponse().getStatus()));
				}
				reqContext.setOpenTracingTags(openTracingTags);
			}			
			
			// A response may already have been produced before the interruption; return it if present
			if(resContext.getResponse() != null){
				return resContext.getResponse();
			}else {
				if(latch.getCount()>0){ //Release the latch
					latch.countDown();
				}
				return Response.serverError().build();
			}
			
		}catch(Throwable ex) {
			// Any other failure during invocation gives a 500 without a CORS header, unlike the
			// earlier failure paths.
			if(TracingHelper.isOpenTracingEnabled() && reqContext!=null  && reqContext.getOpenTracingTags()!=null ) {
				Map<String, String> openTracingTags = reqContext.getOpenTracingTags();
				openTracingTags.put(Tags.ERROR.getKey(), "true");
				
				openTracingTags.put("errorMessage", "REST Server Error Occurred");
				reqContext.setOpenTracingTags(openTracingTags);
			}	
			logger.error("REST Server Error Occurrred",ex);
			
			return Response.serverError().build();
		}
	}
	
	/**
	 * Basic authentication against this resource's own connector, with no fallback to the parent
	 * resource. A missing header, a missing BASIC value or a rejected credential each throw
	 * UnauthorizedException with the connector URI plus resource path as realm.
	 */
	private void authenticate(ContainerRequestContext request) {
		String authorizationHeader = request.getHeaderString("Authorization");
		if(authorizationHeader == null || authorizationHeader.isEmpty()) {
			throw new UnauthorizedException("Authorization Required", resource.getHttpConnector().getURI()+resource.getResourcePath());
		}else {
			String authHeaderValue = HTTPHeaderUtils.extractAuthorizationHeaderValue(authorizationHeader,"BASIC");
			if(authHeaderValue == null || authHeaderValue.isEmpty()) {
				throw new UnauthorizedException("Cannot find Required Header Value", resource.getHttpConnector().getURI()+resource.getResourcePath());
			}else {
		        ClassLoader originalCl = Thread.currentThread().getContextClassLoader();
				try {
			        // The context class loader is switched to this class's loader for the
			        // connector call and restored in the finally block, even when authentication
			        // fails.
			        Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
					resource.getHttpConnector().authenticate(authHeaderValue);
				}catch (BaseException e) {
					
					// A BaseException from the connector is logged with the realm and rethrown as
					// a 401 for these credentials.
					String realm = resource.getHttpConnector().getURI()+resource.getResourcePath();
					
					logger.error(RuntimeMessageBundle.AUTHENTICATION_FAILED.format(realm));
					throw new UnauthorizedException("Authorization Failed for credentials provided",realm);
					
				} finally {
			        Thread.currentThread().setContextClassLoader(originalCl);
				}
				return;
			}
		}
	}

}
