/*
 * Reads the fields of an activity's input XML: each getter looks up one named child element of the
 * input node and returns its string value, or null when that child is absent. All lookups go
 * through getChildElementStringValue, which inspects only direct children and takes the first
 * match. Values come back as raw strings, so numeric fields such as Port, ProxyPort and Timeout
 * are left for the caller to parse; getBinaryData alone decodes its content, from Base64.
 * generateException builds and throws the palette's exception from a localized message.
 */
package com.tibco.bw.palette.sp.runtime.util;

import com.tibco.bw.palette.sp.runtime.primitive.SFTPException;
import com.tibco.neo.localized.BundleMessage;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.bridgekit.xs.simple.Base64Codec;

public class SFTPDataHelper {

    public static <N> String getRemoteDirName(N input, ProcessingContext<N> pcx) {
        return getChildElementStringValue("RemoteDirName", input, pcx);
    }

    public static <N> String getEncoding(N input, ProcessingContext<N> pcx) {
        return getChildElementStringValue("Encoding", input, pcx);
    }

    public static <N> String getNewDefaultDir(N input, ProcessingContext<N> pcx) {
        return getChildElementStringValue("NewDefaultDir", input, pcx);
    }

    public static <N> String getOldRemoteDir(N input, ProcessingContext<N> pcx) {
        return getChildElementStringValue("OldRemoteDirectory", input, pcx);
    }

    public static <N> String getRemoteDir(N input, ProcessingContext<N> pcx) {
        return getChildElementStringValue("RemoteDirectory", input, pcx);
    }

    public static <N> String getRemoteFileName(N input, ProcessingContext<N> pcx) {
        return getChildElementStringValue("RemoteFileName", input, pcx);
    }
    
    public static <N> String getOldRemoteFile(N input, ProcessingContext<N> pcx) {
        return getChildElementStringValue("OldRemoteFileName", input, pcx);
    }

    public static <N> String getNewRemoteDir(N input, ProcessingContext<N> pcx) {
        return getChildElementStringValue("NewRemoteDirectory", input, pcx);
    }

    public static <N> String getNewRemoteFile(N input, ProcessingContext<N> pcx) {
        return getChildElementStringValue("NewRemoteFileName", input, pcx);
    }

    public static <N> String getParentDir(N input, ProcessingContext<N> pcx) {
        return getChildElementStringValue("ParentRemoteDirectory", input, pcx);
    }

    public static <N> String getDirectory(N input, ProcessingContext<N> pcx) {
        return getChildElementStringValue("Directory", input, pcx);
    }
    

    public static <N> String getUserName(N input, ProcessingContext<N> pcx) {
        return getChildElementStringValue("UserName", input, pcx);
    }

    public static <N> String getPassword(N input, ProcessingContext<N> pcx) {
        return getChildElementStringValue("Password", input, pcx);
    }

    public static <N> String getPrivKey(N input, ProcessingContext<N> pcx) {
        return getChildElementStringValue("PrivKey", input, pcx);
    }

    public static <N> String getPrivKeyPass(N input, ProcessingContext<N> pcx) {
        return getChildElementStringValue("PrivKeyPass", input, pcx);
    }
    

    
    public static <N> String getHost(N input, ProcessingContext<N> pcx) {
        return getChildElementStringValue("Host", input, pcx);
    }

    /**
     * Returned as text, so a port of 22 arrives as the string 22 and the caller converts it.
     */
    public static <N> String getPort(N input, ProcessingContext<N> pcx) {
        return getChildElementStringValue("Port", input, pcx);
    }

    public static <N> String getProxyHost(N input, ProcessingContext<N> pcx) {
        return getChildElementStringValue("ProxyHost", input, pcx);
    }

    public static <N> String getProxyPort(N input, ProcessingContext<N> pcx) {
        return getChildElementStringValue("ProxyPort", input, pcx);
    }

    public static <N> String getProxyUserName(N input, ProcessingContext<N> pcx) {
        return getChildElementStringValue("ProxyUserName", input, pcx);
    }

    public static <N> String getProxyPassword(N input, ProcessingContext<N> pcx) {
        return getChildElementStringValue("ProxyPassword", input, pcx);
    }    
  
    
	/**
	 * Also text; parsing it and choosing its unit are left to the caller.
	 */
	public static <N>  String getTimeout(N input, ProcessingContext<N> pcx) {
		return getChildElementStringValue("Timeout", input, pcx);
    }
    
   public static <N> String getLocalFileName(N input, ProcessingContext<N> pcx) {
        return getChildElementStringValue("LocalFileName", input, pcx);
    }

   /**
    * Reads the Data child and decodes it from Base64 to raw bytes; getStringData reads the same
    * element as plain text.
    */
   public static <N> byte[] getBinaryData(N input, ProcessingContext<N> pcx) {
       String strConnection = getChildElementStringValue("Data", input, pcx);
       return Base64Codec.decodeBase64(strConnection); 
    }
   
   /**
    * Shares the Data element with getBinaryData; which getter applies depends on how the caller
    * expects the content.
    */
   public static <N>  String getStringData(N input, ProcessingContext<N> pcx) {
       return getChildElementStringValue("Data", input, pcx);
    }
   
    /**
     * Looks only at the first direct child element with the given local name; deeper descendants
     * and later duplicates are ignored. A missing element gives null while an empty one gives an
     * empty string, so callers can tell the two apart.
     */
    private static <N>  String getChildElementStringValue(String elementName, N input, 
            ProcessingContext<N> pcx) {
        Model<N> model = pcx.getModel();
        N node = model.getFirstChildElementByName(input, null, elementName);
        String value = null;
        if (node != null) {
            // The string value of an element is the concatenation of its descendant text, so any
            // nested markup is flattened into one string.
            value = model.getStringValue(node);
        }
        return value;
    }
    
    /**
     * Always throws and never returns normally; the return type lets callers write throw
     * generateException(...) so the compiler sees that path end. The exception gets the message
     * object's string form first and its text formatted with args second.
     */
    public static SFTPException generateException(BundleMessage bndlmsg, String args) throws SFTPException {
		throw new SFTPException(String.valueOf(bndlmsg), bndlmsg.format(args));
	}


}
