/*
 * Creates EMF adapters by type for objects of the As400 model package. createAdapter passes the
 * target to an As400Switch, which tries the case for the object's own class, then each supertype
 * case, then defaultCase, and stops at the first non-null adapter. Each case here forwards to a
 * matching create method. All of those return null in this class, so createAdapter yields null for
 * every object until a subclass overrides the create methods it needs. The package reference is
 * held in a static field that is set on first construction.
 */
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

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

public class As400AdapterFactory extends AdapterFactoryImpl {
    /**
     * Shared by all instances; it is set from As400Package.eINSTANCE the first time any factory is
     * constructed, and isFactoryForType compares against it.
     */
    protected static As400Package modelPackage;

    public As400AdapterFactory() {
        if (modelPackage == null) {
            modelPackage = As400Package.eINSTANCE;
        }
    }

    @Override
	public boolean isFactoryForType(Object object) {
        // The package object itself counts, so callers can ask whether this factory handles the
        // whole model.
        if (object == modelPackage) {
            return true;
        }
        if (object instanceof EObject) {
            // True only for objects whose class belongs to exactly this package; objects of other
            // packages, and non-EObject values, get false.
            return ((EObject)object).eClass().getEPackage() == modelPackage;
        }
        return false;
    }

    /**
     * The fallback order comes from As400Switch. For a WriteQueue, caseWriteQueue runs first, then
     * caseAbstractQueueObject, caseAbstractObject and finally defaultCase. Each later case is
     * consulted only if the earlier one returned null.
     */
    protected As400Switch<Adapter> modelSwitch =
        new As400Switch<Adapter>() {
            @Override
			public Adapter caseAbstractObject(AbstractObject object) {
                return createAbstractObjectAdapter();
            }
            @Override
			public Adapter caseProgramCall(ProgramCall object) {
                return createProgramCallAdapter();
            }
            @Override
			public Adapter caseReadMessageQueue(ReadMessageQueue object) {
                return createReadMessageQueueAdapter();
            }
            @Override
			public Adapter caseSchemaObjectMetadata(SchemaObjectMetadata object) {
                return createSchemaObjectMetadataAdapter();
            }
            @Override
			public Adapter caseSchemaObjectNode(SchemaObjectNode object) {
                return createSchemaObjectNodeAdapter();
            }
            @Override
			public Adapter caseMonitor(Monitor object) {
                return createMonitorAdapter();
            }
            @Override
			public Adapter caseServiceProgramCall(ServiceProgramCall object) {
                return createServiceProgramCallAdapter();
            }
            @Override
			public Adapter caseReadQueue(ReadQueue object) {
                return createReadQueueAdapter();
            }
            @Override
			public Adapter caseAbstractProgramObject(AbstractProgramObject object) {
                return createAbstractProgramObjectAdapter();
            }
            @Override
			public Adapter caseAbstractQueueObject(AbstractQueueObject object) {
                return createAbstractQueueObjectAdapter();
            }
            @Override
			public Adapter caseWriteQueue(WriteQueue object) {
                return createWriteQueueAdapter();
            }
            @Override
			public Adapter caseListSpoolFiles(ListSpoolFiles object) {
                return createListSpoolFilesAdapter();
            }
            @Override
			public Adapter caseSpoolFileToPDF(SpoolFileToPDF object) {
                return createSpoolFileToPDFAdapter();
            }
            @Override
			public Adapter defaultCase(EObject object) {
                return createEObjectAdapter();
            }
        };

    @Override
	public Adapter createAdapter(Notifier target) {
        // Casts the target to EObject, so a Notifier that is not an EObject causes a
        // ClassCastException.
        return modelSwitch.doSwitch((EObject)target);
    }


    /**
     * <!-- begin-user-doc -->
     * This default implementation returns null. <!-- end-user-doc -->
     */
    public Adapter createAbstractObjectAdapter() {
        // This is the broadest hook. It is tried after the object's own method for ProgramCall,
        // Monitor, ReadQueue, SpoolFileToPDF and the other AbstractObject subtypes, and before the
        // EObject fallback.
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * This default implementation returns null. <!-- end-user-doc -->
     */
    public Adapter createProgramCallAdapter() {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * This default implementation returns null. <!-- end-user-doc -->
     */
    public Adapter createReadMessageQueueAdapter() {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * This default implementation returns null. <!-- end-user-doc -->
     */
    public Adapter createSchemaObjectMetadataAdapter() {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * This default implementation returns null. <!-- end-user-doc -->
     */
    public Adapter createSchemaObjectNodeAdapter() {
        // If this stays null, a SchemaObjectNode target next tries
        // createSchemaObjectMetadataAdapter, never createAbstractObjectAdapter.
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * This default implementation returns null. <!-- end-user-doc -->
     */
    public Adapter createMonitorAdapter() {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * This default implementation returns null. <!-- end-user-doc -->
     */
    public Adapter createServiceProgramCallAdapter() {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * This default implementation returns null. <!-- end-user-doc -->
     */
    public Adapter createReadQueueAdapter() {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * This default implementation returns null. <!-- end-user-doc -->
     */
    public Adapter createAbstractProgramObjectAdapter() {
        // Also consulted for ProgramCall and ServiceProgramCall targets whose own create method
        // returns null.
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * This default implementation returns null. <!-- end-user-doc -->
     */
    public Adapter createAbstractQueueObjectAdapter() {
        // Also consulted for Monitor, ReadQueue and WriteQueue targets whose own create method
        // returns null.
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * This default implementation returns null. <!-- end-user-doc -->
     */
    public Adapter createWriteQueueAdapter() {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * This default implementation returns null. <!-- end-user-doc -->
     */
    public Adapter createListSpoolFilesAdapter() {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * This default implementation returns null. <!-- end-user-doc -->
     */
    public Adapter createSpoolFileToPDFAdapter() {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * This default implementation returns null. <!-- end-user-doc -->
     */
    public Adapter createEObjectAdapter() {
        // Final fallback: what this returns becomes the result of createAdapter whenever every
        // narrower method gave null.
        return null;
    }

}
