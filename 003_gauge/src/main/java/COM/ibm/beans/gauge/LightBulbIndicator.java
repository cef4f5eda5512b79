package COM.ibm.beans.gauge;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.ImageProducer;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.net.URL;

/**
 * The LightBulbIndicator class selects from 10 images and then displays the selected
 * image to indicate a variety of light levels.
 *
 */
public class  LightBulbIndicator extends BaseGauge
                                                    implements Serializable {
    // copyright statement
    public static String copyright() { return "\n\n(c) Copyright Sample Gauge Works 1997 (1996).\n\n"; }

    // number of light bulb images.
    private static final int numberofimages = 10;

    /*
    * This transient does not need to be persisted to disk because it can be initialized during deserialization.
    * We initialize the transient during the lightBulbSetup processing.
    */
    private transient Image[] imagesarray; // array of light bulb images.

    public LightBulbIndicator(){
        // Defaults are value 0, range 0 to 100 and an interval of 100 ms.
        this(0, 0, 100, 100);
    }

    protected LightBulbIndicator(long value, long minimum, long maximum, long interval){
        // An interval of 0 becomes -1 (automatic), and any other value is raised to at least 1.
        // For example, -5 becomes 1.
        super(value, minimum, maximum, new ImageIndicatorSynchronization(9, interval == 0 ? -1 :  Math.max(1L, interval)));
		// Set the preferred size of this bean.
        setPreferredSize(160, 210);

        // initialize the light bulb display array.
        lightBulbSetup();
    }

    /**
     * Runs from both the constructor and readObject, because the image array is transient and is
     * not serialized.
     */
    private void lightBulbSetup(){
        //load the images into memory.
		imagesarray = new Image[numberofimages];
		for(int i=0; i<numberofimages; i++) {
			imagesarray[i] = loadImage("Bulb"+i+".jpg");
			// activate image reassembly, to allow animation.
           addImage(imagesarray[i]);
		}
    }

	public Dimension getMinimumSize() {
        int
            width = 0,
            height = 0;

        // The minimum size is the largest width and height over all ten images, so any bulb fits.
        if(areImagesReady() == true) {
            // find largest image width and height.
            for(int i=0; i<imagesarray.length; i++) {
                Image image = imagesarray[i];
                width = Math.max(width, image.getWidth(null));
                height = Math.max(height, image.getHeight(null));
            }
        } else {
            FontMetrics fm = getToolkit().getFontMetrics(getFont());
            // Without font metrics, this falls back to the preferred size set in the constructor.
            if(fm == null)
                return new Dimension(160, 210);
            // While images load, the minimum size only needs to fit the "Loading..." text.
            height = fm.getHeight() + fm.getLeading();
            width = fm.stringWidth("Loading...");
       }
		return new Dimension(width, height);
    }

	/**
	* The paint method actually draws the single value.
	*/
   public void paint(Graphics g, Dimension d,
                    long value, long lowerBound,
                    long upperBound, boolean paused,
                    long period, long time, long timeStamp) {
        if(areImagesReady() == false) {
            FontMetrics fm = getToolkit().getFontMetrics(getFont());
            g.clearRect(0, 0, d.width, d.height);
            g.drawString("Loading...", 0, fm.getLeading() + fm.getAscent());
            return;
        }
        // get the image that matches the value parameter.
        // the normalizeDown method returns an integer based on the
        // current value within the given range. The code then
        // takes this integer and selects an image out of the array.
        int val = Normalizer.normalizeDown(lowerBound, upperBound, value, 0, imagesarray.length - 1);

        g.drawImage(imagesarray[val], 0, 0, null);

        // clear the area outside the image left over from the old value.
        g.setColor(getBackground());
        // These two rectangles start at the bottom and right edges of the image. Their sizes
        // overshoot the component, and drawing outside is clipped.
        g.fillRect(0, imagesarray[val].getHeight(null), d.width, d.height);
        g.fillRect(imagesarray[val].getWidth(null), 0, d.width, d.height);
	}

    /**
    * Set the time between updates of the bulbs in milliseconds.
    * i = 0 means use the automatic interval.
    * Negative values and the current interval are ignored.
    * This is a bound property.
    */
    public void setInterval(long i) {

        // Check for input error. We must not allow smaller than 0.
        if(i < 0 || i == getInterval()) return;

        // The equality check above runs before this mapping, so setting 0 while already automatic
        // returns early, since getInterval reports automatic as 0.
        if (i == 0) i = -1; // negative interval means use automatic interval.

        // Read before the synchronization is replaced, because getInterval asks the current one.
        long oldinterval = getInterval();

        setDefaultGaugeSynchronization(new ImageIndicatorSynchronization(9, i));
        
        //tell all of the listeners about the change in this bound property.
        getSupport().firePropertyChange("interval", new Long(oldinterval), new Long(i));
    }

    /*
    * Get the interval used to update the value on the gauge; 0 means automatic.
    */
    public long getInterval() {
        long value = nextValueDelay(false);
        // -1 means automatic and is reported as 0, matching the setter's input convention.
        if(value == -1L) return 0L;
        return value;
    }

	//---------------------
	// Load an image resource.
	//---------------------
    private Image loadImage(String name) {
        try {
            // Resources are resolved relative to this class's package. A missing resource leaves
            // url null, and the resulting exception is printed and null returned.
            Class aClass = Class.forName("COM.ibm.beans.gauge.LightBulbIndicator");
            URL url = aClass.getResource(name);
			return  Toolkit.getDefaultToolkit().createImage((ImageProducer)url.getContent());
        } catch(Exception e) {
            System.out.println(e.toString());
            return null;
        }
    }

    // Provide custom deserialization command to reload transient instance variables.
    private void readObject(ObjectInputStream s) {
        try {
            // Read failures are rethrown unchecked, and the images are reloaded only after a successful read.
            s.defaultReadObject();
        } catch(Exception e){
            throw new RuntimeException(e.toString());
        }

        lightBulbSetup();
    }
}
