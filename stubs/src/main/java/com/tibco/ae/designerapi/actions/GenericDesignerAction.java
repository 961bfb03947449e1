// Stand-in for the older designer's menu action: a named Swing action on the open document (the designer is not here).
package com.tibco.ae.designerapi.actions;

import com.tibco.ae.designerapi.DesignerDocument;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public abstract class GenericDesignerAction extends AbstractAction {

	private DesignerDocument designerDocument;

	public GenericDesignerAction(String name) {
		super(name);
	}

	public DesignerDocument getDesignerDocument() {
		return designerDocument;
	}

	public void setDesignerDocument(DesignerDocument designerDocument) {
		this.designerDocument = designerDocument;
	}

	/** What the action does when chosen. */
	public abstract void performAction(ActionEvent e);

	public void actionPerformed(ActionEvent e) {
		performAction(e);
	}
}
