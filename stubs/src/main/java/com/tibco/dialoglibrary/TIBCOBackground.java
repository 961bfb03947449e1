// Stand-in for the vendor installer dialog library's banner panel: a plain dark strip.
package com.tibco.dialoglibrary;

import java.awt.Color;

import javax.swing.JPanel;

public class TIBCOBackground extends JPanel {

	private static final long serialVersionUID = 1L;

	public TIBCOBackground() {
		setBackground(new Color(0, 51, 102));
	}
}
