/*
 * Lists the class names of one package by reading class folders on the test class path, which is
 * where ARouter's route-table lookup is answered. Every resource URL for the package's path is
 * checked, because more than one output folder can hold it.
 */
package com.melnerex.desktop.app;

import android.content.Context;
import com.alibaba.android.arouter.utils.ClassUtils;
import java.io.File;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric keeps the app's classes in class folders, not in a dex file, so ARouter's scan for its
 * route tables (ARouter.init in MyApplication) finds them there instead. Registered in
 * robolectric.properties.
 */
@Implements(ClassUtils.class)
public class RouteTableShadow {
    @Implementation
    protected static Set<String> getFileNameByPackageName(Context context, String packageName) throws Exception {
        Set<String> classNames = new HashSet<>();
        // A package a.b becomes the resource path a/b. getResources returns every class-path entry
        // that holds that folder.
        Enumeration<URL> dirs = RouteTableShadow.class.getClassLoader().getResources(packageName.replace('.', '/'));
        while (dirs.hasMoreElements()) {
            URL dir = dirs.nextElement();
            // Only file: URLs are read. Any other protocol, or a folder that cannot be listed,
            // gives null, which the loop treats as empty.
            String[] files = "file".equals(dir.getProtocol()) ? new File(dir.toURI()).list() : null;
            for (String file : files == null ? new String[0] : files) {
                // Only direct .class files count; subfolders are not entered. Cutting the six
                // characters of ".class" turns Foo$1.class into a.b.Foo$1, so nested classes are
                // listed too.
                if (file.endsWith(".class")) classNames.add(packageName + "." + file.substring(0, file.length() - 6));
            }
        }
        // The set is empty when no folder is found, and a name found in more than one folder
        // appears once.
        return classNames;
    }
}
