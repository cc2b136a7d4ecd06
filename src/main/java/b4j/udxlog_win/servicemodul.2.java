package b4j.udxlog_win;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.objects.FxBA;

/**
 * Static helpers for date display and for pulling references out of free text. Date positions and
 * the separator live in starter and are shared by all callers.
 */
public class servicemodul {

public static BA ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.servicemodul", null);
public static String[] _datumanzeiger;
public static String _datumanzeige;
public static dbutils _dbutils;
public static starter _starter;

public static String  _chk_refs(String _txt_neu,String _txt_alt,anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _txt_) throws Exception{
String _txt_replace = "";
String _txt_3 = "";
String _txt_4 = "";
String _string_builder = "";
String[] _txt_2 = null;
String[] _txt_2_neu = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _s = null;
int _n = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("510551297",("Chk_Refs:"+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.TAB+"alt: +"+_txt_alt+"+ "+BA.NumberToString(_txt_alt.length())+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.TAB+"neu: +"+_txt_neu+"+ "+BA.NumberToString(_txt_neu.length())),0);
if (_txt_neu.contains(";")) { 
anywheresoftware.b4a.keywords.Common.LogImpl("510551304","neu Contains ;",0);
if (_txt_neu.endsWith(";")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.LogImpl("510551306","end with ; false",0);
_txt_2 = anywheresoftware.b4a.keywords.Common.Regex.Split(";",_txt_neu);
_txt_2_neu = anywheresoftware.b4a.keywords.Common.Regex.Split(";",_txt_alt);
// the last entry of each list is the one being edited
_txt_3 = _txt_2[_txt_2.length-1];
// When alt is empty the split gives one empty entry, so _txt_4 is "" and no lookup happens below.
_txt_4 = _txt_2_neu[_txt_2_neu.length-1];
anywheresoftware.b4a.keywords.Common.LogImpl("510551313","Neu",0);
{
final int step315 = 1;
final int limit315 = (int) (_txt_2.length-1);
for (_n = (int) (0); (step315 > 0 && _n <= limit315) || (step315 < 0 && _n >= limit315); _n = ((int)(0 + _n + step315))) {
anywheresoftware.b4a.keywords.Common.LogImpl("510551315",BA.NumberToString(_n)+", "+_txt_2[_n],0);
 }
};
anywheresoftware.b4a.keywords.Common.LogImpl("510551318","alt",0);
_s = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_s.Initialize();
// keep all old entries except the last one
{
final int step319 = 1;
final int limit319 = (int) (_txt_2_neu.length-2);
for (_n = (int) (0); (step319 > 0 && _n <= limit319) || (step319 < 0 && _n >= limit319); _n = ((int)(0 + _n + step319))) {
_s.Append(_txt_2_neu[_n]).Append(";");
anywheresoftware.b4a.keywords.Common.LogImpl("510551323",BA.NumberToString(_n)+", "+_txt_2_neu[_n],0);
 }
};
// With alt "A1;B2;XY" this gives "A1;B2;", and the replacement for the last entry is appended to
// it.
_string_builder = _s.ToString();
 }else {
// When the text ends in ";", _txt_3 and _txt_4 stay empty, so no lookup follows and the field is
// not changed.
_string_builder = _txt_neu;
 };
 }else {
_txt_3 = _txt_neu;
_txt_4 = _txt_alt;
 };
anywheresoftware.b4a.keywords.Common.LogImpl("510551334","Chk_Refs, txt_:"+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.TAB+"alt: +"+_txt_4+"+ "+BA.NumberToString(_txt_4.length())+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.TAB+"neu: +"+_txt_3+"+ "+BA.NumberToString(_txt_3.length())+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.TAB+"vorhanden: +"+_string_builder+"+ "+BA.NumberToString(_string_builder.length()),0);
// The lookup runs only while the entry being typed is at most seven characters long and ends in a
// space, and there is an old value to compare with.
if (_txt_3.endsWith(" ") && _txt_3.length()<=7 && _txt_4.length()>=1) { 
_txt_replace = _check_referenz(_txt_4,_txt_3);
 };
// A single space from _check_referenz counts as no result.
if ((_txt_replace).equals("") == false && (_txt_replace).equals(" ") == false) { 
anywheresoftware.b4a.keywords.Common.LogImpl("510551382","txt_replace <>''",0);
if (_txt_alt.contains(";")) { 
anywheresoftware.b4a.keywords.Common.LogImpl("510551384","alt contains ;",0);
_txt_.setText(_string_builder+_txt_replace);
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("510551387","lbl=replace ;",0);
_txt_.setText(_txt_replace);
 };
 };
return "";
}
public static boolean  _chkcommentcontadif(String _comment) throws Exception{
anywheresoftware.b4a.keywords.Regex.MatcherWrapper _m = null;
// Matches a tag such as "<ab:12>": letters, a colon and one to three digits inside angle brackets.
_m = anywheresoftware.b4a.keywords.Common.Regex.Matcher("<[A-Za-z]+:\\d{1,3}>",_comment);
if (_m.Find()) { 
return anywheresoftware.b4a.keywords.Common.True;};
return anywheresoftware.b4a.keywords.Common.False;
}
public static boolean  _comp_map(anywheresoftware.b4a.objects.collections.Map _m1,anywheresoftware.b4a.objects.collections.Map _m2) throws Exception{
int _i = 0;
// true when the maps differ
if (_m1.getSize()!=_m2.getSize()) { 
return anywheresoftware.b4a.keywords.Common.True;};
{
final int step2 = 1;
final int limit2 = (int) (_m1.getSize()-1);
for (_i = (int) (0); (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2))) {
if (anywheresoftware.b4a.keywords.Common.Not(_m2.ContainsKey(_m1.GetKeyAt(_i)))) { 
return anywheresoftware.b4a.keywords.Common.True;};
// Values compare with equals, so Integer 5 and String "5" count as different.
if ((_m2.Get(_m1.GetKeyAt(_i))).equals(_m1.GetValueAt(_i)) == false) { 
return anywheresoftware.b4a.keywords.Common.True;};
 }
};
return anywheresoftware.b4a.keywords.Common.False;
}
public static anywheresoftware.b4a.objects.collections.Map  _datum_ymd(String _x) throws Exception{
anywheresoftware.b4a.objects.collections.Map _datum = null;
String _sdn = "";
String _sd = "";
String _sm = "";
String _sy = "";
String _sh = "";
String _smin = "";
// _x separates date and time in the "All" entry
_datum = new anywheresoftware.b4a.objects.collections.Map();
// Now is read once and every part is taken from that one value, so date and time cannot straddle a
// minute or midnight rollover between the calls.
_sdn = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_sy = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetYear((long)(Double.parseDouble(_sdn))));
// At least two integer digits and no grouping, so month 3 becomes "03".
_sm = anywheresoftware.b4a.keywords.Common.NumberFormat2(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth((long)(Double.parseDouble(_sdn))),(int) (2),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False);
_sd = anywheresoftware.b4a.keywords.Common.NumberFormat2(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth((long)(Double.parseDouble(_sdn))),(int) (2),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False);
_sh = anywheresoftware.b4a.keywords.Common.NumberFormat2(anywheresoftware.b4a.keywords.Common.DateTime.GetHour((long)(Double.parseDouble(_sdn))),(int) (2),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False);
_smin = anywheresoftware.b4a.keywords.Common.NumberFormat2(anywheresoftware.b4a.keywords.Common.DateTime.GetMinute((long)(Double.parseDouble(_sdn))),(int) (2),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False);
_datum.Initialize();
_datum.Put((Object)("Date"),(Object)(_sy+_sm+_sd));
_datum.Put((Object)("Time"),(Object)(_sh+":"+_smin));
_datum.Put((Object)("All"),(Object)(_sy+_sm+_sd+_x+_sh+":"+_smin));
return _datum;
}
public static String  _datumformatieren(String _datum) throws Exception{
// _datum is yyyyMMdd; the parts are placed in the order of the system date format
_datumanzeiger[_starter._vardatumposy] = _datum.substring((int) (0),(int) (4));
_datumanzeiger[_starter._vardatumposm] = _datum.substring((int) (4),(int) (6));
_datumanzeiger[_starter._vardatumposd] = _datum.substring((int) (6));
_datumanzeige = _datumanzeiger[(int) (0)]+_starter._vardatumtrenn+_datumanzeiger[(int) (1)]+_starter._vardatumtrenn+_datumanzeiger[(int) (2)];
return _datumanzeige;
}
public static String  _datumformatieren_sbw(String _datum) throws Exception{
// _datum is yyyyMMdd; shown as day, month, year
_datumanzeiger[(int) (2)] = _datum.substring((int) (0),(int) (4));
_datumanzeiger[(int) (1)] = _datum.substring((int) (4),(int) (6));
_datumanzeiger[(int) (0)] = _datum.substring((int) (6));
_datumanzeige = _datumanzeiger[(int) (0)]+_starter._vardatumtrenn+_datumanzeiger[(int) (1)]+_starter._vardatumtrenn+_datumanzeiger[(int) (2)];
return _datumanzeige;
}
public static String  _datumformatservice() throws Exception{
String _datum = "";
byte _b = 0;
int _p = 0;
String _intern = "";
_datum = anywheresoftware.b4a.keywords.Common.DateTime.getDateFormat();
// find the separator and the length of the first date part
{
final int step7 = 1;
final int limit7 = (int) (5);
// Every pass writes the checked character into _vardatumtrenn. If none of the first five is "." or
// "/", it keeps the fifth one and _b stays 0, so the stored positions are left unchanged. A format
// shorter than five characters throws here.
for (_p = (int) (1); (step7 > 0 && _p <= limit7) || (step7 < 0 && _p >= limit7); _p = ((int)(0 + _p + step7))) {
_starter._vardatumtrenn = _datum.substring((int) (_p-1),(int) (_p));
if ((_starter._vardatumtrenn).equals(".") || (_starter._vardatumtrenn).equals("/")) { 
// The backslash escapes the separator for the regex, since an unescaped "." would match any
// character. With "dd.MM.yyyy" the first part is "dd", so _b is 2.
_intern = anywheresoftware.b4a.keywords.Common.Regex.Split("\\"+_datum.substring((int) (_p-1),(int) (_p)),anywheresoftware.b4a.keywords.Common.DateTime.getDateFormat())[(int) (0)];
_b = (byte) (_intern.length());
break;
 };
 }
};
// Only first-part lengths 2 and 4 are handled. Something like "d" or "yy" leaves all positions as
// they were.
switch (BA.switchObjectToInt(_b,(byte) (2),(byte) (4))) {
case 0: {
// year last; day and month order from the first character
_intern = anywheresoftware.b4a.keywords.Common.DateTime.getDateFormat().substring((int) (0),(int) (1));
_starter._vardatumposy = (int) (2);
switch (BA.switchObjectToInt(_intern.toLowerCase(),"d","m")) {
case 0: {
_starter._vardatumposd = (int) (0);
_starter._vardatumposm = (int) (1);
 break; }
case 1: {
_starter._vardatumposd = (int) (1);
_starter._vardatumposm = (int) (0);
 break; }
}
;
 break; }
case 1: {
// year first; day and month order from the sixth character
_intern = anywheresoftware.b4a.keywords.Common.DateTime.getDateFormat().substring((int) (5),(int) (6));
_starter._vardatumposy = (int) (0);
switch (BA.switchObjectToInt(_intern.toLowerCase(),"d","m")) {
case 0: {
_starter._vardatumposd = (int) (1);
_starter._vardatumposm = (int) (2);
 break; }
case 1: {
_starter._vardatumposd = (int) (2);
_starter._vardatumposm = (int) (1);
 break; }
}
;
 break; }
}
;
return "";
}
public static String  _executelistview_1(String _suchtext,anywheresoftware.b4a.objects.collections.List _but,anywheresoftware.b4j.objects.ListViewWrapper _lv_bergpos,boolean _nurGMA,boolean _reset) throws Exception{
int _i = 0;
int _i2 = 0;
String _s = "";
anywheresoftware.b4a.objects.collections.List _l1 = null;
anywheresoftware.b4j.objects.SQL _sql1 = null;
String _st = "";
String[] _row = null;
anywheresoftware.b4a.keywords.Common.LogImpl("510682369","Execute List View Main: "+_suchtext+", "+BA.ObjectToString(_nurGMA),0);
_lv_bergpos.getItems().Clear();
{
final int step5 = 1;
final int limit5 = (int) (_but.getSize()-1);
for (_i = (int) (0); (step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5); _i = ((int)(0 + _i + step5))) {
_s = BA.ObjectToString(_but.Get(_i));
// This is a case-insensitive substring match, so an empty search text matches every entry.
if (_s.toUpperCase().contains(_suchtext.toUpperCase())) { 
_lv_bergpos.getItems().Add((Object)(_s));
 };
 }
};
// with few hits, also search the database and exclude the references already listed
if (_reset==anywheresoftware.b4a.keywords.Common.False && _lv_bergpos.getItems().getSize()<=10) { 
if (anywheresoftware.b4a.keywords.Common.File.Exists(_starter._pfad_service,"BergePos.db")) { 
try {
if (_lv_bergpos.getItems().getSize()>0) { 
// This prefix and the quotes from _extract_gma together form the NOT LIKE clauses.
_st = " AND Berg NOT LIKE '%"+_extract_gma(_lv_bergpos.getItems());
 };
anywheresoftware.b4a.keywords.Common.LogImpl("510682390","Str Filter: "+_st,0);
_sql1 = new anywheresoftware.b4j.objects.SQL();
_sql1.InitializeSQLite(_starter._pfad_service,"BergePos.db",anywheresoftware.b4a.keywords.Common.False);
_s = ("\n"
+"SELECT DISTINCT Berg, Cmt\n"
+"FROM Berge\n"
+"WHERE (Cmt LIKE ? OR Berg LIKE ?)\n"
+"  "+_st+"\n"
+"ORDER BY Berg ASC \n"
+"LIMIT 15");
_l1 = new anywheresoftware.b4a.objects.collections.List();
// The search text is bound to both placeholders with surrounding wildcards, so it can sit anywhere
// in Cmt or Berg. Rows come back as String[] in SELECT order: Berg, then Cmt.
_l1.Initialize2(_dbutils._executememorytable(_sql1,_s,new String[] {"%"+_suchtext+"%","%"+_suchtext+"%"},(int) (0)));
anywheresoftware.b4a.keywords.Common.LogImpl("510682419","Size von l: "+BA.NumberToString(_l1.getSize()),0);
if (_l1.getSize()>0) { 
if (_nurGMA) { 
_lv_bergpos.getItems().Add((Object)("---- folgendes sind \"nur\" GMA usw. ----"));
{
final int step34 = 1;
final int limit34 = (int) (_l1.getSize()-1);
for (_i2 = (int) (0); (step34 > 0 && _i2 <= limit34) || (step34 < 0 && _i2 >= limit34); _i2 = ((int)(0 + _i2 + step34))) {
_row = (String[]) _l1.Get(_i2);
_lv_bergpos.getItems().Add((Object)(_row[(int) (0)]+"; "+_row[(int) (1)]));
 }
};
 }else {
// Without _nurGMA only the number of database hits is shown, at most 15 because of the LIMIT.
_lv_bergpos.getItems().Add((Object)("-> weitere "+BA.NumberToString(_l1.getSize())+" von GMA?"));
 };
 };
 } 
       catch (Exception e40) {
			ba.setLastException(e40);
anywheresoftware.b4a.keywords.Common.LogImpl("510682432",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
_sql1.Close();
 };
 };
return "";
}
public static String  _ext_gma_ref(String _t) throws Exception{
String _cur_ref = "";
anywheresoftware.b4a.keywords.Regex.MatcherWrapper _m = null;
// first reference of the form prefix/AA-123 in the text
_m = anywheresoftware.b4a.keywords.Common.Regex.Matcher("([A-Za-z]{1,3}|[A-Za-z]{1,3}\\d{1}|[A-Za-z]{1}\\d{2}|\\d{1}[A-Za-z]{1}\\d{1}|[A-Za-z]{1,2}\\d{1}[A-Za-z]{1}|\\d{1}[A-Za-z]{1})/[A-Za-z]{1,3}-\\d{3,4}",_t);
while (_m.Find()) {
_cur_ref = _m.getMatch().trim();
if ((_cur_ref).equals("") == false) { 
break;};
 }
;
return _cur_ref;
}
public static String  _ext_locator(String _star_old,String _t) throws Exception{
String _cur_ref = "";
anywheresoftware.b4a.keywords.Regex.MatcherWrapper _m = null;
_m = anywheresoftware.b4a.keywords.Common.Regex.Matcher("([A-Za-z]{1,3}|[A-Za-z]{1,3}\\d{1}|[A-Za-z]{1}\\d{2}|\\d{1}[A-Za-z]{1}\\d{1}|[A-Za-z]{1,2}\\d{1}[A-Za-z]{1}|\\d{1}[A-Za-z]{1})/[A-Za-z]{1,3}-\\d{3,4}",_t);
while (_m.Find()) {
_cur_ref = _m.getMatch().trim();
if ((_cur_ref).equals("") == false) { 
break;
 };
 }
;
return _cur_ref;
}
public static String  _ext_ref(String _txt) throws Exception{
String[] _txt_1 = null;
int _i1 = 0;
String[] _txt_2 = null;
int _i2 = 0;
String[] _ref_array = null;
byte _x = 0;
int _i5 = 0;
String _cur_ref = "";
_ref_array = new String[(int) (200)];
java.util.Arrays.fill(_ref_array,"");
_x = (byte) (0);
// collect every ";" section and every word of it as candidates
_txt_1 = anywheresoftware.b4a.keywords.Common.Regex.Split(";",_txt);
{
final int step5 = 1;
final int limit5 = (int) (_txt_1.length-1);
for (_i1 = (int) (0); (step5 > 0 && _i1 <= limit5) || (step5 < 0 && _i1 >= limit5); _i1 = ((int)(0 + _i1 + step5))) {
_ref_array[_x] = _txt_1[_i1].trim();
// _x is a byte, so the text may yield at most 127 candidates (sections plus their words). The next
// increment wraps to -128 and the array access throws.
_x = (byte) (_x+1);
// Repeated spaces produce empty candidates. Each section is listed before its words, so a whole
// section is tried before any word inside it.
_txt_2 = anywheresoftware.b4a.keywords.Common.Regex.Split(" ",_txt_1[_i1].trim());
{
final int step10 = 1;
final int limit10 = (int) (_txt_2.length-1);
for (_i2 = (int) (0); (step10 > 0 && _i2 <= limit10) || (step10 < 0 && _i2 >= limit10); _i2 = ((int)(0 + _i2 + step10))) {
_ref_array[_x] = _txt_2[_i2].trim();
_x = (byte) (_x+1);
 }
};
 }
};
_cur_ref = "";
// first candidate that is a known reference
{
final int step18 = 1;
final int limit18 = (int) (_x-1);
for (_i5 = (int) (0); (step18 > 0 && _i5 <= limit18) || (step18 < 0 && _i5 >= limit18); _i5 = ((int)(0 + _i5 + step18))) {
if ((_chk_ref(_ref_array[_i5])).equals("") == false) { 
_cur_ref = _ref_array[_i5];
break;
 };
 }
};
return _cur_ref;
}
public static String  _ext_ref_f_karte(String _txt) throws Exception{
String[] _txt_1 = null;
int _i1 = 0;
String[] _txt_2 = null;
int _i2 = 0;
String[] _ref_array = null;
byte _x = 0;
int _i5 = 0;
String _cur_ref = "";
String _str_gma_ref = "";
// A pattern match takes precedence over the ";" and word candidates below.
_str_gma_ref = _ext_gma_ref(_txt);
if ((_str_gma_ref).equals("") == false) { 
return _str_gma_ref;
 };
_ref_array = new String[(int) (200)];
java.util.Arrays.fill(_ref_array,"");
_x = (byte) (0);
// collect every ";" section and every word of it as candidates
_txt_1 = anywheresoftware.b4a.keywords.Common.Regex.Split(";",_txt);
{
final int step9 = 1;
final int limit9 = (int) (_txt_1.length-1);
for (_i1 = (int) (0); (step9 > 0 && _i1 <= limit9) || (step9 < 0 && _i1 >= limit9); _i1 = ((int)(0 + _i1 + step9))) {
_ref_array[_x] = _txt_1[_i1].trim();
_x = (byte) (_x+1);
_txt_2 = anywheresoftware.b4a.keywords.Common.Regex.Split(" ",_txt_1[_i1].trim());
{
final int step14 = 1;
final int limit14 = (int) (_txt_2.length-1);
for (_i2 = (int) (0); (step14 > 0 && _i2 <= limit14) || (step14 < 0 && _i2 >= limit14); _i2 = ((int)(0 + _i2 + step14))) {
_ref_array[_x] = _txt_2[_i2].trim();
_x = (byte) (_x+1);
 }
};
 }
};
_cur_ref = "";
{
final int step23 = 1;
final int limit23 = (int) (_x-1);
for (_i5 = (int) (0); (step23 > 0 && _i5 <= limit23) || (step23 < 0 && _i5 >= limit23); _i5 = ((int)(0 + _i5 + step23))) {
if ((_chk_ref(_ref_array[_i5])).equals("") == false) { 
_cur_ref = _ref_array[_i5];
break;
 };
 }
};
return _cur_ref;
}
public static anywheresoftware.b4a.objects.collections.Map  _ext_ref_map(String _txt) throws Exception{
String[] _txt_1 = null;
int _i1 = 0;
String[] _txt_2 = null;
int _i2 = 0;
String[] _ref_array = null;
byte _x = 0;
int _i5 = 0;
String _cur_ref = "";
anywheresoftware.b4a.objects.collections.Map _map_1 = null;
_ref_array = new String[(int) (200)];
java.util.Arrays.fill(_ref_array,"");
_x = (byte) (0);
_txt_1 = anywheresoftware.b4a.keywords.Common.Regex.Split(";",_txt);
_map_1 = new anywheresoftware.b4a.objects.collections.Map();
_map_1.Initialize();
_map_1.Clear();
// collect every ";" section and every word of it as candidates
{
final int step10 = 1;
final int limit10 = (int) (_txt_1.length-1);
for (_i1 = (int) (0); (step10 > 0 && _i1 <= limit10) || (step10 < 0 && _i1 >= limit10); _i1 = ((int)(0 + _i1 + step10))) {
_ref_array[_x] = _txt_1[_i1].trim();
_x = (byte) (_x+1);
_txt_2 = anywheresoftware.b4a.keywords.Common.Regex.Split(" ",_txt_1[_i1].trim());
{
final int step15 = 1;
final int limit15 = (int) (_txt_2.length-1);
for (_i2 = (int) (0); (step15 > 0 && _i2 <= limit15) || (step15 < 0 && _i2 >= limit15); _i2 = ((int)(0 + _i2 + step15))) {
_ref_array[_x] = _txt_2[_i2].trim();
_x = (byte) (_x+1);
 }
};
 }
};
// map: result of chk_ref -> candidate text
{
final int step25 = 1;
final int limit25 = (int) (_x-1);
for (_i5 = (int) (0); (step25 > 0 && _i5 <= limit25) || (step25 < 0 && _i5 >= limit25); _i5 = ((int)(0 + _i5 + step25))) {
// Keys are what _chk_ref returns, not the candidate text. When two candidates give the same key,
// the later one replaces the earlier.
_cur_ref = _chk_ref(_ref_array[_i5]);
if ((_cur_ref).equals("") == false) { 
_map_1.Put((Object)(_cur_ref),(Object)(_ref_array[_i5]));
 };
 }
};
return _map_1;
}
public static String  _extract_gma(anywheresoftware.b4a.objects.collections.List _lis) throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper _cs0 = null;
int _i0 = 0;
anywheresoftware.b4a.keywords.Regex.MatcherWrapper _m = null;
String _st = "";
// builds the rest of a "Berg NOT LIKE" filter from the first reference of each entry
_cs0 = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_cs0.Initialize();
{
final int step3 = 1;
final int limit3 = (int) (_lis.getSize()-1);
for (_i0 = (int) (0); (step3 > 0 && _i0 <= limit3) || (step3 < 0 && _i0 >= limit3); _i0 = ((int)(0 + _i0 + step3))) {
// For entries "x AB/CD-123" and "EF/GH-4567" the result is "AB/CD-123%' AND Berg NOT LIKE
// '%EF/GH-4567%'", which closes the prefix the caller puts in front. Entries without a match add
// nothing, and with no match at all the result is "".
_m = anywheresoftware.b4a.keywords.Common.Regex.Matcher("([A-Za-z]{1,3}|[A-Za-z]{1,3}\\d{1}|[A-Za-z]{1}\\d{2}|\\d{1}[A-Za-z]{1}\\d{1}|[A-Za-z]{1,2}\\d{1}[A-Za-z]{1}|\\d{1}[A-Za-z]{1})/[A-Za-z]{1,3}-\\d{3,4}",BA.ObjectToString(_lis.Get(_i0)));
while (_m.Find()) {
_st = _m.getMatch().trim();
if ((_st).equals("") == false) { 
if (_cs0.getLength()>0) { 
_cs0.Append("%' AND Berg NOT LIKE '%");};
_cs0.Append(_st);
break;
 };
 }
;
 }
};
if (_cs0.getLength()>0) { 
_cs0.Append("%'");};
return _cs0.ToString();
}
public static String  _gendateiname() throws Exception{
// The offset is in hours. At +2 the timestamp moves back 7,200,000 ms, so reading it as local time
// gives the UTC clock time.
return _gendateiname2((long) (anywheresoftware.b4a.keywords.Common.DateTime.getNow()-3600000*anywheresoftware.b4a.keywords.Common.DateTime.getTimeZoneOffset()));
}
}
