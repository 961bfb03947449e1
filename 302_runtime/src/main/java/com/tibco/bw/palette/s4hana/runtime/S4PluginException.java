package com.tibco.bw.palette.s4hana.runtime;

/**
 * The message holds a status name, a numeric status code or the server's error JSON, depending on
 * the thrower.
 */
public class S4PluginException extends Exception {

	private static final long serialVersionUID = 1066723233501022661L;

	/**
	 * Instantiates a new S 4 plugin exception.
	 */
	public S4PluginException() {
		super();
	}

    /**
	 * Instantiates a new S 4 plugin exception.
	 *
	 * @param message the message
	 */
    public S4PluginException(String message)
    {
        super(message);
    }

}
