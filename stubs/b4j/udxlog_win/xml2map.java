// Stand-in for the B4X library class Xml2Map (own code from the callers, over the JDK's SAX parser):
// an element becomes a Map of its children, with its attributes under "Attributes" and its text under
// "Text"; an element with only text becomes that String; repeated children become a List.
package b4j.udxlog_win;

import java.util.ArrayDeque;
import java.util.ArrayList;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.FxBA;

public class xml2map extends B4AClass.ImplB4AClass {
	public String _initialize(BA _ba) {
		ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.xml2map", this);
		return "";
	}

	/** Parses the stream and closes it. */
	public Map _parse2(File.InputStreamWrapper _in) throws Exception {
		try {
			return parse(new InputSource(_in.getObject()));
		} finally {
			_in.Close();
		}
	}

	private static Map parse(InputSource src) throws Exception {
		final Map.MyMap root = new Map.MyMap();
		final ArrayDeque<Object[]> stack = new ArrayDeque<Object[]>(); // {MyMap element, StringBuilder text}
		SAXParserFactory f = SAXParserFactory.newInstance();
		f.setNamespaceAware(false);
		f.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		f.setFeature("http://xml.org/sax/features/external-general-entities", false);
		f.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		f.newSAXParser().parse(src, new DefaultHandler() {
			@Override
			public void startElement(String uri, String localName, String qName, Attributes atts) {
				Map.MyMap m = new Map.MyMap();
				if (atts.getLength() > 0) {
					Map.MyMap a = new Map.MyMap();
					for (int i = 0; i < atts.getLength(); i++)
						a.put(atts.getQName(i), atts.getValue(i));
					m.put("Attributes", a);
				}
				stack.push(new Object[] { m, new StringBuilder() });
			}

			@Override
			public void characters(char[] ch, int start, int length) {
				((StringBuilder) stack.peek()[1]).append(ch, start, length);
			}

			@SuppressWarnings("unchecked")
			@Override
			public void endElement(String uri, String localName, String qName) {
				Object[] e = stack.pop();
				Map.MyMap m = (Map.MyMap) e[0];
				String text = e[1].toString().trim();
				Object value = m;
				if (m.isEmpty())
					value = text;
				else if (text.length() > 0)
					m.put("Text", text);
				Map.MyMap parent = stack.isEmpty() ? root : (Map.MyMap) stack.peek()[0];
				Object old = parent.get(qName);
				if (old == null)
					parent.put(qName, value);
				else if (old instanceof ArrayList)
					((ArrayList<Object>) old).add(value);
				else {
					ArrayList<Object> l = new ArrayList<Object>();
					l.add(old);
					l.add(value);
					parent.put(qName, l);
				}
			}
		});
		Map r = new Map();
		r.setObject(root);
		return r;
	}
}
