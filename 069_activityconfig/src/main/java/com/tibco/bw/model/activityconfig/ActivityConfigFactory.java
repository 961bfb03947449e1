package com.tibco.bw.model.activityconfig;

import com.tibco.bw.model.activityconfig.impl.ActivityConfigFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * @see com.tibco.bw.model.activityconfig.ActivityConfigPackage
 */
public interface ActivityConfigFactory extends EFactory {
    /**
     * The singleton instance of the factory.
     */
    ActivityConfigFactory eINSTANCE = ActivityConfigFactoryImpl.init();

    /**
     * Returns a new object of class '<em>Simple Property</em>'.
     * @return a new object of class '<em>Simple Property</em>'.
     */
    SimpleProperty createSimpleProperty();

    /**
     * Returns a new object of class '<em>XSD Element Property</em>'.
     * @return a new object of class '<em>XSD Element Property</em>'.
     */
    XSDElementProperty createXSDElementProperty();

    /**
     * Returns a new object of class '<em>EMF Property</em>'.
     * @return a new object of class '<em>EMF Property</em>'.
     */
    EMFProperty createEMFProperty();

    /**
     * Returns a new object of class '<em>Configuration</em>'.
     * @return a new object of class '<em>Configuration</em>'.
     */
    Configuration createConfiguration();

    /**
     * Returns the package supported by this factory.
     * @return the package supported by this factory.
     */
    ActivityConfigPackage getActivityConfigPackage();

} //ActivityConfigFactory
