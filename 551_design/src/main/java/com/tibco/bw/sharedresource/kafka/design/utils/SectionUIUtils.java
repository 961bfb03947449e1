package com.tibco.bw.sharedresource.kafka.design.utils;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.forms.widgets.ScrolledForm;

public class SectionUIUtils {

    /**
     * This method creates the group with a given name
     * @param name  name of the group
     * @param sectionComposite The SWT composite to add the controls on
     * @return Group the newly created group
     */
	public static Group createGroup(String name, Composite sectionComposite) {

		Group group = new Group(sectionComposite, SWT.NONE);
		/* -------------------------------------------
		 * set the group name if passed
		 * ------------------------------------------- */
		if (name != null && !name.equals("")) {
			group.setText(name);
		}

		GridData gd = new GridData(GridData.FILL_BOTH);
		// The group spans two columns of the parent's grid.
		gd.horizontalSpan = 2;
		group.setLayoutData(gd);
		// The group is laid out with the same layout as its parent composite.
		group.setLayout(sectionComposite.getLayout());
		return group;
	}

    /**
     * Shows or hides a group and reflows the form.
     * @param parentScrolledForm The form containing the group
     * @param group The group to show or hide
     * @param enable Whether the group is shown
     */
	public static void enableGroup(ScrolledForm parentScrolledForm, Group group, boolean enable) {
		group.setVisible(enable);
		((GridData) group.getLayoutData()).exclude = !enable;
		// Reflowing recomputes sizes so the form and its scroll area follow the change.
		parentScrolledForm.reflow(true);
	}
}
