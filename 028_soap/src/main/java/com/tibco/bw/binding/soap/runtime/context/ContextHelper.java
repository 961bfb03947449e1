/*
 * Builds and applies SOAP context parameters for a binding. At setup, populateMessageContext
 * compiles each operation's context mapping expressions into XSLT transformers and keeps them in
 * OperationContextData entries keyed by operation QName. On an incoming Axis2 message,
 * setContextParametersForProcess binds transport, security, header, fault and MIME nodes as named
 * variables, runs the stored transformer, and hands the converted result to the process. On an
 * outgoing message, getOuputNode transforms the process parameter, and setContextOnMessageContext
 * turns the result into transport settings, SOAP header blocks, attachments and fault fields.
 * Shared state is limited to the compiled map and the AxisContext and BWPreferredContext
 * singletons.
 */
package com.tibco.bw.binding.soap.runtime.context;

import com.tibco.bw.binding.runtime.BindingContext;
import com.tibco.bw.binding.runtime.config.BindingConfiguration;
import com.tibco.bw.binding.soap.model.axis2.ContextMapping;
import com.tibco.bw.binding.soap.model.axis2.FaultContextMapping;
import com.tibco.bw.binding.soap.model.axis2.MessageDirection;
import com.tibco.bw.binding.soap.model.axis2.SOAPBinding;
import com.tibco.bw.binding.soap.model.axis2.SOAPOperationConfiguration;
import com.tibco.bw.binding.soap.runtime.axis2.MimeHeadersDataHandler;
import com.tibco.bw.binding.soap.runtime.common.SOAPJMSConstants;
import com.tibco.bw.binding.soap.runtime.common.utils.HTTPClientUtils;
import com.tibco.bw.binding.soap.runtime.message.MessageConvertor;
import com.tibco.bw.binding.soap.runtime.message.SoapMessageConverter;
import com.tibco.bw.binding.soap.runtime.message.SoapMessageFormat;
import com.tibco.bw.tpcl.io.opentracing.TracingHelper;
import com.tibco.genxdm.processor.xslt.XSLTransformBuilder;
import com.tibco.genxdm.processor.xslt.XSLTransformBuilderErrorCatcher;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Principal;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.security.auth.Subject;
import javax.servlet.http.HttpServletRequest;
import javax.xml.namespace.QName;

import org.apache.axiom.attachments.ByteArrayDataSource;
import org.apache.axiom.mime.Header;
import org.apache.axiom.om.OMAbstractFactory;
import org.apache.axiom.om.OMAttribute;
import org.apache.axiom.om.OMDocument;
import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMFactory;
import org.apache.axiom.om.OMNamespace;
import org.apache.axiom.om.OMText;
import org.apache.axiom.om.util.Base64;
import org.apache.axiom.soap.SOAPFactory;
import org.apache.axiom.soap.SOAPFault;
import org.apache.axiom.soap.SOAPHeader;
import org.apache.axiom.soap.SOAPHeaderBlock;
import org.apache.axiom.util.base64.Base64Utils;
import org.apache.axis2.AxisFault;
import org.apache.axis2.client.Options;
import org.apache.axis2.context.MessageContext;
import org.apache.axis2.description.AxisService;
import org.apache.axis2.description.Parameter;
import org.apache.axis2.transport.http.CommonsTransportHeaders;
import org.apache.axis2.transport.http.TransportHeaders;
import org.genxdm.bridgekit.misc.UnaryIterable;
import org.genxdm.typed.variant.ItemIterable;
import org.genxdm.xpath.v20.err.ExprException;
import org.genxdm.xslt.v20.Transform;
import org.genxdm.xslt.v20.TransformBuilder;
import org.genxdm.xslt.v20.Transformer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stateless static helper; the private constructor below keeps it from being instantiated.
 * HTTP_REQUEST_HEADERS_SERVICE and HTTP_RESPONSE_HEADERS_REFERENCE are used unqualified and are
 * not declared here or statically imported, so they come from the implemented interface.
 */
public final class ContextHelper implements HttpContextParameters {

	/**
	 * Uses a fixed category shared with the rest of the SOAP binding rather than the class name.
	 * Here it only records swallowed decoding and certificate exceptions, and only when debug
	 * logging is enabled.
	 */
	private static final Logger logger = LoggerFactory.getLogger("com.tibco.bw.binding.soap");

	/** XML Schema instance NS */
	public static final String XML_SCHEMA_INS_NS = "http://www.w3.org/2001/XMLSchema-instance";
	
	/** XML Schema NS */
	public static final String XML_SCHEMA_NS = "http://www.w3.org/2001/XMLSchema";
	
	/**
	 * Unqualified names for the mimeHeaders wrapper of each MIME part and for the three headers
	 * that addMimeParts handles itself. Any other mimeHeaders child becomes an extra header on the
	 * attachment. Because these QNames have no namespace, a namespaced child never matches them
	 * and is treated as an extra header.
	 */
	private static final QName MIMEHEADER_EXPANDED_NAME = new QName("mimeHeaders");
	private static final QName CONTENTTYPE_EXPANDED_NAME = new QName("content-type");
	private static final QName CONTENTID_EXPANDED_NAME = new QName("content-id");
	private static final QName TRANSFERENCODING_EXPANDED_NAME = new QName("content-transfer-encoding");
	
	private ContextHelper() {
	}
	
	/**
	 * Builds one OperationContextData for each operation that has a context configuration and
	 * returns them keyed by namespace-qualified operation name. Only the first input mapping and
	 * the first output mapping are used, but every fault mapping is compiled. Operations without
	 * context get no entry, so the runtime lookups see null and skip all context handling. The
	 * isService flag is accepted but not read.
	 */
	@SuppressWarnings({"rawtypes", "unused" })
	public static HashMap<QName,OperationContextData> populateMessageContext(SOAPBinding soapBinding, Map<QName, ? extends Map<MessageDirection, List<SoapMessageFormat>> > messageFormats, boolean isService) throws ExprException, IOException, URISyntaxException {

		HashMap<QName,OperationContextData> serviceMessageContext =  new HashMap<QName,OperationContextData>();
		for (SOAPOperationConfiguration opconfig : soapBinding.getOperationConfiguration()) {
			// The operation key uses the binding's target namespace, or the port type's namespace
			// when the target namespace is null. For example, with no target namespace and port
			// type {urn:a}Quotes, operation getQuote becomes the key {urn:a}getQuote. The same key
			// is used to look up messageFormats, so both maps must use this naming.
			String namespace = soapBinding.getTargetNamespace();
			if( namespace == null ){
				QName name = soapBinding.getPortTypeQName();
				namespace = name.getNamespaceURI();
			}
			QName operationName = new QName(namespace, opconfig.getOperationName());
			ContextMapping inputCtxMapping = null;
			// expr and transformer are reused by the input, output and fault steps, and each step
			// assigns them before use. Nothing carries over from one operation to the next in a
			// way that matters.
			String expr = "";
			Transformer transformer = null;
			// handle null of expression mappings
			if(opconfig.getContext() != null) {
				Map<MessageDirection, List<SoapMessageFormat>> oprMessageFormats = messageFormats.get(operationName);
				OperationContextData operationCtxData = new OperationContextData();
				// do input transformations
				if (!opconfig.getContext().getInputMapping().isEmpty()) {
					inputCtxMapping = opconfig.getContext().getInputMapping().get(0);
				}
				MessageContextData inputCtxData = new MessageContextData();
				if (inputCtxMapping != null) {
					// Only the first input message format is consulted. Its unbound and
					// undescribed header configurations and its WSDL namespace are copied so that
					// later header building knows which SOAP header parts to look for or emit.
					SoapMessageFormat inmsgformat = oprMessageFormats.get(MessageDirection.INPUT_LITERAL).get(0);
					expr = inputCtxMapping.getExpression();
                    // A mapping whose expression is null leaves inputCtxData unattached.
                    // getInputMessageContext then stays null, and both the process-side and
                    // reference-side input handling skip this operation.
                    if(expr != null){
                        transformer = getTransformer(expr);
                        inputCtxData.setTransformer(transformer);
                        inputCtxData.setMessageDirection(MessageDirection.INPUT_LITERAL);
                        inputCtxData.setParamName(inputCtxMapping.getParameterName());
                        inputCtxData.setOperationName(operationName);
                        operationCtxData.setInputMessageContext(inputCtxData);
                        inputCtxData.setUnboundHeaderConfigs(inmsgformat.getUnboundHeaderConfigs());
                        inputCtxData.setUndescribeHeaderConfigs(inmsgformat.getUndescribeHeaderConfigs());
                        inputCtxData.setWSDLNamespace(inmsgformat.getWsdlNameSpace());
                        // The SOAP version is also written by the output and fault steps, so the
                        // last step that runs decides the value. addContextHeaders later uses this
                        // value to choose the SOAPFactory for the header blocks.
                        operationCtxData.setSoapVersion(inmsgformat.getSoapVersion());
                    }
				}
				ContextMapping outputCtxMapping = null;
				if (!opconfig.getContext().getOutputMapping().isEmpty()) {
					outputCtxMapping = opconfig.getContext().getOutputMapping().get(0);
				}
				MessageContextData outputCtxData = new MessageContextData();
				if (outputCtxMapping != null) {
					SoapMessageFormat outmsgformat = oprMessageFormats.get(MessageDirection.OUTPUT_LITERAL).get(0);
					expr = outputCtxMapping.getExpression();
					// Same pattern as the input side, but using the first OUTPUT_LITERAL format. A
					// null expression leaves getOutputMessageContext null, which the service reply
					// path and the reference reply path both check.
					if(expr != null){
                        transformer = getTransformer(expr);
                        outputCtxData.setTransformer(transformer);
                        outputCtxData.setMessageDirection(MessageDirection.OUTPUT_LITERAL);
                        outputCtxData.setParamName(outputCtxMapping.getParameterName());
                        outputCtxData.setOperationName(operationName);
                        operationCtxData.setOutputMessageContext(outputCtxData);
                        outputCtxData.setUnboundHeaderConfigs(outmsgformat.getUnboundHeaderConfigs());
                        outputCtxData.setUndescribeHeaderConfigs(outmsgformat.getUndescribeHeaderConfigs());
                        outputCtxData.setWSDLNamespace(outmsgformat.getWsdlNameSpace());
                        operationCtxData.setSoapVersion(outmsgformat.getSoapVersion());
                    }
				}
				List<FaultContextMapping> faultCtxMappingList = opconfig.getContext().getFaultMappings();
				if (faultCtxMappingList != null) {
					// Fault contexts are keyed by the mapping's fault name. A second mapping with
					// the same name replaces the first. Mappings with a null expression are
					// skipped and get no key, so a fault with no usable mapping later resolves to
					// null.
					HashMap<String,MessageContextData> faultMessageContexts =  new HashMap<String,MessageContextData>();
					Iterator itr =faultCtxMappingList.iterator();
					while (itr.hasNext()) {
						FaultContextMapping faultContextMapping = (FaultContextMapping) itr.next();
						expr = faultContextMapping.getExpression();
						if(expr == null){
						    continue;
						}
						MessageContextData faultCtxData = new MessageContextData();
						transformer = getTransformer(expr);
						faultCtxData.setOperationName(operationName);
						faultCtxData.setTransformer(transformer);
						faultCtxData.setMessageDirection(MessageDirection.FAULT_LITERAL);
						faultCtxData.setFaultName(faultContextMapping.getFaultName());
						faultCtxData.setParamName(faultContextMapping.getParameterName());
						// A fault format is chosen when the local part of its fault QName equals
						// the mapping's fault name. When no format matches, the fault context is
						// still stored, but without header configurations or WSDL namespace, and
						// the SOAP version is left as before.
						List<SoapMessageFormat> formats = oprMessageFormats.get(MessageDirection.FAULT_LITERAL);
						for(SoapMessageFormat format : formats)
						{
							if(format.getFaultQName().getLocalPart().equals(faultContextMapping.getFaultName()))
							{
								faultCtxData.setUnboundHeaderConfigs(format.getUnboundHeaderConfigs());
								faultCtxData.setUndescribeHeaderConfigs(format.getUndescribeHeaderConfigs());
								faultCtxData.setWSDLNamespace(format.getWsdlNameSpace());
								operationCtxData.setSoapVersion(format.getSoapVersion());
								break;
							}
						}
						faultMessageContexts.put(faultContextMapping.getFaultName(), faultCtxData);
					}
					operationCtxData.setFaultMessageContexts(faultMessageContexts);
				}
				// The entry is added even when every mapping had a null expression. Callers must
				// therefore null-check the input, output and fault contexts individually instead
				// of assuming that a present entry is fully populated.
				serviceMessageContext.put(operationName, operationCtxData);
			}
		}
		return serviceMessageContext;
	}

	/**
	 * Compiles one mapping expression as an XSLT stylesheet against the shared AxisContext typed
	 * context. Scripting and compatible modes are on and restricted mode is off. The expression
	 * text is read through a byte stream with an empty base URI. A new builder is made on each
	 * call, so no builder configuration or error state is shared between mappings.
	 */
	private static Transformer getTransformer(String expr) throws ExprException, IOException, URISyntaxException {
		TransformBuilder builderFactory = new XSLTransformBuilder(AxisContext.INSTANCE.getTypedContext());
		builderFactory.setRestrictedMode(false);
		builderFactory.setScriptingMode(true);
		builderFactory.setCompatibleMode(true);

		XSLTransformBuilderErrorCatcher errors = new XSLTransformBuilderErrorCatcher();

		builderFactory.setErrorHandler(errors);

		Transform transform = null;

		transform = builderFactory.prepareTransform(new ByteArrayInputStream(expr.getBytes()), new URI(""),
				AxisContext.INSTANCE.getXToolkit());

		// The returned Transformer is stored in MessageContextData and reused for every message
		// that the mapping handles. Nothing here creates a fresh instance per message.
		return transform.newTransformer();
	}

	/**
	 * Produces the context parameter handed to the process from an incoming Axis2 message. For a
	 * service, the request goes through the input mapping. For a reference, the reply goes through
	 * the output mapping, or through a fault mapping when the reply is a fault. The result holds
	 * one entry, parameter name to converted node, or is null when no mapping applies.
	 * bindingContext is not read, and soapMsgFormat is read only on the fault path.
	 */
	@SuppressWarnings({ "unchecked", "unused" })
	public static <N,A> HashMap<String, Object> setContextParametersForProcess(MessageContext inMessageCtx, OperationContextData operationCtx, SoapMessageFormat soapMsgFormat, BindingContext bindingContext, boolean isService) {

		HashMap<String, Object> contextParmeters = null;
		if(isService && operationCtx!=null && operationCtx.getInputMessageContext()!=null)
		{
			 Transformer transformer  = null;
			 MessageContextData messageContextData = null;
			 messageContextData = operationCtx.getInputMessageContext();
			 transformer = messageContextData.getTransformer();
			 if (transformer != null)
			 {
				 Map<QName, ItemIterable<N, A>> variables = bindVariablesToParameter(inMessageCtx, messageContextData,isService);
				 // The transform runs with no context item, so the mapping sees the message only
				 // through the bound variables. Both typed contexts are AxisContext because every
				 // variable node was built with the Axiom factory.
				 N outputTreeNode =  (N) transformer.transform( null, variables, AxisContext.INSTANCE.getTypedContext(),AxisContext.INSTANCE.getTypedContext(), AxisContext.INSTANCE.getXToolkit());
				 contextParmeters = new HashMap<String, Object>();
				 String inParamName = messageContextData.getParamName();
				 // The parameter value is the first child element of the transform result, not the
				 // result root. MessageConvertor then moves it from the Axis-side model into the
				 // process-side model, so the process never receives Axiom objects.
				 final N firstChildElement = 
							(N) AxisContext.INSTANCE.getProcessingContext().getModel().getFirstChildElement(outputTreeNode);
				 contextParmeters.put(inParamName, MessageConvertor.convertNode(firstChildElement, AxisContext.INSTANCE, BWPreferredContext.INSTANCE));
			 }
		}
		else if(!isService && operationCtx!=null && (operationCtx.getOutputMessageContext()!=null || (inMessageCtx.isFault() && operationCtx.getFaultMessageContexts()!=null && !operationCtx.getFaultMessageContexts().isEmpty())))
		{
			// This branch runs for a reference when an output mapping exists, or when the reply is
			// a fault and at least one fault mapping exists. Fault replies go to the fault
			// mapping; normal replies go to the output mapping.
			Transformer transformer = null;
			MessageContextData messageContextData = null;
			if(inMessageCtx.isFault())
			{
				// The fault key comes from the FaultName property. For example, with operation
				// getQuote, fault QName local part BadSymbol and a property whose local part is
				// "getquote_badsymbol", the case-insensitive match selects the key "BadSymbol".
				// Otherwise the property's local part is used unchanged as the key.
				HashMap<String,MessageContextData> faultContextMap = operationCtx.getFaultMessageContexts();
				// fault names may arrive prefixed with the operation name
				if(((QName)inMessageCtx.getProperty("FaultName")).getLocalPart().equalsIgnoreCase(soapMsgFormat.getOperationName().getLocalPart()+"_"+soapMsgFormat.getFaultQName().getLocalPart()))
					messageContextData = faultContextMap.get(soapMsgFormat.getFaultQName().getLocalPart());
				else
					messageContextData = faultContextMap.get(((QName)inMessageCtx.getProperty("FaultName")).getLocalPart());
				 // A fault with no mapping leaves the transformer null, so no parameter is built
				 // and the method returns null.
				 if(messageContextData!=null){
	                    transformer = messageContextData.getTransformer();
	             }
			}
			else
			{
				messageContextData = operationCtx.getOutputMessageContext();
				// A normal reply uses the output mapping's transformer. The same variables,
				// transform and conversion steps as the service branch follow.
				transformer = messageContextData.getTransformer();
			}
			 if (transformer != null)
			 {
				 Map<QName, ItemIterable<N, A>> variables = bindVariablesToParameter(inMessageCtx, messageContextData,isService);
				 N outputTreeNode =  (N) transformer.transform( null, variables, AxisContext.INSTANCE.getTypedContext(),AxisContext.INSTANCE.getTypedContext(), AxisContext.INSTANCE.getXToolkit());
				 contextParmeters = new HashMap<String, Object>();
				 String inParamName = messageContextData.getParamName();
				 final N firstChildElement = 
							(N) AxisContext.INSTANCE.getProcessingContext().getModel().getFirstChildElement(outputTreeNode);
				 contextParmeters.put(inParamName, MessageConvertor.convertNode(firstChildElement, AxisContext.INSTANCE, BWPreferredContext.INSTANCE));
			 }
		}
		// Null here means that no transformer applied. Callers must accept a null map.
		return contextParmeters;
	}
	
	/**
	 * Builds the variables that a mapping reads. TransportProperties, Headers, UndescribedHeaders
	 * and MimeEnvelopeElement are always bound. SecurityContext is bound only for http or https,
	 * and SOAPFaultContext only when the message is a fault. Any incoming transport name other
	 * than http or https, compared case-insensitively, is treated as JMS. Each variable name is an
	 * unqualified QName and wraps exactly one node.
	 */
	@SuppressWarnings({ "unchecked", "incomplete-switch", "unused" })
	public static <N,A> HashMap<QName, ItemIterable<N, A>> bindVariablesToParameter(MessageContext inMessageCtx, MessageContextData messageContextData, boolean isService)
	{
		
		
		HashMap<QName, ItemIterable<N, A>> variables = new HashMap< QName,ItemIterable<N,A>>();
		
		if(!inMessageCtx.getIncomingTransportName().equalsIgnoreCase("http") && !inMessageCtx.getIncomingTransportName().equalsIgnoreCase("https"))
		{
			// On the JMS side, TransportProperties is built from the JMS transport headers and the
			// jmsMessageProperties property instead of HTTP headers, and no SecurityContext
			// variable is bound.
			N jmsXML = createJMSHeadersXMLNode(inMessageCtx, isService);
			ItemIterable.NodeIterable iterable = new ItemIterable.NodeIterable(new UnaryIterable(jmsXML));
			variables.put(new QName("TransportProperties"), iterable);
			
		}
		else //if transport is http
		{
			N httpXML = createHttpHeadersXMLNode(inMessageCtx, isService);
			ItemIterable.NodeIterable iterable = new ItemIterable.NodeIterable(new UnaryIterable(httpXML));
			variables.put(new QName("TransportProperties"), iterable);
			
			// createSecurityContext4Service returns null unless the endpoint exposes the security
			// context. The UnaryIterable then wraps null as it is, so the mapping sees whatever
			// the iterable makes of a null item.
			N securityContextXML = createSecurityContext4Service(inMessageCtx,isService);
			ItemIterable.NodeIterable securityIterable = new ItemIterable.NodeIterable(new UnaryIterable(securityContextXML));
			variables.put(new QName("SecurityContext"), securityIterable);
		}
		
		
		
		N unboundHeaderNode = createUnboundHeaderNode(inMessageCtx, messageContextData,isService);
		ItemIterable.NodeIterable iterable = new ItemIterable.NodeIterable(new UnaryIterable(unboundHeaderNode));
		variables.put(new QName("Headers"), iterable);
		
		// Unbound and undescribed headers share one builder that differs only in the root element
		// name and in which header configuration list it reads from the MessageContextData.
		N undescribedHeaderNode = createUndescribedNode(inMessageCtx, messageContextData,isService);
		ItemIterable.NodeIterable undescribedIterable = new ItemIterable.NodeIterable(new UnaryIterable(undescribedHeaderNode));
		variables.put(new QName("UndescribedHeaders"), undescribedIterable);
		
		if(inMessageCtx.isFault()){
		    N faultContextNode = createFaultContextNode(inMessageCtx, messageContextData,isService);
            ItemIterable.NodeIterable faultIterable = new ItemIterable.NodeIterable(new UnaryIterable(faultContextNode));
            variables.put(new QName("SOAPFaultContext"), faultIterable);
		}
		
		// The MIME envelope is not built here. It is whatever node an earlier step stored under
		// the contextMimeEnvelope message property, or null if nothing was stored.
		N mimeEnvelopeNode = createMimeEnvelopeNode(inMessageCtx, messageContextData,isService);
        ItemIterable.NodeIterable mimeIterable = new ItemIterable.NodeIterable(new UnaryIterable(mimeEnvelopeNode));
        variables.put(new QName("MimeEnvelopeElement"), mimeIterable);

		return variables;
	}

	
	/**
	 * Service requests produce TransportProperties with three children. JMSHeaders holds every
	 * transport header. JMSProperties holds the binding's own custom property names found in
	 * jmsMessageProperties. OtherProperties holds the remaining user properties, qualified by the
	 * namespace of the serviceRequestAppProps QName. Reference replies produce only
	 * OtherProperties, qualified by referenceReplyAppProps. In all cases values are written with
	 * toString, and a null value becomes empty text.
	 */
	@SuppressWarnings("unchecked")
	private static <N> N createJMSHeadersXMLNode(MessageContext inMessageCtx, boolean isService)
	{
		if(isService){
			OMFactory fac = SoapMessageConverter.getOMFactory();
			OMElement transportProperties = fac.createOMElement(new QName("TransportProperties"));
			OMElement jmsHeaders = fac.createOMElement(new QName("JMSHeaders"));
			transportProperties.addChild(jmsHeaders);
	
			Map<String, Object> headers = (Map<String, Object>) inMessageCtx.getProperty(MessageContext.TRANSPORT_HEADERS);
	
			// Children appear in the key-set order of the transport header map, so their order
			// follows the map implementation and not the order of the JMS message.
			Set<String> entries = headers.keySet();
			for (String key : entries) {
				OMElement child = fac.createOMElement(new QName(key));
				Object obj = headers.get(key);
				child.setText(obj != null? obj.toString() : "");
				jmsHeaders.addChild(child);
			}
			HashMap<String, Object> userProperties = (HashMap<String, Object>) inMessageCtx.getProperty("jmsMessageProperties");
	
			OMElement bwCustomProperties = fac.createOMElement(new QName("JMSProperties"));
			OMElement otherProperties = fac.createOMElement(new QName("OtherProperties"));
			transportProperties.addChild(bwCustomProperties);
			transportProperties.addChild(otherProperties);
	
			for (String customKey : SOAPJMSConstants.JMS_BW_CUSTOM_PROPERTIES) {
				// A custom property is moved, not copied. Removing it from userProperties keeps it
				// out of OtherProperties below. This changes the map held in the message context,
				// so later readers of jmsMessageProperties no longer see those keys.
				if (userProperties.containsKey(customKey)) {
					OMElement child = fac.createOMElement(new QName(customKey));
					Object obj = userProperties.get(customKey);
					child.setText(obj != null ? obj.toString() : "");
					bwCustomProperties.addChild(child);
					userProperties.remove(customKey);
				}
			}
			
			Set<?> keys = userProperties.keySet();
			// The namespace of this QName qualifies every OtherProperties child. For example,
			// {urn:app}Props turns user property region into {urn:app}region.
			QName appPropsQName=null;
			if(isService)
				appPropsQName = (QName) inMessageCtx.getProperty("serviceRequestAppProps");
			
			// For Open tracing, we have to skip few properties from JMS Message Context
			if (TracingHelper.isOpenTracingEnabled() && appPropsQName == null) {
				// When tracing is enabled and no application-properties QName is configured, the
				// method returns before the user-property loop. OtherProperties stays empty, and
				// the remaining JMS properties do not reach the mapping.
				return (N) transportProperties;
			}
			
	        for (String key : (Set<String>) keys) {	        	
	        	if(!(key.equalsIgnoreCase("mime-version")) && !(key.equalsIgnoreCase("content-type")) && !(key.equalsIgnoreCase("SoapAction")))	//To skip the MIME/SoapAction headers from being considered in JMS Output context
	        	{
		            OMElement child = fac.createOMElement(new QName(appPropsQName.getNamespaceURI(),key));
		            Object obj = userProperties.get(key);
		            child.setText(obj != null ? obj.toString() : "");
		            otherProperties.addChild(child);
	        	}
            }
	        
	        return (N) transportProperties; 
		}
		else
		{
			OMFactory fac = SoapMessageConverter.getOMFactory();
			
			HashMap<String, Object> userProperties = (HashMap<String, Object>) inMessageCtx.getProperty("jmsMessageProperties");
			OMElement otherProperties = fac.createOMElement(new QName("OtherProperties"));
			OMElement transportProperties = fac.createOMElement(new QName("TransportProperties"));
			transportProperties.addChild(otherProperties);
            Set<?> keys = userProperties.keySet();
            QName appPropsQName = null;
            if(!isService)
            	appPropsQName = (QName) inMessageCtx.getProperty("referenceReplyAppProps");
            // Same filtering as the service side: mime-version, content-type and SoapAction,
            // compared case-insensitively, are skipped. A child is written only when
            // referenceReplyAppProps is set, so without it OtherProperties stays empty.
            for (String key : (Set<String>) keys) 
	        {
                if(!(key.equalsIgnoreCase("mime-version")) && !(key.equalsIgnoreCase("content-type")) && !(key.equalsIgnoreCase("SoapAction")))	//To skip the MIME/SoapAction headers from being considered in JMS Output context
	            {
		            if (appPropsQName != null) {
		            	OMElement child = fac.createOMElement(new QName(appPropsQName.getNamespaceURI(),key));
		                Object obj = userProperties.get(key);
		                child.setText(obj != null ? obj.toString() : "");
		                otherProperties.addChild(child);
		            }
	            }
	        }
	        
	        return (N) transportProperties;
		}
		
	}
	
	/**
	 * Service requests get the request headers node generated by HTTPClientUtils, followed by
	 * method, requesturi, httpversion, querystring, protocol, port and remoteAddress taken from
	 * the servlet request. Reference replies get the response headers generated by
	 * HTTPClientUtils, lifted out of their Headers wrapper so that they sit directly under
	 * TransportProperties.
	 */
	@SuppressWarnings("unchecked")
	private static <N> N createHttpHeadersXMLNode(MessageContext inMessageCtx, boolean isService)
	{
		OMFactory fac = SoapMessageConverter.getOMFactory();
		OMElement transportProperties = fac.createOMElement(new QName("TransportProperties"));
		HttpServletRequest httpServletRequest = (HttpServletRequest)inMessageCtx.getProperty("transport.http.servletRequest");

		if(isService){
			TransportHeaders msgHeaders = (TransportHeaders) inMessageCtx.getProperty(MessageContext.TRANSPORT_HEADERS);
			 
			Set<String> keys = msgHeaders.keySet();
			HTTPClientUtils.setHeaderStringAndGenerateHeadersNode(msgHeaders, transportProperties,HTTP_REQUEST_HEADERS_SERVICE, AxisContext.INSTANCE.getProcessingContext(),httpServletRequest);
			
			OMElement child = fac.createOMElement(new QName("method"));
			String value = httpServletRequest.getMethod();
			child.setText(value);
			transportProperties.addChild(child);
			
			child = fac.createOMElement(new QName("requesturi"));
			value = httpServletRequest.getRequestURI();
			child.setText(value);
			transportProperties.addChild(child);
			
			child = fac.createOMElement(new QName("httpversion"));
			String proto = httpServletRequest.getProtocol();
			// httpversion keeps the part after the slash. For example, "HTTP/1.1" splits into
			// ["HTTP", "1.1"] and yields "1.1". A protocol string without a slash gives one
			// element and falls back to empty text.
			String[] details= proto.split("/");
			if(details.length >= 2)
				value = details[1];
			else
				value = "";
			child.setText(value);
			transportProperties.addChild(child);
			
			child = fac.createOMElement(new QName("querystring"));
			// Under the servlet API, getQueryString returns null when the URI has no query, and
			// that null is passed to setText unchanged.
			value = httpServletRequest.getQueryString();
			child.setText(value);
			transportProperties.addChild(child);
			
			child = fac.createOMElement(new QName("protocol"));
			value = httpServletRequest.getProtocol();
			child.setText(value);
			transportProperties.addChild(child);
			
			child = fac.createOMElement(new QName("port"));
			value = String.valueOf(httpServletRequest.getLocalPort());
			child.setText(value);
			transportProperties.addChild(child);
			
			child = fac.createOMElement(new QName("remoteAddress"));
			// String.valueOf turns a null address into the literal text "null" instead of leaving
			// the element empty.
			value = String.valueOf(httpServletRequest.getRemoteAddr());
			child.setText(value);
			transportProperties.addChild(child);


		}
		else if(!isService)
		{
			CommonsTransportHeaders transportHeadersOriginal = (CommonsTransportHeaders) inMessageCtx.getProperty(MessageContext.TRANSPORT_HEADERS);
			Set<String> keys = transportHeadersOriginal.keySet();
			HTTPClientUtils.setHeaderStringAndGenerateHeadersNode(transportHeadersOriginal, transportProperties,HTTP_RESPONSE_HEADERS_REFERENCE, AxisContext.INSTANCE.getProcessingContext(),httpServletRequest);
			// The generated Headers element is detached and each child is cloned under
			// TransportProperties. A header element X that was under Headers ends up as a direct
			// child X of TransportProperties, and the detached wrapper is dropped.
			OMElement headers = transportProperties.getFirstChildWithName(new QName("Headers"));
			headers.detach();
			OMElement childElement;
			Iterator childTtr = headers.getChildElements();
			while (childTtr.hasNext()) {
				childElement = (OMElement) childTtr.next();
				transportProperties.addChild(childElement.cloneOMElement()); 
			}
		}
		
		return (N) transportProperties;
	}
	
	/**
	 * Builds the WS-Security part of the security context. A reference gets an empty security
	 * element. For a service, a signature block is added when a signer subject DN is present, and
	 * a username token is added when an authenticated user name is present. Either, both or
	 * neither can appear.
	 */
	@SuppressWarnings({ "unchecked", "unused", "deprecation" })
	private static <N> N createWSSHeader(MessageContext msgContext, boolean isService)
	{
		OMFactory fac = SoapMessageConverter.getOMFactory();
		OMElement wssSecurityToken = fac.createOMElement(SecurityContextConstants.WSSE_QNAME);

		if(!isService)
			return (N) wssSecurityToken;

		if (msgContext != null) {
				String subject = (String) msgContext.getProperty("SIGNATURE_CERT_SUBJ_DN");
				if(subject != null)
				{
					String issuer = (String) msgContext.getProperty("SIGNATURE_CERT_ISSUER_DN");
					String serialNo = (String) msgContext.getProperty("SIGNATURE_CERT_SERIAL_NO");
					Vector<byte[]> signatureCertificateBinary = (Vector<byte[]>) msgContext.getProperty("SIGNATURE_CERTIFICATE_BINARY");
					String fingerprint = (String) msgContext.getProperty("SIGNATURE_CERT_FINGERPRINT");
					OMElement wssSignature = fac.createOMElement(SecurityContextConstants.WSSE_SIGNATURE_QNAME);
					wssSecurityToken.addChild(wssSignature);
					
					OMElement signatureValue = fac.createOMElement(SecurityContextConstants.WSSE_SIGNATURE_QNAME_VALUE);
					wssSignature.addChild(signatureValue);
					byte[] value = null;
					String sigValue =null;
					// Element 1 of the certificate-binary vector is encoded as the signature
					// value, and element 0 is encoded further down as the certificate itself. The
					// vector therefore needs at least two entries whenever a subject DN is
					// present.
					value = signatureCertificateBinary.get(1);
					sigValue = Base64.encode(value);
					signatureValue.setText(sigValue);

					OMElement wssSignatureToken = fac.createOMElement(SecurityContextConstants.WSSE_SIGNATURE_TOKEN_QNAME);
					wssSignature.addChild(wssSignatureToken);
					OMElement keyinfo = fac.createOMElement(SecurityContextConstants.WSSE_SIGNATURE_KEYINFO_QNAME);
					wssSignatureToken.addChild(keyinfo);
					OMElement certificate = fac.createOMElement(SecurityContextConstants.CERTIFICATE_QNAME);
					keyinfo.addChild(certificate);

					OMElement subjectDN = fac.createOMElement(SecurityContextConstants.SUBJECTDN_QNAME);
					certificate.addChild(subjectDN);
					subjectDN.setText(subject);
					OMElement issuerDN = fac.createOMElement(SecurityContextConstants.ISSUERDN_QNAME);
					certificate.addChild(issuerDN);
					issuerDN.setText(issuer);
					OMElement serialDN = fac.createOMElement(SecurityContextConstants.SERIALNO_QNAME);
					certificate.addChild(serialDN);
					serialDN.setText(serialNo);

					OMElement fingerPrintNode = fac.createOMElement(SecurityContextConstants.FINGERPRINT_QNAME);
					certificate.addChild(fingerPrintNode);
					fingerPrintNode.setText(fingerprint);

					OMElement x509certificate = fac.createOMElement(SecurityContextConstants.X509CERTIFICATE_QNAME);
					certificate.addChild(x509certificate);
					OMElement x509certificateEncoded = fac
							.createOMElement(SecurityContextConstants.X509CERTIFICATE_ENCODED_QNAME);
					x509certificate.addChild(x509certificateEncoded);
					byte[] encodedBytes = null;
					String bytesEncoded = null;
					encodedBytes = signatureCertificateBinary.get(0);
					bytesEncoded = Base64.encode(encodedBytes);
					x509certificateEncoded.setText(bytesEncoded);
				}
				String user = (String)msgContext.getProperty("AUTHENTICATION_USERNAME");
				String nonceValue = (String)msgContext.getProperty("AUTHENTICATION_NONCE");
				if(user != null)
				{
					OMElement wssAuthToken = fac.createOMElement(SecurityContextConstants.AUTHENTICATION_QNAME);
					wssSecurityToken.addChild(wssAuthToken);
					
					OMElement wssUsernameToken = fac.createOMElement(SecurityContextConstants.USERNAME_TOKEN_QNAME);
					wssAuthToken.addChild(wssUsernameToken);
				
					OMElement username = fac.createOMElement(SecurityContextConstants.USERNAME_QNAME);
					wssUsernameToken.addChild(username);
					username.setText(user);
	
					OMElement password = fac.createOMElement(SecurityContextConstants.PASSWORD_QNAME);
					wssUsernameToken.addChild(password);
					// The username token never carries the real password. The element always holds
					// the same fixed mask, so a mapping can see that a password was present but
					// not its value.
					password.setText("*********");
	
					OMElement nonce = fac.createOMElement(SecurityContextConstants.NONCE_QNAME);
					wssUsernameToken.addChild(nonce);
					nonce.setText(nonceValue);

				}
		}
		return (N) wssSecurityToken;
	}

	/**
	 * Returns the SOAP security context only for a service, on the in-flow, when the endpoint
	 * parameter exposeSecurityContext is exactly "true". Otherwise it returns null. The result has
	 * a WS-Security part, a transport part with the TLS cipher suite, the client certificate chain
	 * and a Basic-auth username token, and the caller's remote address and host.
	 */
	@SuppressWarnings({ "null", "unused" })
	private static <N> N createSecurityContext4Service(MessageContext inMessageCtx, boolean isService)
	{
		boolean exposeSecurityContext = false;
		
		Subject property = (Subject) inMessageCtx.getProperty("securityContext");
		AxisService axisService = inMessageCtx.getAxisService();

		Parameter bindingCtxParam = axisService.getParameter("bindingCtx");
		BindingContext bindingCtx = (BindingContext) bindingCtxParam.getValue();

		Parameter bindingConfigParam = axisService.getParameter("bindingConfig");
		BindingConfiguration bindingConfig = (BindingConfiguration) bindingConfigParam.getValue();

		// Both conditions are required: the key must exist and its value must equal "true"
		// exactly. "TRUE" or " true" leave the context hidden.
		exposeSecurityContext = bindingConfig.getEndpointConfiguration().getParameters().containsKey("exposeSecurityContext") && 
				bindingConfig.getEndpointConfiguration().getParameters().get("exposeSecurityContext").equals("true");
		
		if(isService && exposeSecurityContext)
		{
	        // Only inbound requests get a context. A message on any other flow returns null, even
	        // when exposure is enabled.
	        if(inMessageCtx.getFLOW()!= MessageContext.IN_FLOW)
	        	return null;
			
			Parameter soapBindingParam = axisService.getParameter("soapBinding");
			SOAPBinding soapBindingValue = (SOAPBinding) soapBindingParam.getValue();

			OMFactory fac = SoapMessageConverter.getOMFactory();
			OMElement securitycontext = fac.createOMElement(SecurityContextConstants.SOAP_SECURITY_CONTEXT_QNAME);

			OMElement wsse = (OMElement)createWSSHeader(inMessageCtx,isService);
			securitycontext.addChild(wsse);
	
			OMElement transportProperties = fac.createOMElement(SecurityContextConstants.TRANSPORT_QNAME);
			OMElement certificatetoken = fac.createOMElement(SecurityContextConstants.CERTIFICATE_TOKEN_QNAME);
			securitycontext.addChild(transportProperties);
			transportProperties.addChild(certificatetoken);
			
			HttpServletRequest httpServletRequest = (HttpServletRequest)inMessageCtx.getProperty("transport.http.servletRequest");
			OMElement child = fac.createOMElement(new QName("RemoteAddress"));
			String remoteValue = String.valueOf(httpServletRequest.getRemoteAddr());
			child.setText(remoteValue);
			securitycontext.addChild(child);
			
			child = fac.createOMElement(new QName("RemoteHost"));
			remoteValue = String.valueOf(httpServletRequest.getRemoteHost());
			child.setText(remoteValue);
			securitycontext.addChild(child);
			
			OMElement certificatechain = fac.createOMElement(SecurityContextConstants.CERTIFICATE_CHAIN_QNAME);
			certificatetoken.addChild(certificatechain);
			child = fac.createOMElement(SecurityContextConstants.CIPHERSUITE_QNAME);
			// The cipher-suite attribute is standard in the servlet API for TLS requests. When it
			// is absent, the element gets empty text instead of "null".
			remoteValue = String.valueOf(httpServletRequest.getAttribute("javax.servlet.request.cipher_suite") == null?"":httpServletRequest.getAttribute("javax.servlet.request.cipher_suite"));
			child.setText(remoteValue);
			certificatetoken.addChild(child);
			// The servlet container exposes the client certificate chain as an X509Certificate
			// array under this standard attribute. No chain is written for plain HTTP or when no
			// client certificate was sent.
			Object certificates = httpServletRequest.getAttribute("javax.servlet.request.X509Certificate");
			X509Certificate[] x509Certificates = null;
			x509Certificates = (X509Certificate[])certificates;
			if(x509Certificates!=null && x509Certificates.length>0)
				createCertificateChain(fac,certificatechain,x509Certificates);
			
			String authCredentials = httpServletRequest.getHeader("Authorization");
			OMElement usernametoken = fac.createOMElement(SecurityContextConstants.USERNAME_TOKEN_QNAME);
			transportProperties.addChild(usernametoken);
			if(authCredentials !=null && !authCredentials.isEmpty()){ 
				// Only the first "Basic " is removed before decoding. For example, a header of
				// "Basic " followed by the Base64 of "user:secret" decodes to "user:secret", which
				// is split into username "user" and password "secret".
				String encodedUserPassword = authCredentials.replaceFirst("Basic ", "");
				String usernameAndPassword = null;

				try{
					 byte[] decodedBytes = java.util.Base64.getDecoder().decode(encodedUserPassword);
					 usernameAndPassword = new String(decodedBytes, "UTF-8");
				} catch (IOException | IllegalArgumentException e) {
					if (logger.isDebugEnabled())
						logger.debug("", e);
				}
				
				// StringTokenizer drops empty tokens and keeps only the second piece as the
				// password. For example, "user:pa:ss" yields password "pa", and ":secret" yields
				// one token, so no username token is added.
				StringTokenizer tokenizer = new StringTokenizer(usernameAndPassword == null ? "" : usernameAndPassword, ":");
				if (tokenizer.countTokens() >= 2) {
					String username = tokenizer.nextToken();
					final char[] password = tokenizer.nextToken().toCharArray();
					createUserPasswdToken(fac,usernametoken, username,password,"");
				}
			}		
			return (N) securitycontext;
		}
		else
		{
			return null;
		}
	}
	
	/**
	 * Appends username, password and nonce elements to parent in that order. The password element
	 * always gets a fixed mask, and the passwd characters are never written into the tree. Callers
	 * here pass an empty nonce.
	 */
	private static void createUserPasswdToken(OMFactory fac, OMElement parent, String user, final char[]  passwd, String nonceValue) {

		OMElement username = fac.createOMElement(SecurityContextConstants.USERNAME_QNAME);
		username.setText(user);
		OMElement password = fac.createOMElement(SecurityContextConstants.PASSWORD_QNAME);
		password.setText("********");
		OMElement nonce = fac.createOMElement(SecurityContextConstants.NONCE_QNAME);
		nonce.setText(nonceValue);
		
		parent.addChild(username);
		parent.addChild(password);
		parent.addChild(nonce);
	}

	/**
	 * Writes one certificate element for each chain entry, in array order, with subject DN, issuer
	 * DN, SHA-1 fingerprint and Base64 of the DER encoding. A fingerprint failure leaves the
	 * fingerprint empty, and an encoding failure leaves the encoded value null. Both failures are
	 * logged only at debug, and the loop continues with the next certificate.
	 */
	private static void createCertificateChain(OMFactory fac, OMElement certificates,
			X509Certificate[] x509Certificates) {
		for (int i = 0; i < x509Certificates.length; i++) {
			X509Certificate cert = x509Certificates[i];
			String fingerprintVal  = "";
			try {
				fingerprintVal = getFingerPrint(cert);
			} catch (CertificateEncodingException e1) {
				if (logger.isDebugEnabled()) {
					logger.debug("",e1);
				}
			} catch (NoSuchAlgorithmException e1) {
				if (logger.isDebugEnabled()) {
					logger.debug("",e1);
				}
			}
			
			Principal principal = cert.getIssuerX500Principal();
			String issuerDNVal = principal.toString();
			principal = cert.getSubjectX500Principal();
			String subjectDN = principal.toString();
			byte[] encodedBytes = null;
			String bytesEncoded = null;
			
			try {
				encodedBytes = cert.getEncoded();
				bytesEncoded = Base64.encode(encodedBytes);
			} catch (CertificateEncodingException e) {
				if (logger.isDebugEnabled()) {
					logger.debug("",e);
				}
			}

			OMElement certificateNode = fac.createOMElement(SecurityContextConstants.CERTIFICATE_QNAME);
			OMElement subjectDNNode = fac.createOMElement(SecurityContextConstants.SUBJECTDN_QNAME);
			subjectDNNode.setText(subjectDN);
			certificateNode.addChild(subjectDNNode);

			OMElement issuerDNNode = fac.createOMElement(SecurityContextConstants.ISSUERDN_QNAME);
			issuerDNNode.setText(issuerDNVal);
			certificateNode.addChild(issuerDNNode);
			
			OMElement serialDN = fac.createOMElement(SecurityContextConstants.SERIALNO_QNAME);

			OMElement fingerPrintNode = fac.createOMElement(SecurityContextConstants.FINGERPRINT_QNAME);
			fingerPrintNode.setText(fingerprintVal);
			certificateNode.addChild(fingerPrintNode);
			
			OMElement x509certificateNode = fac.createOMElement(SecurityContextConstants.X509CERTIFICATE_QNAME);
			OMElement x509certificateEncoded = fac.createOMElement(SecurityContextConstants.X509CERTIFICATE_ENCODED_QNAME);
			OMText encodedcontent = fac.createOMText(bytesEncoded,
	                "application/zip", true);
			x509certificateEncoded.addChild(encodedcontent);
			// String.valueOf writes the text "null" when getEncoded failed above, so a certificate
			// that cannot be encoded still produces an element.
			x509certificateEncoded.setText(String.valueOf(bytesEncoded));
			x509certificateNode.addChild(x509certificateEncoded);
			certificateNode.addChild(x509certificateNode);
			
			certificates.addChild(certificateNode);

		}
	}
	
	/**
	 * Returns the SHA-1 digest of the certificate's DER encoding as 40 lower-case hex characters,
	 * with no separators.
	 */
	private static String getFingerPrint(X509Certificate cer)
			throws NoSuchAlgorithmException, CertificateEncodingException {
		MessageDigest md = MessageDigest.getInstance("SHA-1");
		byte[] dig = cer.getEncoded();
		md.update(dig);
		byte[] digest = md.digest();

		return toHex(digest);
	}
	
	/**
	 * Writes two lower-case hex digits per byte, high nibble first. Masking with 0xf0 before the
	 * shift keeps the sign bits of negative bytes out of the index. For example, byte 0x3F gives
	 * '3' and 'f', and byte -1 (0xFF) gives (0xF0 >> 4) = 15 and 15, so "ff".
	 */
	public static String toHex(byte[] bytes) {
		char[] hexDig = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

		StringBuffer buff = new StringBuffer(bytes.length * 2);
		for (int i = 0; i < bytes.length; i++) {
			buff.append(hexDig[(bytes[i] & 0xf0) >> 4]);
			buff.append(hexDig[bytes[i] & 0xf]);
		}

		return buff.toString();
	}
	
	
	/**
	 * Selects the unbound header configuration list and the Headers root element.
	 */
	private static <N> N createUnboundHeaderNode(MessageContext inMessageCtx, MessageContextData messageContextData, boolean isService)	
	{
		return createContextHeaderNode(inMessageCtx,  messageContextData, isService, ContextHeaderType.UNBOUND);
	}
	
	/**
	 * Selects the undescribed header configuration list and the UndescribedHeaders root element.
	 */
	private static <N> N createUndescribedNode(MessageContext inMessageCtx, MessageContextData messageContextData, boolean isService)	{
		return createContextHeaderNode(inMessageCtx,  messageContextData, isService, ContextHeaderType.UNDESCRIBED);
	}
	
	/**
	 * Copies the incoming SOAP header blocks that match the configured context headers into a
	 * wrapper element per configured header, named "<wsdl message local name>.<part name>". For
	 * example, message GetQuoteRequest and part auth give "GetQuoteRequest.auth". Element-based
	 * parts match by full QName and keep namespace, attributes, text and cloned children.
	 * Type-based parts match when the header's local name equals the part name and are rebuilt
	 * unqualified, keeping text and cloned children. When the envelope has no header, no wrappers
	 * are added.
	 */
	private static <N> N createContextHeaderNode(MessageContext inMessageCtx, MessageContextData messageContextData, boolean isService, ContextHeaderType headerType)	{
		
		OMFactory fac = SoapMessageConverter.getOMFactory();
		OMElement headers = null;
		switch(headerType)
		{
		case UNDESCRIBED:
			headers = fac.createOMElement(new QName("UndescribedHeaders"));
			break;
		case UNBOUND:
			headers = fac.createOMElement(new QName("Headers"));
			break;
		}
		 List<ContextHeader> contextHeaders = null;
		 
		// The list comes from the MessageContextData chosen for this direction. The header configs
		// copied in populateMessageContext determine which entries appear.
		contextHeaders = messageContextData.getContextHeaders(headerType);
		for (ContextHeader contextHeader : contextHeaders)
		{
			String partName = contextHeader.getPartname();
			QName elementName = contextHeader.getElementName();	
			QName wsdlMsgName = contextHeader.getWsdlMsgName();
			SOAPHeader soapHeader = inMessageCtx.getEnvelope().getHeader();
			if(elementName!=null && soapHeader!=null)
			{
				OMElement wsdlmessage = fac.createOMElement(new QName("", wsdlMsgName.getLocalPart() + "." + partName));
				Iterator headeritr = soapHeader.getChildElements();
				while (headeritr.hasNext())
				{
					OMElement header = (OMElement) headeritr.next();
					// Every header block with this exact QName is copied into the same wrapper, so
					// repeated headers keep their order. A wrapper with no match is still added,
					// empty.
					if (header.getQName().equals(elementName))
					{
						OMElement firstChild = fac.createOMElement(header.getQName());
						Iterator<OMAttribute> itrAttribute = header.getAllAttributes();				
						while(itrAttribute.hasNext())
						{
							OMAttribute attribute = itrAttribute.next();
							firstChild.addAttribute(attribute);
						}
						String textNodevaule = header.getText();
						if(textNodevaule !=null && !"".equals(textNodevaule))
							firstChild.setText(textNodevaule);	
						Iterator itr = header.getChildElements();
						while (itr.hasNext()) 
						{
							OMElement childEle = (OMElement) itr.next();
							firstChild.addChild(childEle.cloneOMElement());
						}

						wsdlmessage.addChild(firstChild);
					}
				}
				headers.addChild(wsdlmessage);
			}
			else if(soapHeader!=null)
			{
				OMElement wsdlmesasge = fac.createOMElement(new QName("",wsdlMsgName.getLocalPart()+"."+partName));
				Iterator headeritr = soapHeader.getChildElements();
				while (headeritr.hasNext())
				{
					OMElement header = (OMElement) headeritr.next();
					// Type-based parts compare only the local name with the part name. A header in
					// any namespace with that local name is copied, and the copy drops its
					// namespace and attributes.
					if (header.getQName().getLocalPart().equals(partName))
					{
						OMElement part = fac.createOMElement(new QName(header.getQName().getLocalPart()));
						String textNodevaule = header.getText();
						if(textNodevaule !=null && !"".equals(textNodevaule))
							part.setText(textNodevaule);
						
						Iterator<OMElement> childElements = header.getChildElements();
						while(childElements.hasNext())
						{
							OMElement child = childElements.next();
							part.addChild(child.cloneOMElement());
						}
						wsdlmesasge.addChild(part);
					}
				}
				headers.addChild(wsdlmesasge);
			}
		}
		return (N) headers;

	}
	
	/**
	 * Always emits faultcode, faultstring and faultactor, in that order, even when empty. Text is
	 * set only where the fault's code, reason or role and its text are non-null. The message is
	 * expected to carry a fault, since callers invoke this only when isFault is true.
	 */
	private static <N> N createFaultContextNode(MessageContext inMessageCtx, MessageContextData messageContextData, boolean isService)   {
		OMFactory fac = SoapMessageConverter.getOMFactory();
		SOAPFault soapFaultNode = inMessageCtx.getEnvelope().getBody().getFault();
		OMElement headers = fac.createOMElement(new QName("SOAPFaultContext"));
		OMElement part1 = fac.createOMElement(new QName("faultcode"));
		String faultCode = null;
		if(soapFaultNode.getCode()!=null && soapFaultNode.getCode().getText()!=null)
		{
			faultCode = soapFaultNode.getCode().getText();
			part1.setText(faultCode);
		}
		headers.addChild(part1);
		String faultString = null;
		OMElement part2 = fac.createOMElement(new QName("faultstring"));
		if(soapFaultNode.getReason()!=null && soapFaultNode.getReason().getText()!=null)
		{
			faultString = soapFaultNode.getReason().getText();
			part2.setText(faultString);
		}
		headers.addChild(part2);
		String faultactor = null;
		OMElement part3 = fac.createOMElement(new QName("faultactor"));
		if(soapFaultNode.getRole()!=null && soapFaultNode.getRole().getText()!=null)
		{
			faultactor = soapFaultNode.getRole().getText();
			part3.setText(faultactor);
		}
		headers.addChild(part3);
		return (N) headers;
	
	}
	
	/**
	 * Returns the node stored under contextMimeEnvelope unchanged, or null when the property was
	 * never set. Nothing is built or copied here.
	 */
	@SuppressWarnings("unused")
    public static <N> N createMimeEnvelopeNode(MessageContext inMessageCtx, MessageContextData messageContextData, boolean isService)  {
		return (N) inMessageCtx.getProperty("contextMimeEnvelope");
	}
	
	/**
	 * Returns a copy with lower-cased keys. Keys that differ only in case collide, and the one
	 * iterated last wins; for example, "Content-Type" and "content-type" leave a single entry.
	 */
	private static Map<String, String> getLowerCaseHeaderMap(Map<String, String> transportHeadersOriginal) {
		Map<String, String> transportHeaders = new HashMap<String, String>();
		Set<String> keys = transportHeadersOriginal.keySet();
		for (String key : keys) {
			transportHeaders.put(key.toLowerCase(), transportHeadersOriginal.get(key));
		}
		return transportHeaders;
	}
	
	/**
	 * Installs the MIME-capable message formatter on every call, even when no mapping applies. For
	 * a reply it applies the output mapping. For a fault it applies the mapping registered under
	 * faultName, and only if that mapping exists. Every other case leaves the outgoing message
	 * with just the formatter. The service branches pass true for isService to the shared step,
	 * whatever the caller passed.
	 */
	@SuppressWarnings({ "unchecked" })
    public static <Na,Nb> void setContextParametersOnMessage4Service(OperationContextData operationCtxData, SoapMessageFormat  messageFormat,  com.tibco.bw.core.runtime.api.MessageContext messageContext, MessageContext outMessageContext, final MessageDirection direction, Na[] message, boolean isService, boolean isFault, String faultName) throws AxisFault {

		String contextParamName = null;
		Transformer transformer = null;
		outMessageContext.setProperty("messageFormatter", MimeMessageFormatter.MIME_MESSAGE_FORMATTER_INST.getBWSoapMessageFormatter());
		if(isService)
		{
			if(direction.equals(MessageDirection.OUTPUT_LITERAL) && operationCtxData != null && operationCtxData.getOutputMessageContext() != null)
			{
				contextParamName = operationCtxData.getOutputMessageContext().getParamName();
				transformer  = operationCtxData.getOutputMessageContext().getTransformer();
				// getOuputNode works in the process-side model. convertNode moves its result into
				// the Axis-side model because every later step casts it to an Axiom OMDocument.
				Nb outputTreeNode = getOuputNode(messageContext, contextParamName, transformer);
				setContextOnMessageContext(operationCtxData, messageFormat, messageContext, outMessageContext,
						MessageConvertor.convertNode(outputTreeNode, BWPreferredContext.INSTANCE, AxisContext.INSTANCE),
						direction, message, true, false, null);
			}
			else if(direction.equals(MessageDirection.FAULT_LITERAL) && operationCtxData != null && operationCtxData.getFaultMessageContexts() !=null && operationCtxData.getFaultMessageContexts().size() > 0)
			{
				// A fault with no registered mapping is ignored here, which keeps
				// addContextHeadersServiceFaultReply from looking up a missing fault entry later.
				MessageContextData  faultMessageCtx = operationCtxData.getFaultMessageContexts().get(faultName);
				if(faultMessageCtx != null){
					contextParamName = faultMessageCtx.getParamName();
					transformer  =  faultMessageCtx.getTransformer(); 
					
					Nb outputTreeNode = getOuputNode(messageContext, contextParamName, transformer);
					setContextOnMessageContext(operationCtxData, messageFormat, messageContext, outMessageContext,
							MessageConvertor.convertNode(outputTreeNode, BWPreferredContext.INSTANCE, AxisContext.INSTANCE),
							direction, message, true, true, faultName);
				}


			}
		}		
	}	
	
	/**
	 * Applies the reference's input mapping to an outgoing request, passing isService false so
	 * that headers and MIME parts are read from the reference-request context root. The formatter
	 * is installed even when the operation has no input mapping.
	 */
	@SuppressWarnings("unchecked")
    public static <Na,Nb> void setContextParametersOnMessage4ReferenceInput(OperationContextData operationCtxData, SoapMessageFormat  messageFormat,  com.tibco.bw.core.runtime.api.MessageContext messageContext, MessageContext outMessageContext,  Na[] message) throws AxisFault {

		String contextParamName = null;
		Transformer transformer = null;
		outMessageContext.setProperty("messageFormatter", MimeMessageFormatter.MIME_MESSAGE_FORMATTER_INST.getBWSoapMessageFormatter());
		if(operationCtxData != null && operationCtxData.getInputMessageContext() != null)
		{
			contextParamName = operationCtxData.getInputMessageContext().getParamName();
			transformer  = operationCtxData.getInputMessageContext().getTransformer();
			Nb outputTreeNode = getOuputNode(messageContext, contextParamName, transformer);
			setContextOnMessageContext(operationCtxData, messageFormat, messageContext, outMessageContext,
			        MessageConvertor.convertNode(outputTreeNode, BWPreferredContext.INSTANCE, AxisContext.INSTANCE), MessageDirection.INPUT_LITERAL,
			        message, false, false, null);
		}
	}
	
	/**
	 * Applies the mapped context document to the outgoing message in a fixed order: transport
	 * settings, unbound headers (the fault-reply variant for service faults), undescribed headers,
	 * MIME attachments, and finally the fault fields for the fault direction. The fault step needs
	 * an envelope that already carries a SOAP fault with a code, reason and role.
	 */
	@SuppressWarnings({ "unchecked", "unused" })
    private static <N,A> void setContextOnMessageContext(OperationContextData operationCtxData, SoapMessageFormat  messageFormat, com.tibco.bw.core.runtime.api.MessageContext messageContext, MessageContext outMessageContext, final N outputTreeNode, final MessageDirection direction, N[] message, boolean isService, boolean isFault, String faultName) throws AxisFault {
		if (messageContext != null) {
			if (logger.isDebugEnabled()) {
				logger.debug("Context: Configuration available");
				logger.debug("Context: Parameter node received from the process is ");
			}
		}
		addTransportDetails(operationCtxData, outMessageContext, outputTreeNode,isService);
		if(isService && isFault){
			addUnboundHeadersForServiceFaultReply(operationCtxData, outMessageContext, outputTreeNode,isService, isFault, faultName);
		}else{
			addUnboundHeaders(operationCtxData, outMessageContext, outputTreeNode,isService);
		}
		addUndescribedHeaders(operationCtxData, outMessageContext, outputTreeNode,isService);
		addMimeParts(operationCtxData, messageFormat, outMessageContext, outputTreeNode, isService, message);
		if(direction.equals(MessageDirection.FAULT_LITERAL))
			addFaultContext(operationCtxData, outMessageContext, outputTreeNode,isService);
		
	}
	
	/**
	 * Reads the process parameter named contextParamName, binds it as the only variable under that
	 * same name, and transforms it in the process-side model. A null messageContext returns null.
	 * A null parameter name leaves the variable map empty, and the transform still runs.
	 */
	@SuppressWarnings({ "unchecked", "unused" })
	public static <N,A> N getOuputNode(com.tibco.bw.core.runtime.api.MessageContext messageContext, String contextParamName, Transformer transformer) {
	    if(messageContext != null){//This null check is needed for user paramters
	        N parameterNode = (N) messageContext.getParameter(contextParamName);
	        
	        Map<QName, ItemIterable<N, A>> variables = new HashMap<QName,ItemIterable<N,A>>();
	        ItemIterable.NodeIterable iterable = new ItemIterable.NodeIterable(new UnaryIterable(parameterNode));
	        if(contextParamName !=null)
	            variables.put(new QName(contextParamName), iterable);
	        N outputTreeNode = (N) transformer.transform( null, variables, BWPreferredContext.INSTANCE.getTypedContext(),BWPreferredContext.INSTANCE.getTypedContext(), BWPreferredContext.INSTANCE.getXToolkit());
	        return outputTreeNode;
	    }else{
	        return null;
	    }
	    
	}
	
	
	/**
	 * Turns each part under mimeEnvelopeElement into an attachment. The service response root or
	 * the reference request root is chosen by isService. Content comes from binaryContent, else
	 * textContent, else an existing file named by fileName. A part with none of these is skipped.
	 * When at least one attachment is added and the format is not MTOM, SOAP with Attachments is
	 * switched on.
	 */
	@SuppressWarnings({ "unchecked", "unused" })
	private static <N> void addMimeParts(OperationContextData operationCtxData, SoapMessageFormat messageFormat, MessageContext outMessageContext, N outputTreeNode, boolean isService, N[] message) throws AxisFault {
		OMElement root = null;
		boolean hasAttachments = false;
		
		
		
		OMElement mimeEnvelope = null;	
		// The cast works because callers convert the transform result into the Axis-side model
		// before this point.
		OMDocument doc = (OMDocument) outputTreeNode;
		if(isService){
			root = doc.getFirstChildWithName(new QName("http://www.tibco.com/namespaces/tnt/binding/soap/serviceresponse","ServiceResponseContext")); 
			if(root!=null)
				mimeEnvelope = root.getFirstChildWithName(new QName("http://www.tibco.com/namespaces/tnt/binding/soap/serviceresponse","mimeEnvelopeElement"));
		}
		else
		{
			 root = doc.getFirstChildWithName(new QName("http://www.tibco.com/namespaces/tnt/binding/soap/referencerequest","ReferenceRequestContext")); 
			 if(root!=null)
				 mimeEnvelope = root.getFirstChildWithName(new QName("http://www.tibco.com/namespaces/tnt/binding/soap/referencerequest","mimeEnvelopeElement"));
		}
		
		if(mimeEnvelope == null){
			return;
	    }		
		
		Iterator<OMElement> mimePartItr = (Iterator<OMElement>) mimeEnvelope.getChildElements();
		while(mimePartItr.hasNext())
		{
			OMElement mimePart = mimePartItr.next();
			OMElement contentWrapper = null;
			OMElement mimeHeader = mimePart.getFirstChildWithName(MIMEHEADER_EXPANDED_NAME);
			OMElement contentType = mimeHeader.getFirstChildWithName(CONTENTTYPE_EXPANDED_NAME);
			OMElement contentId = mimeHeader.getFirstChildWithName(CONTENTID_EXPANDED_NAME);
			Iterator itr = mimeHeader.getChildElements();
			List<Header> additionalHeaders = new ArrayList<Header>();
			OMElement child;
			while (itr.hasNext()) {
				child = (OMElement) itr.next();
				// For example, mimeHeaders children content-type, content-id and x-trace leave
				// only x-trace in additionalHeaders. The transfer encoding header is neither
				// copied nor applied.
				if (!child.getQName().equals(CONTENTTYPE_EXPANDED_NAME) && !child.getQName().equals(CONTENTID_EXPANDED_NAME) && !child.getQName().equals(TRANSFERENCODING_EXPANDED_NAME)){					
					Header customHeader = new Header(child.getLocalName(), child.getText());
					additionalHeaders.add(customHeader);
				}
			}
			contentWrapper = mimePart.getFirstChildWithName(new QName("binaryContent"));
			OMText content = null;
			if(contentWrapper==null)
				contentWrapper = mimePart.getFirstChildWithName(new QName("textContent"));
			if(contentWrapper!=null)
			{
				// The first child node of the content wrapper is taken as the payload text. For
				// textContent it is the text itself; for binaryContent it is Base64 text that is
				// decoded below.
				content = (OMText) contentWrapper.getFirstOMChild();
			}
			else
			{
				contentWrapper = mimePart.getFirstChildWithName(new QName("fileName"));
				if(contentWrapper!=null)
				{
					String fileName = contentWrapper.getText();
					File fileHandler = new File(fileName);
					// A fileName pointing to a missing file gives no content, so the part is
					// dropped without an error.
					if(fileHandler.exists() ){
						FileDataSource fileDataSource = new FileDataSource(fileHandler);
						DataHandler dataHandler = new DataHandler(fileDataSource);
						content = SoapMessageConverter.getOMFactory().createOMText(dataHandler, true);
					}
				}
			}
			MimeHeadersDataHandler dataHandler = null;
			if(content!=null)
			{
				byte[] byteArr=null;
				// The content-type prefix decides the encoding, and the comparison is
				// case-sensitive. "text/plain" passes the text as a string, while
				// "application/pdf" or "Text/plain" Base64-decodes the text into bytes.
				if(contentType.getText().startsWith("text"))
				{
					dataHandler = new MimeHeadersDataHandler(content.getText(), contentType.getText(), additionalHeaders);
					
				}
				else
				{
					byteArr = Base64Utils.decode(content.getText());
					ByteArrayDataSource bads = new ByteArrayDataSource(byteArr);
					dataHandler = new MimeHeadersDataHandler(bads, additionalHeaders);
					dataHandler.setContentType(contentType.getText());
				}
				// With a content-id the attachment is stored under that id. Without one, Axis2
				// assigns its own id.
				if(contentId ==null)
					outMessageContext.addAttachment(dataHandler);
				else
					outMessageContext.addAttachment(contentId.getText(), dataHandler);	

				hasAttachments=true;
			}

		}
		// For a reference, SwA is enabled through the client Options and the SOAP 1.1 envelope URI
		// is forced. For a service, it is set as a message property. MTOM formats get neither
		// setting.
		if(hasAttachments)
			if(!messageFormat.isMTOM())
			{
				if (!isService) {
					Options options = outMessageContext.getOptions();
					options.setProperty("enableSwA", "true");
					options.setSoapVersionURI("http://schemas.xmlsoap.org/soap/envelope/");
				} else
				{
					outMessageContext.setProperty("enableSwA", "true");
				}
			}
	}
	
	/**
	 * Copies non-empty faultcode, faultstring and faultactor values from the mapped
	 * SOAPFaultContext onto the outgoing SOAP fault, replacing each matching text. Empty or
	 * missing values leave the existing fault text unchanged. The document must have the
	 * service-fault root element.
	 */
	@SuppressWarnings({ "unchecked", "unused" })
	private static <N> void addFaultContext(OperationContextData operationCtxData, MessageContext outMessageContext, N outputTreeNode, boolean isService) {
	    OMElement root = null;
	    OMDocument doc = (OMDocument) outputTreeNode;
	    root = doc.getFirstChildWithName(new QName("http://www.tibco.com/namespaces/tnt/binding/soap/servicefault","ServiceFaultContext"));
	    OMElement soapContextEle = root.getFirstChildWithName(new QName("SOAPFaultContext"));
	    if(soapContextEle != null) {
    	    OMElement faultCode = soapContextEle.getFirstChildWithName(new QName("faultcode"));
    	    OMElement faultString = soapContextEle.getFirstChildWithName(new QName("faultstring"));
    	    OMElement faultActor = soapContextEle.getFirstChildWithName(new QName("faultactor"));
    	    if(faultCode!=null && faultCode.getText()!=null && !faultCode.getText().isEmpty()) {
    	        outMessageContext.getEnvelope().getBody().getFault().getCode().setText(faultCode.getText());
    	    }
    	    if(faultString!=null && faultString.getText()!=null && !faultString.getText().isEmpty()) {
    	        outMessageContext.getEnvelope().getBody().getFault().getReason().setText(faultString.getText());
    	    }
    	    if(faultActor!=null && faultActor.getText()!=null && !faultActor.getText().isEmpty()) {
    	        
    	        outMessageContext.getEnvelope().getBody().getFault().getRole().setText(faultActor.getText());
    	    }
	    }
	}
	
	/**
	 * A reference request on HTTP or HTTPS stores the HTTPReferenceInputContext element as an
	 * override and collects its headers into HTTP_HEADERS. On another transport it stores
	 * JMSReferenceInputContext. A service reply on HTTP or HTTPS collects headers from
	 * HTTPServiceOutputContext. On any other transport it stores the whole response context
	 * element as the JMS override. Header names come from element local names in Headers, and from
	 * Name/Value pairs in DynamicHeaders.
	 */
	@SuppressWarnings({ "unchecked", "unused" })
	private static <N> void addTransportDetails(OperationContextData operationCtxData, MessageContext outMessageContext, N outputTreeNode, boolean isService) throws AxisFault {
		if(!isService && outputTreeNode!=null){
			OMDocument doc = (OMDocument) outputTreeNode;
			OMElement fc = doc.getFirstChildWithName(new QName("http://www.tibco.com/namespaces/tnt/binding/soap/referencerequest","ReferenceRequestContext"));
			if (fc != null
					&& outMessageContext.getProperty("transport") != null
					&& (((String) outMessageContext.getProperty("transport"))
							.equalsIgnoreCase("HTTP") || ((String) outMessageContext
							.getProperty("transport")).equalsIgnoreCase("HTTPS"))) {
				OMElement httpReferenceInputContext = fc.getFirstChildWithName(new QName(
						"http://www.tibco.com/namespaces/tnt/binding/soap/referencerequest","HTTPReferenceInputContext"));
				if (httpReferenceInputContext != null) {
					Map<String, String> httpHeaders = new HashMap<String, String>();
					outMessageContext.setProperty("overrideHTTPTransportConfig",
							httpReferenceInputContext);
					
					Iterator httpHeadersItr = httpReferenceInputContext.getChildrenWithName(new QName(
							"Headers"));
					// Static headers are read before dynamic ones, so a DynamicHeaders entry
					// replaces a static header of the same name. For example, Headers/Accept "a"
					// and a dynamic entry Accept "b" give Accept "b".
					while (httpHeadersItr.hasNext()) {
						OMElement _headers = (OMElement) httpHeadersItr.next();
						Iterator _headersChildElementsItr = _headers.getChildElements();
						while (_headersChildElementsItr.hasNext()) {
							OMElement _next = (OMElement) _headersChildElementsItr.next();
							httpHeaders.put(_next.getLocalName(), _next.getText());
						}
					}
					
					Iterator dynamicHttpHeadersItr = httpReferenceInputContext.getChildrenWithName(new QName(
							"DynamicHeaders"));
					while (dynamicHttpHeadersItr.hasNext()) {
						OMElement _dynamicHttpHeaders = (OMElement) dynamicHttpHeadersItr.next();
						Iterator _dynamicHttpHeadersChildItr = _dynamicHttpHeaders.getChildElements();
						while (_dynamicHttpHeadersChildItr.hasNext()) {
							OMElement dynamicHeaderEntry = (OMElement) _dynamicHttpHeadersChildItr.next();
							httpHeaders.put(dynamicHeaderEntry.getFirstChildWithName(new QName(
									"Name")).getText(), dynamicHeaderEntry.getFirstChildWithName(new QName("Value")).getText());
						}
					}
					
					outMessageContext.setProperty("HTTP_HEADERS", httpHeaders);
				}
			} else if(fc!=null){
				OMElement jmsReferenceInputContext = fc.getFirstChildWithName(new QName(
						"http://www.tibco.com/namespaces/tnt/binding/soap/referencerequest","JMSReferenceInputContext"));
				outMessageContext.setProperty("overrideJMSTransportConfig",
						jmsReferenceInputContext);
			}
		}else{
			OMDocument doc = (OMDocument) outputTreeNode;
			OMElement fc = doc.getFirstChildWithName(new QName("http://www.tibco.com/namespaces/tnt/binding/soap/serviceresponse","ServiceResponseContext"));
			if(fc!=null && (outMessageContext.getTransportOut()!= null) && (outMessageContext.getTransportOut().getName().equalsIgnoreCase("HTTP") || outMessageContext.getTransportOut().getName().equalsIgnoreCase("HTTPS"))){
				Map<String, String> httpHeaders = new HashMap<String, String>();
				OMElement httpTransportProps = fc.getFirstChildWithName(new QName("HTTPServiceOutputContext"));
				// Without HTTPServiceOutputContext, no HTTP_HEADERS property is set, so the reply
				// keeps its default transport headers.
				if(httpTransportProps == null) return;
				Iterator transPropsChildItr = httpTransportProps.getChildElements();
				// Children are read in document order. On a duplicate header name, whichever
				// Headers or DynamicHeaders child comes later wins.
				while(transPropsChildItr.hasNext()){
					OMElement transPropsChild = (OMElement) transPropsChildItr.next();
					if(transPropsChild.getLocalName().equals("DynamicHeaders")){
						Iterator _dynamicHttpHeadersChildItr = transPropsChild.getChildElements();
						while (_dynamicHttpHeadersChildItr.hasNext()) {
							OMElement dynamicHeaderEntry = (OMElement) _dynamicHttpHeadersChildItr.next();
							httpHeaders.put(dynamicHeaderEntry.getFirstChildWithName(new QName(
									"Name")).getText(), dynamicHeaderEntry.getFirstChildWithName(new QName("Value")).getText());
						}
					}else if(transPropsChild.getLocalName().equals("Headers")){
						Iterator _httpHeadersChildItr = transPropsChild.getChildElements();
						while(_httpHeadersChildItr.hasNext()){
							OMElement headerEntry = (OMElement) _httpHeadersChildItr.next();
							httpHeaders.put(headerEntry.getLocalName(), headerEntry.getText());
						}
					}
				}
				outMessageContext.setProperty("HTTP_HEADERS", httpHeaders);
			}else if(fc!=null){
				outMessageContext.setProperty("overrideJMSTransportConfig",
						fc);
			}
		}


	}

	
	@SuppressWarnings("unused")
    private static <N> void addUndescribedHeaders(OperationContextData operationCtxData, MessageContext outMessageContext, N outputTreeNode, boolean isService) throws AxisFault {
	    // Reads the UndescribeHeaders element of the mapped document and the undescribed header
	    // configuration list.
	    addContextHeaders(operationCtxData, outMessageContext, outputTreeNode, isService, ContextHeaderType.UNDESCRIBED);
	}

	@SuppressWarnings("unused")
    private static <N> void addUnboundHeaders(OperationContextData operationCtxData, MessageContext outMessageContext, N outputTreeNode, boolean isService) throws AxisFault {
		// Reads the Headers element of the mapped document and the unbound header configuration
		// list.
		addContextHeaders(operationCtxData, outMessageContext, outputTreeNode, isService, ContextHeaderType.UNBOUND);
	}
	
	@SuppressWarnings("unused")
    private static <N> void addUnboundHeadersForServiceFaultReply(OperationContextData operationCtxData, MessageContext outMessageContext, N outputTreeNode, boolean isService, boolean isFault, String faultName) throws AxisFault {
		// Same as addContextHeaders for unbound headers, but reading from the service-fault root
		// and from the header configuration of the named fault mapping.
		addContextHeadersServiceFaultReply(operationCtxData, outMessageContext, outputTreeNode, ContextHeaderType.UNBOUND, isService, isFault, faultName);
	}
	
	/**
	 * Differs from addContextHeaders only in where it reads. The root is ServiceFaultContext and
	 * is looked up only when the outgoing message is a fault. The header configurations come from
	 * the fault mapping named faultName. Emission of element-based and type-based parts is the
	 * same, including the xsi:type handling.
	 */
	@SuppressWarnings({ "unchecked", "unused" })
	private static <N> void addContextHeadersServiceFaultReply(OperationContextData operationCtxData, MessageContext outMessageContext, N outputTreeNode, ContextHeaderType headerType, boolean isService, boolean isFault, String faultName) throws AxisFault {
		SOAPFactory fac = null;
		SOAPHeader soapHeader = null;
		fac = SoapMessageConverter.getSOAPFactory(operationCtxData.getSoapVersion());
		soapHeader = outMessageContext.getEnvelope().getHeader();
		OMDocument doc = (OMDocument) outputTreeNode;
		OMElement root = null;
		OMElement headers = null;
		List<ContextHeader> contextHeaders = null;
		 if(isService){
			 // For a non-fault message the root stays null and headers stays null, so nothing is
			 // added.
			 if(outMessageContext.isFault()){
				 root = doc.getFirstChildWithName(new QName("http://www.tibco.com/namespaces/tnt/binding/soap/servicefault","ServiceFaultContext"));
			 }
	
			 if(root!=null)
			 {
				 switch(headerType)
				 {
				 case UNDESCRIBED:
				     headers = root.getFirstChildWithName(new QName("http://www.tibco.com/namespaces/tnt/binding/soap/serviceresponse","UndescribeHeaders"));
				     break;
				 case UNBOUND:
				     if(outMessageContext.isFault()){
				     	headers = root.getFirstChildWithName(new QName("http://www.tibco.com/namespaces/tnt/binding/soap/servicefault","Headers"));
				     }else{
				     	headers = root.getFirstChildWithName(new QName("http://www.tibco.com/namespaces/tnt/binding/soap/serviceresponse","Headers"));
				     }
				     break;
				 }
				 // The fault entry must exist. setContextParametersOnMessage4Service checks for it
				 // before reaching this path.
				 contextHeaders = operationCtxData.getFaultMessageContexts().get(faultName).getContextHeaders(headerType);
			 }
			 if(headers!=null){
				 for (ContextHeader contextHeader : contextHeaders)
				 {
					 String partName = contextHeader.getPartname();
					 QName elementName = contextHeader.getElementName();	
					 QName wsdlMsgName = contextHeader.getWsdlMsgName();
					 QName typeName = contextHeader.getTypeName();
					 if(elementName!=null){
						 String lookOutElementName = wsdlMsgName.getLocalPart()+"."+partName;
						 OMElement element = headers.getFirstChildWithName(new QName("", lookOutElementName));
						 if(element!=null){
							 Iterator elementItr = element.getChildrenWithLocalName(elementName.getLocalPart());
							 while(elementItr.hasNext()){
								 OMElement headerToAdd = (OMElement) elementItr.next();
								 SOAPHeaderBlock header = null;
								 if (headerToAdd.getNamespaceURI() == null) {
									 header = fac.createSOAPHeaderBlock(headerToAdd.getLocalName(), null);
								 } else {
									 OMNamespace omNamespace = OMAbstractFactory.getOMFactory().createOMNamespace(headerToAdd.getNamespaceURI(), headerToAdd.getPrefix());
									 header = fac.createSOAPHeaderBlock(headerToAdd.getLocalName(), omNamespace);
								 }
	
								 Iterator itr2 = headerToAdd.getNamespacesInScope();
								 while (itr2.hasNext()) {
									 OMNamespace omNs = (OMNamespace) itr2.next();
									 if(!omNs.getNamespaceURI().equals("http://www.tibco.com/namespaces/tnt/binding/soap/serviceresponse") && !omNs.getNamespaceURI().equals("http://www.tibco.com/namespaces/tnt/binding/soap/referencerequest"))  
										 header.declareNamespace(omNs);
								 }

								 String valueNode = headerToAdd.getText();
								 Iterator<OMAttribute> itrAttribute = headerToAdd.getAllAttributes();
								 while(itrAttribute.hasNext()) {
								     OMAttribute attribute = itrAttribute.next();
								     header.addAttribute(attribute);
								 }
								 if (valueNode!=null && valueNode!="") 
								     header.setText(valueNode);	
								 
								 Iterator itr = headerToAdd.getChildElements();
								 while (itr.hasNext()) {
									 OMElement child = (OMElement) itr.next();
									 header.addChild(child.cloneOMElement());
								 }
								 soapHeader.addChild(header);
							 }
						 }
					 }	else{
	
						 String lookOutElementName = wsdlMsgName.getLocalPart()+"."+partName;
						 OMElement element = headers.getFirstChildWithName(new QName("", lookOutElementName));
						 if(element!=null)
						 {
							 Iterator partItr = element.getChildrenWithLocalName(partName);
							 while(partItr.hasNext()){
								 OMElement headerToAdd = (OMElement) partItr.next();
								 String wsdlNMSpcURI = null;
								 if(isService){
									 // The service branch takes the WSDL namespace for type-based
									 // parts from the output message context, not from the fault
									 // context.
									 wsdlNMSpcURI = operationCtxData.getOutputMessageContext().getWSDLNamespace();
								 }else{
									 wsdlNMSpcURI = operationCtxData.getInputMessageContext().getWSDLNamespace();
								 }
								 OMNamespace wsdlNmspc = headerToAdd.findNamespace(wsdlNMSpcURI, "");
								 OMNamespace omNamespace = null;
								 if(wsdlNmspc == null){
									 omNamespace = OMAbstractFactory.getOMFactory().createOMNamespace(wsdlNMSpcURI, "bwwsdl");
								 }else{
									 omNamespace= OMAbstractFactory.getOMFactory().createOMNamespace(wsdlNmspc.getNamespaceURI(), wsdlNmspc.getPrefix());
								 }
								 SOAPHeaderBlock header = fac.createSOAPHeaderBlock(headerToAdd.getLocalName(), omNamespace);
								 String typePrefix="";
								 Iterator itr2 = headerToAdd.getNamespacesInScope();
								 while (itr2.hasNext()) {
									 OMNamespace omNs = (OMNamespace) itr2.next();
									 if(!omNs.getNamespaceURI().equals("http://www.tibco.com/namespaces/tnt/binding/soap/serviceresponse") && !omNs.getNamespaceURI().equals("http://www.tibco.com/namespaces/tnt/binding/soap/referencerequest"))  
									 {
										 header.declareNamespace(omNs);
										 if(omNs.getNamespaceURI().equals(typeName.getNamespaceURI()))
											 typePrefix = omNs.getPrefix();
									 }
								 }
	
								 OMNamespace xmlSchemaInsNS = fac.createOMNamespace(XML_SCHEMA_INS_NS,"xsi");
								 OMNamespace xsiNmspc = header.findNamespace(XML_SCHEMA_INS_NS, "");
	
								 OMNamespace xmlSchemaNS = fac.createOMNamespace(XML_SCHEMA_NS,"xs");
								 if(xsiNmspc == null){
									 xsiNmspc = header.declareNamespace(xmlSchemaInsNS);
								 }
	
								 if (typePrefix.equals("") && typeName.getNamespaceURI().equals(XML_SCHEMA_NS)) {
									 header.declareNamespace(xmlSchemaNS);
									 typePrefix = xmlSchemaNS.getPrefix(); 
								 }
								 if(xsiNmspc!=null && !typePrefix.equals("")){
									 String attributeValue = new StringBuilder().append(typePrefix).append(":").append(typeName.getLocalPart()).toString(); 
									 header.addAttribute("type", attributeValue, xsiNmspc);
								 }
								 Iterator itr1 = headerToAdd.getNamespacesInScope();
								 String value = headerToAdd.getText();
								 if (value!=null && value!= "") 
									 header.setText(value);
								 Iterator itr = headerToAdd.getChildElements();
								 while (itr.hasNext()) {
									 OMElement child = (OMElement) itr.next();
									 header.addChild(child.cloneOMElement());
								 }
								 soapHeader.addChild(header);
							 }
						 }
					 }
				 }
			 }
		 }
	}

	/**
	 * Turns the mapped header wrappers back into SOAP header blocks on the outgoing envelope. This
	 * is the reverse of createContextHeaderNode: each wrapper named "<message>.<part>" is found
	 * and its matching children are emitted. Element-based parts keep their own name, namespace,
	 * attributes, in-scope declarations, text and cloned children. Type-based parts are qualified
	 * with the WSDL namespace and get an xsi:type attribute when a prefix for the part's type can
	 * be found.
	 */
	@SuppressWarnings({ "unchecked", "unused" })
	private static <N> void addContextHeaders(OperationContextData operationCtxData, MessageContext outMessageContext, N outputTreeNode, boolean isService, ContextHeaderType headerType) throws AxisFault {
		SOAPFactory fac = null;
		SOAPHeader soapHeader = null;
		// The factory follows the SOAP version recorded in populateMessageContext, so the header
		// blocks match the envelope version of the operation.
		fac = SoapMessageConverter.getSOAPFactory(operationCtxData.getSoapVersion());
		soapHeader = outMessageContext.getEnvelope().getHeader();
		OMDocument doc = (OMDocument) outputTreeNode;
		OMElement root = null;
		OMElement headers = null;
		List<ContextHeader> contextHeaders = null;
		 if(isService){
			 root = doc.getFirstChildWithName(new QName("http://www.tibco.com/namespaces/tnt/binding/soap/serviceresponse","ServiceResponseContext")); 
			 if(root!=null)
			 {
				 switch(headerType)
				 {
				 case UNDESCRIBED:
				     headers = root.getFirstChildWithName(new QName("http://www.tibco.com/namespaces/tnt/binding/soap/serviceresponse","UndescribeHeaders"));
				     break;
				 case UNBOUND:
				     if(outMessageContext.isFault()){
				     	headers = root.getFirstChildWithName(new QName("http://www.tibco.com/namespaces/tnt/binding/soap/servicefault","Headers"));
				     }else
				     	headers = root.getFirstChildWithName(new QName("http://www.tibco.com/namespaces/tnt/binding/soap/serviceresponse","Headers"));
				     break;
				 }
				 // A service reply reads header configurations from the output mapping, and a
				 // reference request reads them from the input mapping.
				 contextHeaders = operationCtxData.getOutputMessageContext().getContextHeaders(headerType);
			 }
		 }else{
			 root = doc.getFirstChildWithName(new QName("http://www.tibco.com/namespaces/tnt/binding/soap/referencerequest","ReferenceRequestContext")); 
			 if(root!=null)
			 {
				 switch(headerType)
				 {
				 case UNDESCRIBED:
				     headers = root.getFirstChildWithName(new QName("http://www.tibco.com/namespaces/tnt/binding/soap/referencerequest","UndescribeHeaders"));
				     break;
				 case UNBOUND:
				     headers = root.getFirstChildWithName(new QName("http://www.tibco.com/namespaces/tnt/binding/soap/referencerequest","Headers"));
				     break;
				 }
			 }
			 // The input context headers are read even when the root is missing. headers then
			 // stays null, so the loop below does not run.
			 contextHeaders = operationCtxData.getInputMessageContext().getContextHeaders(headerType);
		 }
		 if(headers!=null){
			 for (ContextHeader contextHeader : contextHeaders)
			 {
				 String partName = contextHeader.getPartname();
				 QName elementName = contextHeader.getElementName();	
				 QName wsdlMsgName = contextHeader.getWsdlMsgName();
				 QName typeName = contextHeader.getTypeName();
				 if(elementName!=null){
					 String lookOutElementName = wsdlMsgName.getLocalPart()+"."+partName;
					 // The wrapper name must match the one a mapping produces. For example,
					 // message GetQuoteRequest and part auth are looked up as the unqualified
					 // element "GetQuoteRequest.auth".
					 OMElement element = headers.getFirstChildWithName(new QName("", lookOutElementName));
					 if(element!=null){
						 Iterator elementItr = element.getChildrenWithLocalName(elementName.getLocalPart());
						 while(elementItr.hasNext()){
							 OMElement headerToAdd = (OMElement) elementItr.next();
							 SOAPHeaderBlock header = null;
							 // A child with no namespace becomes an unqualified header block.
							 // Otherwise the block reuses the child's namespace URI and prefix, so
							 // the emitted header keeps the name the mapping gave it.
							 if (headerToAdd.getNamespaceURI() == null) {
								 header = fac.createSOAPHeaderBlock(headerToAdd.getLocalName(), null);
							 } else {
								 OMNamespace omNamespace = OMAbstractFactory.getOMFactory().createOMNamespace(headerToAdd.getNamespaceURI(), headerToAdd.getPrefix());
								 header = fac.createSOAPHeaderBlock(headerToAdd.getLocalName(), omNamespace);
							 }

							 // Every namespace in scope is redeclared on the header block except
							 // the service-response and reference-request context namespaces. The
							 // block carries the declarations its content needs but not the
							 // mapping wrapper's.
							 Iterator itr2 = headerToAdd.getNamespacesInScope();
							 while (itr2.hasNext()) {
								 OMNamespace omNs = (OMNamespace) itr2.next();
								 if(!omNs.getNamespaceURI().equals("http://www.tibco.com/namespaces/tnt/binding/soap/serviceresponse") && !omNs.getNamespaceURI().equals("http://www.tibco.com/namespaces/tnt/binding/soap/referencerequest"))  
									 header.declareNamespace(omNs);
							 }
							 String valueNode = headerToAdd.getText();
							 Iterator<OMAttribute> itrAttribute = headerToAdd.getAllAttributes();
							 while(itrAttribute.hasNext()) {
							     OMAttribute attribute = itrAttribute.next();
							     header.addAttribute(attribute);
							 }
							 if (valueNode!=null && valueNode!="") 
							     header.setText(valueNode);	
							 Iterator itr = headerToAdd.getChildElements();
							 while (itr.hasNext()) {
								 OMElement child = (OMElement) itr.next();
								 header.addChild(child.cloneOMElement());
								 
							 }
							 soapHeader.addChild(header);
						 }
					 }
				 }	else{

					 String lookOutElementName = wsdlMsgName.getLocalPart()+"."+partName;
					 OMElement element = headers.getFirstChildWithName(new QName("", lookOutElementName));
					 if(element!=null)
					 {
						 Iterator partItr = element.getChildrenWithLocalName(partName);
						 while(partItr.hasNext()){
							 OMElement headerToAdd = (OMElement) partItr.next();
							 String wsdlNMSpcURI = null;
							 if(isService){
								 wsdlNMSpcURI = operationCtxData.getOutputMessageContext().getWSDLNamespace();
							 }else{
								 wsdlNMSpcURI = operationCtxData.getInputMessageContext().getWSDLNamespace();
							 }
							 // A type-based part is qualified with the operation's WSDL namespace.
							 // It reuses the prefix already bound to that namespace on the mapped
							 // element, or falls back to "bwwsdl".
							 OMNamespace wsdlNmspc = headerToAdd.findNamespace(wsdlNMSpcURI, "");
							 OMNamespace omNamespace = null;
							 if(wsdlNmspc == null){
								 omNamespace = OMAbstractFactory.getOMFactory().createOMNamespace(wsdlNMSpcURI, "bwwsdl");
							 }else{
								 omNamespace= OMAbstractFactory.getOMFactory().createOMNamespace(wsdlNmspc.getNamespaceURI(), wsdlNmspc.getPrefix());
							 }
							 SOAPHeaderBlock header = fac.createSOAPHeaderBlock(headerToAdd.getLocalName(), omNamespace);
							 String typePrefix="";
							 Iterator itr2 = headerToAdd.getNamespacesInScope();
							 while (itr2.hasNext()) {
								 OMNamespace omNs = (OMNamespace) itr2.next();
								 if(!omNs.getNamespaceURI().equals("http://www.tibco.com/namespaces/tnt/binding/soap/serviceresponse") && !omNs.getNamespaceURI().equals("http://www.tibco.com/namespaces/tnt/binding/soap/referencerequest"))  
								 {
									 header.declareNamespace(omNs);
									 // typePrefix becomes the prefix of any copied declaration
									 // whose URI equals the part type's namespace. When several
									 // prefixes share that URI, the last one iterated wins.
									 if(omNs.getNamespaceURI().equals(typeName.getNamespaceURI()))
										 typePrefix = omNs.getPrefix();
								 }
							 }

							 // xsi is declared only when the header block does not already have it
							 // in scope, so the type attribute below uses the existing prefix if
							 // one is present.
							 OMNamespace xmlSchemaInsNS = fac.createOMNamespace(XML_SCHEMA_INS_NS,"xsi");
							 OMNamespace xsiNmspc = header.findNamespace(XML_SCHEMA_INS_NS, "");

							 OMNamespace xmlSchemaNS = fac.createOMNamespace(XML_SCHEMA_NS,"xs");
							 if(xsiNmspc == null){
								 xsiNmspc = header.declareNamespace(xmlSchemaInsNS);
							 }

							 // A built-in schema type with no prefix in scope gets an xs
							 // declaration. For example, part type xs:string yields
							 // xsi:type="xs:string". A type from another namespace that is not in
							 // scope gets no xsi:type at all.
							 if (typePrefix.equals("") && typeName.getNamespaceURI().equals(XML_SCHEMA_NS)) {
								 header.declareNamespace(xmlSchemaNS);
								 typePrefix = xmlSchemaNS.getPrefix(); 
							 }
							 if(xsiNmspc!=null && !typePrefix.equals("")){
								 String attributeValue = new StringBuilder().append(typePrefix).append(":").append(typeName.getLocalPart()).toString(); 
								 header.addAttribute("type", attributeValue, xsiNmspc);
							 }
							 Iterator itr1 = headerToAdd.getNamespacesInScope();
							 String value = headerToAdd.getText();
							 if (value!=null && value!= "") 
								 header.setText(value);
							 Iterator itr = headerToAdd.getChildElements();
							 while (itr.hasNext()) {
								 OMElement child = (OMElement) itr.next();
								 header.addChild(child.cloneOMElement());
							 }
							 // Header blocks are appended in configuration order, and within each
							 // configured header in the document order of the mapped children.
							 soapHeader.addChild(header);
						 }
					 }
				 }
			 }
		 }
	 
	}
	
}
