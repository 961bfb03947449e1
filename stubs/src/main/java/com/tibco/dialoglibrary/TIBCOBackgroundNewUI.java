// Stand-in for the vendor installer dialog library's banner panel of the new UI: a plain light strip.
package com.tibco.dialoglibrary;

import java.awt.Color;

import javax.swing.JPanel;

public class TIBCOBackgroundNewUI extends JPanel {

	private static final long serialVersionUID = 1L;

	public TIBCOBackgroundNewUI() {
		setBackground(new Color(236, 240, 245));
	}
}
