/*
 * Holds the settings of a subscriber event source as an EMF model object. It covers connection,
 * endpoint, format and content matcher, along with durable and subscriber names and
 * acknowledgement mode. It also holds queue settings (dispatcher threads, size, overflow discard
 * policy) and thread pool settings. FTLSubscriberValidator checks the endpoint, the format name
 * for a "predefined" format, and the thread pool minimum size. The minimum size may end in "%" and
 * must otherwise parse as an integer of at least 1.
 */
package com.tibco.bw.palette.ftl.model.ftl;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;

public interface FTLSubscriber extends EObject {

	String copyright = "Copyright\u00c2\u00a9 2011 - 2014 Acme Corp.\nAll rights reserved.\n \nThis software is confidential and proprietary information of Acme Corp.";

    public String getFtlRealmServerConnection();

    public void setFtlRealmServerConnection(String ftlRealmServerConnection);

    public String getEndpoint();

    public void setEndpoint(String endpoint);

    public String getFormat();

    public void setFormat(String format);

    public String getContentMatcher();

    public void setContentMatcher(String contentMatcher);

    public QName getOutputElementQName();

    public void setOutputElementQName(
            QName outputElementQName);

    public String getFormatName();

    public void setFormatName(String formatName);

    public String getSubscriberName();

    public void setSubscriberName(String subscriberName);

    public String getAcknowledgementMode();

    public void setAcknowledgementMode(String acknowledgementMode);

    /**
     * Queue dispatcher thread count and queue size are ints, while the pool sizes below are
     * strings.
     */
    public int getQueueDispatcherThreads();

    public void setQueueDispatcherThreads(int queueDispatcherThreads);

    public String getQueueOverflowDiscardPolicy();

    public void setQueueOverflowDiscardPolicy(String queueOverflowDiscardPolicy);

    public int getQueueSize();

    public void setQueueSize(int queueSize);

    /**
     * A string so it can hold a value such as "50%"; FTLSubscriberValidator strips one trailing
     * "%" before parsing.
     */
    public String getThreadPoolMinSize();

    public void setThreadPoolMinSize(String threadPoolMinSize);

    public String getThreadPoolMaxSize();

    public void setThreadPoolMaxSize(String threadPoolMaxSize);

    public int getThreadPoolIdleTimeout();

    public void setThreadPoolIdleTimeout(int threadPoolIdleTimeout);
    
    public String getFormatHashValue();
    
    public void setFormatHashValue(String formatHashValue);
    
    public String getDurableName();

    public void setDurableName(String durableName);

    public String getRetryDuration();

    public void setRetryDuration(String retryDuration);
} // FTLSubscriber
