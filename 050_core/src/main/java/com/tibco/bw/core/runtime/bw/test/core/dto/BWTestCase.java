package com.tibco.bw.core.runtime.bw.test.core.dto;

import java.util.ArrayList;
import java.util.List;

/**
 * A test case of a process: the process to run with its input, the assertions to check at its
 * activities, and the activities whose output is mocked.
 */
public class BWTestCase {

	private final String appName;
	private final String appVersion;
	private final String moduleName;
	private final String moduleVersion;
	private final String processName;
	private final String xmlInput;
	private final List<Assertion> assertionList = new ArrayList<Assertion>();
	private final List<MockActivity> mockActivityList = new ArrayList<MockActivity>();

	public BWTestCase(String appName, String appVersion, String moduleName, String moduleVersion, String processName,
			String xmlInput) {
		this.appName = appName;
		this.appVersion = appVersion;
		this.moduleName = moduleName;
		this.moduleVersion = moduleVersion;
		this.processName = processName;
		this.xmlInput = xmlInput;
	}

	public String getAppName() {
		return appName;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public String getModuleName() {
		return moduleName;
	}

	public String getModuleVersion() {
		return moduleVersion;
	}

	public String getProcessName() {
		return processName;
	}

	public String getXmlInput() {
		return xmlInput;
	}

	public List<Assertion> getAssertionList() {
		return assertionList;
	}

	public List<MockActivity> getMockActivityList() {
		return mockActivityList;
	}

	/** An expression, in a language, that must hold at the activity of a location. */
	public static class Assertion {
		private final String location;
		private final String language;
		private final String expression;

		public Assertion(String location, String language, String expression) {
			this.location = location;
			this.language = language;
			this.expression = expression;
		}

		public String getLocation() {
			return location;
		}

		public String getLanguage() {
			return language;
		}

		public String getExpression() {
			return expression;
		}
	}

	/** The activity of a location, whose output is read from a file instead of being made by the activity. */
	public static class MockActivity {
		private final String location;
		private final String mockOutputFilePath;

		public MockActivity(String location, String mockOutputFilePath) {
			this.location = location;
			this.mockOutputFilePath = mockOutputFilePath;
		}

		public String getLocation() {
			return location;
		}

		public String getmockOutputFilePath() {
			return mockOutputFilePath;
		}
	}
}
