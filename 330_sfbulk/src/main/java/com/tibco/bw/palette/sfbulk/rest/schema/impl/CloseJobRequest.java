/*
 * Builds a POST to a single job's path, carrying the caller's body, the mapped Content-Type and
 * the session header. withUrl writes a job id placeholder into the path. useForwardedParameters
 * replaces it with the forwarded "id" value, so it must run after withUrl.
 */
package com.tibco.bw.palette.sfbulk.rest.schema.impl;

import com.tibco.bw.palette.sfbulk.rest.parser.ContentParserFactory;
import com.tibco.bw.palette.sfbulk.rest.schema.Request;

import java.util.HashMap;
import java.util.Map;

public class CloseJobRequest extends Request {

    @Override
    public Request withMethod() {
        super.method = "POST";
        return this;
    }

    @Override
    public Request withBody(String body) {
        super.body = body;
        return this;
    }

    @Override
    public Request withUrl() {
        String url;
        // Without a session the base URL is left as a placeholder next to the job id placeholder.
        if (sfSession != null) {
            url = sfSession.getBaseUrl()
                    + "/job"
                    + "/"
                    + "<job_id_placeholder>";
            super.url = url;
        } else {
            url = "<url_placeholder>/job/<job_id_placeholder>";
            super.url = url;
        }

        return this;
    }

    @Override
    public Request withHeader(String contentType) {
        // A fresh map is built on each call, so any header set earlier on this request is dropped;
        // without a session only Content-Type is sent.
        Map<String, String> closeJobHeaderMap = new HashMap<String, String>();
        closeJobHeaderMap.put("Content-Type", getContentTypeMapped(contentType));
        if (sfSession != null) {
            closeJobHeaderMap.put("X-SFDC-Session", sfSession.getSessionId());
        }

        header = closeJobHeaderMap;

        return this;
    }

    @Override
    public Request withForwardedParameter(String responseText) {
        // no information from response is needed
        return this;
    }

    @Override
    public void useForwardedParameters(Map<String, String> forwardedParameters) {
        String jobId = forwardedParameters.get("id");
        // For id J1, B/job/<job_id_placeholder> becomes B/job/J1.
        url = url.replaceFirst("<job_id_placeholder>", jobId);
    }

    @Override
    public Request withContentParser(String contentType) {
        super.contentParser = ContentParserFactory.getContentParserByContentType(contentType);
        return this;
    }

}
