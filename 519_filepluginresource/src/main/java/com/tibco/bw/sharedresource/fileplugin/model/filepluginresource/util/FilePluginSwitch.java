/*
 * Dispatches on the concrete EClass of a file-plugin model object and calls a typed case method
 * for it. Results come back through a fallback chain: the exact type's case first, then its schema
 * or attributes parent, then caseSubstitutableObject, and finally defaultCase. The first non-null
 * value wins. Every case method here returns null, so a subclass overrides the ones it needs, and
 * FilePluginAdapterFactory uses it in this way to choose adapters.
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

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Switch;

public class FilePluginSwitch<T> extends Switch<T> {
	/**
	 * Lazily set by the first constructor call and shared by every instance of this class.
	 */
	protected static FilePluginPackage modelPackage;

	public FilePluginSwitch() {
		if (modelPackage == null) {
			modelPackage = FilePluginPackage.eINSTANCE;
		}
	}
	

	/**
	 * Uses an identity check against the package singleton. The inherited EMF doSwitch routes an
	 * object through the classifier-ID switch below only when this returns true for its class's
	 * package.
	 */
	@Override
	protected boolean isSwitchFor(EPackage ePackage) {
		if (ePackage == modelPackage) {
			return true;
		}
		return false;
	}
	

	// Classifier IDs: tries the most specific case first, then each supertype in turn.
	@Override
	protected T doSwitch(int classifierID, EObject theEObject) {
		// For example, a DelimitedReadAttributes whose subclass overrides only caseAttributes gets
		// null from caseDelimitedReadAttributes and from caseReadAttributes, then a value from
		// caseAttributes. caseSubstitutableObject and defaultCase are never called.
		switch (classifierID) {
			case FilePluginPackage.FILES_CONFIGURATION: {
				FilesConfiguration filesConfiguration = (FilesConfiguration)theEObject;
				T result = caseFilesConfiguration(filesConfiguration);
				// FilesConfiguration has no schema or attributes parent in this chain, so it goes
				// straight to SubstitutableObject.
				if (result == null) result = caseSubstitutableObject(filesConfiguration);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case FilePluginPackage.SCHEMA: {
				Schema schema = (Schema)theEObject;
				T result = caseSchema(schema);
				if (result == null) result = caseSubstitutableObject(schema);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case FilePluginPackage.READ_SCHEMA: {
				ReadSchema readSchema = (ReadSchema)theEObject;
				T result = caseReadSchema(readSchema);
				if (result == null) result = caseSchema(readSchema);
				if (result == null) result = caseSubstitutableObject(readSchema);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case FilePluginPackage.WRITE_SCHEMA: {
				WriteSchema writeSchema = (WriteSchema)theEObject;
				T result = caseWriteSchema(writeSchema);
				if (result == null) result = caseSchema(writeSchema);
				if (result == null) result = caseSubstitutableObject(writeSchema);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case FilePluginPackage.DELIMITED_READ_SCHEMA: {
				DelimitedReadSchema delimitedReadSchema = (DelimitedReadSchema)theEObject;
				T result = caseDelimitedReadSchema(delimitedReadSchema);
				// Both read-schema variants fall back through ReadSchema and then Schema. A change
				// to the hierarchy must keep this order, most specific first.
				if (result == null) result = caseReadSchema(delimitedReadSchema);
				if (result == null) result = caseSchema(delimitedReadSchema);
				if (result == null) result = caseSubstitutableObject(delimitedReadSchema);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case FilePluginPackage.POSITIONAL_READ_SCHEMA: {
				PositionalReadSchema positionalReadSchema = (PositionalReadSchema)theEObject;
				T result = casePositionalReadSchema(positionalReadSchema);
				if (result == null) result = caseReadSchema(positionalReadSchema);
				if (result == null) result = caseSchema(positionalReadSchema);
				if (result == null) result = caseSubstitutableObject(positionalReadSchema);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case FilePluginPackage.READ_ATTRIBUTES: {
				ReadAttributes readAttributes = (ReadAttributes)theEObject;
				T result = caseReadAttributes(readAttributes);
				if (result == null) result = caseAttributes(readAttributes);
				if (result == null) result = caseSubstitutableObject(readAttributes);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case FilePluginPackage.DELIMITED_READ_ATTRIBUTES: {
				DelimitedReadAttributes delimitedReadAttributes = (DelimitedReadAttributes)theEObject;
				T result = caseDelimitedReadAttributes(delimitedReadAttributes);
				if (result == null) result = caseReadAttributes(delimitedReadAttributes);
				if (result == null) result = caseAttributes(delimitedReadAttributes);
				if (result == null) result = caseSubstitutableObject(delimitedReadAttributes);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case FilePluginPackage.POSITIONAL_READ_ATTRIBUTES: {
				PositionalReadAttributes positionalReadAttributes = (PositionalReadAttributes)theEObject;
				T result = casePositionalReadAttributes(positionalReadAttributes);
				if (result == null) result = caseReadAttributes(positionalReadAttributes);
				if (result == null) result = caseAttributes(positionalReadAttributes);
				if (result == null) result = caseSubstitutableObject(positionalReadAttributes);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case FilePluginPackage.WRITE_ATTRIBUTES: {
				WriteAttributes writeAttributes = (WriteAttributes)theEObject;
				T result = caseWriteAttributes(writeAttributes);
				if (result == null) result = caseAttributes(writeAttributes);
				if (result == null) result = caseSubstitutableObject(writeAttributes);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// A plain Attributes instance skips the read and write cases and uses only the base
			// attributes step.
			case FilePluginPackage.ATTRIBUTES: {
				Attributes attributes = (Attributes)theEObject;
				T result = caseAttributes(attributes);
				if (result == null) result = caseSubstitutableObject(attributes);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Classifier IDs not listed above, such as data types, get defaultCase with no typed
			// attempt.
			default: return defaultCase(theEObject);
		}
	}
	


	/**
	 * Returning null here means "not handled", which makes doSwitch try the next supertype.
	 * Overrides return non-null to stop the chain.
	 */
	public T caseFilesConfiguration(FilesConfiguration object) {
		return null;
	}
	

	public T caseSchema(Schema object) {
		return null;
	}
	

	public T caseReadSchema(ReadSchema object) {
		return null;
	}
	

	public T caseWriteSchema(WriteSchema object) {
		return null;
	}
	

	public T caseDelimitedReadSchema(DelimitedReadSchema object) {
		return null;
	}
	

	public T casePositionalReadSchema(PositionalReadSchema object) {
		return null;
	}
	

	public T caseReadAttributes(ReadAttributes object) {
		return null;
	}
	

	public T caseDelimitedReadAttributes(DelimitedReadAttributes object) {
		return null;
	}
	

	public T casePositionalReadAttributes(PositionalReadAttributes object) {
		return null;
	}
	

	public T caseWriteAttributes(WriteAttributes object) {
		return null;
	}
	

	public T caseAttributes(Attributes object) {
		return null;
	}
	

	/**
	 * Reached from every typed chain above, so an override here covers all twelve model types that
	 * reach it.
	 */
	public T caseSubstitutableObject(SubstitutableObject object) {
		return null;
	}
	

	/**
	 * End of every chain. Its null is what doSwitch returns when no override supplied a value.
	 */
	@Override
	public T defaultCase(EObject object) {
		return null;
	}

}
