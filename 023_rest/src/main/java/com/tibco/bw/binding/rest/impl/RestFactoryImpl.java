package com.tibco.bw.binding.rest.impl;

import com.tibco.bw.binding.rest.AdvancedConfig;
import com.tibco.bw.binding.rest.Import;
import com.tibco.bw.binding.rest.ParameterMapping;
import com.tibco.bw.binding.rest.Parameters;
import com.tibco.bw.binding.rest.RestFactory;
import com.tibco.bw.binding.rest.RestOperation;
import com.tibco.bw.binding.rest.RestPackage;
import com.tibco.bw.binding.rest.RestReferenceBinding;
import com.tibco.bw.binding.rest.RestServiceBinding;
import com.tibco.bw.binding.rest.StatusLine;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * <!-- begin-user-doc --> An implementation of the model <b>Factory</b>. <!--
 * end-user-doc -->
 * @generated
 */
public class RestFactoryImpl extends EFactoryImpl implements RestFactory
{
    /**
     * Creates the default factory implementation. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public static RestFactory init()
    {
        try
        {
            RestFactory theRestFactory = (RestFactory)EPackage.Registry.INSTANCE.getEFactory( "http://xsd.tns.tibco.com/bw/models/binding/rest");
            if( theRestFactory != null)
            {
                return theRestFactory;
            }
        }
        catch( Exception exception)
        {
            EcorePlugin.INSTANCE.log( exception);
        }
        return new RestFactoryImpl();
    }

    /**
     * Creates an instance of the factory. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * @generated
     */
    public RestFactoryImpl()
    {
        super();
    }

    public EObject create( EClass eClass)
    {
        switch( eClass.getClassifierID())
        {
        case 1:
            return createRestOperation();
        case 2:
            return createParameterMapping();
        case 3:
            return createParameters();
        case 4:
            return createRestServiceBinding();
        case 5:
            return createRestReferenceBinding();
        case 6:
            return createStatusLine();
        case 7:
            return createImport();
        case 8:
            return createAdvancedConfig();
        default:
            throw new IllegalArgumentException( "The class '" + eClass.getName() + "' is not a valid classifier");
        }
    }

    @Override
    public RestOperation createRestOperation()
    {
        RestOperationImpl restOperation = new RestOperationImpl();
        return restOperation;
    }

    @Override
    public ParameterMapping createParameterMapping()
    {
        ParameterMappingImpl parameterMapping = new ParameterMappingImpl();
        return parameterMapping;
    }

    @Override
    public Parameters createParameters()
    {
        ParametersImpl parameters = new ParametersImpl();
        return parameters;
    }

    @Override
    public RestServiceBinding createRestServiceBinding()
    {
        RestServiceBindingImpl restServiceBinding = new RestServiceBindingImpl();
        return restServiceBinding;
    }

    @Override
    public RestReferenceBinding createRestReferenceBinding()
    {
        RestReferenceBindingImpl restReferenceBinding = new RestReferenceBindingImpl();
        return restReferenceBinding;
    }

    @Override
    public StatusLine createStatusLine()
    {
        StatusLineImpl statusLine = new StatusLineImpl();
        return statusLine;
    }

    @Override
    public Import createImport()
    {
        ImportImpl importObject = new ImportImpl();
        return importObject;
    }

    @Override
    public AdvancedConfig createAdvancedConfig()
    {
        AdvancedConfigImpl advancedConfig = new AdvancedConfigImpl();
        return advancedConfig;
    }

    @Override
    public RestPackage getRestPackage()
    {
        return (RestPackage)getEPackage();
    }

    @Deprecated
    public static RestPackage getPackage()
    {
        return RestPackage.eINSTANCE;
    }

} //RestFactoryImpl
