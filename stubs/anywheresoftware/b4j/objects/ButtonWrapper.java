// Stand-in for the B4J runtime's Button and RadioButton views.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.ObjectWrapper;
import anywheresoftware.b4a.objects.collections.List;
import javafx.scene.control.Button;
import javafx.scene.control.RadioButton;
import javafx.scene.control.ToggleGroup;

public class ButtonWrapper extends LabeledWrapper<Button> {
	public static class RadioButtonWrapper extends LabeledWrapper<RadioButton> {
		public void Initialize(BA ba, String eventName) {
			init(ba, eventName, new RadioButton());
		}

		public boolean getSelected() {
			return getObject().isSelected();
		}

		public void setSelected(boolean b) {
			getObject().setSelected(b);
		}

		/** Puts the radio buttons of the list (this one too) into one group. */
		public void GroupRadioButtons(List buttons) {
			ToggleGroup g = getObject().getToggleGroup() != null ? getObject().getToggleGroup() : new ToggleGroup();
			getObject().setToggleGroup(g);
			for (Object o : buttons.getObject()) {
				if (o instanceof ObjectWrapper)
					o = ((ObjectWrapper<?>) o).getObject();
				((RadioButton) o).setToggleGroup(g);
			}
		}
	}
}
