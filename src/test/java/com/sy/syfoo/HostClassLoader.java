package com.sy.syfoo;

/**
 * The test JVM's system class loader. Android's classes stand on the test classpath only for javac;
 * code that asks the system loader for android.os.Build to tell Android from a plain JVM (RxJava 1)
 * must not find them there. Robolectric's sandbox loads its own Android classes.
 */
public class HostClassLoader extends ClassLoader {

    public HostClassLoader(ClassLoader parent) {
        super(parent);
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (name.startsWith("android.os.Build")) {
            throw new ClassNotFoundException(name);
        }
        return super.loadClass(name, resolve);
    }
}
