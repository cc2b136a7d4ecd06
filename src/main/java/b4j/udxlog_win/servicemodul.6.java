package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4j.objects.DirectoryChooserWrapper;
import anywheresoftware.b4j.objects.FileChooserWrapper;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.ProgressIndicatorWrapper;
import anywheresoftware.b4j.objects.SQL;
import anywheresoftware.b4j.objects.WebViewWrapper;
import java.util.Arrays;

public class servicemodul {
    public static BA ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.servicemodul", null);
    public static B4XViewWrapper.XUI _xui;
    public static JFX _fx;
    public static String[] _datumanzeiger;
    public static String _datumanzeige;
    public static FileChooserWrapper _fc;
    public static DirectoryChooserWrapper _dc;
    public static LabelWrapper _lbl_progdiagspin;
    public static circularprogressbar _cpb;
    public static b4xdialog _cld_progdiagspin;
    public static b4xdialog _cld_progdiagalt;
    public static b4xloadingindicator _b4xloadingindicator1;
    public static LabelWrapper _lbl_progdiagalt;
    public static WebViewWrapper _webview1;
    public static int _bgc;
    public static int _buttoncolor;
    public static int _textcolor;
    public static SQL _sql;
    public static String _fold;
    public static ProgressIndicatorWrapper.ProgressBarWrapper _progbar;
    public static LabelWrapper _lbl_progdiagbar;
    public static b4xdialog _cld_progdiagbar;
    public static starter _starter;
    
    public static class ResumableSub_MultiList extends BA.ResumableSub {
        public ResumableSub_MultiList(b4j.udxlog_win.servicemodul parent,List _items,String _title,B4XViewWrapper _target) {
            this.parent = parent;
            this._items = _items;
            this._title = _title;
            this._target = _target;
        }
        b4j.udxlog_win.servicemodul parent;
        List _items;
        String _title;
        B4XViewWrapper _target;
        b4xdialog _dialog = null;
        b4xlisttemplate _options = null;
        Common.ResumableSubWrapper _rs = null;
        int _z = 0;
        int _result = 0;
        List _l = null;
        int step23;
        int limit23;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                switch (state) {
                    case -1:
Common.ReturnFromResumableSub(this, null);
return;
                    case 0:
state = 1;
_dialog = new b4xdialog();
_dialog._initialize(ba,_target);
_dialog._backgroundcolor = _bgc;
_dialog._putattop = true;
_dialog._buttonsheight = Common.DipToCurrent((int) (30));
_dialog._buttonscolor = _buttoncolor;
_dialog._buttonstextcolor = _textcolor;
_dialog._title = _title;
_dialog._titlebartextcolor = _textcolor;
_options = new b4xlisttemplate();
_options._initialize(ba);
_options._options = _items;
_options._allowmultiselection = true;
_options._multiselectionminimum = (int) (1);
_options._customlistview1._defaulttextcolor /* int */  = _textcolor;
_options._customlistview1._defaulttextbackgroundcolor /* int */  = _bgc;
_options._customlistview1._pressedcolor /* int */  = _xui.Color_Red;
_options._mbase.setColor(_bgc);
_options._customlistview1._designerlabel.setAlignment("CENTER_LEFT");
_options._customlistview1._sv.setColor(_bgc);
_rs = new Common.ResumableSubWrapper();
_rs = _dialog._showtemplate(_options,"OK","","Cancel");
Common.LogImpl("514352410",BA.NumberToString(_options._customlistview1._getsize()),0);
if (true) break;

case 1:
// give every list item a fixed height
this.state = 4;
step23 = 1;
limit23 = (int) (_options._customlistview1._getsize()-1);
_z = (int) (0) ;
this.state = 11;
if (true) break;

case 11:
this.state = 4;
if ((step23 > 0 && _z <= limit23) || (step23 < 0 && _z >= limit23)) this.state = 3;
if (true) break;

case 12:
this.state = 11;
_z = ((int)(0 + _z + step23)) ;
 if (true) break;

case 3:
this.state = 12;
_options._customlistview1._resizeitem(_z,Common.DipToCurrent((int) (40)));
 if (true) break;

case 4:
this.state = 5;
Common.WaitFor("complete", ba, this, (Object)(_rs));
this.state = 13;
return;
case 13:
this.state = 5;
_result = (Integer) result[0];
if (true) break;

case 5:
this.state = 10;
if (_result==_xui.DialogResponse_Positive) { 
this.state = 7;
}else {
this.state = 9;
}if (true) break;

case 7:
this.state = 10;
Common.LogImpl("514352427",BA.NumberToString(_options._selecteditem.length()),0);
Common.ReturnFromResumableSub(this,_options._selecteditems);
return;

case 9:
this.state = 10;
_l = new List();
_l.Initialize();
Common.ReturnFromResumableSub(this,_l);
return;

case 10:
this.state = -1;
if (true) break;

            }
        }
    }
    
    }

    public static class ResumableSub_MultiList_Select extends BA.ResumableSub {
        public ResumableSub_MultiList_Select(b4j.udxlog_win.servicemodul parent,List _items,String _title,B4XViewWrapper _target,List _preselecteditems) {
            this.parent = parent;
            this._items = _items;
            this._title = _title;
            this._target = _target;
            this._preselecteditems = _preselecteditems;
        }
        b4j.udxlog_win.servicemodul parent;
        List _items;
        String _title;
        B4XViewWrapper _target;
        List _preselecteditems;
        b4xdialog _dialog = null;
        b4xlisttemplate _options = null;
        List _preselecteditemscopy = null;
        Common.ResumableSubWrapper _rs = null;
        int _result = 0;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                switch (state) {
                    case -1:
Common.ReturnFromResumableSub(this, null);
return;
                    case 0:
state = 1;
_dialog = new b4xdialog();
_dialog._initialize(ba,_target);
_dialog._backgroundcolor = _bgc;
_dialog._putattop = true;
_dialog._buttonsheight = Common.DipToCurrent((int) (30));
_dialog._buttonscolor = _buttoncolor;
_dialog._buttonstextcolor = _textcolor;
_dialog._title = _title;
_dialog._titlebartextcolor = _textcolor;
_options = new b4xlisttemplate();
_options._initialize(ba);
_options._options = _items;
_options._allowmultiselection = true;
_options._multiselectionminimum = (int) (1);
_options._customlistview1._defaulttextcolor /* int */  = _textcolor;
_options._customlistview1._defaulttextbackgroundcolor /* int */  = _bgc;
_options._customlistview1._pressedcolor /* int */  = _xui.Color_Red;
_options._mbase.setColor(_bgc);
_options._customlistview1._designerlabel.setAlignment("CENTER_LEFT");
_options._customlistview1._sv.setColor(_bgc);
_preselecteditemscopy = new List();
_preselecteditemscopy.Initialize();
if (true) break;

case 1:
this.state = 4;
if (_preselecteditems.IsInitialized()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_preselecteditemscopy.AddAll(_preselecteditems);
 if (true) break;

case 4:
this.state = 5;
_options._selecteditems = _preselecteditemscopy;
_rs = new Common.ResumableSubWrapper();
_rs = _dialog._showtemplate(_options,"OK","","Cancel");
Common.WaitFor("complete", ba, this, (Object)(_rs));
this.state = 11;
return;
case 11:
this.state = 5;
_result = (Integer) result[0];
if (true) break;

case 5:
this.state = 10;
if (_result==_xui.DialogResponse_Positive) { 
this.state = 7;
}else {
this.state = 9;
}if (true) break;

case 7:
this.state = 10;
Common.LogImpl("514417958",BA.NumberToString(_options._selecteditem.length()),0);
Common.ReturnFromResumableSub(this,_options._selecteditems);
return;

case 9:
// cancelled: hand back the original selection
this.state = 10;
Common.ReturnFromResumableSub(this,_preselecteditems);
return;

case 10:
this.state = -1;
if (true) break;

            }
        }
    }
    }
public static Common.ResumableSubWrapper _multilist_select(List _items,String _title,B4XViewWrapper _target,List _preselecteditems) throws Exception{
ResumableSub_MultiList_Select rsub = new ResumableSub_MultiList_Select(null,_items,_title,_target,_preselecteditems);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static String  _process_globals() throws Exception{
_xui = new B4XViewWrapper.XUI();
_fx = new JFX();
_datumanzeiger = new String[(int) (3)];
Arrays.fill(_datumanzeiger,"");
_datumanzeige = "";
_fc = new FileChooserWrapper();
_dc = new DirectoryChooserWrapper();
_lbl_progdiagspin = new LabelWrapper();
_cpb = new circularprogressbar();
_cld_progdiagspin = new b4xdialog();
_cld_progdiagalt = new b4xdialog();
_b4xloadingindicator1 = new b4xloadingindicator();
_lbl_progdiagalt = new LabelWrapper();
_webview1 = new WebViewWrapper();
_bgc = _xui.Color_ARGB((int) (255),(int) (245),(int) (245),(int) (245));
_buttoncolor = _xui.Color_LightGray;
_textcolor = _xui.Color_Black;
_sql = new SQL();
_fold = "";
_progbar = new ProgressIndicatorWrapper.ProgressBarWrapper();
_lbl_progdiagbar = new LabelWrapper();
_cld_progdiagbar = new b4xdialog();
return "";
}
// Keeps the allowed formatting tags as they are and escapes every other tag and the text.
public static String  _processtextwithattributes(String _inputstring) throws Exception{
List _allowedtags = null;
StringBuilderWrapper _sb = null;
Regex.MatcherWrapper _parts = null;
String _tag = "";
Regex.MatcherWrapper _namematcher = null;
String _tagname = "";
String _key = "";
_allowedtags = new List();
_allowedtags.Initialize2(Common.ArrayToList(new String[]{"a","/a","b","/b","i","/i","u","/u","span","/span"}));
_sb = new StringBuilderWrapper();
_sb.Initialize();
_parts = Regex.Matcher("(<[^>]+>)|([^<]+)",_inputstring);
while (_parts.Find()) {
if (_parts.Group(1) != null && !_parts.Group(1).equals("")) { 
_tag = _parts.Group(1);
_namematcher = Regex.Matcher("^</?\\s*([a-zA-Z0-9]+)",_tag);
if (_namematcher.Find()) { 
_tagname = _namematcher.Group(1).toLowerCase();
if (_tag.startsWith("</")) { 
_key = "/"+_tagname;
}else {
_key = _tagname;
};
if (_allowedtags.IndexOf(_key) > -1) { 
_sb.Append(_tag);
continue;
};
_sb.Append(_tag.replace("<","&lt;").replace(">","&gt;"));
continue;
};
_sb.Append(_tag.replace("<","&lt;").replace(">","&gt;"));
continue;
};
if (_parts.Group(2) != null && !_parts.Group(2).equals("")) { 
_sb.Append(_parts.Group(2).replace("<","&lt;").replace(">","&gt;"));
};
}
;
return _sb.ToString();
}
public static Common.ResumableSubWrapper _progdiagalt(String _text,B4XViewWrapper _target) throws Exception{
ResumableSub_ProgDiagAlt rsub = new ResumableSub_ProgDiagAlt(null,_text,_target);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_ProgDiagAlt extends BA.ResumableSub {
public ResumableSub_ProgDiagAlt(b4j.udxlog_win.servicemodul parent,String _text,B4XViewWrapper _target) {
this.parent = parent;
this._text = _text;
this._target = _target;
}
b4j.udxlog_win.servicemodul parent;
String _text;
B4XViewWrapper _target;
B4XViewWrapper _p = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;
            case 0:
state = 1;
Common.LogImpl("514090241","ProgDiagAlt: "+_text,0);
if (true) break;

case 1:
// show a new dialog only if none is running, otherwise just update its text
this.state = 10;
if (!starter._progdialogalt_run) { 
this.state = 3;
}else {
this.state = 9;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 7;
if (!_cld_progdiagalt.IsInitialized()) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_cld_progdiagalt._initialize(ba,_target);
 if (true) break;

case 7:
this.state = 10;
_p = new B4XViewWrapper();
_p = _xui.CreatePanel(ba,"");
_p.SetLayoutAnimated(0,0.0,0.0,300.0,150.0);
_p.LoadLayout("ProgDiagAlt",ba);
_p.setColor(_xui.Color_White);
_lbl_progdiagalt.setText(_text);
_cld_progdiagalt._showcustom(_p,"","","");
 if (true) break;

case 9:
this.state = 10;
_progdiagalt_change(_text,_target);
 if (true) break;

case 10:
this.state = -1;
starter._progdialogalt_run = true;
Common.ReturnFromResumableSub(this, true);
return;

            }
        }
    }
}
public static void  _progdiagalt_change(final String _text,final B4XViewWrapper _target) throws Exception{
ResumableSub_ProgDiagAlt_Change rsub = new ResumableSub_ProgDiagAlt_Change(null,_text,_target);
rsub.resume(ba, null);
}
public static class ResumableSub_ProgDiagAlt_Change extends BA.ResumableSub {
public ResumableSub_ProgDiagAlt_Change(b4j.udxlog_win.servicemodul parent,String _text,B4XViewWrapper _target) {
this.parent = parent;
this._text = _text;
this._target = _target;
}
b4j.udxlog_win.servicemodul parent;
String _text;
B4XViewWrapper _target;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;
            case 0:
state = 1;
if (true) break;

case 1:
this.state = 10;
this.catchState = 5;
this.state = 3;
if (true) break;

case 3:
this.state = 10;
this.catchState = 5;
_lbl_progdiagalt.setText(_text);
 if (true) break;

case 5:
this.state = 6;
this.catchState = 0;
 if (true) break;

case 6:
// the dialog is gone: reopen it
this.state = 9;
if ((Common.LastException(ba).getMessage()).contains("Object should first be initialized")) { 
this.state = 8;
}if (true) break;

case 8:
this.state = 9;
starter._progdialogalt_run = false;
_progdiagalt(_text,_target);
Common.Sleep(ba,this,(int) (50));
this.state = 11;
return;
case 11:
this.state = 9;
if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
this.state = -1;
this.catchState = 0;
if (true) break;

            }
        } catch (Exception e) {
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            ba.setLastException(e);
        }
    }
}
}
public static String  _progdiagalt_off() throws Exception{
Common.LogImpl("514221313","ProgDiagAlt_Off",0);
try {
_cld_progdiagalt._close(_xui.DialogResponse_Positive);
starter._progdialogalt_run = false;
 } 
       catch (Exception e5) {
			ba.setLastException(e5);
Common.LogImpl("514221318",BA.ObjectToString(Common.LastException(ba)),0);
 };
return "";
}
public static String  _progdiagbar(String _text,long _value,B4XViewWrapper _target) throws Exception{
B4XViewWrapper _p = null;
Common.LogImpl("513828097","ProgDiagBar",0);
if (!starter._progdialogbar_run) { 
if (!_cld_progdiagbar.IsInitialized()) { 
_cld_progdiagbar._initialize(ba,_target);
 };
_p = new B4XViewWrapper();
_p = _xui.CreatePanel(ba,"");
_p.SetLayoutAnimated(0,0.0,0.0,330.0,100.0);
_p.LoadLayout("ProgDiagBar",ba);
_p.setColor(_xui.Color_White);
_cld_progdiagbar._showcustom(_p,"","","");
 }else {
_progdiagbar_change(_text,_value,_target);
 };
_lbl_progdiagbar.setText(_text);
_progbar.setVisible(true);
_progbar.setProgress(_value);
starter._progdialogbar_run = true;
return "";
}
public static void  _progdiagbar_change(String _text,long _value,B4XViewWrapper _target) throws Exception{
new ResumableSub_ProgDiagBar_Change(null,_text,_value,_target).resume(ba, null);
}
}
