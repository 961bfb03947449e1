package com.tibco.bw.palette.smartmapper.model.smartmapper;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>XRef Call</b></em>'.
 *
 * @see com.tibco.bw.palette.smartmapper.model.smartmapper.SmartmapperPackage#getXRefCall()
 * @model
 * @generated
 */
public interface XRefCall extends EObject {
	/**
	 * Returns the value of the '<em><b>Type</b></em>' attribute.
	 * @see #setType(String)
	 * @model
	 * @generated
	 */
	String getType();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.smartmapper.model.smartmapper.XRefCall#getType <em>Type</em>}' attribute.
	 * @generated
	 */
	void setType(String value);

	/**
	 * Returns the value of the '<em><b>Path</b></em>' attribute.
	 * @see #setPath(String)
	 * @model
	 * @generated
	 */
	String getPath();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.smartmapper.model.smartmapper.XRefCall#getPath <em>Path</em>}' attribute.
	 * @generated
	 */
	void setPath(String value);

	/**
	 * Returns the value of the '<em><b>Ermodel</b></em>' attribute.
	 * @see #setErmodel(String)
	 * @model
	 * @generated
	 */
	String getErmodel();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.smartmapper.model.smartmapper.XRefCall#getErmodel <em>Ermodel</em>}' attribute.
	 * @generated
	 */
	void setErmodel(String value);

	/**
	 * Returns the value of the '<em><b>Input Participant</b></em>' attribute.
	 * @see #setInputParticipant(String)
	 * @model
	 * @generated
	 */
	String getInputParticipant();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.smartmapper.model.smartmapper.XRefCall#getInputParticipant <em>Input Participant</em>}' attribute.
	 * @generated
	 */
	void setInputParticipant(String value);

	/**
	 * Returns the value of the '<em><b>Output Participant</b></em>' attribute.
	 * @see #setOutputParticipant(String)
	 * @model
	 * @generated
	 */
	String getOutputParticipant();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.smartmapper.model.smartmapper.XRefCall#getOutputParticipant <em>Output Participant</em>}' attribute.
	 * @generated
	 */
	void setOutputParticipant(String value);

	/**
	 * Returns the value of the '<em><b>Error On Empty Result Option</b></em>' attribute.
	 * @see #setErrorOnEmptyResultOption(boolean)
	 * @model
	 * @generated
	 */
	boolean isErrorOnEmptyResultOption();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.smartmapper.model.smartmapper.XRefCall#isErrorOnEmptyResultOption <em>Error On Empty Result Option</em>}' attribute.
	 * @generated
	 */
	void setErrorOnEmptyResultOption(boolean value);

	/**
	 * Returns the value of the '<em><b>Entity</b></em>' attribute.
	 * @see #setEntity(String)
	 * @model
	 * @generated
	 */
	String getEntity();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.smartmapper.model.smartmapper.XRefCall#getEntity <em>Entity</em>}' attribute.
	 * @generated
	 */
	void setEntity(String value);

	/**
	 * Returns the value of the '<em><b>Participant1</b></em>' attribute.
	 * @see #setParticipant1(String)
	 * @model
	 * @generated
	 */
	String getParticipant1();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.smartmapper.model.smartmapper.XRefCall#getParticipant1 <em>Participant1</em>}' attribute.
	 * @generated
	 */
	void setParticipant1(String value);

	/**
	 * Returns the value of the '<em><b>Participant2</b></em>' attribute.
	 * @see #setParticipant2(String)
	 * @model
	 * @generated
	 */
	String getParticipant2();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.smartmapper.model.smartmapper.XRefCall#getParticipant2 <em>Participant2</em>}' attribute.
	 * @generated
	 */
	void setParticipant2(String value);

	/**
	 * Returns the value of the '<em><b>One Participant</b></em>' attribute.
	 * @see #setOneParticipant(String)
	 * @model
	 * @generated
	 */
	String getOneParticipant();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.smartmapper.model.smartmapper.XRefCall#getOneParticipant <em>One Participant</em>}' attribute.
	 * @generated
	 */
	void setOneParticipant(String value);

	/**
	 * Returns the value of the '<em><b>Many Participant</b></em>' attribute.
	 * @see #setManyParticipant(String)
	 * @model
	 * @generated
	 */
	String getManyParticipant();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.smartmapper.model.smartmapper.XRefCall#getManyParticipant <em>Many Participant</em>}' attribute.
	 * @generated
	 */
	void setManyParticipant(String value);

	/**
	 * Returns the value of the '<em><b>Maintain Mode</b></em>' attribute.
	 * @see #setMaintainMode(String)
	 * @model
	 * @generated
	 */
	String getMaintainMode();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.smartmapper.model.smartmapper.XRefCall#getMaintainMode <em>Maintain Mode</em>}' attribute.
	 * @generated
	 */
	void setMaintainMode(String value);

	/**
	 * Returns the value of the '<em><b>Entity Error On Empty Result Option</b></em>' attribute.
	 * @see #setEntityErrorOnEmptyResultOption(boolean)
	 * @model
	 * @generated
	 */
	boolean isEntityErrorOnEmptyResultOption();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.smartmapper.model.smartmapper.XRefCall#isEntityErrorOnEmptyResultOption <em>Entity Error On Empty Result Option</em>}' attribute.
	 * @generated
	 */
	void setEntityErrorOnEmptyResultOption(boolean value);

	/**
	 * Returns the value of the '<em><b>Valid</b></em>' attribute.
	 * @see #setValid(boolean)
	 * @model
	 * @generated
	 */
	boolean isValid();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.smartmapper.model.smartmapper.XRefCall#isValid <em>Valid</em>}' attribute.
	 * @generated
	 */
	void setValid(boolean value);

	/**
	 * Returns the value of the '<em><b>Oper Path</b></em>' attribute.
	 * @see #setOperPath(String)
	 * @model
	 * @generated
	 */
	String getOperPath();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.smartmapper.model.smartmapper.XRefCall#getOperPath <em>Oper Path</em>}' attribute.
	 * @generated
	 */
	void setOperPath(String value);
} // XRefCall
