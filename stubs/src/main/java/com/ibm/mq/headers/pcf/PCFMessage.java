package com.ibm.mq.headers.pcf;

public class PCFMessage {
}
