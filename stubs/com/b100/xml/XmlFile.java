/*
 * Stand-in for the com.b100 xml file: it holds the parsed root element.
 */
package com.b100.xml;

import com.b100.xml.element.XmlTag;

public class XmlFile {
	private final XmlTag<?> rootElement;
	
	public XmlFile(XmlTag<?> rootElement) {
		this.rootElement = rootElement;
	}
	
	public XmlTag<?> getRootElement() {
		return this.rootElement;
	}
}
