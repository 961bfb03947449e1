/*
 * Holds the namespace strings, aliases, prefixes and file extensions used for OData metadata
 * documents, builds name lists from the model's enums on first request, and tests whether a
 * namespace string belongs to the edmx or edm vocabulary. Each list getter is synchronized and
 * fills its static field only once, so every later call returns that same list object, and a
 * caller that changes it changes what all later callers see. isODataNamespace accepts a namespace
 * when either of the two namespace tests does.
 */
package com.tibco.bw.odata.model.util;

import com.tibco.bw.odata.model.resource.ConstantExpressions;
import com.tibco.bw.odata.model.resource.DynamicExpressions;
import com.tibco.bw.odata.model.resource.PrimitiveTypes;

import java.util.ArrayList;
import java.util.List;

/**
 * Contains common ODataModel constants
 *
 */
public class ODataConstants {

    public static final String EDMX_NAMESPACE = "http://docs.oasis-open.org/odata/ns/edmx";
    public static final String EDMX_NAMESPACE2 = "http://schemas.microsoft.com/ado/2007/06/edmx";
    public static final String EDMX_ALIAS = "Edmx";
    public static final String EDMX_PREFIX = "edmx";
    public static final String EDMX_VERSION_4_0 = "4.0";
    public static final String EDM_NAMESPACE = "http://docs.oasis-open.org/odata/ns/edm";
    public static final String EDM_NAMESPACE2 = "http://schemas.microsoft.com/ado/2008/09/edm";
    public static final String EDM_ALIAS = "Edm";
    public static final String EDM_PREFIX = "edm";
    public static final String ODATA_CONTENT_TYPE = "csdl";
    /**
     * Stays null until getODataFileExtensions first runs, then holds the two extension constants
     * in declaration order.
     */
    protected static List<String> ODATA_FILE_EXTENSIONS;
    public static final String ODATA_FILE_EXTENSION1 = "csdl";
    public static final String ODATA_FILE_EXTENSION2 = "edmx";
    /**
     * Filled lazily from PrimitiveTypes.values() in enum order, as is the local-name list below,
     * so index i in both lists refers to the same enum constant.
     */
    protected static List<String> PRIMITIVE_TYPE_QUALIFIED_NAMES;
    protected static List<String> PRIMITIVE_TYPE_LOCAL_NAMES;
    protected static List<String> CONSTANT_EXPRESSION_NAMES;
    protected static List<String> DYNAMIC_EXPRESSION_NAMES;

    /**
     * The lock stops two threads from both seeing null and each building its own list.
     */
    public static synchronized List<String> getODataFileExtensions() {
        if (ODATA_FILE_EXTENSIONS == null) {
            ODATA_FILE_EXTENSIONS = new ArrayList<String>();
            ODATA_FILE_EXTENSIONS.add(ODATA_FILE_EXTENSION1);
            ODATA_FILE_EXTENSIONS.add(ODATA_FILE_EXTENSION2);
        }
        return ODATA_FILE_EXTENSIONS;
    }

    public static synchronized List<String> getPrimitiveTypeQualifiedNames() {
        if (PRIMITIVE_TYPE_QUALIFIED_NAMES == null) {
            PRIMITIVE_TYPE_QUALIFIED_NAMES = new ArrayList<String>();
            // The list order follows the enum declaration order.
            for (PrimitiveTypes primitiveTypeEnum : PrimitiveTypes.values()) {
                PRIMITIVE_TYPE_QUALIFIED_NAMES.add(primitiveTypeEnum.getQualifiedName());
            }
        }
        return PRIMITIVE_TYPE_QUALIFIED_NAMES;
    }
    
    public static synchronized List<String> getPrimitiveTypeLocalNames() {
        if (PRIMITIVE_TYPE_LOCAL_NAMES == null) {
            PRIMITIVE_TYPE_LOCAL_NAMES = new ArrayList<String>();
            for (PrimitiveTypes primitiveTypeEnum : PrimitiveTypes.values()) {
                PRIMITIVE_TYPE_LOCAL_NAMES.add(primitiveTypeEnum.getLocalName());
            }
        }
        return PRIMITIVE_TYPE_LOCAL_NAMES;
    }

    public static synchronized List<String> getConstantExpressionNames() {
        if (CONSTANT_EXPRESSION_NAMES == null) {
            CONSTANT_EXPRESSION_NAMES = new ArrayList<String>();
            for (ConstantExpressions constantExpressionEnum : ConstantExpressions.values()) {
                CONSTANT_EXPRESSION_NAMES.add(constantExpressionEnum.getName());
            }
        }
        return CONSTANT_EXPRESSION_NAMES;
    }

    public static synchronized List<String> getDynamicExpressionNames() {
        if (DYNAMIC_EXPRESSION_NAMES == null) {
            DYNAMIC_EXPRESSION_NAMES = new ArrayList<String>();
            for (DynamicExpressions dynamicExpressionEnum : DynamicExpressions.values()) {
                DYNAMIC_EXPRESSION_NAMES.add(dynamicExpressionEnum.getName());
            }
        }
        return DYNAMIC_EXPRESSION_NAMES;
    }

    /**
     * A null namespace yields false, because both tests check for null before comparing.
     */
    public static boolean isODataNamespace(String namespace) {
        if (isEdmxNamespace(namespace) || isEdmNamespace(namespace)) {
            return true;
        }
        return false;
    }

    public static boolean isEdmxNamespace(String namespace) {
        if (namespace != null) {
            if (ODataConstants.EDMX_NAMESPACE.equalsIgnoreCase(namespace) 
                    || ODataConstants.EDMX_NAMESPACE2.equalsIgnoreCase(namespace)) {
                return true;                
            }
            // Also accept other Microsoft schema namespace variants
            else if (namespace.toLowerCase().contains("schemas.microsoft.com") 
                    && namespace.toLowerCase().contains("edmx")) {
                return true;
            }
        }
        return false;
    }
    
    public static boolean isEdmNamespace(String namespace) {
        if (namespace != null) {
            if (ODataConstants.EDM_NAMESPACE.equalsIgnoreCase(namespace) 
                    || ODataConstants.EDM_NAMESPACE2.equalsIgnoreCase(namespace)) {
                return true;                
            }
            // Also accept other Microsoft schema namespace variants
            else if (namespace.toLowerCase().contains("schemas.microsoft.com") 
                    && namespace.toLowerCase().contains("edm")) {
                return true;
            }
        }
        return false;
    }
}
