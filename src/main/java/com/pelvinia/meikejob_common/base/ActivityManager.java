/*
 * Tracks activities as a stack on a single shared instance, with every method except AppExit
 * synchronized on it. Activities can be finished by instance, by class or all together, and each
 * is removed from the stack before finish is called. currentActivity pops destroyed entries from
 * the top.
 */
package com.pelvinia.meikejob_common.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

/**
 * 页面栈：BaseActivity 创建时入栈，按实例、按类或全部结束。
 * 被系统销毁而没有经过这里结束的页面，在取当前页面时移出。
 */
public class ActivityManager {

    private static final ActivityManager INSTANCE = new ActivityManager();

    private final Stack<Activity> activityStack = new Stack<>();

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addActivity(Activity activity) {
        // There is no duplicate check, so adding the same activity twice stores it twice.
        activityStack.add(activity);
    }

    /**
     * 栈顶（最后加入且未销毁）的页面，栈空时为 null。
     */
    public synchronized Activity currentActivity() {
        // Only destroyed entries at the top are popped; destroyed ones lower down stay until they
        // reach the top.
        while (!activityStack.isEmpty() && activityStack.peek().isDestroyed()) {
            activityStack.pop();
        }
        return activityStack.isEmpty() ? null : activityStack.peek();
    }

    /**
     * 结束栈顶页面。
     */
    public synchronized void finishActivity() {
        finishActivity(currentActivity());
    }

    public synchronized void finishActivity(Activity activity) {
        if (activity != null) {
            // remove drops only the first occurrence of the activity.
            activityStack.remove(activity);
            activity.finish();
        }
    }

    /**
     * 结束栈里属于这些类的全部页面。
     */
    public synchronized void finishActivity(Class<?>... classes) {
        List<Class<?>> targets = Arrays.asList(classes);
        List<Activity> finished = new ArrayList<>();
        for (Iterator<Activity> it = activityStack.iterator(); it.hasNext(); ) {
            Activity activity = it.next();
            // Only an exact class matches, so a subclass of a listed class is left running.
            if (targets.contains(activity.getClass())) {
                it.remove();
                finished.add(activity);
            }
        }
        // The activities are finished after the loop, so the stack is not changed while it is
        // being iterated.
        for (Activity activity : finished) {
            activity.finish();
        }
    }

    public synchronized void finishAllActivity() {
        // The stack is copied and cleared first, and each copy is then finished.
        List<Activity> all = new ArrayList<>(activityStack);
        activityStack.clear();
        for (Activity activity : all) {
            activity.finish();
        }
    }

    /**
     * 退出应用：结束全部页面。
     */
    public void AppExit() {
        finishAllActivity();
    }
}
