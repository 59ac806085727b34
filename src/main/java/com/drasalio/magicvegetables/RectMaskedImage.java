/*
 * Draws a libGDX Image clipped to a rectangle, using the camera to turn that rectangle into a
 * scissor area on screen. setMask sets or clears the rectangle, and setMasked turns clipping on or
 * off. draw clips only while masked is true, and masked is only true while a rectangle is set.
 */
package com.drasalio.magicvegetables;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class RectMaskedImage extends Image{
    /**
     * A single scratch rectangle shared by all instances and refilled on every masked draw, so
     * drawing allocates nothing.
     */
    private static final Rectangle scissor = new Rectangle();
    private Rectangle clipRectangle;
    private Camera camera;
    private boolean masked = false; 
    
    public RectMaskedImage(Camera camera) {
        super();
        init(camera);
    }

    public RectMaskedImage(Drawable drawable, Camera camera) {
        super(drawable);
        init(camera);
    }

    public RectMaskedImage(TextureRegion textureRegion, Camera camera) {
        this(new TextureRegionDrawable(textureRegion),camera);
    }
    
    private void init(Camera camera) {
       this.camera = camera;
    }

    public void setCamera(Camera camera) {
        this.camera = camera;
    }

    @Override
    public void draw(Batch batch, float alpha) {
       if(masked) {
           // The first flush draws everything already batched without the scissor, so only this
           // image is clipped. The second flush sends the clipped image to the screen before the
           // scissor is popped.
           batch.flush();
           // clipRectangle is in the coordinates the batch draws in. It is moved by the batch's
           // transform and projected through the camera into screen pixels.
           ScissorStack.calculateScissors(camera, batch.getTransformMatrix(), clipRectangle, scissor);
           if (ScissorStack.pushScissors(scissor)) {
               super.draw(batch, alpha);
               batch.flush();
               ScissorStack.popScissors();
           }
           // an empty clip area hides the image
           return;
       }
       super.draw(batch, alpha); 
    }
    
    public void setMask(float x, float y, float width, float height) {
        // A width or height of 1 or less turns masking off and shows the whole image; for example,
        // setMask(0, 0, 1, 50) draws the image unclipped.
        if(width<=1 || height<=1){
            masked = false;
            clipRectangle = null;
        }else{
            masked = true;
            clipRectangle = new Rectangle(x, y, width, height);
        }
    }

    public void setMasked(boolean willMasked) {
        // With no mask rectangle there is nothing to clip to, so masking stays off.
        masked = willMasked && clipRectangle != null;
        // Turning masking off discards the rectangle, so a later setMasked(true) has no effect
        // until setMask is called again.
        if (!masked) {
            clipRectangle = null;
        }
    }

    public Rectangle getClipRectangle() {
        return clipRectangle;
    }

    public boolean isMasked() {
        return masked;
    }
}
