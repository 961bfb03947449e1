/*
 * Declares the EMF metadata for a Java palette model: the package name, namespace URI and prefix,
 * a singleton package instance, integer IDs for twelve classes and their features, and accessors
 * that return the matching EClass, EAttribute and EReference objects. Each subclass's feature IDs
 * first repeat the positions of the features it shares with a base class and then number its own
 * features. The nested Literals interface fetches the same metadata objects once through
 * eINSTANCE, so the package must be initialized before any literal is read.
 */
package com.tibco.bw.palette.java.model.java;

import com.tibco.bw.palette.java.model.java.impl.JavaPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface JavaPackage extends EPackage {

    /**
     * The name, URI and prefix are the package's identity within EMF; the namespace URI is how
     * serialized models are matched to this package, so editing these values affects existing
     * models.
     */
    String eNAME = "java";


    String eNS_URI = "http://ns.tibco.com/bw/palette/java";


    String eNS_PREFIX = "java";


    /**
     * The singleton is built by JavaPackageImpl.init() when this interface is first initialized,
     * and every Literals field reads from it.
     */
    JavaPackage eINSTANCE = JavaPackageImpl.init();


    /**
     * Classifier IDs run from 0 to 11 with no gaps. Each class ID is followed by its feature IDs
     * and a feature count equal to the highest feature ID plus one.
     */
    int BASE_CLASS_NAME = 0;


    /**
     * A feature ID is the feature's index among all of its class's features, inherited ones
     * included: the base class name type has ID 0 for class name and 1 for exception types, giving
     * a count of 2.
     */
    int BASE_CLASS_NAME__CLASS_NAME = 0;


    int BASE_CLASS_NAME__EXCEPTION_TYPES = 1;


    int BASE_CLASS_NAME_FEATURE_COUNT = 2;


    int BASE_JAVA_CLEANUP = 1;


    int BASE_JAVA_CLEANUP__INVOKE_CLEANUP_METHOD = 0;


    int BASE_JAVA_CLEANUP__CLEANUP_METHOD = 1;


    int BASE_JAVA_CLEANUP_FEATURE_COUNT = 2;


    int BASE_CONSTRUCT_AND_CACHE = 2;


    /**
     * Class name and exception types keep positions 0 and 1, as in the base class name type, so
     * the two own features take 2 and 3, for a count of 4.
     */
    int BASE_CONSTRUCT_AND_CACHE__CLASS_NAME = 0;


    int BASE_CONSTRUCT_AND_CACHE__EXCEPTION_TYPES = 1;


    int BASE_CONSTRUCT_AND_CACHE__CACHE_DECLARED_CLASS = 2;


    int BASE_CONSTRUCT_AND_CACHE__CONSTRUCT_DECLARED_CLASS = 3;


    int BASE_CONSTRUCT_AND_CACHE_FEATURE_COUNT = 4;


    int BASE_METHOD_NAME = 3;


    int BASE_METHOD_NAME__METHOD_NAME = 0;


    int BASE_METHOD_NAME__IS_NEW_ACTIVITY = 1;


    int BASE_METHOD_NAME_FEATURE_COUNT = 2;


    int METHOD_PARAMETER = 4;


    int METHOD_PARAMETER__PARAM_NAME = 0;


    int METHOD_PARAMETER__PARAM_TYPE = 1;


    int METHOD_PARAMETER_FEATURE_COUNT = 2;


    int JAVA_TO_XML = 5;


    /**
     * Only aliases: this class adds nothing, so its IDs equal the construct-and-cache ones and its
     * count is 4 + 0 = 4.
     */
    int JAVA_TO_XML__CLASS_NAME = BASE_CONSTRUCT_AND_CACHE__CLASS_NAME;


    int JAVA_TO_XML__EXCEPTION_TYPES = BASE_CONSTRUCT_AND_CACHE__EXCEPTION_TYPES;


    int JAVA_TO_XML__CACHE_DECLARED_CLASS = BASE_CONSTRUCT_AND_CACHE__CACHE_DECLARED_CLASS;


    int JAVA_TO_XML__CONSTRUCT_DECLARED_CLASS = BASE_CONSTRUCT_AND_CACHE__CONSTRUCT_DECLARED_CLASS;


    int JAVA_TO_XML_FEATURE_COUNT = BASE_CONSTRUCT_AND_CACHE_FEATURE_COUNT + 0;


    int XML_TO_JAVA = 6;


    /**
     * Aliases of the base class name IDs, for a count of 2 + 0 = 2.
     */
    int XML_TO_JAVA__CLASS_NAME = BASE_CLASS_NAME__CLASS_NAME;


    int XML_TO_JAVA__EXCEPTION_TYPES = BASE_CLASS_NAME__EXCEPTION_TYPES;


    int XML_TO_JAVA_FEATURE_COUNT = BASE_CLASS_NAME_FEATURE_COUNT + 0;


    int JAVA_GLOBAL_INSTANCE = 7;


    int JAVA_GLOBAL_INSTANCE__INVOKE_CLEANUP_METHOD = BASE_JAVA_CLEANUP__INVOKE_CLEANUP_METHOD;


    int JAVA_GLOBAL_INSTANCE__CLEANUP_METHOD = BASE_JAVA_CLEANUP__CLEANUP_METHOD;


    /**
     * After the two cleanup features at 0 and 1, the class name, exception types, method name and
     * is-new-activity features are written as the fixed literals 2 to 5. A change to a base class
     * does not shift them.
     */
    int JAVA_GLOBAL_INSTANCE__CLASS_NAME = 2;


    int JAVA_GLOBAL_INSTANCE__EXCEPTION_TYPES = 3;


    int JAVA_GLOBAL_INSTANCE__METHOD_NAME = 4;


    int JAVA_GLOBAL_INSTANCE__IS_NEW_ACTIVITY = 5;


    int JAVA_GLOBAL_INSTANCE_FEATURE_COUNT = 6;


    int JAVA_METHOD = 8;


    int JAVA_METHOD__INVOKE_CLEANUP_METHOD = BASE_JAVA_CLEANUP__INVOKE_CLEANUP_METHOD;


    int JAVA_METHOD__CLEANUP_METHOD = BASE_JAVA_CLEANUP__CLEANUP_METHOD;


    /**
     * Layout by fixed literals: cleanup 0–1, class name and exception types 2–3, cache and
     * construct flags 4–5, method name and new-activity flag 6–7, then the class's own features
     * 8–15, for a total of 16.
     */
    int JAVA_METHOD__CLASS_NAME = 2;


    int JAVA_METHOD__EXCEPTION_TYPES = 3;


    int JAVA_METHOD__CACHE_DECLARED_CLASS = 4;


    int JAVA_METHOD__CONSTRUCT_DECLARED_CLASS = 5;


    int JAVA_METHOD__METHOD_NAME = 6;


    int JAVA_METHOD__IS_NEW_ACTIVITY = 7;


    int JAVA_METHOD__JAVA_GLOBAL_INSTANCE = 8;


    int JAVA_METHOD__METHOD_RETURN = 9;


    int JAVA_METHOD__IS_CONSTRUCTOR = 10;


    int JAVA_METHOD__IS_STATIC_METHOD = 11;


    int JAVA_METHOD__METHOD_PARAMETER = 12;


    int JAVA_METHOD__JAVA_ACTIVITY_PARAMETER = 13;


    int JAVA_METHOD__IS_MULTIPLE_OUTPUT = 14;


    int JAVA_METHOD__IS_NEW = 15;


    int JAVA_METHOD_FEATURE_COUNT = 16;


    int JAVA_ACTIVITY_PARAMETER = 9;


    int JAVA_ACTIVITY_PARAMETER__PARAMETER_NAME = 0;


    int JAVA_ACTIVITY_PARAMETER__PARAMETER_DATA_TYPE = 1;


    int JAVA_ACTIVITY_PARAMETER__PARAMETER_CARDINALITY = 2;


    int JAVA_ACTIVITY_PARAMETER__PARAMETER_TYPE = 3;


    int JAVA_ACTIVITY_PARAMETER_FEATURE_COUNT = 4;


    int JAVA_INIT_PARAMETER = 10;


    int JAVA_INIT_PARAMETER__PARAM_NAME = 0;


    int JAVA_INIT_PARAMETER__PARAM_TYPE = 1;


    int JAVA_INIT_PARAMETER__PARAM_VALUE = 2;


    int JAVA_INIT_PARAMETER_FEATURE_COUNT = 3;


    int JAVA_EVENT_SOURCE = 11;


    int JAVA_EVENT_SOURCE__CLASS_NAME = BASE_CLASS_NAME__CLASS_NAME;


    int JAVA_EVENT_SOURCE__EXCEPTION_TYPES = BASE_CLASS_NAME__EXCEPTION_TYPES;


    /**
     * Unlike the fixed-literal classes, these IDs are offsets from the base count: method name is
     * 2 + 0 = 2 and the last feature is 2 + 7 = 9, so the count is 2 + 8 = 10.
     */
    int JAVA_EVENT_SOURCE__METHOD_NAME = BASE_CLASS_NAME_FEATURE_COUNT + 0;


    int JAVA_EVENT_SOURCE__IS_NEW_ACTIVITY = BASE_CLASS_NAME_FEATURE_COUNT + 1;


    int JAVA_EVENT_SOURCE__JAVA_INIT_PARAMETER = BASE_CLASS_NAME_FEATURE_COUNT + 2;


    int JAVA_EVENT_SOURCE__METHOD_PARAMETERS = BASE_CLASS_NAME_FEATURE_COUNT + 3;


    int JAVA_EVENT_SOURCE__ENABLE_INIT_PARAM = BASE_CLASS_NAME_FEATURE_COUNT + 4;


    int JAVA_EVENT_SOURCE__CONVERT_JAVA_OBJECT_TO_XML = BASE_CLASS_NAME_FEATURE_COUNT + 5;


    int JAVA_EVENT_SOURCE__JAVA_GLOBAL_INSTANCE = BASE_CLASS_NAME_FEATURE_COUNT + 6;


    int JAVA_EVENT_SOURCE__IS_NEW_EVENTSOURCE = BASE_CLASS_NAME_FEATURE_COUNT + 7;


    int JAVA_EVENT_SOURCE_FEATURE_COUNT = BASE_CLASS_NAME_FEATURE_COUNT + 8;


    /**
     * Accessors return metadata only for each class's own features. Inherited features are reached
     * through the base class's accessors, so classes that add nothing, such as the global-instance
     * class, have only an EClass getter.
     */
    EClass getBaseClassName();


    EAttribute getBaseClassName_ClassName();


    EAttribute getBaseClassName_ExceptionTypes();


    EClass getBaseJavaCleanup();


    EAttribute getBaseJavaCleanup_InvokeCleanupMethod();


    EAttribute getBaseJavaCleanup_CleanupMethod();


    EClass getBaseConstructAndCache();


    EAttribute getBaseConstructAndCache_CacheDeclaredClass();


    EAttribute getBaseConstructAndCache_ConstructDeclaredClass();


    EClass getBaseMethodName();


    EAttribute getBaseMethodName_MethodName();


    EAttribute getBaseMethodName_IsNewActivity();


    EClass getMethodParameter();


    EAttribute getMethodParameter_ParamName();


    EAttribute getMethodParameter_ParamType();


    EClass getJavaToXML();


    EClass getXMLToJava();


    EClass getJavaGlobalInstance();


    EClass getJavaMethod();


    /**
     * The global-instance setting of a method is typed as an attribute, not as a reference to the
     * global-instance class.
     */
    EAttribute getJavaMethod_JavaGlobalInstance();


    EAttribute getJavaMethod_MethodReturn();


    EAttribute getJavaMethod_IsConstructor();


    EAttribute getJavaMethod_IsStaticMethod();


    /**
     * Only the parameter lists are references to other model classes: method and activity
     * parameters here, and init and method parameters on the event source.
     */
    EReference getJavaMethod_MethodParameter();


    EReference getJavaMethod_JavaActivityParameter();


    EAttribute getJavaMethod_IsMultipleOutput();


    EAttribute getJavaMethod_IsNew();


    EClass getJavaActivityParameter();


    EAttribute getJavaActivityParameter_ParameterName();


    EAttribute getJavaActivityParameter_ParameterDataType();


    EAttribute getJavaActivityParameter_ParameterCardinality();


    EAttribute getJavaActivityParameter_ParameterType();


    EClass getJavaInitParameter();


    EAttribute getJavaInitParameter_ParamName();


    EAttribute getJavaInitParameter_ParamType();


    EAttribute getJavaInitParameter_ParamValue();


    EClass getJavaEventSource();


    EReference getJavaEventSource_JavaInitParameter();


    EReference getJavaEventSource_MethodParameters();


    EAttribute getJavaEventSource_EnableInitParam();


    EAttribute getJavaEventSource_ConvertJavaObjectToXML();


    EAttribute getJavaEventSource_JavaGlobalInstance();


    EAttribute getJavaEventSource_IsNewEventsource();

	/**
	 * Gives the factory that creates instances of this package's classes.
	 */
	JavaFactory getJavaFactory();


    /**
     * Constant-style access to the same objects the getters return. Each field is read once from
     * eINSTANCE when this nested interface is first initialized. Inherited features have no
     * entries here and must be read from the base class's literals.
     */
    interface Literals {

        EClass BASE_CLASS_NAME = eINSTANCE.getBaseClassName();


        EAttribute BASE_CLASS_NAME__CLASS_NAME = eINSTANCE.getBaseClassName_ClassName();


        EAttribute BASE_CLASS_NAME__EXCEPTION_TYPES = eINSTANCE.getBaseClassName_ExceptionTypes();


        EClass BASE_JAVA_CLEANUP = eINSTANCE.getBaseJavaCleanup();


        EAttribute BASE_JAVA_CLEANUP__INVOKE_CLEANUP_METHOD = eINSTANCE.getBaseJavaCleanup_InvokeCleanupMethod();


        EAttribute BASE_JAVA_CLEANUP__CLEANUP_METHOD = eINSTANCE.getBaseJavaCleanup_CleanupMethod();


        EClass BASE_CONSTRUCT_AND_CACHE = eINSTANCE.getBaseConstructAndCache();


        EAttribute BASE_CONSTRUCT_AND_CACHE__CACHE_DECLARED_CLASS = eINSTANCE.getBaseConstructAndCache_CacheDeclaredClass();


        EAttribute BASE_CONSTRUCT_AND_CACHE__CONSTRUCT_DECLARED_CLASS = eINSTANCE.getBaseConstructAndCache_ConstructDeclaredClass();


        EClass BASE_METHOD_NAME = eINSTANCE.getBaseMethodName();


        EAttribute BASE_METHOD_NAME__METHOD_NAME = eINSTANCE.getBaseMethodName_MethodName();


        EAttribute BASE_METHOD_NAME__IS_NEW_ACTIVITY = eINSTANCE.getBaseMethodName_IsNewActivity();


        EClass METHOD_PARAMETER = eINSTANCE.getMethodParameter();


        EAttribute METHOD_PARAMETER__PARAM_NAME = eINSTANCE.getMethodParameter_ParamName();


        EAttribute METHOD_PARAMETER__PARAM_TYPE = eINSTANCE.getMethodParameter_ParamType();


        EClass JAVA_TO_XML = eINSTANCE.getJavaToXML();


        EClass XML_TO_JAVA = eINSTANCE.getXMLToJava();


        EClass JAVA_GLOBAL_INSTANCE = eINSTANCE.getJavaGlobalInstance();


        EClass JAVA_METHOD = eINSTANCE.getJavaMethod();


        /**
         * Attribute, like its getter, even though the name matches a class in this package.
         */
        EAttribute JAVA_METHOD__JAVA_GLOBAL_INSTANCE = eINSTANCE.getJavaMethod_JavaGlobalInstance();


        EAttribute JAVA_METHOD__METHOD_RETURN = eINSTANCE.getJavaMethod_MethodReturn();


        EAttribute JAVA_METHOD__IS_CONSTRUCTOR = eINSTANCE.getJavaMethod_IsConstructor();


        EAttribute JAVA_METHOD__IS_STATIC_METHOD = eINSTANCE.getJavaMethod_IsStaticMethod();


        EReference JAVA_METHOD__METHOD_PARAMETER = eINSTANCE.getJavaMethod_MethodParameter();


        EReference JAVA_METHOD__JAVA_ACTIVITY_PARAMETER = eINSTANCE.getJavaMethod_JavaActivityParameter();


        EAttribute JAVA_METHOD__IS_MULTIPLE_OUTPUT = eINSTANCE.getJavaMethod_IsMultipleOutput();


        EAttribute JAVA_METHOD__IS_NEW = eINSTANCE.getJavaMethod_IsNew();


        EClass JAVA_ACTIVITY_PARAMETER = eINSTANCE.getJavaActivityParameter();


        EAttribute JAVA_ACTIVITY_PARAMETER__PARAMETER_NAME = eINSTANCE.getJavaActivityParameter_ParameterName();


        EAttribute JAVA_ACTIVITY_PARAMETER__PARAMETER_DATA_TYPE = eINSTANCE.getJavaActivityParameter_ParameterDataType();


        EAttribute JAVA_ACTIVITY_PARAMETER__PARAMETER_CARDINALITY = eINSTANCE.getJavaActivityParameter_ParameterCardinality();


        EAttribute JAVA_ACTIVITY_PARAMETER__PARAMETER_TYPE = eINSTANCE.getJavaActivityParameter_ParameterType();


        EClass JAVA_INIT_PARAMETER = eINSTANCE.getJavaInitParameter();


        EAttribute JAVA_INIT_PARAMETER__PARAM_NAME = eINSTANCE.getJavaInitParameter_ParamName();


        EAttribute JAVA_INIT_PARAMETER__PARAM_TYPE = eINSTANCE.getJavaInitParameter_ParamType();


        EAttribute JAVA_INIT_PARAMETER__PARAM_VALUE = eINSTANCE.getJavaInitParameter_ParamValue();


        EClass JAVA_EVENT_SOURCE = eINSTANCE.getJavaEventSource();


        /**
         * References to the event source's init parameters and method parameters; its other own
         * features are attributes.
         */
        EReference JAVA_EVENT_SOURCE__JAVA_INIT_PARAMETER = eINSTANCE.getJavaEventSource_JavaInitParameter();


        EReference JAVA_EVENT_SOURCE__METHOD_PARAMETERS = eINSTANCE.getJavaEventSource_MethodParameters();


        EAttribute JAVA_EVENT_SOURCE__ENABLE_INIT_PARAM = eINSTANCE.getJavaEventSource_EnableInitParam();


        EAttribute JAVA_EVENT_SOURCE__CONVERT_JAVA_OBJECT_TO_XML = eINSTANCE.getJavaEventSource_ConvertJavaObjectToXML();


        EAttribute JAVA_EVENT_SOURCE__JAVA_GLOBAL_INSTANCE = eINSTANCE.getJavaEventSource_JavaGlobalInstance();


        EAttribute JAVA_EVENT_SOURCE__IS_NEW_EVENTSOURCE = eINSTANCE.getJavaEventSource_IsNewEventsource();

    }

}
