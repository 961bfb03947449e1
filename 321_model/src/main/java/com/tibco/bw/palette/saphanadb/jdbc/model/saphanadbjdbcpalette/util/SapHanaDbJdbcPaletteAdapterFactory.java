/*
 * Decides which objects belong to the SAP HANA DB JDBC palette model and builds EMF adapters for
 * them. The inherited adapt logic checks isFactoryForType, then calls createAdapter, which runs
 * the inner switch so that each model class lands on its matching create method. All create
 * methods here return null, so the factory yields no adapter until a subclass overrides one of
 * them.
 */
package com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.util;

import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.EntityColumn;
import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.SapHanaDbDelete;
import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.SapHanaDbInsert;
import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.SapHanaDbJdbcPalette;
import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.SapHanaDbJdbcPalettePackage;
import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.SapHanaDbQuery;
import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.SapHanaDbUpdate;
import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

public class SapHanaDbJdbcPaletteAdapterFactory extends AdapterFactoryImpl {
	/**
	 * Static, so every instance of this factory shares one package reference; the first
	 * constructor call fills it, and later calls leave it as it is.
	 */
	protected static SapHanaDbJdbcPalettePackage modelPackage;

	public SapHanaDbJdbcPaletteAdapterFactory() {
		if (modelPackage == null)
			modelPackage = SapHanaDbJdbcPalettePackage.eINSTANCE;
	}

	/**
	 * Answers true for the package object itself or for an EObject whose EClass is declared in
	 * that package. An object of a class from another package, such as a plain
	 * SubstitutableObject, gets false.
	 */
	public boolean isFactoryForType(Object object) {
		if (object == modelPackage)
			return true;
		if (object instanceof EObject)
			if (((EObject) object).eClass().getEPackage() == modelPackage)
				return true;
		return false;
	}

	/**
	 * Maps each model class to its create method. A null from a specific case lets the switch move
	 * on to the supertype case and then to defaultCase.
	 */
	protected SapHanaDbJdbcPaletteSwitch<Adapter> modelSwitch = new SapHanaDbJdbcPaletteSwitch<Adapter>() {
		public Adapter caseSapHanaDbJdbcPalette(SapHanaDbJdbcPalette object) {
			return createSapHanaDbJdbcPaletteAdapter();
		}

		public Adapter caseSapHanaDbQuery(SapHanaDbQuery object) {
			return createSapHanaDbQueryAdapter();
		}

		public Adapter caseEntityColumn(EntityColumn object) {
			return createEntityColumnAdapter();
		}

		public Adapter caseSapHanaDbDelete(SapHanaDbDelete object) {
			return createSapHanaDbDeleteAdapter();
		}

		public Adapter caseSapHanaDbUpdate(SapHanaDbUpdate object) {
			return createSapHanaDbUpdateAdapter();
		}

		public Adapter caseSapHanaDbInsert(SapHanaDbInsert object) {
			return createSapHanaDbInsertAdapter();
		}

		public Adapter caseSubstitutableObject(SubstitutableObject object) {
			return createSubstitutableObjectAdapter();
		}

		// Reached when no more specific case produced an adapter, including for classes the switch
		// does not recognise.
		public Adapter defaultCase(EObject object) {
			return createEObjectAdapter();
		}
	};

	/**
	 * The target must be an EObject, because the cast throws otherwise. The result is whatever the
	 * switch's case chain returns, which may be null.
	 */
	public Adapter createAdapter(Notifier target) {
		return modelSwitch.doSwitch((EObject) target);
	}

	/**
	 * Each create method returns null here. Overriding one makes the factory return an adapter for
	 * that type, and also for its subtypes whose own method still returns null.
	 */
	public Adapter createSapHanaDbJdbcPaletteAdapter() {
		return null;
	}

	public Adapter createSapHanaDbQueryAdapter() {
		return null;
	}

	public Adapter createEntityColumnAdapter() {
		return null;
	}

	public Adapter createSapHanaDbDeleteAdapter() {
		return null;
	}

	public Adapter createSapHanaDbUpdateAdapter() {
		return null;
	}

	public Adapter createSapHanaDbInsertAdapter() {
		return null;
	}

	public Adapter createSubstitutableObjectAdapter() {
		return null;
	}

	/**
	 * Last fallback in the chain. With this null, any object not matched by an override gets no
	 * adapter.
	 */
	public Adapter createEObjectAdapter() {
		return null;
	}

}
