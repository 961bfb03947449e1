/*
 * Implements the featureless End model object; it only reports its metaclass, END, so EMF
 * reflection falls back to EObjectImpl.
 */
package com.tibco.bw.core.model.internalactivities.impl;

import com.tibco.bw.core.model.internalactivities.End;
import com.tibco.bw.core.model.internalactivities.InternalactivitiesPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class EndImpl extends EObjectImpl implements End {
	protected EndImpl() {
	}

	protected EClass eStaticClass() {
		return InternalactivitiesPackage.Literals.END;
	}

} // EndImpl
