// Stand-in for the B4J runtime's B4XSerializator (own code and own byte format, written from the
// callers): null, strings, numbers, booleans, bytes, arrays, Maps, Lists and custom types (class name and
// public fields) are turned into bytes (nothing here reads them back).
package anywheresoftware.b4a.randomaccessfile;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;

import anywheresoftware.b4a.ObjectWrapper;

public class B4XSerializator {
	public byte[] ConvertObjectToBytes(Object o) throws Exception {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		DataOutputStream d = new DataOutputStream(b);
		write(d, o);
		d.flush();
		return b.toByteArray();
	}

	private static void write(DataOutputStream d, Object o) throws Exception {
		if (o instanceof ObjectWrapper)
			o = ((ObjectWrapper<?>) o).getObjectOrNull();
		if (o == null)
			d.writeByte('N');
		else if (o instanceof String) {
			d.writeByte('S');
			writeString(d, (String) o);
		} else if (o instanceof Integer || o instanceof Short || o instanceof Byte) {
			d.writeByte('I');
			d.writeInt(((Number) o).intValue());
		} else if (o instanceof Long) {
			d.writeByte('L');
			d.writeLong((Long) o);
		} else if (o instanceof Float) {
			d.writeByte('F');
			d.writeFloat((Float) o);
		} else if (o instanceof Number) {
			d.writeByte('D');
			d.writeDouble(((Number) o).doubleValue());
		} else if (o instanceof Boolean) {
			d.writeByte('B');
			d.writeBoolean((Boolean) o);
		} else if (o instanceof Character) {
			d.writeByte('C');
			d.writeChar((Character) o);
		} else if (o instanceof byte[]) {
			d.writeByte('Y');
			d.writeInt(((byte[]) o).length);
			d.write((byte[]) o);
		} else if (o instanceof Object[]) {
			d.writeByte('A');
			d.writeInt(((Object[]) o).length);
			for (Object x : (Object[]) o)
				write(d, x);
		} else if (o instanceof java.util.Map) {
			d.writeByte('M');
			d.writeInt(((java.util.Map<?, ?>) o).size());
			for (java.util.Map.Entry<?, ?> e : ((java.util.Map<?, ?>) o).entrySet()) {
				write(d, e.getKey());
				write(d, e.getValue());
			}
		} else if (o instanceof java.util.List) {
			d.writeByte('T');
			d.writeInt(((java.util.List<?>) o).size());
			for (Object x : (java.util.List<?>) o)
				write(d, x);
		} else {
			// In this stub any other object, not only a declared custom type, is written as its
			// class name and its public non-static, non-final fields; inherited fields are
			// included because getFields returns them. The B4X serializator accepts only its
			// listed types and custom types.
			ArrayList<Field> fields = fields(o.getClass());
			d.writeByte('O');
			writeString(d, o.getClass().getName());
			d.writeInt(fields.size());
			for (Field f : fields) {
				writeString(d, f.getName());
				write(d, f.get(o));
			}
		}
	}

	private static ArrayList<Field> fields(Class<?> c) {
		ArrayList<Field> r = new ArrayList<Field>();
		for (Field f : c.getFields())
			if (!Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers()))
				r.add(f);
		return r;
	}

	private static void writeString(DataOutputStream d, String s) throws IOException {
		byte[] b = s.getBytes("UTF-8");
		d.writeInt(b.length);
		d.write(b);
	}
}
