/*
 * Builds the POST request that creates a bulk job at the base URL's /job path, and reads from its
 * response the values that later job steps need. withForwardedParameter parses "id" and
 * "contentType" with the configured content parser and stores them as the forwarded map.
 * AddBatchToJobRequest and CloseJobRequest read these same keys. withContentParser must therefore
 * be called before withForwardedParameter.
 */
package com.tibco.bw.palette.sfbulk.rest.schema.impl;

import com.tibco.bw.palette.sfbulk.rest.parser.ContentParserFactory;
import com.tibco.bw.palette.sfbulk.rest.schema.Request;

import java.util.HashMap;
import java.util.Map;

import org.dom4j.DocumentException;

public class CreateJobRequest extends Request {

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
        if (sfSession != null) {
            // For base URL B this gives B/job.
            url = sfSession.getBaseUrl() + "/job";
            super.url = url;
        } else {
            url = "<url_placeholder>/job";
            super.url = url;
        }

        return this;
    }

    @Override
    public Request withHeader(String contentType) {
        // These entries are merged into an existing header map, so earlier headers survive while
        // these two keys overwrite earlier values.
        Map<String, String> createJobRequestHeaderMap = new HashMap<String, String>();
        createJobRequestHeaderMap.put("Content-Type", getContentTypeMapped(contentType));
        if (sfSession != null) {
            createJobRequestHeaderMap.put("X-SFDC-Session", sfSession.getSessionId());
        }

        if (header != null) {
            header.putAll(createJobRequestHeaderMap);
        } else {
            header = createJobRequestHeaderMap;
        }
        return this;
    }

    /**
     * Reads the job id and content type from the response and keeps them for the subsequent requests.
     */
    @Override
    public Request withForwardedParameter(String responseText) throws DocumentException {
        String jobId = contentParser.getResponseParameter(responseText, "id");
        String contentType = contentParser.getResponseParameter(responseText, "contentType");
        // A new map replaces any earlier forwarded map rather than adding to it.
        Map<String, String> forwardedParam = new HashMap<String, String>();
        forwardedParam.put("id", jobId);
        forwardedParam.put("contentType", contentType);
        super.forwardedParameter = forwardedParam;
        return this;
    }

    @Override
    public void useForwardedParameters(Map<String, String> forwardedParameters) {
        // no information from previous response is needed
    }

    @Override
    public Request withContentParser(String contentType) {
        super.contentParser = ContentParserFactory.getContentParserByContentType(contentType);
        return this;
    }

}
