package com.tibco.bw.sharedresource.smartmapper.model.smartmapper.util;

import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.AdapterService;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Application;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.ApplicationFolder;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Applications;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.ERModel;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Entity;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.JdbcService;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.KeyPart;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Participant;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Relationship;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.RelationshipFolder;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Relationships;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.SmartmapperPackage;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Storages;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.XmlFileService;
import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * <!-- end-user-doc -->
 * @see com.tibco.bw.sharedresource.smartmapper.model.smartmapper.SmartmapperPackage
 * @generated
 */
public class SmartmapperAdapterFactory extends AdapterFactoryImpl {
	/**
     * The cached model package.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected static SmartmapperPackage modelPackage;

    /**
     * Creates an instance of the adapter factory.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public SmartmapperAdapterFactory()
    {
        if (modelPackage == null)
        {
            modelPackage = SmartmapperPackage.eINSTANCE;
        }
    }

    /**
     * Returns whether this factory is applicable for the type of the object.
     * <!-- begin-user-doc -->
     * This implementation returns <code>true</code> if the object is either the model's package or is an instance object of the model.
     * <!-- end-user-doc -->
     * @return whether this factory is applicable for the type of the object.
     * @generated
     */
    public boolean isFactoryForType(Object object)
    {
        if (object == modelPackage)
        {
            return true;
        }
        if (object instanceof EObject)
        {
            if (((EObject)object).eClass().getEPackage() == modelPackage) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * The switch that delegates to the <code>createXXX</code> methods.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    protected SmartmapperSwitch<Adapter> modelSwitch =
        new SmartmapperSwitch<Adapter>() {
            @Override
            public Adapter caseERModel(ERModel object) {
                return createERModelAdapter();
            }

            @Override
            public Adapter caseApplicationFolder(ApplicationFolder object) {
                return createApplicationFolderAdapter();
            }

            @Override
            public Adapter caseApplication(Application object) {
                return createApplicationAdapter();
            }

            @Override
            public Adapter caseEntity(Entity object) {
                return createEntityAdapter();
            }

            @Override
            public Adapter caseRelationshipFolder(RelationshipFolder object) {
                return createRelationshipFolderAdapter();
            }

            @Override
            public Adapter caseRelationship(Relationship object) {
                return createRelationshipAdapter();
            }

            @Override
            public Adapter caseParticipant(Participant object) {
                return createParticipantAdapter();
            }

            @Override
            public Adapter caseAdapterService(AdapterService object) {
                return createAdapterServiceAdapter();
            }

            @Override
            public Adapter caseJdbcService(JdbcService object) {
                return createJdbcServiceAdapter();
            }

            @Override
            public Adapter caseXmlFileService(XmlFileService object) {
                return createXmlFileServiceAdapter();
            }

            @Override
            public Adapter caseKeyPart(KeyPart object) {
                return createKeyPartAdapter();
            }

            @Override
            public Adapter caseApplications(Applications object) {
                return createApplicationsAdapter();
            }

            @Override
            public Adapter caseRelationships(Relationships object) {
                return createRelationshipsAdapter();
            }

            @Override
            public Adapter caseStorages(Storages object) {
                return createStoragesAdapter();
            }

            @Override
            public Adapter caseSubstitutableObject(SubstitutableObject object) {
                return createSubstitutableObjectAdapter();
            }

            @Override
            public Adapter defaultCase(EObject object) {
                return createEObjectAdapter();
            }
        };

    /**
     * Creates an adapter for the <code>target</code>.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @param target the object to adapt.
     * @return the adapter for the <code>target</code>.
     * @generated
     */
    @Override
    public Adapter createAdapter(Notifier target)
    {
        return modelSwitch.doSwitch((EObject)target);
    }


    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.sharedresource.smartmapper.model.smartmapper.ERModel <em>ER Model</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.sharedresource.smartmapper.model.smartmapper.ERModel
     * @generated
     */
    public Adapter createERModelAdapter()
    {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.sharedresource.smartmapper.model.smartmapper.ApplicationFolder <em>Application Folder</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.sharedresource.smartmapper.model.smartmapper.ApplicationFolder
     * @generated
     */
    public Adapter createApplicationFolderAdapter()
    {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Application <em>Application</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Application
     * @generated
     */
    public Adapter createApplicationAdapter()
    {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Entity <em>Entity</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Entity
     * @generated
     */
    public Adapter createEntityAdapter()
    {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.sharedresource.smartmapper.model.smartmapper.RelationshipFolder <em>Relationship Folder</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.sharedresource.smartmapper.model.smartmapper.RelationshipFolder
     * @generated
     */
    public Adapter createRelationshipFolderAdapter()
    {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Relationship <em>Relationship</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Relationship
     * @generated
     */
    public Adapter createRelationshipAdapter()
    {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Participant <em>Participant</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Participant
     * @generated
     */
    public Adapter createParticipantAdapter()
    {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.sharedresource.smartmapper.model.smartmapper.AdapterService <em>Adapter Service</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.sharedresource.smartmapper.model.smartmapper.AdapterService
     * @generated
     */
    public Adapter createAdapterServiceAdapter()
    {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.sharedresource.smartmapper.model.smartmapper.JdbcService <em>Jdbc Service</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.sharedresource.smartmapper.model.smartmapper.JdbcService
     * @generated
     */
    public Adapter createJdbcServiceAdapter()
    {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.sharedresource.smartmapper.model.smartmapper.XmlFileService <em>Xml File Service</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.sharedresource.smartmapper.model.smartmapper.XmlFileService
     * @generated
     */
    public Adapter createXmlFileServiceAdapter()
    {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.sharedresource.smartmapper.model.smartmapper.KeyPart <em>Key Part</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.sharedresource.smartmapper.model.smartmapper.KeyPart
     * @generated
     */
    public Adapter createKeyPartAdapter()
    {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Applications <em>Applications</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Applications
     * @generated
     */
    public Adapter createApplicationsAdapter()
    {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Relationships <em>Relationships</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Relationships
     * @generated
     */
    public Adapter createRelationshipsAdapter()
    {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Storages <em>Storages</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Storages
     * @generated
     */
    public Adapter createStoragesAdapter()
    {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.neo.svar.svarmodel.SubstitutableObject <em>Substitutable Object</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.neo.svar.svarmodel.SubstitutableObject
     * @generated
     */
    public Adapter createSubstitutableObjectAdapter()
    {
        return null;
    }

    /**
     * Creates a new adapter for the default case.
     * <!-- begin-user-doc -->
     * This default implementation returns null.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @generated
     */
    public Adapter createEObjectAdapter()
    {
        return null;
    }

}
