package ir.quarizo.orooj.Anaam.utils;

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
		// Creates the target directory itself before any entry is written.
		dirChecker("");
	}
	public void unzip() throws IOException {
		try {
			FileInputStream fin = new FileInputStream(zipFile);
			ZipInputStream zin = new ZipInputStream(fin);
			try {
			ZipEntry ze = null;
			while ((ze = zin.getNextEntry()) != null) {
				// Any entry whose canonical path falls outside location is skipped and never
				// written.
				if (!isInsideLocation(new File(location + ze.getName()))) {
					zin.closeEntry();
					continue;
				}
				if (ze.isDirectory()) {
					dirChecker(ze.getName());
				} else {
					// The entry name is appended directly to location, so location must end with a
					// separator.
					File parent = new File(location + ze.getName()).getParentFile();
					if (parent != null && !parent.isDirectory()) {
						parent.mkdirs();
					}
					FileOutputStream fout = new FileOutputStream(location + ze.getName());
					try {
					byte [ ] buffer = new byte [ 8 * 1024 ] ;
					int len;
					while ((len = zin.read(buffer)) != -1) {
						fout.write(buffer, 0, len);
					}
					} finally {
						fout. close();
					}
					zin.closeEntry();
				}
			}
			} finally {
				zin.close();
			}
		} catch (Exception e) {
			throw e;
		}
	}
	private boolean isInsideLocation(File f) throws IOException {
		String base = new File(location).getCanonicalPath();
		String path = f.getCanonicalPath();
		// The trailing separator stops a sibling folder from matching: base "x/out" must not
		// accept "x/out2/a".
		String prefix = base.endsWith(File.separator) ? base : base + File.separator;
		return path.equals(base) || path.startsWith(prefix);
	}
	private void dirChecker(String dir) {
		File f = new File(location + dir);
		if (!f.isDirectory()) {
			f.mkdirs();
		}
	}
}
