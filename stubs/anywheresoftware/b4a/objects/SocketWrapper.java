// Stand-in for the B4J runtime's Socket over java.net.Socket; own code from the callers.
package anywheresoftware.b4a.objects;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class SocketWrapper extends AbsObjectWrapper<Socket> {
	private String eventName;

	public void Initialize(String eventName) {
		this.eventName = eventName.toLowerCase();
		setObject(new Socket());
	}

	/**
	 * Connects on a background thread; EventName_Connected(successful) follows on the JavaFX thread,
	 * unless the socket was closed or replaced in the meantime.
	 */
	public void Connect(final BA ba, final String host, final int port, final int timeout) {
		final Socket s = getObject();
		Thread t = new Thread(new Runnable() {
			public void run() {
				boolean ok;
				try {
					s.connect(new InetSocketAddress(host, port), timeout <= 0 ? 30000 : timeout);
					ok = true;
				} catch (Exception e) {
					ba.setLastException(e);
					ok = false;
				}
				final boolean result = ok;
				BA.runLater(new Runnable() {
					public void run() {
						if (getObjectOrNull() == s)
							ba.raiseEvent2(SocketWrapper.this, false, eventName + "_connected", false, result);
						else
							try {
								s.close();
							} catch (IOException e) {
							}
					}
				});
			}
		}, "Socket connect");
		t.setDaemon(true);
		t.start();
	}

	public InputStream getInputStream() throws IOException {
		return getObject().getInputStream();
	}

	public OutputStream getOutputStream() throws IOException {
		return getObject().getOutputStream();
	}

	public void Close() throws IOException {
		Socket s = getObjectOrNull();
		setObject(null);
		if (s != null)
			s.close();
	}
}
