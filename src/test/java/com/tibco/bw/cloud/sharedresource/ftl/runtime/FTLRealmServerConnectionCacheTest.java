/*
 * Checks reference counting in the singleton realm connection cache: two creates with equal
 * arguments share one realm, and after two deletes a further create gives a different realm.
 */
package com.tibco.bw.cloud.sharedresource.ftl.runtime;

import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.tibco.ftl.Realm;

import org.junit.jupiter.api.Test;

/** Realm connections shared by the FTL realm server connection's users. */
class FTLRealmServerConnectionCacheTest {

	@Test
	void aRealmClosedByItsLastUserIsNotHandedOutAgain() throws Exception {
		FTLRealmServerConnectionCache cache = FTLRealmServerConnectionCache.getInstance();
		Realm first = cache.createRealmServerConnection("http://localhost:8080", null, "orders", null, "admin", "secret");
		// The same URL, realm name and credentials give back the first realm, now counted for a
		// second user.
		assertSame(first, cache.createRealmServerConnection("http://localhost:8080", null, "orders", null, "admin", "secret"));

		cache.delete("http://localhost:8080", null, "orders", null, "admin", "secret");
		// Two deletes match the two creates.
		cache.delete("http://localhost:8080", null, "orders", null, "admin", "secret");

		assertNotSame(first, cache.createRealmServerConnection("http://localhost:8080", null, "orders", null, "admin", "secret"));
	}
}
