/*
 * Treats a constituent as a module when its types include either the app-module or the
 * shared-module type string.
 */
package com.tibco.bw.thor.runtime.util;

import com.tibco.bw.thor.runtime.model.Constituent;

public class ConstituentUtils {

    public static boolean isModule(Constituent module) {
        return (module.getTypes().contains("bw-appmodule") || module.getTypes().contains("bw-sharedmodule"));
    }

}
