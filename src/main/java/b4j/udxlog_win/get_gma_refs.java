/*
 * Keeps a local SQLite table Berge in BergePos.db filled with reference data downloaded over HTTP
 * and answers lookups from it. The JSON download subs start an httpjob, wait for jobdone, treat a
 * reply longer than 20 characters without the text failed as usable, parse it, and join each
 * record's codes into one text separated by " ;" that is stored in column Berg. Rows are written
 * with INSERT OR REPLACE whose id comes from a sub-select, so a matched row keeps its id and an
 * unmatched entry gets a new one. The bulk updates share the static connection _sql_g_in and the
 * progress counters: they open or create the database at the start, close it after a successful
 * run and report to the Setup Page through GPX_Service_Fin. RefInfo_Abfragen calls SingleRefToDB,
 * which calls GetSingleRef, and each waits for the next one's complete event.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.objects.FxBA;

public class get_gma_refs {
	public static get_gma_refs mostCurrent = new get_gma_refs();
	/**
	 * The FxBA context created here is the ba that the wrappers pass to each first resume call,
	 * and the resume bodies pass it on to every httpjob they initialize, to Sleep and to Wait For.
	 */
	public static BA ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.get_gma_refs", null);
	static {
		// The subs of this class are registered so they can be called by name. When the context
		// class name ends in ShellBA, the SHELL and CREATE events are raised once, while the class
		// loads.
		ba.loadHtSubs(get_gma_refs.class);
		if (ba.getClass().getName().endsWith("ShellBA")) {
			ba.raiseEvent2(null, true, "SHELL", false);
			ba.raiseEvent2(null, true, "CREATE", true, "b4j.udxlog_win.get_gma_refs", ba);}
	}


	/**
	 * Returns the class object. The download subs pass it as the target when they initialize an
	 * httpjob.
	 */
	public static Class<?> getObject() {
		return get_gma_refs.class;
	}
	public static Common __c = null;
	/**
	 * Rows stored by the running bulk update. It is set to 0 at the start of each update and feeds
	 * both the percentage and the closing text.
	 */
	public static long _gpx_count = 0L;
	/**
	 * Rows stored since the last progress refresh. The refresh check fires once this reaches 20,
	 * and it is set back to 0 only when a new percentage is actually shown.
	 */
	public static long _gpx_count_tmp = 0L;
	/**
	 * Last percentage passed to the spinner. A byte is enough because the rounded value lies
	 * between 0 and 100, and a new value is shown only when it is greater than this one.
	 */
	public static byte _gpx_procount = (byte)(0);
	/**
	 * The one connection to BergePos.db that all subs here use. When the file exists, each opener
	 * initializes it only if IsInitialized is false, and a Close by one sub means the next sub has
	 * to reopen it.
	 */
	public static anywheresoftware.b4j.objects.SQL _sql_g_in = null;
	/**
	 * Scratch field for the SQL text of the last CREATE or INSERT. Every statement overwrites it,
	 * so it carries no state between subs.
	 */
	public static String _query_gpx = "";
	/**
	 * Localized progress text built from the row count. After a successful bulk update it is set
	 * to "-".
	 */
	public static String _gpx_prog_txt = "";
	/**
	 * Fields for the program's other modules. The code reaches their members through these fields,
	 * such as the data folder _starter._pfad_service, the Setup page root _main._setuppage._root
	 * and the localizer _main._loc.
	 */
	public static b4j.example.cssutils _cssutils = null;
	public static b4j.example.dateutils _dateutils = null;
	public static b4j.udxlog_win.main _main = null;
	public static b4j.udxlog_win.servicemodul _servicemodul = null;
	public static b4j.udxlog_win.dbutils _dbutils = null;
	public static b4j.udxlog_win.service_zusatz_info _service_zusatz_info = null;
	public static b4j.udxlog_win.gmawebbridge _gmawebbridge = null;
	public static b4j.udxlog_win.hamlib _hamlib = null;
	public static b4j.udxlog_win.comaputilities _comaputilities = null;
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
 * Opens or creates BergePos.db, finds the base references that more than one Berg value shares,
 * writes them to the log as "index: reference" and closes the connection. It always returns an
 * empty string.
 */
public static String  _cleandb() throws Exception{
anywheresoftware.b4j.objects.SQL.ResultSetWrapper _resultsky = new anywheresoftware.b4j.objects.SQL.ResultSetWrapper();
anywheresoftware.b4a.keywords.Common.LogImpl("5117112833","Clean DB",0);
// The table is created only when the file is missing. InitializeSQLite with True creates the file,
// so the Berge table exists by the time the query below runs.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_starter._pfad_service,"BergePos.db")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.LogImpl("5117112836","Datei wird angelegt (BergePos.db)",0);
_sql_g_in.InitializeSQLite(_starter._pfad_service,"BergePos.db",anywheresoftware.b4a.keywords.Common.True);
_query_gpx = "CREATE TABLE Berge (id INTEGER PRIMARY KEY, Berg TEXT, Lat TEXT, Lon TEXT, Cmt TEXT, Loc Text, Ele Text)";
_sql_g_in.ExecNonQuery(_query_gpx);
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("5117112841","Datei wird geöffnet",0);
// An existing file is opened only when the shared connection is not open yet, so a connection that
// another sub left open is reused as it is.
if (_sql_g_in.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_sql_g_in.InitializeSQLite(_starter._pfad_service,"BergePos.db",anywheresoftware.b4a.keywords.Common.True);
 };
 };
// base references (text before the first ';') that occur in more than one row
_resultsky = _sql_g_in.ExecQuery("Select\n"+"    TRIM(SUBSTR(Berg, 1, INSTR(Berg, ';') - 1)) AS Berg_ID,\n"+"    COUNT(*) As Anzahl\n"+"FROM \n"+"    Berge\n"+"WHERE \n"+"    Berg LIKE '%;%'\n"+"GROUP BY \n"+"    Berg_ID\n"+"HAVING \n"+"    COUNT(*) > 1;");
// Example: for Berg "DM/BW-001 ;DLFF-0001", INSTR finds ";" at position 11 and SUBSTR takes
// characters 1 to 10, "DM/BW-001 ". TRIM turns that into "DM/BW-001". The LIKE drops rows without
// ";", and HAVING keeps only ids that are counted at least twice.
final anywheresoftware.b4a.objects.collections.List _reflist = new anywheresoftware.b4a.objects.collections.List();
_reflist.Initialize();
// Each Berg_ID goes into the list in the order the query returns it. With no repeated base
// reference the list stays empty and the logging loop below does not run.
while (_resultsky.NextRow()) {
_reflist.Add(_resultsky.GetString("Berg_ID"));
 }
;
{
final int step27 = 1;
final int limit27 = (int) (_reflist.getSize()-1);
// Counts from 0 to size - 1 with step 1. For an empty list limit27 is -1, so the first test
// already fails.
for (int _i = (int) (0) ; (step27 > 0 && _i <= limit27) || (step27 < 0 && _i >= limit27); _i = ((int)(0 + _i + step27)) ) {
anywheresoftware.b4a.keywords.Common.LogImpl("5117112865",("" +anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_i))+": "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_reflist.Get(_i))+""),0);
 }
};
// Closing here means the next sub that needs the database opens it again through its IsInitialized
// check.
_sql_g_in.Close();
return "";
}
/**
 * The first resume runs the state machine up to its first Wait For. The returned wrapper lets the
 * caller Wait For the sub's complete event. The sub fetches a list of texts for table _tabelle and
 * hands it to the Setup Page through GetDatenDB_AR_List_Fin.
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _cota_lh_get_ar(String _tabelle) throws Exception{
ResumableSub_COTA_LH_Get_AR rsub = new ResumableSub_COTA_LH_Get_AR(null,_tabelle);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * The sub's locals live in fields so they survive between resume calls. state picks the next
 * block, and step13/limit13 keep the for loop's bounds across iterations.
 */
public static class ResumableSub_COTA_LH_Get_AR extends BA.ResumableSub {
public ResumableSub_COTA_LH_Get_AR(b4j.udxlog_win.get_gma_refs parent,String _tabelle) {
this.parent = parent;
this._tabelle = _tabelle;
}
b4j.udxlog_win.get_gma_refs parent;
String _tabelle;
anywheresoftware.b4a.objects.collections.List _ar_list = null;
b4j.udxlog_win.httpjob _getrefsinfo = null;
String _tempstring = "";
String[] _tmparry = null;
int _i = 0;
int step13;
int limit13;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each pass through the switch runs one block and sets state for the next one. A return hands
    // control back until jobdone arrives, and then resume is called again with the job in result.
    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
//C
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("5116785153","COTA_LH_Get_AR",0);
// This empty list is what the failure branch reports, because the success branch replaces it with
// a new list.
_ar_list = new anywheresoftware.b4a.objects.collections.List();
_ar_list.Initialize();
parent._servicemodul._progdiagalt_change(parent._main._loc._localize("txt_Load_from_DB"),parent._main._setuppage._root);
_getrefsinfo = new b4j.udxlog_win.httpjob();
_getrefsinfo._initialize(ba,"",parent.getObject());
// The request asks svc/Get_COTA_LH_AR.php for the table in _tabelle. The base address comes from
// _server, which falls back to the given default.
_getrefsinfo._download(_server("https://refs.example/")+"svc/Get_COTA_LH_AR.php?Tabelle="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_tabelle))+"");
// Suspends until this job's jobdone event arrives. State 17 then takes the finished job from
// result[0] and goes on to the success test.
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, _getrefsinfo);
this.state = 17;
return;
case 17:
//C
this.state = 1;
_getrefsinfo = (b4j.udxlog_win.httpjob) result[0];
if (true) break;

case 1:
//if
this.state = 16;
// A failed request goes to state 15. That state still releases the job and calls
// GetDatenDB_AR_List_Fin, with False and the empty list.
if (_getrefsinfo._success) { 
this.state = 3;
}else {
this.state = 15;
}
if (true) break;

case 3:
//C
this.state = 4;
_tempstring = _getrefsinfo._getstring();
anywheresoftware.b4a.keywords.Common.LogImpl("5116785171","Rückmeldung: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_tempstring))+"",0);
anywheresoftware.b4a.keywords.Common.LogImpl("5116785172",BA.NumberToString(_tempstring.length()),0);
_ar_list = new anywheresoftware.b4a.objects.collections.List();
_ar_list.Initialize();
// The reply is split at every "<br>". For "A<br> B <br><br>C" the parts are "A", " B ", "" and
// "C". The loop below keeps A, B and C.
_tmparry = anywheresoftware.b4a.keywords.Common.Regex.Split("<br>",_tempstring);
anywheresoftware.b4a.keywords.Common.LogImpl("5116785177",BA.NumberToString(_tmparry.length),0);
if (true) break;

case 4:
//for
this.state = 13;
step13 = 1;
limit13 = (int) (_tmparry.length-1);
_i = (int) (0) ;
this.state = 18;
if (true) break;

case 18:
//C
this.state = 13;
// Loop test: with step 1 the body runs while _i <= limit13. When the test fails, state stays 13
// and the loop is over.
if ((step13 > 0 && _i <= limit13) || (step13 < 0 && _i >= limit13)) this.state = 6;
if (true) break;

case 19:
//C
this.state = 18;
_i = ((int)(0 + _i + step13)) ;
if (true) break;

case 6:
//C
this.state = 7;
if (true) break;

case 7:
//if
this.state = 12;
// skip empty entries
if ((_tmparry[_i].trim()).equals("") == false) { 
this.state = 9;
} if (true) break;

case 9:
//C
this.state = 12;
// Entries are stored trimmed, so " B " is added as "B". The blank test above uses the same trimmed
// text, so an entry made only of spaces is skipped.
_ar_list.Add((Object)(_tmparry[_i].trim()));
 if (true) break;

case 12:
//C
this.state = 19;
 if (true) break;

case 13:
//C
this.state = 16;
// On both branches the job is released first. CallSubNew3 then calls GetDatenDB_AR_List_Fin on the
// page that b4xpages returns for "Setup Page", with the success flag and the list.
_getrefsinfo._release();
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(parent._b4xpages._getpage("Setup Page")),"GetDatenDB_AR_List_Fin",(Object)(anywheresoftware.b4a.keywords.Common.True),(Object)(_ar_list));
 if (true) break;

case 15:
//C
this.state = 16;
_getrefsinfo._release();
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(parent._b4xpages._getpage("Setup Page")),"GetDatenDB_AR_List_Fin",(Object)(anywheresoftware.b4a.keywords.Common.False),(Object)(_ar_list));
 if (true) break;

case 16:
//C
this.state = -1;
if (true) break;
        }
    }
}
}
/**
 * Empty body. The jobdone events of this module's httpjobs are taken by the Wait For calls in the
 * resumable subs.
 */
public static void  _jobdone(b4j.udxlog_win.httpjob _job) throws Exception{
}
/**
 * Downloads the tv_cota entries for the given dxcc and stores one Berge row per JSON object, keyed
 * by the whole joined code text. It reports the outcome to the Setup Page through GPX_Service_Fin,
 * and the returned wrapper completes when the sub ends.
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _cota_update(String _dxcc) throws Exception{
ResumableSub_COTA_Update rsub = new ResumableSub_COTA_Update(null,_dxcc);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * The resume body runs inside an outer try. An exception jumps to catchState if that is not 0;
 * otherwise it is thrown on to whoever called resume.
 */
public static class ResumableSub_COTA_Update extends BA.ResumableSub {
public ResumableSub_COTA_Update(b4j.udxlog_win.get_gma_refs parent,String _dxcc) {
this.parent = parent;
this._dxcc = _dxcc;
}
b4j.udxlog_win.get_gma_refs parent;
String _dxcc;
String _tmperr = "";
b4j.udxlog_win.httpjob _getrefsinfo = null;
String _tempstring = "";
anywheresoftware.b4j.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.List _jroot = null;
int _varcountresult = 0;
anywheresoftware.b4a.objects.collections.Map _coljroot = null;
String _ref = "";
String _latitude = "";
String _ref_name = "";
String _locator = "";
String _cota2 = "";
String _longitude = "";
String _cota1 = "";
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
String _name = "";
byte _varpercent = (byte)0;
BA.IterableList group31;
int index31;
int groupLen31;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
try {
    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
//C
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("5116981761","GetDatenDB_COTA",0);
_tmperr = "";
// The localized loading text is shown on the setup page root before the database and network work
// starts.
parent._servicemodul._progdiagalt(parent._main._loc._localize("txt_Load_from_DB"),parent._main._setuppage._root);
if (true) break;

case 1:
//if
this.state = 12;
// The same open-or-create step as in CleanDB: a missing file gets a fresh Berge table, and an
// existing file is opened unless the shared connection is already open.
if (anywheresoftware.b4a.keywords.Common.File.Exists(parent._starter._pfad_service,"BergePos.db")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}else {
this.state = 5;
}
if (true) break;

case 3:
//C
this.state = 12;
anywheresoftware.b4a.keywords.Common.LogImpl("5116981769","Datei wird angelegt (BergePos.db)",0);
parent._sql_g_in.InitializeSQLite(parent._starter._pfad_service,"BergePos.db",anywheresoftware.b4a.keywords.Common.True);
parent._query_gpx = "CREATE TABLE Berge (id INTEGER PRIMARY KEY, Berg TEXT, Lat TEXT, Lon TEXT, Cmt TEXT, Loc Text, Ele Text)";
parent._sql_g_in.ExecNonQuery(parent._query_gpx);
 if (true) break;

case 5:
//C
this.state = 6;
anywheresoftware.b4a.keywords.Common.LogImpl("5116981774","Datei wird geöffnet",0);
if (true) break;

case 6:
//if
this.state = 11;
if (parent._sql_g_in.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 8;
} if (true) break;

case 8:
//C
this.state = 11;
parent._sql_g_in.InitializeSQLite(parent._starter._pfad_service,"BergePos.db",anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 11:
//C
this.state = 12;
 if (true) break;

case 12:
//C
this.state = 13;
// The counters start at 0 for this run. They are shared statics, so a second update started while
// this one waits would reset them too.
parent._gpx_count = (long) (0);
parent._gpx_count_tmp = (long) (0);
anywheresoftware.b4a.keywords.Common.LogImpl("5116981781","Sub COTA, Rufe php auf:"+anywheresoftware.b4a.keywords.Common.CRLF+"https://refs.example/svc/Get_COTA_LH.php?Tabelle=tv_cota&dxcc="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_dxcc))+"",0);
_getrefsinfo = new b4j.udxlog_win.httpjob();
_getrefsinfo._initialize(ba,"",parent.getObject());
// The request asks svc/Get_COTA_LH.php for table tv_cota, filtered by dxcc. The base address comes
// from _server.
_getrefsinfo._download(_server("https://refs.example/")+"svc/Get_COTA_LH.php?Tabelle=tv_cota&dxcc="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_dxcc))+"");
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, _getrefsinfo);
this.state = 89;
return;
case 89:
//C
this.state = 13;
_getrefsinfo = (b4j.udxlog_win.httpjob) result[0];
if (true) break;

case 13:
//if
this.state = 88;
// A failed download jumps to state 87, which releases the job and reports False with _tmperr.
// _tmperr stays empty in this sub.
if (_getrefsinfo._success) { 
this.state = 15;
}else {
this.state = 87;
}
if (true) break;

case 15:
//C
this.state = 16;
_tempstring = _getrefsinfo._getstring();
anywheresoftware.b4a.keywords.Common.LogImpl("5116981793","Rückmeldung: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_tempstring))+"",0);
if (true) break;

case 16:
//if
this.state = 85;
// A reply of 20 characters or fewer, or one that contains "failed", counts as an error. An empty
// JSON array "[]" has 2 characters, so an empty result ends in state 84 and is reported as False.
if (_tempstring.length()>20 && _tempstring.contains("failed")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 18;
}else {
this.state = 84;
}
if (true) break;

case 18:
//C
this.state = 19;
anywheresoftware.b4a.keywords.Common.LogImpl("5116981796","Query: sugcess 3",0);
_parser = new anywheresoftware.b4j.objects.collections.JSONParser();
_parser.Initialize(_tempstring);
_jroot = new anywheresoftware.b4a.objects.collections.List();
// The reply must be a JSON array of objects. No try block surrounds this step, so a parse error
// leaves resume as an exception.
_jroot = _parser.NextArray();
// This count is shown in the spinner text and is the divisor for the percentage. A non-empty array
// is needed for the percentage to be reached at all.
_varcountresult = _jroot.getSize();
anywheresoftware.b4a.keywords.Common.LogImpl("5116981804","StarteSpinner",0);
parent._gpx_prog_txt = parent._main._loc._localizeparams("txt_GPX_Save",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{BA.NumberToString(_varcountresult),parent._main._loc._localize("txt_GPX_Save_COTA")}));
parent._servicemodul._progdiagspin(parent._gpx_prog_txt,(long) (0),parent._main._setuppage._root);
anywheresoftware.b4a.keywords.Common.LogImpl("5116981807","gestartet 3",0);
anywheresoftware.b4a.keywords.Common.LogImpl("5116981808",parent._gpx_prog_txt,0);
// Sleep(0) yields to the message loop once, so the spinner set up just before is handled before
// the loop starts.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 90;
return;
case 90:
//C
this.state = 19;
if (true) break;

case 19:
//for
this.state = 76;
_coljroot = new anywheresoftware.b4a.objects.collections.Map();
// The array is walked by index. State 91 wraps element index31 as a Map or leaves the loop through
// state 76, and state 92 advances the index.
group31 = _jroot;
index31 = 0;
groupLen31 = group31.getSize();
this.state = 91;
if (true) break;

case 91:
//C
this.state = 76;
if (index31 < groupLen31) {
this.state = 21;
_coljroot = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap) group31.Get(index31));}
if (true) break;

case 92:
//C
this.state = 91;
index31++;
if (true) break;

case 21:
//C
this.state = 22;
// A missing key becomes the text "null" through BA.ObjectToString. That is why the checks below
// skip "null" as well as "".
_ref = BA.ObjectToString(_coljroot.Get((Object)("ref")));
_latitude = BA.ObjectToString(_coljroot.Get((Object)("latitude")));
_ref_name = BA.ObjectToString(_coljroot.Get((Object)("name")));
_locator = BA.ObjectToString(_coljroot.Get((Object)("locator")));
_cota2 = BA.ObjectToString(_coljroot.Get((Object)("cota2")));
_longitude = BA.ObjectToString(_coljroot.Get((Object)("longitude")));
_cota1 = BA.ObjectToString(_coljroot.Get((Object)("cota1")));
// A fresh builder for each record collects the codes in the order ref, cota1, cota2.
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
if (true) break;

case 22:
//try
this.state = 37;
// Each of the three codes has its own try block. An error is logged together with the builder's
// current text, and the record is still stored with the codes gathered so far.
this.catchState = 36;
this.state = 24;
if (true) break;

case 24:
//C
this.state = 25;
this.catchState = 36;
if (true) break;

case 25:
//if
this.state = 34;
// A code is added only if it is not empty, not "null" in any letter case and not already a
// substring of the builder. " ;" separates it from earlier codes. For ref "A", cota1 "B" and cota2
// "A" the result is "A ;B".
if ((_ref).equals("") == false && (_ref.toLowerCase()).equals("null") == false && _sb.ToString().contains(_ref)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 27;
}if (true) break;

case 27:
//C
this.state = 28;
if (true) break;

case 28:
//if
this.state = 33;
if (_sb.getLength()>0) { 
this.state = 30;
}if (true) break;

case 30:
//C
this.state = 33;
_sb.Append(" ;");
 if (true) break;

case 33:
//C
this.state = 34;
_sb.Append(_ref);
 if (true) break;

case 34:
//C
this.state = 37;
 if (true) break;

case 36:
//C
this.state = 37;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("5116981831","Error bei ref, "+_sb.ToString()+", "+anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage(),0);
 if (true) break;

case 37:
//C
this.state = 52;
this.catchState = 0;
this.catchState = 51;
this.state = 39;
if (true) break;

case 39:
//try
this.state = 40;
this.catchState = 51;
if (true) break;

case 40:
//if
this.state = 49;
if ((_cota1).equals("") == false && (_cota1.toLowerCase()).equals("null") == false && _sb.ToString().contains(_cota1)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 42;
}if (true) break;

case 42:
//C
this.state = 43;
if (true) break;

case 43:
//if
this.state = 48;
if (_sb.getLength()>0) { 
this.state = 45;
}if (true) break;

case 45:
//C
this.state = 48;
_sb.Append(" ;");
 if (true) break;

case 48:
//C
this.state = 49;
_sb.Append(_cota1);
 if (true) break;

case 49:
//C
this.state = 52;
 if (true) break;

case 51:
//C
this.state = 52;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("5116981840","Error bei cota1, "+_sb.ToString()+", "+anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage(),0);
 if (true) break;

case 52:
//C
this.state = 67;
this.catchState = 0;
this.catchState = 66;
this.state = 54;
if (true) break;

case 54:
//try
this.state = 55;
this.catchState = 66;
if (true) break;

case 55:
//if
this.state = 64;
if ((_cota2).equals("") == false && (_cota2.toLowerCase()).equals("null") == false && _sb.ToString().contains(_cota2)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 57;
}if (true) break;

case 57:
//C
this.state = 58;
if (true) break;

case 58:
//if
this.state = 63;
if (_sb.getLength()>0) { 
this.state = 60;
}if (true) break;

case 60:
//C
this.state = 63;
_sb.Append(" ;");
 if (true) break;

case 63:
//C
this.state = 64;
_sb.Append(_cota2);
 if (true) break;

case 64:
//C
this.state = 67;
 if (true) break;

case 66:
//C
this.state = 67;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("5116981849","Error bei cota2, "+_sb.ToString()+", "+anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage(),0);
 if (true) break;

case 67:
//C
this.state = 68;
this.catchState = 0;
_name = _sb.ToString();
// the sub-select reuses the id of an existing row, so the row gets replaced
parent._query_gpx = "INSERT OR REPLACE INTO Berge (id, Berg, Lat, Lon, Cmt, Loc, Ele)"+" VALUES ((SELECT id FROM Berge WHERE UPPER(Berg)=?),?,?,?,?,?,?)";
// The first parameter is the joined text in upper case, so a row matches only when its whole Berg
// equals it, ignoring case. With no match the sub-select gives NULL and SQLite assigns a new id.
// Cmt receives the name, Loc the locator, and Ele stays empty.
parent._sql_g_in.ExecNonQuery2(parent._query_gpx,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_name.toUpperCase()),(Object)(_name),(Object)(_latitude),(Object)(_longitude),(Object)(_ref_name),(Object)(_locator),(Object)("")}));
// The sub yields to the message loop after each row, and the counters are raised only once it
// resumes in state 93.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 93;
return;
case 93:
//C
this.state = 68;
parent._gpx_count = (long) (parent._gpx_count+1);
parent._gpx_count_tmp = (long) (parent._gpx_count_tmp+1);
if (true) break;

case 68:
//if
this.state = 75;
// refresh the progress display every 20 rows
if (parent._gpx_count_tmp>=20) { 
this.state = 70;
}if (true) break;

case 70:
//C
this.state = 71;
// The percentage is rounded to a whole number: after 40 of 200 rows, 40*100/200 = 20.0 gives 20.
// This state is reached only after at least 20 stored rows, so _varcountresult is not 0 here.
_varpercent = (byte) (anywheresoftware.b4a.keywords.Common.Round2((parent._gpx_count*100)/(double)_varcountresult,(int) (0)));
if (true) break;

case 71:
//if
this.state = 74;
// The display only moves forward. If the rounded value has not passed the last one shown,
// _gpx_count_tmp is not reset and the check repeats on every following row. With 1000 rows, the
// first 20 give 2 %, which is shown at once.
if (_varpercent>parent._gpx_procount) { 
this.state = 73;
}if (true) break;

case 73:
//C
this.state = 74;
parent._servicemodul._progdiagspin_value(_varpercent,parent._main._setuppage._root);
parent._gpx_procount = _varpercent;
parent._gpx_count_tmp = (long) (0);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 94;
return;
case 94:
//C
this.state = 74;
 if (true) break;

case 74:
//C
this.state = 75;
 if (true) break;

case 75:
//C
this.state = 92;
 if (true) break;

case 76:
//C
this.state = 77;
// The closing text uses _gpx_count, the number of rows stored, where the start text used the array
// size.
parent._gpx_prog_txt = parent._main._loc._localizeparams("txt_GPX_Save",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{BA.NumberToString(parent._gpx_count),parent._main._loc._localize("txt_GPX_Save_COTA")}));
parent._servicemodul._progdiagalt_change(parent._gpx_prog_txt,parent._main._setuppage._root);
if (true) break;

case 77:
//try
this.state = 82;
this.catchState = 81;
this.state = 79;
if (true) break;

case 79:
//C
this.state = 82;
this.catchState = 81;
// Writes the map _starter._liste_gma to gma_locator.txt in folder _starter._liste_gma_pos. A
// failure is only logged, and the run still reports success.
anywheresoftware.b4a.keywords.Common.File.WriteMap(parent._starter._liste_gma_pos,"gma_locator.txt",parent._starter._liste_gma);
 if (true) break;

case 81:
//C
this.state = 82;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("5116981885","Save GMA_Locator.txt fehlgeschlagen",0);
 if (true) break;

case 82:
//C
this.state = 85;
this.catchState = 0;
// After a 100 ms pause the connection is closed and the job released. Then GPX_Service_Fin gets
// True and an empty text.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (100));
this.state = 95;
return;
case 95:
//C
this.state = 85;
parent._sql_g_in.Close();
parent._gpx_prog_txt = "-";
_getrefsinfo._release();
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(parent._b4xpages._getpage("Setup Page")),"GPX_Service_Fin",(Object)(anywheresoftware.b4a.keywords.Common.True),(Object)(""));
if (true) break;

case 84:
//C
this.state = 85;
_getrefsinfo._release();
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(parent._b4xpages._getpage("Setup Page")),"GPX_Service_Fin",(Object)(anywheresoftware.b4a.keywords.Common.False),(Object)(_tmperr));
 if (true) break;

case 85:
//C
this.state = 88;
 if (true) break;

case 87:
//C
this.state = 88;
_getrefsinfo._release();
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(parent._b4xpages._getpage("Setup Page")),"GPX_Service_Fin",(Object)(anywheresoftware.b4a.keywords.Common.False),(Object)(_tmperr));
 if (true) break;

case 88:
//C
this.state = -1;
if (true) break;
        }
    }
} 
catch (Exception e) {
			// Inside a try block, catchState names the handler state. The outer while loop then
			// enters the switch again at that handler, with the exception stored for
			// LastException.
			if (catchState == 0)
				throw e;
			state = catchState;
			ba.setLastException(e);
}
}
}
}
/**
 * Downloads all entries for _referenz from svc/Get_Sumits.php and merges each into Berge by a
 * whole-code match on its ref. It then writes the locator map and reports through GPX_Service_Fin.
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _getdatendb(String _referenz) throws Exception{
ResumableSub_GetDatenDB rsub = new ResumableSub_GetDatenDB(null,_referenz);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_GetDatenDB extends BA.ResumableSub {
public ResumableSub_GetDatenDB(b4j.udxlog_win.get_gma_refs parent,String _referenz) {
this.parent = parent;
this._referenz = _referenz;
}
b4j.udxlog_win.get_gma_refs parent;
String _referenz;
String _tmperr = "";
b4j.udxlog_win.httpjob _getrefsinfo = null;
String _tempstring = "";
anywheresoftware.b4j.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.List _jroot = null;
int _varcountresult = 0;
anywheresoftware.b4a.objects.collections.Map _coljroot = null;
String _gca = "";
String _ref = "";
String _wca = "";
String _wlota = "";
String _height = "";
String _longitude = "";
String _iota = "";
String _ref_name = "";
String _locator = "";
String _latitude = "";
String _gna = "";
String _wff = "";
String _cota = "";
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
String _name = "";
byte _varpercent = (byte)0;
BA.IterableList group22;
int index22;
int groupLen22;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
try {
    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
//C
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("5116850689","GetDatenDB: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_referenz))+"",0);
_tmperr = "";
// The loading text is replaced rather than opened, unlike COTA_Update, LH_Update and MILLS_Update,
// which call _progdiagalt.
parent._servicemodul._progdiagalt_change(parent._main._loc._localize("txt_Load_from_DB"),parent._main._setuppage._root);
if (true) break;

case 1:
//if
this.state = 12;
if (anywheresoftware.b4a.keywords.Common.File.Exists(parent._starter._pfad_service,"BergePos.db")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}else {
this.state = 5;
}
if (true) break;

case 3:
//C
this.state = 12;
anywheresoftware.b4a.keywords.Common.LogImpl("5116850699","Datei wird angelegt (BergePos.db)",0);
parent._sql_g_in.InitializeSQLite(parent._starter._pfad_service,"BergePos.db",anywheresoftware.b4a.keywords.Common.True);
parent._query_gpx = "CREATE TABLE Berge (id INTEGER PRIMARY KEY, Berg TEXT, Lat TEXT, Lon TEXT, Cmt TEXT, Loc Text, Ele Text)";
parent._sql_g_in.ExecNonQuery(parent._query_gpx);
 if (true) break;

case 5:
//C
this.state = 6;
anywheresoftware.b4a.keywords.Common.LogImpl("5116850704","Datei wird geöffnet",0);
if (true) break;

case 6:
//if
this.state = 11;
if (parent._sql_g_in.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 8;
} if (true) break;

case 8:
//C
this.state = 11;
parent._sql_g_in.InitializeSQLite(parent._starter._pfad_service,"BergePos.db",anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 11:
//C
this.state = 12;
 if (true) break;

case 12:
//C
this.state = 13;
parent._gpx_count = (long) (0);
parent._gpx_count_tmp = (long) (0);
anywheresoftware.b4a.keywords.Common.LogImpl("5116850712","Sub GetDatenDB, Rufe Get_Sumits.php auf:"+anywheresoftware.b4a.keywords.Common.CRLF+"https://refs.example/svc/Get_Sumits.php?Ref="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_referenz))+"",0);
_getrefsinfo = new b4j.udxlog_win.httpjob();
_getrefsinfo._initialize(ba,"",parent.getObject());
// _referenz is passed as the Ref parameter. The base address comes from _server with the given
// default.
_getrefsinfo._download(_server("https://refs.example/")+"svc/Get_Sumits.php?Ref="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_referenz))+"");
anywheresoftware.b4a.keywords.Common.LogImpl("5116850722","Wait....",0);
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, _getrefsinfo);
this.state = 107;
return;
case 107:
//C
this.state = 13;
_getrefsinfo = (b4j.udxlog_win.httpjob) result[0];
anywheresoftware.b4a.keywords.Common.LogImpl("5116850724","Fin...",0);
if (true) break;

case 13:
//if
this.state = 106;
// A failed download is logged in state 105, the job is released, and False is reported with the
// empty _tmperr.
if (_getrefsinfo._success) { 
this.state = 15;
}else {
this.state = 105;
}
if (true) break;

case 15:
//C
this.state = 16;
anywheresoftware.b4a.keywords.Common.LogImpl("5116850726","und success",0);
_tempstring = _getrefsinfo._getstring();
anywheresoftware.b4a.keywords.Common.LogImpl("5116850728","Rückmeldung: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_tempstring))+"",0);
if (true) break;

case 16:
//if
this.state = 103;
// The same plausibility check as in the other JSON subs. A short reply or one containing "failed"
// leads to state 102 and a False report.
if (_tempstring.length()>20 && _tempstring.contains("failed")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 18;
}else {
this.state = 102;
}
if (true) break;

case 18:
//C
this.state = 19;
anywheresoftware.b4a.keywords.Common.LogImpl("5116850731","Query: sugcess 3",0);
_parser = new anywheresoftware.b4j.objects.collections.JSONParser();
_parser.Initialize(_tempstring);
_jroot = new anywheresoftware.b4a.objects.collections.List();
_jroot = _parser.NextArray();
_varcountresult = _jroot.getSize();
// The loading dialog is switched off before the spinner starts. The Sleep(0) that follows lets
// that change take effect first.
parent._servicemodul._progdiagalt_off();
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 108;
return;
case 108:
//C
this.state = 19;
anywheresoftware.b4a.keywords.Common.LogImpl("5116850741","StarteSpinner",0);
// The start text carries the number of records received and the localized label for summits.
parent._gpx_prog_txt = parent._main._loc._localizeparams("txt_GPX_Save",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{BA.NumberToString(_varcountresult),parent._main._loc._localize("txt_GPX_Save_Summits")}));
parent._servicemodul._progdiagspin(parent._gpx_prog_txt,(long) (0),parent._main._setuppage._root);
anywheresoftware.b4a.keywords.Common.LogImpl("5116850744","gestartet 3",0);
anywheresoftware.b4a.keywords.Common.LogImpl("5116850745",parent._gpx_prog_txt,0);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 109;
return;
case 109:
//C
this.state = 19;
if (true) break;

case 19:
//for
this.state = 94;
_coljroot = new anywheresoftware.b4a.objects.collections.Map();
// The array is walked by index in states 110 and 111, each element wrapped as a Map.
group22 = _jroot;
index22 = 0;
groupLen22 = group22.getSize();
this.state = 110;
if (true) break;

case 110:
//C
this.state = 94;
if (index22 < groupLen22) {
this.state = 21;
_coljroot = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap) group22.Get(index22));}
if (true) break;

case 111:
//C
this.state = 110;
index22++;
if (true) break;

case 21:
//C
this.state = 22;
// Thirteen keys are read per record. height goes into Ele, name into Cmt, and locator into Loc.
_gca = BA.ObjectToString(_coljroot.Get((Object)("gca")));
_ref = BA.ObjectToString(_coljroot.Get((Object)("ref")));
_wca = BA.ObjectToString(_coljroot.Get((Object)("wca")));
_wlota = BA.ObjectToString(_coljroot.Get((Object)("wlota")));
_height = BA.ObjectToString(_coljroot.Get((Object)("height")));
_longitude = BA.ObjectToString(_coljroot.Get((Object)("longitude")));
_iota = BA.ObjectToString(_coljroot.Get((Object)("iota")));
_ref_name = BA.ObjectToString(_coljroot.Get((Object)("name")));
_locator = BA.ObjectToString(_coljroot.Get((Object)("locator")));
_latitude = BA.ObjectToString(_coljroot.Get((Object)("latitude")));
_gna = BA.ObjectToString(_coljroot.Get((Object)("gna")));
_wff = BA.ObjectToString(_coljroot.Get((Object)("wff")));
_cota = BA.ObjectToString(_coljroot.Get((Object)("cota")));
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
// The builder starts with ref, unfiltered. Then wff, gna, cota, wca, gca, wlota and iota follow in
// that order, each only when it is not empty, not exactly "null" (case-sensitive here) and not
// already contained. For ref "R1", wff "W1" and gna "R1" the text is "R1 ;W1".
_sb.Append(_ref);
if (true) break;

case 22:
//if
this.state = 31;
if ((_wff).equals("") == false && (_wff).equals("null") == false && _sb.ToString().contains(_wff)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 24;
}if (true) break;

case 24:
//C
this.state = 25;
if (true) break;

case 25:
//if
this.state = 30;
// The separator is written only when the builder already holds text. With an empty ref, the first
// accepted code therefore opens the text without " ;".
if (_sb.getLength()>0) { 
this.state = 27;
}if (true) break;

case 27:
//C
this.state = 30;
_sb.Append(" ;");
 if (true) break;

case 30:
//C
this.state = 31;
_sb.Append(_wff);
 if (true) break;

case 31:
//if
this.state = 40;
if ((_gna).equals("") == false && (_gna).equals("null") == false && _sb.ToString().contains(_gna)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 33;
}if (true) break;

case 33:
//C
this.state = 34;
if (true) break;

case 34:
//if
this.state = 39;
if (_sb.getLength()>0) { 
this.state = 36;
}if (true) break;

case 36:
//C
this.state = 39;
_sb.Append(" ;");
 if (true) break;

case 39:
//C
this.state = 40;
_sb.Append(_gna);
 if (true) break;

case 40:
//if
this.state = 49;
if ((_cota).equals("") == false && (_cota).equals("null") == false && _sb.ToString().contains(_cota)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 42;
}if (true) break;

case 42:
//C
this.state = 43;
if (true) break;

case 43:
//if
this.state = 48;
if (_sb.getLength()>0) { 
this.state = 45;
}if (true) break;

case 45:
//C
this.state = 48;
_sb.Append(" ;");
 if (true) break;

case 48:
//C
this.state = 49;
_sb.Append(_cota);
 if (true) break;

case 49:
//if
this.state = 58;
if ((_wca).equals("") == false && (_wca).equals("null") == false && _sb.ToString().contains(_wca)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 51;
}if (true) break;

case 51:
//C
this.state = 52;
if (true) break;

case 52:
//if
this.state = 57;
if (_sb.getLength()>0) { 
this.state = 54;
}if (true) break;

case 54:
//C
this.state = 57;
_sb.Append(" ;");
 if (true) break;

case 57:
//C
this.state = 58;
_sb.Append(_wca);
 if (true) break;

case 58:
//if
this.state = 67;
if ((_gca).equals("") == false && (_gca).equals("null") == false && _sb.ToString().contains(_gca)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 60;
}if (true) break;

case 60:
//C
this.state = 61;
if (true) break;

case 61:
//if
this.state = 66;
if (_sb.getLength()>0) { 
this.state = 63;
}if (true) break;

case 63:
//C
this.state = 66;
_sb.Append(" ;");
 if (true) break;

case 66:
//C
this.state = 67;
_sb.Append(_gca);
 if (true) break;

case 67:
//if
this.state = 76;
if ((_wlota).equals("") == false && (_wlota).equals("null") == false && _sb.ToString().contains(_wlota)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 69;
}if (true) break;

case 69:
//C
this.state = 70;
if (true) break;

case 70:
//if
this.state = 75;
if (_sb.getLength()>0) { 
this.state = 72;
}if (true) break;

case 72:
//C
this.state = 75;
_sb.Append(" ;");
 if (true) break;

case 75:
//C
this.state = 76;
_sb.Append(_wlota);
 if (true) break;

case 76:
//if
this.state = 85;
if ((_iota).equals("") == false && (_iota).equals("null") == false && _sb.ToString().contains(_iota)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 78;
}if (true) break;

case 78:
//C
this.state = 79;
if (true) break;

case 79:
//if
this.state = 84;
if (_sb.getLength()>0) { 
this.state = 81;
}if (true) break;

case 81:
//C
this.state = 84;
_sb.Append(" ;");
 if (true) break;

case 84:
//C
this.state = 85;
_sb.Append(_iota);
 if (true) break;

case 85:
//C
this.state = 86;
_name = _sb.ToString();
// the sub-select reuses the id of a row that already holds this reference
parent._query_gpx = "INSERT OR REPLACE INTO Berge (id, Berg, Lat, Lon, Cmt, Loc, Ele)"+" VALUES ((SELECT id FROM Berge WHERE ' '||UPPER(Berg)||' ' GLOB ?),?,?,?,?,?,?)";
anywheresoftware.b4a.keywords.Common.LogImpl("5116850861","GetDatenDB Query: "+parent._query_gpx,0);
// The pattern matches a row whose upper-cased Berg holds the reference as a whole code, with no
// letter or digit next to it, so DM/BW-001 does not take the row of DM/BW-0010. The sub-select
// takes the id of the first such row. Ele receives the height here.
parent._sql_g_in.ExecNonQuery2(parent._query_gpx,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)("*[^0-9A-Z]"+_ref.toUpperCase()+"[^0-9A-Z]*"),(Object)(_name),(Object)(_latitude),(Object)(_longitude),(Object)(_ref_name),(Object)(_locator),(Object)(_height)}));
// Unlike COTA_Update, the row is found by the ref code alone. A stored row whose other codes have
// changed is therefore still replaced. Characters such as *, ? and [ in ref act as GLOB wildcards.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 112;
return;
case 112:
//C
this.state = 86;
// The counters count rows written. The replace path and the new-row path both add 1.
parent._gpx_count = (long) (parent._gpx_count+1);
parent._gpx_count_tmp = (long) (parent._gpx_count_tmp+1);
if (true) break;

case 86:
//if
this.state = 93;
// refresh the progress display every 20 rows
if (parent._gpx_count_tmp>=20) { 
this.state = 88;
}if (true) break;

case 88:
//C
this.state = 89;
// Example: with 150 records and 20 stored, 20*100/150 = 13.33 rounds to 13.
_varpercent = (byte) (anywheresoftware.b4a.keywords.Common.Round2((parent._gpx_count*100)/(double)_varcountresult,(int) (0)));
if (true) break;

case 89:
//if
this.state = 92;
if (_varpercent>parent._gpx_procount) { 
this.state = 91;
}if (true) break;

case 91:
//C
this.state = 92;
// The spinner receives the new percentage. The last shown value and the 20-row counter are updated
// together, so the next refresh needs another 20 rows.
parent._servicemodul._progdiagspin_value(_varpercent,parent._main._setuppage._root);
parent._gpx_procount = _varpercent;
parent._gpx_count_tmp = (long) (0);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 113;
return;
case 113:
//C
this.state = 92;
 if (true) break;

case 92:
//C
this.state = 93;
 if (true) break;

case 93:
//C
this.state = 111;
 if (true) break;

case 94:
//C
this.state = 95;
parent._gpx_prog_txt = parent._main._loc._localizeparams("txt_GPX_Save",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{BA.NumberToString(parent._gpx_count),parent._main._loc._localize("txt_GPX_Save_Summits")}));
// The closing text is shown in the loading dialog with the number of rows actually stored.
parent._servicemodul._progdiagalt_change(parent._gpx_prog_txt,parent._main._setuppage._root);
if (true) break;

case 95:
//try
this.state = 100;
this.catchState = 99;
this.state = 97;
if (true) break;

case 97:
//C
this.state = 100;
this.catchState = 99;
// The same locator file write as in COTA_Update. Errors are only logged.
anywheresoftware.b4a.keywords.Common.File.WriteMap(parent._starter._liste_gma_pos,"gma_locator.txt",parent._starter._liste_gma);
 if (true) break;

case 99:
//C
this.state = 100;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("5116850891","Save GMA_Locator.txt fehlgeschlagen",0);
 if (true) break;

case 100:
//C
this.state = 103;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (100));
this.state = 114;
return;
case 114:
//C
this.state = 103;
// The shared connection is closed only on this success path. The failure states 102 and 105 leave
// it as it is.
parent._sql_g_in.Close();
parent._gpx_prog_txt = "-";
_getrefsinfo._release();
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(parent._b4xpages._getpage("Setup Page")),"GPX_Service_Fin",(Object)(anywheresoftware.b4a.keywords.Common.True),(Object)(""));
if (true) break;

case 102:
//C
this.state = 103;
_getrefsinfo._release();
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(parent._b4xpages._getpage("Setup Page")),"GPX_Service_Fin",(Object)(anywheresoftware.b4a.keywords.Common.False),(Object)(_tmperr));
 if (true) break;

case 103:
//C
this.state = 106;
 if (true) break;

case 105:
//C
this.state = 106;
anywheresoftware.b4a.keywords.Common.LogImpl("5116850906","mist, Fehler",0);
_getrefsinfo._release();
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(parent._b4xpages._getpage("Setup Page")),"GPX_Service_Fin",(Object)(anywheresoftware.b4a.keywords.Common.False),(Object)(_tmperr));
 if (true) break;

case 106:
//C
this.state = -1;
if (true) break;
        }
    }
} 
catch (Exception e) {
			if (catchState == 0)
				throw e;
			state = catchState;
			ba.setLastException(e);
}
}
}
}
/**
 * Fetches one reference from all_read.php and returns a Map with the keys Referenzen, lat, lon,
 * Ref_Name, locator, ele and Success=True. On failure the map stays empty, so callers read Success
 * with a default.
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _getsingleref(String _reference) throws Exception{
ResumableSub_GetSingleRef rsub = new ResumableSub_GetSingleRef(null,_reference);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_GetSingleRef extends BA.ResumableSub {
public ResumableSub_GetSingleRef(b4j.udxlog_win.get_gma_refs parent,String _reference) {
this.parent = parent;
this._reference = _reference;
}
b4j.udxlog_win.get_gma_refs parent;
String _reference;
anywheresoftware.b4a.objects.collections.Map _retmap = null;
b4j.udxlog_win.httpjob _getrefinfo = null;
String _tempstring = "";
anywheresoftware.b4j.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _coljroot = null;
String _lat = "";
String _lon = "";
String _ele = "";
String _ref = "";
String _wca = "";
String _wff = "";
String _wlota = "";
String _iota = "";
String _cota = "";
String _ref_name = "";
String _locator = "";
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
try {
    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
//C
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("5116588545","GetSingleRef für "+_reference,0);
// The map is created first, so the failure paths also return an initialized, empty map.
_retmap = new anywheresoftware.b4a.objects.collections.Map();
_retmap.Initialize();
_getrefinfo = new b4j.udxlog_win.httpjob();
_getrefinfo._initialize(ba,"",parent.getObject());
_getrefinfo._download(_server("https://refs.example/")+"all_read.php?ref="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_reference))+"&Limit=3");
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, _getrefinfo);
this.state = 49;
return;
case 49:
//C
this.state = 1;
_getrefinfo = (b4j.udxlog_win.httpjob) result[0];
if (true) break;

case 1:
//if
this.state = 48;
// There is no else: a failed job goes straight to state 48, which releases it and returns the
// empty map.
if (_getrefinfo._success) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
_tempstring = _getrefinfo._getstring();
anywheresoftware.b4a.keywords.Common.LogImpl("5116588559","Rückmeldung: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_tempstring))+"",0);
if (true) break;

case 4:
//if
this.state = 47;
// A short reply or one containing "failed" also falls through to state 48 and returns the empty
// map.
if (_tempstring.length()>20 && _tempstring.contains("failed")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 6;
}if (true) break;

case 6:
//C
this.state = 7;
if (true) break;

case 7:
//try
this.state = 46;
// Parsing is guarded. Any exception goes to state 45, which logs it and then ends in state 48 with
// the map as it stands.
this.catchState = 45;
this.state = 9;
if (true) break;

case 9:
//C
this.state = 10;
this.catchState = 45;
_parser = new anywheresoftware.b4j.objects.collections.JSONParser();
_parser.Initialize(_tempstring);
_coljroot = new anywheresoftware.b4a.objects.collections.Map();
// Here the reply must be a single JSON object, not an array as in the bulk subs.
_coljroot = _parser.NextObject();
 if (true) break;

case 10:
//if
this.state = 43;
// An empty object skips every Put, so Success stays absent and SingleRefToDB treats the lookup as
// failed.
if (_coljroot.IsInitialized() && _coljroot.getSize()>0) { 
this.state = 12;
}if (true) break;

case 12:
//C
this.state = 13;
_lat = BA.ObjectToString(_coljroot.Get((Object)("latitude")));
_lon = BA.ObjectToString(_coljroot.Get((Object)("longitude")));
_ele = BA.ObjectToString(_coljroot.Get((Object)("height")));
_ref = BA.ObjectToString(_coljroot.Get((Object)("ref")));
_wca = BA.ObjectToString(_coljroot.Get((Object)("wca")));
_wff = BA.ObjectToString(_coljroot.Get((Object)("wff")));
_wlota = BA.ObjectToString(_coljroot.Get((Object)("wlota")));
_iota = BA.ObjectToString(_coljroot.Get((Object)("iota")));
_cota = BA.ObjectToString(_coljroot.Get((Object)("cota")));
_ref_name = BA.ObjectToString(_coljroot.Get((Object)("name")));
_locator = BA.ObjectToString(_coljroot.Get((Object)("locator")));
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
// The codes are joined without the substring check the bulk subs use: ref first, then wff, cota,
// wca, wlota and iota, each after " ;" when it is not empty and not exactly "null". For ref "R1",
// wff "W1" and cota "" the text is "R1 ;W1".
_sb.Append(_ref);
if (true) break;

case 13:
//if
this.state = 18;
if ((_wff).equals("") == false && (_wff).equals("null")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 15;
}if (true) break;

case 15:
//C
this.state = 18;
_sb.Append(" ;").Append(_wff);
 if (true) break;

case 18:
//C
this.state = 19;
if (true) break;

case 19:
//if
this.state = 24;
if ((_cota).equals("") == false && (_cota).equals("null")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 21;
}if (true) break;

case 21:
//C
this.state = 24;
_sb.Append(" ;").Append(_cota);
 if (true) break;

case 24:
//C
this.state = 25;
if (true) break;

case 25:
//if
this.state = 30;
if ((_wca).equals("") == false && (_wca).equals("null")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 27;
}if (true) break;

case 27:
//C
this.state = 30;
_sb.Append(" ;").Append(_wca);
 if (true) break;

case 30:
//C
this.state = 31;
if (true) break;

case 31:
//if
this.state = 36;
if ((_wlota).equals("") == false && (_wlota).equals("null")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 33;
}if (true) break;

case 33:
//C
this.state = 36;
_sb.Append(" ;").Append(_wlota);
 if (true) break;

case 36:
//C
this.state = 37;
if (true) break;

case 37:
//if
this.state = 42;
if ((_iota).equals("") == false && (_iota).equals("null")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 39;
}if (true) break;

case 39:
//C
this.state = 42;
_sb.Append(" ;").Append(_iota);
 if (true) break;

case 42:
//C
this.state = 43;
// The key names written here are the ones SingleRefToDB reads, so a change must be made in both
// places.
_retmap.Put((Object)("Referenzen"),(Object)(_sb.ToString()));
_retmap.Put((Object)("lat"),(Object)(_lat));
_retmap.Put((Object)("lon"),(Object)(_lon));
_retmap.Put((Object)("Ref_Name"),(Object)(_ref_name));
_retmap.Put((Object)("locator"),(Object)(_locator));
_retmap.Put((Object)("ele"),(Object)(_ele));
_retmap.Put((Object)("Success"),(Object)(anywheresoftware.b4a.keywords.Common.True));
 if (true) break;

case 43:
//C
this.state = 46;
if (true) break;

case 45:
//C
this.state = 46;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("5116588602","Fehler bei GetSingleRef (Parsing)",0);
anywheresoftware.b4a.keywords.Common.LogImpl("5116588603",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 46:
//C
this.state = 47;
this.catchState = 0;
 if (true) break;

case 47:
//C
this.state = 48;
 if (true) break;

case 48:
//C
this.state = -1;
// State 48 is where every path ends. It releases the job and returns the map through
// ReturnFromResumableSub.
_getrefinfo._release();
anywheresoftware.b4a.keywords.Common.LogImpl("5116588610","Return Map aus GetSingleRef: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_retmap.getObject()))+"",0);
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,_retmap);
return;
        }
    }
} 
catch (Exception e) {
			if (catchState == 0)
				throw e;
			state = catchState;
			ba.setLastException(e);
}
}
}
}
/**
 * Downloads the entries of table lh for the given dxcc and stores them the way COTA_Update does,
 * with the codes wlota, arlhs and illw joined into Berg and matched as a whole text.
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _lh_update(String _dxcc) throws Exception{
ResumableSub_LH_Update rsub = new ResumableSub_LH_Update(null,_dxcc);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_LH_Update extends BA.ResumableSub {
public ResumableSub_LH_Update(b4j.udxlog_win.get_gma_refs parent,String _dxcc) {
this.parent = parent;
this._dxcc = _dxcc;
}
b4j.udxlog_win.get_gma_refs parent;
String _dxcc;
String _tmperr = "";
b4j.udxlog_win.httpjob _getrefsinfo = null;
String _tempstring = "";
anywheresoftware.b4j.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.List _jroot = null;
int _varcountresult = 0;
anywheresoftware.b4a.objects.collections.Map _coljroot = null;
String _latitude = "";
String _longitude = "";
String _wlota = "";
String _ref_name = "";
String _arlhs = "";
String _locator = "";
String _illw = "";
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
String _name = "";
byte _varpercent = (byte)0;
BA.IterableList group25;
int index25;
int groupLen25;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
try {
    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
//C
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("5116916225","GetDatenDB LH",0);
_tmperr = "";
parent._servicemodul._progdiagalt(parent._main._loc._localize("txt_Load_from_DB"),parent._main._setuppage._root);
if (true) break;

case 1:
//if
this.state = 12;
if (anywheresoftware.b4a.keywords.Common.File.Exists(parent._starter._pfad_service,"BergePos.db")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}else {
this.state = 5;
}
if (true) break;

case 3:
//C
this.state = 12;
anywheresoftware.b4a.keywords.Common.LogImpl("5116916233","Datei wird angelegt (BergePos.db)",0);
parent._sql_g_in.InitializeSQLite(parent._starter._pfad_service,"BergePos.db",anywheresoftware.b4a.keywords.Common.True);
parent._query_gpx = "CREATE TABLE Berge (id INTEGER PRIMARY KEY, Berg TEXT, Lat TEXT, Lon TEXT, Cmt TEXT, Loc Text, Ele Text)";
parent._sql_g_in.ExecNonQuery(parent._query_gpx);
 if (true) break;

case 5:
//C
this.state = 6;
anywheresoftware.b4a.keywords.Common.LogImpl("5116916238","Datei wird geöffnet",0);
if (true) break;

case 6:
//if
this.state = 11;
if (parent._sql_g_in.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 8;
} if (true) break;

case 8:
//C
this.state = 11;
parent._sql_g_in.InitializeSQLite(parent._starter._pfad_service,"BergePos.db",anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 11:
//C
this.state = 12;
 if (true) break;

case 12:
//C
this.state = 13;
parent._gpx_count = (long) (0);
parent._gpx_count_tmp = (long) (0);
anywheresoftware.b4a.keywords.Common.LogImpl("5116916246","Sub LH_Update, Rufe php auf:"+anywheresoftware.b4a.keywords.Common.CRLF+"https://refs.example/svc/Get_COTA_LH.php?Tabelle=lh&dxcc="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_dxcc))+"",0);
_getrefsinfo = new b4j.udxlog_win.httpjob();
_getrefsinfo._initialize(ba,"",parent.getObject());
// Only the table name differs from the COTA_Update request: Tabelle=lh.
_getrefsinfo._download(_server("https://refs.example/")+"svc/Get_COTA_LH.php?Tabelle=lh&dxcc="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_dxcc))+"");
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, _getrefsinfo);
this.state = 71;
return;
case 71:
//C
this.state = 13;
_getrefsinfo = (b4j.udxlog_win.httpjob) result[0];
if (true) break;

case 13:
//if
this.state = 70;
if (_getrefsinfo._success) { 
this.state = 15;
}else {
this.state = 69;
}
if (true) break;

case 15:
//C
this.state = 16;
_tempstring = _getrefsinfo._getstring();
anywheresoftware.b4a.keywords.Common.LogImpl("5116916258","Rückmeldung: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_tempstring))+"",0);
if (true) break;

case 16:
//if
this.state = 67;
// A reply of 20 characters or fewer, or one containing "failed", goes to state 66, which releases
// the job and reports False.
if (_tempstring.length()>20 && _tempstring.contains("failed")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 18;
}else {
this.state = 66;
}
if (true) break;

case 18:
//C
this.state = 19;
anywheresoftware.b4a.keywords.Common.LogImpl("5116916261","Query: sugcess 3",0);
_parser = new anywheresoftware.b4j.objects.collections.JSONParser();
_parser.Initialize(_tempstring);
_jroot = new anywheresoftware.b4a.objects.collections.List();
_jroot = _parser.NextArray();
_varcountresult = _jroot.getSize();
anywheresoftware.b4a.keywords.Common.LogImpl("5116916269","StarteSpinner",0);
parent._gpx_prog_txt = parent._main._loc._localizeparams("txt_GPX_Save",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{BA.NumberToString(_varcountresult),parent._main._loc._localize("txt_GPX_Save_LH")}));
parent._servicemodul._progdiagspin(parent._gpx_prog_txt,(long) (0),parent._main._setuppage._root);
anywheresoftware.b4a.keywords.Common.LogImpl("5116916272","gestartet 3",0);
anywheresoftware.b4a.keywords.Common.LogImpl("5116916273",parent._gpx_prog_txt,0);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 72;
return;
case 72:
//C
this.state = 19;
if (true) break;

case 19:
//for
this.state = 58;
_coljroot = new anywheresoftware.b4a.objects.collections.Map();
group25 = _jroot;
index25 = 0;
groupLen25 = group25.getSize();
this.state = 73;
if (true) break;

case 73:
//C
this.state = 58;
if (index25 < groupLen25) {
this.state = 21;
_coljroot = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap) group25.Get(index25));}
if (true) break;

case 74:
//C
this.state = 73;
index25++;
if (true) break;

case 21:
//C
this.state = 22;
// No ref key is read here. When all three codes are empty or "null", the name is "" and the match
// is against a row whose Berg is "".
_latitude = BA.ObjectToString(_coljroot.Get((Object)("latitude")));
_longitude = BA.ObjectToString(_coljroot.Get((Object)("longitude")));
_wlota = BA.ObjectToString(_coljroot.Get((Object)("wlota")));
_ref_name = BA.ObjectToString(_coljroot.Get((Object)("name")));
_arlhs = BA.ObjectToString(_coljroot.Get((Object)("arlhs")));
_locator = BA.ObjectToString(_coljroot.Get((Object)("locator")));
_illw = BA.ObjectToString(_coljroot.Get((Object)("illw")));
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
if (true) break;

case 22:
//if
this.state = 31;
// The codes are filtered against "" and case-sensitive "null", and skipped if already contained.
// The order is wlota, arlhs, illw, joined by " ;". For wlota "L1", arlhs "A2" and illw "" the text
// is "L1 ;A2".
if ((_wlota).equals("") == false && (_wlota).equals("null") == false && _sb.ToString().contains(_wlota)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 24;
}if (true) break;

case 24:
//C
this.state = 25;
if (true) break;

case 25:
//if
this.state = 30;
if (_sb.getLength()>0) { 
this.state = 27;
}if (true) break;

case 27:
//C
this.state = 30;
_sb.Append(" ;");
 if (true) break;

case 30:
//C
this.state = 31;
_sb.Append(_wlota);
 if (true) break;

case 31:
//if
this.state = 40;
if ((_arlhs).equals("") == false && (_arlhs).equals("null") == false && _sb.ToString().contains(_arlhs)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 33;
}if (true) break;

case 33:
//C
this.state = 34;
if (true) break;

case 34:
//if
this.state = 39;
if (_sb.getLength()>0) { 
this.state = 36;
}if (true) break;

case 36:
//C
this.state = 39;
_sb.Append(" ;");
 if (true) break;

case 39:
//C
this.state = 40;
_sb.Append(_arlhs);
 if (true) break;

case 40:
//if
this.state = 49;
if ((_illw).equals("") == false && (_illw).equals("null") == false && _sb.ToString().contains(_illw)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 42;
}if (true) break;

case 42:
//C
this.state = 43;
if (true) break;

case 43:
//if
this.state = 48;
if (_sb.getLength()>0) { 
this.state = 45;
}if (true) break;

case 45:
//C
this.state = 48;
_sb.Append(" ;");
 if (true) break;

case 48:
//C
this.state = 49;
_sb.Append(_illw);
 if (true) break;

case 49:
//C
this.state = 50;
_name = _sb.ToString();
// the sub-select reuses the id of an existing row, so the row gets replaced
parent._query_gpx = "INSERT OR REPLACE INTO Berge (id, Berg, Lat, Lon, Cmt, Loc, Ele)"+" VALUES ((SELECT id FROM Berge WHERE UPPER(Berg)=?),?,?,?,?,?,?)";
// The first parameter is the whole joined text in upper case, so only a row with exactly the same
// codes is replaced. Ele stays empty.
parent._sql_g_in.ExecNonQuery2(parent._query_gpx,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_name.toUpperCase()),(Object)(_name),(Object)(_latitude),(Object)(_longitude),(Object)(_ref_name),(Object)(_locator),(Object)("")}));
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 75;
return;
case 75:
//C
this.state = 50;
parent._gpx_count = (long) (parent._gpx_count+1);
parent._gpx_count_tmp = (long) (parent._gpx_count_tmp+1);
if (true) break;

case 50:
//if
this.state = 57;
// refresh the progress display every 20 rows
if (parent._gpx_count_tmp>=20) { 
this.state = 52;
}if (true) break;

case 52:
//C
this.state = 53;
_varpercent = (byte) (anywheresoftware.b4a.keywords.Common.Round2((parent._gpx_count*100)/(double)_varcountresult,(int) (0)));
if (true) break;

case 53:
//if
this.state = 56;
if (_varpercent>parent._gpx_procount) { 
this.state = 55;
}if (true) break;

case 55:
//C
this.state = 56;
parent._servicemodul._progdiagspin_value(_varpercent,parent._main._setuppage._root);
parent._gpx_procount = _varpercent;
parent._gpx_count_tmp = (long) (0);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 76;
return;
case 76:
//C
this.state = 56;
 if (true) break;

case 56:
//C
this.state = 57;
 if (true) break;

case 57:
//C
this.state = 74;
 if (true) break;

case 58:
//C
this.state = 59;
parent._gpx_prog_txt = parent._main._loc._localizeparams("txt_GPX_Save",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{BA.NumberToString(parent._gpx_count),parent._main._loc._localize("txt_GPX_Save_LH")}));
parent._servicemodul._progdiagalt_change(parent._gpx_prog_txt,parent._main._setuppage._root);
if (true) break;

case 59:
//try
this.state = 64;
this.catchState = 63;
this.state = 61;
if (true) break;

case 61:
//C
this.state = 64;
this.catchState = 63;
// The same locator file write as in the other bulk updates. Errors are only logged.
anywheresoftware.b4a.keywords.Common.File.WriteMap(parent._starter._liste_gma_pos,"gma_locator.txt",parent._starter._liste_gma);
 if (true) break;

case 63:
//C
this.state = 64;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("5116916338","Save GMA_Locator.txt fehlgeschlagen",0);
 if (true) break;

case 64:
//C
this.state = 67;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (100));
this.state = 77;
return;
case 77:
//C
this.state = 67;
// Close, reset of the progress text, release and the True report run only after the 100 ms pause
// in state 64.
parent._sql_g_in.Close();
parent._gpx_prog_txt = "-";
_getrefsinfo._release();
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(parent._b4xpages._getpage("Setup Page")),"GPX_Service_Fin",(Object)(anywheresoftware.b4a.keywords.Common.True),(Object)(""));
if (true) break;

case 66:
//C
this.state = 67;
_getrefsinfo._release();
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(parent._b4xpages._getpage("Setup Page")),"GPX_Service_Fin",(Object)(anywheresoftware.b4a.keywords.Common.False),(Object)(_tmperr));
 if (true) break;

case 67:
//C
this.state = 70;
 if (true) break;

case 69:
//C
this.state = 70;
_getrefsinfo._release();
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(parent._b4xpages._getpage("Setup Page")),"GPX_Service_Fin",(Object)(anywheresoftware.b4a.keywords.Common.False),(Object)(_tmperr));
 if (true) break;

case 70:
//C
this.state = -1;
if (true) break;
        }
    }
} 
catch (Exception e) {
			if (catchState == 0)
				throw e;
			state = catchState;
			ba.setLastException(e);
}
}
}
}
/**
 * Downloads entries from svc/Get_MILLS.php for a dxcc, optionally narrowed to a region, and stores
 * them like COTA_Update, with the codes ref, wff and iota joined into Berg.
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _mills_update(String _dxcc) throws Exception{
ResumableSub_MILLS_Update rsub = new ResumableSub_MILLS_Update(null,_dxcc);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_MILLS_Update extends BA.ResumableSub {
public ResumableSub_MILLS_Update(b4j.udxlog_win.get_gma_refs parent,String _dxcc) {
this.parent = parent;
this._dxcc = _dxcc;
}
b4j.udxlog_win.get_gma_refs parent;
String _dxcc;
String _tmperr = "";
String[] _tmpstr = null;
b4j.udxlog_win.httpjob _getrefsinfo = null;
String _tempstring = "";
anywheresoftware.b4j.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.List _jroot = null;
int _varcountresult = 0;
anywheresoftware.b4a.objects.collections.Map _coljroot = null;
String _iota = "";
String _latitude = "";
String _ref = "";
String _wff = "";
String _ref_name = "";
String _locator = "";
String _longitude = "";
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
String _name = "";
byte _varpercent = (byte)0;
BA.IterableList group32;
int index32;
int groupLen32;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
try {
    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
//C
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("5117047297","GetDatenDB_MILLS",0);
_tmperr = "";
parent._servicemodul._progdiagalt(parent._main._loc._localize("txt_Load_from_DB"),parent._main._setuppage._root);
if (true) break;

case 1:
//if
this.state = 12;
if (anywheresoftware.b4a.keywords.Common.File.Exists(parent._starter._pfad_service,"BergePos.db")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}else {
this.state = 5;
}
if (true) break;

case 3:
//C
this.state = 12;
anywheresoftware.b4a.keywords.Common.LogImpl("5117047305","Datei wird angelegt (BergePos.db)",0);
parent._sql_g_in.InitializeSQLite(parent._starter._pfad_service,"BergePos.db",anywheresoftware.b4a.keywords.Common.True);
parent._query_gpx = "CREATE TABLE Berge (id INTEGER PRIMARY KEY, Berg TEXT, Lat TEXT, Lon TEXT, Cmt TEXT, Loc Text, Ele Text)";
parent._sql_g_in.ExecNonQuery(parent._query_gpx);
 if (true) break;

case 5:
//C
this.state = 6;
anywheresoftware.b4a.keywords.Common.LogImpl("5117047310","Datei wird geöffnet",0);
if (true) break;

case 6:
//if
this.state = 11;
if (parent._sql_g_in.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 8;
} if (true) break;

case 8:
//C
this.state = 11;
parent._sql_g_in.InitializeSQLite(parent._starter._pfad_service,"BergePos.db",anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 11:
//C
this.state = 12;
 if (true) break;

case 12:
//C
this.state = 13;
parent._gpx_count = (long) (0);
parent._gpx_count_tmp = (long) (0);
// the parameter may carry a region after the separator
_tmpstr = anywheresoftware.b4a.keywords.Common.Regex.Split(parent._starter._liste_gma_ar_trenner,_dxcc);
// _starter._liste_gma_ar_trenner is used as a regular expression, so characters that are special
// in a regex act as such. A value split into two or more parts sends the first part as dxcc and
// the second as regio, and any further parts are dropped.
anywheresoftware.b4a.keywords.Common.LogImpl("5117047320",BA.NumberToString(_tmpstr.length),0);
_getrefsinfo = new b4j.udxlog_win.httpjob();
_getrefsinfo._initialize(ba,"",parent.getObject());
anywheresoftware.b4a.keywords.Common.LogImpl("5117047325","Sub MILLS Update, Rufe php auf",0);
if (true) break;

case 13:
//if
this.state = 18;
// Only one of the two downloads runs. Both paths meet in state 18, which waits for the one
// jobdone.
if (_tmpstr.length>1) { 
this.state = 15;
}else {
this.state = 17;
}
if (true) break;

case 15:
//C
this.state = 18;
_getrefsinfo._download(_server("https://refs.example/")+"svc/Get_MILLS.php?dxcc="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_tmpstr[(int) (0)]))+"&regio="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_tmpstr[(int) (1)]))+"");
 if (true) break;

case 17:
//C
this.state = 18;
_getrefsinfo._download(_server("https://refs.example/")+"svc/Get_MILLS.php?dxcc="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_dxcc))+"");
 if (true) break;

case 18:
//C
this.state = 19;
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, _getrefsinfo);
this.state = 89;
return;
case 89:
//C
this.state = 19;
// From here the flow matches COTA_Update: check the reply, parse the array, store the rows with
// progress, then close and report.
_getrefsinfo = (b4j.udxlog_win.httpjob) result[0];
if (true) break;

case 19:
//if
this.state = 88;
if (_getrefsinfo._success) { 
this.state = 21;
}else {
this.state = 87;
}
if (true) break;

case 21:
//C
this.state = 22;
_tempstring = _getrefsinfo._getstring();
anywheresoftware.b4a.keywords.Common.LogImpl("5117047338","Rückmeldung: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_tempstring))+"",0);
if (true) break;

case 22:
//if
this.state = 85;
if (_tempstring.length()>20 && _tempstring.contains("failed")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 24;
}else {
this.state = 84;
}
if (true) break;

case 24:
//C
this.state = 25;
anywheresoftware.b4a.keywords.Common.LogImpl("5117047341","Query: sugcess 3",0);
_parser = new anywheresoftware.b4j.objects.collections.JSONParser();
_parser.Initialize(_tempstring);
_jroot = new anywheresoftware.b4a.objects.collections.List();
_jroot = _parser.NextArray();
_varcountresult = _jroot.getSize();
anywheresoftware.b4a.keywords.Common.LogImpl("5117047348","StarteSpinner",0);
parent._gpx_prog_txt = parent._main._loc._localizeparams("txt_GPX_Save",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{BA.NumberToString(_varcountresult),parent._main._loc._localize("txt_GPX_Save_MILLS")}));
parent._servicemodul._progdiagspin(parent._gpx_prog_txt,(long) (0),parent._main._setuppage._root);
anywheresoftware.b4a.keywords.Common.LogImpl("5117047351","gestartet 3",0);
anywheresoftware.b4a.keywords.Common.LogImpl("5117047352",parent._gpx_prog_txt,0);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 90;
return;
case 90:
//C
this.state = 25;
if (true) break;

case 25:
//for
this.state = 82;
_coljroot = new anywheresoftware.b4a.objects.collections.Map();
group32 = _jroot;
index32 = 0;
groupLen32 = group32.getSize();
this.state = 91;
if (true) break;

case 91:
//C
this.state = 82;
if (index32 < groupLen32) {
this.state = 27;
_coljroot = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap) group32.Get(index32));}
if (true) break;

case 92:
//C
this.state = 91;
index32++;
if (true) break;

case 27:
//C
this.state = 28;
_iota = BA.ObjectToString(_coljroot.Get((Object)("iota")));
_latitude = BA.ObjectToString(_coljroot.Get((Object)("latitude")));
_ref = BA.ObjectToString(_coljroot.Get((Object)("ref")));
_wff = BA.ObjectToString(_coljroot.Get((Object)("wff")));
_ref_name = BA.ObjectToString(_coljroot.Get((Object)("name")));
_locator = BA.ObjectToString(_coljroot.Get((Object)("locator")));
_longitude = BA.ObjectToString(_coljroot.Get((Object)("longitude")));
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
if (true) break;

case 28:
//try
this.state = 43;
this.catchState = 42;
this.state = 30;
if (true) break;

case 30:
//C
this.state = 31;
this.catchState = 42;
if (true) break;

case 31:
//if
this.state = 40;
// ref, wff and iota each sit in their own try block. "null" is compared in any letter case, as in
// COTA_Update.
if ((_ref).equals("") == false && (_ref.toLowerCase()).equals("null") == false && _sb.ToString().contains(_ref)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 33;
}if (true) break;

case 33:
//C
this.state = 34;
if (true) break;

case 34:
//if
this.state = 39;
if (_sb.getLength()>0) { 
this.state = 36;
}if (true) break;

case 36:
//C
this.state = 39;
_sb.Append(" ;");
 if (true) break;

case 39:
//C
this.state = 40;
_sb.Append(_ref);
 if (true) break;

case 40:
//C
this.state = 43;
 if (true) break;

case 42:
//C
this.state = 43;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("5117047391","Error bei ref, "+_sb.ToString()+", "+anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage(),0);
 if (true) break;

case 43:
//C
this.state = 58;
this.catchState = 0;
this.catchState = 57;
this.state = 45;
if (true) break;

case 45:
//try
this.state = 46;
this.catchState = 57;
if (true) break;

case 46:
//if
this.state = 55;
if ((_wff).equals("") == false && (_wff.toLowerCase()).equals("null") == false && _sb.ToString().contains(_wff)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 48;
}if (true) break;

case 48:
//C
this.state = 49;
if (true) break;

case 49:
//if
this.state = 54;
if (_sb.getLength()>0) { 
this.state = 51;
}if (true) break;

case 51:
//C
this.state = 54;
_sb.Append(" ;");
 if (true) break;

case 54:
//C
this.state = 55;
_sb.Append(_wff);
 if (true) break;

case 55:
//C
this.state = 58;
 if (true) break;

case 57:
//C
this.state = 58;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("5117047401","Error bei wff, "+_sb.ToString()+", "+anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage(),0);
 if (true) break;

case 58:
//C
this.state = 73;
this.catchState = 0;
this.catchState = 72;
this.state = 60;
if (true) break;

case 60:
//try
this.state = 61;
this.catchState = 72;
if (true) break;

case 61:
//if
this.state = 70;
if ((_iota).equals("") == false && (_iota.toLowerCase()).equals("null") == false && _sb.ToString().contains(_iota)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 63;
}if (true) break;

case 63:
//C
this.state = 64;
if (true) break;

case 64:
//if
this.state = 69;
if (_sb.getLength()>0) { 
this.state = 66;
}if (true) break;

case 66:
//C
this.state = 69;
_sb.Append(" ;");
 if (true) break;

case 69:
//C
this.state = 70;
_sb.Append(_iota);
 if (true) break;

case 70:
//C
this.state = 73;
 if (true) break;

case 72:
//C
this.state = 73;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("5117047410","Error bei iota, "+_sb.ToString()+", "+anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage(),0);
 if (true) break;

case 73:
//C
this.state = 74;
this.catchState = 0;
_name = _sb.ToString();
// the sub-select reuses the id of an existing row, so the row gets replaced
parent._query_gpx = "INSERT OR REPLACE INTO Berge (id, Berg, Lat, Lon, Cmt, Loc, Ele)"+" VALUES ((SELECT id FROM Berge WHERE UPPER(Berg)=?),?,?,?,?,?,?)";
// The first parameter is the whole joined text in upper case. Ele is written as an empty text.
parent._sql_g_in.ExecNonQuery2(parent._query_gpx,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_name.toUpperCase()),(Object)(_name),(Object)(_latitude),(Object)(_longitude),(Object)(_ref_name),(Object)(_locator),(Object)("")}));
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 93;
return;
case 93:
//C
this.state = 74;
parent._gpx_count = (long) (parent._gpx_count+1);
parent._gpx_count_tmp = (long) (parent._gpx_count_tmp+1);
if (true) break;

case 74:
//if
this.state = 81;
// refresh the progress display every 20 rows
if (parent._gpx_count_tmp>=20) { 
this.state = 76;
}if (true) break;

case 76:
//C
this.state = 77;
// Example: with 400 records and 20 stored, 20*100/400 = 5.0 gives 5.
_varpercent = (byte) (anywheresoftware.b4a.keywords.Common.Round2((parent._gpx_count*100)/(double)_varcountresult,(int) (0)));
if (true) break;

case 77:
//if
this.state = 80;
if (_varpercent>parent._gpx_procount) { 
this.state = 79;
}if (true) break;

case 79:
//C
this.state = 80;
parent._servicemodul._progdiagspin_value(_varpercent,parent._main._setuppage._root);
parent._gpx_procount = _varpercent;
parent._gpx_count_tmp = (long) (0);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 94;
return;
case 94:
//C
this.state = 80;
 if (true) break;

case 80:
//C
this.state = 81;
 if (true) break;

case 81:
//C
this.state = 92;
 if (true) break;

case 82:
//C
this.state = 85;
// After the loop the 100 ms pause comes straight away. The close, release and success report
// follow in state 95.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (100));
this.state = 95;
return;
case 95:
//C
this.state = 85;
parent._sql_g_in.Close();
parent._gpx_prog_txt = "-";
_getrefsinfo._release();
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(parent._b4xpages._getpage("Setup Page")),"GPX_Service_Fin",(Object)(anywheresoftware.b4a.keywords.Common.True),(Object)(""));
if (true) break;

case 84:
//C
this.state = 85;
_getrefsinfo._release();
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(parent._b4xpages._getpage("Setup Page")),"GPX_Service_Fin",(Object)(anywheresoftware.b4a.keywords.Common.False),(Object)(_tmperr));
 if (true) break;

case 85:
//C
this.state = 88;
 if (true) break;

case 87:
//C
this.state = 88;
_getrefsinfo._release();
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(parent._b4xpages._getpage("Setup Page")),"GPX_Service_Fin",(Object)(anywheresoftware.b4a.keywords.Common.False),(Object)(_tmperr));
 if (true) break;

case 88:
//C
this.state = -1;
if (true) break;
        }
    }
} 
catch (Exception e) {
			if (catchState == 0)
				throw e;
			state = catchState;
			ba.setLastException(e);
}
}
}
}
/**
 * Base address of the reference service: setting "GMA_Server" of section "Setup", else the given
 * default.
 */
public static String  _server(String _default) throws Exception{
// GetDefault returns the given default when the setting is missing. Callers append paths such as
// "svc/..." directly, so a configured base needs a trailing slash as the defaults have.
return BA.ObjectToString(main._setuppage._kvs._setupkey.GetDefault((Object)("GMA_Server"),(Object)(_default)));
}
/**
 * Resets the counters and texts and puts a new, uninitialized SQL object in the shared field, so
 * the first sub that runs opens BergePos.db through its IsInitialized check.
 */
public static String  _process_globals() throws Exception{
_gpx_count = 0L;
_gpx_count_tmp = 0L;
_gpx_procount = (byte)(0);
_sql_g_in = new anywheresoftware.b4j.objects.SQL();
_query_gpx = "";
_gpx_prog_txt = "";
return "";
}
/**
 * Looks up a reference in Berge and returns its row through dbutils._executemap. When no row holds
 * it, SingleRefToDB fetches and stores it first. The connection is closed before the map is
 * returned.
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _refinfo_abfragen(String _referenzen) throws Exception{
ResumableSub_RefInfo_Abfragen rsub = new ResumableSub_RefInfo_Abfragen(null,_referenzen);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_RefInfo_Abfragen extends BA.ResumableSub {
public ResumableSub_RefInfo_Abfragen(b4j.udxlog_win.get_gma_refs parent,String _referenzen) {
this.parent = parent;
this._referenzen = _referenzen;
}
b4j.udxlog_win.get_gma_refs parent;
String _referenzen;
anywheresoftware.b4a.objects.collections.Map _mapreturn = null;
String _tmpref = "";
String _id = "";
boolean _vorhanden = false;
boolean _r = false;
String _ele = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
try {
    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
//C
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("5116719617","RefInfo Abfragen",0);
// The map is not initialized here. It is replaced by the result of dbutils._executemap in state
// 30.
_mapreturn = new anywheresoftware.b4a.objects.collections.Map();
if (true) break;

case 1:
//if
this.state = 12;
if (anywheresoftware.b4a.keywords.Common.File.Exists(parent._starter._pfad_service,"BergePos.db")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}else {
this.state = 5;
}
if (true) break;

case 3:
//C
this.state = 12;
anywheresoftware.b4a.keywords.Common.LogImpl("5116719621","Datei wird angelegt (BergePos.db)",0);
parent._sql_g_in.InitializeSQLite(parent._starter._pfad_service,"BergePos.db",anywheresoftware.b4a.keywords.Common.True);
parent._query_gpx = "CREATE TABLE Berge (id INTEGER PRIMARY KEY, Berg TEXT, Lat TEXT, Lon TEXT, Cmt TEXT, Loc Text, Ele Text)";
parent._sql_g_in.ExecNonQuery(parent._query_gpx);
 if (true) break;

case 5:
//C
this.state = 6;
anywheresoftware.b4a.keywords.Common.LogImpl("5116719626","Datei wird geöffnet",0);
if (true) break;

case 6:
//if
this.state = 11;
if (parent._sql_g_in.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 8;
} if (true) break;

case 8:
//C
this.state = 11;
parent._sql_g_in.InitializeSQLite(parent._starter._pfad_service,"BergePos.db",anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 11:
//C
this.state = 12;
 if (true) break;

case 12:
//C
this.state = 13;
// servicemodul._ext_gma_ref turns the given text into the code searched for. The same _tmpref
// feeds all three queries below.
_tmpref = parent._servicemodul._ext_gma_ref(_referenzen);
// The pattern finds rows that hold the text in Berg as a whole code, with no letter or digit next
// to it (DM/BW-001 is not found in DM/BW-0010). A query without a matching row gives null.
_id = parent._sql_g_in.ExecQuerySingleResult2("SELECT ID FROM Berge WHERE ' '||UPPER(Berg)||' ' GLOB ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)("*[^0-9A-Z]"+_tmpref.toUpperCase()+"[^0-9A-Z]*")}));
anywheresoftware.b4a.keywords.Common.LogImpl("5116719632","ID: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_id))+"",0);
_vorhanden = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 13:
//try
this.state = 24;
this.catchState = 23;
this.state = 15;
if (true) break;

case 15:
//C
this.state = 16;
this.catchState = 23;
if (true) break;

case 16:
//if
this.state = 21;
// An id counts as found only when it is neither null nor empty. The single-result query gives null
// when no row matches.
if (_id != null && (_id).equals("") == false) { 
this.state = 18;
}if (true) break;

case 18:
//C
this.state = 21;
_vorhanden = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 21:
//C
this.state = 24;
 if (true) break;

case 23:
//C
this.state = 24;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("5116719639",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 24:
//C
this.state = 25;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("5116719642","vorhanden??"+BA.ObjectToString(_vorhanden),0);
if (true) break;

case 25:
//if
this.state = 30;
// A stored row skips the download. State 29 only reads and logs Ele, and both branches then meet
// in state 30.
if (anywheresoftware.b4a.keywords.Common.Not(_vorhanden)) { 
this.state = 27;
}else {
this.state = 29;
}
if (true) break;

case 27:
//C
this.state = 30;
// not stored yet: fetch it from the server first
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._singlereftodb(_tmpref));
this.state = 31;
return;
case 31:
//C
this.state = 30;
// result[0] is the Boolean that SingleRefToDB returns: True after a successful fetch and insert,
// False when GetSingleRef gave no Success.
_r = (Boolean) result[0];
_vorhanden = _r;
// SingleRefToDB has closed the shared connection: open it again for the final query.
if (parent._sql_g_in.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) parent._sql_g_in.InitializeSQLite(parent._starter._pfad_service,"BergePos.db",anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 29:
//C
this.state = 30;
_ele = parent._sql_g_in.ExecQuerySingleResult2("SELECT ele FROM Berge WHERE ' '||UPPER(Berg)||' ' GLOB ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)("*[^0-9A-Z]"+_tmpref.toUpperCase()+"[^0-9A-Z]*")}));
anywheresoftware.b4a.keywords.Common.LogImpl("5116719649","Ele: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_ele))+"",0);
 if (true) break;

case 30:
//C
this.state = -1;
// This query runs on both branches with the same whole-code pattern. After a fetch it finds the
// row that SingleRefToDB has just written.
_mapreturn = parent._dbutils._executemap(parent._sql_g_in,"SELECT * FROM Berge WHERE ' '||UPPER(Berg)||' ' GLOB ?",new String[]{"*[^0-9A-Z]"+_tmpref.toUpperCase()+"[^0-9A-Z]*"});
parent._sql_g_in.Close();
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,_mapreturn);
return;
        }
    }
} 
catch (Exception e) {
			if (catchState == 0)
				throw e;
			state = catchState;
			ba.setLastException(e);
}
}
}
}
/**
 * Empty body. The complete events of awaited resumable subs are taken by the Wait For calls that
 * name complete.
 */
public static void  _complete(boolean _boolean1) throws Exception{
}
/**
 * Fetches several references in one request to svc/Get_Sumits_List.php and stores each returned
 * entry by a whole-code match on its ref. It then calls RefListe_2_db_Fin on _target with True
 * only if the whole parse-and-store loop finished.
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _refliste_2_db(Object _target,anywheresoftware.b4a.objects.collections.List _referenzen) throws Exception{
ResumableSub_RefListe_2_db rsub = new ResumableSub_RefListe_2_db(null,_target,_referenzen);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_RefListe_2_db extends BA.ResumableSub {
public ResumableSub_RefListe_2_db(b4j.udxlog_win.get_gma_refs parent,Object _target,anywheresoftware.b4a.objects.collections.List _referenzen) {
this.parent = parent;
this._target = _target;
this._referenzen = _referenzen;
}
b4j.udxlog_win.get_gma_refs parent;
Object _target;
anywheresoftware.b4a.objects.collections.List _referenzen;
boolean _erfolg = false;
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
int _i = 0;
b4j.udxlog_win.httpjob _getrefinfo = null;
String _tempstring = "";
anywheresoftware.b4j.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.List _jroot = null;
anywheresoftware.b4a.objects.collections.Map _coljroot = null;
String _lat = "";
String _lon = "";
String _ele = "";
String _ref = "";
String _wca = "";
String _wwff = "";
String _wlota = "";
String _iota = "";
String _cota = "";
String _ref_name = "";
String _locator = "";
anywheresoftware.b4a.keywords.StringBuilderWrapper _rowSb = null;
int step3;
int limit3;
BA.IterableList group20;
int index20;
int groupLen20;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
try {
    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
//C
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("5116523009","RefListe_2_db",0);
_erfolg = anywheresoftware.b4a.keywords.Common.False;
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
if (true) break;

case 1:
//for
this.state = 10;
step3 = 1;
limit3 = (int) (_referenzen.getSize()-1);
_i = (int) (0) ;
this.state = 71;
if (true) break;

case 71:
//C
this.state = 10;
if ((step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3)) this.state = 3;
if (true) break;

case 72:
//C
this.state = 71;
_i = ((int)(0 + _i + step3)) ;
if (true) break;

case 3:
//C
this.state = 4;
if (true) break;

case 4:
//if
this.state = 9;
// The list is joined with commas: [A, B, C] becomes "A,B,C". An empty list gives limit3 = -1, no
// loop pass and an empty Ref parameter.
if (_i>0) { 
this.state = 6;
}if (true) break;

case 6:
//C
this.state = 9;
_sb.Append(",");
 if (true) break;

case 9:
//C
this.state = 72;
_sb.Append(BA.ObjectToString(_referenzen.Get(_i)));
 if (true) break;

case 10:
//C
this.state = 11;
_getrefinfo = new b4j.udxlog_win.httpjob();
_getrefinfo._initialize(ba,"",parent.getObject());
// The whole comma list goes out in a single request.
_getrefinfo._download(_server("http://refs.example/")+"svc/Get_Sumits_List.php?Ref="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_sb.ToString()))+"");
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, _getrefinfo);
this.state = 73;
return;
case 73:
//C
this.state = 11;
_getrefinfo = (b4j.udxlog_win.httpjob) result[0];
if (true) break;

case 11:
//if
this.state = 70;
// Without success, or with a short or failed reply below, control goes straight to state 70. The
// database is not touched, and _erfolg stays False.
if (_getrefinfo._success) { 
this.state = 13;
}if (true) break;

case 13:
//C
this.state = 14;
_tempstring = _getrefinfo._getstring();
anywheresoftware.b4a.keywords.Common.LogImpl("5116523032","Rückmeldung: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_tempstring))+"",0);
if (true) break;

case 14:
//if
this.state = 69;
if (_tempstring.length()>20 && _tempstring.contains("failed")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 16;
}if (true) break;

case 16:
//C
this.state = 17;
if (true) break;

case 17:
//try
this.state = 68;
// From here to the end of the loop one try block covers opening the database, parsing and every
// insert. Any exception goes to state 67, and state 68 then closes the connection on both
// outcomes.
this.catchState = 67;
this.state = 19;
if (true) break;

case 19:
//C
this.state = 20;
this.catchState = 67;
if (true) break;

case 20:
//if
this.state = 31;
if (anywheresoftware.b4a.keywords.Common.File.Exists(parent._starter._pfad_service,"BergePos.db")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 22;
}else {
this.state = 24;
}
if (true) break;

case 22:
//C
this.state = 31;
anywheresoftware.b4a.keywords.Common.LogImpl("5116523038","Datei wird angelegt (BergePos.db)",0);
parent._sql_g_in.InitializeSQLite(parent._starter._pfad_service,"BergePos.db",anywheresoftware.b4a.keywords.Common.True);
parent._query_gpx = "CREATE TABLE Berge (id INTEGER PRIMARY KEY, Berg TEXT, Lat TEXT, Lon TEXT, Cmt TEXT, Loc Text, Ele Text)";
parent._sql_g_in.ExecNonQuery(parent._query_gpx);
 if (true) break;

case 24:
//C
this.state = 25;
anywheresoftware.b4a.keywords.Common.LogImpl("5116523043","Datei wird geöffnet",0);
if (true) break;

case 25:
//if
this.state = 30;
if (parent._sql_g_in.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 27;
} if (true) break;

case 27:
//C
this.state = 30;
parent._sql_g_in.InitializeSQLite(parent._starter._pfad_service,"BergePos.db",anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 30:
//C
this.state = 31;
 if (true) break;

case 31:
//C
this.state = 32;
_parser = new anywheresoftware.b4j.objects.collections.JSONParser();
_parser.Initialize(_tempstring);
_jroot = new anywheresoftware.b4a.objects.collections.List();
_jroot = _parser.NextArray();
if (true) break;

case 32:
//for
this.state = 65;
_coljroot = new anywheresoftware.b4a.objects.collections.Map();
group20 = _jroot;
index20 = 0;
groupLen20 = group20.getSize();
this.state = 74;
if (true) break;

case 74:
//C
this.state = 65;
if (index20 < groupLen20) {
this.state = 34;
_coljroot = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap) group20.Get(index20));}
if (true) break;

case 75:
//C
this.state = 74;
index20++;
if (true) break;

case 34:
//C
this.state = 35;
_lat = BA.ObjectToString(_coljroot.Get((Object)("latitude")));
_lon = BA.ObjectToString(_coljroot.Get((Object)("longitude")));
_ele = BA.ObjectToString(_coljroot.Get((Object)("height")));
_ref = BA.ObjectToString(_coljroot.Get((Object)("ref")));
_wca = BA.ObjectToString(_coljroot.Get((Object)("wca")));
// This sub reads the key wwff, where the other subs read wff.
_wwff = BA.ObjectToString(_coljroot.Get((Object)("wwff")));
_wlota = BA.ObjectToString(_coljroot.Get((Object)("wlota")));
_iota = BA.ObjectToString(_coljroot.Get((Object)("iota")));
_cota = BA.ObjectToString(_coljroot.Get((Object)("cota")));
_ref_name = BA.ObjectToString(_coljroot.Get((Object)("name")));
_locator = BA.ObjectToString(_coljroot.Get((Object)("locator")));
_rowSb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_rowSb.Initialize();
_rowSb.Append(_ref);
if (true) break;

case 35:
//if
this.state = 40;
// Only the empty text is filtered here. The codes are appended after ref in the order wwff, cota,
// wca, wlota, iota, each preceded by " ;".
if ((_wwff).equals("") == false) { 
this.state = 37;
}if (true) break;

case 37:
//C
this.state = 40;
_rowSb.Append(" ;").Append(_wwff);
 if (true) break;

case 40:
//C
this.state = 41;
if (true) break;

case 41:
//if
this.state = 46;
if ((_cota).equals("") == false) { 
this.state = 43;
}if (true) break;

case 43:
//C
this.state = 46;
_rowSb.Append(" ;").Append(_cota);
 if (true) break;

case 46:
//C
this.state = 47;
if (true) break;

case 47:
//if
this.state = 52;
if ((_wca).equals("") == false) { 
this.state = 49;
}if (true) break;

case 49:
//C
this.state = 52;
_rowSb.Append(" ;").Append(_wca);
 if (true) break;

case 52:
//C
this.state = 53;
if (true) break;

case 53:
//if
this.state = 58;
if ((_wlota).equals("") == false) { 
this.state = 55;
}if (true) break;

case 55:
//C
this.state = 58;
_rowSb.Append(" ;").Append(_wlota);
 if (true) break;

case 58:
//C
this.state = 59;
if (true) break;

case 59:
//if
this.state = 64;
if ((_iota).equals("") == false) { 
this.state = 61;
}if (true) break;

case 61:
//C
this.state = 64;
_rowSb.Append(" ;").Append(_iota);
 if (true) break;

case 64:
//C
this.state = 75;
// the sub-select reuses the id of a row that already holds this reference
parent._query_gpx = "INSERT OR REPLACE INTO Berge (id, Berg, Lat, Lon, Cmt, Loc, Ele)"+" VALUES ((SELECT id FROM Berge WHERE ' '||UPPER(Berg)||' ' GLOB ?),?,?,?,?,?,?)";
// Same whole-code match and replace as in GetDatenDB. Ele receives the height.
parent._sql_g_in.ExecNonQuery2(parent._query_gpx,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)("*[^0-9A-Z]"+_ref.toUpperCase()+"[^0-9A-Z]*"),(Object)(_rowSb.ToString()),(Object)(_lat),(Object)(_lon),(Object)(_ref_name),(Object)(_locator),(Object)(_ele)}));
// A 100 ms pause follows each row. The try block stays active across it, because catchState is a
// field and is still 67 when resume continues.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (100));
this.state = 76;
return;
case 76:
//C
this.state = 75;
 if (true) break;

case 65:
//C
this.state = 68;
// _erfolg is set only after every element has been stored.
_erfolg = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 67:
//C
this.state = 68;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("5116523099","Feler bei RefListe_2_db",0);
anywheresoftware.b4a.keywords.Common.LogImpl("5116523100",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 68:
//C
this.state = 69;
this.catchState = 0;
// The connection is closed whether the loop finished or an exception ended it.
parent._sql_g_in.Close();
 if (true) break;

case 69:
//C
this.state = 70;
 if (true) break;

case 70:
//C
this.state = -1;
_getrefinfo._release();
// CallSubDelayed2 queues RefListe_2_db_Fin on _target with the flag, so it runs after this resume
// has returned, not inside it.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,_target,"RefListe_2_db_Fin",(Object)(_erfolg));
 if (true) break;
        }
    }
} 
catch (Exception e) {
			if (catchState == 0)
				throw e;
			state = catchState;
			ba.setLastException(e);
}
}
}
}
public static String  _service_create() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("5116457473","create Service Get_GMA_Refs",0);
return "";
}
/**
 * Fetches one reference through GetSingleRef and stores it in Berge. It returns True after the
 * insert and False when the map has no Success=True.
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _singlereftodb(String _reference) throws Exception{
ResumableSub_SingleRefToDB rsub = new ResumableSub_SingleRefToDB(null,_reference);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_SingleRefToDB extends BA.ResumableSub {
public ResumableSub_SingleRefToDB(b4j.udxlog_win.get_gma_refs parent,String _reference) {
this.parent = parent;
this._reference = _reference;
}
b4j.udxlog_win.get_gma_refs parent;
String _reference;
anywheresoftware.b4a.objects.collections.Map _retm = null;
String _varsuchref = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
//C
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("5116654081","SingleRefToDB für: "+_reference,0);
// The wrapper that _getsingleref returns raises complete with the map, and state 19 reads it from
// result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._getsingleref(_reference));
this.state = 19;
return;
case 19:
//C
this.state = 1;
_retm = (anywheresoftware.b4a.objects.collections.Map) result[0];
if (true) break;

case 1:
//if
this.state = 18;
// GetDefault with False covers the empty map that GetSingleRef returns on failure.
if (BA.ObjectToBoolean(_retm.GetDefault((Object)("Success"),(Object)(anywheresoftware.b4a.keywords.Common.False)))) { 
this.state = 3;
}else {
this.state = 17;
}
if (true) break;

case 3:
//C
this.state = 4;
if (true) break;

case 4:
//if
this.state = 15;
if (anywheresoftware.b4a.keywords.Common.File.Exists(parent._starter._pfad_service,"BergePos.db")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 6;
}else {
this.state = 8;
}
if (true) break;

case 6:
//C
this.state = 15;
anywheresoftware.b4a.keywords.Common.LogImpl("5116654090","Datei wird angelegt (BergePos.db)",0);
parent._sql_g_in.InitializeSQLite(parent._starter._pfad_service,"BergePos.db",anywheresoftware.b4a.keywords.Common.True);
parent._query_gpx = "CREATE TABLE Berge (id INTEGER PRIMARY KEY, Berg TEXT, Lat TEXT, Lon TEXT, Cmt TEXT, Loc Text, Ele Text)";
parent._sql_g_in.ExecNonQuery(parent._query_gpx);
 if (true) break;

case 8:
//C
this.state = 9;
anywheresoftware.b4a.keywords.Common.LogImpl("5116654095","Datei wird geöffnet",0);
if (true) break;

case 9:
//if
this.state = 14;
if (parent._sql_g_in.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 11;
} if (true) break;

case 11:
//C
this.state = 14;
parent._sql_g_in.InitializeSQLite(parent._starter._pfad_service,"BergePos.db",anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 14:
//C
this.state = 15;
 if (true) break;

case 15:
//C
this.state = 18;
// Referenzen is the joined code text. In upper case it is compared with the whole upper-cased
// Berg, so only a row holding exactly the same codes is replaced, and otherwise a new row is
// added. The map values go straight into the parameters.
_varsuchref = BA.ObjectToString(_retm.Get((Object)("Referenzen")));
// the sub-select reuses the id of an existing row, so the row gets replaced
parent._query_gpx = "INSERT OR REPLACE INTO Berge (id, Berg, Lat, Lon, Cmt, Loc, Ele)"+" VALUES ((SELECT id FROM Berge WHERE UPPER(Berg)=?),?,?,?,?,?,?)";
parent._sql_g_in.ExecNonQuery2(parent._query_gpx,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_varsuchref.toUpperCase()),_retm.Get((Object)("Referenzen")),_retm.Get((Object)("lat")),_retm.Get((Object)("lon")),_retm.Get((Object)("Ref_Name")),_retm.Get((Object)("locator")),_retm.Get((Object)("ele"))}));
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (100));
this.state = 20;
return;
case 20:
//C
this.state = 18;
// The shared connection is closed after a 100 ms pause. That is why RefInfo_Abfragen reopens it
// afterwards.
parent._sql_g_in.Close();
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

case 17:
//C
this.state = 18;
// The failure path returns False without opening the database.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);
return;

case 18:
//C
this.state = -1;
if (true) break;
        }
    }
}
}
}
