// Stand-in for the older designer's tool plug-in: a menu of the designer's Tools menu (the designer is not here).
package com.tibco.ae.designerapi.ui;

import com.tibco.ae.designerapi.DesignerDocument;

import javax.swing.JMenuItem;

public interface DesignerTool {

	void initialize(DesignerDocument doc);

	void cleanup(DesignerDocument doc);

	String getName();

	JMenuItem getMenuItem(DesignerDocument doc);

	JMenuItem getResourcePopupMenuItem(DesignerDocument doc);
}
