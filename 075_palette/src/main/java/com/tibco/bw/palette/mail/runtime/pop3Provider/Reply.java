package com.tibco.bw.palette.mail.runtime.pop3Provider;

import java.io.InputStream;

/**
 * This is an internal class.  It contains the data saved from a single
 * Server reply to a command.
 */

class Reply {
	boolean ok = false; // true == ok
	/**
	 * Text after the first space of the status line, or null if there is none.
	 */
	String data = null; // any data the server returned
	/**
	 * Set only for multi-line commands that got +OK.
	 */
	InputStream bytes = null; // any bytes the server returned
}
