package com.tibco.bw.palette.jde.model.jde;

import org.eclipse.emf.common.util.EList;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Schema Object Node</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.jde.model.jde.SchemaObjectNode#getChild <em>Child</em>}</li>
 * </ul>
 *
 * @see com.tibco.bw.palette.jde.model.jde.JdePackage#getSchemaObjectNode()
 */
public interface SchemaObjectNode extends SchemaObjectMetadata {
	/**
	 * Returns the value of the '<em><b>Child</b></em>' reference list.
	 * The list contents are of type {@link com.tibco.bw.palette.jde.model.jde.SchemaObjectMetadata}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Child</em>' reference list.
	 * @see com.tibco.bw.palette.jde.model.jde.JdePackage#getSchemaObjectNode_Child()
	 * @model
	 * @generated
	 */
	EList<SchemaObjectMetadata> getChild();

} // SchemaObjectNode
