/*
 * Describes the PUT that uploads batch data to an existing ingest job. withUrl builds the address
 * with a job-id placeholder. useForwardedParameters reads the url field, so it must run after
 * withUrl; it swaps in the id and sets Content-Type and the media type from the contentType value
 * forwarded by the job-creation step.
 */
package com.tibco.bw.palette.sfbulk2.requests;

import com.tibco.bw.palette.salesforce.rest.schema.ContentParserFactory;
import com.tibco.bw.palette.salesforce.rest.schema.SalesforceRequest;

import java.util.HashMap;
import java.util.Map;

public class AddOperBatchRequest extends SalesforceRequest {
    
    @Override
    public SalesforceRequest withMethod() {
        this.method="PUT";
        return this;
    }

    public String getApiName() {
        return "addBatch";
    }

    @Override
    public SalesforceRequest withContentParser(final String contentType) {
        this.contentParser = ContentParserFactory.getContentParserByContentType(contentType);
        return this;
    }

    @Override
    public SalesforceRequest withBody(final String content) {
        this.body = content;
        return this;
    }

    @Override
    public SalesforceRequest withUrl(final String baseUrl) {
        // the URL is built like
        // https://<instance_name>/services/data/v<api_version>/jobs/ingest/<job_id>/batches
        if(baseUrl != null){
			final String[] tokens = baseUrl.split("/");
			final String instanceName = tokens[2];
			final String apiVersion = tokens[6];
			final String baseUrlNew = "https://" + instanceName + "/services/data/v" + apiVersion;
			this.url = baseUrlNew + "/jobs/ingest/" + "<job_id_placeholder>" + "/batches";
		}else{
			this.url = "<url_placeholder>" + "/jobs/ingest/" + "<job_id_placeholder>" + "/batches";
		}
        return this;
    }

    @Override
    public SalesforceRequest withHeader(final String content) {
        // The content argument is ignored; Authorization is added only when authToken is set, and
        // any existing headers are kept.
        if (this.headers == null) {
            this.headers = new HashMap<String, String>();
            if (this.authToken != null) {
                this.headers.put("Authorization", "Bearer " + this.authToken);
            }
        } else {
            if (this.authToken != null) {
                this.headers.put("Authorization", "Bearer " + this.authToken);
            }
        }
        return this;
    }

    public SalesforceRequest withForwardedParameter(final String content) {
        return this;
    }
    
    @Override
    public void useForwardedParameters(final Map<String, String> parametersMap) {
        // "https://<instance_name>/services/data/v<api_version>/jobs/ingest/<job_id>/batches";
        final String id = parametersMap.get("id");
        // The id is read from the map under key "id"; a missing id makes replaceFirst throw
        // NullPointerException.
        this.url = this.url.replaceFirst("<job_id_placeholder>", id);
        
		final String contentType = getContentTypeMapped(parametersMap.get("contentType"));
		this.type = getMediaTypeMapped(parametersMap.get("contentType"));
        
        if(headers == null){
			final Map<String, String> tempHeaders = new HashMap<String, String>();
			tempHeaders.put("Content-Type", contentType);
			headers = tempHeaders;
		}else{
			headers.put("Content-Type", contentType);
		}
        this.forwardedParameter = parametersMap;

    }
    
    

}
