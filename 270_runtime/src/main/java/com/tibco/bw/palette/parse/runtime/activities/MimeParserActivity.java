/*
 * Reads base64 text from the binaryInput child of the activity input, decodes it and has
 * MimeParserHelper parse the bytes into a SOAP message string. The result is returned as a
 * SoapOutput element in the activity's output namespace. With strict parsing on, the helper's
 * error strings are also listed under StrictValidationErrors. Any exception thrown inside the try
 * block is tagged on the span and rethrown as a MimeParseException.
 */
package com.tibco.bw.palette.parse.runtime.activities;

import com.tibco.bw.palette.parse.model.parse.MimeParser;
import com.tibco.bw.palette.parse.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.parse.runtime.exceptions.MimeParseException;
import com.tibco.bw.palette.parse.runtime.util.MimeParserHelper;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.SyncActivity;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.neo.localized.LocalizedMessage;

import io.opentracing.Span;

import java.io.ByteArrayInputStream;
import java.util.List;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.bridgekit.xs.simple.Base64Codec;
import org.genxdm.io.FragmentBuilder;

/**
 * <code>MimeParserActivity</code> is an Runtime Operation Class for Parse
 * Plug-in related to runtime operations
 * 
 * 
 *
 * @param <N>
 */
public class MimeParserActivity<N> extends SyncActivity<N> {

	private static final String MEDIA_TYPE = "binaryInput";

	/**
	 * Supplies the input style, output style and strict flag, and is read at the start of every
	 * execute call.
	 */
	@Property
	public MimeParser mimeParserConfig;

	@Override
	public N execute(N activityInput, ProcessContext<N> processContext) throws ActivityFault {


		Span createChildSpan = processContext.getActivitySpan();
		String inputStyle =  mimeParserConfig.getInputStyle();
		String outputStyle =  mimeParserConfig.getOutputStyle();

		// The span may be absent, so every tag write checks for null.
		if(null != createChildSpan){
			createChildSpan.setTag("InputStyle", inputStyle);
			createChildSpan.setTag("OutputStyle", outputStyle);
		}
		Boolean strictParsing = mimeParserConfig.isGenerateStrictParsingErrors();
		String soapMessage = "";
		byte[] xopInputData = null;

		ProcessingContext<N> pcx = processContext.getXMLProcessingContext();
		Model<N> model = pcx.getModel();
		// Takes the first binaryInput child in no namespace; any later ones are ignored.
		N binaryNode = model.getFirstChildElementByName(activityInput, null, MEDIA_TYPE);
		Object value = null;
		if (binaryNode != null) {
			value = model.getStringValue(binaryNode);
		}

		xopInputData = Base64Codec.decodeBase64((String) value);

		try {
			// Returns no output, and raises no fault, when decoding yields null.
			if (xopInputData == null) {
				return null;
			} else {

				ByteArrayInputStream bis = new ByteArrayInputStream(xopInputData);

				// A new helper is made on each call, so getErrors below reads only this message's
				// errors.
				MimeParserHelper<N> mimeparser = new MimeParserHelper<N>(activityContext, strictParsing);
				soapMessage = mimeparser.parseStream(bis);

				FragmentBuilder<N> fragBuilder = pcx.newFragmentBuilder();
				fragBuilder.startDocument(null, null);
				// The root namespace is taken from the declared output type so the result matches
				// it.
				fragBuilder.startElement(activityContext.getActivityOutputType().getName().getNamespaceURI(),
						"SoapOutput", "");

				fragBuilder.startElement("", "soapMessage", "");
				// The match ignores case, so "Text" gives raw text; any other style, such as
				// "binary", gives the message base64-encoded.
				if (outputStyle.equalsIgnoreCase("text")) {

					fragBuilder.text(soapMessage);
				} else {
					String encodeBase64 = Base64Codec.encodeBase64(soapMessage);
					fragBuilder.text(encodeBase64);
				}

				fragBuilder.endElement();
				// The element is written even when there are no errors, which leaves it empty.
				if (strictParsing) {
					fragBuilder.startElement("", "StrictValidationErrors", "");

					List<String> errors = mimeparser.getErrors();
					if (mimeparser.getErrors() != null) {
						for (String error : errors) {
							fragBuilder.startElement("", "ErrorString", "");

							fragBuilder.text(error);
							fragBuilder.endElement();
						}
					}

					fragBuilder.endElement();
				}
				fragBuilder.endElement();
				fragBuilder.endDocument();

				// Returns the SoapOutput element itself rather than the document node that wraps
				// it.
				return pcx.getModel().getFirstChildElement(fragBuilder.getNode());
			}
		} catch (Exception e) {
			if (null != createChildSpan) {
				createChildSpan.setTag("ErrorMessage", e.getLocalizedMessage());
			}
			// The exception message becomes the single argument of UNEXPECTED_EXCEPTION, and the
			// original exception is kept as the cause.
			Object[] largs = new Object[] { e.getMessage() };
			LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.UNEXPECTED_EXCEPTION, largs);
			throw new MimeParseException(activityContext, locMsg, e);
		}

	}

	@Override
	public boolean isActivityInputValidationRequired() {
		return false;
	}

}
