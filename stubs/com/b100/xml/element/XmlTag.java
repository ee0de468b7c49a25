/*
 * Stand-in for the com.b100 xml tag: a named element whose content is either text or other tags.
 */
package com.b100.xml.element;

public abstract class XmlTag<T> {
	private final String name;
	
	protected XmlTag(String name) {
		this.name = name;
	}
	
	public String name() {
		return this.name;
	}
	
	public abstract T content();
	
	public XmlContentTag getAsContentTag() {
		return (XmlContentTag) this;
	}
	
	public XmlStringTag getAsStringTag() {
		return (XmlStringTag) this;
	}
}
