// Stand-in for the older designer's base of a shared resource's design resource.
package com.tibco.ae.processapi;

public abstract class BWSharedResource extends BWActivityResource {

	public BWSharedResource() {
	}

	public BWSharedResource(boolean createModel) {
		super(createModel);
	}
}
