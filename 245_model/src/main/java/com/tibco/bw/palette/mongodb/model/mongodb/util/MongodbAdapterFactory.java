/*
 * Builds EMF adapters for objects of the MongoDB model package by dispatching on each object's
 * type through a MongodbSwitch. createAdapter hands the target to the switch, whose case methods
 * call the matching create method. When that returns null, the switch tries the supertype cases
 * and finally createEObjectAdapter. Every create method here returns null, so this class produces
 * no adapters by itself, and a subclass overrides the create methods it needs. The package
 * reference is a static shared by all instances and filled on first construction.
 */
package com.tibco.bw.palette.mongodb.model.mongodb.util;

import com.tibco.bw.palette.mongodb.model.mongodb.ConnectionBaseClass;
import com.tibco.bw.palette.mongodb.model.mongodb.DataBaseCommand;
import com.tibco.bw.palette.mongodb.model.mongodb.EventBaseClass;
import com.tibco.bw.palette.mongodb.model.mongodb.EventListener;
import com.tibco.bw.palette.mongodb.model.mongodb.GetMongoDBConnection;
import com.tibco.bw.palette.mongodb.model.mongodb.InsertDocument;
import com.tibco.bw.palette.mongodb.model.mongodb.MapReduce;
import com.tibco.bw.palette.mongodb.model.mongodb.MongodbPackage;
import com.tibco.bw.palette.mongodb.model.mongodb.QueryDocument;
import com.tibco.bw.palette.mongodb.model.mongodb.ReadBaseClass;
import com.tibco.bw.palette.mongodb.model.mongodb.RemoveDocument;
import com.tibco.bw.palette.mongodb.model.mongodb.UpdateDocument;
import com.tibco.bw.palette.mongodb.model.mongodb.WaitForEvent;
import com.tibco.bw.palette.mongodb.model.mongodb.WriteBaseClass;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

public class MongodbAdapterFactory extends AdapterFactoryImpl {
	/**
	 * Shared across all instances and set lazily, so the package singleton is only read when the
	 * first factory is built.
	 */
	protected static MongodbPackage modelPackage;

	public MongodbAdapterFactory()
	{
		if (modelPackage == null)
			modelPackage = MongodbPackage.eINSTANCE;
	}

	/**
	 * Answers true for the package object itself or for any EObject whose class belongs to that
	 * package, compared by identity; anything else, including null, gives false.
	 */
	@Override
	public boolean isFactoryForType(Object object)
	{
		if (object == modelPackage) {
			return true;
		}
		if ((object instanceof EObject)) {
			if (((EObject)object).eClass().getEPackage() == modelPackage) {
				return true;
			}
			return false;
		}
		return false;
	}

	/**
	 * Each override forwards to the create method of the same type. Because those return null,
	 * dispatch continues up the supertype chain; e.g. an InsertDocument tries
	 * createInsertDocumentAdapter, then createWriteBaseClassAdapter, then
	 * createConnectionBaseClassAdapter, then createEObjectAdapter.
	 */
	protected MongodbSwitch<Adapter> modelSwitch =
			new MongodbSwitch<Adapter>()
	{
		@Override
		public Adapter caseConnectionBaseClass(ConnectionBaseClass object)
		{
			return createConnectionBaseClassAdapter();
		}
		@Override
		public Adapter caseWriteBaseClass(WriteBaseClass object)
		{
			return createWriteBaseClassAdapter();
		}
		@Override
		public Adapter caseReadBaseClass(ReadBaseClass object)
		{
			return createReadBaseClassAdapter();
		}
		@Override
		public Adapter caseInsertDocument(InsertDocument object)
		{
			return createInsertDocumentAdapter();
		}
		@Override
		public Adapter caseRemoveDocument(RemoveDocument object)
		{
			return createRemoveDocumentAdapter();
		}
		@Override
		public Adapter caseUpdateDocument(UpdateDocument object)
		{
			return createUpdateDocumentAdapter();
		}
		@Override
		public Adapter caseQueryDocument(QueryDocument object)
		{
			return createQueryDocumentAdapter();
		}
		@Override
		public Adapter caseGetMongoDBConnection(GetMongoDBConnection object)
		{
			return createGetMongoDBConnectionAdapter();
		}
		@Override
		public Adapter caseMapReduce(MapReduce object)
		{
			return createMapReduceAdapter();
		}
		@Override
		public Adapter caseDataBaseCommand(DataBaseCommand object)
		{
			return createDataBaseCommandAdapter();
		}

		@Override
		public Adapter caseEventBaseClass(EventBaseClass object)
		{
			return createEventBaseClassAdapter();
		}
		@Override
		public Adapter caseEventListener(EventListener object)
		{
			return createEventListenerAdapter();
		}
		@Override
		public Adapter caseWaitForEvent(WaitForEvent object)
		{
			return createWaitForEventAdapter();
		}

		// Reached when every type-specific create method returned null, or when the class is
		// outside the package.
		@Override
		public Adapter defaultCase(EObject object)
		{
			return createEObjectAdapter();
		}
	};

	/**
	 * The target is cast to EObject, so a Notifier that is not an EObject throws
	 * ClassCastException.
	 */
	@Override
	public Adapter createAdapter(Notifier target)
	{
		return this.modelSwitch.doSwitch((EObject)target);
	}

	/**
	 * Returns null so the switch falls back to the supertype case; overriding it supplies an
	 * adapter for this type and for any subtype whose own create method returns null.
	 */
	public Adapter createConnectionBaseClassAdapter()
	{
		return null;
	}

	public Adapter createWriteBaseClassAdapter()
	{
		return null;
	}

	public Adapter createReadBaseClassAdapter()
	{
		return null;
	}

	public Adapter createInsertDocumentAdapter()
	{
		return null;
	}

	public Adapter createRemoveDocumentAdapter()
	{
		return null;
	}

	public Adapter createUpdateDocumentAdapter()
	{
		return null;
	}

	public Adapter createQueryDocumentAdapter()
	{
		return null;
	}

	public Adapter createGetMongoDBConnectionAdapter()
	{
		return null;
	}

	public Adapter createMapReduceAdapter()
	{
		return null;
	}

	public Adapter createDataBaseCommandAdapter()
	{
		return null;
	}
	
	public Adapter createEventBaseClassAdapter()
	{
		return null;
	}
	
	public Adapter createEventListenerAdapter()
	{
		return null;
	}

	public Adapter createWaitForEventAdapter()
	{
		return null;
	}
	/**
	 * Last fallback for every object; returning null here makes createAdapter return null.
	 */
	public Adapter createEObjectAdapter()
	{
		return null;
	}
}
