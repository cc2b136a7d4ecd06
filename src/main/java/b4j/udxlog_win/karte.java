/*
 * Builds two HTML map pages of summits from the QSO log databases listed in _listedatein: one for
 * the vomBerg column (activated) and one for the zumBerg column (worked). Service_Start runs as a
 * resumable sub. GetDaten splits log rows into summit references and, as a fallback, locators
 * taken from the comment, and these are written into fresh vomBergTable and zumBergTable tables in
 * a temporary KartenDB.db. copy_PosDaten fills in reference positions from an attached summit
 * database. Non-locator names still lacking a position go to get_gma_refs, followed by a second
 * copy pass. Each side with at least one summit is grouped by band into JSON, which is spliced
 * into the MapRAW.html asset and written to _ordner, and the result flag is handed to the Export
 * Page's ExportKarte_Fin.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.BA;

public class karte {
public static karte mostCurrent = new karte();
public static Class<?> getObject() {
    return karte.class;
}
/**
 * Module context: it runs the registered subs, delivers the events that resume the WaitFor calls
 * below, and stores the exception read back through LastException.
 */
public static BA ba = new anywheresoftware.b4j.objects.FxBA("b4j.udxlog_win", "b4j.udxlog_win.karte", null);

static {
// Registers this module's subs with ba. Only under a ShellBA are the SHELL and CREATE events
// raised as well.
ba.loadHtSubs(karte.class);
if (ba.getClass().getName().endsWith("ShellBA")) {
ba.raiseEvent2(null, true, "SHELL", false);
ba.raiseEvent2(null, true, "CREATE", true, "b4j.udxlog_win.karte", ba);
}
}

public static anywheresoftware.b4a.keywords.Common __c = null;
public static anywheresoftware.b4j.objects.JFX _fx = null;
/**
 * Folder that receives the Summits_Activated_ and Summits_Worked_ pages.
 */
public static String _ordner = "";
/**
 * Number of distinct non-empty zumBerg names. The worked page is written only when this is above
 * zero.
 */
public static int _berge_wrk = 0;
/**
 * Number of distinct non-empty vomBerg names. The activated page is written only when this is
 * above zero.
 */
public static int _berge_akt = 0;
/**
 * Holds the script text "  const bandData = " followed by the worked-side JSON, which replaces the
 * template placeholder.
 */
public static anywheresoftware.b4a.keywords.StringBuilderWrapper _txt_out_wrk = null;
public static anywheresoftware.b4a.keywords.StringBuilderWrapper _txt_out_akt = null;
/**
 * Each value must be a String[] with the directory at index 0 and the file name at index 1.
 * GetDaten reads only the values, never the keys.
 */
public static anywheresoftware.b4a.objects.collections.Map _listedatein = null;
/**
 * Shared connection: GetDaten opens and closes it once per log file, and Service_Start then reuses
 * it for the temporary KartenDB.db.
 */
public static anywheresoftware.b4j.objects.SQL _sql_k = null;
/**
 * Reference rows {reference, comment, band} from the vomBerg side. The _l_loc_ lists hold the same
 * shape with a locator in slot 0.
 */
public static anywheresoftware.b4a.objects.collections.List _l_vomberg = null;
public static anywheresoftware.b4a.objects.collections.List _l_zumberg = null;
public static anywheresoftware.b4a.objects.collections.List _l_loc_vomberg = null;
public static anywheresoftware.b4a.objects.collections.List _l_loc_zumberg = null;
/**
 * Cursor shared by GetDaten and Service_Start. Each closes it before the other reassigns it.
 */
public static anywheresoftware.b4j.objects.SQL.ResultSetWrapper _cur = null;
/**
 * Raw SQL condition inserted verbatim after AND in the log query. An empty string adds nothing.
 */
public static String _filter = "";
public static String _nameadd = "";
/**
 * Maps "Akt" and "Wrk" to the summit counts, set once the matching page has been attempted.
 */
public static anywheresoftware.b4a.objects.collections.Map _sumexport = null;
public static anywheresoftware.b4a.objects.collections.List _expfiles = null;
public static b4j.example.cssutils _cssutils = null;
public static b4j.example.dateutils _dateutils = null;
public static b4j.udxlog_win.main _main = null;
public static b4j.udxlog_win.servicemodul _servicemodul = null;
public static b4j.udxlog_win.dbutils _dbutils = null;
public static b4j.udxlog_win.service_zusatz_info _service_zusatz_info = null;
public static b4j.udxlog_win.gmawebbridge _gmawebbridge = null;
public static b4j.udxlog_win.hamlib _hamlib = null;
public static b4j.udxlog_win.comaputilities _comaputilities = null;
public static b4j.udxlog_win.get_gma_refs _get_gma_refs = null;
public static b4j.udxlog_win.gpx_modul _gpx_modul = null;
public static b4j.udxlog_win.gpx_service _gpx_service = null;
public static b4j.udxlog_win.hamlibconfig _hamlibconfig = null;
public static b4j.udxlog_win.loc_service _loc_service = null;
public static b4j.udxlog_win.logcheck _logcheck = null;
public static b4j.udxlog_win.setup _setup = null;
public static b4j.udxlog_win.starter _starter = null;
public static b4j.udxlog_win.b4xpages _b4xpages = null;
/**
 * Expects an open connection that already holds vomBergTable and zumBergTable. It attaches the
 * position database, updates both tables, then detaches it.
 */
public static String  _copy_posdaten(anywheresoftware.b4j.objects.SQL _sql) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("5120258561","copy_PosDaten",0);
try { 
// attach the summit position database as db2, copying the bundled one if none exists yet
if (__c.File.Exists(_starter._pfad_service,"BergePos.db")==__c.False) { 
anywheresoftware.b4a.keywords.Common.LogImpl("5120258564","Copy BergePos SX",0);
// When no BergePos.db exists, the bundled BergePos_sx.db is copied into the service folder and
// attached instead.
__c.File.Copy(__c.File.getDirAssets(),"BergePos_sx.db",_starter._pfad_service,"BergePos_sx.db");
_sql.ExecNonQuery("ATTACH DATABASE '"+__c.File.Combine(_starter._pfad_service,"BergePos_sx.db")+"' AS db2");
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("5120258568","BergePos Existiert",0);
_sql.ExecNonQuery("ATTACH DATABASE '"+__c.File.Combine(_starter._pfad_service,"BergePos.db")+"' AS db2");
 }
 } 
       catch (Exception e17) {
			// A failed ATTACH is only logged and recorded, and execution still continues to the
			// UPDATEs below.
			ba.setLastException(e17);
anywheresoftware.b4a.keywords.Common.LogImpl("5120258572","Error Datenbank ATTACH",0);
 }
anywheresoftware.b4a.keywords.Common.LogImpl("5120258577","Übertrage vom Berg",0);
// Every row is updated. Each subquery takes the Berge row with the highest ID whose Berg contains
// the row's vomBerg as a substring. For example, vomBerg "AB-01" matches Berge rows ID 4 "AB-01"
// and ID 9 "AB-012", so ID 9 wins. COALESCE keeps the current Lat/Lon when nothing matches, so
// locator positions survive unless some Berg contains the locator text.
final String _updatevomsql = ("UPDATE vomBergTable"+"\n"+"\tSET "+"\n"+"\t    Lat = COALESCE((Select Lat FROM db2.Berge WHERE INSTR(Berg, vomBerg) > 0 ORDER BY ID DESC LIMIT 1), Lat),"+"\n"+"\t    Lon = COALESCE((Select Lon FROM db2.Berge WHERE INSTR(Berg, vomBerg) > 0 ORDER BY ID DESC LIMIT 1), Lon)");
anywheresoftware.b4a.keywords.Common.LogImpl("5120258582",_updatevomsql,0);
_sql.ExecNonQuery(_updatevomsql);
anywheresoftware.b4a.keywords.Common.LogImpl("5120258586","Übertrage zum Berg",0);
final String _updatezumsql = ("UPDATE zumBergTable"+"\n"+"\tSET "+"\n"+"\t    Lat = COALESCE((Select Lat FROM db2.Berge WHERE INSTR(Berg, zumBerg) > 0 ORDER BY ID DESC LIMIT 1), Lat),"+"\n"+"\t    Lon = COALESCE((Select Lon FROM db2.Berge WHERE INSTR(Berg, zumBerg) > 0 ORDER BY ID DESC LIMIT 1), Lon)");
anywheresoftware.b4a.keywords.Common.LogImpl("5120258591",_updatezumsql,0);
_sql.ExecNonQuery(_updatezumsql);
// Detaching frees the db2 alias, because Service_Start calls this method a second time after the
// reference fetch and ATTACH would clash with an alias still in use.
_sql.ExecNonQuery("DETACH DATABASE 'db2'");
anywheresoftware.b4a.keywords.Common.LogImpl("5120258596","Fin copy_PosDaten",0);
return "";
}
/**
 * _berge is spliced in as a column name and is meant to be "vomBerg" or "zumBerg". The returned
 * map holds raw Java lists under "Liste" (references) and "Locator" (locator fallbacks), each
 * entry being String[3] {ref-or-locator, comment, band}.
 */
public static anywheresoftware.b4a.objects.collections.Map  _getdaten(String _berge) throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper _abfrage = null;
anywheresoftware.b4a.objects.collections.List _liste = null;
String[] _logdatei = null;
anywheresoftware.b4a.objects.collections.List _locator = null;
anywheresoftware.b4a.objects.collections.Map _mout = null;
String[] _zeile = null;
Object _aktuelledaten = null;
String _sref = "";
String _extref = "";
int _z = 0;
String _aktloc = "";
anywheresoftware.b4a.keywords.Common.LogImpl("5120324097","GetDaten",0);
_abfrage = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_liste = new anywheresoftware.b4a.objects.collections.List();
_locator = new anywheresoftware.b4a.objects.collections.List();
_mout = new anywheresoftware.b4a.objects.collections.Map();
_abfrage.Initialize();
_liste.Initialize();
_locator.Initialize();
_mout.Initialize();
// Selects rows whose column is non-empty, or whose comment contains GRIDSQUARE:6> in any letter
// case.
_abfrage.Append("SELECT "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_berge))+", Kommentar, Band FROM log WHERE ("+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_berge))+"<>'' OR (Kommentar Is NOT Null AND UPPER(Kommentar) LIKE '%GRIDSQUARE:6>%'))");
if ((_filter).equals("") == false) { 
// The filter is appended after the parenthesised OR, so it restricts both kinds of row.
_abfrage.Append(" AND "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_filter))+" ");}
// Grouping removes duplicate rows within one log file only. The same summit found in two files
// yields two entries.
_abfrage.Append(" GROUP BY "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_berge))+", Kommentar, Band");
anywheresoftware.b4a.keywords.Common.LogImpl("5120324111","Query: "+_abfrage.ToString(),0);
{
final int step12 = 1;
// With an empty _listedatein the limit is -1, the loop does not run, and both returned lists are
// empty.
final int limit12 = (int) (_listedatein.getSize()-1);
_z = (int) (0) ;
for (;_z <= limit12 ;_z = _z + step12 ) {
_aktuelledaten = _listedatein.GetValueAt(_z);
// path, file, name
_logdatei = (String[])(_aktuelledaten);
anywheresoftware.b4a.keywords.Common.LogImpl("5120324115","Get Daten From: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_logdatei[(int) (0)]))+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_logdatei[(int) (1)]))+"",0);
_sql_k.InitializeSQLite((_logdatei[(int) (0)]),(_logdatei[(int) (1)]),__c.False);
// The same query text is run against every log file.
_cur = _sql_k.ExecQuery(_abfrage.ToString());
while (_cur.NextRow()) {
// reference/locator, comment, band
_zeile = new String[(int) (3)];
// Prefilling ensures slot 0 holds "" rather than null until a reference or locator is stored.
java.util.Arrays.fill(_zeile,"");
_sref = _cur.GetString2((int) (0));
_zeile[(int) (1)] = _cur.GetString2((int) (1));
_zeile[(int) (2)] = _cur.GetString2((int) (2));
anywheresoftware.b4a.keywords.Common.LogImpl("5120324126","Daten: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_logdatei))+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_zeile[(int) (1)]))+","+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_zeile[(int) (2)]))+" ",0);
// A non-empty extracted reference is stored upper-cased and the row counts as a reference.
// Otherwise the comment is searched for a locator.
_extref = _servicemodul._ext_ref_f_karte(_sref);
if ((_extref).equals("") == false) { 
_zeile[(int) (0)] = _extref.toUpperCase();
anywheresoftware.b4a.keywords.Common.LogImpl("5120324131","Add Ref: "+_zeile[(int) (0)]+", "+BA.ObjectToString((Object)(_zeile)),0);
_liste.Add((Object)(_zeile));
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("5120324134","Bei "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_sref))+" keine Referenz extrahieren können",0);
_aktloc = "";
// no reference found, fall back to the locator from the comment
if ((_berge).equals("vomBerg")) { 
// The vomBerg side reads the own locator from the comment and the zumBerg side reads the other
// station's. Any other _berge value leaves _aktloc empty.
_aktloc = _servicemodul._getmylocator(_zeile[(int) (1)]);
anywheresoftware.b4a.keywords.Common.LogImpl("5120324138","Add Locator, von, "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_zeile[(int) (1)]))+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_aktloc))+"",0);
 }else if((_berge).equals("zumBerg")) { 
_aktloc = _servicemodul._getlocator(_zeile[(int) (1)]);
anywheresoftware.b4a.keywords.Common.LogImpl("5120324141","Add Locator, zum, "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_zeile[(int) (1)]))+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_aktloc))+"",0);
 }
// Rows yielding neither a reference nor a locator are dropped.
if ((_aktloc).equals("") == false) { 
_zeile[(int) (0)] = _aktloc;
_locator.Add((Object)(_zeile));
 }
 }
 }
// Both are closed per file, so _sql_k can open the next log and later the temporary database.
_cur.Close();
_sql_k.Close();
 }
}
// The underlying Java lists are stored, and Service_Start wraps them again with ConvertToWrapper.
_mout.Put((Object)("Liste"),(Object)(_liste.getObject()));
_mout.Put((Object)("Locator"),(Object)(_locator.getObject()));
anywheresoftware.b4a.keywords.Common.LogImpl("5120324157","Size: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_liste.getSize()))+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_locator.getSize()))+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_mout.getSize()))+"",0);
return _mout;
}
public static String  _process_globals() throws Exception{
// Creates fresh instances of every shared object. GetDaten and Service_Start dereference these
// fields, so this must run before either.
_fx = new anywheresoftware.b4j.objects.JFX();
_ordner = "";
_berge_wrk = 0;
_berge_akt = 0;
_txt_out_wrk = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_txt_out_akt = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_listedatein = new anywheresoftware.b4a.objects.collections.Map();
_sql_k = new anywheresoftware.b4j.objects.SQL();
_l_vomberg = new anywheresoftware.b4a.objects.collections.List();
_l_zumberg = new anywheresoftware.b4a.objects.collections.List();
_l_loc_vomberg = new anywheresoftware.b4a.objects.collections.List();
_l_loc_zumberg = new anywheresoftware.b4a.objects.collections.List();
_cur = new anywheresoftware.b4j.objects.SQL.ResultSetWrapper();
_filter = "";
// appended to the export file names
_nameadd = "";
_sumexport = new anywheresoftware.b4a.objects.collections.Map();
// exported files, for sharing
_expfiles = new anywheresoftware.b4a.objects.collections.List();
return "";
}
/**
 * Empty handler named like the event awaited in Service_Start. Its boolean reaches the resumable
 * sub as result[0].
 */
public static void  _refliste_2_db_fin(boolean _erfolg) throws Exception{
}
/**
 * Starts the state machine. The call returns at the first WaitFor, and the remaining steps run as
 * the awaited events arrive.
 */
public static void  _service_start() throws Exception{
ResumableSub_Service_Start rsub = new ResumableSub_Service_Start(null);
rsub.resume(ba, null);
}
/**
 * Locals are kept as fields so they survive between resume calls. state selects the next case to
 * run, and catchState selects the case that handles an exception.
 */
public static class ResumableSub_Service_Start extends BA.ResumableSub {
public ResumableSub_Service_Start(b4j.udxlog_win.karte parent) {
this.parent = parent;
}
b4j.udxlog_win.karte parent;
anywheresoftware.b4a.objects.collections.Map _datemap = null;
anywheresoftware.b4a.objects.collections.Map _m_vomberg = null;
anywheresoftware.b4a.objects.collections.Map _m_zumberg = null;
String[] _daten = null;
int _z = 0;
anywheresoftware.b4a.objects.collections.Map _m = null;
Object _senderfilter = null;
boolean _success = false;
String _sql_k_query = "";
anywheresoftware.b4a.objects.collections.List _missinglist = null;
String _name = "";
anywheresoftware.b4a.objects.collections.Map _bandmap = null;
anywheresoftware.b4j.objects.SQL.ResultSetWrapper _rsbaender = null;
String _aktband = "";
anywheresoftware.b4a.objects.collections.List _bergeliste = null;
anywheresoftware.b4j.objects.SQL.ResultSetWrapper _rsberge = null;
anywheresoftware.b4a.objects.collections.Map _bergdaten = null;
anywheresoftware.b4j.objects.collections.JSONParser.JSONGenerator _gen = null;
anywheresoftware.b4a.objects.streams.File.TextReaderWrapper _tr = null;
anywheresoftware.b4a.objects.streams.File.TextWriterWrapper _tw = null;
String _textzumersetzen = "";
boolean _ersetzungerfolgt = false;
String _zeile = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case sets the next state and breaks back into this loop. A return pauses the sub until
    // an awaited event calls resume again.
    while (true) {
        try {

        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 94;
anywheresoftware.b4a.keywords.Common.LogImpl("5120193025","========================================",0);
anywheresoftware.b4a.keywords.Common.LogImpl("5120193026","Start Service Karte",0);
_datemap = new anywheresoftware.b4a.objects.collections.Map();
_datemap.Initialize();
_datemap = _servicemodul._datum_ymd(", ");
_m_vomberg = new anywheresoftware.b4a.objects.collections.Map();
_m_zumberg = new anywheresoftware.b4a.objects.collections.Map();
_m_vomberg.Initialize();
_m_zumberg.Initialize();
// Both are reset so the counts and file list describe only this run.
_sumexport.Initialize();
_expfiles.Initialize();
anywheresoftware.b4a.keywords.Common.LogImpl("5120193040","Step 1",0);
_m_vomberg = _getdaten("vomBerg");
anywheresoftware.b4a.keywords.Common.LogImpl("5120193043","Step 2",0);
_m_zumberg = _getdaten("zumBerg");
_l_vomberg.Initialize();
_l_loc_vomberg.Initialize();
// Rewraps the raw lists returned by GetDaten so they can be read by index.
_l_vomberg = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_m_vomberg.Get((Object)("Liste"))));
_l_loc_vomberg = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_m_vomberg.Get((Object)("Locator"))));
_l_zumberg.Initialize();
_l_loc_zumberg.Initialize();
_l_zumberg = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_m_zumberg.Get((Object)("Liste"))));
_l_loc_zumberg = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_m_zumberg.Get((Object)("Locator"))));
anywheresoftware.b4a.keywords.Common.LogImpl("5120193059","Ordner Temp: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(__c.File.getDirTemp()))+"",0);
// always start with a fresh map database
__c.File.Delete(__c.File.getDirTemp(),"KartenDB.db");
_sql_k.InitializeSQLite(__c.File.getDirTemp(),"KartenDB.db",__c.True);
_sql_k.ExecNonQuery("CREATE TABLE vomBergTable (id INTEGER PRIMARY KEY AUTOINCREMENT, vomBerg TEXT, lat TEXT, lon TEXT, Band TEXT)");
_sql_k.ExecNonQuery("CREATE TABLE zumBergTable (id INTEGER PRIMARY KEY AUTOINCREMENT, zumBerg TEXT, lat TEXT, lon TEXT, Band TEXT)");
_daten = new String[(int) (0)];
java.util.Arrays.fill(_daten,"");
anywheresoftware.b4a.keywords.Common.LogImpl("5120193067","vomBerg, Referenzen",0);
{
final int step30 = 1;
final int limit30 = (int) (_l_vomberg.getSize()-1);
_z = (int) (0) ;
for (;_z <= limit30 ;_z = _z + step30 ) {
_daten = (String[])(_l_vomberg.Get(_z));
anywheresoftware.b4a.keywords.Common.LogImpl("5120193070",""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_z))+": "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_daten[(int) (0)]))+"",0);
// References are inserted without a position. copy_PosDaten fills their lat and lon later.
_sql_k.AddNonQueryToBatch("INSERT INTO vomBergTable (vomBerg, lat, lon, Band) VALUES (?,?,?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_daten[(int) (0)]),(Object)(""),(Object)(""),(Object)(_daten[(int) (2)])}));
 }
}
anywheresoftware.b4a.keywords.Common.LogImpl("5120193073","vomBerg, Locator",0);
{
final int step36 = 1;
final int limit36 = (int) (_l_loc_vomberg.getSize()-1);
_z = (int) (0) ;
for (;_z <= limit36 ;_z = _z + step36 ) {
_daten = (String[])(_l_loc_vomberg.Get(_z));
anywheresoftware.b4a.keywords.Common.LogImpl("5120193076",""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_z))+": "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_daten[(int) (0)]))+"",0);
_m = new anywheresoftware.b4a.objects.collections.Map();
// Locators are converted right away: the map's "b" value is stored as lat and its "l" value as
// lon.
_m = _loc_service._loc2latlon(_daten[(int) (0)]);
_sql_k.AddNonQueryToBatch("INSERT INTO vomBergTable (vomBerg, lat, lon, Band) VALUES (?,?,?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_daten[(int) (0)]),_m.Get((Object)("b")),_m.Get((Object)("l")),(Object)(_daten[(int) (2)])}));
 }
}
anywheresoftware.b4a.keywords.Common.LogImpl("5120193081","zumBerg, Referenzen",0);
{
final int step43 = 1;
final int limit43 = (int) (_l_zumberg.getSize()-1);
_z = (int) (0) ;
for (;_z <= limit43 ;_z = _z + step43 ) {
_daten = (String[])(_l_zumberg.Get(_z));
anywheresoftware.b4a.keywords.Common.LogImpl("5120193084",""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_z))+": "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_daten[(int) (0)]))+"",0);
_sql_k.AddNonQueryToBatch("INSERT INTO zumBergTable (zumBerg, lat, lon, Band) VALUES (?,?,?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_daten[(int) (0)]),(Object)(""),(Object)(""),(Object)(_daten[(int) (2)])}));
 }
}
anywheresoftware.b4a.keywords.Common.LogImpl("5120193087","zumBerg, Locator",0);
{
final int step49 = 1;
final int limit49 = (int) (_l_loc_zumberg.getSize()-1);
_z = (int) (0) ;
for (;_z <= limit49 ;_z = _z + step49 ) {
_daten = (String[])(_l_loc_zumberg.Get(_z));
anywheresoftware.b4a.keywords.Common.LogImpl("5120193090",""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_z))+": "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_daten[(int) (0)]))+"",0);
_m = new anywheresoftware.b4a.objects.collections.Map();
_m = _loc_service._loc2latlon(_daten[(int) (0)]);
anywheresoftware.b4a.keywords.Common.LogImpl("5120193092","Return: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_m.getObject())+"",0);
_sql_k.AddNonQueryToBatch("INSERT INTO zumBergTable (zumBerg, lat, lon, Band) VALUES (?,?,?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_daten[(int) (0)]),_m.Get((Object)("b")),_m.Get((Object)("l")),(Object)(_daten[(int) (2)])}));
 }
}
// Runs all queued INSERTs asynchronously. The returned sender filter ties the wait to this batch,
// and case 94 resumes with its success flag in result[0].
_senderfilter = _sql_k.ExecNonQueryBatch(ba,"SQL_K");
anywheresoftware.b4a.keywords.Common.WaitFor("sql_k_nonquerycomplete", ba, this, _senderfilter);
this.state = 94;
return;

case 94:
//C
this.state = 17;
_success = (Boolean) result[0];
anywheresoftware.b4a.keywords.Common.LogImpl("5120193100","NonQuery: "+BA.ObjectToString((Object)(_success)),0);
if (true) break;

case 17:
//if
this.state = 85;
// When the batch failed, no page is built. The flow passes through case 84 to 85, and
// ExportKarte_Fin receives false.
if (_success) { 
this.state = 19;
}else {
this.state = 84;
}if (true) break;

case 19:
//C
this.state = 20;
_sql_k_query = "";
// First position pass, filling references from the summit database.
_copy_posdaten(_sql_k);
anywheresoftware.b4a.keywords.Common.LogImpl("5120193106","Abfrage Einträge ohne Lat/Lon",0);
anywheresoftware.b4a.keywords.Common.LogImpl("5120193107","Fehlt bei:",0);
// Collects names lacking both lat and lon from either table. GROUP BY merges a name that appears
// in both tables into one entry.
_sql_k_query = ("SELECT Name"+"\n"+"\tFROM ("+"\n"+"\t    Select vomBerg As Name"+"\n"+"\t    FROM vomBergTable"+"\n"+"\t    WHERE (Lat Is Null Or Lat = '') AND (Lon IS NULL OR Lon = '')"+"\n"+"\tUNION ALL"+"\n"+"\t    Select zumBerg As Name"+"\n"+"\t    FROM zumBergTable"+"\n"+"\t    WHERE (Lat Is Null Or Lat = '') AND (Lon IS NULL OR Lon = '')"+"\n"+"\t)"+"\n"+"\tGROUP BY Name");
_missinglist = new anywheresoftware.b4a.objects.collections.List();
_missinglist.Initialize();
_name = "";
_cur = _sql_k.ExecQuery(_sql_k_query);
if (true) break;

case 20:
//do while
this.state = 27;
// The row loop runs as states 20 to 26: each row visits 22 and 23, then returns to 20. When the
// rows are exhausted, the flow moves to 27.
while (_cur.NextRow()) {
this.state = 22;
if (true) break;
}
if (true) break;

case 22:
//C
this.state = 23;
_name = _cur.GetString2((int) (0));
if (true) break;

case 23:
//if
this.state = 26;
// Only names not shaped like a Maidenhead locator are collected (locators have their position),
// case-insensitive: "JN58" and "jn58td" are skipped, "DL/AM-001" is collected.
if (__c.Not(anywheresoftware.b4a.keywords.Common.Regex.IsMatch("(?i)^[A-R]{2}[0-9]{2}([A-X]{2})?$",_name))) { 
this.state = 25;
}if (true) break;

case 25:
//C
this.state = 26;
_missinglist.Add((Object)(_cur.GetString2((int) (0))));
 if (true) break;

case 26:
//C
this.state = 20;
 if (true) break;

case 27:
//C
this.state = 28;
_cur.Close();
anywheresoftware.b4a.keywords.Common.LogImpl("5120193129","Ende Fehlt bei",0);
if (true) break;

case 28:
//if
this.state = 31;
// The reference fetch and its wait run only when at least one non-locator name lacks a position.
if (_missinglist.getSize()>0) { 
this.state = 30;
}if (true) break;

case 30:
//C
this.state = 31;
anywheresoftware.b4a.keywords.Common.LogImpl("5120193133","Hohle Daten und lasse in DB Schreiben",0);
// Passes this module's class with the missing names, and the WaitFor on refliste_2_db_fin resumes
// in case 95.
_get_gma_refs._refliste_2_db(karte.getObject(),_missinglist);
anywheresoftware.b4a.keywords.Common.LogImpl("5120193135","Warte auf Finish",0);
anywheresoftware.b4a.keywords.Common.WaitFor("refliste_2_db_fin", ba, this, null);
this.state = 95;
return;

case 95:
//C
this.state = 31;
// This overwrites the batch result, so whenever the reference fetch ran, the flag later handed to
// ExportKarte_Fin reports that fetch, unless writing a page fails afterwards.
_success = (Boolean) result[0];
anywheresoftware.b4a.keywords.Common.LogImpl("5120193137","Done",0);
// Repeats the position copy after the fetch, so rows that are still empty get another lookup.
_copy_posdaten(_sql_k);
if (true) break;

case 31:
//C
this.state = 32;
_txt_out_akt.Initialize();
_txt_out_wrk.Initialize();
// The single result arrives as text, so it is parsed as a double and truncated. For example, "3"
// becomes 3.0 and then 3. Only non-empty names are counted.
_berge_akt = (int)(Double.parseDouble(_sql_k.ExecQuerySingleResult("SELECT COUNT(DISTINCT vomBerg) FROM vomBergTable WHERE vomBerg <> '';")));
_berge_wrk = (int)(Double.parseDouble(_sql_k.ExecQuerySingleResult("SELECT COUNT(DISTINCT zumBerg) FROM zumBergTable WHERE zumBerg <> '';")));
if (true) break;

case 32:
//if
this.state = 57;
// With zero activated summits the page is skipped and "Akt" is not stored in _sumexport.
if (_berge_akt>0) { 
this.state = 34;
}if (true) break;

case 34:
//C
this.state = 35;
anywheresoftware.b4a.keywords.Common.LogImpl("5120193150","vom Berg....",0);
anywheresoftware.b4a.keywords.Common.LogImpl("5120193151","Schreibe Aktivierte",0);
_bandmap = new anywheresoftware.b4a.objects.collections.Map();
_bandmap.Initialize();
_rsbaender = new anywheresoftware.b4j.objects.SQL.ResultSetWrapper();
// Builds one JSON list per distinct band.
_rsbaender = _sql_k.ExecQuery("SELECT DISTINCT Band FROM vomBergTable");
if (true) break;

case 35:
//do while
this.state = 42;
while (_rsbaender.NextRow()) {
this.state = 37;
if (true) break;
}
if (true) break;

case 37:
//C
this.state = 38;
_aktband = _rsbaender.GetString("Band");
_bergeliste = new anywheresoftware.b4a.objects.collections.List();
_bergeliste.Initialize();
_rsberge = new anywheresoftware.b4j.objects.SQL.ResultSetWrapper();
// GROUP BY keeps one row per name within a band. A summit logged on two bands therefore appears in
// both band lists.
_rsberge = _sql_k.ExecQuery2("SELECT vomBerg, lat, lon FROM vomBergTable WHERE Band = ? GROUP BY vomBerg",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_aktband}));
if (true) break;

case 38:
//do while
this.state = 41;
while (_rsberge.NextRow()) {
this.state = 40;
if (true) break;
}
if (true) break;

case 40:
//C
this.state = 38;
_bergdaten = new anywheresoftware.b4a.objects.collections.Map();
_bergdaten.Initialize();
// lat and lon are read as doubles from TEXT columns.
_bergdaten.Put((Object)("lat"),(Object)(_rsberge.GetDouble("lat")));
_bergdaten.Put((Object)("lon"),(Object)(_rsberge.GetDouble("lon")));
_bergdaten.Put((Object)("BergName"),(Object)(_rsberge.GetString("vomBerg")));
_bergeliste.Add(_bergdaten.getObject());
if (true) break;

case 41:
//C
this.state = 35;
_rsberge.Close();
// Yields a structure like {band: [{lat, lon, BergName}, ...]} with one key per band.
_bandmap.Put((Object)(_aktband),(Object)(_bergeliste.getObject()));
if (true) break;

case 42:
//C
this.state = 43;
_rsbaender.Close();
_gen = new anywheresoftware.b4j.objects.collections.JSONParser.JSONGenerator();
_gen.Initialize(_bandmap);
// The two leading spaces become part of the replaced line in the template.
_txt_out_akt.Append("  const bandData = ");
_txt_out_akt.Append(_gen.ToPrettyString((int) (2)));
anywheresoftware.b4a.keywords.Common.LogImpl("5120193194",_txt_out_akt.ToString(),0);
anywheresoftware.b4a.keywords.Common.LogImpl("5120193198","Schreibe nach: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_ordner))+"",0);
_tr = new anywheresoftware.b4a.objects.streams.File.TextReaderWrapper();
_tw = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
// placeholder in the HTML template that receives the band data
_textzumersetzen = "const bandData = {};";
// Ensures only the first template line containing the placeholder is rewritten.
_ersetzungerfolgt = __c.False;
if (true) break;

case 43:
//try
this.state = 56;
// From here until state 56, an exception jumps to case 55 instead of leaving resume.
this.catchState = 55;
this.state = 45;
if (true) break;

case 45:
//C
this.state = 46;
this.catchState = 55;
_tr.Initialize(__c.File.OpenInput(__c.File.getDirAssets(),"MapRAW.html").getObject());
// Opened without append, so an existing page of the same name is overwritten.
_tw.Initialize(__c.File.OpenOutput(_ordner,"Summits_Activated_"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_nameadd))+".htm",__c.False).getObject());
_zeile = "";
_zeile = _tr.ReadLine();
if (true) break;

case 46:
//do while
this.state = 53;
// Copies the template line by line until ReadLine returns null at end of file.
while (_zeile!= null) {
this.state = 48;
if (true) break;
}
if (true) break;

case 48:
//C
this.state = 49;
if (true) break;

case 49:
//if
this.state = 52;
if (__c.Not(_ersetzungerfolgt)) { 
this.state = 51;
}if (true) break;

case 51:
//C
this.state = 52;
// Every occurrence within that one line is replaced. Later lines are copied unchanged even if they
// contain the placeholder.
if (_zeile.contains(_textzumersetzen)) { 
_zeile = _zeile.replace(_textzumersetzen,_txt_out_akt.ToString());
_ersetzungerfolgt = __c.True;
 }
 if (true) break;

case 52:
//C
this.state = 46;
_tw.WriteLine(_zeile);
_zeile = _tr.ReadLine();
if (true) break;

case 53:
//C
this.state = 56;
// Only a page written to its end is listed as exported.
_expfiles.Add((Object)("Summits_Activated_"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_nameadd))+".htm"));
 if (true) break;

case 55:
//C
this.state = 56;
this.catchState = 0;
// Any failure while reading the template or writing the page is logged and turns the overall flag
// false, but the run continues with the worked page.
anywheresoftware.b4a.keywords.Common.LogImpl("5120193232",__c.LastException(ba).getMessage(),0);
_success = __c.False;
 if (true) break;

case 56:
//C
this.state = 57;
this.catchState = 0;
// Runs on both the success path and the error path.
_tr.Close();
// The writer stays uninitialized when the output file could not be opened.
if (_tw.IsInitialized()) { 
_tw.Close();}
anywheresoftware.b4a.keywords.Common.LogImpl("5120193239","-------------------------------------------------",0);
// Stored even when writing the page failed.
_sumexport.Put((Object)("Akt"),(Object)(_berge_akt));
if (true) break;

case 57:
//if
this.state = 82;
// The worked side mirrors the activated side, using zumBergTable, _txt_out_wrk and the
// Summits_Worked_ file name.
if (_berge_wrk>0) { 
this.state = 59;
}if (true) break;

case 59:
//C
this.state = 60;
anywheresoftware.b4a.keywords.Common.LogImpl("5120193247","Schreibe Gearbeitete",0);
// A new map ensures activated-side bands do not leak into the worked page.
_bandmap = new anywheresoftware.b4a.objects.collections.Map();
_bandmap.Initialize();
_rsbaender = new anywheresoftware.b4j.objects.SQL.ResultSetWrapper();
_rsbaender = _sql_k.ExecQuery("SELECT DISTINCT Band FROM zumBergTable");
if (true) break;

case 60:
//do while
this.state = 67;
while (_rsbaender.NextRow()) {
this.state = 62;
if (true) break;
}
if (true) break;

case 62:
//C
this.state = 63;
_aktband = _rsbaender.GetString("Band");
_bergeliste = new anywheresoftware.b4a.objects.collections.List();
_bergeliste.Initialize();
_rsberge = new anywheresoftware.b4j.objects.SQL.ResultSetWrapper();
_rsberge = _sql_k.ExecQuery2("SELECT zumBerg, lat, lon FROM zumBergTable WHERE Band = ? GROUP BY zumBerg",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_aktband}));
if (true) break;

case 63:
//do while
this.state = 66;
while (_rsberge.NextRow()) {
this.state = 65;
if (true) break;
}
if (true) break;

case 65:
//C
this.state = 63;
_bergdaten = new anywheresoftware.b4a.objects.collections.Map();
_bergdaten.Initialize();
_bergdaten.Put((Object)("lat"),(Object)(_rsberge.GetDouble("lat")));
_bergdaten.Put((Object)("lon"),(Object)(_rsberge.GetDouble("lon")));
_bergdaten.Put((Object)("BergName"),(Object)(_rsberge.GetString("zumBerg")));
_bergeliste.Add(_bergdaten.getObject());
if (true) break;

case 66:
//C
this.state = 60;
_rsberge.Close();
_bandmap.Put((Object)(_aktband),(Object)(_bergeliste.getObject()));
if (true) break;

case 67:
//C
this.state = 68;
_rsbaender.Close();
_gen = new anywheresoftware.b4j.objects.collections.JSONParser.JSONGenerator();
_gen.Initialize(_bandmap);
// _txt_out_wrk was emptied in case 31, so it holds only this JSON.
_txt_out_wrk.Append("  const bandData = ");
_txt_out_wrk.Append(_gen.ToPrettyString((int) (2)));
_tr = new anywheresoftware.b4a.objects.streams.File.TextReaderWrapper();
_tw = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
_textzumersetzen = "const bandData = {};";
_ersetzungerfolgt = __c.False;
if (true) break;

case 68:
//try
this.state = 81;
this.catchState = 80;
this.state = 70;
if (true) break;

case 70:
//C
this.state = 71;
this.catchState = 80;
_tr.Initialize(__c.File.OpenInput(__c.File.getDirAssets(),"MapRAW.html").getObject());
// Opened without append, so an earlier worked page of the same name is replaced.
_tw.Initialize(__c.File.OpenOutput(_ordner,"Summits_Worked_"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_nameadd))+".htm",__c.False).getObject());
_zeile = "";
_zeile = _tr.ReadLine();
if (true) break;

case 71:
//do while
this.state = 78;
while (_zeile!= null) {
this.state = 73;
if (true) break;
}
if (true) break;

case 73:
//C
this.state = 74;
if (true) break;

case 74:
//if
this.state = 77;
if (__c.Not(_ersetzungerfolgt)) { 
this.state = 76;
}if (true) break;

case 76:
//C
this.state = 77;
if (_zeile.contains(_textzumersetzen)) { 
_zeile = _zeile.replace(_textzumersetzen,_txt_out_wrk.ToString());
_ersetzungerfolgt = __c.True;
 }
 if (true) break;

case 77:
//C
this.state = 71;
_tw.WriteLine(_zeile);
_zeile = _tr.ReadLine();
if (true) break;

case 78:
//C
this.state = 81;
// Listed only when the template was copied to its end without an exception.
_expfiles.Add((Object)("Summits_Worked_"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_nameadd))+".htm"));
 if (true) break;

case 80:
//C
this.state = 81;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("5120193317",__c.LastException(ba).getMessage(),0);
// A failure here marks the run failed even if the activated page succeeded.
_success = __c.False;
 if (true) break;

case 81:
//C
this.state = 82;
this.catchState = 0;
_tr.Close();
if (_tw.IsInitialized()) { 
_tw.Close();}
// Stored whether or not the worked page was written successfully.
_sumexport.Put((Object)("Wrk"),(Object)(_berge_wrk));
if (true) break;

case 82:
//C
this.state = 85;
// Logged on every path through case 82, whatever value _success has by now.
anywheresoftware.b4a.keywords.Common.LogImpl("5120193332","Karte, Sucess True",0);
 if (true) break;

case 84:
//C
this.state = 85;
anywheresoftware.b4a.keywords.Common.LogImpl("5120193334","Karte, Sucess false",0);
 if (true) break;

case 85:
//C
this.state = -1;
// Closes the temporary database. KartenDB.db remains in the temp folder until the next run deletes
// it.
_sql_k.Close();
// Hands the final flag to the Export Page. It reflects the batch, then the reference fetch if one
// ran, and is turned false by any page-writing error.
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,(Object)(_b4xpages._getpage("Export Page")),"ExportKarte_Fin",(Object)(_success));
if (true) break;

            }
        }
    catch (Exception e) {
        // With catchState 0, meaning outside the try regions, the exception leaves resume.
        // Otherwise it is recorded for LastException and the flow jumps to the handler case.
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
/**
 * Empty handler named like the batch completion event awaited in Service_Start. Its flag reaches
 * case 94 as result[0].
 */
public static void  _sql_k_nonquerycomplete(boolean _success) throws Exception{
}
}
