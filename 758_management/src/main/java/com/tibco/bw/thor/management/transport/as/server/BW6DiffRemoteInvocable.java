/*
 * Compares the BW server configuration of one machine in a domain through
 * BW6DomainManagementUtil.diffBWServerConfiguration, and returns the differences as text under the
 * result key.
 */
package com.tibco.bw.thor.management.transport.as.server;

import com.tibco.as.space.Space;
import com.tibco.as.space.Tuple;
import com.tibco.as.space.remote.MemberInvocable;
import com.tibco.bw.thor.management.domain.utils.BW6DiffEntry;
import com.tibco.bw.thor.management.domain.utils.BW6DomainManagementUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BW6DiffRemoteInvocable implements MemberInvocable {
	
	private final Logger logger = LoggerFactory.getLogger(this.getClass().getName());
	
	public Tuple invoke(Space serverSpace, Tuple server) {
		System.out.println("*****Inside DiffServers *********");	
		System.out.println(server.toString());		
		String domainName = server.getString("domainName");
		String machineName = server.getString("machineName");
		
		HashMap<String, BW6DiffEntry> differences = BW6DomainManagementUtil.diffBWServerConfiguration(domainName, machineName);
		
		// Each BW6DiffEntry's text is followed by a newline. The order follows the HashMap's key
		// iteration, which is unspecified, and an empty map yields an empty string.
		Set<String> servers = differences.keySet();
		Iterator itr = servers.iterator();
		String diff = "";
		while(itr.hasNext()){
			BW6DiffEntry diffEntry = differences.get(itr.next());
			diff += diffEntry.toString() + "\n";
		}
		
		Tuple result = Tuple.create();
		// Unlike the other invocables here, this result carries no status or message key.
		result.put("result", diff);
		return result;
	}
}
