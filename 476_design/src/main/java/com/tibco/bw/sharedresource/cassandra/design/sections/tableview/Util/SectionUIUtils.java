/*
 * Creates a group that spans both columns of a grid-laid parent, fills the space in both
 * directions and reuses the parent's layout object, setting a title only for a non-null, non-empty
 * name.
 */
package com.tibco.bw.sharedresource.cassandra.design.sections.tableview.Util;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

public class SectionUIUtils {
	
	public static Group createGroup(String name,Composite sectionComposite){
			Group group = new Group(sectionComposite, SWT.NONE);
		if (name!=null && !name.equals(""))
			group.setText(name);
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.horizontalSpan = 2;
	    group.setLayoutData(gd);
	    group.setLayout(sectionComposite.getLayout());
	    return group;
	}

}
