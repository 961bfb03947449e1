// Stand-in for the vendor installer's console UI: prints to standard output and reads answers from standard input.
package com.tibco.installer.util.console;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;

public class TIBCOConsoleUI {

	private static InputStream source;
	private static BufferedReader reader;

	public void printLine() {
		System.out.println();
	}

	public void printLine(String text) {
		System.out.println(text);
	}

	public void printTitle(String title) {
		System.out.println(title);
		System.out.println(title.replaceAll(".", "="));
	}

	public String promptString(String prompt) {
		return promptString(prompt, null);
	}

	/** An empty answer keeps the default; with no default, it is the empty string. */
	public String promptString(String prompt, String defaultValue) {
		System.out.print(prompt + (defaultValue == null || defaultValue.isEmpty() ? " " : " [" + defaultValue + "] "));
		String answer = readLine();
		if (answer.isEmpty() && defaultValue != null)
			return defaultValue;
		return answer;
	}

	/** Returns "1" next, "2" back or "3" cancel. */
	public String showNextBackCancel(String defaultChoice) {
		return choose("1 - Next, 2 - Back, 3 - Cancel", defaultChoice);
	}

	/** Returns "1" next or "3" cancel. */
	public String showNextCancel(String defaultChoice) {
		return choose("1 - Next, 3 - Cancel", defaultChoice);
	}

	public void closeConsole() {
		System.out.flush();
	}

	private String choose(String choices, String defaultChoice) {
		System.out.print(choices + " [" + defaultChoice + "] ");
		String answer = readLine();
		return answer.isEmpty() ? defaultChoice : answer;
	}

	private static synchronized String readLine() {
		try {
			if (source != System.in) {
				source = System.in;
				reader = new BufferedReader(new InputStreamReader(System.in));
			}
			String line = reader.readLine();
			if (line == null)
				throw new IllegalStateException("standard input ended before the installer's question was answered");
			return line.trim();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
