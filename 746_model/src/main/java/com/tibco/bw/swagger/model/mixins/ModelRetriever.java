/*
 * Extends pointer-based retrieval with model lookup by JSON pointer or by reference string.
 */
package com.tibco.bw.swagger.model.mixins;

import com.tibco.bw.json.model.JsonPointer;
import com.tibco.bw.swagger.model.schema.Model;

public interface ModelRetriever extends Retriever  {

Model fetchModel(JsonPointer pointer);

Model fetchModel(String reference);


}
