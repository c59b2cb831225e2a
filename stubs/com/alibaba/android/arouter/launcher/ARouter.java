// Stand-in for com.alibaba:arouter-api (it finds no route tables under Robolectric).
package com.alibaba.android.arouter.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;

/**
 * Router: finds the generated tables in com.alibaba.android.arouter.routes on the class path, loads
 * a group's routes when one of its paths is first asked for, and opens the route's screen.
 */
public final class ARouter {

    private static final String TAG = "ARouter";
    private static final String ROUTES = "com.alibaba.android.arouter.routes";
    private static final String ROOT = "ARouter$$Root$$";
    private static final ARouter INSTANCE = new ARouter();

    private static Context appContext;
    private static boolean debug;
    private final Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
    private final Map<String, RouteMeta> routes = new HashMap<>();

    private ARouter() {
    }

    /**
     * Unlike ARouter, which throws an InitException when this is called before init, this stub
     * returns the instance at any time.
     */
    public static ARouter getInstance() {
        return INSTANCE;
    }

    public static void openDebug() {
        debug = true;
    }

    /**
     * Root tables are found on the JVM class path here, not by scanning the app's dex files as
     * ARouter does.
     */
    public static synchronized void init(Application application) {
        appContext = application;
        try {
            for (String name : rootClassNames()) {
                ((IRouteRoot) Class.forName(ROUTES + "." + name).newInstance()).loadInto(INSTANCE.groups);
            }
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("cannot load the route tables", e);
        }
        if (debug) {
            Log.d(TAG, "route groups: " + INSTANCE.groups.keySet());
        }
    }

    /**
     * This stub does no path check and no path replacement, unlike ARouter, which rejects an empty
     * path.
     */
    public Postcard build(String path, String group) {
        return new Postcard(path, group);
    }

    /**
     * Opens the postcard's route from context (the application context when null). An activity is
     * started and null returned; a fragment is created with the extras as arguments and returned.
     */
    public synchronized Object navigation(Context context, Postcard postcard) {
        RouteMeta meta = find(postcard.getPath(), postcard.getGroup());
        // A missing route is only logged here; ARouter also shows a toast in debug and turns to
        // the lost callback or degrade service, though it too returns null.
        if (meta == null) {
            Log.w(TAG, "no route " + postcard.getPath() + " in group " + postcard.getGroup());
            return null;
        }
        Bundle extras = postcard.getExtras();
        switch (meta.getType()) {
            case ACTIVITY:
                Context from = context != null ? context : appContext;
                Intent intent = new Intent(from, meta.getDestination()).putExtras(extras);
                if (!(from instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                from.startActivity(intent);
                if (from instanceof Activity && postcard.getEnterAnim() != -1 && postcard.getExitAnim() != -1) {
                    ((Activity) from).overridePendingTransition(postcard.getEnterAnim(), postcard.getExitAnim());
                }
                return null;
            case FRAGMENT:
                try {
                    Object fragment = meta.getDestination().newInstance();
                    fragment.getClass().getMethod("setArguments", Bundle.class).invoke(fragment, extras);
                    return fragment;
                } catch (ReflectiveOperationException e) {
                    Log.e(TAG, "cannot create " + meta.getDestination(), e);
                    return null;
                }
            // Provider routes end here with null, whereas ARouter returns the provider instance
            // for them.
            default:
                Log.w(TAG, "route type " + meta.getType() + " not opened: " + postcard.getPath());
                return null;
        }
    }

    private RouteMeta find(String path, String group) {
        if (!routes.containsKey(path)) {
            Class<? extends IRouteGroup> table = groups.remove(group);
            if (table != null) {
                try {
                    table.newInstance().loadInto(routes);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("cannot load route group " + group, e);
                }
            }
        }
        return routes.get(path);
    }

    /**
     * Lists the root tables of the routes package, from class folders and from jars.
     */
    private static List<String> rootClassNames() throws IOException {
        List<String> names = new ArrayList<>();
        String folder = ROUTES.replace('.', '/');
        Enumeration<URL> urls = ARouter.class.getClassLoader().getResources(folder);
        while (urls.hasMoreElements()) {
            URL url = urls.nextElement();
            if ("jar".equals(url.getProtocol())) {
                Enumeration<JarEntry> entries = ((JarURLConnection) url.openConnection()).getJarFile().entries();
                while (entries.hasMoreElements()) {
                    String entry = entries.nextElement().getName();
                    if (entry.startsWith(folder + "/" + ROOT) && entry.endsWith(".class")) {
                        names.add(entry.substring(folder.length() + 1, entry.length() - 6));
                    }
                }
            } else if ("file".equals(url.getProtocol())) {
                String[] files = new File(URLDecoder.decode(url.getPath(), "UTF-8")).list();
                for (String file : files == null ? new String[0] : files) {
                    if (file.startsWith(ROOT) && file.endsWith(".class")) {
                        names.add(file.substring(0, file.length() - 6));
                    }
                }
            }
        }
        return names;
    }
}
