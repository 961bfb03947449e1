package com.tibco.bw.palette.generalactivities.model.impl;

import com.tibco.bw.palette.generalactivities.model.BWAssign;
import com.tibco.bw.palette.generalactivities.model.BWList;
import com.tibco.bw.palette.generalactivities.model.BWMap;
import com.tibco.bw.palette.generalactivities.model.Confirm;
import com.tibco.bw.palette.generalactivities.model.ExternalCommand;
import com.tibco.bw.palette.generalactivities.model.ExternalCommandOutputLineSplitMode;
import com.tibco.bw.palette.generalactivities.model.GeneralActivitiesFactory;
import com.tibco.bw.palette.generalactivities.model.GeneralActivitiesPackage;
import com.tibco.bw.palette.generalactivities.model.GenerateError;
import com.tibco.bw.palette.generalactivities.model.GetSharedVariable;
import com.tibco.bw.palette.generalactivities.model.IntervalUnit;
import com.tibco.bw.palette.generalactivities.model.ListOperation;
import com.tibco.bw.palette.generalactivities.model.Log;
import com.tibco.bw.palette.generalactivities.model.MapOperation;
import com.tibco.bw.palette.generalactivities.model.Mapper;
import com.tibco.bw.palette.generalactivities.model.SetSharedVariable;
import com.tibco.bw.palette.generalactivities.model.Sleep;
import com.tibco.bw.palette.generalactivities.model.Timer;
import com.tibco.bw.palette.generalactivities.model.TimerEndPolicy;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Factory</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class GeneralActivitiesFactoryImpl extends EFactoryImpl implements GeneralActivitiesFactory {
	public static final String copyright = "(c) Copyright 2008, Example Vendor Corp.  All rights reserved.\r\n" + 
	"\r\n" + 
	"LEGAL NOTICE:  This source code is provided to specific authorized end\r\n" + 
	"users pursuant to a separate license agreement.  You MAY NOT use this\r\n" + 
	"source code if you do not have a separate license from Example Vendor\r\n" + 
	"Corp.  Except as expressly set forth in such license agreement, this\r\n" + 
	"source code, or any portion thereof, may not be used, modified,\r\n" + 
	"reproduced, transmitted, or distributed in any form or by any means,\r\n" + 
	"electronic or mechanical, without written permission from\r\n" + 
	"Example Vendor Corp.\r\n";

	/**
	 * Creates the default factory implementation.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static GeneralActivitiesFactory init() {
		try {
			GeneralActivitiesFactory theGeneralActivitiesFactory = (GeneralActivitiesFactory)EPackage.Registry.INSTANCE.getEFactory("http://ns.tibco.com/bw/palette/generalactivities"); 
			if (theGeneralActivitiesFactory != null) {
				return theGeneralActivitiesFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new GeneralActivitiesFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public GeneralActivitiesFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case GeneralActivitiesPackage.LOG: return createLog();
			case GeneralActivitiesPackage.EXTERNAL_COMMAND: return createExternalCommand();
			case GeneralActivitiesPackage.BW_ASSIGN: return createBWAssign();
			case GeneralActivitiesPackage.TIMER: return createTimer();
			case GeneralActivitiesPackage.SLEEP: return createSleep();
			case GeneralActivitiesPackage.MAPPER: return createMapper();
			case GeneralActivitiesPackage.GENERATE_ERROR: return createGenerateError();
			case GeneralActivitiesPackage.CONFIRM: return createConfirm();
			case GeneralActivitiesPackage.SET_SHARED_VARIABLE: return createSetSharedVariable();
			case GeneralActivitiesPackage.GET_SHARED_VARIABLE: return createGetSharedVariable();
			case GeneralActivitiesPackage.BW_LIST: return createBWList();
			case GeneralActivitiesPackage.BW_MAP: return createBWMap();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public Object createFromString(EDataType eDataType, String initialValue) {
		switch (eDataType.getClassifierID()) {
			case GeneralActivitiesPackage.INTERVAL_UNIT:
				return createIntervalUnitFromString(eDataType, initialValue);
			case GeneralActivitiesPackage.TIMER_END_POLICY:
				return createTimerEndPolicyFromString(eDataType, initialValue);
			case GeneralActivitiesPackage.EXTERNAL_COMMAND_OUTPUT_LINE_SPLIT_MODE:
				return createExternalCommandOutputLineSplitModeFromString(eDataType, initialValue);
			case GeneralActivitiesPackage.LIST_OPERATION:
				return createListOperationFromString(eDataType, initialValue);
			case GeneralActivitiesPackage.MAP_OPERATION:
				return createMapOperationFromString(eDataType, initialValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public String convertToString(EDataType eDataType, Object instanceValue) {
		switch (eDataType.getClassifierID()) {
			case GeneralActivitiesPackage.INTERVAL_UNIT:
				return convertIntervalUnitToString(eDataType, instanceValue);
			case GeneralActivitiesPackage.TIMER_END_POLICY:
				return convertTimerEndPolicyToString(eDataType, instanceValue);
			case GeneralActivitiesPackage.EXTERNAL_COMMAND_OUTPUT_LINE_SPLIT_MODE:
				return convertExternalCommandOutputLineSplitModeToString(eDataType, instanceValue);
			case GeneralActivitiesPackage.LIST_OPERATION:
				return convertListOperationToString(eDataType, instanceValue);
			case GeneralActivitiesPackage.MAP_OPERATION:
				return convertMapOperationToString(eDataType, instanceValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	public Log createLog() {
		LogImpl log = new LogImpl();
		return log;
	}

	public ExternalCommand createExternalCommand() {
		ExternalCommandImpl externalCommand = new ExternalCommandImpl();
		return externalCommand;
	}

	public BWAssign createBWAssign() {
		BWAssignImpl bwAssign = new BWAssignImpl();
		return bwAssign;
	}

	public Timer createTimer() {
		TimerImpl timer = new TimerImpl();
		return timer;
	}

	public Sleep createSleep() {
		SleepImpl sleep = new SleepImpl();
		return sleep;
	}

	public Mapper createMapper() {
		MapperImpl mapper = new MapperImpl();
		return mapper;
	}

	public GenerateError createGenerateError() {
		GenerateErrorImpl generateError = new GenerateErrorImpl();
		return generateError;
	}

	public Confirm createConfirm() {
		ConfirmImpl confirm = new ConfirmImpl();
		return confirm;
	}

	public SetSharedVariable createSetSharedVariable() {
		SetSharedVariableImpl setSharedVariable = new SetSharedVariableImpl();
		return setSharedVariable;
	}

	public GetSharedVariable createGetSharedVariable() {
		GetSharedVariableImpl getSharedVariable = new GetSharedVariableImpl();
		return getSharedVariable;
	}

	public BWList createBWList() {
		BWListImpl bwList = new BWListImpl();
		return bwList;
	}

	public BWMap createBWMap() {
		BWMapImpl bwMap = new BWMapImpl();
		return bwMap;
	}

	public IntervalUnit createIntervalUnitFromString(EDataType eDataType, String initialValue) {
		IntervalUnit result = IntervalUnit.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertIntervalUnitToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	public TimerEndPolicy createTimerEndPolicyFromString(EDataType eDataType, String initialValue) {
		TimerEndPolicy result = TimerEndPolicy.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertTimerEndPolicyToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	public ExternalCommandOutputLineSplitMode createExternalCommandOutputLineSplitModeFromString(EDataType eDataType, String initialValue) {
		ExternalCommandOutputLineSplitMode result = ExternalCommandOutputLineSplitMode.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertExternalCommandOutputLineSplitModeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	public ListOperation createListOperationFromString(EDataType eDataType, String initialValue) {
		ListOperation result = ListOperation.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertListOperationToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	public MapOperation createMapOperationFromString(EDataType eDataType, String initialValue) {
		MapOperation result = MapOperation.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertMapOperationToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	public GeneralActivitiesPackage getGeneralActivitiesPackage() {
		return (GeneralActivitiesPackage)getEPackage();
	}

	@Deprecated
	public static GeneralActivitiesPackage getPackage() {
		return GeneralActivitiesPackage.eINSTANCE;
	}

} //GeneralActivitiesFactoryImpl
