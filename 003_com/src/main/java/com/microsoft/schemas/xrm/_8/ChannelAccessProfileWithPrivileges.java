package com.microsoft.schemas.xrm._8;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The ChannelAccessProfileWithPrivileges data contract defines the ChannelAccessProfile with a list of ChannelAccessProfilePrivileges.
 * 
 * <p>Java class for ChannelAccessProfileWithPrivileges complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ChannelAccessProfileWithPrivileges", propOrder = {
    "channelAccessProfilePrivilegeList",
    "emailAccess",
    "facebookAccess",
    "phoneAccess",
    "rateKnowledgeArticles",
    "submitFeedback",
    "twitterAccess",
    "viewArticleRating",
    "viewKnowledgeArticles",
    "webAccess"
})
public class ChannelAccessProfileWithPrivileges {

    // Only the privilege list is nillable. A null list is written as a nil element, while the
    // Boolean fields below are simply left out when null. Element order follows propOrder, which
    // must name each field exactly.
    @XmlElement(name = "ChannelAccessProfilePrivilegeList", nillable = true)
    protected ArrayOfChannelAccessProfilePrivilege channelAccessProfilePrivilegeList;
    // Each flag is a Boolean wrapper. Null means the element was absent when read and will be
    // absent when written, which is not the same as false.
    @XmlElement(name = "EmailAccess")
    protected Boolean emailAccess;
    @XmlElement(name = "FacebookAccess")
    protected Boolean facebookAccess;
    @XmlElement(name = "PhoneAccess")
    protected Boolean phoneAccess;
    @XmlElement(name = "RateKnowledgeArticles")
    protected Boolean rateKnowledgeArticles;
    @XmlElement(name = "SubmitFeedback")
    protected Boolean submitFeedback;
    @XmlElement(name = "TwitterAccess")
    protected Boolean twitterAccess;
    @XmlElement(name = "ViewArticleRating")
    protected Boolean viewArticleRating;
    @XmlElement(name = "ViewKnowledgeArticles")
    protected Boolean viewKnowledgeArticles;
    @XmlElement(name = "WebAccess")
    protected Boolean webAccess;

    /**
     * Gets the value of the channelAccessProfilePrivilegeList property.
     * 
     * @return
     *     possible object is
     *     {@link ArrayOfChannelAccessProfilePrivilege }
     *     
     */
    public ArrayOfChannelAccessProfilePrivilege getChannelAccessProfilePrivilegeList() {
        // Returns the held list object itself, so adding or removing entries through it changes
        // this profile.
        return channelAccessProfilePrivilegeList;
    }

    /**
     * Sets the value of the channelAccessProfilePrivilegeList property.
     * 
     * @param value
     *     allowed object is
     *     {@link ArrayOfChannelAccessProfilePrivilege }
     *     
     */
    public void setChannelAccessProfilePrivilegeList(ArrayOfChannelAccessProfilePrivilege value) {
        this.channelAccessProfilePrivilegeList = value;
    }

    /**
     * Gets the value of the emailAccess property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEmailAccess() {
        // Returns null when the flag was not set. Using the result directly in a condition unboxes
        // it and throws NullPointerException in that case. The is prefix on a wrapper type is not
        // a JavaBeans getter, so introspection does not list these flags as properties.
        return emailAccess;
    }

    /**
     * Sets the value of the emailAccess property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEmailAccess(Boolean value) {
        // Passing null drops EmailAccess from the next marshalled output instead of sending false.
        this.emailAccess = value;
    }

    /**
     * Gets the value of the facebookAccess property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isFacebookAccess() {
        return facebookAccess;
    }

    /**
     * Sets the value of the facebookAccess property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setFacebookAccess(Boolean value) {
        this.facebookAccess = value;
    }

    /**
     * Gets the value of the phoneAccess property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isPhoneAccess() {
        return phoneAccess;
    }

    /**
     * Sets the value of the phoneAccess property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setPhoneAccess(Boolean value) {
        this.phoneAccess = value;
    }

    /**
     * Gets the value of the rateKnowledgeArticles property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isRateKnowledgeArticles() {
        return rateKnowledgeArticles;
    }

    /**
     * Sets the value of the rateKnowledgeArticles property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setRateKnowledgeArticles(Boolean value) {
        this.rateKnowledgeArticles = value;
    }

    /**
     * Gets the value of the submitFeedback property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isSubmitFeedback() {
        return submitFeedback;
    }

    /**
     * Sets the value of the submitFeedback property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setSubmitFeedback(Boolean value) {
        this.submitFeedback = value;
    }

    /**
     * Gets the value of the twitterAccess property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isTwitterAccess() {
        return twitterAccess;
    }

    /**
     * Sets the value of the twitterAccess property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setTwitterAccess(Boolean value) {
        this.twitterAccess = value;
    }

    /**
     * Gets the value of the viewArticleRating property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isViewArticleRating() {
        return viewArticleRating;
    }

    /**
     * Sets the value of the viewArticleRating property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setViewArticleRating(Boolean value) {
        this.viewArticleRating = value;
    }

    /**
     * Gets the value of the viewKnowledgeArticles property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isViewKnowledgeArticles() {
        return viewKnowledgeArticles;
    }

    /**
     * Sets the value of the viewKnowledgeArticles property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setViewKnowledgeArticles(Boolean value) {
        this.viewKnowledgeArticles = value;
    }

    /**
     * Gets the value of the webAccess property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isWebAccess() {
        // The same null rule applies as for the other flags: check for null before unboxing.
        return webAccess;
    }

    /**
     * Sets the value of the webAccess property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setWebAccess(Boolean value) {
        this.webAccess = value;
    }

}
