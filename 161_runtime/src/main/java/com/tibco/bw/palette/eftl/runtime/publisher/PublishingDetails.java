/*
 * Holds the progress of one publish run: callbacks count finished messages and record a failure,
 * while the worker thread polls the completion flag and error state.
 */
package com.tibco.bw.palette.eftl.runtime.publisher;

public class PublishingDetails {
    /**
     * Increased once per callback, success or error, and compared with the number of messages
     * sent.
     */
    private int sendCounter = 0;
    /**
     * Stays empty until an error callback sets it; each later error replaces the previous text.
     */
    private String errorReason = "";
    private boolean isPublishCompleted  = false;
    private boolean errorPublishing = false;
    
    public String getErrorReason() {
        return errorReason;
    }

    public void setErrorReason(String errorReason) {
        this.errorReason = errorReason;
    }

    public boolean isPublishCompleted() {
        return isPublishCompleted;
    }

    public void setPublishCompleted(boolean isPublishCompleted) {
        this.isPublishCompleted = isPublishCompleted;
    }

    public boolean isErrorPublishing() {
        return errorPublishing;
    }

    public void setErrorPublishing(boolean errorPublishing) {
        this.errorPublishing = errorPublishing;
    }

    public int getSendCounter() {
        return sendCounter;
    }

    public void updateSendCounter() {
        this.sendCounter++;
    }
}
