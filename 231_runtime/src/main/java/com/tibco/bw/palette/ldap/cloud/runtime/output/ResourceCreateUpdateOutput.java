/*
 * Produces an ActivityOutput holding one id element. When the id is null or empty, the element is
 * still appended but has no text, so callers get an empty id rather than no element.
 */
package com.tibco.bw.palette.ldap.cloud.runtime.output;

import com.tibco.bw.runtime.ActivityContext;

public class ResourceCreateUpdateOutput<N> extends ActivityOutputHelper<N> {

	private String idVal;
	public ResourceCreateUpdateOutput(ActivityContext<N> activityContext, String id) {
		super(activityContext, id);
		idVal = id;
	}

	@Override
	public void createXmlOutput() {
		super.createXmlOutput();
        N id = factory.createElement("", "id", "");
        N idValue = null;
        if (idVal != null && ! idVal.isEmpty()) {
            idValue = factory.createText(idVal);
            model.appendChild(id, idValue);
        }
        model.appendChild(activityOutput, id);
	}
}
