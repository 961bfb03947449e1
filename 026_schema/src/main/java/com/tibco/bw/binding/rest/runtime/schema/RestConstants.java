/*
 * Names the WSDL part names and the namespace that mark REST binding parts. Wsdl4JsonUtils checks
 * a part's name together with REST_SCHEMA_NS to decide whether to skip the part or treat it as the
 * pass-through message body.
 */
package com.tibco.bw.binding.rest.runtime.schema;

/**
 * Constants for the REST Binding
 *
 */

public interface RestConstants {

    String HTTP_HEADERS_ELEMENT_NAME = "httpHeaders";

    String HTTP_HEADERS_PART_NAME = "httpHeaders";
    String MESSAGE_BODY_PART_NAME = "message";

    String MESSAGE_BODY_ELEMENT_NAME = "messageBody";
    String PARAMETERS_PART_NAME = "parameters";
    String STATUS_PART_NAME = "status";

    String REST_INTERNAL_GENERATED_ATTR_NAME = "source";
    String REST_INTERNAL_GENERATED_ATTR_NS = "http://www.tibco.com/bpel/2007/extensions";
    String REST_INTERNAL_GENERATED_ATTR_VALUE = "bw.rest";

    String TIBEX_PREFIX = "tibex";
    String TIBEX_ATTR_ELEMENT = "element";
    
    // Namespace for BW REST constants
    String REST_SCHEMA_NS = "http://tns.tibco.com/bw/REST";

}
