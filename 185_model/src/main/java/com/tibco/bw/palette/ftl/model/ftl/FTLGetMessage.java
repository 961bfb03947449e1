/*
 * Holds the settings of a get-message activity as an EMF model object, exposed as a getter and
 * setter per property. FTLGetMessageValidator reads the endpoint, durable name, format and format
 * name from it. When format equals "predefined", a format name is required. Timeout and retry
 * duration are kept as strings and are not parsed by that validator.
 */
package com.tibco.bw.palette.ftl.model.ftl;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;

public interface FTLGetMessage extends EObject {

	String copyright = "Copyright\u00c2\u00a9 2011 - 2014 Acme Corp.\nAll rights reserved.\n \nThis software is confidential and proprietary information of Acme Corp.";

    public String getFtlRealmServerConnection();

    public void setFtlRealmServerConnection(String ftlRealmServerConnection);

    public String getEndpoint();

    public void setEndpoint(String endpoint);

    public String getFormat();

    public void setFormat(String format);

    public String getContentMatcher();

    public void setContentMatcher(String contentMatcher);

    /**
     * Output element QName, the only property here that is not a plain string.
     */
    public QName getOutputElementQName();

    public void setOutputElementQName(QName outputElementQName);

    public String getFormatName();

    public void setFormatName(String formatName);

    public String getSubscriberName();

    public void setSubscriberName(String subscriberName);

    public String getDurableName();

    public void setDurableName(String durableName);
    
    public String getFormatHashValue();

    public void setFormatHashValue(String formatHashValue);
    
    public String getActivityTimeout();

    public void setActivityTimeout(String activityTimeout);
    
    public String getRetryDuration();

    public void setRetryDuration(String retryDuration);
    
}
