/*
 * Deletes the file at the stored path once a Realm transaction succeeds, so the file goes only
 * after the database change; a missing file is skipped.
 */
package app.ui.error;

import io.realm.Realm;

import java.io.File;

public final class FileDeleteCallback implements Realm.Transaction.OnSuccess {
    public final String path;

    @Override
    public final void onSuccess() {
        String path = this.path;
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }

    public FileDeleteCallback(String str) {
        this.path = str;
    }
}
