/*
 * Stand-in for the com.b100 xml tag that holds other tags.
 */
package com.b100.xml.element;

import java.util.List;

public class XmlContentTag extends XmlTag<List<XmlTag<?>>> {
	private final List<XmlTag<?>> content;
	
	public XmlContentTag(String name, List<XmlTag<?>> content) {
		super(name);
		this.content = content;
	}
	
	@Override
	public List<XmlTag<?>> content() {
		return this.content;
	}
	
	/**
	 * The first tag of that name, or null when there is none.
	 */
	public XmlTag<?> get(String name) {
		for (XmlTag<?> tag : this.content) {
			if (tag.name().equals(name))
				return tag;
		}
		return null;
	}
}
