/*
 * Builds the POST request that adds a batch to an existing bulk job. withUrl leaves a job id
 * placeholder in the path. useForwardedParameters later fills it with the forwarded "id" value and
 * sets Content-Type from the forwarded "contentType" value. The session must be in place before
 * withUrl and withHeader run, and useForwardedParameters must run after withUrl, because it
 * rewrites the URL already stored.
 */
package com.tibco.bw.palette.sfbulk.rest.schema.impl;

import com.tibco.bw.palette.sfbulk.rest.parser.ContentParserFactory;
import com.tibco.bw.palette.sfbulk.rest.schema.Request;

import java.util.HashMap;
import java.util.Map;

public class AddBatchToJobRequest extends Request {
    // the full file path of the zip file
    private String zipFilePath;

    /**
     * Sets the zip file path.
     *
     * @param zipFilePath the zip file path
     * @return the request
     */
    public Request withZipFilePath(String zipFilePath) {
        this.zipFilePath = zipFilePath;
        return this;
    }

    /**
     * Gets the zip file path.
     *
     * @return the zip file path
     */
    public String getZipFilePath() {
        return zipFilePath;
    }

    @Override
    public Request withMethod() {
        super.method = "POST";
        return this;
    }

    @Override
    public Request withContentParser(String contentType) {
        super.contentParser = ContentParserFactory.getContentParserByContentType(contentType);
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
        // With session base URL B the result is B/job/<job_id_placeholder>/batch; without a
        // session the base is a placeholder as well.
        if (sfSession != null) {
            url = sfSession.getBaseUrl()
                    + "/job"
                    + "/"
                    + "<job_id_placeholder>"
                    + "/batch";
            super.url = url;
        } else {
            url = "<url_placeholder>/job/<job_id_placeholder>/batch";
            super.url = url;
        }
        return this;
    }

    @Override
    public Request withHeader(String contentType) {
        // The contentType argument is not used here, since Content-Type is added later from the
        // job's own content type. Both branches put the session id, and only the first creates the
        // map, so a map that already exists keeps its other entries.
        if (header == null) {
            header = new HashMap<String, String>();
            if (sfSession != null) {
                header.put("X-SFDC-Session", sfSession.getSessionId());
            }
        } else if (sfSession != null) {
            header.put("X-SFDC-Session", sfSession.getSessionId());
        }

        return this;
    }

    @Override
    public Request withForwardedParameter(String responseText) {
        // no information from response is needed

        return this;
    }

    @Override
    public void useForwardedParameters(Map<String, String> forwardedParameters) {
        // Expects the "id" key under the name CreateJobRequest forwards it; for id J1,
        // B/job/<job_id_placeholder>/batch becomes B/job/J1/batch.
        String jobId = forwardedParameters.get("id");
        url = url.replaceFirst("<job_id_placeholder>", jobId);
        String contentType = getContentTypeMapped(forwardedParameters.get("contentType"));
        // Content-Type is merged into an existing header map so the session header set by
        // withHeader is kept.
        if (header == null) {
            Map<String, String> addBatchToJobHeaderMap = new HashMap<String, String>();
            addBatchToJobHeaderMap.put("Content-Type", contentType);
            header = addBatchToJobHeaderMap;
        } else {
            header.put("Content-Type", contentType);
        }
        super.forwardedParameter = forwardedParameters;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("AddBatchToJobRequest [zipFilePath=").append(zipFilePath)
                .append(", method=").append(method).append(", url=")
                .append(url).append(", header=").append(header)
                .append(", sfSession=").append(sfSession)
                .append(", contentParser=").append(contentParser)
                .append(", forwardedParameter=").append(forwardedParameter)
                .append("]");
        return builder.toString();
    }
}
