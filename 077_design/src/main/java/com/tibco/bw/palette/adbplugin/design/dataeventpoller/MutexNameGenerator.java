/*
 * Derives mutex names of the form "<table>_MUTEX" from publishing table names. createMName
 * replaces the given mutex name only when it still equals the default derived from the old table,
 * or when it is empty. An empty old table yields "MUTEX" as that default.
 */
package com.tibco.bw.palette.adbplugin.design.dataeventpoller;

import org.apache.commons.lang.StringUtils;

public class MutexNameGenerator {
	public static String MUTEX = "MUTEX";

	public static String createMName(final String oldname, final String newname, final String mutexname) {
		String defaultname = MUTEX;

		String mutexname0 = mutexname;
		if (StringUtils.isEmpty(mutexname0))
			mutexname0 = MUTEX;
		if (oldname != newname) {
			if (!StringUtils.isEmpty(oldname))
				defaultname = generateName(oldname);
			if (mutexname0.equalsIgnoreCase(defaultname)) {
				mutexname0 = generateName(newname);
			}
		}
		return mutexname0;
	}

	public static String generateName(String name) {
		if (!StringUtils.isEmpty(name)){
			return getName(name).concat("_").concat(MUTEX);
		}
		return MUTEX;
	}

	public static String getName(String name) {
		if(StringUtils.isEmpty(name))
			return name;
		String tempname = name;
		if (tempname.contains(".")){
			// Keeps only the part after the first dot: "dbo.ORDERS" gives "ORDERS", and "a.b.c"
			// gives "b".
			tempname = tempname.split("\\.")[1];
		}
		// Names longer than 20 characters are cut to their first 20.
		if(tempname.length()>20){
			return tempname.substring(0, 20);
		}
		return tempname;
	}

}
