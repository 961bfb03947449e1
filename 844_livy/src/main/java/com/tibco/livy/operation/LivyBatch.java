/*
 * Contract for batch operations: list a page of batches, get, create or delete one by numeric id,
 * and read a batch's logs in full or as a page.
 */
package com.tibco.livy.operation;

import com.tibco.livy.model.BatchBody;
import com.tibco.livy.model.BatchLogResponse;
import com.tibco.livy.model.BatchSessionResponse;
import com.tibco.livy.model.ListBatchResponse;

import java.io.IOException;

import org.codehaus.jackson.JsonGenerationException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jettison.json.JSONException;

public abstract interface LivyBatch
{
  public abstract ListBatchResponse listAllBatch(int from, int size)
    throws JSONException;
  
  public abstract BatchSessionResponse getBatch(int batchId)
    throws JSONException;
  
  /**
   * Only createBatch also declares Jackson generation and mapping exceptions and IOException,
   * besides JSONException.
   */
  public abstract BatchSessionResponse createBatch(BatchBody batchBody)
    throws JSONException, JsonGenerationException, JsonMappingException, IOException;
  
  public abstract boolean deleteBatch(int batchId)
    throws JSONException;
  
  public abstract BatchLogResponse getBatchLogs(int batchId)
    throws JSONException;

  /**
   * Overload taking a from offset and a size count, the same paging pair that listAllBatch takes.
   */
  public abstract BatchLogResponse getBatchLogs(int batchId, int from, int size)
    throws JSONException;
}
