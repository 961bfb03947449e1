package com.tibco.bw.palette.rv.runtime.primitive.config;

/**
 * Settings read by RVRequestorPrimitive. receive() may overwrite replySubject with a generated
 * inbox, so a reused instance carries that inbox into later send() and receive() calls.
 */
public class SendRVRequestConfigData {

    private String subject;
    /**
     * Null or whitespace-only means receive() creates an inbox and stores it here.
     */
    private String replySubject;
    private String preRegisterListener;
    private String body;

    /**
     * Copied into the requestor at receive() time and used when decoding the reply.
     */
    private boolean xmlFormat;
    private boolean xmlCompliantFieldNamesInput;
    private boolean xmlCompliantFieldNamesOutput;
    /**
     * Passed unchanged to AsyncActivityController.setPending. It defaults to 0 when never set.
     */
    private long requestTimeout;
    private boolean needOuputValidation;
    private boolean needOuputFiltration;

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

    /**
     * @return the xmlFormat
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
     * @return the xmlCompliantFieldNamesInput
     */
    public boolean isXmlCompliantFieldNamesInput() {
        return xmlCompliantFieldNamesInput;
    }

    /**
     * @param xmlCompliantFieldNamesInput the xmlCompliantFieldNamesInput to set
     */
    public void setXmlCompliantFieldNamesInput(
            boolean xmlCompliantFieldNamesInput) {
        this.xmlCompliantFieldNamesInput = xmlCompliantFieldNamesInput;
    }

    /**
     * @return the xmlCompliantFieldNamesOutput
     */
    public boolean isXmlCompliantFieldNamesOutput() {
        return xmlCompliantFieldNamesOutput;
    }

    /**
     * @param xmlCompliantFieldNamesOutput the xmlCompliantFieldNamesOutput to
     *            set
     */
    public void setXmlCompliantFieldNamesOutput(
            boolean xmlCompliantFieldNamesOutput) {
        this.xmlCompliantFieldNamesOutput = xmlCompliantFieldNamesOutput;
    }

    /**
     * @return the requestTimeout
     */
    public long getRequestTimeout() {
        return requestTimeout;
    }

    /**
     * @param requestTimeout the requestTimeout to set
     */
    public void setRequestTimeout(long requestTimeout) {
        this.requestTimeout = requestTimeout;
    }

    /**
     * @return the needOuputValidation
     */
    public boolean isNeedOuputValidation() {
        return needOuputValidation;
    }

    /**
     * @param needOuputValidation the needOuputValidation to set
     */
    public void setNeedOuputValidation(boolean needOuputValidation) {
        this.needOuputValidation = needOuputValidation;
    }

    /**
     * @return the needOuputFiltration
     */
    public boolean isNeedOuputFiltration() {
        return needOuputFiltration;
    }

    /**
     * @param needOuputFiltration the needOuputFiltration to set
     */
    public void setNeedOuputFiltration(boolean needOuputFiltration) {
        this.needOuputFiltration = needOuputFiltration;
    }

}
