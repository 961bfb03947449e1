package com.tibco.bw.palette.amazons3.runtime.util;

import com.amazonaws.services.s3.model.Region;

/**
 * The S3 region that a region name of the input names.
 */
public class ValidRegion4S3 {

	/**
	 * The region whose constant name (US_West_2) or region name (us-west-2) is the given name, in any
	 * case; null for a name that no region has.
	 */
	public static Region getRegionFromInputName(String regionName) {
		if (regionName == null) {
			return null;
		}
		for (Region region : Region.values()) {
			if (region.name().equalsIgnoreCase(regionName) || regionName.equalsIgnoreCase(region.toString())) {
				return region;
			}
		}
		return null;
	}
}
