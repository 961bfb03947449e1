/*
 * Collects the errors and warnings reported during schema generation and raises them together
 * later. handle creates one SwaggerExceptionList at the first report and appends each later report
 * to it. finish throws that list if anything was reported and otherwise does nothing, and reset
 * drops it so the next run starts empty. Both policy getters return THROW regardless of what the
 * setters receive, which matches finish throwing whenever something was collected.
 */
package com.tibco.bw.schemas.swagger.xsd;

import com.tibco.bw.swagger.model.exceptions.ExceptionPolicy;
import com.tibco.bw.swagger.model.exceptions.SwaggerError;
import com.tibco.bw.swagger.model.exceptions.SwaggerException;
import com.tibco.bw.swagger.model.exceptions.SwaggerExceptionHandler;
import com.tibco.bw.swagger.model.exceptions.SwaggerExceptionList;
import com.tibco.bw.swagger.model.exceptions.SwaggerWarning;

public class ModelExceptionHandler implements SwaggerExceptionHandler {

    /**
     * Null until the first report; finish uses a non-null value to decide that there is something
     * to throw.
     */
    private SwaggerExceptionList exceptions;
    
    public ExceptionPolicy getErrorPolicy() {
        return ExceptionPolicy.THROW;
    }
    
    public ExceptionPolicy getWarningPolicy() {
        return ExceptionPolicy.THROW;
    }
    
    public void setErrorPolicy(ExceptionPolicy policy) {
        // Not Yet Implemented
    }
    
    public void setWarningPolicy(ExceptionPolicy policy) {
        // Not Yet Implemented
    }
    
    public void handle(SwaggerWarning warning) {
        if (exceptions == null)
            exceptions = new SwaggerExceptionList(null);
        exceptions.addException(warning);
    }

    @Override
    public void handle(SwaggerError error) {
        if (exceptions == null)
            exceptions = new SwaggerExceptionList(null);
        exceptions.addException(error);
    }
    
    @Override
    public void finish() throws SwaggerException {
        if (exceptions != null)
            throw exceptions;
    }
    
    public Iterable<SwaggerException> getErrors() {
        return null;
    }
    
    public Iterable<SwaggerException> getWarnings() {
        return null;
    }
    
    @Override
    public void reset() {
        exceptions = null;
    }
}
