/*
 * Setter contract for a response message: numeric code, message text and a referenced response
 * model.
 */
package com.tibco.bw.swagger.builder.components;

import com.tibco.bw.swagger.model.schema.RefType;

/**
 * A concrete builder for ResponseMessage
 */
public interface ResponseMessageCtor extends DereferenceableCtor {
    void setCode(int code);

    void setMessage(String msg);

    void setResponseModel(RefType ref);
}
