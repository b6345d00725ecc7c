/*
 * Extracts a zip archive into a folder: the constructor stores both paths and creates the folder,
 * then unzip streams every entry to disk, skipping any whose canonical path falls outside the
 * folder. Entry paths are built by joining location and entry name as plain strings, so location
 * needs a trailing separator or every entry fails the inside check and nothing is written.
 */
package ir.quarizo.orooj.Ankabut.utils;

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
        // Creates the target folder up front, so it exists even if unzip is never called or the
        // archive is empty.
        dirChecker("");
    }
    public void unzip() throws IOException
    {
        ZipInputStream zin = null;
        try  {
            FileInputStream fin = new FileInputStream(zipFile);
            zin = new ZipInputStream(fin);
            ZipEntry ze = null;
            while ((ze = zin.getNextEntry()) != null) {
                // skip entries that would land outside the target folder
                if (!isInsideLocation(ze.getName())) {
                    zin.closeEntry();
                    continue;
                }
                if(ze.isDirectory()) {
                    dirChecker(ze.getName());
                }
                else {
                    // Parent folders are made here because an archive may hold files without
                    // listing their directories as separate entries.
                    File parent = new File(location + ze.getName()).getParentFile();
                    if (parent != null && !parent.isDirectory()) {
                        parent.mkdirs();
                    }
                    FileOutputStream fout = new FileOutputStream(location +  ze.getName());
                    try {
                        byte[] buffer = new byte[8192];
                        int length;

                        // read returns -1 at the end of the current entry, not of the whole
                        // archive.
                        while ((length = zin.read(buffer)) != -1)
                        {
                            fout.write(buffer, 0, length);
                        }
                    } finally {
                        fout.close();
                    }
                    zin.closeEntry();
                }
            }
            // Any exception ends extraction and goes to the caller; entries already written stay on
            // disk.
            zin.close();
        } catch(Exception e) {
            throw e;
        } finally {
            if (zin != null) {
                try {
                    zin.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
    private boolean isInsideLocation(String name) throws IOException {
        // Canonical paths resolve '..' and links: with location /data/out/, entry ../x becomes
        // /data/x and is rejected.
        String base = new File(location).getCanonicalPath();
        String target = new File(location + name).getCanonicalPath();
        // The added separator keeps a sibling such as /data/outer from passing as inside
        // /data/out.
        return target.equals(base) || target.startsWith(base + File.separator);
    }
    private void dirChecker(String dir) {
        File f = new File(location + dir);

        if(!f.isDirectory()) {
            f.mkdirs();
        }
    }
}
