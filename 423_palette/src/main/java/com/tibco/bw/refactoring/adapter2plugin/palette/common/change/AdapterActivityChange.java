package com.tibco.bw.refactoring.adapter2plugin.palette.common.change;

import com.tibco.bw.refactoring.adapter2plugin.palette.common.logger.ILogger;
import com.tibco.xml.xmodel.bind.StylesheetBinding;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.Flow;
import org.eclipse.bpel.model.Process;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.notation.View;

/**
 * What every palette's change of one adapter activity does: it puts the plug-in activity in the
 * adapter activity's place (same flow, bounds and diagram view), and, when the plug-in activity
 * takes its input in another shape, adds a mapper before it and repairs the mapping that fed the
 * adapter activity.
 */
public interface AdapterActivityChange {

	/** Creates the plug-in activity in the flow, at the bounds of the adapter activity. */
	EObject createNewActivity(Flow flow, Process process, Rectangle bounds, View view, ILogger logger,
			Activity adapterActivity);

	/** Whether the plug-in activity needs a mapper activity to take the adapter activity's input. */
	boolean isMapperRequired();

	/** Creates that mapper activity, named so. */
	EObject createMapperActivity(String activityName);

	/** Points the input mapping of the new activity at the plug-in activity's input. */
	void repairMapping(StylesheetBinding stylesheet);
}
