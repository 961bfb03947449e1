/*
 * Holds the info section of a resource listing: title, description, terms-of-service URL, contact
 * e-mail, and license name and URL. These are set through setters and rendered as the "info"
 * property, and the object registers under the "/info" suffix. render writes the "info" key
 * itself, so it must be called while the parent object is open. Only the title is always written;
 * each other field is skipped when null.
 */
package com.tibco.bw.swagger.builder.impl;

import com.tibco.bw.json.model.events.EventHandler;
import com.tibco.bw.swagger.builder.components.InfoCtor;
import com.tibco.bw.swagger.model.Constants;
import com.tibco.bw.swagger.model.Info;
import com.tibco.bw.swagger.model.ResourceListing;
import com.tibco.bw.swagger.model.exceptions.SwaggerException;

public class InfoImpl extends AbstractContainer implements Constants, Info, InfoCtor {

    public InfoImpl(ResourceListing parent) {
        super(parent, "/info");
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getTermsOfServiceURL() {
        return toSURL;
    }

    @Override
    public String getContactEmail() {
        return contactEmail;
    }

    @Override
    public String getLicenseName() {
        return licenseName;
    }

    @Override
    public String getLicenseURL() {
        return licenseURL;
    }

    @Override
    public void render(EventHandler out) {
        out.keyName("info");
        out.startObject();

        out.keyName("title");
        // Written even if setTitle was never called, in which case the value passed is null.
        out.stringValue(title);

        if (description != null) {
            out.keyName("description");
            out.stringValue(description);
        }

        if (toSURL != null) {
            // Output keys differ from the getter names. The terms URL goes out as
            // termsOfServiceUrl, the e-mail as contact, and the license name as license.
            out.keyName("termsOfServiceUrl");
            out.stringValue(toSURL);
        }

        if (contactEmail != null) {
            out.keyName("contact");
            out.stringValue(contactEmail);
        }

        if (licenseName != null) {
            out.keyName("license");
            out.stringValue(licenseName);
        }

        if (licenseURL != null) {
            out.keyName("licenseUrl");
            out.stringValue(licenseURL);
        }

        // Extensions come last, inside the info object.
        renderExtensions(out);

        out.endObject();
    }

    public void validate() throws SwaggerException {
    }

    /* ************************
     *      JavaBean Goo      *
     **************************
     */
    public void setTitle(String value) {
        this.title = value;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public void setTermsOfServiceURL(String value) {
        this.toSURL = value;
    }

    public void setContactEmail(String value) {
        this.contactEmail = value;
    }

    public void setLicenseName(String value) {
        this.licenseName = value;
    }

    public void setLicenseURL(String value) {
        this.licenseURL = value;
    }

    /* *********************
     *      Local Goo      *
     ***********************
     */
    private String title;
    private String description;
    private String toSURL;
    private String contactEmail;
    private String licenseName;
    private String licenseURL;
}
