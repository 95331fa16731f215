// Stand-in for XUtil's IntentUtils: an intent that lets the user pick a document of a MIME type.
package com.xuexiang.xutil.app;

import android.content.Intent;

public class IntentUtils {

    public static Intent getDocumentPickerIntent(String mimeType) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(mimeType == null ? "*/*" : mimeType);
        return intent;
    }
}
