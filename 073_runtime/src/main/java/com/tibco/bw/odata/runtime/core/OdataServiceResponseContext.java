/*
 * Turns the outcome of one service operation into a JAX-RS Response for an OData request and
 * signals completion through a CountDownLatch. reply sorts the message parts into body,
 * status-line and header parts, can trim the body with a generated XSLT for partial responses,
 * serializes it as XML, text or JSON, and then applies a status line and headers. fault maps a
 * named fault to a status and body using fault metadata and the declared status lines, and
 * onException sends a 500. Each of these stores the result in response, adds a wildcard CORS
 * header and counts the latch down, after which getResponse returns it. setFieldsParameters must
 * be called before reply for the partial-response step to run.
 */
package com.tibco.bw.odata.runtime.core;

import com.fasterxml.jackson.databind.JsonNode;
import com.tibco.bw.binding.odata.StatusLine;
import com.tibco.bw.core.runtime.api.MessageContext;
import com.tibco.bw.core.runtime.api.ResponseContext;
import com.tibco.bw.odata.runtime.olingo.ClientFormat;
import com.tibco.bw.odata.runtime.olingo.OdataMethodDescriptors;
import com.tibco.bw.odata.runtime.olingo.ResourceConfigWrapper;
import com.tibco.bw.odata.runtime.utils.FaultResponseMetadata;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.genxdm.processor.xslt.XSLTransformBuilder;
import com.tibco.genxdm.processor.xslt.XSLTransformBuilderErrorCatcher;
import com.tibco.json.xml.runtime.datamodel.JsonNodeBuilder;
import com.tibco.json.xml.runtime.datamodel.JsonSimpleNodeBuilder;
import com.tibco.json.xml.runtime.partialresponse.JSONPRGenImpl;
import com.tibco.json.xml.runtime.partialresponse.JSONPartialResponseGenerator;

import java.io.IOException;
import java.io.Reader;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.xml.namespace.QName;

import org.apache.olingo.commons.api.format.ContentType;
import org.genxdm.Cursor;
import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.processor.xpath.v20.XQExecuteToolkit;
import org.genxdm.typed.TypedContext;
import org.genxdm.xpath.v20.LanguageToolkit;
import org.genxdm.xpath.v20.err.ExprException;
import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.types.ComplexType;
import org.genxdm.xs.types.SimpleType;
import org.genxdm.xs.types.Type;
import org.genxdm.xslt.v20.Transform;
import org.genxdm.xslt.v20.TransformBuilder;
import org.genxdm.xslt.v20.Transformer;
import org.glassfish.jersey.message.internal.Statuses;
import org.osoa.sca.ServiceRuntimeException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A is the atom type of the typed context used for the partial-response transform; R is the type
 * the last user part from reply is cast to and stored in result.
 */
public class OdataServiceResponseContext<A, R> implements ResponseContext {

	private final String operationName;

	/**
	 * Counted down by reply, fault, onException and confirm once they finish; reply refuses to run
	 * once the count is already zero.
	 */
	private final CountDownLatch latch;

	/**
	 * Assigned before the latch is counted down on every path except confirm, which leaves it
	 * unchanged.
	 */
	Response response = null;

	ProcessingContext pcx = null;

	Logger logger = LoggerFactory.getLogger(this.getClass());

	boolean passThroughMode = false;

	private final ElementDefinition responseElementDef;

	private final Type type;
	
	/**
	 * Shared by reply and fault: each builds its response from this field at the end, so a branch
	 * that leaves it null falls to the fallback that path provides.
	 */
	Response.ResponseBuilder builder = null;

	List<StatusLine> supportedStatuses = null;
	
	/**
	 * Turned on only by setFieldsParameters; reply then tries to filter a complex-typed body down
	 * to fields.
	 */
	boolean partialResponse = false;
	
	boolean isArray = false;
	
	List<String> fields;
	boolean useEmptyForNull = false;
	
	private String responseHeaderName = null;
	private Map<String, FaultResponseMetadata> faultMap = null;

	ClientFormat clientResponseFormat = null;
	
	/**
	 * Suffix appended to media type strings, e.g. "application/json" becomes
	 * "application/json;charset=UTF-8".
	 */
	static String charset = ";charset=UTF-8";

	/**
	 * Holds the last part of reply that is neither a header part nor statusLine, through an
	 * unchecked cast.
	 */
	public R result = null;

	public OdataServiceResponseContext(String operationName, CountDownLatch latch,
			ProcessingContext<?> pcx, 
			ClientFormat clientResponseFormat,
			boolean passThroughMode, ElementDefinition responseElementDef,
			final Type type, List<StatusLine> supportedStatuses, boolean isArray, String responseHeaderName, Map<String, FaultResponseMetadata> faultMap,
			boolean useEmptyForNull) {
		this.operationName = operationName;
		this.latch = latch;
		this.pcx = pcx;
		this.clientResponseFormat = clientResponseFormat;
		this.passThroughMode = passThroughMode;
		this.responseElementDef = responseElementDef;
		this.type = type;
		this.supportedStatuses = supportedStatuses;
		this.isArray = isArray;
		this.responseHeaderName = responseHeaderName;
		this.faultMap = faultMap;
		this.useEmptyForNull = useEmptyForNull; 
	}
	
	/**
	 * Takes faultMap and the declared status lines from the operation's descriptor; if no
	 * descriptor exists, both stay null. The client format stays null and type stays null, so
	 * reply falls through to the last branch and returns the user part as plain text.
	 */
	public OdataServiceResponseContext(String operationName,
			CountDownLatch latch, ProcessingContext<?> pcx,		
			ResourceConfigWrapper<?> resource, final ContentType requestFormat) {
		this.operationName = operationName;
		this.latch = latch;
		responseElementDef = null;
		type = null;
		this.pcx = pcx;
		OdataMethodDescriptors<?> desc  = (OdataMethodDescriptors<?>)resource.getMethods().get(operationName);
		if(desc != null){
			faultMap = desc.getFaultMap();
			supportedStatuses = desc.getAvailableStatusLines();
		}
		
	}
	
	
	
	/**
	 * Releases the latch without setting response, so getResponse returns whatever was set before,
	 * or null.
	 */
	public void confirm() {
		logger.error("Confirm not Implemented yet");
		latch.countDown();
	}


	/**
	 * Processes every fault element in turn, so a later element's builder replaces an earlier one.
	 * Each path that resolves a status sets builder; any that does not leaves it null for the 500
	 * fallback at the end.
	 */
	public <N> void fault(MessageContext messageCtx, N[] elements,
			QName fname) {
		Model<N> model =  pcx.getModel();
		builder = null;
		try {
		for(N  node :elements){
			// An UndeclaredFault answers 200 with the text of its message child as plain text;
			// without that child, builder stays null and the 500 fallback applies.
			if("UndeclaredFault".equals(fname.getLocalPart())){
				N messageNode = model.getFirstChildElementByName(node, "", "message");
				if(messageNode != null){
					String messageStr = model.getStringValue(messageNode);
					if(messageStr != null)
						builder = Response.ok(messageStr, MediaType.TEXT_PLAIN+(OdataServiceResponseContext.charset));
				}
			}else{
				// Declared faults are only mapped when faultMap has entries, looked up by the
				// fault's local name; the shared format field is switched to XML here and stays
				// that way for later calls.
				if(faultMap != null && !faultMap.isEmpty()){
					clientResponseFormat = ClientFormat.XML;
					FaultResponseMetadata faultResponse = faultMap.get(fname.getLocalPart());
					if(faultResponse != null){
						String reasonPhrase = faultResponse.getReasonPhrase();
						String statusCode = faultResponse.getStatusCode();
						// A status code from the fault metadata takes precedence; only when it is
						// absent is the statusCode child of the fault element read.
						if(statusCode == null){
							//Status code can be set as a parameter
							N statusCodeNode = model.getFirstChildElementByName(node, "", "statusCode");
							if(statusCodeNode != null){
								statusCode =  model.getStringValue(statusCodeNode);
							}
						}
						if(statusCode == null){
							logger.error("No status code specified in response. An Error will be thrown to the client");
							builder = Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity("<Error><UndefinedStatus>Unidefined status code</UndefinedStatus></Error>").type(MediaType.APPLICATION_XML);
						}else{
							// Example: metadata gives no reason phrase, statusCode child is "404",
							// and supportedStatuses holds 404 "Not Found"; the phrase becomes "Not
							// Found" and the response is 404 Not Found. With no matching status
							// line, the 500 Undefined Status Line body is used instead.
							if(reasonPhrase == null){
								//If the reason phrase is not specified in the fault response get the reason phrase of the declared statuscode.
								int code = Integer.parseInt(statusCode);
								if(supportedStatuses!= null){
									for(StatusLine statusLine : supportedStatuses){
										if(statusLine.getStatusCode() == code){
											reasonPhrase = statusLine.getReasonPhrase();
											break;
										}
									}
								}
							}
							if(reasonPhrase == null){
								logger.error("Undefined Status Line specified in response. An Error will be thrown to the client");
								builder = Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity("<Error><UndefinedStatus>Undefined Status Line</UndefinedStatus></Error>").type(MediaType.APPLICATION_XML);
							}else{
								int code = Integer.parseInt(statusCode);	
								if(ClientFormat.XML.equals(clientResponseFormat)){
									try {
										builder = Response.ok(com.tibco.bw.runtime.util.XMLUtils.serializeNode(node, pcx),MediaType.APPLICATION_XML+(charset)).status(Statuses.from(code,reasonPhrase));
									} catch (Exception e) {
										logger.error("Error Occurred while trying to build a XML response for operation."+operationName, e);
									}
								}else if(ClientFormat.TEXT.equals(clientResponseFormat)){
									builder = Response.ok(pcx.getModel().getStringValue(node), MediaType.TEXT_PLAIN+(charset)).status(Statuses.from(code,reasonPhrase));
								}else{
									// Converts the fault element to JSON with a builder chosen
									// from the fault's declared type: an anonymous complex type is
									// built from its element definition, a named one from the type
									// itself.
									Cursor cursor  = pcx.newCursor(node);
									JsonNode  json = null;
									Type faultType = faultResponse.getType();
									if(faultType != null){
										if(faultType instanceof ComplexType){
											JsonNodeBuilder builder = null;
											if(faultType.isAnonymous()){
												builder = new JsonNodeBuilder(faultResponse.getElementDef(), false);
											}else{
												builder = new JsonNodeBuilder((ComplexType)faultType, false);
											}
											builder.reset();
											cursor.write(builder);
											json = builder.getNode();
										}else if(faultType instanceof SimpleType){
											JsonSimpleNodeBuilder builder = new JsonSimpleNodeBuilder((SimpleType)faultType);
											builder.reset();
											cursor.write(builder);
											json = builder.getNode();
										}
										// The inner JsonNodeBuilder variables are out of scope
										// here, so this assigns the shared field; if the fault
										// type is neither complex nor simple, json stays null and
										// the body is empty.
										builder = Response.ok(json, MediaType.APPLICATION_JSON+(charset)).status(Statuses.from(code,reasonPhrase));
									}
								}
							}
						}
					}
				}
			}
		}
		}catch(NumberFormatException e){
			// A non-numeric status code ends the loop; builder keeps whatever an earlier element
			// set, or the 500 fallback below applies.
			logger.error("Invalid status code supplied", e);
		}
		if(builder == null){
			builder = Response.serverError();
			builder.status(Response.Status.INTERNAL_SERVER_ERROR)
			.entity("<Error>Unidefined Error</Error>").type(MediaType.APPLICATION_XML);
		}
		response = builder.build();
		// Every response built in this class carries a wildcard CORS origin header.
		response.getHeaders().add("Access-Control-Allow-Origin", "*");
		latch.countDown();
	}

	/**
	 * Builds a QName with the operation name as its local part and no namespace.
	 */
	public QName getOperationName() {
		return new QName(operationName);
	}


	/**
	 * Any runtime failure becomes a 500 whose plain-text body is the exception message.
	 */
	public void onException(final ServiceRuntimeException ex) {
		response = Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(ex.getMessage()).type(MediaType.TEXT_PLAIN).build();
		response.getHeaders().add("Access-Control-Allow-Origin", "*");
		latch.countDown();	
}

	/**
	 * Example: parts named statusLine ("201") and order give the order element as the body with
	 * status 201 if 201 is declared. Parts named httpHeaders give headers added after the response
	 * is built.
	 */
	public <N> void reply(MessageContext ctx, N[] parts) {
			// Stops a second reply once the latch has already been released by reply, fault,
			// onException or confirm.
			if (latch.getCount() == 0) {
				throw new RuntimeException("The Response cannot be sent back to the client because the Request Context is no longer valid.");				
			}
			
			if (logger.isDebugEnabled()) {
				logger.debug("Sending Reply for operation [" + operationName + "]" );
				int partNumber = 1;
				for(@SuppressWarnings("unchecked")
				N node : parts){
					final String xmlString = XMLUtils.serializeNode(node, pcx);
					logger.debug("Part " +partNumber + "is \n" + xmlString);
					partNumber++;
				}				
			}
			
			Model<N> model =  pcx.getModel();
			
			N userPart = null;
			N httpHeadersPart = null;
			N customStatusLine = null;
			
			// Parts are sorted by local name: httpHeaders, httpResponseHeaders or the configured
			// header name go to the header part, statusLine to the custom status, and any other
			// name becomes the body, with the last one winning.
			for(N node : parts){
				String nodeName = model.getLocalName(node);
				if(!nodeName.equals("httpHeaders") && !nodeName.equals("httpResponseHeaders") && !nodeName.equals(responseHeaderName)){
					if(nodeName.equals("statusLine")){
						customStatusLine = node;
					}
					else{
						userPart = node;
						result = (R) node;
					}
				}else{
					httpHeadersPart = node;
				}
			}
			
			if(userPart != null){
				// Partial responses apply only to complex types: an XSLT is generated from the
				// requested fields and the response element's namespace and run over the body.
				if(partialResponse == true){
					if((type instanceof ComplexType)){
						JSONPartialResponseGenerator partialResponseGenerator = new JSONPRGenImpl();
						try {
							Reader xslt = partialResponseGenerator.generateXSLT(fields, responseElementDef.getTargetNamespace());
							// A null stylesheet from the generator leaves the body unfiltered.
							if(xslt != null){
							TypedContext<N, A>  tcx = pcx.getTypedContext(null);
							LanguageToolkit xtk = new XQExecuteToolkit();
							TransformBuilder<N,A> builderFactory = (TransformBuilder) new XSLTransformBuilder(tcx);
							builderFactory.setScriptingMode(true);
							builderFactory.setCompatibleMode(true);
							final XSLTransformBuilderErrorCatcher errors = new XSLTransformBuilderErrorCatcher();
							builderFactory.setErrorHandler(errors);
							Transformer transformer;
							transformer = this.getTransformer(tcx, xslt, builderFactory, xtk);
							userPart = transformer.transform(userPart, null, tcx, tcx, xtk);
							if(logger.isDebugEnabled()){
								final String xmlString = XMLUtils.serializeNode(userPart, pcx);
								logger.debug(xmlString);
							}
							}
						} catch (Exception e) {
							logger.error("Error Occurred while trying to generate partial response for operation."+operationName, e);
							// A failed transform ends the reply here with a 500 and releases the
							// latch, skipping status-line and header handling.
							builder = Response.serverError().entity("Error Occured while trying to generate XSLT for Partial Responses");
							response = builder.build();
							response.getHeaders().add("Access-Control-Allow-Origin", "*");
							latch.countDown();
							return;
						}						
					}
					else{
						logger.warn("Client sent fields header for response of a Simple Type. Only Complex types can have partial responses. Ignoring partial response query parameter.");
					}
				}
				// In pass-through mode, each part named messageBody, in any letter case, is sent
				// as its raw string value, labeled with the media type of the client format;
				// another name leaves builder unset here.
				if (passThroughMode) {
					for (N node : parts) {
						if (model.getLocalName(node).equalsIgnoreCase("messageBody")) {

							String responseString = model.getStringValue(node);
							String responseContentType;
							switch (clientResponseFormat) {
							case XML:
								responseContentType = MediaType.APPLICATION_XML;
								break;
							case TEXT:
								responseContentType = MediaType.TEXT_PLAIN;
								break;
							default:
								responseContentType = MediaType.APPLICATION_JSON;
								break;
							}
						    builder = Response.ok(responseString, responseContentType+(OdataServiceResponseContext.charset));				
						}		    

					}

				}else if (ClientFormat.XML.equals(clientResponseFormat)) {
					// A serialization failure yields a bare 500 with no body.
					try {
						builder = Response.ok(XMLUtils.serializeNode(userPart, pcx), MediaType.APPLICATION_XML+(charset));
					} catch (Exception e) {
						logger.error("Error Occurred while trying to build a XML response for operation."+operationName, e);
						builder = Response.serverError();
					}
				} else if (ClientFormat.TEXT.equals(clientResponseFormat)) {
					builder = Response.ok(pcx.getModel()
							.getStringValue(userPart), MediaType.TEXT_PLAIN+(charset));
				} else {
					// The JSON builder is chosen like in fault, but isArray and useEmptyForNull
					// are also passed on to shape the JSON output.
					try {
						if (type != null) {
							Cursor cursor  = pcx.newCursor(userPart);
							JsonNode  json = null;
							if(type instanceof ComplexType){
								JsonNodeBuilder builder = null;
								if(type.isAnonymous()){
									builder = new JsonNodeBuilder(responseElementDef, false, false, isArray, useEmptyForNull);	
								}else{
									builder = new JsonNodeBuilder((ComplexType)type, false, false, isArray, useEmptyForNull);	
								}
								builder.reset();
								cursor.write(builder);
								json = builder.getNode();
							} else if(type instanceof SimpleType) {
								JsonSimpleNodeBuilder builder = new JsonSimpleNodeBuilder((SimpleType)type);
								builder.reset();
								cursor.write(builder);
								json = builder.getNode();
							}
							builder = Response.ok(json, MediaType.APPLICATION_JSON+(charset));
						}else{
							// With no schema type known, the body's string value is sent as plain
							// text.
							String simpleReply = model.getStringValue(userPart);
							builder = Response.ok(simpleReply, MediaType.TEXT_PLAIN_TYPE+(charset));
						}
					} catch (Exception e) {
						builder = Response.serverError();
					}
				}
			}else{
				// With no body and no status line, there is nothing to send, so the reply is a
				// 500.
				if(customStatusLine == null){
					logger.error("Both Userpart and Status Codes are null. Sending an error to client. At least one of the two must be provided for a succesful response");
					builder = Response.serverError();
				}
			}
			// A status line alone yields 204 No Content before the status is applied; a
			// non-numeric value throws NumberFormatException out of reply.
			if(customStatusLine != null){
				if(builder == null){
					builder = Response.noContent();
				}
				String statusCode =  model.getStringValue(customStatusLine);
				int code = Integer.parseInt(statusCode);
				String reasonPhrase = null;
				if(supportedStatuses != null){
					for(StatusLine statusLine : supportedStatuses){
						if(statusLine.getStatusCode() == code){
							reasonPhrase = statusLine.getReasonPhrase();
							break;
						}
					}
				}
				// An undeclared code is accepted only when it is 200, e.g. "200" gives 200, while
				// an undeclared "418" replaces the whole response with a 500.
				if(reasonPhrase == null){
					if(code == 200){
						builder.status(code);
					}else{
						logger.error("Undefined Status Line specified in response. An Error will be thrown to the client");
						builder = Response.serverError();
					}
				}else{
					builder.status(Statuses.from(code,reasonPhrase));
				}
			}
			response = builder.build();
			response.getHeaders().add("Access-Control-Allow-Origin", "*");
			// Headers are added only after build, because setHTTPHeaders writes straight into the
			// built response's header map.
			if(response != null && httpHeadersPart !=  null){
				this.setHTTPHeaders(httpHeadersPart);
			}
			latch.countDown();
	}

	public Response getResponse() {
		return response;
}
	
	/**
	 * Every child element except DynamicHeaders becomes a header named by its local name with its
	 * text as value. Each DynamicHeaders entry supplies its own Name and Value children. Headers
	 * are appended, so a repeated name carries several values.
	 */
	private <N> void setHTTPHeaders(N httpHeadersNode){
		Model<N> model =  pcx.getModel();
		@SuppressWarnings("unchecked")
		N dynamicHeaders = model.getFirstChildElementByName(httpHeadersNode, "", "DynamicHeaders");
		Iterable<N> allHeaders = model.getChildElements(httpHeadersNode);
		for(N headers : allHeaders){
			String headerName = model.getLocalName(headers);
			if(!headerName.equalsIgnoreCase("DynamicHeaders")){
				String headerValue = model.getStringValue(headers);
				response.getHeaders().add(headerName, headerValue);
			}
		}
		if(dynamicHeaders != null){
			Iterable<N> dynamicHeaderRoot = model.getChildElements(dynamicHeaders);
			for(N header : dynamicHeaderRoot){
				N headerNameNode = model.getFirstChildElementByName(header, "", "Name");
				N headerValueNode = model.getFirstChildElementByName(header, "", "Value");
				String headerName = model.getStringValue(headerNameNode);
				String headerValue = model.getStringValue(headerValueNode);
				response.getHeaders().add(headerName, headerValue);
			}
		}
	}
	
	/**
	 * Must be called before reply for the fields filter to take effect.
	 */
	public void setFieldsParameters(List<String> fieldsParam){
		partialResponse = true;
		fields = fieldsParam;
	}
	
	/**
	 * Compiles the stylesheet against an empty base URI and returns a new transformer; an
	 * ExprException from compiling is rethrown unchanged.
	 */
	@SuppressWarnings("restriction")
	private <N> Transformer getTransformer(TypedContext<N, A>  tcx, Reader xsltSource, TransformBuilder<N,A> builderFactory, LanguageToolkit xtk) throws IOException, URISyntaxException
	{
		Transform transform = null;
		try {
			transform = builderFactory.prepareTransform(xsltSource,  new URI(""),xtk);
		} catch(ExprException e) {
			throw e;
		}

		Transformer transformer;

		transformer = transform.newTransformer();
		return transformer;
	}
}
