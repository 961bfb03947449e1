package com.tibco.bw.service.config;

/**
 * A configuration that cannot be read.
 */
public class ConfigException extends Exception {

	private static final long serialVersionUID = 1L;
}
