/*
 * Serves GET on tdump.json, returning as the response body the text that ThreadUtils.getThreadDump
 * builds under the heading "Thread Dump:".
 */
package com.tibco.bw.thor.management.node;

import com.tibco.bw.thor.management.common.ThreadUtils;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Response;

@Path("/tdump.json")
@Produces("application/json")
public class ThreadDumpResource {

	@GET
	public Response getThreadDump() {
		String tdump = ThreadUtils.getThreadDump("Thread Dump:");
		return Response.ok(tdump).build();
	}

}
