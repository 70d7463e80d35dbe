package melnotro.logging;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The app's log files, in files/logs, one a day: write appends a line of the app's log (FortunaLogger) to today's
 * once the app has configured them at its start. configure keeps the newest ones of them; zipLogs packs them into one
 * zip in the cache directory, for sending to the help desk.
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

    /** Appends one line to today's log file; nothing before configure, and a failed write is dropped. */
    public synchronized void write(String level, String tag, String message) {
        if (directory == null) {
            return;
        }
        Date now = new Date();
        File file = new File(directory, new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(now) + ".log");
        try (FileWriter out = new FileWriter(file, true)) {
            out.write(new SimpleDateFormat("HH:mm:ss.SSS", Locale.ROOT).format(now) + " " + level + "/" + tag + ": " + message + "\n");
        } catch (IOException e) {
            // The log goes on in the Android log.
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
