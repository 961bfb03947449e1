package com.tibco.bw.palette.ejb.model.java;

import com.tibco.bw.palette.ejb.model.java.impl.JavaPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * Feature ids are numbered per class, not per feature. A subclass keeps the ids of its first
 * supertype's features and numbers its own features from that supertype's feature count. As a
 * result, 'Class Name' is 0 in XMLToJava, JavaToXML and JavaEventSource but 2 in
 * JavaGlobalInstance and JavaMethod. A switch on a feature id is only correct for the class whose
 * constants it was written against.
 */
public interface JavaPackage extends EPackage {
    /**
     * The package name.
     */
    String eNAME = "java";

    /**
     * The package namespace URI.
     */
    String eNS_URI = "http://ns.tibco.com/bw/palette/java";

    /**
     * The package namespace name.
     */
    String eNS_PREFIX = "java";

    /**
     * The single package instance.
     */
    JavaPackage eINSTANCE = JavaPackageImpl.init();

    /**
     * The meta object id for the 'Base Class Name' class.
     * 
     * @see com.tibco.bw.palette.ejb.model.java.impl.BaseClassNameImpl
     * @see com.tibco.bw.palette.ejb.model.java.impl.JavaPackageImpl#getBaseClassName()
     */
    int BASE_CLASS_NAME = 0;

    /**
     * The feature id for the 'Class Name' attribute.
     * 
     * @see #getBaseClassName()
     */
    int BASE_CLASS_NAME__CLASS_NAME = 0;

    /**
     * The feature id for the 'Exception Types' attribute.
     * 
     * @see #getBaseClassName()
     */
    int BASE_CLASS_NAME__EXCEPTION_TYPES = 1;

    /**
     * The number of structural features of the 'Base Class Name' class.
     */
    int BASE_CLASS_NAME_FEATURE_COUNT = 2;

    /**
     * The meta object id for the 'Base Java Cleanup' class.
     * 
     * @see com.tibco.bw.palette.ejb.model.java.impl.BaseJavaCleanupImpl
     * @see com.tibco.bw.palette.ejb.model.java.impl.JavaPackageImpl#getBaseJavaCleanup()
     */
    int BASE_JAVA_CLEANUP = 1;

    /**
     * The feature id for the 'Invoke Cleanup Method' attribute.
     * 
     * @see #getBaseJavaCleanup()
     */
    int BASE_JAVA_CLEANUP__INVOKE_CLEANUP_METHOD = 0;

    /**
     * The feature id for the 'Cleanup Method' attribute.
     * 
     * @see #getBaseJavaCleanup()
     */
    int BASE_JAVA_CLEANUP__CLEANUP_METHOD = 1;

    /**
     * The number of structural features of the 'Base Java Cleanup' class.
     */
    int BASE_JAVA_CLEANUP_FEATURE_COUNT = 2;

    /**
     * The meta object id for the 'Base Construct And Cache' class.
     * 
     * @see com.tibco.bw.palette.ejb.model.java.impl.BaseConstructAndCacheImpl
     * @see com.tibco.bw.palette.ejb.model.java.impl.JavaPackageImpl#getBaseConstructAndCache()
     */
    int BASE_CONSTRUCT_AND_CACHE = 2;

    /**
     * The feature id for the 'Class Name' attribute.
     * 
     * @see #getBaseConstructAndCache()
     */
    int BASE_CONSTRUCT_AND_CACHE__CLASS_NAME = 0;

    /**
     * The feature id for the 'Exception Types' attribute.
     * 
     * @see #getBaseConstructAndCache()
     */
    int BASE_CONSTRUCT_AND_CACHE__EXCEPTION_TYPES = 1;

    /**
     * The feature id for the 'Cache Declared Class' attribute.
     * 
     * @see #getBaseConstructAndCache()
     */
    int BASE_CONSTRUCT_AND_CACHE__CACHE_DECLARED_CLASS = 2;

    /**
     * The feature id for the 'Construct Declared Class' attribute.
     * 
     * @see #getBaseConstructAndCache()
     */
    int BASE_CONSTRUCT_AND_CACHE__CONSTRUCT_DECLARED_CLASS = 3;

    /**
     * The number of structural features of the 'Base Construct And Cache' class.
     */
    int BASE_CONSTRUCT_AND_CACHE_FEATURE_COUNT = 4;

    /**
     * The meta object id for the 'Base Method Name' class.
     * 
     * @see com.tibco.bw.palette.ejb.model.java.impl.BaseMethodNameImpl
     * @see com.tibco.bw.palette.ejb.model.java.impl.JavaPackageImpl#getBaseMethodName()
     */
    int BASE_METHOD_NAME = 3;

    /**
     * The feature id for the 'Method Name' attribute.
     * 
     * @see #getBaseMethodName()
     */
    int BASE_METHOD_NAME__METHOD_NAME = 0;

    /**
     * The number of structural features of the 'Base Method Name' class.
     */
    int BASE_METHOD_NAME_FEATURE_COUNT = 1;

    /**
     * The meta object id for the 'Method Parameter' class.
     * 
     * @see com.tibco.bw.palette.ejb.model.java.impl.MethodParameterImpl
     * @see com.tibco.bw.palette.ejb.model.java.impl.JavaPackageImpl#getMethodParameter()
     */
    int METHOD_PARAMETER = 4;

    /**
     * The feature id for the 'Param Name' attribute.
     * 
     * @see #getMethodParameter()
     */
    int METHOD_PARAMETER__PARAM_NAME = 0;

    /**
     * The feature id for the 'Param Type' attribute.
     * 
     * @see #getMethodParameter()
     */
    int METHOD_PARAMETER__PARAM_TYPE = 1;

    /**
     * The number of structural features of the 'Method Parameter' class.
     */
    int METHOD_PARAMETER_FEATURE_COUNT = 2;

    /**
     * The meta object id for the 'Java To XML' class.
     * 
     * @see com.tibco.bw.palette.ejb.model.java.impl.JavaToXMLImpl
     * @see com.tibco.bw.palette.ejb.model.java.impl.JavaPackageImpl#getJavaToXML()
     */
    int JAVA_TO_XML = 5;

    /**
     * The feature id for the 'Class Name' attribute.
     * 
     * @see #getJavaToXML()
     */
    int JAVA_TO_XML__CLASS_NAME = BASE_CONSTRUCT_AND_CACHE__CLASS_NAME;

    /**
     * The feature id for the 'Exception Types' attribute.
     * 
     * @see #getJavaToXML()
     */
    int JAVA_TO_XML__EXCEPTION_TYPES = BASE_CONSTRUCT_AND_CACHE__EXCEPTION_TYPES;

    /**
     * The feature id for the 'Cache Declared Class' attribute.
     * 
     * @see #getJavaToXML()
     */
    int JAVA_TO_XML__CACHE_DECLARED_CLASS = BASE_CONSTRUCT_AND_CACHE__CACHE_DECLARED_CLASS;

    /**
     * The feature id for the 'Construct Declared Class' attribute.
     * 
     * @see #getJavaToXML()
     */
    int JAVA_TO_XML__CONSTRUCT_DECLARED_CLASS = BASE_CONSTRUCT_AND_CACHE__CONSTRUCT_DECLARED_CLASS;

    /**
     * The feature id for the 'Schema Path' attribute.
     * 
     * @see #getJavaToXML()
     */
    int JAVA_TO_XML__SCHEMA_PATH = BASE_CONSTRUCT_AND_CACHE_FEATURE_COUNT + 0;

    /**
     * The number of structural features of the 'Java To XML' class.
     */
    int JAVA_TO_XML_FEATURE_COUNT = BASE_CONSTRUCT_AND_CACHE_FEATURE_COUNT + 1;

    /**
     * The meta object id for the 'XML To Java' class.
     * 
     * @see com.tibco.bw.palette.ejb.model.java.impl.XMLToJavaImpl
     * @see com.tibco.bw.palette.ejb.model.java.impl.JavaPackageImpl#getXMLToJava()
     */
    int XML_TO_JAVA = 6;

    /**
     * The feature id for the 'Class Name' attribute.
     * 
     * @see #getXMLToJava()
     */
    int XML_TO_JAVA__CLASS_NAME = BASE_CLASS_NAME__CLASS_NAME;

    /**
     * The feature id for the 'Exception Types' attribute.
     * 
     * @see #getXMLToJava()
     */
    int XML_TO_JAVA__EXCEPTION_TYPES = BASE_CLASS_NAME__EXCEPTION_TYPES;

    /**
     * The feature id for the 'Schema Path' attribute.
     * 
     * @see #getXMLToJava()
     */
    int XML_TO_JAVA__SCHEMA_PATH = BASE_CLASS_NAME_FEATURE_COUNT + 0;

    /**
     * The number of structural features of the 'XML To Java' class.
     */
    int XML_TO_JAVA_FEATURE_COUNT = BASE_CLASS_NAME_FEATURE_COUNT + 1;

    /**
     * The meta object id for the 'Java Global Instance' class.
     * 
     * @see com.tibco.bw.palette.ejb.model.java.impl.JavaGlobalInstanceImpl
     * @see com.tibco.bw.palette.ejb.model.java.impl.JavaPackageImpl#getJavaGlobalInstance()
     */
    int JAVA_GLOBAL_INSTANCE = 7;

    /**
     * The feature id for the 'Invoke Cleanup Method' attribute.
     * 
     * @see #getJavaGlobalInstance()
     */
    int JAVA_GLOBAL_INSTANCE__INVOKE_CLEANUP_METHOD = BASE_JAVA_CLEANUP__INVOKE_CLEANUP_METHOD;

    /**
     * The feature id for the 'Cleanup Method' attribute.
     * 
     * @see #getJavaGlobalInstance()
     */
    int JAVA_GLOBAL_INSTANCE__CLEANUP_METHOD = BASE_JAVA_CLEANUP__CLEANUP_METHOD;

    /**
     * The feature id for the 'Class Name' attribute.
     * 
     * @see #getJavaGlobalInstance()
     */
    int JAVA_GLOBAL_INSTANCE__CLASS_NAME = BASE_JAVA_CLEANUP_FEATURE_COUNT + 0;

    /**
     * The feature id for the 'Exception Types' attribute.
     * 
     * @see #getJavaGlobalInstance()
     */
    int JAVA_GLOBAL_INSTANCE__EXCEPTION_TYPES = BASE_JAVA_CLEANUP_FEATURE_COUNT + 1;

    /**
     * The feature id for the 'Method Name' attribute.
     * 
     * @see #getJavaGlobalInstance()
     */
    int JAVA_GLOBAL_INSTANCE__METHOD_NAME = BASE_JAVA_CLEANUP_FEATURE_COUNT + 2;

    /**
     * The number of structural features of the 'Java Global Instance' class.
     */
    int JAVA_GLOBAL_INSTANCE_FEATURE_COUNT = BASE_JAVA_CLEANUP_FEATURE_COUNT + 3;

    /**
     * The meta object id for the 'Java Method' class.
     * 
     * @see com.tibco.bw.palette.ejb.model.java.impl.JavaMethodImpl
     * @see com.tibco.bw.palette.ejb.model.java.impl.JavaPackageImpl#getJavaMethod()
     */
    int JAVA_METHOD = 8;

    /**
     * The feature id for the 'Invoke Cleanup Method' attribute.
     * 
     * @see #getJavaMethod()
     */
    int JAVA_METHOD__INVOKE_CLEANUP_METHOD = BASE_JAVA_CLEANUP__INVOKE_CLEANUP_METHOD;

    /**
     * The feature id for the 'Cleanup Method' attribute.
     * 
     * @see #getJavaMethod()
     */
    int JAVA_METHOD__CLEANUP_METHOD = BASE_JAVA_CLEANUP__CLEANUP_METHOD;

    /**
     * The feature id for the 'Class Name' attribute.
     * 
     * @see #getJavaMethod()
     */
    int JAVA_METHOD__CLASS_NAME = BASE_JAVA_CLEANUP_FEATURE_COUNT + 0;

    /**
     * The feature id for the 'Exception Types' attribute.
     * 
     * @see #getJavaMethod()
     */
    int JAVA_METHOD__EXCEPTION_TYPES = BASE_JAVA_CLEANUP_FEATURE_COUNT + 1;

    /**
     * The feature id for the 'Cache Declared Class' attribute.
     * 
     * @see #getJavaMethod()
     */
    int JAVA_METHOD__CACHE_DECLARED_CLASS = BASE_JAVA_CLEANUP_FEATURE_COUNT + 2;

    /**
     * The feature id for the 'Construct Declared Class' attribute.
     * 
     * @see #getJavaMethod()
     */
    int JAVA_METHOD__CONSTRUCT_DECLARED_CLASS = BASE_JAVA_CLEANUP_FEATURE_COUNT + 3;

    /**
     * The feature id for the 'Method Name' attribute.
     * 
     * @see #getJavaMethod()
     */
    int JAVA_METHOD__METHOD_NAME = BASE_JAVA_CLEANUP_FEATURE_COUNT + 4;

    /**
     * The feature id for the 'Java Global Instance' attribute.
     * 
     * @see #getJavaMethod()
     */
    int JAVA_METHOD__JAVA_GLOBAL_INSTANCE = BASE_JAVA_CLEANUP_FEATURE_COUNT + 5;

    /**
     * The feature id for the 'Method Return' attribute.
     * 
     * @see #getJavaMethod()
     */
    int JAVA_METHOD__METHOD_RETURN = BASE_JAVA_CLEANUP_FEATURE_COUNT + 6;

    /**
     * The feature id for the 'Is Constructor' attribute.
     * 
     * @see #getJavaMethod()
     */
    int JAVA_METHOD__IS_CONSTRUCTOR = BASE_JAVA_CLEANUP_FEATURE_COUNT + 7;

    /**
     * The feature id for the 'Is Static Method' attribute.
     * 
     * @see #getJavaMethod()
     */
    int JAVA_METHOD__IS_STATIC_METHOD = BASE_JAVA_CLEANUP_FEATURE_COUNT + 8;

    /**
     * The feature id for the 'Method Parameter' containment reference list.
     * 
     * @see #getJavaMethod()
     */
    int JAVA_METHOD__METHOD_PARAMETER = BASE_JAVA_CLEANUP_FEATURE_COUNT + 9;

    /**
     * The feature id for the 'Java Activity Parameter' containment reference list.
     * 
     * @see #getJavaMethod()
     */
    int JAVA_METHOD__JAVA_ACTIVITY_PARAMETER = BASE_JAVA_CLEANUP_FEATURE_COUNT + 10;

    /**
     * The feature id for the 'Is Multiple Output' attribute.
     * 
     * @see #getJavaMethod()
     */
    int JAVA_METHOD__IS_MULTIPLE_OUTPUT = BASE_JAVA_CLEANUP_FEATURE_COUNT + 11;

    /**
     * The number of structural features of the 'Java Method' class.
     */
    int JAVA_METHOD_FEATURE_COUNT = BASE_JAVA_CLEANUP_FEATURE_COUNT + 12;

    /**
     * The meta object id for the 'Base Schema Path' class.
     * 
     * @see com.tibco.bw.palette.ejb.model.java.impl.BaseSchemaPathImpl
     * @see com.tibco.bw.palette.ejb.model.java.impl.JavaPackageImpl#getBaseSchemaPath()
     */
    int BASE_SCHEMA_PATH = 9;

    /**
     * The feature id for the 'Schema Path' attribute.
     * 
     * @see #getBaseSchemaPath()
     */
    int BASE_SCHEMA_PATH__SCHEMA_PATH = 0;

    /**
     * The number of structural features of the 'Base Schema Path' class.
     */
    int BASE_SCHEMA_PATH_FEATURE_COUNT = 1;

    /**
     * The meta object id for the 'Java Activity Parameter' class.
     * 
     * @see com.tibco.bw.palette.ejb.model.java.impl.JavaActivityParameterImpl
     * @see com.tibco.bw.palette.ejb.model.java.impl.JavaPackageImpl#getJavaActivityParameter()
     */
    int JAVA_ACTIVITY_PARAMETER = 10;

    /**
     * The feature id for the 'Parameter Name' attribute.
     * 
     * @see #getJavaActivityParameter()
     */
    int JAVA_ACTIVITY_PARAMETER__PARAMETER_NAME = 0;

    /**
     * The feature id for the 'Parameter Data Type' attribute.
     * 
     * @see #getJavaActivityParameter()
     */
    int JAVA_ACTIVITY_PARAMETER__PARAMETER_DATA_TYPE = 1;

    /**
     * The feature id for the 'Parameter Cardinality' attribute.
     * 
     * @see #getJavaActivityParameter()
     */
    int JAVA_ACTIVITY_PARAMETER__PARAMETER_CARDINALITY = 2;

    /**
     * The feature id for the 'Parameter Type' attribute.
     * 
     * @see #getJavaActivityParameter()
     */
    int JAVA_ACTIVITY_PARAMETER__PARAMETER_TYPE = 3;

    /**
     * The number of structural features of the 'Java Activity Parameter' class.
     */
    int JAVA_ACTIVITY_PARAMETER_FEATURE_COUNT = 4;

    /**
     * The meta object id for the 'Java Init Parameter' class.
     * 
     * @see com.tibco.bw.palette.ejb.model.java.impl.JavaInitParameterImpl
     * @see com.tibco.bw.palette.ejb.model.java.impl.JavaPackageImpl#getJavaInitParameter()
     */
    int JAVA_INIT_PARAMETER = 11;

    /**
     * The feature id for the 'Param Name' attribute.
     * 
     * @see #getJavaInitParameter()
     */
    int JAVA_INIT_PARAMETER__PARAM_NAME = 0;

    /**
     * The feature id for the 'Param Type' attribute.
     * 
     * @see #getJavaInitParameter()
     */
    int JAVA_INIT_PARAMETER__PARAM_TYPE = 1;

    /**
     * The feature id for the 'Param Value' attribute.
     * 
     * @see #getJavaInitParameter()
     */
    int JAVA_INIT_PARAMETER__PARAM_VALUE = 2;

    /**
     * The number of structural features of the 'Java Init Parameter' class.
     */
    int JAVA_INIT_PARAMETER_FEATURE_COUNT = 3;

    /**
     * The meta object id for the 'Java Event Source' class.
     * 
     * @see com.tibco.bw.palette.ejb.model.java.impl.JavaEventSourceImpl
     * @see com.tibco.bw.palette.ejb.model.java.impl.JavaPackageImpl#getJavaEventSource()
     */
    int JAVA_EVENT_SOURCE = 12;

    /**
     * The feature id for the 'Class Name' attribute.
     * 
     * @see #getJavaEventSource()
     */
    int JAVA_EVENT_SOURCE__CLASS_NAME = BASE_CLASS_NAME__CLASS_NAME;

    /**
     * The feature id for the 'Exception Types' attribute.
     * 
     * @see #getJavaEventSource()
     */
    int JAVA_EVENT_SOURCE__EXCEPTION_TYPES = BASE_CLASS_NAME__EXCEPTION_TYPES;

    /**
     * The feature id for the 'Method Name' attribute.
     * 
     * @see #getJavaEventSource()
     */
    int JAVA_EVENT_SOURCE__METHOD_NAME = BASE_CLASS_NAME_FEATURE_COUNT + 0;

    /**
     * The feature id for the 'Java Init Parameter' containment reference list.
     * 
     * @see #getJavaEventSource()
     */
    int JAVA_EVENT_SOURCE__JAVA_INIT_PARAMETER = BASE_CLASS_NAME_FEATURE_COUNT + 1;

    /**
     * The feature id for the 'Method Parameters' containment reference.
     * 
     * @see #getJavaEventSource()
     */
    int JAVA_EVENT_SOURCE__METHOD_PARAMETERS = BASE_CLASS_NAME_FEATURE_COUNT + 2;

    /**
     * The feature id for the 'Enable Init Param' attribute.
     * 
     * @see #getJavaEventSource()
     */
    int JAVA_EVENT_SOURCE__ENABLE_INIT_PARAM = BASE_CLASS_NAME_FEATURE_COUNT + 3;

    /**
     * The feature id for the 'Convert Java Object To XML' attribute.
     * 
     * @see #getJavaEventSource()
     */
    int JAVA_EVENT_SOURCE__CONVERT_JAVA_OBJECT_TO_XML = BASE_CLASS_NAME_FEATURE_COUNT + 4;

    /**
     * The feature id for the 'Java Global Instance' attribute.
     * 
     * @see #getJavaEventSource()
     */
    int JAVA_EVENT_SOURCE__JAVA_GLOBAL_INSTANCE = BASE_CLASS_NAME_FEATURE_COUNT + 5;

    /**
     * The number of structural features of the 'Java Event Source' class.
     */
    int JAVA_EVENT_SOURCE_FEATURE_COUNT = BASE_CLASS_NAME_FEATURE_COUNT + 6;

    /**
     * Returns the meta object for class '{@link com.tibco.bw.palette.ejb.model.java.BaseClassName <em>Base Class Name</em>}'.
     * 
     * @return the meta object for class 'Base Class Name'.
     * @see com.tibco.bw.palette.ejb.model.java.BaseClassName
     */
    EClass getBaseClassName();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.ejb.model.java.BaseClassName#getClassName <em>Class Name</em>}'.
     * 
     * @return the meta object for the attribute 'Class Name'.
     * @see com.tibco.bw.palette.ejb.model.java.BaseClassName#getClassName()
     * @see #getBaseClassName()
     */
    EAttribute getBaseClassName_ClassName();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.ejb.model.java.BaseClassName#getExceptionTypes <em>Exception Types</em>}'.
     * 
     * @return the meta object for the attribute 'Exception Types'.
     * @see com.tibco.bw.palette.ejb.model.java.BaseClassName#getExceptionTypes()
     * @see #getBaseClassName()
     */
    EAttribute getBaseClassName_ExceptionTypes();

    /**
     * Returns the meta object for class '{@link com.tibco.bw.palette.ejb.model.java.BaseJavaCleanup <em>Base Java Cleanup</em>}'.
     * 
     * @return the meta object for class 'Base Java Cleanup'.
     * @see com.tibco.bw.palette.ejb.model.java.BaseJavaCleanup
     */
    EClass getBaseJavaCleanup();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.ejb.model.java.BaseJavaCleanup#getInvokeCleanupMethod <em>Invoke Cleanup Method</em>}'.
     * 
     * @return the meta object for the attribute 'Invoke Cleanup Method'.
     * @see com.tibco.bw.palette.ejb.model.java.BaseJavaCleanup#getInvokeCleanupMethod()
     * @see #getBaseJavaCleanup()
     */
    EAttribute getBaseJavaCleanup_InvokeCleanupMethod();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.ejb.model.java.BaseJavaCleanup#getCleanupMethod <em>Cleanup Method</em>}'.
     * 
     * @return the meta object for the attribute 'Cleanup Method'.
     * @see com.tibco.bw.palette.ejb.model.java.BaseJavaCleanup#getCleanupMethod()
     * @see #getBaseJavaCleanup()
     */
    EAttribute getBaseJavaCleanup_CleanupMethod();

    /**
     * Returns the meta object for class '{@link com.tibco.bw.palette.ejb.model.java.BaseConstructAndCache <em>Base Construct And Cache</em>}'.
     * 
     * @return the meta object for class 'Base Construct And Cache'.
     * @see com.tibco.bw.palette.ejb.model.java.BaseConstructAndCache
     */
    EClass getBaseConstructAndCache();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.ejb.model.java.BaseConstructAndCache#isCacheDeclaredClass <em>Cache Declared Class</em>}'.
     * 
     * @return the meta object for the attribute 'Cache Declared Class'.
     * @see com.tibco.bw.palette.ejb.model.java.BaseConstructAndCache#isCacheDeclaredClass()
     * @see #getBaseConstructAndCache()
     */
    EAttribute getBaseConstructAndCache_CacheDeclaredClass();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.ejb.model.java.BaseConstructAndCache#isConstructDeclaredClass <em>Construct Declared Class</em>}'.
     * 
     * @return the meta object for the attribute 'Construct Declared Class'.
     * @see com.tibco.bw.palette.ejb.model.java.BaseConstructAndCache#isConstructDeclaredClass()
     * @see #getBaseConstructAndCache()
     */
    EAttribute getBaseConstructAndCache_ConstructDeclaredClass();

    /**
     * Returns the meta object for class '{@link com.tibco.bw.palette.ejb.model.java.BaseMethodName <em>Base Method Name</em>}'.
     * 
     * @return the meta object for class 'Base Method Name'.
     * @see com.tibco.bw.palette.ejb.model.java.BaseMethodName
     */
    EClass getBaseMethodName();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.ejb.model.java.BaseMethodName#getMethodName <em>Method Name</em>}'.
     * 
     * @return the meta object for the attribute 'Method Name'.
     * @see com.tibco.bw.palette.ejb.model.java.BaseMethodName#getMethodName()
     * @see #getBaseMethodName()
     */
    EAttribute getBaseMethodName_MethodName();

    /**
     * Returns the meta object for class '{@link com.tibco.bw.palette.ejb.model.java.MethodParameter <em>Method Parameter</em>}'.
     * 
     * @return the meta object for class 'Method Parameter'.
     * @see com.tibco.bw.palette.ejb.model.java.MethodParameter
     */
    EClass getMethodParameter();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.ejb.model.java.MethodParameter#getParamName <em>Param Name</em>}'.
     * 
     * @return the meta object for the attribute 'Param Name'.
     * @see com.tibco.bw.palette.ejb.model.java.MethodParameter#getParamName()
     * @see #getMethodParameter()
     */
    EAttribute getMethodParameter_ParamName();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.ejb.model.java.MethodParameter#getParamType <em>Param Type</em>}'.
     * 
     * @return the meta object for the attribute 'Param Type'.
     * @see com.tibco.bw.palette.ejb.model.java.MethodParameter#getParamType()
     * @see #getMethodParameter()
     */
    EAttribute getMethodParameter_ParamType();

    /**
     * Returns the meta object for class '{@link com.tibco.bw.palette.ejb.model.java.JavaToXML <em>Java To XML</em>}'.
     * 
     * @return the meta object for class 'Java To XML'.
     * @see com.tibco.bw.palette.ejb.model.java.JavaToXML
     */
    EClass getJavaToXML();

    /**
     * Returns the meta object for class '{@link com.tibco.bw.palette.ejb.model.java.XMLToJava <em>XML To Java</em>}'.
     * 
     * @return the meta object for class 'XML To Java'.
     * @see com.tibco.bw.palette.ejb.model.java.XMLToJava
     */
    EClass getXMLToJava();

    /**
     * Returns the meta object for class '{@link com.tibco.bw.palette.ejb.model.java.JavaGlobalInstance <em>Java Global Instance</em>}'.
     * 
     * @return the meta object for class 'Java Global Instance'.
     * @see com.tibco.bw.palette.ejb.model.java.JavaGlobalInstance
     */
    EClass getJavaGlobalInstance();

    /**
     * Returns the meta object for class '{@link com.tibco.bw.palette.ejb.model.java.JavaMethod <em>Java Method</em>}'.
     * 
     * @return the meta object for class 'Java Method'.
     * @see com.tibco.bw.palette.ejb.model.java.JavaMethod
     */
    EClass getJavaMethod();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.ejb.model.java.JavaMethod#getJavaGlobalInstance <em>Java Global Instance</em>}'.
     * 
     * @return the meta object for the attribute 'Java Global Instance'.
     * @see com.tibco.bw.palette.ejb.model.java.JavaMethod#getJavaGlobalInstance()
     * @see #getJavaMethod()
     */
    EAttribute getJavaMethod_JavaGlobalInstance();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.ejb.model.java.JavaMethod#getMethodReturn <em>Method Return</em>}'.
     * 
     * @return the meta object for the attribute 'Method Return'.
     * @see com.tibco.bw.palette.ejb.model.java.JavaMethod#getMethodReturn()
     * @see #getJavaMethod()
     */
    EAttribute getJavaMethod_MethodReturn();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.ejb.model.java.JavaMethod#isConstructor <em>Is Constructor</em>}'.
     * 
     * @return the meta object for the attribute 'Is Constructor'.
     * @see com.tibco.bw.palette.ejb.model.java.JavaMethod#isConstructor()
     * @see #getJavaMethod()
     */
    EAttribute getJavaMethod_IsConstructor();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.ejb.model.java.JavaMethod#isStaticMethod <em>Is Static Method</em>}'.
     * 
     * @return the meta object for the attribute 'Is Static Method'.
     * @see com.tibco.bw.palette.ejb.model.java.JavaMethod#isStaticMethod()
     * @see #getJavaMethod()
     */
    EAttribute getJavaMethod_IsStaticMethod();

    /**
     * Returns the meta object for the containment reference list '{@link com.tibco.bw.palette.ejb.model.java.JavaMethod#getMethodParameter <em>Method Parameter</em>}'.
     * 
     * @return the meta object for the containment reference list 'Method Parameter'.
     * @see com.tibco.bw.palette.ejb.model.java.JavaMethod#getMethodParameter()
     * @see #getJavaMethod()
     */
    EReference getJavaMethod_MethodParameter();

    /**
     * Returns the meta object for the containment reference list '{@link com.tibco.bw.palette.ejb.model.java.JavaMethod#getJavaActivityParameter <em>Java Activity Parameter</em>}'.
     * 
     * @return the meta object for the containment reference list 'Java Activity Parameter'.
     * @see com.tibco.bw.palette.ejb.model.java.JavaMethod#getJavaActivityParameter()
     * @see #getJavaMethod()
     */
    EReference getJavaMethod_JavaActivityParameter();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.ejb.model.java.JavaMethod#isMultipleOutput <em>Is Multiple Output</em>}'.
     * 
     * @return the meta object for the attribute 'Is Multiple Output'.
     * @see com.tibco.bw.palette.ejb.model.java.JavaMethod#isMultipleOutput()
     * @see #getJavaMethod()
     */
    EAttribute getJavaMethod_IsMultipleOutput();

    /**
     * Returns the meta object for class '{@link com.tibco.bw.palette.ejb.model.java.BaseSchemaPath <em>Base Schema Path</em>}'.
     * 
     * @return the meta object for class 'Base Schema Path'.
     * @see com.tibco.bw.palette.ejb.model.java.BaseSchemaPath
     */
    EClass getBaseSchemaPath();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.ejb.model.java.BaseSchemaPath#getSchemaPath <em>Schema Path</em>}'.
     * 
     * @return the meta object for the attribute 'Schema Path'.
     * @see com.tibco.bw.palette.ejb.model.java.BaseSchemaPath#getSchemaPath()
     * @see #getBaseSchemaPath()
     */
    EAttribute getBaseSchemaPath_SchemaPath();

    /**
     * Returns the meta object for class '{@link com.tibco.bw.palette.ejb.model.java.JavaActivityParameter <em>Java Activity Parameter</em>}'.
     * 
     * @return the meta object for class 'Java Activity Parameter'.
     * @see com.tibco.bw.palette.ejb.model.java.JavaActivityParameter
     */
    EClass getJavaActivityParameter();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.ejb.model.java.JavaActivityParameter#getParameterName <em>Parameter Name</em>}'.
     * 
     * @return the meta object for the attribute 'Parameter Name'.
     * @see com.tibco.bw.palette.ejb.model.java.JavaActivityParameter#getParameterName()
     * @see #getJavaActivityParameter()
     */
    EAttribute getJavaActivityParameter_ParameterName();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.ejb.model.java.JavaActivityParameter#getParameterDataType <em>Parameter Data Type</em>}'.
     * 
     * @return the meta object for the attribute 'Parameter Data Type'.
     * @see com.tibco.bw.palette.ejb.model.java.JavaActivityParameter#getParameterDataType()
     * @see #getJavaActivityParameter()
     */
    EAttribute getJavaActivityParameter_ParameterDataType();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.ejb.model.java.JavaActivityParameter#getParameterCardinality <em>Parameter Cardinality</em>}'.
     * 
     * @return the meta object for the attribute 'Parameter Cardinality'.
     * @see com.tibco.bw.palette.ejb.model.java.JavaActivityParameter#getParameterCardinality()
     * @see #getJavaActivityParameter()
     */
    EAttribute getJavaActivityParameter_ParameterCardinality();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.ejb.model.java.JavaActivityParameter#getParameterType <em>Parameter Type</em>}'.
     * 
     * @return the meta object for the attribute 'Parameter Type'.
     * @see com.tibco.bw.palette.ejb.model.java.JavaActivityParameter#getParameterType()
     * @see #getJavaActivityParameter()
     */
    EAttribute getJavaActivityParameter_ParameterType();

    /**
     * Returns the meta object for class '{@link com.tibco.bw.palette.ejb.model.java.JavaInitParameter <em>Java Init Parameter</em>}'.
     * 
     * @return the meta object for class 'Java Init Parameter'.
     * @see com.tibco.bw.palette.ejb.model.java.JavaInitParameter
     */
    EClass getJavaInitParameter();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.ejb.model.java.JavaInitParameter#getParamName <em>Param Name</em>}'.
     * 
     * @return the meta object for the attribute 'Param Name'.
     * @see com.tibco.bw.palette.ejb.model.java.JavaInitParameter#getParamName()
     * @see #getJavaInitParameter()
     */
    EAttribute getJavaInitParameter_ParamName();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.ejb.model.java.JavaInitParameter#getParamType <em>Param Type</em>}'.
     * 
     * @return the meta object for the attribute 'Param Type'.
     * @see com.tibco.bw.palette.ejb.model.java.JavaInitParameter#getParamType()
     * @see #getJavaInitParameter()
     */
    EAttribute getJavaInitParameter_ParamType();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.ejb.model.java.JavaInitParameter#getParamValue <em>Param Value</em>}'.
     * 
     * @return the meta object for the attribute 'Param Value'.
     * @see com.tibco.bw.palette.ejb.model.java.JavaInitParameter#getParamValue()
     * @see #getJavaInitParameter()
     */
    EAttribute getJavaInitParameter_ParamValue();

    /**
     * Returns the meta object for class '{@link com.tibco.bw.palette.ejb.model.java.JavaEventSource <em>Java Event Source</em>}'.
     * 
     * @return the meta object for class 'Java Event Source'.
     * @see com.tibco.bw.palette.ejb.model.java.JavaEventSource
     */
    EClass getJavaEventSource();

    /**
     * Returns the meta object for the containment reference list '{@link com.tibco.bw.palette.ejb.model.java.JavaEventSource#getJavaInitParameter <em>Java Init Parameter</em>}'.
     * 
     * @return the meta object for the containment reference list 'Java Init Parameter'.
     * @see com.tibco.bw.palette.ejb.model.java.JavaEventSource#getJavaInitParameter()
     * @see #getJavaEventSource()
     */
    EReference getJavaEventSource_JavaInitParameter();

    /**
     * Returns the meta object for the containment reference '{@link com.tibco.bw.palette.ejb.model.java.JavaEventSource#getMethodParameters <em>Method Parameters</em>}'.
     * 
     * @return the meta object for the containment reference 'Method Parameters'.
     * @see com.tibco.bw.palette.ejb.model.java.JavaEventSource#getMethodParameters()
     * @see #getJavaEventSource()
     */
    EReference getJavaEventSource_MethodParameters();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.ejb.model.java.JavaEventSource#isEnableInitParam <em>Enable Init Param</em>}'.
     * 
     * @return the meta object for the attribute 'Enable Init Param'.
     * @see com.tibco.bw.palette.ejb.model.java.JavaEventSource#isEnableInitParam()
     * @see #getJavaEventSource()
     */
    EAttribute getJavaEventSource_EnableInitParam();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.ejb.model.java.JavaEventSource#isConvertJavaObjectToXML <em>Convert Java Object To XML</em>}'.
     * 
     * @return the meta object for the attribute 'Convert Java Object To XML'.
     * @see com.tibco.bw.palette.ejb.model.java.JavaEventSource#isConvertJavaObjectToXML()
     * @see #getJavaEventSource()
     */
    EAttribute getJavaEventSource_ConvertJavaObjectToXML();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.ejb.model.java.JavaEventSource#getJavaGlobalInstance <em>Java Global Instance</em>}'.
     * 
     * @return the meta object for the attribute 'Java Global Instance'.
     * @see com.tibco.bw.palette.ejb.model.java.JavaEventSource#getJavaGlobalInstance()
     * @see #getJavaEventSource()
     */
    EAttribute getJavaEventSource_JavaGlobalInstance();

    /**
     * Returns the factory that creates the instances of the model.
     * 
     * @return the factory that creates the instances of the model.
     */
    JavaFactory getJavaFactory();

    /**
     * Defines literals for the meta objects that represent
     * <ul>
     *   <li>each class,</li>
     *   <li>each feature of each class,</li>
     *   <li>each enum,</li>
     *   <li>and each data type</li>
     * </ul>
     */
    interface Literals {
        /**
         * The meta object literal for the '{@link com.tibco.bw.palette.ejb.model.java.impl.BaseClassNameImpl <em>Base Class Name</em>}' class.
         * 
         * @see com.tibco.bw.palette.ejb.model.java.impl.BaseClassNameImpl
         * @see com.tibco.bw.palette.ejb.model.java.impl.JavaPackageImpl#getBaseClassName()
         */
        EClass BASE_CLASS_NAME = eINSTANCE.getBaseClassName();

        /**
         * The meta object literal for the '<em><b>Class Name</b></em>' attribute feature.
         */
        EAttribute BASE_CLASS_NAME__CLASS_NAME = eINSTANCE.getBaseClassName_ClassName();

        /**
         * The meta object literal for the '<em><b>Exception Types</b></em>' attribute feature.
         */
        EAttribute BASE_CLASS_NAME__EXCEPTION_TYPES = eINSTANCE.getBaseClassName_ExceptionTypes();

        /**
         * The meta object literal for the '{@link com.tibco.bw.palette.ejb.model.java.impl.BaseJavaCleanupImpl <em>Base Java Cleanup</em>}' class.
         * 
         * @see com.tibco.bw.palette.ejb.model.java.impl.BaseJavaCleanupImpl
         * @see com.tibco.bw.palette.ejb.model.java.impl.JavaPackageImpl#getBaseJavaCleanup()
         */
        EClass BASE_JAVA_CLEANUP = eINSTANCE.getBaseJavaCleanup();

        /**
         * The meta object literal for the '<em><b>Invoke Cleanup Method</b></em>' attribute feature.
         */
        EAttribute BASE_JAVA_CLEANUP__INVOKE_CLEANUP_METHOD = eINSTANCE.getBaseJavaCleanup_InvokeCleanupMethod();

        /**
         * The meta object literal for the '<em><b>Cleanup Method</b></em>' attribute feature.
         */
        EAttribute BASE_JAVA_CLEANUP__CLEANUP_METHOD = eINSTANCE.getBaseJavaCleanup_CleanupMethod();

        /**
         * The meta object literal for the '{@link com.tibco.bw.palette.ejb.model.java.impl.BaseConstructAndCacheImpl <em>Base Construct And Cache</em>}' class.
         * 
         * @see com.tibco.bw.palette.ejb.model.java.impl.BaseConstructAndCacheImpl
         * @see com.tibco.bw.palette.ejb.model.java.impl.JavaPackageImpl#getBaseConstructAndCache()
         */
        EClass BASE_CONSTRUCT_AND_CACHE = eINSTANCE.getBaseConstructAndCache();

        /**
         * The meta object literal for the '<em><b>Cache Declared Class</b></em>' attribute feature.
         */
        EAttribute BASE_CONSTRUCT_AND_CACHE__CACHE_DECLARED_CLASS = eINSTANCE.getBaseConstructAndCache_CacheDeclaredClass();

        /**
         * The meta object literal for the '<em><b>Construct Declared Class</b></em>' attribute feature.
         */
        EAttribute BASE_CONSTRUCT_AND_CACHE__CONSTRUCT_DECLARED_CLASS = eINSTANCE.getBaseConstructAndCache_ConstructDeclaredClass();

        /**
         * The meta object literal for the '{@link com.tibco.bw.palette.ejb.model.java.impl.BaseMethodNameImpl <em>Base Method Name</em>}' class.
         * 
         * @see com.tibco.bw.palette.ejb.model.java.impl.BaseMethodNameImpl
         * @see com.tibco.bw.palette.ejb.model.java.impl.JavaPackageImpl#getBaseMethodName()
         */
        EClass BASE_METHOD_NAME = eINSTANCE.getBaseMethodName();

        /**
         * The meta object literal for the '<em><b>Method Name</b></em>' attribute feature.
         */
        EAttribute BASE_METHOD_NAME__METHOD_NAME = eINSTANCE.getBaseMethodName_MethodName();

        /**
         * The meta object literal for the '{@link com.tibco.bw.palette.ejb.model.java.impl.MethodParameterImpl <em>Method Parameter</em>}' class.
         * 
         * @see com.tibco.bw.palette.ejb.model.java.impl.MethodParameterImpl
         * @see com.tibco.bw.palette.ejb.model.java.impl.JavaPackageImpl#getMethodParameter()
         */
        EClass METHOD_PARAMETER = eINSTANCE.getMethodParameter();

        /**
         * The meta object literal for the '<em><b>Param Name</b></em>' attribute feature.
         */
        EAttribute METHOD_PARAMETER__PARAM_NAME = eINSTANCE.getMethodParameter_ParamName();

        /**
         * The meta object literal for the '<em><b>Param Type</b></em>' attribute feature.
         */
        EAttribute METHOD_PARAMETER__PARAM_TYPE = eINSTANCE.getMethodParameter_ParamType();

        /**
         * The meta object literal for the '{@link com.tibco.bw.palette.ejb.model.java.impl.JavaToXMLImpl <em>Java To XML</em>}' class.
         * 
         * @see com.tibco.bw.palette.ejb.model.java.impl.JavaToXMLImpl
         * @see com.tibco.bw.palette.ejb.model.java.impl.JavaPackageImpl#getJavaToXML()
         */
        EClass JAVA_TO_XML = eINSTANCE.getJavaToXML();

        /**
         * The meta object literal for the '{@link com.tibco.bw.palette.ejb.model.java.impl.XMLToJavaImpl <em>XML To Java</em>}' class.
         * 
         * @see com.tibco.bw.palette.ejb.model.java.impl.XMLToJavaImpl
         * @see com.tibco.bw.palette.ejb.model.java.impl.JavaPackageImpl#getXMLToJava()
         */
        EClass XML_TO_JAVA = eINSTANCE.getXMLToJava();

        /**
         * The meta object literal for the '{@link com.tibco.bw.palette.ejb.model.java.impl.JavaGlobalInstanceImpl <em>Java Global Instance</em>}' class.
         * 
         * @see com.tibco.bw.palette.ejb.model.java.impl.JavaGlobalInstanceImpl
         * @see com.tibco.bw.palette.ejb.model.java.impl.JavaPackageImpl#getJavaGlobalInstance()
         */
        EClass JAVA_GLOBAL_INSTANCE = eINSTANCE.getJavaGlobalInstance();

        /**
         * The meta object literal for the '{@link com.tibco.bw.palette.ejb.model.java.impl.JavaMethodImpl <em>Java Method</em>}' class.
         * 
         * @see com.tibco.bw.palette.ejb.model.java.impl.JavaMethodImpl
         * @see com.tibco.bw.palette.ejb.model.java.impl.JavaPackageImpl#getJavaMethod()
         */
        EClass JAVA_METHOD = eINSTANCE.getJavaMethod();

        /**
         * The meta object literal for the '<em><b>Java Global Instance</b></em>' attribute feature.
         */
        EAttribute JAVA_METHOD__JAVA_GLOBAL_INSTANCE = eINSTANCE.getJavaMethod_JavaGlobalInstance();

        /**
         * The meta object literal for the '<em><b>Method Return</b></em>' attribute feature.
         */
        EAttribute JAVA_METHOD__METHOD_RETURN = eINSTANCE.getJavaMethod_MethodReturn();

        /**
         * The meta object literal for the '<em><b>Is Constructor</b></em>' attribute feature.
         */
        EAttribute JAVA_METHOD__IS_CONSTRUCTOR = eINSTANCE.getJavaMethod_IsConstructor();

        /**
         * The meta object literal for the '<em><b>Is Static Method</b></em>' attribute feature.
         */
        EAttribute JAVA_METHOD__IS_STATIC_METHOD = eINSTANCE.getJavaMethod_IsStaticMethod();

        /**
         * The meta object literal for the '<em><b>Method Parameter</b></em>' containment reference list feature.
         */
        EReference JAVA_METHOD__METHOD_PARAMETER = eINSTANCE.getJavaMethod_MethodParameter();

        /**
         * The meta object literal for the '<em><b>Java Activity Parameter</b></em>' containment reference list feature.
         */
        EReference JAVA_METHOD__JAVA_ACTIVITY_PARAMETER = eINSTANCE.getJavaMethod_JavaActivityParameter();

        /**
         * The meta object literal for the '<em><b>Is Multiple Output</b></em>' attribute feature.
         */
        EAttribute JAVA_METHOD__IS_MULTIPLE_OUTPUT = eINSTANCE.getJavaMethod_IsMultipleOutput();

        /**
         * The meta object literal for the '{@link com.tibco.bw.palette.ejb.model.java.impl.BaseSchemaPathImpl <em>Base Schema Path</em>}' class.
         * 
         * @see com.tibco.bw.palette.ejb.model.java.impl.BaseSchemaPathImpl
         * @see com.tibco.bw.palette.ejb.model.java.impl.JavaPackageImpl#getBaseSchemaPath()
         */
        EClass BASE_SCHEMA_PATH = eINSTANCE.getBaseSchemaPath();

        /**
         * The meta object literal for the '<em><b>Schema Path</b></em>' attribute feature.
         */
        EAttribute BASE_SCHEMA_PATH__SCHEMA_PATH = eINSTANCE.getBaseSchemaPath_SchemaPath();

        /**
         * The meta object literal for the '{@link com.tibco.bw.palette.ejb.model.java.impl.JavaActivityParameterImpl <em>Java Activity Parameter</em>}' class.
         * 
         * @see com.tibco.bw.palette.ejb.model.java.impl.JavaActivityParameterImpl
         * @see com.tibco.bw.palette.ejb.model.java.impl.JavaPackageImpl#getJavaActivityParameter()
         */
        EClass JAVA_ACTIVITY_PARAMETER = eINSTANCE.getJavaActivityParameter();

        /**
         * The meta object literal for the '<em><b>Parameter Name</b></em>' attribute feature.
         */
        EAttribute JAVA_ACTIVITY_PARAMETER__PARAMETER_NAME = eINSTANCE.getJavaActivityParameter_ParameterName();

        /**
         * The meta object literal for the '<em><b>Parameter Data Type</b></em>' attribute feature.
         */
        EAttribute JAVA_ACTIVITY_PARAMETER__PARAMETER_DATA_TYPE = eINSTANCE.getJavaActivityParameter_ParameterDataType();

        /**
         * The meta object literal for the '<em><b>Parameter Cardinality</b></em>' attribute feature.
         */
        EAttribute JAVA_ACTIVITY_PARAMETER__PARAMETER_CARDINALITY = eINSTANCE.getJavaActivityParameter_ParameterCardinality();

        /**
         * The meta object literal for the '<em><b>Parameter Type</b></em>' attribute feature.
         */
        EAttribute JAVA_ACTIVITY_PARAMETER__PARAMETER_TYPE = eINSTANCE.getJavaActivityParameter_ParameterType();

        /**
         * The meta object literal for the '{@link com.tibco.bw.palette.ejb.model.java.impl.JavaInitParameterImpl <em>Java Init Parameter</em>}' class.
         * 
         * @see com.tibco.bw.palette.ejb.model.java.impl.JavaInitParameterImpl
         * @see com.tibco.bw.palette.ejb.model.java.impl.JavaPackageImpl#getJavaInitParameter()
         */
        EClass JAVA_INIT_PARAMETER = eINSTANCE.getJavaInitParameter();

        /**
         * The meta object literal for the '<em><b>Param Name</b></em>' attribute feature.
         */
        EAttribute JAVA_INIT_PARAMETER__PARAM_NAME = eINSTANCE.getJavaInitParameter_ParamName();

        /**
         * The meta object literal for the '<em><b>Param Type</b></em>' attribute feature.
         */
        EAttribute JAVA_INIT_PARAMETER__PARAM_TYPE = eINSTANCE.getJavaInitParameter_ParamType();

        /**
         * The meta object literal for the '<em><b>Param Value</b></em>' attribute feature.
         */
        EAttribute JAVA_INIT_PARAMETER__PARAM_VALUE = eINSTANCE.getJavaInitParameter_ParamValue();

        /**
         * The meta object literal for the '{@link com.tibco.bw.palette.ejb.model.java.impl.JavaEventSourceImpl <em>Java Event Source</em>}' class.
         * 
         * @see com.tibco.bw.palette.ejb.model.java.impl.JavaEventSourceImpl
         * @see com.tibco.bw.palette.ejb.model.java.impl.JavaPackageImpl#getJavaEventSource()
         */
        EClass JAVA_EVENT_SOURCE = eINSTANCE.getJavaEventSource();

        /**
         * The meta object literal for the '<em><b>Java Init Parameter</b></em>' containment reference list feature.
         */
        EReference JAVA_EVENT_SOURCE__JAVA_INIT_PARAMETER = eINSTANCE.getJavaEventSource_JavaInitParameter();

        /**
         * The meta object literal for the '<em><b>Method Parameters</b></em>' containment reference feature.
         */
        EReference JAVA_EVENT_SOURCE__METHOD_PARAMETERS = eINSTANCE.getJavaEventSource_MethodParameters();

        /**
         * The meta object literal for the '<em><b>Enable Init Param</b></em>' attribute feature.
         */
        EAttribute JAVA_EVENT_SOURCE__ENABLE_INIT_PARAM = eINSTANCE.getJavaEventSource_EnableInitParam();

        /**
         * The meta object literal for the '<em><b>Convert Java Object To XML</b></em>' attribute feature.
         */
        EAttribute JAVA_EVENT_SOURCE__CONVERT_JAVA_OBJECT_TO_XML = eINSTANCE.getJavaEventSource_ConvertJavaObjectToXML();

        /**
         * The meta object literal for the '<em><b>Java Global Instance</b></em>' attribute feature.
         */
        EAttribute JAVA_EVENT_SOURCE__JAVA_GLOBAL_INSTANCE = eINSTANCE.getJavaEventSource_JavaGlobalInstance();

    }

} //JavaPackage
