// Stand-in for the designer's product inventory: the palettes that ship with the product's core (none are listed here).
package com.tibco.zion.common.product.inventory;

import java.util.ArrayList;
import java.util.List;

public class ZionProductDescriptorRegistry {

	public static final ZionProductDescriptorRegistry INSTANCE = new ZionProductDescriptorRegistry();

	public List<String> getCorePalettesList() {
		return new ArrayList<String>();
	}
}
