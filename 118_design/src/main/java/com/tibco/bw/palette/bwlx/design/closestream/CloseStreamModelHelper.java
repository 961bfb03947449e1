/*
 * Model helper for the close-stream activity. createInstance returns a new CloseStream object from
 * the generated palette factory. The other callbacks do nothing: notifications are ignored,
 * notifyOnModification and isVisible both return false, and no label provider is supplied.
 */
package com.tibco.bw.palette.bwlx.design.closestream;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.palette.bwlx.model.bwlxPalette.BwlxPaletteFactory;
import com.tibco.bw.palette.bwlx.model.bwlxPalette.CloseStream;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.viewers.ILabelProvider;

public class CloseStreamModelHelper extends BWAbstractModelHelper {
	
	public CloseStreamModelHelper() {
	}

	@Override
	public EObject createInstance() {
		CloseStream instance = BwlxPaletteFactory.eINSTANCE.createCloseStream();
		return instance;
	}

	@Override
	public void notifyOnPropertyValueChanged(Object arg0, String arg1, String arg2) {

	}

	@Override
	public void postCreate(EObject arg0, Object arg1) {
	}

	@Override
	public boolean notifyOnModification(EStructuralFeature arg0) {
		return false;
	}

	@Override
	public boolean isVisible(Object arg0) {
		return false;
	}

	@Override
	public ILabelProvider getLabelProvider() {
		return null;
	}

}
