<?xml version="1.0" encoding="UTF-8"?>
<!-- Dereferences an RPC/encoded SOAP message (RPCEncodedConvertor): an element that refers to another by
     href="#id" takes that element's attributes, namespaces and content in place of the reference, and
     the referenced elements (multiRef) are dropped where they stand. Everything else is copied. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">

	<xsl:key name="id" match="*[@id]" use="@id"/>
	<xsl:key name="href" match="*[starts-with(@href, '#')]" use="substring(@href, 2)"/>

	<xsl:template match="@*|node()">
		<xsl:copy>
			<xsl:apply-templates select="@*|node()"/>
		</xsl:copy>
	</xsl:template>

	<xsl:template match="*[starts-with(@href, '#')]">
		<xsl:copy>
			<xsl:for-each select="key('id', substring(@href, 2))">
				<xsl:copy-of select="namespace::*"/>
			</xsl:for-each>
			<xsl:apply-templates select="@*[name() != 'href']"/>
			<xsl:for-each select="key('id', substring(@href, 2))">
				<xsl:apply-templates select="@*[name() != 'id'] | node()"/>
			</xsl:for-each>
		</xsl:copy>
	</xsl:template>

	<xsl:template match="*[@id and key('href', @id)]"/>

</xsl:stylesheet>
