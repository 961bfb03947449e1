package com.tibco.bw.rest.swagger.service.config;

import javax.ws.rs.core.Application;

/**
 * Supplies the JAX-RS application and base path used for
 * Swagger specification generation.
 *
 */
public interface JaxRSSwaggerConfiguration {

    public Application getApplication();
    
    /**
     * Base path paired with getApplication() when generating the specification.
     */
    public String getBasePath();

}
