package com.tibco.bw.sharedresource.http.api.mime;

import com.tibco.bw.sharedresource.http.api.TransportEntity;
import com.tibco.bw.sharedresource.http.api.TransportMessage;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MimeHelper implements MimeConstants
{
    /**
     * Returns null when there is no boundary parameter. Parameter names are lowercased, so
     * "Boundary=" is found too.
     */
    public static String extractBoundary(String contentType)
    {
        Map params = new HashMap();
        parseStructuredHeader(contentType, params);
        return (String)params.get("boundary");
    }

    /**
     * Looks the key up exactly as given, without lowercasing. Absent gives null; a String[]
     * (repeated header) throws instead of picking one.
     */
    public static String extractString(Map headers, String header)
    {
        Object entry = headers.get(header);
        String result = null;
        if (entry != null)
        {
            if (entry instanceof String)
            {
                result = (String)entry;
            } else
            {
                throw new IllegalArgumentException((new StringBuilder()).append("Got multiple copies of header ").append(header).toString());
            }
        }
        return result;
    }

    /**
     * Reads one line into result, without its terminator. lineSeparator is -1 for unknown, 0 for
     * CRLF, 1 for LF and 2 for CR. The returned code is the one given, or the one detected on this
     * line. At end of stream the partial line is kept and the code comes back unchanged.
     */
    public static int readLineFromStream(InputStream stream, int lineSeparator, StringBuffer result)
        throws IOException
    {
        result.delete(0, result.length());
        int separator = lineSeparator;
        for (boolean end = false; !end;)
        {
            int c = stream.read();
            if (c == -1)
                break;
            if (c == 13)
            {
                end = true;
                // With a known style, CRLF demands an LF right after the CR. In LF or CR mode a CR
                // simply ends the line.
                if (separator != -1)
                {
                    if (separator == 0)
                    {
                        c = stream.read();
                        if (c != 10)
                            throw new IllegalStateException("Expecting a CRLF, but got just a CR.");
                    }
                } else
                {
                    // The style is unknown, so one byte is peeked. mark lets a non-LF byte be
                    // pushed back, which makes this a CR-only line.
                    if (stream.markSupported())
                        stream.mark(10);
                    int nextChar = stream.read();
                    if (nextChar == 10)
                        separator = 0;
                    else
                    if (stream.markSupported())
                    {
                        stream.reset();
                        separator = 2;
                    } else
                    {
                        throw new IllegalStateException("Just consumed a character we shouldn't have, and we cannot give it back.");
                    }
                }
            } else
            if (c == 10)
            {
                // An LF is accepted only in LF mode, or to set LF mode when the style is still
                // unknown.
                if (separator == -1)
                    separator = 1;
                else
                if (separator != 1)
                    throw new IllegalStateException("Expecting a CRLF, found only LF");
                end = true;
            } else
            {
                // Each byte becomes one char, with no charset decoding.
                result.append((char)c);
            }
        }

        return separator;
    }

    /**
     * Long.parseLong(null) throws NumberFormatException, so a missing header also yields -1.
     */
    public static long extractContentLength(Map headers)
    {
        long result = -1L;
        String strLength = extractString(headers, "content-length");
        try
        {
            result = Long.parseLong(strLength);
        }
        catch (NumberFormatException e) { }
        return result;
    }

    /**
     * Returns the leading media type. Each further parameter is split at its first '=', the name
     * lowercased and quoted strings in the value decoded. Later duplicates overwrite earlier ones
     * in parameters.
     */
    public static String parseStructuredHeader(String contentTypeHeader, Map parameters)
    {
        String params[] = MimeCodec.parseHeaderParameters(contentTypeHeader);
        String mimeType = params[0];
        for (int idx = 1; idx < params.length;)
        {
            String unsplitParam = params[idx++];
            int equalsIdx = unsplitParam.indexOf('=');
            if (equalsIdx < 0)
                continue;
            String name = unsplitParam.substring(0, equalsIdx);
            String value = MimeCodec.decodeQuotedStrings(unsplitParam.substring(equalsIdx + 1));
            parameters.put(name.toLowerCase(), value);
        }

        return mimeType;
    }

    public static String getStructuredHeader(Map headers, String headerName, Map parameters)
    {
        String headerValue = getHeaderString(headers, headerName);
        if (headerValue != null)
            return parseStructuredHeader(headerValue, parameters);
        else
            return null;
    }

    /**
     * The name is lowercased, so map keys must be lowercase, as convertHeadersToMap builds them.
     * For a repeated header the first value is returned.
     */
    public static String getHeaderString(Map headers, String headerName)
    {
        headerName = headerName.toLowerCase();
        Object values = headers.get(headerName);
        String result = null;
        if (values != null)
            if (values instanceof String)
                result = (String)values;
            else
                result = ((String[])values)[0];
        return result;
    }

    /**
     * A single value comes back as a one-element array; an absent header gives null.
     */
    public static String[] getHeaderValues(Map headers, String headerName)
    {
        headerName = headerName.toLowerCase();
        Object values = headers.get(headerName);
        String result[] = null;
        if (values != null)
            if (values instanceof String)
                result = (new String[] {
                    (String)values
                });
            else
                result = (String[])values;
        return result;
    }

    /**
     * Creates a MIME output part that represents the MimePart portion of the
     * passed in TransportMessage, restricting the headers to MIME.
     *
     * @param message
     *            the TransportMessage to wrap as a output MIME message.
     * @return a MutableBodyMimePart or MutableContainerMimePart containing the
     *         content of the TransportMessage and its attachments.
     */

    public static MutableBodyMimePart createMimePart(TransportMessage message)
    {
        return createMimePart(message, true);
    }
    /**
     * Creates a MIME output part that represents the MimePart portion of the
     * passed in TransportMessage.  A multipart container is created when the
     * message has attachments, otherwise a single body part.
     *
     * @param message
     *            the TransportMessage to wrap as a output MIME message.
     * @param restrictHeadersToMime
     *            passed on to the created output parts.
     * @return a MutableBodyMimePart or MutableContainerMimePart containing the
     *         content of the TransportMessage and its attachments.
     */
    public static MutableBodyMimePart createMimePart(TransportMessage message, boolean restrictHeadersToMime)
    {
        // The choice depends only on whether any attachment exists.
        if (message.getAttachments().hasNext())
        {
            return createContainerMimePart(message, restrictHeadersToMime);
        } else
        {
            return createBodyMimePart(message, restrictHeadersToMime);
        }
    }

    /**
     * Builds a multipart/related container. The message's own boundary is reused when present,
     * otherwise a new one is generated.
     */
    protected static MutableBodyMimePart createContainerMimePart(TransportMessage message, boolean restrictHeadersToMime)
    {
        String contentType = "multipart/related";
        OutputContainerMimePart container = (OutputContainerMimePart)MimeMessageFactory.createOutputMimePart(null, contentType, restrictHeadersToMime);
        container.setExtraHeaders(makeSanitizedFieldMap(message.getTransportContext().getFieldMap()));
        // The chunked header is added only when attachments exist.
        if (message.getAttachments().hasNext())            
            container.getAllHeaders().put("Transfer-encoding", "chunked");
        String contentBoundary = message.getContentBoundary();
        if (contentBoundary == null)
            contentBoundary = MimeCodec.generateBoundary();
        container.setBoundary(contentBoundary);
        // an empty body is not added as a part
        if(message.getBody().getContent().length!=0){
            MutableBodyMimePart part = createInnerBodyMimePart(message.getBody(), restrictHeadersToMime);
            copyContentAttributes(part, message.getBody());
            container.addPart(part);
        }
        for (Iterator i = message.getAttachments(); i.hasNext();)
        {
            TransportEntity entity = (TransportEntity)i.next();
            MutableBodyMimePart part = createInnerBodyMimePart(entity, restrictHeadersToMime);
            container.addPart(part);
        }

        return container;
    }

    protected static MutableBodyMimePart createBodyMimePart(TransportMessage message, boolean restrictHeadersToMime)
    {
        OutputBodyMimePart mime = (OutputBodyMimePart)MimeMessageFactory.createOutputMimePart(null, message.getBody().getContentType(), restrictHeadersToMime);
        mime.setExtraHeaders(makeSanitizedFieldMap(message.getTransportContext().getFieldMap()));
        // Content is loaded before its byte length is taken for setLength.
        message.getBody().loadContent();
        mime.setLength(message.getBody().getContent().length);
        mime.setContent(message.getBody().getContentStream());
        mime.setType(message.getBody().getContentType());
        return mime;
    }
 
    /**
     * Given a field Map it will filter out any fields whose name contains
     * a colon (:); such fields are not copied to the new field map.
     * No other validation is performed.

     * @param fieldMap
     *          a Map containing header name->value pairs to apply to
     *          an OutgoingMessage.
     * @return an unmodifiable Map containing a copy of the header 
     *          name->value pairs from fieldMap whose names contain no colon.
     */
    
    public static Map makeSanitizedFieldMap(Map fieldMap)
	{
		Map sanitized = new HashMap();
		for (Iterator i = fieldMap.keySet().iterator(); i.hasNext();)
		{
			String s = (String)i.next();
			// Any name containing ':' is dropped; all other pairs are copied unchanged.
			if (s.indexOf(":") < 0)
		        sanitized.put(s, fieldMap.get(s));
		}

		return Collections.unmodifiableMap(sanitized);
	}

    /**
     * Only non-null attributes overwrite the part's values. The extra headers are always replaced.
     */
    protected static void copyContentAttributes(MutableBodyMimePart part, TransportEntity entity)
    {
        if (entity.getContentID() != null)
            part.setId(entity.getContentID());
        if (entity.getContentLocation() != null)
            part.setLocation(entity.getContentLocation());
        if (entity.getContentDescription() != null)
            part.setDescription(entity.getContentDescription());
        if (entity.getContentType() != null)
            part.setType(entity.getContentType());
        part.setExtraHeaders(entity.getAdditionalHeaders());
    }

    protected static MutableBodyMimePart createInnerBodyMimePart(TransportEntity entity, boolean restrictHeadersToMime)
    {
        OutputBodyMimePart mime = (OutputBodyMimePart)MimeMessageFactory.createOutputMimePart(null, entity.getContentType(), restrictHeadersToMime);
        mime.setContent(entity.getContentStream());
        mime.setType(entity.getContentType());
        mime.setId(entity.getContentID());
        mime.setExtraHeaders(entity.getAdditionalHeaders());
        return mime;
    }
    
	/**
	 * Changes the transport field map in place, and only when attachments exist. Keys used here
	 * are lowercase.
	 */
	public static void prepareTransportMessage(TransportMessage message)
	{
		if (message.getAttachments().hasNext())
		{
		    // drop the content-length of the original message
		    message.getTransportContext().getFieldMap().remove("content-length");

            // if there are any attachments, we need to reset the Content-Type field
            // to become multipart/related.
			message.getTransportContext().getFieldMap().put("content-type", "multipart/related");
		}
	}
	
	
	
}
