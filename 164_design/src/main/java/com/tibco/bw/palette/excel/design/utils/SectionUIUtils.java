/*
 * Static helpers for building property-section groups: createGroup makes a white Group spanning
 * two columns that shares its parent's layout, and enableGroup shows or hides such a group.
 */
package com.tibco.bw.palette.excel.design.utils;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

public class SectionUIUtils {
    public static Group createGroup(String name, Composite sectionComposite) {
        Group group = new Group(sectionComposite, SWT.NONE);
        if (name != null && !name.equals(""))
            group.setText(name);
        GridData gd = new GridData(GridData.FILL_BOTH);
        gd.horizontalSpan = 2;
        group.setLayoutData(gd);
        group.setLayout(sectionComposite.getLayout());
        Color  defaultColor = sectionComposite.getDisplay().getSystemColor(SWT.COLOR_WHITE);
        group.setBackground(defaultColor);
        return group;
    }

    public static void enableGroup(Group group, boolean enable) {
        group.setVisible(enable);
        ((GridData) group.getLayoutData()).exclude = !enable;
        group.layout();
    }
}
