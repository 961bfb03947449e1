/*
 * Reads the body of a transport message as bytes or as text. The text charset comes from the
 * body's Content-Type, and HTTP charset names are mapped to Java names through encodingMap.
 * getStringContent takes the bytes separately, so a caller can first inflate gzip data with
 * decompressGzipData and then decode the result. encodingMap is not declared in this class and
 * comes from the implemented constants interface.
 */
package com.tibco.bw.palette.http.runtime.util;

import com.tibco.bw.palette.http.runtime.HTTPPaletteRuntimeConstants;
import com.tibco.bw.sharedresource.http.api.TransportEntity;
import com.tibco.bw.sharedresource.http.api.TransportMessage;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.StringTokenizer;
import java.util.zip.GZIPInputStream;

public class TransportMessageUtilities implements HTTPPaletteRuntimeConstants{
       
      	public static byte[] getBinaryContent(TransportMessage message){
    		return message.getBody().getContent();
    	 }
    	
    	/**
    	 * Falls back to the platform default charset when Content-Type has no charset; an
    	 * unsupported charset name raises UnsupportedEncodingException.
    	 */
    	public static String getStringContent(TransportMessage message, byte[] content) throws UnsupportedEncodingException{
    		TransportEntity entity = message.getBody();
    		String encoding = getBodyEncoding(entity);
			String result= null;
    		if (encoding != null) {
    			result= new String(content,encoding);
    			
    		} else {
    			result=new String(content);
    		}
            
			return result;
    	}
	// charset=utf-8 or
	// charset="utf-8"
	private static String getBodyEncoding(TransportEntity entity) {
		String contentType = entity.getContentType();
		if (contentType == null) {
			return null;
		}

		// Only the first token that starts with charset after trimming is used, and the match is
		// case-sensitive. Example: text/xml; charset="UTF-8" splits into text/xml and
		// charset="UTF-8". The value becomes UTF-8 once the outer quotes are cut, and it is then
		// mapped to its Java name.
		StringTokenizer st = new StringTokenizer(contentType, ";"); //$NON-NLS-1$
		while (st.hasMoreTokens()) {
			String token = st.nextToken();
			token = token.trim();
			if (token.startsWith("charset")) {
				int equal = token.indexOf('=');

				String value = token.substring(equal + 1).trim();
				if (value.startsWith("\"")) { //$NON-NLS-1$
					value = value.substring(1, value.length() - 1);
				}
				String encoding = getJavaEncodingName(value);

				return encoding;
			}
		}

		return null;
	}
	/*
	 * Maps a http charset name from the Content-Type header to a Java charset
	 * name to be used by String.getBytes or Charset.forName
	 */
	public static String getJavaEncodingName(String encoding) {
		if (encoding == null) {
			return null;
		}
		// try a short search case for common encoding
		for (int i = 0; i < encodingMap.length; i++) {
			if (encoding.equalsIgnoreCase(encodingMap[i][0])
					|| encoding.equalsIgnoreCase(encodingMap[i][1])) {
				return encodingMap[i][1];
			}
		}

		return encoding;
	}
	/**
	 * Method to decompress gzip data
	 * @param compressedData gzip compressed bytes
	 * @return Decompressed bytes
	 * @throws IOException 
	 */
    public static byte[] decompressGzipData(byte [] compressedData) throws IOException {

        byte [] decompressedData = null;

            		ByteArrayInputStream bais = new ByteArrayInputStream(compressedData);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    
                    GZIPInputStream gzip;
                    
                    
                    // The constructor reads the gzip header, so input that is not gzip fails with
                    // an IOException here, before any data is copied.
                    gzip = new GZIPInputStream(bais);
                    try {
                    
                    int iLength;
                    
                    byte [] tByte = new byte[1024];
                    
                    
                    // Copies the data in 1024-byte chunks until read returns -1 at the end of the
                    // stream.
                    while((iLength = gzip.read(tByte)) >= 0) {
                    	baos.write(tByte, 0,iLength);
                    }
                    
                    baos.flush();
                    } finally {
    				gzip.close();
                    }
    				// Closing a ByteArrayOutputStream has no effect, so the array taken just
    				// before it stays valid.
    				decompressedData = baos.toByteArray();
                    baos.close();
                    
        return decompressedData;
    }
    
}
