/*
 * Supplies the model side of a Stream To File activity. createInstance returns a new StreamToFile
 * from the palette factory with no values set, and the shared label provider supplies the text
 * that the general section shows beside its checkbox. The other hooks do nothing or return false.
 */
package com.tibco.bw.palette.bwlx.design.streamtofile;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.palette.bwlx.design.LargeXMLActivitiesLabelProvider;
import com.tibco.bw.palette.bwlx.model.bwlxPalette.BwlxPaletteFactory;
import com.tibco.bw.palette.bwlx.model.bwlxPalette.StreamToFile;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.viewers.ILabelProvider;

/**
 * 
 *         The instance of this class provides information on how a Stream To
 *         File Activity Instance should be created.
 */
public class StreamToFileModelHelper extends BWAbstractModelHelper {

	/**
	 * Single shared instance; the general section reaches the label provider through it.
	 */
	public static final StreamToFileModelHelper INSTANCE = new StreamToFileModelHelper();

	@Override
	public EObject createInstance() {
		StreamToFile instance = BwlxPaletteFactory.eINSTANCE
				.createStreamToFile();
		return instance;
	}

	@Override
	public ILabelProvider getLabelProvider() {
		return LargeXMLActivitiesLabelProvider.INSTANCE;
	}

	@Override
	public void postCreate(EObject eObject, Object context) {

	}

	@Override
	public boolean notifyOnModification(EStructuralFeature feature) {
		return false;
	}

	@Override
	public void notifyOnPropertyValueChanged(Object modelObject, String name,
			String value) {
		// Do Nothing
	}

	@Override
	public boolean isVisible(Object modelObject) {
		return false;
	}
}
