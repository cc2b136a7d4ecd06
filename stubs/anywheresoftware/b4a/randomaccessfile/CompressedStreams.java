// Stand-in for the B4J runtime's CompressedStreams (java.util.zip; own code from the callers).
package anywheresoftware.b4a.randomaccessfile;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.InflaterInputStream;

public class CompressedStreams {
	private static boolean gzip(String method) {
		if (method.equalsIgnoreCase("gzip"))
			return true;
		if (method.equalsIgnoreCase("zlib"))
			return false;
		throw new IllegalArgumentException("Unknown compression method: " + method);
	}

	/** Compresses with "zlib" or "gzip". */
	public byte[] CompressBytes(byte[] data, String method) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		try (OutputStream o = gzip(method) ? new GZIPOutputStream(b) : new DeflaterOutputStream(b)) {
			o.write(data);
		}
		return b.toByteArray();
	}

	public byte[] DecompressBytes(byte[] data, String method) throws IOException {
		InputStream b = new ByteArrayInputStream(data);
		try (InputStream i = gzip(method) ? new GZIPInputStream(b) : new InflaterInputStream(b)) {
			return i.readAllBytes();
		}
	}
}
