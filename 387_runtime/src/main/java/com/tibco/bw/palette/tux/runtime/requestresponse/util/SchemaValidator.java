package com.tibco.bw.palette.tux.runtime.requestresponse.util;

import bea.jolt.JoltDefinition;
import bea.jolt.JoltSession;

import com.tibco.bw.palette.tux.runtime.RuntimeMessageBundle;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityLogger;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

/**
 * Compares the fields of an activity's schemas with the service's definition in the Jolt
 * repository: a field that the repository lacks is kept in the not-present map (name to the XSD's
 * id), a field whose id differs is logged.
 */
public class SchemaValidator {

	private final ActivityLogger logger;
	private final Map<String, String> notPresentJrepository = new HashMap<String, String>();

	public <N> SchemaValidator(ActivityContext<N> activityContext) {
		logger = activityContext.getActivityLogger(SchemaValidator.class);
	}

	/**
	 * @throws Exception when the repository holds no definition of the service
	 */
	public void validate(String serviceName, JoltSession joltSession, Map<String, String> xsdFieldNameToIdMap) throws Exception {
		JoltDefinition definition = joltSession.getRepository().getDefinition("SVC", serviceName);
		if (definition == null) {
			throw new Exception("'" + serviceName + "' Tuxedo service not present on server.");
		}
		// Each parameter reads "pn=NAME:pf=ID:..."; one without a name or an id is skipped.
		Map<String, String> repoFieldIds = new HashMap<String, String>();
		Enumeration<?> params = definition.getParams();
		while (params != null && params.hasMoreElements()) {
			String pn = "";
			String pf = "";
			for (String item : params.nextElement().toString().split(":")) {
				String[] pair = item.split("=");
				if (pair.length > 1 && pair[0].equals("pn")) {
					pn = pair[1];
				} else if (pair.length > 1 && pair[0].equals("pf")) {
					pf = pair[1];
				}
			}
			if (pn.length() > 0 && pf.length() > 0) {
				repoFieldIds.put(pn, pf);
			}
		}
		int matched = 0;
		for (Map.Entry<String, String> field : xsdFieldNameToIdMap.entrySet()) {
			String repoId = repoFieldIds.get(field.getKey());
			if (repoId == null) {
				notPresentJrepository.put(field.getKey(), field.getValue());
			} else if (repoId.equals(field.getValue())) {
				matched++;
			} else if (logger.isWarnEnabled()) {
				logger.warn(RuntimeMessageBundle.WARN_SCHEMA_VALIDATION_RESULT, new Object[] { serviceName,
						field.getKey() + ": XSD Field_ID " + field.getValue() + ", JRepository Field_ID " + repoId });
			}
		}
		if (logger.isInfoEnabled()) {
			logger.info(RuntimeMessageBundle.INFO_SCHEMA_VALIDATION_RESULT, new Object[] { serviceName,
					"matched " + matched + ", not present in JRepository " + notPresentJrepository.keySet() });
		}
	}

	public Map<String, String> getNotPresentJrepositoryHashMap() {
		return notPresentJrepository;
	}
}
