package com.tibco.bw.palette.generalactivities.model;

import com.tibco.bw.palette.generalactivities.model.impl.GeneralActivitiesFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc -->
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * <!-- end-user-doc -->
 * @see com.tibco.bw.palette.generalactivities.model.GeneralActivitiesPackage
 * @generated
 */
public interface GeneralActivitiesFactory extends  EFactory{
	
	 final String copyright="(c) Copyright 2008, Sample Vendor Corp.  All rights reserved.\r\n"+
	"\r\n"+
	"LEGAL NOTICE:  This source code is provided to specific authorized end\r\n"+
	"users pursuant to a separate license agreement.  You MAY NOT use this\r\n"+
	"source code if you do not have a separate license from Sample Vendor\r\n"+
	"Corp.  Except as expressly set forth in such license agreement, this\r\n"+
	"source code, or any portion thereof, may not be used, modified,\r\n"+
	"reproduced, transmitted, or distributed in any form or by any means,\r\n"+
	"electronic or mechanical, without written permission from\r\n"+
	"Sample Vendor Corp.\r\n";
	 
	
			/**
	 * The singleton instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	GeneralActivitiesFactory eINSTANCE = GeneralActivitiesFactoryImpl.init();
		
	/**
	 * Returns a new object of class '<em>Log</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Log</em>'.
	 * @generated
	 */
	Log createLog();

	
	/**
	 * Returns a new object of class '<em>External Command</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>External Command</em>'.
	 * @generated
	 */
	ExternalCommand createExternalCommand();
	
	
	/**
	 * Returns a new object of class '<em>BWAssign</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>BWAssign</em>'.
	 * @generated
	 */
	BWAssign createBWAssign();

	/**
	 * Returns a new object of class '<em>Timer</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Timer</em>'.
	 * @generated
	 */
	Timer createTimer();
	
	/**
	 * Returns a new object of class '<em>Sleep</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Sleep</em>'.
	 * @generated
	 */
	Sleep createSleep();
	
	/**
	 * Returns a new object of class '<em>Mapper</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Mapper</em>'.
	 * @generated
	 */
	Mapper createMapper();
	
	/**
	 * Returns a new object of class '<em>Generate Error</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Generate Error</em>'.
	 * @generated
	 */
	GenerateError createGenerateError();
	
	
	/**
	 * Returns a new object of class '<em>Confirm</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Confirm</em>'.
	 * @generated
	 */
	Confirm createConfirm();
	
	/**
	 * Returns a new object of class '<em>SetSharedVariable</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>SetSharedVariable</em>'.
	 * @generated
	 */
	SetSharedVariable  createSetSharedVariable();
	
	/**
	 * Returns a new object of class '<em>GetSharedVariable</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>GetSharedVariable</em>'.
	 * @generated
	 */
	GetSharedVariable  createGetSharedVariable();
	
	/**
	 * Returns a new object of class '<em>BWList</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>BWList</em>'.
	 * @generated
	 */
	BWList createBWList();

	
	/**
	 * Returns a new object of class '<em>BWMap</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>BWMap</em>'.
	 * @generated
	 */
	BWMap createBWMap();
	

	/**
	 * Returns the package supported by this factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the package supported by this factory.
	 * @generated
	 */
	GeneralActivitiesPackage getGeneralActivitiesPackage();

} //GeneralActivitiesFactory
