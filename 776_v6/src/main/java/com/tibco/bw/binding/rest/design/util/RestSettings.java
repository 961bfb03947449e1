package com.tibco.bw.binding.rest.design.util;

import com.tibco.bw.binding.odata.design.util.ODataSettings;

/**
 * The settings of a REST service or reference. The OData binding's settings hold the operations,
 * parts, parameters and the constants that the REST binding shares; REST adds the HEAD method.
 */
public class RestSettings extends ODataSettings {

    public static String HTTP_HEAD = "HEAD";

    public RestSettings() {
        super();
    }
}
