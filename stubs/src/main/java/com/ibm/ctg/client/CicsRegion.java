// Stand-in for the CICS regions behind a Transaction Gateway: in-memory regions by server name,
// each with its signed-on users and its programs, which a test defines. A program gets the
// commarea (and returns the new one) or the channel (and adds its output containers to it).
package com.ibm.ctg.client;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CicsRegion {

	/** A program of a region: the commarea in and out, or the request's channel to read and fill. */
	public interface Program {
		byte[] run(byte[] commarea, Channel channel) throws Exception;
	}

	private static final Map<String, CicsRegion> REGIONS = new ConcurrentHashMap<String, CicsRegion>();

	private final Map<String, String> users = new ConcurrentHashMap<String, String>();
	private final Map<String, Program> programs = new ConcurrentHashMap<String, Program>();

	/** The region of that server name, made when first named. */
	public static CicsRegion define(String server) {
		return REGIONS.computeIfAbsent(server, s -> new CicsRegion());
	}

	public CicsRegion user(String userid, String password) {
		users.put(userid, password);
		return this;
	}

	public CicsRegion program(String name, Program program) {
		programs.put(name, program);
		return this;
	}

	static void run(ECIRequest request) {
		if (request.listMax >= 0) {
			new java.util.TreeSet<String>(REGIONS.keySet()).stream().limit(request.listMax).forEach(request.SystemList::add);
			request.setRc(ECIRequest.ECI_NO_ERROR, null);
			return;
		}
		CicsRegion region = request.server == null ? null : REGIONS.get(request.server);
		if (region == null) {
			request.setRc(ECIRequest.ECI_ERR_NO_CICS, null);
			return;
		}
		if (!region.users.isEmpty() && (request.userid == null || !String.valueOf(request.password).equals(region.users.get(request.userid)))) {
			request.setRc(ECIRequest.ECI_ERR_SECURITY_ERROR, null);
			return;
		}
		Program program = request.program == null ? null : region.programs.get(request.program.trim());
		if (program == null) {
			request.setRc(ECIRequest.ECI_ERR_TRANSACTION_ABEND, "AEI0");
			return;
		}
		try {
			Channel channel = request.getChannel();
			byte[] out = program.run(request.Commarea, channel);
			if (channel == null)
				request.Commarea = out;
			request.setRc(ECIRequest.ECI_NO_ERROR, null);
		} catch (Exception e) {
			request.setRc(ECIRequest.ECI_ERR_TRANSACTION_ABEND, "ASRA");
		}
	}
}
