/*
 * Resolves the admin data manager for resources that ask the Providers registry for a
 * BWAdminDataManager context.
 */
package com.tibco.bw.thor.management.web.jaxrs;

import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.persistence.BWAdminDataManagerFactory;

import javax.ws.rs.ext.ContextResolver;
import javax.ws.rs.ext.Provider;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Provider
public class BWAdminDataManagerResolver implements ContextResolver<BWAdminDataManager> {
    private static Logger logger = LoggerFactory.getLogger(BWAdminDataManagerResolver.class);

    @Override
    public BWAdminDataManager getContext(Class<?> type) {
        // Any other requested type gets null, and so does a factory failure after its error is
        // logged; callers treat null as having no data manager and end the request there.
        if (type.equals(BWAdminDataManager.class)) {
            try {
                return BWAdminDataManagerFactory.getInstance();
            } catch (Exception ex) {
                logger.error("Failed to obtain BWAdminDataManager from factory", ex);
                return null;
            }
        }
        return null;
    }

}
