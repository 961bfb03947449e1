/*
 * Shell "log" commands that write a message to a named slf4j logger. All three overloads match the
 * level case-insensitively against debug, trace, error and warn, and use info for any other or
 * null level. The formatting overload runs String.format first. The stdin overload reads the
 * session keyboard to end of stream, then passes the collected text to the no-argument overload.
 */
package com.tibco.bw.thor.management.cli.commands;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.felix.service.command.CommandSession;
import org.apache.felix.service.command.Descriptor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class LogCommand {
	@Descriptor("Write a message to the log")
	public void log(@Descriptor("logger|Name of the logger") final String logger, @Descriptor("level|Log level") final String level,
			@Descriptor("messageFormat|Log message format") final String msgformat,
			@Descriptor("<args>|Optional arguments") final Object... args) {
		if (logger == null) {
			throw new IllegalArgumentException("logger name cannot be null");
		}

		if (msgformat == null) {
			throw new IllegalArgumentException("msg argument cannot be null");
		}
		final Logger log = LoggerFactory.getLogger(logger);
		// Example: format "%s done" with args ["load"] gives "load done". A format needing more
		// arguments than given throws MissingFormatArgumentException before anything is logged.
		final String msg = String.format(msgformat, args);
		// A null level gives false on every comparison, so the message goes to info.
		if ("debug".equalsIgnoreCase(level)) {
			log.debug(msg);
		} else if ("trace".equalsIgnoreCase(level)) {
			log.trace(msg);
		} else if ("error".equalsIgnoreCase(level)) {
			log.error(msg);
		} else if ("warn".equalsIgnoreCase(level)) {
			log.warn(msg);
		} else {
			log.info(msg);
		}
	}

	@Descriptor("Write a message to the log with no arguments")
	public void log(@Descriptor("logger|Name of the logger") final String logger, @Descriptor("level|Log level") final String level,
			@Descriptor("message|Log message format") final String msg) {
		if (logger == null) {
			throw new IllegalArgumentException("logger name cannot be null");
		}

		if (msg == null) {
			throw new IllegalArgumentException("msg argument cannot be null");
		}
		// The message is not passed through String.format, so '%' characters are logged as
		// written.
		final Logger log = LoggerFactory.getLogger(logger);

		if ("debug".equalsIgnoreCase(level)) {
			log.debug(msg);
		} else if ("trace".equalsIgnoreCase(level)) {
			log.trace(msg);
		} else if ("error".equalsIgnoreCase(level)) {
			log.error(msg);
		} else if ("warn".equalsIgnoreCase(level)) {
			log.warn(msg);
		} else {
			log.info(msg);
		}
	}

	@Descriptor("Write a message from stdin to the log")
	public void log(final CommandSession session, @Descriptor("logger|Name of the logger") final String logger,
			@Descriptor("level|Log level") final String level) {
		if (logger == null) {
			throw new IllegalArgumentException("logger name cannot be null");
		}

		final InputStream in = session.getKeyboard();
		final BufferedReader br = new BufferedReader(new InputStreamReader(in));
		String line;
		final StringBuilder sb = new StringBuilder();
		try {
			// readLine blocks until a line or end of stream arrives, so nothing is logged until
			// the input closes.
			while ((line = br.readLine()) != null) {
				sb.append(line);
				// readLine strips line terminators, so only non-empty lines get a newline and
				// blank lines vanish: input lines "a", "", "b" give "a\nb\n".
				if ((!line.isEmpty() && line.charAt(0) != '\n') || line.startsWith("\r\n")) {
					sb.append("\n");
				}
			}
			// Calls the no-argument overload, which throws IllegalArgumentException if the logger
			// is null, but the logger was already checked above.
			log(logger, level, sb.toString());
		} catch (final Exception e) {
			// failures while reading or logging are ignored
			return;
		}
	}
}
