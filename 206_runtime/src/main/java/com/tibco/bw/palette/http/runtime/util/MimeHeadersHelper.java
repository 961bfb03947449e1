/*
 * Builds a Content-Type header value for messages sent as MIME, as one string whose parameters are
 * joined by "; ". Multipart output starts with multipart/related and may add MTOM start-info,
 * boundary and start parameters, and every result ends with charset="utf-8".
 */
package com.tibco.bw.palette.http.runtime.util;

public class MimeHeadersHelper {

	private static final String MULTIPART_RELATED = "multipart/related";
	
	private static final String PARAMETER_LIST_SEPARATOR = "; ";
	
	private static final String PARAMETER_START = "start";
	
	private static final String PARAMETER_CHARSET = "charset";
	
	private static final String UTF_8 = "utf-8";
	
	/**
	 * bNeedsBoundary, bNeedsStartParameter and isMTOM take effect only when bIsMultipart is true.
	 * Example: (true, true, true, false) yields multipart/related; type="";
	 * boundary=BOUNDARY_CONSTANT; start="<TIBCO_START_PART>"; charset="utf-8". A call with
	 * bIsMultipart false yields only; charset="utf-8", including its leading separator.
	 */
	public static String getContentType(boolean bIsMultipart, boolean bNeedsBoundary, boolean bNeedsStartParameter, boolean isMTOM) {
		
		StringBuffer strResultStringBuffer = new StringBuffer();
		
		if (bIsMultipart) {
			// The buffer is still empty at this point, so strExistingString is empty and the type
			// parameter is written with an empty quoted value.
			String strExistingString = strResultStringBuffer.toString();
			strResultStringBuffer = new StringBuffer();
			strResultStringBuffer.append(MULTIPART_RELATED);
			strResultStringBuffer.append(getParameterListSeparator());
			strResultStringBuffer.append("type="); 
			strResultStringBuffer.append("\"");
			strResultStringBuffer.append(strExistingString);
			strResultStringBuffer.append("\"");
			if(isMTOM){
			strResultStringBuffer.append(getParameterListSeparator());
			strResultStringBuffer.append("startinfo="); 
			strResultStringBuffer.append("\"");
			strResultStringBuffer.append("application/soap+xml");
			strResultStringBuffer.append("\"");
			// the same value is also written under the start-info attribute name
			strResultStringBuffer.append(getParameterListSeparator());
			strResultStringBuffer.append("start-info="); 
			strResultStringBuffer.append("\"");
			strResultStringBuffer.append("application/soap+xml");
			strResultStringBuffer.append("\"");
			}

		}
		
		if (bIsMultipart && bNeedsBoundary) {
			strResultStringBuffer.append(getParameterListSeparator());
			strResultStringBuffer.append("boundary");
			strResultStringBuffer.append("=");
			strResultStringBuffer.append(IMimeSchemaReader.BOUNDARY_CONSTANT);
		}
		
		if (bIsMultipart && bNeedsStartParameter) {
			strResultStringBuffer.append(getParameterListSeparator());
			strResultStringBuffer.append(PARAMETER_START);
			strResultStringBuffer.append("=");
			strResultStringBuffer.append("\"");
			strResultStringBuffer.append("<TIBCO_START_PART>");
			strResultStringBuffer.append("\"");
		}
		
		strResultStringBuffer.append(getParameterListSeparator());
		strResultStringBuffer.append(PARAMETER_CHARSET);
		strResultStringBuffer.append("=");
		strResultStringBuffer.append("\"");
		strResultStringBuffer.append(UTF_8);
		strResultStringBuffer.append("\"");
			
		return strResultStringBuffer.toString();
	}
	
	private static String getParameterListSeparator() {
		return PARAMETER_LIST_SEPARATOR;
	}
	
}
