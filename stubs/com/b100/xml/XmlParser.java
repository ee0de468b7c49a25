/*
 * Stand-in for the com.b100 xml parser. It parses with the JDK's XML parser and turns each element
 * that holds other elements into an XmlContentTag, and every other element into an XmlStringTag.
 */
package com.b100.xml;

import com.b100.utils.StringUtils;
import com.b100.xml.element.XmlContentTag;
import com.b100.xml.element.XmlStringTag;
import com.b100.xml.element.XmlTag;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class XmlParser {
	public XmlFile parseWebsite(String url) throws Exception {
		String text = StringUtils.getWebsiteContentAsString(url);
		Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(text))).getDocumentElement();
		return new XmlFile(convert(root));
	}
	
	private XmlTag<?> convert(Element element) {
		List<XmlTag<?>> children = new ArrayList<>();
		NodeList nodes = element.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			if (nodes.item(i).getNodeType() == Node.ELEMENT_NODE)
				children.add(convert((Element) nodes.item(i)));
		}
		if (children.isEmpty())
			return new XmlStringTag(element.getTagName(), element.getTextContent());
		return new XmlContentTag(element.getTagName(), children);
	}
}
