// Stand-in for the PeopleSoft integration gateway's response (the gateway is a host program that is not here): only what the project calls.
package com.drarirex.pt.integrationgateway.framework;

import java.util.ArrayList;
import java.util.List;

/** What a target connector answers: content sections, each with its headers. */
public class IBResponse {

	private final List<String> contentSections = new ArrayList<>();

	public void addContentSection(Object headers, String content) {
		contentSections.add(content);
	}

	public int getContentSectionCount() {
		return contentSections.size();
	}

	public String getContentSectionAt(int index) {
		return contentSections.get(index);
	}
}
