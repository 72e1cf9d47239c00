/*
 * Collects lists of file names, file strings and temporary File objects, plus a list of record
 * maps. The three file lists start null, and each one is created on its first add call, so their
 * getters return null until then.
 */
package com.branotia.transfer.objects.webclient;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class GroupOfFiles {
	
	private ArrayList<String> filesName = null;
	private ArrayList<String> files = null;
	private ArrayList<File> tempFiles = null;
	/**
	 * Unlike the other lists, records is never created lazily. It stays null until setRecords is
	 * called.
	 */
	private ArrayList<HashMap<String, Object>> records = null;
	
	
	
	public ArrayList<String> getFilesName() {
		return filesName;
	}
	
	public void setFilesName(ArrayList<String> filesName) {
		this.filesName = filesName;
	}
	
	public ArrayList<String> getFiles() {
		return files;
	}
	
	public ArrayList<File> getTempFiles() {
		return tempFiles;
	}
	
	
	public void addFileName(String fileName) {
		if (filesName == null) {
			filesName = new ArrayList<String>();
		}
		filesName.add(fileName);
	}
	
	public void addFile(String file) {
		if (files == null) {
			files = new ArrayList<String>();
		}
		files.add(file);
	}
	public void addTempFile(File tempFile) {
		if (tempFiles == null) {
			tempFiles = new ArrayList<File>();
		}
		tempFiles.add(tempFile);
	}
	
	/**
	 * The list is created before addAll runs, so a null argument throws NullPointerException but
	 * still leaves an empty list behind. The other two list overloads behave the same way.
	 */
	public void addFileName(ArrayList<String> fileName) {
		if (filesName == null) {
			filesName = new ArrayList<String>();
		}
		filesName.addAll(fileName);
	}
	
	public void addFile(ArrayList<String> file) {
		if (files == null) {
			files = new ArrayList<String>();
		}
		files.addAll(file);
	}
	public void addTempFile(ArrayList<File> tempFile) {
		if (tempFiles == null) {
			tempFiles = new ArrayList<File>();
		}
		tempFiles.addAll(tempFile);
	}
	
	/**
	 * @return the records
	 */
	public ArrayList<HashMap<String, Object>> getRecords() {
		return records;
	}

	/**
	 * @param records the records to set
	 */
	public void setRecords(ArrayList<HashMap<String, Object>> records) {
		this.records = records;
	}

}
