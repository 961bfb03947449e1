<?xml version="1.0" encoding="UTF-8"?>
<repository name="OrdersAdapter" xmlns:ae="http://www.tibco.com/xmlns/aemeta/adapter/2002" xmlns:adb="http://www.tibco.com/xmlns/adapter/ADB/2002">
    <ae:designer>
        <ae:vendor>Oracle</ae:vendor>
    </ae:designer>
    <adb:activedb>
        <adb:defaultDataSource>
            <adb:runtimeUrl>jdbc:oracle:thin:@dbhost:1521:ORCL</adb:runtimeUrl>
            <adb:runtimeUser>scott</adb:runtimeUser>
        </adb:defaultDataSource>
    </adb:activedb>
    <adb:operations>
        <adb:publisher>
            <adb:name>OrderPublisher</adb:name>
            <adb:pollingInterval>5000</adb:pollingInterval>
            <adb:sourceTable>ORDERS</adb:sourceTable>
        </adb:publisher>
    </adb:operations>
</repository>
