package com.tibco.bw.palette.googlecs.model.googlecs.util;

import com.tibco.bw.palette.googlecs.model.googlecs.GCSBucket;
import com.tibco.bw.palette.googlecs.model.googlecs.GCSObject;
import com.tibco.bw.palette.googlecs.model.googlecs.GCSPlugin;
import com.tibco.bw.palette.googlecs.model.googlecs.GooglecsPackage;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * @see com.tibco.bw.palette.googlecs.model.googlecs.GooglecsPackage
 */
public class GooglecsAdapterFactory extends AdapterFactoryImpl {
	/**
	 * The cached model package.
	 */
	protected static GooglecsPackage modelPackage;

	/**
	 * Creates an instance of the adapter factory.
	 */
	public GooglecsAdapterFactory() {
		// The static field is filled once by the first instance and shared by all later ones.
		if (modelPackage == null) {
			modelPackage = GooglecsPackage.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object.
	 * @return whether this factory is applicable for the type of the object.
	 */
	public boolean isFactoryForType(Object object) {
		// The package object itself counts as a type this factory serves.
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			// Objects whose class belongs to another package give false.
			return ((EObject)object).eClass().getEPackage() == modelPackage;
		}
		return false;
	}

	/**
	 * The switch that delegates to the <code>createXXX</code> methods.
	 */
	protected GooglecsSwitch<Adapter> modelSwitch =
		new GooglecsSwitch<Adapter>() {
			// The switch tries the most specific case first; a null return falls through to the
			// supertype case, then defaultCase.
			@Override
			public Adapter caseGCSObject(GCSObject object) {
				return createGCSObjectAdapter();
			}
			@Override
			public Adapter caseGCSPlugin(GCSPlugin object) {
				return createGCSPluginAdapter();
			}
			@Override
			public Adapter caseGCSBucket(GCSBucket object) {
				return createGCSBucketAdapter();
			}
			@Override
			public Adapter defaultCase(EObject object) {
				return createEObjectAdapter();
			}
		};

	/**
	 * Creates an adapter for the <code>target</code>.
	 * @param target the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 */
	public Adapter createAdapter(Notifier target) {
		// A notifier that is not an EObject fails this cast with ClassCastException.
		return modelSwitch.doSwitch((EObject)target);
	}


	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.googlecs.model.googlecs.GCSObject <em>GCS Object</em>}'.
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.googlecs.model.googlecs.GCSObject
	 */
	public Adapter createGCSObjectAdapter() {
		// Returning null means no adapter, so GCSObject falls back to createGCSPluginAdapter() and
		// then createEObjectAdapter().
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.googlecs.model.googlecs.GCSPlugin <em>GCS Plugin</em>}'.
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.googlecs.model.googlecs.GCSPlugin
	 */
	public Adapter createGCSPluginAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.googlecs.model.googlecs.GCSBucket <em>GCS Bucket</em>}'.
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.googlecs.model.googlecs.GCSBucket
	 */
	public Adapter createGCSBucketAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for the default case.
	 * @return the new adapter.
	 */
	public Adapter createEObjectAdapter() {
		return null;
	}

}
