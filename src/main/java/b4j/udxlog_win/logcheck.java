/*
 * Checks one or more SQLite log databases for suspect contacts and lets the user step through each
 * suspect group in the log view. LogCheck_start picks the files and asks for confirmation, then
 * runLogCheck opens each file in turn through CheckLog, waiting for its result code on the
 * CheckLog_Fin event. CheckLog fills four lists from queries: repeated contacts, rows with an
 * empty call, band or mode, rows that need a closer look, and repeats found after parsing the
 * references. For each entry it sets a filter in starter's _varfilter and waits for the table and
 * the user. The static connection _sql_check, the paths _mypfad and _myfile, and the positions
 * _poslogcheck and _poslogcheckfile are shared by all three resumables, and _process_globals must
 * have run first so that the lists and the SQL object exist.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.SQL;

import b4j.example.cssutils;
import b4j.example.dateutils;

import javafx.scene.image.Image;

/**
 * Static module: every member is static, and the resumable classes below reach the shared fields
 * through their parent reference.
 */
public class logcheck {
public static logcheck mostCurrent = new logcheck();
/**
 * BA of this module. It runs the resumables, stores the last exception for the catch steps and is
 * the target of the delayed CheckLog_Fin and RunLogCheck_fin calls.
 */
public static BA ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.logcheck", null);
static {
// Registers the subs of this class by name, so that delayed calls and events can find them.
ba.loadHtSubs(logcheck.class);
// Under a BA whose class name ends in ShellBA, the module also raises its SHELL and CREATE events
// here.
if (ba.getClass().getName().endsWith("ShellBA")) {
ba.raiseEvent2(null, true, "SHELL", false);
ba.raiseEvent2(null, true, "CREATE", true, "b4j.udxlog_win.logcheck", ba);
}
}
/**
 * Target passed to CallSubDelayed2, so that the delayed calls reach the subs of this module.
 */
public static Class<?> getObject() {
return logcheck.class;
}
public static Common __c = null;
public static JFX _fx = null;
public static B4XViewWrapper.XUI _xui = null;
/**
 * The single connection used for the file under check. CheckLog opens it for _mypfad/_myfile and
 * closes it before it reports a result, count_cl queries it, and LogCheck_start closes it before a
 * run begins.
 */
public static SQL _sql_check = null;
/**
 * Folder and name of the file under check, written by runLogCheck before each CheckLog call and
 * read back when it files the result.
 */
public static String _mypfad = "";
public static String _myfile = "";
/**
 * Result lists of a run. Each entry has the form "folder; file": l_0 holds files with no findings,
 * l_err files reported with code 1, and l_suc files reported with code 2 or 4.
 */
public static List _l_0 = null;
public static List _l_err = null;
public static List _l_suc = null;
/**
 * True only between LogCheck_start's setup and its final step. runLogCheck skips any file while it
 * is false.
 */
public static boolean _varchecklogrun = false;
/**
 * Index of the entry being shown in the current CheckLog section. Each loop starts from it and
 * writes it back on every pass, and runLogCheck resets it to 0 between files.
 */
public static int _poslogcheck = 0;
/**
 * Files chosen for the run, with values of the form {folder, file}. runLogCheck reads them by
 * position, not by key.
 */
public static Map _listelogcheck = null;
/**
 * Index of the file runLogCheck is working on, written on each pass of its loop.
 */
public static int _poslogcheckfile = 0;
public static cssutils _cssutils = null;
public static dateutils _dateutils = null;
public static main _main = null;
public static servicemodul _servicemodul = null;
public static dbutils _dbutils = null;
public static service_zusatz_info _service_zusatz_info = null;
public static gmawebbridge _gmawebbridge = null;
public static hamlib _hamlib = null;
public static comaputilities _comaputilities = null;
public static get_gma_refs _get_gma_refs = null;
public static gpx_modul _gpx_modul = null;
public static gpx_service _gpx_service = null;
public static hamlibconfig _hamlibconfig = null;
public static karte _karte = null;
public static loc_service _loc_service = null;
public static setup _setup = null;
public static starter _starter = null;
public static b4xpages _b4xpages = null;
/**
 * Starts the check of the file named by _mypfad/_myfile. The wrapper returned here finishes with
 * no value; the result code reaches callers only through the delayed CheckLog_Fin call.
 */
public static Common.ResumableSubWrapper  _checklog() throws Exception{
ResumableSub_CheckLog rsub = new ResumableSub_CheckLog(null);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Keeps the locals of CheckLog as fields, so that their values survive each Sleep and WaitFor,
 * where resume returns and is later called again.
 */
public static class ResumableSub_CheckLog extends BA.ResumableSub {
public ResumableSub_CheckLog(b4j.udxlog_win.logcheck parent) {
this.parent = parent;
}
b4j.udxlog_win.logcheck parent;
/**
 * Rows of the repeat query. Each row is a String array in select order: 0 Datum, 1 Zeit, 2 Call, 3
 * Send, 4 Recive, 5 Band, 6 Mode, 7 vomBerg, 8 zumBerg, 9 Kommentar.
 */
anywheresoftware.b4a.objects.collections.List _listedups = null;
/**
 * Rows whose Mode, Band or Call is an empty string, in the same column order as _listedups.
 */
anywheresoftware.b4a.objects.collections.List _listefehlt = null;
/**
 * Rows whose vomBerg equals zumBerg regardless of case, followed by rows whose Call starts or ends
 * with a slash.
 */
anywheresoftware.b4a.objects.collections.List _listetief = null;
/**
 * Rows of LogCheck whose date, call, band, mode and all parsed references repeat. See the comment
 * at the query for their column positions.
 */
anywheresoftware.b4a.objects.collections.List _listegt = null;
anywheresoftware.b4a.objects.collections.List _listetmp = null;
/**
 * Set when the file cannot be opened, the repeat query fails, or a section loop throws. While it
 * is set, the sections that test it are skipped.
 */
boolean _varerr = false;
boolean _tiefepruefung = false;
/**
 * Rows read for the LogCheck rebuild: 0 trimmed vomBerg, 1 trimmed zumBerg, 2 ID, 3 Datum, 4 Call,
 * 5 Band, 6 Mode.
 */
anywheresoftware.b4a.objects.collections.List _listevon = null;
int _a = 0;
String[] _str = null;
/**
 * References parsed from the vomBerg and zumBerg text of the current row by servicemodul's
 * _ext_ref_map, keyed by names such as IOTA, WCA, SOTA or GMA.
 */
anywheresoftware.b4a.objects.collections.Map _vonmap = null;
anywheresoftware.b4a.objects.collections.Map _zummap = null;
/**
 * Value stored in V_GMA and Z_GMA: the SOTA reference when the parsed map has one, otherwise its
 * GMA reference or "".
 */
String _vongma = "";
String _zumgma = "";
int _d = 0;
String[] _varstr = null;
/**
 * First argument of the awaited "complete" event after the table is built. False counts the file
 * as an error with code 1.
 */
boolean _tbl_res = false;
/**
 * First argument of the awaited "dups_weiter" event. False ends the check with code 3.
 */
boolean _success = false;
// The code that CheckLog_Fin reports once at the end: 1 after an error, 3 after an abort.
int _fincode = 0;
/**
 * First non-empty V_ and Z_ references of the current _listegt row. They become LIKE patterns in
 * its filter.
 */
String _vberg = "";
String _zberg = "";
int _z = 0;
/**
 * Bounds of each For loop. They are kept as fields so that a loop can continue after a wait inside
 * its body.
 */
int step23;
int limit23;
int step25;
int limit25;
int step27;
int limit27;
int step28;
int limit28;
int step30;
int limit30;
int step31;
int limit31;
int step33;
int limit33;
int step35;
int limit35;
int step37;
int limit37;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {

        switch (state) {
            case -1:
// Final state: marks the resumable as finished with no return value.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);return;

case 0:
//C
this.state = 1;
// Every run starts with fresh, uninitialized list objects, so no rows from the previous file carry
// over.
anywheresoftware.b4a.keywords.Common.LogImpl("5122552321","CheckLog: " + parent._mypfad+ "; " + parent._myfile,0);
_listedups = new anywheresoftware.b4a.objects.collections.List();
_listefehlt = new anywheresoftware.b4a.objects.collections.List();
_listetief = new anywheresoftware.b4a.objects.collections.List();
_listegt = new anywheresoftware.b4a.objects.collections.List();
_listetmp = new anywheresoftware.b4a.objects.collections.List();
_varerr = false;
if (true) break;

case 1:
//try
this.state = 6;
// While catchState is non-zero, an exception in a step sends the machine to that state with the
// exception stored (see the catch at the end). Here an open failure leads to state 5.
this.catchState = 5;
this.state = 3;
if (true) break;

case 3:
//C
this.state = 6;
this.catchState = 5;
anywheresoftware.b4a.keywords.Common.LogImpl("5122552333","Init...",0);
// The False argument means no file is created when it is missing, so a wrong path throws and goes
// to state 5 instead of producing an empty database.
parent._sql_check.InitializeSQLite(parent._mypfad,parent._myfile,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.LogImpl("5122552335","...erfolgt",0);
 if (true) break;

case 5:
//C
this.state = 6;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("5122552337",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
// An open failure skips every query and leaves all four lists empty, so the file is reported at
// step 64 with code 1.
_varerr = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 6:
//C
this.state = 7;
this.catchState = 0;
// Initializes all five lists after the try, so that the size checks below see empty lists and not
// uninitialized objects when a query is skipped or fails.
_listefehlt.Initialize();
_listedups.Initialize();
_listetief.Initialize();
_listegt.Initialize();
_listetmp.Initialize();
 if (true) break;

case 7:
//if
this.state = 61;
// Any failure to open the file jumps straight to the counts at step 61.
if (_varerr==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 9;
}if (true) break;

case 9:
//C
this.state = 10;
if (true) break;

case 10:
//try
this.state = 15;
this.catchState = 14;
this.state = 12;
 if (true) break;

case 12:
//C
this.state = 15;
this.catchState = 14;
anywheresoftware.b4a.keywords.Common.LogImpl("5122552349","Fülle Liste Dups",0);
// One row for each group of date, call, band, mode, vomBerg and zumBerg that occurs more than
// once. In SQLite, the columns outside the GROUP BY, such as Zeit and Kommentar, come from one row
// of the group.
_listedups.Initialize2(parent._dbutils._executememorytable(parent._sql_check,("Select Datum, Zeit, Call, Send, Recive, Band, Mode, vomBerg, zumBerg, Kommentar FROM Log GROUP BY Datum, Call, Band, Mode, vomBerg, zumBerg HAVING COUNT(*) > 1"),(String[])(anywheresoftware.b4a.keywords.Common.Null),(int)(0)));
 if (true) break;

case 14:
//C
this.state = 15;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("5122552352",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
// Only a failure of this query sets _varerr. Failures of the next three queries are just logged,
// and their lists stay empty.
_varerr = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 15:
//try
this.state = 20;
this.catchState = 0;
this.catchState = 19;
this.state = 17;
if (true) break;

case 17:
//C
this.state = 20;
this.catchState = 19;
anywheresoftware.b4a.keywords.Common.LogImpl("5122552357","Fülle Liste Fehlt",0);
// Rows where one of these columns holds NULL instead of an empty string do not match = '' and are
// not listed.
_listefehlt.Initialize2(parent._dbutils._executememorytable(parent._sql_check,("Select Datum, Zeit, Call, Send, Recive, Band, Mode, vomBerg, zumBerg, Kommentar FROM Log WHERE Mode='' OR Band ='' OR Call =''"),(String[])(anywheresoftware.b4a.keywords.Common.Null),(int)(0)));
 if (true) break;

case 19:
//C
this.state = 20;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("5122552360",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 20:
//try
this.state = 25;
this.catchState = 0;
this.catchState = 24;
this.state = 22;
if (true) break;

case 22:
//C
this.state = 25;
this.catchState = 24;
anywheresoftware.b4a.keywords.Common.LogImpl("5122552364","Fülle Liste Tiefenprüfung ",0);
// Fills the list with rows whose two reference columns are equal when compared in lower case.
_listetief.Initialize2(parent._dbutils._executememorytable(parent._sql_check,("Select Datum, Zeit, Call, Send, Recive, Band, Mode, vomBerg, zumBerg, Kommentar  FROM Log WHERE LOWER(vomBerg) = LOWER(zumBerg)"),(String[])(anywheresoftware.b4a.keywords.Common.Null),(int)(0)));
 if (true) break;

case 24:
//C
this.state = 25;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("5122552367",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 25:
//try
this.state = 30;
this.catchState = 0;
this.catchState = 29;
this.state = 27;
if (true) break;

case 27:
//C
this.state = 30;
this.catchState = 29;
anywheresoftware.b4a.keywords.Common.LogImpl("5122552371","Ergänze Liste Tiefenprüfung ",0);
// _executememorytable_add appends rows to the existing _listetief instead of replacing its
// contents.
parent._dbutils._executememorytable_add(parent._sql_check,("Select Datum, Zeit, Call, Send, Recive, Band, Mode, vomBerg, zumBerg, Kommentar FROM Log WHERE Call LIKE '%/' OR Call LIKE '/%'"),(String[])(anywheresoftware.b4a.keywords.Common.Null),(int)(0),_listetief);
 if (true) break;

case 29:
//C
this.state = 30;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("5122552377",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 30:
//C
this.state = 31;
this.catchState = 0;
// The flag is always true at this point, so the LogCheck rebuild below runs for every file that
// opened.
_tiefepruefung = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 31:
//if
this.state = 60;
if (_tiefepruefung) { 
this.state = 33;
}if (true) break;

case 33:
//C
this.state = 34;
if (true) break;

case 34:
//try
this.state = 59;
this.catchState = 58;
this.state = 36;
 if (true) break;

case 36:
//C
this.state = 37;
this.catchState = 58;
_listevon = new anywheresoftware.b4a.objects.collections.List();
// Only rows with text in at least one of the two reference columns are read. The trim removes
// outer spaces before the text is parsed.
_listevon.Initialize2(parent._dbutils._executememorytable(parent._sql_check,("SELECT trim(vomBerg), trim(zumBerg), ID, Datum, Call, Band, Mode FROM Log WHERE vomBerg <>'' or zumBerg <>''"),(String[])(anywheresoftware.b4a.keywords.Common.Null),(int)(0)));
// The table is rebuilt for every file, so each run starts from an empty LogCheck.
parent._sql_check.ExecNonQuery("DROP TABLE IF EXISTS [LogCheck]");
// A 100 ms pause that returns to the message loop. The sub resumes at state 226, where the table
// is created.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int)(100));
this.state = 226;
return;
case 226:
//C
this.state = 37;
// Creates LogCheck with ID as primary key, ID as an integer column and every other column as text.
// The nine V_ and nine Z_ columns hold the references parsed from vomBerg and zumBerg.
parent._dbutils._createtable(parent._sql_check,"LogCheck",anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("ID"),(Object)(parent._dbutils._db_integer),(Object)("Datum"),(Object)(parent._dbutils._db_text),(Object)("Call"),(Object)(parent._dbutils._db_text),(Object)("Band"),(Object)(parent._dbutils._db_text),(Object)("Mode"),(Object)(parent._dbutils._db_text),(Object)("V_IOTA"),(Object)(parent._dbutils._db_text),(Object)("V_WCA"),(Object)(parent._dbutils._db_text),(Object)("V_WLOTA"),(Object)(parent._dbutils._db_text),(Object)("V_ILLW"),(Object)(parent._dbutils._db_text),(Object)("V_WWFF"),(Object)(parent._dbutils._db_text),(Object)("V_COTA"),(Object)(parent._dbutils._db_text),(Object)("V_ARLHS"),(Object)(parent._dbutils._db_text),(Object)("V_STPW"),(Object)(parent._dbutils._db_text),(Object)("V_GMA"),(Object)(parent._dbutils._db_text),(Object)("Z_IOTA"),(Object)(parent._dbutils._db_text),(Object)("Z_WCA"),(Object)(parent._dbutils._db_text),(Object)("Z_WLOTA"),(Object)(parent._dbutils._db_text),(Object)("Z_ILLW"),(Object)(parent._dbutils._db_text),(Object)("Z_WWFF"),(Object)(parent._dbutils._db_text),(Object)("Z_COTA"),(Object)(parent._dbutils._db_text),(Object)("Z_ARLHS"),(Object)(parent._dbutils._db_text),(Object)("Z_STPW"),(Object)(parent._dbutils._db_text),(Object)("Z_GMA"),(Object)(parent._dbutils._db_text)}),"ID");
if (true) break;

case 37:
//for
this.state = 56;
step23 = 1;
// With an empty _listevon the limit is -1, so the test at state 227 fails at once and no row is
// inserted.
limit23 = (int) (_listevon.getSize()-1);
_a = (int) (0) ;
this.state = 227;
if (true) break;

case 227:
//C
this.state = 56;
// Loop test shared by all For loops here. With step 1, the body runs while the index is at most
// the limit. State 228 adds the step and returns to this test.
if ((step23 > 0 && _a <= limit23) || (step23 < 0 && _a >= limit23)) this.state = 39;
if (true) break;

case 228:
//C
this.state = 227;
_a = ((int)(0 + _a + step23)) ;
if (true) break;

case 39:
//C
this.state = 40;
_str = (String[])(_listevon.Get(_a));
_vonmap = new anywheresoftware.b4a.objects.collections.Map();
// Parses the trimmed vomBerg text into a map of reference type to value. The result replaces the
// map created on the line before.
_vonmap = parent._servicemodul._ext_ref_map(_str[(int) (0)]);
_zummap = new anywheresoftware.b4a.objects.collections.Map();
_zummap = parent._servicemodul._ext_ref_map(_str[(int) (1)]);
if (true) break;

case 40:
//if
this.state = 55;
// Rows where neither side yields any reference are not copied into LogCheck.
if (_vonmap.getSize()>0 || _zummap.getSize()>0) { 
this.state = 42;
}if (true) break;

case 42:
//C
this.state = 43;
_vongma = "";
if (true) break;

case 43:
//if
this.state = 48;
// SOTA takes priority over GMA. A map holding both puts its SOTA value into V_GMA, a map with only
// GMA puts that value there, and a map with neither gives "".
if (_vonmap.ContainsKey((Object)("SOTA"))) { 
this.state = 45;
}else {
this.state = 47;
}if (true) break;

case 45:
//C
this.state = 48;
_vongma = BA.ObjectToString(_vonmap.Get((Object)("SOTA")));
 if (true) break;

case 47:
//C
this.state = 48;
_vongma = BA.ObjectToString(_vonmap.GetDefault((Object)("GMA"),(Object)("")));
 if (true) break;

case 48:
//C
this.state = 49;
_zumgma = "";
if (true) break;

case 49:
//if
this.state = 54;
if (_zummap.ContainsKey((Object)("SOTA"))) { 
this.state = 51;
}else {
this.state = 53;
}if (true) break;

case 51:
//C
this.state = 54;
_zumgma = BA.ObjectToString(_zummap.Get((Object)("SOTA")));
 if (true) break;

case 53:
//C
this.state = 54;
_zumgma = BA.ObjectToString(_zummap.GetDefault((Object)("GMA"),(Object)("")));
 if (true) break;

case 54:
//C
this.state = 55;
// Inserts one LogCheck row per source row, with 23 values in column order: ID, Datum, Call, Band
// and Mode from _str[2..6], then the nine V_ values and the nine Z_ values. Missing reference
// types are stored as "".
parent._sql_check.ExecNonQuery2(("Insert INTO LogCheck (ID, Datum, Call, Band, Mode,V_IOTA,V_WCA,V_WLOTA,V_ILLW,V_WWFF,V_COTA,V_ARLHS,V_STPW,V_GMA,Z_IOTA,Z_WCA,Z_WLOTA,Z_ILLW,Z_WWFF,Z_COTA,Z_ARLHS,Z_STPW,Z_GMA)"+anywheresoftware.b4a.keywords.Common.CRLF+"\tVALUES (?,?,?,?,?"+anywheresoftware.b4a.keywords.Common.CRLF+"\t\t\t\t\t\t,?,?,?,?"+anywheresoftware.b4a.keywords.Common.CRLF+"\t\t\t\t\t\t,?,?,?,?,?"+anywheresoftware.b4a.keywords.Common.CRLF+"\t\t\t\t\t\t,?,?,?,?"+anywheresoftware.b4a.keywords.Common.CRLF+"\t\t\t\t\t\t,?,?,?,?,?)"),anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_str[(int) (2)])),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_str[(int) (3)])),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_str[(int) (4)])),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_str[(int) (5)])),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_str[(int) (6)])),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_vonmap.GetDefault((Object)("IOTA"),(Object)("")))),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_vonmap.GetDefault((Object)("WCA"),(Object)("")))),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_vonmap.GetDefault((Object)("WLOTA"),(Object)("")))),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_vonmap.GetDefault((Object)("ILLW"),(Object)("")))),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_vonmap.GetDefault((Object)("WWFF"),(Object)("")))),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_vonmap.GetDefault((Object)("COTA"),(Object)("")))),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_vonmap.GetDefault((Object)("ARLHS"),(Object)("")))),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_vonmap.GetDefault((Object)("STPW"),(Object)("")))),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_vongma)),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_zummap.GetDefault((Object)("IOTA"),(Object)("")))),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_zummap.GetDefault((Object)("WCA"),(Object)("")))),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_zummap.GetDefault((Object)("WLOTA"),(Object)("")))),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_zummap.GetDefault((Object)("ILLW"),(Object)("")))),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_zummap.GetDefault((Object)("WWFF"),(Object)("")))),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_zummap.GetDefault((Object)("COTA"),(Object)("")))),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_zummap.GetDefault((Object)("ARLHS"),(Object)("")))),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_zummap.GetDefault((Object)("STPW"),(Object)("")))),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_zumgma))}));
 if (true) break;

case 55:
//C
this.state = 228;
 if (true) break;

case 56:
//C
this.state = 59;
if (true) break;

case 58:
//C
this.state = 59;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("5122552427",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 59:
//C
this.state = 60;
this.catchState = 0;
// Groups LogCheck on every column except ID, giving one row per contact whose date, call, band,
// mode and all parsed references repeat. Result positions are 0 Datum, 1 Call, 2 Band, 3 Mode, 4
// to 12 the V_ columns and 13 to 21 the Z_ columns. A failure here (no LogCheck in a file that
// is no log) is only logged, like the other list queries.
try {
_listegt.Initialize2(parent._dbutils._executememorytable(parent._sql_check,("Select Datum, Call, Band, Mode, V_IOTA,V_WCA,V_WLOTA,V_ILLW,V_WWFF,V_COTA,V_ARLHS,V_STPW,V_GMA,Z_IOTA,Z_WCA,Z_WLOTA,Z_ILLW,Z_WWFF,Z_COTA,Z_ARLHS,Z_STPW,Z_GMA FROM LogCheck GROUP BY  Datum,Call,Band,Mode,V_IOTA,V_WCA,V_WLOTA,V_ILLW,V_WWFF,V_COTA,V_ARLHS,V_STPW,V_GMA,Z_IOTA,Z_WCA,Z_WLOTA,Z_ILLW,Z_WWFF,Z_COTA,Z_ARLHS,Z_STPW,Z_GMA HAVING COUNT(*) > 1"),(String[])(anywheresoftware.b4a.keywords.Common.Null),(int)(0)));
 } 
       catch (Exception e59) {
			ba.setLastException(e59);
anywheresoftware.b4a.keywords.Common.LogImpl("5122552433",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
 if (true) break;

case 60:
//C
this.state = 61;
// Marks the end of the query phase in the log.
anywheresoftware.b4a.keywords.Common.LogImpl("5122552434","+-+-++-+-+-++-+-+-+-+",0);
 if (true) break;

case 61:
//C
this.state = 62;
// Only three of the four list sizes are logged. _listegt is still counted in the test below.
anywheresoftware.b4a.keywords.Common.LogImpl("5122552450","Anzahl Dups: "+BA.NumberToString(_listedups.getSize()),0);
anywheresoftware.b4a.keywords.Common.LogImpl("5122552451","Anzahl Fehlt Liste: "+BA.NumberToString(_listefehlt.getSize()),0);
anywheresoftware.b4a.keywords.Common.LogImpl("5122552452","Anzahl Tiefenprüfung: "+BA.NumberToString(_listetief.getSize()),0);
if (true) break;

case 62:
//if
this.state = 65;
// With nothing found in any list, the file is closed and reported at once, and the log view page
// is never shown.
if (_listedups.getSize()+_listefehlt.getSize()+_listetief.getSize()+_listegt.getSize()==0) { 
this.state = 64;
}if (true) break;

case 64:
//C
this.state = -1;
anywheresoftware.b4a.keywords.Common.LogImpl("5122552456","Call CheckLogFin 0",0);
parent._sql_check.Close();
// A file that could not be opened or read is reported as an error.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,logcheck.getObject(),"CheckLog_Fin",(Object)(_varerr ? 1 : 0));
 if (true) break;

case 65:
//C
this.state = 66;
// Opens the log view in its repeat mode and stores this file's folder and name in the page before
// any filter is set. The filter switch is turned on, so that the page shows only the rows that
// match.
parent._b4xpages._showpage("Logview Page");
parent._main._page_logview._settodups();
parent._main._page_logview._alterlogfile = anywheresoftware.b4a.keywords.Common.True;
parent._main._page_logview._alterphat = parent._mypfad;
parent._main._page_logview._alterfile = parent._myfile;
parent._main._page_logview._switch_filter._setvalue(anywheresoftware.b4a.keywords.Common.True);
if (true) break;

case 66:
//if
this.state = 101;
// First section: repeated contacts. It runs only when the repeat query found groups.
if (_listedups.getSize()>0) { 
this.state = 68;
}if (true) break;

case 68:
//C
this.state = 69;
if (true) break;

case 69:
//if
this.state = 96;
if (_varerr==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 71;
}if (true) break;

case 71:
//C
this.state = 72;
if (true) break;

case 72:
//try
this.state = 95;
this.catchState = 94;
this.state = 74;
if (true) break;

case 74:
//C
this.state = 75;
this.catchState = 94;
if (true) break;

case 75:
//for
this.state = 92;
step25 = 1;
limit25 = (int) (_listedups.getSize()-1);
// The loop starts from _poslogcheck, which is 0 here because runLogCheck resets it after every
// file.
_d = parent._poslogcheck ;
this.state = 229;
 if (true) break;

case 229:
//C
this.state = 92;
if ((step25 > 0 && _d <= limit25) || (step25 < 0 && _d >= limit25)) this.state = 77;
if (true) break;

case 230:
//C
this.state = 229;
_d = ((int)(0 + _d + step25)) ;
if (true) break;

case 77:
//C
this.state = 78;
// Writes the current index back to the shared position on every pass.
parent._poslogcheck = _d;
anywheresoftware.b4a.keywords.Common.LogImpl("5122552479","Runde a: "+BA.NumberToString(_d),0);
_varstr = (String[])(_listedups.Get(_d));
// Builds the filter from Datum, Call, vomBerg and zumBerg (row positions 0, 2, 7 and 8). Each
// value goes through _sqlliteral, so a value such as a'b becomes 'a''b' inside the SQL text. LIKE
// without wildcards matches the whole value only, and in SQLite it ignores the case of ASCII
// letters.
parent._starter._varfilter = "Datum = '"+_sqlliteral(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_varstr[(int) (0)])))+"' AND Call LIKE '"+_sqlliteral(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_varstr[(int) (2)])))+"' AND vomBerg  LIKE '"+_sqlliteral(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_varstr[(int) (7)])))+"' AND ZumBerg LIKE '"+_sqlliteral(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_varstr[(int) (8)])))+"'";
parent._main._page_logview._varsort = ("Datum, Zeit");
if (true) break;

case 78:
//if
this.state = 91;
// Groups that no longer match any row, for example after an earlier entry was corrected, are
// skipped without building a table. A failing count also returns 0 and skips the entry.
if (_count_cl()>0) { 
this.state = 80;
}if (true) break;

case 80:
//C
this.state = 81;
// Waits for the "complete" event of the ResumableSub returned by the page's _generate_tbl. Its
// first argument, read at state 231, tells whether the table was built.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._main._page_logview._generate_tbl());
this.state = 231;
return;
case 231:
//C
this.state = 81;
_tbl_res = (Boolean) result[0];
// Turns off the progress dialog once the table is ready, whether or not it was built.
parent._servicemodul._progdiagalt_off();
 if (true) break;

case 81:
//if
this.state = 90;
if (_tbl_res) { 
this.state = 83;
}else {
this.state = 89;
}if (true) break;

case 83:
//C
this.state = 84;
anywheresoftware.b4a.keywords.Common.LogImpl("5122552490","GenTable Sucess: "+BA.ObjectToString(_tbl_res),0);
// Waits for a "dups_weiter" event. This code does not raise that event itself, so the sub stays
// suspended until the event is raised with a Boolean as its first argument.
anywheresoftware.b4a.keywords.Common.WaitFor("dups_weiter", ba, this, null);
this.state = 232;
return;
case 232:
//C
this.state = 84;
_success = (Boolean) result[0];
anywheresoftware.b4a.keywords.Common.LogImpl("5122552493","Dups Sucess: "+BA.ObjectToString(_success),0);
if (true) break;

case 84:
//if
this.state = 87;
// False ends the whole check of this file with code 3, which runLogCheck takes as an abort of the
// run.
if (_success==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 86;
}if (true) break;

case 86:
//C
this.state = 87;
// Notes 3 and ends the check of this file: no later section runs, the file is closed and 3 is
// reported.
_fincode = (int) (3);
this.state = 219;
// Clears the handler of this section's try, because state 219 lies outside it.
this.catchState = 0;
 if (true) break;

case 87:
//C
this.state = 90;
if (true) break;

case 89:
//C
this.state = 90;
// Notes 1 for the end; the loop continues with the next entry.
_fincode = (int) (1);
 if (true) break;

case 90:
//C
this.state = 91;
 if (true) break;

case 91:
//C
this.state = 230;
 if (true) break;

case 92:
//C
this.state = 95;
 if (true) break;

case 94:
//C
this.state = 95;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("5122552505",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
// A throw anywhere in the loop ends the section and leads to code 1 at step 99.
_varerr = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 95:
//C
this.state = 96;
this.catchState = 0;
 if (true) break;

case 96:
//C
this.state = 97;
// Logs whether this section ended with an error.
anywheresoftware.b4a.keywords.Common.LogImpl("5122552509","Ende Dups, Error aufgetreten?: "+BA.ObjectToString(_varerr),0);
if (true) break;

case 97:
//if
this.state = 100;
if (_varerr==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 99;
}if (true) break;

case 99:
//C
this.state = 100;
// Any error left by this section is reported as 1 at the end.
_fincode = (int) (1);
 if (true) break;

case 100:
//C
this.state = 101;
 if (true) break;

case 101:
//C
this.state = 102;
anywheresoftware.b4a.keywords.Common.LogImpl("5122552517","Fehlt...",0);
if (true) break;

case 102:
//if
this.state = 137;
if (_listefehlt.getSize()>0) { 
this.state = 104;
}if (true) break;

case 104:
//C
this.state = 105;
anywheresoftware.b4a.keywords.Common.LogImpl("5122552519","...ja 1",0);
// Clears _varerr at the start of this section, so an error in the repeat section does not block
// it, and restarts the position at 0.
_varerr = anywheresoftware.b4a.keywords.Common.False;
parent._poslogcheck = (int) (0);
if (true) break;

case 105:
//for
this.state = 136;
step28 = 1;
limit28 = (int) (_listefehlt.getSize()-1);
_a = (int) (0) ;
this.state = 233;
if (true) break;

case 233:
//C
this.state = 136;
if ((step28 > 0 && _a <= limit28) || (step28 < 0 && _a >= limit28)) this.state = 107;
if (true) break;

case 234:
//C
this.state = 233;
_a = ((int)(0 + _a + step28)) ;
if (true) break;

case 107:
//C
this.state = 108;
// Logs the whole row. BA.ObjectToString turns the String array into text for the log.
anywheresoftware.b4a.keywords.Common.LogImpl("5122552522",BA.ObjectToString(_listefehlt.Get(_a)),0);
 if (true) break;

case 108:
//if
this.state = 135;
if (_varerr==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 110;
}if (true) break;

case 110:
//C
this.state = 111;
if (true) break;

case 111:
//try
this.state = 134;
this.catchState = 133;
this.state = 113;
 if (true) break;

case 113:
//C
this.state = 114;
this.catchState = 133;
if (true) break;

case 114:
//for
this.state = 131;
step27 = 1;
limit27 = (int) (_listefehlt.getSize()-1);
// The inner loop walks the list from _poslogcheck (0 at the start of the section). The outer loop
// above logs the first entry and runs this inner loop once.
_d = parent._poslogcheck ;
this.state = 235;
if (true) break;

case 235:
//C
this.state = 131;
if ((step27 > 0 && _d <= limit27) || (step27 < 0 && _d >= limit27)) this.state = 116;
if (true) break;

case 236:
//C
this.state = 235;
_d = ((int)(0 + _d + step27)) ;
if (true) break;

case 116:
//C
this.state = 117;
parent._poslogcheck = _d;
anywheresoftware.b4a.keywords.Common.LogImpl("5122552528","Runde b: "+BA.NumberToString(_d),0);
_varstr = (String[])(_listefehlt.Get(_d));
// This filter also includes Zeit (row position 1), so it narrows the view to rows with the same
// date and time as the listed row.
parent._starter._varfilter = "Datum = '"+_sqlliteral(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_varstr[(int) (0)])))+"' AND Zeit = '"+_sqlliteral(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_varstr[(int) (1)])))+"' AND Call LIKE '"+_sqlliteral(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_varstr[(int) (2)])))+"' AND vomBerg  LIKE '"+_sqlliteral(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_varstr[(int) (7)])))+"' AND ZumBerg LIKE '"+_sqlliteral(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_varstr[(int) (8)])))+"'";
parent._main._page_logview._varsort = ("Datum, Zeit");
anywheresoftware.b4a.keywords.Common.LogImpl("5122552534","aa",0);
if (true) break;

case 117:
//if
this.state = 130;
// Same table, wait and end handling as in the repeat section, under the states of this section.
if (_count_cl()>0) { 
this.state = 119;
}if (true) break;

case 119:
//C
this.state = 120;
anywheresoftware.b4a.keywords.Common.LogImpl("5122552536","bb",0);
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._main._page_logview._generate_tbl());
this.state = 237;
return;
case 237:
//C
this.state = 120;
_tbl_res = (Boolean) result[0];
parent._servicemodul._progdiagalt_off();
 if (true) break;

case 120:
//if
this.state = 129;
if (_tbl_res) { 
this.state = 122;
}else {
this.state = 128;
}if (true) break;

case 122:
//C
this.state = 123;
anywheresoftware.b4a.keywords.Common.LogImpl("5122552542","GenTable Sucess: "+BA.ObjectToString(_tbl_res),0);
anywheresoftware.b4a.keywords.Common.WaitFor("dups_weiter", ba, this, null);
this.state = 238;
return;
case 238:
//C
this.state = 123;
_success = (Boolean) result[0];
anywheresoftware.b4a.keywords.Common.LogImpl("5122552545","Fehlt Sucess: "+BA.ObjectToString(_success),0);
if (true) break;

case 123:
//if
this.state = 126;
if (_success==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 125;
}if (true) break;

case 125:
//C
this.state = 126;
// Ends the check of this file with code 3, as in the repeat section.
_fincode = (int) (3);
this.state = 219;
this.catchState = 0;
 if (true) break;

case 126:
//C
this.state = 129;
if (true) break;

case 128:
//C
this.state = 129;
// A table that could not be built counts as an error with code 1, and the loop moves on to the
// next entry.
_fincode = (int) (1);
 if (true) break;

case 129:
//C
this.state = 130;
 if (true) break;

case 130:
//C
this.state = 236;
 if (true) break;

case 131:
//C
this.state = 134;
 if (true) break;

case 133:
//C
this.state = 134;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("5122552557",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
// A throw in this section ends it and sets _varerr, which step 216 turns into code 1.
_varerr = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 134:
//C
this.state = 135;
this.catchState = 0;
 if (true) break;

case 135:
//C
this.state = 136;
 if (true) break;

case 136:
//C
this.state = 137;
anywheresoftware.b4a.keywords.Common.LogImpl("5122552562","Fin Fehlt",0);
if (true) break;

case 137:
//C
this.state = 138;
anywheresoftware.b4a.keywords.Common.LogImpl("5122552567","Tiefenprüfung...",0);
if (true) break;

case 138:
//if
this.state = 173;
if (_listetief.getSize()>0) { 
this.state = 140;
}if (true) break;

case 140:
//C
this.state = 141;
anywheresoftware.b4a.keywords.Common.LogImpl("5122552569","...ja 2",0);
// The closer-look section starts with _varerr cleared and the position at 0, like the section
// before.
_varerr = anywheresoftware.b4a.keywords.Common.False;
parent._poslogcheck = (int) (0);
if (true) break;

case 141:
//for
this.state = 172;
step30 = 1;
limit30 = (int) (_listetief.getSize()-1);
_a = (int) (0) ;
this.state = 239;
if (true) break;

case 239:
//C
this.state = 172;
if ((step30 > 0 && _a <= limit30) || (step30 < 0 && _a >= limit30)) this.state = 143;
if (true) break;

case 240:
//C
this.state = 239;
_a = ((int)(0 + _a + step30)) ;
if (true) break;

case 143:
//C
this.state = 144;
anywheresoftware.b4a.keywords.Common.LogImpl("5122552572",BA.ObjectToString(_listetief.Get(_a)),0);
 if (true) break;

case 144:
//if
this.state = 171;
if (_varerr==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 146;
}if (true) break;

case 146:
//C
this.state = 147;
if (true) break;

case 147:
//try
this.state = 170;
this.catchState = 169;
this.state = 149;
 if (true) break;

case 149:
//C
this.state = 150;
this.catchState = 169;
if (true) break;

case 150:
//for
this.state = 167;
step31 = 1;
limit31 = (int) (_listetief.getSize()-1);
_d = parent._poslogcheck ;
this.state = 241;
if (true) break;

case 241:
//C
this.state = 167;
if ((step31 > 0 && _d <= limit31) || (step31 < 0 && _d >= limit31)) this.state = 152;
if (true) break;

case 242:
//C
this.state = 241;
_d = ((int)(0 + _d + step31)) ;
if (true) break;

case 152:
//C
this.state = 153;
parent._poslogcheck = _d;
anywheresoftware.b4a.keywords.Common.LogImpl("5122552578","Runde c: "+BA.NumberToString(_d),0);
_varstr = (String[])(_listetief.Get(_d));
// Uses the same five-column filter as the previous section.
parent._starter._varfilter = "Datum = '"+_sqlliteral(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_varstr[(int) (0)])))+"' AND Zeit = '"+_sqlliteral(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_varstr[(int) (1)])))+"' AND Call LIKE '"+_sqlliteral(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_varstr[(int) (2)])))+"' AND vomBerg  LIKE '"+_sqlliteral(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_varstr[(int) (7)])))+"' AND ZumBerg LIKE '"+_sqlliteral(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_varstr[(int) (8)])))+"'";
parent._main._page_logview._varsort = ("Datum, Zeit");
if (true) break;

case 153:
//if
this.state = 166;
if (_count_cl()>0) { 
this.state = 155;
}if (true) break;

case 155:
//C
this.state = 156;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._main._page_logview._generate_tbl());
this.state = 243;
return;
case 243:
//C
this.state = 156;
_tbl_res = (Boolean) result[0];
parent._servicemodul._progdiagalt_off();
 if (true) break;

case 156:
//if
this.state = 165;
if (_tbl_res) { 
this.state = 158;
}else {
this.state = 164;
}if (true) break;

case 158:
//C
this.state = 159;
anywheresoftware.b4a.keywords.Common.LogImpl("5122552590","GenTable Sucess: "+BA.ObjectToString(_tbl_res),0);
anywheresoftware.b4a.keywords.Common.WaitFor("dups_weiter", ba, this, null);
this.state = 244;
return;
case 244:
//C
this.state = 159;
_success = (Boolean) result[0];
anywheresoftware.b4a.keywords.Common.LogImpl("5122552593","Fehlt Sucess: "+BA.ObjectToString(_success),0);
if (true) break;

case 159:
//if
this.state = 162;
if (_success==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 161;
}if (true) break;

case 161:
//C
this.state = 162;
// Ends the check of this file with code 3.
_fincode = (int) (3);
this.state = 219;
this.catchState = 0;
 if (true) break;

case 162:
//C
this.state = 165;
if (true) break;

case 164:
//C
this.state = 165;
_fincode = (int) (1);
 if (true) break;

case 165:
//C
this.state = 166;
 if (true) break;

case 166:
//C
this.state = 242;
 if (true) break;

case 167:
//C
this.state = 170;
 if (true) break;

case 169:
//C
this.state = 170;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("5122552605",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
_varerr = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 170:
//C
this.state = 171;
this.catchState = 0;
 if (true) break;

case 171:
//C
this.state = 172;
 if (true) break;

case 172:
//C
this.state = 173;
anywheresoftware.b4a.keywords.Common.LogImpl("5122552610","Fin Tiefenprüfung",0);
if (true) break;

case 173:
//if
this.state = 215;
// _varerr here holds the state left by the last section that ran, so an error there skips the
// reference repeats.
if (_varerr==anywheresoftware.b4a.keywords.Common.False && _listegt.getSize()>0) { 
this.state = 175;
}if (true) break;

case 175:
//C
this.state = 176;
if (true) break;

case 176:
//try
this.state = 214;
this.catchState = 213;
this.state = 178;
 if (true) break;

case 178:
//C
this.state = 179;
this.catchState = 213;
// Resets the shared position before this section's loop.
parent._poslogcheck = (int) (0);
if (true) break;

case 179:
//for
this.state = 211;
step35 = 1;
limit35 = (int) (_listegt.getSize()-1);
_d = parent._poslogcheck ;
this.state = 245;
if (true) break;

case 245:
//C
this.state = 211;
if ((step35 > 0 && _d <= limit35) || (step35 < 0 && _d >= limit35)) this.state = 181;
if (true) break;

case 246:
//C
this.state = 245;
_d = ((int)(0 + _d + step35)) ;
if (true) break;

case 181:
//C
this.state = 182;
parent._poslogcheck = _d;
anywheresoftware.b4a.keywords.Common.LogImpl("5122552619","Runde a: "+BA.NumberToString(_d),0);
// Each row has 22 values: 0 Datum, 1 Call, 2 Band, 3 Mode, 4 to 12 the V_ columns and 13 to 21 the
// Z_ columns.
_varstr = (String[])(_listegt.Get(_d));
_vberg = "";
_zberg = "";
if (true) break;

case 182:
//for
this.state = 189;
step33 = 1;
// Scans V_IOTA through V_GMA, at row positions 4 to 12.
limit33 = (int) (12);
_z = (int) (4) ;
this.state = 247;
if (true) break;

case 247:
//C
this.state = 189;
if ((step33 > 0 && _z <= limit33) || (step33 < 0 && _z >= limit33)) this.state = 184;
if (true) break;

case 248:
//C
this.state = 247;
_z = ((int)(0 + _z + step33)) ;
if (true) break;

case 184:
//C
this.state = 185;
if (true) break;

case 185:
//if
this.state = 188;
// The first non-empty value wins. If the first filled column is V_WWFF at position 8, _vberg takes
// its value and state 189 leaves the loop without reading positions 9 to 12.
if ((_varstr[_z]).equals("") == false) { 
this.state = 187;
}if (true) break;

case 187:
//C
this.state = 188;
_vberg = _varstr[_z];
this.state = 189;
if (true) break;

case 188:
//C
this.state = 248;
 if (true) break;

case 189:
//for
this.state = 196;
step37 = 1;
limit37 = (int) (21);
// Scans Z_IOTA through Z_GMA, at row positions 13 to 21, in the same way.
_z = (int) (13) ;
this.state = 249;
if (true) break;

case 249:
//C
this.state = 196;
if ((step37 > 0 && _z <= limit37) || (step37 < 0 && _z >= limit37)) this.state = 191;
if (true) break;

case 250:
//C
this.state = 249;
_z = ((int)(0 + _z + step37)) ;
if (true) break;

case 191:
//C
this.state = 192;
if (true) break;

case 192:
//if
this.state = 195;
if ((_varstr[_z]).equals("") == false) { 
this.state = 194;
}if (true) break;

case 194:
//C
this.state = 195;
_zberg = _varstr[_z];
this.state = 196;
if (true) break;

case 195:
//C
this.state = 250;
 if (true) break;

case 196:
//C
this.state = 197;
// Unlike the other filters, the reference values are wrapped in % wildcards, so a vomBerg or
// zumBerg text that contains the reference anywhere matches. An empty _vberg gives '%%', which
// matches any non-null vomBerg.
parent._starter._varfilter = "Datum = '"+_sqlliteral(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_varstr[(int) (0)])))+"' AND Call LIKE '"+_sqlliteral(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_varstr[(int) (1)])))+"' AND vomBerg  LIKE '%"+_sqlliteral(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_vberg)))+"%' AND zumBerg LIKE '%"+_sqlliteral(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_zberg)))+"%'";
parent._main._page_logview._varsort = ("Datum, Zeit");
if (true) break;

case 197:
//if
this.state = 210;
// Table, wait and end handling are the same as in the earlier sections.
if (_count_cl()>0) { 
this.state = 199;
}if (true) break;

case 199:
//C
this.state = 200;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._main._page_logview._generate_tbl());
this.state = 251;
return;
case 251:
//C
this.state = 200;
_tbl_res = (Boolean) result[0];
parent._servicemodul._progdiagalt_off();
 if (true) break;

case 200:
//if
this.state = 209;
if (_tbl_res) { 
this.state = 202;
}else {
this.state = 208;
}if (true) break;

case 202:
//C
this.state = 203;
anywheresoftware.b4a.keywords.Common.LogImpl("5122552642","GenTable Sucess: "+BA.ObjectToString(_tbl_res),0);
anywheresoftware.b4a.keywords.Common.WaitFor("dups_weiter", ba, this, null);
this.state = 252;
return;
case 252:
//C
this.state = 203;
_success = (Boolean) result[0];
anywheresoftware.b4a.keywords.Common.LogImpl("5122552645","Dups Sucess: "+BA.ObjectToString(_success),0);
if (true) break;

case 203:
//if
this.state = 206;
if (_success==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 205;
}if (true) break;

case 205:
//C
this.state = 206;
// Ends the check of this file with code 3.
_fincode = (int) (3);
this.state = 219;
this.catchState = 0;
 if (true) break;

case 206:
//C
this.state = 209;
if (true) break;

case 208:
//C
this.state = 209;
_fincode = (int) (1);
 if (true) break;

case 209:
//C
this.state = 210;
 if (true) break;

case 210:
//C
this.state = 246;
 if (true) break;

case 211:
//C
this.state = 214;
 if (true) break;

case 213:
//C
this.state = 214;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("5122552657",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
// A throw in this loop sets _varerr, which leads to code 1 at step 218.
_varerr = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 214:
//C
this.state = 215;
this.catchState = 0;
 if (true) break;

case 215:
//C
this.state = 216;
anywheresoftware.b4a.keywords.Common.LogImpl("5122552661","Ende Dups, Error aufgetreten?: "+BA.ObjectToString(_varerr),0);
if (true) break;

case 216:
//if
this.state = 219;
// Only an error that is still set after the last section is turned into code 1 here.
if (_varerr==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 218;
}if (true) break;

case 218:
//C
this.state = 219;
_fincode = (int) (1);
 if (true) break;

case 219:
//C
this.state = 220;
// Every end of a check that had findings passes through here, including the code 3 jumps. It
// pauses for 100 ms before the connection is closed.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int)(100));
this.state = 253;
return;
case 253:
//C
this.state = 220;
// The file is closed before the result is raised, so runLogCheck can set the next file and open it
// again.
parent._sql_check.Close();
if (true) break;

case 220:
//if
this.state = 225;
// The one code of this run, raised after the file is closed: 1 or 3 as noted above, else 4 when
// any of the four lists found something, 0 otherwise.
if (_listetief.getSize()+_listedups.getSize()+_listefehlt.getSize()+_listegt.getSize()>0) { 
this.state = 222;
}else {
this.state = 224;
}if (true) break;

case 222:
//C
this.state = 225;
anywheresoftware.b4a.keywords.Common.LogImpl("5122552672","Call CheckLogFin 4",0);
// When no code was noted, 0 becomes 4, which runLogCheck files as finished or corrected. Codes 1
// and 3 are passed on unchanged.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,logcheck.getObject(),"CheckLog_Fin",(Object)(_fincode == 0 ? 4 : _fincode));
 if (true) break;

case 224:
//C
this.state = 225;
anywheresoftware.b4a.keywords.Common.LogImpl("5122552675","Call CheckLogFin 0",0);
// Raises the noted code, 0 unless an error or abort was noted.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,logcheck.getObject(),"CheckLog_Fin",(Object)(_fincode));
 if (true) break;

case 225:
//C
this.state = -1;
if (true) break;

            }
        }
        catch (Exception e) {
            // With no handler set, the exception leaves resume. Otherwise it is stored as the last
            // exception, and the loop goes on at the catch step of the current try.
            if (catchState == 0)
                throw e;
            else {
                state = catchState;
                ba.setLastException(e);
            }
        }
    }
}
}
private static String _sqlliteral(String _value) {
// Doubles single quotes so that a value can sit inside '...' in the filter text: a'b becomes a''b.
// Null becomes "". LIKE wildcards such as % and _ in the value are left as they are.
return _value == null ? "" : _value.replace("'", "''");
}
/**
 * Empty body. The "complete" event is received by the WaitFor calls in CheckLog, and its argument
 * is read from result[0] there.
 */
public static void  _complete(boolean _tbl_res) throws Exception{
}
/**
 * Empty body. The "dups_weiter" event resumes CheckLog through its WaitFor calls, which read the
 * Boolean argument.
 */
public static void  _dups_weiter(boolean _success) throws Exception{
}
/**
 * Counts the rows of the log table that match the current starter filter. CheckLog uses it to skip
 * entries that no longer match any row.
 */
public static int  _count_cl() throws Exception{
int _anzahl = 0;
try {
// ExecQuerySingleResult returns the count as a string. It is parsed as a double and then truncated
// to int.
_anzahl = (int)(Double.parseDouble(_sql_check.ExecQuerySingleResult(("SELECT COUNT (*) FROM log WHERE "+_starter._varfilter))));
 } 
       catch (Exception e8) {
			ba.setLastException(e8);
// Any failure, including a filter that is not valid SQL, is logged and gives 0, so the entry
// counts as having no rows.
anywheresoftware.b4a.keywords.Common.LogImpl("5122617862",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
return _anzahl;
}
/**
 * Entry point of a check run. It starts the resumable and returns before the first dialog is
 * answered.
 */
public static void  _logcheck_start() throws Exception{
// The parent is null. The resumable reads only static fields through it, and Java resolves a
// static field from the declared type without using the reference, so no NullPointerException
// occurs.
ResumableSub_LogCheck_start rsub = new ResumableSub_LogCheck_start(null);
rsub.resume(ba, null);
}
public static class ResumableSub_LogCheck_start extends BA.ResumableSub {
public ResumableSub_LogCheck_start(b4j.udxlog_win.logcheck parent) {
this.parent = parent;
}
b4j.udxlog_win.logcheck parent;
boolean _success = false;
int _result = 0;
anywheresoftware.b4a.objects.collections.Map _listselect = null;
String _vardatei = "";
anywheresoftware.b4a.objects.collections.List _filelist = null;
String _tmppfad = "";
String _tmpdatei = "";
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
int _i = 0;
String[] _tmpdaten = null;
int _r = 0;
int step13;
int limit13;
int step21;
int limit21;
int step31;
int limit31;
int step38;
int limit38;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
_success = anywheresoftware.b4a.keywords.Common.False;
// Shows a dialog with a positive button and a negative button. The cancel text is "", and no icon
// is given.
parent._xui.Msgbox2Async(ba,parent._main._loc._localize("txt_LogCheck_F"),parent._main._loc._localize("txt_LogCheck_T"),parent._main._loc._localize("txt_LogCheck_C"),"",parent._main._loc._localize("txt_LogCheck_A"),(Image)(anywheresoftware.b4a.keywords.Common.Null));
// Resumes at state 107 with the pressed button's DialogResponse value as the first argument.
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 107;
return;
case 107:
//C
this.state = 1;
_result = (Integer) result[0];
// Shows a progress dialog over the main page's root while the files are prepared and checked.
parent._servicemodul._progdiagalt("Lade Daten, suche Fehler",parent._b4xpages._mainpage()._root);
// A zero-length sleep returns to the message loop once, so the dialog can appear before the work
// continues.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int)(0));
this.state = 108;
return;
case 108:
//C
this.state = 1;
// Closes any connection left from an earlier use before the new run opens files.
parent._sql_check.Close();
_listselect = new anywheresoftware.b4a.objects.collections.Map();
_listselect.Initialize();
if (true) break;

case 1:
//if
this.state = 22;
// The positive button checks the single file whose name servicemodul generates. Any other response
// lets the user choose several .db files.
if (_result == parent._xui.DialogResponse_Positive) {
this.state = 3;
}else {
this.state = 11;
}if (true) break;

case 3:
//C
this.state = 4;
_vardatei = parent._servicemodul._gendateiname();
if (true) break;

case 4:
//if
this.state = 9;
// The generated file is used only when it exists in the configured log folder. Otherwise _success
// stays false and the no-selection message is shown.
if (anywheresoftware.b4a.keywords.Common.File.Exists(parent._main._setuppage._varlogpfad,_vardatei)) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
//C
this.state = 9;
_success = anywheresoftware.b4a.keywords.Common.True;
// Stored under key 1. runLogCheck reads entries by position, so this single entry is still found
// at position 0.
_listselect.Put((Object)(1),(Object)(new String[]{parent._main._setuppage._varlogpfad,_vardatei}));
 if (true) break;

case 8:
//C
this.state = 9;
_success = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 9:
//C
this.state = 22;
 if (true) break;

case 11:
//C
this.state = 12;
_filelist = new anywheresoftware.b4a.objects.collections.List();
// Opens a multi-file chooser for files with the db extension, starting in the configured log
// folder.
_filelist = parent._servicemodul._browse_file_multi(parent._main._setuppage._varlogpfad,"db",parent._main._mainform);
 if (true) break;

case 12:
//if
this.state = 21;
// An uninitialized result leaves _success false and leads to the no-selection message at step 105.
if (_filelist.IsInitialized()) { 
this.state = 14;
}else {
this.state = 20;
}if (true) break;

case 14:
//C
this.state = 15;
_tmppfad = "";
_tmpdatei = "";
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
if (true) break;

case 15:
//for
this.state = 18;
step13 = 1;
limit13 = (int) (_filelist.getSize()-1);
_i = (int) (0) ;
this.state = 109;
if (true) break;

case 109:
//C
this.state = 18;
if ((step13 > 0 && _i <= limit13) || (step13 < 0 && _i >= limit13)) this.state = 17;
if (true) break;

case 110:
//C
this.state = 109;
_i = ((int)(0 + _i + step13)) ;
if (true) break;

case 17:
//C
this.state = 110;
// Splits each chosen path into its folder and file name, the form that runLogCheck copies into
// _mypfad and _myfile.
_tmppfad = anywheresoftware.b4a.keywords.Common.File.GetFileParent(BA.ObjectToString(_filelist.Get(_i)));
_tmpdatei = anywheresoftware.b4a.keywords.Common.File.GetName(BA.ObjectToString(_filelist.Get(_i)));
anywheresoftware.b4a.keywords.Common.LogImpl("5122421285",_tmppfad+"; "+_tmpdatei,0);
// Keys run from 0 to n-1, so each path is stored at the same position as its index in the
// chooser's list.
_listselect.Put((Object)(_i),(Object)(new String[]{_tmppfad,_tmpdatei}));
 if (true) break;

case 18:
//C
this.state = 21;
_success = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 20:
//C
this.state = 21;
_success = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 21:
//C
this.state = 22;
 if (true) break;

case 22:
//if
this.state = 106;
if (_success) { 
this.state = 24;
}else {
this.state = 105;
}if (true) break;

case 24:
//C
this.state = 25;
// The flag must be true before runLogCheck starts, or every file would be skipped.
_varchecklogrun = anywheresoftware.b4a.keywords.Common.True;
// Empties the result lists of any earlier run before runLogCheck starts filling them.
parent._l_0.Initialize();
parent._l_err.Initialize();
parent._l_suc.Initialize();
parent._listelogcheck = _listselect;
parent._poslogcheck = (int) (0);
parent._poslogcheckfile = (int) (0);
// The run starts here and returns at its first wait. Its end is raised with CallSubDelayed2, which
// runs only after this WaitFor has been registered.
_runlogcheck(parent._listelogcheck);
anywheresoftware.b4a.keywords.Common.WaitFor("runlogcheck_fin", ba, this, null);
this.state = 111;
return;
case 111:
//C
this.state = 25;
// Holds the abort flag of the run, so true here means that the user stopped the run with a code 3
// result.
_success = (Boolean) result[0];
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
if (true) break;

case 25:
//if
this.state = 44;
if (parent._l_0.getSize()>0) { 
this.state = 27;
}if (true) break;

case 27:
//C
this.state = 28;
// The file blocks use the same layout: a heading line, then entries grouped by folder.
_sb.Append(parent._main._loc._localize("txt_dups_noErr")).Append(anywheresoftware.b4a.keywords.Common.CRLF);
_tmppfad = "";
// Sorting brings all entries from the same folder next to each other, which the grouping below
// relies on.
parent._l_0.Sort(anywheresoftware.b4a.keywords.Common.True);
if (true) break;

case 28:
//for
this.state = 43;
step21 = 1;
limit21 = (int) (parent._l_0.getSize()-1);
_i = (int) (0) ;
this.state = 112;
if (true) break;

case 112:
//C
this.state = 43;
if ((step21 > 0 && _i <= limit21) || (step21 < 0 && _i >= limit21)) this.state = 30;
if (true) break;

case 113:
//C
this.state = 112;
_i = ((int)(0 + _i + step21)) ;
if (true) break;

case 30:
//C
this.state = 31;
// Splits an entry such as "dir; a.db" into {"dir", "a.db"}. The folder is at index 0 and the file
// name is the last element.
_tmpdaten = anywheresoftware.b4a.keywords.Common.Regex.Split("; ",BA.ObjectToString(parent._l_0.Get(_i)));
 if (true) break;

case 31:
//if
this.state = 42;
// A change of folder starts a new line that holds the full entry.
if (_tmppfad.equals(_tmpdaten[(int) (0)]) == false) { 
this.state = 33;
}else {
this.state = 41;
}if (true) break;

case 33:
//C
this.state = 34;
 if (true) break;

case 34:
//if
this.state = 39;
// A line break goes before each new folder group except the first, because the heading already
// ends with one.
if (_sb.getLength()>0 && _i>0) { 
this.state = 36;
}if (true) break;

case 36:
//C
this.state = 39;
_sb.Append(anywheresoftware.b4a.keywords.Common.CRLF);
 if (true) break;

case 39:
//C
this.state = 42;
_sb.Append(BA.ObjectToString(parent._l_0.Get(_i)));
 if (true) break;

case 41:
//C
this.state = 42;
// Same folder: only the file name is appended, so "dir; a.db" and "dir; b.db" become "dir; a.db,
// b.db".
_sb.Append(", ").Append(_tmpdaten[(int) (_tmpdaten.length-1)]);
 if (true) break;

case 42:
//C
this.state = 113;
// Remembers the folder of this entry for the comparison in the next pass.
_tmppfad = _tmpdaten[(int) (0)];
 if (true) break;

case 43:
//C
this.state = 44;
 if (true) break;

case 44:
//if
this.state = 69;
if (parent._l_suc.getSize()>0) { 
this.state = 46;
}if (true) break;

case 46:
//C
this.state = 47;
if (true) break;

case 47:
//if
this.state = 52;
// Puts a blank line between this block and any text written before it.
if (_sb.getLength()>1) { 
this.state = 49;
}if (true) break;

case 49:
//C
this.state = 52;
_sb.Append(anywheresoftware.b4a.keywords.Common.CRLF).Append(anywheresoftware.b4a.keywords.Common.CRLF);
 if (true) break;

case 52:
//C
this.state = 53;
_sb.Append(parent._main._loc._localize("txt_dups_Suc")).Append(anywheresoftware.b4a.keywords.Common.CRLF);
_tmppfad = "";
parent._l_suc.Sort(anywheresoftware.b4a.keywords.Common.True);
if (true) break;

case 53:
//for
this.state = 68;
step31 = 1;
limit31 = (int) (parent._l_suc.getSize()-1);
_i = (int) (0) ;
this.state = 114;
if (true) break;

case 114:
//C
this.state = 68;
if ((step31 > 0 && _i <= limit31) || (step31 < 0 && _i >= limit31)) this.state = 55;
if (true) break;

case 115:
//C
this.state = 114;
_i = ((int)(0 + _i + step31)) ;
if (true) break;

case 55:
//C
this.state = 56;
_tmpdaten = anywheresoftware.b4a.keywords.Common.Regex.Split("; ",BA.ObjectToString(parent._l_suc.Get(_i)));
 if (true) break;

case 56:
//if
this.state = 67;
if (_tmppfad.equals(_tmpdaten[(int) (0)]) == false) { 
this.state = 58;
}else {
this.state = 66;
}if (true) break;

case 58:
//C
this.state = 59;
 if (true) break;

case 59:
//if
this.state = 64;
if (_sb.getLength()>0 && _i>0) { 
this.state = 61;
}if (true) break;

case 61:
//C
this.state = 64;
_sb.Append(anywheresoftware.b4a.keywords.Common.CRLF);
 if (true) break;

case 64:
//C
this.state = 67;
_sb.Append(BA.ObjectToString(parent._l_suc.Get(_i)));
 if (true) break;

case 66:
//C
this.state = 67;
_sb.Append(", ").Append(_tmpdaten[(int) (_tmpdaten.length-1)]);
 if (true) break;

case 67:
//C
this.state = 115;
_tmppfad = _tmpdaten[(int) (0)];
 if (true) break;

case 68:
//C
this.state = 69;
 if (true) break;

case 69:
//if
this.state = 94;
if (parent._l_err.getSize()>0) { 
this.state = 71;
}if (true) break;

case 71:
//C
this.state = 72;
if (true) break;

case 72:
//if
this.state = 77;
if (_sb.getLength()>1) { 
this.state = 74;
}if (true) break;

case 74:
//C
this.state = 77;
_sb.Append(anywheresoftware.b4a.keywords.Common.CRLF).Append(anywheresoftware.b4a.keywords.Common.CRLF);
 if (true) break;

case 77:
//C
this.state = 78;
_sb.Append(parent._main._loc._localize("txt_dups_err")).Append(anywheresoftware.b4a.keywords.Common.CRLF);
_tmppfad = "";
parent._l_err.Sort(anywheresoftware.b4a.keywords.Common.True);
if (true) break;

case 78:
//for
this.state = 93;
step38 = 1;
limit38 = (int) (parent._l_err.getSize()-1);
_i = (int) (0) ;
this.state = 116;
if (true) break;

case 116:
//C
this.state = 93;
if ((step38 > 0 && _i <= limit38) || (step38 < 0 && _i >= limit38)) this.state = 80;
if (true) break;

case 117:
//C
this.state = 116;
_i = ((int)(0 + _i + step38)) ;
if (true) break;

case 80:
//C
this.state = 81;
_tmpdaten = anywheresoftware.b4a.keywords.Common.Regex.Split("; ",BA.ObjectToString(parent._l_err.Get(_i)));
 if (true) break;

case 81:
//if
this.state = 92;
if (_tmppfad.equals(_tmpdaten[(int) (0)]) == false) { 
this.state = 83;
}else {
this.state = 91;
}if (true) break;

case 83:
//C
this.state = 84;
 if (true) break;

case 84:
//if
this.state = 89;
if (_sb.getLength()>0 && _i>0) { 
this.state = 86;
}if (true) break;

case 86:
//C
this.state = 89;
_sb.Append(anywheresoftware.b4a.keywords.Common.CRLF);
 if (true) break;

case 89:
//C
this.state = 92;
_sb.Append(BA.ObjectToString(parent._l_err.Get(_i)));
 if (true) break;

case 91:
//C
this.state = 92;
_sb.Append(", ").Append(_tmpdaten[(int) (_tmpdaten.length-1)]);
 if (true) break;

case 92:
//C
this.state = 117;
_tmppfad = _tmpdaten[(int) (0)];
 if (true) break;

case 93:
//C
this.state = 94;
 if (true) break;

case 94:
//if
this.state = 103;
// Adds the abort note when the run was stopped by a code 3 result.
if (_success) { 
this.state = 96;
}if (true) break;

case 96:
//C
this.state = 97;
if (true) break;

case 97:
//if
this.state = 102;
if (_sb.getLength()>0) { 
this.state = 99;
}if (true) break;

case 99:
//C
this.state = 102;
_sb.Append(anywheresoftware.b4a.keywords.Common.CRLF).Append(anywheresoftware.b4a.keywords.Common.CRLF);
 if (true) break;

case 102:
//C
this.state = 103;
_sb.Append(parent._main._loc._localize("txt_dups_abb"));
 if (true) break;

case 103:
//C
this.state = 106;
// Hides the progress dialog before the summary dialog appears and waits for it to be closed.
parent._servicemodul._progdiagalt_off();
parent._xui.MsgboxAsync(ba,_sb.ToString(),parent._main._loc._localize("txt_dups_end"));
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 118;
return;
case 118:
//C
this.state = 106;
_r = (Integer) result[0];
 if (true) break;

case 105:
//C
this.state = 106;
parent._servicemodul._progdiagalt_off();
// Used when no file was chosen or the generated file does not exist. No check is run in that case.
parent._xui.MsgboxAsync(ba,parent._main._loc._localize("txt_dups_noSel"),parent._main._loc._localize("txt_noselect_file"));
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 119;
return;
case 119:
//C
this.state = 106;
_r = (Integer) result[0];
 if (true) break;

case 106:
//C
this.state = -1;
anywheresoftware.b4a.keywords.Common.LogImpl("5122421378","Beende Dup Check",0);
// Runs after either dialog. It clears the run flag and closes the log view page.
_varchecklogrun = anywheresoftware.b4a.keywords.Common.False;
parent._b4xpages._closepage(parent._main._page_logview);
if (true) break;

            }
        }
    }
}
/**
 * Empty body. The dialog result arrives through the WaitFor("msgbox_result") calls in
 * LogCheck_start.
 */
public static void  _msgbox_result(int _result) throws Exception{
}
/**
 * Empty body. The abort flag reaches LogCheck_start through its WaitFor("runlogcheck_fin").
 */
public static void  _runlogcheck_fin(boolean _varabbruch) throws Exception{
}
/**
 * Creates the JFX, XUI and SQL objects and the empty result lists. It must have run before
 * LogCheck_start, which calls Initialize on these lists.
 */
public static String  _process_globals() throws Exception{
_fx = new anywheresoftware.b4j.objects.JFX();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_sql_check = new anywheresoftware.b4j.objects.SQL();
_mypfad = "";
_myfile = "";
_l_0 = new anywheresoftware.b4a.objects.collections.List();
_l_err = new anywheresoftware.b4a.objects.collections.List();
_l_suc = new anywheresoftware.b4a.objects.collections.List();
_varchecklogrun = false;
_poslogcheck = 0;
_listelogcheck = new anywheresoftware.b4a.objects.collections.Map();
_poslogcheck = (int) (0);
_poslogcheckfile = (int) (0);
return "";
}
/**
 * Checks the files in the given map one after another, starting at _poslogcheckfile. It reports
 * the abort flag through a delayed RunLogCheck_fin call.
 */
public static Common.ResumableSubWrapper  _runlogcheck(anywheresoftware.b4a.objects.collections.Map _listselect) throws Exception{
ResumableSub_runLogCheck rsub = new ResumableSub_runLogCheck(null,_listselect);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Keeps the file loop's index and bounds as fields, so the loop can continue after each CheckLog
 * wait.
 */
public static class ResumableSub_runLogCheck extends BA.ResumableSub {
public ResumableSub_runLogCheck(b4j.udxlog_win.logcheck parent,anywheresoftware.b4a.objects.collections.Map _listselect) {
this.parent = parent;
this._listselect = _listselect;
}
b4j.udxlog_win.logcheck parent;
anywheresoftware.b4a.objects.collections.Map _listselect;
boolean _varabbruch = false;
int _z = 0;
String[] _varstr = null;
int _result = 0;
int step7;
int limit7;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);return;

case 0:
//C
this.state = 1;
_varabbruch = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 1:
//for
this.state = 25;
step7 = 1;
limit7 = (int) (_listselect.getSize()-1);
// The loop starts at _poslogcheckfile, which LogCheck_start sets to 0. An empty map gives limit
// -1, and the loop does not run.
_z = parent._poslogcheckfile ;
this.state = 26;
if (true) break;

case 26:
//C
this.state = 25;
if ((step7 > 0 && _z <= limit7) || (step7 < 0 && _z >= limit7)) this.state = 3;
if (true) break;

case 27:
//C
this.state = 26;
_z = ((int)(0 + _z + step7)) ;
if (true) break;

case 3:
//C
this.state = 4;
parent._poslogcheckfile = _z;
 if (true) break;

case 4:
//if
this.state = 19;
// While the run flag is false, the file is skipped and the switch is not entered.
if (parent._varchecklogrun) { 
this.state = 6;
}if (true) break;

case 6:
//C
this.state = 7;
// GetValueAt takes a position, so the map's keys (1 for the single generated file, 0 to n-1 for
// chosen files) do not matter.
_varstr = (String[])(_listselect.GetValueAt(_z));
parent._mypfad = _varstr[(int) (0)];
parent._myfile = _varstr[(int) (1)];
// CheckLog runs until its first wait and returns. Its code arrives later through the delayed
// CheckLog_Fin call and is received by this WaitFor.
_checklog();
anywheresoftware.b4a.keywords.Common.WaitFor("checklog_fin", ba, this, null);
this.state = 28;
return;
case 28:
//C
this.state = 7;
// Result code of the file: 0 no findings, 1 error, 2 or 4 finished, 3 abort.
_result = (Integer) result[0];
anywheresoftware.b4a.keywords.Common.LogImpl("5122486797","result: "+BA.NumberToString(_result),0);
if (true) break;

case 7:
//select
this.state = 18;
// Sorts the file into l_0, l_err or l_suc by its code. Code 3 adds the file to no list and sets
// the abort flag.
switch (_result) {
case 0: {
this.state = 9;
 break; }
case 1: {
this.state = 11;
 break; }
case 2: {
this.state = 13;
 break; }
case 3: {
this.state = 15;
 break; }
case 4: {
this.state = 17;
 break; }
}
if (true) break;

case 9:
//C
this.state = 18;
anywheresoftware.b4a.keywords.Common.LogImpl("5122486801","nix gefunden in : "+parent._mypfad+"; "+parent._myfile,0);
parent._l_0.Add((Object)(parent._mypfad+"; "+parent._myfile));
 if (true) break;

case 11:
//C
this.state = 18;
anywheresoftware.b4a.keywords.Common.LogImpl("5122486805","Fehler gefunden bei verarbeiten: "+parent._mypfad+"; "+parent._myfile,0);
parent._l_err.Add((Object)(parent._mypfad+"; "+parent._myfile));
 if (true) break;

case 13:
//C
this.state = 18;
anywheresoftware.b4a.keywords.Common.LogImpl("5122486809","(ohne Fehler beendet), nächste Datei",0);
parent._l_suc.Add((Object)(parent._mypfad+"; "+parent._myfile));
 if (true) break;

case 15:
//C
this.state = 18;
anywheresoftware.b4a.keywords.Common.LogImpl("5122486813","Abbruch gedrückt",0);
// Marks the run as aborted. Step 19 then leaves the loop, so the remaining files are not checked.
_varabbruch = anywheresoftware.b4a.keywords.Common.True;
this.state = 18;
if (true) break;

case 17:
//C
this.state = 18;
anywheresoftware.b4a.keywords.Common.LogImpl("5122486818","ohne Fehler beendet bzw. korrigiert",0);
parent._l_suc.Add((Object)(parent._mypfad+"; "+parent._myfile));
 if (true) break;

case 18:
//C
this.state = 19;
 if (true) break;

case 19:
//if
this.state = 24;
// Jumps to the end without running step 24, so the index of the aborted file stays in
// _poslogcheckfile.
if (_varabbruch) { 
this.state = 21;
}if (true) break;

case 21:
//C
this.state = 24;
this.state = 25;
if (true) break;

case 24:
//C
this.state = 27;
// Resets the entry position, so the next file starts its sections at the first entry.
parent._poslogcheck = (int) (0);
 if (true) break;

case 25:
//C
this.state = -1;
// Raised after the loop has ended. The flag is true only when a file returned code 3.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,logcheck.getObject(),"RunLogCheck_fin",(Object)(_varabbruch));
if (true) break;

            }
        }
    }
}
/**
 * Empty body. The result code reaches runLogCheck through its WaitFor("checklog_fin").
 */
public static void  _checklog_fin(int _result) throws Exception{
}
}
