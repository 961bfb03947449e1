/*
 * Supplies the model side of an XML transform activity. createInstance returns a new XmlTransform
 * with its input and output sources preset, and the shared label provider supplies the texts that
 * the general section shows. The other hooks do nothing or return false.
 */
package com.tibco.bw.palette.bwlx.design.transform;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.palette.bwlx.design.LargeXMLActivitiesLabelProvider;
import com.tibco.bw.palette.bwlx.model.bwlxPalette.BwlxPaletteFactory;
import com.tibco.bw.palette.bwlx.model.bwlxPalette.XmlTransform;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.viewers.ILabelProvider;

public class TransformXmlModelHelper extends BWAbstractModelHelper {

	public static final TransformXmlModelHelper INSTANCE = new TransformXmlModelHelper();

	@Override
	public EObject createInstance() {
		XmlTransform instance = BwlxPaletteFactory.eINSTANCE
				.createXmlTransform();

		// Defaults written into every new instance; the general section's two combos are bound to
		// these same two attributes.
		instance.setInputXmlSource("input stream");
		instance.setOutputSource("output stream");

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
