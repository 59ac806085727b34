/*
 * Draws a string of digits as images cut from one horizontal strip of glyphs. setText stores the
 * text and resizes the group to fit. Each glyph advances by fontWidth * scale while being drawn at
 * full size, so scale acts as a spacing factor.
 */
package com.drasalio.magicvegetables;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;

public class ImageFont  extends Group{
    private String num = "";
	private TextureRegion[] texs;
	private float fontWidth;
	private float fontHeight;
	float scale;

    /**
	 * @param tex
	 * @param length
	 * @param scale_distance
     */
    public ImageFont(TextureRegion tex, int length, float scale_distance) {
    	// Splits the region into length equal columns, so a 200-pixel strip with length 10 gives
    	// ten 20-pixel glyphs, and texs[k] is drawn for digit k.
    	texs = tex.split(tex.getRegionWidth() / length, tex.getRegionHeight())[0];
        fontWidth = texs[0].getRegionWidth();
		fontHeight = texs[0].getRegionHeight();
		scale =scale_distance;
		setSize(fontWidth*scale, fontHeight);
    }

    public ImageFont(TextureRegion tex) {
       this(tex,10,1);
    }
	public ImageFont(TextureRegion tex,float scale_distance) {
		this(tex,10,scale_distance);
	}

	public ImageFont(TextureRegion tex, int length) {
		this(tex, length, 1);
	}

	public void setText(String number) {
        num = number;
		setSize(fontWidth*num.length()*scale, fontHeight);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		for (int i = 0; i < num.length(); i++) {
			TextureRegion region = texs[getIndex(num.substring(i, i + 1))];
			float x=getX();
			batch.draw(region, i*fontWidth*scale +x, getY(), fontWidth, fontHeight);
		}
	}
    public  int getIndex(String s) {
        int asc = getAsc(s);
		// Digits '0' to '9' (codes 48 to 57) map to glyphs 0 to 9. Any other character, including
		// one whose first encoded byte falls outside that range, draws glyph 0.
		return  (asc<48||asc>57)?0:asc-48;
    }
    public static int getAsc(String st) {
        // Reads the first byte in the platform default charset. draw always passes exactly one
        // character.
        byte[] gc = st.getBytes();
        return gc[0];
    }

    /**
     * 由ASCII码转换成字符
     *
     * @param backnum
     * @return
     */
    public static char backchar(int backnum) {
        return (char) backnum;
    }
}
