package com.ibm.mq.headers.pcf;

public class PCFMessageAgent {
}
