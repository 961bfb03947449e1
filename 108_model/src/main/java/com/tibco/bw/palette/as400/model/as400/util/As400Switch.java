package com.tibco.bw.palette.as400.model.as400.util;

import com.tibco.bw.palette.as400.model.as400.AbstractObject;
import com.tibco.bw.palette.as400.model.as400.AbstractProgramObject;
import com.tibco.bw.palette.as400.model.as400.AbstractQueueObject;
import com.tibco.bw.palette.as400.model.as400.As400Package;
import com.tibco.bw.palette.as400.model.as400.ListSpoolFiles;
import com.tibco.bw.palette.as400.model.as400.Monitor;
import com.tibco.bw.palette.as400.model.as400.ProgramCall;
import com.tibco.bw.palette.as400.model.as400.ReadMessageQueue;
import com.tibco.bw.palette.as400.model.as400.ReadQueue;
import com.tibco.bw.palette.as400.model.as400.SchemaObjectMetadata;
import com.tibco.bw.palette.as400.model.as400.SchemaObjectNode;
import com.tibco.bw.palette.as400.model.as400.ServiceProgramCall;
import com.tibco.bw.palette.as400.model.as400.SpoolFileToPDF;
import com.tibco.bw.palette.as400.model.as400.WriteQueue;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * Dispatches on an object's EClass. It calls the most specific case method first, then the
 * supertype cases, and stops at the first non-null result. Null means "no answer" and never stops
 * the chain early.
 */
public class As400Switch<T> {
    /**
     * Static and set by the first constructor call, then shared by every switch of any type
     * argument.
     */
    protected static As400Package modelPackage;

    public As400Switch() {
        if (modelPackage == null) {
            modelPackage = As400Package.eINSTANCE;
        }
    }

    public T doSwitch(EObject theEObject) {
        // A null object fails with NullPointerException.
        return doSwitch(theEObject.eClass(), theEObject);
    }

    protected T doSwitch(EClass theEClass, EObject theEObject) {
        // Classes from this package dispatch by classifier ID. A class from another package is
        // retried through its first supertype only, so cases reachable only through later
        // supertypes are skipped.
        if (theEClass.eContainer() == modelPackage) {
            return doSwitch(theEClass.getClassifierID(), theEObject);
        }
        else {
            List<EClass> eSuperTypes = theEClass.getESuperTypes();
            // A foreign class with no supertypes goes straight to defaultCase.
            return
                eSuperTypes.isEmpty() ?
                    defaultCase(theEObject) :
                    doSwitch(eSuperTypes.get(0), theEObject);
        }
    }

    /**
     * The IDs 0 to 12 must match the classifier order in As400Package. Each branch lists the type
     * and then its supertypes from nearest to farthest. For example, ID 1 tries caseProgramCall,
     * then caseAbstractProgramObject, then caseAbstractObject, then defaultCase.
     */
    protected T doSwitch(int classifierID, EObject theEObject) {
        switch (classifierID) {
            case 0: {
                AbstractObject abstractObject = (AbstractObject)theEObject;
                T result = caseAbstractObject(abstractObject);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 1: {
                ProgramCall programCall = (ProgramCall)theEObject;
                T result = caseProgramCall(programCall);
                if (result == null) result = caseAbstractProgramObject(programCall);
                if (result == null) result = caseAbstractObject(programCall);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 2: {
                ReadMessageQueue readMessageQueue = (ReadMessageQueue)theEObject;
                T result = caseReadMessageQueue(readMessageQueue);
                // ReadMessageQueue falls back straight to caseAbstractObject, not through
                // caseAbstractQueueObject.
                if (result == null) result = caseAbstractObject(readMessageQueue);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 3: {
                SchemaObjectMetadata schemaObjectMetadata = (SchemaObjectMetadata)theEObject;
                // SchemaObjectMetadata has no AbstractObject fallback, so a null result goes
                // directly to defaultCase.
                T result = caseSchemaObjectMetadata(schemaObjectMetadata);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 4: {
                SchemaObjectNode schemaObjectNode = (SchemaObjectNode)theEObject;
                T result = caseSchemaObjectNode(schemaObjectNode);
                // SchemaObjectNode falls back to caseSchemaObjectMetadata, not caseAbstractObject.
                if (result == null) result = caseSchemaObjectMetadata(schemaObjectNode);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 5: {
                Monitor monitor = (Monitor)theEObject;
                T result = caseMonitor(monitor);
                // Monitor is handled as a queue object, so queue-level cases also receive
                // monitors.
                if (result == null) result = caseAbstractQueueObject(monitor);
                if (result == null) result = caseAbstractObject(monitor);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 6: {
                ServiceProgramCall serviceProgramCall = (ServiceProgramCall)theEObject;
                T result = caseServiceProgramCall(serviceProgramCall);
                if (result == null) result = caseAbstractProgramObject(serviceProgramCall);
                if (result == null) result = caseAbstractObject(serviceProgramCall);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 7: {
                ReadQueue readQueue = (ReadQueue)theEObject;
                T result = caseReadQueue(readQueue);
                if (result == null) result = caseAbstractQueueObject(readQueue);
                if (result == null) result = caseAbstractObject(readQueue);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 8: {
                AbstractProgramObject abstractProgramObject = (AbstractProgramObject)theEObject;
                T result = caseAbstractProgramObject(abstractProgramObject);
                if (result == null) result = caseAbstractObject(abstractProgramObject);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 9: {
                AbstractQueueObject abstractQueueObject = (AbstractQueueObject)theEObject;
                T result = caseAbstractQueueObject(abstractQueueObject);
                if (result == null) result = caseAbstractObject(abstractQueueObject);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 10: {
                WriteQueue writeQueue = (WriteQueue)theEObject;
                T result = caseWriteQueue(writeQueue);
                if (result == null) result = caseAbstractQueueObject(writeQueue);
                if (result == null) result = caseAbstractObject(writeQueue);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 11: {
                ListSpoolFiles listSpoolFiles = (ListSpoolFiles)theEObject;
                T result = caseListSpoolFiles(listSpoolFiles);
                if (result == null) result = caseAbstractObject(listSpoolFiles);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 12: {
                SpoolFileToPDF spoolFileToPDF = (SpoolFileToPDF)theEObject;
                T result = caseSpoolFileToPDF(spoolFileToPDF);
                if (result == null) result = caseAbstractObject(spoolFileToPDF);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            // An ID outside 0 to 12 skips every typed case.
            default: return defaultCase(theEObject);
        }
    }

    /**
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch. <!-- end-user-doc -->
     */
    public T caseAbstractObject(AbstractObject object) {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch. <!-- end-user-doc -->
     */
    public T caseProgramCall(ProgramCall object) {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch. <!-- end-user-doc -->
     */
    public T caseReadMessageQueue(ReadMessageQueue object) {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch. <!-- end-user-doc -->
     */
    public T caseSchemaObjectMetadata(SchemaObjectMetadata object) {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch. <!-- end-user-doc -->
     */
    public T caseSchemaObjectNode(SchemaObjectNode object) {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch. <!-- end-user-doc -->
     */
    public T caseMonitor(Monitor object) {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch. <!-- end-user-doc -->
     */
    public T caseServiceProgramCall(ServiceProgramCall object) {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch. <!-- end-user-doc -->
     */
    public T caseReadQueue(ReadQueue object) {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch. <!-- end-user-doc -->
     */
    public T caseAbstractProgramObject(AbstractProgramObject object) {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch. <!-- end-user-doc -->
     */
    public T caseAbstractQueueObject(AbstractQueueObject object) {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch. <!-- end-user-doc -->
     */
    public T caseWriteQueue(WriteQueue object) {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch. <!-- end-user-doc -->
     */
    public T caseListSpoolFiles(ListSpoolFiles object) {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch. <!-- end-user-doc -->
     */
    public T caseSpoolFileToPDF(SpoolFileToPDF object) {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch, but this is the last case anyway. <!-- end-user-doc -->
     */
    public T defaultCase(EObject object) {
        return null;
    }

}
