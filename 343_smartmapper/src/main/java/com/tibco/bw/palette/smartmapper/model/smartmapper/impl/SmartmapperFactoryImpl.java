/*
 * Builds the objects of this model package, each returned new and empty. init reuses the factory
 * registered for the package's namespace URI in the global EPackage registry, and builds a fresh
 * one when the lookup fails or finds none. create maps an EClass's classifier ID to one of
 * fourteen typed create methods. getSmartmapperPackage reads the package attached to this factory,
 * while the static getPackage reads the package singleton and needs no instance.
 */
package com.tibco.bw.palette.smartmapper.model.smartmapper.impl;

import com.tibco.bw.palette.smartmapper.model.smartmapper.AddtoRelationshipInstance;
import com.tibco.bw.palette.smartmapper.model.smartmapper.BulkExtract;
import com.tibco.bw.palette.smartmapper.model.smartmapper.BulkLoad;
import com.tibco.bw.palette.smartmapper.model.smartmapper.CreateEntityInstance;
import com.tibco.bw.palette.smartmapper.model.smartmapper.CreateRelationshipInstance;
import com.tibco.bw.palette.smartmapper.model.smartmapper.DeleteEntityInstance;
import com.tibco.bw.palette.smartmapper.model.smartmapper.DeleteRelationshipInstance;
import com.tibco.bw.palette.smartmapper.model.smartmapper.DynamicDelete;
import com.tibco.bw.palette.smartmapper.model.smartmapper.DynamicLookup;
import com.tibco.bw.palette.smartmapper.model.smartmapper.GenerateId;
import com.tibco.bw.palette.smartmapper.model.smartmapper.Lookup;
import com.tibco.bw.palette.smartmapper.model.smartmapper.SmartmapperFactory;
import com.tibco.bw.palette.smartmapper.model.smartmapper.SmartmapperPackage;
import com.tibco.bw.palette.smartmapper.model.smartmapper.UpdateEntityInstance;
import com.tibco.bw.palette.smartmapper.model.smartmapper.Wizard;
import com.tibco.bw.palette.smartmapper.model.smartmapper.XRefCall;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

public class SmartmapperFactoryImpl extends EFactoryImpl implements SmartmapperFactory {
    /**
     * Returning the registered factory lets every caller share the one instance attached to the
     * package. The cast is inside the try, so a registry entry of another type ends up logged
     * through the Ecore plugin log rather than thrown. A null result falls through to a new
     * factory just as an exception does.
     */
    public static SmartmapperFactory init() {
        try {
            SmartmapperFactory theSmartmapperFactory = (SmartmapperFactory)EPackage.Registry.INSTANCE.getEFactory("http://ns.tibco.com/bw/palette/smartmapper");
            if (theSmartmapperFactory != null) {
                return theSmartmapperFactory;
            }
        }
        catch (Exception exception) {
            EcorePlugin.INSTANCE.log(exception);
        }
        return new SmartmapperFactoryImpl();
    }

    @Override
    public EObject create(final EClass eClass) {
        // The switch reads only the classifier ID, not the package that owns the EClass, so the
        // case numbers must match the IDs the package assigns. An EClass with ID 4 yields a
        // CreateEntityInstanceImpl. Any ID outside 0 to 13 reaches the default branch and throws
        // IllegalArgumentException naming the class.
        switch (eClass.getClassifierID()) {
            case 0: {
                return createAddtoRelationshipInstance();
            }
            case 1: {
                return createBulkExtract();
            }
            case 2: {
                return createBulkLoad();
            }
            case 3: {
                return createCreateRelationshipInstance();
            }
            case 4: {
                return createCreateEntityInstance();
            }
            case 5: {
                return createDeleteRelationshipInstance();
            }
            case 6: {
                return createDeleteEntityInstance();
            }
            case 7: {
                return createDynamicDelete();
            }
            case 8: {
                return createDynamicLookup();
            }
            case 9: {
                return createGenerateId();
            }
            case 10: {
                return createLookup();
            }
            case 11: {
                return createUpdateEntityInstance();
            }
            case 12: {
                return createWizard();
            }
            case 13: {
                return createXRefCall();
            }
            default: {
                throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
            }
        }
    }

    @Override
    public AddtoRelationshipInstance createAddtoRelationshipInstance() {
        // Each create method returns a distinct new object with its own defaults, and no instance
        // is cached or reused between calls.
        final AddtoRelationshipInstanceImpl addtoRelationshipInstance = new AddtoRelationshipInstanceImpl();
        return addtoRelationshipInstance;
    }

    @Override
    public BulkExtract createBulkExtract() {
        final BulkExtractImpl bulkExtract = new BulkExtractImpl();
        return bulkExtract;
    }

    @Override
    public BulkLoad createBulkLoad() {
        final BulkLoadImpl bulkLoad = new BulkLoadImpl();
        return bulkLoad;
    }

    @Override
    public CreateRelationshipInstance createCreateRelationshipInstance() {
        final CreateRelationshipInstanceImpl createRelationshipInstance = new CreateRelationshipInstanceImpl();
        return createRelationshipInstance;
    }

    @Override
    public CreateEntityInstance createCreateEntityInstance() {
        final CreateEntityInstanceImpl createEntityInstance = new CreateEntityInstanceImpl();
        return createEntityInstance;
    }

    @Override
    public DeleteRelationshipInstance createDeleteRelationshipInstance() {
        final DeleteRelationshipInstanceImpl deleteRelationshipInstance = new DeleteRelationshipInstanceImpl();
        return deleteRelationshipInstance;
    }

    @Override
    public DeleteEntityInstance createDeleteEntityInstance() {
        final DeleteEntityInstanceImpl deleteEntityInstance = new DeleteEntityInstanceImpl();
        return deleteEntityInstance;
    }

    @Override
    public DynamicDelete createDynamicDelete() {
        final DynamicDeleteImpl dynamicDelete = new DynamicDeleteImpl();
        return dynamicDelete;
    }

    @Override
    public DynamicLookup createDynamicLookup() {
        final DynamicLookupImpl dynamicLookup = new DynamicLookupImpl();
        return dynamicLookup;
    }

    @Override
    public GenerateId createGenerateId() {
        final GenerateIdImpl generateId = new GenerateIdImpl();
        return generateId;
    }

    @Override
    public Lookup createLookup() {
        final LookupImpl lookup = new LookupImpl();
        return lookup;
    }

    @Override
    public UpdateEntityInstance createUpdateEntityInstance() {
        // UpdateEntityInstanceImpl's constructor is protected, so code outside this package and
        // its subclasses gets instances only through this method or create(EClass).
        final UpdateEntityInstanceImpl updateEntityInstance = new UpdateEntityInstanceImpl();
        return updateEntityInstance;
    }

    @Override
    public Wizard createWizard() {
        // WizardImpl's constructor is also protected. Its XRefCall list is still unallocated when
        // this method returns it.
        final WizardImpl wizard = new WizardImpl();
        return wizard;
    }

    @Override
    public XRefCall createXRefCall() {
        final XRefCallImpl xRefCall = new XRefCallImpl();
        return xRefCall;
    }

    @Override
    public SmartmapperPackage getSmartmapperPackage() {
        // The cast succeeds only when the package attached to this factory implements
        // SmartmapperPackage. On a factory with no package attached, getEPackage yields null and
        // so does this method.
        return (SmartmapperPackage)this.getEPackage();
    }

    @Deprecated
    public static SmartmapperPackage getPackage() {
        return SmartmapperPackage.eINSTANCE;
    }
}
