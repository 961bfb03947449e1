package com.tibco.bw.palette.sap.model.sap;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>IDoc</b></em>'.
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.tibco.bw.palette.sap.model.sap.IDoc#getSegments <em>Segments</em>}</li>
 *   <li>{@link com.tibco.bw.palette.sap.model.sap.IDoc#getBasicType <em>Basic Type</em>}</li>
 *   <li>{@link com.tibco.bw.palette.sap.model.sap.IDoc#getDescription <em>Description</em>}</li>
 *   <li>{@link com.tibco.bw.palette.sap.model.sap.IDoc#getExtType <em>Ext Type</em>}</li>
 * </ul>
 * </p>
 */
public interface IDoc extends EObject {

	/**
	 * Returns the value of the '<em><b>Segments</b></em>' reference list.
	 * The list contents are of type {@link IDocSegment}.
	 * 
	 * @return the value of the '<em>Segments</em>' reference list.
	 */
	EList<IDocSegment> getSegments();

	/**
	 * Returns the value of the '<em><b>Basic Type</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Basic Type</em>' attribute.
	 * @see #setBasicType(String)
	 */
	String getBasicType();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.sap.model.sap.IDoc#getBasicType <em>Basic Type</em>}' attribute.
	 * 
	 * @param value the new value of the '<em>Basic Type</em>' attribute.
	 * @see #getBasicType()
	 */
	void setBasicType(String value);

	/**
	 * Returns the value of the '<em><b>Description</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Description</em>' attribute.
	 * @see #setDescription(String)
	 */
	String getDescription();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.sap.model.sap.IDoc#getDescription <em>Description</em>}' attribute.
	 * 
	 * @param value the new value of the '<em>Description</em>' attribute.
	 * @see #getDescription()
	 */
	void setDescription(String value);

	/**
	 * Returns the value of the '<em><b>Ext Type</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Ext Type</em>' attribute.
	 * @see #setExtType(String)
	 */
	String getExtType();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.sap.model.sap.IDoc#getExtType <em>Ext Type</em>}' attribute.
	 * 
	 * @param value the new value of the '<em>Ext Type</em>' attribute.
	 * @see #getExtType()
	 */
	void setExtType(String value);
}
