/*
 * Builds genxdm nodes for an OData operation's input parts from the HTTP request: a headers
 * element, a parameters element filled from key values, filter text and the request body converted
 * from XML or JSON. Every method is static and creates nodes with the given NodeFactory, linking
 * them with MutableModel.appendChild. Each public builder is driven by the schema element or the
 * method descriptor of the operation. Invalid or unreadable bodies raise BadRequestException
 * carrying an Access-Control-Allow-Origin header, which the caller maps to its HTTP status.
 */
package com.tibco.bw.odata.runtime.utils;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.tibco.bw.odata.runtime.exceptions.XmlOlingoTransformerException;
import com.tibco.bw.odata.runtime.olingo.OdataMethodDescriptors;
import com.tibco.bw.odata.runtime.olingo.ResourceConfigWrapper;
import com.tibco.bw.odata.runtime.olingo.XmlOlingoTransformer;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.json.xml.runtime.datamodel.JsonNodeContentGenerator;
import com.tibco.json.xml.runtime.datamodel.JsonSimpleNodeContentGenerator;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.ws.rs.BadRequestException;
import javax.xml.namespace.QName;

import org.apache.olingo.commons.api.data.Entity;
import org.apache.olingo.commons.api.edm.EdmEntityType;
import org.apache.olingo.commons.api.format.ContentType;
import org.apache.olingo.server.api.OData;
import org.apache.olingo.server.api.ODataRequest;
import org.apache.olingo.server.api.deserializer.DeserializerException;
import org.apache.olingo.server.api.deserializer.DeserializerResult;
import org.apache.olingo.server.api.deserializer.ODataDeserializer;
import org.genxdm.ProcessingContext;
import org.genxdm.io.ContentGenerator;
import org.genxdm.io.DocumentHandler;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.processor.w3c.xs.validation.ValidatorFactory;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.ValidationHandler;
import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.components.ModelGroup;
import org.genxdm.xs.components.ParticleTerm;
import org.genxdm.xs.components.SchemaParticle;
import org.genxdm.xs.types.ComplexType;
import org.genxdm.xs.types.NativeType;
import org.genxdm.xs.types.SimpleType;
import org.genxdm.xs.types.Type;

public class ExtractPartsUtil {

	/* 
	 * WSDL that is used to implement OData service passes HTTP header elements as expanded elements. (using any for any header or defining subelements for defined headers).   	
	 * This method parse headers from the received request , and store them to wsdl elements.
	 */
    public static <N> N getInputHeader(Map<String, List<String>> headers,NodeFactory<N> factory, MutableModel<N> model,  ElementDefinition httpHeaders ){
    	// A null or empty header map, or an operation without an httpHeaders part, produces no
    	// headers element at all.
    	if(headers == null || headers.size() == 0 || httpHeaders == null)
    		return null;
    	
    	return getHeader(headers,factory,model, httpHeaders);
    }
    
    /**
     * Flattens the header type's elements in schema order, and fills each element before one named
     * DynamicHeaders from the request header with the same name. Elements after that marker are
     * deferred. Every request header not named by a deferred element becomes a Header entry with
     * Name and Value under a DynamicHeaders element. Example: schema [Accept, DynamicHeaders,
     * X-Trace] and request {Accept:[a], Host:[h], X-Trace:[t]} give Accept=a, then DynamicHeaders
     * with Accept and Host entries, then X-Trace=t.
     */
    public static <N> N getHeader(Map<String, List<String>> headers,NodeFactory<N> factory, MutableModel<N> model,  ElementDefinition httpHeaders ){
    	QName headerQName = httpHeaders.getName();
		// The root element reuses the schema element's namespace and takes the prefix tns1.
		N retVal = factory.createElement(headerQName.getNamespaceURI(),headerQName.getLocalPart(),"tns1");
    	ComplexType httpHeadersType = (ComplexType)httpHeaders.getType();  
    	
    	 List<String> values =null;
    	List<ElementDefinition>  appendingHeaders = new ArrayList<>();
        boolean afterDynamicHeaders = false;
    	N dynamicHeadersRoot = null;
		// With no complex type, nothing is declared or deferred, so every request header goes into
		// DynamicHeaders.
		if(httpHeadersType != null){
			List<ElementDefinition> allElements = new ArrayList<>();
	    	setAllElements(httpHeadersType.getContentType().getContentModel().getTerm(),allElements );
	    	
	    	for(ElementDefinition element : allElements){
	    		String elementName = element.getLocalName();
	    		// The marker name is matched case-insensitively, and the marker element itself is
	    		// never filled from a header.
	    		if(elementName.equalsIgnoreCase("DynamicHeaders")){
	    			afterDynamicHeaders = true;
	    			continue;
	    			}
	    		
	    		if(afterDynamicHeaders ){
		    		  appendingHeaders.add(element);
		    		  continue;
		    		} 
	    		 // The lookup uses the element's local name as the exact map key.
	    		 values = headers.get(elementName);
	    		 setHttpTransportHeader(values, factory, model,retVal, elementName, element.getType());
	    	    }
		}
	    	
	    	// Iterate over the request headers and collect them as dynamic headers
	    	Set<String> headerKeys = headers.keySet();
	    	for(String key: headerKeys) {
	    		
	    		boolean isAppendingHeader = false;
	    		for(ElementDefinition element : appendingHeaders) {
	    			// This comparison is case-sensitive, unlike the marker check above.
	    			if(element.getLocalName().equals(key)) {
	    				isAppendingHeader = true;
	    				break;
	    			}
	    		}

	    		if(isAppendingHeader) {
	    			// skip for now, this type of headers processed in next phase (part for these headers defined as element)
	    			continue;
	    		}
	    		
	    		values = headers.get(key);
	    		
	    		if(values != null && values.size() > 0) {
	    			if(dynamicHeadersRoot == null)
	    				dynamicHeadersRoot = factory.createElement("", "DynamicHeaders", "");	

	    			
	    			// Multiple values are joined with no separator, so ["a","b"] becomes "ab".
	    			StringBuffer buffer = new StringBuffer();
	    			for(String string: values) {
	    				buffer.append(string);
	    			}
	    			String value = buffer.toString();

	    			N header_element = factory.createElement(null,"Header",null);
	    			N headerName_element = factory.createElement(null,"Name",null);
	    			N headerName_value = factory.createText(key);
	        		model.appendChild(headerName_element, headerName_value);
	    			N headerValue_element = factory.createElement(null,"Value",null);
	    			N headerValue_value = factory.createText(value);
	        		model.appendChild(headerValue_element, headerValue_value);
	        		model.appendChild(header_element, headerName_element);
	        		model.appendChild(header_element, headerValue_element);
	        		model.appendChild(dynamicHeadersRoot, header_element);
	    		}
	    		
	    	}
	    	
	    	// DynamicHeaders is appended after the declared headers and before the deferred ones,
	    	// which keeps the schema order.
	    	if(dynamicHeadersRoot != null)
	    		model.appendChild(retVal, dynamicHeadersRoot);
	    	
	    	if(!appendingHeaders.isEmpty()){
		       	for(ElementDefinition  element : appendingHeaders) {
		    		String elementName = element.getLocalName();
		    		 values = headers.get(elementName);
		    		 setHttpTransportHeader(values, factory, model,retVal, element.getLocalName(), element.getType());
		    		 // Each deferred header is removed from the map the caller passed in, so that
		    		 // map is changed by this call.
		    		 headers.remove(elementName);
		    	}
		    	return retVal;
	    	}
		return retVal;
    }
    
    /**
     * Walks nested model groups depth-first and collects element particles in document order;
     * other particle terms, such as wildcards, are skipped.
     */
    private static void setAllElements(ModelGroup group, List<ElementDefinition> allParticles ) {
    	 List<SchemaParticle> particles = group.getParticles();

         for(SchemaParticle particle: particles){
        	 ParticleTerm term = particle.getTerm();
             if(term instanceof ElementDefinition){
            	 allParticles.add((ElementDefinition)term);
                 continue;
             }
             
             if(term instanceof ModelGroup)
            	 setAllElements((ModelGroup)term, allParticles);
    	}
    }
    
    /**
     * Adds one child element per header value, and nothing when the values are null or empty. For
     * boolean and numeric native types, each value is also split on commas, so "1,2" for an int
     * header gives two elements, 1 and 2; other types keep the comma in a single element.
     */
    public static <N> void setHttpTransportHeader(List<String> values, NodeFactory<N> factory, MutableModel<N> model, N headersElement, String headerName, Type type){
        if ( values != null && values.size() > 0){
        	for(String  value: values){	            		
            	if(type instanceof SimpleType)
            	{
            		NativeType simpleType = ((SimpleType)type).getNativeType();
            		if(NativeType.BOOLEAN == simpleType || NativeType.FLOAT == simpleType || NativeType.DOUBLE == simpleType || 
            			NativeType.DECIMAL == simpleType ||NativeType.SHORT == simpleType || NativeType.INT == simpleType || 
            			NativeType.INTEGER == simpleType || NativeType.LONG == simpleType ) {
            			
            			String[] splittedValues = value.split(",");
            			for(String singleValue: splittedValues) {
            				 N header = factory.createElement(null,headerName,null);
                			 N headerValue = factory.createText(singleValue);
                    		model.appendChild(header, headerValue);
            				 model.appendChild(headersElement, header);
            			}
            			
            			continue;
            		}
            	}
            	
            	 N header = factory.createElement(null,headerName,null);
	       			 N headerValue = factory.createText(value);
	           		model.appendChild(header, headerValue);
	       			 model.appendChild(headersElement, header);
	            
        	}
        }
        
	}
	
	/**
	 * Returns null when the operation has no parameters element. Otherwise it adds one child per
	 * direct element particle whose name is an exact key in the map with a non-empty value, and
	 * skips the others. Nested groups are not searched, and a non-complex type yields an empty
	 * root element.
	 */
	public static <N> N getParametersNode(Map <String, String> parameterMap, NodeFactory<N> factory, MutableModel<N> model,  ElementDefinition pathPart ){
		if(pathPart == null)
			return null;
		N retVal = factory.createElement(pathPart.getTargetNamespace(),pathPart.getLocalName(),"tns1");
		 Type pathType = pathPart.getType();
		
		if(pathType instanceof ComplexType){
			List<SchemaParticle> allParticles = ((ComplexType)pathType).getContentType().getContentModel().getTerm().getParticles();

	        for(SchemaParticle schemaParticle: allParticles){
	            ParticleTerm term = schemaParticle.getTerm();
	            if(term instanceof ElementDefinition){
	            	
	            	ElementDefinition element = (ElementDefinition)term;
	            	String elementName = element.getLocalName();

	            	String tns = element.getTargetNamespace();
            		String value = null;

            		if(parameterMap.containsKey(elementName))
            			value = parameterMap.get(elementName);

            		if(value != null && !value.isEmpty()){
	                	 N userParam = factory.createElement(tns,elementName,"");
	            		 N userParamValue = factory.createText(value);
	            		 model.appendChild(userParam,userParamValue);
	            		 model.appendChild(retVal, userParam);
            		}
	            }
	        }
			return retVal;
		}

		return retVal;
	}
	
	/**
	 * Parses raw XML text into a node tree. On first use the DocumentHandler is created and stored
	 * on the operation's descriptor, and later requests reuse it.
	 */
	public static <N> N getPayloadXMLItem(String payload, String operation, NodeFactory<N> factory, MutableModel<N> model,  ResourceConfigWrapper<N> resource,  ProcessingContext<N> pcx, EdmEntityType entityType, OData odata, ContentType requestFormat) throws IOException, XmlOlingoTransformerException{
		N retVal = null;

		DocumentHandler<N> handler = resource.getMethods().get(operation).getHandler();
		if (handler == null) {
			handler = resource.getXMLProcessingContext().newDocumentHandler();
			resource.getMethods().get(operation).setHandler(handler);
		}

		try {
			// The cached handler is shared by all requests for this operation, so parsing is
			// serialized on it.
			synchronized (handler) {
				retVal =  handler.parse(new StringReader(payload), null);
			}
		} catch (Exception e) {
			// Any parse failure, whatever its cause, is reported as a 400 with the message Invalid
			// XML request.
			BadRequestException exception = new BadRequestException("Invalid XML request", e);
			exception.getResponse().getHeaders().add("Access-Control-Allow-Origin", "*");
			throw exception;

		}


		return retVal;
	}
	
	/**
	 * Appends the whole filter text to parameters once for every direct element particle of the
	 * parameters type, not just the one named filter. For example, children id and filter each
	 * receive the same text.
	 */
	public static <N> N getFilterNode( NodeFactory<N> factory, MutableModel<N> model,String filterExpression, N parameters,ElementDefinition pathPart ){
			Type pathType = pathPart.getType();

			if(pathType instanceof ComplexType){
				List<SchemaParticle> allParticles = ((ComplexType)pathType).getContentType().getContentModel().getTerm().getParticles();

				for(SchemaParticle schemaParticle: allParticles){
					ParticleTerm term = schemaParticle.getTerm();
					if(term instanceof ElementDefinition){

						ElementDefinition element = (ElementDefinition)term;
						String elementName = element.getLocalName();

						String tns = element.getTargetNamespace();
						N userParam = factory.createElement(tns,elementName,"");
						N userParamValue = factory.createText(filterExpression);
						model.appendChild(userParam,userParamValue);
						model.appendChild(parameters, userParam);
		            	
		            }
		        }
				return parameters;
			}

			return parameters;
		}
	
	/**
	 * The branch is picked by a case-insensitive substring test on the header: XML goes through
	 * Olingo, JSON through schema validation, and any other type returns null. The payload must be
	 * non-null, because its bytes are read before branching.
	 */
	public static <N> N getPayloadItem(ODataRequest request, String payload, String operation, NodeFactory<N> factory, MutableModel<N> model,  ResourceConfigWrapper<N> resource,  ProcessingContext<N> pcx, EdmEntityType entityType, OData odata, ContentType requestFormat) throws IOException, XmlOlingoTransformerException{

		

		// The branch is chosen from the raw Content-Type header rather than from requestFormat. An
		// absent header is rejected as a bad request.
		String contentType = request.getHeader("Content-Type");
		if(contentType == null) {
			BadRequestException exception = new BadRequestException("Missing Content-Type header");
			exception.getResponse().getHeaders().add("Access-Control-Allow-Origin", "*");
			throw exception;
		}
		InputStream stream = null;
		
		stream = new ByteArrayInputStream( payload.getBytes(StandardCharsets.UTF_8));

		if(contentType.toLowerCase().contains("application/xml")) {

			try{
				ODataDeserializer deserializer = odata.createDeserializer(requestFormat);

				// The XML body is deserialized into an Olingo Entity for the entity set's type.
				DeserializerResult result = deserializer.entity(stream, entityType);
				Entity requestEntity = result.getEntity();
				XmlOlingoTransformer<N> transformer = new XmlOlingoTransformer<>(factory, model);
				N item = transformer.xmlFromEntity(entityType, requestEntity, pcx, resource, operation);
				// Returns the first child of the transformer's result rather than the wrapper node
				// it builds.
				return model.getFirstChild(item);
			}catch (DeserializerException e) {
				// Returning null here makes the caller fall back to parsing the raw XML.
				return null;
			}

		} else if(contentType.toLowerCase().contains("application/json")) {

			return createPartForUserElement(factory, model, payload,resource,  operation);
		}
		
		return null;

	}
	
	/**
	 * A is the typed context's atom type. When the payload part is an element, the JSON is turned
	 * into XML and validated against the operation's schema cache. Otherwise the raw JSON text is
	 * wrapped in an element named after the part. Any failure becomes a 400 with the message
	 * Invalid JSON request.
	 */
	private static  <A,N> N
    createPartForUserElement(NodeFactory<N> factory, MutableModel<N> model,  String payload,  ResourceConfigWrapper<N> resource, String operation){

		N retVal = null;
		
		String targetNamespace = null;
		String typeName = null;
		if(resource.getMethods().get(operation).getPayLoadPart().isElement()){
			targetNamespace = resource.getMethods().get(operation).getPayLoadPart().getElement().getNamespaceURI();
			typeName = resource.getMethods().get(operation).getPayLoadPart().getElement().getLocalPart();
		}

		

        try {

                if(resource.getMethods().get(operation).getPayLoadPart().isElement())
                {
                    TypedContext<N, A> ctx = resource.getXMLProcessingContext().getTypedContext(resource.getMethods().get(operation).getSchemaCache());
                    ValidatorFactory<N, A> valFactory = new ValidatorFactory<>(ctx);
                    ValidationHandler<A> validator = valFactory.newXdmContentValidator();
                    ObjectMapper mapper = new ObjectMapper();
                    // Floats are read as BigDecimal with exact scale, so 1.50 keeps its trailing
                    // zero and digits are not rounded through double.
                    mapper.enable(DeserializationFeature.USE_BIG_DECIMAL_FOR_FLOATS);
                    mapper.setNodeFactory(JsonNodeFactory
                            .withExactBigDecimals(true));

                    JsonNode source = mapper.readValue(payload, JsonNode.class);

                    QName complexTypeName = null;
                    // A named input type is passed to validation by its QName; an anonymous type
                    // leaves it null.
                    if(!resource.getMethods().get(operation).getInputType().isAnonymous()) {
                        complexTypeName = resource.getMethods().get(operation).getInputType().getName();
                    }
                    ContentGenerator contentGenerator = null;
                    boolean useNullForEmptyValue = false;

                    // Complex input types use the element when they are anonymous, or the named
                    // type plus the element's namespace and local name; simple types use the
                    // simple-value generator.
                    if(resource.getMethods().get(operation).getInputType() instanceof ComplexType){
                        if(resource.getMethods().get(operation).getInputType().isAnonymous()) {
                            contentGenerator = new JsonNodeContentGenerator(source,resource.getMethods().get(operation).getInputElement(), false, false, true, useNullForEmptyValue, true);
                        }else {
                            contentGenerator = new JsonNodeContentGenerator(source, (ComplexType)resource.getMethods().get(operation).getInputType(), resource.getMethods().get(operation).getInputElement().getTargetNamespace(), resource.getMethods().get(operation).getInputElement().getName().getLocalPart(), false, false, true, useNullForEmptyValue, true);
                        }
                    }else{
                        contentGenerator = new JsonSimpleNodeContentGenerator(source, resource.getMethods().get(operation).getInputElement().getTargetNamespace(), resource.getMethods().get(operation).getInputElement().getName().getLocalPart());
                    }

                    // Validation errors throw, and the catch below turns them into a bad request.
                    N xml = ctx.validate(contentGenerator, validator, complexTypeName);

                    XMLUtils.serializeNode(xml, resource.getXMLProcessingContext());
                    // A null validation result falls through to retVal, which is still null on
                    // this branch.
                    if(xml!=null){
                        return xml;
                    }
                }
                else
                {
                    // A part without an element is given an element with its part name and no
                    // namespace, so part item with body {"a":1} becomes item containing that JSON
                    // text.
                    retVal = factory.createElement("", resource.getMethods().get(operation).getPayLoadPart().getName(), "");
                    N valueNode = factory.createText(payload);
                    model.appendChild(retVal, valueNode);
                }

            } catch (Throwable ex) {
                BadRequestException e = new BadRequestException("Invalid JSON request", ex);
                e.getResponse().getHeaders().add("Access-Control-Allow-Origin", "*");
                throw e;
            }

            return retVal;
    }
}
