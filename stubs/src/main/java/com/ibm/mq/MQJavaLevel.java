// Stand-in for the MQ client's version class: a type only, whose bundle the palette asks for its version.
package com.ibm.mq;

public class MQJavaLevel {
}
