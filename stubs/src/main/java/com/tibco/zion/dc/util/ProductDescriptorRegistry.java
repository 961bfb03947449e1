// Stand-in for the designer's product descriptors: the features of the installed edition. The cloud deployment
// features belong to another edition and are not supported.
package com.tibco.zion.dc.util;

public class ProductDescriptorRegistry {

	public static final ProductDescriptorRegistry INSTANCE = new ProductDescriptorRegistry();

	public boolean supports(String feature) {
		return false;
	}

	public boolean anyEditionsupports(String feature, Object context) {
		return false;
	}
}
