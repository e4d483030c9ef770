/*
 * Stand-in for the GL thread of the game's GLSurfaceView, which under Robolectric waits for a
 * surface that never comes. It does for AndroidGraphics what the device's GL thread does: installs
 * the GL20 stand-in, reports a 720x1280 surface once (this runs the game's create()), then draws a
 * frame each time it is asked.
 */
package standin;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;

import javax.microedition.khronos.opengles.GL10;

public class GLThreadStandIn {
    private final AndroidGraphics graphics;
    private final GL10 gl = GL20StandIn.nothing(GL10.class);

    public GLThreadStandIn(AndroidApplication application) {
        graphics = (AndroidGraphics) application.getGraphics();
        graphics.setGL20(GL20StandIn.create());
        // Unlike GLSurfaceView's thread, this never calls onSurfaceCreated first.
        graphics.onSurfaceChanged(gl, 720, 1280);
    }

    public void drawFrame() {
        graphics.onDrawFrame(gl);
    }
}
