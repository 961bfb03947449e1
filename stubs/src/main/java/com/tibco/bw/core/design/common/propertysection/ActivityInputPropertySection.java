// Stand-in for the designer's activity input section (the first section of an activity's Input tab): only what the project calls.
package com.tibco.bw.core.design.common.propertysection;

import com.tibco.xml.mapperui.emfapi.EMapperInputOutputAdapter;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.AbstractPropertySection;

public class ActivityInputPropertySection extends AbstractPropertySection {

	private Object input;
	private final EMapperInputOutputAdapter mapper = new EMapperInputOutputAdapter();

	@Override
	public void setInput(IWorkbenchPart part, ISelection selection) {
		super.setInput(part, selection);
		input = selection instanceof IStructuredSelection ? ((IStructuredSelection) selection).getFirstElement() : null;
	}

	/** The activity selected: the process's extension activity that the tab shows. */
	public Object getInput() {
		return input;
	}

	/** The mapper of the activity's input: the XSLT of its mapping. */
	public EMapperInputOutputAdapter getXsltMapperAdapter() {
		return mapper;
	}
}
