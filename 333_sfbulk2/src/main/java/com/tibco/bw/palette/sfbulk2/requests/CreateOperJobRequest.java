/*
 * Describes the POST that creates an ingest job at /jobs/ingest and passes its outcome on.
 * withContentParser must be called before withForwardedParameter, since it supplies the parser
 * that pulls id and contentType out of the creation response. Those two values become the
 * forwarded map that AddOperBatchRequest and CloseOperJobRequest read. This request takes nothing
 * forwarded itself.
 */
package com.tibco.bw.palette.sfbulk2.requests;

import com.tibco.bw.palette.salesforce.rest.schema.ContentParserFactory;
import com.tibco.bw.palette.salesforce.rest.schema.SalesforceRequest;

import java.util.HashMap;
import java.util.Map;

public class CreateOperJobRequest extends SalesforceRequest {
    
    @Override
    public SalesforceRequest withMethod() {
        this.method = "POST";
        return this;
    }

    @Override
    public SalesforceRequest withUrl(String baseUrl) {
        if (baseUrl != null) {
            final String[] tokens = baseUrl.split("/");
            final String instanceName = tokens[2];
            final String apiVersion = tokens[6];
            final String baseUrlNew = "https://" + instanceName + "/services/data/v" + apiVersion;
            this.url = baseUrlNew + "/jobs/ingest";
        } else {
            this.url = "<url_placeholder>" + "/jobs/ingest";
        }
        return this;
    }

    @Override
    public SalesforceRequest withHeader(final String content) {
        final Map<String, String> tempHeaders = new HashMap<String, String>();
        tempHeaders.put("Content-Type", getContentTypeMapped(content));
        if (this.authToken != null) {
            tempHeaders.put("Authorization", "Bearer " + this.authToken);
        }
        // Existing headers are merged, with this call's Content-Type and Authorization overwriting
        // earlier values of the same name.
        if (this.headers != null) {
            this.headers.putAll(tempHeaders);
        } else {
            this.headers = tempHeaders;
        }
        return this;
    }

    @Override
    public SalesforceRequest withBody(final String content) {
        // POST - https://<instance_name>/services/data/v<api_version>/jobs/ingest
        this.body = content;
        return this;
    }

    public SalesforceRequest withForwardedParameter(final String response) {
        // Uses the parser set by withContentParser; without it, this line throws
        // NullPointerException.
        final String id = this.contentParser.getResponseParameter(response, "id");
        final String contentType = this.contentParser.getResponseParameter(response, "contentType");
        final Map<String, String> tempMap = new HashMap<String, String>();
        tempMap.put("id", id);
        tempMap.put("contentType", contentType);
        this.forwardedParameter = tempMap;
        return this;
    }

    @Override
    public void useForwardedParameters(Map<String, String> parametersMap) {
        //no implementation
    }

    @Override
    public SalesforceRequest withContentParser(String contentType) {
        this.contentParser = ContentParserFactory.getContentParserByContentType(contentType);
        this.type = getMediaTypeMapped(contentType);
        return this;
    }

	

}
