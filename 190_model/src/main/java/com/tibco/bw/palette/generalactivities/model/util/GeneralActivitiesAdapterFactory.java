package com.tibco.bw.palette.generalactivities.model.util;

import com.tibco.bw.palette.generalactivities.model.BWAssign;
import com.tibco.bw.palette.generalactivities.model.BWList;
import com.tibco.bw.palette.generalactivities.model.BWMap;
import com.tibco.bw.palette.generalactivities.model.Confirm;
import com.tibco.bw.palette.generalactivities.model.ExternalCommand;
import com.tibco.bw.palette.generalactivities.model.GeneralActivitiesPackage;
import com.tibco.bw.palette.generalactivities.model.GenerateError;
import com.tibco.bw.palette.generalactivities.model.GetSharedVariable;
import com.tibco.bw.palette.generalactivities.model.Log;
import com.tibco.bw.palette.generalactivities.model.Mapper;
import com.tibco.bw.palette.generalactivities.model.SetSharedVariable;
import com.tibco.bw.palette.generalactivities.model.Sleep;
import com.tibco.bw.palette.generalactivities.model.Timer;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * @see com.tibco.bw.palette.generalactivities.model.GeneralActivitiesPackage
 */
public class GeneralActivitiesAdapterFactory extends AdapterFactoryImpl 
{
public static final String copyright = "(c) Copyright 2008, Acme Widgets Ltd.  All rights reserved.\r\n" + 
							"\r\n" +
							"LEGAL NOTICE:  This source code is provided to specific authorized end\r\n" +
							"users pursuant to a separate license agreement.  You MAY NOT use this\r\n" +
							"source code if you do not have a separate license from Acme Widgets\r\n" +
							"Ltd.  Except as expressly set forth in such license agreement, this\r\n" +
							"source code, or any portion thereof, may not be used, modified,\r\n" +
							"reproduced, transmitted, or distributed in any form or by any means,\r\n" +
							"electronic or mechanical, without written permission from\r\n" +
							"Acme Widgets Ltd.\r\n";


	/**
	 * The cached model package.
	 */
	protected static GeneralActivitiesPackage modelPackage;

	/**
	 * Creates an instance of the adapter factory.
	 */
	public GeneralActivitiesAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = GeneralActivitiesPackage.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object.
	 * This implementation returns <code>true</code> if the object is either the model's package or is an instance object of the model.
	 * @return whether this factory is applicable for the type of the object.
	 */
	@Override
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
	 * The switch that delegates to the <code>createXXX</code> methods.
	 */
	protected GeneralActivitiesSwitch<Adapter> modelSwitch =
		new GeneralActivitiesSwitch<Adapter>() {
			@Override
			public Adapter caseLog(Log object) {
				return createLogAdapter();
			}
			@Override
			public Adapter caseExternalCommand(ExternalCommand object) {
				return createExternalCommandAdapter();
			}
			@Override
			public Adapter caseBWAssign(BWAssign object) {
				return createBWAssignAdapter();
			}
			@Override
			public Adapter caseTimer(Timer object) {
				return createTimerAdapter();
			}
			@Override
			public Adapter caseSleep(Sleep object) {
				return createSleepAdapter();
			}
			@Override
			public Adapter caseMapper(Mapper object) {
				return createMapperAdapter();
			}
			@Override
			public Adapter caseGenerateError(GenerateError object) {
				return createGenerateErrorAdapter();
			}
			@Override
			public Adapter caseConfirm(Confirm object) {
				return createConfirmAdapter();
			}
			@Override
			public Adapter caseSetSharedVariable(SetSharedVariable object) {
				return createSetSharedVariableAdapter();
			}
			@Override
			public Adapter caseGetSharedVariable(GetSharedVariable object) {
				return createGetSharedVariableAdapter();
			}
			@Override
			public Adapter caseBWList(BWList object) {
				return createBWListAdapter();
			}
			@Override
			public Adapter caseBWMap(BWMap object) {
				return createBWMapAdapter();
			}
			@Override
			public Adapter defaultCase(EObject object) {
				return createEObjectAdapter();
			}
		};

	/**
	 * Creates an adapter for the <code>target</code>.
	 * @param target the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 */
	@Override
	public Adapter createAdapter(Notifier target) {
		return modelSwitch.doSwitch((EObject)target);
	}


	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.generalactivities.model.Log <em>Log</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.generalactivities.model.Log
	 */
	public Adapter createLogAdapter() {
		return null;
	}


	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.generalactivities.model.ExternalCommand <em>External Command</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.generalactivities.model.ExternalCommand
	 */
	public Adapter createExternalCommandAdapter() {
		return null;
	}


	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.generalactivities.model.BWAssign <em>BW Assign</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.generalactivities.model.BWAssign
	 */
	public Adapter createBWAssignAdapter() {
		return null;
	}


	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.generalactivities.model.Timer <em>Timer</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.generalactivities.model.Timer
	 */
	public Adapter createTimerAdapter() {
		return null;
	}


	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.generalactivities.model.Sleep <em>Sleep</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.generalactivities.model.Sleep
	 */
	public Adapter createSleepAdapter() {
		return null;
	}


	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.generalactivities.model.Mapper <em>Mapper</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.generalactivities.model.Mapper
	 */
	public Adapter createMapperAdapter() {
		return null;
	}


	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.generalactivities.model.GenerateError <em>Generate Error</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.generalactivities.model.GenerateError
	 */
	public Adapter createGenerateErrorAdapter() {
		return null;
	}


	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.generalactivities.model.Confirm <em>Confirm</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.generalactivities.model.Confirm
	 */
	public Adapter createConfirmAdapter() {
		return null;
	}


	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.generalactivities.model.SetSharedVariable <em>Set Shared Variable</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.generalactivities.model.SetSharedVariable
	 */
	public Adapter createSetSharedVariableAdapter() {
		return null;
	}


	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.generalactivities.model.GetSharedVariable <em>Get Shared Variable</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.generalactivities.model.GetSharedVariable
	 */
	public Adapter createGetSharedVariableAdapter() {
		return null;
	}


	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.generalactivities.model.BWList <em>BW List</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.generalactivities.model.BWList
	 */
	public Adapter createBWListAdapter() {
		return null;
	}


	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.generalactivities.model.BWMap <em>BW Map</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.generalactivities.model.BWMap
	 */
	public Adapter createBWMapAdapter() {
		return null;
	}


	/**
	 * Creates a new adapter for the default case.
	 * This default implementation returns null.
	 * @return the new adapter.
	 */
	public Adapter createEObjectAdapter() {
		return null;
	}

} //GeneralActivitiesAdapterFactory
