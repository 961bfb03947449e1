package com.tibco.bw.thor.management.domain.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Reads the output of a spawned process on its own thread, so the process never blocks on a full
 * pipe, and logs each line under the thread's name.
 */
public class StreamGobler extends Thread {

	private static final Logger logger = LoggerFactory.getLogger(StreamGobler.class.getName());

	private final InputStream in;

	public StreamGobler(InputStream in, String name) {
		super(name);
		this.in = in;
		setDaemon(true);
	}

	@Override
	public void run() {
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(in))) {
			for (String line = reader.readLine(); line != null; line = reader.readLine()) {
				logger.debug("{}: {}", getName(), line);
			}
		} catch (IOException e) {
			logger.debug(getName() + " closed", e);
		}
	}
}
