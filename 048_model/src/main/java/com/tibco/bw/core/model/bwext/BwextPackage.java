package com.tibco.bw.core.model.bwext;

import com.tibco.bw.core.model.bwext.impl.BwextPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * <!-- begin-user-doc -->
 * The <b>Package</b> for the model: the extensions that a process holds for its activities and
 * event sources (their type, configuration and attribute bindings). Each class, each feature of
 * each class and each data type has a constant here, and a literal in {@link Literals}.
 * <!-- end-user-doc -->
 * @see com.tibco.bw.core.model.bwext.BwextFactory
 * @model kind="package"
 * @generated
 */
public interface BwextPackage extends EPackage {
    String eNAME = "bwext";

    String eNS_URI = "http://tns.tibco.com/bw/model/core/bwext";

    String eNS_PREFIX = "bwext";

    /**
     * The singleton instance of the package.
     * @generated
     */
    BwextPackage eINSTANCE = BwextPackageImpl.init();

    int ATTRIBUTE_BINDING = 0;

    /**
     * Feature IDs 0 to 3 of Attribute Binding are the four features it inherits from the BPEL
     * extensible element; its own features follow them.
     */
    int ATTRIBUTE_BINDING__CONFIG_PROPERTY = 4;

    int ATTRIBUTE_BINDING__EATTRIBUTE_NAME = 5;

    int ATTRIBUTE_BINDING__BINDING_TYPE = 6;

    int ATTRIBUTE_BINDING__PROCESS_PROPERTY = 7;

    int ATTRIBUTE_BINDING_FEATURE_COUNT = 8;

    int ATTRIBUTE_BINDABLE = 1;

    int ATTRIBUTE_BINDABLE__ATTRIBUTE_BINDINGS = 0;

    int ATTRIBUTE_BINDABLE_FEATURE_COUNT = 1;

    int BW_ACTIVITY = 2;

    int BW_ACTIVITY__ATTRIBUTE_BINDINGS = ATTRIBUTE_BINDABLE__ATTRIBUTE_BINDINGS;

    int BW_ACTIVITY__ACTIVITY_TYPE_ID = ATTRIBUTE_BINDABLE_FEATURE_COUNT + 0;

    int BW_ACTIVITY__ACTIVITY_CONFIG = ATTRIBUTE_BINDABLE_FEATURE_COUNT + 1;

    int BW_ACTIVITY__VERSION = ATTRIBUTE_BINDABLE_FEATURE_COUNT + 2;

    int BW_ACTIVITY_FEATURE_COUNT = ATTRIBUTE_BINDABLE_FEATURE_COUNT + 3;

    int BW_EVENT_SOURCE = 3;

    int BW_EVENT_SOURCE__ATTRIBUTE_BINDINGS = ATTRIBUTE_BINDABLE__ATTRIBUTE_BINDINGS;

    int BW_EVENT_SOURCE__EVENT_SOURCE_ID = ATTRIBUTE_BINDABLE_FEATURE_COUNT + 0;

    int BW_EVENT_SOURCE__EVENT_SOURCE_CONFIG = ATTRIBUTE_BINDABLE_FEATURE_COUNT + 1;

    int BW_EVENT_SOURCE_FEATURE_COUNT = ATTRIBUTE_BINDABLE_FEATURE_COUNT + 2;

    EClass getAttributeBinding();

    EAttribute getAttributeBinding_ConfigProperty();

    EAttribute getAttributeBinding_EAttributeName();

    EAttribute getAttributeBinding_BindingType();

    EAttribute getAttributeBinding_ProcessProperty();

    EClass getAttributeBindable();

    EReference getAttributeBindable_AttributeBindings();

    EClass getBWActivity();

    EAttribute getBWActivity_ActivityTypeID();

    EReference getBWActivity_ActivityConfig();

    EAttribute getBWActivity_Version();

    EClass getBWEventSource();

    EAttribute getBWEventSource_EventSourceID();

    EReference getBWEventSource_EventSourceConfig();

    BwextFactory getBwextFactory();

    /**
     * <!-- begin-user-doc -->
     * Defines literals for the meta objects that represent each class and each feature of each
     * class.
     * <!-- end-user-doc -->
     * @generated
     */
    interface Literals {
        EClass ATTRIBUTE_BINDING = eINSTANCE.getAttributeBinding();

        EAttribute ATTRIBUTE_BINDING__CONFIG_PROPERTY = eINSTANCE.getAttributeBinding_ConfigProperty();

        EAttribute ATTRIBUTE_BINDING__EATTRIBUTE_NAME = eINSTANCE.getAttributeBinding_EAttributeName();

        EAttribute ATTRIBUTE_BINDING__BINDING_TYPE = eINSTANCE.getAttributeBinding_BindingType();

        EAttribute ATTRIBUTE_BINDING__PROCESS_PROPERTY = eINSTANCE.getAttributeBinding_ProcessProperty();

        EClass ATTRIBUTE_BINDABLE = eINSTANCE.getAttributeBindable();

        EReference ATTRIBUTE_BINDABLE__ATTRIBUTE_BINDINGS = eINSTANCE.getAttributeBindable_AttributeBindings();

        EClass BW_ACTIVITY = eINSTANCE.getBWActivity();

        EAttribute BW_ACTIVITY__ACTIVITY_TYPE_ID = eINSTANCE.getBWActivity_ActivityTypeID();

        EReference BW_ACTIVITY__ACTIVITY_CONFIG = eINSTANCE.getBWActivity_ActivityConfig();

        EAttribute BW_ACTIVITY__VERSION = eINSTANCE.getBWActivity_Version();

        EClass BW_EVENT_SOURCE = eINSTANCE.getBWEventSource();

        EAttribute BW_EVENT_SOURCE__EVENT_SOURCE_ID = eINSTANCE.getBWEventSource_EventSourceID();

        EReference BW_EVENT_SOURCE__EVENT_SOURCE_CONFIG = eINSTANCE.getBWEventSource_EventSourceConfig();
    }

} // BwextPackage
