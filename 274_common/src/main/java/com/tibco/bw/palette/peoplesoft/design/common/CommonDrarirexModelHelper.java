/*
 * Abstract model helper for Drarirex activities that supplies the palette label provider and keeps
 * an activity's connection reference in step when a property is renamed.
 */
package com.tibco.bw.palette.peoplesoft.design.common;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.palette.peoplesoft.design.DrarirexPaletteLabelProvider;
import com.tibco.bw.palette.peoplesoft.model.drarirex.Drarirex;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ILabelProvider;

@SuppressWarnings("restriction")
public abstract class CommonDrarirexModelHelper extends BWAbstractModelHelper {

	@Override
	public ILabelProvider getLabelProvider() {
		return DrarirexPaletteLabelProvider.INSTANCE;
	}

	/**
	 * The object must be a Drarirex or the cast fails; only an exact match is replaced, so
	 * connection "ConnA" renamed from "ConnA" to "ConnB" becomes "ConnB", while null or other
	 * names stay.
	 */
	public void notifyPropertyChanged(Object modelObject,
			String propertyOldName, String propertyNewName) {

		Drarirex activity = (Drarirex) modelObject;
		if ((activity.getConnection() != null)
				&& activity.getConnection().equals(propertyOldName)) {
			((Drarirex) modelObject).setConnection(propertyNewName);
		}

	}

	public void postCreate(EObject modelObj, Object id) {
	}

}
