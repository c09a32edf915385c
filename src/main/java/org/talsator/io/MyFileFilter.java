/*
 * Filters files by a lowercased name suffix, both for File.list through FilenameFilter and for
 * Swing file choosers through FileFilter. The suffix comes from a pattern such as "*.bmp" by
 * dropping its first two characters.
 */
package org.talsator.io;

import java.io.File;
import java.io.FilenameFilter;

import javax.swing.filechooser.FileFilter;

public class MyFileFilter extends FileFilter implements FilenameFilter {
	// 过滤文件用
	String fileFilter;

	String filterDescription;

	public MyFileFilter() {
		fileFilter = "";
	}

	public MyFileFilter(String fileFilter) {
		// The pattern needs at least two characters; "*.bmp" becomes "bmp", so "a.BMP" matches,
		// and so does "xbmp".
		this.fileFilter = fileFilter.substring(2).toLowerCase();
	}

	public MyFileFilter(String fileFilter, String filterDescription) {
		this(fileFilter);
		this.filterDescription = filterDescription;
	}

	public boolean accept(File dir, String name) {
		File file = new File(name);
		String f = file.getName().toLowerCase();
		if (f.endsWith(this.fileFilter)) {
			return true;
		} else {
			return false;
		}
	}

	public static void main(String[] args) {
		File f = new File("c:\\windows");
		String[] fileName = f.list(new MyFileFilter("*.bmp"));

		for (int i = 0; i < fileName.length; i++) {
			System.out.println(fileName[i]);
		}
		System.out.println(fileName.length);
	}

	@Override
	public boolean accept(File f) {
		String fileName = f.getName().toLowerCase();
		// Directories always pass so that a chooser can still open them.
		if (fileName.endsWith(fileFilter) || f.isDirectory()) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public String getDescription() {
		return this.filterDescription;
	}
	
	
}
