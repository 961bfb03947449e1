/*
 * Exposes one static, public HashMap with raw key and value types, shared by every caller.
 */
package com.tibco.bw.palette.ejb.runtime.util;

import java.util.HashMap;
import java.util.Map;

public class CombinedClassLoaderUtil {

	public static Map combinedClassLoader = new HashMap();

}
