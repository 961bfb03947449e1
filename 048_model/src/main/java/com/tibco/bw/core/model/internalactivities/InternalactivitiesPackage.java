/*
 * Declares the metamodel constants and accessors for the internalactivities model under Eclipse
 * EMF. It gives one integer ID to each classifier and one to each structural feature within a
 * class. Its methods return the matching EClass, EAttribute, EReference or EEnum objects, and a
 * nested Literals holder caches those objects as constants. The impl classes' eGet, eSet, eUnset
 * and eIsSet switch on these integers, while their eStaticClass methods return Literals objects.
 * Changing a number here therefore changes which switch branch a feature reaches.
 */
package com.tibco.bw.core.model.internalactivities;

import com.tibco.bw.core.model.internalactivities.impl.InternalactivitiesPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * Fields declared in an interface are implicitly public static final. The int and String ones are
 * compile-time constants, which is what lets the impl classes use them as switch case labels.
 */
public interface InternalactivitiesPackage extends EPackage {

	/**
	 * The namespace URI is the usual key under which an EMF EPackage.Registry looks a package up,
	 * so it must stay unique and stable.
	 */
	final String eNAME = "internalactivities";
	final String eNS_URI = "http://ns.tibco.com/bw/core/internalactivity";
	final String eNS_PREFIX = "internalactivities";
	/**
	 * Evaluated once, when this interface is first initialised. Reading the int or String
	 * constants does not trigger it, because they are inlined constants, but reading eINSTANCE or
	 * any Literals field does.
	 */
	final InternalactivitiesPackage eINSTANCE = InternalactivitiesPackageImpl.init();

	/**
	 * Classifier IDs run from 0 to 10 across the package, while feature IDs restart at 0 in each
	 * class and end one below its FEATURE_COUNT. For example, ErrorReport's last feature, DATA, is
	 * 6 and its count is 7.
	 */
	final int ERROR_REPORT = 0;
	final int ERROR_REPORT__STACK_TRACE = 0;
	final int ERROR_REPORT__MSG = 1;
	final int ERROR_REPORT__FULL_CLASS = 2;
	final int ERROR_REPORT__CLASS = 3;
	final int ERROR_REPORT__PROCESS_STACK = 4;
	final int ERROR_REPORT__MSG_CODE = 5;
	final int ERROR_REPORT__DATA = 6;
	final int ERROR_REPORT_FEATURE_COUNT = 7;

	final int ERROR_LINK_HANDLER = 1;
	/**
	 * ErrorLinkHandler has no features, so its count is 0 and it declares no feature IDs.
	 */
	final int ERROR_LINK_HANDLER_FEATURE_COUNT = 0;

	final int ACCUMULATE_END = 2;
	final int ACCUMULATE_END__ACTIVITY_NAMES = 0;

	final int ACCUMULATE_END__PART_NAME = 1;
	final int ACCUMULATE_END_FEATURE_COUNT = 2;

	final int SET_EPR = 3;
	final int SET_EPR__MODE = 0;
	final int SET_EPR__REFERENCE_NAME = 1;
	final int SET_EPR_FEATURE_COUNT = 2;

	final int CONTEXT_BASE = 4;
	final int CONTEXT_BASE__DIRECTION = 0;
	final int CONTEXT_BASE__PARTNER_NAME = 1;
	final int CONTEXT_BASE__OPERATION_NAME = 2;
	final int CONTEXT_BASE__FAULT_NAME = 3;
	final int CONTEXT_BASE_FEATURE_COUNT = 4;

	/**
	 * GetContext repeats ContextBase's four feature IDs with the same numbers 0 to 3, as
	 * SetContext does below. A switch on the CONTEXT_BASE__ constants therefore also matches
	 * these.
	 */
	final int GET_CONTEXT = 5;
	final int GET_CONTEXT__DIRECTION = 0;
	final int GET_CONTEXT__PARTNER_NAME = 1;
	final int GET_CONTEXT__OPERATION_NAME = 2;
	final int GET_CONTEXT__FAULT_NAME = 3;
	final int GET_CONTEXT_FEATURE_COUNT = 4;

	final int SET_CONTEXT = 6;
	final int SET_CONTEXT__DIRECTION = 0;
	final int SET_CONTEXT__PARTNER_NAME = 1;
	final int SET_CONTEXT__OPERATION_NAME = 2;
	final int SET_CONTEXT__FAULT_NAME = 3;
	final int SET_CONTEXT_FEATURE_COUNT = 4;

	final int INSPECTOR = 7;
	final int INSPECTOR__INSPECT = 0;
	final int INSPECTOR__STD_OUT = 1;
	final int INSPECTOR__APPEND_FILE = 2;
	final int INSPECTOR__SUPRESS_HEADER = 3;
	final int INSPECTOR__PART_NAMES = 4;
	final int INSPECTOR_FEATURE_COUNT = 5;

	final int END = 8;
	/**
	 * Like ErrorLinkHandler, End carries no features.
	 */
	final int END_FEATURE_COUNT = 0;

	final int ENGINE_COMMAND = 9;
	final int ENGINE_COMMAND__CMD_TO_EXECUTE = 0;
	final int ENGINE_COMMAND__PROCESS_DEF_NAME = 1;
	final int ENGINE_COMMAND__MODULE_REF = 2;
	final int ENGINE_COMMAND_FEATURE_COUNT = 3;

	/**
	 * The enum classifier takes the next ID after the ten class IDs 0 to 9. Enums have no
	 * structural features, hence there is no FEATURE_COUNT for it.
	 */
	final int ACTIVITY_CONTEXT_DIRECTION = 10;

	/**
	 * Each accessor returns the metamodel object for the classifier or feature of the same name.
	 * The ErrorReport group covers its seven features: six attributes and one reference.
	 */
	EClass getErrorReport();

	EAttribute getErrorReport_StackTrace();

	EAttribute getErrorReport_Msg();

	EAttribute getErrorReport_FullClass();

	EAttribute getErrorReport_Class();

	EAttribute getErrorReport_ProcessStack();

	EAttribute getErrorReport_MsgCode();

	/**
	 * Data is the only EReference in the package; every other feature accessor returns an
	 * EAttribute.
	 */
	EReference getErrorReport_Data();

	EClass getErrorLinkHandler();

	EClass getAccumulateEnd();

	EAttribute getAccumulateEnd_ActivityNames();

	EAttribute getAccumulateEnd_PartName();

	EClass getSetEPR();

	EAttribute getSetEPR_Mode();

	EAttribute getSetEPR_ReferenceName();

	/**
	 * Only ContextBase has direction and name feature accessors; getGetContext and getSetContext
	 * below have none of their own.
	 */
	EClass getContextBase();

	EAttribute getContextBase_Direction();

	EAttribute getContextBase_PartnerName();

	EAttribute getContextBase_OperationName();

	EAttribute getContextBase_FaultName();

	EClass getGetContext();

	EClass getSetContext();

	EClass getInspector();

	EAttribute getInspector_Inspect();

	EAttribute getInspector_StdOut();

	EAttribute getInspector_AppendFile();

	EAttribute getInspector_SupressHeader();

	EAttribute getInspector_PartNames();

	EClass getEnd();

	EClass getEngineCommand();

	EAttribute getEngineCommand_CmdToExecute();

	EAttribute getEngineCommand_ProcessDefName();

	EAttribute getEngineCommand_ModuleRef();

	/**
	 * Returns the enum classifier named like ActivityContextDirection, the Java type of
	 * ContextBaseImpl's direction field.
	 */
	EEnum getActivityContextDirection();

	InternalactivitiesFactory getInternalactivitiesFactory();

	/**
	 * Caches each metamodel object as a constant so impl classes can use it without a method call.
	 * Every initializer reads eINSTANCE, so the first use of Literals forces the package to be
	 * built first. Unlike the int IDs above, these are not compile-time constants.
	 */
	public interface Literals {

		EClass ERROR_REPORT = InternalactivitiesPackage.eINSTANCE.getErrorReport();
		EAttribute ERROR_REPORT__STACK_TRACE = InternalactivitiesPackage.eINSTANCE.getErrorReport_StackTrace();
		EAttribute ERROR_REPORT__MSG = InternalactivitiesPackage.eINSTANCE.getErrorReport_Msg();
		EAttribute ERROR_REPORT__FULL_CLASS = InternalactivitiesPackage.eINSTANCE.getErrorReport_FullClass();
		EAttribute ERROR_REPORT__CLASS = InternalactivitiesPackage.eINSTANCE.getErrorReport_Class();
		EAttribute ERROR_REPORT__PROCESS_STACK = InternalactivitiesPackage.eINSTANCE.getErrorReport_ProcessStack();
		EAttribute ERROR_REPORT__MSG_CODE = InternalactivitiesPackage.eINSTANCE.getErrorReport_MsgCode();
		EReference ERROR_REPORT__DATA = InternalactivitiesPackage.eINSTANCE.getErrorReport_Data();
		EClass ERROR_LINK_HANDLER = InternalactivitiesPackage.eINSTANCE.getErrorLinkHandler();
		EClass ACCUMULATE_END = InternalactivitiesPackage.eINSTANCE.getAccumulateEnd();
		EAttribute ACCUMULATE_END__ACTIVITY_NAMES = InternalactivitiesPackage.eINSTANCE.getAccumulateEnd_ActivityNames();
		EAttribute ACCUMULATE_END__PART_NAME = InternalactivitiesPackage.eINSTANCE.getAccumulateEnd_PartName();
		EClass SET_EPR = InternalactivitiesPackage.eINSTANCE.getSetEPR();
		EAttribute SET_EPR__MODE = InternalactivitiesPackage.eINSTANCE.getSetEPR_Mode();
		EAttribute SET_EPR__REFERENCE_NAME = InternalactivitiesPackage.eINSTANCE.getSetEPR_ReferenceName();
		EClass CONTEXT_BASE = InternalactivitiesPackage.eINSTANCE.getContextBase();
		EAttribute CONTEXT_BASE__DIRECTION = InternalactivitiesPackage.eINSTANCE.getContextBase_Direction();
		EAttribute CONTEXT_BASE__PARTNER_NAME = InternalactivitiesPackage.eINSTANCE.getContextBase_PartnerName();
		EAttribute CONTEXT_BASE__OPERATION_NAME = InternalactivitiesPackage.eINSTANCE.getContextBase_OperationName();
		EAttribute CONTEXT_BASE__FAULT_NAME = InternalactivitiesPackage.eINSTANCE.getContextBase_FaultName();
		EClass GET_CONTEXT = InternalactivitiesPackage.eINSTANCE.getGetContext();
		EClass SET_CONTEXT = InternalactivitiesPackage.eINSTANCE.getSetContext();
		EClass INSPECTOR = InternalactivitiesPackage.eINSTANCE.getInspector();
		EAttribute INSPECTOR__INSPECT = InternalactivitiesPackage.eINSTANCE.getInspector_Inspect();
		EAttribute INSPECTOR__STD_OUT = InternalactivitiesPackage.eINSTANCE.getInspector_StdOut();
		EAttribute INSPECTOR__APPEND_FILE = InternalactivitiesPackage.eINSTANCE.getInspector_AppendFile();
		EAttribute INSPECTOR__SUPRESS_HEADER = InternalactivitiesPackage.eINSTANCE.getInspector_SupressHeader();
		EAttribute INSPECTOR__PART_NAMES = InternalactivitiesPackage.eINSTANCE.getInspector_PartNames();
		EClass END = InternalactivitiesPackage.eINSTANCE.getEnd();
		EClass ENGINE_COMMAND = InternalactivitiesPackage.eINSTANCE.getEngineCommand();
		EAttribute ENGINE_COMMAND__CMD_TO_EXECUTE = InternalactivitiesPackage.eINSTANCE.getEngineCommand_CmdToExecute();
		EAttribute ENGINE_COMMAND__PROCESS_DEF_NAME = InternalactivitiesPackage.eINSTANCE.getEngineCommand_ProcessDefName();
		EAttribute ENGINE_COMMAND__MODULE_REF = InternalactivitiesPackage.eINSTANCE.getEngineCommand_ModuleRef();
		EEnum ACTIVITY_CONTEXT_DIRECTION = InternalactivitiesPackage.eINSTANCE.getActivityContextDirection();

	}

}
