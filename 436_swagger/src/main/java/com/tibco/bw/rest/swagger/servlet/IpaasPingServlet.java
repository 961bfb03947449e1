/*
 * Reports over HTTP GET whether the deployed applications are running, using the DeploymentAdmin
 * passed to the constructor. It answers 200 with a fixed message as soon as one application is in
 * the Running state, and 500 otherwise.
 */
package com.tibco.bw.rest.swagger.servlet;

import com.tibco.bw.thor.management.model.node.Application;
import com.tibco.bw.thor.management.model.node.ApplicationRuntimeState;
import com.tibco.bw.thor.runtime.api.ApplicationAdmin;
import com.tibco.bw.thor.runtime.api.DeploymentAdmin;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class IpaasPingServlet extends HttpServlet {
	DeploymentAdmin admin = null;

	public IpaasPingServlet(DeploymentAdmin admin) {
		this.admin = admin;
	}

	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
				
		
			// A null admin, or a null or empty application list, means nothing is deployed yet, so
			// the check fails with 500 before any state is read.
			if (admin == null
					|| admin.getApplicationAdmins() == null
					|| admin.getApplicationAdmins().isEmpty()) {
				resp.setStatus(500);
				resp.getWriter()
						.write("Application is not running yet.");
			} else {

				StringBuilder notRunning = new StringBuilder();
				for (ApplicationAdmin appAdmin : admin.getApplicationAdmins()) {
					Application application = appAdmin.toDTO();
					// The first Running application ends the request with 200. Applications before
					// it only set 500 and append their state text, which is discarded on that
					// early return.
					if (application.getState().equals(
							ApplicationRuntimeState.ApplicationRuntimeStates.Running)) {
						resp.setStatus(200);
						resp.getWriter().write("Application is running");
						return;
					} else {
						resp.setStatus(500);
						notRunning.append(
								"Application is "
										+ application.getState()
												.getState());
					}
				}
				resp.getWriter().write(notRunning.toString());
			}

		
	}
}
