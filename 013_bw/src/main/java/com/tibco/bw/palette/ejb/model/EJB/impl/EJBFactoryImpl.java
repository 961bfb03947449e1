/*
 * Creates the EJB palette's model objects for EMF. init returns the factory already registered for
 * the package namespace URI, or a new one if none is registered or the lookup fails. create turns
 * a metaclass into a new object by switching on its classifier ID from 0 to 8 and calling the
 * matching typed create method. The HashMap data type, ID 9, is the only type converted to and
 * from strings here, and its conversion goes through EFactoryImpl's default handling.
 */
package com.tibco.bw.palette.ejb.model.EJB.impl;

import com.tibco.bw.palette.ejb.model.EJB.BaseClassName;
import com.tibco.bw.palette.ejb.model.EJB.BaseConstructAndCache;
import com.tibco.bw.palette.ejb.model.EJB.BaseJavaCleanup;
import com.tibco.bw.palette.ejb.model.EJB.BaseMethodName;
import com.tibco.bw.palette.ejb.model.EJB.EJB3Remote;
import com.tibco.bw.palette.ejb.model.EJB.EJBFactory;
import com.tibco.bw.palette.ejb.model.EJB.EJBHome;
import com.tibco.bw.palette.ejb.model.EJB.EJBHomeMethodPool;
import com.tibco.bw.palette.ejb.model.EJB.EJBPackage;
import com.tibco.bw.palette.ejb.model.EJB.EJBRemote;
import com.tibco.bw.palette.ejb.model.EJB.MethodParameter;

import java.util.HashMap;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

public class EJBFactoryImpl extends EFactoryImpl implements EJBFactory {
    /**
     * Returns the factory held in the global EMF package registry, so callers share one instance
     * once the package is registered.
     */
    public static EJBFactory init() {
        try {
            EJBFactory theEJBFactory = (EJBFactory) EPackage.Registry.INSTANCE.getEFactory("http://ns.tibco.com/bw/palette/ejb"); //$NON-NLS-1$ 
            if (theEJBFactory != null) {
                return theEJBFactory;
            }
        } catch (Exception exception) {
            // A failed lookup is logged, not thrown, and control falls through to building a fresh
            // factory.
            EcorePlugin.INSTANCE.log(exception);
        }
        // Reached when the registry has no factory or the lookup threw. The new factory has not
        // been registered by this method.
        return new EJBFactoryImpl();
    }

    public EJBFactoryImpl() {
        super();
    }

    @Override
	public EObject create(EClass eClass) {
        // The classifier IDs must match EJBPackage's numbering. For example, ID 7 yields a new
        // EJB3RemoteImpl.
        switch (eClass.getClassifierID()) {
            case 0:
                return createBaseClassName();
            case 1:
                return createBaseJavaCleanup();
            case 2:
                return createBaseConstructAndCache();
            case 3:
                return createBaseMethodName();
            case 4:
                return createMethodParameter();
            case 5:
                return createEJBHome();
            case 6:
                return createEJBRemote();
            case 7:
                return createEJB3Remote();
            case 8:
                return createEJBHomeMethodPool();
            default:
                // Any ID outside 0 to 8, including data type 9, is rejected with
                // IllegalArgumentException.
                throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }

    @Override
	public Object createFromString(EDataType eDataType, String initialValue) {
        // Only data type ID 9 (HashMap) can be parsed from a string; every other ID throws
        // IllegalArgumentException.
        switch (eDataType.getClassifierID()) {
            case 9:
                return createHashMapFromString(eDataType, initialValue);
            default:
                throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }

    @Override
	public String convertToString(EDataType eDataType, Object instanceValue) {
        // The reverse of createFromString, with the same single accepted ID.
        switch (eDataType.getClassifierID()) {
            case 9:
                return convertHashMapToString(eDataType, instanceValue);
            default:
                throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }

    @Override
	public BaseClassName createBaseClassName() {
        BaseClassNameImpl baseClassName = new BaseClassNameImpl();
        return baseClassName;
    }

    @Override
	public BaseJavaCleanup createBaseJavaCleanup() {
        BaseJavaCleanupImpl baseJavaCleanup = new BaseJavaCleanupImpl();
        return baseJavaCleanup;
    }

    @Override
	public BaseConstructAndCache createBaseConstructAndCache() {
        BaseConstructAndCacheImpl baseConstructAndCache = new BaseConstructAndCacheImpl();
        return baseConstructAndCache;
    }

    @Override
	public BaseMethodName createBaseMethodName() {
        BaseMethodNameImpl baseMethodName = new BaseMethodNameImpl();
        return baseMethodName;
    }

    @Override
	public MethodParameter createMethodParameter() {
        MethodParameterImpl methodParameter = new MethodParameterImpl();
        return methodParameter;
    }

    @Override
	public EJBHome createEJBHome() {
        EJBHomeImpl eJBHome = new EJBHomeImpl();
        return eJBHome;
    }

    @Override
	public EJBRemote createEJBRemote() {
        EJBRemoteImpl eJBRemote = new EJBRemoteImpl();
        return eJBRemote;
    }

    @Override
	public EJB3Remote createEJB3Remote() {
        // Works because the factory shares a package with EJB3RemoteImpl, whose constructor is
        // protected.
        EJB3RemoteImpl eJB3Remote = new EJB3RemoteImpl();
        return eJB3Remote;
    }

    @Override
	public EJBHomeMethodPool createEJBHomeMethodPool() {
        EJBHomeMethodPoolImpl eJBHomeMethodPool = new EJBHomeMethodPoolImpl();
        return eJBHomeMethodPool;
    }

    @SuppressWarnings("unchecked")
	public HashMap createHashMapFromString(EDataType eDataType, String initialValue) {
        return (HashMap) super.createFromString(eDataType, initialValue);
    }

    public String convertHashMapToString(EDataType eDataType, Object instanceValue) {
        // Uses EFactoryImpl's generic string conversion unchanged.
        return super.convertToString(eDataType, instanceValue);
    }

    @Override
	public EJBPackage getEJBPackage() {
        // Casts the package this factory is attached to; it is an EJBPackage once the factory has
        // been set up through that package.
        return (EJBPackage) getEPackage();
    }

    @Deprecated
    public static EJBPackage getPackage() {
        return EJBPackage.eINSTANCE;
    }

}
