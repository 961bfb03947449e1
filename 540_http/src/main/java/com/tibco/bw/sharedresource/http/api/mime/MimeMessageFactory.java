package com.tibco.bw.sharedresource.http.api.mime;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import javax.servlet.http.HttpServletRequest;

/**
 * A Factory class capable of creating MIME message output parts.
 *
 */
public class MimeMessageFactory
{
    /**
     * Generates a Map of MIME headers from an HttpServletRequest
     * @param request the HttpServletRequest in which to read the MIME header from
     * @return a Map containing the HTTP headers.  The keys to the map will be the 
     * header names (in lowercase) and the entities will be either String (in the case of 
     * a single header) or String[] (in the case of multiple headers with the same name  
     */
    public static Map convertHeadersToMap(HttpServletRequest request)
    {
    	// Names are lowercased for MimeHelper lookups. Servlet header lookup ignores case, so
    	// getHeaders(key) still finds every value. A header with no values is omitted. One value
    	// is stored as a String, several as a String[].
    	Map headers = new HashMap();
    	for (Enumeration en = request.getHeaderNames(); en.hasMoreElements(); ) {
    		String key = ((String)en.nextElement()).toLowerCase();
    		List list = new ArrayList();
    		for (Enumeration values = request.getHeaders(key); values.hasMoreElements(); )
    		{
    			String value = (String)values.nextElement();
    			list.add(value);
    		}
    		if (list.size() > 0) 
    		{
    			if (list.size() == 1)
    				headers.put(key, list.get(0));
    			else
    			{
    				String valarr[] = new String[list.size()];
    				valarr = (String[])list.toArray(valarr);
    				headers.put(key, valarr);
    			}
    		}
    	}
    	
    	return headers;
    }

	/**
     * Parses the raw input stream and create a MimePart from the stream.
     * @param httpRequest
     *          the HTTPServletRequest that contains the MIME message data
     * @param stream
     *          the raw input stream that contains the MIME Message
     * @return
     *          the MimeInputPart that represents this message.
     * @throws IOException
     *          if an IOException occurs during the parsing.
     */
    public static MimeInputPart parseMimeMessage(HttpServletRequest httpRequest, InputStream stream)
        throws IOException
    {
    	Map headers = convertHeadersToMap(httpRequest);
    	// -1 leaves the line separator style to be detected from the stream.
    	return parseMimeMessage(headers, stream, -1);
    }

	/**
     * Parses the raw input stream and create a MimePart from the stream.
     * @param headers
     *          a Map with all the header information
     * @param stream
     *          the raw input stream that contains the MIME Message
     * @return
     *          the MimePart that represents this message.
     * @throws IOException
     *          if an IOException occurs during the parsing.
     */
    public static MimeInputPart parseMimeMessage(Map headers, InputStream stream, int lineSep)
        throws IOException
    {
        // Transfer codings are removed before the part type is decided. A body type yields a data
        // part, anything else a container.
        InputStream decodedStream = getDecodedInputStream(headers, stream);
        if (MimePart.typeIsBody(headers))
            return new MimeDataInputPartImpl(headers, decodedStream);
        else
            return new MimeContainerInputPartImpl(headers, decodedStream, lineSep);
    }

    /**
     * Parses the raw input stream and create a MimePart from the stream.
     * @param headers
     *          a Map with all the header information
     * @param stream
     *          the raw input stream that contains the MIME Message
     * @return
     *          the MimePart that represents this message.
     * @throws IOException
     *          if an IOException occurs during the parsing.
     */
    public static MimePart createMimeMessage(Map headers, InputStream stream)
        throws IOException
    {
        InputStream decodedStream = getDecodedInputStream(headers, stream);
        if (MimePart.typeIsBody(headers))
        {
            PartInputStream input = null;
            // An existing PartInputStream is reused rather than wrapped again.
            if (decodedStream instanceof PartInputStream)
                input = (PartInputStream)decodedStream;
            else
                input = new PartInputStream(decodedStream);
            return new MimePart(null, headers, input, -1);
        } else
        {
            return new ContainerMimePart(headers, decodedStream);
        }
    }


    /**
     * Wraps the stream in decoders for the transfer codings named in the
     * headers, the last listed coding being decoded first.
     */
    private static InputStream getDecodedInputStream(Map headers, InputStream stream)
        throws IOException
    {
        InputStream decodedStream = stream;
        // Only the lowercase key and the "Transfer-Encoding" spelling are looked up.
        Object transferCoding = headers.get("transfer-encoding");
        if (transferCoding == null)
            transferCoding = headers.get("Transfer-Encoding");
        if (transferCoding instanceof String)
        	decodedStream = createDecodingStream(stream, (String)transferCoding);
        else if (transferCoding instanceof String[]) {
        	String[] codingArray = (String[])transferCoding;
        	// Codings are listed in the order applied, so the last one is unwrapped first. For
        	// {"gzip","chunked"} the result is GZIPInputStream(ChunkedInputStream(stream)).
        	for (int i = codingArray.length - 1; i >= 0; i--)
        	{
        		String coding = codingArray[i];
        		decodedStream = createDecodingStream(decodedStream, coding);
        	}
        }
        return decodedStream;
    }
    
    private static InputStream createDecodingStream(InputStream stream, String transferCoding) throws IOException
    {
    	// Names match case-insensitively, and an unknown coding throws. GZIPInputStream reads the
    	// gzip header at construction, so this call can already fail with an IOException.
    	if (transferCoding.equalsIgnoreCase("chunked"))
        	return new ChunkedInputStream(stream);
        else if (transferCoding.equalsIgnoreCase("identity"))
        	return stream;
        else if (transferCoding.equalsIgnoreCase("gzip"))
        	return new GZIPInputStream(stream);
        else
        	throw new IOException("unsupported transfer coding: " + transferCoding);
    }


    /**
     * Creates a mime output part
     * @param parent
     *          the parent of this part. May be null.
     * @param contentType
     *          The content type of the output part.
     * @return
     *          the newly created MimePart
     */
    public static MimePart createOutputMimePart(OutputContainerMimePart parent, String contentType)
    {
        return createOutputMimePart(parent, contentType, true);
    }
    /**
     * Creates a mime output part
     * @param parent
     * 			the parent of this part. May be null.
     * @param contentType
     * 			the content type of the output part.
     * @param restrictHeadersToMime
     * 			<b>true</b> means that the headers are RFC compliant
     * @return
     * 			the newly created MimePart
     */
    public static MimePart createOutputMimePart(OutputContainerMimePart parent, String contentType, boolean restrictHeadersToMime)
    {
        // Types starting with "multipart" or "message" (case-sensitive) become containers. null or
        // any other type becomes a body part.
        if (contentType != null && (contentType.startsWith("multipart") || contentType.startsWith("message")))
            return new OutputContainerMimePart(parent, contentType, restrictHeadersToMime);
        else
            return new OutputBodyMimePart(parent, contentType,restrictHeadersToMime);
    }

}
