/*
 * Supplies the single shared model helper for the XML validation activity. It creates new
 * configurations with a default input source and supplies the label provider that the General
 * section uses for its captions. The remaining callbacks do nothing or return false.
 */
package com.tibco.bw.palette.bwlx.design.validation;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.palette.bwlx.design.LargeXMLActivitiesLabelProvider;
import com.tibco.bw.palette.bwlx.model.bwlxPalette.BwlxPaletteFactory;
import com.tibco.bw.palette.bwlx.model.bwlxPalette.XmlValidation;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.viewers.ILabelProvider;

public class XmlValidationModelHelper extends BWAbstractModelHelper{
	
	/**
	 * The General section reads its label text through this shared instance.
	 */
	public static final XmlValidationModelHelper INSTANCE = new XmlValidationModelHelper();
	
	
	@Override
	public void postCreate(EObject modelObject, Object container) {

	}

	@Override
	public EObject createInstance() {
		XmlValidation  instacne = BwlxPaletteFactory.eINSTANCE.createXmlValidation();
		// A new activity starts with the input stream source, so its input schema first gets an
		// inputStream element.
		instacne.setInputXmlSource("input stream");
		return instacne;
	}

	@Override
	public ILabelProvider getLabelProvider() {
		return LargeXMLActivitiesLabelProvider.INSTANCE;
	}

	@Override
	public boolean isVisible(Object arg0) {
		
		return false;
	}

	@Override
	public boolean notifyOnModification(EStructuralFeature arg0) {
		
		return false;
	}

	@Override
	public void notifyOnPropertyValueChanged(Object arg0, String arg1,
			String arg2) {
		

	}
	
	

}
