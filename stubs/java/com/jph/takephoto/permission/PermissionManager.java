// Replacement for TakePhoto (not served here): decides which permissions a TakePhoto call needs, requests them, and resumes or fails the call.
package com.jph.takephoto.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PermissionManager {
    public static final int REQUEST_CODE = 2000;

    public enum TPermissionType {
        GRANTED("已授予"), DENIED("未授予"), WAIT("等待授予"), NOT_NEED("无需授予"),
        ONLY_CAMERA_DENIED("没有拍照权限"), ONLY_STORAGE_DENIED("没有读写SD卡权限");

        private final String stringValue;

        TPermissionType(String stringValue) {
            this.stringValue = stringValue;
        }

        public String stringValue() {
            return stringValue;
        }
    }

    private static String[] needed(Method method) {
        String name = method.getName();
        if (name.contains("Capture")) {
            return new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
        if (name.startsWith("onPick") || name.startsWith("onCrop")) {
            return new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
        return new String[0];
    }

    public static TPermissionType checkPermission(TContextWrap contextWrap, Method method) {
        String[] perms = needed(method);
        if (perms.length == 0) return TPermissionType.NOT_NEED;
        Activity activity = contextWrap.getActivity();
        List<String> missing = new ArrayList<>();
        for (String p : perms) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
        }
        if (missing.isEmpty()) return TPermissionType.GRANTED;
        String[] request = missing.toArray(new String[0]);
        ActivityCompat.requestPermissions(activity, request, REQUEST_CODE);
        return TPermissionType.WAIT;
    }

    public static TPermissionType onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || permissions == null || grantResults == null) return TPermissionType.WAIT;
        boolean camera = true, storage = true;
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) continue;
            if (Manifest.permission.CAMERA.equals(permissions[i])) camera = false;
            else storage = false;
        }
        if (camera && storage) return TPermissionType.GRANTED;
        if (!camera && !storage) return TPermissionType.DENIED;
        return camera ? TPermissionType.ONLY_STORAGE_DENIED : TPermissionType.ONLY_CAMERA_DENIED;
    }

    public static void handlePermissionsResult(Activity activity, TPermissionType type, InvokeParam invokeParam,
                                               TakePhoto.TakeResultListener listener) {
        if (invokeParam == null || type == TPermissionType.WAIT || type == TPermissionType.NOT_NEED) return;
        if (type == TPermissionType.GRANTED) {
            try {
                invokeParam.getMethod().invoke(invokeParam.getProxy(), invokeParam.getArgs());
            } catch (Exception e) {
                if (listener != null) listener.takeFail(TResult.of(TImage.of("", null)), String.valueOf(e.getCause() != null ? e.getCause() : e));
            }
        } else if (listener != null) {
            listener.takeFail(TResult.of(TImage.of("", null)), type.stringValue());
        }
    }
}
