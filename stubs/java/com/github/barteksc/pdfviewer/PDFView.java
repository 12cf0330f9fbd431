// Stand-in for the PDF viewer library, whose renderer (native pdfium) cannot load on the JVM
// (see README). It reads the whole document, counts its pages and logs what it loaded; it draws
// nothing.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends View {

    private static final String TAG = "PDFView";

    /** A page object; "/Type /Pages" names the page tree instead. */
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");

    private int pageCount;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromAsset(String assetName) {
        return new Configurator(assetName, null);
    }

    public Configurator fromStream(InputStream stream) {
        return new Configurator(null, stream);
    }

    /** The pages of the loaded document, 0 when nothing is loaded. */
    public int getPageCount() {
        return pageCount;
    }

    public class Configurator {

        private final String assetName;
        private final InputStream stream;

        private Configurator(String assetName, InputStream stream) {
            this.assetName = assetName;
            this.stream = stream;
        }

        /** Loads the document; a missing asset or a null stream is logged as a load error. */
        public void load() {
            pageCount = 0;
            String source = assetName != null ? assetName : "stream";
            try (InputStream in = assetName != null ? getContext().getAssets().open(assetName) : stream) {
                if (in == null) {
                    throw new IOException("no stream");
                }
                String document = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
                Matcher page = PAGE.matcher(document);
                int pages = 0;
                while (page.find()) {
                    pages++;
                }
                pageCount = pages;
                Log.i(TAG, "loaded " + source + ": " + pages + " page(s), " + document.length() + " bytes");
            } catch (IOException e) {
                Log.e(TAG, "load error for " + source + ": " + e);
            }
        }
    }
}
