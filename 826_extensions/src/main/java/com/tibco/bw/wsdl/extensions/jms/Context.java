package com.tibco.bw.wsdl.extensions.jms;

import org.eclipse.emf.common.util.EList;
import org.eclipse.wst.wsdl.ExtensibilityElement;

/**
 * A representation of the model object '<em><b>Context</b></em>'.
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link Context#getContextProperties <em>Context Properties</em>}</li>
 * </ul>
 * </p>
 *
 */
public interface Context extends ExtensibilityElement {
	/**
	 * Context owns its properties through a containment list, so each ContextProperty belongs to
	 * at most one Context at a time.
	 */
	public static final String copyright = "Copyright 2008 Example Corp."; //$NON-NLS-1$

	/**
	 * Returns the value of the '<em><b>Context Properties</b></em>' containment reference list.
	 * The list contents are of type {@link com.tibco.bw.wsdl.extensions.jms.ContextProperty}.
	 * @return the value of the '<em>Context Properties</em>' containment reference list.
	 */
	EList<ContextProperty> getContextProperties();

} // Context
