package com.tibco.bw.core.model.internalactivities;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Engine Command</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.core.model.internalactivities.EngineCommand#getCmdToExecute <em>Cmd To Execute</em>}</li>
 *   <li>{@link com.tibco.bw.core.model.internalactivities.EngineCommand#getProcessDefName <em>Process Def Name</em>}</li>
 *   <li>{@link com.tibco.bw.core.model.internalactivities.EngineCommand#getModuleRef <em>Module Ref</em>}</li>
 * </ul>
 *
 * @see com.tibco.bw.core.model.internalactivities.InternalactivitiesPackage#getEngineCommand()
 * @model 
 * @generated
 */
public interface EngineCommand extends EObject {
	/**
	 * Returns the value of the '<em><b>Cmd To Execute</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Cmd To Execute</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * <!-- begin-model-doc -->
	 * <!-- end-model-doc -->
	 * @return the value of the '<em>Cmd To Execute</em>' attribute.
	 * @see #setCmdToExecute(String)
	 * @see com.tibco.bw.core.model.internalactivities.InternalactivitiesPackage#getEngineCommand_CmdToExecute()
	 * @model ordered="false"
	 * @generated
	 */
	String getCmdToExecute();

	/**
	 * Sets the value of the '{@link com.tibco.bw.core.model.internalactivities.EngineCommand#getCmdToExecute <em>Cmd To Execute</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Cmd To Execute</em>' attribute.
	 * @see #getCmdToExecute()
	 * @generated
	 */
	void setCmdToExecute(String value);

	/**
	 * Returns the value of the '<em><b>Process Def Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Process Def Name</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * <!-- begin-model-doc -->
	 * <!-- end-model-doc -->
	 * @return the value of the '<em>Process Def Name</em>' attribute.
	 * @see #setProcessDefName(String)
	 * @see com.tibco.bw.core.model.internalactivities.InternalactivitiesPackage#getEngineCommand_ProcessDefName()
	 * @model ordered="false"
	 * @generated
	 */
	String getProcessDefName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.core.model.internalactivities.EngineCommand#getProcessDefName <em>Process Def Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Process Def Name</em>' attribute.
	 * @see #getProcessDefName()
	 * @generated
	 */
	void setProcessDefName(String value);

	/**
	 * Returns the value of the '<em><b>Module Ref</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Module Ref</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * <!-- begin-model-doc -->
	 * <!-- end-model-doc -->
	 * @return the value of the '<em>Module Ref</em>' attribute.
	 * @see #setModuleRef(String)
	 * @see com.tibco.bw.core.model.internalactivities.InternalactivitiesPackage#getEngineCommand_ModuleRef()
	 * @model ordered="false"
	 * @generated
	 */
	String getModuleRef();

	/**
	 * Sets the value of the '{@link com.tibco.bw.core.model.internalactivities.EngineCommand#getModuleRef <em>Module Ref</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Module Ref</em>' attribute.
	 * @see #getModuleRef()
	 * @generated
	 */
	void setModuleRef(String value);

} // EngineCommand
