// Replacement for TakePhoto (not served here): starts the camera or a picker, and turns the result (cropped in-process when asked) into a TResult.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.PermissionManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class TakePhotoImpl implements TakePhoto {
    private static final int RC_CAPTURE = 1001;
    private static final int RC_CAPTURE_CROP = 1002;
    private static final int RC_GALLERY = 1003;
    private static final int RC_GALLERY_CROP = 1004;
    private static final int RC_DOCUMENTS = 1005;
    private static final int RC_DOCUMENTS_CROP = 1006;
    private static final int RC_MULTIPLE = 1007;
    private static final int RC_MULTIPLE_CROP = 1008;

    private final TContextWrap contextWrap;
    private final TakeResultListener listener;
    private Uri outPutUri;
    private Uri tempUri;
    private CropOptions cropOptions;
    private PermissionManager.TPermissionType permissionType;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.contextWrap = TContextWrap.of(activity);
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState == null) return;
        cropOptions = (CropOptions) savedInstanceState.getSerializable("cropOptions");
        outPutUri = savedInstanceState.getParcelable("outPutUri");
        tempUri = savedInstanceState.getParcelable("tempUri");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("cropOptions", cropOptions);
        outState.putParcelable("outPutUri", outPutUri);
        outState.putParcelable("tempUri", tempUri);
    }

    @Override
    public void permissionNotify(PermissionManager.TPermissionType type) {
        this.permissionType = type;
    }

    /**
     * Only the three denied types stop the pick here; TakePhoto itself also returns without
     * starting anything while the stored type is WAIT.
     */
    private boolean denied() {
        PermissionManager.TPermissionType t = permissionType;
        permissionType = null;
        if (t == PermissionManager.TPermissionType.DENIED || t == PermissionManager.TPermissionType.ONLY_CAMERA_DENIED
                || t == PermissionManager.TPermissionType.ONLY_STORAGE_DENIED) {
            listener.takeFail(TResult.of(TImage.of("", null)), t.stringValue());
            return true;
        }
        return false;
    }

    private Context context() {
        return contextWrap.getActivity();
    }

    private void start(Intent intent, int requestCode) {
        try {
            contextWrap.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            listener.takeFail(TResult.of(TImage.of("", null)), "没有找到可用的应用: " + e.getMessage());
        }
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        if (denied()) return;
        this.cropOptions = null;
        this.outPutUri = outPutUri;
        this.tempUri = outPutUri;
        startCapture(outPutUri, RC_CAPTURE);
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        if (denied()) return;
        this.cropOptions = options;
        this.outPutUri = outPutUri;
        this.tempUri = Uri.fromFile(new File(context().getExternalCacheDir() != null ? context().getExternalCacheDir() : context().getCacheDir(),
                "takephoto_" + System.currentTimeMillis() + ".jpg"));
        startCapture(tempUri, RC_CAPTURE_CROP);
    }

    private void startCapture(Uri target, int requestCode) {
        File file = fileOf(target);
        if (file != null && file.getParentFile() != null) file.getParentFile().mkdirs();
        Uri shared = target;
        if (file != null && Build.VERSION.SDK_INT >= 24) {
            try {
                shared = FileProvider.getUriForFile(context(), context().getPackageName() + ".fileprovider", file);
            } catch (Exception ignored) {
                shared = target;
            }
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, shared);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        start(intent, requestCode);
    }

    @Override
    public void onPickFromGallery() {
        if (denied()) return;
        cropOptions = null;
        start(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).setType("image/*"), RC_GALLERY);
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        if (denied()) return;
        this.cropOptions = options;
        this.outPutUri = outPutUri;
        start(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).setType("image/*"), RC_GALLERY_CROP);
    }

    @Override
    public void onPickFromDocuments() {
        if (denied()) return;
        cropOptions = null;
        start(new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*"), RC_DOCUMENTS);
    }

    @Override
    public void onPickFromDocumentsWithCrop(Uri outPutUri, CropOptions options) {
        if (denied()) return;
        this.cropOptions = options;
        this.outPutUri = outPutUri;
        start(new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*"), RC_DOCUMENTS_CROP);
    }

    @Override
    public void onPickMultiple(int limit) {
        if (denied()) return;
        cropOptions = null;
        // Here limit only decides whether the system picker allows several choices and does not
        // cap their number, unlike TakePhoto, which opens its own album screen that stops at
        // limit.
        start(new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, limit > 1), RC_MULTIPLE);
    }

    @Override
    public void onPickMultipleWithCrop(int limit, CropOptions options) {
        if (denied()) return;
        this.cropOptions = options;
        start(new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, limit > 1), RC_MULTIPLE_CROP);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to the listener with no compression step, which TakePhoto applies when
        // compression has been enabled.
        if (requestCode < RC_CAPTURE || requestCode > RC_MULTIPLE_CROP) return;
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        try {
            switch (requestCode) {
                case RC_CAPTURE:
                case RC_CAPTURE_CROP: {
                    File shot = fileOf(tempUri);
                    if (shot == null || !shot.exists() || shot.length() == 0) {
                        listener.takeFail(TResult.of(TImage.of(shot == null ? "" : shot.getPath(), TImage.FromType.CAMERA)), "拍照失败：没有得到照片");
                        return;
                    }
                    TImage image = requestCode == RC_CAPTURE_CROP ? crop(shot, outPutUri, TImage.FromType.CAMERA)
                            : TImage.of(shot.getPath(), TImage.FromType.CAMERA);
                    listener.takeSuccess(TResult.of(image));
                    break;
                }
                case RC_GALLERY:
                case RC_DOCUMENTS:
                case RC_GALLERY_CROP:
                case RC_DOCUMENTS_CROP: {
                    if (data == null || data.getData() == null) {
                        listener.takeFail(TResult.of(TImage.of("", TImage.FromType.OTHER)), "没有获取到选择的图片");
                        return;
                    }
                    File picked = toFile(data.getData());
                    boolean crop = requestCode == RC_GALLERY_CROP || requestCode == RC_DOCUMENTS_CROP;
                    listener.takeSuccess(TResult.of(crop ? crop(picked, outPutUri, TImage.FromType.OTHER)
                            : TImage.of(picked.getPath(), TImage.FromType.OTHER)));
                    break;
                }
                default: {
                    ArrayList<Uri> uris = new ArrayList<>();
                    ClipData clip = data == null ? null : data.getClipData();
                    if (clip != null) {
                        for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
                    } else if (data != null && data.getData() != null) {
                        uris.add(data.getData());
                    }
                    if (uris.isEmpty()) {
                        listener.takeFail(TResult.of(new ArrayList<TImage>()), "没有获取到选择的图片");
                        return;
                    }
                    ArrayList<TImage> images = new ArrayList<>();
                    for (Uri uri : uris) {
                        File f = toFile(uri);
                        images.add(requestCode == RC_MULTIPLE_CROP
                                ? crop(f, Uri.fromFile(new File(context().getCacheDir(), "crop_" + System.nanoTime() + ".jpg")), TImage.FromType.OTHER)
                                : TImage.of(f.getPath(), TImage.FromType.OTHER));
                    }
                    listener.takeSuccess(TResult.of(images));
                }
            }
        } catch (Exception e) {
            listener.takeFail(TResult.of(TImage.of("", null)), String.valueOf(e.getMessage()));
        }
    }

    private static File fileOf(Uri uri) {
        if (uri == null) return null;
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) return new File(uri.getPath());
        return null;
    }

    private File toFile(Uri uri) throws IOException {
        File direct = fileOf(uri);
        if (direct != null) return direct;
        Cursor cursor = null;
        try {
            cursor = context().getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).canRead()) return new File(path);
            }
        } catch (Exception ignored) {
        } finally {
            if (cursor != null) cursor.close();
        }
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(context().getContentResolver().getType(uri));
        File out = new File(context().getCacheDir(), "takephoto_" + System.nanoTime() + "." + (ext == null ? "jpg" : ext));
        InputStream in = context().getContentResolver().openInputStream(uri);
        if (in == null) throw new IOException("cannot open " + uri);
        try (InputStream is = in; OutputStream os = new FileOutputStream(out)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = is.read(buf)) > 0) os.write(buf, 0, n);
        }
        return out;
    }

    /**
     * Cropping happens in process as a centred cut to the aspect ratio followed by a scale to the
     * output size, whereas TakePhoto hands the image to the system crop activity or to its own
     * crop screen.
     */
    private TImage crop(File source, Uri target, TImage.FromType fromType) throws IOException {
        File out = fileOf(target);
        if (out == null) throw new IOException("crop output must be a file uri: " + target);
        if (out.getParentFile() != null) out.getParentFile().mkdirs();
        Bitmap src = BitmapFactory.decodeFile(source.getPath());
        if (src == null) throw new IOException("cannot decode " + source);
        CropOptions o = cropOptions;
        int ax = o == null ? 0 : (o.getAspectX() > 0 ? o.getAspectX() : o.getOutputX());
        int ay = o == null ? 0 : (o.getAspectY() > 0 ? o.getAspectY() : o.getOutputY());
        int w = src.getWidth(), h = src.getHeight();
        int cw = w, ch = h;
        if (ax > 0 && ay > 0) {
            if ((long) w * ay > (long) h * ax) cw = (int) ((long) h * ax / ay);
            else ch = (int) ((long) w * ay / ax);
        }
        Bitmap cropped = Bitmap.createBitmap(src, (w - cw) / 2, (h - ch) / 2, Math.max(1, cw), Math.max(1, ch));
        if (o != null && o.getOutputX() > 0 && o.getOutputY() > 0) {
            cropped = Bitmap.createScaledBitmap(cropped, o.getOutputX(), o.getOutputY(), true);
        }
        boolean png = out.getName().toLowerCase().endsWith(".png");
        try (OutputStream os = new FileOutputStream(out)) {
            cropped.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, os);
        }
        TImage image = TImage.of(out.getPath(), fromType);
        image.setCropped(true);
        return image;
    }
}
