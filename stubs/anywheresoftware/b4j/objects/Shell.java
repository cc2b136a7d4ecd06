// Stand-in for the B4J runtime's Shell over ProcessBuilder; own code from the callers.
// Run starts the process at once (a program that cannot be started throws there) and raises
// EventName_ProcessCompleted(Success, ExitCode, StdOut, StdErr) on the JavaFX thread when it ends.
package anywheresoftware.b4j.objects;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class Shell extends AbsObjectWrapper<ProcessBuilder> {
	private String eventName;
	private volatile Process process;

	public void Initialize(String eventName, String executable, List args) {
		this.eventName = eventName.toLowerCase();
		ArrayList<String> cmd = new ArrayList<String>();
		cmd.add(executable);
		if (args != null && args.IsInitialized())
			for (Object o : args.getObject())
				cmd.add(BA.ObjectToString(o));
		setObject(new ProcessBuilder(cmd));
		process = null;
	}

	public void setWorkingDirectory(String dir) {
		getObject().directory(new java.io.File(dir));
	}

	/** Starts the process; timeout in ms, -1 or 0 for none. */
	public void Run(final BA ba, final long timeout) throws Exception {
		final ProcessBuilder pb = getObject();
		final Process p = process = pb.start();
		final ByteArrayOutputStream out = new ByteArrayOutputStream(), err = new ByteArrayOutputStream();
		final Thread t1 = drain(p.getInputStream(), out), t2 = drain(p.getErrorStream(), err);
		Thread t = new Thread(new Runnable() {
			public void run() {
				boolean done = true;
				int code;
				try {
					if (timeout > 0)
						done = p.waitFor(timeout, TimeUnit.MILLISECONDS);
					if (!done) {
						p.destroy();
						if (!p.waitFor(2, TimeUnit.SECONDS))
							p.destroyForcibly();
					}
					code = p.waitFor();
					t1.join(1000);
					t2.join(1000);
				} catch (InterruptedException e) {
					code = -1;
				}
				final boolean success = done;
				final int exit = code;
				BA.runLater(new Runnable() {
					public void run() {
						if (process == p && getObjectOrNull() == pb)
							setObject(null);
						String so, se;
						synchronized (out) {
							so = out.toString(Charset.defaultCharset());
						}
						synchronized (err) {
							se = err.toString(Charset.defaultCharset());
						}
						ba.raiseEvent2(Shell.this, false, eventName + "_processcompleted", false, success, exit, so, se);
					}
				});
			}
		}, "Shell " + eventName);
		t.setDaemon(true);
		t.start();
	}

	private static Thread drain(final InputStream in, final ByteArrayOutputStream b) {
		Thread t = new Thread(new Runnable() {
			public void run() {
				byte[] buf = new byte[4096];
				int n;
				try {
					while ((n = in.read(buf)) > 0)
						synchronized (b) {
							b.write(buf, 0, n);
						}
				} catch (java.io.IOException e) {
				}
			}
		}, "Shell output");
		t.setDaemon(true);
		t.start();
		return t;
	}

	/** Ends the running process (SIGTERM on Linux). */
	public void KillProcess() {
		Process p = process;
		if (p != null)
			p.destroy();
	}
}
