/*
 * Holds an application's name, its version, a three-part technology version and a library flag for
 * the Bx runtime; all values are set once in a constructor and only read afterwards.
 */
package com.tibco.bw.core.runtime.bx;

import com.tibco.bx.api.BxExtAppContext;

public class BWBxApplicationContext implements BxExtAppContext {
	
	final String mBWApplicationName;
	final String mBWApplicationVersion;
	final String mBWApplication3partVersion;
	final boolean mIsLibrary;
	
	public BWBxApplicationContext(String bwApplicationName, String bwApplicationVersion, String bwTechnologyVersion) {
		this.mBWApplicationName = bwApplicationName;
		this.mBWApplicationVersion = bwApplicationVersion;
		// keep only the first three parts of the technology version
		if(bwTechnologyVersion != null) {
			// The dot is escaped because split takes a regular expression, and an unescaped dot
			// would match any character.
			String[] parts = bwTechnologyVersion.split("\\.");
			if(parts.length > 2) {
				// For a technology version a.b.c.d the parts are a, b, c and d, and the stored
				// value is a.b.c; a two-part value such as a.b is kept unchanged.
				this.mBWApplication3partVersion = String.format("%s.%s.%s", parts[0],parts[1],parts[2]);
			} else {
				this.mBWApplication3partVersion = bwTechnologyVersion;
			}
		} else {
			// With no technology version this constructor falls back to the application version,
			// whereas the four-argument constructor stores null.
			this.mBWApplication3partVersion = bwApplicationVersion;
		}			
		
		mIsLibrary = false;
	}
	
	public BWBxApplicationContext(String bwApplicationName, String bwApplicationVersion, String bwTechnologyVersion,boolean isLibrary) {
		this.mBWApplicationName = bwApplicationName;
		this.mBWApplicationVersion = bwApplicationVersion;
		
			// This constructor keeps only the first three parts of the technology version;
			// a missing technology version is stored as given.
			String[] parts = bwTechnologyVersion != null ? bwTechnologyVersion.split("\\.") : null;
			this.mBWApplication3partVersion = (parts != null && parts.length > 2) ? String.format("%s.%s.%s", parts[0],parts[1],parts[2]) : bwTechnologyVersion;
				
		mIsLibrary = isLibrary;
	}
	
	@Override
	public String getName() {
		return mBWApplicationName;
	}

	@Override
	public String getVersion() {
		return mBWApplicationVersion;
	}
	
	public String get3partVersion() {
		return mBWApplication3partVersion;
	}
	
	public boolean isLibrary() {
		return mIsLibrary;
	}

}
