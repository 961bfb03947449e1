/*
 * Describes the PATCH sent to an ingest job's URL, carrying the caller's body unchanged. withUrl
 * leaves a job-id placeholder, which useForwardedParameters fills from the "id" entry. That method
 * also fixes the media type to the JSON mapping, whatever content type was used.
 */
package com.tibco.bw.palette.sfbulk2.requests;

import com.tibco.bw.palette.salesforce.rest.schema.SalesforceRequest;

import java.util.HashMap;
import java.util.Map;

public class CloseOperJobRequest extends SalesforceRequest {
    
    @Override
    public SalesforceRequest withMethod() {
        this.method="PATCH";
        return this;
    }

    @Override
    public SalesforceRequest withBody(final String content) {
        this.body = content;
        return this;
    }

    @Override
    public SalesforceRequest withUrl(final String baseUrl) {
        if (baseUrl != null) {
            final String[] tokens = baseUrl.split("/");
            final String instanceName = tokens[2];
            final String apiVersion = tokens[6];
            final String baseUrlNew = "https://" + instanceName + "/services/data/v" + apiVersion;
            this.url = baseUrlNew + "/jobs/ingest/" + "<job_id_placeholder>";
        } else {
            this.url = "<url_placeholder>" + "/jobs/ingest/" + "<job_id_placeholder>";
        }
        return this;
    }

    @Override
    public SalesforceRequest withHeader(final String content) {
        // Headers are rebuilt from scratch on each call, and the token goes in X-SFDC-Session
        // rather than the Bearer Authorization header the other requests use.
        final Map<String, String> tempHeaders = new HashMap<String, String>();
        tempHeaders.put("Content-Type", getContentTypeMapped(content));
        if (this.authToken != null) {
			tempHeaders.put("X-SFDC-Session", this.authToken);
        }
        this.headers = tempHeaders;
        return this;
    }

    public SalesforceRequest withForwardedParameter(final String content) {
        return this;
    }
    
    @Override
    public void useForwardedParameters(final Map<String, String> parametersMap) {
         // "https://<instance_name>/services/data/v<api_version>/jobs/ingest/<job_id>"
        final String id = parametersMap.get("id");
        this.url = this.url.replaceFirst("<job_id_placeholder>", id);        
        this.type = getMediaTypeMapped("JSON");        
    }

}
