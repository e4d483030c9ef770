/*
 * Renderer stand-in for the device's OpenGL ES 2.0, which Robolectric lacks. It draws nothing: it
 * hands out object ids (shaders, programs, textures, buffers), answers shader compile and program
 * link as successful with no active attributes or uniforms, and does nothing else.
 */
package standin;

import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

public class GL20StandIn implements InvocationHandler {
    private int nextId = 1;

    public static GL20 create() {
        return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class}, new GL20StandIn());
    }

    /**
     * A stand-in of the given GL interface (such as the GL10 that a GL thread hands on) doing
     * nothing.
     */
    static <T> T nothing(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, new GL20StandIn()));
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        String name = method.getName();
        Class<?> result = method.getReturnType();
        // Only int-returning forms get ids; the forms that take a buffer fill nothing, unlike GL.
        if ((name.startsWith("glCreate") || name.startsWith("glGen")) && result == int.class) return nextId++;
        if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
            int pname = (Integer) args[1];
            ((IntBuffer) args[2]).put(0, pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
            return null;
        }
        if (result == int.class) return 0;
        if (result == boolean.class) return false;
        if (result == String.class) return "";
        return null;
    }
}
