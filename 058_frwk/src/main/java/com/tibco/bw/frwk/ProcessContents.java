/*
 * Holds what is known about one process: a name fixed at construction, its BPEL variables and
 * partner links, and whether it is public. The lists are stored as passed and stay null until set,
 * and the flag starts false.
 */
package com.tibco.bw.frwk;

import java.util.List;

import org.eclipse.bpel.model.PartnerLink;
import org.eclipse.bpel.model.Variable;

public class ProcessContents {
	
	private String name;
	
	private List<Variable> variables;
	private List<PartnerLink> partnerLinks;
	
	private boolean publicProcess;
	
	public ProcessContents(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public boolean isPublicProcess() {
		return publicProcess;
	}

	public void setPublicProcess(boolean publicProcess) {
		this.publicProcess = publicProcess;
	}

	public List<Variable> getVariables() {
		return variables;
	}

	public void setVariables(List<Variable> variables) {
		this.variables = variables;
	}

	public List<PartnerLink> getPartnerLinks() {
		return partnerLinks;
	}

	public void setPartnerLinks(List<PartnerLink> partnerLinks) {
		this.partnerLinks = partnerLinks;
	}

}
