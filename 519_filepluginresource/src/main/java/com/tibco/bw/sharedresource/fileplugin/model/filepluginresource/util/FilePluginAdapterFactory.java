/*
 * Builds EMF adapters for objects of the file-plugin model package. createAdapter hands the target
 * to an anonymous FilePluginSwitch, whose case methods each call the matching create*Adapter
 * method. Because every create method here returns null, the switch falls back through the
 * object's supertypes down to createEObjectAdapter, so the factory yields null unless a subclass
 * overrides some of them. The package reference is static and is filled in by the first
 * constructor call.
 */
package com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.util;

import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.Attributes;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.DelimitedReadAttributes;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.DelimitedReadSchema;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilePluginPackage;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilesConfiguration;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.PositionalReadAttributes;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.PositionalReadSchema;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.ReadAttributes;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.ReadSchema;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.Schema;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.WriteAttributes;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.WriteSchema;
import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

public class FilePluginAdapterFactory extends AdapterFactoryImpl {
	/**
	 * Shared by every instance of this class. It is assigned only while it is still null, so later
	 * constructor calls keep the first value.
	 */
	protected static FilePluginPackage modelPackage;

	public FilePluginAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = FilePluginPackage.eINSTANCE;
		}
	}
	

	/**
	 * Compares by identity, so it is true only for the singleton package itself or for an EObject
	 * whose EClass lives in that same package instance. Any other object, null included, gives
	 * false.
	 */
	public boolean isFactoryForType(Object object) {
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			return ((EObject)object).eClass().getEPackage() == modelPackage;
		}
		return false;
	}
	

	/**
	 * Each case returns whatever its create method gives. A null result makes FilePluginSwitch try
	 * the next supertype case. For a DelimitedReadSchema the order is
	 * createDelimitedReadSchemaAdapter, then ReadSchema, Schema and SubstitutableObject, and last
	 * createEObjectAdapter.
	 */
	protected FilePluginSwitch<Adapter> modelSwitch =
		new FilePluginSwitch<Adapter>() {
			@Override
			public Adapter caseFilesConfiguration(FilesConfiguration object) {
				return createFilesConfigurationAdapter();
			}
			@Override
			public Adapter caseSchema(Schema object) {
				return createSchemaAdapter();
			}
			@Override
			public Adapter caseReadSchema(ReadSchema object) {
				return createReadSchemaAdapter();
			}
			@Override
			public Adapter caseWriteSchema(WriteSchema object) {
				return createWriteSchemaAdapter();
			}
			@Override
			public Adapter caseDelimitedReadSchema(DelimitedReadSchema object) {
				return createDelimitedReadSchemaAdapter();
			}
			@Override
			public Adapter casePositionalReadSchema(PositionalReadSchema object) {
				return createPositionalReadSchemaAdapter();
			}
			@Override
			public Adapter caseReadAttributes(ReadAttributes object) {
				return createReadAttributesAdapter();
			}
			@Override
			public Adapter caseDelimitedReadAttributes(
					DelimitedReadAttributes object) {
				return createDelimitedReadAttributesAdapter();
			}
			@Override
			public Adapter casePositionalReadAttributes(
					PositionalReadAttributes object) {
				return createPositionalReadAttributesAdapter();
			}
			@Override
			public Adapter caseWriteAttributes(WriteAttributes object) {
				return createWriteAttributesAdapter();
			}
			@Override
			public Adapter caseAttributes(Attributes object) {
				return createAttributesAdapter();
			}
			@Override
			public Adapter caseSubstitutableObject(SubstitutableObject object) {
				return createSubstitutableObjectAdapter();
			}
			@Override
			public Adapter defaultCase(EObject object) {
				return createEObjectAdapter();
			}
		};
	

	/**
	 * The cast means a Notifier that is not an EObject throws ClassCastException rather than
	 * returning null.
	 */
	public Adapter createAdapter(Notifier target) {
		return modelSwitch.doSwitch((EObject)target);
	}
	


	/**
	 * Each create method below returns null so that the switch moves on to the next supertype. A
	 * subclass overrides only the types it cares about.
	 */
	public Adapter createFilesConfigurationAdapter() {
		return null;
	}


	public Adapter createSchemaAdapter() {
		return null;
	}


	public Adapter createReadSchemaAdapter() {
		return null;
	}


	public Adapter createWriteSchemaAdapter() {
		return null;
	}


	public Adapter createDelimitedReadSchemaAdapter() {
		return null;
	}


	public Adapter createPositionalReadSchemaAdapter() {
		return null;
	}


	public Adapter createReadAttributesAdapter() {
		return null;
	}


	public Adapter createDelimitedReadAttributesAdapter() {
		return null;
	}


	public Adapter createPositionalReadAttributesAdapter() {
		return null;
	}


	public Adapter createWriteAttributesAdapter() {
		return null;
	}


	public Adapter createAttributesAdapter() {
		return null;
	}


	public Adapter createSubstitutableObjectAdapter() {
		return null;
	}


	/**
	 * Last step of every chain, so its result is the answer for any object no other create method
	 * handled.
	 */
	public Adapter createEObjectAdapter() {
		return null;
	}

}
