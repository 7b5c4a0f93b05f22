// Replacement for RxPermissions (not served here): checks permissions, asks for the missing ones through a headless fragment, and emits the answer.
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class RxPermissions {
    static final String TAG = "RxPermissions";
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return Build.VERSION.SDK_INT < 23
                || ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean isRevoked(String permission) {
        return Build.VERSION.SDK_INT >= 23 && activity.getPackageManager().isPermissionRevokedByPolicy(permission, activity.getPackageName());
    }

    public Observable<Boolean> request(final String... permissions) {
        return requestEach(permissions).toList().map(new Func1<List<Permission>, Boolean>() {
            @Override
            public Boolean call(List<Permission> results) {
                if (results.isEmpty()) return false;
                for (Permission p : results) if (!p.granted) return false;
                return true;
            }
        });
    }

    public Observable<Permission> requestEach(final String... permissions) {
        if (permissions == null || permissions.length == 0) {
            return Observable.error(new IllegalArgumentException("RxPermissions.request/requestEach requires at least one input permission"));
        }
        return Observable.create(new Observable.OnSubscribe<Permission>() {
            @Override
            public void call(final Subscriber<? super Permission> subscriber) {
                final List<Permission> known = new ArrayList<>();
                final List<String> missing = new ArrayList<>();
                for (String p : permissions) {
                    if (isGranted(p)) known.add(new Permission(p, true));
                    else if (isRevoked(p)) known.add(new Permission(p, false));
                    else missing.add(p);
                }
                // Results come out granted and revoked ones first, then the asked ones in the
                // fragment's order; RxPermissions emits them in the order the permissions were
                // passed.
                if (missing.isEmpty()) {
                    emit(subscriber, known);
                    return;
                }
                // Each subscription asks again for all its missing permissions, while
                // RxPermissions reuses the subject its fragment already holds for a permission
                // still being asked for.
                fragment().request(missing.toArray(new String[0]), new RxPermissionsFragment.Callback() {
                    @Override
                    public void onResult(String[] names, boolean[] granted, boolean[] rationale) {
                        for (int i = 0; i < names.length; i++) known.add(new Permission(names[i], granted[i], rationale[i]));
                        emit(subscriber, known);
                    }
                });
            }
        });
    }

    private static void emit(Subscriber<? super Permission> subscriber, List<Permission> results) {
        if (subscriber.isUnsubscribed()) return;
        for (Permission p : results) subscriber.onNext(p);
        subscriber.onCompleted();
    }

    @SuppressWarnings("deprecation")
    private RxPermissionsFragment fragment() {
        FragmentManager fm = activity.getFragmentManager();
        RxPermissionsFragment f = (RxPermissionsFragment) fm.findFragmentByTag(TAG);
        if (f == null) {
            f = new RxPermissionsFragment();
            fm.beginTransaction().add(f, TAG).commitAllowingStateLoss();
            fm.executePendingTransactions();
        }
        return f;
    }

    public Observable<Boolean> shouldShowRequestPermissionRationale(Activity activity, String... permissions) {
        if (Build.VERSION.SDK_INT < 23) return Observable.just(false);
        for (String p : permissions) {
            if (!isGranted(p) && !activity.shouldShowRequestPermissionRationale(p)) return Observable.just(false);
        }
        return Observable.just(true);
    }
}
