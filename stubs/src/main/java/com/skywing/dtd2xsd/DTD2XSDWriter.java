// Stand-in for the outside DTD-to-schema library's writer (not served): the base that the migrator's own writer extends; the project calls none of its members.
package com.skywing.dtd2xsd;

public class DTD2XSDWriter {
}
