/*
 * Base for the palette's asynchronous activities: subclasses build an IMarketoAPISender from HTTP
 * settings, a retry interval and a logger, and a public sender field is available to hold one. The
 * class also reads the activity's output schema to list the names of the child elements under a
 * "result" element, turning any failure into a MarketoBaseException.
 */
package com.tibco.bw.palette.marketorest.runtime;

import com.tibco.bw.palette.marketorest.runtime.fault.MarketoBaseException;
import com.tibco.bw.palette.marketorest.runtime.restclient.IMarketoAPISender;
import com.tibco.bw.palette.marketorest.runtime.restclient.impl.HttpConfigurationParam;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.AsyncActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.components.SchemaParticle;
import org.genxdm.xs.constraints.ElementUse;
import org.genxdm.xs.types.ComplexType;

public abstract class AbstractAsynchronousActivity<N> extends AsyncActivity<N> {

	public  IMarketoAPISender<N> sender;

	public abstract IMarketoAPISender<N> newSender(HttpConfigurationParam httpParam,
			int retryInterval,ActivityLogger logger);
	
	// Collects the local names of the child elements of the output's "result" element.
	public ArrayList<String> getOutputElementList(ActivityContext<N> activityContext)  throws MarketoBaseException {
		// Names are added in the order the particles iterate; the list is returned empty when no
		// "result" element is found.
		ArrayList<String> updateRules = new ArrayList<String>();
		try {

			ElementDefinition el = activityContext.getActivityOutputType();
			ComplexType cType = (ComplexType) el.getType();

			Collection<SchemaParticle> particles = cType.getContentType().getContentModel().getTerm().getParticles();
			Iterator<SchemaParticle> iterator = particles.iterator();
			while (iterator.hasNext()) {
				ElementUse element = (ElementUse) iterator.next();

				String name = element.getTerm().getLocalName();
				// The match ignores case, and every matching element adds its children, so
				// repeated names are kept.
				if ("result".equalsIgnoreCase(name)) {
					ComplexType resultType = (ComplexType) element.getTerm().getType();
					Collection<SchemaParticle> resultParticles = resultType.getContentType().getContentModel().getTerm()
							.getParticles();
					Iterator<SchemaParticle> resultIterator = resultParticles.iterator();
					while (resultIterator.hasNext()) {
						ElementUse resultelement = (ElementUse) resultIterator.next();

						String resultname = resultelement.getTerm().getLocalName();
						updateRules.add(resultname);
					}
				}
			}
			return updateRules;
		} catch (Exception e) {
			// Any exception, such as a failed ElementUse or ComplexType cast, is wrapped with the
			// code "InternalError" and keeps its cause.
			throw new MarketoBaseException("InternalError", e);
		}
	}
}
