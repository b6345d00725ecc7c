package ir.quarizo.orooj.Arrum.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class UnzipUtil {

    private String _zipFile;
    private String _location;

    public UnzipUtil(String zipFile, String location) {
        _zipFile = zipFile;
        _location = location;
        // Creates the target folder up front so entries at the archive root have a folder to be
        // written into.
        dirChecker("");
    }

    /**
     * Any I/O error ends extraction and is thrown; files already written are left in place.
     */
    public void unzip() throws IOException {
        try  {
            FileInputStream fin = new FileInputStream(_zipFile);
            ZipInputStream zin = new ZipInputStream(fin);
            try {
            ZipEntry ze = null;
            while ((ze = zin.getNextEntry()) != null) {
                if(ze.isDirectory()) {
                    dirChecker(ze.getName());
                } else {
                    // The location is joined without a separator, so it must end with one, or the
                    // check below skips every file entry.
                    File outFile = new File(_location + ze.getName());
                    // skip entries that would end up outside the target folder
                    if (!outFile.getCanonicalPath().startsWith(new File(_location).getCanonicalPath() + File.separator)) {
                        continue;
                    }
                    File parent = outFile.getParentFile();
                    if (parent != null && !parent.isDirectory()) {
                        parent.mkdirs();
                    }
                    FileOutputStream fout = new FileOutputStream(outFile);
                    try {
                    byte[] buffer = new byte[8192];
                    int len;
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
        File f = new File(_location + dir);
        if(!f.isDirectory()) {
            f.mkdirs();
        }
    }
}
