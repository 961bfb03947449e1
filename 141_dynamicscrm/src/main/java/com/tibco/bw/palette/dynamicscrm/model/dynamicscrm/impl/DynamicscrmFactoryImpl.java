package com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.impl;

import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.AssociateEntities;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.CRMEntityAttributesMetadata;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.CreateEntity;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.DeleteEntity;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.DynamicscrmFactory;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.DynamicscrmPackage;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.EntityEventSource;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.ExecuteRequest;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.RetrieveEntity;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.RetrieveMultipleEntity;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.UpdateEntity;

import java.util.Map;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Factory</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class DynamicscrmFactoryImpl extends EFactoryImpl implements DynamicscrmFactory {
    /**
     * Creates the default factory implementation.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public static DynamicscrmFactory init() {
        try {
            DynamicscrmFactory theDynamicscrmFactory = (DynamicscrmFactory)EPackage.Registry.INSTANCE.getEFactory("http://ns.tibco.com/bw/palette/dynamicscrm"); 
            if (theDynamicscrmFactory != null) {
                return theDynamicscrmFactory;
            }
        }
        catch (Exception exception) {
            EcorePlugin.INSTANCE.log(exception);
        }
        return new DynamicscrmFactoryImpl();
    }

    /**
     * Creates an instance of the factory.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public DynamicscrmFactoryImpl() {
        super();
    }

    @Override
    public EObject create(EClass eClass) {
        switch (eClass.getClassifierID()) {
            case 1: return createCreateEntity();
            case 2: return createRetrieveEntity();
            case 3: return createUpdateEntity();
            case 4: return createDeleteEntity();
            case 5: return createRetrieveMultipleEntity();
            case 6: return createEntityEventSource();
            case 7: return createExecuteRequest();
            case 8: return createAssociateEntities();
            case 9: return (EObject)createStringToObjectMapEntry();
            case 10: return createCRMEntityAttributesMetadata();
            default:
                throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
        }
    }

    @Override
    public CreateEntity createCreateEntity() {
        CreateEntityImpl createEntity = new CreateEntityImpl();
        return createEntity;
    }

    public RetrieveEntity createRetrieveEntity() {
        RetrieveEntityImpl retrieveEntity = new RetrieveEntityImpl();
        return retrieveEntity;
    }

    public UpdateEntity createUpdateEntity() {
        UpdateEntityImpl updateEntity = new UpdateEntityImpl();
        return updateEntity;
    }

    public DeleteEntity createDeleteEntity() {
        DeleteEntityImpl deleteEntity = new DeleteEntityImpl();
        return deleteEntity;
    }

    public RetrieveMultipleEntity createRetrieveMultipleEntity() {
        RetrieveMultipleEntityImpl retrieveMultipleEntity = new RetrieveMultipleEntityImpl();
        return retrieveMultipleEntity;
    }

    public EntityEventSource createEntityEventSource() {
        EntityEventSourceImpl entityEventSource = new EntityEventSourceImpl();
        return entityEventSource;
    }

    public ExecuteRequest createExecuteRequest() {
        ExecuteRequestImpl executeRequest = new ExecuteRequestImpl();
        return executeRequest;
    }

    public AssociateEntities createAssociateEntities() {
        AssociateEntitiesImpl associateEntities = new AssociateEntitiesImpl();
        return associateEntities;
    }

    public Map.Entry createStringToObjectMapEntry() {
        StringToObjectMapEntryImpl stringToObjectMapEntry = new StringToObjectMapEntryImpl();
        return stringToObjectMapEntry;
    }

    @Override
    public CRMEntityAttributesMetadata createCRMEntityAttributesMetadata() {
        CRMEntityAttributesMetadataImpl crmEntityAttributesMetadata = new CRMEntityAttributesMetadataImpl();
        return crmEntityAttributesMetadata;
    }

    public DynamicscrmPackage getDynamicscrmPackage() {
        return (DynamicscrmPackage)getEPackage();
    }

    public static DynamicscrmPackage getPackage() {
        return DynamicscrmPackage.eINSTANCE;
    }

} //DynamicscrmFactoryImpl
