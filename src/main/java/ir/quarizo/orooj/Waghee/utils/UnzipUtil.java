/*
 * Extracts a zip archive into a target folder. The constructor creates the folder at once, and
 * unzip() then streams the archive entry by entry. Directory entries become folders, and file
 * entries are copied through an 8 KB buffer into paths built by joining the folder string and the
 * entry name. Any entry whose canonical path does not lie under the folder is skipped.
 */
package ir.quarizo.orooj.Waghee.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class UnzipUtil {
    private String zipFile;
    private String location;

    public UnzipUtil(String zipFile, String location) {
        this.zipFile = zipFile;
        this.location = location;

        // Creates the target folder itself before any entry is written.
        dirChecker("");
    }





    public void unzip() throws IOException {
        try  {
            FileInputStream fin = new FileInputStream(zipFile);
            ZipInputStream zin = new ZipInputStream(fin);
            try {
            ZipEntry ze = null;
            while ((ze = zin.getNextEntry()) != null) {

                if(ze.isDirectory()) {
                    dirChecker(ze.getName());
                } else {
                    // The location string must end with a separator. With "/x/out" and entry
                    // "a.txt" the path becomes "/x/outa.txt", which fails the check below and is
                    // skipped.
                    File outFile = new File(location + ze.getName());
                    // skip entries that would be written outside the target folder
                    if (!outFile.getCanonicalPath().startsWith(new File(location).getCanonicalPath() + File.separator)) {
                        // Discards the rest of this entry's data before moving to the next one.
                        zin.closeEntry();
                        continue;
                    }
                    // Creates missing parent folders, since an archive may list a file without a
                    // directory entry for its folder.
                    File parent = outFile.getParentFile();
                    if (parent != null && !parent.isDirectory()) {
                        parent.mkdirs();
                    }
                    FileOutputStream fout = new FileOutputStream(outFile);
                    try {
                    byte[] buffer =new byte[8192];
                    int len;
                    // A return of -1 marks the end of the current entry, not of the whole archive.
                    while ((len = zin.read(buffer)) != -1) {
                        fout.write(buffer, 0, len);
                    }
                    } finally {
                        fout.close();
                    }

                    zin.closeEntry();
                }

            }
            } finally {
                zin.close();
            }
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
