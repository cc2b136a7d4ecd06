// Stand-in for the B4X library class HttpJob (own code from the callers): one HTTP request whose end
// raises JobDone(job) on the target, on the JavaFX thread, with the job as sender.
package b4j.udxlog_win;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.FxBA;

public class httpjob extends B4AClass.ImplB4AClass {
	public String _jobname = "";
	public boolean _success = false;
	public String _errormessage = "";
	public Object _target = null;
	public Object _tag = null;
	String url;
	byte[] postData;
	byte[] response;
	_httprequest request;

	/** The request of the job; headers set on it before the next message-loop turn are sent. */
	public static class _httprequest {
		String contentType = "application/x-www-form-urlencoded";
		final ArrayList<String[]> headers = new ArrayList<String[]>();
		long timeout = 30000;

		public void SetContentType(String contentType) {
			this.contentType = contentType;
		}
	}

	public String _initialize(BA _ba, String _name, Object _targetmodule) {
		if (ba == null)
			ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.httpjob", this);
		_jobname = _name;
		_target = _targetmodule;
		_success = false;
		_errormessage = "";
		response = null;
		return "";
	}

	private String send(String _link, byte[] data) {
		url = _link;
		postData = data;
		request = new _httprequest();
		httputils2service._submitjob(this);
		return "";
	}

	public String _download(String _link) {
		return send(_link, null);
	}

	public String _poststring(String _link, String _text) throws Exception {
		return send(_link, _text.getBytes("UTF-8"));
	}

	public _httprequest _getrequest() {
		return request;
	}

	public String _getstring() throws Exception {
		return response == null ? "" : new String(response, "UTF-8");
	}

	public File.InputStreamWrapper _getinputstream() {
		File.InputStreamWrapper w = new File.InputStreamWrapper();
		w.setObject(new ByteArrayInputStream(response == null ? new byte[0] : response));
		return w;
	}

	public String _release() {
		response = null;
		return "";
	}

	/** Called on the request thread when the job has ended. */
	void _complete() {
		Common.CallSubDelayed2(ba, _target, "jobdone", this);
	}
}
