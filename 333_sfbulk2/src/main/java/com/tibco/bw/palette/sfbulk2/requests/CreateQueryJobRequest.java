/*
 * Describes the POST that creates a query job at /jobs/query. The body is sent as given, and the
 * headers carry Content-Type plus, when a token exists, a Bearer Authorization header. The
 * response is then parsed for id and contentType, which go into the forwarded map.
 * withContentParser has to run first, because it sets both the parser used for that step and the
 * media type.
 */
package com.tibco.bw.palette.sfbulk2.requests;

import com.tibco.bw.palette.salesforce.rest.schema.ContentParserFactory;
import com.tibco.bw.palette.salesforce.rest.schema.SalesforceRequest;

import java.util.HashMap;
import java.util.Map;

public class CreateQueryJobRequest extends  SalesforceRequest {

    @Override
    public SalesforceRequest withMethod() {
        this.method = "POST";
        return this;
    }

    @Override
    public SalesforceRequest withUrl(String baseUrl) {

        // With no base URL, the path is appended to "<url_placeholder>" instead, giving
        // "<url_placeholder>/jobs/query".
        if (baseUrl != null) {
            final String[] tokens = baseUrl.split("/");
            final String instanceName = tokens[2];
            final String apiVersion = tokens[6];
            final String baseUrlNew = "https://" + instanceName + "/services/data/v" + apiVersion;
            this.url = baseUrlNew + "/jobs/query";
        } else {
            this.url = "<url_placeholder>" + "/jobs/query";
        }
        return this;

    }

    @Override
    public SalesforceRequest withHeader(String contentType) {

        final Map<String, String> tempHeaders = new HashMap<String, String>();
        tempHeaders.put("Content-Type", getContentTypeMapped(contentType));
        if (this.authToken != null) {
            tempHeaders.put("Authorization", "Bearer " + this.authToken);
        }
        // Merging keeps headers set earlier while letting this call's Content-Type and
        // Authorization replace entries with the same name.
        if (this.headers != null) {
            this.headers.putAll(tempHeaders);
        } else {
            this.headers = tempHeaders;
        }
        return this;
    }

    @Override
    public SalesforceRequest withBody(String content) {
        this.body = content;
        return this;
    }

    public SalesforceRequest withForwardedParameter(String response) {
        // Both values are read from the raw response text by the parser installed in
        // withContentParser, which must already be set.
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
