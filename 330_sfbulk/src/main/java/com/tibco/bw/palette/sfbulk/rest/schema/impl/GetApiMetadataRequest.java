/*
 * Builds the GET request for the bulk API schema document, AsyncApi.xsd under the session's base
 * URL, and sends only the session header. It forwards nothing from its response and uses nothing
 * from earlier ones.
 */
package com.tibco.bw.palette.sfbulk.rest.schema.impl;

import com.tibco.bw.palette.sfbulk.rest.parser.ContentParserFactory;
import com.tibco.bw.palette.sfbulk.rest.schema.Request;

import java.util.HashMap;
import java.util.Map;

public class GetApiMetadataRequest extends Request {

    @Override
    public Request withMethod() {
        super.method = "GET";
        return this;
    }

    @Override
    public Request withContentParser(String contentType) {
        super.contentParser = ContentParserFactory.getContentParserByContentType(contentType);
        return this;
    }

    @Override
    public Request withBody(String body) {
        // body is not required for GET request
        return this;
    }

    @Override
    public Request withUrl() {
        // Without a session the URL is left as it was, which may be unset.
        if (sfSession != null) {
            super.url = sfSession.getBaseUrl() + "/AsyncApi.xsd";
        }
        return this;
    }

    @Override
    public Request withHeader(String contentType) {
        // Always replaces the header map, leaving it empty when there is no session.
        Map<String, String> metaRequestHeaderMap = new HashMap<String, String>();
        if (sfSession != null) {
            metaRequestHeaderMap.put("X-SFDC-Session", sfSession.getSessionId());
        }
        header = metaRequestHeaderMap;
        return this;
    }

    @Override
    public Request withForwardedParameter(String responseText) {
        // no information from response is needed

        return this;
    }

    @Override
    public void useForwardedParameters(Map<String, String> forwardedParameters) {
        // no information from previous response is needed
    }

    @Override
    public void replaceUrl() {
        // Recomputes the URL from the current session, so a session set after the first withUrl
        // call is picked up.
        withUrl();
    }
}
