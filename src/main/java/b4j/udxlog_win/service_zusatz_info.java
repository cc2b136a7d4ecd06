/*
 * Keeps three small SQLite key/value stores of extra per-call information, chosen by the kind
 * string "QSL", "Locator" or "Name", each a file in the starter's service folder holding one Infos
 * table. All methods share one connection in _sql_n: _initialize picks the file for the kind and
 * opens it, creating file and table when missing, and each operation then queries, inserts,
 * deletes or exports through that connection and closes it. After every change the matching
 * in-memory map in starter is rebuilt by _readmapnamen, which reopens the file, copies all rows
 * with upper-cased keys and closes it again. Lookups, saves and imports run as resumable subs that
 * pause 100 ms before closing, and lookup and import then report back to main or the setup page.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.objects.FxBA;

public class service_zusatz_info {
public static service_zusatz_info mostCurrent = new service_zusatz_info();
public static BA ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.service_zusatz_info", null); 
static {
		// Runs once when the class loads; loadHtSubs registers this class's subs with ba.
		ba.loadHtSubs(service_zusatz_info.class);
		if (ba.getClass().getName().endsWith("ShellBA")) {
			ba.raiseEvent2(null, true, "SHELL", false);
			ba.raiseEvent2(null, true, "CREATE", true, "b4j.udxlog_win.service_zusatz_info", ba);
		}

	}

/**
 * Returns the class itself; other modules pass such a Class as the target of CallSub calls, as
 * get_Z_Info does with main.
 */
public static Class<?> getObject() {
		return service_zusatz_info.class;
	}
public static Common __c = null;
/**
 * The one connection shared by every method; it points at whichever store _initialize opened last,
 * so an _initialize for another kind in between redirects it.
 */
public static anywheresoftware.b4j.objects.SQL _sql_n = null;
/**
 * Directory of the store files, copied from starter's service path by _initialize; it stays empty
 * until the first _initialize, and _deletedb uses whatever value the last _initialize left.
 */
public static String _fold = "";
public static String _dateiqsl = "";
public static String _dateiloc = "";
public static String _dateiname = "";
/**
 * File name of the currently selected store; an unknown kind leaves the previous value in place.
 */
public static String _dateiinternal = "";
public static String _ruecksprung = "";
public static b4j.example.cssutils _cssutils = null;
public static b4j.example.dateutils _dateutils = null;
public static b4j.udxlog_win.main _main = null;
public static b4j.udxlog_win.servicemodul _servicemodul = null;
public static b4j.udxlog_win.dbutils _dbutils = null;
public static b4j.udxlog_win.gmawebbridge _gmawebbridge = null;
public static b4j.udxlog_win.hamlib _hamlib = null;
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
/**
 * Deletes every row whose key matches _call ignoring case, so keys stored as "dl1abc" and "DL1ABC"
 * both go. The call is used as given, not passed through servicemodul._getcall as in saving and
 * lookup. The starter map is then rebuilt, which also closes the connection.
 */
public static String  _deletecall(String _was,String _call) throws Exception{
_initialize(_was);
_sql_n.ExecNonQuery2("DELETE FROM Infos WHERE UPPER(key)=?",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_call.toUpperCase()}));
_updatenamen(_was);
return "";
}
/**
 * Empties the starter map of the kind and deletes its file from _fold. It does not call
 * _initialize, so _fold comes from the last _initialize, and an unknown kind deletes whatever file
 * _dateiinternal last named.
 */
public static String  _deletedb(String _was) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("521954561","deletDB",0);
switch (BA.switchObjectToInt(_was,"QSL","Locator","Name")) {
case 0: {
_dateiinternal = _dateiqsl;
_starter._callqsl.Clear();
 break; }
case 1: {
_dateiinternal = _dateiloc;
_starter._callloc.Clear();
 break; }
case 2: {
_dateiinternal = _dateiname;
_starter._callname.Clear();
 break; }
}
;
anywheresoftware.b4a.keywords.Common.File.Delete(_fold,_dateiinternal);
return "";
}
/**
 * Writes the store as a Java properties text that File.ReadMap, used by _import, can read back:
 * two # comment lines, then one "KEY:value" line per row with the key upper-cased, so a row
 * (dl1abc, Peter) becomes "DL1ABC:Peter". The file is overwritten, not appended. Returns True only
 * when every row was written; on an error it logs the exception and returns False.
 */
public static boolean  _export(String _was,String _pfad,String _datei) throws Exception{
anywheresoftware.b4a.objects.streams.File.TextWriterWrapper _tw = null;
anywheresoftware.b4j.objects.SQL.ResultSetWrapper _res = null;
boolean _success = false;
anywheresoftware.b4a.keywords.Common.LogImpl("521889025","Namen Service Export",0);
_initialize(_was);
try {
_tw = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
_tw.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenOutput(_pfad,_datei,anywheresoftware.b4a.keywords.Common.False).getObject());
_tw.WriteLine("#Java Property File Format");
_tw.WriteLine("#Call:Name");
_res = new anywheresoftware.b4j.objects.SQL.ResultSetWrapper();
_res = _sql_n.ExecQuery("SELECT key, value FROM Infos");
while (_res.NextRow()) {
_tw.WriteLine(_res.GetString2((int) (0)).toUpperCase()+":"+_res.GetString2((int) (1)));
 }
_success = anywheresoftware.b4a.keywords.Common.True;
 } 
       catch (Exception e12) {
			ba.setLastException(e12);
_success = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.LogImpl("521889042",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
// Cleanup runs on both paths; the writer is closed only if OpenOutput succeeded and Initialize
// ran, and the connection is always closed.
if (_res != null) _res.Close();
if (_tw.IsInitialized()) _tw.Close();
_sql_n.Close();
if (true) return _success;
return false;
}
/**
 * Starts the lookup; the resumable sub runs up to its Sleep before this call returns, and the
 * result arrives later through main's get_Z_Info_Fin.
 */
public static void  _get_z_info(String _was,String _call) throws Exception{
ResumableSub_get_Z_Info rsub = new ResumableSub_get_Z_Info(null,_was,_call);
rsub.resume(ba, null);
}
// Resumable sub: each call of resume() advances the state machine until Sleep or the end.
public static class ResumableSub_get_Z_Info extends BA.ResumableSub {
public ResumableSub_get_Z_Info(b4j.udxlog_win.service_zusatz_info parent,String _was,String _call) {
this.parent = parent;
this._was = _was;
this._call = _call;
}
b4j.udxlog_win.service_zusatz_info parent;
String _was;
String _call;
/**
 * Stays "" when the lookup throws, while a call with no row yields "-", so the two cases can be
 * told apart.
 */
String _info = "";
String _extcall = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;
case 0:
//C
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("521561345","get Z_Info:  "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_was))+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_call))+"",0);
_initialize(_was);
_info = "";
if (true) break;

case 1:
//try
this.state = 6;
this.catchState = 5;
this.state = 3;
if (true) break;

case 3:
//C
this.state = 6;
this.catchState = 5;
// The call is normalized by servicemodul._getcall, and both it and the stored key are upper-cased,
// so the match ignores case.
_extcall = parent._servicemodul._getcall(_call);
anywheresoftware.b4a.keywords.Common.LogImpl("521561353",_call+"->"+_extcall,0);
// COALESCE turns a missing row into "-": for a call with no row the subquery yields NULL and the
// result is "-"; if several rows match ignoring case, the value of one of them is returned.
_info = parent._sql_n.ExecQuerySingleResult2("SELECT COALESCE((SELECT value FROM Infos WHERE UPPER(key)= ?), '-') AS ergebnis",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_extcall.toUpperCase()}));
anywheresoftware.b4a.keywords.Common.LogImpl("521561355","Rückgabe tmpLoc: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_info))+"",0);
 if (true) break;

case 5:
//C
this.state = 6;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("521561357","Get Info Error: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;
if (true) break;

case 6:
//C
this.state = -1;
this.catchState = 0;
// Sleep returns control to the caller; the connection stays open for the 100 ms and is closed when
// resume is called again in the next state.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (100));
this.state = 7;
return;
case 7:
//C
this.state = -1;
;
parent._sql_n.Close();
// CallSubNew2 calls main's get_Z_Info_Fin at once with the result, after the connection is closed.
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,(Object)(parent._main.getObject()),"get_Z_Info_Fin",(Object)(_info));
if (true) break;

            }
        } 
        catch (Exception e) {
            if (catchState == 0)
                throw e;
            else {
                state = catchState;
                ba.setLastException(e);
                continue;
			}
        }
}
}
}
/**
 * Starts the import of a properties file such as _export writes; the counts arrive later through
 * the setup page's Z_Info_Service_Import_Fin.
 */
public static void  _import(String _was,String _pfad,String _datei) throws Exception{
ResumableSub_import rsub = new ResumableSub_import(null,_was,_pfad,_datei);
rsub.resume(ba, null);
}
// Resumable sub: each call of resume() advances the state machine until Sleep or the end.
public static class ResumableSub_import extends BA.ResumableSub {
public ResumableSub_import(b4j.udxlog_win.service_zusatz_info parent,String _was,String _pfad,String _datei) {
this.parent = parent;
this._was = _was;
this._pfad = _pfad;
this._datei = _datei;
}
b4j.udxlog_win.service_zusatz_info parent;
String _was;
String _pfad;
String _datei;
anywheresoftware.b4a.objects.collections.Map _m = null;
int _okcount = 0;
int _errcount = 0;
String _extinfo = "";
int _i = 0;
String _extcall = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;
case 0:
//C
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("521692417","Import Z_Info",0);
_m = new anywheresoftware.b4a.objects.collections.Map();
_okcount = (int) (0);
_errcount = (int) (0);
// An empty map gives a limit of -1, so the loop body never runs and both counters stay 0. The file
// is read before the database is opened, so a file that cannot be read leaves no connection open.
_m = anywheresoftware.b4a.keywords.Common.File.ReadMap(_pfad,_datei);
_initialize(_was);
_extinfo = "";
if (true) break;

case 1:
//for
this.state = 14;
step7 = 1;
// For a map of two entries the limit is 1, so _i takes 0 and then 1; state 22 is the loop test and
// state 23 the increment.
limit7 = (int) (_m.getSize()-1);
_i = (int) (0) ;
this.state = 22;
if (true) break;

case 22:
//C
this.state = 14;
if ((step7 > 0 && _i <= limit7) || (step7 < 0 && _i >= limit7)) this.state = 3;
if (true) break;

case 23:
//C
this.state = 22;
_i = ((int)(0 + _i + step7)) ;
if (true) break;

case 3:
//C
this.state = 4;
if (true) break;

case 4:
//try
this.state = 13;
this.catchState = 12;
this.state = 6;
if (true) break;

case 6:
//C
this.state = 7;
this.catchState = 12;
_extinfo = BA.ObjectToString(_m.GetValueAt(_i));
_extcall = parent._servicemodul._getcall(BA.ObjectToString(_m.GetKeyAt(_i)));
 if (true) break;

case 7:
//if
this.state = 10;
// Entries whose normalized call or value is blank after trimming are skipped, and they are not
// counted as errors.
if (!_extcall.trim().equals("") && !_extinfo.trim().equals("")) { 
this.state = 9;
}if (true) break;

case 9:
//C
this.state = 10;
// INSERT OR REPLACE keeps one row per call ignoring case: the subquery fetches the id of an
// existing row, say 7 for key "dl1abc", so importing DL1ABC replaces row 7; with no match it
// yields NULL and SQLite assigns a new id. Keys are stored trimmed but in the case given, unlike
// save_Z_Info.
parent._sql_n.ExecNonQuery2("INSERT OR REPLACE INTO Infos (id, key, value) VALUES ((SELECT id FROM Infos WHERE UPPER(key)=?),?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_extcall.trim().toUpperCase(),_extcall.trim(),_extinfo.trim()}));
 if (true) break;

case 10:
//C
this.state = 13;
// _okcount counts entries processed without an exception, including skipped blank ones.
_okcount = (int) (_okcount+1);
anywheresoftware.b4a.keywords.Common.LogImpl("521692434","erfolgreich: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_okcount))+": -"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_extcall.trim()))+"-; -"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_extinfo.trim()))+"-",0);
 if (true) break;

case 12:
//C
this.state = 13;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("521692436","Import Error: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
// _errcount counts entries where _getcall or the insert threw. The loop then continues with the next
// entry.
_errcount = (int) (_errcount+1);
anywheresoftware.b4a.keywords.Common.LogImpl("521692438",""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_errcount))+": -"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_extcall.trim()))+"-; -"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_extinfo.trim()))+"-",0);
 if (true) break;
if (true) break;

case 13:
//C
this.state = 23;
this.catchState = 0;
;
if (true) break;
if (true) break;

case 14:
//C
this.state = 21;
// After the loop the starter map for the kind is rebuilt once; an unknown kind skips the refresh.
switch (BA.switchObjectToInt(_was,"QSL","Locator","Name")) {
case 0: {
this.state = 16;
if (true) break;
}
case 1: {
this.state = 18;
if (true) break;
}
case 2: {
this.state = 20;
if (true) break;
}
}
if (true) break;

case 16:
//C
this.state = 21;
parent._starter._callqsl.Clear();
parent._starter._callqsl = _readmapnamen("QSL");
 if (true) break;

case 18:
//C
this.state = 21;
parent._starter._callloc.Clear();
parent._starter._callloc = _readmapnamen("Locator");
 if (true) break;

case 20:
//C
this.state = 21;
parent._starter._callname.Clear();
parent._starter._callname = _readmapnamen("Name");
 if (true) break;

case 21:
//C
this.state = -1;
;
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (100));
this.state = 24;
return;
case 24:
//C
this.state = -1;
;
parent._sql_n.Close();
// CallSubDelayed3 queues the call to the setup page with the ok and error counts rather than
// calling it directly.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,(Object)(parent._main._setuppage),"Z_Info_Service_Import_Fin",(Object)(_okcount),(Object)(_errcount));
if (true) break;

            }
        } 
        catch (Exception e) {
            if (catchState == 0)
                throw e;
            else {
                state = catchState;
                ba.setLastException(e);
                continue;
			}
        }
}
}
/**
 * Step and limit of the import loop, kept as fields so they survive between resume calls.
 */
private int step7;
private int limit7;
}
/**
 * Selects the store file for the kind and opens _sql_n on it. A missing file is created and given
 * the Infos table (id, key, value); an existing file is opened without creating anything. Every
 * query needs this call first, and the caller closes _sql_n afterwards.
 */
public static String  _initialize(String _was) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("521430273","Init Service Z_Info: "+_was,0);
_fold = _starter._pfad_service;
switch (BA.switchObjectToInt(_was,"QSL","Locator","Name")) {
case 0: {
_dateiinternal = _dateiqsl;
 break; }
case 1: {
_dateiinternal = _dateiloc;
 break; }
case 2: {
_dateiinternal = _dateiname;
 break; }
}
;
if (anywheresoftware.b4a.keywords.Common.File.Exists(_fold,_dateiinternal)==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.LogImpl("521430284",_dateiinternal+" wird angelegt",0);
_sql_n.InitializeSQLite(_fold,_dateiinternal,anywheresoftware.b4a.keywords.Common.True);
_sql_n.ExecNonQuery("CREATE TABLE IF NOT EXISTS Infos (id INTEGER PRIMARY KEY, key TEXT, value TEXT)");
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("521430288","Open File: "+_dateiinternal,0);
_sql_n.InitializeSQLite(_fold,_dateiinternal,anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Sets the fixed file names of the three stores, which _initialize copies into _dateiinternal, and
 * creates the SQL object that all methods share.
 */
public static String  _process_globals() throws Exception{
_sql_n = new anywheresoftware.b4j.objects.SQL();
_fold = "";
_dateiqsl = "QSL_Info.db";
_dateiloc = "CallLoc.db";
_dateiname = "CallName.db";
_dateiinternal = "";
_ruecksprung = "";
return "";
}
/**
 * Returns a new map of all rows in the kind's store, with keys upper-cased. Rows are read in key
 * order and Map.Put overwrites, so when "DL1ABC" and "dl1abc" both exist, the lowercase one sorts
 * later and supplies the value. On a read error it logs and returns the rows read so far. The
 * connection is closed on return.
 */
public static anywheresoftware.b4a.objects.collections.Map  _readmapnamen(String _was) throws Exception{
Object _value = null;
Object _key = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4j.objects.SQL.ResultSetWrapper _conf = null;
anywheresoftware.b4a.keywords.Common.LogImpl("521823489","ReadMap:"+_was,0);
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m.Clear();
// The connection that a caller still holds open is closed before the file is opened again.
_sql_n.Close();
_initialize(_was);
try {
_conf = new anywheresoftware.b4j.objects.SQL.ResultSetWrapper();
_conf = _sql_n.ExecQuery("SELECT key, value FROM Infos ORDER BY key ASC");
while ((_conf.NextRow())) {
_key = (Object)(_conf.GetString2((int) (0)));
_value = (Object)(_conf.GetString2((int) (1)));
_m.Put((Object)(((String) _key).toUpperCase()),_value);
 }
_conf.Close();
 } 
       catch (Exception e15) {
			ba.setLastException(e15);
anywheresoftware.b4a.keywords.Common.LogImpl("521823503","readMapNamen Error: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
_sql_n.Close();
if (true) return _m;
return null;
}
/**
 * Starts the save; it returns at the Sleep and reports nothing back.
 */
public static void  _save_z_info(String _was,String _call,String _information) throws Exception{
ResumableSub_save_Z_Info rsub = new ResumableSub_save_Z_Info(null,_was,_call,_information);
rsub.resume(ba, null);
}
// Resumable sub: each call of resume() advances the state machine until Sleep or the end.
public static class ResumableSub_save_Z_Info extends BA.ResumableSub {
public ResumableSub_save_Z_Info(b4j.udxlog_win.service_zusatz_info parent,String _was,String _call,String _information) {
this.parent = parent;
this._was = _was;
this._call = _call;
this._information = _information;
}
b4j.udxlog_win.service_zusatz_info parent;
String _was;
String _call;
String _information;
String _extcall = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;
case 0:
//C
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("521495809","save Z_Info:  "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_was))+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_call))+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_information))+"",0);
_initialize(_was);
if (true) break;

case 1:
//try
this.state = 10;
this.catchState = 9;
this.state = 3;
if (true) break;

case 3:
//C
this.state = 4;
this.catchState = 9;
_extcall = parent._servicemodul._getcall(_call);
anywheresoftware.b4a.keywords.Common.LogImpl("521495815",_call+"->"+_extcall,0);
 if (true) break;

case 4:
//if
this.state = 7;
// Unlike the import, blanks are tested without trimming, so a value of " " is saved.
if (!_extcall.equals("") && !_information.equals("")) { 
this.state = 6;
}if (true) break;

case 6:
//C
this.state = 7;
// Stores the normalized call upper-cased as the key and reuses the id of any row matching it
// ignoring case, then rebuilds the starter map so lookups through starter see the new value.
parent._sql_n.ExecNonQuery2("INSERT OR REPLACE INTO Infos (id, key, value) VALUES ((SELECT id FROM Infos WHERE UPPER(key)=?),?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_extcall.toUpperCase(),_extcall.toUpperCase(),_information}));
_updatenamen(_was);
 if (true) break;

case 7:
//C
this.state = 10;
;
 if (true) break;

case 9:
//C
this.state = 10;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("521495821","Save Error: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;
if (true) break;

case 10:
//C
this.state = -1;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (100));
this.state = 11;
return;
case 11:
//C
this.state = -1;
;
parent._sql_n.Close();
if (true) break;

            }
        } 
        catch (Exception e) {
            if (catchState == 0)
                throw e;
            else {
                state = catchState;
                ba.setLastException(e);
                continue;
			}
        }
}
}
}
/**
 * Clears the old starter map before replacing it with a freshly read one, so code still holding
 * the old map object sees it empty rather than out of date.
 */
public static String  _updatenamen(String _was) throws Exception{
switch (BA.switchObjectToInt(_was,"QSL","Locator","Name")) {
case 0: {
_starter._callqsl.Clear();
_starter._callqsl = _readmapnamen("QSL");
 break; }
case 1: {
_starter._callloc.Clear();
_starter._callloc = _readmapnamen("Locator");
 break; }
case 2: {
_starter._callname.Clear();
_starter._callname = _readmapnamen("Name");
 break; }
}
;
return "";
}
}
