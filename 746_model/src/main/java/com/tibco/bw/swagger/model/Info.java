/*
 * Read-only descriptive metadata for the listing: title, description, terms URL, contact email and
 * license.
 */
package com.tibco.bw.swagger.model;

import com.tibco.bw.swagger.model.mixins.Contained;
import com.tibco.bw.swagger.model.mixins.Container;

public interface Info extends Contained, Container {

    public String getTitle();

    public String getDescription();

    public String getTermsOfServiceURL();

    public String getContactEmail();

    public String getLicenseName();

    public String getLicenseURL();

}
