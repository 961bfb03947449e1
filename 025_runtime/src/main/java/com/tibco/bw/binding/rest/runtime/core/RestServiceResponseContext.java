/*
 * Turns the outcome of a REST service operation (a reply, a fault or an exception) into a JAX-RS
 * Response that a waiting request thread reads through getResponse. The caller supplies a
 * CountDownLatch, and reply, fault, onException and confirm each end by counting it down, so the
 * response should be read only after the latch opens. reply and fault sort the incoming XML parts
 * into header parts and payload or status parts. They then write the payload as XML, plain text or
 * JSON according to the client format, filtering it first through a generated XSLT when
 * setFieldsParameters was called before reply. Header parts are copied onto the built response by
 * setHTTPHeaders, and reply, fault and onException each add a CORS origin header.
 */
package com.tibco.bw.binding.rest.runtime.core;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.tibco.bw.binding.rest.StatusLine;
import com.tibco.bw.binding.rest.runtime.jersey.ClientFormat;
import com.tibco.bw.binding.rest.runtime.utils.FaultResponseMetadata;
import com.tibco.bw.core.runtime.api.MessageContext;
import com.tibco.bw.core.runtime.api.ResponseContext;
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
 * A is the atom type of the typed context, which is used only when compiling and running the
 * partial-response transform.
 */
public class RestServiceResponseContext<A> implements ResponseContext {

	private final String operationName;
	/**
	 * Shared with the request side, which waits on it; reply refuses to run once its count has
	 * reached zero.
	 */
	private final CountDownLatch latch;
	Response response = null;
	ProcessingContext pcx = null;
	Logger logger = LoggerFactory.getLogger(getClass());
	/**
	 * When set, reply sends the text of the messageBody part as the body instead of converting the
	 * payload.
	 */
	boolean passThroughMode = false;
	final private ElementDefinition responseElementDef;
	final private Type type;
	Response.ResponseBuilder builder = null;
	List<StatusLine> supportedStatuses = null;
	/**
	 * Set only by setFieldsParameters, which also fills fields with the requested field names.
	 */
	boolean partialResponse = false;
	boolean isArray = false;
	/**
	 * These three flags, together with useEmptyForNull, reach only the JsonNodeBuilder used for
	 * complex reply types.
	 */
	boolean addRoot = false;
	List<String> fields;
	boolean useEmptyForNull = false;

	/**
	 * Local name of one more part that both reply and fault treat as a header part.
	 */
	private String responseHeaderName = null;
	/**
	 * Keyed by the local name of the fault element; it supplies the status code, reason phrase and
	 * JSON type for each declared fault.
	 */
	private Map<String, FaultResponseMetadata> faultMap = null;
	ClientFormat clientResponseFormat = null;

	/**
	 * Appended to every media type string that this class builds.
	 */
	static String charset = ";charset=UTF-8";

	public RestServiceResponseContext(String operationName, CountDownLatch latch, ProcessingContext pcx,
			ClientFormat clientResponseFormat, boolean passThroughMode, ElementDefinition responseElementDef,
			Type type, List<StatusLine> supportedStatuses, boolean addRoot, boolean isArray,
			String responseHeaderName, Map<String, FaultResponseMetadata> faultMap, boolean useEmptyForNull) {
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
		this.addRoot = addRoot;
	}

	/**
	 * Releases the latch without assigning response, so getResponse returns whatever was set
	 * earlier, or null if nothing was.
	 */
	public void confirm() {
		logger.error("Confirm not Implemented yet");
		latch.countDown();
	}

	@Override
	public <N> void fault(MessageContext messageCtx, N[] elements, QName elementName) {
		Model<N> model = pcx.getModel();

		N httpHeadersPart = null;
		try {
			for (N node : elements) {
				String nodeName = model.getLocalName(node);
				// The test is on the fault element name, not on the part, so for an undeclared
				// fault every part is checked for a message child. The reply is a 200 with that
				// text as its body.
				if ("UndeclaredFault".equals(elementName.getLocalPart())) {
					N messageNode = model.getFirstChildElementByName(node, "", "message");
					if (messageNode != null) {
						String messageStr = model.getStringValue(messageNode);
						if (messageStr != null) {
							builder = Response.ok(messageStr, MediaType.TEXT_PLAIN + charset);
						}
					}
				} else if (!"httpHeaders".equals(nodeName) && !"httpFaultHeaders".equals(nodeName) && 
						(responseHeaderName == null || !nodeName.equals(responseHeaderName))) {
					// A null or empty faultMap, or a fault name missing from it, builds nothing
					// for the part, so the later fallback to 500 applies.
					if (faultMap != null && !faultMap.isEmpty()) {
						FaultResponseMetadata faultResponse = faultMap.get(elementName.getLocalPart());
						if (faultResponse != null) {
							String reasonPhrase = faultResponse.getReasonPhrase();
							String statusCode = faultResponse.getStatusCode();
							// A status code in the metadata takes precedence; only when it is
							// absent is the part's own statusCode child read.
							if (statusCode == null) {
								N statusCodeNode = model.getFirstChildElementByName(node, "","statusCode");
								if (statusCodeNode != null) {
									statusCode = model.getStringValue(statusCodeNode);
								}
							}
							// continue skips only this part, leaving the builder as any earlier
							// part left it.
							if (statusCode == null) {
								logger.error("No status code specified in response. An Error will be thrown to the client");
								continue;
							} else if (reasonPhrase == null){
								// The first entry in supportedStatuses with a matching code
								// supplies the phrase; a non-numeric code throws
								// NumberFormatException, which ends the whole loop through the
								// outer catch.
								int code = Integer.parseInt(statusCode);
								for (StatusLine statusLine : supportedStatuses) {
									if (statusLine.getStatusCode() == code) {
										reasonPhrase=statusLine.getReasonPhrase();
										break;
									}
								}
							}	
							if (reasonPhrase == null) {
								logger.error("Undefined Status Line specified in response. An Error will be thrown to the client");
								continue;					
							}
							int code = Integer.parseInt(statusCode);
							if (ClientFormat.XML.equals(clientResponseFormat)) {
								try {
									builder = Response.ok(
											XMLUtils.serializeNode(node, pcx),
											MediaType.APPLICATION_XML + charset).status(
													Statuses.from(code, reasonPhrase));
								} catch (Exception e) {
									logger.error(
											"Error Occurred while trying to build a XML response for operation."
													+ operationName, e);
								}	
							} else if (ClientFormat.TEXT.equals(clientResponseFormat)) {
								builder = Response.ok(
										pcx.getModel().getStringValue(node), MediaType.TEXT_PLAIN + charset).status(
												Statuses.from(code, reasonPhrase));
								
							} else {
								// JSON is the default for any format other than XML or TEXT; if
								// the fault metadata has no type, no builder is set for this part.
								Cursor cursor = pcx.newCursor(node);
								JsonNode json = null;
								Type faultType = faultResponse.getType();
								if ( faultType != null) {
									if (faultType instanceof ComplexType) {
										JsonNodeBuilder builder2 = null;
										// An anonymous complex type has no name of its own, so the
										// JSON mapping is built from the element definition
										// instead.
										if (faultType.isAnonymous()) {
											 builder2 = new JsonNodeBuilder(faultResponse.getElementDef(), false);
										} else {
											 builder2 = new JsonNodeBuilder((ComplexType) faultType, false);								
										}
										builder2.reset();
										cursor.write(builder2);
										json = builder2.getNode();

									} else if (faultType instanceof SimpleType) {
										JsonSimpleNodeBuilder builder2 = new JsonSimpleNodeBuilder((SimpleType) faultType);
										builder2.reset();
										cursor.write(builder2);
										json = builder2.getNode();								
									} 
									// A fault type that is neither complex nor simple leaves json
									// null, giving a response with no entity.
									builder = Response.ok(json, MediaType.APPLICATION_JSON + charset).status(
											Statuses.from(code, reasonPhrase));
								}
							}

						}
					}
				} else {
					httpHeadersPart = node;
				}
			}

		} catch (NumberFormatException e) {
			logger.error("Invalid status code supplied", e);
		}
		// Covers undeclared faults without a message, skipped parts and failed conversions.
		if (builder == null) {
			builder= Response.serverError();
		}
		response = builder.build();
		response.getHeaders().add("Access-Control-Allow-Origin", "*");

		// Headers are applied after build because setHTTPHeaders writes to the built response's
		// header map.
		if (response != null && httpHeadersPart != null) {
			setHTTPHeaders(httpHeadersPart);
		}
		latch.countDown();
	}

	/**
	 * The QName has only a local part and no namespace.
	 */
	public QName getOperationName() {
		return new QName(operationName);
	}

	@Override
	public void onException(ServiceRuntimeException ex) {
		// The exception message becomes the plain-text body of a 500 response.
		response = Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(ex.getMessage()).type(MediaType.TEXT_PLAIN).build();
		response.getHeaders().add("Access-Control-Allow-Origin", "*");
		latch.countDown();
	}

	@Override
	public <N> void reply(MessageContext ctx, N[] parts) {
		// A count of zero means a response was already produced or the request was released, so no
		// second response is built.
		if (latch.getCount() == 0) {
			throw new RuntimeException(
					"The Response cannot be sent back to the client because the Request Context is no longer valid.");
		}

		// Each part is serialized only for debug logging and numbered from 1.
		if (logger.isDebugEnabled()) {
			logger.debug("Sending Reply for operation [" + operationName + "]");
			int i = 1;
			for (N node : parts) {
				String xmlString = XMLUtils.serializeNode(node, pcx);
				logger.debug("Part " + i + "is \n" + xmlString);
				i++;
			}
		}

		Model<N> model = pcx.getModel();

		N userPart = null;
		N httpHeadersPart = null;
		N customStatusLine = null;
		// For each category the last matching part wins. A part named statusLine carries the
		// status code, and every other non-header part is taken as the payload.
		for (N node : parts) {
			String nodeName = model.getLocalName(node);
			if (!nodeName.equals("httpHeaders") && !nodeName.equals("httpResponseHeaders") && !nodeName.equals(responseHeaderName)) {
				if (nodeName.equals("statusLine")) {
					customStatusLine = node;
				} else {
					userPart = node;
				}
			} else {
				httpHeadersPart = node;
			}
		}

		if (userPart != null) {
			if (partialResponse) {
				if (type instanceof ComplexType) {
					JSONPartialResponseGenerator partialResponseGenerator = new JSONPRGenImpl();
					try {
						// The stylesheet is generated from the requested fields and the response
						// namespace; a null stylesheet leaves the payload unchanged.
						Reader xslt = partialResponseGenerator.generateXSLT(fields,
								responseElementDef.getTargetNamespace());
						if (xslt != null) {

							TypedContext<N, A> tcx = pcx.getTypedContext(null);
							LanguageToolkit xtk = new XQExecuteToolkit();

							TransformBuilder<N, A> builderFactory = new XSLTransformBuilder<N, A>(tcx);
							builderFactory.setScriptingMode(true);
							builderFactory.setCompatibleMode(true);
							XSLTransformBuilderErrorCatcher errors = new XSLTransformBuilderErrorCatcher();
							builderFactory.setErrorHandler(errors);
							Transformer transformer = getTransformer(tcx, xslt, builderFactory, xtk);
							// From here on the filtered node replaces the original payload for
							// every output format.
							userPart = transformer.transform(userPart, null, tcx, tcx, xtk);
							
							if (logger.isDebugEnabled()) {
								String xmlString = XMLUtils.serializeNode(userPart, pcx);
								logger.debug(xmlString);
							}
						}
					} catch (Exception e) {
						builder = Response.serverError().entity(
								"Error Occured while trying to generate XSLT for Partial Responses");
					}
				} else {
					logger.warn("Client sent fields header for response of a Simple Type. Only Complex types can have partial responses. Ignoring partial response query parameter.");
				}
			}

			// Each part named messageBody, compared without case, replaces the builder, so the
			// last one sets the body. Its content type follows the client format.
			if (passThroughMode) {
				for (N node : parts) {
					if (model.getLocalName(node).equalsIgnoreCase("messageBody")) {
						String responseString = model.getStringValue(node);
						String responseContentType = null;
						switch (clientResponseFormat) {
						case XML:
							responseContentType = "application/xml";
							break;
						case TEXT:
							responseContentType = "text/plain";
							break;
						default:
							responseContentType = "application/json";
							break;
						}
						builder = Response.ok(responseString, responseContentType + charset);
					}
				}
			} else {
				// The body is the serialized XML; if serialization fails, a 500 with no body is
				// sent instead.
				if (ClientFormat.XML.equals(clientResponseFormat)) {
					try {
						builder = Response.ok(XMLUtils.serializeNode(userPart, pcx),
								MediaType.APPLICATION_XML + charset);
					} catch (Exception e) {
						logger.error(
								"Error Occurred while trying to build a XML response for operation." + operationName, e);
						builder = Response.serverError();
					}
				} else if (ClientFormat.TEXT.equals(clientResponseFormat)) {
					builder = Response.ok(
							pcx.getModel().getStringValue(userPart), MediaType.TEXT_PLAIN + charset);
				} else {
					try {
						// Without a schema type the payload cannot be mapped to JSON, so its
						// string value is sent as plain text.
						if (type != null) {

							Cursor cursor = pcx.newCursor(userPart);
							JsonNode json = null;
							if (type instanceof ComplexType) {
								JsonNodeBuilder builder2 =null;
								// An anonymous type is mapped from the element definition, as in
								// fault.
								if (type.isAnonymous()) {
									builder2 = new JsonNodeBuilder(responseElementDef, false, addRoot, isArray, useEmptyForNull);
								}else {
									builder2 = new JsonNodeBuilder((ComplexType) type, false, addRoot, isArray, useEmptyForNull);								
								}
								builder2.reset();
								cursor.write(builder2);
								json = builder2.getNode();
								String jsonText = json.toString();
								// Optionally turn empty objects and strings into JSON null
								if (jsonText != null && "true".equalsIgnoreCase(System.getProperty("com.tibco.plugin.restjson.xml2json.emptytonull"))) {
									jsonText = jsonText.replace("{}", "null");
									jsonText = jsonText.replace("\"\"", "null");
									jsonText = jsonText.replace("''", "null");
									ObjectMapper mapper = new ObjectMapper();
									JsonFactory factory = mapper.getFactory();
									JsonParser parser = factory.createParser(jsonText);
									json = mapper.readTree(parser);									
								}

							} else if (type instanceof SimpleType) {
								JsonSimpleNodeBuilder builder2 = new JsonSimpleNodeBuilder((SimpleType) type);
								builder2.reset();
								cursor.write(builder2);
								json = builder2.getNode();					
							} 
							builder = Response.ok(json, MediaType.APPLICATION_JSON+ charset);
						} else {
							String simpleReply = model.getStringValue(userPart);
							builder = Response.ok(simpleReply, MediaType.TEXT_PLAIN_TYPE + charset);
						}
					} catch (Exception e) {
						// Any conversion failure, including a parse failure of the rewritten text,
						// yields a 500 with no body.
						builder = Response.serverError();
					}
				}
			}
		} else {
			// A reply with only a status line is valid; a reply with neither a payload nor a
			// status line gets a 500.
			if (customStatusLine == null) {
				logger.error("Both Userpart and Status Codes are null. Sending an error to client. At least one of the two must be provided for a succesful response");
				builder = Response.serverError();
			}
		}

		// Without a payload the builder starts as 204 No Content, and the status below then
		// replaces that code. For example, statusLine 201 with a supported entry 201 Created gives
		// 201 Created with no body.
		if (customStatusLine != null) {
			if (builder == null) {
				builder = Response.noContent();
			}
			String statusCode = model.getStringValue(customStatusLine);
			// A non-numeric code throws here; no handler in this method catches it.
			int code = Integer.parseInt(statusCode);		
			String reasonPhrase = null;
			for (StatusLine statusLine : supportedStatuses) {
				if (statusLine.getStatusCode() == code) {
					reasonPhrase=statusLine.getReasonPhrase();
					break;
				}
			}
			// Code 200 is accepted even when it is not listed; any other unlisted code turns the
			// reply into a 500 and drops the payload.
			if (reasonPhrase == null) {
				if (code == 200) {
					builder.status(code);
				} else {
					logger.error("Undefined Status Line specified in response. An Error will be thrown to the client");
					builder = Response.serverError();
				}
			} else {
				builder.status(Statuses.from(code, reasonPhrase));
			}		
		}

		// The CORS headers are added to every reply, after the status and body are fixed.
		response = builder.build();
		response.getHeaders().add("Access-Control-Allow-Origin", "*");
		response.getHeaders().add("Access-Control-Allow-Methods", "HEAD,POST,GET,OPTIONS,DELETE,PUT,PATCH");
		response.getHeaders().add("Access-Control-Allow-Headers", "Content-Type, api_key, Authorization");
		
		if (response != null && httpHeadersPart != null) {
			setHTTPHeaders(httpHeadersPart);
		}

		// Counting down last makes the finished response visible to the thread waiting on the
		// latch.
		latch.countDown();
	}

	public Response getResponse() {
		return response;
	}

	/**
	 * Each child element except DynamicHeaders is added as a header named by its local name, with
	 * its string value as the value. Each entry under DynamicHeaders gives its name and value
	 * through Name and Value children. Because add appends, a repeated name produces several
	 * values.
	 */
	private <N> void setHTTPHeaders(N httpHeadersNode) {
		Model<N> model = pcx.getModel();
		N dynamicHeaders = model.getFirstChildElementByName(httpHeadersNode, "", "DynamicHeaders");
		Iterable<N> allHeaders = model.getChildElements(httpHeadersNode);
		for (N headers : allHeaders) {
			String headerName = model.getLocalName(headers);
			if (!headerName.equalsIgnoreCase("DynamicHeaders")) {
				String headerValue = model.getStringValue(headers);
				response.getHeaders().add(headerName, headerValue);
			}
		}

		if (dynamicHeaders != null) {
			Iterable<N> dynamicHeaderRoot = model.getChildElements(dynamicHeaders);
			for (N header : dynamicHeaderRoot) {
				N headerNameNode = model.getFirstChildElementByName(header, "", "Name");
				N headerValueNode = model.getFirstChildElementByName(header, "", "Value");
				String headerName = model.getStringValue(headerNameNode);
				String headerValue = model.getStringValue(headerValueNode);
				response.getHeaders().add(headerName, headerValue);
			}
		} else {
			return;
		}
	}

	/**
	 * Must be called before reply for the partial-response filtering to take effect.
	 */
	public void setFieldsParameters(List<String> fields) {
		partialResponse = true;
		this.fields = fields;
	}

	/**
	 * Compiles the stylesheet with an empty base URI and returns a fresh transformer for a single
	 * use; an ExprException is passed on to the caller unchanged.
	 */
	private <N> Transformer getTransformer(TypedContext<N, A> tcx, Reader xsltSource, TransformBuilder<N, A> builderFactory,
			LanguageToolkit xtk) throws IOException, URISyntaxException {
		Transform transform = null;
		try {
			transform = builderFactory.prepareTransform(xsltSource, new URI(""), xtk);
		} catch (ExprException e) {
			throw e;
		}
		Transformer transformer = transform.newTransformer();
		return transformer;
	}

}
