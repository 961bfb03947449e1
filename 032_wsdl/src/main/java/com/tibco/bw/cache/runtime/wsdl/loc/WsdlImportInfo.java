/*
 * Records where one WSDL document imports other WSDL documents and XML schemas, keyed by
 * namespace, with each import location made absolute against this document's own location. The add
 * methods decode each raw location and resolve it before storing it, and duplicate locations for a
 * namespace collapse in the set. For a WSDL import that climbs out of its bundle with "..", the
 * location is rewritten onto a wired bundle from the optional wire set. compareTo gives an order
 * in which a document comes before one that imports it, checking inlined schema imports first and
 * WSDL imports second.
 */
package com.tibco.bw.cache.runtime.wsdl.loc;

import com.tibco.bw.cache.runtime.CacheException;
import com.tibco.bw.cache.runtime.URLEncode;
import com.tibco.bw.cache.runtime.loc.LocBundleInfo;
import com.tibco.bw.cache.runtime.loc.resolution.LocCacheCatalog;
import com.tibco.bw.cache.runtime.resolution.BasicImportInfo;
import com.tibco.bw.cache.runtime.resolution.ImportInfo;
import com.tibco.bw.cache.runtime.wsdl.WsdlMessageBundle;
import com.tibco.neo.localized.LocalizedMessage;

import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.genxdm.wsdl.ModuleCache;

public class WsdlImportInfo
	extends BasicImportInfo
{

	/**
	 * Namespace to absolute locations of schemas imported from schemas inlined in this WSDL, kept
	 * apart from the plain schema imports below.
	 */
	HashMap<String, HashSet<String>> m_inlinedSchemaImports =
		new HashMap<String, HashSet<String>>();
	HashMap<String, HashSet<String>> m_schemaImports = new HashMap<String, HashSet<String>>();
	/**
	 * Bundles this WSDL is wired to; null when built with the location-only constructor, in which
	 * case cross-bundle locations are left as resolved.
	 */
	HashSet<LocBundleInfo<ModuleCache, WsdlImportInfo>> m_wsdlWires;

	public WsdlImportInfo(String location) {
		super(location);
		m_wsdlWires = null;
	}
	
	public WsdlImportInfo(String location, HashSet<LocBundleInfo<ModuleCache, WsdlImportInfo>> importWsdlWires) {
		super(location);
		m_wsdlWires = importWsdlWires;
	}
	
	public HashMap<String, HashSet<String>> getSchemaImports() {
		return m_schemaImports;
	}
	
	public HashMap<String, HashSet<String>> getInlinedSchemaImports() {
		return m_inlinedSchemaImports;
	}

	/**
	 * A null schemaLocation skips resolution and is stored as a null entry under the namespace; a
	 * location that fails to parse is wrapped in a CacheException.
	 */
	public void addSchemaImport(String namespace , String schemaLocation) throws CacheException {
		String absSchemaLocation = schemaLocation;
		
		if (schemaLocation != null) {
			try {
				// Decoding comes first so that escaped characters in the raw attribute are
				// resolved as plain path text against this document's location.
				absSchemaLocation = absolutizeLocation(getLocation(), URLEncode.decode(schemaLocation));
			} catch (URISyntaxException e) {
				throw new CacheException(e);
			}
		}
		
		HashSet<String> locations = m_schemaImports.get(namespace);
		if (locations == null) {
			locations = new HashSet<String>();
			m_schemaImports.put(namespace, locations);
		}
		// Adding the same absolute location twice for one namespace leaves a single entry.
		locations.add(absSchemaLocation);
	}
	
	/**
	 * Same steps as addSchemaImport, but the result goes into the inlined-schema map that
	 * compareTo checks first.
	 */
	public void addInlinedSchemaImport(String namespace , String schemaLocation) throws CacheException {
		String absSchemaLocation = schemaLocation;

		if (schemaLocation != null) {
			try {
				absSchemaLocation = absolutizeLocation(getLocation(), URLEncode.decode(schemaLocation));
			} catch (URISyntaxException e) {
				throw new CacheException(e);
			}
		}
		
		HashSet<String> locations = m_inlinedSchemaImports.get(namespace);
		if (locations == null) {
			locations = new HashSet<String>();
			m_inlinedSchemaImports.put(namespace, locations);
		}
		locations.add(absSchemaLocation);
	}
	
	/**
	 * Builds a multi-line dump with one section each for WSDL imports, inlined schema imports,
	 * schema imports and includes, writing a "No ..." line for any empty section.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer(
			"ImportInfo for ns \"" + getTargetNamespace() + "\" at location \"" + getLocation() + "\"\n");

		if (!getImports().isEmpty()) {
			for (String key : getImports().keySet()) {
				sb.append("   imports wsdl ns = \"" + key + "\"\n");
				for (String loc : getImports().get(key)) {
					sb.append("      location = \"" + loc + "\"\n");
				}
			}
		} else {
			sb.append("   No wsdl imports.\n");
		}
		if (!getInlinedSchemaImports().isEmpty()) {
			for (String key : getInlinedSchemaImports().keySet()) {
				sb.append("   imports inlined xsd ns = \"" + key + "\"\n");
				for (String loc : getInlinedSchemaImports().get(key)) {
					sb.append("      location = \"" + loc + "\"\n");
				}
			}
		} else {
			sb.append("   No inlined schema imports.\n");
		}
		if (!getSchemaImports().isEmpty()) {
			for (String key : getSchemaImports().keySet()) {
				sb.append("   imports xsd ns = \"" + key + "\"\n");
				for (String loc : getSchemaImports().get(key)) {
					sb.append("      location = \"" + loc + "\"\n");
				}
			}
		} else {
			sb.append("   No schema imports.\n");
		}
		if (!m_includes.isEmpty()) {
			for (String include : m_includes) {
				sb.append("   includes location = \"" + include + "\"\n");
			}
		} else {
			sb.append("   No includes.\n");
		}
		return sb.toString();
	}

	/**
	 * A negative result puts this document first; only when inlined schema imports give no order
	 * do WSDL imports decide.
	 */
	public int compareTo(ImportInfo compObject) {
		//Inlined schema imports decide first, then WSDL imports.
		int compare = compareInlinedSchemaImports(compObject);
		if (compare == 0) {
			compare = compareImports(compObject);
		} 
		return compare;
	}
	
	private int compareInlinedSchemaImports(ImportInfo compObject) {
		// Both helpers need the other side's maps, so comparing against any other ImportInfo type
		// fails at once.
		if (compObject instanceof WsdlImportInfo == false) {
			throw new IllegalStateException("Cannot compare " +
											compObject.getClass() +
											" to a WsdlImportInfo.");
		}
		
		WsdlImportInfo wsdlCompObj = (WsdlImportInfo) compObject;
		HashMap<String, HashSet<String>> thisInlinedSchemas = getInlinedSchemaImports();
		HashMap<String, HashSet<String>> compInlinedSchemas = wsdlCompObj.getInlinedSchemaImports();
		
		// With no inlined imports on one side only, the side without them sorts first (-1 when
		// this one is empty, 1 when the other is); with both empty the result is 0.
		if (thisInlinedSchemas.isEmpty()) {
			if (compInlinedSchemas.isEmpty() == false) 
				return -1;
		} else if (compInlinedSchemas.isEmpty()) {
			return 1;
		} else {
			//check whether either side inlines an import of the other's location;
			//importing each other is a circular import.
			boolean isCompAnImportee = false;
			for (String key : compInlinedSchemas.keySet()) {
				if (compInlinedSchemas.get(key).contains(getLocation())) {
					isCompAnImportee = true;
					break;
				}
			}
			
			boolean isThisAnImportee = false;
			for (String key : thisInlinedSchemas.keySet()) {
				if (thisInlinedSchemas.get(key).contains(wsdlCompObj.getLocation())) {
					isThisAnImportee = true;
					break;
				}
			}

			// If the other document inlines this one's location, this one returns -1 and sorts
			// first; if this one inlines the other, it returns 1; if neither does, 0.
			if (isCompAnImportee == false) {
				if (isThisAnImportee == false) {
					return 0;
				} else {
					return 1;
				}
			} else {
				if (isThisAnImportee == false) {
					return -1;
				} else {
					// Both documents inline an import of each other, so no order exists and the
					// comparison throws with both locations in the message.
					LocalizedMessage localMsg = new LocalizedMessage(WsdlMessageBundle.WSDL_CACHE_ERROR_CIRCULAR_IMPORT_OF_INLINED_SCHEMAS,
																	new Object[] {getLocation(), wsdlCompObj.getLocation()});
					throw new IllegalStateException(localMsg.getLocalizedMessage());
				}
			}
		}
		return 0;
	}
	
	/**
	 * Same order rule as the inlined-schema check but over WSDL imports, except that a mutual
	 * import gives 0 instead of an error.
	 */
	private int compareImports(ImportInfo compObject) {
		if (compObject instanceof WsdlImportInfo == false) {
			throw new IllegalStateException("Cannot compare " +
											compObject.getClass() +
											" to a WsdlImportInfo.");
		}
		WsdlImportInfo wsdlCompObject = (WsdlImportInfo) compObject;
		
		HashMap<String, HashSet<String>> thisImports = getImports();
		HashMap<String, HashSet<String>> compImports = wsdlCompObject.getImports();

		// An empty import map sorts first: empty versus non-empty gives -1, both empty give 0.
		if (thisImports.isEmpty()) {
			if (compImports.isEmpty())
				return 0;
			return -1;
		} 

		if (compImports.isEmpty())
			return 1;

		boolean isCompAnImportee = false;
		for (String key : compImports.keySet()) {
			if (compImports.get(key).contains(getLocation())) {
				isCompAnImportee = true;
				break;
			}
		}
			
		boolean isThisAnImportee = false;
		for (String key : thisImports.keySet()) {
			if (thisImports.get(key).contains(wsdlCompObject.getLocation())) {
				isThisAnImportee = true;
				break;
			}
		}

		if (isCompAnImportee == false) {
			if (isThisAnImportee == false) {
				return 0;
			}
			return 1;
		} else {
			if (isThisAnImportee == false) {
				return -1;
			}
			return 0;
		}
	}
	
	public HashSet<LocBundleInfo<ModuleCache, WsdlImportInfo>> getWsdlWires(){
		return m_wsdlWires;
	}
	
	//add WSDL, not schema
	public void addImport(String wsdlNamespace , String wsdlImport) throws CacheException {
		// Starts from this document's location, which serves as the base URI for resolving the
		// relative import.
		String absoluteWsdlLocation = getLocation();

		HashMap<String, HashSet<String>> imports = getImports();
		
		try {
			// A null import is stored as a null entry; unlike the schema methods, a parse failure
			// here becomes an IllegalStateException carrying a localized message with the decoded
			// import.
			absoluteWsdlLocation = wsdlImport == null ?
					wsdlImport :
					absolutizeLocation(absoluteWsdlLocation, URLEncode.decode(wsdlImport));
		} catch (URISyntaxException e) {
			LocalizedMessage localMsg =
				new LocalizedMessage(WsdlMessageBundle.WSDL_CACHE_ERROR_CANNOT_ABSOLUTIZE_URI, new Object[] {
					getLocation(), URLEncode.decode(wsdlImport)});
			throw new IllegalStateException(localMsg.getLocalizedMessage());
		}
		
		//if the resolved location contains .. and leaves this bundle, map it onto the wired bundle
		if (absoluteWsdlLocation != null && absoluteWsdlLocation.contains("..")) {
			
			// The raw, undecoded import is checked against this location; only an import judged to
			// be in another bundle is remapped onto a wire.
			if(!LocCacheCatalog.isSameBundleAsBaseURI(this.getLocation(),wsdlImport)){
				absoluteWsdlLocation = wsdlCrossBundleLocation(absoluteWsdlLocation, m_wsdlWires);
			}

		}

		HashSet<String> locations = imports.get(wsdlNamespace);
		if (locations == null) {
			locations = new HashSet<String>();
			getImports().put(wsdlNamespace, locations);
		}
		locations.add(absoluteWsdlLocation);
	}

	/**
	 * Rewrites a resolved location that climbs out of its bundle so it points into the wired
	 * bundle of the same name; with no matching wire the input comes back unchanged.
	 */
	public static String wsdlCrossBundleLocation(String wsdlLocation,
			HashSet<LocBundleInfo<ModuleCache, WsdlImportInfo>> importWsdlWires) {
			
		// A null wire set, as from the location-only constructor, returns the location unchanged.
		if(importWsdlWires ==  null ){
			return wsdlLocation;
		}
		String bundleName = getBundleName(wsdlLocation);
		long bundleId = getBundleId(wsdlLocation);
		for(LocBundleInfo<ModuleCache, WsdlImportInfo> wire : importWsdlWires){
			String wireBundleName = wire.getBundleName();
			// Only the first wire whose bundle name matches is used; the break stops the search
			// after it.
			if (wireBundleName.equals(bundleName)) {
				long updatedBundleId = wire.getBundleId();
				// Swaps the first match of the old id text; for example with bundleId 12 and wire
				// id 34, the first "12" in the string becomes "34".
				wsdlLocation = wsdlLocation.replaceFirst(
						Long.toString(bundleId),
						Long.toString(updatedBundleId));
				// Removes the first match of the parent step followed by the bundle name from the
				// path.
				wsdlLocation = wsdlLocation.replaceFirst("/../" + bundleName, "");
				// Removes every remaining "/.." segment from the path.
				wsdlLocation = wsdlLocation.replaceAll("/\\.\\.", "");
				break;
			}
		}
		return wsdlLocation;
	}
}
