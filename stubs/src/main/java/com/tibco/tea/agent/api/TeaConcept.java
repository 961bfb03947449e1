// Stand-in for the web-administration server SDK: what an object type stands for in the web view.
package com.tibco.tea.agent.api;

public enum TeaConcept {
	TOP_LEVEL, GROUP, APPLICATION, PROCESS, RESOURCE
}
