/*
 * Supplies the GetFragment model with its defaults and gives the palette a shared helper instance,
 * whose label provider the properties section uses for its field labels.
 */
package com.tibco.bw.palette.bwlx.design.getfragment;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.palette.bwlx.design.LargeXMLActivitiesLabelProvider;
import com.tibco.bw.palette.bwlx.model.bwlxPalette.BwlxPaletteFactory;
import com.tibco.bw.palette.bwlx.model.bwlxPalette.GetFragment;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.viewers.ILabelProvider;

public class GetFragmentModelHelper extends BWAbstractModelHelper
{
	public static final GetFragmentModelHelper INSTANCE = new GetFragmentModelHelper();

	@Override
	public EObject createInstance()
	{
		// A new activity starts with "input stream" in and "output stream" out, split by "size of
		// fragment" with a value of 1024.
		GetFragment instance = BwlxPaletteFactory.eINSTANCE.createGetFragment();
		instance.setInputXmlSource("input stream");
		instance.setOutputSource("output stream");
		instance.setFragmentCriteria("size of fragment");
		// The read timeout starts at 10000 and the retry count at 1, both within the spinners'
		// minimum of 1; the timeout of 0 uses the one spinner that allows 0.
		instance.setReadTimeout(10000);
		instance.setRetryCount(1);
		instance.setTimeout(0);
		instance.setFragmentCriteriaValue(1024);
		return instance;
	}

	@Override
	public void postCreate(EObject model, Object container)
	{
	}

	@Override
	public boolean isVisible(Object object)
	{
		// Returns false for every object.
		return false;
	}

	@Override
	public ILabelProvider getLabelProvider()
	{
		return LargeXMLActivitiesLabelProvider.INSTANCE;
	}

	@Override
	public boolean notifyOnModification(EStructuralFeature feature)
	{
		// Returns false for every feature, whatever the modification.
		return false;
	}

	@Override
	public void notifyOnPropertyValueChanged(Object modelObject, String propertyName, String literalValue)
	{
		
	}

}
