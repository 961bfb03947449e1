/*
 * Resolves, at construction, the schema metadata of one REST operation by walking its WSDL message
 * references. Input parts yield the header, parameter and payload element declarations and the
 * input type; output parts yield the response type and header element name; every other direction
 * is treated as a fault, whose first part yields status metadata. Message definitions are found by
 * resolving the WSDL module for a QName's namespace through the resource's module cache. Element
 * declarations missing from the given schema cache are retried in the resolved module's own schema
 * cache. When a fault is processed, status lines are merged from binding and operation, and
 * callers read all results through getters.
 */
package com.tibco.bw.odata.runtime.olingo;

import com.tibco.bw.binding.odata.RestOperation;
import com.tibco.bw.binding.odata.StatusLine;
import com.tibco.bw.core.runtime.api.SchemaWsdlNotFoundException;
import com.tibco.bw.core.runtime.api.SchemaWsdlResolveException;
import com.tibco.bw.core.runtime.api.ServiceEndpoint;
import com.tibco.bw.odata.runtime.utils.FaultResponseMetadata;
import com.tibco.bw.odata.runtime.utils.MediaTypeUtils;
import com.tibco.neo.exception.BaseException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.core.MediaType;
import javax.xml.namespace.QName;

import org.genxdm.io.DocumentHandler;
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
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OdataMethodDescriptors<N> {

	private ServiceEndpoint endpoint=null;
	private final ResourceConfigWrapper<N> resource;
    /**
     * Taken from the rest operation's own name at construction.
     */
    String operationName = null;
    
    
	Operation               operationModel = null;
	RestOperation           restOperation = null;
	Logger logger = LoggerFactory.getLogger(this.getClass());
	/**
	 * Copied from the binding model's opaque-data flag at construction.
	 */
	boolean passThroughMode = false;
	
	private Type responseType;
	private Type inputType;
	
	private final SchemaComponentCache schemaCache;
	/**
	 * Null until setHandler is called; init does not read it.
	 */
	private DocumentHandler<N> handler = null;
	/**
	 * The input part whose name is "parameters", compared without regard to case.
	 */
	private Part parameters;
	private Iterable<Part> inputParts;
	private ElementDefinition parametersElement;
	private ElementDefinition httpHeadersElement;
    private ElementDefinition inputElement  = null;
    /**
     * Any input part not named httpHeaders, message or parameters; with several such parts, each
     * overwrites the previous one, so the last one wins.
     */
    private Part payLoadPart;
    
    /**
     * Stays false unless an element-based payload part carries a hasMultipleNamespaces attribute
     * whose value parses as true.
     */
    boolean inputHasMultipleNamespaces = false;
    /**
     * When this list holds exactly one entry equal to application/xml (parameters ignored),
     * response body parts and fault element types are not resolved.
     */
    List<MediaType> responseFormat = null ;
	private ElementDefinition responseElementDefinition;
	/**
	 * Holds only the local part of the header element's QName; its namespace is dropped.
	 */
	private String responseHeaderName;
	/**
	 * Keyed by fault message reference name; a later fault with the same name replaces the earlier
	 * entry.
	 */
	private Map<String, FaultResponseMetadata> faultMap = new HashMap<String,FaultResponseMetadata>();
	/**
	 * Remains null unless at least one fault message reference is processed.
	 */
	private List<StatusLine> availableStatusLines = null;
    
	public OdataMethodDescriptors(ServiceEndpoint endpoint,ResourceConfigWrapper<N> resource, Operation operationModel, RestOperation restOperation,SchemaComponentCache schemaCache,List<MediaType> responseFormat) {
		        
		this.endpoint=endpoint;
		this.resource=resource;
		this.operationModel = operationModel;
		this.restOperation = restOperation;
		this.schemaCache = schemaCache;
		this.responseFormat = responseFormat;
        
        this.operationName = restOperation.getOperationName();
        this.passThroughMode = resource.getBindingModel().isOpaqueData();
		// init reads resource, operationModel, restOperation, schemaCache and responseFormat, so
		// it must run after all of them are assigned.
		this.init();
			
	}
   

	
	private void init() {
		try {
			//Take input message object to collect info regarding input, httpHeader, parameters, body etc. 
						
			Iterable<MessageReference> messages= operationModel.getMessages();
			for(Iterator<MessageReference> iterator=messages.iterator(); iterator.hasNext();){
				MessageReference messageReference=iterator.next();
				
				if(Direction.IN.equals(messageReference.getDirection())){
					// Null when the resolved WSDL module holds no message with this QName, in
					// which case the input message adds nothing.
					MessageDefinition inputMessageDefinition = getMessageDefinition(messageReference.getContentDefinition());
					if(inputMessageDefinition != null) {
						inputParts=inputMessageDefinition.getParts();
						for(Part part:inputParts){
							if(part.getName().equalsIgnoreCase("httpHeaders")){
								// Keeps the declaration of the first element-based httpHeaders
								// part; once the field is set, later httpHeaders parts are
								// ignored.
								if (this.httpHeadersElement == null) {
									if (part.isElement()) 
										this.httpHeadersElement = getSchemaCache().getComponentProvider().getElementDeclaration(part.getElement());
								}
							}else if(part.getName().equalsIgnoreCase("message")) {
								// A part named "message" contributes nothing to the descriptors.
								continue;
								
							}else if(part.getName().equalsIgnoreCase("parameters")) {
								parameters = part;
								
								// A parameters part that is not element-based is still stored, but
								// parametersElement stays null.
								if (parameters.isElement()) {
									parametersElement = getSchemaCache().getComponentProvider().getElementDeclaration(parameters.getElement());
								}
								}
							 else{
								this.setPayLoadPart(part);
				            	if (this.getPayLoadPart().isElement()) {
				            		//Check for hasMultipleNamespaces attribute
				            		Iterable<QName> extensibilityAttrNames = part.getExtensibilityAttributeNames();
				                	  Iterator<QName> iterator1 = extensibilityAttrNames.iterator();
				                	  while(iterator1.hasNext()) {
				                		  QName attr = iterator1.next();
				                		  // Matched by local name only, ignoring case and
				                		  // namespace; parseBoolean gives true only for "true" in
				                		  // any case, so "yes" or an empty value gives false.
				                		  if("hasMultipleNamespaces".equalsIgnoreCase(attr.getLocalPart())) {
				                			  inputHasMultipleNamespaces = Boolean.parseBoolean(part.getExtensibilityAttributeValue(attr));
				                		  }
				                	  }
				                	  this.setInputElement(getSchemaCache().getComponentProvider().getElementDeclaration(this.getPayLoadPart().getElement()));
				                	  
				                	  // Fallback when the shared schema cache lacks the element:
				                	  // resolve the WSDL module for the element's namespace and
				                	  // look in that module's schema component cache.
				                	  if (this.getInputElement() == null) {
				                			ModuleCache wsdlModuleCache = resource.moduleCache.resolveWsdl(getPayLoadPart().getElement().getNamespaceURI(), null, null);
				                			if (wsdlModuleCache != null) {
				                				this.setInputElement(wsdlModuleCache.getSchemaComponentCache().getComponentProvider().getElementDeclaration(this.getPayLoadPart().getElement()));
				                			}
				                	  }
				                	  
				                	  this.setInputType(this.getInputElement().getType());
				                	  
									} else{
										// A non-element payload part is looked up as a simple
										// type; any exception from that lookup is replaced by a
										// RuntimeException saying only elements and primitive
										// types are supported.
										try{
											this.setInputType(getSchemaCache().getComponentProvider().getSimpleType(part.getType()));
										}catch(Exception e){
											throw new RuntimeException("Configuration Error. REST Service configured with Complex Type. Only Elements, primitive types are supported");
										}
										
									}
							}
						}
					}		
				}else if(Direction.OUT.equals(messageReference.getDirection())){
			
					MessageDefinition outputMessageDefinition = getMessageDefinition(messageReference.getContentDefinition());
					if(outputMessageDefinition != null) {
						Iterable<Part> responseParts=outputMessageDefinition.getParts();
						Iterator<Part> iterator1 = responseParts.iterator();
						while(iterator1.hasNext()){
							Part part = iterator1.next();
							String partName = part.getName();
							// The status part carries no body schema, so it is skipped.
							if(partName.equalsIgnoreCase("status")) {
								continue;
							} else if(partName.equalsIgnoreCase("httpHeaders") || partName.equalsIgnoreCase("httpResponseHeaders")){
								this.responseHeaderName = part.getElement().getLocalPart();
							} else if (responseFormat.size() == 1 && 
										MediaTypeUtils.equalsWithoutParameter(responseFormat.get(0), MediaType.APPLICATION_XML_TYPE)) {
								// Example: a format list of only application/xml;charset=UTF-8
								// skips every body part here, leaving responseType and
								// responseElementDefinition unset; a list of application/xml and
								// application/json does not.
								continue;
							} else {
								// Resolved in the same two steps as the input element; with
								// several body parts, the last one sets the response type.
								if (part.isElement() && part.getElement() != null) {
				                    responseElementDefinition = getSchemaCache().getComponentProvider().getElementDeclaration(part.getElement());
				                    if (responseElementDefinition == null) {
				                    	ModuleCache wsdlModuleCache = resource.moduleCache.resolveWsdl(part.getElement().getNamespaceURI(), null, null);
				                		if (wsdlModuleCache != null) {
				                			responseElementDefinition = wsdlModuleCache.getSchemaComponentCache().getComponentProvider().getElementDeclaration(part.getElement());
				                		}
				                	  }
				                    responseType = responseElementDefinition.getType();
				               
								}else{
									//WSDL Build
									QName partType = part.getType();
									// A part with neither an element nor a type leaves
									// responseType as it was.
									if(partType != null) {
										responseType=getSchemaCache().getComponentProvider().getSimpleType(partType);
									}
				                }
							}	
						}
					}
				} else {
					//Fault message information collection.
					MessageDefinition faultMessageDefinition = getMessageDefinition(messageReference.getFaultDefinition());
				    Iterable<Part> faultParts = faultMessageDefinition.getParts();
				    
				    if (faultParts != null && faultParts.iterator().hasNext()) {
				    	// Only the first fault part is read; any further parts of the fault
				    	// message are ignored.
				    	Part faultPart = faultParts.iterator().next();
				    	FaultResponseMetadata faultResponseStatus = new FaultResponseMetadata();
				    	/*Need to capture information around faultPart */
				    	Iterable<QName> attributes = faultPart.getExtensibilityAttributeNames();
				    	Iterator<QName> iterator1 = attributes.iterator();
				    	while(iterator1.hasNext()) {
				    		QName attribute = iterator1.next();
				    		// Both attributes are matched by local name ignoring case and stored
				    		// as their raw string values.
				    		if("statusCode".equalsIgnoreCase(attribute.getLocalPart())) {
				    			faultResponseStatus.setStatusCode(faultPart.getExtensibilityAttributeValue(attribute));
				    		} else if("reasonPhrase".equalsIgnoreCase(attribute.getLocalPart())) {
				    			faultResponseStatus.setReasonPhrase(faultPart.getExtensibilityAttributeValue(attribute));
				    		}
				    	}
				    	
				    	// The entry is stored before element resolution, so in XML-only mode it
				    	// still holds the status code and reason phrase, just without element or
				    	// type.
				    	faultMap.put(messageReference.getName(), faultResponseStatus);
				    	if (responseFormat.size() == 1 && 
								MediaTypeUtils.equalsWithoutParameter(responseFormat.get(0), MediaType.APPLICATION_XML_TYPE)) {
							// This continue skips the status-line computation at the end of this
							// branch, so the status lines are computed here as well.
							setAvailableStatusLines(getAllResponseStatus(this.restOperation));
							continue;
						} else {
				    	
				    	if (faultPart.isElement()) {
				    		ElementDefinition faultPartElementDefinition = getSchemaCache().getComponentProvider().getElementDeclaration(faultPart.getElement());
				    		if (faultPartElementDefinition == null) {
				    			ModuleCache wsdlModuleCache = resource.moduleCache.resolveWsdl(faultPart.getElement().getNamespaceURI(), null, null);
		                		if (wsdlModuleCache != null) {
		                			faultPartElementDefinition = wsdlModuleCache.getSchemaComponentCache().getComponentProvider().getElementDeclaration(faultPart.getElement());
		                		}
				    		}
				    		// The element definition may come from the fallback module cache
				    		// rather than the shared schema cache.
				    		faultResponseStatus.setElementDef(faultPartElementDefinition);
				    		faultResponseStatus.setType(faultPartElementDefinition.getType());
				    	} else {
				    		faultResponseStatus.setType(getSchemaCache().getComponentProvider().getSimpleType(faultPart.getType()));
				    	}
				    }
				    }
					// Recomputed for each fault message; the result depends only on restOperation,
					// so repeated calls give the same merge.
					setAvailableStatusLines(getAllResponseStatus(this.restOperation));
			   }
		    
			}
	
	   
		}catch (SchemaWsdlNotFoundException | SchemaWsdlResolveException ce) {
			throw ce;
		}catch(Throwable e){
			throw e;
		}
	}
	
	/**
	 * If both lists are null, returns a new empty list; if only one side has entries, returns the
	 * other list object itself, not a copy; otherwise builds a new merged list.
	 */
	private List<StatusLine> getAllResponseStatus(RestOperation restOperation) {
		List<StatusLine> allResponseStatusList = new ArrayList<StatusLine>();
		if (restOperation != null) {
			List<StatusLine> bindingResponseStatusLines = restOperation.getStatusLines();
			List<StatusLine> operationResponseStatusLines = restOperation.getResponseStatus();
			
			if (bindingResponseStatusLines == null && operationResponseStatusLines == null) {
				return allResponseStatusList;
			} else if (bindingResponseStatusLines == null || bindingResponseStatusLines.isEmpty()) {
				return operationResponseStatusLines;
			} else if (operationResponseStatusLines == null || operationResponseStatusLines.isEmpty()) {
				return bindingResponseStatusLines;
			} else {
				// Example: binding codes 200 and 404 with operation codes 404 and 500 give 200
				// from the binding, then 404 and 500 from the operation, since binding lines come
				// first and a binding line whose code also appears in the operation is dropped.
				for (StatusLine bindingResponseLine : bindingResponseStatusLines) {
					boolean foundInOperation = false;
					for (StatusLine operationResponseStatusLine : operationResponseStatusLines) {
						// Lines match on status code alone; reason phrases are not compared.
						if (bindingResponseLine.getStatusCode() == operationResponseStatusLine.getStatusCode()) {
							foundInOperation = true;
							break;
						}
					}
					
					if (!foundInOperation) {
						allResponseStatusList.add(bindingResponseLine);
					}
				}
				
				allResponseStatusList.addAll(operationResponseStatusLines);
			}
		}
		
		return allResponseStatusList;
	}



	/**
	 * Scans the contents of the WSDL module for the message's namespace in order and returns the
	 * first MessageDefinition whose QName is equal, or null when none matches.
	 */
	private MessageDefinition getMessageDefinition(
			final QName messageDefinitionQName) {
		Module wsdl = getWsdl(messageDefinitionQName);
		Iterable<Contained> contents = wsdl.getContents();
		for (Iterator<Contained> iterator =  contents.iterator(); iterator.hasNext();) {
			Contained contained = iterator.next();
			
			if (contained instanceof MessageDefinition) {
				if (((MessageDefinition)contained).getQName().equals(messageDefinitionQName)) {
					return (MessageDefinition)contained;
				}
			}
		}
		return null;
	}
	
	/**
	 * Uses the namespace twice: once to resolve the module cache and once to pick the module
	 * within it; the checked resolve exceptions propagate to the caller.
	 */
	private Module getWsdl(QName contentDefinition)  throws SchemaWsdlNotFoundException, SchemaWsdlResolveException  {
		ModuleCache wsdlModuleCache = this.resource.getModuleCache().resolveWsdl(contentDefinition.getNamespaceURI(), null, null);
		Module wsdlModule = wsdlModuleCache.getModule(contentDefinition.getNamespaceURI());
        return wsdlModule;
	}
	
	private void authenticate(final ContainerRequestContext request) {

        final String authorizationHeader = request.getHeaderString("Authorization");
        
        ClassLoader originalCl = Thread.currentThread().getContextClassLoader();
        
        try {//Change thread classloader to bundle classloader
            // The connector's authenticate call runs with this class's loader as the thread
            // context loader; the finally block puts the previous loader back on every exit path.
            Thread.currentThread().setContextClassLoader(getClass().getClassLoader());
            this.resource.getHttpConnector().authenticate(authorizationHeader);
        }catch (final BaseException e) {
            final String s = this.resource.getHttpConnector().getURI()+ this.resource.getResourcePath();
            // A BaseException from the connector ends the method without rethrowing it.
            return;
        }finally {
        	Thread.currentThread().setContextClassLoader(originalCl);
        }
	}
	

	public ElementDefinition getHttpHeadersElement() {
		return httpHeadersElement;
	}


	public void setHttpHeadersElement(ElementDefinition httpHeadersElement) {
		this.httpHeadersElement = httpHeadersElement;
	}


	public ElementDefinition getParametersElement() {
		return parametersElement;
	}


	public void setParametersElement(ElementDefinition parametersElement) {
		this.parametersElement = parametersElement;
	}

	/**
	 * The parts of the last input message processed by init, including the header, message and
	 * parameters parts.
	 */
	public Iterable<Part> getInputParts() {
		return inputParts;
	}

	public void setInputParts(Iterable<Part> inputParts) {
		this.inputParts = inputParts;
	}


	public DocumentHandler<N> getHandler() {
		return handler;
	}


	public void setHandler(DocumentHandler<N> handler) {
		this.handler = handler;
	}


	public Part getPayLoadPart() {
		return payLoadPart;
	}


	public void setPayLoadPart(Part payLoadPart) {
		this.payLoadPart = payLoadPart;
	}



	public SchemaComponentCache getSchemaCache() {
		return schemaCache;
	}


	public Type getInputType() {
		return inputType;
	}


	public void setInputType(Type inputType) {
		this.inputType = inputType;
	}




	public ElementDefinition getInputElement() {
		return inputElement;
	}




	public void setInputElement(ElementDefinition inputElement) {
		this.inputElement = inputElement;
	}




	/**
	 * Returns the live map held by this object, so changes made by a caller are seen by every
	 * later reader.
	 */
	public Map<String, FaultResponseMetadata> getFaultMap() {
		return faultMap;
	}

	protected void setAvailableStatusLines(List<StatusLine> availableSL) {
		this.availableStatusLines = availableSL;
	}

	/**
	 * Null when the operation has no fault messages; otherwise it may be the very list returned by
	 * the rest operation rather than a new one.
	 */
	public List<StatusLine> getAvailableStatusLines() {
		return availableStatusLines;
	}
	
	
}
