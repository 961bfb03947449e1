package com.tibco.bw.palette.generalactivities.model.impl;

import com.tibco.bw.palette.generalactivities.model.ExternalCommand;
import com.tibco.bw.palette.generalactivities.model.ExternalCommandOutputLineSplitMode;
import com.tibco.bw.palette.generalactivities.model.GeneralActivitiesPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>External Command</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.tibco.bw.palette.generalactivities.model.impl.ExternalCommandImpl#getCommand <em>Command</em>}</li>
 *   <li>{@link com.tibco.bw.palette.generalactivities.model.impl.ExternalCommandImpl#isOutputCommandOutput <em>Output Command Output</em>}</li>
 *   <li>{@link com.tibco.bw.palette.generalactivities.model.impl.ExternalCommandImpl#isRemoveParameterQuotes <em>Remove Parameter Quotes</em>}</li>
 *   <li>{@link com.tibco.bw.palette.generalactivities.model.impl.ExternalCommandImpl#getOutputFilename <em>Output Filename</em>}</li>
 *   <li>{@link com.tibco.bw.palette.generalactivities.model.impl.ExternalCommandImpl#getOutputLineSplittingMode <em>Output Line Splitting Mode</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class ExternalCommandImpl extends EObjectImpl implements ExternalCommand {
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
	 * The default value of the '{@link #getCommand() <em>Command</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCommand()
	 * @generated
	 * @ordered
	 */
	protected static final String COMMAND_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getCommand() <em>Command</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCommand()
	 * @generated
	 * @ordered
	 */
	protected String command = COMMAND_EDEFAULT;

	/**
	 * The default value of the '{@link #isOutputCommandOutput() <em>Output Command Output</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isOutputCommandOutput()
	 * @generated
	 * @ordered
	 */
	protected static final boolean OUTPUT_COMMAND_OUTPUT_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isOutputCommandOutput() <em>Output Command Output</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isOutputCommandOutput()
	 * @generated
	 * @ordered
	 */
	protected boolean outputCommandOutput = OUTPUT_COMMAND_OUTPUT_EDEFAULT;

	/**
	 * The default value of the '{@link #isRemoveParameterQuotes() <em>Remove Parameter Quotes</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isRemoveParameterQuotes()
	 * @generated
	 * @ordered
	 */
	protected static final boolean REMOVE_PARAMETER_QUOTES_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isRemoveParameterQuotes() <em>Remove Parameter Quotes</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isRemoveParameterQuotes()
	 * @generated
	 * @ordered
	 */
	protected boolean removeParameterQuotes = REMOVE_PARAMETER_QUOTES_EDEFAULT;

	/**
	 * The default value of the '{@link #getOutputFilename() <em>Output Filename</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getOutputFilename()
	 * @generated
	 * @ordered
	 */
	protected static final String OUTPUT_FILENAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getOutputFilename() <em>Output Filename</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getOutputFilename()
	 * @generated
	 * @ordered
	 */
	protected String outputFilename = OUTPUT_FILENAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getOutputLineSplittingMode() <em>Output Line Splitting Mode</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getOutputLineSplittingMode()
	 * @generated
	 * @ordered
	 */
	protected static final ExternalCommandOutputLineSplitMode OUTPUT_LINE_SPLITTING_MODE_EDEFAULT = ExternalCommandOutputLineSplitMode.NONE;

	/**
	 * The cached value of the '{@link #getOutputLineSplittingMode() <em>Output Line Splitting Mode</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getOutputLineSplittingMode()
	 * @generated
	 * @ordered
	 */
	protected ExternalCommandOutputLineSplitMode outputLineSplittingMode = OUTPUT_LINE_SPLITTING_MODE_EDEFAULT;

	protected ExternalCommandImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return GeneralActivitiesPackage.Literals.EXTERNAL_COMMAND;
	}

	public String getCommand() {
		return command;
	}

	public void setCommand(String newCommand) {
		String oldCommand = command;
		command = newCommand;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					GeneralActivitiesPackage.EXTERNAL_COMMAND__COMMAND, oldCommand, command));
	}

	public boolean isOutputCommandOutput() {
		return outputCommandOutput;
	}

	public void setOutputCommandOutput(boolean newOutputCommandOutput) {
		boolean oldOutputCommandOutput = outputCommandOutput;
		outputCommandOutput = newOutputCommandOutput;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					GeneralActivitiesPackage.EXTERNAL_COMMAND__OUTPUT_COMMAND_OUTPUT, oldOutputCommandOutput, outputCommandOutput));
	}

	public boolean isRemoveParameterQuotes() {
		return removeParameterQuotes;
	}

	public void setRemoveParameterQuotes(boolean newRemoveParameterQuotes) {
		boolean oldRemoveParameterQuotes = removeParameterQuotes;
		removeParameterQuotes = newRemoveParameterQuotes;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					GeneralActivitiesPackage.EXTERNAL_COMMAND__REMOVE_PARAMETER_QUOTES, oldRemoveParameterQuotes, removeParameterQuotes));
	}

	public String getOutputFilename() {
		return outputFilename;
	}

	public void setOutputFilename(String newOutputFilename) {
		String oldOutputFilename = outputFilename;
		outputFilename = newOutputFilename;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					GeneralActivitiesPackage.EXTERNAL_COMMAND__OUTPUT_FILENAME, oldOutputFilename, outputFilename));
	}

	public ExternalCommandOutputLineSplitMode getOutputLineSplittingMode() {
		return outputLineSplittingMode;
	}

	public void setOutputLineSplittingMode(ExternalCommandOutputLineSplitMode newOutputLineSplittingMode) {
		ExternalCommandOutputLineSplitMode oldOutputLineSplittingMode = outputLineSplittingMode;
		outputLineSplittingMode = newOutputLineSplittingMode == null ? OUTPUT_LINE_SPLITTING_MODE_EDEFAULT : newOutputLineSplittingMode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					GeneralActivitiesPackage.EXTERNAL_COMMAND__OUTPUT_LINE_SPLITTING_MODE, oldOutputLineSplittingMode, outputLineSplittingMode));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case GeneralActivitiesPackage.EXTERNAL_COMMAND__COMMAND:
				return getCommand();
			case GeneralActivitiesPackage.EXTERNAL_COMMAND__OUTPUT_COMMAND_OUTPUT:
				return isOutputCommandOutput();
			case GeneralActivitiesPackage.EXTERNAL_COMMAND__REMOVE_PARAMETER_QUOTES:
				return isRemoveParameterQuotes();
			case GeneralActivitiesPackage.EXTERNAL_COMMAND__OUTPUT_FILENAME:
				return getOutputFilename();
			case GeneralActivitiesPackage.EXTERNAL_COMMAND__OUTPUT_LINE_SPLITTING_MODE:
				return getOutputLineSplittingMode();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case GeneralActivitiesPackage.EXTERNAL_COMMAND__COMMAND:
				setCommand((String)newValue);
				return;
			case GeneralActivitiesPackage.EXTERNAL_COMMAND__OUTPUT_COMMAND_OUTPUT:
				setOutputCommandOutput((Boolean)newValue);
				return;
			case GeneralActivitiesPackage.EXTERNAL_COMMAND__REMOVE_PARAMETER_QUOTES:
				setRemoveParameterQuotes((Boolean)newValue);
				return;
			case GeneralActivitiesPackage.EXTERNAL_COMMAND__OUTPUT_FILENAME:
				setOutputFilename((String)newValue);
				return;
			case GeneralActivitiesPackage.EXTERNAL_COMMAND__OUTPUT_LINE_SPLITTING_MODE:
				setOutputLineSplittingMode((ExternalCommandOutputLineSplitMode)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case GeneralActivitiesPackage.EXTERNAL_COMMAND__COMMAND:
				setCommand(COMMAND_EDEFAULT);
				return;
			case GeneralActivitiesPackage.EXTERNAL_COMMAND__OUTPUT_COMMAND_OUTPUT:
				setOutputCommandOutput(OUTPUT_COMMAND_OUTPUT_EDEFAULT);
				return;
			case GeneralActivitiesPackage.EXTERNAL_COMMAND__REMOVE_PARAMETER_QUOTES:
				setRemoveParameterQuotes(REMOVE_PARAMETER_QUOTES_EDEFAULT);
				return;
			case GeneralActivitiesPackage.EXTERNAL_COMMAND__OUTPUT_FILENAME:
				setOutputFilename(OUTPUT_FILENAME_EDEFAULT);
				return;
			case GeneralActivitiesPackage.EXTERNAL_COMMAND__OUTPUT_LINE_SPLITTING_MODE:
				setOutputLineSplittingMode(OUTPUT_LINE_SPLITTING_MODE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case GeneralActivitiesPackage.EXTERNAL_COMMAND__COMMAND:
				return COMMAND_EDEFAULT == null ? command != null : !COMMAND_EDEFAULT.equals(command);
			case GeneralActivitiesPackage.EXTERNAL_COMMAND__OUTPUT_COMMAND_OUTPUT:
				return outputCommandOutput != OUTPUT_COMMAND_OUTPUT_EDEFAULT;
			case GeneralActivitiesPackage.EXTERNAL_COMMAND__REMOVE_PARAMETER_QUOTES:
				return removeParameterQuotes != REMOVE_PARAMETER_QUOTES_EDEFAULT;
			case GeneralActivitiesPackage.EXTERNAL_COMMAND__OUTPUT_FILENAME:
				return OUTPUT_FILENAME_EDEFAULT == null ? outputFilename != null : !OUTPUT_FILENAME_EDEFAULT.equals(outputFilename);
			case GeneralActivitiesPackage.EXTERNAL_COMMAND__OUTPUT_LINE_SPLITTING_MODE:
				return outputLineSplittingMode != OUTPUT_LINE_SPLITTING_MODE_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (command: ");
		result.append(command);
		result.append(", outputCommandOutput: ");
		result.append(outputCommandOutput);
		result.append(", removeParameterQuotes: ");
		result.append(removeParameterQuotes);
		result.append(", outputFilename: ");
		result.append(outputFilename);
		result.append(", outputLineSplittingMode: ");
		result.append(outputLineSplittingMode);
		result.append(')');
		return result.toString();
	}

} //ExternalCommandImpl
