/*
 * Factory for the OData binding model, built on EMF. init first asks the global package registry
 * for a factory registered under the binding namespace URI, and falls back to a new instance if
 * there is none. create maps an EClass's classifier ID to one of eleven typed create methods, and
 * each of those only instantiates the matching Impl class. getODataBindingPackage casts the
 * package this factory is attached to, while the static getPackage reads the package singleton.
 */
package com.tibco.bw.binding.odata.impl;

import com.tibco.bw.binding.odata.EntitySetRef;
import com.tibco.bw.binding.odata.EntityTypeRef;
import com.tibco.bw.binding.odata.Import;
import com.tibco.bw.binding.odata.ODataBinding;
import com.tibco.bw.binding.odata.ODataBindingFactory;
import com.tibco.bw.binding.odata.ODataBindingPackage;
import com.tibco.bw.binding.odata.ODataReferenceBinding;
import com.tibco.bw.binding.odata.ODataServiceBinding;
import com.tibco.bw.binding.odata.ParameterMapping;
import com.tibco.bw.binding.odata.Parameters;
import com.tibco.bw.binding.odata.RestOperation;
import com.tibco.bw.binding.odata.SingletonRef;
import com.tibco.bw.binding.odata.StatusLine;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

public class ODataBindingFactoryImpl extends EFactoryImpl implements ODataBindingFactory {
	public static ODataBindingFactory init() {
		try {
			// The cast throws if the registry holds a factory of another type under this URI, and
			// that exception is caught below.
			ODataBindingFactory theODataBindingFactory = (ODataBindingFactory) EPackage.Registry.INSTANCE
					.getEFactory("http://tns.tibco.com/bw/model/core/binding/odata"); //$NON-NLS-1$
			if (theODataBindingFactory != null) {
				return theODataBindingFactory;
			}
		} catch (Exception exception) {
			// Errors are logged and not rethrown, so init still returns a usable factory.
			EcorePlugin.INSTANCE.log(exception);
		}
		// This fallback instance is not put into the registry here, so each call that reaches this
		// line creates a separate factory.
		return new ODataBindingFactoryImpl();
	}

	public ODataBindingFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		// classifier IDs of the binding package's classes
		switch (eClass.getClassifierID()) {
		// These IDs must follow the package's classifier order rather than the order of the
		// methods below. For example, ID 3 yields an EntityTypeRef even though createEntityTypeRef
		// is declared last.
		case 0:
			return createODataBinding();
		case 1:
			return createODataServiceBinding();
		case 2:
			return createODataReferenceBinding();
		case 3:
			return createEntityTypeRef();
		case 4:
			return createEntitySetRef();
		case 5:
			return createSingletonRef();
		case 6:
			return createRestOperation();
		case 7:
			return createParameterMapping();
		case 8:
			return createParameters();
		case 9:
			return createStatusLine();
		case 10:
			return createImport();
		// Any ID outside 0–10, such as 11, lands here and throws.
		default:
			throw new IllegalArgumentException(
					"The class '" + eClass.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	@Override
	public ODataBinding createODataBinding() {
		// Each call returns a new object that is not yet contained in any resource.
		ODataBindingImpl oDataBinding = new ODataBindingImpl();
		return oDataBinding;
	}

	@Override
	public ODataServiceBinding createODataServiceBinding() {
		ODataServiceBindingImpl oDataServiceBinding = new ODataServiceBindingImpl();
		return oDataServiceBinding;
	}

	@Override
	public ODataReferenceBinding createODataReferenceBinding() {
		ODataReferenceBindingImpl oDataReferenceBinding = new ODataReferenceBindingImpl();
		return oDataReferenceBinding;
	}

	@Override
	public EntitySetRef createEntitySetRef() {
		EntitySetRefImpl entitySetRef = new EntitySetRefImpl();
		return entitySetRef;
	}

	@Override
	public SingletonRef createSingletonRef() {
		SingletonRefImpl singletonRef = new SingletonRefImpl();
		return singletonRef;
	}

	@Override
	public RestOperation createRestOperation() {
		RestOperationImpl restOperation = new RestOperationImpl();
		return restOperation;
	}

	@Override
	public ParameterMapping createParameterMapping() {
		ParameterMappingImpl parameterMapping = new ParameterMappingImpl();
		return parameterMapping;
	}

	@Override
	public Parameters createParameters() {
		ParametersImpl parameters = new ParametersImpl();
		return parameters;
	}

	@Override
	public StatusLine createStatusLine() {
		StatusLineImpl statusLine = new StatusLineImpl();
		return statusLine;
	}

	@Override
	public Import createImport() {
		ImportImpl anImport = new ImportImpl();
		return anImport;
	}

	@Override
	public EntityTypeRef createEntityTypeRef() {
		EntityTypeRefImpl entityTypeRef = new EntityTypeRefImpl();
		return entityTypeRef;
	}

	@Override
	public ODataBindingPackage getODataBindingPackage() {
		// This cast holds only while the factory's package is the OData binding package.
		return (ODataBindingPackage) getEPackage();
	}

	/**
	 * Returns the static singleton and does not consult this instance's package.
	 */
	@Deprecated
	public static ODataBindingPackage getPackage() {
		return ODataBindingPackage.eINSTANCE;
	}

}
