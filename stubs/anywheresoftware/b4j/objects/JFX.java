// Stand-in for the B4J runtime's JFX object ("fx"): fonts, images, screens and modal dialogs.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;
import javafx.geometry.Rectangle2D;
import javafx.scene.control.ChoiceDialog;
import javafx.scene.image.Image;
import javafx.scene.text.Font;
import javafx.stage.Screen;

/**
 * Gives fonts, images, screens and a list dialog to the program. Unlike B4J's fx object,
 * DialogResponse here holds only CANCEL and NEGATIVE, with no POSITIVE, and there are no Msgbox or
 * Msgbox2 dialogs.
 */
public class JFX {
	/** The results of the modal dialogs. */
	public static class DialogResponseClass {
		public static final int CANCEL = -3;
		public static final int NEGATIVE = -2;
	}

	public static final DialogResponseClass DialogResponse = new DialogResponseClass();

	public static FontWrapper DefaultFont(double size) {
		FontWrapper f = new FontWrapper();
		f.setObject(Font.font(size));
		return f;
	}

	public static ImageViewWrapper.ImageWrapper LoadImage(String dir, String fileName) throws Exception {
		ImageViewWrapper.ImageWrapper w = new ImageViewWrapper.ImageWrapper();
		try (java.io.InputStream in = File.OpenInput(dir, fileName).getObject()) {
			w.setObject(new Image(in));
		}
		return w;
	}

	/** All screens (javafx.stage.Screen). */
	public static BA.IterableList getScreens() {
		final java.util.List<Screen> s = Screen.getScreens();
		return new BA.IterableList() {
			public int getSize() {
				return s.size();
			}

			public Object Get(int index) {
				return s.get(index);
			}
		};
	}

	/** A modal list to choose from; returns the chosen index or DialogResponse.CANCEL. */
	public static int InputList(Form owner, List items, String title, String message, int checkedItem) {
		java.util.List<Object> l = items.getObject();
		ChoiceDialog<Object> d = new ChoiceDialog<Object>(checkedItem >= 0 && checkedItem < l.size() ? l.get(checkedItem) : null, l);
		if (owner != null && owner.stage != null)
			d.initOwner(owner.stage);
		d.setTitle(title);
		d.setHeaderText(message.length() == 0 ? null : message);
		java.util.Optional<Object> r = d.showAndWait();
		return r.isPresent() ? l.indexOf(r.get()) : DialogResponseClass.CANCEL;
	}

	public static class FontWrapper extends AbsObjectWrapper<Font> {
	}

	/** A screen; Min/Max are of its visual bounds. */
	public static class ScreenWrapper extends AbsObjectWrapper<Screen> {
		private Rectangle2D bounds() {
			return getObject().getVisualBounds();
		}

		public double getMinX() {
			return bounds().getMinX();
		}

		public double getMinY() {
			return bounds().getMinY();
		}

		public double getMaxX() {
			return bounds().getMaxX();
		}

		public double getMaxY() {
			return bounds().getMaxY();
		}
	}
}
