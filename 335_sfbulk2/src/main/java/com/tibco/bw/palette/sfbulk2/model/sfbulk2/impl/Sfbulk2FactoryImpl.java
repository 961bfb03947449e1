/*
 * Creates the model objects of the sfbulk2 package. The factory is either taken from the EMF
 * package registry, when one is already registered, or constructed directly. Reflective creation
 * goes through create, which maps a classifier ID to one of eight typed create methods, and each
 * typed method constructs a new implementation object. The package accessors return the package
 * this factory belongs to, either through the instance link or through the static singleton.
 */
package com.tibco.bw.palette.sfbulk2.model.sfbulk2.impl;

import com.tibco.bw.palette.sfbulk2.model.sfbulk2.PreparedParameters;
import com.tibco.bw.palette.sfbulk2.model.sfbulk2.Sfbulk2Factory;
import com.tibco.bw.palette.sfbulk2.model.sfbulk2.Sfbulk2Package;
import com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestAbstractObject;
import com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestBulkOperation;
import com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestBulkQuery;
import com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestCheckStatus;
import com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestCloseJob;
import com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestGetResult;

import java.util.Map;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

public class Sfbulk2FactoryImpl extends EFactoryImpl implements Sfbulk2Factory {
	public static Sfbulk2Factory init() {
		try {
			// Looking up by namespace URI returns the registered factory, so callers share one
			// instance. A failure here is logged rather than thrown, and both a null result and an
			// exception fall through to building a new factory.
			final Sfbulk2Factory theSfbulk2Factory = (Sfbulk2Factory) EPackage.Registry.INSTANCE.getEFactory("http://ns.tibco.com/bw/palette/sfbulk2");
			if (theSfbulk2Factory != null) {
				return theSfbulk2Factory;
			}
		} catch (final Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}

		return new Sfbulk2FactoryImpl();
	}

	public Sfbulk2FactoryImpl() {
		super();
	}

	@Override
	public EObject create(final EClass eClass) {
		// Each case ties one classifier ID to one type, so adding or reordering classifiers means
		// updating these cases together; for example, an EClass with ID 7 yields a new
		// PreparedParametersImpl.
		switch (eClass.getClassifierID()) {
		case 0:
			return this.createSfbulkIngestAbstractObject();
		case 1:
			return this.createSfbulkIngestBulkOperation();
		case 2:
			// The map entry creator is typed as Map.Entry, so its result is cast back to EObject
			// to fit the reflective return type.
			return (EObject) this.createStringStringMap();
		case 3:
			return this.createSfbulkIngestBulkQuery();
		case 4:
			return this.createSfbulkIngestCheckStatus();
		case 5:
			return this.createSfbulkIngestGetResult();
		case 6:
			return this.createSfbulkIngestCloseJob();
		case 7:
			return this.createPreparedParameters();
		default:
			// Any ID outside 0 to 7 ends here, and the message names the class so the failing
			// request can be traced.
			throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public SfbulkIngestAbstractObject createSfbulkIngestAbstractObject() {
		final SfbulkIngestAbstractObjectImpl sfbulkIngestAbstractObject = new SfbulkIngestAbstractObjectImpl();
		return sfbulkIngestAbstractObject;
	}

	@Override
	public SfbulkIngestBulkOperation createSfbulkIngestBulkOperation() {
		final SfbulkIngestBulkOperationImpl sfbulkIngestBulkOperation = new SfbulkIngestBulkOperationImpl();
		return sfbulkIngestBulkOperation;
	}

	/**
	 * Returns a new string-to-string entry typed as Map.Entry. It has no Override, unlike the
	 * other creators here.
	 */
	public Map.Entry<String, String> createStringStringMap() {
		final StringStringMapImpl stringStringMap = new StringStringMapImpl();
		return stringStringMap;
	}

	@Override
	public SfbulkIngestBulkQuery createSfbulkIngestBulkQuery() {
		final SfbulkIngestBulkQueryImpl sfbulkIngestBulkQuery = new SfbulkIngestBulkQueryImpl();
		return sfbulkIngestBulkQuery;
	}

	@Override
	public SfbulkIngestCheckStatus createSfbulkIngestCheckStatus() {
		final SfbulkIngestCheckStatusImpl sfbulkIngestCheckStatus = new SfbulkIngestCheckStatusImpl();
		return sfbulkIngestCheckStatus;
	}

	@Override
	public SfbulkIngestGetResult createSfbulkIngestGetResult() {
		final SfbulkIngestGetResultImpl sfbulkIngestGetResult = new SfbulkIngestGetResultImpl();
		return sfbulkIngestGetResult;
	}

	@Override
	public SfbulkIngestCloseJob createSfbulkIngestCloseJob() {
		final SfbulkIngestCloseJobImpl sfbulkIngestCloseJob = new SfbulkIngestCloseJobImpl();
		return sfbulkIngestCloseJob;
	}

	@Override
	public PreparedParameters createPreparedParameters() {
		final PreparedParametersImpl preparedParameters = new PreparedParametersImpl();
		return preparedParameters;
	}

	@Override
	public Sfbulk2Package getSfbulk2Package() {
		// Casts the package that owns this factory to the generated package type.
		return (Sfbulk2Package) this.getEPackage();
	}

	@Deprecated
	public static Sfbulk2Package getPackage() {
		return Sfbulk2Package.eINSTANCE;
	}

} //Sfbulk2FactoryImpl
