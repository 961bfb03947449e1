package com.tibco.bw.sharedresource.mqtt.design.utils;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

/**
 * Layout helpers of the MQTT connection's sections.
 */
public class SectionUIUtils {

	/**
	 * A group across both columns of the section, laid out as the section is; a null or empty name
	 * leaves it without a title. Its GridData lets a section hide it without leaving a gap.
	 */
	public static Group createGroup(String name, Composite sectionComposite) {
		Group group = new Group(sectionComposite, SWT.NONE);
		if (name != null && !name.isEmpty()) {
			group.setText(name);
		}
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.horizontalSpan = 2;
		group.setLayoutData(gd);
		group.setLayout(sectionComposite.getLayout());
		return group;
	}
}
