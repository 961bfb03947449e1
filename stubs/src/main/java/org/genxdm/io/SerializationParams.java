// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.io;

/** The settings of a serializer. */
public class SerializationParams {
}
