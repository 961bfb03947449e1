/*
 * Matches a domain by name, ignoring case; a null name throws, while a domain with a null name
 * just returns false.
 */
package com.tibco.bw.tea;

import com.tibco.bw.thor.management.model.domain.Domain;

public class DomainChecker implements Checker<Domain> {

	@Override
	public boolean check(Domain t, String name) {
		
		if(name.equalsIgnoreCase(t.getName())) {
			return true;
		}else {
			return false;
		}
	}
}
