/*
 * Exception for error-level problems, handled through SwaggerExceptionHandler.handle(SwaggerError)
 * and its error policy. Both constructors pass straight through to SwaggerException.
 */
package com.tibco.bw.swagger.model.exceptions;

public class SwaggerError extends SwaggerException {

    public SwaggerError(SwaggerComponent component, ExceptionKind category, String message) {
        super(component, category, message);
    }

    public SwaggerError(Throwable cause, SwaggerComponent component, ExceptionKind category, String message) {
        super(cause, component, category, message);
    }

}
