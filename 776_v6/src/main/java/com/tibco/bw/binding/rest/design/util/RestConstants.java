package com.tibco.bw.binding.rest.design.util;

import com.tibco.bw.binding.odata.design.util.ODataConstants;

/**
 * The constants of the REST binding's design: the OData binding's constants hold the parameter
 * kinds, content types and request and response styles that the two bindings share.
 */
public class RestConstants extends ODataConstants {
}
