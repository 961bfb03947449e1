package com.tibco.bw.sharedresource.amqp.design.utils;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.forms.widgets.ScrolledForm;

/**
 *Static method for UI of the Section Page
 */

public class SectionUIUtils {

	/**
	 * Creates a new Group for the Configuration Properties
	 * @param name
	 * @param sectionComposite
	 * @return Group
	 */
	public static Group createGroup(String name, Composite sectionComposite) {

		Group group = new Group (sectionComposite, SWT.NONE);

		   // A null or empty name leaves the group without a title.
		   if (name != null && !name.equals("")) { //$NON-NLS-1$
		    group.setText(name);
		   }
		   GridData gd = new GridData (GridData.FILL_BOTH);
		   gd.horizontalSpan = 2;
		   group.setLayoutData (gd);
		   // The group reuses the parent's layout object rather than a copy of it.
		   group.setLayout(sectionComposite.getLayout());
		   return group;
	}


	/**
	 * Hiding alone would leave blank space, so exclude drops the group from the grid and reflow
	 * relays the form. The group's layout data must be GridData, as createGroup sets it.
	 */
	public static void enableGroup(ScrolledForm parentScrolledForm, Group group, boolean enable) {
		   group.setVisible(enable);
		   ((GridData)group.getLayoutData()).exclude = !enable;
		   parentScrolledForm.reflow(true);
	}
}
