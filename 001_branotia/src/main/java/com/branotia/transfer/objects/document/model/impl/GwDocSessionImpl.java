package com.branotia.transfer.objects.document.model.impl;

import com.branotia.transfer.objects.document.model.GwAbstractFileableObject;
import com.branotia.transfer.objects.document.model.GwDocSessionInterface;
import com.branotia.transfer.objects.document.model.GwFileableObject;
import com.branotia.transfer.objects.document.model.bean.CmsSessionParameter;
import com.branotia.transfer.objects.document.model.exceptions.GwDocObjectNotFoundException;

import java.io.InputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.chemistry.opencmis.client.api.CmisObject;
import org.apache.chemistry.opencmis.client.api.Document;
import org.apache.chemistry.opencmis.client.api.FileableCmisObject;
import org.apache.chemistry.opencmis.client.api.ObjectId;
import org.apache.chemistry.opencmis.client.api.Folder;
import org.apache.chemistry.opencmis.client.api.OperationContext;
import org.apache.chemistry.opencmis.client.api.Property;
import org.apache.chemistry.opencmis.client.api.QueryStatement;
import org.apache.chemistry.opencmis.client.api.Session;
import org.apache.chemistry.opencmis.client.runtime.SessionFactoryImpl;
import org.apache.chemistry.opencmis.commons.PropertyIds;
import org.apache.chemistry.opencmis.commons.SessionParameter;
import org.apache.chemistry.opencmis.commons.data.ContentStream;
import org.apache.chemistry.opencmis.commons.definitions.DocumentTypeDefinition;
import org.apache.chemistry.opencmis.commons.definitions.PropertyDefinition;
import org.apache.chemistry.opencmis.commons.enums.BaseTypeId;
import org.apache.chemistry.opencmis.commons.enums.BindingType;
import org.apache.chemistry.opencmis.commons.enums.UnfileObject;
import org.apache.chemistry.opencmis.commons.enums.Updatability;
import org.apache.chemistry.opencmis.commons.enums.VersioningState;
import org.apache.chemistry.opencmis.commons.exceptions.CmisObjectNotFoundException;

/**
 * Document-repository session over CMIS (Apache Chemistry OpenCMIS).
 */
public class GwDocSessionImpl implements GwDocSessionInterface {

	private static final long serialVersionUID = 1L;

	/**
	 * Picks the first major.minor pair out of a version label; for example "2.13" gives groups 2
	 * and 13. find is used rather than matches, so text around the pair is allowed.
	 */
	private static final Pattern VERSION_LABEL = Pattern.compile("(\\d+)\\.(\\d+)");

	/**
	 * The caller's map, kept as given and returned by getSessionParameters; this class only reads
	 * it and builds the CMIS parameters in a copy.
	 */
	private Map<String, String> sessionParameters;

	/**
	 * The single CMIS session used by every method; it is opened once in the constructor.
	 */
	private Session cmisSession;

	/**
	 * Connects to the first repository of the CMIS server. baseUrl is its AtomPub URL; entries keyed
	 * by OpenCMIS SessionParameter names (another binding type, such as local) go to OpenCMIS as they are.
	 */
	public GwDocSessionImpl(Map<String, String> sessionParameters) {
		this.sessionParameters = sessionParameters;
		// Copied so that the CMIS keys added below do not appear in the caller's map.
		Map<String, String> cmisParameters = new HashMap<>(sessionParameters);
		// AtomPub binding unless the caller already named a binding type.
		cmisParameters.putIfAbsent(SessionParameter.BINDING_TYPE, BindingType.ATOMPUB.value());
		// Each copy replaces any value already under the OpenCMIS key, so a BASE_URL value wins
		// over an ATOMPUB_URL entry passed directly.
		copyParameter(cmisParameters, CmsSessionParameter.BASE_URL, SessionParameter.ATOMPUB_URL);
		copyParameter(cmisParameters, CmsSessionParameter.USERNAME, SessionParameter.USER);
		copyParameter(cmisParameters, CmsSessionParameter.PASSWORD, SessionParameter.PASSWORD);
		copyParameter(cmisParameters, CmsSessionParameter.COOKIES, SessionParameter.COOKIES);
		// Takes the first repository the server lists; a server that lists none makes get(0) throw
		// IndexOutOfBoundsException.
		cmisSession = SessionFactoryImpl.newInstance().getRepositories(cmisParameters).get(0).createSession();
		// Caching is off in the default context, so each lookup goes back to the server and sees
		// current state rather than a cached copy.
		cmisSession.getDefaultContext().setCacheEnabled(false);
	}

	/**
	 * Copies only keys the caller set; an absent key leaves the OpenCMIS key as it was, so a value
	 * supplied directly survives.
	 */
	private void copyParameter(Map<String, String> cmisParameters, String key, String cmisKey) {
		if (sessionParameters.containsKey(key)) {
			cmisParameters.put(cmisKey, sessionParameters.get(key));
		}
	}

	@Override
	public Map<String, String> getSessionParameters() {
		return sessionParameters;
	}

	/**
	 * Id lookups go through here so callers get GwDocObjectNotFoundException with the id in its
	 * message; other CMIS errors pass through unchanged.
	 */
	private CmisObject object(String id) {
		try {
			return cmisSession.getObject(id);
		} catch (CmisObjectNotFoundException e) {
			throw new GwDocObjectNotFoundException("No object with id " + id, e);
		}
	}

	/**
	 * Path counterpart of object, with the path in the message.
	 */
	private CmisObject objectByPath(String path) {
		try {
			return cmisSession.getObjectByPath(path);
		} catch (CmisObjectNotFoundException e) {
			throw new GwDocObjectNotFoundException("No object at path " + path, e);
		}
	}

	/**
	 * Casts without checking: the id of a document gives ClassCastException here, not a not-found
	 * error.
	 */
	private Folder folder(GwFileableObject folder) {
		return (Folder) object(folder.getId());
	}

	private Document document(GwFileableObject document) {
		return (Document) object(document.getId());
	}

	/**
	 * Anything that is not a Folder is treated as a Document.
	 */
	private GwAbstractFileableObject toFileable(CmisObject object) {
		return object instanceof Folder ? toFolder((Folder) object) : toDocument((Document) object);
	}

	private GwFolderImpl toFolder(Folder folder) {
		GwFolderImpl result = new GwFolderImpl(this, folder.getId(), folder.getName());
		result.setPath(folder.getPath());
		result.setParentId(folder.getParentId());
		fill(result, folder);
		return result;
	}

	private GwDocumentImpl toDocument(Document document) {
		GwDocumentImpl result = new GwDocumentImpl(this, document.getId(), document.getName());
		// An unfiled document has no parents, so parentId and path stay unset; with several
		// parents, the first parent and the first path are used.
		List<Folder> parents = document.getParents();
		if (!parents.isEmpty()) {
			result.setParentId(parents.get(0).getId());
			result.setPath(document.getPaths().get(0));
		}
		// String.valueOf turns a null label into "null", which does not match, so both version
		// numbers stay unset; a label "1.0" gives major 1 and minor 0.
		Matcher version = VERSION_LABEL.matcher(String.valueOf(document.getVersionLabel()));
		if (version.find()) {
			result.setMajorVersion(Integer.valueOf(version.group(1)));
			result.setMinorVersion(Integer.valueOf(version.group(2)));
		}
		result.setLength(document.getContentStreamLength());
		result.setCheckInComment(document.getCheckinComment());
		result.setAuthor(document.getCreatedBy());
		fill(result, document);
		// Runs after fill, so the title comes from cmis:description even though fill has also
		// copied that property into the property map.
		result.setTitle(document.getDescription());
		return result;
	}

	/**
	 * Copies every CMIS property by id into the result's map, then the creation and modification
	 * times as Date values taken from their Calendars.
	 */
	private void fill(GwAbstractFileableObject result, CmisObject object) {
		for (Property<?> property : object.getProperties()) {
			result.setProperty(property.getId(), property.getValue());
		}
		result.setTimeCreated(object.getCreationDate().getTime());
		result.setTimeLastModified(object.getLastModificationDate().getTime());
	}

	/**
	 * Converts the objects in iteration order; a full CMIS listing is paged through to the end,
	 * while a single getPage result yields only that page.
	 */
	private List<GwFileableObject> toList(Iterable<? extends CmisObject> objects) {
		List<GwFileableObject> result = new ArrayList<>();
		for (CmisObject object : objects) {
			result.add(toFileable(object));
		}
		return result;
	}

	/**
	 * Types that are not versionable get NONE, which CMIS requires for them; a versionable type
	 * gets MINOR only when majorVersion is exactly FALSE, so both null and TRUE give MAJOR. typeId
	 * must name a document type because of the cast.
	 */
	private VersioningState versioningState(String typeId, Boolean majorVersion) {
		DocumentTypeDefinition type = (DocumentTypeDefinition) cmisSession.getTypeDefinition(typeId);
		if (!Boolean.TRUE.equals(type.isVersionable())) {
			return VersioningState.NONE;
		}
		return Boolean.FALSE.equals(majorVersion) ? VersioningState.MINOR : VersioningState.MAJOR;
	}

	/**
	 * Compares labels as exact strings, so "1" does not match "1.0"; when no version matches,
	 * GwDocObjectNotFoundException is thrown.
	 */
	private Document version(GwFileableObject document, String versionLabel) {
		for (Document version : document(document).getAllVersions()) {
			if (versionLabel.equals(version.getVersionLabel())) {
				return version;
			}
		}
		throw new GwDocObjectNotFoundException("No version " + versionLabel + " of document " + document.getId());
	}

	@Override
	public GwAbstractFileableObject createDocument(Map<String, Object> properties, GwFileableObject parent) {
		// The object type comes from the caller's properties. A versionable type always gets a
		// major version, and no content stream is sent, so the new document has no content.
		VersioningState state = versioningState((String) properties.get(PropertyIds.OBJECT_TYPE_ID), true);
		return toDocument(folder(parent).createDocument(properties, null, state));
	}

	/**
	 * A document already named name in parent gets the content as a new version; extension gives the
	 * MIME type.
	 */
	@Override
	public GwAbstractFileableObject createDocument(GwFileableObject parent, String name, InputStream inputStream, Long length, String extension, Boolean majorVersion) {
		Folder folder = folder(parent);
		// Guesses the type from a built file name: name "plan" with extension "pdf" is checked as
		// "plan.pdf", and an unknown extension falls back to application/octet-stream.
		String mimeType = URLConnection.guessContentTypeFromName(name + "." + extension);
		ContentStream content = cmisSession.getObjectFactory().createContentStream(name, length,
				mimeType == null ? "application/octet-stream" : mimeType, inputStream);
		Document existing;
		try {
			// A missing name throws CmisObjectNotFoundException, which here means a new document
			// is created instead of a version; a folder of that name fails the cast.
			existing = (Document) cmisSession.getObjectByPath(folder.getPath(), name);
		} catch (CmisObjectNotFoundException e) {
			// New documents get the base cmis:document type, with MAJOR or MINOR following
			// majorVersion when that type is versionable.
			return toDocument(folder.createDocument(typeAndName(BaseTypeId.CMIS_DOCUMENT, name), content,
					versioningState(BaseTypeId.CMIS_DOCUMENT.value(), majorVersion)));
		}
		// checkOut returns the private working copy's id, and that copy is fetched so it can be
		// checked in.
		Document workingCopy = (Document) cmisSession.getObject(existing.checkOut());
		ObjectId checkedIn;
		try {
			// Major unless majorVersion is exactly FALSE, so null means major, as in
			// versioningState.
			checkedIn = workingCopy.checkIn(!Boolean.FALSE.equals(majorVersion), null, content, null);
		} catch (RuntimeException e) {
			// Cancels the checkout before rethrowing, so a failed check-in does not leave the
			// document checked out.
			workingCopy.cancelCheckOut();
			throw e;
		}
		// checkIn returns the new version's id, which is fetched so the result shows that
		// version's label and length.
		return toDocument((Document) cmisSession.getObject(checkedIn));
	}

	@Override
	public GwAbstractFileableObject createFolder(Map<String, Object> properties, GwFileableObject parent) {
		// The caller's map must hold at least the object type id and name that CMIS needs to
		// create a folder.
		return toFolder(folder(parent).createFolder(properties));
	}

	@Override
	public GwAbstractFileableObject createFolderByCompletePath(String completePath, String name) {
		// Resolves the parent by path, then creates a plain cmis:folder named name under it; a
		// path to a document fails the cast.
		return toFolder(((Folder) objectByPath(completePath)).createFolder(typeAndName(BaseTypeId.CMIS_FOLDER, name)));
	}

	/**
	 * The smallest property map CMIS accepts for creating an object: its type id and its name.
	 */
	private static Map<String, Object> typeAndName(BaseTypeId type, String name) {
		Map<String, Object> properties = new HashMap<>();
		properties.put(PropertyIds.OBJECT_TYPE_ID, type.value());
		properties.put(PropertyIds.NAME, name);
		return properties;
	}

	/**
	 * Callers pass the copy's name as id, the target folder's path as folderPath and the source as target.
	 */
	@Override
	public GwAbstractFileableObject copyExistingDocument(String id, String folderPath, GwFileableObject target) {
		// The copy keeps the source's properties apart from the new name; the null arguments leave
		// versioning state, policies and ACEs to the repository's defaults.
		Document copy = document(target).copy(objectByPath(folderPath), Collections.singletonMap(PropertyIds.NAME, id),
				null, null, null, null, cmisSession.getDefaultContext());
		return toDocument(copy);
	}

	/**
	 * Same arguments as copyExistingDocument; CMIS copies no folders, so the tree is copied item by item.
	 */
	@Override
	public GwAbstractFileableObject copyExistingFolder(String id, String folderPath, GwFileableObject target) {
		return toFolder(copyFolder(folder(target), (Folder) objectByPath(folderPath), id));
	}

	/**
	 * Depth first: the new folder is made first, then child folders recurse under it and documents
	 * are copied in under their own names. A failure midway leaves what was already copied in
	 * place.
	 */
	private Folder copyFolder(Folder source, Folder targetFolder, String name) {
		Folder copy = targetFolder.createFolder(typeAndName(BaseTypeId.CMIS_FOLDER, name));
		for (CmisObject child : source.getChildren()) {
			if (child instanceof Folder) {
				copyFolder((Folder) child, copy, child.getName());
			} else {
				((Document) child).copy(copy);
			}
		}
		return copy;
	}

	@Override
	public void deleteDocument(GwFileableObject document) {
		// delete(true) removes every version of the document.
		object(document.getId()).delete(true);
	}

	@Override
	public void deleteDocumentByPath(String path) {
		// Same as deleteDocument, but the object is found by path; delete(true) covers all
		// versions.
		objectByPath(path).delete(true);
	}

	@Override
	public void deleteDocumentSpecificVersion(GwFileableObject document, String majorVersion) {
		// delete(false) removes only the matched version; the majorVersion argument is compared as
		// a full version label.
		version(document, majorVersion).delete(false);
	}

	@Override
	public void deleteFolder(GwFileableObject folder) {
		// Deletes the whole subtree with all versions, deleting rather than unfiling the objects
		// in it, and goes on past objects that fail.
		folder(folder).deleteTree(true, UnfileObject.DELETE, true);
	}

	@Override
	public InputStream getDocumentContentStream(GwFileableObject document, String version) {
		// Content of the version whose label equals version exactly; the caller must close the
		// returned stream.
		return version(document, version).getContentStream().getStream();
	}

	@Override
	public InputStream getLatestDocumentVersion(GwFileableObject document) {
		// getObjectOfLatestVersion(false) takes the latest version, major or minor; true would
		// restrict it to major versions.
		return document(document).getObjectOfLatestVersion(false).getContentStream().getStream();
	}

	/**
	 * The folder at rootPath, or the repository root when no rootPath is set.
	 */
	@Override
	public GwAbstractFileableObject getRootFolder() {
		// An absent ROOT_PATH means the repository root; a path that is set must resolve to a
		// folder.
		String rootPath = sessionParameters.get(CmsSessionParameter.ROOT_PATH);
		return toFolder(rootPath == null ? cmisSession.getRootFolder() : (Folder) objectByPath(rootPath));
	}

	@Override
	public GwAbstractFileableObject getFolder(GwFileableObject object) {
		return toFolder(folder(object));
	}

	@Override
	public GwAbstractFileableObject getFolderById(String id) {
		return toFolder((Folder) object(id));
	}

	@Override
	public GwAbstractFileableObject getFolderByPath(String path) {
		return toFolder((Folder) objectByPath(path));
	}

	@Override
	public GwAbstractFileableObject getFolderParent(GwFileableObject folder) {
		// The repository root has no parent, so null is returned for it instead of an exception.
		Folder parent = folder(folder).getFolderParent();
		return parent == null ? null : toFolder(parent);
	}

	@Override
	public List<GwFileableObject> getFolderDirectChildren(GwFileableObject folder) {
		// Loads every child across all pages, in the order the server returns them.
		return toList(folder(folder).getChildren());
	}

	@Override
	public List<GwFileableObject> getFolderDirectChildren(GwFileableObject folder, Integer skipCount, Integer maxItems, String orderBy) {
		// A fresh context, so these paging settings do not reach the default context that other
		// calls use.
		OperationContext context = cmisSession.createOperationContext();
		context.setMaxItemsPerPage(maxItems);
		// orderBy is passed to CMIS as given, for example "cmis:name ASC".
		context.setOrderBy(orderBy);
		// skipTo passes over skipCount items, and getPage returns at most maxItems from there:
		// skip 20 with max 10 gives items 21 to 30.
		return toList(folder(folder).getChildren(context).skipTo(skipCount).getPage());
	}

	/**
	 * Two sets: the folder itself, then its child folders.
	 */
	@Override
	public List<TreeSet<GwFileableObject>> getOnlyFolderChildren(GwFileableObject folder) {
		Folder parent = folder(folder);
		// The TreeSet orders folders by their compareTo, so the children come back sorted, and two
		// that compare equal collapse into one.
		TreeSet<GwFileableObject> children = new TreeSet<>();
		for (CmisObject child : parent.getChildren()) {
			if (child instanceof Folder) {
				children.add(toFolder((Folder) child));
			}
		}
		// The first set holds only the folder itself; List.of makes the outer list unmodifiable.
		return List.of(new TreeSet<>(List.of(toFolder(parent))), children);
	}

	@Override
	public GwAbstractFileableObject getDocument(GwFileableObject document) {
		return toDocument(document(document));
	}

	@Override
	public GwAbstractFileableObject getDocumentByPath(String path) {
		return toDocument((Document) objectByPath(path));
	}

	@Override
	public GwAbstractFileableObject getDocumentById(String id) {
		return toDocument((Document) object(id));
	}

	@Override
	public List<GwAbstractFileableObject> getDocumentAllVersions(GwFileableObject document) {
		List<GwAbstractFileableObject> result = new ArrayList<>();
		// One converted entry per version in the series, in the order the repository returns them.
		for (Document version : document(document).getAllVersions()) {
			result.add(toDocument(version));
		}
		return result;
	}

	@Override
	public Boolean folderHasChildren(GwFileableObject folder) {
		// Checks only whether a first child exists, so at most the first page is fetched.
		return folder(folder).getChildren().iterator().hasNext();
	}

	@Override
	public GwFileableObject getObjectById(String id) {
		// The kind is decided by the object fetched, so either a folder id or a document id is
		// accepted.
		return toFileable(object(id));
	}

	/**
	 * Folders and documents anywhere under folder whose name contains title.
	 */
	@Override
	public List<GwFileableObject> searchObject(GwFileableObject folder, String title) {
		// The statement is only a WHERE clause; queryObjects adds the SELECT over each type, and
		// QueryStatement fills the two placeholders.
		QueryStatement query = cmisSession.createQueryStatement("IN_TREE(?) AND cmis:name LIKE ?");
		query.setId(1, cmisSession.createObjectId(folder.getId()));
		// Wrapped in % on both sides, so title "plan" matches a name such as "site plan v2".
		query.setStringLike(2, "%" + title + "%");
		OperationContext context = cmisSession.getDefaultContext();
		// Folders are queried first and documents appended after, so all folder matches come
		// before all document matches; false leaves out older versions.
		List<GwFileableObject> result = toList(cmisSession.queryObjects(BaseTypeId.CMIS_FOLDER.value(), query.toQueryString(), false, context));
		result.addAll(toList(cmisSession.queryObjects(BaseTypeId.CMIS_DOCUMENT.value(), query.toQueryString(), false, context)));
		return result;
	}

	@Override
	public GwAbstractFileableObject updateDocumentName(GwFileableObject document, String value) {
		// rename returns the renamed object, which is converted again; the same call serves
		// folders in updateFolderName.
		return toFileable(object(document.getId()).rename(value));
	}

	@Override
	public GwAbstractFileableObject updateDocumentPath(GwFileableObject document, String value) {
		// value is the path of the target folder; the object is moved out of its first parent.
		return move(document, objectByPath(value));
	}

	@Override
	public GwAbstractFileableObject updateFolderName(GwFileableObject folder, String value) {
		return toFileable(object(folder.getId()).rename(value));
	}

	@Override
	public GwAbstractFileableObject updateFolderPath(GwFileableObject folder, String value) {
		return move(folder, objectByPath(value));
	}

	@Override
	public GwAbstractFileableObject updateFolderParent(GwFileableObject folder, GwFileableObject folderParent) {
		// Moves the folder into the folder whose id folderParent holds.
		return move(folder, object(folderParent.getId()));
	}

	private GwAbstractFileableObject move(GwFileableObject object, CmisObject targetFolder) {
		FileableCmisObject fileable = (FileableCmisObject) object(object.getId());
		// Moves from the first parent only, so a multi-filed object stays in its other parents; an
		// unfiled object has no parent, and get(0) throws.
		return toFileable(fileable.move(fileable.getParents().get(0), targetFolder));
	}

	@Override
	public GwAbstractFileableObject setDocumentProperties(GwFileableObject document) {
		return writeProperties(document);
	}

	@Override
	public GwAbstractFileableObject setFolderProperties(GwFileableObject folder) {
		return writeProperties(folder);
	}

	/**
	 * Writes those of the object's properties that its CMIS type lets a client change.
	 */
	private GwAbstractFileableObject writeProperties(GwFileableObject object) {
		CmisObject cmisObject = object(object.getId());
		// Property definitions by id, used to keep only writable properties; read-only ones, such
		// as the cmis:objectId that fill copied in, are left out.
		Map<String, PropertyDefinition<?>> definitions = cmisObject.getType().getPropertyDefinitions();
		Map<String, Object> properties = new HashMap<>();
		for (Map.Entry<String, Object> property : object.getProperties().entrySet()) {
			PropertyDefinition<?> definition = definitions.get(property.getKey());
			// Only READWRITE passes: properties that are writable only when checked out or only on
			// create, and ids with no definition, are skipped.
			if (definition != null && definition.getUpdatability() == Updatability.READWRITE) {
				properties.put(property.getKey(), property.getValue());
			}
		}
		// The object that updateProperties returns is converted, so the result shows what the
		// server stored.
		return toFileable(cmisObject.updateProperties(properties));
	}

	/**
	 * Writes cmis:description only when the object does not already hold the value, so that
	 * toDocument, which fills the title through GwDocumentImpl.setTitle, writes nothing.
	 */
	@Override
	public GwAbstractFileableObject updateDocumentDescription(GwFileableObject document, String value) {
		// When value equals the stored description, including when both are null, the server is
		// not called and the same object is returned.
		if (Objects.equals(value, document.getProperty(PropertyIds.DESCRIPTION))) {
			// The cast relies on callers passing a GwAbstractFileableObject.
			return (GwAbstractFileableObject) document;
		}
		// The local property is set before the server call, so if that call fails the local copy
		// already holds the new value.
		document.setProperty(PropertyIds.DESCRIPTION, value);
		return toFileable(object(document.getId()).updateProperties(Collections.singletonMap(PropertyIds.DESCRIPTION, value)));
	}
}
