/*
 * Collects the error codes used with ServiceConfigException, plus the resource bundle base name
 * RSC. ServiceConfigException.getMessage loads the bundle named by its rsrcFileName and looks up
 * its errorCode as a key, so each code here needs a matching entry in that bundle or the message
 * becomes the lookup failure's own text.
 */
package com.tibco.bw.service.config.errors;

public class ServiceConfigErrors {
    /**
     * Fully qualified bundle base name; ResourceBundle.getBundle resolves it on the class path,
     * for example to a ServiceConfigErrors.properties in this package or a locale variant of it.
     */
    public static final String RSC="com.tibco.bw.service.config.errors.ServiceConfigErrors";

    /**
     * Service-level codes start at SC-100001; the numbers SC-100007 to SC-100009 are not assigned.
     */
    public static final String SERVICE_NAME_NOT_SPECIFIED="SC-100001";
    public static final String SERVICE_NAMESPACE_NOT_SPECIFIED="SC-100002";
    public static final String SERVICE_NAME_NOT_VALID="SC-100003";
    public static final String INTERFACES_NOT_SPECIFIED="SC-100004";
    public static final String INTERFACES_IMPLEMENTATIONS_NOT_SPECIFIED="SC-100005";
    public static final String ENDPOINT_BINDINGS_NOT_SPECIFIED="SC-100006";
    public static final String PARSE_EXCEPTION="SC-100010";
    public static final String REPO_EXCEPTION="SC-100011";
    public static final String IO_EXCEPTION="SC-100012";
    public static final String MISSING_RESOURCE="SC-100013";
    
    /**
     * Codes are grouped in blocks by their hundreds: 1001xx for interface checks, 1002xx for
     * interface implementations, 1003xx for endpoint bindings, 1004xx for dynamic call-process
     * references and 1005xx for partner links, going by the constant names.
     */
    public static final String INTERFACE_NAME_NOT_SPECIFIED="SC-100101";
    public static final String INTERFACE_NAMESPACE_NOT_SPECIFIED="SC-100102";
    public static final String INTERFACE_OPERATIONS_NOT_SPECIFIED="SC-100103";
    public static final String PORT_TYPE_NOT_SPECIFIED="SC-100104";
    public static final String PORT_TYPE_NOT_VALID="SC-100105";
    public static final String OPERATION_NOT_SPECIFIED="SC-100106";
    public static final String MEP_NOT_VALID="SC-100107";

    public static final String INTFACE_IN_INTF_IMPL_NOT_SPECIFIED="SC-100201";
    public static final String IMPL_TYPE_NOT_SPECIFIED="SC-100202";
    public static final String IMPL_TYPE_NOT_VALID="SC-100203";
    public static final String OPERATION_CONFIGS_NOT_SPECIFIED="SC-100204";
    public static final String OPERATION_CONFIG_NOT_SPECIFIED="SC-100205";
    public static final String OPERATION_IMPL_TYPE_NOT_VALID="SC-100206";
    public static final String INTFACE_IN_OP_CONFIG_NOT_SPECIFIED="SC-100207";
    public static final String OPERATION_NAME_NOT_SPECIFIED="SC-100208";
    public static final String OPERATION_NAME_NOT_VALID="SC-100209";
    
    public static final String ENDPOINT_BINDING_NAME_NOT_SPECIFIED="SC-100301";
    public static final String INTFACE_IN_ENDPOINT_BINDING_NOT_SPECIFIED="SC-100302";
    public static final String BINDING_TYPE_NOT_SPECIFIED="SC-100303";
    public static final String BINDING_TYPE_NOT_VALID="SC-100304";
    public static final String ENDPOINT_CONFIGURATION_NOT_SPECIFIED="SC-100305";
    public static final String ENDPOINT_CONFIG_NAME_NOT_SPECIFIED="SC-100306";
    /**
     * Keys must be unique within a bundle, so a new code needs a fresh number in its block and a
     * matching bundle entry.
     */
    public static final String ENDPOINT_BINDING_NAME_DUPLICATE="SC-100307";
    public static final String INVALID_ENDPOINT_REFERENCE="SC-100308";
    public static final String INVALID_DYNAMIC_CALLPROCESS_REFERENCE="SC-100401";
    
    public static final String PARTNER_PARTNERLINK_PORTTYPE_MISMATCH="SC-100501";
    public static final String PARTNER_LINK_NOT_SPECIFIED = "SC-100502";
}
