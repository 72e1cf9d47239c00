package com.branotia.transfer.objects.document.model.impl;

import com.branotia.transfer.objects.document.model.GwAbstractFileableObject;
import com.branotia.transfer.objects.document.model.GwDocSessionInterface;
import com.branotia.transfer.objects.document.model.GwFileableObject;

import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

// Placeholder: the document-repository session is not implemented yet.
public class GwDocSessionImpl implements GwDocSessionInterface {

	private static final long serialVersionUID = 1L;

	private Map<String, String> sessionParameters;

	public GwDocSessionImpl(Map<String, String> sessionParameters) {
		this.sessionParameters = sessionParameters;
	}

	@Override
	public Map<String, String> getSessionParameters() {
		return sessionParameters;
	}

	@Override
	public GwAbstractFileableObject createDocument(Map<String, Object> properties, GwFileableObject parent) {
		throw new UnsupportedOperationException("not implemented yet");
	}

	@Override
	public GwAbstractFileableObject createDocument(GwFileableObject parent, String name, InputStream inputStream, Long length, String extension, Boolean majorVersion) {
		throw new UnsupportedOperationException("not implemented yet");
	}

	@Override
	public GwAbstractFileableObject createFolder(Map<String, Object> properties, GwFileableObject parent) {
		throw new UnsupportedOperationException("not implemented yet");
	}

	@Override
	public GwAbstractFileableObject createFolderByCompletePath(String completePath, String name) {
		throw new UnsupportedOperationException("not implemented yet");
	}

	@Override
	public GwAbstractFileableObject copyExistingDocument(String id, String folderPath, GwFileableObject target) {
		throw new UnsupportedOperationException("not implemented yet");
	}

	@Override
	public GwAbstractFileableObject copyExistingFolder(String id, String folderPath, GwFileableObject target) {
		throw new UnsupportedOperationException("not implemented yet");
	}

	@Override
	public void deleteDocument(GwFileableObject document) {
		throw new UnsupportedOperationException("not implemented yet");
	}

	@Override
	public void deleteDocumentByPath(String path) {
		throw new UnsupportedOperationException("not implemented yet");
	}

	@Override
	public void deleteDocumentSpecificVersion(GwFileableObject document, String majorVersion) {
		throw new UnsupportedOperationException("not implemented yet");
	}

	@Override
	public void deleteFolder(GwFileableObject folder) {
		throw new UnsupportedOperationException("not implemented yet");
	}

	@Override
	public InputStream getDocumentContentStream(GwFileableObject document, String version) {
		throw new UnsupportedOperationException("not implemented yet");
	}

	@Override
	public InputStream getLatestDocumentVersion(GwFileableObject document) {
		throw new UnsupportedOperationException("not implemented yet");
	}

	@Override
	public GwAbstractFileableObject getRootFolder() {
		throw new UnsupportedOperationException("not implemented yet");
	}

	@Override
	public GwAbstractFileableObject getFolder(GwFileableObject object) {
		throw new UnsupportedOperationException("not implemented yet");
	}

	@Override
	public GwAbstractFileableObject getFolderById(String id) {
		throw new UnsupportedOperationException("not implemented yet");
	}

	@Override
	public GwAbstractFileableObject getFolderByPath(String path) {
		throw new UnsupportedOperationException("not implemented yet");
	}

	@Override
	public GwAbstractFileableObject getFolderParent(GwFileableObject folder) {
		throw new UnsupportedOperationException("not implemented yet");
	}

	@Override
	public List<GwFileableObject> getFolderDirectChildren(GwFileableObject folder) {
		throw new UnsupportedOperationException("not implemented yet");
	}

	@Override
	public List<GwFileableObject> getFolderDirectChildren(GwFileableObject folder, Integer skipCount, Integer maxItems, String orderBy) {
		throw new UnsupportedOperationException("not implemented yet");
	}

	@Override
	public List<TreeSet<GwFileableObject>> getOnlyFolderChildren(GwFileableObject folder) {
		throw new UnsupportedOperationException("not implemented yet");
	}

	@Override
	public GwAbstractFileableObject getDocument(GwFileableObject document) {
		throw new UnsupportedOperationException("not implemented yet");
	}

	@Override
	public GwAbstractFileableObject getDocumentByPath(String path) {
		throw new UnsupportedOperationException("not implemented yet");
	}

	@Override
	public GwAbstractFileableObject getDocumentById(String id) {
		throw new UnsupportedOperationException("not implemented yet");
	}

	@Override
	public List<GwAbstractFileableObject> getDocumentAllVersions(GwFileableObject document) {
		throw new UnsupportedOperationException("not implemented yet");
	}

	@Override
	public Boolean folderHasChildren(GwFileableObject folder) {
		throw new UnsupportedOperationException("not implemented yet");
	}

	@Override
	public GwFileableObject getObjectById(String id) {
		throw new UnsupportedOperationException("not implemented yet");
	}

	@Override
	public List<GwFileableObject> searchObject(GwFileableObject folder, String title) {
		throw new UnsupportedOperationException("not implemented yet");
	}

	@Override
	public GwAbstractFileableObject updateDocumentName(GwFileableObject document, String value) {
		throw new UnsupportedOperationException("not implemented yet");
	}

	@Override
	public GwAbstractFileableObject updateDocumentPath(GwFileableObject document, String value) {
		throw new UnsupportedOperationException("not implemented yet");
	}

	@Override
	public GwAbstractFileableObject updateFolderName(GwFileableObject folder, String value) {
		throw new UnsupportedOperationException("not implemented yet");
	}

	@Override
	public GwAbstractFileableObject updateFolderPath(GwFileableObject folder, String value) {
		throw new UnsupportedOperationException("not implemented yet");
	}

	@Override
	public GwAbstractFileableObject updateFolderParent(GwFileableObject folder, GwFileableObject folderParent) {
		throw new UnsupportedOperationException("not implemented yet");
	}

	@Override
	public GwAbstractFileableObject setDocumentProperties(GwFileableObject document) {
		throw new UnsupportedOperationException("not implemented yet");
	}

	@Override
	public GwAbstractFileableObject setFolderProperties(GwFileableObject folder) {
		throw new UnsupportedOperationException("not implemented yet");
	}

	@Override
	public GwAbstractFileableObject updateDocumentDescription(GwFileableObject document, String value) {
		throw new UnsupportedOperationException("not implemented yet");
	}
}
