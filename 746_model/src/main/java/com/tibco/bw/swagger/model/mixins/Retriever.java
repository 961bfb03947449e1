/*
 * Declares lookup of a contained model part by JSON pointer.
 */
package com.tibco.bw.swagger.model.mixins;

import com.tibco.bw.json.model.JsonPointer;

public interface Retriever {

	Contained fetch(JsonPointer jsonPointer);

}
