/*
 * Builds a small zip and runs DownloadTask on it. The test checks that the task unpacks the
 * archive into a surah folder that does not exist yet, drops folder prefixes from entry names, and
 * then deletes the archive.
 */
package helpers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class DownloadTaskTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void archiveEntriesLandAsFilesInTheSurahFolder() throws Exception {
        File archive = new File(tmp.getRoot(), "112.zip");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(archive))) {
            // One entry sits at the archive root and one under a "112/" prefix, to show that both
            // end up directly in the target folder.
            zip.putNextEntry(new ZipEntry("112000.mp3"));
            zip.write(new byte[]{1, 2, 3});
            zip.putNextEntry(new ZipEntry("112/112001.mp3"));
            zip.write(new byte[]{4, 5});
        }
        // This folder is not created here, so the task has to make it.
        File surahFolder = new File(tmp.getRoot(), "3/112");

        // The target is passed as a path that ends with the separator.
        new DownloadTask(archive.getPath(), surahFolder.getPath() + File.separator).execute();

        String[] names = surahFolder.list();
        Arrays.sort(names);
        assertArrayEquals(new String[]{"112000.mp3", "112001.mp3"}, names);
        // The contents are checked too, so the prefixed entry must be written whole under its bare
        // name.
        assertArrayEquals(new byte[]{4, 5}, Files.readAllBytes(new File(surahFolder, "112001.mp3").toPath()));
        // The archive is removed once it has been unpacked.
        assertEquals(false, archive.exists());
    }
}
