/*
 * Holds the settings of a request-reply activity as an EMF model object. The request and reply
 * sides each carry their own format, format name and format hash value. They also carry their own
 * element QName: input for the request, output for the reply. Thread pool sizes and activity
 * timeout are strings, while the idle timeout is an int. FTLRequestReplyValidator checks the
 * endpoint, both format names when their format is "predefined", and that the activity timeout
 * parses as a non-negative long.
 */
package com.tibco.bw.palette.ftl.model.ftl;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;

public interface FTLRequestReply extends EObject {

	String copyright = "Copyright\u00c2\u00a9 2011 - 2014 Acme Corp.\nAll rights reserved.\n \nThis software is confidential and proprietary information of Acme Corp.";

    public String getFtlRealmServerConnection();

    public void setFtlRealmServerConnection(String ftlRealmServerConnection);

    public String getEndpoint();

    public void setEndpoint(String endpoint);

    public String getRequestFormat();

    public void setRequestFormat(String requestFormat);

    public String getRequestFormatName();

    public void setRequestFormatName(String requestFormatName);

    public QName getInputElementQName();

    public void setInputElementQName(QName inputElementQName);

    public String getReplyFormat();

    public void setReplyFormat(String replyFormat);

    public String getReplyFormatName();

    public void setReplyFormatName(String replyFormatName);

    public QName getOutputElementQName();

    public void setOutputElementQName(QName outputElementQName);

    /**
     * Min and max pool sizes are strings, so they can hold text that is not a number;
     * FTLRequestReplyValidator does not parse them.
     */
    public String getThreadPoolMinSize();

    public void setThreadPoolMinSize(String threadPoolMinSize);

    public String getThreadPoolMaxSize();

    public void setThreadPoolMaxSize(String threadPoolMaxSize);

    /**
     * An int, unlike the string-typed pool sizes above.
     */
    public int getThreadPoolIdleTimeout();

    public void setThreadPoolIdleTimeout(int threadPoolIdleTimeout);
    
    /**
     * Parsed by FTLRequestReplyValidator with Long.parseLong; must be zero or greater.
     */
    public String getActivityTimeout();

    public void setActivityTimeout(String activityTimeout);

    public String getReplyFormatHashValue();
    
    public void setReplyFormatHashValue(String replyFormatHashValue);

    public String getRequestFormatHashValue();
    
    public void setRequestFormatHashValue(String requestFormatHashValue);

    public String getReplyEndpoint();

    public void setReplyEndpoint(String replyEndpoint);

    public String getRetryDuration();

    public void setRetryDuration(String retryDuration);
	
} // FTLRequestReply
