// Stand-in for the engine's monitoring framework (montr): only what the project calls.
package com.tibco.bw.montr.misc;

import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

/** Looks a service up in the framework by its interface. */
public class ServiceHelper {

    public static Object getService(BundleContext context, Class<?> type) {
        if (context == null) {
            return null;
        }
        ServiceReference<?> reference = context.getServiceReference(type.getName());
        return reference == null ? null : context.getService(reference);
    }
}
