/*
 * Device stand-in: android-all's EGLContextImpl builds a native GLImpl, which Robolectric lacks.
 * Found before android-all on the classpath, this one holds only its handle.
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {
    long mEGLContext;

    public EGLContextImpl(long ctx) {
        mEGLContext = ctx;
    }

    @Override
    public GL getGL() {
        // Gives null, unlike android-all, which returns its GLImpl.
        return null;
    }
}
