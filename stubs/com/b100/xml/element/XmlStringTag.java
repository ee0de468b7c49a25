/*
 * Stand-in for the com.b100 xml tag that holds text.
 */
package com.b100.xml.element;

public class XmlStringTag extends XmlTag<String> {
	private final String content;
	
	public XmlStringTag(String name, String content) {
		super(name);
		this.content = content;
	}
	
	@Override
	public String content() {
		return this.content;
	}
	
	public long getLong() {
		return Long.parseLong(this.content.trim());
	}
}
