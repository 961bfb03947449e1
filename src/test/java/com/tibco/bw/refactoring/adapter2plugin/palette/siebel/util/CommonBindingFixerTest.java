/*
 * Checks two behaviours of the Siebel mapping repair helper. Sorting the children of a mapped item
 * must keep duplicate names. Reading an activity input schema must yield the element names under
 * the input type, even when a named type refers to itself. Each test builds its own input, either
 * a binding tree in memory or a schema written to a temporary folder, and compares the result with
 * an expected list of names.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.siebel.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.xml.xmodel.bind.Binding;
import com.tibco.xml.xmodel.bind.BindingElementInfo;
import com.tibco.xml.xmodel.bind.ElementBinding;
import com.tibco.xml.xmodel.schema.MyExpandedName;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The rules that the Siebel refactoring's mapping repair rests on. */
class CommonBindingFixerTest {

	/**
	 * Builds a bare element binding from a local name only, so the tests can compare children by
	 * getLocalName alone.
	 */
	private static ElementBinding element(String name) {
		return new ElementBinding(BindingElementInfo.EMPTY_INFO, MyExpandedName.makeName(name), null);
	}

	@Test
	void sortingAnItemKeepsEveryMappedElementOfAName() {
		ElementBinding item = element("item");
		item.addChild(element("Phone"));
		item.addChild(element("Name"));
		// Phone is added twice, so the sort must keep both copies rather than merge them by name.
		item.addChild(element("Phone"));

		new CommonBindingFixer().sortnBindBOElements(item, "Account");

		List<String> names = new ArrayList<String>();
		for (Binding child : item.getChildArray()) {
			names.add(child.getName().getLocalName());
		}
		// Three children go in and three come out, ordered by name: Name comes before Phone, and
		// both Phone elements are kept.
		assertEquals(List.of("Name", "Phone", "Phone"), names);
	}

	@Test
	void anAnnotatedInputOfANamedTypeThatContainsItselfGivesItsElements(@TempDir Path dir) throws Exception {
		// ActivityInput has the type InputType, which holds Name and SiebelMessage.
		// SiebelMessage's type holds Account, and AccountType holds a Child of AccountType itself,
		// so a walk that kept following types would never end.
		Path xsd = Files.write(dir.resolve("Input.xsd"), ("<schema xmlns='http://www.w3.org/2001/XMLSchema' xmlns:t='urn:t' targetNamespace='urn:t'>"
				+ "<element name='ActivityInput' type='t:InputType'><annotation><documentation>input</documentation></annotation></element>"
				+ "<complexType name='InputType'><sequence><element name='Name' type='string'/><element name='SiebelMessage' type='t:MessageType'/></sequence></complexType>"
				+ "<complexType name='MessageType'><sequence><element name='Account' type='t:AccountType'/></sequence></complexType>"
				+ "<complexType name='AccountType'><sequence><element name='Child' type='t:AccountType' minOccurs='0'/></sequence></complexType>"
				+ "</schema>").getBytes(StandardCharsets.UTF_8));

		// The expected list is Name then Account. Neither SiebelMessage itself nor the recursive
		// Child is in it, and the call must return rather than loop on AccountType.
		assertEquals(List.of("Name", "Account"), new CommonBindingFixer().getListOfElementfromXsd(xsd.toString()));
	}
}
