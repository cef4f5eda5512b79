/*
 * Keeps either one image or an array of images, with x and y offsets and, for arrays, a flow
 * method, and tiles it over a gauge background. Each setTile overload sets one of the two image
 * fields and nulls the other, so render only ever draws one of them. render lets the border
 * superclass draw first, then shrinks the area by the insets and hands the inner rectangle to
 * Fill.renderTiledImage. dispose clears the tile through setTile.
 */
package COM.ibm.beans.gauge;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;

/**
 * TileBackground is a BorderBackground subclass 
 * that can display either a single Image object or
 * an array of Image objects tiled across the
 * background of a BaseGauge
 */

public class TileBackground extends BorderBackground
 {

	private Image[]	imagearray;
	private Image	image;
	private int	xOffset, yOffset;
	/**
	 * Passed on only for the image array; the single-image setTile resets it to 0.
	 */
	private int	flowmethod;



    public static String copyright() 
    { 
	return "\n\nLicensed Materials - Property of Contoso\n\n(c) Copyright Contoso 1997 (1996). All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Contoso.\n\n";
    }



	public	void	setTile( Image image, int xOffset, int yOffset )
	{
		this.imagearray = null;
		this.image = image;
		this.xOffset = xOffset;
		this.yOffset = yOffset;
		this.flowmethod = 0;
	}



	public void setTile( Image[] imagearray, int xOffset, int yOffset, int flowmethod )
	{
		this.imagearray = imagearray;
		this.image = null;
		this.xOffset = xOffset;
		this.yOffset = yOffset;
		this.flowmethod = flowmethod;
	}



	public	TileBackground()
	{
		// Only the three-argument constructor fits a null first argument, so this gives a
		// background with no tile, which renders only what the superclass draws.
		this( null, 0, 0 );
	}



	public	TileBackground( Image image, int xOffset, int yOffset )
	{
		super( 0, 0, 0, 0 );
		setTile( image, xOffset, yOffset );
	}



	public	TileBackground( Image[] imagearray, int xOffset,
							int yOffset, int flowmethod )
	{
		super( 0, 0, 0, 0 );
		setTile( imagearray, xOffset, yOffset, flowmethod );
	}



	public void render( Graphics graphics, int x, int y,
						int width, int height )
	{
		super.render( graphics, x, y, width, height );

		// Tiles only inside the border. For example, x 0, width 100 and left and right insets of 5
		// give x 5 and width 90.
		Insets insets = insets();
		x += insets.left;
		y += insets.top;
		width -= insets.left + insets.right;
		height -= insets.top + insets.bottom;
		
		// A single image is checked first. When both fields are null, nothing is tiled.
		if( image != null )
		{
			Fill.renderTiledImage( graphics, image,
					width, height, xOffset, yOffset, x, y );
		}
		else if( imagearray != null )
		{
			Fill.renderTiledImage( graphics, imagearray,
					width, height, xOffset, yOffset, x, y, flowmethod );
		}
	}



	public void dispose()
	{
	    super.dispose();
		// Drops the image references by switching to single-image mode with a null image.
		this.setTile( null, 0, 0 );
	}




}
