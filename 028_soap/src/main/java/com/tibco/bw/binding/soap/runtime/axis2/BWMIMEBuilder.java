/*
 * Parses a multipart/related message. It reads the attachments and then picks a builder for the
 * root part from the type parameter of the multipart content type. An MTOM root part goes to
 * BWMTOMBuilder together with all the attachments. Any other root part is parsed from the SOAP
 * part stream after its charset has been recorded on the message context.
 */
package com.tibco.bw.binding.soap.runtime.axis2;

import java.io.InputStream;
import java.util.Map;

import javax.mail.internet.ContentType;
import javax.mail.internet.ParseException;

import org.apache.axiom.attachments.Attachments;
import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMException;
import org.apache.axis2.AxisFault;
import org.apache.axis2.builder.Builder;
import org.apache.axis2.builder.BuilderUtil;
import org.apache.axis2.context.MessageContext;

public class BWMIMEBuilder implements Builder {
	public OMElement processDocument(InputStream inputStream, String contentType, MessageContext msgContext)
			throws AxisFault {
		// Stays 0 when the header map or the Content-Length entry is absent.
		int contentLengthFromHeader = 0;
		// get the transport headers
		Map headers = (Map) msgContext
				.getProperty(org.apache.axis2.context.MessageContext.TRANSPORT_HEADERS);
		if (headers != null) {
			String contentLength = (String) headers
					.get("Content-Length");
			if (contentLength != null) {
				try {
					contentLengthFromHeader = new Integer(contentLength);
				} catch (NumberFormatException e) {
					// ignored, the content length stays 0
				}
			}
		}

		// build the attachments now
		Attachments attachments = BuilderUtil.createAttachments(msgContext,
				inputStream,
				contentType, false, null, null, contentLengthFromHeader);

		msgContext.setAttachmentMap(attachments);

		msgContext.setDoingSwA(true);
		String type;
		try {
			// For example, multipart/related; type="application/xop+xml"; boundary=x gives the
			// type application/xop+xml. A malformed header becomes an unchecked OMException.
			ContentType ct = new ContentType(contentType);
			type = ct.getParameter("type");
		} catch (ParseException e) {
			throw new OMException("Invalid Content Type Field in the Mime Message", e);
		}
		Builder builder = BuilderUtil.getBuilderFromSelector(type, msgContext);

		
			if (builder instanceof BWMTOMBuilder) {
				BWMTOMBuilder builderTOM = (BWMTOMBuilder) builder;
				return builderTOM.processMIMEMessage(attachments, type, msgContext);
			} else {
				String charSetEncoding = BuilderUtil
						.getCharSetEncoding(attachments
								.getRootPartContentType());

				// set the char set ending in the message context
				if (charSetEncoding == null
						|| "null".equalsIgnoreCase(charSetEncoding)) {
					charSetEncoding = org.apache.axis2.context.MessageContext.DEFAULT_CHAR_SET_ENCODING;
				}

				msgContext.setProperty(
						org.apache.axis2.Constants.Configuration.CHARACTER_SET_ENCODING,
						charSetEncoding);

				// setting the attachment map
				msgContext.setAttachmentMap(attachments);

				return builder.processDocument(
						attachments.getSOAPPartInputStream(), type, msgContext);
			}
	}
}
