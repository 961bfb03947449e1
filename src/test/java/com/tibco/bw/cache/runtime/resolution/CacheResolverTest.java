/*
 * Tests the resolver used when a schema imports another. A relative location is resolved against
 * the base URI and opened, unless the catalog already holds a cache for that location or lists the
 * namespace as pre-registered; in those cases null comes back. A namespace with neither a location
 * nor a known import throws. A second test checks how the catalog rewrites a location that climbs
 * into its own bundle when it knows no other bundles. The Caches stub answers only location
 * lookups.
 */
package com.tibco.bw.cache.runtime.resolution;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.cache.runtime.loc.LocBundleInfo;
import com.tibco.bw.cache.runtime.loc.TnsImportPeeker;
import com.tibco.bw.cache.runtime.loc.resolution.LocCacheCatalog;

import java.io.InputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.genxdm.io.Resolved;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The schema cache's resolver opening an imported schema through the location catalog. */
class CacheResolverTest {

	/**
	 * An empty schema whose text the first test expects back byte for byte.
	 */
	private static final String XSD = "<xs:schema xmlns:xs='http://www.w3.org/2001/XMLSchema' targetNamespace='urn:t'/>";

	/** Peeker over the caches already built, keyed by location. */
	static class Caches implements TnsImportPeeker<Object, BasicImportInfo> {
		/**
		 * The test fills this to mark a location as already cached. Keys must be resolved URI
		 * strings, with spaces percent-encoded.
		 */
		final Map<String, Object> byLocation = new HashMap<>();

		public BasicImportInfo peekTnsAndImports(String location) {
			return null;
		}

		public List<BasicImportInfo> getImportInfoByTargetNamespace(String targetNamespace) {
			return null;
		}

		public BasicImportInfo getImportInfoByLocation(String resource) {
			return null;
		}

		public Object getCacheByLocation(String location) {
			return byLocation.get(location);
		}

		public List<Object> getCacheByTns(String targetNamespace) {
			return null;
		}
	}

	@Test
	void opensRelativeImportAgainstBaseUnlessCachedOrSkipped(@TempDir Path dir) throws Exception {
		// The space in the directory name checks encoding on resolution: my schemas becomes
		// my%20schemas in the resolved URI.
		Path types = Files.createDirectories(dir.resolve("my schemas")).resolve("types.xsd");
		Files.writeString(types, XSD);
		URI base = dir.resolve("main.xsd").toUri();
		Caches caches = new Caches();
		// The catalog gets the stub as its peeker and urn:skipped in the set of namespaces that
		// the later assertion treats as pre-registered.
		CacheResolver resolver = new CacheResolver(base,
				new LocCacheCatalog<>(caches, null, List.of(), Set.of("urn:skipped")));

		Resolved<InputStream> resolved = resolver.resolveInputStream(null, "my schemas/types.xsd", "urn:t");
		try (InputStream in = resolved.getResource()) {
			assertEquals(XSD, new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
		// The reported location must equal the file's own URI, for example a file URI ending in
		// my%20schemas/types.xsd.
		assertEquals(types.toUri(), URI.create(resolved.getLocation()));

		// a location already held as a cache is not loaded again
		caches.byLocation.put(base.resolve("my%20schemas/types.xsd").toString(), new Object());
		assertNull(resolver.resolveInputStream(null, "my schemas/types.xsd", "urn:t"));
		// nor is a pre-registered namespace
		assertNull(resolver.resolveInputStream(null, "other.xsd", "urn:skipped"));
		// a namespace without location or import cannot be resolved
		IllegalStateException unknown = assertThrows(IllegalStateException.class,
				() -> resolver.resolveInputStream(null, null, "urn:unknown"));
		assertTrue(unknown.getMessage().endsWith("No schema is known for namespace urn:unknown."), unknown.getMessage());
	}

	@Test
	void catalogWithoutKnownBundlesStripsAClimbIntoItsOwnBundle() {
		LocBundleInfo<Object, BasicImportInfo> bundle = new LocBundleInfo<>(null, null, 42, "orders", null, null);
		LocCacheCatalog<Object, BasicImportInfo> catalog = new LocCacheCatalog<>(bundle, null, List.of(), Set.of());

		// The location climbs out with ../orders, the bundle's own name, and must come back as
		// /Schemas/types.xsd under the same bundleentry host.
		assertEquals("bundleentry://42.fwk7/Schemas/types.xsd",
				catalog.crossBundleLocation("bundleentry://42.fwk7/../orders/Schemas/types.xsd"));
	}
}
