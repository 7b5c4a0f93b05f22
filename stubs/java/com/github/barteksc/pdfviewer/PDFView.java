// Plain stand-in for android-pdf-viewer (not served here): no PDF renderer is available, so the view only keeps the document and draws its name and page count as placeholder text.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends RelativeLayout {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String documentName;
    private int pageCount;
    private int currentPage;
    private boolean recycled = true;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file == null ? null : file.getName(), file, null);
    }

    public Configurator fromUri(Uri uri) {
        return new Configurator(uri == null ? null : uri.getLastPathSegment(), null, uri);
    }

    public Configurator fromAsset(String assetName) {
        return new Configurator(assetName, null, Uri.parse("file:///android_asset/" + assetName));
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void jumpTo(int page) {
        currentPage = pageCount > 0 ? Math.max(0, Math.min(page, pageCount - 1)) : Math.max(0, page);
        invalidate();
    }

    public boolean isRecycled() {
        return recycled;
    }

    public void recycle() {
        recycled = true;
        documentName = null;
        pageCount = 0;
        currentPage = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // No page is rendered here: the stub draws only the name and a page counter, where
        // android-pdf-viewer draws page bitmaps rendered with Pdfium.
        if (documentName == null) return;
        float x = getWidth() / 2f, y = getHeight() / 2f;
        canvas.drawText(documentName, x, y, paint);
        String pages = pageCount > 0 ? "第 " + (currentPage + 1) + " / " + pageCount + " 页" : "PDF";
        canvas.drawText(pages, x, y + paint.getTextSize() * 1.5f, paint);
    }

    private int countPages(File file, Uri uri) {
        try (InputStream in = file != null ? new FileInputStream(file) : openUri(uri)) {
            if (in == null) return 0;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0 && out.size() < 32 * 1024 * 1024) out.write(buf, 0, n);
            Matcher m = PAGE.matcher(out.toString("ISO-8859-1"));
            int count = 0;
            while (m.find()) count++;
            return count;
        } catch (Exception e) {
            return 0;
        }
    }

    private InputStream openUri(Uri uri) throws Exception {
        if (uri == null) return null;
        String s = uri.toString();
        if (s.startsWith("file:///android_asset/")) return getContext().getAssets().open(s.substring("file:///android_asset/".length()));
        return getContext().getContentResolver().openInputStream(uri);
    }

    public class Configurator {
        private final String name;
        private final File file;
        private final Uri uri;
        private int defaultPage;

        private Configurator(String name, File file, Uri uri) {
            this.name = name;
            this.file = file;
            this.uri = uri;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public void load() {
            recycled = false;
            documentName = name == null ? "" : name;
            // Pages are counted by matching page markers in up to 32 MB of raw bytes on the
            // calling thread, whereas the library opens the document through Pdfium in a
            // background task.
            pageCount = countPages(file, uri);
            jumpTo(defaultPage);
        }
    }
}
