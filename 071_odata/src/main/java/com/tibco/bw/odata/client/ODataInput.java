package com.tibco.bw.odata.client;

import com.tibco.bw.odata.common.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 *
 * @Description Input of an OData request, with custom HTTP headers and parameters
 */
public class ODataInput {

    /**
     * The version string is compared against ODataCommonConstants.VERSION2 by ODataV2Handler to
     * choose literal formats.
     */
    protected String version;

    protected String serviceRoot;

    protected String resourceURI;

    protected Map<String, String> httpHeaders;

    protected Map<String, String> parameters;
    
	private String nextLink;


    public String getVersion() {
        return version;
    }

    public void setVersion(final String version) {
        this.version = version;
    }

    public String getServiceRoot() {
        // The stored value is left as set, and only the returned copy passes through
        // Utils.refineRootURL. getFullURI reads the raw field instead.
        return Utils.refineRootURL(this.serviceRoot);
    }

    public void setServiceRoot(final String serviceRoot) {
        this.serviceRoot = serviceRoot;
    }

    public Map<String, String> getHttpHeaders() {
        return this.httpHeaders;
    }

    public void setHttpHeaders(final Map<String, String> httpHeaders) {
        this.httpHeaders = httpHeaders;
    }

    public Map<String, String> getParameters() {
        return this.parameters;
    }

    public void setParameters(final Map<String, String> parameters) {
        this.parameters = parameters;
    }

    /**
     * @Description add a custom HTTP header
     */
    public void addHttpHeader(final String name, final String value) {
        // The map is created lazily, so it is null until the first add or set. After
        // setHttpHeaders, adds write into the caller's map.
        if (this.httpHeaders == null) {
            this.httpHeaders = new HashMap<>();
        }
        this.httpHeaders.put(name, value);
    }

    /**
     * @Description add a HTTP parameter
     */
    public void addHttpParameter(final String name, final String value) {
        if (this.parameters == null) {
            this.parameters = new HashMap<>();
        }
        this.parameters.put(name, value);
    }

    public String getResourceURI() {
        // Normalises "People" to "/People" and stores the result back. A null value stays null.
        if ((this.resourceURI != null) && !this.resourceURI.startsWith("/")) {
            this.resourceURI = "/" + this.resourceURI;
        }
        return this.resourceURI;
    }

    public void setResourceURI(final String resourceURI) {
        this.resourceURI = resourceURI;
    }

    public String getFullURI() {
        // A resourceURI that already starts with the root is returned as is. Otherwise the raw
        // serviceRoot is joined with the resourceURI, adding a "/" between them when neither
        // side has one, for example "R" + "People" gives "R/People". An unset resourceURI
        // gives the raw serviceRoot.
        if (this.resourceURI == null) {
            return this.serviceRoot;
        }
        if (this.resourceURI.startsWith(serviceRoot)) {
            return this.resourceURI;
        }
        String resource = this.resourceURI;
        if (!resource.startsWith("/") && !this.serviceRoot.endsWith("/")) {
            resource = "/" + resource;
        }
        return this.serviceRoot + resource;
    }

	public String getNextLink() {
		return nextLink;
	}

	public void setNextLink(String nextLink) {
		this.nextLink = nextLink;
	}
}
