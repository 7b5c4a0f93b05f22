/*
 * Keeps a process-wide, ordered record of open activities so other code can look them up, finish
 * them one at a time, by class or all at once, and end the process. Activities are pushed in
 * order, so the last element is treated as the top of the stack. The list is static and only
 * created by the first push, so push must run before currentActivity, finishAll and the other
 * methods that read it without a null check. The single instance holds no state of its own.
 */
package com.welrobex.ezl.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Stack;

import timber.log.Timber;

/**
 * Activity堆栈管理器
 */
public class ActivityStack {

    /**
     * Shared by every caller through this static field. It stays null until the first push and may
     * hold the same class, or even the same activity, more than once.
     */
    private static Stack<Activity> activityStack;
    private static ActivityStack instance;

    private ActivityStack() {
    }

    /**
     * 单例模式
     */
    public static ActivityStack getInstance() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }
        }
        return instance;
    }

    /**
     * 入栈
     */
    public void push(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        // Null is ignored, but a repeated push of the same activity is not, and it adds a second
        // entry.
        if (null != activity) {
            activityStack.add(activity);
        }
    }

    public Activity findActivity(Class<?> cls) {
        Activity activity = null;
        if (activityStack != null) {
            for (Activity act : activityStack) {
                // This is an exact class match, so a subclass of cls is not returned. Scanning
                // from the bottom returns the earliest pushed match, or null if there is none.
                if (act.getClass().equals(cls)) {
                    activity = act;
                    break;
                }
            }
        }
        return activity;
    }

    /**
     * 获取栈顶Activity（堆栈中最后一个压入的）
     */
    public Activity currentActivity() {
        // lastElement throws when the stack is empty, so this needs at least one pushed activity.
        return activityStack.lastElement();
    }

    /**
     * 结束栈顶Activity（堆栈中最后一个压入的）
     */
    public void finishCurrentActivity() {
        Activity activity = activityStack.lastElement();
        finishActivity(activity);
    }

    /**
     * 结束所有Activity
     */
    public void finishAll() {
        int size = activityStack.size();
        for (int i = 0; i < size; i++) {
            if (null != activityStack.get(i)) {
                activityStack.get(i).finish();
            }
        }
        // The whole record is cleared after the index loop rather than removing entries inside it,
        // which would shift the indices being walked.
        activityStack.clear();
    }

    /**
     * 结束指定类名的Activity
     */
    public void finishActivities(Class<?> cls) {
        // 遍历副本，避免在遍历时移除元素
        for (Activity activity : new ArrayList<Activity>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    /**
     * 结束指定的Activity(重载)
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            // Stack.remove drops only the first equal entry, so an activity pushed twice leaves
            // one copy behind.
            activityStack.remove(activity);
            activity.finish();
        }
    }

    /**
     * 当前Activity栈中元素个数
     */
    public int logActivityNames() {
        // Logs each class name from bottom to top and then returns the count.
        for (Iterator iterator = this.activityStack.iterator(); iterator.hasNext(); ) {
            Activity activity = (Activity) iterator.next();
            Timber.i("" + activity.getClass().getSimpleName());
        }
        return this.activityStack.size();
    }

    /**
     * 应用程序退出 *
     */
    public void exitApp() {
        try {
            finishAll();
            // finishAll runs first, so every tracked activity gets finish before the process is
            // killed; System.exit follows as a second exit path.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 结束给定activity之外的所有activity
     */
    public void finishAllExcept(Class<?> cls1, Class<?> cls2) {
        ArrayList list = new ArrayList();
        Stack stack = new Stack();
        // Works on a copy. Entries matching either class are collected in their original order and
        // all others are finished, then the shared stack is rebuilt from the kept list alone.
        stack.addAll(this.activityStack);
        int i = stack.size();
        for (int j = 0; j < i; j++) {
            Activity activity = (Activity) stack.get(j);
            if (activity != null) {
                if (activity.getClass().equals(cls1) || activity.getClass().equals(cls2)) {
                    list.add(activity);
                } else {
                    activity.finish();
                }
            }
        }
        this.activityStack.clear();
        this.activityStack.addAll(list);
    }


}
