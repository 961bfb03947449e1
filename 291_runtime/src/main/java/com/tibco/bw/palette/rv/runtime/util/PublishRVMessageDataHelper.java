/*
 * Reads fields of RV publish input from a generic XML node through its genXDM model. Each accessor
 * looks for the first child element with a given name and returns that element's string value, or
 * null when there is no such child.
 */
package com.tibco.bw.palette.rv.runtime.util;

import org.genxdm.Model;

public class PublishRVMessageDataHelper {
	
	public static <N> String getRVPublishInputFromSubject(N input, org.genxdm.ProcessingContext<N> pcx) {
		return getChildElementStringValue(RVConstants.PARAM_SUBJECT,input,pcx);
	}
	
	public static <N> String getRVPublishInputFromReplySubject(N input ,org.genxdm.ProcessingContext<N> pcx){
		return getChildElementStringValue(RVConstants.PARAM_REPLYSUBJECT,input,pcx);
	}
	
	public static <N> String getRVPublishInputFromPreRegisterListener(N input ,org.genxdm.ProcessingContext<N> pcx){
		return getChildElementStringValue(RVConstants.PARAM_PREREGISTERLISTENER,input,pcx);
	}
	
	public static <N> String getRVPublishInputFromBody(N input ,org.genxdm.ProcessingContext<N> pcx){
		// Unlike the other accessors, this element name is written inline and not taken from
		// RVConstants.
		return getChildElementStringValue("body",input,pcx);
	}
	
	private static <N>  String  getChildElementStringValue(String elementName ,N input , org.genxdm.ProcessingContext<N> pcx){
		Model<N> model = pcx.getModel();
		N node = model.getFirstChildElementByName(input, null, elementName);
		String value = null;
		if(node != null) value = model.getStringValue(node);
		return value;
	}	
}
