/*
 * Every path under "/" is answered with one JSON object: the rig settings passed to start, plus
 * live data read from rigctld over a new TCP connection for each request. start stops any earlier
 * server first, so only one runs at a time; stopbridge ends it.
 */
package b4j.udxlog_win;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.objects.FxBA;
import com.sun.net.httpserver.HttpServer;

/**
 * Small web interface on http://127.0.0.1:8088/ that answers with the rig's name and model and its
 * present frequency and mode, asked from rigctld at host:port for each request.
 */
public class gmawebbridge {
public static gmawebbridge mostCurrent = new gmawebbridge();
public static BA ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.gmawebbridge", null);
static {
		ba.loadHtSubs(gmawebbridge.class);
	}

public static Class<?> getObject() {
		return gmawebbridge.class;
	}
public static Common __c = null;
public static HttpServer _server = null;
public static String  _process_globals() throws Exception{
_server = null;
return "";
}
public static boolean  _start(final String _host,final int _port,final String _radioname,final String _modelid,final String _rigport,final String _baudrate) throws Exception{
// The earlier server is stopped so its own binding of port 8088 does not block the new one.
_stopbridge();
try { 
_server = HttpServer.create(new InetSocketAddress("127.0.0.1",8088),0);
_server.createContext("/",ex -> {
org.json.JSONObject _o = new org.json.JSONObject();
_o.put("radio",_radioname).put("model",_modelid).put("rigport",_rigport).put("baudrate",_baudrate);
try (Socket _s = new Socket(_host,_port)) {
// The 2000 ms read timeout turns a silent rigctld into an "error" entry instead of a request that
// hangs.
_s.setSoTimeout(2000);
PrintWriter _w = new PrintWriter(_s.getOutputStream(),true);
BufferedReader _r = new BufferedReader(new InputStreamReader(_s.getInputStream(),StandardCharsets.US_ASCII));
// The writer flushes automatically only on println, so print needs an explicit flush.
_w.print("f\n");
_w.flush();
_o.put("frequency",_r.readLine());
_w.print("m\n");
_w.flush();
// The "m" command is answered with two lines, read in order as mode and then passband.
_o.put("mode",_r.readLine());
_o.put("passband",_r.readLine());
} catch (Exception e) {
// The response is still sent with status 200; the "error" field takes the place of the missing
// readings.
_o.put("error","rigctld nicht erreichbar: "+e.getMessage());
}
byte[] _b = _o.toString().getBytes(StandardCharsets.UTF_8);
ex.getResponseHeaders().add("Content-Type","application/json; charset=utf-8");
// Any origin may read the answer, so a web page served elsewhere can fetch it.
ex.getResponseHeaders().add("Access-Control-Allow-Origin","*");
// The length is given in UTF-8 bytes, not characters, so it matches the body that is written.
ex.sendResponseHeaders(200,_b.length);
try (OutputStream _out = ex.getResponseBody()) { _out.write(_b); }
});
_server.start();
return Common.True;
} 
       catch (Exception e) {
			// If creating or starting the server fails, for example because the port is already in
			// use, start returns false and leaves the server null.
			ba.setLastException(e);
Common.LogImpl("5gmawebbridge","GMA-Bridge: "+e.getMessage(),0);
_server = null;
return Common.False;
 }
}
public static String  _stopbridge() throws Exception{
if (_server != null) { 
// stop(0) closes the server at once, without waiting for running exchanges to finish.
_server.stop(0);
_server = null;};
return "";
}
}
