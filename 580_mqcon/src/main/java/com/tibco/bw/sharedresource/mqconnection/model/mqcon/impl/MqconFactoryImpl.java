/*
 * Creates and serializes objects for the mqcon EMF model. init prefers a factory already
 * registered for the package's namespace URI and otherwise builds a new one. create maps a
 * classifier ID to a new model object, and createFromString and convertToString send data type IDs
 * 1 to 3 to the Binding, HeaderCompression and MessageCompression converters. An ID not handled in
 * a switch raises IllegalArgumentException with the classifier's name.
 */
package com.tibco.bw.sharedresource.mqconnection.model.mqcon.impl;

import com.tibco.bw.sharedresource.mqconnection.model.mqcon.Binding;
import com.tibco.bw.sharedresource.mqconnection.model.mqcon.HeaderCompression;
import com.tibco.bw.sharedresource.mqconnection.model.mqcon.MessageCompression;
import com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection;
import com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqconFactory;
import com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqconPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class MqconFactoryImpl extends EFactoryImpl implements MqconFactory {
    /**
     * Creates the default factory implementation.
     */
	public static MqconFactory init() {
        // A registered factory takes precedence, so every caller of init shares that instance when
        // one exists.
        try {
            MqconFactory theMqconFactory = (MqconFactory)EPackage.Registry.INSTANCE.getEFactory("http://ns.tibco.com/bw/palette/mqconfiguration");
            if (theMqconFactory != null) {
                return theMqconFactory;
            }
        }
        catch (Exception exception) {
            // A failed lookup or cast is logged and not rethrown, so init still falls through to a
            // fresh factory.
            EcorePlugin.INSTANCE.log(exception);
        }
        // Reached when no factory is registered under the URI or the lookup failed.
        return new MqconFactoryImpl();
    }

	/**
     * Creates an instance of the factory.
     */
	public MqconFactoryImpl() {
        super();
    }

	public EObject create(EClass eClass) {
        // Classifier ID 0 is the only class this factory can instantiate; the IDs must stay in
        // step with the package's numbering.
        switch (eClass.getClassifierID()) {
            case 0: return createMqConnection();
            default:
                throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
        }
    }

	public Object createFromString(EDataType eDataType, String initialValue) {
        // Data type IDs 1, 2 and 3 start after the class ID 0; any other ID, for example 4,
        // reaches the default branch and throws.
        switch (eDataType.getClassifierID()) {
            case 1:
                return createBindingFromString(eDataType, initialValue);
            case 2:
                return createHeaderCompressionFromString(eDataType, initialValue);
            case 3:
                return createMessageCompressionFromString(eDataType, initialValue);
            default:
                throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
        }
    }

	public String convertToString(EDataType eDataType, Object instanceValue) {
        switch (eDataType.getClassifierID()) {
            case 1:
                return convertBindingToString(eDataType, instanceValue);
            case 2:
                return convertHeaderCompressionToString(eDataType, instanceValue);
            case 3:
                return convertMessageCompressionToString(eDataType, instanceValue);
            default:
                throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
        }
    }

	public MqConnection createMqConnection() {
        MqConnectionImpl mqConnection = new MqConnectionImpl();
        return mqConnection;
    }

	public Binding createBindingFromString(EDataType eDataType, String initialValue) {
        // A null from get means the text matched no enumerator, so a value such as "xyz" raises an
        // exception naming both the value and the data type.
        Binding result = Binding.get(initialValue);
        if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
        return result;
    }

	public String convertBindingToString(EDataType eDataType, Object instanceValue) {
        // A null value stays null instead of becoming the text "null"; any other value is written
        // with its toString.
        return instanceValue == null ? null : instanceValue.toString();
    }

	public HeaderCompression createHeaderCompressionFromString(EDataType eDataType, String initialValue) {
        HeaderCompression result = HeaderCompression.get(initialValue);
        if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
        return result;
    }

	public String convertHeaderCompressionToString(EDataType eDataType, Object instanceValue) {
        return instanceValue == null ? null : instanceValue.toString();
    }

	public MessageCompression createMessageCompressionFromString(EDataType eDataType, String initialValue) {
        MessageCompression result = MessageCompression.get(initialValue);
        if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
        return result;
    }

	public String convertMessageCompressionToString(EDataType eDataType, Object instanceValue) {
        return instanceValue == null ? null : instanceValue.toString();
    }

	public MqconPackage getMqconPackage() {
        // The cast relies on the package attached to this factory being the mqcon package.
        return (MqconPackage)getEPackage();
    }

	/**
     * @deprecated
     */
	@Deprecated
	public static MqconPackage getPackage() {
        // Reads the package singleton statically, without going through a factory instance.
        return MqconPackage.eINSTANCE;
    }

} //MqconFactoryImpl
