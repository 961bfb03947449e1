// Stand-in for the web-administration server SDK: how an operation acts on its object.
package com.tibco.tea.agent.api;

public enum MethodType {
	READ, UPDATE, DELETE
}
