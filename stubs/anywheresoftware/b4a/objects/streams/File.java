// Stand-in for the B4J runtime's File keyword. File.DirAssets is the class path folder "Files/";
// File.DirData lies under user.home.
package anywheresoftware.b4a.objects.streams;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

public class File {
	public static final String ASSETS = "AssetsDir";

	public static String getDirAssets() {
		return ASSETS;
	}

	public static String getDirTemp() {
		return System.getProperty("java.io.tmpdir");
	}

	public static String DirData(String appName) {
		// In this stub the folder is always named appName under user.home, and it is created.
		// B4J's DirData gives the same path as DirApp on systems other than Windows, and a
		// per-user data folder on Windows.
		java.io.File f = new java.io.File(System.getProperty("user.home"), appName);
		f.mkdirs();
		return f.getAbsolutePath();
	}

	public static String Combine(String dir, String fileName) {
		return new java.io.File(dir, fileName).toString();
	}

	private static java.io.File file(String dir, String fileName) {
		return fileName.length() == 0 ? new java.io.File(dir) : new java.io.File(dir, fileName);
	}

	public static boolean Exists(String dir, String fileName) {
		if (ASSETS.equals(dir))
			return File.class.getResource("/Files/" + fileName) != null;
		return file(dir, fileName).exists();
	}

	public static boolean Delete(String dir, String fileName) {
		return file(dir, fileName).delete();
	}

	public static void MakeDir(String parent, String dir) {
		new java.io.File(parent, dir).mkdirs();
	}

	public static String GetName(String path) {
		return new java.io.File(path).getName();
	}

	public static String GetFileParent(String path) {
		String p = new java.io.File(path).getParent();
		return p == null ? "" : p;
	}

	private static InputStream open(String dir, String fileName) throws IOException {
		if (ASSETS.equals(dir)) {
			InputStream in = File.class.getResourceAsStream("/Files/" + fileName);
			if (in == null)
				throw new java.io.FileNotFoundException(fileName);
			return in;
		}
		return new FileInputStream(file(dir, fileName));
	}

	public static InputStreamWrapper OpenInput(String dir, String fileName) throws IOException {
		InputStreamWrapper w = new InputStreamWrapper();
		w.setObject(open(dir, fileName));
		return w;
	}

	public static OutputStreamWrapper OpenOutput(String dir, String fileName, boolean append) throws IOException {
		OutputStreamWrapper w = new OutputStreamWrapper();
		w.setObject(new FileOutputStream(file(dir, fileName), append));
		return w;
	}

	public static String ReadString(String dir, String fileName) throws IOException {
		try (InputStream in = open(dir, fileName)) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	public static List ReadList(String dir, String fileName) throws IOException {
		List l = new List();
		l.Initialize();
		try (BufferedReader r = new BufferedReader(new InputStreamReader(open(dir, fileName), StandardCharsets.UTF_8))) {
			String line;
			while ((line = r.readLine()) != null)
				l.Add(line);
		}
		return l;
	}

	/** Reads a properties file (key=value) into a Map. */
	public static Map ReadMap(String dir, String fileName) throws IOException {
		Map m = new Map();
		m.Initialize();
		Properties p = new Properties();
		try (InputStreamReader r = new InputStreamReader(open(dir, fileName), StandardCharsets.UTF_8)) {
			p.load(r);
		}
		for (String k : p.stringPropertyNames())
			m.Put(k, p.getProperty(k));
		return m;
	}

	public static void WriteMap(String dir, String fileName, Map map) throws IOException {
		Properties p = new Properties();
		for (int i = 0; i < map.getSize(); i++)
			p.setProperty(BA.ObjectToString(map.GetKeyAt(i)), BA.ObjectToString(map.GetValueAt(i)));
		try (OutputStreamWriter w = new OutputStreamWriter(new FileOutputStream(file(dir, fileName)), StandardCharsets.UTF_8)) {
			p.store(w, null);
		}
	}

	public static void Copy(String dirSource, String fileSource, String dirTarget, String fileTarget) throws IOException {
		try (InputStream in = open(dirSource, fileSource); OutputStream out = new FileOutputStream(file(dirTarget, fileTarget))) {
			in.transferTo(out);
		}
	}

	/**
	 * This stub closes the output stream as well. B4J's Copy2 closes only the input stream and
	 * leaves the output open for the caller.
	 */
	public static void Copy2(InputStream in, OutputStream out) throws IOException {
		in.transferTo(out);
		in.close();
		out.close();
	}

	/** Copies on a background thread; the returned sub completes with True or False. */
	public static Object CopyAsync(BA ba, final String dirSource, final String fileSource, final String dirTarget, final String fileTarget) {
		final BA.ResumableSub rs = new BA.ResumableSub() {
			public void resume(BA ba, Object[] result) {
			}
		};
		new Thread(new Runnable() {
			public void run() {
				boolean ok = true;
				try {
					Copy(dirSource, fileSource, dirTarget, fileTarget);
				} catch (IOException e) {
					ok = false;
				}
				Common.ReturnFromResumableSub(rs, ok);
			}
		}).start();
		return rs;
	}

	public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
		public void Close() throws IOException {
			getObject().close();
		}
	}

	public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
		public void Close() throws IOException {
			getObject().close();
		}
	}

	public static class TextWriterWrapper extends AbsObjectWrapper<BufferedWriter> {
		public void Initialize(OutputStream out) {
			setObject(new BufferedWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8)));
		}

		public void WriteLine(String text) throws IOException {
			getObject().write(text);
			getObject().write("\n");
		}

		public void Close() throws IOException {
			getObject().close();
		}
	}

	public static class TextReaderWrapper extends AbsObjectWrapper<BufferedReader> {
		public void Initialize(InputStream in) {
			setObject(new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8)));
		}

		/** The next line, or null at the end. */
		public String ReadLine() throws IOException {
			return getObject().readLine();
		}

		public void Close() throws IOException {
			getObject().close();
		}
	}
}
