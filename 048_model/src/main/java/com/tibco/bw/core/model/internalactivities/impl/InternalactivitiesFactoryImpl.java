/*
 * Creates this package's model objects and converts its one enum data type to and from text.
 * create maps an EClass's classifier ID to a matching create method; IDs 0 to 3 and 5 to 9 build
 * objects, and ID 4 or any other ID throws IllegalArgumentException. Data-type conversion accepts
 * only classifier 10, ActivityContextDirection. init prefers a factory already in the global
 * package registry and builds a new instance only when none is found.
 */
package com.tibco.bw.core.model.internalactivities.impl;

import com.tibco.bw.core.model.internalactivities.AccumulateEnd;
import com.tibco.bw.core.model.internalactivities.ActivityContextDirection;
import com.tibco.bw.core.model.internalactivities.End;
import com.tibco.bw.core.model.internalactivities.EngineCommand;
import com.tibco.bw.core.model.internalactivities.ErrorLinkHandler;
import com.tibco.bw.core.model.internalactivities.ErrorReport;
import com.tibco.bw.core.model.internalactivities.GetContext;
import com.tibco.bw.core.model.internalactivities.Inspector;
import com.tibco.bw.core.model.internalactivities.InternalactivitiesFactory;
import com.tibco.bw.core.model.internalactivities.InternalactivitiesPackage;
import com.tibco.bw.core.model.internalactivities.SetContext;
import com.tibco.bw.core.model.internalactivities.SetEPR;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

public class InternalactivitiesFactoryImpl extends EFactoryImpl implements InternalactivitiesFactory {

	/**
	 * Looks the factory up in EPackage.Registry by the package's namespace URI, so callers share
	 * the registered instance. If the lookup returns null or throws, for example on a failed cast,
	 * the exception is logged through EcorePlugin and a fresh instance is returned that is not
	 * placed in the registry.
	 */
	public static InternalactivitiesFactory init() {
		try {
			InternalactivitiesFactory theInternalactivitiesFactory = (InternalactivitiesFactory)EPackage.Registry.INSTANCE.getEFactory("http://ns.tibco.com/bw/core/internalactivity"); 
			if (theInternalactivitiesFactory != null) {
				return theInternalactivitiesFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new InternalactivitiesFactoryImpl();
	}


	public InternalactivitiesFactoryImpl() {
		super();
	}


	@Override
	public EObject create(EClass eClass) {
		// The IDs here are the package's classifier IDs and must change with it; ID 4 has no case,
		// so it throws like an unknown class.
		switch (eClass.getClassifierID()) {
			case 0: return createErrorReport();
			case 1: return createErrorLinkHandler();
			case 2: return createAccumulateEnd();
			case 3: return createSetEPR();
			case 5: return createGetContext();
			case 6: return createSetContext();
			case 7: return createInspector();
			case 8: return createEnd();
			case 9: return createEngineCommand();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}


	@Override
	public Object createFromString(EDataType eDataType, String initialValue) {
		// Only classifier 10 is convertible; any other data type, including classes, throws.
		switch (eDataType.getClassifierID()) {
			case 10:
				return createActivityContextDirectionFromString(eDataType, initialValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}


	@Override
	public String convertToString(EDataType eDataType, Object instanceValue) {
		switch (eDataType.getClassifierID()) {
			case 10:
				return convertActivityContextDirectionToString(eDataType, instanceValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}


	public ErrorReport createErrorReport() {
		// Each call returns a new, unattached ErrorReportImpl with all features at their defaults;
		// this factory keeps no reference to it.
		ErrorReportImpl errorReport = new ErrorReportImpl();
		return errorReport;
	}


	public ErrorLinkHandler createErrorLinkHandler() {
		ErrorLinkHandlerImpl errorLinkHandler = new ErrorLinkHandlerImpl();
		return errorLinkHandler;
	}


	public AccumulateEnd createAccumulateEnd() {
		AccumulateEndImpl accumulateEnd = new AccumulateEndImpl();
		return accumulateEnd;
	}


	public SetEPR createSetEPR() {
		SetEPRImpl setEPR = new SetEPRImpl();
		return setEPR;
	}


	public GetContext createGetContext() {
		GetContextImpl getContext = new GetContextImpl();
		return getContext;
	}


	public SetContext createSetContext() {
		SetContextImpl setContext = new SetContextImpl();
		return setContext;
	}


	public Inspector createInspector() {
		InspectorImpl inspector = new InspectorImpl();
		return inspector;
	}


	public End createEnd() {
		EndImpl end = new EndImpl();
		return end;
	}


	public EngineCommand createEngineCommand() {
		EngineCommandImpl engineCommand = new EngineCommandImpl();
		return engineCommand;
	}


	/**
	 * ActivityContextDirection.get returns null when the text matches no enumerator; that null
	 * becomes an IllegalArgumentException naming both the value and the data type.
	 */
	public ActivityContextDirection createActivityContextDirectionFromString(EDataType eDataType, String initialValue) {
		ActivityContextDirection result = ActivityContextDirection.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}


	public String convertActivityContextDirectionToString(EDataType eDataType, Object instanceValue) {
		// Null converts to null rather than to "null", and any other value converts to its
		// toString text; the value is not checked to be an ActivityContextDirection.
		return instanceValue == null ? null : instanceValue.toString();
	}


	public InternalactivitiesPackage getInternalactivitiesPackage() {
		// The cast holds because EFactoryImpl's package is set to InternalactivitiesPackage when
		// the package is initialised with this factory.
		return (InternalactivitiesPackage)getEPackage();
	}


	@Deprecated
	public static InternalactivitiesPackage getPackage() {
		return InternalactivitiesPackage.eINSTANCE;
	}

}
