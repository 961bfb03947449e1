package com.tibco.bw.thor.management.jndi;

import java.lang.reflect.InvocationHandler;

import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

/**
 * A Factory for creating the InvocationHandlers used to represent services
 * bound into JNDI.
 *
 */
interface InvocationHandlerFactory
{
    /**
     * Create a new InvocationHandler which represents the ServiceReference that
     * we are binding into JNDI
     * @param context the bundleContext to use
     * @param serviceRef the serviceRef
     * @param urlParser the url parser
     * @param service the actual service object
     * @return a fully configured InvocationHandler for that URL interface type.
     */
    InvocationHandler create (BundleContext context, ServiceReference serviceRef,
            OSGiURLParser urlParser, Object service);
}
