/*
 * Builds the GET request that reads a bulk job's status, and always reports XML as its content
 * type. The URL is built in two passes. A withUrl call without a session stores a template with
 * base and job id placeholders. A later withUrl call with a session puts the base URL into that
 * stored template. useForwardedParameters then fills in the job id.
 */
package com.tibco.bw.palette.sfbulk.rest.schema.impl;

import com.tibco.bw.palette.sfbulk.rest.parser.ContentParserFactory;
import com.tibco.bw.palette.sfbulk.rest.schema.Request;

import java.util.HashMap;
import java.util.Map;

import org.dom4j.DocumentException;

public class CheckStatusRequest extends Request {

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
            // Substitutes into the URL already stored, so an earlier call without a session must
            // have set the template.
            super.url = super.url.replace("<url_placeholder>", sfSession.getBaseUrl());
        }

        return this;
    }

    @Override
    public Request withHeader(String contentType) {
        if (sfSession != null) {
            Map<String, String> checkStatusHeaderMap = new HashMap<String, String>();
            checkStatusHeaderMap.put("X-SFDC-Session", sfSession.getSessionId());
            header = checkStatusHeaderMap;
        }
        return this;
    }

    @Override
    public Request withForwardedParameter(String responseText) throws DocumentException {
        // no information from response is needed
        return this;
    }

    @Override
    public void useForwardedParameters(Map<String, String> forwardedParameters) {
        // Reads the key spelled like the placeholder itself, not "id" as CreateJobRequest forwards
        // it.
        url = url.replace("<job_id_placeholder>",
                forwardedParameters.get("<job_id_placeholder>"));
    }

    @Override
    public Request withContentParser(String contentType) {
        super.contentParser = ContentParserFactory.getContentParserByContentType(contentType);
        return this;
    }

    @Override
    public String getContentType() {
        return "XML";
    }

}
