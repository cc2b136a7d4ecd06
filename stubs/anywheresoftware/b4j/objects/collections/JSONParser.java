// Stand-in for the B4J runtime's JSONParser and JSONGenerator (over org.json; own code from the
// callers). Objects become Map.MyMap (keys in document order), arrays java.util.List, null null.
package anywheresoftware.b4j.objects.collections;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import anywheresoftware.b4a.ObjectWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

public class JSONParser {
	private JSONTokener tokener;

	public void Initialize(String text) {
		tokener = new JSONTokener(text);
	}

	public Map NextObject() {
		Object o = read();
		if (!(o instanceof Map.MyMap))
			throw new JSONException("JSON object expected");
		Map m = new Map();
		m.setObject((Map.MyMap) o);
		return m;
	}

	@SuppressWarnings("unchecked")
	public List NextArray() {
		Object o = read();
		if (!(o instanceof java.util.List))
			throw new JSONException("JSON array expected");
		List l = new List();
		l.setObject((java.util.List<Object>) o);
		return l;
	}

	private Object read() {
		char c = tokener.nextClean();
		if (c == '{') {
			Map.MyMap m = new Map.MyMap();
			if (tokener.nextClean() == '}')
				return m;
			tokener.back();
			while (true) {
				// Only a double-quoted key is accepted here, while values go through nextValue and
				// may be single-quoted; org.json's own JSONObject parser also reads single-quoted
				// and unquoted keys.
				if (tokener.nextClean() != '"')
					throw tokener.syntaxError("Expected a key");
				String key = tokener.nextString('"');
				if (tokener.nextClean() != ':')
					throw tokener.syntaxError("Expected ':'");
				m.put(key, read());
				c = tokener.nextClean();
				if (c == '}')
					return m;
				if (c != ',')
					throw tokener.syntaxError("Expected ',' or '}'");
			}
		}
		if (c == '[') {
			ArrayList<Object> l = new ArrayList<Object>();
			if (tokener.nextClean() == ']')
				return l;
			tokener.back();
			while (true) {
				l.add(read());
				c = tokener.nextClean();
				if (c == ']')
					return l;
				if (c != ',')
					throw tokener.syntaxError("Expected ',' or ']'");
			}
		}
		tokener.back();
		Object v = tokener.nextValue();
		if (v == JSONObject.NULL)
			return null;
		if (v instanceof BigDecimal || v instanceof BigInteger)
			return ((Number) v).doubleValue();
		return v;
	}

	public static class JSONGenerator {
		private Object root;

		public void Initialize(Map map) {
			root = map.getObject();
		}

		public void Initialize2(List list) {
			root = list.getObject();
		}

		@Override
		public String toString() {
			return ToString();
		}

		public String ToString() {
			StringBuilder sb = new StringBuilder();
			write(sb, root, 0, 0);
			return sb.toString();
		}

		public String ToPrettyString(int indent) {
			StringBuilder sb = new StringBuilder();
			write(sb, root, indent, 0);
			return sb.toString();
		}

		/** Writes o as JSON, keeping the order of map keys; indent 0 writes one line. */
		private static void write(StringBuilder sb, Object o, int indent, int level) {
			if (o instanceof ObjectWrapper)
				o = ((ObjectWrapper<?>) o).getObjectOrNull();
			if (o instanceof Object[])
				o = java.util.Arrays.asList((Object[]) o);
			if (o instanceof java.util.Map || o instanceof java.util.List) {
				boolean map = o instanceof java.util.Map;
				java.util.Collection<?> items = map ? ((java.util.Map<?, ?>) o).entrySet() : (java.util.List<?>) o;
				sb.append(map ? '{' : '[');
				boolean first = true;
				for (Object x : items) {
					if (!first)
						sb.append(',');
					first = false;
					newline(sb, indent, level + 1);
					if (map) {
						java.util.Map.Entry<?, ?> e = (java.util.Map.Entry<?, ?>) x;
						sb.append(JSONObject.quote(String.valueOf(e.getKey()))).append(indent > 0 ? ": " : ":");
						x = e.getValue();
					}
					write(sb, x, indent, level + 1);
				}
				if (!first)
					newline(sb, indent, level);
				sb.append(map ? '}' : ']');
			} else if (o == null)
				sb.append("null");
			else if (o instanceof Number || o instanceof Boolean)
				sb.append(JSONObject.valueToString(o));
			else
				sb.append(JSONObject.quote(String.valueOf(o)));
		}

		private static void newline(StringBuilder sb, int indent, int level) {
			if (indent > 0) {
				sb.append('\n');
				for (int i = 0; i < indent * level; i++)
					sb.append(' ');
			}
		}
	}
}
