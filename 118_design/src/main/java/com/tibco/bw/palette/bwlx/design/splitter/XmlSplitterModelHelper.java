/*
 * Supplies the model defaults and the label provider for the XML splitter activity. New instances
 * read from an input stream and split by fragment size.
 */
package com.tibco.bw.palette.bwlx.design.splitter;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.palette.bwlx.design.LargeXMLActivitiesLabelProvider;
import com.tibco.bw.palette.bwlx.model.bwlxPalette.BwlxPaletteFactory;
import com.tibco.bw.palette.bwlx.model.bwlxPalette.XmlSplitter;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.viewers.ILabelProvider;

/**
 * Class to create the model instance of the Activity
 *
 */
public class XmlSplitterModelHelper extends BWAbstractModelHelper {

	public static final XmlSplitterModelHelper INSTANCE = new XmlSplitterModelHelper();

	@Override
	public EObject createInstance() {
		// These defaults match branches in XmlSplitterSignature: "input stream" yields a required
		// inputStream element, and "size of fragment" yields an optional fragmentSize element. The
		// criteria value starts at 1024.
		XmlSplitter instance = BwlxPaletteFactory.eINSTANCE.createXmlSplitter();
		instance.setInputXmlSource("input stream");
		instance.setFragmentCriteria("size of fragment");
		instance.setFragmentCriteriaValue(1024);
		return instance;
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
	public void notifyOnPropertyValueChanged(Object arg0, String arg1, String arg2) {
		
	}

	@Override
	public void postCreate(EObject arg0, Object arg1) {
	}

}
