package com.tibco.bw.palette.rv.runtime.primitive.config;

/**
 * Mutable settings holder with no validation. Strings default to null and booleans to false until
 * set. RVSenderPrimitive.send reads only the subject, and setters accept any value, including
 * null.
 */
public class PublishRVMessageConfigData {
    private String subject;
    private String replySubject;
    private String preRegisterListener;
    private String body;
    private boolean xmlFormat;
    private boolean xmlCompliantFieldNames;

    /**
     * @return the XMLFormat
     */
    public boolean isXmlFormat() {
        return xmlFormat;
    }

    /**
     * @param xmlFormat the xmlFormat to set
     */
    public void setXmlFormat(boolean xmlFormat) {
        this.xmlFormat = xmlFormat;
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

    /**
     * @return the subject
     */
    public String getSubject() {
        return subject;
    }

    /**
     * @param subject the subject to set
     */
    public void setSubject(String subject) {
        this.subject = subject;
    }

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
     * @return the preRegisterListener
     */
    public String getPreRegisterListener() {
        return preRegisterListener;
    }

    /**
     * @param preRegisterListener the preRegisterListener to set
     */
    public void setPreRegisterListener(String preRegisterListener) {
        this.preRegisterListener = preRegisterListener;
    }

    /**
     * @return the body
     */
    public String getBody() {
        return body;
    }

    /**
     * @param body the body to set
     */
    public void setBody(String body) {
        this.body = body;
    }

}
