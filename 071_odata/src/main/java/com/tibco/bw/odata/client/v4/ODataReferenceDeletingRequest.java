package com.tibco.bw.odata.client.v4;

import org.apache.olingo.client.api.communication.request.ODataBasicRequest;
import org.apache.olingo.client.api.communication.request.ODataBatchableRequest;

/**
 * Request for deleting a reference.
 */
public interface ODataReferenceDeletingRequest extends ODataBasicRequest<ODataReferenceDeletingResponse>,ODataBatchableRequest{

}
