/*
 * Setter contract for the info block: title, description, terms-of-service URL, contact email, and
 * license name and URL.
 */
package com.tibco.bw.swagger.builder.components;

public interface InfoCtor extends DereferenceableCtor {
    void setTitle(String s);

    void setDescription(String s);

    void setTermsOfServiceURL(String s);

    void setContactEmail(String s);

    void setLicenseName(String s);

    void setLicenseURL(String s);
}
