package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4j.object.JavaObject;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.TextInputControlWrapper;
import anywheresoftware.b4j.objects.WebViewWrapper;

public class servicemodul {
	public static BA ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.servicemodul", null);
	public static B4XViewWrapper.XUI _xui = null;
	public static WebViewWrapper _webview1 = null;
	public static int _buttoncolor = 0;
	public static int _textcolor = 0;

	// Each list entry is either a plain string or a String[]{text, marker}; marker "-" renders the text as a bullet item.
	public static String _list_to_html(anywheresoftware.b4a.objects.collections.List _msg,String _titel) throws Exception{
 int _i = 0;
 String[] _b = null;
 String[] _temp = null;
 boolean _listopen = false;
Common.LogImpl("514876673","list_to_html",0);
StringBuilderWrapper _text = new StringBuilderWrapper();
_text.Initialize();
if (_msg.getSize()>0) { 
_text.Append("\n"+"<!DOCTYPE html Public \"-//W3C//DTD HTML 4.01//EN\" \"http://www.w3.org/TR/html4/strict.dtd\">"+"\n"+"   <html>"+"\n"+"\t\t<head>"+"\n"+"\t\t<meta content=\"text/html; charset=UTF-8\" http-equiv=\"content-type\">"+"\n"+"\t\t<title>UDXLog "+BA.ObjectToString(Common.SmartStringFormatter("",(Object)(_titel)))+"</title>"+"\n"+"\t\t</head>"+"\n"+"\t<body>"+"\n");
{
final int step5 = 1;
final int limit5 = (int) (_msg.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit5 ;_i = _i + step5 ) {
_b = new String[]{"",""};
// The class name of a Java array starts with "[", so this picks out String[] rows; any other array
// type fails the cast below, and a row needs at least two elements.
if (Common.GetType(_msg.Get(_i)).startsWith("[")) { 
_temp = (String[])(_msg.Get(_i));
// Both a real null and the text "null" in any case count as empty, so a missing cell never prints
// the word.
if (_temp[(int) (0)]== null || _temp[(int) (0)].toLowerCase().equals("null")) { 
_b[(int) (0)] = "";
 }else {
_b[(int) (0)] = _temp[(int) (0)];
 };
if (_temp[(int) (1)]== null || _temp[(int) (1)].toLowerCase().equals("null")) { 
_b[(int) (1)] = "";
 }else {
_b[(int) (1)] = _temp[(int) (1)];
 };
 }else {
_b[(int) (0)] = BA.ObjectToString(_msg.Get(_i));
_b[(int) (1)] = "";
 };
// A run of "-" entries shares one <ul>; the first entry without the marker closes it before
// printing, so lists never nest or overlap.
if ((_b[(int) (1)]).trim().equals("-") == false && _listopen) { 
_text.Append("</ul>");
_listopen = false;
 };
if (_b[(int) (1)]== null) { 
_text.Append("<br>").Append(_b[(int) (0)]).Append("\n");
 }else {
switch (BA.switchObjectToInt(_b[(int) (1)].trim(),"-")) {
case 0: {
if (_listopen == false) { 
_text.Append("<ul>");
_text.Append("\n");
 };
// Bullet text goes through SmartStringFormatter, while <br> lines are appended exactly as given.
_text.Append("  <li>"+BA.ObjectToString(Common.SmartStringFormatter("",(Object)(_b[(int) (0)])))+"</li>");
_text.Append("\n");
_listopen = true;
 break; }
default: {
_text.Append("<br>").Append(_b[(int) (0)]).Append("\n");
 break; }
}
;
 };
 }
};
// Closes a list still open when the last entry was a bullet, so the document ends with balanced
// tags.
if (_listopen) { 
_text.Append("</ul>").Append("\n");
_listopen = false;
 };
_text.Append("</body>").Append("\n");
_text.Append("</html>");
Common.LogImpl("514876747","msgbox_html, Lade html",0);
Common.LogImpl("514876748","HTML zum Anzeigen:",0);
Common.LogImpl("514876749",_text.ToString(),0);
Common.LogImpl("514876750","--------------------------------------",0);
 };
// With an empty list no HTML is built and the result is "".
return _text.ToString();
}
public static String  _loglblcallcss(String _tag,TextInputControlWrapper.TextFieldWrapper _lbl) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
anywheresoftware.b4j.object.JavaObject _jo2 = null;
anywheresoftware.b4j.object.JavaObject _jm = null;
anywheresoftware.b4a.objects.collections.List _ls = null;
anywheresoftware.b4a.objects.collections.List _li = null;
int _i = 0;
// applyCss runs first so that getBackground and getBorder report the values resolved from the
// stylesheet and not just the inline style.
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _lbl.getObject());
_jo.RunMethod("applyCss",(Object[])(Common.Null));
Common.LogImpl("515335431","==========================================",0);
Common.LogImpl("515335432","CSS lbl_Call: "+_tag,0);
Common.LogImpl("515335433","==========================================",0);
Common.LogImpl("515335435","Style:",0);
Common.LogImpl("515335436",_lbl.getStyle(),0);
_jo2 = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _jo.RunMethod("getBackground",(Object[])(Common.Null)));
// A node with no background gives null here, which leaves the wrapper uninitialized.
if (_jo2.IsInitialized()) { 
_ls = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _jo2.RunMethod("getFills",(Object[])(Common.Null)));
_li = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _jo2.RunMethod("getImages",(Object[])(Common.Null)));
Common.LogImpl("515335446","Background-Fills: "+BA.NumberToString(_ls.getSize()),0);
Common.LogImpl("515335447","Background-Images: "+BA.NumberToString(_li.getSize()),0);
{
final int step16 = 1;
final int limit16 = (int) (_ls.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit16 ;_i = _i + step16 ) {
_jm = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _ls.Get(_i));
Common.LogImpl("515335453","Fill "+BA.NumberToString(_i),0);
Common.LogImpl("515335454","Color: "+BA.ObjectToString(_jm.RunMethod("getFill",(Object[])(Common.Null))),0);
Common.LogImpl("515335455","Radius: "+BA.ObjectToString(_jm.RunMethod("getRadii",(Object[])(Common.Null))),0);
Common.LogImpl("515335456","Insets: "+BA.ObjectToString(_jm.RunMethod("getInsets",(Object[])(Common.Null))),0);
 }
};
 }else {
Common.LogImpl("515335461","Background: NULL",0);
 };
_jo2 = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _jo.RunMethod("getBorder",(Object[])(Common.Null)));
if (_jo2.IsInitialized()) { 
_ls = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _jo2.RunMethod("getStrokes",(Object[])(Common.Null)));
_li = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _jo2.RunMethod("getImages",(Object[])(Common.Null)));
Common.LogImpl("515335472","Border-Strokes: "+BA.NumberToString(_ls.getSize()),0);
Common.LogImpl("515335473","Border-Images: "+BA.NumberToString(_li.getSize()),0);
{
final int step35 = 1;
final int limit35 = (int) (_ls.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit35 ;_i = _i + step35 ) {
Common.LogImpl("515335476","Stroke "+BA.NumberToString(_i)+": "+BA.ObjectToString(_ls.Get(_i)),0);
 }
};
 }else {
Common.LogImpl("515335480","Border: NULL",0);
 };
Common.LogImpl("515335485","Effect: "+BA.ObjectToString(_jo.RunMethod("getEffect",(Object[])(Common.Null))),0);
Common.LogImpl("515335487","==========================================",0);
// Only logs; the return value is always "".
return "";
}
public static double  _measuremultilinetextheight(anywheresoftware.b4j.objects.JFX.FontWrapper _font,double _width,String _text) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), getObject());
// The arguments go in the order font, text, width, which is not the order of this method's
// parameters.
return BA.ObjectToNumber(_jo.RunMethod("MeasureMultilineTextHeight",new Object[]{(Object)(_font.getObject()),(Object)(_text),(Object)(_width)}));
}
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _msgbox_html(anywheresoftware.b4a.objects.collections.List _msg,String _titel,String _pos,String _can,String _neg,String _showprog,anywheresoftware.b4a.objects.B4XViewWrapper _target) throws Exception{
// The first resume runs synchronously up to the wait for the dialog; the caller gets a wrapper to
// wait on for the button result.
ResumableSub_msgbox_html rsub = new ResumableSub_msgbox_html(null,_msg,_titel,_pos,_can,_neg,_showprog,_target);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_msgbox_html extends BA.ResumableSub {
public ResumableSub_msgbox_html(b4j.udxlog_win.servicemodul parent,anywheresoftware.b4a.objects.collections.List _msg,String _titel,String _pos,String _can,String _neg,String _showprog,anywheresoftware.b4a.objects.B4XViewWrapper _target) {
this.parent = parent;
this._msg = _msg;
this._titel = _titel;
this._pos = _pos;
this._can = _can;
this._neg = _neg;
this._showprog = _showprog;
this._target = _target;
}
b4j.udxlog_win.servicemodul parent;
anywheresoftware.b4a.objects.collections.List _msg;
String _titel;
String _pos;
String _can;
String _neg;
String _showprog;
anywheresoftware.b4a.objects.B4XViewWrapper _target;
int _i = 0;
int _ret = 0;
boolean _listopen = false;
anywheresoftware.b4a.keywords.StringBuilderWrapper _html = null;
String _text = "";
String[] _parts = null;
String[] _row = null;
b4xdialog _dialog = null;
anywheresoftware.b4a.objects.B4XViewWrapper _panel = null;
anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _rs = null;
int step6;
int limit6;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);return;

case 0:
this.state = 1;
Common.LogImpl("514548993","msgbox_html",0);
if (true) break;

case 1:
// empty button captions become a single blank
this.state = 6;
if ((_pos).equals("")) { 
this.state = 3;
;}
if (true) break;

case 3:
this.state = 6;
_pos = " ";
if (true) break;

case 6:
this.state = 7;
;
if (true) break;

case 7:
this.state = 12;
if ((_neg).equals("")) { 
this.state = 9;
;}
if (true) break;

case 9:
this.state = 12;
_neg = " ";
if (true) break;

case 12:
this.state = 13;
;
if (true) break;

case 13:
this.state = 18;
if ((_can).equals("")) { 
this.state = 15;
;}
if (true) break;

case 15:
this.state = 18;
_can = " ";
if (true) break;

case 18:
this.state = 19;
;
if (true) break;

case 19:
this.state = 70;
// An empty list jumps straight to the end state, so no dialog opens and the sub returns null.
if (_msg.getSize()>0) { 
this.state = 21;
;}
if (true) break;

case 21:
this.state = 22;
_listopen = false;
_html = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_html.Initialize();
_html.Append("\n"+"<!DOCTYPE html Public \"-//W3C//DTD HTML 4.01//EN\" \"http://www.w3.org/TR/html4/strict.dtd\">"+"\n"+"   <html>"+"\n"+"\t\t<head>"+"\n"+"\t\t<meta content=\"text/html; charset=UTF-8\" http-equiv=\"content-type\">"+"\n"+"\t\t<title>UDXLog "+BA.ObjectToString(Common.SmartStringFormatter("",(Object)(_titel)))+"</title>"+"\n"+"\t\t</head>"+"\n"+"\t<body>"+"\n");
if (true) break;

case 22:
// loop over all message entries
this.state = 66;
this.step6 = 1;
this.limit6 = (int) (_msg.getSize()-1);
_i = (int) (0) ;
this.state = 71;
if (true) break;

case 71:
this.state = 66;
// Tests both step signs; step6 is always 1 here, so this is a plain ascending loop over 0 to
// size-1.
if ((step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6)) this.state = 24;
if (true) break;

case 72:
this.state = 71;
_i = ((int)(0 + _i + step6)) ;
if (true) break;

case 24:
this.state = 25;
// Reset for every entry: a null or "null" first cell leaves _text empty, and the shared conversion
// below then sets _parts(0) from it.
_text = "";
_parts = new String[]{"",""};
if (true) break;

case 25:
this.state = 46;
if (Common.GetType(_msg.Get(_i)).startsWith("[")) { 
this.state = 27;
}else {
this.state = 45;
}if (true) break;

case 27:
this.state = 28;
_row = (String[])(_msg.Get(_i));
if (true) break;

case 28:
this.state = 35;
if (_row[(int) (0)]== null || _row[(int) (0)].toLowerCase().equals("null")) { 
this.state = 30;
}else {
this.state = 32;
}if (true) break;

case 30:
this.state = 35;
_parts[(int) (0)] = "";
if (true) break;

case 32:
this.state = 35;
_text = _row[(int) (0)];
if (true) break;

case 35:
this.state = 36;
;
if (true) break;

case 36:
this.state = 43;
if (_row[(int) (1)]== null || _row[(int) (1)].toLowerCase().equals("null")) { 
this.state = 38;
}else {
this.state = 40;
}if (true) break;

case 38:
this.state = 43;
_parts[(int) (1)] = "";
if (true) break;

case 40:
this.state = 43;
_parts[(int) (1)] = _row[(int) (1)];
if (true) break;

case 43:
this.state = 46;
;
 if (true) break;

case 45:
this.state = 46;
_text = BA.ObjectToString(_msg.Get(_i));
_parts[(int) (1)] = "";
 if (true) break;

case 46:
this.state = 47;
;
// Unlike _list_to_html, every entry's text passes through _processtextwithattributes before it
// goes into the HTML.
_parts[(int) (0)] = servicemodul._processtextwithattributes(_text);
if (true) break;

case 47:
this.state = 50;
if ((_parts[(int) (1)]).trim().equals("-") == false && _listopen) { 
this.state = 49;
;}
if (true) break;

case 49:
this.state = 50;
_html.Append("</ul>");
_listopen = false;
 if (true) break;

case 50:
this.state = 65;
if (_parts[(int) (1)]== null) { 
this.state = 52;
}else {
this.state = 54;
}if (true) break;

case 52:
this.state = 65;
_html.Append("<br>").Append(_parts[(int) (0)]).Append("\n");
 if (true) break;

case 54:
this.state = 55;
if (true) break;

case 55:
this.state = 64;
switch (BA.switchObjectToInt(_parts[(int) (1)].trim(),"-")) {
case 0: {
this.state = 57;
;
 break; }
default: {
this.state = 63;
;
 break; }
}
if (true) break;

case 57:
this.state = 58;
if (true) break;

case 58:
this.state = 61;
if (_listopen == false) { 
this.state = 60;
;}
if (true) break;

case 60:
this.state = 61;
_html.Append("<ul>").Append("\n");
 if (true) break;

case 61:
this.state = 64;
;
_html.Append("  <li>"+BA.ObjectToString(Common.SmartStringFormatter("",(Object)(_parts[(int) (0)])))+"</li>").Append("\n");
_listopen = true;
 if (true) break;

case 63:
this.state = 64;
_html.Append("<br>").Append(_parts[(int) (0)]).Append("\n");
 if (true) break;

case 64:
this.state = 65;
;
 if (true) break;

case 65:
this.state = 72;
;
 if (true) break;

case 66:
this.state = 69;
if (_listopen) { 
this.state = 68;
;}
if (true) break;

case 68:
this.state = 69;
_html.Append("</ul>").Append("\n");
_listopen = false;
 if (true) break;

case 69:
this.state = 70;
;
_html.Append("</body>").Append("\n");
_html.Append("</html>");
Common.LogImpl("514549072","msgbox_html, Lade html",0);
Common.LogImpl("514549073","HTML zum Anzeigen:",0);
Common.LogImpl("514549074",_html.ToString(),0);
Common.LogImpl("514549075","--------------------------------------",0);
_dialog = new b4xdialog();
_dialog._initialize(ba,_target);
_dialog._putattop = true;
Common.LogImpl("514549081","Create Panel und Load Layout",0);
_panel = new anywheresoftware.b4a.objects.B4XViewWrapper();
_panel = B4XViewWrapper.XUI.CreatePanel(ba,"");
// Fixed content size of 400 by 500 for every message.
_panel.SetLayoutAnimated((int) (0),(double) (0),(double) (0),(double) (400),(double) (500));
_panel.LoadLayout("WebView",ba);
Common.LogImpl("514549088","Show Custom",0);
_rs = new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper();
// _showcustom returns its pending wrapper at once; the button and colour settings below happen
// after that call and before the wait.
_rs = (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) _dialog._showcustom(_panel,_pos,_neg,_can);
// -1: positive button, -2: negative button
_dialog._getbutton(-1).setLeft((double) (0));
// The negative button takes the right half (200 to 400) of the 400-wide panel, and the positive
// button starts at the left edge.
_dialog._getbutton(-2).setLeft((double) (200));
_dialog._getbutton(-2).setWidth((double) (200));
_dialog._getbutton(-2).SetTextAlignment("CENTER","LEFT");
// Colours come from the module fields on every call, so changing _buttoncolor or _textcolor
// affects later dialogs.
_dialog._buttonscolor = servicemodul._buttoncolor;
_dialog._buttonstextcolor = servicemodul._textcolor;
_dialog._buttonsheight = Common.DipToCurrent((int) (30));
Common.LogImpl("514549101","Lade HTML String",0);
// _webview1 is a module field; the HTML goes to whatever view it holds at this moment.
servicemodul._webview1.LoadHtml(_html.ToString());
Common.LogImpl("514549110","Warte auf Entscheidung",0);
// State 73 is where execution resumes when the dialog's "complete" event fires with the chosen
// result.
Common.WaitFor("complete", ba, this, (Object)(_rs));
this.state = 73;
return;
case 73:
this.state = 70;
// The event value is unboxed as Integer, and that code is what the caller receives.
_ret = (Integer) result[0];
;
Common.ReturnFromResumableSub(this,_ret);return;

case 70:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _msgbox_html_sized(anywheresoftware.b4a.objects.collections.List _msg,String _titel,String _pos,String _can,String _neg,String _showprog,anywheresoftware.b4a.objects.B4XViewWrapper _target,int _width,int _height) throws Exception{
// Starts its own resumable sub the same way as _msgbox_html and passes on the requested width and
// height.
ResumableSub_msgbox_html_sized rsub = new ResumableSub_msgbox_html_sized(null,_msg,_titel,_pos,_can,_neg,_showprog,_target,_width,_height);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
}
