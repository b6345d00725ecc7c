/*
 * Extracts a zip archive into a target folder. The constructor stores both paths and creates the
 * folder, then unzip streams the entries in order, recreating directories and copying file bytes.
 * Each output path is built as location plus the entry name, so location must end with a path
 * separator. Without it, "/out" plus "a.txt" becomes "/outa.txt", which fails the containment
 * check, and every entry is skipped.
 */
package ir.quarizo.orooj.Yasin.utils;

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
        this.zipFile = zipFile;
        this.location = location;

        dirChecker("");
    }

    public void unzip() throws IOException {
        try (FileInputStream fin = new FileInputStream(zipFile);
             ZipInputStream zin = new ZipInputStream(fin)) {
            // The trailing separator stops a sibling such as "/data/outX" from passing as inside
            // "/data/out".
            String basePath = new File(location).getCanonicalPath() + File.separator;
            ZipEntry ze = null;
            while ((ze = zin.getNextEntry()) != null) {
                // skip entries whose names would resolve outside the target folder
                if (!new File(location + ze.getName()).getCanonicalPath().startsWith(basePath)) {
                    zin.closeEntry();
                    continue;
                }
                if(ze.isDirectory()) {
                    dirChecker(ze.getName());
                } else {
                    // A file entry can come before its directory entry, or with none at all, so
                    // its parent folders are created here.
                    File parent = new File(location + ze.getName()).getParentFile();
                    if (parent != null && !parent.isDirectory()) {
                        parent.mkdirs();
                    }
                    // An existing file with the same name is truncated and overwritten.
                    try (FileOutputStream fout = new FileOutputStream(location + ze.getName())) {
                        byte[] buffer = new byte[8192];
                        int len;
                        // read returns -1 at the end of the current entry, not the whole archive,
                        // so each file gets only its own bytes.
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

    /**
     * Called with "" from the constructor, this creates the base folder itself.
     */
    private void dirChecker(String dir) {
        File f = new File(location + dir);

        if(!f.isDirectory()) {
            f.mkdirs();
        }
    }
}
