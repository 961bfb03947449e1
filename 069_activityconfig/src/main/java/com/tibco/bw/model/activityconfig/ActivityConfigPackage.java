package com.tibco.bw.model.activityconfig;

import com.tibco.bw.model.activityconfig.impl.ActivityConfigPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * The <b>Package</b> for the model.
 * It contains accessors for the meta objects to represent
 * <ul>
 *   <li>each class,</li>
 *   <li>each feature of each class</li>
 * </ul>
 * @see com.tibco.bw.model.activityconfig.ActivityConfigFactory
 * @model kind="package"
 */
public interface ActivityConfigPackage extends EPackage {
    /**
     * The package name.
     */
    String eNAME = "activityconfig";

    /**
     * The package namespace URI.
     */
    String eNS_URI = "http://tns.tibco.com/bw/model/activityconfig";

    /**
     * The package namespace name.
     */
    String eNS_PREFIX = "activityconfig";

    /**
     * The singleton instance of the package.
     */
    ActivityConfigPackage eINSTANCE = ActivityConfigPackageImpl.init();

    /**
     * The meta object id for the '{@link com.tibco.bw.model.activityconfig.impl.ConfigPropertyImpl <em>Config Property</em>}' class.
     * @see com.tibco.bw.model.activityconfig.impl.ConfigPropertyImpl
     * @see com.tibco.bw.model.activityconfig.impl.ActivityConfigPackageImpl#getConfigProperty()
     */
    int CONFIG_PROPERTY = 0;

    /**
     * The feature id for the '<em><b>Name</b></em>' attribute.
     */
    int CONFIG_PROPERTY__NAME = 0;

    /**
     * The number of structural features of the '<em>Config Property</em>' class.
     */
    int CONFIG_PROPERTY_FEATURE_COUNT = 1;

    /**
     * The meta object id for the '{@link com.tibco.bw.model.activityconfig.impl.SimplePropertyImpl <em>Simple Property</em>}' class.
     * @see com.tibco.bw.model.activityconfig.impl.SimplePropertyImpl
     * @see com.tibco.bw.model.activityconfig.impl.ActivityConfigPackageImpl#getSimpleProperty()
     */
    int SIMPLE_PROPERTY = 1;

    /**
     * The feature id for the '<em><b>Name</b></em>' attribute.
     */
    int SIMPLE_PROPERTY__NAME = CONFIG_PROPERTY__NAME;

    /**
     * The feature id for the '<em><b>Type</b></em>' attribute.
     */
    int SIMPLE_PROPERTY__TYPE = CONFIG_PROPERTY_FEATURE_COUNT + 0;

    /**
     * The feature id for the '<em><b>Value</b></em>' attribute.
     */
    int SIMPLE_PROPERTY__VALUE = CONFIG_PROPERTY_FEATURE_COUNT + 1;

    /**
     * The number of structural features of the '<em>Simple Property</em>' class.
     */
    int SIMPLE_PROPERTY_FEATURE_COUNT = CONFIG_PROPERTY_FEATURE_COUNT + 2;

    /**
     * The meta object id for the '{@link com.tibco.bw.model.activityconfig.impl.ComplexPropertyImpl <em>Complex Property</em>}' class.
     * @see com.tibco.bw.model.activityconfig.impl.ComplexPropertyImpl
     * @see com.tibco.bw.model.activityconfig.impl.ActivityConfigPackageImpl#getComplexProperty()
     */
    int COMPLEX_PROPERTY = 2;

    /**
     * The feature id for the '<em><b>Name</b></em>' attribute.
     */
    int COMPLEX_PROPERTY__NAME = CONFIG_PROPERTY__NAME;

    /**
     * The number of structural features of the '<em>Complex Property</em>' class.
     */
    int COMPLEX_PROPERTY_FEATURE_COUNT = CONFIG_PROPERTY_FEATURE_COUNT + 0;

    /**
     * The meta object id for the '{@link com.tibco.bw.model.activityconfig.impl.XSDElementPropertyImpl <em>XSD Element Property</em>}' class.
     * @see com.tibco.bw.model.activityconfig.impl.XSDElementPropertyImpl
     * @see com.tibco.bw.model.activityconfig.impl.ActivityConfigPackageImpl#getXSDElementProperty()
     */
    int XSD_ELEMENT_PROPERTY = 3;

    /**
     * The feature id for the '<em><b>Name</b></em>' attribute.
     */
    int XSD_ELEMENT_PROPERTY__NAME = COMPLEX_PROPERTY__NAME;

    /**
     * The feature id for the '<em><b>Type</b></em>' attribute.
     */
    int XSD_ELEMENT_PROPERTY__TYPE = COMPLEX_PROPERTY_FEATURE_COUNT + 0;

    /**
     * The feature id for the '<em><b>Value</b></em>' containment reference.
     */
    int XSD_ELEMENT_PROPERTY__VALUE = COMPLEX_PROPERTY_FEATURE_COUNT + 1;

    /**
     * The number of structural features of the '<em>XSD Element Property</em>' class.
     */
    int XSD_ELEMENT_PROPERTY_FEATURE_COUNT = COMPLEX_PROPERTY_FEATURE_COUNT + 2;

    /**
     * The meta object id for the '{@link com.tibco.bw.model.activityconfig.impl.EMFPropertyImpl <em>EMF Property</em>}' class.
     * @see com.tibco.bw.model.activityconfig.impl.EMFPropertyImpl
     * @see com.tibco.bw.model.activityconfig.impl.ActivityConfigPackageImpl#getEMFProperty()
     */
    int EMF_PROPERTY = 4;

    /**
     * The feature id for the '<em><b>Name</b></em>' attribute.
     */
    int EMF_PROPERTY__NAME = COMPLEX_PROPERTY__NAME;

    /**
     * The feature id for the '<em><b>Type</b></em>' reference.
     */
    int EMF_PROPERTY__TYPE = COMPLEX_PROPERTY_FEATURE_COUNT + 0;

    /**
     * The feature id for the '<em><b>Value</b></em>' containment reference.
     */
    int EMF_PROPERTY__VALUE = COMPLEX_PROPERTY_FEATURE_COUNT + 1;

    /**
     * The feature id for the '<em><b>Value Ref</b></em>' reference.
     */
    int EMF_PROPERTY__VALUE_REF = COMPLEX_PROPERTY_FEATURE_COUNT + 2;

    /**
     * The number of structural features of the '<em>EMF Property</em>' class.
     */
    int EMF_PROPERTY_FEATURE_COUNT = COMPLEX_PROPERTY_FEATURE_COUNT + 3;

    /**
     * The meta object id for the '{@link com.tibco.bw.model.activityconfig.impl.ConfigurationImpl <em>Configuration</em>}' class.
     * @see com.tibco.bw.model.activityconfig.impl.ConfigurationImpl
     * @see com.tibco.bw.model.activityconfig.impl.ActivityConfigPackageImpl#getConfiguration()
     */
    int CONFIGURATION = 5;

    /**
     * The feature id for the '<em><b>Properties</b></em>' containment reference list.
     */
    int CONFIGURATION__PROPERTIES = 0;

    /**
     * The number of structural features of the '<em>Configuration</em>' class.
     */
    int CONFIGURATION_FEATURE_COUNT = 1;

    /**
     * The meta object id for the '{@link com.tibco.bw.model.activityconfig.Activity <em>Activity</em>}' class.
     * @see com.tibco.bw.model.activityconfig.Activity
     * @see com.tibco.bw.model.activityconfig.impl.ActivityConfigPackageImpl#getActivity()
     */
    int ACTIVITY = 6;

    /**
     * The number of structural features of the '<em>Activity</em>' class.
     */
    int ACTIVITY_FEATURE_COUNT = 0;


    /**
     * Returns the meta object for class '{@link com.tibco.bw.model.activityconfig.ConfigProperty <em>Config Property</em>}'.
     * @return the meta object for class '<em>Config Property</em>'.
     * @see com.tibco.bw.model.activityconfig.ConfigProperty
     */
    EClass getConfigProperty();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.model.activityconfig.ConfigProperty#getName <em>Name</em>}'.
     * @return the meta object for the attribute '<em>Name</em>'.
     * @see com.tibco.bw.model.activityconfig.ConfigProperty#getName()
     * @see #getConfigProperty()
     */
    EAttribute getConfigProperty_Name();

    /**
     * Returns the meta object for class '{@link com.tibco.bw.model.activityconfig.SimpleProperty <em>Simple Property</em>}'.
     * @return the meta object for class '<em>Simple Property</em>'.
     * @see com.tibco.bw.model.activityconfig.SimpleProperty
     */
    EClass getSimpleProperty();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.model.activityconfig.SimpleProperty#getType <em>Type</em>}'.
     * @return the meta object for the attribute '<em>Type</em>'.
     * @see com.tibco.bw.model.activityconfig.SimpleProperty#getType()
     * @see #getSimpleProperty()
     */
    EAttribute getSimpleProperty_Type();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.model.activityconfig.SimpleProperty#getValue <em>Value</em>}'.
     * @return the meta object for the attribute '<em>Value</em>'.
     * @see com.tibco.bw.model.activityconfig.SimpleProperty#getValue()
     * @see #getSimpleProperty()
     */
    EAttribute getSimpleProperty_Value();

    /**
     * Returns the meta object for class '{@link com.tibco.bw.model.activityconfig.ComplexProperty <em>Complex Property</em>}'.
     * @return the meta object for class '<em>Complex Property</em>'.
     * @see com.tibco.bw.model.activityconfig.ComplexProperty
     */
    EClass getComplexProperty();

    /**
     * Returns the meta object for class '{@link com.tibco.bw.model.activityconfig.XSDElementProperty <em>XSD Element Property</em>}'.
     * @return the meta object for class '<em>XSD Element Property</em>'.
     * @see com.tibco.bw.model.activityconfig.XSDElementProperty
     */
    EClass getXSDElementProperty();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.model.activityconfig.XSDElementProperty#getType <em>Type</em>}'.
     * @return the meta object for the attribute '<em>Type</em>'.
     * @see com.tibco.bw.model.activityconfig.XSDElementProperty#getType()
     * @see #getXSDElementProperty()
     */
    EAttribute getXSDElementProperty_Type();

    /**
     * Returns the meta object for the containment reference '{@link com.tibco.bw.model.activityconfig.XSDElementProperty#getValue <em>Value</em>}'.
     * @return the meta object for the containment reference '<em>Value</em>'.
     * @see com.tibco.bw.model.activityconfig.XSDElementProperty#getValue()
     * @see #getXSDElementProperty()
     */
    EReference getXSDElementProperty_Value();

    /**
     * Returns the meta object for class '{@link com.tibco.bw.model.activityconfig.EMFProperty <em>EMF Property</em>}'.
     * @return the meta object for class '<em>EMF Property</em>'.
     * @see com.tibco.bw.model.activityconfig.EMFProperty
     */
    EClass getEMFProperty();

    /**
     * Returns the meta object for the reference '{@link com.tibco.bw.model.activityconfig.EMFProperty#getType <em>Type</em>}'.
     * @return the meta object for the reference '<em>Type</em>'.
     * @see com.tibco.bw.model.activityconfig.EMFProperty#getType()
     * @see #getEMFProperty()
     */
    EReference getEMFProperty_Type();

    /**
     * Returns the meta object for the containment reference '{@link com.tibco.bw.model.activityconfig.EMFProperty#getValue <em>Value</em>}'.
     * @return the meta object for the containment reference '<em>Value</em>'.
     * @see com.tibco.bw.model.activityconfig.EMFProperty#getValue()
     * @see #getEMFProperty()
     */
    EReference getEMFProperty_Value();

    /**
     * Returns the meta object for the reference '{@link com.tibco.bw.model.activityconfig.EMFProperty#getValueRef <em>Value Ref</em>}'.
     * @return the meta object for the reference '<em>Value Ref</em>'.
     * @see com.tibco.bw.model.activityconfig.EMFProperty#getValueRef()
     * @see #getEMFProperty()
     */
    EReference getEMFProperty_ValueRef();

    /**
     * Returns the meta object for class '{@link com.tibco.bw.model.activityconfig.Configuration <em>Configuration</em>}'.
     * @return the meta object for class '<em>Configuration</em>'.
     * @see com.tibco.bw.model.activityconfig.Configuration
     */
    EClass getConfiguration();

    /**
     * Returns the meta object for the containment reference list '{@link com.tibco.bw.model.activityconfig.Configuration#getProperties <em>Properties</em>}'.
     * @return the meta object for the containment reference list '<em>Properties</em>'.
     * @see com.tibco.bw.model.activityconfig.Configuration#getProperties()
     * @see #getConfiguration()
     */
    EReference getConfiguration_Properties();

    /**
     * Returns the meta object for class '{@link com.tibco.bw.model.activityconfig.Activity <em>Activity</em>}'.
     * @return the meta object for class '<em>Activity</em>'.
     * @see com.tibco.bw.model.activityconfig.Activity
     */
    EClass getActivity();

    /**
     * Returns the factory that creates the instances of the model.
     * @return the factory that creates the instances of the model.
     */
    ActivityConfigFactory getActivityConfigFactory();

    /**
     * Defines literals for the meta objects that represent
     * <ul>
     *   <li>each class,</li>
     *   <li>each feature of each class</li>
     * </ul>
     */
    interface Literals {
        /**
         * The meta object literal for the '{@link com.tibco.bw.model.activityconfig.impl.ConfigPropertyImpl <em>Config Property</em>}' class.
         * @see com.tibco.bw.model.activityconfig.impl.ConfigPropertyImpl
         * @see com.tibco.bw.model.activityconfig.impl.ActivityConfigPackageImpl#getConfigProperty()
         */
        EClass CONFIG_PROPERTY = eINSTANCE.getConfigProperty();

        /**
         * The meta object literal for the '<em><b>Name</b></em>' attribute feature.
         */
        EAttribute CONFIG_PROPERTY__NAME = eINSTANCE.getConfigProperty_Name();

        /**
         * The meta object literal for the '{@link com.tibco.bw.model.activityconfig.impl.SimplePropertyImpl <em>Simple Property</em>}' class.
         * @see com.tibco.bw.model.activityconfig.impl.SimplePropertyImpl
         * @see com.tibco.bw.model.activityconfig.impl.ActivityConfigPackageImpl#getSimpleProperty()
         */
        EClass SIMPLE_PROPERTY = eINSTANCE.getSimpleProperty();

        /**
         * The meta object literal for the '<em><b>Type</b></em>' attribute feature.
         */
        EAttribute SIMPLE_PROPERTY__TYPE = eINSTANCE.getSimpleProperty_Type();

        /**
         * The meta object literal for the '<em><b>Value</b></em>' attribute feature.
         */
        EAttribute SIMPLE_PROPERTY__VALUE = eINSTANCE.getSimpleProperty_Value();

        /**
         * The meta object literal for the '{@link com.tibco.bw.model.activityconfig.impl.ComplexPropertyImpl <em>Complex Property</em>}' class.
         * @see com.tibco.bw.model.activityconfig.impl.ComplexPropertyImpl
         * @see com.tibco.bw.model.activityconfig.impl.ActivityConfigPackageImpl#getComplexProperty()
         */
        EClass COMPLEX_PROPERTY = eINSTANCE.getComplexProperty();

        /**
         * The meta object literal for the '{@link com.tibco.bw.model.activityconfig.impl.XSDElementPropertyImpl <em>XSD Element Property</em>}' class.
         * @see com.tibco.bw.model.activityconfig.impl.XSDElementPropertyImpl
         * @see com.tibco.bw.model.activityconfig.impl.ActivityConfigPackageImpl#getXSDElementProperty()
         */
        EClass XSD_ELEMENT_PROPERTY = eINSTANCE.getXSDElementProperty();

        /**
         * The meta object literal for the '<em><b>Type</b></em>' attribute feature.
         */
        EAttribute XSD_ELEMENT_PROPERTY__TYPE = eINSTANCE.getXSDElementProperty_Type();

        /**
         * The meta object literal for the '<em><b>Value</b></em>' containment reference feature.
         */
        EReference XSD_ELEMENT_PROPERTY__VALUE = eINSTANCE.getXSDElementProperty_Value();

        /**
         * The meta object literal for the '{@link com.tibco.bw.model.activityconfig.impl.EMFPropertyImpl <em>EMF Property</em>}' class.
         * @see com.tibco.bw.model.activityconfig.impl.EMFPropertyImpl
         * @see com.tibco.bw.model.activityconfig.impl.ActivityConfigPackageImpl#getEMFProperty()
         */
        EClass EMF_PROPERTY = eINSTANCE.getEMFProperty();

        /**
         * The meta object literal for the '<em><b>Type</b></em>' reference feature.
         */
        EReference EMF_PROPERTY__TYPE = eINSTANCE.getEMFProperty_Type();

        /**
         * The meta object literal for the '<em><b>Value</b></em>' containment reference feature.
         */
        EReference EMF_PROPERTY__VALUE = eINSTANCE.getEMFProperty_Value();

        /**
         * The meta object literal for the '<em><b>Value Ref</b></em>' reference feature.
         */
        EReference EMF_PROPERTY__VALUE_REF = eINSTANCE.getEMFProperty_ValueRef();

        /**
         * The meta object literal for the '{@link com.tibco.bw.model.activityconfig.impl.ConfigurationImpl <em>Configuration</em>}' class.
         * @see com.tibco.bw.model.activityconfig.impl.ConfigurationImpl
         * @see com.tibco.bw.model.activityconfig.impl.ActivityConfigPackageImpl#getConfiguration()
         */
        EClass CONFIGURATION = eINSTANCE.getConfiguration();

        /**
         * The meta object literal for the '<em><b>Properties</b></em>' containment reference list feature.
         */
        EReference CONFIGURATION__PROPERTIES = eINSTANCE.getConfiguration_Properties();

        /**
         * The meta object literal for the '{@link com.tibco.bw.model.activityconfig.Activity <em>Activity</em>}' class.
         * @see com.tibco.bw.model.activityconfig.Activity
         * @see com.tibco.bw.model.activityconfig.impl.ActivityConfigPackageImpl#getActivity()
         */
        EClass ACTIVITY = eINSTANCE.getActivity();

    }

} //ActivityConfigPackage
