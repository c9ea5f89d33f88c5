/*
 * Extracts every file entry of a zip archive into one destination folder, creating the folder
 * first if needed. The archive is deleted only after a full pass without an IOException. Entries
 * are read one after another through a single ZipInputStream with a shared 8 KB buffer. Each entry
 * is copied to a file named after the last part of its path.
 */
package helpers;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks a downloaded audio archive (zip) into the surah folder, where the player and the file
 * count look for the tracks. Folders inside the archive are flattened: every file lands directly
 * in the surah folder under its own name. The archive is deleted once it is unpacked.
 */
public class DownloadTask {

    private final String archivePath;
    private final String destFolder;

    public DownloadTask(String archivePath, String destFolder) {
        this.archivePath = archivePath;
        this.destFolder = destFolder;
    }

    /**
     * Runs on the calling thread, so the files are in place when it returns. A failure is logged
     * and leaves the files unpacked so far.
     */
    public void execute() {
        File archive = new File(archivePath);
        File folder = new File(destFolder);
        // If the folder is missing and cannot be created, nothing is read and the archive is kept.
        if (!folder.exists() && !folder.mkdirs()) {
            Log.i("DownloadTask", "Gagal membuat folder.");
            return;
        }
        byte[] buffer = new byte[8192];
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(archive))) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                if (entry.isDirectory()) continue;
                // Only the last path element is kept. So a/001.mp3 and b/001.mp3 both write
                // 001.mp3, and the later entry overwrites the earlier one.
                String name = new File(entry.getName()).getName();
                if (name.isEmpty()) continue;
                try (OutputStream out = new FileOutputStream(new File(folder, name))) {
                    int read;
                    // zip.read returns data from the current entry only and -1 at its end, so this
                    // loop copies exactly one entry.
                    while ((read = zip.read(buffer)) > 0) {
                        out.write(buffer, 0, read);
                    }
                }
            }
        } catch (IOException e) {
            Log.i("DownloadTask", "Gagal mengekstrak " + archivePath, e);
            // Returning here skips the delete, so a failed extraction leaves the archive in place.
            return;
        }
        if (!archive.delete()) {
            Log.i("DownloadTask", "Gagal menghapus " + archivePath);
        }
    }
}
