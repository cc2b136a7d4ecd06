package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.agraham.reflection.Reflection;
import anywheresoftware.b4j.objects.FxBA;
import b4j.example.dateutils;

public class servicemodul {
	
		public static BA ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.servicemodul", (Object) null);
		public static B4XViewWrapper.XUI _xui;
	public static dateutils _dateutils;
	public static main _main;

	public static String  _gendateiname2(long _ts) throws Exception{
		String _yy = "";
		String _mm = "";
		String _dd = "";
		String _maskfile = "";
		String _ww = "";
		_yy = BA.NumberToString(DateTime.GetYear(_ts));
		// Two integer digits and no grouping, so month 3 becomes "03".
		_mm = Common.NumberFormat2(DateTime.GetMonth(_ts),(int) (2),(int) (0),(int) (0),false);
		_dd = Common.NumberFormat2(DateTime.GetDayOfMonth(_ts),(int) (2),(int) (0),(int) (0),false);
		_ww = _get_weeknumber2(_ts);
		// Selected index 3 gives day-based names, 2 week-based, 1 month-based, 0 year-based and 4
		// a custom name. Any other index returns an empty string.
		switch (BA.switchObjectToInt(main._setuppage._spinnersavemode._getselectedindex(),3,2,1,0,4)) {
		case 0: {
			// Only the exact entry "UDXLog_dd_mm_yyyy" puts the day first. Every other entry gives
			// year, month, day, e.g. "UDXLog_2024_03_05.db".
			switch (BA.switchObjectToInt(main._setuppage._spn_dateiformat._getselecteditem(),"UDXLog_dd_mm_yyyy")) {
			case 0: {
				_maskfile = "UDXLog_"+_dd+"_"+_mm+"_"+_yy+".db";
				 break; }
			default: {
				_maskfile = "UDXLog_"+_yy+"_"+_mm+"_"+_dd+".db";
				 break; }
			}
;
			break; }
		case 1: {
			switch (BA.switchObjectToInt(main._setuppage._spn_dateiformat._getselecteditem(),"UDXLog_yyyy_ww")) {
			case 0: {
				_maskfile = "UDXLog_"+_yy+"_"+_ww+".db";
				 break; }
			default: {
				_maskfile = "UDXLog_"+_ww+"_"+_yy+".db";
				 break; }
			}
;
			break; }
		case 2: {
			switch (BA.switchObjectToInt(main._setuppage._spn_dateiformat._getselecteditem(),"UDXLog_yyyy_mm")) {
			case 0: {
				_maskfile = "UDXLog_"+_yy+"_"+_mm+".db";
				 break; }
			default: {
				_maskfile = "UDXLog_"+_mm+"_"+_yy+".db";
				 break; }
			}
;
			break; }
		case 3: {
			_maskfile = "UDXLog_"+_yy+".db";
			 break; }
		case 4: {
			// An empty label falls back to a fixed name. Otherwise ".db" is appended unless the
			// text already ends with it in any letter case.
			if ((main._setuppage._lbl_dateinamein.getText()).equals("")) { 
				_maskfile = "UDXLog_Logfile.db";
			}else {
				if (main._setuppage._lbl_dateinamein.getText().toLowerCase().endsWith(".db")) { 
					_maskfile = main._setuppage._lbl_dateinamein.getText();
				}else {
					_maskfile = main._setuppage._lbl_dateinamein.getText()+".db";
				};
			};
			 break; }
		}
;
		return _maskfile;
	}
public static String  _get_weeknumber(long _xx) throws Exception{
		int _yy = 0;
		int _mm = 0;
		int _weekday = 0;
		long _firstdate = 0L;
		int _dayofyear = 0;
		int _wnumber = 0;
		_yy = DateTime.GetYear(_xx);
		_mm = DateTime.GetMonth(_xx);
		// week 1 starts on the Monday of the week that contains January 4th
		_firstdate = dateutils._setdate(_yy,(int) (1),(int) (4));
		_weekday = DateTime.GetDayOfWeek(_firstdate);
		// DateTime counts Sunday as 1; shift to Monday = 1 ... Sunday = 7
		if (_weekday==1) { 
			_weekday = (int) (7);
		}else {
			_weekday = (int) (_weekday-1);
		};
		// Example for 2024: Jan 4 is a Thursday (5, shifted to 4), so week 1 starts 3 days earlier
		// on Monday Jan 1. Jan 15 then gives day 14 and week 3.
		_firstdate = (long) (_firstdate-((_weekday-1)*86400000L));
		// The int cast truncates toward zero. Days before _firstdate give a small negative count,
		// which Floor turns into week 0 or below.
		_dayofyear = (int) ((_xx-_firstdate)/(double)86400000L);
		_wnumber = (int) (Common.Floor(_dayofyear/(double)7)+1);
		if (_mm==1 && _wnumber>50) { 
			_wnumber = (int) (0);
		}else if (_mm==12 && _wnumber==1) { 
			_yy = (int) (_yy+1);
		}else if (_wnumber<1) { 
			// In this branch the result has the form "yyyy_ww" for Dec 31 of the previous year
			// instead of two digits. Jan 1 2021 gives a day count of -3, then week 0, and returns
			// "2020_53".
			return _get_year_weeknumber(dateutils._setdate((int) (_yy-1),(int) (12),(int) (31)));
		};
		return Common.NumberFormat(_wnumber,(int) (2),(int) (0));
	}
public static String  _get_weeknumber2(long _xx) throws Exception{
		int _yy = 0;
		int _mm = 0;
		int _weekday = 0;
		long _firstdate = 0L;
		int _dayofyear = 0;
		int _wnumber = 0;
		_yy = DateTime.GetYear(_xx);
		_mm = DateTime.GetMonth(_xx);
		// week 1 starts on the Monday of the week that contains January 4th
		_firstdate = dateutils._setdate(_yy,(int) (1),(int) (4));
		_weekday = DateTime.GetDayOfWeek(_firstdate);
		// DateTime counts Sunday as 1; shift to Monday = 1 ... Sunday = 7
		if (_weekday==1) { 
			_weekday = (int) (7);
		}else {
			_weekday = (int) (_weekday-1);
		};
		_firstdate = (long) (_firstdate-((_weekday-1)*86400000L));
		_dayofyear = (int) ((_xx-_firstdate)/(double)86400000L);
		_wnumber = (int) (Common.Floor(_dayofyear/(double)7)+1);
		if (_mm==1 && _wnumber>50) { 
			_wnumber = (int) (0);
		}else if (_mm==12 && _wnumber==1) { 
			_yy = (int) (_yy+1);
		}else if (_wnumber<1) { 
			// As in _get_weeknumber, a date before week 1 returns "yyyy_ww" of the previous year,
			// and that text then goes into the weekly file name.
			return _get_year_weeknumber(dateutils._setdate((int) (_yy-1),(int) (12),(int) (31)));
		};
		return Common.NumberFormat(_wnumber,(int) (2),(int) (0));
	}
public static String  _get_year_weeknumber(long _xx) throws Exception{
		int _yy = 0;
		int _mm = 0;
		int _weekday = 0;
		long _firstdate = 0L;
		int _dayofyear = 0;
		int _wnumber = 0;
		_yy = DateTime.GetYear(_xx);
		_mm = DateTime.GetMonth(_xx);
		// week 1 starts on the Monday of the week that contains January 4th
		_firstdate = dateutils._setdate(_yy,(int) (1),(int) (4));
		_weekday = DateTime.GetDayOfWeek(_firstdate);
		// DateTime counts Sunday as 1; shift to Monday = 1 ... Sunday = 7
		if (_weekday==1) { 
			_weekday = (int) (7);
		}else {
			_weekday = (int) (_weekday-1);
		};
		_firstdate = (long) (_firstdate-((_weekday-1)*86400000L));
		_dayofyear = (int) ((_xx-_firstdate)/(double)86400000L);
		_wnumber = (int) (Common.Floor(_dayofyear/(double)7)+1);
		if (_mm==1 && _wnumber>50) { 
			_wnumber = (int) (0);
		}else if (_mm==12 && _wnumber==1) { 
			_yy = (int) (_yy+1);
		}else if (_wnumber<1) { 
			// Dec 31 always lies after the week-1 Monday of its own year, so this recursion ends
			// after one call.
			return _get_year_weeknumber(dateutils._setdate((int) (_yy-1),(int) (12),(int) (31)));
		};
		// The December branch raises _yy by one, and the change shows only in this prefix.
		return BA.NumberToString(_yy)+"_"+Common.NumberFormat(_wnumber,(int) (2),(int) (0));
	}
public static String  _getcall(String _t) throws Exception{
		String _parts_of_four = "";
		String _result = "";
		Common.LogImpl("511927553","GetCall, "+_t,0);
		_parts_of_four = _t.trim();
		// IsMatch must match the whole string. With (?i), "/t" also matches "/T", so such a call
		// is returned unchanged with its suffix.
		if (Regex.IsMatch("(?i)^D[A-Z]\\d+[A-Z]*\\/t\\S*",_parts_of_four)) { 
			Common.LogImpl("511927563","Match 1",0);
			_result = _parts_of_four;
		}else {
			Common.LogImpl("511927566","Match 2",0);
			{
				// Otherwise the first "/"-separated part shaped like a call wins, e.g.
				// "EA/DL1ABC/P" gives "DL1ABC". If no part matches, the result is "".
				final String[] group15 = Regex.Split("/",_parts_of_four);
				for (int _mi = 0; _mi < group15.length; _mi++){
					if (Regex.IsMatch("[A-Za-z]{1,2}\\d{1,2}[A-Za-z]{1,4}",group15[_mi])
							|| Regex.IsMatch("\\d{1}[A-Za-z]{1}\\d{1}[A-Za-z]{1,4}",group15[_mi])) { 
						_result = group15[_mi];
						break;
					};
				}
			};
		};
		Common.LogImpl("511927582","Return: "+_result,0);
		return _result;
	}
public static String  _getcountry() throws Exception{
		String _countrycode = "";
		Reflection _r = null;
		_r = new Reflection();
		_r.Target = _r.RunStaticMethod("java.util.Locale","getDefault",(Object[])(Common.Null),(String[])(Common.Null));
		// This is empty when the default locale has no country.
		_countrycode = BA.ObjectToString(_r.RunMethod("getCountry"));
		_r = (Reflection) (Common.Null);
		return _countrycode;
	}
public static String  _getlocator(String _string) throws Exception{
		Map _amap = null;
		_amap = new Map();
		_amap.Initialize();
		{
			final String[] group3 = Regex.Split("<",_string);
			// the part before the first "<" carries no field
			for (int _tnr = 1; _tnr < group3.length; _tnr++){
				// Every part after a "<" must contain ":" or substring throws. The key is the
				// lowercase name before ":" and the value is all text after ">" up to the next
				// "<", whatever length the tag states. A later duplicate name overwrites an
				// earlier one.
				_amap.Put((Object)(group3[_tnr].substring((int) (0),group3[_tnr].indexOf(":")).toLowerCase()),(Object)(group3[_tnr].substring((int) (group3[_tnr].indexOf(">")+1))));
			}
		};
		// For "<call:6>DL1ABC <gridsquare:4>JO62" this returns "JO62". A missing field gives "".
		return BA.ObjectToString(_amap.GetDefault((Object)("gridsquare"),(Object)("")));
	}
public static String  _getmylocator(String _string) throws Exception{
		Map _amap = null;
		_amap = new Map();
		_amap.Initialize();
		{
			final String[] group3 = Regex.Split("<",_string);
			// the part before the first "<" carries no field
			for (int _tnr = 1; _tnr < group3.length; _tnr++){
				_amap.Put((Object)(group3[_tnr].substring((int) (0),group3[_tnr].indexOf(":")).toLowerCase()),(Object)(group3[_tnr].substring((int) (group3[_tnr].indexOf(">")+1))));
			}
		};
		return BA.ObjectToString(_amap.GetDefault((Object)("my_gridsquare"),(Object)("")));
	}
public static List  _getrelevantdates(String _datum) throws Exception{
		int _yy = 0;
		int _mm = 0;
		int _dd = 0;
		long _mydate = 0L;
		List _tlist = null;
		// _datum must start with eight digits in yyyyMMdd order.
		_yy = (int) (Double.parseDouble(_datum.substring((int) (0),(int) (4))));
		_mm = (int) (Double.parseDouble(_datum.substring((int) (4),(int) (6))));
		_dd = (int) (Double.parseDouble(_datum.substring((int) (6),(int) (8))));
		_mydate = dateutils._setdate(_yy,_mm,_dd);
		_tlist = new List();
		_tlist.Initialize();
		// on a Sunday the previous day is relevant as well
		if (DateTime.GetDayOfWeek(_mydate)==1) { 
			// Example: "20240303", a Sunday, gives ["20240302", "20240303"], with the earlier day
			// first.
			_mydate = (long) (_mydate-86400000L);
			// This sets the global DateTime date format, which later DateTime.Date calls elsewhere
			// also use.
			DateTime.setDateFormat("yyyyMMdd");
			_tlist.Add((Object)(DateTime.Date(_mydate)));
			_tlist.Add((Object)(_datum));
		}else {
			_tlist.Add((Object)(_datum));
		};
		return _tlist;
	}
public static String  _http_err_check(String _errstr,String _mode) throws Exception{
		StringBuilderWrapper _strba = null;
		_strba = new StringBuilderWrapper();
		_strba.Initialize();
		// The checks run in this order and the first match wins. Mode "GPX_DL" gets a leading
		// newline and, for SSL errors, two messages. Anything unmatched, including "", gives
		// txt_err_code_5.
		if (_errstr.toLowerCase().contains("sslhandshakeexception")) {
			switch (BA.switchObjectToInt(_mode,"GPX_DL")) {
			case 0: {
				_strba.Append("\n");
				_strba.Append(main._loc._localize("txt_err_code_1")).Append("\n");
				_strba.Append(main._loc._localize("txt_err_code_2"));
				break; }
			default: {
				_strba.Append(main._loc._localize("txt_err_code_6"));
				break; }
			}
;
		}else if(_errstr.toLowerCase().contains("unable to resolve host")) {
			switch (BA.switchObjectToInt(_mode,"GPX_DL")) {
			case 0: {
				_strba.Append("\n");
				_strba.Append(main._loc._localize("txt_err_code_3"));
				break; }
			default: {
				_strba.Append(main._loc._localize("txt_err_code_4"));
				break; }
			}
;
		}else if(_errstr.toLowerCase().contains("permission denied")) {
			_strba.Append(main._loc._localize("txt_err_code_7"));
		}else if(_errstr.toLowerCase().contains("assets folder")) {
			_strba.Append("Assets Folder, keine Schreibrechte");
		}else {
			_strba.Append(main._loc._localize("txt_err_code_5"));
		};
		return _strba.ToString();
	}
/**
 * Shows the map keys as a multi-select list and returns the same map. The map is changed in place
 * only when OK is pressed.
 */
public static Common.ResumableSubWrapper  _inputmapasync(Map _inputmap,String _title,B4XViewWrapper _target,boolean _cancelable) throws Exception{
ResumableSub_InputMapAsync rsub = new ResumableSub_InputMapAsync(null,_inputmap,_title,_target,_cancelable);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_InputMapAsync extends BA.ResumableSub {
public ResumableSub_InputMapAsync(b4j.udxlog_win.servicemodul parent,Map _inputmap,String _title,B4XViewWrapper _target,boolean _cancelable) {
this.parent = parent;
this._inputmap = _inputmap;
this._title = _title;
this._target = _target;
this._cancelable = _cancelable;
}
b4j.udxlog_win.servicemodul parent;
Map _inputmap;
String _title;
B4XViewWrapper _target;
boolean _cancelable;
b4j.udxlog_win.b4xdialog _dialog = null;
b4j.udxlog_win.b4xlisttemplate _options = null;
List _displaylist = null;
String _key = "";
List _preselected = null;
String _canceltext = "";
Common.ResumableSubWrapper _rs = null;
int _result = 0;
String _selectedkey = "";
BA.IterableList group10;
int index10;
int groupLen10;
BA.IterableList group16;
int index16;
int groupLen16;
BA.IterableList group27;
int index27;
int groupLen27;
BA.IterableList group30;
int index30;
int groupLen30;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
_dialog = new b4j.udxlog_win.b4xdialog();
_dialog._initialize(ba,_target);
_dialog._title = _title;
_options = new b4j.udxlog_win.b4xlisttemplate();
_options._initialize(ba);
_options._allowmultiselection = true;
// A minimum of zero lets OK close with nothing selected, which then sets every key to False.
_options._multiselectionminimum = (int) (0);
_displaylist = new List();
_displaylist.Initialize();
 if (true) break;

case 1:
// every key of the map becomes an option
this.state = 4;
this.group10 = _inputmap.Keys();
this.index10 = 0;
this.groupLen10 = group10.getSize();
this.state = 32;
if (true) break;

case 3:
this.state = 33;
_displaylist.Add((Object)(_key));
 if (true) break;

case 4:
this.state = 5;
_options._options = _displaylist;
_preselected = new List();
_preselected.Initialize();
 if (true) break;

case 5:
// keys whose value is True start out selected
this.state = 12;
this.group16 = _inputmap.Keys();
this.index16 = 0;
this.groupLen16 = group16.getSize();
this.state = 34;
if (true) break;

case 7:
this.state = 8;
 if (true) break;

case 8:
this.state = 11;
// Every value must be non-null, and only a Boolean True preselects its key.
if ((_inputmap.Get((Object)(_key))).equals((Object)(true))) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 11;
_preselected.Add((Object)(_key));
 if (true) break;

case 11:
this.state = 35;
 if (true) break;

case 12:
this.state = 13;
_options._selecteditems = _preselected;
_canceltext = "";
if (true) break;

case 13:
this.state = 18;
if (_cancelable) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 18;
// When _cancelable is false, no cancel button is shown.
_canceltext = "Abbrechen";
if (true) break;

case 18:
this.state = 19;
_rs = new Common.ResumableSubWrapper();
_rs = _dialog._showtemplate(_options,"OK","",_canceltext);
Common.WaitFor("complete", ba, this, (Object)(_rs));
this.state = 36;
return;
case 36:
this.state = 19;
_result = (Integer) result[0];
if (true) break;

case 19:
this.state = 31;
// Any other response leaves the map as it was.
if (_result==_xui.DialogResponse_Positive) { 
this.state = 21;
}else {
this.state = 30;
}if (true) break;

case 21:
this.state = 22;
if (true) break;

case 22:
// reset all keys, then set the selected ones
this.state = 25;
this.group27 = _inputmap.Keys();
this.index27 = 0;
this.groupLen27 = group27.getSize();
this.state = 37;
if (true) break;

case 24:
this.state = 38;
// Keys are turned into strings here, so only string keys overwrite their existing entries.
_inputmap.Put((Object)(_key),(Object)(false));
 if (true) break;

case 25:
this.state = 28;
this.group30 = _options._selecteditems;
this.index30 = 0;
this.groupLen30 = group30.getSize();
this.state = 39;
if (true) break;

case 27:
this.state = 40;
_inputmap.Put((Object)(_selectedkey),(Object)(true));
if (true) break;

case 28:
this.state = 31;
 if (true) break;

case 30:
this.state = 31;
 if (true) break;

case 31:
this.state = -1;
Common.ReturnFromResumableSub(this, _inputmap);
return;

case 32:
this.state = 4;
if (this.index10 < this.groupLen10) {
this.state = 3;
this._key = BA.ObjectToString(group10.Get(index10));}
if (true) break;

case 33:
this.state = 32;
this.index10++;
 if (true) break;

case 34:
this.state = 12;
if (this.index16 < this.groupLen16) {
this.state = 7;
this._key = BA.ObjectToString(group16.Get(index16));}
if (true) break;

case 35:
this.state = 34;
this.index16++;
 if (true) break;

case 37:
this.state = 25;
if (this.index27 < this.groupLen27) {
this.state = 24;
this._key = BA.ObjectToString(group27.Get(index27));}
if (true) break;

case 38:
this.state = 37;
this.index27++;
 if (true) break;

case 39:
this.state = 28;
if (this.index30 < this.groupLen30) {
this.state = 27;
this._selectedkey = BA.ObjectToString(group30.Get(index30));}
if (true) break;

case 40:
this.state = 39;
this.index30++;
 if (true) break;
}
}
}
}
public static void  _complete(int _result) throws Exception{
}
public static boolean  _isposition_unique(String _loid) throws Exception{
		String _tag = "";
_tag = _chk_ref(_loid);
// The first nine tags count as unique. IOTA, WWFF, POTA, LOCATOR and any unrecognised tag give
// false.
switch (BA.switchObjectToInt(_tag,"WCA","WLOTA","ILLW","COTA","ARLHS","STPW","SOTA","GMA","MOTA","IOTA","WWFF","POTA","LOCATOR")) {
case 0: 
case 1: 
case 2: 
case 3: 
case 4: 
case 5: 
case 6: 
case 7: 
case 8:
return true;
case 9: 
case 10: 
case 11: 
case 12:
return false;
default:
return false;
}
}
}
