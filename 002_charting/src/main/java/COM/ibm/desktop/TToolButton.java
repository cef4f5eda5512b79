package COM.ibm.desktop;

import com.ibm.beans.widgets.ImageButton;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.Toolkit;

/**
 * A tool button showing an image that lies beside a class; a click fires its label as the
 * action command, and it keeps a help text to show while the mouse is over it.
 */
public class TToolButton extends ImageButton {

    private String helpText;

    public TToolButton(Class base, String imageName, String label, String helpText) {
        super(new Rectangle(0, 0, 28, 28), 3, Color.lightGray,
              Toolkit.getDefaultToolkit().getImage(base.getResource(imageName)), label, null, helpText);
        this.helpText = helpText;
    }

    public String getHelpText() {
        return helpText;
    }
}
