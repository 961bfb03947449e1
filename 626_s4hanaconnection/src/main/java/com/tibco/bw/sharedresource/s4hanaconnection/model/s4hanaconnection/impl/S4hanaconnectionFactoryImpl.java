package com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.impl;

import com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.ApiType;
import com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection;
import com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4hanaconnectionFactory;
import com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4hanaconnectionPackage;
import com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.SystemQueryOption;
import com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.SystemType;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * <!-- begin-user-doc --> An implementation of the model <b>Factory</b>. <!--
 * end-user-doc -->
 * @generated
 */
public class S4hanaconnectionFactoryImpl extends EFactoryImpl implements S4hanaconnectionFactory
{
    /**
     * Creates the default factory implementation.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public static S4hanaconnectionFactory init()
    {
        try
        {
            S4hanaconnectionFactory theS4hanaconnectionFactory = (S4hanaconnectionFactory)EPackage.Registry.INSTANCE.getEFactory("http://ns.tibco.com/bw/sharedresource/s4hanaconnection"); 
            if (theS4hanaconnectionFactory != null)
            {
                return theS4hanaconnectionFactory;
            }
        }
        catch (Exception exception)
        {
            EcorePlugin.INSTANCE.log(exception);
        }
        return new S4hanaconnectionFactoryImpl();
    }

    /**
     * Creates an instance of the factory.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public S4hanaconnectionFactoryImpl()
    {
        super();
    }

    @Override
    public EObject create(EClass eClass)
    {
        switch (eClass.getClassifierID())
        {
            case 0: return createS4Connection();
            default:
                throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
        }
    }

    @Override
    public Object createFromString(EDataType eDataType, String initialValue)
    {
        switch (eDataType.getClassifierID())
        {
            case 1:
                return createSystemTypeFromString(eDataType, initialValue);
            case 2:
                return createApiTypeFromString(eDataType, initialValue);
            case 3:
                return createSystemQueryOptionFromString(eDataType, initialValue);
            default:
                throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
        }
    }

    @Override
    public String convertToString(EDataType eDataType, Object instanceValue)
    {
        switch (eDataType.getClassifierID())
        {
            case 1:
                return convertSystemTypeToString(eDataType, instanceValue);
            case 2:
                return convertApiTypeToString(eDataType, instanceValue);
            case 3:
                return convertSystemQueryOptionToString(eDataType, instanceValue);
            default:
                throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
        }
    }

    public S4Connection createS4Connection()
    {
        S4ConnectionImpl s4Connection = new S4ConnectionImpl();
        return s4Connection;
    }

    public SystemType createSystemTypeFromString(EDataType eDataType, String initialValue)
    {
        SystemType result = SystemType.get(initialValue);
        if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
        return result;
    }

    public String convertSystemTypeToString(EDataType eDataType, Object instanceValue)
    {
        return instanceValue == null ? null : instanceValue.toString();
    }

    public ApiType createApiTypeFromString(EDataType eDataType, String initialValue)
    {
        ApiType result = ApiType.get(initialValue);
        if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
        return result;
    }

    public String convertApiTypeToString(EDataType eDataType, Object instanceValue)
    {
        return instanceValue == null ? null : instanceValue.toString();
    }

    public SystemQueryOption createSystemQueryOptionFromString(EDataType eDataType, String initialValue)
    {
        SystemQueryOption result = SystemQueryOption.get(initialValue);
        if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
        return result;
    }

    public String convertSystemQueryOptionToString(EDataType eDataType, Object instanceValue)
    {
        return instanceValue == null ? null : instanceValue.toString();
    }

    public S4hanaconnectionPackage getS4hanaconnectionPackage()
    {
        return (S4hanaconnectionPackage)getEPackage();
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @deprecated
     * @generated
     */
    @Deprecated
    public static S4hanaconnectionPackage getPackage()
    {
        return S4hanaconnectionPackage.eINSTANCE;
    }

} //S4hanaconnectionFactoryImpl
