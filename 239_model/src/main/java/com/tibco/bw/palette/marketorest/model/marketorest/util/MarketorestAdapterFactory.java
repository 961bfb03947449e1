/*
 * Builds adapters for this model's objects by running the target through a MarketorestSwitch whose
 * cases each call one create method per model type. Every create method returns null here, so a
 * subclass overrides those it needs; a null from a specific case lets the switch fall through to
 * the more general ones. The package reference is static, shared by all instances and set on first
 * construction.
 */
package com.tibco.bw.palette.marketorest.model.marketorest.util;

import com.tibco.bw.palette.marketorest.model.marketorest.CommonField;
import com.tibco.bw.palette.marketorest.model.marketorest.Delete;
import com.tibco.bw.palette.marketorest.model.marketorest.Imports;
import com.tibco.bw.palette.marketorest.model.marketorest.MarketoAbstractModel;
import com.tibco.bw.palette.marketorest.model.marketorest.MarketorestPackage;
import com.tibco.bw.palette.marketorest.model.marketorest.PropertyField;
import com.tibco.bw.palette.marketorest.model.marketorest.Retrieve;
import com.tibco.bw.palette.marketorest.model.marketorest.TableRecord;
import com.tibco.bw.palette.marketorest.model.marketorest.Upsert;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

public class MarketorestAdapterFactory extends AdapterFactoryImpl {
	
	protected static MarketorestPackage modelPackage;

	public MarketorestAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = MarketorestPackage.eINSTANCE;
		}
	}

	@Override
	public boolean isFactoryForType(Object object) {
		// The package object itself counts as supported, as does any EObject whose class lives in
		// that package; other notifiers are rejected.
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			return ((EObject)object).eClass().getEPackage() == modelPackage;
		}
		return false;
	}

	/**
	 * Each case only forwards to its create method; for an Upsert, a null from createUpsertAdapter
	 * leads on to createMarketoAbstractModelAdapter, then createCommonFieldAdapter, then
	 * createEObjectAdapter.
	 */
	protected MarketorestSwitch<Adapter> modelSwitch =
		new MarketorestSwitch<Adapter>() {
			@Override
			public Adapter caseRetrieve(Retrieve object) {
				return createRetrieveAdapter();
			}
			@Override
			public Adapter caseUpsert(Upsert object) {
				return createUpsertAdapter();
			}
			@Override
			public Adapter caseTableRecord(TableRecord object) {
				return createTableRecordAdapter();
			}
			@Override
			public Adapter caseMarketoAbstractModel(MarketoAbstractModel object) {
				return createMarketoAbstractModelAdapter();
			}
			@Override
			public Adapter casePropertyField(PropertyField object) {
				return createPropertyFieldAdapter();
			}
			@Override
			public Adapter caseImports(Imports object) {
				return createImportsAdapter();
			}
			@Override
			public Adapter caseDelete(Delete object) {
				return createDeleteAdapter();
			}
			@Override
			public Adapter caseCommonField(CommonField object) {
				return createCommonFieldAdapter();
			}
			@Override
			public Adapter defaultCase(EObject object) {
				return createEObjectAdapter();
			}
		};

	@Override
	public Adapter createAdapter(Notifier target) {
		// The target is cast to EObject, so a notifier of any other kind throws ClassCastException
		// here.
		return modelSwitch.doSwitch((EObject)target);
	}


	public Adapter createRetrieveAdapter() {
		return null;
	}

	public Adapter createUpsertAdapter() {
		return null;
	}


	public Adapter createTableRecordAdapter() {
		return null;
	}


	public Adapter createMarketoAbstractModelAdapter() {
		return null;
	}

	public Adapter createPropertyFieldAdapter() {
		return null;
	}

	public Adapter createImportsAdapter() {
		return null;
	}

	public Adapter createDeleteAdapter() {
		return null;
	}

	public Adapter createCommonFieldAdapter() {
		return null;
	}

	/**
	 * Last fallback, reached for objects that match no specific case or whose specific adapters
	 * all returned null.
	 */
	public Adapter createEObjectAdapter() {
		return null;
	}

}
