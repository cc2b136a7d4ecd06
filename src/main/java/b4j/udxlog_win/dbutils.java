package b4j.udxlog_win;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.SQL;

/**
 * The project's own database helpers (a variant of DBUtils). Values always go to SQLite as
 * parameters; table and column names are quoted in brackets.
 */
public class dbutils {
public static dbutils mostCurrent = new dbutils();
public static BA ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.dbutils", null);
static {
		ba.loadHtSubs(dbutils.class);
	}

public static Class<?> getObject() {
		return dbutils.class;
	}
public static Common __c = null;
public static String _db_integer = "INTEGER";
public static String _db_text = "TEXT";
public static String  _process_globals() throws Exception{
_db_integer = "INTEGER";
_db_text = "TEXT";
return "";
}
public static String  _escapefield(String _f) throws Exception{
return "["+_f+"]";
}
/** The string arguments as a List for the SQL calls; null for none. */
private static List _args(String[] _stringargs) throws Exception{
if (_stringargs==null) {
return null;
}
return Common.ArrayToList(_stringargs);
}
/** The values of a Map as a List, in key order. */
private static List _values(Map _m, List _l) throws Exception{
for (int _i = 0; _i < _m.getSize(); _i++) {
_l.Add(_m.GetValueAt(_i));
}
return _l;
}
/**
 * Creates the table: field name to type (DB_TEXT, DB_INTEGER, ...); the field named primaryKey (may
 * be "") becomes the primary key.
 */
public static String  _createtable(SQL _sql,String _tablename,Map _fieldsandtypes,String _primarykey) throws Exception{
StringBuilderWrapper _sb = new StringBuilderWrapper();
_sb.Initialize();
_sb.Append("CREATE TABLE ").Append(_escapefield(_tablename)).Append(" (");
for (int _i = 0; _i < _fieldsandtypes.getSize(); _i++) {
String _field = BA.ObjectToString(_fieldsandtypes.GetKeyAt(_i));
if (_i > 0) {
_sb.Append(", ");
}
_sb.Append(_escapefield(_field)).Append(" ").Append(BA.ObjectToString(_fieldsandtypes.GetValueAt(_i)));
if (_field.equalsIgnoreCase(_primarykey)) {
_sb.Append(" PRIMARY KEY");
}
}
_sb.Append(")");
Common.LogImpl("5160000001","CreateTable: "+_sb.ToString(),0);
_sql.ExecNonQuery(_sb.ToString());
return "";
}
/** True when the table has a column of that name (any case). */
public static boolean  _existcolumnintable(SQL _sql,String _tablename,String _columnname) throws Exception{
SQL.ResultSetWrapper _rs = _sql.ExecQuery2("SELECT name FROM pragma_table_info(?)",Common.ArrayToList(new Object[]{(Object)(_tablename)}));
try {
while (_rs.NextRow()) {
if (_rs.GetString2(0).equalsIgnoreCase(_columnname)) {
return Common.True;
}
}
} finally {
_rs.Close();
}
return Common.False;
}
/** Adds the columns (name to type) that the table does not have yet; existing ones are left alone. */
public static String  _addcolumnstotable(SQL _sql,String _tablename,Map _columnsandtypes) throws Exception{
for (int _i = 0; _i < _columnsandtypes.getSize(); _i++) {
String _col = BA.ObjectToString(_columnsandtypes.GetKeyAt(_i));
if (_existcolumnintable(_sql,_tablename,_col)==Common.False) {
Common.LogImpl("5160000002","AddColumn: "+_tablename+"."+_col,0);
_sql.ExecNonQuery("ALTER TABLE "+_escapefield(_tablename)+" ADD COLUMN "+_escapefield(_col)+" "+BA.ObjectToString(_columnsandtypes.GetValueAt(_i)));
}
}
return "";
}
/** " WHERE a = ? AND b = ?" for the map, adding its values to args; a null value matches NULL. */
private static String  _where(Map _wherefieldequals,List _args) throws Exception{
StringBuilderWrapper _sb = new StringBuilderWrapper();
_sb.Initialize();
for (int _i = 0; _i < _wherefieldequals.getSize(); _i++) {
_sb.Append(_i == 0 ? " WHERE " : " AND ").Append(_escapefield(BA.ObjectToString(_wherefieldequals.GetKeyAt(_i))));
Object _v = _wherefieldequals.GetValueAt(_i);
if (_v == null) {
_sb.Append(" IS NULL");
} else {
_sb.Append(" = ?");
_args.Add(_v);
}
}
return _sb.ToString();
}
/** Sets the fields (name to value) in the rows that match every entry of whereFieldEquals. */
public static String  _updaterecord2(SQL _sql,String _tablename,Map _fields,Map _wherefieldequals) throws Exception{
if (_fields.getSize()==0) {
return "";
}
List _args = new List();
_args.Initialize();
StringBuilderWrapper _sb = new StringBuilderWrapper();
_sb.Initialize();
_sb.Append("UPDATE ").Append(_escapefield(_tablename)).Append(" SET ");
for (int _i = 0; _i < _fields.getSize(); _i++) {
if (_i > 0) {
_sb.Append(", ");
}
_sb.Append(_escapefield(BA.ObjectToString(_fields.GetKeyAt(_i)))).Append(" = ?");
}
_values(_fields,_args);
_sb.Append(_where(_wherefieldequals,_args));
_sql.ExecNonQuery2(_sb.ToString(),_args);
return "";
}
/** Deletes the rows that match every entry of whereFieldEquals. */
public static String  _deleterecord(SQL _sql,String _tablename,Map _wherefieldequals) throws Exception{
List _args = new List();
_args.Initialize();
String _q = "DELETE FROM "+_escapefield(_tablename)+_where(_wherefieldequals,_args);
Common.LogImpl("5160000003","DeleteRecord: "+_q,0);
_sql.ExecNonQuery2(_q,_args);
return "";
}
/** Appends the rows of the query to table, each as a String[] in SELECT order; limit 0 for all. */
public static String  _executememorytable_add(SQL _sql,String _query,String[] _stringargs,int _limit,List _table) throws Exception{
SQL.ResultSetWrapper _cur = _sql.ExecQuery2(_query,_args(_stringargs));
try {
int _cols = _cur.getColumnCount();
while (_cur.NextRow() && (_limit <= 0 || _table.getSize() < _limit)) {
String[] _row = new String[_cols];
for (int _i = 0; _i < _cols; _i++) {
_row[_i] = _cur.GetString2(_i);
}
_table.Add((Object)(_row));
}
} finally {
_cur.Close();
}
return "";
}
/** The rows of the query as a List of String[] in SELECT order; limit 0 for all. */
public static List  _executememorytable(SQL _sql,String _query,String[] _stringargs,int _limit) throws Exception{
List _table = new List();
_table.Initialize();
_executememorytable_add(_sql,_query,_stringargs,_limit,_table);
return _table;
}
/**
 * Like ExecuteMemoryTable, for display: in column datumCol a stored date (yyyyMMdd) is shown in the
 * user's date format; other values stay as they are.
 */
public static List  _executememorytable_datum(SQL _sql,String _query,String[] _stringargs,byte _datumcol,int _limit) throws Exception{
List _table = _executememorytable(_sql,_query,_stringargs,_limit);
if (starter._vardatumtrenn == null || starter._vardatumtrenn.equals("")) {
return _table;
}
for (int _r = 0; _r < _table.getSize(); _r++) {
String[] _row = (String[]) _table.Get(_r);
if (_datumcol < _row.length && _row[_datumcol] != null && _row[_datumcol].matches("\\d{8}")) {
_row[_datumcol] = servicemodul._datumformatieren(_row[_datumcol]);
}
}
return _table;
}
/**
 * The first row of the query as a Map of lower-cased column names to values. When there is no row
 * the Map stays uninitialized (and "No records found." is logged).
 */
public static Map  _executemap(SQL _sql,String _query,String[] _stringargs) throws Exception{
Map _res = _executemap_nolog(_sql,_query,_stringargs);
if (_res.IsInitialized()==Common.False) {
Common.LogImpl("5160000004","No records found.",0);
}
return _res;
}
/** As ExecuteMap, without the log line. */
public static Map  _executemap_nolog(SQL _sql,String _query,String[] _stringargs) throws Exception{
Map _res = new Map();
SQL.ResultSetWrapper _cur = _sql.ExecQuery2(_query,_args(_stringargs));
try {
if (_cur.NextRow()==Common.False) {
return _res;
}
_res.Initialize();
for (int _i = 0; _i < _cur.getColumnCount(); _i++) {
_res.Put((Object)(_cur.GetColumnName(_i).toLowerCase()),(Object)(_cur.GetString2(_i)));
}
} finally {
_cur.Close();
}
return _res;
}
}
