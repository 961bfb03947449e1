package com.tibco.bw.sharedresource.java.model.javasharedresource;

import com.tibco.bw.sharedresource.java.model.javasharedresource.impl.JavasharedresourcePackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface JavasharedresourcePackage extends EPackage {

	/**
	 * The package name.
	 */
	String eNAME = "javasharedresource";

	/**
	 * The package namespace URI.
	 */
	String eNS_URI = "http://ns.tibco.com/bw/palette/javasharedresource";

	/**
	 * The package namespace name.
	 */
	String eNS_PREFIX = "javasharedresource";

	/**
	 * The singleton instance of the package.
	 */
	JavasharedresourcePackage eINSTANCE = JavasharedresourcePackageImpl
			.init();

	/**
	 * The meta object id for the '
	 * {@link com.tibco.bw.sharedresource.java.model.javasharedresource.impl.JavaGlobalInstanceImpl
	 * <em>Java Global Instance</em>}' class.
	 */
	int JAVA_GLOBAL_INSTANCE = 0;

	/**
	 * The feature id for the '<em><b>Substitution Bindings</b></em>'
	 * containment reference list.
	 */
	int JAVA_GLOBAL_INSTANCE__SUBSTITUTION_BINDINGS = 0;

	/**
	 * The feature id for the '<em><b>Class Name</b></em>' attribute.
	 */
	int JAVA_GLOBAL_INSTANCE__CLASS_NAME = 1;

	/**
	 * The feature id for the '<em><b>Method Name</b></em>' attribute.
	 */
	int JAVA_GLOBAL_INSTANCE__METHOD_NAME = 2;

	/**
	 * The feature id for the '<em><b>Java Constructor Parameter</b></em>'
	 * containment reference list.
	 */
	int JAVA_GLOBAL_INSTANCE__JAVA_CONSTRUCTOR_PARAMETER = 3;

	/**
	 * The feature id for the '<em><b>Invoke Cleanup Method</b></em>' attribute.
	 */
	int JAVA_GLOBAL_INSTANCE__INVOKE_CLEANUP_METHOD = 4;

	/**
	 * The feature id for the '<em><b>Cleanup Method Name</b></em>' attribute.
	 */
	int JAVA_GLOBAL_INSTANCE__CLEANUP_METHOD_NAME = 5;

	/**
	 * The feature id for the '<em><b>Method Parameters</b></em>' containment
	 * reference list.
	 */
	int JAVA_GLOBAL_INSTANCE__METHOD_PARAMETERS = 6;

	/**
	 * The feature id for the '<em><b>Is New Shared</b></em>' attribute.
	 */
	int JAVA_GLOBAL_INSTANCE__IS_NEW_SHARED = 7;

	/**
	 * The number of structural features of the '
	 * <em>Java Global Instance</em>' class.
	 */
	int JAVA_GLOBAL_INSTANCE_FEATURE_COUNT = 8;

	/**
	 * The meta object id for the '
	 * {@link com.tibco.bw.sharedresource.java.model.javasharedresource.impl.JavaConstructorParametersImpl
	 * <em>Java Constructor Parameters</em>}' class.
	 */
	int JAVA_CONSTRUCTOR_PARAMETERS = 1;

	/**
	 * The feature id for the '<em><b>Substitution Bindings</b></em>'
	 * containment reference list.
	 */
	int JAVA_CONSTRUCTOR_PARAMETERS__SUBSTITUTION_BINDINGS = 0;

	/**
	 * The feature id for the '<em><b>Param Name</b></em>' attribute.
	 */
	int JAVA_CONSTRUCTOR_PARAMETERS__PARAM_NAME = 1;

	/**
	 * The feature id for the '<em><b>Param Type</b></em>' attribute.
	 */
	int JAVA_CONSTRUCTOR_PARAMETERS__PARAM_TYPE = 2;

	/**
	 * The feature id for the '<em><b>Param Value</b></em>' attribute.
	 */
	int JAVA_CONSTRUCTOR_PARAMETERS__PARAM_VALUE = 3;

	/**
	 * The number of structural features of the '
	 * <em>Java Constructor Parameters</em>' class.
	 */
	int JAVA_CONSTRUCTOR_PARAMETERS_FEATURE_COUNT = 4;

	/**
	 * The meta object id for the '
	 * {@link com.tibco.bw.sharedresource.java.model.javasharedresource.impl.MethodParameterImpl
	 * <em>Method Parameter</em>}' class.
	 */
	int METHOD_PARAMETER = 2;

	/**
	 * The feature id for the '<em><b>Param Name</b></em>' attribute.
	 */
	int METHOD_PARAMETER__PARAM_NAME = 0;

	/**
	 * The feature id for the '<em><b>Param Type</b></em>' attribute.
	 */
	int METHOD_PARAMETER__PARAM_TYPE = 1;

	/**
	 * The number of structural features of the '
	 * <em>Method Parameter</em>' class.
	 */
	int METHOD_PARAMETER_FEATURE_COUNT = 2;

	/**
	 * Returns the meta object for class '
	 * {@link com.tibco.bw.sharedresource.java.model.javasharedresource.JavaGlobalInstance
	 * <em>Java Global Instance</em>}'.
	 *
	 * @return the meta object for class '<em>Java Global Instance</em>'.
	 */
	EClass getJavaGlobalInstance();

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.sharedresource.java.model.javasharedresource.JavaGlobalInstance#getClassName
	 * <em>Class Name</em>}'.
	 *
	 * @return the meta object for the attribute '<em>Class Name</em>'.
	 */
	EAttribute getJavaGlobalInstance_ClassName();

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.sharedresource.java.model.javasharedresource.JavaGlobalInstance#getMethodName
	 * <em>Method Name</em>}'.
	 *
	 * @return the meta object for the attribute '<em>Method Name</em>'.
	 */
	EAttribute getJavaGlobalInstance_MethodName();

	/**
	 * Returns the meta object for the containment reference list '
	 * {@link com.tibco.bw.sharedresource.java.model.javasharedresource.JavaGlobalInstance#getJavaConstructorParameter
	 * <em>Java Constructor Parameter</em>}'.
	 *
	 * @return the meta object for the containment reference list '
	 *         <em>Java Constructor Parameter</em>'.
	 */
	EReference getJavaGlobalInstance_JavaConstructorParameter();

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.sharedresource.java.model.javasharedresource.JavaGlobalInstance#isInvokeCleanupMethod
	 * <em>Invoke Cleanup Method</em>}'.
	 *
	 * @return the meta object for the attribute '<em>Invoke Cleanup Method</em>'.
	 */
	EAttribute getJavaGlobalInstance_InvokeCleanupMethod();

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.sharedresource.java.model.javasharedresource.JavaGlobalInstance#getCleanupMethodName
	 * <em>Cleanup Method Name</em>}'.
	 *
	 * @return the meta object for the attribute '<em>Cleanup Method Name</em>'.
	 */
	EAttribute getJavaGlobalInstance_CleanupMethodName();

	/**
	 * Returns the meta object for the containment reference list '
	 * {@link com.tibco.bw.sharedresource.java.model.javasharedresource.JavaGlobalInstance#getMethodParameters
	 * <em>Method Parameters</em>}'.
	 *
	 * @return the meta object for the containment reference list '
	 *         <em>Method Parameters</em>'.
	 */
	EReference getJavaGlobalInstance_MethodParameters();

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.sharedresource.java.model.javasharedresource.JavaGlobalInstance#isIsNewShared
	 * <em>Is New Shared</em>}'.
	 *
	 * @return the meta object for the attribute '<em>Is New Shared</em>'.
	 */
	EAttribute getJavaGlobalInstance_IsNewShared();

	/**
	 * Returns the meta object for class '
	 * {@link com.tibco.bw.sharedresource.java.model.javasharedresource.JavaConstructorParameters
	 * <em>Java Constructor Parameters</em>}'.
	 *
	 * @return the meta object for class '<em>Java Constructor Parameters</em>'.
	 */
	EClass getJavaConstructorParameters();

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.sharedresource.java.model.javasharedresource.JavaConstructorParameters#getParamName
	 * <em>Param Name</em>}'.
	 *
	 * @return the meta object for the attribute '<em>Param Name</em>'.
	 */
	EAttribute getJavaConstructorParameters_ParamName();

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.sharedresource.java.model.javasharedresource.JavaConstructorParameters#getParamType
	 * <em>Param Type</em>}'.
	 *
	 * @return the meta object for the attribute '<em>Param Type</em>'.
	 */
	EAttribute getJavaConstructorParameters_ParamType();

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.sharedresource.java.model.javasharedresource.JavaConstructorParameters#getParamValue
	 * <em>Param Value</em>}'.
	 *
	 * @return the meta object for the attribute '<em>Param Value</em>'.
	 */
	EAttribute getJavaConstructorParameters_ParamValue();

	/**
	 * Returns the meta object for class '
	 * {@link com.tibco.bw.sharedresource.java.model.javasharedresource.MethodParameter
	 * <em>Method Parameter</em>}'.
	 *
	 * @return the meta object for class '<em>Method Parameter</em>'.
	 */
	EClass getMethodParameter();

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.sharedresource.java.model.javasharedresource.MethodParameter#getParamName
	 * <em>Param Name</em>}'.
	 *
	 * @return the meta object for the attribute '<em>Param Name</em>'.
	 */
	EAttribute getMethodParameter_ParamName();

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.sharedresource.java.model.javasharedresource.MethodParameter#getParamType
	 * <em>Param Type</em>}'.
	 *
	 * @return the meta object for the attribute '<em>Param Type</em>'.
	 */
	EAttribute getMethodParameter_ParamType();

	/**
	 * Returns the factory that creates the instances of the model.
	 *
	 * @return the factory that creates the instances of the model.
	 */
	JavasharedresourceFactory getJavasharedresourceFactory();

	/**
	 * Defines literals for the meta objects that represent
	 * <ul>
	 * <li>each class,</li>
	 * <li>and each feature of each class</li>
	 * </ul>
	 */
	interface Literals {
		/**
		 * The meta object literal for the '
		 * {@link com.tibco.bw.sharedresource.java.model.javasharedresource.impl.JavaGlobalInstanceImpl
		 * <em>Java Global Instance</em>}' class.
		 *
		 */
		EClass JAVA_GLOBAL_INSTANCE = eINSTANCE.getJavaGlobalInstance();

		/**
		 * The meta object literal for the '<em><b>Class Name</b></em>'
		 * attribute feature.
		 */
		EAttribute JAVA_GLOBAL_INSTANCE__CLASS_NAME = eINSTANCE
				.getJavaGlobalInstance_ClassName();

		/**
		 * The meta object literal for the '<em><b>Method Name</b></em>'
		 * attribute feature.
		 */
		EAttribute JAVA_GLOBAL_INSTANCE__METHOD_NAME = eINSTANCE
				.getJavaGlobalInstance_MethodName();

		/**
		 * The meta object literal for the '
		 * <em><b>Java Constructor Parameter</b></em>' containment reference
		 * list feature.
		 */
		EReference JAVA_GLOBAL_INSTANCE__JAVA_CONSTRUCTOR_PARAMETER = eINSTANCE
				.getJavaGlobalInstance_JavaConstructorParameter();

		/**
		 * The meta object literal for the '
		 * <em><b>Invoke Cleanup Method</b></em>' attribute feature.
		 */
		EAttribute JAVA_GLOBAL_INSTANCE__INVOKE_CLEANUP_METHOD = eINSTANCE
				.getJavaGlobalInstance_InvokeCleanupMethod();

		/**
		 * The meta object literal for the '
		 * <em><b>Cleanup Method Name</b></em>' attribute feature.
		 */
		EAttribute JAVA_GLOBAL_INSTANCE__CLEANUP_METHOD_NAME = eINSTANCE
				.getJavaGlobalInstance_CleanupMethodName();

		/**
		 * The meta object literal for the '<em><b>Method Parameters</b></em>'
		 * containment reference list feature.
		 */
		EReference JAVA_GLOBAL_INSTANCE__METHOD_PARAMETERS = eINSTANCE
				.getJavaGlobalInstance_MethodParameters();

		/**
		 * The meta object literal for the '<em><b>Is New Shared</b></em>'
		 * attribute feature.
		 */
		EAttribute JAVA_GLOBAL_INSTANCE__IS_NEW_SHARED = eINSTANCE
				.getJavaGlobalInstance_IsNewShared();

		/**
		 * The meta object literal for the '
		 * {@link com.tibco.bw.sharedresource.java.model.javasharedresource.impl.JavaConstructorParametersImpl
		 * <em>Java Constructor Parameters</em>}' class.
		 */
		EClass JAVA_CONSTRUCTOR_PARAMETERS = eINSTANCE
				.getJavaConstructorParameters();

		/**
		 * The meta object literal for the '<em><b>Param Name</b></em>'
		 * attribute feature.
		 */
		EAttribute JAVA_CONSTRUCTOR_PARAMETERS__PARAM_NAME = eINSTANCE
				.getJavaConstructorParameters_ParamName();

		/**
		 * The meta object literal for the '<em><b>Param Type</b></em>'
		 * attribute feature.
		 */
		EAttribute JAVA_CONSTRUCTOR_PARAMETERS__PARAM_TYPE = eINSTANCE
				.getJavaConstructorParameters_ParamType();

		/**
		 * The meta object literal for the '<em><b>Param Value</b></em>'
		 * attribute feature.
		 */
		EAttribute JAVA_CONSTRUCTOR_PARAMETERS__PARAM_VALUE = eINSTANCE
				.getJavaConstructorParameters_ParamValue();

		/**
		 * The meta object literal for the '
		 * {@link com.tibco.bw.sharedresource.java.model.javasharedresource.impl.MethodParameterImpl
		 * <em>Method Parameter</em>}' class.
		 */
		EClass METHOD_PARAMETER = eINSTANCE.getMethodParameter();

		/**
		 * The meta object literal for the '<em><b>Param Name</b></em>'
		 * attribute feature.
		 */
		EAttribute METHOD_PARAMETER__PARAM_NAME = eINSTANCE
				.getMethodParameter_ParamName();

		/**
		 * The meta object literal for the '<em><b>Param Type</b></em>'
		 * attribute feature.
		 */
		EAttribute METHOD_PARAMETER__PARAM_TYPE = eINSTANCE
				.getMethodParameter_ParamType();

	}

} // JavasharedresourcePackage
