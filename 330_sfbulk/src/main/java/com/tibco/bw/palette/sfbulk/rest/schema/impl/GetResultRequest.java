/*
 * Builds the GET request that fetches job results, using the same two passes as
 * CheckStatusRequest. withUrl stores a template, then a later withUrl call with a session fills in
 * the base URL, and useForwardedParameters fills in the job id. addToUrl then extends the path.
 * The content type reported by getContentType comes from parsing a response, not from the
 * configured parser.
 */
package com.tibco.bw.palette.sfbulk.rest.schema.impl;

import com.tibco.bw.palette.sfbulk.rest.parser.ContentParserFactory;
import com.tibco.bw.palette.sfbulk.rest.parser.impl.XMLContentParser;
import com.tibco.bw.palette.sfbulk.rest.schema.Request;

import java.util.HashMap;
import java.util.Map;

public class GetResultRequest extends Request {

    /**
     * Null until withForwardedParameter has parsed a response.
     */
    private String contentType;

    @Override
    public Request withMethod() {
        super.method = "GET";
        return this;
    }

    @Override
    public Request withBody(String body) {
        // body is not required for GET request
        return this;
    }

    @Override
    public Request withUrl() {
        if (sfSession == null) {
            super.url = "<url_placeholder>/job/<job_id_placeholder>";
        } else {
            super.url = super.url.replace("<url_placeholder>", sfSession.getBaseUrl());
        }

        return this;
    }

    /**
     * Appends the text as is and adds no separator, so callers supply their own leading slash.
     */
    public void addToUrl(String addString) {
        url = url + addString;
    }

    @Override
    public Request withHeader(String contentType) {
        if (sfSession != null) {
            Map<String, String> getResultRequestHeaderMap = new HashMap<String, String>();
            getResultRequestHeaderMap.put("X-SFDC-Session", sfSession.getSessionId());
            header = getResultRequestHeaderMap;
        }
        return this;
    }


    @Override
    public Request withForwardedParameter(String responseText) {
        // Always parses as XML, whatever parser withContentParser chose.
        XMLContentParser parser = new XMLContentParser();
        String contentType = parser.getResponseParameter(responseText, "contentType");
        this.contentType = contentType;

        return this;
    }

    @Override
    public String getContentType() {
        return this.contentType;
    }


    @Override
    public void useForwardedParameters(Map<String, String> forwardedParameters) {
        // A null map leaves the URL unchanged; the job id is read under the placeholder's own name
        // as the key.
        if (forwardedParameters != null)
            url = url.replace("<job_id_placeholder>", forwardedParameters.get("<job_id_placeholder>"));

    }

    @Override
    public Request withContentParser(String contentType) {
        super.contentParser = ContentParserFactory.getContentParserByContentType(contentType);
        return this;
    }


}
