/*
 * Converts request data into XML nodes shaped by schema element definitions: headers, path and
 * query parameters, and JWT claims. getHeader walks the header element's content model and emits
 * named headers in schema order. It gathers unmatched headers under a DynamicHeaders element and
 * puts schema elements that follow the DynamicHeaders marker after it. getParametersNode matches
 * schema elements against path and query parameters and enforces minOccurs and maxOccurs with
 * BadRequestException. The methods are generic over the node type N, so every node is built
 * through the given factory and attached through the given model.
 */
package com.tibco.bw.binding.rest.runtime.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.ws.rs.BadRequestException;
import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.core.MultivaluedMap;
import javax.xml.namespace.QName;

import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.components.ModelGroup;
import org.genxdm.xs.components.ParticleTerm;
import org.genxdm.xs.components.SchemaParticle;
import org.genxdm.xs.types.ComplexType;
import org.genxdm.xs.types.NativeType;
import org.genxdm.xs.types.SimpleType;
import org.genxdm.xs.types.Type;
import org.glassfish.jersey.server.ContainerRequest;

public class HTTPHeaderUtils {

	public static <N> N getInputHeader(ContainerRequestContext request, final NodeFactory<N> factory, final MutableModel<N> model, ElementDefinition httpHeaders) {
		MultivaluedMap<String, String>  headers = request.getHeaders();
		// With no headers the result is null rather than an empty element, so callers must handle
		// a missing header node.
		if(headers==null || headers.size()==0) return null;
		return getHeader(headers, factory, model, httpHeaders);
	}

	public static <N> N getHeader(MultivaluedMap<String, String> headers, final NodeFactory<N> factory, final MutableModel<N> model, ElementDefinition httpHeaders) {
		
		QName headerQName = httpHeaders.getName();
		
		// The root element always gets the prefix "tns1", whatever the QName's prefix is.
		final N retVal = factory.createElement(headerQName.getNamespaceURI(),headerQName.getLocalPart(),"tns1");//TODO headerQName.getPrefix()
		ComplexType httpHeadersType = (ComplexType) httpHeaders.getType();
		
		List<String> values = null;
		List<ElementDefinition> appendingHeaders = new ArrayList<ElementDefinition>();
		boolean afterDynamicHeaders = false;
		N dynamicHeadersRoot = null;
		
		if(httpHeadersType!=null){
		    //Get Header name list
			List<ElementDefinition> allElements = new ArrayList<ElementDefinition>();
			// Nested model groups are flattened into one ordered list, so elements inside inner
			// sequences or choices are treated as top-level headers.
			setAllElements(httpHeadersType.getContentType().getContentModel().getTerm(), allElements);
			for (ElementDefinition element : allElements) {
				//Get Header name
				String elementName = element.getLocalName();
				// The DynamicHeaders element is never emitted from the schema. It only marks where
				// the trailing elements begin, and the name is matched ignoring case.
				if(elementName.equalsIgnoreCase("DynamicHeaders")){
					afterDynamicHeaders = true;
					continue;
				}
				if(afterDynamicHeaders ){
					appendingHeaders.add(element);
				}else{
					values = headers.get(elementName);
					setHttpTransportHeader(values, factory, model, retVal, elementName, element.getType());
					// Removing each consumed header from the caller's map keeps it from showing up
					// again as a dynamic header below.
					headers.remove(elementName);
				}
			}
		}
		
		Set<String> headerKeys = headers.keySet();
	    for (String key : headerKeys) {
			// Headers named (ignoring case) by an element after the marker are held back so they
			// can be emitted last.
			if(containsHeader(appendingHeaders, key)){
				continue;
			}else{
				values = headers.get(key);
				if (values != null && values.size() > 0 ) {

					if( dynamicHeadersRoot==null){
						// The DynamicHeaders root is created lazily, so it appears only when at
						// least one leftover header has values.
						dynamicHeadersRoot = factory.createElement("","DynamicHeaders","");
					}
					// Multiple values of one header are joined with no separator: values "a" and
					// "b" give the Value text "ab".
					StringBuffer bf = new StringBuffer();
					for (String string : values) {
						bf.append(string);
					}
					String value = bf.toString();
					final N header_element = factory.createElement(null, "Header", null);
					final N headerName_element = factory.createElement(null, "Name", null);
					final N headerName_value = factory.createText(key);
					model.appendChild(headerName_element, headerName_value);
					final N headerValue_element = factory.createElement(null, "Value", null);
					final N headerValue_value = factory.createText(value);
					model.appendChild(headerValue_element, headerValue_value);
					model.appendChild(header_element, headerName_element);
					model.appendChild(header_element, headerValue_element);
					model.appendChild(dynamicHeadersRoot, header_element);
				}
			}
		}
		if(dynamicHeadersRoot!=null){
			// DynamicHeaders goes after the named headers and before the trailing ones, following
			// the schema's order.
			model.appendChild(retVal, dynamicHeadersRoot);
		}
		if(!appendingHeaders.isEmpty()){
            for (ElementDefinition element : appendingHeaders) {
                // A trailing header absent from the request produces no element, because
                // setHttpTransportHeader ignores null values.
                values = headers.get(element.getLocalName());
                setHttpTransportHeader(values, factory, model, retVal, element.getLocalName(), element.getType());
                headers.remove(element.getLocalName());
            }
            return retVal;
        }
		return retVal;
	}

	// HTTP header names are case-insensitive
	private static boolean containsHeader(List<ElementDefinition> elements, String headerName) {
		for (ElementDefinition element : elements) {
			if(element.getLocalName().equalsIgnoreCase(headerName)){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Set all element particles from the group
	 */
	private static void setAllElements(ModelGroup group, List<ElementDefinition> allParticles) {
		List<SchemaParticle> particles = group.getParticles();
		for (SchemaParticle particle : particles) {
			ParticleTerm term = particle.getTerm();
			// Terms that are neither an element nor a model group are ignored.
			if(term instanceof ElementDefinition){
				allParticles.add((ElementDefinition) term);
			}else if(term instanceof ModelGroup){
				setAllElements((ModelGroup) term, allParticles);
			}
		}
	}

	/**
	 * Appends one header element per value; values of numeric or boolean types are split on commas.
	 */
	public static <N> void setHttpTransportHeader(
			List<String> values,
			final NodeFactory<N> factory,
			final MutableModel<N> model,
			N headersElement, String headerName,
			Type type) {
		if (values != null && values.size() > 0 ) {
			for (String string : values) {
				if(type instanceof SimpleType){
					NativeType simpleType = ((SimpleType)type).getNativeType();
					// For these types a value like "1,2" gives two elements with the texts "1" and
					// "2". Spaces are kept, so "1, 2" gives " 2".
					if((NativeType.BOOLEAN==simpleType)||
							(NativeType.FLOAT==simpleType)||
							(NativeType.DOUBLE==simpleType)||
							(NativeType.DECIMAL==simpleType)||
							(NativeType.SHORT==simpleType)||
							(NativeType.INT==simpleType)||
							(NativeType.INTEGER==simpleType)||
							(NativeType.LONG==simpleType)){
						String[] splittedValues = string.split(",");
						for (String singleValue : splittedValues) {
							final N header = factory.createElement(null, headerName, null);
							final N headerValue = factory.createText(singleValue);
							model.appendChild(header, headerValue);
							model.appendChild(headersElement, header);
						}
					}else{
						final N header = factory.createElement(null, headerName, null);
						final N headerValue = factory.createText(string);
						model.appendChild(header, headerValue);
						model.appendChild(headersElement, header);
					}
				}else{
					// Types that are not simple, such as complex types or a null type, keep the
					// whole value in one element.
					final N header = factory.createElement(null, headerName, null);
					final N headerValue = factory.createText(string);
					model.appendChild(header, headerValue);
					model.appendChild(headersElement, header);
				}
				
			}
		}
	}

	public static <N> N getParametersNode(ContainerRequestContext request, final NodeFactory<N> factory, final MutableModel<N> model, ElementDefinition pathPart) {
		N retVal = null;
		// A null schema part returns null without reading the request.
		if(pathPart==null) return retVal;
		ContainerRequest jerseyRequest = (ContainerRequest) request;
		MultivaluedMap<String, String>  pathParams = jerseyRequest.getUriInfo().getPathParameters();
		MultivaluedMap<String, String>  queryParams = jerseyRequest.getUriInfo().getQueryParameters();

		if(pathParams==null &&  queryParams==null ) return retVal;

		// The root element always gets the prefix "tns1".
		retVal = factory.createElement(pathPart.getTargetNamespace(),pathPart.getLocalName(),"tns1");
		
		Type pathType = pathPart.getType();
		if(pathType instanceof ComplexType){
			// Only the direct particles of the top model group are read here. Unlike getHeader,
			// nested groups are not flattened.
			List<SchemaParticle> allParticles = ((ComplexType)pathType).getContentType().getContentModel().getTerm().getParticles();
			for (SchemaParticle schemaParticle : allParticles) {
				ParticleTerm term = schemaParticle.getTerm(); 
				if(term instanceof ElementDefinition){
					ElementDefinition element = (ElementDefinition)term;
					String elementName = element.getLocalName();
					String tns = element.getTargetNamespace();
					
					List<String> values = null;
					// A path parameter takes precedence over a query parameter of the same name.
					if(pathParams.containsKey(elementName)){
						values = pathParams.get(elementName);
					}else if(queryParams.containsKey(elementName)){
						values = queryParams.get(elementName);
					}
					if(values!=null && values.size()!=0){
						// Example: with maxOccurs 1, "?id=1&id=2" gives two values and is
						// rejected. A single value is never checked against maxOccurs.
						if(values.size()>1 && !schemaParticle.isMaxOccursUnbounded() && (schemaParticle.getMaxOccurs()<values.size())){
							BadRequestException exception = new BadRequestException("Element occurence > maxinum constrainst. ["+elementName+"]");
							// The CORS header is added so a browser client can read the error
							// response.
							exception.getResponse().getHeaders().add("Access-Control-Allow-Origin", "*");
							throw exception;
						}
						for (String value : values) {
							N userParam = factory.createElement(tns, elementName , "");
							N userParamValue = factory.createText(value);
							model.appendChild(userParam, userParamValue);
							model.appendChild(retVal, userParam);
						}
					}else{
						// A missing or empty parameter causes an error only when its minOccurs is
						// not zero.
						if(schemaParticle.getMinOccurs()!=0){
							BadRequestException exception = new BadRequestException("Missing parameter element in request. ["+elementName+"]");
							exception.getResponse().getHeaders().add("Access-Control-Allow-Origin", "*");
							throw exception;
						}
					}
				} 
			}
		}
		return retVal;
	}

	/**
	 * Builds the claims element: one claim per comma-separated value, followed by the payload.
	 */
	public static <N> N  getClaimNode(Map<String, String> claims, final NodeFactory<N> factory, final MutableModel<N> model, ElementDefinition claimsElement, String payload) {
		QName headerQName = claimsElement.getName();
		
		final N retVal = factory.createElement(headerQName.getNamespaceURI(),headerQName.getLocalPart(),"tns1");//TODO headerQName.getPrefix()
		Set<String> keys = claims.keySet();
		for (String key : keys) {
			String claimValue = claims.get(key);
			// Comma-separated claim values become separate claim elements with the same name. This
			// reverses how extractJWTPart joins array claims, so "admin,user" yields two claim
			// elements.
			String[] values = claimValue.split(",");
			for (String val : values) {
				final N claim_element = factory.createElement(null, "claim", null);
				final N claimName_element = factory.createElement(null, "Name", null);
				final N claimName_value = factory.createText(key);
				model.appendChild(claimName_element, claimName_value);
				final N claimValue_element = factory.createElement(null, "Value", null);
				final N claimValue_value = factory.createText(val);
				model.appendChild(claimValue_element, claimValue_value);
				model.appendChild(claim_element, claimName_element);
				model.appendChild(claim_element, claimValue_element);
				model.appendChild(retVal, claim_element);
			}
		}
		// The payload element is always appended last, after all claims.
		final N payload_element = factory.createElement(null, "payload", null);
		final N payload_value = factory.createText(payload);
		model.appendChild(payload_element, payload_value);
		model.appendChild(retVal, payload_element);
		return retVal;
	}

	public static  String extractAuthorizationHeaderValue(String authorizationHeader, String targetHeader) {
		// Returns the first comma-separated segment that begins with targetHeader, ignoring case,
		// or null if none does. Leading spaces are kept, so in "Basic x, Bearer y" the segment "
		// Bearer y" does not match "Bearer".
		String[] authHeaderValues = authorizationHeader.split(",");
		String authHeaderValue = null;
		for (String headerValue : authHeaderValues) {
			if(headerValue.toUpperCase().startsWith(targetHeader.toUpperCase())) {
				authHeaderValue = headerValue;
				break;
			}
		}
	
		return authHeaderValue;
	}

}
