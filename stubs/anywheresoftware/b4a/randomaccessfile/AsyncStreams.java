// Stand-in for the B4J runtime's AsyncStreams (plain mode, no prefix); own code from the callers.
// A reader thread raises EventName_NewData(Buffer() As Byte), _Error and _Terminated on the JavaFX
// thread; writes are queued to a writer thread. After Close no event of the old streams arrives.
package anywheresoftware.b4a.randomaccessfile;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;

import anywheresoftware.b4a.BA;

public class AsyncStreams {
	private static final byte[] STOP = new byte[0];
	private volatile Object session;
	private InputStream in;
	private OutputStream out;
	private LinkedBlockingQueue<byte[]> queue;

	public void Initialize(final BA ba, final InputStream in, final OutputStream out, String eventName) {
		Close();
		final String ev = eventName.toLowerCase();
		final Object me = session = new Object();
		this.in = in;
		this.out = out;
		final LinkedBlockingQueue<byte[]> q = queue = new LinkedBlockingQueue<byte[]>();
		if (in != null)
			start(new Runnable() {
				public void run() {
					byte[] buf = new byte[8192];
					try {
						int n;
						while ((n = in.read(buf)) >= 0) {
							if (n > 0)
								raise(ba, me, ev + "_newdata", Arrays.copyOf(buf, n));
						}
						raise(ba, me, ev + "_terminated");
					} catch (IOException e) {
						if (session == me)
							ba.setLastException(e);
						raise(ba, me, ev + "_error");
					}
				}
			}, "AsyncStreams reader");
		if (out != null)
			start(new Runnable() {
				public void run() {
					try {
						byte[] b;
						while ((b = q.take()) != STOP) {
							out.write(b);
							out.flush();
						}
					} catch (Exception e) {
						if (session == me)
							ba.setLastException(e);
						raise(ba, me, ev + "_error");
					}
				}
			}, "AsyncStreams writer");
	}

	private void raise(final BA ba, final Object me, final String event, final Object... params) {
		BA.runLater(new Runnable() {
			public void run() {
				if (session == me)
					ba.raiseEvent2(AsyncStreams.this, false, event, false, params);
			}
		});
	}

	private static void start(Runnable r, String name) {
		Thread t = new Thread(r, name);
		t.setDaemon(true);
		t.start();
	}

	public boolean IsInitialized() {
		return session != null;
	}

	/** Queues the bytes for writing. */
	public boolean Write(byte[] data) {
		if (session == null || out == null)
			throw new RuntimeException("AsyncStreams is not initialized.");
		queue.add(data.clone());
		return true;
	}

	/** Closes both streams; no more events are raised. */
	public void Close() {
		if (session == null)
			return;
		session = null;
		queue.add(STOP);
		try {
			if (in != null)
				in.close();
		} catch (IOException e) {
		}
		try {
			if (out != null)
				out.close();
		} catch (IOException e) {
		}
		in = null;
		out = null;
	}
}
