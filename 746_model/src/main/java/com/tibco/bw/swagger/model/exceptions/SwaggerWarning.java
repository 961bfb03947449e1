/*
 * Exception for warning-level problems, handled through
 * SwaggerExceptionHandler.handle(SwaggerWarning) and its warning policy. Both constructors pass
 * straight through to SwaggerException.
 */
package com.tibco.bw.swagger.model.exceptions;

public class SwaggerWarning extends SwaggerException {

    public SwaggerWarning(SwaggerComponent component, ExceptionKind category, String message) {
        super(component, category, message);
    }

    public SwaggerWarning(Throwable cause, SwaggerComponent component, ExceptionKind category, String message) {
        super(cause, component, category, message);
    }

}
