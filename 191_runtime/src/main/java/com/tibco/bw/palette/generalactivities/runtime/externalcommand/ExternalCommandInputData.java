/*
 * Holds the settings for running an external command: its arguments, standard input text,
 * environment entries, output file, working directory and a token. setCommand splits the command
 * string into arguments as soon as it is called, using whatever removeParamQuotes is at that
 * moment, so that flag must be set before the command. setEnv splits a comma-separated list, and
 * getCommandString joins the parsed arguments back into one line.
 */
package com.tibco.bw.palette.generalactivities.runtime.externalcommand;

import java.io.File;
import java.io.IOException;
import java.io.PushbackReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

public class ExternalCommandInputData {

	private static final Pattern pattern = Pattern
			.compile("\\s");

	private String[] command;
	private String input;
	private String[] env;
	private String outputFile;
	private File workingDir;
	private String token;
	private boolean removeParamQuotes;

	public String[] getCommand() {
		return command;
	}

	public void setCommand(String command) {
		// A null command throws NullPointerException at the trim inside parse.
		this.command = parse(command);
	}

	public String getInput() {
		return input;
	}

	public void setInput(String input) {
		this.input = input;
	}

	public String[] getEnv() {
		return env;
	}

	public void setEnv(String env) {
		// A null value leaves any earlier environment unchanged.
		if (env != null) {
			this.env = tokenizeEnv(env);
		}
	}

	public String getOutputFile() {
		return outputFile;
	}

	public void setOutputFile(String outputFile) {
		this.outputFile = outputFile;
	}

	public File getWorkingDir() {
		return workingDir;
	}

	public void setWorkingDir(File workingDir) {
		this.workingDir = workingDir;
	}

	public boolean isRemoveParamQuotes() {
		return removeParamQuotes;
	}

	public void setRemoveParamQuotes(boolean removeParamQuotes) {
		this.removeParamQuotes = removeParamQuotes;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	private String[] tokenizeEnv(String params) {
		// StringTokenizer skips empty tokens, so "A=1,,B=2" yields two entries.
		StringTokenizer tok = new StringTokenizer(params, ",");
		String[] envp = new String[tok.countTokens()];
		int i = 0;
		while (tok.hasMoreTokens()) {
			envp[i] = tok.nextToken();
			i++;
		}
		return envp;

	}

	private String[] parse(String inputString) {

		String commandLine = inputString.trim();

		try {
			StringBuffer buffer = new StringBuffer();
			PushbackReader reader = new PushbackReader(new StringReader(commandLine));
			// True between an opening and a closing quote, where spaces become part of the current
			// argument.
			boolean bQuotesToEscapeSpace = false;
			// Set after a space, so a run of spaces outside quotes makes only one split; for
			// example "a   b" gives ["a", "b"].
			boolean bExtraSpace = false;
			int ch;
			ArrayList<String> paramTable = new ArrayList<String>();

			while ((ch = reader.read()) != -1) {
				if (ch == ' ') {
					if (bExtraSpace) {
						continue;
					} else {
						if (!bQuotesToEscapeSpace) {
							paramTable.add(buffer.toString());
							buffer.setLength(0);
						} else {

							buffer.append((char) ch);
						}

						bExtraSpace = true;
					}
				} else if (ch == '\"') {
					if (bQuotesToEscapeSpace) {
						bQuotesToEscapeSpace = false;
					} else {
						bQuotesToEscapeSpace = true;
					}
					bExtraSpace = false;
					// For example, a "b c" gives ["a", "\"b c\""], or ["a", "b c"] when quotes are
					// removed.
					if (!removeParamQuotes)
						buffer.append((char) ch);
				} else {
					bExtraSpace = false;
					buffer.append((char) ch);
				}
			}
			// The final argument has no space after it, so it is added here, but only if it is not
			// empty.
			if (buffer.length() > 0) {
				paramTable.add(buffer.toString());
			}

			reader.close();

			return paramTable.toArray(new String[paramTable.size()]);
		} catch (IOException e) {
			// On a read failure the method returns null, leaving the command null.
			return null;
		}

	}

	public String toString() {
		return new StringBuilder().append("[command=")
				.append(delimited(getCommand(), " "))
				.append(", input=").append(getInput()).append(", env=")
				.append(delimited(getEnv(), ",")).append(", outputFile=")
				.append(outputFile).append(", workingDir=")
				.append(getWorkingDir()).append(", removeParamQuotes=")
				.append(removeParamQuotes).append("]").toString();
	}

	public String getCommandString() {
		StringBuffer buffer = new StringBuffer();
		for (String element : command) {
			// The pattern matches any whitespace, such as tabs, and every element gets a space
			// after it, the last one included.
			if (element.contains(" ") || pattern.matcher(element).find()) {
				buffer.append("\"").append(element).append("\"");
			} else {
				buffer.append(element);
			}
			buffer.append(" ");
		}

		return buffer.toString();
	}

	private String delimited(java.lang.Object[] list, String delim) {

		// A null array gives null, which toString prints as "null".
		if (list == null)
			return null;

		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < list.length; i++) {
			Object o = list[i];
			sb.append(o);
			if (i < list.length - 1) {
				sb.append(delim);
			}
		}
		return sb.toString();

	}

}
