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

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> The <b>Switch</b> for the model's inheritance hierarchy.
 * It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object
 * and proceeding up the inheritance hierarchy
 * until a non-null result is returned,
 * which is the result of the switch.
 * <!-- end-user-doc -->
 * @see com.tibco.bw.sharedresource.smartmapper.model.smartmapper.SmartmapperPackage
 * @generated
 */
public class SmartmapperSwitch<T> {
    /**
     * The cached model package
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected static SmartmapperPackage modelPackage;

    /**
     * Creates an instance of the switch.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public SmartmapperSwitch()
    {
        if (modelPackage == null)
        {
            modelPackage = SmartmapperPackage.eINSTANCE;
        }
    }

    /**
     * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the first non-null result returned by a <code>caseXXX</code> call.
     * @generated
     */
    public T doSwitch(EObject theEObject)
    {
        return doSwitch(theEObject.eClass(), theEObject);
    }

    /**
     * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the first non-null result returned by a <code>caseXXX</code> call.
     * @generated
     */
    protected T doSwitch(EClass theEClass, EObject theEObject)
    {
        if (theEClass.eContainer() == modelPackage)
        {
            return doSwitch(theEClass.getClassifierID(), theEObject);
        }
        else
        {
            List<EClass> eSuperTypes = theEClass.getESuperTypes();
            return
                eSuperTypes.isEmpty() ?
                    defaultCase(theEObject) :
                    doSwitch(eSuperTypes.get(0), theEObject);
        }
    }

    /**
     * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the first non-null result returned by a <code>caseXXX</code> call.
     * @generated
     */
    protected T doSwitch(int classifierID, EObject theEObject)
    {
        switch (classifierID)
        {
            case SmartmapperPackage.ER_MODEL:
            {
                ERModel erModel = (ERModel)theEObject;
                T result = caseERModel(erModel);
                if (result == null) result = caseSubstitutableObject(erModel);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case SmartmapperPackage.APPLICATION_FOLDER:
            {
            	ApplicationFolder applicationFolder = (ApplicationFolder)theEObject;
                T result = caseApplicationFolder(applicationFolder);
                if (result == null) result = caseSubstitutableObject(applicationFolder);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case SmartmapperPackage.APPLICATION:
            {
                Application application = (Application)theEObject;
                T result = caseApplication(application);
                if (result == null) result = caseSubstitutableObject(application);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case SmartmapperPackage.ENTITY:
            {
                Entity entity = (Entity)theEObject;
                T result = caseEntity(entity);
                if (result == null) result = caseSubstitutableObject(entity);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case SmartmapperPackage.RELATIONSHIP_FOLDER:
            {
            	RelationshipFolder relationshipFolder = (RelationshipFolder)theEObject;
                T result = caseRelationshipFolder(relationshipFolder);
                if (result == null) result = caseSubstitutableObject(relationshipFolder);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case SmartmapperPackage.RELATIONSHIP:
            {
                Relationship relationship = (Relationship)theEObject;
                T result = caseRelationship(relationship);
                if (result == null) result = caseSubstitutableObject(relationship);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case SmartmapperPackage.PARTICIPANT:
            {
                Participant participant = (Participant)theEObject;
                T result = caseParticipant(participant);
                if (result == null) result = caseSubstitutableObject(participant);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case SmartmapperPackage.ADAPTER_SERVICE:
            {
                AdapterService adapterService = (AdapterService)theEObject;
                T result = caseAdapterService(adapterService);
                if (result == null) result = caseSubstitutableObject(adapterService);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case SmartmapperPackage.JDBC_SERVICE:
            {
                JdbcService jdbcService = (JdbcService)theEObject;
                T result = caseJdbcService(jdbcService);
                if (result == null) result = caseSubstitutableObject(jdbcService);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case SmartmapperPackage.XML_FILE_SERVICE:
            {
                XmlFileService xmlFileService = (XmlFileService)theEObject;
                T result = caseXmlFileService(xmlFileService);
                if (result == null) result = caseSubstitutableObject(xmlFileService);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case SmartmapperPackage.KEY_PART:
            {
                KeyPart keyPart = (KeyPart)theEObject;
                T result = caseKeyPart(keyPart);
                if (result == null) result = caseSubstitutableObject(keyPart);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case SmartmapperPackage.APPLICATIONS:
            {
                Applications applications = (Applications)theEObject;
                T result = caseApplications(applications);
                if (result == null) result = caseSubstitutableObject(applications);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case SmartmapperPackage.RELATIONSHIPS:
            {
                Relationships relationships = (Relationships)theEObject;
                T result = caseRelationships(relationships);
                if (result == null) result = caseSubstitutableObject(relationships);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case SmartmapperPackage.STORAGES:
            {
                Storages storages = (Storages)theEObject;
                T result = caseStorages(storages);
                if (result == null) result = caseSubstitutableObject(storages);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            default: return defaultCase(theEObject);
        }
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>ER Model</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>ER Model</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseERModel(ERModel object)
    {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Application Folder</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Application Folder</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseApplicationFolder(ApplicationFolder object)
    {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Application</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Application</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseApplication(Application object)
    {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Entity</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Entity</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseEntity(Entity object)
    {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Relationship Folder</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Relationship Folder</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseRelationshipFolder(RelationshipFolder object)
    {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Relationship</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Relationship</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseRelationship(Relationship object)
    {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Participant</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Participant</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseParticipant(Participant object)
    {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Adapter Service</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Adapter Service</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseAdapterService(AdapterService object)
    {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Jdbc Service</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Jdbc Service</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseJdbcService(JdbcService object)
    {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Xml File Service</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Xml File Service</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseXmlFileService(XmlFileService object)
    {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Key Part</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Key Part</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseKeyPart(KeyPart object)
    {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Applications</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Applications</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseApplications(Applications object)
    {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Relationships</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Relationships</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseRelationships(Relationships object)
    {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Storages</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Storages</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseStorages(Storages object)
    {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Substitutable Object</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Substitutable Object</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseSubstitutableObject(SubstitutableObject object)
    {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>EObject</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch, but this is the last case anyway.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public T defaultCase(EObject object)
    {
        return null;
    }

}
