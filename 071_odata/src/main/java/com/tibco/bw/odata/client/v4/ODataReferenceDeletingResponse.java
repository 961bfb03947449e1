package com.tibco.bw.odata.client.v4;

import org.apache.olingo.client.api.communication.response.ODataResponse;

/**
 * Response to the request for deleting a reference. It has no payload (content
 * is expected to be empty).
 */
public interface ODataReferenceDeletingResponse extends ODataResponse {
}
