/*
 * Parses XML supplied to a process activity into a node tree, taking the markup as a text string,
 * as base64-encoded bytes, or as whichever of those two forms a dynamic input element carries.
 * execute rejects null input, picks a path from the configured input style, and then replaces the
 * parsed document node with its first element or text child. The binary path decodes the bytes,
 * takes the character encoding from a forceEncoding child or detects it from the bytes, and feeds
 * a reader to the same document handler the text path uses. Each failure tags the tracing span,
 * when one exists, with an error flag, type and message before raising an activity fault.
 */
package com.tibco.bw.palette.xml.runtime;

import com.tibco.bw.palette.xml.model.xmlPalette.ParseXml;
import com.tibco.bw.palette.xml.runtime.fault.XMLParseException;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.SyncActivity;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.genxdm.extras.io.xml.XmlStreamEncodingDetector;
import com.tibco.neo.localized.LocalizedMessage;

import io.opentracing.Span;
import io.opentracing.tag.Tags;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;

import org.genxdm.Model;
import org.genxdm.NodeKind;
import org.genxdm.ProcessingContext;
import org.genxdm.bridgekit.xs.simple.Base64Codec;
import org.genxdm.exceptions.GenXDMException;
import org.genxdm.io.DocumentHandler;
import org.xml.sax.InputSource;

/**
 * N is the model's node type, both the input handed to execute and the node it returns.
 */
public class XMLParseActivity<N, A> extends SyncActivity<N> {
	
	/**
	 * Activity configuration supplied through the Property annotation; it provides the input style
	 * and the output validation flag.
	 */
	@Property
	public ParseXml parseXmlActivityConfig;
	
	/**
	 * Per-thread handler slot read by getHandler, which falls back to a new handler from the
	 * process context whenever this thread's slot holds nothing.
	 */
	private ThreadLocal<DocumentHandler<N>> handler = new ThreadLocal<DocumentHandler<N>>();
		
	@Override	
	public N execute(N input, ProcessContext<N> context) throws ActivityFault {
		
		N result;
		// The span can be null, so every tag write in this class is guarded by a null check.
		Span activitySpan = context.getActivitySpan();
				
		if (this.getActivityLogger().isDebugEnabled()) {
			Object[] args = new Object[] {"start eval() of Xml Parse Activity"};
			this.getActivityLogger().debug(BWXMLPaletteMessageBundle.DEBUG_FORMAT1, args);
			args = new Object[] {new StringBuilder("Input received:").append(input).toString()};
			this.getActivityLogger().debug(BWXMLPaletteMessageBundle.DEBUG_FORMAT1, args);
		}
		
		result = null;
		
		// The model taken from the processing context is passed to every eval path and is used to
		// read child elements and string values.
		ProcessingContext<N> pcx = context.getXMLProcessingContext();
		Model<N> model = pcx.getModel();
		
						
		// check whether the input is null
		if(input==null) {
			LocalizedMessage locMsg = new LocalizedMessage(BWXMLPaletteMessageBundle.ACTIVITY_ILLEGAL_ARGUMENT_EXCEPTION_MSG);
			if (activitySpan != null) {
				activitySpan.setTag(Tags.ERROR.getKey(), true);
				activitySpan.setTag("ErrorType", BWXMLPaletteMessageBundle.ACTIVITY_ILLEGAL_ARGUMENT_EXCEPTION_MSG.getErrorCode());
				activitySpan.setTag("ErrorMessage", locMsg.getMessage());				
			}
			throw new ActivityFault(this.activityContext, locMsg);
		}
		
		// Any style other than text or binary, including a null style, goes to the dynamic path,
		// which looks inside the input for either form.
		if("text".equals(getInputStyle())) {
			result = this.evalText(model, input, context, activitySpan);
		} else if("binary".equals(getInputStyle())){
			result = this.evalBinary(model, input, context, activitySpan);
		} else {
			result = this.evalDynamic(model, input, context, activitySpan);
		}
		
		// The handler returns a document node. The first child that is an element or text node
		// becomes the output, so a leading declaration, processing instruction or comment is
		// passed over. If no such child exists, the document node itself is returned.
		if(result != null) {		
			for (N child : model.getChildAxis(result)) {
				
				// skip XML decl/PIs/comments ...
				NodeKind kind = model.getNodeKind(child);
				if (kind == NodeKind.ELEMENT || kind == NodeKind.TEXT) {
					result = child;
					break;
				}		
			}
		}
		if (this.getActivityLogger().isDebugEnabled()) {
			Object[] args = new Object[] {new StringBuilder("Parse Xml Output received:").append(result).toString()};
			this.getActivityLogger().debug(BWXMLPaletteMessageBundle.DEBUG_FORMAT1, args);			
		}
		// These tags are written only when execution succeeds, because every failure path throws
		// before reaching here.
		if (activitySpan != null) {
			activitySpan.setTag("IsOutputValidationEnabled", this.parseXmlActivityConfig.isValidateOutput());
			activitySpan.setTag("Input Style", getInputStyle());
		}
		return result;		
	}
	
	@Override
	public boolean isActivityInputValidationRequired() {	
		return false;
	}

	@Override
	public boolean isActivityOutputValidationRequired() {
		// Output validation follows the configuration flag, while input validation is always
		// switched off.
		return parseXmlActivityConfig.isValidateOutput();
	}
		
	/**
	 * Reads the whole string value of the given element as XML markup and parses it with the
	 * handler. A GenXDMException or IOException becomes an XMLParseException whose single message
	 * parameter is the text of the exception's cause.
	 */
	private N evalText(Model<N> model, N textInputElement, ProcessContext<N> context, Span activitySpan) throws ActivityFault {
				
		Reader reader = null;
		String xmlString = model.getStringValue(textInputElement);
		reader = new StringReader(xmlString);
				
		InputSource source;
		N returnValue = null;
		
		source = new InputSource(reader);
		
		try {
			returnValue = this.getHandler(context).parse(source, null);
		} catch (GenXDMException e) {
			Object[] params = new Object[1];
			params[0] = e.getCause().toString();
			LocalizedMessage locMsg = new LocalizedMessage(BWXMLPaletteMessageBundle.PARSE_ERROR, params); 
			XMLParseException parseException = new XMLParseException(this.activityContext, locMsg, e);
			if (activitySpan != null) {
				activitySpan.setTag(Tags.ERROR.getKey(), true);
				activitySpan.setTag("ErrorType", BWXMLPaletteMessageBundle.PARSE_ERROR.getErrorCode());
				activitySpan.setTag("ErrorMessage", e.getMessage());
			}
			throw parseException;
		} catch (IOException ioe) {
			Object[] params = new Object[1];
			params[0] = ioe.getCause().toString();
			LocalizedMessage locMsg = new LocalizedMessage(BWXMLPaletteMessageBundle.PARSE_ERROR, params);
			XMLParseException parseException = new XMLParseException(this.activityContext, locMsg, ioe);
			if (activitySpan != null) {
				activitySpan.setTag(Tags.ERROR.getKey(), true);
				activitySpan.setTag("ErrorType", BWXMLPaletteMessageBundle.PARSE_ERROR.getErrorCode());
				activitySpan.setTag("ErrorMessage", ioe.getMessage());
			}
			throw parseException;
		} finally {
			try {
				reader.close();
			} catch (IOException e) {
			}
		}
		return returnValue;
	}
	/**
	 * Expects the input element to hold a bytes child with base64 text and, optionally, a
	 * forceEncoding child naming the charset.
	 */
	private N evalBinary(Model<N> model, N binaryInputElement, ProcessContext<N> context, 
			Span activitySpan) throws ActivityFault {
		
		byte[] bytes = null;
		N returnValue = null;
		
		try {
			
			
			N binaryNode = model.getFirstChildElementByName(binaryInputElement, null, "bytes");
			String value = null;
			if (binaryNode != null) {
				value = model.getStringValue(binaryNode);
			}
			// xs:base64Binary
			// <bytes>dGVzdCBzdHJpbmc=</bytes>
			bytes = Base64Codec.decodeBase64(value);
		} catch (Exception e) {
			LocalizedMessage locMsg = new LocalizedMessage(BWXMLPaletteMessageBundle.ENCODING_ERROR);
			if (activitySpan != null) {
				activitySpan.setTag(Tags.ERROR.getKey(), true);
				activitySpan.setTag("ErrorType", BWXMLPaletteMessageBundle.PARSE_ERROR.getErrorCode());
				activitySpan.setTag("ErrorMessage", e.getMessage());
			}
			throw new ActivityFault(this.activityContext, locMsg, e);
		}
		// A null decode result is reported separately from a decoding exception, as empty encoded
		// content.
		if (bytes == null) { 
			LocalizedMessage locMsg = new LocalizedMessage(BWXMLPaletteMessageBundle.EMPTY_ENCODED_CONTENT_ERROR); 
			if (activitySpan != null) {
				activitySpan.setTag(Tags.ERROR.getKey(), true);
				activitySpan.setTag("ErrorType", BWXMLPaletteMessageBundle.EMPTY_ENCODED_CONTENT_ERROR.getErrorCode());
				activitySpan.setTag("ErrorMessage", locMsg.getMessage());
			}
			throw new ActivityFault(this.activityContext, locMsg);
		}
		
		ByteArrayInputStream byteStream = new ByteArrayInputStream(bytes);
	
		N node = model.getFirstChildElementByName(binaryInputElement, null, "forceEncoding");
		String overrideEncoding = null;
		String encoding = null;
	
		if (node != null) {
			overrideEncoding = model.getStringValue(node);
		}
		
		// When a forceEncoding child is present, its value is used exactly as given and detection
		// is skipped.
		if (overrideEncoding == null) {
		    // Try to deduce the encoding...
		    
			XmlStreamEncodingDetector encodingDetector = new XmlStreamEncodingDetector(bytes);
			
			try {
				encoding = encodingDetector.determineEncoding();
			} catch (IOException ioe) {
				Object[] params = new Object[1];
				// Unlike the parse handlers, this code falls back to the exception itself when the
				// exception has no cause.
				params[0] = (ioe.getCause() != null ? ioe.getCause() : ioe).toString();
				LocalizedMessage locMsg = new LocalizedMessage(BWXMLPaletteMessageBundle.ENCODING_DETECTION_ERROR, params);
				if (activitySpan != null) {
					activitySpan.setTag(Tags.ERROR.getKey(), true);
					activitySpan.setTag("ErrorType", BWXMLPaletteMessageBundle.PARSE_ERROR.getErrorCode());
					activitySpan.setTag("ErrorMessage", ioe.getMessage());
				}
				throw new ActivityFault(this.activityContext, locMsg, ioe);
			}
		} else {
			encoding = overrideEncoding;
		}
		
		Reader reader = null;
		try {
			// InputStreamReader throws UnsupportedEncodingException for a charset name the JVM
			// does not recognise. That exception is wrapped in the palette's own fault type, which
			// carries the encoding name, after the fault data has been built from the processing
			// context.
			reader = new InputStreamReader(byteStream, encoding);
		} catch (UnsupportedEncodingException e) {
			Object[] param = new Object[1] ;
			param[0] = encoding;
			LocalizedMessage locMsg = new LocalizedMessage(BWXMLPaletteMessageBundle.UNSUPPORTED_ENCODING_ERROR, param);
			com.tibco.bw.palette.xml.runtime.fault.UnsupportedEncodingException ex =  new com.tibco.bw.palette.xml.runtime.fault.UnsupportedEncodingException(this.activityContext, locMsg, e, encoding);
			ex.buildFault(context.getXMLProcessingContext());
			if (activitySpan != null) {
				activitySpan.setTag(Tags.ERROR.getKey(), true);
				activitySpan.setTag("ErrorType", BWXMLPaletteMessageBundle.UNSUPPORTED_ENCODING_ERROR.getErrorCode());
				activitySpan.setTag("ErrorMessage", e.getMessage());
			}
			throw ex;
		}
		InputSource inSource;
		
		try {
			inSource = new InputSource(reader);
			// Parsing uses the same handler lookup as the text path, so both paths return a
			// document node for execute to unwrap.
			returnValue = this.getHandler(context).parse(inSource, null);
		} catch (GenXDMException e) {
			Object[] params = new Object[1];
			params[0] = e.getCause().toString();
			LocalizedMessage locMsg = new LocalizedMessage(BWXMLPaletteMessageBundle.PARSE_ERROR, params);
			XMLParseException parseException =  new XMLParseException(this.activityContext, locMsg, e);
			if (activitySpan != null) {
				activitySpan.setTag(Tags.ERROR.getKey(), true);
				activitySpan.setTag("ErrorType", BWXMLPaletteMessageBundle.PARSE_ERROR.getErrorCode());
				activitySpan.setTag("ErrorMessage", e.getMessage());
			}
			throw parseException;
		} catch (IOException ioe) {
			Object[] params = new Object[1];
			params[0] = ioe.getCause().toString();
			LocalizedMessage locMsg = new LocalizedMessage(BWXMLPaletteMessageBundle.PARSE_ERROR, params);
			XMLParseException parseException =  new XMLParseException(this.activityContext, locMsg, ioe);
			if (activitySpan != null) {
				activitySpan.setTag(Tags.ERROR.getKey(), true);
				activitySpan.setTag("ErrorType", BWXMLPaletteMessageBundle.PARSE_ERROR.getErrorCode());
				activitySpan.setTag("ErrorMessage", ioe.getMessage());
			}
			throw parseException;
		} finally {
			try {
				reader.close();
			} catch (IOException e) {
			}
		}
		return returnValue;
	}
	
	/**
	 * Evaluate the activity for dynamic input style
	 */
	private N evalDynamic(Model<N> model, N dynamicInputElement, ProcessContext<N> context, 
			Span activitySpan) throws ActivityFault {
		
		// An xmlString child takes precedence, so when both children are present the xmlBinary
		// child is ignored.
		N actualInputElement = model.getFirstChildElementByName(dynamicInputElement, null, "xmlString");
		if (actualInputElement != null) {
			return evalText(model, actualInputElement, context, activitySpan);
		} 
		actualInputElement = model.getFirstChildElementByName(dynamicInputElement, null, "xmlBinary");
		// When neither child is present, the activity reports empty encoded content, the same
		// fault the binary path raises for a null decode result.
		if (actualInputElement == null) {
			LocalizedMessage locMsg = new LocalizedMessage(BWXMLPaletteMessageBundle.EMPTY_ENCODED_CONTENT_ERROR); 
			if (activitySpan != null) {
				activitySpan.setTag(Tags.ERROR.getKey(), true);
				activitySpan.setTag("ErrorType", BWXMLPaletteMessageBundle.EMPTY_ENCODED_CONTENT_ERROR.getErrorCode());
				activitySpan.setTag("ErrorMessage", locMsg.getMessage());
			}
			throw new ActivityFault(this.activityContext, locMsg);
		}
					
		return evalBinary(model, actualInputElement, context, activitySpan);
	}
		    
    
    /**
     * Returns the configured style string that execute compares against "text" and "binary".
     */
    protected String getInputStyle() {
		return parseXmlActivityConfig.getInputStyle();
	}
    
    private DocumentHandler<N> getHandler(ProcessContext<N> context) {		
		
		
		// Uses the handler stored for this thread when there is one, and otherwise asks the
		// current processing context for a new handler.
		DocumentHandler<N> result = handler.get();
		if (result == null) {			
			result = context.getXMLProcessingContext().newDocumentHandler();
		}
		return result;
	}
    
}
