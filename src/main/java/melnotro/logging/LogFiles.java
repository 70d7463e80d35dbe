package melnotro.logging;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The app's log files, in files/logs. configure keeps the newest ones of them; zipLogs packs them into one zip in
 * the cache directory, for sending to the help desk.
 */
public final class LogFiles {
    public static final LogFiles instance = new LogFiles();

    private File directory;

    public void configure(Context context, int maxFiles) {
        directory = new File(context.getFilesDir(), "logs");
        directory.mkdirs();
        File[] files = directory.listFiles();
        if (files != null && files.length > maxFiles) {
            // Newest first; the older ones beyond maxFiles are deleted.
            Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            for (int i = maxFiles; i < files.length; i++) {
                files[i].delete();
            }
        }
    }

    /** The zip file, or null when it cannot be written. Before configure the zip is empty. */
    public File zipLogs(Context context, String name) {
        File zip = new File(context.getCacheDir(), name);
        File[] files = directory != null ? directory.listFiles() : null;
        byte[] buffer = new byte[8192];
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            if (files != null) {
                for (File file : files) {
                    out.putNextEntry(new ZipEntry(file.getName()));
                    try (InputStream in = new FileInputStream(file)) {
                        int read;
                        while ((read = in.read(buffer)) > 0) {
                            out.write(buffer, 0, read);
                        }
                    }
                    out.closeEntry();
                }
            }
        } catch (IOException e) {
            return null;
        }
        return zip;
    }
}
