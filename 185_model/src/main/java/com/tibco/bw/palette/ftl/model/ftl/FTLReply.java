/*
 * Holds the settings of a reply activity as an EMF model object. replyFor is what
 * FTLReplyValidator always requires. It is paired with a format, format name, input element QName,
 * reply endpoint and retry duration. A "predefined" format also requires a format name.
 */
package com.tibco.bw.palette.ftl.model.ftl;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;

public interface FTLReply extends EObject {

	String copyright = "Copyright\u00c2\u00a9 2011 - 2014 Acme Corp.\nAll rights reserved.\n \nThis software is confidential and proprietary information of Acme Corp.";

    public String getFormat();

    public void setFormat(String format);

    public String getFormatName();

    public void setFormatName(String formatName);

    public QName getInputElementQName();

    public void setInputElementQName(QName inputElementQName);

    /**
     * Required: FTLReplyValidator reports an error when this is empty and not property-bound.
     */
    public String getReplyFor();

    public void setReplyFor(String replyFor);

    public String getFtlRealmServerConnection();

    public void setFtlRealmServerConnection(String ftlRealmServerConnection);
    
    public String getFormatHashValue();
    
    public void setFormatHashValue(String formatHashValue);

    public String getReplyEndpoint();

    public void setReplyEndpoint(String replyEndpoint);
    
    public String getRetryDuration();

    public void setRetryDuration(String retryDuration);
}
