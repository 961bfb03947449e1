/*
 * Creates objects and converts values for the sslserver EMF package. init first asks the global
 * EPackage registry for a factory registered under the package namespace URI, and builds a fresh
 * instance only when none is found or the lookup throws. create, createFromString and
 * convertToString dispatch on classifier ID; the SSL server configuration is the only creatable
 * class and the client authentication type the only convertible data type, and any other ID throws
 * IllegalArgumentException.
 */
package com.tibco.bw.sharedresource.trinity.ssl.sslserver.impl;

import com.tibco.bw.sharedresource.trinity.ssl.sslserver.MakeClientAuthType;
import com.tibco.bw.sharedresource.trinity.ssl.sslserver.SSLServerConfiguration;
import com.tibco.bw.sharedresource.trinity.ssl.sslserver.SslserverFactory;
import com.tibco.bw.sharedresource.trinity.ssl.sslserver.SslserverPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class SslserverFactoryImpl extends EFactoryImpl implements SslserverFactory {
    public final static String copyright = "TIBCO Software Inc. 2009";

    /**
     * Creates the default factory implementation.
     */
    public static SslserverFactory init() {
        try {
            // Whatever factory is registered for this URI is cast; an object of another type fails
            // the cast and lands in the catch below.
            SslserverFactory theSslserverFactory = (SslserverFactory)EPackage.Registry.INSTANCE.getEFactory("http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/sslserver"); 
            if (theSslserverFactory != null) {
                return theSslserverFactory;
            }
        }
        catch (Exception exception) {
            // The failure is logged rather than rethrown, and control falls through to creating a
            // new factory.
            EcorePlugin.INSTANCE.log(exception);
        }
        return new SslserverFactoryImpl();
    }

    /**
     * Creates an instance of the factory.
     */
    public SslserverFactoryImpl() {
        super();
    }

    public EObject create(EClass eClass) {
        switch (eClass.getClassifierID()) {
            case SslserverPackage.SSL_SERVER_CONFIGURATION: return createSSLServerConfiguration();
            default:
                throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
        }
    }

    public Object createFromString(EDataType eDataType, String initialValue) {
        switch (eDataType.getClassifierID()) {
            case SslserverPackage.MAKE_CLIENT_AUTH_TYPE:
                return createMakeClientAuthTypeFromString(eDataType, initialValue);
            default:
                throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
        }
    }

    public String convertToString(EDataType eDataType, Object instanceValue) {
        switch (eDataType.getClassifierID()) {
            case SslserverPackage.MAKE_CLIENT_AUTH_TYPE:
                return convertMakeClientAuthTypeToString(eDataType, instanceValue);
            default:
                throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
        }
    }

    /**
     * Uses the package-visible constructor, so the new object starts with every setting at its
     * default.
     */
    public SSLServerConfiguration createSSLServerConfiguration() {
        SSLServerConfigurationImpl sslServerConfiguration = new SSLServerConfigurationImpl();
        return sslServerConfiguration;
    }

    public MakeClientAuthType createMakeClientAuthTypeFromString(EDataType eDataType, String initialValue) {
        // When get yields null for the given text, the caller gets an IllegalArgumentException
        // naming both the value and the data type.
        MakeClientAuthType result = MakeClientAuthType.get(initialValue);
        if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
        return result;
    }

    public String convertMakeClientAuthTypeToString(EDataType eDataType, Object instanceValue) {
        // Null stays null; any other value is written with its toString.
        return instanceValue == null ? null : instanceValue.toString();
    }

    public SslserverPackage getSslserverPackage() {
        // Casts the package this factory is attached to.
        return (SslserverPackage)getEPackage();
    }

    /**
     * @deprecated
     */
    @Deprecated
    public static SslserverPackage getPackage() {
        // Static access to the package singleton, independent of any factory instance.
        return SslserverPackage.eINSTANCE;
    }

} //SslserverFactoryImpl
