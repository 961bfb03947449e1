/*
 * Model object for a context extension element that owns a list of ContextProperty children. The
 * list is created on first access and holds its children by containment. The reflective eGet,
 * eSet, eUnset, eIsSet and eInverseRemove methods each handle the context-properties feature id
 * themselves and pass every other id to the base class.
 */
package com.tibco.bw.wsdl.extensions.jms.impl;

import com.tibco.bw.wsdl.extensions.jms.Context;
import com.tibco.bw.wsdl.extensions.jms.ContextProperty;
import com.tibco.bw.wsdl.extensions.jms.JmsPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.wst.wsdl.internal.impl.ExtensibilityElementImpl;

public class ContextImpl
	extends ExtensibilityElementImpl
	implements Context {
	public static final String copyright = "Copyright 2008 Example Corp."; //$NON-NLS-1$
	/**
	 * The cached value of the '{@link #getContextProperties() <em>Context Properties</em>}' containment reference list.
	 * @see #getContextProperties()
	 */
	protected EList<ContextProperty> contextProperties;

	protected ContextImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return JmsPackage.Literals.CONTEXT;
	}

	/**
	 * Lazily creates the list, so a fresh context allocates nothing until asked; callers always
	 * get a non-null list.
	 */
	public EList<ContextProperty> getContextProperties() {
		if (contextProperties == null) {
			// A containment list makes this object the container of each added property; the
			// feature id tells the list which feature it backs when it reports changes.
			contextProperties = new EObjectContainmentEList<ContextProperty>(ContextProperty.class, this, JmsPackage.CONTEXT__CONTEXT_PROPERTIES);
		}
		return contextProperties;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case JmsPackage.CONTEXT__CONTEXT_PROPERTIES:
				// Detaches a child that is leaving this container, without starting a second
				// inverse update from this side.
				return ((InternalEList<?>)getContextProperties()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case JmsPackage.CONTEXT__CONTEXT_PROPERTIES:
				return getContextProperties();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case JmsPackage.CONTEXT__CONTEXT_PROPERTIES:
				// Replaces the whole list: clears it, then adds every element of newValue, which
				// must be a collection of ContextProperty.
				getContextProperties().clear();
				getContextProperties().addAll((Collection<? extends ContextProperty>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case JmsPackage.CONTEXT__CONTEXT_PROPERTIES:
				getContextProperties().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case JmsPackage.CONTEXT__CONTEXT_PROPERTIES:
				// Checks the field, not the getter, so asking does not create the list; a list
				// that was never created and an empty one both count as unset, which matches
				// eUnset clearing it.
				return contextProperties != null && !contextProperties.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} //ContextImpl
