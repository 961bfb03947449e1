/*
 * Creates instances of this EMF package's thirteen model classes and converts its four enumeration
 * data types to and from strings. init reuses the factory already registered for the package
 * namespace and only builds a new one when none is found. create, createFromString and
 * convertToString dispatch on the classifier ID and hand off to one typed method per class or
 * enum, so these IDs must match the ones the package assigns. Every create method returns a fresh
 * object, and the factory itself keeps no state beyond the package it is bound to.
 */
package com.tibco.bw.palette.as400.model.as400.impl;

import com.tibco.bw.palette.as400.model.as400.AbstractObject;
import com.tibco.bw.palette.as400.model.as400.AbstractProgramObject;
import com.tibco.bw.palette.as400.model.as400.AbstractQueueObject;
import com.tibco.bw.palette.as400.model.as400.As400Factory;
import com.tibco.bw.palette.as400.model.as400.As400Package;
import com.tibco.bw.palette.as400.model.as400.InputSourceEnum;
import com.tibco.bw.palette.as400.model.as400.ListSpoolFiles;
import com.tibco.bw.palette.as400.model.as400.Monitor;
import com.tibco.bw.palette.as400.model.as400.Orientation;
import com.tibco.bw.palette.as400.model.as400.ProgramCall;
import com.tibco.bw.palette.as400.model.as400.ReadMessageQueue;
import com.tibco.bw.palette.as400.model.as400.ReadQueue;
import com.tibco.bw.palette.as400.model.as400.SchemaObjectMetadata;
import com.tibco.bw.palette.as400.model.as400.SchemaObjectNode;
import com.tibco.bw.palette.as400.model.as400.ServiceProgramCall;
import com.tibco.bw.palette.as400.model.as400.SpoolFileToPDF;
import com.tibco.bw.palette.as400.model.as400.UnitsOfMeasure;
import com.tibco.bw.palette.as400.model.as400.Variability;
import com.tibco.bw.palette.as400.model.as400.WriteQueue;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
* An implementation of the model <b>Factory</b>.
*/
public class As400FactoryImpl extends EFactoryImpl implements As400Factory {
	/**
	 * Creates the default factory implementation.
	 */
	public static As400Factory init() {
		// Any exception from the registry lookup is caught and logged, so init always returns a
		// usable factory instead of failing.
		try {
			// Returns whichever factory the global EPackage registry holds for this namespace, so
			// all callers share one instance; if a factory of another type were registered, the
			// cast would throw and fall into the catch below.
			As400Factory theAs400Factory = (As400Factory)EPackage.Registry.INSTANCE.getEFactory("http://ns.tibco.com/bw/palette/as400"); //$NON-NLS-1$ 
			if (theAs400Factory != null) {
				return theAs400Factory;
			}
		}
		catch (Exception exception) {
			// Logs through the Ecore plugin and carries on to the fallback instead of rethrowing.
			EcorePlugin.INSTANCE.log(exception);
		}
		// Reached when the registry returned null or the lookup threw; the new instance is not put
		// into the registry here.
		return new As400FactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 */
	public As400FactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		// Classifier IDs 0 to 12 are the model classes; for example, an EClass with ID 5 yields a
		// new MonitorImpl. If the package renumbers its classifiers without these cases being
		// updated, create silently builds the wrong type.
		switch (eClass.getClassifierID()) {
			// Classes whose names begin with Abstract (IDs 0, 8 and 9) are still concrete here and
			// can be instantiated.
			case 0: return createAbstractObject();
			case 1: return createProgramCall();
			case 2: return createReadMessageQueue();
			case 3: return createSchemaObjectMetadata();
			case 4: return createSchemaObjectNode();
			case 5: return createMonitor();
			case 6: return createServiceProgramCall();
			case 7: return createReadQueue();
			case 8: return createAbstractProgramObject();
			case 9: return createAbstractQueueObject();
			case 10: return createWriteQueue();
			case 11: return createListSpoolFiles();
			case 12: return createSpoolFileToPDF();
			default:
				// Any ID outside 0 to 12, including the enum data type IDs, ends up here.
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	@Override
	public Object createFromString(EDataType eDataType, String initialValue) {
		// Data type IDs 13 to 16 follow the class IDs and cover the four enumerations; any other
		// data type is rejected.
		switch (eDataType.getClassifierID()) {
			case 13:
				return createInputSourceEnumFromString(eDataType, initialValue);
			case 14:
				return createUnitsOfMeasureFromString(eDataType, initialValue);
			case 15:
				return createOrientationFromString(eDataType, initialValue);
			case 16:
				return createVariabilityFromString(eDataType, initialValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	@Override
	public String convertToString(EDataType eDataType, Object instanceValue) {
		// Mirrors createFromString with the same four IDs, so a value parsed from a string can be
		// written back through this switch.
		switch (eDataType.getClassifierID()) {
			case 13:
				return convertInputSourceEnumToString(eDataType, instanceValue);
			case 14:
				return convertUnitsOfMeasureToString(eDataType, instanceValue);
			case 15:
				return convertOrientationToString(eDataType, instanceValue);
			case 16:
				return convertVariabilityToString(eDataType, instanceValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	@Override
	public AbstractObject createAbstractObject() {
		// Each call returns a new, unattached object whose attributes hold their defaults; callers
		// own it and must add it to a container or resource themselves.
		AbstractObjectImpl abstractObject = new AbstractObjectImpl();
		return abstractObject;
	}

	@Override
	public ProgramCall createProgramCall() {
		ProgramCallImpl programCall = new ProgramCallImpl();
		return programCall;
	}

	@Override
	public ReadMessageQueue createReadMessageQueue() {
		ReadMessageQueueImpl readMessageQueue = new ReadMessageQueueImpl();
		return readMessageQueue;
	}

	@Override
	public SchemaObjectMetadata createSchemaObjectMetadata() {
		SchemaObjectMetadataImpl schemaObjectMetadata = new SchemaObjectMetadataImpl();
		return schemaObjectMetadata;
	}

	@Override
	public SchemaObjectNode createSchemaObjectNode() {
		SchemaObjectNodeImpl schemaObjectNode = new SchemaObjectNodeImpl();
		return schemaObjectNode;
	}

	@Override
	public Monitor createMonitor() {
		MonitorImpl monitor = new MonitorImpl();
		return monitor;
	}

	@Override
	public ServiceProgramCall createServiceProgramCall() {
		ServiceProgramCallImpl serviceProgramCall = new ServiceProgramCallImpl();
		return serviceProgramCall;
	}

	@Override
	public ReadQueue createReadQueue() {
		ReadQueueImpl readQueue = new ReadQueueImpl();
		return readQueue;
	}

	@Override
	public AbstractProgramObject createAbstractProgramObject() {
		AbstractProgramObjectImpl abstractProgramObject = new AbstractProgramObjectImpl();
		return abstractProgramObject;
	}

	@Override
	public AbstractQueueObject createAbstractQueueObject() {
		AbstractQueueObjectImpl abstractQueueObject = new AbstractQueueObjectImpl();
		return abstractQueueObject;
	}

	@Override
	public WriteQueue createWriteQueue() {
		WriteQueueImpl writeQueue = new WriteQueueImpl();
		return writeQueue;
	}

	@Override
	public ListSpoolFiles createListSpoolFiles() {
		ListSpoolFilesImpl listSpoolFiles = new ListSpoolFilesImpl();
		return listSpoolFiles;
	}

	@Override
	public SpoolFileToPDF createSpoolFileToPDF() {
		SpoolFileToPDFImpl spoolFileToPDF = new SpoolFileToPDFImpl();
		return spoolFileToPDF;
	}

	public InputSourceEnum createInputSourceEnumFromString(EDataType eDataType, String initialValue) {
		// get looks up the enumerator for the given text; a null result means no enumerator
		// matched.
		InputSourceEnum result = InputSourceEnum.get(initialValue);
		// Rejects unknown text with a message naming both the value and the data type, rather than
		// returning null to the caller.
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertInputSourceEnumToString(EDataType eDataType, Object instanceValue) {
		// A null value stays null; otherwise the enumerator's own toString supplies the text that
		// createInputSourceEnumFromString accepts.
		return instanceValue == null ? null : instanceValue.toString();
	}

	public UnitsOfMeasure createUnitsOfMeasureFromString(EDataType eDataType, String initialValue) {
		// Same pattern as the InputSourceEnum conversion: unknown text raises
		// IllegalArgumentException instead of yielding null.
		UnitsOfMeasure result = UnitsOfMeasure.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertUnitsOfMeasureToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	public Orientation createOrientationFromString(EDataType eDataType, String initialValue) {
		// Orientation text is resolved the same way; a miss throws rather than returning null.
		Orientation result = Orientation.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertOrientationToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	public Variability createVariabilityFromString(EDataType eDataType, String initialValue) {
		// Variability text follows the same lookup-and-reject rule as the other three enums.
		Variability result = Variability.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertVariabilityToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	@Override
	public As400Package getAs400Package() {
		// The cast holds only while this factory is bound to the As400Package; getEPackage comes
		// from EFactoryImpl.
		return (As400Package)getEPackage();
	}

	@Deprecated
	public static As400Package getPackage() {
		// Returns the static package singleton directly instead of the package this factory
		// instance is bound to.
		return As400Package.eINSTANCE;
	}

} //As400FactoryImpl
