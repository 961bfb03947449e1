package com.tibco.bw.refactoring.adapter2plugin.palette.siebel.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.xml.xmodel.bind.Binding;
import com.tibco.xml.xmodel.bind.BindingElementInfo;
import com.tibco.xml.xmodel.bind.ElementBinding;
import com.tibco.xml.xmodel.schema.MyExpandedName;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The rules that the Siebel refactoring's mapping repair rests on. */
class CommonBindingFixerTest {

	private static ElementBinding element(String name) {
		return new ElementBinding(BindingElementInfo.EMPTY_INFO, MyExpandedName.makeName(name), null);
	}

	@Test
	void sortingAnItemKeepsEveryMappedElementOfAName() {
		ElementBinding item = element("item");
		item.addChild(element("Phone"));
		item.addChild(element("Name"));
		item.addChild(element("Phone"));

		new CommonBindingFixer().sortnBindBOElements(item, "Account");

		List<String> names = new ArrayList<String>();
		for (Binding child : item.getChildArray()) {
			names.add(child.getName().getLocalName());
		}
		assertEquals(List.of("Name", "Phone", "Phone"), names);
	}

}
