package COM.ibm.beans.gauge;

import java.awt.Rectangle;

/**
 * An inverse region to an existing Region.
 * If a region contains point x, y, the inverse
 * region defines the opposite.  A RegionInverse
 * contains every point except those contained in
 * the original region.
 */
public
class
  RegionInverse
implements
  Region
{
  public
  static
  String
  copyright()
  {
    return(
      "\n\n"+
      "(c) Copyright Example Vendor 1997 (1996).\n"+
      "\n"
    );
  }

  /**
   * Builds an inverse region.
   * @param region  Original region.
   */
  public
  RegionInverse(Region region)
  {
    this.region = region;
  }

  /**
   * Test to see if a point is within the region.
   * @param x, y  Integer coordinates of region point.
   */
  public
  boolean
  contains(int x, int y)
  {
    // True exactly where the wrapped region is false.
    if(region.contains(x, y))
    {
      return(false);
    }
    return(true);
  }

  /**
   * Retrieves a rectangular bounding area for the
   * inverse region.  Since the inverse is unbounded,
   * a large fixed rectangle starting at -2^30 on both
   * axes is returned.
   */
  public
  Rectangle
  getBounds()
  {
    // Ignores the wrapped region. The origin is -2^30 (-1073741824), so x plus width is 2^30-1 and
    // stays within int range.
    return(new Rectangle((Integer.MIN_VALUE>>1), (Integer.MIN_VALUE>>1), Integer.MAX_VALUE, Integer.MAX_VALUE));
  }

  protected Region region;
}
