// Stand-in for the designer's product-edition query (the designer is not rebuilt): which editions the running
// product is, from the system property bw.product.capabilities (names joined by commas); none when it is not set.
package com.tibco.bw.core.design.resource.util;

import java.util.Arrays;

public class ProductSpecific {

	/** The running product's edition query. */
	public static final ProductSpecific INSTANCE = new ProductSpecific(null);

	public ProductSpecific(Object context) {
	}

	public boolean supports(String capability) {
		return Arrays.asList(System.getProperty("bw.product.capabilities", "").split(",")).contains(capability);
	}
}
