/*
 * Builds paths under the app's external files folder "muslimdev", where audio sits in numbered
 * subfolders with one file per ayah, and offers static helpers that count, create and recursively
 * delete folders. The instance methods need the Context for getExternalFilesDir and for the file
 * name format resource. The static helpers work on any File.
 */
package com.sylalor.dev.alquranperkata.reader;

import android.content.Context;
import android.util.Log;

import java.io.File;
import com.sylalor.dev.alquranperkata.R;

public class AudioFileHelper {
    /**
     * Used to resolve the external files folder and the track file name resource.
     */
    private final Context context;

    public AudioFileHelper(Context context) {
        this.context = context;
    }

    /**
     * Counts every entry, files and subfolders alike. It returns 0 when the folder is missing or
     * when listFiles returns null, which happens when the path is not a directory or cannot be
     * read.
     */
    static int countFiles(File folder) {
        if (folder.exists()) {
            File[] files = folder.listFiles();
            if (files != null) {
                return files.length;
            }
        }
        return 0;
    }

    public static void ensureDirectory(File folder) {
        // Jika folder belum ada, buat folder baru
        if (!folder.exists()) {
            // mkdirs also creates missing parent folders. A failure is only logged, so callers
            // must not assume the folder exists afterwards.
            boolean dirCreated = folder.mkdirs();
            if (!dirCreated) {
                Log.i("AudioUtil", "Gagal membuat folder.");
            }
        }
    }

    /**
     * Works depth first, deleting the children before the folder itself, because File.delete fails
     * on a non-empty directory. A plain file is deleted directly.
     */
    public static boolean deleteRecursively(File fileOrFolder) {
        if (fileOrFolder.isDirectory()) {
            String[] children = fileOrFolder.list();
            if (children != null) {
                for (String child : children) {
                    // Panggil recursive pada setiap isi folder
                    boolean deleted = deleteRecursively(
                            new File(fileOrFolder, child));
                    // Any children after the failed one are left in place.
                    if (!deleted) {
                        // Kalau salah satu file gagal dihapus,
                        // langsung return false (biar parent juga gak dihapus)
                        return false;
                    }
                }
            }
        }
        // Hapus file (atau folder kalau sudah kosong)
        return fileOrFolder.delete();
    }

    public String getTrackPath(int surahNumber, int ayahNumber) {
        // The leading separator is needed because getSubDir appends its argument without one;
        // surah 2 gives .../muslimdev/2.
        File folder = getSubDir(File.separator + surahNumber);
        // The ayah number is formatted into the file name through the string resource format.
        String trackFileName = context.getResources()
                .getString(R.string.audio_archive_name_format, ayahNumber);
        return folder.getAbsolutePath() + File.separator + trackFileName;
    }

    /**
     * The subDir argument must start with a separator, otherwise it merges into the folder name;
     * "2" would give "muslimdev2".
     */
    public File getSubDir(String subDir) {
        // Path ke folder "Android/data/.../files/muslimdev" ditambah subDir
        return new File(context.getExternalFilesDir(null) + File.separator + "muslimdev" + subDir);
    }

    /**
     * Nested as muslimdev/reciter/surah, for example muslimdev/3/2.
     */
    public File getFolder(int reciterId, int surah) {
        return new File(context.getExternalFilesDir(null) +
                File.separator + "muslimdev" + File.separator + reciterId +
                File.separator + surah);
    }
}
