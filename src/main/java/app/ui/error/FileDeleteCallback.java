package app.ui.error;

import d.d.b0;

import java.io.File;

public final class FileDeleteCallback implements b0.a_2.b_2 {
    public final String path;

    /**
     * Removes the file at path; a missing file is skipped and the result of delete is ignored.
     */
    @Override
    public final void a() {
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
