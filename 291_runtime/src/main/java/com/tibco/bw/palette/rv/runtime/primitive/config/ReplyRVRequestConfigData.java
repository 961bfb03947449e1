package com.tibco.bw.palette.rv.runtime.primitive.config;

/**
 * Mutable settings holder with no validation. Fields stay null or false until their setters are
 * called, and setters accept null.
 */
public class ReplyRVRequestConfigData {
    private String replySubject;
    private String replyFor;
    private boolean xmlCompliantFieldNames;

    /**
     * @return the replySubject
     */
    public String getReplySubject() {
        return replySubject;
    }

    /**
     * @param replySubject the replySubject to set
     */
    public void setReplySubject(String replySubject) {
        this.replySubject = replySubject;
    }

    /**
     * @return the replyFor
     */
    public String getReplyFor() {
        return replyFor;
    }

    /**
     * @param replyFor the replyFor to set
     */
    public void setReplyFor(String replyFor) {
        this.replyFor = replyFor;
    }

    /**
     * @return the xmlCompliantFieldNames
     */
    public boolean isXmlCompliantFieldNames() {
        return xmlCompliantFieldNames;
    }

    /**
     * @param xmlCompliantFieldNames the xmlCompliantFieldNames to set
     */
    public void setXmlCompliantFieldNames(boolean xmlCompliantFieldNames) {
        this.xmlCompliantFieldNames = xmlCompliantFieldNames;
    }

}
