/*
 * Manages the link between the logger and a Hamlib rigctld server. It checks Config.json, finds or
 * launches a local rigctld process, opens a TCP client socket, and sends the "f" and "m" queries,
 * whose answers go to the main page. Connect runs through resumable steps (EnsureRigctld,
 * TestRigctld) that wait on sleeps and socket events. Connect, EnsureRigctld,
 * ReconnectExistingRigctld and StartStreamRecovery each capture mConnectGeneration and check it
 * and mClosing after every wait, so a later Connect or Disconnect makes them stop. Incoming text
 * goes through HamStream_NewData, which splits it into lines and matches each line to the one
 * pending request. A broken stream starts StartStreamRecovery, which keeps reconnecting to the
 * running server and calls Fail only after six consecutive unreachable checks; all state is shared
 * in static fields.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.objects.FxBA;

public class hamlib {
public static hamlib mostCurrent = new hamlib();

/**
 * Static BA instance that carries this module's events and waits; events are routed by the prefix
 * given in each Initialize call, for example "HamSocket" to _hamsocket_connected.
 */
public static BA ba = (BA) new FxBA("b4j.udxlog_win", "b4j.udxlog_win.hamlib", null);
static {
		ba.loadHtSubs(hamlib.class);
		if (ba.getClass().getName().endsWith("ShellBA")) {
			ba.raiseEvent2(null, true, "SHELL", false);
			ba.raiseEvent2(null, true, "CREATE", true, "b4j.udxlog_win.hamlib", ba);
		}
}
public static anywheresoftware.b4a.keywords.Common __c = null;
/**
 * The rigctld child process started by StartRigctld; its exit arrives as Rigctld_ProcessCompleted.
 */
public static anywheresoftware.b4j.objects.Shell _rigprocess = null;
/**
 * Main client socket; after a successful recovery it is replaced by the socket held in
 * _mrecoverysocket.
 */
public static anywheresoftware.b4a.objects.SocketWrapper _hamsocket = null;
/**
 * Socket currently tried by ReconnectExistingRigctld, kept in a field so HamRecovery_Connected can
 * adopt or close it.
 */
public static anywheresoftware.b4a.objects.SocketWrapper _mrecoverysocket = null;
/**
 * Stream over _hamsocket that raises HamStream_NewData, _Error and _Terminated; it is initialized
 * again on each successful connect.
 */
public static anywheresoftware.b4a.randomaccessfile.AsyncStreams _hamstream = null;
public static boolean _mconnected = false;
/**
 * True from the start of Connect until HamSocket_Connected or a failure path clears it; Connect
 * refuses a second attempt while this or mConnected is set.
 */
public static boolean _mconnecting = false;
/**
 * Set only while Disconnect or Fail tears things down, and reset at the end of both; handlers and
 * waiting steps check it so callbacks caused by the teardown are ignored.
 */
public static boolean _mclosing = false;
/**
 * Mutes HamStream events; set before an old stream is dropped and cleared once a new stream is up,
 * so events from a dead stream cannot start another recovery.
 */
public static boolean _mignorestreamevents = false;
/**
 * Only one rigctld query may be outstanding; RequestFrequency and RequestMode refuse to send while
 * this is True.
 */
public static boolean _mrequestpending = false;
/**
 * "FREQ", "MODE" or empty; tells HamStream_NewData how to read the next answer line.
 */
public static String _mpendingrequesttype = "";
/**
 * Holds the mode name between the first and second line of a mode answer; empty means the next
 * line is the mode name.
 */
public static String _mmodefirstline = "";
/**
 * True only for a rigctld this module launched, so StopRigctld never kills a server it merely
 * found running.
 */
public static boolean _mrigctldstartedbyapp = false;
/**
 * Set when KillProcess was requested and cleared by Rigctld_ProcessCompleted, so the exit is
 * recognised as expected and EnsureRigctld can wait for it.
 */
public static boolean _mrigctldstoprequested = false;
/**
 * Unterminated tail of the received text, kept until its newline arrives.
 */
public static String _mreceivebuffer = "";
public static String _mhost = "";
public static int _mport = 0;
public static String _mmodelid = "";
public static String _mrigport = "";
public static String _mbaudrate = "";
public static String _mstopbits = "";
public static String _mserialparity = "";
public static String _mdatabits = "";
public static String _mserialhandshake = "";
public static String _mcivaddress = "";
public static String _mradioname = "";
public static String _mrigctldpath = "";
/**
 * Incremented by each Connect and Disconnect; resumable steps capture it and stop once the value
 * has moved on.
 */
public static int _mconnectgeneration = 0;
/**
 * Makes NotifyStartupError report at most once per Connect attempt.
 */
public static boolean _mstartuperrornotified = false;
/**
 * Last reason why rigctld could not be launched or why it died during start; empty means no known
 * error. EnsureRigctld and Connect read it to pick their message.
 */
public static String _mrigctldstarterror = "";
/**
 * True while StartStreamRecovery owns the connection; HamSocket_Connected and
 * HamRecovery_Connected act differently in this phase.
 */
public static boolean _mreconnectinprogress = false;
public static b4j.example.cssutils _cssutils = null;
public static b4j.example.dateutils _dateutils = null;
public static b4j.udxlog_win.main _main = null;
public static b4j.udxlog_win.servicemodul _servicemodul = null;
public static b4j.udxlog_win.dbutils _dbutils = null;
public static b4j.udxlog_win.service_zusatz_info _service_zusatz_info = null;
public static b4j.udxlog_win.gmawebbridge _gmawebbridge = null;
public static b4j.udxlog_win.comaputilities _comaputilities = null;
public static b4j.udxlog_win.get_gma_refs _get_gma_refs = null;
public static b4j.udxlog_win.gpx_modul _gpx_modul = null;
public static b4j.udxlog_win.gpx_service _gpx_service = null;
public static b4j.udxlog_win.hamlibconfig _hamlibconfig = null;
public static b4j.udxlog_win.karte _karte = null;
public static b4j.udxlog_win.loc_service _loc_service = null;
public static b4j.udxlog_win.logcheck _logcheck = null;
public static b4j.udxlog_win.setup _setup = null;
public static b4j.udxlog_win.starter _starter = null;
public static b4j.udxlog_win.b4xpages _b4xpages = null;
public static Class<?> getObject() {
return hamlib.class;
}
/**
 * Resets every shared field to its default; the sockets and the stream become new uninitialized
 * wrappers, so their IsInitialized checks stay False until first use.
 */
public static String  _process_globals() throws Exception{
_rigprocess = new anywheresoftware.b4j.objects.Shell();
_hamsocket = new anywheresoftware.b4a.objects.SocketWrapper();
_mrecoverysocket = new anywheresoftware.b4a.objects.SocketWrapper();
_hamstream = new anywheresoftware.b4a.randomaccessfile.AsyncStreams();
_mconnected = false;
_mconnecting = false;
_mclosing = false;
_mignorestreamevents = false;
_mrequestpending = false;
_mpendingrequesttype = "";
_mmodefirstline = "";
_mrigctldstartedbyapp = false;
_mrigctldstoprequested = false;
_mreceivebuffer = "";
_mhost = "";
_mport = 0;
_mmodelid = "";
_mrigport = "";
_mbaudrate = "";
_mstopbits = "";
_mserialparity = "";
_mdatabits = "";
_mserialhandshake = "";
_mcivaddress = "";
_mradioname = "";
_mrigctldpath = "";
_mconnectgeneration = 0;
_mstartuperrornotified = false;
_mrigctldstarterror = "";
_mreconnectinprogress = false;
return "";
}
/**
 * Joins key=value pairs for rigctld's -C option with commas, trimming only the value. Example:
 * ("", "stop_bits", " 2 ") gives "stop_bits=2", and passing that with ("serial_parity", "Even")
 * gives "stop_bits=2,serial_parity=Even".
 */
public static String  _appendconfoption(String _baseoptions,String _key,String _value) throws Exception{
String _options = "";
_options = _baseoptions;
if ((_options).equals("") == false) { 
_options = _options+",";
 };
_options = _options+_key+"="+_value.trim();
if (true) return _options;
return "";
}
/**
 * Clears the single-request gate and any partial mode answer so a new query can be sent. A late
 * non-RPRT answer then falls into the default branch of HamStream_NewData and is only logged,
 * while a late RPRT line with no pending request leads to Fail.
 */
public static String  _cancelfrequencyrequest() throws Exception{
_mrequestpending = anywheresoftware.b4a.keywords.Common.False;
_mpendingrequesttype = "";
_mmodefirstline = "";
return "";
}
/**
 * Starts a connect attempt without waiting for it; the outcome is reported later through calls to
 * the main page and through HamSocket_Connected.
 */
public static void  _connect() throws Exception{
ResumableSub_Connect rsub = new ResumableSub_Connect(null);
rsub.resume(ba, null);
}
/**
 * Steps of Connect: guard, reset, preflight, config load, EnsureRigctld, stale check, error
 * message, GMA bridge start, then the asynchronous socket connect. parent is passed as null; every
 * field reached through it is static, so no instance is needed.
 */
public static class ResumableSub_Connect extends BA.ResumableSub {
public ResumableSub_Connect(b4j.udxlog_win.hamlib parent) {
this.parent = parent;
}
b4j.udxlog_win.hamlib parent;
int _thisgeneration = 0;
String _configpath = "";
anywheresoftware.b4a.objects.collections.Map _preflight = null;
String _preflightmessage = "";
boolean _ready = false;
String _startmessage = "";
boolean _gmabridgeready = false;

@Override
public void resume(BA ba, Object[] result) throws Exception {

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 6;
// An attempt that is running or already connected wins; a second call returns without changing
// anything.
if (parent._mconnected || parent._mconnecting) { 
this.state = 3;
;}if (true) break;

case 3:
this.state = 6;
if (true) return ;
if (true) break;

case 6:
this.state = 7;
// every connect attempt gets its own generation so stale async steps can detect that they are outdated
parent._mconnectgeneration = (int) (parent._mconnectgeneration+1);
_thisgeneration = parent._mconnectgeneration;
// From here mConnecting stays True until HamSocket_Connected or one of the failure branches below
// clears it.
parent._mconnecting = anywheresoftware.b4a.keywords.Common.True;
parent._mclosing = anywheresoftware.b4a.keywords.Common.False;
parent._mignorestreamevents = anywheresoftware.b4a.keywords.Common.False;
parent._mreconnectinprogress = anywheresoftware.b4a.keywords.Common.False;
parent._mrequestpending = anywheresoftware.b4a.keywords.Common.False;
parent._mpendingrequesttype = "";
parent._mmodefirstline = "";
// Leftover text from an older stream must not be joined with the first answer of this connection.
parent._mreceivebuffer = "";
// Allows one startup error message for this attempt.
parent._mstartuperrornotified = anywheresoftware.b4a.keywords.Common.False;
parent._mrigctldstarterror = "";
_configpath = _hamlibconfig._getpreferredpath();
_notifystatus("Hamlib-Startprüfung: Config.json, rigctld.exe und Einstellungen prüfen ...");
_preflight = new anywheresoftware.b4a.objects.collections.Map();
// Map with an "ok" entry and, on failure, a "message" entry; this check runs before any process is
// touched.
_preflight = _hamlibconfig._validateruntimeconfig(_configpath);
if (true) break;

case 7:
this.state = 10;
if ((_preflight.Get((Object)("ok"))).equals((Object)(anywheresoftware.b4a.keywords.Common.False))) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
parent._mconnecting = anywheresoftware.b4a.keywords.Common.False;
_preflightmessage = BA.ObjectToString(_preflight.Get((Object)("message")));
anywheresoftware.b4a.keywords.Common.LogImpl("534013211","HamLib: Startprüfung fehlgeschlagen: "+_preflightmessage,0);
_notifystartuperror("Hamlib kann nicht gestartet werden:"+anywheresoftware.b4a.keywords.Common.CRLF+_preflightmessage);
if (true) return ;
 if (true) break;

case 10:
this.state = 11;
anywheresoftware.b4a.keywords.Common.LogImpl("534013216","HamLib: Startprüfung erfolgreich. Config.json und rigctld.exe vorhanden; Pflichtwerte plausibel.",0);
if (true) break;

case 11:
this.state = 14;
// A load failure after a passed preflight gets its own message, so the two causes can be told
// apart.
if (_hamlibconfig._loadconfig(_configpath)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 13;
}if (true) break;

case 13:
this.state = 14;
parent._mconnecting = anywheresoftware.b4a.keywords.Common.False;
_notifystartuperror("Config.json konnte trotz erfolgreicher Vorprüfung nicht geladen werden.");
if (true) return ;
 if (true) break;

case 14:
this.state = 15;
// Fills mHost, mPort and the radio fields that EnsureRigctld, StartRigctld and the socket connect
// read.
_readconfiguration();
_notifystatus("Hamlib wird geprüft ...");
// Suspends until EnsureRigctld answers True (server reachable) or False; during this wait
// Disconnect or a new Connect may change the generation.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, _ensurerigctld(_thisgeneration));
this.state = 36;
return;
case 36:
this.state = 15;
_ready = (Boolean) result[0];
if (true) break;

case 15:
this.state = 18;
// A superseded attempt leaves silently; the newer action owns the status shown to the user.
if (_thisgeneration!=parent._mconnectgeneration || parent._mclosing) { 
this.state = 17;
}if (true) break;

case 17:
this.state = 18;
parent._mconnecting = anywheresoftware.b4a.keywords.Common.False;
if (true) return ;
 if (true) break;

case 18:
this.state = 29;
if (anywheresoftware.b4a.keywords.Common.Not(_ready)) { 
this.state = 20;
}if (true) break;

case 20:
this.state = 21;
parent._mconnecting = anywheresoftware.b4a.keywords.Common.False;
_startmessage = "rigctld ist nicht erreichbar und konnte nicht gestartet werden.";
if (true) break;

case 21:
this.state = 28;
if ((parent._mrigctldstarterror).equals("") == false) { 
this.state = 23;
}else if((parent._mhost).equals("127.0.0.1") == false && (parent._mhost).toLowerCase().equals("localhost") == false) { 
this.state = 25;
}else {
this.state = 27;
}
if (true) break;

case 23:
this.state = 28;
_startmessage = "rigctld konnte nicht gestartet werden:"+anywheresoftware.b4a.keywords.Common.CRLF+parent._mrigctldstarterror;
 if (true) break;

case 25:
this.state = 28;
_startmessage = "Der konfigurierte rigctld-Server ist unter "+parent._mhost+":"+BA.NumberToString(parent._mport)+" nicht erreichbar. Bei einem entfernten Rechner muss rigctld dort bereits laufen.";
 if (true) break;

case 27:
this.state = 28;
// Appends to the generic text set two steps earlier, so the loopback case shows both parts.
_startmessage = _startmessage+anywheresoftware.b4a.keywords.Common.CRLF+"Bitte COM-Port, Modell, rigctld.exe und die zugehörigen Hamlib-Dateien prüfen. Falls eine benötigte DLL fehlt, kann Windows rigctld.exe nicht starten.";
 if (true) break;

case 28:
this.state = 29;
_notifystartuperror(_startmessage);
if (true) return ;
 if (true) break;

case 29:
this.state = 30;
// The bridge result only selects a log line; the Hamlib connection continues when the bridge
// fails.
_gmabridgeready = parent._gmawebbridge._start(parent._mhost,parent._mport,parent._mradioname,parent._mmodelid,parent._mrigport,parent._mbaudrate);
if (true) break;

case 30:
this.state = 35;
if (_gmabridgeready) { 
this.state = 32;
}else {
this.state = 34;
}if (true) break;

case 32:
this.state = 35;
anywheresoftware.b4a.keywords.Common.LogImpl("534013255","HamLib: GMA-Webschnittstelle unter http://127.0.0.1:8088/ bereit.",0);
 if (true) break;

case 34:
this.state = 35;
anywheresoftware.b4a.keywords.Common.LogImpl("534013257","HamLib: GMA-Webschnittstelle nicht verfuegbar; Hamlib-Verbindung wird trotzdem fortgesetzt.",0);
 if (true) break;

case 35:
this.state = -1;
// Connect returns at once; the result of the 5000 ms connect arrives in HamSocket_Connected, which
// opens the stream and reports CONNECTED.
parent._hamsocket.Initialize("HamSocket");
parent._hamsocket.Connect(ba,parent._mhost,parent._mport,(int) (5000));
if (true) break;

            }
        }
        
    }
}
/**
 * Empty sub named after the "complete" event that the Wait For calls in this module wait on; it
 * does nothing itself.
 */
public static void  _complete(boolean _su) throws Exception{
}
/**
 * Tears down in a fixed order. It bumps the generation so every waiting step quits, then raises
 * mClosing and mutes stream events so callbacks from the closes are dropped. It then closes the
 * stream and socket, stops the bridge and any self-started rigctld, reports DISCONNECTED, and
 * lowers mClosing.
 */
public static String  _disconnect() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("534144257","HamLib: Disconnect",0);
_mconnectgeneration = (int) (_mconnectgeneration+1);
_mclosing = anywheresoftware.b4a.keywords.Common.True;
_mignorestreamevents = anywheresoftware.b4a.keywords.Common.True;
_mreconnectinprogress = anywheresoftware.b4a.keywords.Common.False;
_mconnected = anywheresoftware.b4a.keywords.Common.False;
_mconnecting = anywheresoftware.b4a.keywords.Common.False;
_mrequestpending = anywheresoftware.b4a.keywords.Common.False;
_mpendingrequesttype = "";
_mmodefirstline = "";
_mreceivebuffer = "";
if (_hamstream.IsInitialized()) { 
_hamstream.Close();};
if (_hamsocket.IsInitialized()) { 
_hamsocket.Close();};
_gmawebbridge._stopbridge();
_stoprigctld();
_notifystatus("DISCONNECTED");
// Lowered last so that events after the teardown are handled again.
_mclosing = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Returns a wrapper that the caller waits on with "complete"; the Boolean result is True only if a
 * TCP service answers at mHost:mPort.
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _ensurerigctld(int _generation) throws Exception{
ResumableSub_EnsureRigctld rsub = new ResumableSub_EnsureRigctld(null,_generation);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * Waits out a pending stop, probes the server twice, and for a loopback host launches rigctld and
 * polls until it accepts connections. It returns False on any stale generation or closing check,
 * on an unreachable remote host, on start errors and on timeout.
 */
public static class ResumableSub_EnsureRigctld extends BA.ResumableSub {
public ResumableSub_EnsureRigctld(b4j.udxlog_win.hamlib parent,int _generation) {
this.parent = parent;
this._generation = _generation;
}
b4j.udxlog_win.hamlib parent;
int _generation;
int _attempt = 0;
boolean _alreadyrunning = false;
boolean _startednow = false;
int stepStopWait;
int limitStopWait;
int stepStartWait;
int limitStartWait;

@Override
public void resume(BA ba, Object[] result) throws Exception {

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);return;
case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 6;
// Quits at once if this connect attempt was already replaced or a teardown is running.
if (_generation!=parent._mconnectgeneration || parent._mclosing) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);return;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 31;
// A kill issued earlier is still in progress; starting now would race the dying process for the
// port.
if (parent._mrigctldstoprequested) { 
this.state = 9;
;}if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
// a previous instance is still being stopped: wait up to 30 x 100 ms
this.state = 19;
stepStopWait = 1;
limitStopWait = (int) (30);
_attempt = (int) (1) ;
this.state = 97;
if (true) break;

case 12:
this.state = 13;
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (100));
this.state = 99;
return;
case 99:
this.state = 13;
if (true) break;

case 13:
this.state = 18;
// Rigctld_ProcessCompleted clears the flag; leaving the loop early saves the rest of the 3 s
// budget.
if (parent._mrigctldstoprequested==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 15;
;}if (true) break;

case 15:
this.state = 18;
this.state = 19;
if (true) break;

case 18:
this.state = 98;
if (true) break;

case 19:
this.state = 24;
// Still stopping after 30 polls (about 3 s): give up instead of starting a second instance.
if (parent._mrigctldstoprequested) { 
this.state = 21;
;}if (true) break;

case 21:
this.state = 24;
Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);return;

case 24:
this.state = 25;
if (true) break;

case 25:
this.state = 30;
if (_generation!=parent._mconnectgeneration || parent._mclosing) { 
this.state = 27;
;}if (true) break;

case 27:
this.state = 30;
Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);return;

case 30:
this.state = 31;
if (true) break;

case 31:
this.state = 32;
// First probe with a short 300 ms timeout; a server found here is reused as it is.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, _testrigctld((int) (300)));
this.state = 100;
return;
case 100:
this.state = 32;
_alreadyrunning = (Boolean) result[0];
if (true) break;

case 32:
this.state = 37;
if (_generation!=parent._mconnectgeneration || parent._mclosing) { 
this.state = 34;
;}if (true) break;

case 34:
this.state = 37;
Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);return;

case 37:
this.state = 38;
if (true) break;

case 38:
this.state = 53;
// One retry after 400 ms covers a server that was slow to accept the first probe; the two probes
// and the pause take at most about 1 s.
if (_alreadyrunning==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 40;
;}if (true) break;

case 40:
this.state = 41;
anywheresoftware.b4a.keywords.Common.LogImpl("534406419","HamLib: Erster Verbindungsversuch zu "+parent._mhost+":"+BA.NumberToString(parent._mport)+" fehlgeschlagen; wiederhole die Pruefung.",0);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (400));
this.state = 101;
return;
case 101:
this.state = 41;
if (true) break;

case 41:
this.state = 46;
if (_generation!=parent._mconnectgeneration || parent._mclosing) { 
this.state = 43;
;}if (true) break;

case 43:
this.state = 46;
Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);return;

case 46:
this.state = 47;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, _testrigctld((int) (300)));
this.state = 102;
return;
case 102:
this.state = 47;
_alreadyrunning = (Boolean) result[0];
if (true) break;

case 47:
this.state = 52;
if (_generation!=parent._mconnectgeneration || parent._mclosing) { 
this.state = 49;
;}if (true) break;

case 49:
this.state = 52;
Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);return;

case 52:
this.state = 53;
if (true) break;

case 53:
this.state = 56;
// A server found by either probe is reported ready without launching anything.
if (_alreadyrunning) { 
this.state = 55;
;}if (true) break;

case 55:
this.state = 56;
anywheresoftware.b4a.keywords.Common.LogImpl("534406427","HamLib: vorhandener rigctld-Dienst unter "+parent._mhost+":"+BA.NumberToString(parent._mport)+" gefunden; es wird keine Instanz gestartet.",0);
anywheresoftware.b4a.keywords.Common.LogImpl("534406428","HamLib: Die Einstellungen aus Config.json koennen bei einer bereits laufenden Instanz nicht nachtraeglich angewendet werden.",0);
_notifystatus("Vorhandener rigctld-Dienst wird verwendet (Konfiguration nicht neu gestartet).");
Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);return;

case 56:
this.state = 57;
anywheresoftware.b4a.keywords.Common.LogImpl("534406433","HamLib: Unter "+parent._mhost+":"+BA.NumberToString(parent._mport)+" wurde auch nach zwei Versuchen kein TCP-Dienst erkannt.",0);
if (true) break;

case 57:
this.state = 60;
// Only loopback hosts can be started here, because StartRigctld binds the new server to 127.0.0.1.
if ((parent._mhost).equals("127.0.0.1") == false && (parent._mhost).toLowerCase().equals("localhost") == false) { 
this.state = 59;
;}if (true) break;

case 59:
this.state = 60;
anywheresoftware.b4a.keywords.Common.LogImpl("534406437","HamLib: entfernter Host ist nicht erreichbar; kein lokaler Start möglich.",0);
Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);return;

case 60:
this.state = 65;
// StartRigctld returns False on invalid settings or a launch exception and records the reason in
// mRigctldStartError.
if (_startrigctld()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 62;
;}if (true) break;

case 62:
this.state = 65;
Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);return;

case 65:
this.state = 66;
if (true) break;

case 66:
// wait up to 40 x 250 ms until the started rigctld accepts connections
this.state = 96;
stepStartWait = 1;
limitStartWait = (int) (40);
_attempt = (int) (1) ;
this.state = 103;
if (true) break;

case 68:
this.state = 69;
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (250));
this.state = 105;
return;
case 105:
this.state = 69;
if (true) break;

case 69:
this.state = 74;
if (_generation!=parent._mconnectgeneration || parent._mclosing) { 
this.state = 71;
;}if (true) break;

case 71:
this.state = 74;
Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);return;

case 74:
this.state = 75;
if (true) break;

case 75:
this.state = 80;
// Rigctld_ProcessCompleted fills mRigctldStartError if the process exits while mConnecting is set;
// polling stops then instead of running to the timeout.
if ((parent._mrigctldstarterror).equals("") == false) { 
this.state = 77;
;}if (true) break;

case 77:
this.state = 80;
Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);return;

case 80:
this.state = 81;
// Each poll probes for up to 500 ms, so the worst case is about 40 x (250 + 500) ms = 30 s before
// the timeout branch.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, _testrigctld((int) (500)));
this.state = 106;
return;
case 106:
this.state = 81;
_startednow = (Boolean) result[0];
if (true) break;

case 81:
this.state = 86;
if (_generation!=parent._mconnectgeneration || parent._mclosing) { 
this.state = 83;
;}if (true) break;

case 83:
this.state = 86;
Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);return;

case 86:
this.state = 87;
if (true) break;

case 87:
this.state = 90;
if (_startednow) { 
this.state = 89;
;}if (true) break;

case 89:
this.state = 90;
anywheresoftware.b4a.keywords.Common.LogImpl("534406450","HamLib: rigctld wurde gestartet und ist erreichbar.",0);
Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);return;

case 90:
this.state = 95;
// An intentional stop during polling ends the wait with False.
if (parent._mrigctldstoprequested) { 
this.state = 92;
;}if (true) break;

case 92:
this.state = 95;
Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);return;

case 95:
this.state = 104;
if (true) break;

// Reached only when all 40 polls have failed.
case 96:
this.state = -1;
anywheresoftware.b4a.keywords.Common.LogImpl("534406456","HamLib: Timeout beim Warten auf rigctld.",0);
Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);return;

case 97:
this.state = 19;
// Counting loop test: with a positive step it runs while attempt <= limit, so attempts 1 to 30
// give at most 30 sleeps of 100 ms.
if ((stepStopWait > 0 && _attempt <= limitStopWait) || (stepStopWait < 0 && _attempt >= limitStopWait)) {
this.state = 12;
}if (true) break;

case 98:
this.state = 97;
_attempt = (int) (_attempt+stepStopWait);
if (true) break;

case 103:
this.state = 96;
// Same loop test for the start poll, with attempts 1 to 40.
if ((stepStartWait > 0 && _attempt <= limitStartWait) || (stepStartWait < 0 && _attempt >= limitStartWait)) {
this.state = 68;
}if (true) break;

case 104:
this.state = 103;
_attempt = (int) (_attempt+stepStartWait);
if (true) break;

            }
        }
        
    }
}
/**
 * Shuts everything down after an error and reports it. The mClosing check makes nested calls,
 * including those from events fired by the closes below, return at once. Unlike Disconnect it
 * leaves mConnectGeneration unchanged.
 */
public static String  _fail(String _message) throws Exception{
boolean _wasconnecting = false;
if (_mclosing) { 
if (true) return "";};
// Captured before the reset below, so the report can choose between the startup message and the
// runtime error.
_wasconnecting = _mconnecting;
_mclosing = anywheresoftware.b4a.keywords.Common.True;
_mignorestreamevents = anywheresoftware.b4a.keywords.Common.True;
_mreconnectinprogress = anywheresoftware.b4a.keywords.Common.False;
_mconnected = anywheresoftware.b4a.keywords.Common.False;
_mconnecting = anywheresoftware.b4a.keywords.Common.False;
_mrequestpending = anywheresoftware.b4a.keywords.Common.False;
_mpendingrequesttype = "";
_mmodefirstline = "";
if (_hamstream.IsInitialized()) { 
_hamstream.Close();};
if (_hamsocket.IsInitialized()) { 
_hamsocket.Close();};
_gmawebbridge._stopbridge();
_stoprigctld();
_mclosing = anywheresoftware.b4a.keywords.Common.False;
// During a connect attempt the message goes through NotifyStartupError, which shows it once per
// attempt; otherwise the main page receives it as HamlibError.
if (_wasconnecting) { 
_notifystartuperror(_message);
 }else {
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,(Object)(_b4xpages._mainpage()),"HamlibError",(Object)(_message));
 };
return "";
}
/**
 * Connect result for the recovery socket, called directly by ReconnectExistingRigctld after its
 * Wait For. It adopts the socket as the main socket only while a recovery is running and no
 * teardown is active.
 */
public static String  _hamrecovery_connected(boolean _successful) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("535258369","HamLib: HamRecovery_Connected: Successful="+BA.ObjectToString(_successful)+", Closing="+BA.ObjectToString(_mclosing)+", Recovery="+BA.ObjectToString(_mreconnectinprogress),0);
// Outside a recovery, a late successful connection is closed so it does not stay open unused.
if (_mclosing || _mreconnectinprogress==anywheresoftware.b4a.keywords.Common.False) { 
if (_successful) { 
try { _mrecoverysocket.Close();
 } 
       catch (Exception e3) {
			ba.setLastException(e3);};
 };
if (true) return "";
 };
// On failure the loop in ReconnectExistingRigctld decides what happens next; only the flags are
// cleared here.
if (_successful==anywheresoftware.b4a.keywords.Common.False) { 
_mconnected = anywheresoftware.b4a.keywords.Common.False;
_mconnecting = anywheresoftware.b4a.keywords.Common.False;
if (true) return "";
 };
// The recovery socket becomes the main socket, so a later Disconnect or Fail closes it through
// _hamsocket.
try { _hamsocket = _mrecoverysocket;
_hamstream.Initialize(ba,_hamsocket.getInputStream(),_hamsocket.getOutputStream(),"HamStream");
_mconnected = anywheresoftware.b4a.keywords.Common.True;
_mconnecting = anywheresoftware.b4a.keywords.Common.False;
_mignorestreamevents = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.LogImpl("535258393","HamLib: neuer TCP-Datenstrom zu rigctld initialisiert.",0);
_notifystatus("CONNECTED");
 } 
       catch (Exception e17) {
			ba.setLastException(e17);
_mconnected = anywheresoftware.b4a.keywords.Common.False;
_mconnecting = anywheresoftware.b4a.keywords.Common.False;
// Muting keeps the half-built stream from starting another recovery; the caller sees mConnected
// False and keeps trying.
_mignorestreamevents = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.LogImpl("535258399","HamLib: AsyncStreams konnte nach TCP-Wiederverbindung nicht initialisiert werden: "+anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage(),0);
 };
return "";
}
/**
 * Connect result for _hamsocket, as started by Connect with a 5000 ms timeout.
 */
public static String  _hamsocket_connected(boolean _successful) throws Exception{
// A connection that completes after Disconnect or Fail has begun is closed instead of adopted.
if (_mclosing) { 
if (_successful) { 
_hamsocket.Close();};
if (true) return "";
 };
if (_successful==anywheresoftware.b4a.keywords.Common.False) { 
_mconnecting = anywheresoftware.b4a.keywords.Common.False;
// While a recovery owns the connection, a failed attempt is not fatal, because the recovery loop
// retries.
if (_mreconnectinprogress) { 
anywheresoftware.b4a.keywords.Common.LogImpl("534865164","HamLib: TCP-Wiederverbindung zu rigctld fehlgeschlagen; naechster Versuch folgt.",0);
if (true) return "";
 }else {
_fail("TCP-Verbindung zu rigctld fehlgeschlagen.");
if (true) return "";
 };
 };
// The HamStream prefix routes incoming data, errors and termination to the handlers below.
_hamstream.Initialize(ba,_hamsocket.getInputStream(),_hamsocket.getOutputStream(),"HamStream");
_mconnected = anywheresoftware.b4a.keywords.Common.True;
_mconnecting = anywheresoftware.b4a.keywords.Common.False;
_mignorestreamevents = anywheresoftware.b4a.keywords.Common.False;
_notifystatus("CONNECTED");
return "";
}
/**
 * Error on the stream; it is ignored while muted or closing, otherwise a recovery starts with the
 * exception text appended when it can be read.
 */
public static String  _hamstream_error() throws Exception{
String _eventmessage = "";
if (_mignorestreamevents || _mclosing) { 
if (true) return "";};
_eventmessage = "Lesefehler auf der Hamlib-TCP-Verbindung.";
// Wrapped so that a failure to read the exception text still leads to a recovery with the base
// message.
try { _eventmessage = _eventmessage+" "+anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage();
 } 
       catch (Exception e5) {
			ba.setLastException(e5);};
_startstreamrecovery(_eventmessage);
return "";
}
/**
 * Parses rigctld's newline-separated answers and passes them to the main page according to
 * mPendingRequestType. An "f" answer is one line and an "m" answer is two; an RPRT line is an
 * error report for the current query.
 */
public static String  _hamstream_newdata(byte[] _buffer) throws Exception{
int _newlineposition = 0;
String _line = "";
String _requesttype = "";
long _frequency = 0L;
String _firstmodeline = "";
String _modename = "";
long _passband = 0L;
if (_mignorestreamevents) { 
if (true) return "";};
// Each chunk is decoded and appended, since one line may arrive split across several chunks.
_mreceivebuffer = _mreceivebuffer+anywheresoftware.b4a.keywords.Common.BytesToString(_buffer,(int) (0),_buffer.length,"UTF8");
// rigctld answers line by line; handle every complete line and keep the rest buffered
while (_mreceivebuffer.contains(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10))))) {
_newlineposition = _mreceivebuffer.indexOf(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10))));
// Example: the buffer "14074000\nUSB" yields the line "14074000" and keeps "USB" until its
// newline; trim also removes a trailing carriage return.
_line = _mreceivebuffer.substring((int) (0),_newlineposition).trim();
_mreceivebuffer = _mreceivebuffer.substring((int) (_newlineposition+1));
// Blank lines carry no answer and are skipped.
if ((_line).equals("")) { 
if (true) continue;};
// RPRT ends the current query whatever its type. For MODE and FREQ the main page is told and the
// loop goes on; with no query pending the report is fatal, and Fail ends processing with the rest
// of the buffer unread.
if (_line.startsWith("RPRT")) { 
_requesttype = _mpendingrequesttype;
_mrequestpending = anywheresoftware.b4a.keywords.Common.False;
_mpendingrequesttype = "";
_mmodefirstline = "";
if ((_requesttype).equals("MODE")) { 
anywheresoftware.b4a.keywords.Common.LogImpl("534930706","HamLib: Mode-Abfrage nicht verfuegbar: "+_line,0);
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,(Object)(_b4xpages._mainpage()),"HamlibModeError",(Object)(_line));
 }else if((_requesttype).equals("FREQ")) { 
anywheresoftware.b4a.keywords.Common.LogImpl("534930713","HamLib: Keine Frequenzdaten vom Funkgeraet: "+_line,0);
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,(Object)(_b4xpages._mainpage()),"HamlibNoData",(Object)(_line));
 }else {
_fail("Hamlib meldet: "+_line);
if (true) return "";
 };
if (true) continue;
 };
// Maps "FREQ" to 0 and "MODE" to 1; an empty or any other type falls to default.
switch (BA.switchObjectToInt(_mpendingrequesttype,"FREQ","MODE")) {
case 0:
// A non-numeric line is only logged and the request stays pending, so the next line is still read
// as the frequency. Example: "14074000.000000" parses to the long 14074000.
if (anywheresoftware.b4a.keywords.Common.IsNumber(_line)) { 
_mrequestpending = anywheresoftware.b4a.keywords.Common.False;
_mpendingrequesttype = "";
_frequency = (long) (Double.parseDouble(_line));
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,(Object)(_b4xpages._mainpage()),"HamlibFrequencyReceived",(Object)(_frequency));
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("534930730","HamLib: unerwartete Frequenzantwort: "+_line,0);
 };
 break;
case 1:
// the mode answer consists of two lines: mode name, then passband
if ((_mmodefirstline).equals("")) { 
// Accepts both plain and labelled forms: "Mode: USB" becomes "USB" by dropping the 5-character
// prefix.
if (_line.toLowerCase().startsWith("mode:")) { 
_line = _line.substring((int) (5)).trim();
 };
_mmodefirstline = _line;
 }else {
_firstmodeline = _mmodefirstline;
_passband = (long) (0);
// "Passband: 2400" loses its 9-character prefix and gives 2400; a non-numeric value is logged and
// sent as 0.
if (_line.toLowerCase().startsWith("passband:")) { 
_line = _line.substring((int) (9)).trim();
 };
if (anywheresoftware.b4a.keywords.Common.IsNumber(_line)) { 
_passband = (long) (Double.parseDouble(_line));
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("534930748","HamLib: ungueltige Passband-Antwort: "+_line,0);
 };
// The request ends after the second line even when the passband was invalid.
_mrequestpending = anywheresoftware.b4a.keywords.Common.False;
_mpendingrequesttype = "";
_mmodefirstline = "";
_modename = _firstmodeline;
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,(Object)(_b4xpages._mainpage()),"HamlibModeReceived",(Object)(_modename),(Object)(_passband));
 };
 break;
default:
// Answers with no matching query are logged and otherwise ignored.
anywheresoftware.b4a.keywords.Common.LogImpl("534930757","HamLib: Antwort ohne aktive Anfrage: "+_line,0);
 break;
}
;
 }
;
return "";
}
/**
 * End of stream; recovery starts only when a connection was up, because an end during connect or
 * after teardown needs no reconnect.
 */
public static String  _hamstream_terminated() throws Exception{
if (_mignorestreamevents || _mclosing) { 
if (true) return "";};
if (_mconnected) { 
_startstreamrecovery("Hamlib-TCP-Verbindung wurde beendet.");
 };
return "";
}
public static boolean  _isconnected() throws Exception{
if (true) return _mconnected;
return false;
}
public static String  _notifyerror(String _message) throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,(Object)(_b4xpages._mainpage()),"HamlibError",(Object)(_message));
return "";
}
/**
 * Reports a startup problem at most once until the next Connect resets mStartupErrorNotified, so
 * several failing steps of one attempt show a single message.
 */
public static String  _notifystartuperror(String _message) throws Exception{
if (_mstartuperrornotified) { 
if (true) return "";};
_mstartuperrornotified = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,(Object)(_b4xpages._mainpage()),"HamlibStartCheckFailed",(Object)(_message));
return "";
}
/**
 * Status texts such as CONNECTED, DISCONNECTED and the progress messages all reach the main page
 * through HamlibStatusChanged.
 */
public static String  _notifystatus(String _status) throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,(Object)(_b4xpages._mainpage()),"HamlibStatusChanged",(Object)(_status));
return "";
}
/**
 * Copies connection and radio settings from the loaded Config.json into the fields; a missing key
 * takes the default given in each call.
 */
public static String  _readconfiguration() throws Exception{
String _port = "";
_mhost = _hamlibconfig._getstringvalue("connection","host","127.0.0.1").trim();
if ((_mhost).equals("") || (_mhost).toLowerCase().equals("localhost") || (_mhost).equals("::1")) { 
_mhost = "127.0.0.1";
 };
_port = _hamlibconfig._getstringvalue("connection","port","4532").trim();
// Numeric text is parsed as a double and cut to int, so "4532" gives 4532; any non-numeric value
// falls back to 4532.
if (anywheresoftware.b4a.keywords.Common.IsNumber(_port)) { 
_mport = (int) (Double.parseDouble(_port));}
else {
_mport = (int) (4532);
 };
_mradioname = _hamlibconfig._getstringvalue("radio","name","Dummy");
_mmodelid = _hamlibconfig._getstringvalue("radio","rigmodel","1").trim();
_mrigport = _hamlibconfig._getstringvalue("radio","rigport","").trim();
_mbaudrate = _hamlibconfig._getstringvalue("radio","baudrate","Auto").trim();
_mstopbits = _hamlibconfig._getstringvalue("radio","stop_bits","").trim();
_mserialparity = _hamlibconfig._getstringvalue("radio","serial_parity","").trim();
_mdatabits = _hamlibconfig._getstringvalue("radio","data_bits","").trim();
_mserialhandshake = _hamlibconfig._getstringvalue("radio","serial_handshake","").trim();
_mcivaddress = _hamlibconfig._getstringvalue("radio","civaddr","").trim();
_mrigctldpath = _hamlibconfig._getstringvalue("connection","rigctld","").trim();
anywheresoftware.b4a.keywords.Common.LogImpl("534078742","HamLib: Laufzeit-Endpunkt aus Config.json: "+_mhost+":"+BA.NumberToString(_mport),0);
return "";
}
/**
 * Returns a wrapper waited on with "complete"; True means a new stream is up, and False means the
 * loop gave up or was superseded.
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _reconnectexistingrigctld(int _generation) throws Exception{
ResumableSub_ReconnectExistingRigctld rsub = new ResumableSub_ReconnectExistingRigctld(null,_generation);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * Reconnect loop. Each round waits 500 ms, tries a 3000 ms connect, and on failure probes the port
 * for up to 1000 ms. A reachable port resets the failure count, and six unreachable probes in a
 * row end with False. While the port stays reachable, the loop continues until it succeeds or the
 * generation or closing state changes.
 */
public static class ResumableSub_ReconnectExistingRigctld extends BA.ResumableSub {
public ResumableSub_ReconnectExistingRigctld(b4j.udxlog_win.hamlib parent,int _generation) {
this.parent = parent;
this._generation = _generation;
}
b4j.udxlog_win.hamlib parent;
int _generation;
int _unavailablechecks = 0;
int _connectattempt = 0;
anywheresoftware.b4a.objects.SocketWrapper _candidatesocket = null;
boolean _successful = false;
boolean _serveravailable = false;

@Override
public void resume(BA ba, Object[] result) throws Exception {

    while (true) {
    try {

        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);return;
case 0:
this.state = 1;
_unavailablechecks = (int) (0);
_connectattempt = (int) (0);
if (true) break;

case 1:
this.state = 52;
// Loop condition: rounds run only while this recovery's generation is current and no teardown is
// running; otherwise control falls to the final False.
if (_generation==parent._mconnectgeneration && parent._mclosing==anywheresoftware.b4a.keywords.Common.False) {
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (500));
this.state = 53;
return;
case 53:
this.state = 4;
if (true) break;

case 4:
this.state = 9;
if (_generation!=parent._mconnectgeneration || parent._mclosing) { 
this.state = 6;
;}if (true) break;

case 6:
this.state = 9;
Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);return;

case 9:
this.state = 10;
_connectattempt = (int) (_connectattempt+1);
anywheresoftware.b4a.keywords.Common.LogImpl("535192844","HamLib: stelle Client-TCP-Verbindung zu rigctld her (Versuch "+BA.NumberToString(_connectattempt)+").",0);
_candidatesocket = new anywheresoftware.b4a.objects.SocketWrapper();
_candidatesocket.Initialize("HamRecovery");
// Stored before Connect so that HamRecovery_Connected and the close below work on this round's
// socket.
parent._mrecoverysocket = _candidatesocket;
_candidatesocket.Connect(ba,parent._mhost,parent._mport,(int) (3000));
anywheresoftware.b4a.keywords.Common.WaitFor("hamrecovery_connected", ba, this, null);
this.state = 54;
return;
case 54:
this.state = 10;
_successful = (Boolean) result[0];
// The Wait For takes the event before the regular sub, so the sub is run here to adopt the socket.
_hamrecovery_connected(_successful);
if (true) break;

case 10:
this.state = 15;
if (_generation!=parent._mconnectgeneration || parent._mclosing) { 
this.state = 12;
;}if (true) break;

case 12:
this.state = 15;
Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);return;

case 15:
this.state = 16;
anywheresoftware.b4a.keywords.Common.LogImpl("535192855","HamLib: Ergebnis Client-Wiederverbindung: Successful="+BA.ObjectToString(_successful)+", mConnected="+BA.ObjectToString(parent._mconnected),0);
if (true) break;

case 16:
this.state = 21;
// Both must hold: the connect succeeded and HamRecovery_Connected managed to open the stream.
if (_successful && parent._mconnected) { 
this.state = 18;
;}if (true) break;

case 18:
this.state = 21;
Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);return;

case 21:
this.state = 22;
if (true) break;

case 22:
this.state = 33;
this.catchState = 32;
this.state = 24;
if (true) break;

case 24:
this.state = 25;
this.catchState = 32;
if (true) break;

case 25:
this.state = 30;
// Close errors are caught and logged so the loop keeps going.
if (parent._mrecoverysocket.IsInitialized()) { 
this.state = 27;
;}if (true) break;

case 27:
this.state = 30;
parent._mrecoverysocket.Close();
 if (true) break;

case 30:
this.state = 33;
if (true) break;

case 32:
this.state = 33;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("535192864","HamLib: Fehler beim Schliessen des Wiederverbindungs-Sockets: "+anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage(),0);
 if (true) break;

case 33:
this.state = 34;
this.catchState = 0;
parent._mconnected = anywheresoftware.b4a.keywords.Common.False;
parent._mconnecting = anywheresoftware.b4a.keywords.Common.False;
// The flags are put into the not-connected state before probing, so nothing uses a stream that was
// not set up.
parent._mignorestreamevents = anywheresoftware.b4a.keywords.Common.True;
// A bare TCP probe tells a dead server apart from a client connection that failed for another
// reason.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, _testrigctld((int) (1000)));
this.state = 55;
return;
case 55:
this.state = 34;
_serveravailable = (Boolean) result[0];
if (true) break;

case 34:
this.state = 39;
if (_generation!=parent._mconnectgeneration || parent._mclosing) { 
this.state = 36;
;}if (true) break;

case 36:
this.state = 39;
Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);return;

case 39:
this.state = 40;
if (true) break;

case 40:
this.state = 51;
if (_serveravailable) { 
this.state = 42;
}else {
this.state = 44;
}if (true) break;

case 42:
this.state = 51;
_unavailablechecks = (int) (0);
anywheresoftware.b4a.keywords.Common.LogImpl("535192875","HamLib: rigctld-Port ist weiterhin erreichbar; Checkbox bleibt aktiv/rot. Neuer Verbindungsversuch folgt.",0);
 if (true) break;

case 44:
this.state = 45;
_unavailablechecks = (int) (_unavailablechecks+1);
anywheresoftware.b4a.keywords.Common.LogImpl("535192878","HamLib: rigctld-TCP-Port nicht erreichbar (Pruefung "+BA.NumberToString(_unavailablechecks)+"/6).",0);
if (true) break;

case 45:
this.state = 50;
// In the worst case each failing round takes about 500 + 3000 + 1000 ms, so six unreachable rounds
// give up after roughly 27 s.
if (_unavailablechecks>=6) { 
this.state = 47;
;}if (true) break;

case 47:
this.state = 50;
Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);return;

case 50:
this.state = 51;
if (true) break;

case 51:
this.state = 1;
if (true) break;

case 52:
this.state = -1;
Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);return;

            }
    }
    catch (Exception e) {
			// An exception inside a try region jumps to that region's catch state; outside one it
			// propagates to the caller.
			if (catchState == 0) { throw e;} else { state = catchState;ba.setLastException(e);}
    }
    }
}
}
/**
 * Sends "f" to rigctld and returns True once it is written; it returns False if not connected, if
 * a query is pending or if no stream exists. The answer arrives later in HamStream_NewData.
 */
public static boolean  _requestfrequency() throws Exception{
if (_mconnected==anywheresoftware.b4a.keywords.Common.False || _mrequestpending || _hamstream.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;};
// The request is registered before Write so that its answer, whenever it arrives, is matched to
// FREQ.
try { _mrequestpending = anywheresoftware.b4a.keywords.Common.True;
_mpendingrequesttype = "FREQ";
_mmodefirstline = "";
_hamstream.Write(("f"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))).getBytes("UTF8"));
if (true) return anywheresoftware.b4a.keywords.Common.True;
 } 
       catch (Exception e11) {
			// A write failure is treated as a lost connection and goes through Fail.
			ba.setLastException(e11);
_mrequestpending = anywheresoftware.b4a.keywords.Common.False;
_mpendingrequesttype = "";
_fail("Frequenzabfrage konnte nicht gesendet werden: "+anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage());
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
/**
 * Same as RequestFrequency but sends "m", whose answer is read as two lines.
 */
public static boolean  _requestmode() throws Exception{
if (_mconnected==anywheresoftware.b4a.keywords.Common.False || _mrequestpending || _hamstream.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;};
try { _mrequestpending = anywheresoftware.b4a.keywords.Common.True;
_mpendingrequesttype = "MODE";
_mmodefirstline = "";
_hamstream.Write(("m"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))).getBytes("UTF8"));
if (true) return anywheresoftware.b4a.keywords.Common.True;
 } 
       catch (Exception e11) {
			ba.setLastException(e11);
_mrequestpending = anywheresoftware.b4a.keywords.Common.False;
_mpendingrequesttype = "";
_mmodefirstline = "";
_fail("Mode-Abfrage konnte nicht gesendet werden: "+anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage());
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
/**
 * Runs when the rigctld process exits. An exit after StopRigctld is expected and only logged. An
 * exit during a connect attempt records the exit code, stderr and stdout as the start error, and
 * an exit while connected ends the session through Fail.
 */
public static String  _rigctld_processcompleted(boolean _successful,int _exitcode,String _stdout,String _stderr) throws Exception{
boolean _stopwasrequested = false;
_stopwasrequested = _mrigctldstoprequested;
// Both flags are cleared first, so StartRigctld may launch again and the stop wait in
// EnsureRigctld ends.
_mrigctldstartedbyapp = anywheresoftware.b4a.keywords.Common.False;
_mrigctldstoprequested = anywheresoftware.b4a.keywords.Common.False;
if (_stopwasrequested) { 
anywheresoftware.b4a.keywords.Common.LogImpl("534734086","HamLib: selbst gestartete rigctld-Instanz beendet.",0);
if (true) return "";
 };
if (_mconnecting) { 
_mrigctldstarterror = "rigctld wurde waehrend des Starts beendet (ExitCode "+BA.NumberToString(_exitcode)+").";
if ((_stderr.trim()).equals("") == false) { 
_mrigctldstarterror = _mrigctldstarterror+anywheresoftware.b4a.keywords.Common.CRLF+_stderr.trim();};
if ((_stdout.trim()).equals("") == false) { 
_mrigctldstarterror = _mrigctldstarterror+anywheresoftware.b4a.keywords.Common.CRLF+_stdout.trim();};
anywheresoftware.b4a.keywords.Common.LogImpl("534734097","HamLib: "+_mrigctldstarterror,0);
if (true) return "";
 };
if (_mconnected) { 
_fail("rigctld wurde unerwartet beendet: "+_stderr);
 };
return "";
}
/**
 * Empty handler for the probe socket's connect event; TestRigctld takes the result through its
 * Wait For.
 */
public static String  _rigprobe_connected(boolean _successful) throws Exception{
return "";
}
public static boolean  _startrigctld() throws Exception{
boolean _dummymode = false;
anywheresoftware.b4a.objects.collections.List _args = null;
String _confoptions = "";
String _logarg = "";
// A process this module already owns is not started twice.
if (_mrigctldstartedbyapp) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;};
if ((_mmodelid.trim()).equals("") || anywheresoftware.b4a.keywords.Common.IsNumber(_mmodelid)==anywheresoftware.b4a.keywords.Common.False) { 
_mrigctldstarterror = "Ung\u00fcltige Modellnummer in Config.json: "+_mmodelid;
anywheresoftware.b4a.keywords.Common.LogImpl("534537477","HamLib: "+_mrigctldstarterror,0);
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
if ((_mrigctldpath.trim()).equals("")) { 
_mrigctldstarterror = "Der Pfad zu rigctld.exe ist nicht angegeben.";
anywheresoftware.b4a.keywords.Common.LogImpl("534537483","HamLib: "+_mrigctldstarterror,0);
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
// File.Exists gets the parent folder and the file name split from the configured path.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.GetFileParent(_mrigctldpath),anywheresoftware.b4a.keywords.Common.File.GetName(_mrigctldpath))==anywheresoftware.b4a.keywords.Common.False) { 
_mrigctldstarterror = "rigctld.exe wurde nicht gefunden: "+_mrigctldpath;
anywheresoftware.b4a.keywords.Common.LogImpl("534537488","HamLib: "+_mrigctldstarterror,0);
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
// Hamlib model 1 is the dummy rig: no serial port options are passed
_dummymode = (_mmodelid).equals("1");
_args = new anywheresoftware.b4a.objects.collections.List();
_args.Initialize();
_args.Add((Object)("-m"));
_args.Add((Object)(_mmodelid));
if (_dummymode==anywheresoftware.b4a.keywords.Common.False) { 
if ((_mrigport.trim()).equals("")) { 
_mrigctldstarterror = "Kein Funkger\u00e4te-Port in Config.json angegeben.";
anywheresoftware.b4a.keywords.Common.LogImpl("534537505","HamLib: "+_mrigctldstarterror,0);
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
_args.Add((Object)("-r"));
_args.Add((Object)(_mrigport.trim()));
// An empty value, "auto" in any case or "0" omits -s; any other value must be numeric and
// positive, so "19200" adds -s 19200.
if ((_mbaudrate.trim()).equals("") == false && _mbaudrate.toLowerCase().equals("auto") == false && (_mbaudrate).equals("0") == false) { 
if (anywheresoftware.b4a.keywords.Common.IsNumber(_mbaudrate)==anywheresoftware.b4a.keywords.Common.False) { 
_mrigctldstarterror = "Ung\u00fcltige Baudrate in Config.json: "+_mbaudrate;
anywheresoftware.b4a.keywords.Common.LogImpl("534537516","HamLib: "+_mrigctldstarterror,0);
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
if (Double.parseDouble(_mbaudrate)<=0) { 
_mrigctldstarterror = "Baudrate muss gr\u00f6\u00dfer als 0 sein: "+_mbaudrate;
anywheresoftware.b4a.keywords.Common.LogImpl("534537521","HamLib: "+_mrigctldstarterror,0);
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
_args.Add((Object)("-s"));
_args.Add((Object)(_mbaudrate));
 };
if ((_mcivaddress.trim()).equals("") == false) { 
// Accepts decimal or 0x-prefixed hex, case-insensitive, such as "0x70" or "112"; anything else
// aborts the start.
if (anywheresoftware.b4a.keywords.Common.Regex.IsMatch("^(?i)(0x[0-9a-f]+|[0-9]+)$",_mcivaddress.trim())==anywheresoftware.b4a.keywords.Common.False) { 
_mrigctldstarterror = "Ung\u00fcltige CI-V-Adresse in Config.json: "+_mcivaddress;
anywheresoftware.b4a.keywords.Common.LogImpl("534537533","HamLib: "+_mrigctldstarterror,0);
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
_args.Add((Object)("-c"));
_args.Add((Object)(_mcivaddress.trim()));
 };
// Each serial setting is sent only if it is non-empty, and all are joined by AppendConfOption into
// one -C value.
_confoptions = "";
if ((_mstopbits).equals("") == false) { 
_confoptions = _appendconfoption(_confoptions,"stop_bits",_mstopbits);};
if ((_mserialparity).equals("") == false) { 
_confoptions = _appendconfoption(_confoptions,"serial_parity",_mserialparity);};
if ((_mdatabits).equals("") == false) { 
_confoptions = _appendconfoption(_confoptions,"data_bits",_mdatabits);};
if ((_mserialhandshake).equals("") == false) { 
_confoptions = _appendconfoption(_confoptions,"serial_handshake",_mserialhandshake);};
if ((_confoptions).equals("") == false) { 
_args.Add((Object)("-C"));
_args.Add((Object)(_confoptions));
 };
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("534537556","HamLib: Dummy-Modell gewaehlt; COM-Port und serielle Optionen werden bewusst nicht uebergeben.",0);
 };
// The server always listens on loopback at mPort, which is why EnsureRigctld starts it only for
// loopback hosts.
_args.Add((Object)("-T"));
_args.Add((Object)("127.0.0.1"));
_args.Add((Object)("-t"));
_args.Add((Object)(BA.NumberToString(_mport)+""));
anywheresoftware.b4a.keywords.Common.LogImpl("534537565","HamLib: Starte rigctld fuer "+_mradioname+" (Modell "+_mmodelid+").",0);
_logarg = "";
{
// Each argument is logged on its own, so a failed start can be checked against the exact command
// line.
final anywheresoftware.b4a.BA.IterableList _argslist = _args;
final int _argcount = _argslist.getSize()
;int _argindex = 0;
;
for (; _argindex < _argcount;_argindex++){
_logarg = BA.ObjectToString(_argslist.Get(_argindex));
anywheresoftware.b4a.keywords.Common.LogImpl("534537567","HamLib rigctld arg: "+_logarg,0);
 }
};
try { _rigprocess.Initialize("Rigctld",_mrigctldpath,_args);
// The working directory is rigctld's own folder, so relative paths used by the process resolve
// there.
_rigprocess.setWorkingDirectory(anywheresoftware.b4a.keywords.Common.File.GetFileParent(_mrigctldpath));
// Cleared before Run so an exit of this new process is not mistaken for a requested stop.
_mrigctldstoprequested = anywheresoftware.b4a.keywords.Common.False;
// Timeout -1 lets the process run without a time limit; its end is reported as
// Rigctld_ProcessCompleted.
_rigprocess.Run(ba,(long) (-1));
_mrigctldstartedbyapp = anywheresoftware.b4a.keywords.Common.True;
if (true) return anywheresoftware.b4a.keywords.Common.True;
 } 
       catch (Exception e76) {
			ba.setLastException(e76);
_mrigctldstarterror = anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage();
anywheresoftware.b4a.keywords.Common.LogImpl("534537579","HamLib: rigctld konnte nicht gestartet werden: "+_mrigctldstarterror,0);
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
/**
 * Fire-and-forget entry for recovery after the stream broke, called by HamStream_Error and
 * HamStream_Terminated.
 */
public static void  _startstreamrecovery(String _reason) throws Exception{
ResumableSub_StartStreamRecovery rsub = new ResumableSub_StartStreamRecovery(null,_reason);
rsub.resume(ba, null);
}
/**
 * Marks the link as lost, tells the main page, closes the old stream and socket, runs
 * ReconnectExistingRigctld on the current generation, and calls Fail if it gives up. A second call
 * while a recovery is running starts no other loop.
 */
public static class ResumableSub_StartStreamRecovery extends BA.ResumableSub {
public ResumableSub_StartStreamRecovery(b4j.udxlog_win.hamlib parent,String _reason) {
this.parent = parent;
this._reason = _reason;
}
b4j.udxlog_win.hamlib parent;
String _reason;
int _generation = 0;
boolean _recovered = false;

@Override
public void resume(BA ba, Object[] result) throws Exception {

    while (true) {
    try {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 6;
if (parent._mclosing) { 
this.state = 3;
;}if (true) break;

case 3:
this.state = 6;
if (true) return ;
 if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 14;
if (parent._mreconnectinprogress) { 
this.state = 9;
;}if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
this.state = 13;
// Covers a stream that HamRecovery_Connected just adopted and that broke before this recovery
// finished; it is marked down and muted, and the running recovery stays in charge.
if (parent._mconnected) { 
this.state = 12;
;}if (true) break;

case 12:
this.state = 13;
anywheresoftware.b4a.keywords.Common.LogImpl("535127304","HamLib: Datenstrom waehrend Wiederverbindung erneut abgebrochen: "+_reason,0);
parent._mconnected = anywheresoftware.b4a.keywords.Common.False;
parent._mrequestpending = anywheresoftware.b4a.keywords.Common.False;
parent._mpendingrequesttype = "";
parent._mmodefirstline = "";
parent._mignorestreamevents = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 13:
this.state = 14;
if (true) return ;
 if (true) break;

case 14:
this.state = 15;
// Set first so that later stream events and socket results know a recovery owns the connection.
parent._mreconnectinprogress = anywheresoftware.b4a.keywords.Common.True;
parent._mconnected = anywheresoftware.b4a.keywords.Common.False;
parent._mconnecting = anywheresoftware.b4a.keywords.Common.False;
parent._mrequestpending = anywheresoftware.b4a.keywords.Common.False;
parent._mpendingrequesttype = "";
parent._mmodefirstline = "";
parent._mreceivebuffer = "";
parent._mignorestreamevents = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.LogImpl("535127323","HamLib: "+_reason,0);
anywheresoftware.b4a.keywords.Common.LogImpl("535127324","HamLib: pruefe, ob rigctld trotz TCP-Abbruch weiterhin erreichbar ist.",0);
// HamlibNoData signals a temporary loss, not the final error.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,(Object)(parent._b4xpages._mainpage()),"HamlibNoData",(Object)("TCP-Verbindung unterbrochen; pruefe rigctld erneut."));
if (true) break;

case 15:
this.state = 26;
this.catchState = 25;
this.state = 17;
if (true) break;

case 17:
this.state = 18;
this.catchState = 25;
if (true) break;

case 18:
this.state = 23;
// The stream and the socket are closed in separate try blocks, so a failure on one still lets the
// other close.
if (parent._hamstream.IsInitialized()) { 
this.state = 20;
;}if (true) break;

case 20:
this.state = 23;
parent._hamstream.Close();
 if (true) break;

case 23:
this.state = 26;
if (true) break;

case 25:
this.state = 26;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("535127333","HamLib: Fehler beim Schliessen des alten Datenstroms: "+anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage(),0);
 if (true) break;

case 26:
this.state = 37;
this.catchState = 0;
this.catchState = 36;
this.state = 28;
if (true) break;

case 28:
this.state = 29;
this.catchState = 36;
if (true) break;

case 29:
this.state = 34;
if (parent._hamsocket.IsInitialized()) { 
this.state = 31;
;}if (true) break;

case 31:
this.state = 34;
parent._hamsocket.Close();
 if (true) break;

case 34:
this.state = 37;
if (true) break;

case 36:
this.state = 37;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("535127338","HamLib: Fehler beim Schliessen des alten Sockets: "+anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage(),0);
 if (true) break;

case 37:
this.state = 38;
this.catchState = 0;
// Takes the current generation without changing it, so a Disconnect during the recovery ends the
// loop.
_generation = parent._mconnectgeneration;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, _reconnectexistingrigctld(_generation));
this.state = 50;
return;
case 50:
this.state = 38;
_recovered = (Boolean) result[0];
if (true) break;

case 38:
this.state = 43;
// A Disconnect or new Connect during the wait owns the cleanup; recovery exits without touching
// the flags.
if (_generation!=parent._mconnectgeneration || parent._mclosing) { 
this.state = 40;
;}if (true) break;

case 40:
this.state = 43;
if (true) return ;
 if (true) break;

case 43:
this.state = 44;
parent._mreconnectinprogress = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 44:
this.state = 49;
if (_recovered) { 
this.state = 46;
}else {
this.state = 48;
}if (true) break;

case 46:
this.state = 49;
anywheresoftware.b4a.keywords.Common.LogImpl("535127347","HamLib: TCP-Verbindung zu rigctld erfolgreich wiederhergestellt.",0);
 if (true) break;

case 48:
this.state = 49;
anywheresoftware.b4a.keywords.Common.LogImpl("535127349","HamLib: rigctld ist nach mehreren Versuchen nicht mehr erreichbar; Verbindung wird deaktiviert.",0);
// Giving up is fatal; since mConnecting is False at this point, Fail reports it as HamlibError
// rather than as a startup error.
_fail("rigctld-Server ist nach dem TCP-Abbruch nicht mehr erreichbar.");
 if (true) break;

case 49:
this.state = -1;
if (true) break;

            }
    }
    catch (Exception e) {
			if (catchState == 0) { throw e;} else { state = catchState;ba.setLastException(e);}
    }
    }
}
}
/**
 * Kills only a rigctld this module started, and only once; Rigctld_ProcessCompleted clears the
 * flags again. If the process object was never initialized, the flags are simply reset.
 */
public static String  _stoprigctld() throws Exception{
if (_mrigctldstartedbyapp==anywheresoftware.b4a.keywords.Common.False || _mrigctldstoprequested) { 
if (true) return "";};
if (_rigprocess.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_mrigctldstartedbyapp = anywheresoftware.b4a.keywords.Common.False;
_mrigctldstoprequested = anywheresoftware.b4a.keywords.Common.False;
if (true) return "";
 };
_mrigctldstoprequested = anywheresoftware.b4a.keywords.Common.True;
_rigprocess.KillProcess();
return "";
}
/**
 * Opens a short-lived TCP connection to mHost:mPort with the given timeout and, through
 * "complete", returns True if it connected. The socket is closed right away and nothing is sent.
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _testrigctld(int _timeoutms) throws Exception{
ResumableSub_TestRigctld rsub = new ResumableSub_TestRigctld(null,_timeoutms);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_TestRigctld extends BA.ResumableSub {
public ResumableSub_TestRigctld(b4j.udxlog_win.hamlib parent,int _timeoutms) {
this.parent = parent;
this._timeoutms = _timeoutms;
}
b4j.udxlog_win.hamlib parent;
int _timeoutms;
anywheresoftware.b4a.objects.SocketWrapper _probe = null;
boolean _successful = false;

@Override
public void resume(BA ba, Object[] result) throws Exception {

    while (true) {
    try {

        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);return;
case 0:
this.state = 1;
_probe = new anywheresoftware.b4a.objects.SocketWrapper();
_probe.Initialize("RigProbe");
anywheresoftware.b4a.keywords.Common.LogImpl("534471939","HamLib: TCP-Pruefung "+parent._mhost+":"+BA.NumberToString(parent._mport)+" (Timeout "+BA.NumberToString(_timeoutms)+" ms).",0);
// The result comes back as the RigProbe connect event, which the Wait For below takes.
_probe.Connect(ba,parent._mhost,parent._mport,_timeoutms);
anywheresoftware.b4a.keywords.Common.WaitFor("rigprobe_connected", ba, this, null);
this.state = 11;
return;
case 11:
this.state = 1;
_successful = (Boolean) result[0];
if (true) break;

case 1:
this.state = 10;
if (_successful) { 
this.state = 3;
;}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 9;
this.catchState = 8;
this.state = 6;
if (true) break;

case 6:
this.state = 9;
this.catchState = 8;
// Close failures are only logged; the probe result stays True.
_probe.Close();
 if (true) break;

case 8:
this.state = 9;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("534471951","HamLib: Hinweis beim Schliessen des Probe-Sockets: "+anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage(),0);
 if (true) break;

case 9:
this.state = 10;
this.catchState = 0;
if (true) break;

case 10:
this.state = -1;
anywheresoftware.b4a.keywords.Common.LogImpl("534471955","HamLib: TCP-Pruefung "+parent._mhost+":"+BA.NumberToString(parent._mport)+" Ergebnis="+BA.ObjectToString(_successful),0);
Common.ReturnFromResumableSub(this,_successful);return;

            }
    }
    catch (Exception e) {
			if (catchState == 0) { throw e;} else { state = catchState;ba.setLastException(e);}
    }
    }
}
}
}
