/*
 * Shares one color provider and two scanners among all clients through a reference count: the
 * first connect creates them, and the disconnect that brings the count back to zero drops the
 * scanners and disposes the colors. The getters return null while nothing is connected.
 */
package com.tibco.bw.palette.odata.design.editor;

import com.tibco.bw.palette.odata.design.editor.doc.ODataDocScanner;
import com.tibco.bw.palette.odata.design.editor.odata.ODataCodeScanner;
import com.tibco.bw.palette.odata.design.editor.util.ODataColorProvider;

import org.eclipse.jface.text.rules.RuleBasedScanner;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class ODataEditorEnvironment extends AbstractUIPlugin {

	private static ODataColorProvider odataColorProvider;
	private static ODataCodeScanner odataCodeScanner;
	private static ODataDocScanner odataDocScanner;
	private static int odataRefCount = 0;

	/**
	 * The client argument is ignored, and only the number of calls counts, so each connect needs
	 * exactly one matching disconnect.
	 */
	public static void connect(Object client) {
		if (++odataRefCount == 1) {
			odataColorProvider = new ODataColorProvider();
			odataCodeScanner = new ODataCodeScanner(odataColorProvider);
			odataDocScanner = new ODataDocScanner(odataColorProvider);
		}
	}

	public static void disconnect(Object client) {
		// An unmatched disconnect drives the count below zero, and after that the next connect no
		// longer reaches 1, so it creates nothing.
		if (--odataRefCount == 0) {
			odataCodeScanner = null;
			odataDocScanner = null;
			odataColorProvider.dispose();
			odataColorProvider = null;
		}
	}

	public static RuleBasedScanner getODataCodeScanner()
	{
		return odataCodeScanner;
	}
	
	public static ODataColorProvider getODataColorProvider()
	{
		return odataColorProvider;
	}
	
	public static RuleBasedScanner getODataDocScanner()
	{
		return odataDocScanner;
	}
}
