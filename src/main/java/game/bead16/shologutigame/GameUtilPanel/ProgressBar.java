package game.bead16.shologutigame.GameUtilPanel;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

/**
 * A horizontal or vertical progress bar drawn with a ShapeRenderer inside an open Batch; call
 * dispose() to free the renderer.
 */
public class ProgressBar {
    /**
     * To draw this progress bar we use Shaperender.
     */
    private ShapeRenderer renderer;  // rectangle
    /**
     * width and height are the full, unfilled size of the bar. For a vertical bar, height is the
     * length that fills.
     */
    private float width;
    private float height;
    private float originX;
    private float originY;
    private float progress;
    /**
     * This is recalculated on every draw, as the filled length along the bar's direction.
     */
    private float drawnWidth;
    private Color backgroundColor = new Color(Color.GRAY);
    private Color foregroundColor = new Color(Color.RED);
    private boolean isVertical;

    /**
     * Default bar is 100 wide and 5 thick, grey behind red.
     */
    public ProgressBar() {
        width = 100;
        height = 5;
        renderer = new ShapeRenderer();
        // draw() sets the colour before each rect, so this initial colour is always replaced
        // before anything is drawn.
        renderer.setColor(foregroundColor);
    }

    /**
     * Sets the color for the filled part of the progress bar
     */
    public void setForegroundColor(Color color) {
        // A null colour is only reported on stderr, and the previous foreground colour stays.
        if (color == null) {
            System.err.println("color can't be null or empty.");
        } else {
            // The colour is copied into the existing object, so later changes to the caller's
            // Color do not affect the bar.
            this.foregroundColor.set(color);
        }
    }

    /**
     * Sets the color for the background part of the progress bar, or removes it when null
     */
    public void setBackgroundColor(Color color) {
        if (color == null) {
            // A null background means only the filled part is drawn.
            this.backgroundColor = null;
        } else if (this.backgroundColor == null) {
            // After a null background there is no object to copy into, so a new Color is made.
            this.backgroundColor = new Color(color);
        } else {
            this.backgroundColor.set(color);
        }
    }

    /**
     * Sets the progress from 0 to 100
     */
    public void setProgress(float value) {
        // Out-of-range values are clamped. For example, 150 is stored as 100 and -5 as 0.
        progress = value;


        if (progress > 100) {
            progress = 100;
        } else if (progress < 0) {
            progress = 0;
        }
    }

    /**
     * Gets the progress from 0 to 100
     */
    public float getProgress() {
        return progress;
    }

    /**
     * Sets the width of the progress bar
     */
    public void setWidth(float width) {
        this.width = width;
    }

    /**
     * Sets the thickness of the progress bar
     */
    public void setThickness(float thickness) {
        this.height = thickness;
    }

    /**
     * Sets the position of the progress bar in the scene
     */
    public void setPosition(float x, float y) {
        this.originX = x;
        this.originY = y;
    }

    /**
     * Draw the progress bar to the specified camera
     */
    public void draw(Batch batch, Camera camera) {
        // The Batch must already be begun; it is ended here and begun again afterwards, because
        // the ShapeRenderer cannot draw while it is active.
        batch.end(); //we need to end before rendering with shaperender and begin after finish
        // Blending stays enabled after draw returns.
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

        // The camera's combined matrix makes originX, originY and the sizes world units of that
        // camera.
        renderer.setProjectionMatrix(camera.combined);
        renderer.begin(ShapeRenderer.ShapeType.Filled);
        if (isVertical) {
            //vertical progress bar
            drawnWidth = height * (progress / 100f);
            if (backgroundColor != null) {
                renderer.setColor(backgroundColor);
                // The background is drawn first so that the fill is painted over it.
                renderer.rect(originX, originY, width, height);
            }
            renderer.setColor(foregroundColor);
            renderer.rect(originX, originY, width, drawnWidth);
        } else {
            ///horizontal progressbar
            drawnWidth = width * (progress / 100f);
            if (backgroundColor != null) {
                renderer.setColor(backgroundColor);
                renderer.rect(originX, originY, width, height);
            }
            renderer.setColor(foregroundColor);
            renderer.rect(originX, originY, drawnWidth, height);
        }
        renderer.end();

        batch.begin();
    }


    /**
     * Get progress bar's width.
     */
    public float getWidth(){
      return width;
    }

    /**
     * Get progress bar's thickness.
     */
    public float getHeight() {
      return height;
    }

    public void dispose() {
        // After this the renderer is gone, so draw() must not be called again.
        renderer.dispose();
    }

    /**
     * Sets the progressbar to vertical drawing style
     */
    public void setVertical(boolean vertical) {
        isVertical = vertical;
    }
}
