/*
 * Creates objects of the activity-configuration model and binds itself to that model's package.
 * `init` reuses a factory already registered in the global `EPackage` registry under the package
 * namespace URI, or builds a new one. `create` maps an `EClass` classifier ID to one of four
 * concrete constructors. The package constructor reads `ActivityConfigFactory.eINSTANCE`, so this
 * `init` runs while the package is being built.
 */
package com.tibco.bw.model.activityconfig.impl;

import com.tibco.bw.model.activityconfig.ActivityConfigFactory;
import com.tibco.bw.model.activityconfig.ActivityConfigPackage;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.model.activityconfig.EMFProperty;
import com.tibco.bw.model.activityconfig.SimpleProperty;
import com.tibco.bw.model.activityconfig.XSDElementProperty;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class ActivityConfigFactoryImpl extends EFactoryImpl implements ActivityConfigFactory {
    /**
     * Creates the default factory implementation, preferring one already registered for the namespace URI.
     */
    public static ActivityConfigFactory init() {
        // Any failure in the lookup is logged and the code falls through to a new instance rather
        // than propagating. This includes a `ClassCastException` when something of another type is
        // registered under the URI.
        try {
            ActivityConfigFactory theActivityConfigFactory =
                (ActivityConfigFactory)EPackage.Registry.INSTANCE.getEFactory(ActivityConfigPackage.eNS_URI);
            // A null result means nothing is registered for the namespace URI yet.
            if (theActivityConfigFactory != null) {
                return theActivityConfigFactory;
            }
        }
        catch (Exception exception) {
            EcorePlugin.INSTANCE.log(exception);
        }
        return new ActivityConfigFactoryImpl();
    }

    /**
     * Creates an instance of the factory.
     */
    public ActivityConfigFactoryImpl() {
        super();
    }

    public EObject create(EClass eClass) {
        // Dispatches on the IDs defined in `ActivityConfigPackage`; for example, an `EClass` with
        // ID 1 (`SIMPLE_PROPERTY`) yields a `SimplePropertyImpl`. IDs 0, 2 and 6 (config property,
        // complex property, activity) are abstract or interface classes, so they reach the default
        // branch and throw.
        switch (eClass.getClassifierID()) {
            case ActivityConfigPackage.SIMPLE_PROPERTY: return createSimpleProperty();
            case ActivityConfigPackage.XSD_ELEMENT_PROPERTY: return createXSDElementProperty();
            case ActivityConfigPackage.EMF_PROPERTY: return createEMFProperty();
            case ActivityConfigPackage.CONFIGURATION: return createConfiguration();
            default:
                throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
        }
    }

    public SimpleProperty createSimpleProperty() {
        SimplePropertyImpl simpleProperty = new SimplePropertyImpl();
        return simpleProperty;
    }

    public XSDElementProperty createXSDElementProperty() {
        XSDElementPropertyImpl xsdElementProperty = new XSDElementPropertyImpl();
        return xsdElementProperty;
    }

    public EMFProperty createEMFProperty() {
        EMFPropertyImpl emfProperty = new EMFPropertyImpl();
        return emfProperty;
    }

    public Configuration createConfiguration() {
        ConfigurationImpl configuration = new ConfigurationImpl();
        return configuration;
    }

    public ActivityConfigPackage getActivityConfigPackage() {
        // `getEPackage` is the package this factory was bound to when the package was constructed
        // with it; the cast assumes it is this model's package.
        return (ActivityConfigPackage)getEPackage();
    }

    /**
     * Reading `eINSTANCE` runs the package's `init` on first access.
     */
    @Deprecated
    public static ActivityConfigPackage getPackage() {
        return ActivityConfigPackage.eINSTANCE;
    }

} //ActivityConfigFactoryImpl
