/*
 * Creates TuxConnection instances and converts SecurityLevel values to and from strings for the
 * model's reflective and string-based paths. init first asks the global package registry for a
 * factory registered under the package's namespace URI. It builds a new TuxconnectionFactoryImpl
 * only if none is found or the lookup throws. create, createFromString and convertToString
 * dispatch on classifier ID and reject anything other than the one class and the one data type
 * this package defines.
 */
package com.tibco.bw.sharedresource.tuxconnection.model.tuxconnection.impl;

import com.tibco.bw.sharedresource.tuxconnection.model.tuxconnection.SecurityLevel;
import com.tibco.bw.sharedresource.tuxconnection.model.tuxconnection.TuxConnection;
import com.tibco.bw.sharedresource.tuxconnection.model.tuxconnection.TuxconnectionFactory;
import com.tibco.bw.sharedresource.tuxconnection.model.tuxconnection.TuxconnectionPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

public class TuxconnectionFactoryImpl extends EFactoryImpl implements TuxconnectionFactory {
	
	public static TuxconnectionFactory init() {
        try {
            TuxconnectionFactory theTuxconnectionFactory =
                (TuxconnectionFactory)EPackage.Registry.INSTANCE.
                    getEFactory("http://ns.tibco.com/bw/sharedresource/tuxconnection"); 
            if (theTuxconnectionFactory != null) {
                return theTuxconnectionFactory;
            }
        }
        catch (Exception exception) {
            // A failed lookup or cast is logged and not rethrown, so the caller still receives a
            // usable new factory.
            EcorePlugin.INSTANCE.log(exception);
        }
        return new TuxconnectionFactoryImpl();
    }
	
	public TuxconnectionFactoryImpl() {
        super();
    }
	
	/**
	 * Any EClass other than TUX_CONNECTION, including one from another package that happens to
	 * share its ID, is handled purely by that ID.
	 */
	public EObject create(EClass eClass) {
        switch (eClass.getClassifierID()) {
            case TuxconnectionPackage.TUX_CONNECTION: return createTuxConnection();
            default:
                throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
        }
    }

	public Object createFromString(EDataType eDataType, String initialValue) {
		switch (eDataType.getClassifierID()) {
		case TuxconnectionPackage.SECURITY_LEVEL:
            return createSecurityLevelFromString(eDataType, initialValue);
		default:
			throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	public String convertToString(EDataType eDataType, Object instanceValue) {
		switch (eDataType.getClassifierID()) {
		case TuxconnectionPackage.SECURITY_LEVEL:
	        return convertSecurityLevelToString(eDataType, instanceValue);
		default:
			throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public TuxConnection createTuxConnection() {
		TuxConnectionImpl tuxConnection = new TuxConnectionImpl();
        return tuxConnection;
	}
	
	/**
	 * When SecurityLevel.get returns null for the string, the null is turned into an
	 * IllegalArgumentException that names both the value and the data type.
	 */
	public SecurityLevel createSecurityLevelFromString(EDataType eDataType, String initialValue) {
        SecurityLevel result = SecurityLevel.get(initialValue);
        if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
        return result;
    }

	public String convertSecurityLevelToString(EDataType eDataType, Object instanceValue) {
		// A null value maps to null, not to the text "null"; any other value uses its own
		// toString.
		return instanceValue == null ? null : instanceValue.toString();
	}

	@Override
	public TuxconnectionPackage getTuxconnectionPackage() {
		return (TuxconnectionPackage)getEPackage();
	}

	@Deprecated
	public static TuxconnectionPackage getPackage() {
        return TuxconnectionPackage.eINSTANCE;
    }
	
}
