// Stand-in for the designer's policy creation context: the name, package and use case of a policy to create.
package com.tibco.bw.design.api;

public class PolicyCreationContext {

	private String defaultuseCase;

	private String policyName;

	private String policyPackageName;

	public String getDefaultuseCase() {
		return defaultuseCase;
	}

	public void setDefaultuseCase(String defaultuseCase) {
		this.defaultuseCase = defaultuseCase;
	}

	public String getPolicyName() {
		return policyName;
	}

	public void setPolicyName(String policyName) {
		this.policyName = policyName;
	}

	public String getPolicyPackageName() {
		return policyPackageName;
	}

	public void setPolicyPackageName(String policyPackageName) {
		this.policyPackageName = policyPackageName;
	}
}
