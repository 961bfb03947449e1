// Stand-in for the outside DTD-to-schema library's type pattern (not served): the base that the migrator's own pattern extends; the project calls none of its members.
package com.skywing.dtd2xsd;

public class XsdTypePattern {
}
