/*
 * Rotates an image by a quarter, half or three-quarter turn, copying each pixel to its new place
 * in a fresh array. The angle is fixed by the constructor. rotateImage grabs the source pixels,
 * remaps them by that angle and builds the result through ImageUtils. makeAdjustment separately
 * snaps any angle to the nearest supported one.
 */
package COM.ibm.beans.gauge;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.ImageObserver;
import java.awt.image.PixelGrabber;

/**
 * RotateImageFilter Class ************************************************** <PRE>
 * 
 * Description: Rotates an entire image by the angle specified.
 * 
 * 
 * <b>Methods: </b> RotateImageFilter(rotateBy:int ) - constructor with the
 * rotateBy parameter indicates the rotation angle.
 * 
 * Public Methods: rotateImage(inImage:Image):Image
 * 
 * </PRE>
 */


class RotateImageFilter
{
  /**
   * Used exactly as given: only 90, 180 and 270 move pixels, and any other value copies the image
   * unchanged.
   */
  private int rotation = 0;

  /**
   * Returns the copyright info.
   */
  public static String copyright()
  {
    return "\n\n(c) Copyright Example Corporation 1997 (1996).\n\n";
  }
  

  public RotateImageFilter(int pRotation)
  {

    rotation = pRotation;
  }


  // returns whichever of 0, 90, 270 or 180 lies closest to the given angle
  protected static int makeAdjustment(int pValue)
  {

    // Candidates are tried in the order 0, 90, 270, 180 with strict comparisons, so ties keep the
    // earlier one: 135 gives 90 and 225 gives 270. Nothing wraps around, so 350 gives 270.
    int _rotateBy = 0;
    int _differance = Math.abs(0 - pValue);

    int _differance2;

    if((_differance2 = Math.abs(90 - pValue)) < _differance)
    {
      _differance = _differance2;
      _rotateBy = 90;
    }
    if((_differance2 = Math.abs(270 - pValue)) < _differance)
    {
      _differance = _differance2;
      _rotateBy = 270;
    }

    if(Math.abs(180 - pValue) < _differance)
      _rotateBy = 180;

    return _rotateBy;
  }


  public Image rotateImage(Image inImage)
  {

    int _valueX;
    int _valueY;
    int _pixel;
    // Sizes are read without an observer, so they are valid only once the image has loaded.
    int _pixW = inImage.getWidth(null);
    int _pixH = inImage.getHeight(null);
    int _rw = 0;
    int _newPosition = 0;
    int _pixels[] = new int[_pixW * _pixH];
    int _newPixels[] = new int[_pixW * _pixH];
    int _newPixArrayIndex;


    // Pixels arrive in row-major order with a scan width of _pixW, so index i holds the pixel at
    // (i % W, i / W).
    PixelGrabber pg = new PixelGrabber(inImage, 0, 0, _pixW, _pixH, _pixels, 0, _pixW);

    try
    {
      pg.grabPixels();
    }
    catch(InterruptedException e)
    {
      System.err.println("interrupted waiting for pixels!");
      return null;
    }

    // An aborted or failed fetch, like an interrupt, yields null instead of an image.
    if((pg.status() & ImageObserver.ABORT) != 0)
    {
      System.err.println("image fetch aborted or errored");
      return null;
    }

    int _totalPixels = _pixW * _pixH;

    for(_newPixArrayIndex = 0; _newPixArrayIndex < _totalPixels; _newPixArrayIndex++)
    {

      _pixel = _pixels[_newPixArrayIndex];

      _valueX = _newPixArrayIndex % (_pixW); // pos on x plane

      _valueY = _newPixArrayIndex / (_pixW); // pos on y plane


      switch(rotation)
      {

      case 90:

        // After a quarter turn each output row is _pixH wide and the turn is clockwise. With W 3
        // and H 2, source (1, 0) lands at index (2 - 1 - 0) + 1·2 = 3, that is column 1 of row 1.
        _rw = _pixH;

        // to rotate 90 degrees
        // origonal pos = (1, 2)
        // new pos = (H - 1 - 2, 1)
        _newPosition = (_pixH - 1 - _valueY) + _valueX * _rw;
        break;

      case 270:

        _rw = _pixH;

        // Counter-clockwise: (x, y) goes to column y of row W-1-x.
        _newPosition = _valueY + (_pixW - 1 - _valueX) * _rw;

        break;

      case 180:

        _rw = _pixW;

        // Mirrors both axes, keeping the original width as row width.
        _newPosition = (_pixW - 1 - _valueX) + (_pixH - 1 - _valueY) * _rw;


        break;

      default:
        _newPosition = _newPixArrayIndex;
        break;

      }

      _newPixels[_newPosition] = _pixel;

    }



    // Quarter turns swap width and height to match the _pixH row width used for them above.
    if(rotation != 90 && rotation != 270)
      return ImageUtils.createImage(_pixW, _pixH, Toolkit.getDefaultToolkit(), _newPixels);
    else
      return ImageUtils.createImage(_pixH, _pixW, Toolkit.getDefaultToolkit(), _newPixels);


  }

}
