/*
 * Extracts a zip archive at a file path into a target directory. The constructor stores both paths
 * and creates the directory, then unzip() streams each entry, recreating directory entries and
 * copying file entries through an 8 KB buffer. Entry names are appended directly to location, so
 * location must end with a separator: with "/data/out" an entry "a.txt" becomes "/data/outa.txt",
 * fails the containment check and is skipped.
 */
package ir.quarizo.orooj.Arrahman.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class UnzipUtil {
    private String location;

    private String zipFile;

    public UnzipUtil(String zipFile, String location) {
        this.zipFile=zipFile;
        this.location=location;
        // An empty name makes dirChecker resolve to location itself, so the target directory
        // exists before any entry is read.
        dirChecker("");
    }

    /**
     * Any failure ends extraction and is thrown to the caller; entries already written stay on disk.
     */
    public void unzip() throws IOException {
        try (FileInputStream fin = new FileInputStream(zipFile);
             ZipInputStream zin = new ZipInputStream(fin)) {
            ZipEntry ze = null;
            while ((ze = zin.getNextEntry()) != null) {

                if(ze.isDirectory()) {
                    dirChecker(ze.getName());
                } else {
                    // skip entries that would be written outside the target directory
                    File outFile = new File(location + ze.getName());
                    // Canonical paths resolve ".." and symbolic links, and the appended separator
                    // stops a sibling such as /data/outx from matching /data/out; an entry "../x"
                    // under /data/out/ resolves to /data/x and is skipped.
                    String canonicalDir = new File(location).getCanonicalPath() + File.separator;
                    if (!outFile.getCanonicalPath().startsWith(canonicalDir)) {
                        zin.closeEntry();
                        continue;
                    }
                    File parent = outFile.getParentFile();
                    // Creates missing parent folders because an archive can list files without
                    // listing their directories first.
                    if (parent != null && !parent.isDirectory()) {
                        parent.mkdirs();
                    }
                    try (FileOutputStream fout = new FileOutputStream(outFile)) {
                        byte[] buffer = new byte[8192];
                        int len;
                        // On a ZipInputStream, read returns -1 at the end of the current entry,
                        // not at the end of the archive.
                        while ((len = zin.read(buffer)) != -1) {
                            fout.write(buffer, 0, len);
                        }
                        fout.close();
                    }

                    zin.closeEntry();
                }

            }
            zin.close();
        } catch(Exception e) {
            throw e;
        }

    }

    private void dirChecker(String dir) {
        File f = new File(location + dir);

        if(!f.isDirectory()) {
            f.mkdirs();
        }
    }
}
