/*
 * Setter contract for building an operation: HTTP method, nickname, summary, notes and deprecation
 * flag, plus adders for parameters, response messages and authorization references, inheriting
 * JSON reference, produce/consume and type setters.
 */
package com.tibco.bw.swagger.builder.components;

import com.tibco.bw.swagger.builder.components.schema.TypedCtor;
import com.tibco.bw.swagger.model.Parameter;
import com.tibco.bw.swagger.model.ResponseMessage;
import com.tibco.bw.swagger.model.auth.AuthorizationReference;
import com.tibco.bw.swagger.model.mixins.Method;

public interface OperationCtor extends DereferenceableCtor, ProducerConsumerCtor, TypedCtor {
    void setMethod(Method method);

    void setNickname(String nick);

    void setSummary(String summary);

    void setNotes(String notes);

    void setDeprecated(boolean b);

    void addParameter(Parameter param);

    void addResponseMessage(ResponseMessage response);

    void addAuthorization(AuthorizationReference auth);
}
